package com.zenvonia.common.listener;

import com.zenvonia.clashofclans.settings.Language;

/** Told by ClashGame when the player picks another language. */
public interface LanguageListener {
    void onLanguageChanged(Language language);
}
