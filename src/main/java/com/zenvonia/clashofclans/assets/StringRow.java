package com.zenvonia.clashofclans.assets;

/** One row of csv/string.csv or csv/loading_string.csv: one text in each language. */
public class StringRow {
    @com.c.a.a.c(b = "id") public int id;
    @com.c.a.a.c(b = "english") public String english;
    @com.c.a.a.c(b = "chinese") public String chinese;
    @com.c.a.a.c(b = "japanese") public String japanese;
    @com.c.a.a.c(b = "korean") public String korean;
}
