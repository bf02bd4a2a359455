package com.zenvonia.clashofclans.army.ui;

/**
 * ActionPanel that adds no state or behaviour of its own.
 */
public class PlaceholderPanel extends ActionPanel {
}
