// Stand-in for the game engine (libgdx-style): ParallelAction, runs its actions together.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;

public class i extends com.badlogic.gdx.f.a.a_2 {
    final ArrayList<Action> actions = new ArrayList<>();
    boolean complete;

    /**
     * Keeps the pool in place through the loop; libgdx's ParallelAction sets the pool aside until
     * the loop ends.
     */
    public boolean act(float delta) {
        if (complete) return true;
        complete = true;
        for (int n = 0; n < actions.size(); n++) {
            Action action = actions.get(n);
            if (action.getActor() != null && !action.act(delta)) complete = false;
            if (actor == null) return true;
        }
        return complete;
    }

    public void restart() {
        complete = false;
        for (Action action : actions) action.restart();
    }

    public void setActor(Actor actor) {
        for (Action action : actions) action.setActor(actor);
        super.setActor(actor);
    }

    public void addAction(Action action) {
        actions.add(action);
        if (actor != null) action.setActor(actor);
    }
}
