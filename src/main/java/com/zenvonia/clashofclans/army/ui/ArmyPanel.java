/*
 * Popup that shows one troop entry: an icon, a title and a wrapped description, a progress bar
 * with count text, a hero portrait button, and counters for Gem and Exp rewards. The constructor
 * builds every actor, then applyOffsets adds the frame container's coordinates to the badge, the
 * frame overlay and the timer label. drawFront, drawBack and drawLabelLayer hand the actors to
 * three outer groups after adding the panel's i() and j() to them. setUnitEffect, also reached
 * through setItem, refreshes the icon, portrait, progress and counters from a TroopEntry.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.TaskText;
import com.zenvonia.clashofclans.factory.LabelFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.model.troop.TroopEntry;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.model.troop.progress.TroopCapacity;
import com.zenvonia.clashofclans.model.troop.reward.IconType;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;
import com.zenvonia.ui.widgets.SpriteActor;

import java.util.List;

public class ArmyPanel extends AbstractPopup {
	
	private ImageActor badge;
	private LabelActor nameLabel;
	private LabelActor subLabel;
	private LabelActor timerLabel;
	private TrainButtonPanel heroPortrait;
	private SpriteActor barBackground;
	private ImageActor shadow;
	private ImageActor frameOverlay;
	private TextureRegion frame;
	/**
	 * Target given to the hero portrait on each refresh; it stays null until setUnitTarget is
	 * called.
	 */
	private AbstractPopup parent;
	private ResourceCounter[] resourceCounters;
	/**
	 * Counters are built in this order, so index 0 is Gem and index 1 is Exp.
	 */
	private IconType[] resourceTypes = { IconType.Gem, IconType.Exp };
	
	private ActorGroup container;
	
	public ArmyPanel(ClashGame game, AssetCache atlas) {
		super(game, atlas);
		layoutChildren();;
		// applyOffsets must follow layoutChildren, because it reads the container coordinates that
		// createFrames sets.
		applyOffsets();
	}
	
	public void setUnitTarget(AbstractPopup panel) {
		parent = panel;
	}
	
	public void layoutChildren() {
		createBackground();
		createNameLabel();
		createSubLabel();
		createContainer();
		createResourceCounters();
		createFrames();
		createHeroPortrait();
	}
	
	public void createBackground() {
		barBackground = new SpriteActor();
		barBackground.a(70.0f, 16.0f);
		barBackground.g(52.0f, 64.0f);
		barBackground.a(Touchable.disabled);
	}
	
	public void createNameLabel() {
		float x = 140.0f;
		float y = 65.0f;
		float width = 320.0f;
		float height = 50.0f;
		float scaleX = 0.38888890f;
		float scaleY = 0.38888890f;
		nameLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, x, y, width, height, scaleX, scaleY);
		nameLabel.a(8, 1);
		nameLabel.a(AssetCache.tan);
		nameLabel.a(Touchable.disabled);
	}
	
	public void createSubLabel() {
		float x = 140.0f;
		float y = 48.0f;
		float width = 186.0f;
		float height = 34.0f;
		float scaleX = 0.5416667f;
		float scaleY = 0.5416667f;
		subLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, x, y, width, height, scaleX, scaleY);
		subLabel.r(0.0f);
		subLabel.b(10);
		subLabel.a(AssetCache.brown);
		subLabel.a(Touchable.disabled);
	}
	
	/**
	 * Despite the name, this builds only the shadow image; the container group is made in
	 * createFrames.
	 */
	public void createContainer() {
		shadow = new ImageActor(atlas.region165);
		shadow.e(80.0f);
	}
	
	public void createResourceCounters() {
		resourceCounters = new ResourceCounter[resourceTypes.length];
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			resourceCounters[i] = new ResourceCounter(game, atlas, resourceTypes[i]);
		}
	}
	
	public void createFrames() {
		// Nothing is added to this group here; applyOffsets reads only its coordinates, which are
		// set at the end of this method.
		container = new ActorGroup();
		
		badge = new ImageActor();
		badge.b(atlas.region169);
		// A separate TextureRegion made from region168; updateProgress passes the fill bounds to
		// this copy through c and then sets it on frameOverlay.
		frame = new TextureRegion(atlas.region168);
		
		float x;
		float y;
		float width;
		float height;
		float scaleX;
		float scaleY;
		
		frameOverlay = new ImageActor();
		frameOverlay.b(atlas.region168);
		frameOverlay.a(1.5f, 2.0f);
		
		x = 0.0f;
		y = -17.0f;
		width = 170.0f;
		height = 55.0f;
		scaleX = 0.3888889f;
		scaleY = 0.3888889f;
		timerLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, x, y, width, height, scaleX, scaleY);
		timerLabel.b(1);
		
		badge.a(Touchable.disabled);
		frameOverlay.a(Touchable.disabled);
		timerLabel.a(Touchable.disabled);
		
		container.a(150.0f, 6.0f);
	}
	
	public void createHeroPortrait() {
		heroPortrait = new TrainButtonPanel(atlas, null);
		// The panel itself is the first target; updateHero replaces it with parent on every
		// refresh.
		heroPortrait.setTarget(this);
		heroPortrait.a(250.0f, -14.0f);
	}
	
	/**
	 * Adds dx and dy to the actor's i() and j() values and passes the sums to a, so calling it
	 * twice on one actor adds the offset twice.
	 */
	public void offsetActor(Actor actor, float dx, float dy) {
		actor.a(actor.i() + dx, actor.j() + dy);
	}
	
	/**
	 * drawFront, drawBack and drawLabelLayer each add the panel's i() and j() once per call, so a
	 * repeated call offsets the same actors again.
	 */
	public void drawFront(ActorGroup group) {
		float x = i();
		float y = j();
		
		offsetActor(heroPortrait, x, y);
		offsetActor(barBackground, x, y);
		offsetActor(shadow, x, y);
		offsetActor(badge, x, y);
		offsetActor(frameOverlay, x, y);
		
		group.b(heroPortrait);
		group.b(barBackground);
		group.b(shadow);
		
		// Counter icons go in between the shadow and the badge; their labels go into the back
		// group in drawBack.
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			ImageActor icon = resourceCounters[i].getIcon();
			offsetActor(icon, x, y);
			group.b(icon);
		}
		
		group.b(badge);
		group.b(frameOverlay);
	}
	
	public void drawBack(ActorGroup group) {
		float x = i();
		float y = j();
		
		offsetActor(timerLabel, x, y);
		offsetActor(nameLabel, x, y);
		
		group.b(timerLabel);
		group.b(nameLabel);
		
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			LabelActor label = resourceCounters[i].getLabel();
			offsetActor(label, x, y);
			group.b(label);
		}
	}
	
	public void drawLabelLayer(ActorGroup group) {
		float x = i();
		float y = j();
		
		offsetActor(subLabel, x, y);
		
		group.b(subLabel);
	}
	
	@Override
	public void setActiveState(boolean active) {
		super.setActiveState(active);
		heroPortrait.a(active);
		barBackground.a(active);
		shadow.a(active);
		badge.a(active);
		frameOverlay.a(active);
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			resourceCounters[i].getIcon().a(active);
		}
		timerLabel.a(active);
		nameLabel.a(active);
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			resourceCounters[i].getLabel().a(active);
		}
		subLabel.a(active);
	}

	@Override
	public void update(float deltaTime) {

	}
	
	@Override
	public void reset() {
		super.reset();
	}
	
	/**
	 * For example, timerLabel is created at (0, -17) and ends at (150, -11), because the container
	 * sits at (150, 6).
	 */
	public void applyOffsets() {
		float x = container.i();
		float y = container.j();
		badge.a(badge.i() + x, badge.j() + y);
		frameOverlay.a(frameOverlay.i() + x, frameOverlay.j() + y);
		timerLabel.a(x + timerLabel.i(), y + timerLabel.j());
	}

	public void setUnitEffect(TroopEntry entry) {
		// A null entry leaves the panel unchanged; otherwise super.onLoad runs before the four
		// updates.
		if (entry != null) {
			super.onLoad();
			TroopCapacity capacity = entry.getCapacity();
			List<TroopCount> counts = entry.getCounts();
			updateIcon(entry);
			updateHero(entry);
			updateProgress(entry, capacity);
			updateResourceCounters(counts);
		}
	}
	
	public void updateIcon(TroopEntry entry) {
		int id = entry.getTaskId();
		TaskText text = LocalizedStrings.taskStrings.get(id);
		// A task id with no localized text clears the icon and both labels.
		if (text == null) {
			barBackground.a((k) null);
			nameLabel.a((CharSequence) "");
			subLabel.a((CharSequence) "");
		} else {
			k skinRegion = null;
			SkinType skin = AssetCache.getSkinType(text.key);
			// Hero skins take their region from the home player's hero type; a type not matched
			// below leaves the region null.
			if (skin == SkinType.Hero) {
				HeroType heroType = game.getHomeVillage().getPlayer().getHeroType();
				if (heroType == HeroType.Hero_Archer) {
					skinRegion  = atlas.animation175;
				} else if (heroType == HeroType.Hero_Axeman) {
					skinRegion  = atlas.animation177;
				} else if (heroType == HeroType.Hero_Pirate) {
					skinRegion  = atlas.animation174;
				} else if (heroType == HeroType.Hero_Witch) {
					skinRegion  = atlas.animation176;
				}
				barBackground.a(skinRegion);
			} else {
				skinRegion = atlas.createCommonFontRegion(skin);
				barBackground.a(skinRegion);
			}
			
			// Archer icons use 52 by 54, and every other skin uses 52 by 64, the same size set in
			// createBackground.
			if (skin == SkinType.Archer) {
				barBackground.c(52.0f, 54.0f);
				barBackground.g(52.0f, 54.0f);
			} else {
				barBackground.c(52.0f, 64.0f);
				barBackground.g(52.0f, 64.0f);
			}
			
			nameLabel.a(text.title);
			subLabel.a(PoolRegistry.wrapText(text.description, subLabel.k(), subLabel));
		}
	}
	
	public void updateProgress(TroopEntry entry, TroopCapacity capacity) {
		int current = capacity.getCurrent();
		int max = capacity.getMax();
		
		// Clamped so that the text and the bar never go past full; for example, 12 of 10 shows as
		// 10/10.
		if (current > max) {
			current = max;
		}
		
		// A finished entry passes true to the portrait's a and hides the progress actors; an
		// unfinished one passes false and shows them.
		if (entry.isFinished()) {
			heroPortrait.a(true);
			setProgressVisible(false);
		} else {
			heroPortrait.a(false);
			setProgressVisible(true);
			timerLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.countFormat, current, max));
			float progressU = AssetCache.achieveProgressU;
			// The fill starts at achieveProgressU and grows by the current/max share of
			// achieveProgressWidth, capped at achieveProgressU2; for example, 5 of 10 reaches
			// achieveProgressU plus half the width.
			float progress = (current / (float) max) * AssetCache.achieveProgressWidth + progressU;
			if (progress >= AssetCache.achieveProgressU2) {
				progress = AssetCache.achieveProgressU2;
			}
			frame.c(progressU, AssetCache.achieveProgressV, progress, AssetCache.achieveProgressV2);
			frameOverlay.b(frame);
		}
	}
	
	public void setProgressVisible(boolean visible) {
		badge.a(visible);
		frameOverlay.a(visible);
		timerLabel.a(visible);
	}
	
	public void updateResourceCounters(List<TroopCount> counters) {
		for(int i = 0, length = resourceCounters.length; i < length; i++) {
			ResourceCounter counter = resourceCounters[i];
			// Every counter is hidden first, so a type missing from the list stays hidden.
			counter.setCounterVisible(false);
		}
		
		int drawn = 0;
		// Walks the counters from last to first, so Exp is placed before Gem: with both present,
		// Exp takes slot 0 at x 220 and Gem takes slot 1 at x 145. A type listed twice is placed
		// twice and uses up two slots.
		for(int i = resourceCounters.length - 1; i >= 0 ; i--) {
			IconType type = resourceCounters[i].getType();
			for(int j = 0, size = counters.size(); j < size; j++) {
				TroopCount count = counters.get(j);
				IconType countType = count.getType();
				if (type == countType) {
					int amount = count.getAmount();
					resourceCounters[i].setCounterVisible(true);
					resourceCounters[i].setCount(countType, amount);
					placeCounter(i, drawn);
					drawn++;
				}
			}
		}
	}
	
	public void updateHero(TroopEntry entry) {
		heroPortrait.build(entry);
		heroPortrait.setTarget(parent);
	}
	
	public void placeCounter(int index, int count) {
		// y is the panel's j() plus 26; x starts at 220 and drops by 75 for each counter already
		// placed.
		float y = j() + 26.0f;
		float origin = 220.0f;
		float padding = 75.0f;
		resourceCounters[index].a(origin - count * padding, y);
		updateCounterPosition(index);
	}
	
	/**
	 * Passes the panel's i() to the counter's p and q.
	 */
	public void updateCounterPosition(int index) {
		float x = i();
		resourceCounters[index].p(x);
		resourceCounters[index].q(x);
	}
	

	/**
	 * These four delegate to the draw methods and to setUnitEffect under other names.
	 */
	public void addBackgroundTo(ActorGroup group) { drawBack(group); }
	public void addContentTo(ActorGroup group) { drawFront(group); }
	public void addForegroundTo(ActorGroup group) { drawLabelLayer(group); }
	public void setItem(TroopEntry entry) { setUnitEffect(entry); }
}
