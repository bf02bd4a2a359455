// Stand-in for the engine (libgdx-style): the scene2d Label, under the name the game's files use.
package com.zenvonia.ui.widget;

public class LabelWidget extends com.zenvonia.ui.widget.TextLabel {
    public LabelWidget() { super(); }
    public LabelWidget(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
