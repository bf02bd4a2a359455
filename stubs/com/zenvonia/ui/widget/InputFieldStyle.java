// Stand-in for the engine (libgdx-style): the scene2d TextFieldStyle, under the name the game's files use.
package com.zenvonia.ui.widget;

public class InputFieldStyle extends com.zenvonia.engine.ui.UiTextFieldStyle {
    public InputFieldStyle(com.zenvonia.engine.ui.UiFont font, com.badlogic.gdx.graphics.b_2 fontColor, Object cursor, Object selection, Object background) { super(font, fontColor, cursor, selection, background); }
}
