/*
 * Shows up to ten entry rows in a scroll pane, a footer when there are no entries, and two
 * floating visit buttons. addEntry collects ClanMember2 entries and counts those newer than the
 * saved last-seen time. refreshRows then lays out and fills the rows from that list. showVisitRow
 * places one button beside a row and tracks selectedRow, so that only one row stays selected.
 * markLogSeen stores the current time.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.ui.popup.LogDialog;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.time.Clock;
import com.zenvonia.engine.scene.SceneGroup;
import com.zenvonia.engine.scene.SceneImage;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.engine.scene.SceneScrollPane;

import java.util.LinkedList;
import java.util.List;

public class VisitPanel extends SceneGroup {

  private VisitRow[] rows;
  private SceneGroup rowGroup;
  private SceneScrollPane scrollPane;
  protected SceneGroup footer;
  private TextLabel leftButton;
  private TextLabel rightButton;

  protected ActionButton visitButton;
  protected TopVisitButton visitClanButton;
  private boolean acceptingEntries = false;
  /**
   * The list has no cap; only its first ten entries ever reach rows.
   */
  private List<ClanMember2> entries = new LinkedList<ClanMember2>();
  private int newEntryCount = 0;
  private int totalEntries = 0;
  private VisitButton selectedRow = null;

  private ClashGame gameState;
  private AssetCache assets;

  public VisitPanel(ClashGame gameState, LogDialog logDialog) {
    this.gameState = gameState;
    this.assets = gameState.getAssets();

    refreshAcceptFlag();
    createRows();
    createVisitButtons();
    createFooter();
  }

  public void refreshAcceptFlag() {
    final LoginPrefs loginPrefs = LoginPrefs.getInstance();
    // The flag is the inverse of isEnabled: with login prefs enabled, non-clan entries are refused
    // until a clan entry or setAccepting turns accepting on.
    if (!loginPrefs.isEnabled()) {
      acceptingEntries = true;
    } else {
      acceptingEntries = false;
    }
  }

  public void createRows() {
    rows = new VisitRow[10];
    rowGroup = new SceneGroup();
    for (int i = 0; i < 10; i++) {
      rows[i] = new VisitRow(gameState, this, assets);
      rows[i].a(0f, i * 133f);
      rowGroup.b(rows[i]);
    }
    // 1322 is 10 × 133 − 8, the same height refreshRows computes for a full list; 133 is the row
    // pitch and 8 is taken off once.
    rowGroup.c(605f, 1322f);
    scrollPane = new SceneScrollPane(rowGroup);
    // This 315 is the height that refreshRows and showVisitRow compare the list height with.
    scrollPane.a(52f, 45f, 605f, 315f);
  }

  public void createFooter() {
    footer = new SceneGroup();
    SceneImage villagerImage = new SceneImage(assets.getSkinRegion(SkinType.Villager));
    leftButton = WidgetFactory.createTextButton(LocalizedStrings.EMPTY_LOG_TITLE, AssetCache.primaryFont, 0f, 50f, 100f, 50f, 0.5555556f, 0.5555556f);
    rightButton = WidgetFactory.createTextButton(LocalizedStrings.EMPTY_LOG_HINT, AssetCache.secondaryFont, 0f, 50f, 420f, 50f, 0.75f, 0.75f);
    villagerImage.a(40f, 20f);
    leftButton.a(230f, 210f);
    rightButton.a(230f, 170f);
    villagerImage.m(1.2f);
    rightButton.a(com.badlogic.gdx.graphics.b_2.c);
    rightButton.b(10);
    rightButton.r(-3f);
    rightButton.a(PoolRegistry.wrapText(LocalizedStrings.EMPTY_LOG_HINT, rightButton.k(), rightButton));
    footer.b(villagerImage);
    footer.b(leftButton);
    footer.b(rightButton);
  }

  public void createVisitButtons() {
    visitButton = new ActionButton(assets);
    visitClanButton = new TopVisitButton(assets);
    visitClanButton.j(37f, 40f);
    visitClanButton.l(37f, 1f);
    visitClanButton.i(17f, 84f);
    visitClanButton.h(160f, 130f);
    visitClanButton.p(160f);
    visitClanButton.setAction(ButtonAction2.VISIT);
    visitClanButton.setSecondAction(ButtonAction2.VISIT_CLAN);
    visitClanButton.e(0f, 65f);
    visitButton.j(37f, 1f);
    visitButton.i(17f, 40f);
    visitButton.h(160f, 80f);
    visitButton.p(160f);
    visitButton.setAction(ButtonAction2.VISIT);
    visitButton.e(0f, 40f);
  }

  public void showVisitRow(String title, float x, float yOffset, long timestamp, long visitorId, VisitButton row) {
    // Nothing happens when timestamp equals the player id from gameState.
    if (timestamp != gameState.getPlayerId()) {
      c(visitButton);
      c(visitClanButton);
      boolean rowSelected = row.isSelected();
      ActionButton activeVisitButton = null;
      // A nonzero visitorId picks visitClanButton, which carries both the VISIT and VISIT_CLAN
      // actions; zero picks visitButton.
      if (visitorId != 0) {
        visitClanButton.a(true);
        visitClanButton.setTargetName(title);
        activeVisitButton = visitClanButton;
        b(visitClanButton);
      } else {
        visitButton.a(true);
        visitButton.setTargetName(title);
        activeVisitButton = visitButton;
        b(visitButton);
      }
      x += 240;
      int size = entries.size() < rows.length ? entries.size() : rows.length;
      // With 2 entries the height is 258, which is at most 315. A row yOffset of 100 and a button
      // H() of 80 then give 45 + 100 − 40 + 105 = 210.
      float totalHeight = size * 133 - 8;
      if (totalHeight <= 315) {
        yOffset = 45 + yOffset - 0.5f * activeVisitButton.H() + 105;
      } else {
        // A longer list shifts the button by its overflow and by scrollPane.D(). For example, 5
        // entries give 657, which is 342 over 315.
        yOffset = yOffset - (totalHeight - 315) + scrollPane.D() - 0.5f * activeVisitButton.H() + 150;
      }
      activeVisitButton.a(x, yOffset);
      
      // rowSelected was read before any change, so a second tap on the same row deselects it and
      // J() runs instead of I().
      if (rowSelected) {
        row.setSelected(false);
        activeVisitButton.a(false);
        activeVisitButton.J();
      } else {
        row.setSelected(true);
        activeVisitButton.a(true);
        activeVisitButton.b(true);
        activeVisitButton.I();
      }

      activeVisitButton.setPlayerId(timestamp);
      activeVisitButton.setClanId(visitorId);
      // Clearing the earlier row keeps at most one row marked selected.
      if (selectedRow != null && selectedRow != row) {
        selectedRow.setSelected(false);
      }
      selectedRow = row;
    }
  }

  public VisitButton getSelectedRow() { return selectedRow; }

  public void markLogSeen() {
    // Later addEntry calls count only entries newer than this moment as new.
    Settings.getInstance().setLastSeenTime(Clock.currentTimeMillis());
    if (selectedRow != null) {
      selectedRow.setSelected(false);
    }
    setVisitClanVisible(false);
    setVisitVisible(false);
    visitButton.setButtonText(LocalizedStrings.VISIT_BUTTON_TEXT);
    visitClanButton.setButtonTexts(LocalizedStrings.VISIT_BUTTON_TEXT, LocalizedStrings.VISIT_CLAN_BUTTON_TEXT);
  }

  public void refreshRows() {
    c(scrollPane);
    c(footer);
    // Exactly one of footer and scrollPane is passed to b, and the footer only when the list is
    // empty.
    if (entries.size() <= 0) {
      b(footer);
    } else {
      b(scrollPane);
    }
    int size = entries.size() < rows.length ? entries.size() : rows.length;
    float totalHeight = size * 133f - 8f;
    // A short list gets the unused height as an offset: 1 entry is 125 high, so layoutRows gets
    // 190.
    if (totalHeight <= 315f) {
      layoutRows(size, 315f - totalHeight);
    } else {
      layoutRows(size, 0f);
    }
    rowGroup.c(605f, size * 133f - 8f);
    scrollPane.A();
    // entries fill the used rows in reverse row order
    for (int i = 0; i < size; i++) {
      rows[size - i - 1].a(true);
      // With 3 entries, entry 0 goes to rows[2] and entry 2 goes to rows[0].
      rows[size - i - 1].setEntry(entries.get(i));
    }
    // Rows past the used count get a(false); size itself serves as the loop counter here.
    for (int len = rows.length; size < len; size++) {
      rows[size].a(false);
    }
    updateFooter();
  }

  public void clearEntries() {
    newEntryCount = 0;
    entries.clear();
    totalEntries = 0;
    for (int i = 0, len = rows.length; i < len; i++) {
      rows[i].a(false);
    }
  }

  public void updateFooter() {
    if (gameState.isLogHintHidden()) {
      rightButton.a(false);
      // leftButton gets 192 instead of 210 when the hint is hidden.
      leftButton.f(192f);
    } else {
      leftButton.f(210f);
      rightButton.a(true);
      rightButton.a(PoolRegistry.wrapText(LocalizedStrings.EMPTY_LOG_HINT, rightButton.k(), rightButton));
    }
  }

  public void updateAges() {
    for (int i = 0, len = rows.length; i < len; i++) {
      // Only rows for which h() holds refresh their age text.
      if (rows[i].h()) {
        rows[i].updateAge();
      }
    }
  }

  public void layoutRows(int numRows, float offset) {
    for (int i = 0; i < numRows; i++) {
      rows[i].f(i * 133 + offset);
    }
  }

  public void setVisitVisible(boolean flag) {
    visitButton.a(flag);
  }

  public void setVisitClanVisible(boolean flag) {
    visitClanButton.a(flag);
  }

  public void scrollBy(float amount) {
    scrollPane.q(amount);
    scrollPane.s(amount);
  }

  public void addEntry(boolean isClan, ClanMember2 member) {
    try {
      // Clan entries go to the end and switch accepting on; other entries go to the front, and
      // only while accepting is on.
      if (isClan) {
        acceptingEntries = true;
        entries.add(member);
      } else {
        if (!acceptingEntries) return;
        entries.add(0, member);
      }
      Settings settings = Settings.getInstance();
      // An entry stamped exactly at the last-seen time is not counted as new.
      if (member.getTimestamp() > settings.getLastSeenTime()) {
        newEntryCount++;
      }
      totalEntries = entries.size();
    } catch (Exception e) {
      // Exceptions are printed and not rethrown, so callers learn nothing of a failure.
      e.printStackTrace();
    }
  }

  public void setAccepting(boolean flag) {
    acceptingEntries = flag;
  }

  public int getNewEntryCount() {
    return newEntryCount;
  }

  public void setNewEntryCount(int newEntryCount) {
    this.newEntryCount = newEntryCount;
  }

  public int getTotalEntries() {
    return totalEntries;
  }

  public void hideButtonsWhileScrolling() {
    // Either scroll state, H() or I(), passes false to both buttons' a and clears the selected
    // row's flag.
    if (scrollPane.H() || scrollPane.I()) {
      visitButton.a(false);
      visitClanButton.a(false);
      if (selectedRow != null) {
        selectedRow.setSelected(false);
      }
    }
  }

  public void onHide() {
    d();
    if (selectedRow != null) {
      selectedRow.d();
    }
  }


  public void resetView() { markLogSeen(); }
}
