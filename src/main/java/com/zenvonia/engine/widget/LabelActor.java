package com.zenvonia.engine.widget;

import com.zenvonia.clashofclans.config.ScreenScale;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.common.listener.LanguageListener;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiLabel;

/**
 * A label that follows the language: when told of a new language it shifts its text by the
 * language's font offset, which ClashGame sets in ScreenScale before telling its listeners.
 */
public class LabelActor extends UiLabel implements LanguageListener {
    public LabelActor() { }
    public LabelActor(CharSequence text, UiFont style) { super(text, style); }

    @Override
    public void onLanguageChanged(Language language) {
        setLineOffset(ScreenScale.zoomOffset);
    }

    public void a(Language language) { onLanguageChanged(language); }
}
