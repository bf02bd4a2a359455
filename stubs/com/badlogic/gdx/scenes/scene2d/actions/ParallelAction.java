// Stand-in for the game engine (libgdx-style): ParallelAction, the same action as f.a.a.i under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ParallelAction extends com.badlogic.gdx.f.a.a.i {
}
