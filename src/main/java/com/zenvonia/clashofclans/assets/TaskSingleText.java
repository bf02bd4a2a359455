package com.zenvonia.clashofclans.assets;

/** A mission's name in the current language. */
public class TaskSingleText {
    public String text, title;

    public void setText(String text) { this.text = text; this.title = text; }
}
