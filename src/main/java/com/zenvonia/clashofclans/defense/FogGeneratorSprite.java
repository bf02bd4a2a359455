/*
 * Draws a fog generator building as a single actor showing one frame per level, centered on the
 * sprite. attachSource binds the view to a FogGeneratorBuilding, either the server one or a new
 * one from the shop, and subscribes to its storage layer and event source. updateFrame places
 * frames[level] at (22, 17) and records its size, so updateSize can grow the sprite to fit. When
 * an event ends, the frame is picked again and the screen skin's editing mode is switched by
 * status. The per-frame update methods act only this actor, after rebinding the storage layer when
 * dirty.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LevelTable;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.model.building.impl.FogGeneratorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.event.Event;
import com.zenvonia.clashofclans.model.event.EventListener;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.engine.actors.SceneEvent;

public class FogGeneratorSprite extends BuildingView implements Updatable, StorageListener, EventListener
{
	private float frameWidth;

	private float frameHeight;

	/**
	 * Indexed directly by level; entry 1 is also the shop placement image.
	 */
	private k[] frames;

	private Actor sprite;

	private FogGeneratorBuilding source;
	private ResourceStorage layer;

	private float baseWidth;

	private float baseHeight;

	public FogGeneratorSprite()
	{
		this.spriteKind = com.badlogic.gdx.f.a.d.FogGenerator;

		this.kindRegion = AssetCache.getKindRegion(this.spriteKind);

		int type = BuildingType.FogGenerator.getTypeId();

		initCore();

		initDefaults();

		applyType(type);

		setOffset(type, 25f, 20f);

		applySize(type);

		initSprite();
	}

	/**
	 * captureSize must run before refreshLevel, because updateSize uses the base size as a lower
	 * bound. refreshLevel reads source, so attachSource must already have run.
	 */
	public void setupSprites(p bitmap, p border, k[] frameArray, p layout1, p leftPose, p rightPose, p min, p max, p pivot, p collection, p shadow, p extraLayer)
	{
		setLabel(LocalizedStrings.fogGeneratorLabel);

		setFrames(frameArray);

		captureSize(bitmap);

		setHitBounds(16f, 15f, 55f, 38f);

		attachSprites(bitmap, border, layout1, min, max, pivot, collection, shadow, extraLayer);

		refreshLevel();

		setDefaultLayout();

		onSelected();
	}

	public void attachSource(AddAction action, Building cache)
	{
		if (action == AddAction.ADD_SERVER)
		{
			this.source = (FogGeneratorBuilding) cache;
		}
		else if (action == AddAction.ADD_SHOP)
		{
			this.status = BuildingStatus.ADD_STATUS;

			this.source = BuildingFactory.createFogGenerator();
		}

		this.source.setView(this);

		this.registerListeners();
	}

	public void setFrames(k[] frameArray)
	{
		this.frames = frameArray;
	}

	public void refreshLevel()
	{
		this.updateFrame(this.source.getLevelData().getLevel());
	}

	public void initSprite()
	{
		this.sprite = new Actor();
	}

	@Override
	public void onUpdate(float paramFloat)
	{
		if (this.dirty)
		{
			this.refreshSource();
		}

		this.sprite.act(paramFloat);
	}

	@Override
	public void advance(float paramFloat)
	{
		this.sprite.act(paramFloat);
	}

	@Override
	public void updateAll(float paramFloat)
	{
		super.act(paramFloat);

		this.animation.tick(paramFloat);

		this.sprite.act(paramFloat);
	}

	public void setDefaultLayout()
	{
		this.setWidth(100f);
		this.setHeight(50f);
		this.setDepth(110f);
		this.setOrigin(10f, 10f);
	}

	/**
	 * The margins match the (22, 17) placement offset. For example, a 90x60 base with an 80x50
	 * frame gives max(90, 102) = 102 by max(60, 67) = 67.
	 */
	public void updateSize()
	{
		this.setSize(Math.max(this.baseWidth, this.frameWidth + 22f), Math.max(this.baseHeight, this.frameHeight + 17f));
	}

	public void captureSize(p sprite)
	{
		if (sprite != null)
		{
			this.baseWidth = sprite.r();
			this.baseHeight = sprite.s();
		}
	}

	@Override
	public void onRemove()
	{
		this.source.getLayer().release();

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

		if (this.commandKind == CommandKind.Normal)
		{
			this.setWidth(130f);
			this.setHeight(110f);
		}
	}

	@Override
	public void updateFrame(int i)
	{
		// Shop placement shows frames[1] whatever the level, and returns before the level path.
		if (this.status == BuildingStatus.ADD_STATUS && this.frames != null && this.frames.length > 1 && this.frames[1] != null)
		{
			k region = this.frames[1];

			this.placeRegion(this.sprite, region, 22f, 17f, 0.5f, 0.5f);

			this.frameWidth = region.r();
			this.frameHeight = region.s();

			this.updateSize();

			return;
		}

		if (this.sprite == null || this.frames == null)
		{
			return;
		}

		// A level that is out of range or has no entry keeps the previous frame and size, but
		// updateSize still runs.
		if (i >= 0 && i < this.frames.length && this.frames[i] != null)
		{
			k region = this.frames[i];

			this.frameWidth = region.e;
			this.frameHeight = region.f;

			this.placeRegion(this.sprite, region, 22f, 17f, 0.5f, 0.5f);
		}

		this.updateSize();
	}

	@Override
	public boolean checkBuilt()
	{
		this.setWidth(100f);
		this.setHeight(50f);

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

		this.checkMaxLevel();

		this.setWidth(100f);
		this.setHeight(50f);

		ActorSkin ui = this.game.getScreen().getSkin();

		// Editing mode follows status, so it is turned on only in EDIT_STATUS and turned off at
		// every other event end.
		if (this.status == BuildingStatus.EDIT_STATUS)
		{
			ui.setEditing(true);
		}
		else
		{
			ui.setEditing(false);
		}
	}

	public void checkMaxLevel()
	{
		int lvl = this.source.getLevelData().getLevel();

		// Only levels below the length of LevelTable.fogGenerator pick their frame again.
		if (lvl < LevelTable.fogGenerator.length)
		{
			this.updateFrame(lvl);
		}
	}

	@Override
	public void draw(h batch, float alpha)
	{
		if (this.status != BuildingStatus.BROKEN_STATUS)
		{
			float width = this.centerX();
			float height = this.centerY();

			this.drawActor(batch, alpha, this.sprite, width, height);

			if (this.dirty)
			{
				this.drawActor(batch, alpha, this.shadow, width, height);
			}
		}
	}

	public void refreshSource()
	{
		this.layer = this.source.getLayer();

		super.addLayer(this.layer);
	}

	@Override
	public void onChanged(ResourceStorage event)
	{
		this.refreshAmount();

		this.updateStorage(event);
	}

	@Override
	public void onEmpty(ResourceStorage event)
	{
		super.setVisible(true);

		this.sprite.setTextureRegion((k) null);
	}

	@Override
	public void onPause(Event paramEvent)
	{
	}

	@Override
	public BuildingType getType()
	{
		return BuildingType.FogGenerator;
	}

	public void registerListeners()
	{
		this.source.getLayer().addListener(this);

		this.source.getEventSource().addListener(this);
	}

	@Override
	public void unregisterListeners()
	{
		this.source.getLayer().removeListener(this);

		this.source.getEventSource().removeListener(this);
	}

	@Override
	public void onEnter(SceneLayer stage, SceneEvent event)
	{
		super.onEnter(stage, event);

		super.addLayer(this.sprite);

		SoundPlayer.playSound(this.assets.fogGeneratorSound);
	}

	public void showEditControls()
	{
		// Only the Normal and Visit command modes touch the skin; in any other mode the call does
		// nothing.
		if (this.commandKind == CommandKind.Normal || this.commandKind == CommandKind.Visit)
		{
			ActorSkin ui = this.game.getScreen().getSkin();
			ui.setEditing(true);
			ui.showControls();
		}
	}

	@Override
	public void onExit(SceneLayer stage, SceneEvent event)
	{
		super.onExit(stage, event);

		super.removeLayer(this.sprite);

		// Puts the actor back at its (22, 17) placement after it leaves the layers.
		this.resetSpriteSize();
	}

	public void hideEditControls()
	{
		if (this.commandKind == CommandKind.Normal || this.commandKind == CommandKind.Visit)
		{
			ActorSkin ui = this.game.getScreen().getSkin();
			ui.setEditing(false);
			ui.hideControls();
		}
	}

	public void resetSpriteSize()
	{
		this.sprite.setPosition(22f, 17f);
	}

	@Override
	public void attachLayers()
	{
		super.attachLayer(this.sprite);
	}

	@Override
	public void detachLayers()
	{
		super.detachLayer(this.sprite);
		super.clearLayer(this.sprite);
	}

	@Override
	public void onLeftPose(Image layout, Actor actor1, Actor actor2)
	{
		// Shows the current level's frame in actor1 and clears actor2, with a preview height of
		// s() minus 10. A missing or out-of-range level leaves all three untouched.
		int lvl = this.source.getLevelData().getLevel();

		if (lvl >= 0 && this.frames != null && lvl < this.frames.length)
		{
			if (this.frames[lvl] != null)
			{
				this.placeRegion(actor1, this.frames[lvl], 0f, 55f, 0.5f, 0.5f);

				actor2.setTextureRegion((k) null);

				layout.setSize(this.frames[lvl].r(), this.frames[lvl].s() - 10f);
			}
		}
	}

	@Override
	public void onRightPose(Image layout, Actor actor1, Actor actor2)
	{
		// Same as onLeftPose for the next level; at the last table entry level+1 is out of range
		// and nothing changes.
		int lvl = this.source.getLevelData().getLevel() + 1;

		if (lvl >= 0 && this.frames != null && lvl < this.frames.length)
		{
			if (this.frames[lvl] != null)
			{
				this.placeRegion(actor1, this.frames[lvl], 0f, 55f, 0.5f, 0.5f);

				actor2.setTextureRegion((k) null);

				layout.setSize(this.frames[lvl].r(), this.frames[lvl].s() - 10f);
			}
		}
	}

	@Override
	public void update()
	{
		super.update();
		this.refreshLayout();
	}

	/**
	 * Unlike the elixir view, no position is reapplied after the reset; resetSpriteSize restores
	 * the offset on exit.
	 */
	public void refreshLayout()
	{
		super.removeLayer(this.sprite);
		super.detachLayer(this.sprite);
		super.dropLayer(this.sprite);

		this.sprite.reset();
	}

	@Override
	public int getLevel()
	{
		return this.source.getLevelData().getLevel();
	}

	@Override
	public Building getBuilding()
	{
		return this.source;
	}

	/**
	 * The building is bound and subscribed before the base class setBuilding runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { attachSource(a, b); super.setBuilding(a, b); }
}
