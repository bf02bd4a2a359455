package com.zenvonia.clashofclans.assets;

/** One row of csv/task_dialog_string.csv: one line of a guide dialog, its speaker's icon and text per language. */
public class TaskDialogRow {
    @com.c.a.a.c(b = "id") public int id;
    @com.c.a.a.c(b = "icon") public String icon;
    @com.c.a.a.c(b = "english") public String english;
    @com.c.a.a.c(b = "chinese") public String chinese;
    @com.c.a.a.c(b = "japanese") public String japanese;
    @com.c.a.a.c(b = "korean") public String korean;
}
