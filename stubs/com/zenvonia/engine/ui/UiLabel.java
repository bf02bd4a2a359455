// Stand-in for the engine (libgdx-style): the scene2d Label, under the name the game's files use.
package com.zenvonia.engine.ui;

public class UiLabel extends com.zenvonia.ui.widget.TextLabel {
    public UiLabel() { super(); }
    public UiLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
