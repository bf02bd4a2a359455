/*
 * A TextLabel under another name; both constructors just call the superclass.
 */
package com.zenvonia.engine.scene;

public class SceneLabel extends com.zenvonia.ui.widget.TextLabel {
    public SceneLabel() { super(); }
    public SceneLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
