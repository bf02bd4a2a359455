// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.ui.widget;

public class GroupWidget extends com.zenvonia.engine.ui.UiGroup {
}
