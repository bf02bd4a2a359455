package com.zenvonia.clashofclans.text.layout;

import com.zenvonia.clashofclans.ui.text.PoolRegistry;

/** The text wrapping of PoolRegistry under the name the dialogs use. */
public class TextWrapper extends PoolRegistry {
}
