/*
 * Relays touch events to a ResourceButton: touch-down calls pressDown, touch-up clears aP and
 * calls pressUp, and each then defers to the inherited handler, whose result touch-down returns.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.h;

class ResourceButtonListener extends e {

    final ResourceButton resourceButton;

    ResourceButtonListener(final ResourceButton resourceButton) {
        this.resourceButton = resourceButton;
    }

    @Override
    public boolean a(h actor, float x, float y, int pointer, int button) {
        resourceButton.pressDown();
        return super.a(actor, x, y, pointer, button);
    }

    @Override
    public void b(h actor, float x, float y, int pointer, int button) {
        resourceButton.aP = false;
        resourceButton.pressUp();
        super.b(actor, x, y, pointer, button);
    }
}
