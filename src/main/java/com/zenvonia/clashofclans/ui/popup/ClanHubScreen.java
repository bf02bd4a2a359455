/*
 * Drives the clan popup. It picks one of four tab layouts from whether clan data is loaded and
 * from the player's join state, swaps content panels inside that layout, and turns button presses
 * into server requests through DialogManager. Server answers come back through public handlers
 * such as setSearchResults, updateJoinList, handleClanSelect and handleClanDeselect; some of these
 * match a request id stored on a panel before they draw data and stop that panel's spinner pair.
 * The shared state is currentTab, rosterMode, secondaryActive and selectedClanId: onLoad resets
 * the tab and the edit mode, setCurrentTab applies a tab only when it changes, and the create and
 * edit helpers branch on secondaryActive.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.f.a.a.a_2;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ClanBadgeWidget;
import com.zenvonia.clashofclans.army.ui.ClanCreatePanel;
import com.zenvonia.clashofclans.army.ui.ClanEntryButton;
import com.zenvonia.clashofclans.army.ui.ClanEditPanel;
import com.zenvonia.clashofclans.army.ui.ClanInfoPanel;
import com.zenvonia.clashofclans.army.ui.ClanJoinPanel;
import com.zenvonia.clashofclans.army.ui.ClanSelectPanel;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.DualGroupPanel;
import com.zenvonia.clashofclans.army.ui.MemberListView;
import com.zenvonia.clashofclans.army.ui.MenuSection;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.ScrollListPanel;
import com.zenvonia.clashofclans.army.ui.SectionTab;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.VisitCard;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.PlatformBridge;
import com.zenvonia.clashofclans.clan.ClanJoinState;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.config.Counter;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.RequestFactory;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.ClanEntryInfo;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

public class ClanHubScreen extends AbstractPopup {
   private SectionTab createTab;
   private TextLabel searchButton;
   private TextLabel myClanButton;
   private TextLabel joinButton;
   private TextLabel createButton;
   private ScrollListPanel searchPanel;
   private MemberListView joinPanel;
   private ClanCreatePanel createPanel;
   private ClanEditPanel secondaryPanel;
   private ClanInfoPanel clanRosterPanel;
   private TextLabel[] joinButtons;
   private TextLabel[] myClanButtons;
   private ClanJoinPanel memberListPanel;
   private ClanSelectPanel chatPanel;
   /**
    * Four spinner pairs: roster for the player's own clan, member for another clan, join for the
    * join list and search for search results. Each request path starts and stops only its own
    * pair.
    */
   private ImageActor rosterArrowBg;
   private ImageActor rosterArrowFg;
   private ImageActor memberArrowBg;
   private ImageActor memberArrowFg;
   private ImageActor joinArrowBg;
   private ImageActor joinArrowFg;
   private ImageActor searchArrowBg;
   private ImageActor searchArrowFg;
   private DualGroupPanel backButton;
   /**
    * Each tab array lines up index by index with a label array: unlockTabs with unlockTabButtons,
    * notJoinTabs with joinButtons, joinedTabs with myClanButtons. The apply*State loops rely on
    * equal lengths and matching order.
    */
   private SectionTab[] unlockTabs;
   private SectionTab[] notJoinTabs;
   private SectionTab[] joinedTabs;
   private TextLabel[] unlockTabButtons;
   private ClickableWidget headerBar;
   private ModelActor closeButton;
   private SectionTab searchTab;
   private SectionTab myClanTab;
   private SectionTab joinTab;
   /**
    * Null means no tab has been applied yet. onLoad sets it back to null so that the next
    * setCurrentTab takes effect even for the same tab.
    */
   private MenuSection currentTab = null;
   /**
    * True while clanRosterPanel is the source of member rows, set by applyJoinState for MY_CLAN
    * and by handleClanSelect; false after another clan's answer. VISIT, member actions and member
    * rows pick their panel by it.
    */
   private boolean rosterMode = false;
   /**
    * Set only through setClanDataLoaded; when true it outranks the join state in both onLoad and
    * setCurrentTab.
    */
   private boolean clanDataLoaded = false;
   /**
    * True from CLAN_EDIT until the next onLoad. While true, the badge picker, description, clan
    * type, level and createClan all work on secondaryPanel instead of createPanel.
    */
   private boolean secondaryActive = false;
   /**
    * The clan shown by showMyClanView. It stays 0 until setSelectedClanId is called; a value equal
    * to the player's clan id means the own-clan panel.
    */
   private long selectedClanId = 0L;

   /**
    * initComponents runs before the sizing calls and before the listener is set, so every widget
    * and panel exists before a press can arrive. The second pair, 400 by 240, is half of 800 by
    * 480.
    */
   public ClanHubScreen(ClashGame game, AssetCache atlas) {
      super(game, atlas);
      this.initComponents();
      this.c(800.0F, 480.0F);
      this.e(400.0F, 240.0F);
      this.a(new PopupButtonListener(this, this::onButton));
      // Only a game that is a PlatformBridge binds its native inputs to this popup; on other
      // platforms the typed text is read from the panels.
      if (game instanceof PlatformBridge) ((PlatformBridge) game).getNativeInputs().bind(this);
   }

   /** The hub's tabs and buttons. On Android the typed texts come back through the native inputs. */
   public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
      // Widget types are tested before the action switch, so a tab, badge, clan entry or member
      // row never reaches the switch, even if it also carries an action name.
      if (button instanceof SectionTab) {
         this.setCurrentTab(((SectionTab) button).getSection());
         return;
      }
      if (button instanceof ClanBadgeWidget) { // a badge for the clan being made or edited
         this.chatPanel.setSelected(((ClanBadgeWidget) button).getBadgeType());
         this.chatPanel.moveCursor();
         return;
      }
      if (button instanceof ClanEntryButton) { // a clan in a list: its details, to join
         this.onRosterChanged(((ClanEntryButton) button).getTargetId(), ((ClanEntryButton) button).getOwner());
         return;
      }
      if (button instanceof VisitCard) { // a member: the actions the player may take on them
         VisitCard row = (VisitCard) button;
         this.sendChatMessage(row.getTitle(), row.i(), row.j(), row.getStamp(), row);
         return;
      }
      // actionOf yields a string that is compared case by case; an action name with no case does
      // nothing.
      switch (PopupButtonListener.actionOf(button)) {
         case "DIALOG_CLOSE": this.game.getScreenManager().getVillageController().onRemoveItem(this); break;
         // On Android the press goes to the game object. Elsewhere the name and description are
         // read from createPanel and createClan runs at once.
         case "CLAN_CREATE_COST":
            if (ClashGame.isAndroid()) this.game.requestClanInfo();
            else this.createClan(this.getCreateName(), this.getActivePanelText());
            break;
         case "CLAN_SEARCH":
            if (ClashGame.isAndroid()) this.game.requestRestart();
            else this.searchClans(this.getSearchText());
            break;
         // The clan id comes from memberListPanel, the panel that shows a clan other than the
         // player's.
         case "CLAN_JOIN": this.sendClanRequest(211, ClanData.newBuilder().setClanId(this.memberListPanel.getClanId())); break;
         // Leaving goes through ClanConfirmDialog, which is given CLAN_LEAVE and the player's clan
         // id before it opens; this popup sends nothing here.
         case "CLAN_LEAVE": {
            ClanConfirmDialog confirm = this.game.getScreenManager().getVillageController().get(ClanConfirmDialog.class);
            confirm.setDialogType(ButtonAction2.CLAN_LEAVE);
            confirm.setClanId(this.game.getClanId());
            this.game.getScreenManager().getVillageController().open(ClanConfirmDialog.class);
            break;
         }
         // The back button's primary group is passed as the old panel and its secondary group as
         // the new one. onMembersChanged then asks for the player's clan again if its roster is
         // now shown.
         case "DIALOG_BACK": this.swapPanels(this.backButton.getPrimaryGroup(), this.backButton.getSecondaryGroup()); this.onMembersChanged(); break;
         case "CLAN_BROWSE": this.showActivePanel(); break;
         case "CLAN_SELECT": this.switchToPrimary(); break;
         case "CLAN_EDIT": this.switchToSecondary(); break;
         case "CLAN_EDIT_SAVE":
            if (ClashGame.isAndroid()) this.game.requestClanInfo();
            else this.createClan(null, this.getActivePanelText());
            break;
         case "SEND_MAIL": {
            ClanRequestDialog mail = this.game.getScreenManager().getVillageController().get(ClanRequestDialog.class);
            mail.setSelectedOption(ButtonAction2.SEND_MAIL);
            this.game.getScreenManager().getVillageController().open(ClanRequestDialog.class);
            break;
         }
         case "CLAN_TYPE_NEXT": this.applyActiveNext(); break;
         case "CLAN_TYPE_PREV": this.applyActivePrev(); break;
         // The names cross over: MIN_TROOPS_TO_JOIN_NEXT calls applyActiveDown, which steps
         // nextLevel, and PREV calls applyActiveUp, which steps previousLevel.
         case "MIN_TROOPS_TO_JOIN_NEXT": this.applyActiveDown(); break;
         case "MIN_TROOPS_TO_JOIN_PREV": this.applyActiveUp(); break;
         case "VISIT": // the member's village, from the server
            this.visitMember((this.rosterMode ? this.clanRosterPanel : this.memberListPanel).getActiveMember());
            break;
         // These four strings must match ButtonAction2 constant names, because valueOf throws
         // IllegalArgumentException on any other name.
         case "TITLE_UP_TO_ELDER": case "TITLE_UP_TO_LEADER": case "TITLE_DOWN_TO_MEMBER": case "KICK_OFF":
            this.onMemberAction(ButtonAction2.valueOf(PopupButtonListener.actionOf(button)));
            break;
         default: break;
      }
   }

   /**
    * A null member sends nothing. Otherwise command 115 carries a PlayerInfo whose user id is the
    * row's stamp.
    */
   private void visitMember(VisitCard member) {
      if (member != null) DialogManager.getInstance().send(115, 1, com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(member.getStamp()).build().toByteArray());
   }

   /** A promotion or demotion is confirmed, a kick takes a message, before the server is asked. */
   private void onMemberAction(ButtonAction2 action) {
      // Needs an active member on the panel that rosterMode selects; that member's stamp is the id
      // passed on.
      VisitCard member = (this.rosterMode ? this.clanRosterPanel : this.memberListPanel).getActiveMember();
      VillageController dialogs = this.game.getScreenManager().getVillageController();
      // A kick opens ClanRequestDialog with the target id only, while promotions and demotions
      // open ClanConfirmDialog with both the name and the id.
      if (action == ButtonAction2.KICK_OFF) {
         ClanRequestDialog kick = dialogs.get(ClanRequestDialog.class);
         kick.setSelectedOption(action);
         kick.setTargetId(member.getStamp());
         dialogs.open(ClanRequestDialog.class);
         return;
      }
      ClanConfirmDialog confirm = dialogs.get(ClanConfirmDialog.class);
      confirm.setDialogType(action);
      confirm.setTargetName(new com.badlogic.gdx.utils.ap(member.getTitle()));
      confirm.setTargetId(member.getStamp());
      dialogs.open(ClanConfirmDialog.class);
   }

   /** A valid name and the creation cost paid: the server makes the clan, with the player as its leader (or, from the editor, keeps its new description and badge). */
   public void createClan(String name, String description) {
      // The edit save sends command 237 with the player's clan id. It skips the name checks and
      // the cost, since no name goes into this message.
      if (this.secondaryActive) { // the clan's editor: its description and badge go to the server
         this.sendClanRequest(237, ClanData.newBuilder().setClanId(this.game.getClanId()).setDescription(description).setBadgeId(this.getActiveClanType()));
         return;
      }
      // An invalid name stops here, before any resource is touched.
      if (!this.validateClanName(name)) return;
      Village village = this.game.getHomeVillage().getMainVillage();
      BattleInfo cost = village.getClanCreateCost();
      // The cost is taken locally before command 201 goes out. When spendResource returns false,
      // the shortage handler runs and no request is sent.
      if (!village.spendResource(cost.getResourceType(), cost.getAmount())) {
         this.game.getScreenManager().getVillageController().handleNotEnough();
         return;
      }
      this.sendClanRequest(201, ClanData.newBuilder().setName(name).setDescription(description).setBadgeId(this.getActiveClanType()));
   }

   public void searchClans(String text) {
      this.setSearchArrowsVisible(true); // the spinner until the answer
      this.startSearchArrows();
      this.stopSearchArrows();
      // The text is sent as given, with no check in this method, in the name field of command 221.
      this.sendClanRequest(221, ClanData.newBuilder().setName(text));
   }

   /**
    * Builds the message, serializes it and sends it with 1 as the second argument, the same value
    * visitMember uses. Clan-info and join-list reads go through sendRequest with a fresh id
    * instead.
    */
   private void sendClanRequest(int command, ClanData.Builder data) {
      DialogManager.getInstance().send(command, 1, data.build().toByteArray());
   }

   /**
    * Every widget and panel is made once here and kept for the life of the popup; onLoad and the
    * view methods reuse them, and reset handles the panels made here.
    */
   public void initComponents() {
      this.initHeader();
      this.initBackButton();
      this.initCloseButton();
      this.initClanTabs();
      this.initSearchPanel();
      this.initJoinPanel();
      this.initCreatePanel();
      this.initMyClanPanel();
      this.initChatPanel();
      this.initRosterPanel();
      this.initMemberListPanel();
      this.initArrows();
   }

   /**
    * Four identical pairs that differ only in the fields holding them, so one view's spinner can
    * be started or stopped without touching another's. All four pairs get the same numbers.
    */
   public void initArrows() {
      this.rosterArrowBg = new ImageActor(this.atlas.loadingCoreRegion);
      this.rosterArrowFg = new ImageActor(this.atlas.loadingRingRegion);
      this.rosterArrowBg.e(30.0F, 30.0F);
      this.rosterArrowFg.e(34.5F, 34.5F);
      this.rosterArrowBg.a(370.0F, 220.0F);
      this.rosterArrowFg.a(365.5F, 212.5F);
      this.memberArrowBg = new ImageActor(this.atlas.loadingCoreRegion);
      this.memberArrowFg = new ImageActor(this.atlas.loadingRingRegion);
      this.memberArrowBg.a(370.0F, 220.0F);
      this.memberArrowFg.a(365.5F, 212.5F);
      this.memberArrowBg.e(30.0F, 30.0F);
      this.memberArrowFg.e(34.5F, 34.5F);
      this.joinArrowBg = new ImageActor(this.atlas.loadingCoreRegion);
      this.joinArrowFg = new ImageActor(this.atlas.loadingRingRegion);
      this.joinArrowBg.a(370.0F, 220.0F);
      this.joinArrowFg.a(365.5F, 212.5F);
      this.joinArrowBg.e(30.0F, 30.0F);
      this.joinArrowFg.e(34.5F, 34.5F);
      this.searchArrowBg = new ImageActor(this.atlas.loadingCoreRegion);
      this.searchArrowFg = new ImageActor(this.atlas.loadingRingRegion);
      this.searchArrowBg.a(370.0F, 220.0F);
      this.searchArrowFg.a(365.5F, 212.5F);
      this.searchArrowBg.e(30.0F, 30.0F);
      this.searchArrowFg.e(34.5F, 34.5F);
   }

   public void initHeader() {
      // bounds is inherited and read here, after the superclass constructor has run.
      this.headerBar = new ClickableWidget(this.atlas.clanPopupBackground, this.bounds[0], this.bounds[1], this.bounds[2], this.bounds[3]);
      this.headerBar.c(800.0F, 480.0F);
      // These two calls on the popup repeat those in the constructor, with the same values.
      this.e(400.0F, 240.0F);
      this.c(800.0F, 480.0F);
   }

   public void initBackButton() {
      this.backButton = new DualGroupPanel();
      this.backButton.b(this);
      this.backButton.a(ButtonAction2.DIALOG_BACK);
      this.backButton.a(10.0F, 425.0F);
      // Without a back icon in the atlas, the button gets no image and none of the icon-based
      // sizes.
      if (this.atlas.backIconRegion != null) {
         ImageActor bg = new ImageActor(this.atlas.backIconRegion);
         float w = this.atlas.backIconRegion.r();
         float h = this.atlas.backIconRegion.s();
         this.backButton.e(0.5F * w, 0.5F * h);
         this.backButton.c(w, h);
         this.backButton.b(bg);
         bg.a(n.disabled);
      }

   }

   public void initCloseButton() {
      this.closeButton = new ModelActor();
      this.closeButton.b(this);
      this.closeButton.a(ButtonAction2.DIALOG_CLOSE);
      this.closeButton.a(730.0F, 410.0F);
      if (this.atlas.closeIconRegion != null) {
         ImageActor bg = new ImageActor(this.atlas.closeIconRegion);
         float w = this.atlas.closeIconRegion.r();
         float h = this.atlas.closeIconRegion.s();
         // 15px padding around the icon enlarges the touch area
         this.closeButton.e(0.5F * w + 15.0F, 0.5F * h + 15.0F);
         // Worked example: a 40 by 40 icon gives 35, 35 and then 70, 70, with the image at 15, 15.
         this.closeButton.c(w + 30.0F, h + 30.0F);
         this.closeButton.b(bg);
         bg.a(15.0F, 15.0F);
         bg.a(n.disabled);
      }

   }

   public void initClanTabs() {
      // All four tabs start at the same place and share the two regions. Each view later passes
      // 80, 260 or 440 to the tabs and labels it shows, 180 apart.
      this.searchTab = WidgetFactory.createBackgroundToggle(this.atlas.tabNormalRegion, this.atlas.tabSelectedRegion, 80.0F, 414.0F, MenuSection.SEARCH_CLAN);
      this.myClanTab = WidgetFactory.createBackgroundToggle(this.atlas.tabNormalRegion, this.atlas.tabSelectedRegion, 80.0F, 414.0F, MenuSection.MY_CLAN);
      this.joinTab = WidgetFactory.createBackgroundToggle(this.atlas.tabNormalRegion, this.atlas.tabSelectedRegion, 80.0F, 414.0F, MenuSection.JOIN_CLAN);
      this.createTab = WidgetFactory.createBackgroundToggle(this.atlas.tabNormalRegion, this.atlas.tabSelectedRegion, 80.0F, 414.0F, MenuSection.CREATE_CLAN);
      this.searchButton = WidgetFactory.createTextButton(LocalizedStrings.searchClanTab, AssetCache.primaryFont, 0.0F, 418.0F, 178.0F, 50.0F, 0.5555556F, 0.6111111F);
      this.searchButton.b(1);
      this.searchButton.a(n.disabled);
      this.myClanButton = WidgetFactory.createTextButton(LocalizedStrings.myClanTab, AssetCache.primaryFont, 0.0F, 418.0F, 178.0F, 50.0F, 0.5555556F, 0.6111111F);
      this.myClanButton.b(1);
      this.myClanButton.a(n.disabled);
      this.joinButton = WidgetFactory.createTextButton(LocalizedStrings.joinClanTab, AssetCache.primaryFont, 0.0F, 418.0F, 178.0F, 50.0F, 0.5555556F, 0.6111111F);
      this.joinButton.b(1);
      this.joinButton.a(n.disabled);
      this.createButton = WidgetFactory.createTextButton(LocalizedStrings.createClanTab, AssetCache.primaryFont, 0.0F, 418.0F, 178.0F, 50.0F, 0.5555556F, 0.6111111F);
      this.createButton.b(1);
      this.createButton.a(n.disabled);
      // searchTab is in all three sets, each time with searchButton at the same index in the
      // matching label array.
      this.unlockTabs = new SectionTab[]{this.searchTab};
      this.notJoinTabs = new SectionTab[]{this.joinTab, this.createTab, this.searchTab};
      this.joinedTabs = new SectionTab[]{this.myClanTab, this.searchTab};
      this.unlockTabButtons = new TextLabel[]{this.searchButton};
      this.joinButtons = new TextLabel[]{this.joinButton, this.createButton, this.searchButton};
      this.myClanButtons = new TextLabel[]{this.myClanButton, this.searchButton};
   }

   public void initSearchPanel() {
      this.searchPanel = new ScrollListPanel(this.game, this.atlas);
   }

   public void initJoinPanel() {
      this.joinPanel = new MemberListView(this.game, this.atlas);
   }

   public void initCreatePanel() {
      this.createPanel = new ClanCreatePanel(this.game, this.atlas, this);
   }

   public void initMyClanPanel() {
      this.secondaryPanel = new ClanEditPanel(this.game, this.atlas, this);
   }

   public void initChatPanel() {
      // chatPanel is the ClanSelectPanel that badge presses update, and it takes only the atlas.
      this.chatPanel = new ClanSelectPanel(this.atlas);
   }

   public void initRosterPanel() {
      this.clanRosterPanel = new ClanInfoPanel(this.game, this.atlas);
   }

   public void initMemberListPanel() {
      this.memberListPanel = new ClanJoinPanel(this.game, this.atlas);
   }

   @Override
   public void update(float delta) {
   }

   @Override
   public void onLoad() {
      super.onLoad();
      this.x(); // each view adds what it shows
      // These are reset before a view is picked, so the view's own setCurrentTab call is never
      // skipped as a repeat and a new load starts in create mode rather than edit mode.
      this.currentTab = null;
      this.secondaryActive = false;
      this.backButton.a(false);
      // Every spinner part goes through both the visibility call and the eight-part c pass before
      // any view starts its own pair.
      this.setAllArrowsVisible(false);
      this.hideAllArrows();
      ClanJoinState joinState = this.game.getClanJoinState();
      // On Android the three native inputs are emptied; elsewhere the panels' own text fields are
      // cleared.
      if (ClashGame.isAndroid()) {
         this.game.setSearchInput("");
         this.game.setNameInput("");
         this.game.setDescriptionInput("");
      } else {
         this.searchPanel.clearMessage();
         this.createPanel.clearName();
         this.createPanel.clearDescription();
      }

      // clanDataLoaded wins over the join state. UNLOCK gets search only, NOT_JOIN gets the join,
      // create and search tabs, and JOIN gets the player's clan and search. A state that matches
      // none of these shows no view.
      if (this.clanDataLoaded) {
         this.showMyClanView();
      } else if (joinState == ClanJoinState.UNLOCK) {
         this.showSearchView();
      } else if (joinState == ClanJoinState.NOT_JOIN) {
         this.showJoinView();
      } else if (joinState == ClanJoinState.JOIN) {
         this.showCreateView();
      }

   }

   public void showMyClanView() {
      this.b(this.headerBar);
      this.b(this.backButton);
      this.b(this.closeButton);
      this.b(this.myClanTab);
      this.b(this.myClanButton);
      boolean isSelf = false;
      // A selectedClanId equal to the player's clan id shows clanRosterPanel with the player's
      // clan. Any other value, including the default 0, shows memberListPanel for that clan and
      // relabels the tab with clanInfoTab.
      if (this.selectedClanId == this.game.getClanId()) {
         isSelf = true;
      }

      if (!isSelf) {
         this.myClanButton.a(LocalizedStrings.clanInfoTab);
         this.myClanTab.e(80.0F);
         this.myClanButton.e(80.0F);
         this.b(this.memberListPanel);
         this.requestClanInfo(this.memberListPanel, this.selectedClanId);
      } else {
         this.myClanButton.a(LocalizedStrings.myClanTab);
         this.myClanTab.e(80.0F);
         this.myClanButton.e(80.0F);
         this.b(this.clanRosterPanel);
         this.requestClanInfo(this.clanRosterPanel, this.game.getClanId());
      }

      // With clanDataLoaded set, setCurrentTab only marks myClanTab as chosen and runs prepareTab,
      // so the panel chosen above stays as it is.
      this.setCurrentTab(MenuSection.MY_CLAN);
      // The spinner pair started here matches the panel whose request was just sent.
      if (!isSelf) {
         this.memberArrowBg.a(true);
         this.memberArrowFg.a(true);
         this.startArrowSpin(this.memberArrowBg, this.memberArrowFg);
         this.hideArrows(this.memberArrowBg, this.memberArrowFg);
      } else {
         this.rosterArrowBg.a(true);
         this.rosterArrowFg.a(true);
         this.startArrowSpin(this.rosterArrowBg, this.rosterArrowFg);
         this.hideArrows(this.rosterArrowBg, this.rosterArrowFg);
      }

   }

   public void showSearchView() {
      // Unlike the other views, this one calls x itself, and it starts no spinner because no
      // request goes out.
      this.x();
      this.b(this.headerBar);
      this.b(this.backButton);
      this.b(this.closeButton);
      this.b(this.searchTab);
      this.b(this.searchPanel);
      this.b(this.searchButton);
      // The label takes the tab's i value so that the two line up.
      this.searchButton.e(this.searchTab.i());
      this.resetSearchPanel();
      this.setCurrentTab(MenuSection.SEARCH_CLAN);
   }

   public void showJoinView() {
      this.b(this.headerBar);
      this.b(this.backButton);
      this.b(this.closeButton);
      this.b(this.joinTab);
      this.b(this.createTab);
      this.b(this.searchTab);
      this.b(this.joinButton);
      this.b(this.createButton);
      this.b(this.searchButton);
      this.joinTab.e(80.0F);
      this.joinButton.e(80.0F);
      this.createTab.e(260.0F);
      this.createButton.e(260.0F);
      this.searchTab.e(440.0F);
      this.searchButton.e(440.0F);
      // The create form and the search panel are reset and a fresh join-list request is sent
      // before the tab is applied; the join spinner pair starts after that.
      this.resetCreatePanelState();
      this.resetSearchPanel();
      this.requestJoinList();
      this.setCurrentTab(MenuSection.JOIN_CLAN);
      this.joinArrowBg.a(true);
      this.joinArrowFg.a(true);
      this.startArrowSpin(this.joinArrowBg, this.joinArrowFg);
      this.hideArrows(this.joinArrowBg, this.joinArrowFg);
   }

   /**
    * Shown for the JOIN state: the my-clan tab at 80 and search at 260. The player's clan info is
    * requested before setCurrentTab, whose MY_CLAN branch puts clanRosterPanel in place.
    */
   public void showCreateView() {
      this.b(this.headerBar);
      this.b(this.backButton);
      this.b(this.closeButton);
      this.b(this.myClanTab);
      this.b(this.myClanButton);
      this.b(this.searchTab);
      this.b(this.searchButton);
      this.myClanButton.a(LocalizedStrings.myClanTab);
      this.myClanTab.e(80.0F);
      this.myClanButton.e(80.0F);
      this.searchTab.e(260.0F);
      this.searchButton.e(260.0F);
      this.resetSearchPanel();
      this.requestClanInfo(this.clanRosterPanel, this.game.getClanId());
      this.setCurrentTab(MenuSection.MY_CLAN);
      this.rosterArrowBg.a(true);
      this.rosterArrowFg.a(true);
      this.startArrowSpin(this.rosterArrowBg, this.rosterArrowFg);
      this.hideArrows(this.rosterArrowBg, this.rosterArrowFg);
   }

   /**
    * A repeat of the current tab does nothing, so a second press on the chosen tab sends nothing
    * and keeps its panel. Otherwise the same priority as onLoad decides how tabs are marked, then
    * prepareTab sets the native inputs, and the tab is stored last.
    */
   public void setCurrentTab(MenuSection tab) {
      if (this.currentTab != tab) {
         this.hideAllArrows();
         ClanJoinState joinState = this.game.getClanJoinState();
         if (this.clanDataLoaded) {
            this.updateMyClanTab();
         } else if (joinState == ClanJoinState.UNLOCK) {
            this.applyUnlockState(tab);
         } else if (joinState == ClanJoinState.NOT_JOIN) {
            this.applyNotJoinState(tab);
         } else if (joinState == ClanJoinState.JOIN) {
            this.applyJoinState(tab);
         }

         this.prepareTab(tab);
         this.currentTab = tab;
      }

   }

   /**
    * Sets which native inputs exist for the tab through the helpers below, whose names differ from
    * what they call. SEARCH_CLAN shows only the search input, CREATE_CLAN hides search and shows
    * name and description, and MY_CLAN and JOIN_CLAN hide all three.
    */
   public void prepareTab(MenuSection tab) {
      if (tab == MenuSection.SEARCH_CLAN) {
         this.closePanels();
         this.closeSidePanel();
         this.openSearchPanel();
      }

      if (tab == MenuSection.CREATE_CLAN) {
         this.openMyClanPanel();
         this.openCreatePanel();
         this.openJoinPanel();
      }

      if (tab == MenuSection.MY_CLAN) {
         this.closePanels();
         this.closeSidePanel();
         this.openMyClanPanel();
      }

      if (tab == MenuSection.JOIN_CLAN) {
         this.closePanels();
         this.closeSidePanel();
         this.openMyClanPanel();
      }

   }

   /**
    * Used while clanDataLoaded is set: only myClanTab is marked as chosen and its label is given
    * 421; the other tabs are left as they are.
    */
   public void updateMyClanTab() {
      this.myClanButton.f(421.0F);
      this.setTabSelected(this.myClanTab, true);
   }

   /**
    * Worked example: unlockTabs holds searchTab alone, so index 0 is searchTab. Its label gets 421
    * when the tab is SEARCH_CLAN and 418 otherwise.
    */
   public void applyUnlockState(MenuSection tab) {
      for(int i = 0; i < this.unlockTabs.length; ++i) {
         if (this.unlockTabs[i].getSection() == tab) {
            this.unlockTabButtons[i].f(421.0F);
            this.setTabSelected(this.unlockTabs[i], true);
         } else {
            this.unlockTabButtons[i].f(418.0F);
            this.setTabSelected(this.unlockTabs[i], false);
         }
      }

   }

   /**
    * Marks the tabs as applyUnlockState does, then passes six panels to c before the chosen tab's
    * panel gets onShow and b. A tab outside JOIN, CREATE and SEARCH gets only the marking.
    */
   public void applyNotJoinState(MenuSection tab) {
      for(int i = 0; i < this.notJoinTabs.length; ++i) {
         if (this.notJoinTabs[i].getSection() == tab) {
            this.joinButtons[i].f(421.0F);
            this.setTabSelected(this.notJoinTabs[i], true);
         } else {
            this.joinButtons[i].f(418.0F);
            this.setTabSelected(this.notJoinTabs[i], false);
         }
      }

      this.c(this.joinPanel);
      this.c(this.memberListPanel);
      this.c(this.createPanel);
      this.c(this.clanRosterPanel);
      this.c(this.searchPanel);
      this.c(this.chatPanel);
      // Only JOIN_CLAN and SEARCH_CLAN touch a spinner pair here; CREATE_CLAN waits on no answer.
      if (tab == MenuSection.JOIN_CLAN) {
         this.backButton.a(false);
         this.joinPanel.onShow();
         this.b(this.joinPanel);
         this.hideArrows(this.joinArrowBg, this.joinArrowFg);
      } else if (tab == MenuSection.CREATE_CLAN) {
         this.backButton.a(false);
         this.createPanel.onShow();
         this.b(this.createPanel);
      } else if (tab == MenuSection.SEARCH_CLAN) {
         this.backButton.a(false);
         this.searchPanel.onShow();
         this.b(this.searchPanel);
         this.hideArrows(this.searchArrowBg, this.searchArrowFg);
      }

   }

   /**
    * Same pattern for a player in a clan, this time with secondaryPanel among the panels passed to
    * c. MY_CLAN sets rosterMode and refreshes clanRosterPanel from the data it already holds,
    * without sending a new request.
    */
   public void applyJoinState(MenuSection tab) {
      for(int i = 0; i < this.joinedTabs.length; ++i) {
         if (this.joinedTabs[i].getSection() == tab) {
            this.myClanButtons[i].f(421.0F);
            this.setTabSelected(this.joinedTabs[i], true);
         } else {
            this.myClanButtons[i].f(418.0F);
            this.setTabSelected(this.joinedTabs[i], false);
         }
      }

      this.c(this.joinPanel);
      this.c(this.memberListPanel);
      this.c(this.createPanel);
      this.c(this.clanRosterPanel);
      this.c(this.searchPanel);
      this.c(this.secondaryPanel);
      this.c(this.chatPanel);
      this.backButton.a(false);
      if (tab == MenuSection.MY_CLAN) {
         this.rosterMode = true;
         this.clanRosterPanel.refreshView();
         this.hideArrows(this.rosterArrowBg, this.rosterArrowFg);
         this.b(this.clanRosterPanel);
      } else if (tab == MenuSection.SEARCH_CLAN) {
         this.searchPanel.onShow();
         this.b(this.searchPanel);
         this.hideArrows(this.searchArrowBg, this.searchArrowFg);
      }

   }

   /**
    * Looks up the two background entries by name. The chosen state gives the select entry true and
    * the normal entry false, and the reverse otherwise. A null tab, or an entry that is not an
    * ImageActor, leaves the tab untouched.
    */
   public void setTabSelected(SectionTab tab, boolean selected) {
      if (tab != null) {
         b_2 bgNormal = tab.b("backgroundNormalName");
         b_2 bgSelect = tab.b("backgroundSelectName");
         if (bgNormal instanceof ImageActor && bgSelect instanceof ImageActor) {
            ImageActor normal = (ImageActor)bgNormal;
            ImageActor select = (ImageActor)bgSelect;
            if (selected) {
               normal.a(false);
               select.a(true);
            } else {
               normal.a(true);
               select.a(false);
            }
         }

      }
   }

   @Override
   public void close() {
      // All three native inputs are hidden after the superclass close. The controller's slot
      // offset is then set with false, true, the reverse of the true, false that validateClanName
      // sets.
      super.close();
      this.openMyClanPanel();
      this.closePanels();
      this.closeSidePanel();
      this.game.getScreenManager().getVillageController().setSlotOffset(false, true);
   }

   /**
    * These six helpers only forward to the game's native input calls, and their names do not match
    * the input each one touches, so check the body before reusing one.
    */
   public void openSearchPanel() {
      this.game.showSearchInput();
   }

   public void openCreatePanel() {
      this.game.showNameInput();
   }

   public void openJoinPanel() {
      this.game.showDescriptionInput();
   }

   public void openMyClanPanel() {
      this.game.hideSearchInput();
   }

   public void closePanels() {
      this.game.hideNameInput();
   }

   public void closeSidePanel() {
      this.game.hideDescriptionInput();
   }

   /**
    * Opens the badge picker over the active form. The form goes to c and onHide, the picker is
    * seeded with the form's clan type and its selection is cleared, the inputs are hidden, and the
    * back button is given the picker and the form it replaced.
    */
   public void showActivePanel() {
      if (this.secondaryActive) {
         this.c(this.secondaryPanel);
         this.secondaryPanel.onHide();
         this.b(this.chatPanel);
         this.chatPanel.setFlag(this.secondaryPanel.getClanType());
         this.resetChatPanel();
         this.closeSidePanel();
         this.backButton.a(this.chatPanel);
         this.backButton.a(true);
         this.backButton.b(this.secondaryPanel);
      } else {
         this.c(this.createPanel);
         this.createPanel.onHide();
         this.b(this.chatPanel);
         this.chatPanel.setFlag(this.createPanel.getClanType());
         this.resetChatPanel();
         this.closePanels();
         this.closeSidePanel();
         this.backButton.a(this.chatPanel);
         this.backButton.a(true);
         this.backButton.b(this.createPanel);
      }

   }

   /**
    * Opens the editor in place of clanRosterPanel, filled from that panel. It also sets
    * secondaryActive, so later saves, badge picks and type steps act on the editor.
    */
   public void switchToSecondary() {
      this.secondaryActive = true;
      this.c(this.clanRosterPanel);
      this.clanRosterPanel.onHide();
      this.b(this.secondaryPanel);
      this.secondaryPanel.loadFrom(this.clanRosterPanel);
      this.backButton.a(this.secondaryPanel);
      this.backButton.a(true);
      this.backButton.b(this.clanRosterPanel);
      this.openJoinPanel();
   }

   /**
    * The reverse of showActivePanel: the picker's flag is copied back into the active form, the
    * form is refreshed and its inputs return (description alone when editing, name and description
    * when creating). The back button is given clanRosterPanel in both branches.
    */
   public void switchToPrimary() {
      if (this.secondaryActive) {
         this.c(this.chatPanel);
         this.chatPanel.onHide();
         this.b(this.secondaryPanel);
         this.secondaryPanel.setClanType(this.chatPanel.getFlag());
         this.refreshSecondaryPanelState();
         this.openJoinPanel();
         this.backButton.a(this.secondaryPanel);
         this.backButton.a(true);
         this.backButton.b(this.clanRosterPanel);
      } else {
         this.c(this.chatPanel);
         this.chatPanel.onHide();
         this.b(this.createPanel);
         this.createPanel.setClanType(this.chatPanel.getFlag());
         this.refreshCreatePanelState();
         this.openCreatePanel();
         this.openJoinPanel();
         this.backButton.a(this.createPanel);
         this.backButton.a(false);
         this.backButton.b(this.clanRosterPanel);
      }

   }

   /**
    * Passes the old panel to c and the new panel to b, then restores native inputs by panel type.
    * An incoming ScrollListPanel brings back search. An outgoing picker brings back the inputs of
    * the form under it and, when editing, re-arms the back button toward clanRosterPanel. An
    * outgoing editor hides the description input.
    */
   public void swapPanels(com.zenvonia.engine.ui.UiGroup oldPanel, com.zenvonia.engine.ui.UiGroup newPanel) {
      this.c(oldPanel);
      this.b(newPanel);
      this.backButton.a(false);
      if (newPanel instanceof ScrollListPanel) {
         this.openSearchPanel();
      }

      if (oldPanel instanceof ClanSelectPanel) {
         if (this.secondaryActive) {
            this.backButton.a(this.secondaryPanel);
            this.backButton.a(true);
            this.backButton.b(this.clanRosterPanel);
            this.openJoinPanel();
         } else {
            this.openCreatePanel();
            this.openJoinPanel();
         }
      }

      if (oldPanel instanceof ClanEditPanel) {
         this.closeSidePanel();
      }

   }

   /**
    * The text goes to searchPanel's title, not to the message that getSearchText reads.
    */
   public void setSearchText(String text) {
      this.searchPanel.setTitle(text);
   }

   /**
    * Sets the picker's flag directly, as showActivePanel does from a form's clan type.
    */
   public void setUnitState(Flag data) {
      this.chatPanel.setFlag(data);
   }

   public void resetCreatePanelState() {
      this.createPanel.reset();
   }

   public void refreshCreatePanelState() {
      this.createPanel.refresh();
   }

   public void refreshSecondaryPanelState() {
      this.secondaryPanel.refresh();
   }

   public void resetSearchPanel() {
      this.searchPanel.reset();
   }

   /**
    * Each call takes a fresh Counter value and stores it on the panel after clearing the panel's
    * clan. Example: if two requests for one panel get 12 and then 13, the panel holds 13, and a
    * late answer tagged 12 matches nothing in handleClanSelect.
    */
   public void requestClanInfo(ClanInfoPanel panel, long clanId) {
      int requestId = Counter.next();
      panel.bindClan((ClanData)null);
      panel.setSelectedIndex(requestId);
      DialogManager.getInstance().sendRequest(223, requestId, RequestFactory.buildClanInfoRequest(clanId));
   }

   /** A member joined, a rank changed, one was put out or the clan's page is back from its editor: the player's clan, while shown, is asked for again. */
   public void onMembersChanged() {
      // Nothing is sent unless clanRosterPanel's parent is this popup and the game reports the
      // player in a clan.
      if (this.clanRosterPanel.getParent() == this && this.game.isInClan()) this.requestClanInfo(this.clanRosterPanel, this.game.getClanId());
   }

   /**
    * Same pattern for the join list, with the id kept as joinPanel's row count for updateJoinList
    * to compare against.
    */
   public void requestJoinList() {
      int requestId = Counter.next();
      this.joinPanel.resetMembers((List)null);
      this.joinPanel.setRowCount(requestId);
      DialogManager.getInstance().sendRequest(225, requestId, RequestFactory.buildJoinListRequest());
   }

   public void resetChatPanel() {
      this.chatPanel.resetSelection();
   }

   public String getSearchText() {
      return this.searchPanel.getMessage();
   }

   public void clearSearchPanel() {
      this.searchPanel.clearMessage();
   }

   public String getCreateName() {
      return this.createPanel.getNameText();
   }

   /**
    * The getActive* and applyActive* methods read or step the editor while secondaryActive is set,
    * and the create form otherwise.
    */
   public String getActivePanelText() {
      return this.secondaryActive ? this.secondaryPanel.getDescriptionText() : this.createPanel.getDescriptionText();
   }

   public int getActiveValue() {
      return this.secondaryActive ? this.secondaryPanel.getClanTypeIndex() : this.createPanel.getClanTypeIndex();
   }

   public int getActiveLimit() {
      return this.secondaryActive ? this.secondaryPanel.getLevelValue() : this.createPanel.getLevelValue();
   }

   public void applyActiveNext() {
      if (this.secondaryActive) {
         this.secondaryPanel.nextClanType();
      } else {
         this.createPanel.nextClanType();
      }

   }

   public void applyActivePrev() {
      if (this.secondaryActive) {
         this.secondaryPanel.previousClanType();
      } else {
         this.createPanel.previousClanType();
      }

   }

   public void applyActiveUp() {
      if (this.secondaryActive) {
         this.secondaryPanel.previousLevel();
      } else {
         this.createPanel.previousLevel();
      }

   }

   public void applyActiveDown() {
      if (this.secondaryActive) {
         this.secondaryPanel.nextLevel();
      } else {
         this.createPanel.nextLevel();
      }

   }

   /**
    * The badge id sent with commands 201 and 237 is the flag index that AssetCache gives for the
    * active form's clan type.
    */
   public int getActiveClanType() {
      return this.secondaryActive ? AssetCache.getFlagIndex(this.secondaryPanel.getClanType()) : AssetCache.getFlagIndex(this.createPanel.getClanType());
   }

   /**
    * The controller's slot offset is set to true, false before any check, whether the name is
    * valid or not. The checks run in order and only the first failure's message is shown, so a
    * null name reports empty, never too short.
    */
   public boolean validateClanName(String name) {
      boolean valid = false;
      VillageController controller = this.game.getScreenManager().getVillageController();
      controller.setSlotOffset(true, false);
      if (TextTemplates.isNullOrEmpty(name)) {
         controller.showMessage(LocalizedStrings.clanNameEmpty);
      } else if (TextTemplates.isShorterThan(name, 3)) {
         controller.showMessage(LocalizedStrings.clanNameTooShort);
      } else if (!TextTemplates.containsNonSpace(name)) {
         controller.showMessage(LocalizedStrings.clanNameBlank);
      } else {
         valid = true;
      }

      return valid;
   }

   /**
    * panel is the list the clicked entry came from, and it goes to c. For the player's own clan,
    * clanRosterPanel is refreshed from the data it holds with no request; for any other clan,
    * memberListPanel is cleared and asked for with a new id.
    */
   public void onRosterChanged(long clanId, com.badlogic.gdx.scenes.scene2d.Group panel) {
      this.c(panel);
      if (clanId == this.game.getClanId()) {
         this.b(this.clanRosterPanel);
         this.clanRosterPanel.refreshView();
         this.backButton.a(this.clanRosterPanel);
         this.startArrowSpin(this.rosterArrowBg, this.rosterArrowFg);
         // The roster pair goes to hideArrows only when clanRosterPanel.h() is false.
         if (!this.clanRosterPanel.h()) {
            this.hideArrows(this.rosterArrowBg, this.rosterArrowFg);
         }
      } else {
         this.b(this.memberListPanel);
         this.requestClanInfo(this.memberListPanel, clanId);
         this.backButton.a(this.memberListPanel);
         this.memberArrowBg.a(true);
         this.memberArrowFg.a(true);
         this.startArrowSpin(this.memberArrowBg, this.memberArrowFg);
         this.hideArrows(this.memberArrowBg, this.memberArrowFg);
      }

      this.backButton.a(true);
      // The back button is given searchPanel or joinPanel to match the current tab; any other tab
      // leaves that setting as it was.
      if (this.currentTab == MenuSection.SEARCH_CLAN) {
         this.backButton.b(this.searchPanel);
      } else if (this.currentTab == MenuSection.JOIN_CLAN) {
         this.backButton.b(this.joinPanel);
      }

      this.openMyClanPanel();
   }

   /**
    * Passes the row's name, its i and j values, its id and the card to showMemberMenu on the panel
    * that rosterMode selects.
    */
   public void sendChatMessage(String senderName, float zoom, float distance, long playerId, VisitCard cardData) {
      if (this.rosterMode) {
         this.clanRosterPanel.showMemberMenu(senderName, zoom, distance, playerId, cardData);
      } else {
         this.memberListPanel.showMemberMenu(senderName, zoom, distance, playerId, cardData);
      }

   }

   /**
    * Search answers carry no request id, so whichever answer arrives last fills the list. The
    * search pair is then set false and passed to c, as in clearSearchResults.
    */
   public void setSearchResults(List<ClanEntryInfo> searchResults) {
      this.searchPanel.showEntries(searchResults);
      this.searchArrowBg.a(false);
      this.searchArrowFg.a(false);
      this.hideArrowPair(this.searchArrowBg, this.searchArrowFg);
   }

   /**
    * Example: requests 7 and 8 leave 8 on joinPanel, so an answer tagged 7 is dropped and both the
    * spinner and the rows stay untouched.
    */
   public void updateJoinList(int rowCount, List<TroopEntry> data) {
      // only accept the response to the latest request
      if (this.joinPanel.getRowCount() == rowCount) {
         this.joinArrowBg.a(false);
         this.joinArrowFg.a(false);
         this.hideArrowPair(this.joinArrowBg, this.joinArrowFg);
         this.joinPanel.updateMembers(data);
      }

   }

   /**
    * Stops the join pair as updateJoinList does, but checks no id and leaves joinPanel's rows as
    * they are.
    */
   public void hideJoinHighlights() {
      this.joinArrowBg.a(false);
      this.joinArrowFg.a(false);
      this.hideArrowPair(this.joinArrowBg, this.joinArrowFg);
   }

   public void clearSearchResults() {
      this.searchPanel.showEmpty();
      this.searchArrowBg.a(false);
      this.searchArrowFg.a(false);
      this.hideArrowPair(this.searchArrowBg, this.searchArrowFg);
   }

   /**
    * Matches an answer index against the ids stored on both panels, roster first; a panel also
    * needs f() to return this popup. A match binds the data, sets rosterMode to the panel that
    * matched and stops that panel's pair. No match changes nothing and returns false.
    */
   public boolean handleClanSelect(int index, ClanData clanEntry) {
      boolean handled = true;
      int rosterIndex = this.clanRosterPanel.getSelectedIndex();
      int memberIndex = this.memberListPanel.getSelectedIndex();
      if (rosterIndex == index && this.clanRosterPanel.f() == this) {
         this.rosterMode = true;
         this.clanRosterPanel.a(true);
         this.memberListPanel.a(true);
         this.clanRosterPanel.resetAndBind(clanEntry);
         this.rosterArrowBg.a(false);
         this.rosterArrowFg.a(false);
         this.hideArrowPair(this.rosterArrowBg, this.rosterArrowFg);
      } else if (memberIndex == index && this.memberListPanel.f() == this) {
         this.rosterMode = false;
         this.clanRosterPanel.a(true);
         this.memberListPanel.a(true);
         this.memberListPanel.resetAndBind(clanEntry);
         this.memberArrowBg.a(false);
         this.memberArrowFg.a(false);
         this.hideArrowPair(this.memberArrowBg, this.memberArrowFg);
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Same matching for a failed answer, without the f() check: only the matching panel's spinner
    * pair stops, and its data stays as it was.
    */
   public void handleClanDeselect(int index) {
      int rosterIndex = this.clanRosterPanel.getSelectedIndex();
      int memberIndex = this.memberListPanel.getSelectedIndex();
      if (rosterIndex == index) {
         this.rosterArrowBg.a(false);
         this.rosterArrowFg.a(false);
         this.hideArrowPair(this.rosterArrowBg, this.rosterArrowFg);
      } else if (memberIndex == index) {
         this.memberArrowBg.a(false);
         this.memberArrowFg.a(false);
         this.hideArrowPair(this.memberArrowBg, this.memberArrowFg);
      }

   }

   // endless full turn per second
   public void startArrowSpin(ImageActor arrowBg, ImageActor arrowFg) {
      // Both parts are given n(0) and d() before the same action, so the background and the ring
      // move in step.
      arrowBg.n(0.0F);
      arrowFg.n(0.0F);
      arrowBg.d();
      arrowFg.d();
      arrowBg.a(a_2.b(a_2.c(-360.0F, 1.0F)));
      arrowFg.a(a_2.b(a_2.c(-360.0F, 1.0F)));
   }

   public void startSearchArrows() {
      this.startArrowSpin(this.searchArrowBg, this.searchArrowFg);
   }

   /**
    * Acts on each part only when its h() holds, ring first.
    */
   public void hideArrows(ImageActor bg, ImageActor fg) {
      if (fg.h()) {
         this.b(fg);
      }

      if (bg.h()) {
         this.b(bg);
      }

   }

   public void stopSearchArrows() {
      this.hideArrows(this.searchArrowBg, this.searchArrowFg);
   }

   public void setSearchArrowsVisible(boolean visible) {
      this.searchArrowBg.a(visible);
      this.searchArrowFg.a(visible);
   }

   /**
    * Passes all eight spinner parts to c with no h() test, unlike hideArrows.
    */
   public void hideAllArrows() {
      this.c(this.rosterArrowBg);
      this.c(this.rosterArrowFg);
      this.c(this.memberArrowBg);
      this.c(this.memberArrowFg);
      this.c(this.joinArrowBg);
      this.c(this.joinArrowFg);
      this.c(this.searchArrowBg);
      this.c(this.searchArrowFg);
   }

   public void setAllArrowsVisible(boolean visible) {
      this.rosterArrowBg.a(visible);
      this.rosterArrowFg.a(visible);
      this.memberArrowBg.a(visible);
      this.memberArrowFg.a(visible);
      this.joinArrowBg.a(visible);
      this.joinArrowFg.a(visible);
      this.searchArrowBg.a(visible);
      this.searchArrowFg.a(visible);
   }

   /**
    * Every answer handler sets the pair false first and then calls this.
    */
   public void hideArrowPair(ImageActor bg, ImageActor fg) {
      this.c(bg);
      this.c(fg);
   }

   /**
    * Calls hideMenusWhenScrolled on both member panels, whichever one is shown.
    */
   public void resetRosterLists() {
      this.clanRosterPanel.hideMenusWhenScrolled();
      this.memberListPanel.hideMenusWhenScrolled();
   }

   /**
    * Read only by onLoad and setCurrentTab, so a change takes effect on the next load or tab
    * change.
    */
   public void setClanDataLoaded(boolean clanDataLoaded) {
      this.clanDataLoaded = clanDataLoaded;
   }

   public void setSelectedClanId(long selectedClanId) {
      this.selectedClanId = selectedClanId;
   }

   /**
    * These getters expose the member panels, the editor, the picker and the spinner parts to code
    * outside this class.
    */
   public ClanInfoPanel getClanRosterPanel() {
      return this.clanRosterPanel;
   }

   public ClanJoinPanel getMemberListPanel() {
      return this.memberListPanel;
   }

   public ClanEditPanel getSecondaryPanel() {
      return this.secondaryPanel;
   }

   public ClanSelectPanel getChatPanel() {
      return this.chatPanel;
   }

   public ImageActor getRosterArrowBg() {
      return this.rosterArrowBg;
   }

   public ImageActor getRosterArrowFg() {
      return this.rosterArrowFg;
   }

   public ImageActor getMemberArrowBg() {
      return this.memberArrowBg;
   }

   public ImageActor getMemberArrowFg() {
      return this.memberArrowFg;
   }

   @Override
   public void reset() {
      // After the superclass reset, calls d on the header, buttons and every spinner part, and
      // release on all seven panels made in initComponents.
      super.reset();
      this.headerBar.d();
      this.closeButton.d();
      this.backButton.d();
      this.searchPanel.release();
      this.joinPanel.release();
      this.createPanel.release();
      this.secondaryPanel.release();
      this.clanRosterPanel.release();
      this.memberListPanel.release();
      this.chatPanel.release();
      this.rosterArrowBg.d();
      this.rosterArrowFg.d();
      this.memberArrowBg.d();
      this.memberArrowFg.d();
      this.joinArrowBg.d();
      this.joinArrowFg.d();
      this.searchArrowBg.d();
      this.searchArrowFg.d();
   }
}
