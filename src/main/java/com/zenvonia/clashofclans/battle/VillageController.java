package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.an;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.ClanEntryInfo;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.ui.popup.ArmySelectionPanel;
import com.zenvonia.clashofclans.ui.popup.HeroUpgradeScreen;
import com.zenvonia.clashofclans.ui.popup.LeaderboardScreen;
import com.zenvonia.clashofclans.ui.popup.LogDialog;
import com.zenvonia.clashofclans.ui.popup.RecentAttackListPanel;
import com.zenvonia.clashofclans.ui.popup.BattlePrepScreen;
import com.zenvonia.clashofclans.ui.popup.BattleResultPopup;
import com.zenvonia.clashofclans.ui.popup.BattleTransitionScreen;
import com.zenvonia.clashofclans.ui.popup.ClanChatScreen;
import com.zenvonia.clashofclans.ui.popup.ClanHubScreen;
import com.zenvonia.clashofclans.ui.popup.HeroAbilityPanel;
import com.zenvonia.clashofclans.ui.popup.HeroNameScreen;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.ui.popup.SettingsPopup;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.ui.popup.TrainingDialog;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.ui.widget.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog layer over every screen: it opens the game's popups (one of each kind, made when
 * first asked for), keeps the open ones in order, and shows short notices that fade out.
 */
public class VillageController extends GameLayer {
  /** The open popups, the last on top. */
  public static class PopupList extends ActorGroup {
    public an<b_2> getItems() {
      return y();
    }
  }

  private static final float NOTICE_SECONDS = 2.5f;
  private final Map<Class<?>, AbstractPopup> popups = new HashMap<Class<?>, AbstractPopup>();
  private final PopupList active = new PopupList();
  private final TextLabel notice;
  private float noticeTime;
  private SceneMode scene = SceneMode.HOME;
  private boolean editing;
  private int gems;
  private int seenLogs;
  private long recentCheckedFor;
  private boolean slotShifted;
  private final Map<Integer, List<TroopEntry>> items = new HashMap<Integer, List<TroopEntry>>();
  private final List<ClanEntryInfo> notifications = new ArrayList<ClanEntryInfo>();
  private VillageData visited;

  public VillageController(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(game, assets, width, height, keepAspectRatio, batch);
    a(active);
    notice = new TextLabel("", AssetCache.primaryFont != null ? AssetCache.primaryFont : new com.zenvonia.engine.ui.UiFont());
    notice.a(0f, height * 0.7f);
    notice.c(width, 50f);
    notice.setAlignment(1);
    notice.a(false);
    notice.a(com.badlogic.gdx.scenes.scene2d.Touchable.disabled); // a notice lets taps through to what is under it
    a(notice);
  }

  /** The popup of that kind, made on first use. */
  @SuppressWarnings("unchecked")
  public <T extends AbstractPopup> T get(Class<T> type) {
    AbstractPopup popup = popups.get(type);
    if (popup == null && type == LeaderboardScreen.class) {
      popup = new LeaderboardScreen(game, get(ClanHubScreen.class), assets);
      popups.put(type, popup);
    }
    if (popup == null && type == com.zenvonia.clashofclans.ui.popup.TownHallUpgradeScreen.class) { // it shows the info panel's resource rows
      popup = new com.zenvonia.clashofclans.ui.popup.TownHallUpgradeScreen(game, assets, get(com.zenvonia.clashofclans.ui.popup.TownHallInfoPanel.class));
      popups.put(type, popup);
    }
    if (popup == null) {
      try {
        popup = type.getConstructor(ClashGame.class, AssetCache.class).newInstance(game, assets);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      popups.put(type, popup);
    }
    return (T) popup;
  }

  public <T extends AbstractPopup> T open(Class<T> type) {
    T popup = get(type);
    if (popup.getParent() != active) active.addActor(popup);
    popup.open();
    return popup;
  }

  private void close(Class<? extends AbstractPopup> type) {
    AbstractPopup popup = popups.get(type);
    if (popup != null) onRemoveItem(popup);
  }

  public void onRemoveItem(AbstractPopup popup) {
    popup.close();
    active.removeActor(popup);
  }

  public PopupList getActiveList() {
    return active;
  }

  public PopupList getRootGroup() {
    return active;
  }

  public AbstractPopup getTabSelector() {
    return get(ShopScreen.class);
  }

  public boolean isTopActor() {
    return active.y().b > 0;
  }

  /** Shows a line of text over the screen for a moment. */
  public void showMessage(CharSequence text) {
    notice.a(text);
    notice.a(true);
    noticeTime = NOTICE_SECONDS;
  }

  public void update(float delta) {
    a(delta);
    for (int i = 0; i < active.y().b; i++)
      if (active.y().a(i) instanceof AbstractPopup) ((AbstractPopup) active.y().a(i)).tick(delta);
    if (noticeTime > 0f && (noticeTime -= delta) <= 0f) notice.a(false);
  }

  public void resetAll() {
    while (active.y().b > 0) {
      b_2 top = active.y().a(active.y().b - 1);
      if (top instanceof AbstractPopup) onRemoveItem((AbstractPopup) top);
      else active.removeActor(top);
    }
    notice.a(false);
  }

  public void resetLayers() {
    resetAll();
    scene = SceneMode.HOME;
  }

  public void closeDialog() { if (isTopActor()) onRemoveItem((AbstractPopup) active.y().a(active.y().b - 1)); }
  public void resetAndCloseDialog() { resetAll(); }
  public void resetVillage() { resetAll(); }
  /** An attack's data answer that could not be read: what was open closes and the attack data error is told. */
  public void resetOnError() { resetAll(); open(com.zenvonia.clashofclans.ui.popup.ConfirmDialog2.class); }
  public void clearTargets() { closeDialog(); }
  public void dispose() { resetAll(); popups.clear(); e(); }

  public void showSettings() { open(SettingsPopup.class); }
  public void showStore() { open(ShopScreen.class); }
  public void showClanInfo() { open(ClanHubScreen.class); }
  public void showBrowseOptions() { open(ClanHubScreen.class).showSearchView(); }
  public void showDonate() { open(ClanChatScreen.class); }
  /** The guide's hero hint tapped: the panel of its hero's skill, as the hero screen's skill slot opens it. */
  public void openSkillPanel() {
    com.zenvonia.clashofclans.game.unit.hero.HeroType hero = game.getHomeVillage().getVillage().getHeroType();
    com.zenvonia.clashofclans.army.ui.SpellSlotType skill = com.zenvonia.clashofclans.assets.SpriteNames.spellSkillTypes[4 + java.util.Arrays.asList(com.zenvonia.clashofclans.assets.SpriteNames.heroTypes).indexOf(hero)];
    HeroAbilityPanel panel = get(HeroAbilityPanel.class);
    panel.setUnitState(hero);
    panel.setSubPanel(skill);
    panel.selectAbility(skill);
    open(HeroAbilityPanel.class);
  }
  public void showRecruit() { open(TrainingDialog.class); }
  public void completeHeroName() { close(HeroNameScreen.class); }
  /** The found match is on the screen: the battle is under way. */
  public void startMatch() { game.setBattleStarted(true); }
  public void removePopup(BattleTransitionScreen popup) { onRemoveItem(popup); }
  public void showFirstPanel(Battle battle, boolean replay) { get(BattlePrepScreen.class).setArmyData(battle, !replay); open(BattlePrepScreen.class); }

  public void finishBattle(Battle battle, BattleListener listener) {
    get(BattleResultPopup.class).setBattle(battle, listener);
    open(BattleResultPopup.class);
  }

  /** Ending the battle is asked first. */
  public void showBattleEndDialog(boolean mission, boolean attacked) {
    get(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class).setDialogType(com.zenvonia.clashofclans.army.ui.ButtonAction2.BATTLE_END_DIALOG);
    open(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
  }
  public boolean isResultShowing() { AbstractPopup p = popups.get(BattleResultPopup.class); return p != null && p.getParent() == active; }
  public void endBattle() { close(BattleResultPopup.class); }

  /** Moves the village to a scene (home, battle, guide battle): what was open closes. */
  public void loadScene(SceneMode mode, Object target, int index) {
    resetAll();
    scene = mode;
    get(BattleTransitionScreen.class).resetState();
    get(BattleTransitionScreen.class).setMode(mode, target instanceof BattleListener ? (BattleListener) target : null, index);
    open(BattleTransitionScreen.class);
    if (target instanceof VillageData) get(BattleTransitionScreen.class).setPendingBattle((VillageData) target); // a visit's village
  }
  public void showPopup(SceneMode mode, Object target, int index) { loadScene(mode, target, index); }
  public void showThirdPanel(SceneMode mode, Object target, int index) { loadScene(mode, target, index); }
  /** The signed-in Facebook is not the one the village is linked to: told. */
  public void showCityView() { open(com.zenvonia.clashofclans.ui.popup.FacebookNotMatchDialog.class); }

  public void setEditing(boolean editing, boolean animate) { this.editing = editing; }
  public void updateGems(int gems) { this.gems += gems; showMessage("+" + gems); }
  public void addGems(int gems) { updateGems(gems); }
  public void addCoins(int coins) { showMessage("+" + coins); }
  /** The leaderboard's rows, as the server ranks them: players, clans. */
  public void addGems(List<com.zenvonia.clashofclans.protocol.ClanMemberEntry> rows) { get(LeaderboardScreen.class).setPlayerList(rows); }
  public void addCoins(List<com.zenvonia.clashofclans.protocol.ClanPlayerData> rows) { get(LeaderboardScreen.class).setClanList(rows); }
  /** The signed-in Facebook is another village's (its player's id and name, and its login): changing to it is asked. */
  public void handleRename(long userId, String name, String newName) {
    com.zenvonia.clashofclans.ui.popup.ConfirmDialog dialog = get(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
    dialog.setDialogType(com.zenvonia.clashofclans.army.ui.ButtonAction2.FACEBOOK_CHANGE_DIALOG);
    dialog.setMessageText(name);
    dialog.setTime(userId);
    dialog.setTitleText(newName);
    open(com.zenvonia.clashofclans.ui.popup.ConfirmDialog.class);
  }
  public void onClanJoined(String clanName, int level, long clanId) {
    showMessage(clanName);
    AbstractPopup hub = popups.get(ClanHubScreen.class);
    if (hub != null && hub.isActive()) hub.onLoad(); // the hub now shows the player's clan
    AbstractPopup chat = popups.get(ClanChatScreen.class);
    if (chat != null) ((ClanChatScreen) chat).updateClanButtons(); // and the open chat takes its lines
  }
  /** Joined a clan. */
  public void showWarning() { onClanJoined(game.getClanName(), 0, game.getClanId()); }
  public void showResultCode(int code) { showMessage("#" + code); }

  public void handleNotEnough() { showMessage("Not enough resources"); }
  public void handleCampFull() { showMessage("Army camp full"); }
  public void handleNoTroops() { showMessage("No troops left"); }
  public void handleLocked() { showMessage("Locked"); }
  public void handleExpired() { showMessage("Expired"); }
  public void handleTroopLimit() { showMessage("Troop limit reached"); }
  public void handleUnavailable() { showMessage("Unavailable"); }
  public void handleOutOfStock() { showMessage("Out of stock"); }
  public void handleServerBusy() { showMessage("Server busy"); }
  public void handleRaidStart() { showMessage("Raid started"); }
  public void handleRaidStartTwo() { showMessage("Raid started"); }
  public void handleRaidEnd() { showMessage("Raid ended"); }
  public void onSearchBlocked() { showMessage("Search blocked"); }
  public void showItemError() { showMessage("itemError"); }
  public void showHelp() { showMessage("help"); }
  public void showClanHelp() { showMessage("clanHelp"); }
  public void showTutorialHint() { showMessage("tutorialHint"); }
  public void showTutorialStep() { showMessage("tutorialStep"); }
  public void showMerge() { showMessage("merge"); }
  public void showRally() { showMessage("rally"); }
  public void showHintA() { showMessage("hintA"); }
  public void showHintB() { showMessage("hintB"); }
  public void showHintC() { showMessage("hintC"); }
  public void showHintD() { showMessage("hintD"); }
  public void showHintE() { showMessage("hintE"); }
  public void showHintF() { showMessage("hintF"); }
  public void showHintG() { showMessage("hintG"); }

  /** Whether an attack can start: nothing is open over the village. */
  public boolean az() { return !isTopActor(); }
  public void bf() { open(ArmySelectionPanel.class); }
  public void bg() { seenLogs = game.getHomeVillage().getHistory().getDefenses().size(); open(LogDialog.class); com.zenvonia.clashofclans.network.DialogManager.getInstance().setRankRequested(true); }
  public void bh() { open(LeaderboardScreen.class); }
  public void bj() { showSettings(); }
  public void y() { open(HeroUpgradeScreen.class); }
  /** The achievements: the player's tasks, their progress and rewards. */
  public void z() { open(com.zenvonia.clashofclans.ui.popup.PagedDialog.class); }
  /** Defenses logged since the player last opened the battle log. */
  public int ap() { return Math.max(0, game.getHomeVillage().getHistory().getDefenses().size() - seenLogs); }
  public void showCastlePanel() { open(LeaderboardScreen.class); }
  public void refreshUpgradePanel() { open(HeroUpgradeScreen.class); }
  public void recallAttackCard() { loadScene(SceneMode.HOME, null, -1); }
  public void showActions(Object actor) { if (actor == null) closeDialog(); }
  /** After the full-screen game: the controller's default view, the village with what is open on it; a popup closed before stays closed. */
  public void reopenDefault() { }
  public void setSlotOffset(boolean shifted, boolean animate) { slotShifted = shifted; }
  public void refreshLootPanel() { AbstractPopup p = popups.get(HeroAbilityPanel.class); if (p != null) p.onLoad(); }
  public void refreshAccount() { AbstractPopup p = popups.get(SettingsPopup.class); if (p != null) p.onLoad(); }
  public void refreshResult() { AbstractPopup p = popups.get(BattleResultPopup.class); if (p != null) p.onLoad(); }
  public void refreshStats() { refreshResult(); }
  public void updatePanel() { if (isTopActor()) ((AbstractPopup) active.y().a(active.y().b - 1)).onLoad(); }

  public void addItems(int index, List<TroopEntry> troops) { items.put(index, new ArrayList<TroopEntry>(troops)); get(ClanHubScreen.class).updateJoinList(index, troops); }
  public void closeItem(int index) { items.remove(index); get(ClanHubScreen.class).handleClanDeselect(index); }
  public void closeItemList() { items.clear(); }
  public void showItemDetails(int index, ClanData details) { if (!get(ClanHubScreen.class).handleClanSelect(index, details)) get(LeaderboardScreen.class).tryAssignSlot(index, details); }
  public void addNotifications(List<ClanEntryInfo> list) { notifications.addAll(list); get(ClanHubScreen.class).setSearchResults(list); }
  public void finishNotifications() { get(ClanHubScreen.class).clearSearchResults(); }
  public void closeNotifications() { notifications.clear(); }
  public void addRewards(List<ClanMember2> rewards) {
    get(LogDialog.class).addEntries(rewards);
    if (!rewards.isEmpty()) game.getScreenHub().getHomeHud().showBattleLog();
    long backup = com.zenvonia.clashofclans.settings.Settings.getInstance().getLastBackupTime();
    if (backup != recentCheckedFor) { // a login's log: the attacks made since the village's last backup
      recentCheckedFor = backup;
      if (get(RecentAttackListPanel.class).hasReadyEntries()) open(RecentAttackListPanel.class);
    }
  }
  public void onMemberJoined(ClanMember2 member) { showMessage(member.getTitle()); get(ClanHubScreen.class).onMembersChanged(); }
  public void onMemberUpdated(ClanMember2 member) { showMessage(member.getTitle()); }
  /** Put out of the clan: who did it, and their message if they typed one. */
  public void onRemovedFromClan(ClanMember2 member) {
    close(ClanChatScreen.class); close(ClanHubScreen.class); // as a leave: the hub opens again on what a player with no clan sees
    showMessage(member.getMessage().isEmpty() ? member.getTitle() : member.getTitle() + ": " + member.getMessage());
  }
  public void onClanDisbanded(ClanMember2 member) { close(ClanChatScreen.class); close(ClanHubScreen.class); showMessage(member.getTitle()); }
  public void handleVisit(VillageData village) {
    if (scene == SceneMode.REVENGE) handleMissingResource(village); // the attacker's village, for the revenge under way
    else { visited = village; loadScene(SceneMode.VISIT, village, -1); }
  }
  public void handleVisitWithSide(VillageData village, int side) { visited = village; loadScene(SceneMode.VISIT, village, side); }
  /** The search found an opponent: its village is the battle the move under way loads. */
  public void handleMissingResource(VillageData village) { get(BattleTransitionScreen.class).setPendingBattle(village); }

  public void showWarning(CharSequence text) { showMessage(text); }
  // army/ui: an upgrade button sends the building's view here.
  public void routeBuildingAction(com.zenvonia.clashofclans.defense.BuildingView view) { openFor(upgradePanel(view.getBuilding().getType()), view); }
  public void onClanEvent(com.zenvonia.clashofclans.world.defense.ClanBuildingView view) { openFor(com.zenvonia.clashofclans.ui.popup.CastleUpgradePopup.class, view); }
  /** The popup of that kind opened on the view. */
  public <T extends AbstractPopup> T openFor(Class<T> type, com.zenvonia.clashofclans.defense.BuildingView view) { get(type).setActor(view); return open(type); }
  /** A building's own upgrade panel: what its next level adds; the plain one for the rest. */
  public Class<? extends AbstractPopup> upgradePanel(com.zenvonia.clashofclans.model.building.BuildingType type) {
    switch (type) {
      case TownHall: return com.zenvonia.clashofclans.ui.popup.TownHallUpgradeScreen.class;
      case Barracks_A: case Barracks_B: case Barracks_C: return com.zenvonia.clashofclans.ui.popup.BarracksUpgradePanel.class;
      case ArmyCamp: return com.zenvonia.clashofclans.ui.popup.TroopCostPanel.class;
      case GoldStorage: case ElixirStorage: return com.zenvonia.clashofclans.ui.popup.ProductionInfoPanel.class;
      case GoldMine: case ElixirCollector: return com.zenvonia.clashofclans.ui.popup.UpgradeCostPanel.class;
      default: return type.isDefense() ? com.zenvonia.clashofclans.ui.popup.DefenseDetailPanel.class : com.zenvonia.clashofclans.ui.popup.UpgradePanel2.class;
    }
  }
  /** A building's own info panel; the plain one for the rest. */
  public Class<? extends AbstractPopup> infoPanel(com.zenvonia.clashofclans.model.building.BuildingType type) {
    switch (type) {
      case TownHall: return com.zenvonia.clashofclans.ui.popup.TownHallInfoPanel.class;
      case Barracks_A: case Barracks_B: case Barracks_C: return com.zenvonia.clashofclans.ui.popup.BarracksCapacityPanel.class;
      case ArmyCamp: case ClanCastle: return com.zenvonia.clashofclans.ui.popup.ClanCastleInfoPanel.class;
      case GoldMine: case ElixirCollector: return com.zenvonia.clashofclans.ui.popup.ResourceCostPanel.class;
      case GoldStorage: case ElixirStorage: return com.zenvonia.clashofclans.ui.popup.StorageInfoPanel.class;
      default: return type.isDefense() ? com.zenvonia.clashofclans.ui.popup.DefenseInfoPanel.class
          : type.isDecoration() || type.isObstacle() ? com.zenvonia.clashofclans.ui.popup.ClanEventPanel.class : com.zenvonia.clashofclans.ui.popup.DetailPopup.class;
    }
  }

  // The home HUD's forms: the shop at a tab, notices, a builder to buy, a resource short.
  public void a(int tab, float scrollY) { open(ShopScreen.class).showTabAt(tab, scrollY); }
  public void e(CharSequence text) { showMessage(text); }
  public void b(CharSequence text) { showMessage(text); }
  /** No builder free: the panel to buy one, holding the building that waits and what it waits for. */
  public void showBuilderBusy(Object actor, com.zenvonia.clashofclans.game.cost.BattleInfo cost, com.zenvonia.clashofclans.army.ui.ButtonAction2 action) {
    com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel panel = open(com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel.class);
    if (actor instanceof com.badlogic.gdx.scenes.scene2d.Actor) panel.setActor((com.badlogic.gdx.scenes.scene2d.Actor) actor);
    panel.setButtonAction(action);
  }
  public void showResourceShortage(Object actor, Object a, Object b, Object c, Object d, Object e, com.zenvonia.clashofclans.army.ui.ButtonAction2 action,
      com.zenvonia.clashofclans.game.cost.BattleInfo cost, com.zenvonia.clashofclans.game.resource.ResourceType type, int missing, int gems, int required) {
    if (type == com.zenvonia.clashofclans.game.resource.ResourceType.Gem) { open(com.zenvonia.clashofclans.ui.popup.ShopScreen2.class); return; } // gems short: the offer to go to the shop
    if (missing > game.getHomeVillage().getResources().getSpareCapacity(type)) { handleNotEnough(); return; } // more than the storages can take: ResourceManager.buyResource would refuse it, so it is not offered
    com.zenvonia.clashofclans.ui.popup.InfoDialog dialog = get(com.zenvonia.clashofclans.ui.popup.InfoDialog.class);
    dialog.setActor(actor instanceof com.badlogic.gdx.scenes.scene2d.Actor ? (com.badlogic.gdx.scenes.scene2d.Actor) actor : null);
    dialog.setButtonAction(action);
    dialog.setUnitEffect(cost);
    dialog.setShortage(type, missing);
    open(com.zenvonia.clashofclans.ui.popup.InfoDialog.class);
  }
  public void showNotice(CharSequence text) { showMessage(text); }
  public void sendClanMessage(CharSequence text) { showMessage(text); }
  /** The army as shown: the popup on top re-reads it. */
  public VillageController getArmyView() { return this; }
  public void refresh() { updatePanel(); }
  public void addText(CharSequence text) { showMessage(text); }
  /** A donation reached its limit: its dialog closes. */
  public void onLimitReached(AbstractPopup dialog) { onRemoveItem(dialog); }
  // The clan chat's forms: the donation dialog follows the request it donates to, and closes when it is filled.
  public TrainingDialog getDonatePanel() { return get(TrainingDialog.class); }
  public void closePanel(AbstractPopup panel) { onRemoveItem(panel); }
  public void updateRequestItem(com.zenvonia.clashofclans.army.ui.ChatMessageItem item) { if (getDonatePanel().getItem() == item) getDonatePanel().onLoad(); }
  public void removeRequestItem(com.zenvonia.clashofclans.army.ui.ChatMessageItem item) { if (getDonatePanel().getItem() == item) closePanel(getDonatePanel()); }
  /** The popup of that class if it was made, without making it. */
  @SuppressWarnings("unchecked")
  public <T extends AbstractPopup> T existing(Class<T> type) { return (T) popups.get(type); }
}
