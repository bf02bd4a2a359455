/*
 * Holds a sprite's drawing state: a frame, extra regions drawn with it, an offset, a size, scale,
 * rotation and tint. A separate overlay actor has its own actions, and its alpha drives
 * drawOverlay. update must run each frame for either set of actions to advance. Saved states form
 * a stack, so nested pushes restore in reverse order.
 */
package com.zenvonia.engine.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Action;
import java.util.ArrayList;

/**
 * Draws a troop's current frame at an offset from the troop, with the frame's own actions (tints,
 * scales) and a second set of overlay actions for flashes drawn on top. pushMatrix and popMatrix
 * save and restore offset, scale, rotation and tint.
 */
public class Animator extends com.badlogic.gdx.f.a.b_2 {
    protected TextureRegion frame;
    /**
     * frameWidth and frameHeight stay zero until the first non-null frame or setSprite sets them.
     */
    protected float offsetX, offsetY, frameWidth, frameHeight, health = 1;
    protected boolean healthShown;
    protected float speed = 1;
    protected p attackFrame, deathFrame, moveFrame;
    private final com.badlogic.gdx.f.a.b_2 overlay = new com.badlogic.gdx.f.a.b_2();
    private final ArrayList<Action> overlayActions = new ArrayList<>();
    private final ArrayList<Object[]> regions = new ArrayList<>();
    /**
     * Each saved entry holds nine floats: offset x and y, scale x and y, rotation and the four
     * colour components.
     */
    private final ArrayList<float[]> saved = new ArrayList<>();

    public void setFrame(TextureRegion frame) {
        this.frame = frame;
        // Only the first non-null frame fixes the size; later frames of another size are drawn
        // stretched or squeezed to it.
        if (frame != null && frameWidth == 0) { frameWidth = frame.r(); frameHeight = frame.s(); }
    }
    public void setRegion(TextureRegion frame) { setFrame(frame); }
    public TextureRegion getFrame() { return frame; }
    /** A region drawn with every frame, at (x, y) from the offset. */
    public void addRegion(p region, int x, int y) { regions.add(new Object[] {region, x, y}); }
    public void setSprite(p sprite, float xOff, float yOff, float width, float height) {
        setFrame(sprite);
        setOffset(xOff, yOff);
        // These lines run after setFrame, so the given size replaces the one taken from the
        // region.
        frameWidth = width;
        frameHeight = height;
    }
    public void configure(float speed, p attack, p death, p move, float scaleX, float scaleY) {
        this.speed = speed;
        attackFrame = attack; deathFrame = death; moveFrame = move;
        setScale(scaleX, scaleY);
    }

    public void setOffset(float x, float y) { offsetX = x; offsetY = y; }
    public void j(float x, float y) { setOffset(x, y); }
    public void setOffsetX(float x) { offsetX = x; }
    public void p(float x) { setOffsetX(x); }
    public void translate(float x, float y) { offsetX += x; offsetY += y; }
    public void rotate(float degrees) { rotateBy(degrees); }
    public void scale(float x, float y) { setScale(x, y); }
    public void setTint(float r, float g, float b, float a) { setColor(r, g, b, a); }
    /**
     * Writes only the colour's s component, which getAlpha reads and draw multiplies into its
     * alpha.
     */
    public void tint(float alpha) { getColor().s = alpha; }
    public float getAlpha() { return getColor().s; }
    public void setHealth(float health, boolean shown) { this.health = health; healthShown = shown; }

    public void pushMatrix() {
        saved.add(new float[] {offsetX, offsetY, getScaleX(), getScaleY(), getRotation(),
                getColor().p, getColor().q, getColor().r, getColor().s});
    }
    public void popMatrix() {
        // A pop with nothing saved is ignored instead of throwing.
        if (saved.isEmpty()) return;
        float[] m = saved.remove(saved.size() - 1);
        setOffset(m[0], m[1]);
        setScale(m[2], m[3]);
        setRotation(m[4]);
        setColor(m[5], m[6], m[7], m[8]);
    }

    public void e(Action action) { addAction(action); }
    /** A fade of the sprite itself (a spell view shows and goes with it). */
    public void addFadeAction(Action action) { addAction(action); }
    public void addOverlayAction(Action action) { overlay.addAction(action); overlayActions.add(action); }
    public void clearOverlayActions() { overlay.clearActions(); overlayActions.clear(); }
    public int getOverlayActionCount() {
        // Drops actions that no longer have an actor, so the count covers only those still
        // attached.
        overlayActions.removeIf(action -> action.getActor() == null);
        return overlayActions.size();
    }

    /** Runs the frame's actions and the overlay's. */
    public void update(float delta) {
        a(delta);
        overlay.a(delta);
    }
    /** Stops every action and puts the tint, scale and rotation back. */
    public void resetState() {
        clearActions();
        setColor(1, 1, 1, 1);
        setScale(1, 1);
        // Overlay actions and the offset are left as they are; stopEffect is the method that
        // clears the overlay.
        setRotation(0);
    }
    public void D() { resetState(); }
    public void stopEffect() { clearActions(); clearOverlayActions(); }

    /**
     * Example: a colour s of 0.5 and a passed alpha of 0.8 draw at 0.4.
     */
    public void draw(h batch, float alpha, float x, float y) { drawWith(batch, getColor().s * alpha, x, y); }
    /**
     * Takes alpha from the overlay's s component but uses this animator's own colour, frame and
     * regions.
     */
    public void drawOverlay(h batch, float alpha, float x, float y) { drawWith(batch, overlay.getColor().s * alpha, x, y); }

    private void drawWith(h batch, float alpha, float x, float y) {
        // Nothing is drawn at zero or negative alpha, so a finished fade-out skips every draw
        // call.
        if (batch == null || alpha <= 0) return;
        batch.a(getColor().p, getColor().q, getColor().r, alpha);
        if (frame != null)
            batch.a(frame, x + offsetX, y + offsetY, frameWidth * getScaleX(), frameHeight * getScaleY());
        for (Object[] r : regions) {
            p region = (p) r[0];
            // Regions ignore scale and keep their own size, placed at the offset plus their stored
            // x and y.
            batch.a(region, x + offsetX + (Integer) r[1], y + offsetY + (Integer) r[2], region.r(), region.s());
        }
    }
}
