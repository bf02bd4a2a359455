/*
 * A subclass of the ui TextLabel of the same simple name; both constructors just call it.
 */
package com.zenvonia.gui.widget;

public class TextLabel extends com.zenvonia.ui.widget.TextLabel {
    public TextLabel() { super(); }
    public TextLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
