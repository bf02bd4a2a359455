package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.ui.popup.ClanChatScreen;
import com.zenvonia.ui.widget.TextLabel;

/**
 * One row of the clan chat: who wrote it, the text, and for a troop request (type 9) the troops
 * donated so far with the donate button.
 */
public class ChatMessageItem extends ActionPanel {
  public static final int UNIT_REQUEST = 9;
  public static final int REQUEST_CAPACITY = 5;
  private static final float HEIGHT = 44f;
  private final ClashGame game;
  private final TextLabel sender;
  private final TextLabel text;
  private final TextLabel progress;
  private final IconButton donate;
  private ClanEntry entry;
  private FriendEntry donation;
  private int type, state, donated;
  private long senderId, messageId, sentAt;
  private boolean selected;

  public ChatMessageItem(ClashGame game, AssetCache assets) {
    this.game = game;
    setNormalRegion(AssetCache.chatBackgroundRegion);
    sender = addLabel("", AssetCache.secondaryFont, 8f, l() - 22f, 0.5f, 0.5f, 8);
    text = addLabel("", AssetCache.secondaryFont, 8f, 8f, 0.45f, 0.45f, 8);
    progress = addLabel("", AssetCache.secondaryFont, k() - 60f, 8f, 0.45f, 0.45f, 16);
    donate = new IconButton(AssetCache.buttonRegion, "", AssetCache.primaryFont, 0f, 18f, 0.4f, 0.4f, 1);
    donate.a(k() - donate.k() - 4f, 4f);
    donate.a(false);
    addActor(donate);
  }

  public void setMessage(ClanEntry entry, ClanChatScreen screen, boolean history) {
    this.entry = entry;
    type = entry.getType();
    state = entry.getState();
    senderId = entry.getSenderId();
    messageId = entry.getId();
    donated = entry.getGiven(); // what the server says was given to a request
    donation = null;
    setSenderName(entry.getSenderName());
    CharSequence rank = type == 6 ? LocalizedStrings.leaderRankName : type == 7 ? LocalizedStrings.elderRankName : LocalizedStrings.memberRankName;
    setText(type >= 6 && type <= 8 ? rank.toString() : type == 4 ? LocalizedStrings.clanLeaveTitle.toString() : entry.getText()); // a new rank (6 to 8) reads as the rank's name, a leave (4) as one
    progress.a((CharSequence) (isUnitRequest() ? donated + "/" + REQUEST_CAPACITY : ""));
    donate.a(isUnitRequest() && state == 1 && senderId != game.getLoginTime()); // another's open request
    c(k(), HEIGHT); // a row of one line's height, the sender's name above its text
    sender.f(HEIGHT - 22f);
    a(state != 5); // a filled request goes, as it does live
  }

  /** A touch on the donate button is the button's; elsewhere the row's. */
  @Override
  public com.badlogic.gdx.f.a.b_2 b(float x, float y, boolean touchable) {
    com.badlogic.gdx.f.a.b_2 hit = super.b(x, y, touchable);
    return hit != null && donate.isVisible() && donate.b(x - donate.getX(), y - donate.getY(), touchable) != null ? donate : hit;
  }

  public ClanEntry getEntry() { return entry; }
  public int getType() { return type; }
  public int getState() { return state; }
  public long getSenderId() { return senderId; }
  public long getMessageId() { return messageId; }
  public boolean isUnitRequest() { return type == UNIT_REQUEST; }
  public int getRequestCapacity() { return REQUEST_CAPACITY; }
  public int getDonatedCount() { return donated; }
  public void setDonatedCount(int count) { donated = count; }
  public void setDonation(FriendEntry donation) { this.donation = donation; }
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }
  public void setSenderName(String name) { sender.a((CharSequence) name); }
  public void setText(String value) { text.a((CharSequence) value); }
  public void showDonateButton() { donate.a(true); }
  public void hideDonateButton() { donate.a(false); }

  /** The donate button fully shown (1) or hidden (0) while the chat is closed. */
  public void setDonateButtonAlpha(int alpha) {
    donate.getColor().s = alpha;
  }

  public void showProgress(int provided, int total) {
    progress.a((CharSequence) (provided + "/" + total));
  }

  public void updateRequest(long ownerId, String value, int state, int donated) {
    senderId = ownerId;
    this.state = state;
    this.donated = donated;
    setText(value);
  }

  /** Starts the row's age from the given time. */
  public void updateTime(long now) {
    sentAt = now;
  }
}
