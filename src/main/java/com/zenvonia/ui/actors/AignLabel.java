/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.ui.actors;

public class AignLabel extends com.zenvonia.ui.widget.TextLabel {
    public AignLabel() { super(); }
    public AignLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
