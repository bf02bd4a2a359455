/*
 * A ModelActor that also stores an int level, which is 0 until setLevel is called.
 */
package com.zenvonia.clashofclans.army.ui;

public class LevelItem extends ModelActor {

    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

}
