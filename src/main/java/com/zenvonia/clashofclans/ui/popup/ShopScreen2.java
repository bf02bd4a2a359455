/*
 * Turns an info dialog into a shop prompt. setup fills in the message, the fitted title and the
 * button text, and gives the button the SHOP_ENTER action. Tapping that button closes this dialog
 * and opens the shop on tab 4 with a second argument of 0.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.text.layout.TextFitter;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;

public class ShopScreen2 extends InfoDialog {

	public ShopScreen2(ClashGame game, AssetCache assets) {
		super(game, assets);
		setup();
	}

	public void setup() {
		messageLabel.setText(LocalizedStrings.shopMessage);
		titleLabel.setText(TextFitter.fit(LocalizedStrings.shopTitle, titleLabel.getWidth(), titleLabel));
		
		setCostAction(ButtonAction2.SHOP_ENTER);
		
		if(costLabel != null){
			textBuilder.setLength(0);
			textBuilder.append(LocalizedStrings.shopButtonText);
			costLabel.setText(textBuilder);
			// Japanese text gets a smaller, non-uniform scale (0.361 wide, 0.417 tall); every
			// other language uses 0.444 on both axes.
			if (Settings.getInstance().getLanguage() != Language.Japanese) {
				costLabel.setFontScale(0.44444445F, 0.44444445F);	
			}else{
				costLabel.setFontScale(0.3611111F, 0.41666666F);
			}
		}
	}
	
	/** Its button takes the player to the shop's gems. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		super.onButton(tapped);
		// The superclass handles the tap first. Everything below runs only when the tapped widget
		// is the cost panel and that panel's action is still SHOP_ENTER.
		if (tapped != costPanel || costPanel.getButtonAction() != ButtonAction2.SHOP_ENTER) return;
		// This dialog is removed through the village controller before the shop is opened.
		game.getScreenHub().getVillageController().onRemoveItem(this);
		game.getScreenHub().getHomeHud().openShop(4, 0.0F);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Running setup again on every load reapplies the texts, the font scale for the current
		// language and the button action.
		setup();
	}
	
}
