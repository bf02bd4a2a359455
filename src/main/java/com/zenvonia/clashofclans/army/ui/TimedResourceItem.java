/*
 * An IconButton that carries a start time, an end time and an icon text value as plain fields with
 * accessors. They default to 0 or null until set, and none of them drives the button here.
 * setLoadout only forwards its text to setText.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.ui.UiFont;

public class TimedResourceItem extends IconButton {

    protected long     endTime;
    protected ap icon;
    protected long     startTime;

    public TimedResourceItem(p image, ap resourceType, UiFont font, float x, float y, float width, float height, int buttonAction) {
        super(image, resourceType, font, x, y, width, height, buttonAction);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setIcon(ap icon) {
        this.icon = icon;
    }

    public ap getIcon() {
        return icon;
    }


    public void setLoadout(ap text) {
        setText(text);
    }
}
