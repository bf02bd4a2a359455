/*
 * Runs a loading screen stage that turns loader progress into a 0 to 100 percent, grows a bar
 * image from it, and shows a title image for the current language and phase plus an optional tip.
 * Each a(delta) call works out percent for the current state, then rebuilds the bar only when
 * percent changed, refreshes the tip and advances the spinner. In RESOURCE_LOADING, percent comes
 * from the asset loader's task counts. In DOWNLOAD, it comes from the MapLoader's sizes, and the
 * screen switches itself to RESOURCE_LOADING once that load is complete and 0.4 of delta has built
 * up. Every state change swaps the title image. The pointer handlers remember one pressed actor
 * per pointer slot and send a pooled CLICKED event when the release lands on that same actor.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.event.ActorEvent;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.config.GameSettings;
import com.zenvonia.clashofclans.dialog.MapLoader;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.ui.popup.CountdownDialog;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.login.LoginPrefs;

public class LoadingScreen extends BaseStage {
    private ImageActor frame; private ImageActor progressBar; private ImageActor backgroundImage; private ImageActor banner; private ImageActor titleLabel;
    /**
     * clipX, clipBottom, clipWidth and clipTop are read once from the bar region in createImages,
     * and clipEdge is recomputed from percent on every bar update. tipLabel stays null when the
     * screen is opened from the main menu.
     */
    private GameSettings gameSettings; private LabelActor tipLabel = null; private CountdownDialog spinner; private LoadingState state = LoadingState.RESOURCE_LOADING; private ClashGame game; private com.badlogic.gdx.a.f assetLoader; private com.badlogic.gdx.a.f resourceLoader; private float clipEdge = 0f; private float clipHeight; private float clipWidth; private float clipBottom; private float clipX; private float clipTop; private AssetCache resources; private float elapsed = 0f; private com.badlogic.gdx.graphics.g2d.p progressRegion; private int lastPercent = 0; private int percent = 0; private ap tipBuffer = new ap();
    /**
     * One slot per pointer index 0 to 19 holds the actor pressed by that pointer. The constructor
     * must set resources before init, because createImages reads its regions. reset() clears
     * tipBuffer before pickRandomTip fills it, so the opposite order would wipe the tip.
     */
    private com.badlogic.gdx.f.a.b_2[] touchedActors = new com.badlogic.gdx.f.a.b_2[20]; private ag touchPoint = new ag(); public LoadingScreen(ClashGame game, GameSettings gameSettings, com.badlogic.gdx.a.f assetLoader, com.badlogic.gdx.a.f resourceLoader, boolean fromMainMenu, float width, float height, boolean isPortraitMode, com.badlogic.gdx.graphics.g2d.h spriteBatch) { super(width, height, isPortraitMode, spriteBatch); this.game = game; this.assetLoader = assetLoader; this.resourceLoader = resourceLoader; this.gameSettings = gameSettings; resources = game.getVillageView(); init(fromMainMenu); addActors(fromMainMenu); reset(); pickRandomTip(); }

    public void init(boolean fromMainMenu) { createImages(); createTipLabel(fromMainMenu); createSpinner(); }

    public void createSpinner() {
        spinner = new CountdownDialog(game, resources);
    }

    /**
     * x is half the gap between 800 and the region's s() value, so an s() of 362 gives 219, and
     * the bar and frame get the same x and 90 so they stay together. The bar starts with h(0) and
     * q(0), and stays that way until percent first moves off 0. The Chinese loading title is only
     * a placeholder, because reset() picks the title for the actual language.
     */
    public void createImages() { progressRegion = new com.badlogic.gdx.graphics.g2d.p(resources.progressBarRegion); clipX = progressRegion.l(); clipBottom = progressRegion.m(); clipWidth = progressRegion.n(); clipTop = progressRegion.o(); clipHeight = clipTop - clipBottom; backgroundImage = new ImageActor(resources.backgroundRegion); backgroundImage.g(640f, 480f); banner = new ImageActor(resources.bannerRegion); banner.g(480f, 160f); banner.o(90f); banner.a(800f, 0f); frame = new ImageActor(resources.frameRegion); progressBar = new ImageActor(progressRegion); progressBar.h(0f); progressBar.q(0f); float x = 219f; if (progressRegion != null) { x = (800f - progressRegion.s()) * 0.5f; } progressBar.n(-90f); progressBar.a(x, 90F); frame.n(-90f); frame.a(x, 90f); titleLabel = new ImageActor(); setTitleRegion(resources.chineseLoadingTitle, 70f); }

    /**
     * Only when the screen is not opened from the main menu does it build the tip label and copy
     * the language from Settings into the game.
     */
    public void createTipLabel(boolean fromMainMenu) { if (!fromMainMenu) { tipLabel = new TextLabel("", AssetCache.labelFont); tipLabel.c(400f, 50f); tipLabel.a(200f, 12f); tipLabel.g(0.5833333f, 0.5833333f); tipLabel.a(com.badlogic.gdx.f.a.n.disabled); tipLabel.b(3); tipLabel.r(-2f); tipLabel.a(AssetCache.labelColor); Settings settings = Settings.getInstance(); Language language = settings.getLanguage(); game.setLanguage(language); } }

    /**
     * Actors are added in this fixed order, with the frame after the bar and the tip label only
     * when it exists.
     */
    public void addActors(boolean fromMainMenu) { a(backgroundImage); a(banner); a(progressBar); a(frame); a(titleLabel); if (!fromMainMenu) a(tipLabel); }

    /**
     * updateState runs before updateBar, so the bar shows the percent computed in this same call.
     */
    @Override
    public void a(float delta) { super.a(delta); updateState(delta); updateBar(); updateTip(); updateSpinner(delta); }

    /**
     * Progress is only computed when both loaders are set, and the current state picks which
     * source is used.
     */
    public void updateState(float delta) { if (assetLoader != null && resourceLoader != null) { switch (state) { case RESOURCE_LOADING: computeAssetProgress(); break; case DOWNLOAD: computeResourceProgress(delta); break; } } }

    // On the first run 40 extra tasks are expected, and each stage counts as five loaded tasks
    public void computeAssetProgress() { if (LoginPrefs.getPrefs().isLoaded()) { int totalLoadTasks = assetLoader.c(); int loadedTask; if (game.isFirstRun()) { totalLoadTasks += 40; loadedTask = assetLoader.d() + (5 * gameSettings.getStage()); } else { loadedTask = assetLoader.d(); } percent = (int)((loadedTask * 100) / (float)totalLoadTasks); if (percent < 0) percent = 0; if (percent > 100) percent = 100; } else { percent = 0; } }

    /**
     * For example, 300 loaded of 1200 total gives 30000 / 1200f = 25. With a total of 0 and 0
     * loaded the result is NaN, which casts to 0, and the clamps keep percent within 0 to 100.
     * Once loaded reaches the total, delta builds up in elapsed, and at 0.4 the state becomes
     * RESOURCE_LOADING and elapsed goes back to 0.
     */
    public void computeResourceProgress(float delta) { MapLoader loader = game.getMapLoader(); int totalLoadedSize = loader.getTotalSize(); int loadedSize = loader.getLoadedSize(); percent = (int)((loadedSize * 100) / (float)totalLoadedSize); if (percent < 0) percent = 0; if (percent > 100) percent = 100; if (loadedSize >= totalLoadedSize) { elapsed += delta; if (elapsed >= 0.4f) { setState(LoadingState.RESOURCE_LOADING); elapsed = 0f; } } }

    /**
     * For example, with clipBottom 0.2, clipTop 0.6 and percent 50, clipEdge is 0.2 + 0.4 * 0.5 =
     * 0.4, and it is capped at clipTop. The region and the bar sizes are only touched when percent
     * differs from lastPercent.
     */
    public void updateBar() { clipEdge = clipBottom + (clipHeight * percent / 100f); if (clipEdge > clipTop) clipEdge = clipTop; if (lastPercent != percent) { progressRegion.c(clipX, clipBottom, clipWidth, clipEdge); progressRegion.a(false, true); float width = progressRegion.s(); progressBar.h(width); progressBar.q(width); lastPercent = percent; } }

    /**
     * The tip buffer is pushed to the label on every update, but only when both the label and
     * gameSettings exist.
     */
    public void updateTip() { if (gameSettings == null || tipLabel == null) return; tipLabel.a(tipBuffer); }

    /**
     * The spinner only advances by delta while its ap() check returns true.
     */
    public void updateSpinner(float delta) { if (spinner.ap()) { spinner.a(delta); } }

    /**
     * The index runs from 0 to the last entry of extraStrings. The text is wrapped using the
     * label's k() value. Any exception is printed and swallowed, which can leave the buffer
     * without a tip.
     */
    public void pickRandomTip() { try { if (tipLabel != null) { int currentTip = com.badlogic.gdx.math.z.a(0, LocalizedStrings.extraStrings.length - 1); tipBuffer.b(0); CharSequence tip = LocalizedStrings.extraStrings[currentTip]; tipBuffer.a(PoolRegistry.wrapText(tip, tipLabel.k(), tipLabel)); } } catch (Exception e) { e.printStackTrace(); } }

    public void setElapsed(float elapsed) { this.elapsed = elapsed; }

    public void reset() { updateLabel(); tipBuffer.b(0); }

    /**
     * English and any language not listed use a y of 70, while Chinese, Japanese and Korean use
     * 74. Each language then picks its loading or download title from the state.
     */
    public void updateLabel() { Settings settings = Settings.getInstance(); Language language = settings.getLanguage(); if (language == Language.English) { if (state == LoadingState.RESOURCE_LOADING) { setTitleRegion(resources.englishLoadingTitle, 70f); } else { if (state == LoadingState.DOWNLOAD) { setTitleRegion(resources.englishDownloadTitle, 70f); } } } else { if (language == Language.Chinese) { if (state == LoadingState.RESOURCE_LOADING) { setTitleRegion(resources.chineseLoadingTitle, 74f); } else { if (state == LoadingState.DOWNLOAD) { setTitleRegion(resources.chineseDownloadTitle, 74f); } } } else { if (language == Language.Japanese) { if (state == LoadingState.RESOURCE_LOADING) { setTitleRegion(resources.japaneseLoadingTitle, 74f); } else { if (state == LoadingState.DOWNLOAD) { setTitleRegion(resources.japaneseDownloadTitle, 74f); } } } else { if (language == Language.Korean) { if (state == LoadingState.RESOURCE_LOADING) { setTitleRegion(resources.koreanLoadingTitle, 74f); } else { if (state == LoadingState.DOWNLOAD) { setTitleRegion(resources.koreanDownloadTitle, 74f); } } } else { if (state == LoadingState.RESOURCE_LOADING) { setTitleRegion(resources.englishLoadingTitle, 70f); } else { if (state == LoadingState.DOWNLOAD) { setTitleRegion(resources.englishDownloadTitle, 70f); } } } } } } }

    /**
     * Changing the state always refreshes the title image.
     */
    public void setState(LoadingState state) { this.state = state; updateLabel(); }

    /**
     * A null region is ignored and the previous title stays. Otherwise titleX is half of 800 minus
     * the region's r() value.
     */
    public void setTitleRegion(com.badlogic.gdx.graphics.g2d.p region, float y) { if (region != null) { float titleX = (800f - region.r()) * 0.5f; titleLabel.b(region); titleLabel.a(titleX, y); } }

    /**
     * Nothing happens unless both fonts are loaded. The spinner is added to this stage, given the
     * time and started with createSpinnerAction.
     */
    public void renderSpinner(long time) { if (AssetCache.titleFont != null && AssetCache.labelFont != null) { spinner.a(AssetCache.titleFont, AssetCache.labelFont); spinner.J(); a(spinner); spinner.b(true); spinner.d(); spinner.f(0.1f, 0.1f); spinner.b(1f, 1f, 1f, 0f); spinner.a(time); spinner.K(); spinner.I(); spinner.a(createSpinnerAction()); } }

    /**
     * Pointers outside the 20 slots are ignored. A new actor is only recorded while no other
     * pointer holds one, so a second finger is ignored. The method always returns true.
     */
    @Override
    public boolean a(int x, int y, int pointer, int button) { if (pointer < 0 || pointer >= touchedActors.length) return true; a(touchPoint.a(x, y)); com.badlogic.gdx.f.a.b_2 touchedActor = b(touchPoint.g, touchPoint.h, true); if (touchedActor != null && !isTouching()) { if (pointer < 0 || pointer >= touchedActors.length) return true; setPressed(touchedActor, true); touchedActors[pointer] = touchedActor; super.a(x, y, pointer, button); } return true; }

    /**
     * When the actor under the point differs from the held one, the held button is reset. Its slot
     * stays filled, so a later release there will not click.
     */
    @Override
    public boolean a(int x, int y, int pointer) { if (pointer < 0 || pointer >= touchedActors.length) return true; a(touchPoint.a(x, y)); com.badlogic.gdx.f.a.b_2 touchedActor = b(touchPoint.g, touchPoint.h, true); if (touchedActors[pointer] != null) { if (touchedActors[pointer] != touchedActor) { resetButton(touchedActors[pointer], pointer); } super.a(x, y, pointer); } return true; }

    /**
     * The pressed flag is cleared on whatever actor is under the point, and a null actor fails
     * instanceof. CLICKED fires only when the release matches the held actor, and the slot is
     * cleared either way.
     */
    @Override
    public boolean b(int x, int y, int pointer, int button) { if (pointer < 0 || pointer >= touchedActors.length) return true; a(touchPoint.a(x, y)); com.badlogic.gdx.f.a.b_2 touchedActor = b(touchPoint.g, touchPoint.h, true); setPressed(touchedActor, false); if (touchedActors[pointer] != null) { if (touchedActors[pointer] == touchedActor) { dispatchEvent(touchedActor, ClickState.CLICKED); } touchedActors[pointer] = null; super.b(x, y, pointer, button); } return true; }

    /**
     * Scans all slots and returns true at the first one that is not null.
     */
    public boolean isTouching() { boolean touching = false; for (int i = 0; i < touchedActors.length; i++) { if (touchedActors[i] != null) { touching = true; break; } } return touching; }

    /**
     * Only ActionPanel actors are affected.
     */
    public void setPressed(com.badlogic.gdx.f.a.b_2 actor, boolean value) { if (actor instanceof ActionPanel) { ActionPanel button = (ActionPanel)actor; button.pressed = value; button.b(true); } }

    public void resetButton(com.badlogic.gdx.f.a.b_2 actor, int pointer) { if (actor instanceof ActionPanel) { ActionPanel button = (ActionPanel)actor; button.pressed = false; button.M(); } }

    /**
     * The event is only valid while handleEvent runs. It is reset and returned to the pool right
     * after, so handlers must not keep it.
     */
    public void dispatchEvent(com.badlogic.gdx.f.a.b_2 actor, ClickState actionType) { ActorEvent event = PoolPreloader.obtainObject(ActorEvent.class); event.setActor(actor); event.setType(actionType); handleEvent(event); event.reset(); PoolPreloader.releaseObject(event); }

    /**
     * Only CLICKED is handled, and other types are ignored.
     */
    public void handleEvent(ActorEvent event) { switch (event.getType()) { case CLICKED: handleClick(event); break; } }

    /**
     * Only IconButton actors react, and the tap sound plays after the menu action.
     */
    public void handleClick(ActorEvent event) { com.badlogic.gdx.f.a.b_2 dispatcher = event.getActor(); if (dispatcher instanceof IconButton) { handleMenuAction((IconButton)dispatcher); SoundPlayer.playTap(resources.tapSound); } }

    /**
     * Only QUIT_GAME has an effect here.
     */
    public void handleMenuAction(IconButton button) { switch (button.getAction()) { case QUIT_GAME: game.quitGame(); break; } }

    public void removeSpinner() { cw().c(spinner); }

    /**
     * The nested a_2 calls combine 1.15 with 0.3 and 1 with 0.12, and then a third call with 0.4.
     */
    public com.badlogic.gdx.f.a.a_2 createSpinnerAction() { return com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.15f, 1.15f, 0.3f), com.badlogic.gdx.f.a.a.a_2.c(1f, 1f, 0.120000005f)), com.badlogic.gdx.f.a.a.a_2.c(0.4f)); }

    /**
     * Forwards the language only when a tip label exists.
     */
    public void setLanguage(Language language) { if (tipLabel != null) { tipLabel.a(language); } }

    /**
     * When both loaders are set, the next a(delta) call overwrites this value.
     */
    public void setPercent(int percent) { this.percent = percent; }

    public void setLoadState(LoadingState state) { setState(state); }

    /**
     * Goes through e(), whose override also hides the spinner.
     */
    public void dispose() { e(); }

    public void hideSpinner() { spinner.b(false); spinner.d(); }

    @Override
    public void e() { super.e(); hideSpinner(); }
}
