/*
 * One troop slot in an army camp, made of a button, three star icons and a level label, all built
 * at construction. drawContents and drawLabel hand these actors to an outer group after adding the
 * slot's own i() and j() to their coordinates, and each call adds them again. setData stores an
 * ActionFactory and then refreshes, in this order, the lock state, the label text and the stars
 * from it.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.TaskSingleText;
import com.zenvonia.clashofclans.factory.LabelFactory;
import com.zenvonia.clashofclans.game.action.ActionFactory;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;

public class TroopSlot extends ActorGroup {
	
	private static final Color disabledColor = new Color(0.5f, 0.5f, 0.5f, 1.0f);
	/**
	 * The offset and rotation tables are chosen by star count and indexed by star, so each table's
	 * length equals its count.
	 */
	private static final Vector2[] levelOneOffsets = {
		new Vector2(3.0f, 42.0f)
	};
	private static final Vector2[] levelTwoOffsets = {
		new Vector2(-15.0f, 40.0f),
		new Vector2(20.0f, 40.0f)
	};
	private static final Vector2[] levelThreeOffsets = {
		new Vector2(-28.0f, 32.0f),
		new Vector2(3.0f, 42.0f),
		new Vector2(34.0f, 32.0f)
	};
	private static final float[] levelOneRotations = {
		0.0f
	};
	private static final float[] levelTwoRotations = {
		15.0f,
		-15.0f
	};
	private static final float[] levelThreeRotations = {
		15.0f,
		0.0f,
		-15.0f
	};
	
	
	private LabelActor levelLabel;
	private ImageActor[] starIcons;
	private TroopButton button;
	private ActionFactory data;
	
	private AssetCache config;
	private int level;
	
	public TroopSlot(AssetCache config, int level) {
		this.config = config;
		this.level = level;
		init();
	}
	
	public void init() {
		createButton();
		createStarIcons();
		createLevelLabel();
	}
	
	public void offsetActor(Actor actor, float dx, float dy) {
		actor.a(actor.i() + dx, actor.j() + dy);
	}
	
	public void drawContents(ActorGroup group) {
		float x = i();
		float y = j();
		offsetActor(button, x, y);
		group.b(button);
		for(int i = 0; i < starIcons.length; i++) {
			offsetActor(starIcons[i], x, y);
			group.b(starIcons[i]);
		}
	}
	
	public void drawLabel(ActorGroup group) {
		float x = i();
		float y = j();
		offsetActor(levelLabel, x, y);
		group.b(levelLabel);
	}

	public void createButton() {
		button = new TroopButton(config.region240, level);
	}
	
	public void createStarIcons() {
		starIcons = new ImageActor[3];
		for(int i = 0; i < starIcons.length; i++) {
			starIcons[i] = new ImageActor(config.region245);
			starIcons[i].a(i * 24, 40.0f);
			starIcons[i].a(Touchable.disabled);
			if (config.region245 != null) {
				// Passes half of the region's r() and s() values to e; this step is skipped when
				// region245 is null.
				starIcons[i].e(config.region245.r() * 0.5f, config.region245.s() * 0.5f);
			}
		}
	}
	
	public void createLevelLabel() {
		float x = 0.0f;
		float y = -32.0f;
		float width = 43.0f;
		float height = 50.0f;
		float scaleX = 0.44444445f;
		float scaleY = 0.44444445f;
		levelLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, x, y, width, height, scaleX, scaleY);
		levelLabel.b(1);
		levelLabel.a(Touchable.disabled);
		levelLabel.a(AssetCache.tan);
	}
	
	public void setData(ActionFactory action) {
		this.data = action;
		updateButton(action);
		updateLabel(action);
		updateStars(action);
	}
	
	public void updateButton(ActionFactory action) {
		// A null action leaves the button as it was.
		if (action != null) {
			// A locked action swaps in region241 and turns touch off; an unlocked one restores
			// region240, the region the button was built with.
			if (!action.isUnlocked()) {
				button.setLocked(true);
				button.a(Touchable.disabled);
				button.b(config.region241);
			} else {
				button.setLocked(false);
				button.a(Touchable.enabled);
				button.b(config.region240);
			}
		}
	}
	
	public void updateLabel(ActionFactory action) {
		int id = action.getId();
		TaskSingleText text = LocalizedStrings.taskSingleStrings.get(id);
		// When there is no text for the id, the label keeps its previous text.
		if (text != null) {
			levelLabel.a(text.text);
		}
	}
	
	public void updateStars(ActionFactory action) {
		if (action != null) {
			int count = action.getStarCount();
			// Stars show only for an unlocked action with a positive count; a locked action hides
			// them whatever its count.
			if (!action.isUnlocked()) {
				setStarsVisible(false);
			} else {
				if (count > 0) {
					setStarsVisible(true);
					setStarCount(count);
				} else {
					setStarsVisible(false);
				}
			}
		}
	}
	
	public void setStarsVisible(boolean visible) {
		int length = starIcons.length;
		for(int i = 0; i < length; i++) {
			starIcons[i].a(visible);
		}
	}
	
	/**
	 * count should stay between 1 and 3, the length of the star array. For count 2, star 0 goes to
	 * (-15, 40) plus the slot's i() and j() with rotation 15, star 1 goes to (20, 40) with
	 * rotation -15, and star 2 gets a null region.
	 */
	public void setStarCount(int count) {
		float x = i();
		float y = j();
		Vector2[] arr;
		float[] rotArr;
		for(int i = 0; i < count; i++) {
			starIcons[i].b(config.region245);
			if (count == 1) {
				arr = levelOneOffsets;
				rotArr = levelOneRotations;
				starIcons[i].n(rotArr[i]);
				starIcons[i].a(arr[i].x + x, arr[i].y + y);
			} else if (count == 2) {
				arr = levelTwoOffsets;
				rotArr = levelTwoRotations;
				starIcons[i].n(rotArr[i]);
				starIcons[i].a(arr[i].x + x, arr[i].y + y);
			} else if (count == 3) {
				arr = levelThreeOffsets;
				rotArr = levelThreeRotations;
				starIcons[i].n(rotArr[i]);
				starIcons[i].a(arr[i].x + x, arr[i].y + y);
			}
		}
		
		int length = starIcons.length;
		// Stars past count lose their region, which clears any stars set by an earlier, higher
		// count.
		for(int i = count; i < length; i++) {
			starIcons[i].b((TextureRegion) null);
		}
	}
	
	public void setLabelColor(Color color) {
		levelLabel.a(color);
	}
	
	public void resetButton() {
		button.reset();
	}

	public int getLevel() {
		return level;
	}

	public ActionFactory getData() {
		return data;
	}

}
