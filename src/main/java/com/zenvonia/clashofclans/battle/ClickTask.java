/*
 * Task that, when run, applies the owner ActorSkin's toggled actor if toggled is set, else its
 * default actor, and does nothing if the chosen actor is null.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.at;

class ClickTask extends at {
    final ActorSkin owner;
    ClickTask(ActorSkin owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.toggled) {
            if(owner.toggledActor != null) {
                owner.applyToggled((b_2) owner.toggledActor);
            }
        }
        else {
            if(owner.defaultActor != null) {
                owner.applyDefault((b_2) owner.defaultActor);
            }
        }
    }
}
