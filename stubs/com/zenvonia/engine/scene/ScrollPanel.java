// Stand-in for the engine (libgdx-style): the scene2d ScrollPane, under the name the game's files use.
// It holds one widget, scrolls it by drags or calls (no fling, no clipping drawn).
package com.zenvonia.engine.scene;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.j;

public class ScrollPanel extends ActorGroup {
    private final b_2 widget;
    private float scrollX, scrollY, maxX, maxY, lastX, lastY;
    private boolean disableX, disableY, dragging, flickScroll = true, clip = true;

    public ScrollPanel(b_2 widget) {
        this.widget = widget;
        if (widget != null) addActor(widget);
        addListener(new j() {
            @Override public boolean a(h event, float x, float y, int pointer, int button) {
                if (!flickScroll) return false;
                lastX = x; lastY = y; dragging = true;
                return true;
            }
            @Override public void a(h event, float x, float y, int pointer) {
                if (!disableX) setScrollX(scrollX - (x - lastX));
                if (!disableY) setScrollY(scrollY + (y - lastY));
                lastX = x; lastY = y;
            }
            @Override public void b(h event, float x, float y, int pointer, int button) { dragging = false; }
        });
    }


    /** hit: nothing outside the pane's own bounds, as the engine's scroll pane clips its widget. */
    @Override
    public b_2 b(float x, float y, boolean touchable) {
        if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()) return null;
        return super.b(x, y, touchable);
    }

    /** Works out how far the widget can scroll and places it. */
    public void layout() {
        if (widget == null) return;
        // a widget smaller than the pane takes up the pane, so its top is the pane's top
        widget.setSize(Math.max(getWidth(), widget.getWidth()), Math.max(getHeight(), widget.getHeight()));
        maxX = Math.max(0, widget.getWidth() - getWidth());
        maxY = Math.max(0, widget.getHeight() - getHeight());
        scrollX = Math.max(0, Math.min(maxX, scrollX));
        scrollY = Math.max(0, Math.min(maxY, scrollY));
        widget.setPosition(-scrollX, getHeight() - widget.getHeight() + scrollY);
    }
    public void A() { layout(); }

    public void setScrollX(float x) { scrollX = x; layout(); }
    public void setScrollY(float y) { scrollY = y; layout(); }
    public void setVisualScrollX(float x) { setScrollX(x); }
    public void setVisualScrollY(float y) { setScrollY(y); }
    public void scrollToX(float x) { setScrollX(x); }
    public void p(float x) { setScrollX(x); }
    public void r(float x) { setVisualScrollX(x); }
    public void q(float y) { setScrollY(y); }
    public void s(float y) { setVisualScrollY(y); }
    public float getScrollY() { return scrollY; }
    public float D() { return getScrollY(); }
    public float getMaxY() { return maxY; }
    public float E() { return getMaxY(); }

    public boolean isDragging() { return dragging; }
    public boolean H() { return isDragging(); }
    /** isFlinging: no fling is run. */
    public boolean I() { return false; }

    public void setScrollingDisabled(boolean x, boolean y) { disableX = x; disableY = y; }
    public void setFlickScroll(boolean flickScroll) { this.flickScroll = flickScroll; }
    public void setClip(boolean clip) { this.clip = clip; }

    public void setSize(float width, float height) { super.setSize(width, height); layout(); }
}
