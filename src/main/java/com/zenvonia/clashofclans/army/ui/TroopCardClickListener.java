/*
 * Gives a TroopCard a press and release response: each handler calls owner.d() and then hands
 * owner a new action from a_2.c. The arguments are 0.9, 0.9 and 0.05 on press and 1, 1 and 0.05 on
 * release. Both handlers still defer to e's own handling, and a returns its result.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.h;

/**
 * Scales the owning card down on press and back up on release.
 */
class TroopCardClickListener extends e
{
    final TroopCard owner;

    TroopCardClickListener(TroopCard owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean a(h event, float x, float y, int pointer, int button)
    {
        owner.d();
        n pressAction = a_2.c(0.9f, 0.9f, 0.05f);
        pressAction.a();
        owner.a(pressAction);

        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(h event, float x, float y, int pointer, int button)
    {
        owner.d();

        n releaseAction = a_2.c(1f, 1f, 0.05f);
        releaseAction.a();
        owner.a(releaseAction);

        super.b(event, x, y, pointer, button);
    }
}
