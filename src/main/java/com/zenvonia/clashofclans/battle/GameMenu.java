package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.FriendEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The social menu over the village: the lists of clans, of a clan's members and of friends the
 * server sent, and the action the player picked from them.
 */
public class GameMenu extends GameLayer {
  private final List<ClanEntry> clans = new ArrayList<ClanEntry>();
  private final List<ClanEntry> members = new ArrayList<ClanEntry>();
  private final List<FriendEntry> friends = new ArrayList<FriendEntry>();
  private int memberIndex = -1;
  private boolean pending;

  public GameMenu(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(game, assets, width, height, keepAspectRatio, batch);
  }

  public void showClans(List<ClanEntry> list) {
    clans.clear();
    clans.addAll(list);
    for (ClanEntry e : list) chat().addMessage(e, false);
  }

  private com.zenvonia.clashofclans.ui.popup.ClanChatScreen chat() {
    return game.getScreenHub().getVillageController().get(com.zenvonia.clashofclans.ui.popup.ClanChatScreen.class);
  }

  public void showClanMembers(int index, List<ClanEntry> list) {
    memberIndex = index;
    members.clear();
    members.addAll(list);
    chat().loadMessages(list);
  }

  public void showFriends(List<FriendEntry> list) {
    friends.clear();
    friends.addAll(list);
    for (FriendEntry e : list) chat().onUnitDonated(e);
  }

  /** The player's clan changed: its member list is out of date. */
  public void resetClanView() {
    members.clear();
    memberIndex = -1;
  }

  public void onRefreshed() {
    pending = false;
  }

  /** Drops the action the player had started from the menu. */
  public void cancelAction() {
    pending = false;
    getRootGroup().clearChildren();
  }
}
