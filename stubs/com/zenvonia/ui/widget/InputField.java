// Stand-in for the engine (libgdx-style): the scene2d TextField, under the name the game's files use.
package com.zenvonia.ui.widget;

public class InputField extends com.zenvonia.engine.ui.UiTextField {
    public InputField(String text, com.zenvonia.engine.ui.UiTextFieldStyle style) { super(text, style); }
}
