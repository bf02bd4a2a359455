/*
 * Draws one elixir storage building as two actors grouped in a LayerGroup: the left actor holds a
 * base frame and the right actor an overlay frame, and the group is drawn at the sprite's center.
 * attachSource binds the view to a StorageBuilding, either the one passed from the server or a new
 * one from the shop, and subscribes to its storage layer and event source. Those callbacks redraw
 * frames when levels change and spawn floating elixir when the storage holds a positive amount.
 * updateFrame picks frames from the level and the current phase, keeps the left actor's size in
 * contentWidth and contentHeight, and updateSize grows the sprite to fit. The per-frame update
 * methods each act the layout group after their own work.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.event.Event;
import com.zenvonia.clashofclans.model.event.EventListener;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.scene.LayerGroup;
import com.zenvonia.engine.scene.Layout;
import com.zenvonia.engine.actors.SceneEvent;

public class ElixirStorageSprite extends SpriteBase implements Updatable, StorageListener, EventListener
{
	private StorageBuilding building;
	private ResourceStorage layer;
	/**
	 * Frame table. Entries 0 to 11 are per-level overlays, and 0, 1, 6 and 11 also serve as bases
	 * in the first phase. Entries 12 to 14 are the level 11+ bases, 15 to 17 the level 1–5 bases
	 * and 18 to 20 the level 6–10 bases, one of each for the other three phases in order.
	 */
	private k[] frames;

	private LayerGroup layout;

	private Actor leftImage;

	private Actor rightImage;

	/**
	 * Lower bound for the sprite size, copied from the front frame's r() and s() by captureSize;
	 * it stays zero until then.
	 */
	private float baseWidth;

	private float baseHeight;

	/**
	 * Size of the left actor after the last updateFrame; updateSize and the layout pivot both read
	 * it.
	 */
	private float contentWidth;

	private float contentHeight;

	/**
	 * initLayout runs last, and setupSprites, applyLevelSize and the update methods all use
	 * layout, leftImage and rightImage, so none of them may run before construction finishes.
	 */
	public ElixirStorageSprite()
	{
		this.spriteKind = com.badlogic.gdx.f.a.d.ElixirStorage;

		this.kindRegion = AssetCache.getKindRegion(this.spriteKind);

		int type = BuildingType.ElixirStorage.getTypeId();

		initCore();

		initDefaults();

		applyType(type);

		setOffset(type, 40f, 0f);

		applySize(type);

		this.initLayout();
	}

	public void initLayout()
	{
		this.layout = new LayerGroup();
		this.leftImage = new Actor();
		this.rightImage = new Actor();

		this.layout.addActor(this.leftImage);
		this.layout.addActor(this.rightImage);
	}

	@Override
	public void onUpdate(float paramFloat)
	{
		// When dirty, the building's storage layer is rebound into the sprite before the layout
		// group is advanced.
		if (this.dirty) {
			this.refreshSource();
		}

		this.layout.act(paramFloat);

		this.resetLayout_();

		this.registerListeners_();
	}

	@Override
	public void advance(float paramFloat)
	{
		this.layout.act(paramFloat);

		this.resetLayout_();

		this.registerListeners_();
	}

	@Override
	public void updateAll(float paramFloat)
	{
		// The base actor, its animation and its effects advance first, then the layout group
		// advances by the same delta.
		super.act(paramFloat);

		this.animation.tick(paramFloat);

		this.updateEffects(paramFloat);

		this.layout.act(paramFloat);

		this.resetLayout_();

		this.registerListeners_();
	}

	/**
	 * Order matters: frames must be stored before layoutWithPages reads them through updateFrame,
	 * and captureSize must run first so updateSize has its lower bound.
	 */
	public void setupSprites(p front, p back, k[] frameArray, p basement, p leftPose, p rightPose, p top, p bottom, p baseLayer, p outerRing, p selectionMask, p extraLayer)
	{
		this.setLabel(LocalizedStrings.elixirStorageLabel);

		this.setFrames(frameArray);

		this.captureSize(front);

		this.setHitBounds(10f, 15f, 100f, 70f);

		this.attachSprites(front, back, basement, top, bottom, baseLayer, outerRing, selectionMask, extraLayer);

		// With a non-empty table this goes through applyCurrentLevel, which reads this.building,
		// so attachSource must already have run.
		this.layoutWithPages((p[]) frameArray);

		this.resetSpriteSize();

		this.setDefaultLayout();

		this.onSelected();
	}

	public void setFrames(k[] frameArray)
	{
		this.frames = frameArray;
	}

	public void layoutWithPages(p[] pages)
	{
		// The current level's frames are picked only when the table exists and its first entry is
		// set. The pivot is always set afterwards, at the center of the content size, which is
		// zero until updateFrame has measured the left actor.
		if (pages != null && pages.length > 0 && pages[0] != null)
		{
			this.applyCurrentLevel();
		}
		this.layout.setPivot(this.contentWidth / 2f, this.contentHeight / 2f);
	}

	public void captureSize(p frame)
	{
		if (frame != null)
		{
			this.baseWidth = frame.r();
			this.baseHeight = frame.s();
		}
	}

	public void updateSize()
	{
		// Each axis takes the larger of the base size and the content plus the 36 and 23 used as
		// layout offsets for levels up to 10. For example, a 120x80 base with 100x70 content gives
		// max(120, 136) = 136 by max(80, 93) = 93.
		this.setSize(Math.max(this.baseWidth, this.contentWidth + 36f), Math.max(this.baseHeight, this.contentHeight + 23f));
	}

	public void setDefaultLayout()
	{
		this.setWidth(100f);
		this.setHeight(40f);
		this.setDepth(120f);
		this.setOrigin(10f, 10f);
	}

	/**
	 * ADD_SERVER adopts the given building, cast to StorageBuilding. ADD_SHOP ignores cache, marks
	 * the sprite ADD_STATUS and creates a fresh storage. Any other action leaves building as it
	 * was. After binding, the building gets this view and the sprite subscribes to it.
	 */
	public void attachSource(AddAction action, Building cache)
	{
		if (action == AddAction.ADD_SERVER)
		{
			this.building = (StorageBuilding) cache;
		}
		else if (action == AddAction.ADD_SHOP)
		{
			this.status = BuildingStatus.ADD_STATUS;

			this.building = BuildingFactory.createElixirStorage();
		}

		this.building.setView(this);

		this.registerListeners();
	}

	@Override
	public void draw(h batch, float alpha)
	{
		// Nothing is drawn while broken, and the shadow is drawn over the layout only while dirty.
		if (this.status != BuildingStatus.BROKEN_STATUS)
		{
			float width = this.centerX();
			float height = this.centerY();

			this.drawActor(batch, alpha, this.layout, width, height);

			if (this.dirty)
			{
				this.drawActor(batch, alpha, this.shadow, width, height);
			}
		}
	}

	public void refreshSource()
	{
		this.layer = this.building.getLayer();

		super.addLayer(this.layer);
	}

	@Override
	public void onRemove()
	{
		this.building.getLayer().release();

		this.flushPending();
	}

	@Override
	public void setActive(boolean active)
	{
		super.setActive(active);

		if (this.overlay != null)
		{
			this.overlay.setEnabled(active);
		}

		// In Normal command mode, activation enlarges the sprite to 140x120; checkBuilt and
		// onEventEnd bring it back to 100x40.
		if (this.commandKind == CommandKind.Normal)
		{
			this.setWidth(140f);
			this.setHeight(120f);
		}
	}

	@Override
	public void updateFrame(int i)
	{
		this.applyLevelSize(i);

		// A sprite placed from the shop shows frames[1] in both actors whatever the level and
		// phase, and skips the phase tables.
		if (this.status == BuildingStatus.ADD_STATUS && this.frames != null && this.frames.length > 1 && this.frames[1] != null)
		{
			this.setRegion(this.leftImage, this.frames[1]);
			this.setRegion(this.rightImage, this.frames[1]);

			this.contentWidth = this.leftImage.getWidth();
			this.contentHeight = this.leftImage.getHeight();

			this.updateSize();

			return;
		}

		// A level outside 0..11 leaves both actors and the content size untouched and skips
		// updateSize, although applyLevelSize has already run.
		if (this.frames == null || i < 0 || i >= 12)
		{
			return;
		}

		// The base frame depends on the phase, the overlay frame on the level
		float phase = this.phase;

		// Example: phase 0.3 and level 7 take the second branch, so the left actor gets frames[18]
		// and the right actor frames[7]; level 6 would clear the right actor instead. In this
		// first phase, levels 1 and 6 keep an overlay equal to their base.
		if (phase >= 0.00f && phase < 0.25f)
		{
			if (i <= 0)
			{
				if (this.frames.length > 0 && this.frames[0] != null)
				{
					this.setRegion(this.leftImage, this.frames[0]);
				}
				this.rightImage.setTextureRegion((k) null);
			}
			else if (i <= 5)
			{
				if (this.frames.length > 1 && this.frames[1] != null)
				{
					this.setRegion(this.leftImage, this.frames[1]);
				}
				if (this.frames.length > i && this.frames[i] != null)
				{
					this.setRegion(this.rightImage, this.frames[i]);
				}
			}
			else if (i > 5 && i <= 10)
			{
				if (this.frames.length > 6 && this.frames[6] != null)
				{
					this.setRegion(this.leftImage, this.frames[6]);
				}
				if (this.frames.length > i && this.frames[i] != null)
				{
					this.setRegion(this.rightImage, this.frames[i]);
				}
			}
			else
			{
				if (this.frames.length > 11 && this.frames[11] != null)
				{
					this.setRegion(this.leftImage, this.frames[11]);
				}
				this.rightImage.setTextureRegion((k) null);
			}

			// Content size always follows the left actor. If the chosen base entry is missing, the
			// actor keeps its old region and that old size is measured.
			this.contentWidth = this.leftImage.getWidth();
			this.contentHeight = this.leftImage.getHeight();
		}
		else if (phase >= 0.25f && phase < 0.5f)
		{
			if (i <= 0)
			{
				if (this.frames.length > 0 && this.frames[0] != null)
				{
					this.setRegion(this.leftImage, this.frames[0]);
				}
				this.rightImage.setTextureRegion((k) null);
			}
			else if (i <= 5)
			{
				if (this.frames.length > 15 && this.frames[15] != null)
				{
					this.setRegion(this.leftImage, this.frames[15]);
				}
				if (i == 1)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else if (i > 5 && i <= 10)
			{
				if (this.frames.length > 18 && this.frames[18] != null)
				{
					this.setRegion(this.leftImage, this.frames[18]);
				}
				if (i == 6)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else
			{
				if (this.frames.length > 12 && this.frames[12] != null)
				{
					this.setRegion(this.leftImage, this.frames[12]);
				}
				this.rightImage.setTextureRegion((k) null);
			}

			this.contentWidth = this.leftImage.getWidth();
			this.contentHeight = this.leftImage.getHeight();
		}
		else if (phase >= 0.5f && phase < 0.75f)
		{
			if (i <= 0)
			{
				if (this.frames.length > 0 && this.frames[0] != null)
				{
					this.setRegion(this.leftImage, this.frames[0]);
				}
				this.rightImage.setTextureRegion((k) null);
			}
			else if (i <= 5)
			{
				if (this.frames.length > 16 && this.frames[16] != null)
				{
					this.setRegion(this.leftImage, this.frames[16]);
				}
				if (i == 1)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else if (i > 5 && i <= 10)
			{
				if (this.frames.length > 19 && this.frames[19] != null)
				{
					this.setRegion(this.leftImage, this.frames[19]);
				}
				if (i == 6)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else
			{
				if (this.frames.length > 13 && this.frames[13] != null)
				{
					this.setRegion(this.leftImage, this.frames[13]);
				}
				this.rightImage.setTextureRegion((k) null);
			}

			this.contentWidth = this.leftImage.getWidth();
			this.contentHeight = this.leftImage.getHeight();
		}
		else
		{
			if (i <= 0)
			{
				if (this.frames.length > 0 && this.frames[0] != null)
				{
					this.setRegion(this.leftImage, this.frames[0]);
				}
				this.rightImage.setTextureRegion((k) null);
			}
			else if (i <= 5)
			{
				if (this.frames.length > 17 && this.frames[17] != null)
				{
					this.setRegion(this.leftImage, this.frames[17]);
				}
				if (i == 1)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else if (i > 5 && i <= 10)
			{
				if (this.frames.length > 20 && this.frames[20] != null)
				{
					this.setRegion(this.leftImage, this.frames[20]);
				}
				if (i == 6)
				{
					this.rightImage.setTextureRegion((k) null);
				}
				else
				{
					if (this.frames.length > i && this.frames[i] != null)
					{
						this.setRegion(this.rightImage, this.frames[i]);
					}
				}
			}
			else
			{
				if (this.frames.length > 14 && this.frames[14] != null)
				{
					this.setRegion(this.leftImage, this.frames[14]);
				}
				this.rightImage.setTextureRegion((k) null);
			}

			this.contentWidth = this.leftImage.getWidth();
			this.contentHeight = this.leftImage.getHeight();
		}

		this.updateSize();
	}

	@Override
	public void applyCurrentLevel()
	{
		this.updateFrame(this.building.getLevelData().getLevel());
	}

	/**
	 * Sets hit bounds and layout offset by level band. Levels 0 and below, and 11 and above, use
	 * the 100x70 box at (10, 15). Levels 1–5 use a 70x49 box at (25, 22), and levels 6–10 use the
	 * full box at x 17. Only levels 11 and above move the layout to x 21.
	 */
	public void applyLevelSize(int i)
	{
		if (i <= 0)
		{
			if (this.frame != null)
			{
				this.frame.setBounds(10f, 15f, 100f, 70f);
			}
			this.layout.setPosition(36f, 23f);
		}
		else if (i <= 5)
		{
			if (this.frame != null)
			{
				this.frame.setBounds(25f, 22f, 70f, 49f);
			}
			this.layout.setPosition(36f, 23f);
		}
		else if (i > 5 && i <= 10)
		{
			if (this.frame != null)
			{
				this.frame.setBounds(17f, 15f, 100f, 70f);
			}
			this.layout.setPosition(36f, 23f);
		}
		else
		{
			if (this.frame != null)
			{
				this.frame.setBounds(10f, 15f, 100f, 70f);
			}
			this.layout.setPosition(21f, 23f);
		}
	}

	/**
	 * Returns the base for the level's band from the third-phase set (16, 19, 13), whatever the
	 * current phase is. Level 0 and below, and any band whose entry is missing, fall back to
	 * frames[13]. The result is null only when that entry is missing too or frames is null.
	 */
	public k frameForLevel(int level)
	{
		if (this.frames != null)
		{
			if (level > 0 && level <= 5 && this.frames.length > 16 && this.frames[16] != null)
			{
				return this.frames[16];
			}
			else if (level > 5 && level <= 10 && this.frames.length > 19 && this.frames[19] != null)
			{
				return this.frames[19];
			}
			else if (this.frames.length > 13 && this.frames[13] != null)
			{
				return this.frames[13];
			}
		}
		return null;
	}

	@Override
	public void onLeftPose(Layout layout, Actor actor1, Actor actor2)
	{
		// Previews the current level: actor1 gets the band base and actor2 the level's overlay,
		// except at levels 1 and 6, and at 11 and above, where actor2 is cleared. The preview is
		// sized from the base's r() and s().
		int lvl = this.building.getLevelData().getLevel();

		k region1 = this.frameForLevel(lvl);

		if (lvl < 11)
		{
			this.placeRegion(actor1, region1, 0f, 48f, 0.5f, 0.5f);

			if (lvl == 1 || lvl == 6)
			{
				actor2.setTextureRegion((k) null);
			}
			else
			{
				if (this.frames != null && this.frames.length > lvl && this.frames[lvl] != null)
				{
					this.placeRegion(actor2, this.frames[lvl], 0f, 48f, 0.5f, 0.5f);
				}
			}
		}
		else
		{
			this.placeRegion(actor1, region1, 0f, 48f, 0.5f, 0.5f);

			actor2.setTextureRegion((k) null);
		}

		if (region1 != null)
		{
			layout.setSize(region1.r(), region1.s());
		}
	}

	@Override
	public void onRightPose(Layout layout, Actor actor1, Actor actor2)
	{
		// Same as onLeftPose for the next level. For example, current level 5 previews level 6
		// with base frames[19] and an empty overlay.
		int level = this.building.getLevelData().getLevel() + 1;

		k region1 = this.frameForLevel(level);

		if (level < 11)
		{
			this.placeRegion(actor1, region1, 0f, 48f, 0.5f, 0.5f);

			if (level == 1 || level == 6)
			{
				actor2.setTextureRegion((k) null);
			}
			else
			{
				if (this.frames != null && this.frames.length > level && this.frames[level] != null)
				{
					this.placeRegion(actor2, this.frames[level], 0f, 48f, 0.5f, 0.5f);
				}
			}
		}
		else
		{
			this.placeRegion(actor1, region1, 0f, 48f, 0.5f, 0.5f);

			actor2.setTextureRegion((k) null);
		}

		if (region1 != null)
		{
			layout.setSize(region1.r(), region1.s());
		}
	}

	@Override
	public boolean checkBuilt()
	{
		// Restores the 100x40 default that setActive may have enlarged, before the base check
		// runs.
		this.setWidth(100f);
		this.setHeight(40f);

		return super.checkBuilt();
	}

	@Override
	public void onEventStart(Event event)
	{
		this.setActive(false);
	}

	@Override
	public void onEventEnd(Event event)
	{
		super.handleEvent(event, true, true);

		// Frames are refreshed only below level 12, and the size is then reset to the default.
		this.checkMaxLevel();

		this.setWidth(100f);
		this.setHeight(40f);
	}

	public void checkMaxLevel()
	{
		if (this.building.getLevelData().getLevel() < 12)
		{
			this.applyCurrentLevel();
		}
	}

	@Override
	public void onPause(Event paramEvent)
	{
	}

	@Override
	public void onChanged(ResourceStorage event)
	{
		// The floating elixir and collect sound appear only when the storage holds a positive
		// amount and cooldown has run out. Here level holds the footprint size; size 3 gives x
		// offset 3*23.6525-13 = 57.9575, y offset 50.202 and a second argument of 141.915.
		this.updateStorage(event);

		this.refreshAmount();

		if (this.building.getStorage().getAmount() > 0 && this.cooldown <= 0f)
		{
			this.resetSpriteSize();

			int level = this.building.getFootprint().getSize();

			float startX = IsoMath.buildingToScreenX(this.building) + (level * 23.6525f - 13f);

			float startY = IsoMath.buildingToScreenY(this.building) + (level * 16.734f);

			this.spawnFloat(ResourceType.Elixir, 47.305f * level, startX, startY, 0f, 0f, 1, true, false, false);

			SoundPlayer.playTap(this.assets.elixirCollectSound);
		}
	}

	@Override
	public void onEmpty(ResourceStorage event)
	{
		// An empty storage leaves the sprite visible but shows neither a base nor an overlay.
		super.setVisible(true);

		this.rightImage.setTextureRegion((k) null);
		this.leftImage.setTextureRegion((k) null);
	}

	@Override
	public void registerListeners()
	{
		// Both subscriptions go through this.building, so unregisterListeners must run while the
		// same building is still bound.
		this.building.getLayer().addListener(this);

		this.building.getEventSource().addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		this.building.getLayer().removeListener(this);

		this.building.getEventSource().removeListener(this);
	}

	@Override
	public void onEnter(SceneLayer stage, SceneEvent event)
	{
		// After the base class entry, the layout joins the layers and gets its band offset again,
		// then the storage sound plays.
		super.onEnter(stage, event);

		super.addLayer(this.layout);

		this.applyLevelSize(this.building.getLevelData().getLevel());

		SoundPlayer.playSound(this.assets.elixirStorageSound);
	}

	@Override
	public void onExit(SceneLayer stage, SceneEvent event)
	{
		super.onExit(stage, event);

		super.removeLayer(this.layout);

		this.applyLevelSize(this.building.getLevelData().getLevel());
	}

	@Override
	public void attachLayers()
	{
		super.attachLayer(this.layout);
	}

	@Override
	public void detachLayers()
	{
		super.detachLayer(this.layout);
		super.clearLayer(this.layout);
	}

	@Override
	public void update()
	{
		super.update();
		this.resetLayout();
	}

	public void resetLayout()
	{
		// Takes the layout out of each layer list and resets it, then reapplies the level's bounds
		// and band position so the group sits where applyLevelSize puts it.
		super.removeLayer(this.layout);
		super.detachLayer(this.layout);
		super.dropLayer(this.layout);

		this.layout.reset();

		this.applyLevelSize(this.building.getLevelData().getLevel());
	}

	@Override
	public Building getBuilding()
	{
		return this.building;
	}

	@Override
	public BuildingType getType()
	{
		return BuildingType.ElixirStorage;
	}

	/**
	 * The building is bound and subscribed before the base class setBuilding runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { attachSource(a, b); super.setBuilding(a, b); }
}
