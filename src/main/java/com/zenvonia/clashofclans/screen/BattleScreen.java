/*
 * Shows a battle by driving three layers: a ground layer (AttackScreen2), a battle layer
 * (VillageController) and an overlay layer (ActorSkin). attachStages or setLayers must supply
 * these layers before render, processEvent or refreshBattle run, because those methods use the
 * layers without null checks. A battle enters through processEvent or startReplay: the overlay is
 * bound to it, the ground layer begins the attack with the listener, and the battle layer is
 * reset. Each frame updates the three layers and then draws them in the reverse order. show, pause
 * and release skip missing layers, and after release the layers are null again until new ones are
 * attached.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.p;
import com.badlogic.gdx.graphics.f;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackScreen2;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;

public class BattleScreen extends p implements GameInputListener {
	/**
	 * Static, so every BattleScreen shares it; setLayers sets it to 2, and NonBattleScreen keeps a
	 * separate field of its own.
	 */
	public static int phase = 0;

	private h batch;

	private AttackScreen2 groundLayer;
	private VillageController battleLayer;
	private ActorSkin overlayLayer;

	private ClashGame game;

	public BattleScreen(ClashGame game, h batch) {
		this.game = game;
		setBatch(batch);
	}

	public void setBatch(h batch) {
		this.batch = batch;
	}

	public void setLayers(AttackScreen2 groundLayer,
			VillageController battleLayer, ActorSkin overlayLayer) {
		this.groundLayer = groundLayer;
		this.battleLayer = battleLayer;
		this.overlayLayer = overlayLayer;

		onMessage(battleLayer);
		onMessage(groundLayer);
		onMessage(overlayLayer);

		phase = 2;
	}

	public void attachStages(AttackScreen2 groundLayer, VillageController battleLayer, ActorSkin overlayLayer) {
		// setLayers runs first so the fields are set before the layers are passed to a, in the
		// order battle, ground, overlay.
		setLayers(groundLayer, battleLayer, overlayLayer);
		a(battleLayer);
		a(groundLayer);
		a(overlayLayer);
	}

	public void onMessage(Object message) {

	}

	public void processEvent(Battle evt, BattleListener listener) {
		// Each of the three steps dereferences a layer unchecked, so calling this before setLayers
		// or after release throws NullPointerException.
		showEvent(evt);

		renderEvent(evt, listener);

		refreshBattle();
	}

	public void showEvent(Battle evt) {
		overlayLayer.bindBattle(evt, true);
	}

	public void renderEvent(Battle currentEvent, BattleListener listener) {
		groundLayer.beginAttack(currentEvent, listener);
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

		// Every layer is updated before any is drawn, so all draws see state from the same delta;
		// draw order is the reverse of update order, and all of it sits between batch.b() and
		// batch.c().
		battleLayer.update(delta);
		groundLayer.updateFrame(delta);
		overlayLayer.update(delta);

		overlayLayer.draw();
		groundLayer.drawFrame();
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
		if(groundLayer != null) {
			groundLayer.hideAll();
		}

		if(battleLayer != null) {
			battleLayer.resetAll();
		}

		if(overlayLayer != null) {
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
	public boolean a(int keyCode) {
		// 4 is the back key
		if (keyCode == 4) {
			handleBack();
		}

		return true;
	}

	public void handleBack() {
		// When game.isReadyToRender() is false nothing happens here.
		if (game.isReadyToRender()) {
			game.navigateBack();
		}
	}

	@Override
	public ScreenType getScreenType() {
		return ScreenType.BATTLE_SCREEN;
	}

	/**
	 * Each layer is nulled right after its own release or dispose, so a second call skips it;
	 * render or processEvent afterwards would hit null layers until attachStages runs again.
	 */
	public void release() {
		if(groundLayer != null) {
			groundLayer.release();
			groundLayer = null;
		}

		if(battleLayer != null) {
			battleLayer.dispose();
			battleLayer = null;
		}

		if(overlayLayer != null) {
			overlayLayer.release();
			overlayLayer = null;
		}

	}
	/** The replayed battle's village on the map, then the battle shown as an attack's. */
	public void startReplay(Battle battle, BattleListener listener) {
		// The village is set on the overlay before processEvent binds the overlay to the battle
		// itself; overlayLayer must already be set.
		overlayLayer.setVillage(battle.getVillage());
		processEvent(battle, listener);
	}
}
