package com.zenvonia.clashofclans.util;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.util2.TextTemplates;

/** Fills a text template's count places (TextTemplates) as the info panels call it. */
public class StringFormatter {
  public static ap format(ap template, int count) {
    return TextTemplates.fillCount(template, count);
  }

  public static ap format(ap template, int count, int count1) {
    return TextTemplates.fillTwoCounts(template, count, count1);
  }
}
