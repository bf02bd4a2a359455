/*
 * Shows a clan's chat as a popup: a fixed pool of ChatMessageItem rows inside a 360-high
 * ScrollView, with an input field, a send button, a clan header and a small visit popup for a
 * tapped row's sender. onLoad sends request 251 for the chat so far, and loadMessages fills the
 * pool from the reply and sets isLoading; only after that does addMessage show live entries, which
 * before then just raise unseen and apply role changes. itemOrder is a ring of pool indices from
 * oldest to newest, so each new row takes the oldest slot and layoutItems restacks the visible
 * rows and keeps the scroll steady. Unit requests (type 9) are updated in place by state, filled
 * by onUnitDonated and freed through releaseItem, which keeps pendingCount in step with
 * addMessage.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.ActionButton;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ChatMessageItem;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.PlatformBridge;
import com.zenvonia.clashofclans.clan.ClanJoinState;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.enummap.ChatCodec;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.protocol.PlayerInfo;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util.GameTime;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.gdx.ui.ItemGroup;
import com.zenvonia.gdx.ui.ScrollView;
import com.zenvonia.gdx.ui.TextInput;
import com.zenvonia.gdx.ui.TextInputStyle;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

/**
 * Relies on AbstractPopup for the active flag read in addMessage and showInfoPopup, for isActive,
 * and for the onLoad, close and reset steps it extends.
 */
public class ClanChatScreen extends AbstractPopup {

   private ScrollView chatScroll;
   /**
    * Fixed pool of rows, 100 on HIGH_QUALITY and 50 otherwise; rows are never created after
    * initMessageList, only reused, and lookups, layout and the timer refresh skip rows whose h()
    * is false.
    */
   private ChatMessageItem[] messages;
   private ItemGroup messageList;

   /**
    * Row whose sender the visit popup targets; VISIT reads its sender id, and showInfoPopup
    * deselects the previous row when another is tapped.
    */
   private ChatMessageItem selectedItem;
   /**
    * Permutation of indices into messages, oldest slot first and newest last. rotateOrder moves
    * the front index to the end, so with four slots [0,1,2,3] becomes [1,2,3,0] and slot 0 takes
    * the next message.
    */
   private short[] itemOrder;

   private ActionButton infoPopup;

   private ClickableWidget backdrop;
   private ClickableWidget bottomBar;

   private ModelActor dialogCloseButton;
   private ModelActor sendPanel;
   private TextLabel clanNameLabel;
   private TextLabel statusLabel; 
   private ImageWidget clanBadgeIcon;
   private com.zenvonia.engine.scene.ImageActor sendBackground;
   private ImageWidget overlay;
   private ImageWidget clanEmblemIcon;
   private ImageWidget titleBar;
   private TextInput chatInput;
   private HeroButton userClanButton;
   private ImageWidget decorIcon;
   /**
    * Messages that count as new for the local player (see needsRefresh), are newer than the stored
    * last sync time and arrived while the popup was not active; releaseItem takes them back off
    * and keeps the count at zero or above.
    */
   private int pendingCount = 0;
   /**
    * Sum of the heights of the visible rows, recomputed by layoutItems and read by showInfoPopup
    * to place the visit popup.
    */
   private float totalHeight = 0;
   /**
    * Set by loadMessages once history is in; until then addMessage returns after role handling,
    * and onLoad sends the history request only while it is false.
    */
   private boolean isLoading = false;
   /**
    * Milliseconds accumulated by advanceTimer toward the one-minute refresh of row times.
    */
   private long elapsedMillis = 0l;
   
   public ClanChatScreen(ClashGame game, AssetCache atlas) {
      super(game, atlas);
      // addActors attaches the widgets that initComponents creates, so these two calls must stay
      // in this order.
      initComponents();
      addActors();
      a(400, 0);
      c(400, 480);
      e(400, 480);
      // Taps on this popup's buttons and rows are delivered to onButton through
      // PopupButtonListener.
      a(new PopupButtonListener(this, this::onButton));
      if (game instanceof PlatformBridge) ((PlatformBridge) game).getNativeInputs().bind(this);
   }

   /** The chat's buttons: close, the clan hub, send. */
   public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
      VillageController dialog = game.getScreenManager().getVillageController();
      // Tested before the row check so that a tap on a request's donate button donates instead of
      // opening the visit popup for the row that holds it.
      if (button.getParent() instanceof ChatMessageItem) { // a request's donate button
         donate((ChatMessageItem) button.getParent());
         return;
      }
      if (button instanceof ChatMessageItem) { // a row: its sender, to visit
         ChatMessageItem item = (ChatMessageItem) button;
         showInfoPopup(item.getSenderId(), item.getEntry().getSenderName(), item.i(), item.j(), item);
         return;
      }
      switch (PopupButtonListener.actionOf(button)) {
         case "DIALOG_CLOSE": dialog.onRemoveItem(this); break;
         case "USER_CLAN": dialog.open(ClanHubScreen.class); break;
         case "VISIT": // the sender's village, from the server
            // Does nothing until showInfoPopup has set selectedItem by a tap on another player's
            // row.
            if (selectedItem != null) DialogManager.getInstance().send(115, 1, PlayerInfo.newBuilder().setUserId(selectedItem.getSenderId()).build().toByteArray());
            break;
         case "CHAT_SEND":
            // On Android initBottomBar builds a plain ClickableWidget and no TextInput, so there
            // is no text to read and the tap goes to game.requestChatHistory; elsewhere the field
            // is emptied even when sendChatMessage refuses the text.
            if (ClashGame.isAndroid()) game.requestChatHistory();
            else { sendChatMessage(null, getInputText()); clearInput(); }
            break;
         default: break;
      }
   }
   
   /**
    * initSendPanel must run before updateClanButtons is ever called, since that method swaps the
    * region of the sendBackground found here.
    */
   public void initComponents() {
      initBackdrop();
      initChatInput();
      initCloseButton();
      initSendPanel();
      initBottomBar();
      initTitle();
      initClanInfo();
      initMessageList();
      initInfoPopup();
   }

   public void initBackdrop() {
      backdrop = new ClickableWidget(
            atlas.chatBackgroundRegion, 
            AbstractPopup.cornerBounds[0], 
            AbstractPopup.cornerBounds[1], 
            AbstractPopup.cornerBounds[2], 
            AbstractPopup.cornerBounds[3]);
      backdrop.c(400, 480);
   }

   public void initChatInput() {
      // Builds the overlay image at (300, 388) that resetFade flashes and onLoad hides; the text
      // field itself is made in initBottomBar.
      overlay = new ImageWidget(atlas.newMessageRegion);
      overlay.a(300, 388);
   }

   public void initBottomBar() {
      // Android gets a non-editable ClickableWidget, 267x34 at (60, 433); other platforms get a
      // TextInput of the same size and place, so getInputText and clearInput need the non-Android
      // path where chatInput is set.
      if (ClashGame.isAndroid()) {
         bottomBar = new ClickableWidget(
               atlas.inputFrameRegion, 
               AbstractPopup.arrowBounds[0], 
               AbstractPopup.arrowBounds[1], 
               AbstractPopup.arrowBounds[2], 
               AbstractPopup.arrowBounds[3]);
         bottomBar.c(267, 34);
         bottomBar.a(60, 433);
      } else {
         com.badlogic.gdx.f.a.c.o fieldBg0 = new com.badlogic.gdx.f.a.c.o(atlas.inputCursorRegion);
         com.badlogic.gdx.f.a.c.o fieldBg1 = new com.badlogic.gdx.f.a.c.o(atlas.inputSelectionRegion);
         com.badlogic.gdx.graphics.g2d.f fieldCursor = new com.badlogic.gdx.graphics.g2d.f(
               atlas.inputFrameRegion, 
               AbstractPopup.arrowBounds[0], 
               AbstractPopup.arrowBounds[1], 
               AbstractPopup.arrowBounds[2], 
               AbstractPopup.arrowBounds[3]);
         com.badlogic.gdx.f.a.c.l cursorImage = new com.badlogic.gdx.f.a.c.l(fieldCursor);
         UiFont fieldFont = AssetCache.secondaryFont.font;
         // The style pairs the secondary font in black with the two background drawables and the
         // cursor image cut from the input frame by arrowBounds.
         TextInputStyle style = new TextInputStyle(fieldFont, AssetCache.COLOR_BLACK, fieldBg0, fieldBg1, cursorImage);
         chatInput = new TextInput("", style);
         chatInput.r(0.5f);
         cursorImage.a(5f);
         cursorImage.d(15f);
         cursorImage.b(5f);
         chatInput.c(267, 34);
         chatInput.a(60, 433);
      }
   }

   public void initSendPanel() {
      sendPanel = WidgetFactory.createChatSendButton(
            atlas.sendButtonRegion, 
            58,
            -7, 
            334, 435, 4.0f / 9, 4.0f / 9);
      // Looks up the child named sendBackground inside the new panel; it has to be an ImageActor
      // for this cast, and updateClanButtons swaps its region between enabled and disabled.
      sendBackground = (com.zenvonia.engine.scene.ImageActor) sendPanel.b("sendBackground");
   }

   public void initCloseButton() {
      dialogCloseButton = new ModelActor();
      dialogCloseButton.b(this);
      dialogCloseButton.setAction(ButtonAction2.DIALOG_CLOSE);
      dialogCloseButton.a(-7, 410);
      // Without a close-button region the button gets no icon and no size here.
      if (atlas.closeButtonRegion != null) {
         float w = atlas.closeButtonRegion.r();
         float h = atlas.closeButtonRegion.s();
         ImageWidget icon = new ImageWidget(atlas.closeIconRegion);
         dialogCloseButton.b(icon);                  
         // The hit area is the region size plus 15 pixels on every side, with the origin at its
         // centre; a 40x40 region gives a 70x70 button with origin (35, 35) and the icon at (15,
         // 15).
         dialogCloseButton.c(w + 30, 30 + h);
         dialogCloseButton.e(w * 0.5f + 15, h * 0.5f + 15);
         icon.a(15, 15);
         // The icon ignores touches so that taps land on the button and its DIALOG_CLOSE action.
         icon.a(Touchable.disabled);         
      }
   }

   public void initTitle() {
      titleBar = new ImageWidget(atlas.dividerRegion);
      titleBar.a(23, 400);
      titleBar.p(300);      
   }

   public void initMessageList() {
      // itemOrder starts as the identity 0..n-1, so before any rotation slot i is pool row i.
      if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
         itemOrder = new short[100];
         for (int i = 0, n = itemOrder.length; i < n; i++) 
            itemOrder[i] = (short) i;
         messages = new ChatMessageItem[100];
      } else {
         itemOrder = new short[50];
         for (int i = 0, n = itemOrder.length; i < n; i++) 
            itemOrder[i] = (short) i;
         messages = new ChatMessageItem[50];   
      }      
      messageList = new ItemGroup();
      for (int i = 0, n = messages.length; i < n; i++) {
         messages[i] = new ChatMessageItem(game, atlas);
         // Rows start hidden with zero height and zero offset, and the list starts at zero height;
         // layoutItems places rows once messages arrive.
         messages[i].a(0, i * 0);
         messages[i].c(605, 0);
         messages[i].a(false);
         messageList.b(messages[i]);
      }
      messageList.c(605, messages.length * 0 - 0);
      chatScroll = new ScrollView(messageList);
      // The 360 viewport height is the constant that layoutItems, addMessage and showInfoPopup
      // compare heights against.
      chatScroll.a(23, 20, 605, 360);
   }

   public void initClanInfo() {
      clanBadgeIcon = new ImageWidget();
      clanBadgeIcon.a(18, 390);
      clanBadgeIcon.g(30, 30);
      clanNameLabel = WidgetFactory.createTextLabelWithStyle(
            "", 
            AssetCache.primaryFont, 
            0, 0, 
            250, 50, 
            4.0f / 9, 
            4.0f / 9);
      clanNameLabel.a(55, 381);
      statusLabel = WidgetFactory.createTextLabelWithStyle(
            "", 
            AssetCache.primaryFont, 
            0, 0, 
            360, 50, 
            4.0f / 9, 
            4.0f / 9);
      statusLabel.a(AssetCache.colorGrass);
      statusLabel.a(24, 288);
      statusLabel.r(-6);
      
      userClanButton = new HeroButton(atlas.clanButtonRegion);
      userClanButton.setAction(ButtonAction.USER_CLAN);
      userClanButton.a(346, 386);
      userClanButton.c(36, 36);
      userClanButton.g(36, 36);
      userClanButton.e(18, 18);
      
      clanEmblemIcon = new ImageWidget(atlas.dividerRegion);
      clanEmblemIcon.a(22, 386);
      clanEmblemIcon.p(358);    
            
      // decorIcon and statusLabel are shown by updateClanButtons only in the locked and no-clan
      // states.
      decorIcon = new ImageWidget(atlas.noClanRegion);
      decorIcon.a(110, 52);
      decorIcon.f(1.5f, 1.5f);
   }

   /**
    * Starts with the VISIT action and the localized label; showInfoPopup positions, shows and
    * fills it for each tapped row.
    */
   public void initInfoPopup() {
      infoPopup = new ActionButton(atlas);
      infoPopup.j(37, 1);
      infoPopup.i(17, 40);
      infoPopup.h(160, 80);
      infoPopup.p(160);
      infoPopup.setAction(ButtonAction2.VISIT);
      infoPopup.e(0, 40);
      infoPopup.setButtonText(LocalizedStrings.visitText);
   }

   public void addActors() {
      b(backdrop);
      b(dialogCloseButton);
      b(userClanButton);
      b(clanEmblemIcon);
      b(clanBadgeIcon);
      b(overlay);
      // Only the input widget built for this platform exists, so only that one is added.
      if (ClashGame.isAndroid()) {
         b(bottomBar);
      } else {
         b(chatInput);
      }
      b(decorIcon);     
      b(sendPanel);           
      b(chatScroll);
      b(clanNameLabel); 
      b(statusLabel);
      b(infoPopup);          
   }

   @Override
   public void fadeIn() {
      // Shows the chat screen with a fade
      d();
      b(1f, 1f, 1f, 0);
      a(Actions.c(0.1f));
   }
   
   @Override
   public void bounce() {
      d();
      a(Actions.b(0.13f));
   }

   @Override
   public void update(float deltaTime) {      
      // Row times are refreshed once per minute of accumulated frame time rather than every frame.
      if (advanceTimer(deltaTime))
         expireItems();
   }

   /** Advances the refresh timer. Returns true each time a minute has
    * passed. */
   public boolean advanceTimer(float deltaTime) {
      // The compound assignment truncates the sum to a whole millisecond, so a frame of 0.0166 s
      // adds 16; reaching 60000 sets the count back to zero and drops any overshoot past the
      // minute.
      elapsedMillis += (deltaTime * 1000l);
      if (elapsedMillis >= 60 * 1000) {
         elapsedMillis = 0;
         return true;
      }
      return false;
   }

   /** Refreshes the time of the visible messages. */
   public void expireItems() {
      for (int index = 0, total = messages.length; index < total; index++) {
         // Only visible rows are refreshed, each to GameTime.now().
         if (messages[index].h()) startItem(index);
      }
   }

   public String getInputText() {
      // Needs the TextInput built off Android; chatInput stays null on Android.
      return chatInput.N();
   }

   @Override
   public void onLoad() {
      super.onLoad();
      // unseen counts live messages since the last open and restarts here together with the minute
      // timer.
      unseen = 0;
      elapsedMillis = 0;      
      updateClanButtons();
      resetScroll();
      resetItems();
      hideInfo();
      pendingCount = 0;
      // Saves the last sync time
      Settings.getInstance().setLastSyncTime(GameTime.now());      
      chatScroll.s(0);
      chatScroll.q(0);
      overlay.d();
      overlay.b(1, 1, 1, 0);
      // the clan's chat so far, once; live messages follow it
      if (game.isInClan() && !isLoading) DialogManager.getInstance().send(251, 1, com.zenvonia.clashofclans.message.MessageFactory.encode());
   }

   @Override
   public void playOpenSound() {
      game.onChatOpened();
   }

   @Override
   public void close() {
      super.close();
      game.onChatClosed();
      // Calls d() on every row, hidden or not, and stores the close time as the last sync time
      // that addMessage and releaseItem compare message ids against.
      disposeItems();
      Settings.getInstance().setLastSyncTime(GameTime.now());
   }

   public void disposeItems() {
      for (int i = 0, n = messages.length; i < n; i++) 
         messages[i].d();
   }

   /** Resets the scroll position */
   public void resetScroll() {
      setScrollPosition(0);
   }
   
   /** Sets the scroll position
    * 
    * @param value the new position */
   public void setScrollPosition(float value) {
      // Both scroll values are written together, the same pair that layoutItems and onLoad set.
      chatScroll.q(value);
      chatScroll.s(value);
   }   

   public void setLoading(boolean val) {
      this.isLoading = val;
   }

   public void clearMessages() {
      pendingCount = 0;
      // With the sync time at zero, any later message with a positive id that passes needsRefresh
      // counts toward pendingCount again.
      Settings.getInstance().setLastSyncTime(0);
      // Rows are blanked and hidden, but no relayout happens here and itemOrder stays as it is.
      for (int i = 0, n = messages.length; i < n; i++) {
         messages[i].setSenderName("");
         messages[i].setText("");
         messages[i].a(false);
      }
   }

   public void updateClanButtons() {
      // Membership switches only the scroll view and the send button's region; the header below
      // follows the join state separately.
      if (game.isInClan()) {
         chatScroll.a(true);
         sendBackground.b(atlas.sendButtonRegion);
      } else {
         chatScroll.a(false);
         sendBackground.b(atlas.sendButtonDisabledRegion);
      }

      userClanButton.a(true);
      // UNLOCK and NOT_JOIN share one layout and differ only in the status text, which is wrapped
      // to the label's width from k(); any other state shows the clan's badge and name instead.
      if (game.getClanJoinState() == ClanJoinState.UNLOCK) {
         clanBadgeIcon.a(false);
         clanNameLabel.a(false);
         clanEmblemIcon.a(true);
         decorIcon.a(true);
         statusLabel.a(true);
         statusLabel.a(
               PoolRegistry.wrapText(LocalizedStrings.clanLockedText, statusLabel.k(), statusLabel));
      } else if (game.getClanJoinState() == ClanJoinState.NOT_JOIN) {
         clanBadgeIcon.a(false);
         clanNameLabel.a(false);
         clanEmblemIcon.a(true);
         decorIcon.a(true);
         statusLabel.a(true);
         statusLabel.a(
               PoolRegistry.wrapText(LocalizedStrings.noClanText, statusLabel.k(), statusLabel));
      } else {
         Flag badgeFlag = AssetCache.getFlag(game.getClanBadgeId());
         clanBadgeIcon.a(true);
         clanNameLabel.a(true);
         clanEmblemIcon.a(true);
         decorIcon.a(false);
         statusLabel.a(false);
         clanBadgeIcon.b(atlas.getFlagRegion(badgeFlag));
         clanNameLabel.a((CharSequence) game.getClanName());
      }
   }
   
   public void sendChatMessage(String clanId, String message) {      
      ScreenHub hub = game.getScreenManager();    
      VillageController dialog = hub.getVillageController();
      // Outside a clan the player is told to join one and nothing is sent; a null, empty or
      // whitespace-only message is dropped without any notice.
      if (!game.isInClan()) {
         dialog.showMessage(LocalizedStrings.joinClanFirstText);
      } else if (!TextTemplates.isNullOrEmpty(message) && 
            TextTemplates.containsNonSpace(message)) {
         // Sends the message to the clan
         DialogManager.getInstance().send(253, 1, ChatCodec.encode(message));
      }
   }
   
   /** Loads a set of chat messages. 
    * 
    * @param messages the new messages */
   public void loadMessages(List<ClanEntry> messages) {
      // Only the first pool-size entries are used: with 120 entries and a 50-row pool, entries 0
      // to 49 are shown and the rest dropped.
      int size = messages.size();
      int limit = this.messages.length;      
      if (size >= limit) size = limit; 
      // Set before adding because addMessage returns early while isLoading is false.
      isLoading = true;
      resetAll();         
      // Added from the last entry to the first, so entry 0 ends in the newest slot at the end of
      // itemOrder; as history they raise no unseen count, apply no role change and never take the
      // in-place request update.
      for (int i = size - 1; i >= 0; i--) addMessage(messages.get(i), true);
      chatScroll.s(0);
      chatScroll.q(0);
      overlay.b(1, 1, 1, 0);      
   }
   
   /** Adds a new message to the message body.
    * 
    * <p>
    * A live update of an existing unit request changes the matching item
    * instead of adding a new one.
    * 
    * @param message the input message
    * @param history true if the message comes from the earlier history */
   public void addMessage(ClanEntry message, boolean history) {   
      // Runs before the isLoading check, so live messages raise unseen and apply role changes even
      // before the history has arrived.
      if (!history) unseen++;
      handleRoleChange(message, history);
      if (!isLoading) return;
      int type = message.getType();
      int state = message.getState();
      long id = message.getId();
      long issuer = message.getSenderId();
      long player = message.getReceiverId();      
      // A live type-9 entry goes to the in-place update unless it has state 1 and tryReplaceLast
      // reports it as new; everything else, history included, becomes a new row. A live state-3
      // request, for example, always updates its existing row, or changes nothing if no visible
      // row matches.
      if (!history && type == 9 && (state != 1 || !tryReplaceLast(issuer, type, id))) {
         if (type == 9) {
            ChatMessageItem item = findMatchingItem(issuer, type, id);
            if (item != null) {
               long ownerId = item.getEntry().getSenderId();
               String text = message.getText();
               // State 1 only turns donation back on for the row; its text and state are not
               // rewritten.
               if (state == 1) {
                  // While the popup is not active the donate button's alpha is set directly
                  // instead of calling showDonateButton or hideDonateButton.
                  if (active) item.showDonateButton(); else item.setDonateButtonAlpha(1);              
                  if (game.getLoginTime() == player)
                     game.getScreenManager().getVillageController().showMessage(LocalizedStrings.requestAcceptedText);
               } else if (state == 2) {
                  if (active) item.hideDonateButton(); else item.setDonateButtonAlpha(0);         
                  item.updateRequest(ownerId, text, state, 0);
               } else if (state == 3) {
                  if (active) item.hideDonateButton(); else item.setDonateButtonAlpha(0);         
                  item.updateRequest(ownerId, text, state, 0);
               } else if (state == 4) {
                  if (active) item.hideDonateButton(); else item.setDonateButtonAlpha(0);         
                  item.updateRequest(ownerId, text, state, 0);
               } else if (state == 5) {
                  // State 5 takes the row out: releaseItem closes a donate panel open on it and
                  // undoes its pending count, then the row is hidden and the layout shrinks by its
                  // height.
                  if (active) item.hideDonateButton(); else item.setDonateButtonAlpha(0); 
                  if (game.getLoginTime() == player)
                     game.getScreenManager().getVillageController().showMessage(LocalizedStrings.requestFilledText);
                  releaseItem(item);
                  item.a(false); 
                  item.updateRequest(ownerId, text, state, 0);
                  layoutItems(-item.l());
               }
            }
         }
      } else {      
         // The oldest slot is recycled, so once every row is in use each new message replaces the
         // oldest one.
         rotateOrder(itemOrder);
         short index = itemOrder[itemOrder.length - 1];
         messages[index].setMessage(message, this, history);
         // The positive addition keeps the current scroll view steady while the content grows by
         // this row's height.
         layoutItems(messages[index].l());
         if (active) {
            animateItem(itemOrder[itemOrder.length - 1], true);
            // The overlay flashes only when the list is taller than the 360 viewport, the scroll
            // value E() is above zero, and the overlay color component read here is not positive.
            if (messageList.l() > 360 && 
                   chatScroll.E() > 0 && 
                   overlay.c().b <= 0) resetFade();
         } else {
            animateItem(itemOrder[itemOrder.length - 1], false);         
         }         
         Settings settings = Settings.getInstance();                 
         // pendingCount rises only for messages that count as new for the local player, are newer
         // than the last sync time and arrive while isActive() is false.
         if (needsRefresh(game.getLoginTime(), issuer, player, type) && 
               (message.getId() > settings.getLastSyncTime()) && !isActive()) pendingCount++;
      }
   }
   
   public void resetFade() {
      overlay.d();      
      overlay.b(1, 1, 1, 0);
      overlay.a(Actions.a(
         Actions.c(0.3f), 
         Actions.d(0.4f),
         Actions.b(0.3f)));      
   }
   
   /** Checks whether a message counts as new for the local player
    * @param localPlayer the player ID
    * @param issuer the issuer ID
    * @param receiver the receiver ID
    * @param type the message type */
   public boolean needsRefresh(long localPlayer, long issuer, 
         long receiver, int type) {
      // Types 1, 3, 4, 5, 9 and 11 count when someone else sent them; 6, 7, 8 and 10 when they
      // were aimed at someone else; type 2 only when the local player is neither sender nor
      // receiver; any other type never counts. A type-6 entry whose receiver is the local player
      // returns false.
      return type == 1 && localPlayer != issuer ||
            type == 2 && localPlayer != issuer && localPlayer != receiver ||
            (type == 3 || type == 4) && localPlayer != issuer || 
            type == 9 && localPlayer != issuer ||
            type == 10 && localPlayer != receiver ||
            type == 5 && localPlayer != issuer ||
            type == 6 && localPlayer != receiver || 
            type == 7 && localPlayer != receiver || 
            type == 8 && localPlayer != receiver || 
            type == 11 && localPlayer != issuer;
   }

   public void handleRoleChange(ClanEntry message, boolean history) {    
      int type = message.getType();
      long putter = message.getSenderId();            
      long receiver = message.getReceiverId();
      boolean selfLoop = (putter == game.getLoginTime());
      // Type 6 checks the receiver before the sender, so if the local player is both, the role
      // ends as Leader.
      if (type == 6) {
         if (!history) {
            // A leader who is the receiver of a type-6 entry drops to Elder.
            if (receiver == game.getLoginTime() && game.isClanLeader()) {
               game.setClanRole(ClanRole.Elder);
            }
            if (selfLoop) game.setClanRole(ClanRole.Leader);            
            // Each role change re-runs the donate-button check on the visible request rows.
            refreshItemStates();         
         }
      } else if (type == 8) {
         // A type-8 entry sent by the local player makes them a Member.
         if (!history && selfLoop) {
            game.setClanRole(ClanRole.Member);
            refreshItemStates();
         }         
      } else if (type == 7) {
         // A type-7 entry sent by the local player makes them an Elder.
         if (!history && putter == game.getLoginTime()) {
            game.setClanRole(ClanRole.Elder);  
            refreshItemStates();
         }
      }
      if (!history && (type == 2 || type == 4 || type >= 6 && type <= 8)) // a member put out, gone or given a rank
         game.getScreenManager().getVillageController().get(ClanHubScreen.class).onMembersChanged();
   }
   
   public void refreshItemStates() {
      // Any role except Member may donate: visible type-9 rows in state 1 get their donate button
      // shown, otherwise hidden, and rows in other states are left alone.
      if (game.getClanRole() != ClanRole.Member) {
         for (int i = 0, n = messages.length; i < n; i++) {
            if (messages[i].h()) {
               if (messages[i].getType() == 9 && 
                     messages[i].getState() == 1) messages[i].showDonateButton();
            }
         }
      } else {
         for (int i = 0, n = messages.length; i < n; i++) {
            if (messages[i].h()) {
               if (messages[i].getType() == 9 && 
                     messages[i].getState() == 1) messages[i].hideDonateButton();
            }
         }
      }
   }
   
   /** Finds the matched item in the list of the currently existing messages.
    * Returns null if no such message can be found. */
   public ChatMessageItem findMatchingItem(long putter, int type, long timestamp) {      
      // Scans the pool in array order, not itemOrder, and returns the first visible match; only
      // type-9 rows are considered, so any other type never matches.
      for (int i = 0, n = messages.length; i < n; i++) {
         if (messages[i].h()) {
            if (messages[i].getType() == 9) {
               long currentPutter = messages[i].getSenderId();
               int currentType = messages[i].getType();
               long currentTimestamp = messages[i].getMessageId();
               if (currentPutter == putter && 
                   currentType == type &&
                   currentTimestamp == timestamp) return messages[i];
            }
         }
      }
      return null;
   }
   
   /** Checks the message against the last stored item
    * @param putter the message issuer
    * @param type the message type
    * @param timestamp the message ID
    * @return true if the last item is unused, the message is newer than it,
    * or no matching item exists */
   public boolean tryReplaceLast(long putter, int type, long timestamp) {
      // The newest slot sits at the end of itemOrder. If its id is 500, an incoming 501 counts as
      // new, 499 as an update, and 500 as new only when no visible request row matches; when one
      // does, its donate button is shown here and false is returned.
      short index = itemOrder[itemOrder.length - 1];
      if (!messages[index].h()) return true;
      long last = messages[index].getMessageId();
      if (timestamp > last) return true;
      if (timestamp == last) {
         ChatMessageItem another = findMatchingItem(putter, type, last);
         if (another == null) return true;
         another.showDonateButton();
      }
      return false;
   }
   
   public void resetTimerIfNeeded() {
      if (chatScroll.H() || 
          chatScroll.I()) {
         infoPopup.a(false);
         if (selectedItem != null) selectedItem.setSelected(false);
      }      
   }  

   /** Shows the information button if neccesary. The information button allows
    * the user to visit other users' home villages. 
    * 
    * @param id the user ID
    * @param text the text shown on the popup
    * @param posX the horizontal anchor of the button
    * @param posY the vertical anchor of the button */
   public void showInfoPopup(
         long id, String text, float posX, float posY, ChatMessageItem item) {
      // Taps on the local player's own rows do nothing.
      if (id != game.getLoginTime()) {
         final boolean activated = item.isSelected();
         posX += 120;
         // When the rows fit in 360 the popup is centred on the row plus 24: posY 100, row height
         // 40 and popup height 80 give 100 + 20 + 20 - 40 + 4 = 104. Otherwise the hidden overflow
         // is subtracted and the scroll value D() added before centring with an offset of 20.
         if (totalHeight < 360) posY += 20 + item.l() * 0.5f - infoPopup.H() * 0.5f + 4; 
         else {
            posY -= (totalHeight - 360);
            posY += chatScroll.D();
            posY += item.l() * 0.5f - infoPopup.H() * 0.5f + 20;
         }
         infoPopup.a(posX, posY);
         infoPopup.a(true);
         infoPopup.setUserName(text);
         // A second tap on the selected row hides the popup and deselects it; a tap on any other
         // row selects it and shows the popup, and the earlier selection is cleared below.
         if (activated) {
            item.setSelected(false);
            infoPopup.a(false);
            infoPopup.J();
         } else {
            item.setSelected(true);
            infoPopup.a(true);
            infoPopup.b(1f, 1f, 1f, 0);
            infoPopup.b(true);
            infoPopup.I();
         }
         infoPopup.setUserId(id);
         infoPopup.setButtonText(LocalizedStrings.visitText);
         if (selectedItem != null && 
             selectedItem != item) selectedItem.setSelected(false);
         // selectedItem keeps pointing at the row even after it is toggled off.
         selectedItem = item;
      }
   }

   /** One troop of the player's army, one that still fits, goes to the member's request; the server hands it on. */
   private void donate(ChatMessageItem item) {
      com.zenvonia.clashofclans.game.army.TroopBuilder army = game.getHomeVillage().getMainVillage().getArmy();
      // Picks the first army unit whose housing space still fits: with capacity 20 and 15 donated,
      // a 5-space troop fits (20 <= 20) but a 6-space one does not. One troop at most is removed
      // and sent per tap, and nothing happens when none fits.
      for (TroopType type : army.getUnits())
         if (item.getDonatedCount() + type.getHousingSpace() <= item.getRequestCapacity()) {
            // The row's donated count is not raised here; onUnitDonated raises it when a
            // FriendEntry for this requester is handled.
            army.remove(type, 1);
            game.getHomeVillage().getMainVillage().getAchievements().count("donated", null, 1); // a task counts each troop donated
            DialogManager.getInstance().send(247, 1, FriendEntry.newBuilder().setReceiverId(item.getSenderId())
               .setTroopTypeId(type.getId()).setCount(1).build().toByteArray());
            return;
         }
   }

   public void onUnitDonated(FriendEntry entry) {
      ScreenHub hub = game.getScreenManager();
      int amount = entry.getCount();
      TroopType donatedType = TroopType.fromId(entry.getTroopTypeId());
      // The local receiver gets the troops at the given level and count; the notice appears only
      // while the current screen is a ClanScreen.
      if (entry.getReceiverId() == game.getLoginTime()) {
         game.getHomeVillage().getArmy().addUnits(donatedType, entry.getLevel(), amount);
         if (game.f() instanceof ClanScreen) {
            VillageController dialog = hub.getVillageController();
            com.badlogic.gdx.utils.ap unitName = game.getVillageView().getUnitName(donatedType);
            dialog.showNotice(TextTemplates.fillNameStrNameCount(
                  LocalizedStrings.unitsReceivedText, entry.getDonorName(), unitName, amount));
         }
      }  
      // Walks itemOrder from oldest to newest and updates every visible request row whose sender
      // is the receiver.
      for (int i = 0, n = itemOrder.length; i < n; i++) {
         short index = itemOrder[i];
         ChatMessageItem item = messages[index];
         if (item.isUnitRequest() && item.h()) {
            long user = item.getSenderId();
            if (entry.getReceiverId() == user) {
               int provided = item.getDonatedCount();
               int amountToProvide = item.getRequestCapacity();
               // Progress grows by the type's housing space: with capacity 20 and 18 provided, a
               // 2-space troop makes 20, so the row is hidden, released, relaid out and removed
               // from the controller.
               provided += donatedType.getHousingSpace();
               item.setDonatedCount(provided);
               item.setDonation(entry);
               item.showProgress(provided, amountToProvide);
               hub.getVillageController().updateRequestItem(item);            
               if (provided >= amountToProvide) {
                  item.a(false);
                  releaseItem(item);
                  layoutItems(-item.l());
                  hub.getVillageController().removeRequestItem(item);
               }
               // The army panel is refreshed only when the local player's own request becomes
               // complete.
               if (user == game.getLoginTime() && 
                   provided >= amountToProvide) {
                  hub.getArmyPanel().refresh();
               }
            }
         }
      }
   }

   public void removeItemsOf(long issuer) {            
      for (int i = 0, n = itemOrder.length; i < n; i++) {
         short index = itemOrder[i];
         ChatMessageItem item = messages[index];
         if (item.isUnitRequest() && item.h()) {
            if (issuer == item.getSenderId()) {
               // The row is hidden before layoutItems so its height leaves totalHeight, and the
               // negative addition pulls the scroll back by that height.
               item.a(false);
               layoutItems(-item.l());
               releaseItem(item);
            }
         }
      }
   }

   public void releaseItem(ChatMessageItem item) {
      // Only closes a donate panel on the row and undoes its pending count; hiding and relayout
      // are left to the caller.
      if (item == null) return;
      VillageController dialog = game.getScreenManager().getVillageController();
      if (item == dialog.getDonatePanel().getItem()) {
         dialog.closePanel(dialog.getDonatePanel());
      }      
      ClanEntry entry = item.getEntry();
      if (entry == null) return;
      long player = game.getLoginTime();
      long putter = entry.getSenderId();
      long user = entry.getReceiverId();
      int type = entry.getType();
      long timestamp = item.getMessageId();
      Settings settings = Settings.getInstance();
      // Updates the pending notification count
      if (needsRefresh(player, putter, user, type) && 
            (timestamp > settings.getLastSyncTime())) {
         pendingCount--;
         if (pendingCount < 0) pendingCount = 0;         
      }
   }

   public void layoutItems(float addition) {      
      totalHeight = 0;      
      // Sums only visible rows, walking from newest to oldest.
      for (int i = itemOrder.length - 1; i >= 0; i--)
         if (messages[itemOrder[i]].h()) totalHeight += messages[itemOrder[i]].l(); 
      float h = totalHeight;
      // When everything fits in the 360 viewport, offsets count down from 360; otherwise from the
      // full height h. With a newest row of 40 and the next of 60, the newest gets 320 and the
      // next 260.
      if (h < 360) {    
         float y = 0;         
         for (int i = itemOrder.length - 1; i >= 0; i--) {
            if (messages[itemOrder[i]].h()) {
               y += messages[itemOrder[i]].l();
               messages[itemOrder[i]].f(360 - y);
            }
         }
      } else {
         float y = 0;
         for (int i = itemOrder.length - 1; i >= 0; i--) {
            if (messages[itemOrder[i]].h()) {
               y += messages[itemOrder[i]].l();
               messages[itemOrder[i]].f(h - y);
            }
         }         
      }                  
      // The list takes the content height, even when that is under 360.
      messageList.h(h);
      chatScroll.A();      
      // When E() is at least 1 both scroll values move by addition, so the rows in view stay put
      // when a row is added or removed; at 100 with a 40-high row added it becomes 140. Below 1
      // the view goes back to 0.
      if (chatScroll.E() >= 1) {
         float y = chatScroll.E();
         chatScroll.s(y + addition);
         chatScroll.q(y + addition);         
      } else {
         chatScroll.s(0);
         chatScroll.q(0);         
      }
   }

   public void removeItemsFromMessage(ClanEntry message) {      
      for (int i = 0, n = itemOrder.length; i < n; i++) {
         short index = itemOrder[i];
         ChatMessageItem item = messages[index];
         if (item.isUnitRequest() && item.h()) {
            // Works like removeItemsOf, keyed by the sender of the given entry.
            if (message.getSenderId() == item.getSenderId()) {
               item.a(false);
               layoutItems(-item.l());
               releaseItem(item);
            }
         }
      }
   }

   private void startItem(int messageId) {
      messages[messageId].updateTime(GameTime.now());
   }

   public void animateItem(int messageId, boolean animate) {
      if (animate) {
         messages[messageId].d();
         messages[messageId].a(Actions.a(
            Actions.a(0),
            Actions.c(1.0f)));     
      } else {
         messages[messageId].d();
         // Without animation the row's tint goes straight to full (1, 1, 1, 1).
         messages[messageId].b(1f, 1f, 1f, 1f);
      }
   }

   public void resetItems() {
      for (int i = 0, n = messages.length; i < n; i++) {
         // Only visible rows are restored to full tint and refreshed.
         if (messages[i].h()) {
            messages[i].b(1f, 1f, 1f, 1f);
            messages[i].refresh();
         }
      }
   }

   public void hideInfo() {
      infoPopup.a(false);
      if (selectedItem != null) selectedItem.setSelected(false);
   }
   
   public void rotateOrder(short[] order) {
      // Moves order[0] to the end and shifts the others down one place; needs at least two
      // entries, and the pools hold 50 or 100.
      int last = order.length;
      short front = order[last - 1];
      order[last - 1] = order[0];
      for (int i = 0, n = order.length - 2; i < n; i++)
         order[i] = order[i + 1];
      order[last - 2] = front;
   }
   
   public void clearInput() {
      chatInput.b("");
   }
   
   public boolean canDonate() {
      return true;
   }
   
   public int getPendingCount() {
      return pendingCount;
   }
   
   @Override
   public void reset() {
      super.reset();
      for (int i = 0, n = messages.length; i < n; i++)
         messages[i].d();
      overlay.d();        
   }      
   
   /** Resets all messages */
   public void resetAll() {
      // Hides every row and zeroes pendingCount without touching itemOrder or the list height;
      // loadMessages relays out as it adds each entry.
      pendingCount = 0;
      for (int i = 0, n = messages.length; i < n; i++) {
         messages[i].d();
         messages[i].a(false);
      }
   }
   

   /** Messages come in since the chat was last opened. */
   private int unseen;
   /**
    * Counts live messages only, while pendingCount also applies the needsRefresh, sync-time and
    * isActive() tests.
    */
   public int getUnseenCount() { return unseen; }
}
