// Stand-in for the game engine (libgdx-style): a music track; it keeps its state and plays nothing.
package com.badlogic.gdx.b;

public class a_2 {
    private boolean playing, looping;
    private float volume = 1;

    /** play */
    public void a() { playing = true; }
    /** stop */
    public void b() { playing = false; }
    /** isPlaying */
    public boolean c() { return playing; }
    /** setLooping */
    public void a(boolean looping) { this.looping = looping; }
    /** setVolume */
    public void a(float volume) { this.volume = volume; }
}
