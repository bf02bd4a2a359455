/*
 * Panel that adds nothing to UpgradePanel2; onLoad only defers to the parent.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;

public class ClanInfoPanel extends UpgradePanel2
{
	public ClanInfoPanel(ClashGame game, AssetCache atlas)
	{
		super(game, atlas);
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
	}
}
