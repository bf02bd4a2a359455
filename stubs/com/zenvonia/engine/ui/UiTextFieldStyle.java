// Stand-in for the engine (libgdx-style): the scene2d TextFieldStyle, under the name the game's files use.
package com.zenvonia.engine.ui;

import com.badlogic.gdx.graphics.b_2;

public class UiTextFieldStyle {
    public UiFont font;
    public b_2 fontColor;
    public Object background, cursor, selection;

    public UiTextFieldStyle(UiFont font, b_2 fontColor, Object cursor, Object selection, Object background) {
        this.font = font; this.fontColor = fontColor;
        this.cursor = cursor; this.selection = selection; this.background = background;
    }
}
