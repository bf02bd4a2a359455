// Stand-in for the game engine (libgdx-style): a sound effect; playing it makes no sound.
package com.badlogic.gdx.b;

public class b_2 {
    private long nextId;

    /** play: returns the id of this playing */
    public long a() { return nextId++; }
    /** play at a volume */
    public long a(float volume) { return nextId++; }
}
