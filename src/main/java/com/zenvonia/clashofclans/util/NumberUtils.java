package com.zenvonia.clashofclans.util;

import com.zenvonia.clashofclans.util2.TextTemplates;

/** Number formatting of TextTemplates under the name the popups use. */
public class NumberUtils extends TextTemplates {
}
