/*
 * Maps the four languages to lowercase string codes and back; fromCode(toCode(x)) returns x for
 * each constant, and both directions return null for null or unmatched input.
 */
package com.zenvonia.clashofclans.settings;

public enum Language {
	English, Korean, Japanese, Chinese;

	public static String toCode(Language language) {
		String value = null;

		if (language != null) {
			// Each constant maps to its name in lowercase, e.g. Korean gives "korean".
			if (language == Language.English) {
				value = "english";
			} else if (language == Language.Korean) {
				value = "korean";
			} else if (language == Language.Japanese) {
				value = "japanese";
			} else if (language == Language.Chinese) {
				value = "chinese";
			}
		}

		return value;
	}

	public static Language fromCode(String value) {
		Language language = null;

		if (value != null) {
			// Matching is exact and case-sensitive, so "English" or " english" gives null.
			if (value.equals("english")) {
				language = Language.English;
			} else if (value.equals("korean")) {
				language = Language.Korean;
			} else if (value.equals("japanese")) {
				language = Language.Japanese;
			} else if (value.equals("chinese")) {
				language = Language.Chinese;
			}
		}

		return language;
	}

	public static boolean isSupported(Language language) {
		// All four constants are listed, so null is the only argument that returns false.
		return language == Language.English || language == Language.Chinese
				|| language == Language.Japanese || language == Language.Korean;
	}
}
