/*
 * An icon button that also holds a timestamp; the constructor passes everything to IconButton
 * unchanged, and the timestamp stays 0 until set.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.ui.UiFont;

public class ClanMemberButton extends IconButton {

    private long timestamp;

    public ClanMemberButton(p region, ap regions, UiFont labelStyle, float x, float y, float width, float height, int flag) {
        super(region, regions, labelStyle, x, y, width, height, flag);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
