// Stand-in for the game engine (libgdx-style): SequenceAction, the same action as f.a.a.o under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends com.badlogic.gdx.f.a.a.o {
}
