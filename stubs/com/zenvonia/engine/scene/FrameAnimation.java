// Stand-in for the engine (libgdx-style): the g2d Animation, under the name the game's files use.
package com.zenvonia.engine.scene;

import com.badlogic.gdx.graphics.g2d.p;

public class FrameAnimation {
    public static final int NORMAL = 0, REVERSED = 1, LOOP = 2, LOOP_REVERSED = 3, LOOP_PINGPONG = 4;
    private p[] frames = new p[0];
    private float frameDuration;
    private int playMode = NORMAL;

    public FrameAnimation() { }
    public FrameAnimation(float frameDuration, p... frames) { setFrames(frameDuration, frames); }

    public void setFrames(float frameDuration, p... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames == null ? new p[0] : frames;
    }
    public void init(float frameDuration, p... frames) { setFrames(frameDuration, frames); }
    public void setKeyFrames(float frameDuration, p... frames) { setFrames(frameDuration, frames); }
    public void setPlayMode(int playMode) { this.playMode = playMode; }
    public void setFrameDuration(float frameDuration) { this.frameDuration = frameDuration; }
    public void setDelay(float frameDuration) { setFrameDuration(frameDuration); }
    public float getFrameDuration() { return frameDuration; }
    public float getSpeed() { return getFrameDuration(); }
    public int getFrameCount() { return frames.length; }
    public int getDuration() { return getFrameCount(); }

    public int getKeyFrameIndex(float stateTime) {
        int n = frames.length;
        // A zero frame duration gives frame 0 here, while libgdx's Animation divides by it, so in
        // NORMAL mode with a positive state time it gives the last frame.
        if (n <= 1 || frameDuration <= 0) return 0;
        int i = (int) (stateTime / frameDuration);
        switch (playMode) {
            case REVERSED: return Math.max(n - i - 1, 0);
            case LOOP: return i % n;
            case LOOP_REVERSED: return n - i % n - 1;
            case LOOP_PINGPONG: i = i % (2 * n - 2); return i >= n ? 2 * n - 2 - i : i;
            default: return Math.min(n - 1, i);
        }
    }
    /**
     * With no frames this gives null, where libgdx's Animation fails on the empty array.
     */
    public p getKeyFrame(float stateTime) { return frames.length == 0 ? null : frames[getKeyFrameIndex(stateTime)]; }
    public p getFrame(float stateTime) { return getKeyFrame(stateTime); }
    public void a(int playMode) { setPlayMode(playMode); }
    public float b() { return getFrameDuration(); }
    public p b(float stateTime) { return getKeyFrame(stateTime); }
    /** Time the animation has run, moved on by its owner each frame. */
    private float stateTime;
    public void tick(float delta) { stateTime += delta; }
    public p getCurrentFrame() { return getKeyFrame(stateTime); }
}
