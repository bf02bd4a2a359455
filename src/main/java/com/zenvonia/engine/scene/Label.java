/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.engine.scene;

public class Label extends com.zenvonia.ui.widget.TextLabel {
    public Label() { super(); }
    public Label(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
