/*
 * Extends the clan info panel with a join button. The constructor labels the button and gives it
 * the CLAN_JOIN action. Each bind of a clan then recomputes whether the button shows and which
 * skin it wears. Both overrides call the parent method first, so the button is updated only after
 * the parent has handled the new clan.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.protocol.ClanData;

public class ClanJoinPanel extends ClanInfoPanel {

    public ClanJoinPanel(ClashGame game, AssetCache assets) {
        super(game, assets);
        // Runs after super, so it relies on joinButton existing once the parent constructor
        // returns.
        this.setupButtons();
    }

    public void setupButtons() {
        joinButton.setText(LocalizedStrings.joinText);
        joinButton.setAction(ButtonAction2.CLAN_JOIN);
    }

    @Override
    public void bindClan(ClanData clan) {
        super.bindClan(clan);
        this.updateJoinButton();
        this.updateButtons();
    }

    @Override
    public void updateButtons() {
        joinButton.setText(LocalizedStrings.joinText);
    }

    public void updateJoinButton() {
        // Rank 3 hides the button and its row background outright. Otherwise the row shows only
        // when the game state reports clan members. The button gets the inactive skin when the
        // player is already in a clan, has fewer trophies than clanTrophies, or the clan is full
        // (for example 50 of 50).
        if (this.clanRank == 3) {
            joinButton.setVisible(false);
            this.infoRowBg4.setVisible(false);
        } else {
            if (this.gameState.hasClanMembers()) {
                joinButton.setVisible(true);
                this.infoRowBg4.setVisible(true);
            } else {
                joinButton.setVisible(false);
                this.infoRowBg4.setVisible(false);
            }
            boolean inClan = this.gameState.isInClan();
            int levelTooLow = this.gameState.getHomeVillage().getPlayer().getTrophies() < this.clanTrophies ? 1 : 0;
            int memberFull = this.memberCount >= this.maxMembers ? 1 : 0;
            if (inClan || levelTooLow != 0 || memberFull != 0) {
                joinButton.setSkin(this.assets.inactiveButtonSkin);
            } else {
                joinButton.setSkin(this.assets.activeButtonSkin);
            }
        }
    }

    public boolean isJoinable() {
        return memberCount >= maxMembers;
    }

    @Override
    public void resetAndBind(ClanData clan) {
        super.resetAndBind(clan);
        this.refreshJoinState();
    }

    public void refreshJoinState() {
        this.updateJoinButton();
    }

    @Override
    public void resetPanel() {
        close();
    }
}
