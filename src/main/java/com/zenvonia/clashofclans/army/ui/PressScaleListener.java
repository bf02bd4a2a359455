/*
 * Press and release handlers for the panel: each calls the panel's d(), builds an action with
 * a_2.c using 0.9 on press or 1.0 on release for both axes and 0.05, calls a() on it and hands it
 * to the panel's a.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.h;

// Scales the panel down while it is pressed and back when released
class PressScaleListener extends e {

    final BuildingInfoWidget panel;

    PressScaleListener(BuildingInfoWidget p) {
        panel = p;
    }

    @Override
    public boolean a(h event, float x, float y, int pointer, int button) {
        panel.d();
        n scaleAction = a_2.c(0.9F, 0.9F, 0.05F);
        scaleAction.a();
        panel.a(scaleAction);
        return super.a(event, x, y, pointer, button);
    }

    @Override
    public void b(h event, float x, float y, int pointer, int button) {
        panel.d();
        n scaleAction = a_2.c(1.0F, 1.0F, 0.05F);
        scaleAction.a();
        panel.a(scaleAction);
        super.b(event, x, y, pointer, button);
    }

}
