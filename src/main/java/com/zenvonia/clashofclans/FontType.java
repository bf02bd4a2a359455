package com.zenvonia.clashofclans;

/** The two font sets: NORMAL (titles and large text) and COMMON (everything else). */
public enum FontType {
  NORMAL, COMMON
}
