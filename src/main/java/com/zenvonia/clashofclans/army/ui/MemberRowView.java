/*
 * Builds the pieces of one clan member row: an avatar card, a background strip, a rank medal or
 * number, a level badge, the name, the role, the trophy count, and the donated and received
 * totals. The row never passes its pieces to its own b. Instead, the owner hands a UiGroup to
 * addBadges, addLabels and addIcons (or to their attach aliases), which add the row's i() and j()
 * to the pieces and pass them to that group. Because of this, a(boolean) and f(float) are
 * overridden to forward to every piece as well as the row. setMember fills the pieces from a
 * TroopEntry and then places the trophy badge by the width of the name.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.army.layout.FrameInsets;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class MemberRowView extends ActorGroup {
	private VisitCard avatar;
	private ImageActor background;
	private ImageActor rankIcon;
	private ImageActor levelBadge;
	private ImageActor donationBadge;
	private ImageActor shieldBadge;
	private ImageActor trophyBadge;
	private TextLabel levelLabel;
	private TextLabel nameLabel;
	private TextLabel trophyLabel;
	private TextLabel rankLabel;
	private TextLabel roleIcon;
	private TextLabel leftIcon;
	private TextLabel rightIcon;
	private TextLabel donationLabel;
	private TextLabel receivedLabel;
	private ClashGame screen;
	private AssetCache resources;

	public MemberRowView(ClashGame screen, AssetCache resources) {
		this.screen = screen;
		this.resources = resources;
		// createAll must come first, because disableAll dereferences every piece it creates.
		createAll();
		disableAll();
	}
	
	public void createAll() {
		createAvatar();
		createBackground();
		createPlaceholder();
		createLevelBadge();
		createLevelLabel();
		createTrophyBadge();
		createNameLabel();
		createRoleIcon();
		createLeftIcon();
		createRightIcon();
		createDonationLabel();
		createReceivedLabel();
		createTrophyLabel();
		createRankIcon();
		createRankLabel();
		createDonationBadge();
		createShieldBadge();
	}

	/**don't receive touch events*/
	public void disableAll() {
		// The avatar is the one piece that is not given Touchable.disabled here.
		background.a(Touchable.disabled);
		rankIcon.a(Touchable.disabled);
		levelBadge.a(Touchable.disabled);
		donationBadge.a(Touchable.disabled);
		shieldBadge.a(Touchable.disabled);
		trophyBadge.a(Touchable.disabled);
		levelLabel.a(Touchable.disabled);
		nameLabel.a(Touchable.disabled);
		trophyLabel.a(Touchable.disabled);
		rankLabel.a(Touchable.disabled);
		roleIcon.a(Touchable.disabled);
		leftIcon.a(Touchable.disabled);
		rightIcon.a(Touchable.disabled);
		donationLabel.a(Touchable.disabled);
		receivedLabel.a(Touchable.disabled);
	}
	
	public void createAvatar() {
		avatar = new VisitCard(resources.cardRegion, FrameInsets.rowCard[0], FrameInsets.rowCard[1],
				FrameInsets.rowCard[2], FrameInsets.rowCard[3]);
		avatar.c(522f, 48f);
		avatar.e(2f);
	}

	public void createBackground() {
		background = new ImageActor(resources.backgroundRegion);
		background.a(AssetCache.darkBrown);
		background.c(590f, 1f);
		background.g(518f, 1f);
		background.a(4f, 0f);
	}

	public void createPlaceholder() {
		
	}

	public void createRankIcon() {
		rankIcon = new ImageActor(resources.rankRegion0);
		rankIcon.a(5f, 8f);
	}
	
	public void createRankLabel() {
		// Starts empty; bindMember fills it with the 1-based rank from fourth place on.
		rankLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 
				5f, 8f, 50f, 50f, 0.5555556f, 0.6666667f);
		rankLabel.b(1);
	}

	public void createLevelBadge() {
		levelBadge = new ImageActor(resources.levelRegionLow);
		levelBadge.a(56f, 7f);
	}

	public void createTrophyBadge() {
		trophyBadge = new ImageActor(resources.trophyRegion);
		trophyBadge.a(238f, 24f);
	}

	public void createDonationBadge() {
		donationBadge = new ImageActor(resources.donationRegion);
		donationBadge.a(430f, 4f);
	}
	
	public void createShieldBadge() {
		shieldBadge = new ImageActor(resources.shieldRegion);
		shieldBadge.a(420f, -2f);
	}

	public void createLevelLabel() {
		levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 
				56f, 0f, 30f, 56f, 0.44444445f, 0.44444445f);
		levelLabel.b(1);
	}

	public void createNameLabel() {
		nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 
				95f, 12f, 20f, 50f, 0.3888889f, 0.3888889f);
	}

	public void createRoleIcon() {
		roleIcon = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 
				95f, -12f, 20f, 54f, 0.5833333f, 0.5833333f);
		roleIcon.a(AssetCache.darkBrown);
		roleIcon.a(8, 1);
	}

	public void createLeftIcon() {
		leftIcon = WidgetFactory.createTextButton(LocalizedStrings.leftIconText, AssetCache.secondaryFont, 
				270f, 10f, 20f, 56f, 0.5833333f, 0.5833333f);
		leftIcon.a(AssetCache.brown);
		leftIcon.b(1);
	}

	public void createRightIcon() {
		rightIcon = WidgetFactory.createTextButton(LocalizedStrings.rightIconText, AssetCache.secondaryFont, 
				350f, 10f, 20f, 56f, 0.5833333f, 0.5833333f);
		rightIcon.a(AssetCache.brown);
		rightIcon.b(1);
	}
	
	public void createDonationLabel() {
		donationLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 
				274f, -12f, 10f, 56f, 0.75f, 0.75f);
		donationLabel.a(Color.c);
		donationLabel.b(1);
	}
	
	public void createReceivedLabel() {
		receivedLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 
				356f, -12f, 10f, 56f, 0.75f, 0.75f);
		receivedLabel.a(Color.c);
		receivedLabel.b(1);
	}
	
	public void createTrophyLabel() {
		trophyLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 
				480f, 0f, 20f, 50f, 0.5f, 0.5f);
		trophyLabel.b(1);
	}
	
	public void addBadges(UiGroup root) {
		// Each call adds the row's current i() and j() again, so calling it twice offsets these
		// pieces twice. The row's own coordinates should therefore be final before the call.
		float offsetX = i();
		float offsetY = j();
		
		background.a(background.i() + offsetX, background.j() + offsetY);
		rankIcon.a(rankIcon.i() + offsetX, rankIcon.j() + offsetY);
		levelBadge.a(levelBadge.i() + offsetX, levelBadge.j() + offsetY);
		donationBadge.a(donationBadge.i() + offsetX, donationBadge.j() + offsetY);
		shieldBadge.a(shieldBadge.i() + offsetX, shieldBadge.j() + offsetY);
		trophyBadge.a(trophyBadge.i() + offsetX, trophyBadge.j() + offsetY);
		
		root.b(avatar);
		root.b(background);
		root.b(rankIcon);
		root.b(levelBadge);
		root.b(donationBadge);
		root.b(shieldBadge);
		root.b(trophyBadge);
	}
	
	public void addLabels(UiGroup root) {
		float offsetX = i();
		float offsetY = j();
		
		levelLabel.a(levelLabel.i() + offsetX, levelLabel.j() + offsetY);
		nameLabel.a(nameLabel.i() + offsetX, nameLabel.j() + offsetY);
		trophyLabel.a(trophyLabel.i() + offsetX, trophyLabel.j() + offsetY);
		
		root.b(levelLabel);
		root.b(nameLabel);
		root.b(trophyLabel);
		root.b(rankLabel);
	}
	
	public void addIcons(UiGroup root) {
		float offsetX = i();
		float offsetY = j();
		
		roleIcon.a(roleIcon.i() + offsetX, roleIcon.j() + offsetY);
		leftIcon.a(leftIcon.i() + offsetX, leftIcon.j() + offsetY);
		rightIcon.a(rightIcon.i() + offsetX, rightIcon.j() + offsetY);
		donationLabel.a(donationLabel.i() + offsetX, donationLabel.j() + offsetY);
		receivedLabel.a(receivedLabel.i() + offsetX, receivedLabel.j() + offsetY);
		
		root.b(roleIcon);
		root.b(leftIcon);
		root.b(rightIcon);
		root.b(donationLabel);
		root.b(receivedLabel);
	}

	@Override
	public void a(boolean visibility) {
		super.a(visibility);
		avatar.a(visibility);
		background.a(visibility);
		rankIcon.a(visibility);
		levelBadge.a(visibility);
		donationBadge.a(visibility);
		shieldBadge.a(visibility);
		trophyBadge.a(visibility);
		levelLabel.a(visibility);
		nameLabel.a(visibility);
		trophyLabel.a(visibility);
		rankLabel.a(visibility);
		roleIcon.a(visibility);
		leftIcon.a(visibility);
		rightIcon.a(visibility);
		donationLabel.a(visibility);
		receivedLabel.a(visibility);
	}
	
	@Override
	public void f(float dy) {
		super.f(dy);
		background.f(0f + dy);
		rankIcon.f(8f + dy);
		levelBadge.f(7f + dy);
		donationBadge.f(4f + dy);
		shieldBadge.f(-2f + dy);
		trophyBadge.f(24f + dy);
		levelLabel.f(0f + dy);
		nameLabel.f(12f + dy);
		trophyLabel.f(0f + dy);
		rankLabel.f(3f + dy);
		roleIcon.f(-12f + dy);
		leftIcon.f(10f + dy);
		rightIcon.f(10f + dy);
		donationLabel.f(-12f + dy);
		receivedLabel.f(-12f + dy);
	}
	
	public void setMember(TroopEntry member, int index1) {
		bindMember(member, index1);
		// Runs after bindMember because it reads the width of the name text just set.
		alignTrophyBadge();
	}
	
	public void alignTrophyBadge() {
		float width = nameLabel.C().a;
		// If nameLabel.C().a gives a width of 120, the badge gets 95 + 120 + 2 = 217, where 95
		// matches nameLabel's x.
		trophyBadge.e(95f + width + 2f);
	}
	
	public void bindMember(TroopEntry member, int index1) {
		int receive = 9999999;
		// A null member changes nothing and leaves the row as the last call bound it.
		if(member != null) {
			long stamp = member.getId();
			int MAXD = member.getDonated();
			int received = member.getReceived();
			int lv = member.getLevel();
			int tp = member.getTrophies();
			int roleId = member.getRoleId();
			String name = member.getName();
			// counts are shown with at most seven digits
			if(MAXD >= 10000000) {
				MAXD = 9999999;
			}
			// The received total gets the same cap through receive, which holds 9999999, so
			// 12,345,678 is shown as 9,999,999.
			if(received >= 10000000) {
				received = receive;
			}
			
			nameLabel.a((CharSequence) name);
			levelLabel.a(TextTemplates.formatInt(lv));
			trophyLabel.a(TextTemplates.formatInt(tp));
			donationLabel.a(TextTemplates.formatInt(MAXD));
			receivedLabel.a(TextTemplates.formatInt(received));

			// The first three places (index1 0 to 2) show a medal image. Any other index,
			// including a negative one, shows a number instead.
			if(index1 >= 0 && index1 < 3) {
				rankIcon.a(true);
				rankLabel.a(false);
			} else {
				rankIcon.a(false);
				rankLabel.a(true);
			}
			
			setLevelBadge(lv);
			
			if(index1 == 0) {
				rankIcon.b(resources.rankRegion0);
			} else if(index1 == 1) {
				rankIcon.b(resources.rankRegion1);
			} else if(index1 == 2) {
				rankIcon.b(resources.rankRegion2);
			} else {
				// index1 is 0-based, so index1 7 is shown as 8.
				rankLabel.a(TextTemplates.formatInt(index1 + 1));
			}
			
			// The member whose id equals screen.getLoginTime() differs only in the last argument
			// passed to avatar.b and in getting trophyBadge.a(false) rather than a(true).
			if(stamp == screen.getLoginTime()) {
				avatar.b(1f, 1f, 1f, 1f);
				trophyBadge.a(false);
			} else {
				avatar.b(1f, 1f, 1f, 0f);
				trophyBadge.a(true);
			}
			avatar.setStamp(stamp);
			avatar.setTitle(name);
			avatar.setSelected(false);
			avatar.f(background.j());
			try {
				// Any exception here is printed and swallowed, and the text and avatar data bound
				// above stay set. A role other than these three leaves roleIcon's text and the
				// avatar's info as the previous binding left them.
				ClanRole role = ClanRole.fromId(roleId);
				if(role == ClanRole.Leader) {
					roleIcon.a(LocalizedStrings.leaderRoleText);
					avatar.setInfo(ClanRole.Leader);
				} else if(role == ClanRole.Elder) {
					roleIcon.a(LocalizedStrings.elderRoleText);
					avatar.setInfo(ClanRole.Elder);
				} else if(role == ClanRole.Member) {
					roleIcon.a(LocalizedStrings.memberRoleText);
					avatar.setInfo(ClanRole.Member);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setLevelBadge(int lv) {
		TextureRegion region = null;
		// Level 0 and below also count as low. Level 5 picks the mid region, and 7 or more the
		// high one.
		if(lv <= 3) {
			region = resources.levelRegionLow;
		} else if(lv > 3 && lv <= 6) {
			region = resources.levelRegionMid;
		} else {
			region = resources.levelRegionHigh;
		}
		levelBadge.b(region);
	}

	public void attachBackground(UiGroup root) { addBadges(root); }

	public void attachContent(UiGroup root) { addLabels(root); }

	public void attachOverlay(UiGroup root) { addIcons(root); }
}
