/*
 * Touch listener for a TroopButton2. Its a handler sets the slot's aP to false, calls b(false) and
 * returns true. Its b handler only calls the superclass.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.j;

class TroopButtonListener2 extends j {

    final TroopButton2 slot;

    TroopButtonListener2(TroopButton2 slot_) {
        slot = slot_;
    }

    @Override
    public boolean a(h e, float x, float y, int i, int j) {
        slot.aP = false;
        slot.b(false);
        return true;
    }

    @Override
    public void b(h e, float x, float y, int i, int j) {
        super.b(e, x, y, i, j);
    }
}
