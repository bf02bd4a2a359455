// Stand-in for the engine (libgdx-style): the scene2d TextField, under the name the game's files use.
package com.zenvonia.gdx.ui;

public class TextInput extends com.zenvonia.scene.ui.TextInputBase {
    public TextInput(String text, com.zenvonia.engine.ui.UiTextFieldStyle style) { super(text, style); }
}
