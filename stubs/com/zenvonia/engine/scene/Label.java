// Stand-in for the engine (libgdx-style): the scene2d Label, under the name the game's files use.
package com.zenvonia.engine.scene;

public class Label extends com.zenvonia.ui.widget.TextLabel {
    public Label() { super(); }
    public Label(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
