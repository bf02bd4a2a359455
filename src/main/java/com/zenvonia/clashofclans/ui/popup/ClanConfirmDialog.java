/*
 * Confirmation popup for leaving or disbanding a clan and for promoting or demoting a member. The
 * constructor only fills in the leave texts and the OK/Cancel actions. onLoad then picks the title
 * and wrapped message for the current dialogType, using the target name. Taps reach onButton
 * through PopupButtonListener. There, OK sends either a leave request carrying the clan id, or a
 * rank request carrying the target id and a rank derived from dialogType.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.util2.TextTemplates;

public class ClanConfirmDialog extends ConfirmDialog
{
	/**
	 * Name placed into the promote and demote messages, so it must be set before onLoad for those
	 * types.
	 */
	private ap targetName;
	private ap messageText2;
	/**
	 * clanId goes into the leave request and targetId into the rank request.
	 */
	private long clanId, targetId;

	public ClanConfirmDialog(ClashGame game, AssetCache atlas)
	{
		super(game, atlas);

		initButtons();
		// Every tapped button is routed to onButton.
		a(new PopupButtonListener(this, this::onButton));
	}

	/** OK on a leave asks the server to take the player out of the clan, on a rank change to give the member the rank (its answer closes the dialog); either button closes it. */
	public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button)
	{
		String action = PopupButtonListener.actionOf(button);
		// Rank sent to the server: TITLE_UP_TO_ELDER gives 1, TITLE_UP_TO_LEADER gives 2, and any
		// other type, such as TITLE_DOWN_TO_MEMBER, gives 0.
		int rank = dialogType == ButtonAction2.TITLE_UP_TO_ELDER ? 1 : dialogType == ButtonAction2.TITLE_UP_TO_LEADER ? 2 : 0;
		if (action.equals("COMMON_OK_BUTTON") && dialogType != ButtonAction2.CLAN_LEAVE) {
			// The return after this send skips the removal below, so the dialog stays on screen
			// after a rank request.
			DialogManager.getInstance().send(203, 1, TroopEntry.newBuilder().setId(targetId).setRoleId(rank).build().toByteArray());
			return;
		}
		if (action.equals("COMMON_OK_BUTTON") && dialogType == ButtonAction2.CLAN_LEAVE)
			DialogManager.getInstance().send(205, 1, ClanData.newBuilder().setClanId(clanId).build().toByteArray());
		// A leave OK falls through to here after its request, so it closes at once; Cancel and the
		// close control only close.
		if (action.equals("COMMON_OK_BUTTON") || action.equals("COMMON_CANCEL_BUTTON") || action.equals("DIALOG_CLOSE"))
			game.getScreenManager().getVillageController().onRemoveItem(this);
	}

	public void initButtons()
	{
		// Default leave texts, so the labels hold text even before onLoad chooses them by
		// dialogType.
		messageLabel.a(LocalizedStrings.clanLeaveTitle);
		okLabel.a(PoolRegistry.wrapText(LocalizedStrings.clanLeaveMessage, okLabel.k(), okLabel));
		setButtonActions(ButtonAction2.COMMON_OK_BUTTON, ButtonAction2.COMMON_CANCEL_BUTTON);
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		applyPrimaryText();
		applyDescription();
	}

	public void applyPrimaryText()
	{
		// Both promote types share one title; a type not listed here keeps whatever title is
		// already set.
		if (dialogType == ButtonAction2.CLAN_LEAVE) {
			messageLabel.a(LocalizedStrings.clanLeaveTitle);
		} else if (dialogType == ButtonAction2.CLAN_DISBAND) {
			messageLabel.a(LocalizedStrings.clanDisbandTitle);
		} else if (dialogType == ButtonAction2.TITLE_UP_TO_ELDER) {
			messageLabel.a(LocalizedStrings.promoteTitle);
		} else if (dialogType == ButtonAction2.TITLE_UP_TO_LEADER) {
			messageLabel.a(LocalizedStrings.promoteTitle);
		} else if (dialogType == ButtonAction2.TITLE_DOWN_TO_MEMBER) {
			messageLabel.a(LocalizedStrings.demoteTitle);
		}
	}

	public void applyDescription()
	{
		if (dialogType == ButtonAction2.CLAN_LEAVE) {
			okLabel.a(PoolRegistry.wrapText(LocalizedStrings.clanLeaveMessage, okLabel.k(), okLabel));
		} else if (dialogType == ButtonAction2.CLAN_DISBAND) {
			okLabel.a(PoolRegistry.wrapText(LocalizedStrings.clanDisbandMessage, okLabel.k(), okLabel));
		} else if (dialogType == ButtonAction2.TITLE_UP_TO_ELDER) {
			// The template is filled with the member's name and the new rank's name, then wrapped
			// for okLabel.
			ap text = TextTemplates.fillNameAndName1(LocalizedStrings.promoteMessage, targetName, LocalizedStrings.elderRankName);
			okLabel.a(PoolRegistry.wrapText(text, okLabel.k(), okLabel));
		} else if (dialogType == ButtonAction2.TITLE_UP_TO_LEADER) {
			ap text = TextTemplates.fillNameAndName1(LocalizedStrings.promoteMessage, targetName, LocalizedStrings.leaderRankName);
			okLabel.a(PoolRegistry.wrapText(text, okLabel.k(), okLabel));
		} else if (dialogType == ButtonAction2.TITLE_DOWN_TO_MEMBER) {
			ap text = TextTemplates.fillNameAndName1(LocalizedStrings.demoteMessage, targetName, LocalizedStrings.memberRankName);
			okLabel.a(PoolRegistry.wrapText(text, okLabel.k(), okLabel));
		}
	}

	public void setTargetName(ap text)
	{
		targetName = text;
	}

	@Override
	public void setMessage(ap text)
	{
		messageText2 = text;
	}

	public void setClanId(long id)
	{
		clanId = id;
	}

	public void setTargetId(long id) { targetId = id; }

	public long getClanId()
	{
		return clanId;
	}
}
