/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.engine.widget;

public class TextActor extends com.zenvonia.ui.widget.TextLabel {
    public TextActor() { super(); }
    public TextActor(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
