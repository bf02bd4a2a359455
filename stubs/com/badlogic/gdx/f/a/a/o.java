// Stand-in for the game engine (libgdx-style): SequenceAction, runs its actions one after another.
package com.badlogic.gdx.f.a.a;

public class o extends i {
    int index;

    public boolean act(float delta) {
        if (index >= actions.size()) return true;
        if (actions.get(index).act(delta)) {
            if (actor == null) return true;
            index++;
        }
        return index >= actions.size();
    }

    public void restart() {
        super.restart();
        index = 0;
    }
}
