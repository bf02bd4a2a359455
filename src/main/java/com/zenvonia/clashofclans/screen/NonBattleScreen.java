/*
 * Shows the home village by driving three layers: a control panel (AttackControlPanel), a battle
 * layer (VillageController) and an overlay (ActorSkin), all supplied through attachStages or
 * setLayers. refreshAll and loadVillage push the home village's data into the overlay, refresh the
 * panel and reset the battle layer. render updates the three layers, then draws them in reverse
 * order. Key code 4 goes to handleBack, which either navigates back or passes the last entry of
 * the battle layer's active list to onRemoveItem, calling the panel's returnHome when that list is
 * empty. Other key codes fall through to the superclass.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.p;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.f;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.an;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackControlPanel;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;

public class NonBattleScreen extends p implements GameInputListener {
	/**
	 * Static and separate from BattleScreen.phase; setLayers sets it to 2.
	 */
	public static int phase = 0;

	private h batch;

	private AttackControlPanel nonBattleLayer;
	private VillageController battleLayer;
	private ActorSkin overlayLayer;

	private ClashGame game;

	public NonBattleScreen(ClashGame game, h batch) {
		this.game = game;
		setBatch(batch);
	}

	public void setBatch(h batch) {
		this.batch = batch;
	}

	public void setLayers(AttackControlPanel nonBattleLayer,
			VillageController battleLayer, ActorSkin overlayLayer) {
		this.nonBattleLayer = nonBattleLayer;
		this.battleLayer = battleLayer;
		this.overlayLayer = overlayLayer;

		onMessage(battleLayer);
		onMessage(nonBattleLayer);
		onMessage(overlayLayer);

		phase = 2;
	}

	public void attachStages(AttackControlPanel nonBattleLayer, VillageController battleLayer, ActorSkin overlayLayer) {
		setLayers(nonBattleLayer, battleLayer, overlayLayer);
		a(battleLayer);
		a(nonBattleLayer);
		a(overlayLayer);
	}

	public void onMessage(Object message) {

	}

	public void refreshAll() {
		// Only the overlay is null-checked, so before setLayers this throws at refreshNonBattle.
		refreshOverlay();
		refreshNonBattle();
		refreshBattle();
	}

	public void refreshOverlay() {
		if (overlayLayer != null) {
			// The village is read from game.getHomeVillage() on each call, so the overlay shows
			// whatever home village the game holds at that moment.
			overlayLayer.setVillage(game.getHomeVillage().getVillageData());
		}
	}

	public void refreshNonBattle() {
		nonBattleLayer.refresh();
	}

	public void refreshBattle() {
		battleLayer.resetLayers();
	}

	@Override
	public void render(float delta) {
		f gl = Gdx.g;
		gl.glClearColor(0, 0, 0, 0);
		// color buffer bit
		gl.glClear(16384);
		batch.b();

		// As in BattleScreen, all updates finish before any draw, and draw order is the reverse of
		// update order.
		battleLayer.update(delta);
		nonBattleLayer.update(delta);
		overlayLayer.update(delta);

		overlayLayer.draw();
		nonBattleLayer.draw();
		battleLayer.draw();

		batch.c();
	}

	public void registerInput() {
		Gdx.input.setInputProcessor(this);
	}

	public void enableBackKey() {
		Gdx.input.b(true);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		registerInput();
		enableBackKey();

		if (overlayLayer != null) {
			overlayLayer.setReady(true);
		}
	}

	@Override
	public void pause() {
		if (nonBattleLayer != null) {
			nonBattleLayer.pause();
		}
		if (battleLayer != null) {
			battleLayer.resetAll();
		}
		if (overlayLayer != null) {
			overlayLayer.clearInput();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public ScreenType getScreenType() {
		return ScreenType.NON_BATTLE_SCREEN;
	}

	@Override
	public boolean a(int keyCode) {
		// Example: code 4 runs handleBack and returns true without asking the superclass; any
		// other code returns whatever super.a(keyCode) gives.
		boolean handled = false;

		// 4 is the back key
		if (keyCode == 4) {
			handleBack();

			handled = true;
		}

		if (!handled) {
			handled = super.a(keyCode);
		}

		return handled;
	}

	public void handleBack() {
		if (game.isReadyToRender()) {
			game.navigateBack();
		} else {
			// This branch acts only when the game is not in guide mode, battleLayer.isTopActor()
			// is false and overlayLayer.isIdle() is true; if any of these fails, back does
			// nothing.
			if (!game.isGuideMode()) {
				if (!battleLayer.isTopActor() && overlayLayer.isIdle()) {

					an<b_2> list = battleLayer.getActiveList().getItems();
					// count comes from list.b; at 0 the panel's returnHome runs, otherwise the
					// list and count go on, e.g. count 3 calls selectBuilding(list, 3).
					int count = list.b;
					if (count > 0) {
						selectBuilding(list, count);
					} else {
						showMenu();
					}

				}
			}
		}
	}

	public void selectBuilding(an<b_2> list, int count) {
		// count - 1 picks the last index, so count 3 passes 2; the cast throws ClassCastException
		// if that entry is not an AbstractPopup.
		AbstractPopup assetView = (AbstractPopup) list.a(count - 1);
		// The tab selector is never passed to onRemoveItem, so back does nothing when it is the
		// last entry.
		if (assetView != battleLayer.getTabSelector()) {
			battleLayer.onRemoveItem(assetView);
		}
	}

	public void showMenu() {
		nonBattleLayer.returnHome();
	}

	/**
	 * Same null-then-skip pattern as BattleScreen.release.
	 */
	public void release() {
		if (nonBattleLayer != null) {
			nonBattleLayer.release();
			nonBattleLayer = null;
		}

		if (battleLayer != null) {
			battleLayer.dispose();
			battleLayer = null;
		}

		if (overlayLayer != null) {
			overlayLayer.release();
			overlayLayer = null;
		}

	}
	public void loadVillage() { refreshAll(); }
}
