// Stand-in for the engine (libgdx-style): the scene2d TextField, under the name the game's files use.
// It keeps its text and style; typing reaches it through setText (the game edits text in Android views).
package com.zenvonia.engine.ui;

import com.badlogic.gdx.graphics.b_2;

public class UiTextField extends com.badlogic.gdx.f.a.b_2 {
    private String text = "";
    private UiTextFieldStyle style;
    private float fontScale = 1;

    public UiTextField(String text, UiTextFieldStyle style) {
        this.style = style;
        setText(text);
    }

    public String getText() { return text; }
    public String N() { return getText(); }
    public void setText(String text) { this.text = text == null ? "" : text; }
    public void b(String text) { setText(text); }
    public void setTextColor(b_2 color) { if (style != null) style.fontColor = color; }
    public void setFontScale(float scale) { fontScale = scale; }
    public void r(float scale) { setFontScale(scale); }
    public float getFontScale() { return fontScale; }
}
