/*
 * A clickable widget that carries a target id and an owning UI group, both set by callers after
 * construction; ClanWarPanel stores the id of the entry its row shows here.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.ui.UiGroup;

public class ClanEntryButton extends ClickableWidget {

    private long targetId;
    private UiGroup owner;

    public ClanEntryButton() {
    }

    public ClanEntryButton(p region, int x, int y, int w, int h) {
        super(region, x, y, w, h);
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setOwner(UiGroup owner) {
        this.owner = owner;
    }

    public UiGroup getOwner() {
        return owner;
    }

    /**
     * setBoxSize and setTint only pass their arguments unchanged to the inherited c and b.
     */
    public void setBoxSize(float width, float height) { c(width, height); }

    public void setTint(float r, float g, float b, float a) { b(r, g, b, a); }
}
