package com.zenvonia.clashofclans.army.ui;

/** A panel button drawn from its normal and pressed regions, sending its action when clicked. */
public class RegionButton extends ActionPanel {

  public void setClickListener(ButtonAction2 action) {
    setAction(action);
  }
}
