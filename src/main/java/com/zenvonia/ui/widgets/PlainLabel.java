/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.ui.widgets;

public class PlainLabel extends com.zenvonia.ui.widget.TextLabel {
    public PlainLabel() { super(); }
    public PlainLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
