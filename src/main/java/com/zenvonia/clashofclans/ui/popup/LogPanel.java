package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BattleReportMode;
import com.zenvonia.clashofclans.army.ui.VisitPanel;

/**
 * The battle log's list: the same rows and scrolling as the inbox, showing either the attacks or
 * the defenses; each mode keeps its scroll position.
 */
public class LogPanel extends VisitPanel {
  private BattleReportMode mode = BattleReportMode.DEFENSE;
  private float scrollPosition;

  public LogPanel(ClashGame game, LogDialog dialog) {
    super(game, dialog);
  }

  public void setMode(BattleReportMode mode) {
    this.mode = mode;
    refreshRows();
  }

  @Override
  public void scrollBy(float amount) {
    super.scrollBy(amount);
    scrollPosition += amount;
  }

  public float getScrollPosition() {
    return scrollPosition;
  }

  public void setScrollPosition(float position) {
    scrollBy(position - scrollPosition);
  }
}
