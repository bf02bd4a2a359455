package com.zenvonia.clashofclans.screen;

import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.ui.popup.ClanChatScreen;

/** The home HUD's chat button: it opens the clan's chat and counts what came in since it was last opened. */
public class ChatPanel {
	private final VillageController popups;

	public ChatPanel(VillageController popups) {
		this.popups = popups;
	}

	public void u() {
		popups.open(ClanChatScreen.class);
	}

	public int r() {
		ClanChatScreen chat = popups.existing(ClanChatScreen.class);
		return chat == null ? 0 : chat.getUnseenCount();
	}
}
