/*
 * Holds an enabled flag that is true from construction and an index that starts at 0;
 * BuildingInfoWidget.updateDurationState keeps its duration badge hidden while the holder is
 * enabled. A() and B() return the index and the flag, and addWidget passes actors to b.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.ui.actors.Cell;

public class WidgetState extends Cell {

    private boolean enabled;

    private int index = 0;

    public WidgetState() {
        enabled = true;
    }

    public void setIndex(int idx) {
        index = idx;
    }

    public int getIndex() {
        return index;
    }

    public void setEnabled(boolean state) {
        enabled = state;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void addWidget(com.badlogic.gdx.scenes.scene2d.Actor widget) {
        b(widget);
    }

    public int A() {
        return getIndex();
    }

    public boolean B() {
        return isEnabled();
    }
}
