// Stand-in for the engine (libgdx-style): the scene2d Label, under the name the game's files use.
package com.zenvonia.ui.actors;

public class AignLabel extends com.zenvonia.ui.widget.TextLabel {
    public AignLabel() { super(); }
    public AignLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
