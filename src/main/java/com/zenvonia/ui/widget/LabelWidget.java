/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.ui.widget;

public class LabelWidget extends com.zenvonia.ui.widget.TextLabel {
    public LabelWidget() { super(); }
    public LabelWidget(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
