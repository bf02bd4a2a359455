/*
 * The language-following LabelActor, plus setTextColor, which hands its color to setFontColor.
 */
package com.zenvonia.ui.widget;

public class TextLabel extends com.zenvonia.engine.widget.LabelActor {
    public TextLabel() { }
    public TextLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
    public void setTextColor(com.badlogic.gdx.graphics.b_2 color) { setFontColor(color); }
}
