/*
 * ClickableWidget attaches this listener to itself. Its a override returns true on every call, and
 * its b override only defers to the inherited b.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.j;

class InputCatcher extends j {

  final ClickableWidget owner;
  
  InputCatcher(ClickableWidget owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean a(h event, float x, float y, int pointer, int button) {
     return true;
  }
  
  @Override
  public void b(h event, float x, float y, int pointer, int button) {
    super.b(event, x, y, pointer, button);
  }
}
