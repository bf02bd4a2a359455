/*
 * Shows a defense with two range circles: setupSprites places the outer one through setRangeCircle
 * and gives the inner one its region, drawBase draws the inner circle at the view's position after
 * the base, and setSelected shows it only while selected and once it has a region.
 */
package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A defense with an outer and an inner range circle and one frame. */
public class FactoryView extends com.zenvonia.clashofclans.defense.BuildingView {
    public FactoryView() {
        initComponents();
        // The field initializer has already run, so the actor exists here; it stays hidden until
        // the view is selected.
        innerRange.setVisible(false);
    }

    public void setupSprites(k base, k shadow, k frame, k range, k innerRange, k levelFrame, k outline, k digits, k grid, k enclosure, k fence, k barBack, k barFill, k broken) {
        setLayers(base, shadow, levelFrame, grid, outline, fence, barBack, barFill, broken);
        setRangeCircle(range);
        place(this.innerRange, innerRange);
        setLevelFrames(new k[] { frame });
        finishInit();
    }

    private final com.zenvonia.engine.scene.ImageActor innerRange = new com.zenvonia.engine.scene.ImageActor();

    @Override
    public void drawBase(com.badlogic.gdx.graphics.g2d.h batch, float alpha) {
        super.drawBase(batch, alpha);
        drawActor(batch, alpha, innerRange, getX(), getY());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        innerRange.setVisible(selected && innerRange.getRegion() != null);
    }
}
