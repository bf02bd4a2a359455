package com.zenvonia.clashofclans.assets;

/** A hero ability's name and description as its panel shows them. */
public class AbilityInfo {
  public final CharSequence name;
  public final CharSequence description;

  public AbilityInfo(CharSequence name, CharSequence description) {
    this.name = name;
    this.description = description;
  }
}
