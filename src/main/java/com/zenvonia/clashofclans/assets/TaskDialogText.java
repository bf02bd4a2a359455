package com.zenvonia.clashofclans.assets;

/** One line of a guide dialog in the current language, with its speaker's icon. */
public class TaskDialogText {
    public String icon, text;

    public void setIcon(String icon) { this.icon = icon; }
    public void setText(String text) { this.text = text; }
}
