/*
 * One row: a message key and its English, Chinese, Japanese and Korean texts.
 */
package com.zenvonia.clashofclans;

import com.c.a.a.c;

public class PushMessageString {

	@c(b = "A")
	String key;
	@c(b = "B")
	String english;
	@c(b = "C")
	String chinese;
	@c(b = "D")
	String japanese;
	@c(b = "E")
	String korean;
}
