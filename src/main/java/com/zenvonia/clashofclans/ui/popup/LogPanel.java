package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BattleReportMode;
import com.zenvonia.clashofclans.army.ui.BattleReportPanel;
import com.zenvonia.clashofclans.army.ui.VisitPanel;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.History;
import com.zenvonia.engine.scene.SceneScrollPane;
import com.zenvonia.engine.ui.UiGroup;

import java.util.List;

/**
 * The battle log's list: the player's attacks or defenses from the history, newest at the top, a
 * battle report card each (at most ten) in a scroll pane; with nothing to show, the inbox's empty
 * footer. The cards' banners bring up the inbox's visit button; each mode keeps its scroll position.
 */
public class LogPanel extends VisitPanel {
  private final ClashGame game;
  private final BattleReportPanel[] cards = new BattleReportPanel[10];
  private final UiGroup cardGroup = new UiGroup();
  private final SceneScrollPane cardPane;
  private BattleReportMode mode = BattleReportMode.DEFENSE;
  private float scrollPosition;

  public LogPanel(ClashGame game, LogDialog dialog) {
    super(game, dialog);
    this.game = game;
    for (int i = 0; i < cards.length; i++) {
      cards[i] = new BattleReportPanel(game, dialog, cardGroup, game.getAssets());
      cards[i].a(0f, i * 133f);
    }
    // Frames and buttons of every card first, then their values, then their texts.
    for (BattleReportPanel card : cards) card.addMainChildren(cardGroup);
    for (BattleReportPanel card : cards) card.addResultChildren(cardGroup);
    for (BattleReportPanel card : cards) card.addInfoChildren(cardGroup);
    cardPane = new SceneScrollPane(cardGroup);
    cardPane.a(52f, 45f, 605f, 315f);
  }

  public void setMode(BattleReportMode mode) {
    this.mode = mode;
    refreshRows();
  }

  /** The records the mode shows, newest first. */
  public List<BattleListener> getRecords() {
    History history = game.getHomeVillage().getHistory();
    return mode == BattleReportMode.ATTACK ? history.getAttacks() : history.getDefenses();
  }

  /** Cards 133 apart, the newest highest; a short list sits at the top of the pane. */
  @Override
  public void refreshRows() {
    super.refreshRows();
    c(cardPane);
    List<BattleListener> records = getRecords();
    int size = Math.min(records.size(), cards.length);
    if (size == 0) return;
    c(footer);
    b(cardPane);
    float height = size * 133f - 8f;
    for (int i = 0; i < size; i++) {
      BattleReportPanel card = cards[size - i - 1];
      card.a(true);
      card.bindReport(records.get(i), mode);
      card.f(Math.max(0f, 315f - height) + (size - i - 1) * 133f);
    }
    for (int i = size; i < cards.length; i++) cards[i].a(false);
    cardGroup.c(605f, height);
    cardPane.A();
  }

  @Override
  public int getTotalEntries() {
    return getRecords().size();
  }

  @Override
  public void updateAges() {
    for (BattleReportPanel card : cards) if (card.h()) card.updateTimerText();
  }

  @Override
  public void scrollBy(float amount) {
    cardPane.q(amount);
    cardPane.s(amount);
    scrollPosition += amount;
  }

  public float getScrollPosition() {
    return scrollPosition;
  }

  public void setScrollPosition(float position) {
    scrollBy(position - scrollPosition);
  }
}
