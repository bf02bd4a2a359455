package com.zenvonia.ui.widget;

public class TextLabel extends com.zenvonia.engine.widget.LabelActor {
    public TextLabel() { }
    public TextLabel(CharSequence text, com.zenvonia.engine.ui.UiFont style) { super(text, style); }
}
