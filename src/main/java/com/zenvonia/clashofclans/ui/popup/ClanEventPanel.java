/*
 * Detail popup whose labels depend on an attacking flag: while attacking it shows the selected
 * building's display name and, for levelled objects, its level; otherwise it shows only the name.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.game.level.Levelled;
import com.zenvonia.clashofclans.util2.TextTemplates;

public class ClanEventPanel extends DetailPopup
{
	private boolean attacking;

	public ClanEventPanel(ClashGame game, AssetCache atlas)
	{
		super(game, atlas);
	}

	public void setAttacking(boolean isAttacking)
	{
		attacking = isAttacking;
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
	}

	@Override
	public void updateNames(BuildingView selectedObject)
	{
		if (attacking)
		{
			nameLabel.a(selectedObject.getDisplayName());
			// Objects that are not Levelled leave levelLabel as it was, and outside attack mode it
			// is never written.
			if (selectedObject.getGameObject() instanceof Levelled) {
				Levelled levelInfo = (Levelled) selectedObject.getGameObject();
				levelLabel.a(TextTemplates.fillCount(LocalizedStrings.levelFormat, levelInfo.getLevelData().getLevel()));
			}
		}
		else {
			nameLabel.a(selectedObject.getDisplayName());
		}
	}
}
