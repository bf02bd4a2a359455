package com.zenvonia.clashofclans.factory;

import com.zenvonia.clashofclans.enummap.WidgetFactory;

/** The game's widget factory under the name the HUD panels use. */
public class LabelFactory extends WidgetFactory {
}
