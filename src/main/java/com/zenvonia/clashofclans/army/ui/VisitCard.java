/*
 * Plain state for a ClickableWidget card: a stamp, a selected flag that starts false, a title and
 * a clan role, each with an unchecked getter and setter. VisitRow fills the title and stamp, and
 * VisitPanel toggles selected.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;

public class VisitCard extends ClickableWidget {
  
  private long stamp;
  private boolean selected = false;
  private String title;
  private ClanRole info;

  public VisitCard() {
    super();
  }

  public VisitCard(p region, int x, int y, int width, int height) {
    super(region, x, y, width, height);
  }

  public void setStamp(long stamp) {
    this.stamp = stamp;
  }

  public long getStamp() {
    return stamp;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
  
  public void setInfo(ClanRole info) {
    this.info = info;
  }
  
  public ClanRole getInfo() {
    return info;
  }
  
}
