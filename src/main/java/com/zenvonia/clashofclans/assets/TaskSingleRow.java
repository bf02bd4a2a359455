package com.zenvonia.clashofclans.assets;

/** One row of csv/task_single_string.csv: a mission's name per language. */
public class TaskSingleRow {
    @com.c.a.a.c(b = "id") public int id;
    @com.c.a.a.c(b = "english") public String english;
    @com.c.a.a.c(b = "chinese") public String chinese;
    @com.c.a.a.c(b = "japanese") public String japanese;
    @com.c.a.a.c(b = "korean") public String korean;
}
