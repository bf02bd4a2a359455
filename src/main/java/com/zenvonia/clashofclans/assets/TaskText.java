package com.zenvonia.clashofclans.assets;

/** A task's texts in the current language: its key (which picks its icon), title and reward. */
public class TaskText {
    public String key;
    /** Texts, set on labels as their text. */
    public CharSequence title, description;

    public void setName(String name) { key = name; }
    public void setDialog(String dialog) { title = dialog; }
    public void setReward(String reward) { description = reward; }
}
