/*
 * Draws a gold storage building as a container group holding a front sprite and a back sprite,
 * whose frames are chosen from the building's level and the current fill ratio. bindSource must
 * run before most other methods, since they read the bound building. It attaches this view and
 * subscribes it to the building's storage and state, whose callbacks redraw frames, spawn gold and
 * play sounds. The shared frames array is indexed by role: 0 to 11 are front frames per level, 12
 * to 14 are front frames for level 11 by fill band, and 15 to 17 and 18 to 20 are back frames for
 * levels 1 to 5 and 6 to 10.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.Palette;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.kinds.BuildingFactory;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.state.StateEvent;
import com.zenvonia.clashofclans.model.state.StateListener;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.ui.widget.Panel;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.SceneLayer;

public class GoldStorageView extends BaseStructureView implements Updatable, StorageListener, StateListener {
	private StorageBuilding building;
	private ActorGroup container;
	private Actor frontSprite;
	private Actor backSprite;
	private com.badlogic.gdx.graphics.g2d.k[] frames;
	private float regionWidth;
	private float regionHeight;
	private float contentWidth;
	private float contentHeight;
	/**
	 * Per-level back-sprite offsets, indexed by level 0 to 11. For example, level 3 puts the back
	 * sprite at (12, 38). setLevelSize reads only levels 1 to 11, while layoutCurrent and
	 * layoutNext also read index 0.
	 */
	private static final float[] slotWidths = { 18, 12, 12, 12, 12, 12, 11, 11, 11, 11, 11, 12 };
	private static final float[] slotHeights = { 29, 29, 33, 38, 41, 41, 33, 33, 33, 33, 33, 45 };

	/**
	 * The container and both sprites are created only by initLayers at the end, so updateFrame,
	 * setLevelSize and updateSizes cannot work before then.
	 */
	public GoldStorageView() {
		super();
		type = com.badlogic.gdx.f.a.d.GoldStorage;
		region = AssetCache.getFlag(type);
		int level = BuildingType.GoldStorage.getDefaultLevel();
		initBase();
		initSprites();
		setLevel(level);
		setLevelPosition(level, 40, 0);
		applyLevel(level);
		initLayers();
	}

	public void initLayers() {
		container = new ActorGroup();
		frontSprite = new Actor();
		backSprite = new Actor();
		// resetLayers re-adds the two sprites in this same order.
		container.addActor(frontSprite);
		container.addActor(backSprite);
	}

	@Override
	public void onUpdate(float delta) {
		// While the overlay shows, the storage is re-read every frame so the overlay tracks the
		// live amount.
		if (overlayVisible) {
			refreshSource();
		}
		// All three update paths tick the container first and then resync layout and bindings in
		// the same order.
		container.act(delta);
		syncLayout();
		syncBindings();
	}

	@Override
	public void updateLayers(float delta) {
		container.act(delta);
		syncLayout();
		syncBindings();
	}

	@Override
	public void updateAll(float delta) {
		super.advance(delta);
		timer.tick(delta);
		updateEffects(delta);
		container.act(delta);
		syncLayout();
		syncBindings();
	}

	public void setupSprites(com.badlogic.gdx.graphics.g2d.p fr0, com.badlogic.gdx.graphics.g2d.p fr1,
			com.badlogic.gdx.graphics.g2d.k[] frames, com.badlogic.gdx.graphics.g2d.p ef0, com.badlogic.gdx.graphics.g2d.p ef1,
			com.badlogic.gdx.graphics.g2d.p ef2, com.badlogic.gdx.graphics.g2d.p t0, com.badlogic.gdx.graphics.g2d.p t1,
			com.badlogic.gdx.graphics.g2d.p t2, com.badlogic.gdx.graphics.g2d.p c0, com.badlogic.gdx.graphics.g2d.p c1,
			com.badlogic.gdx.graphics.g2d.p c2) {
		// frames must be stored before layoutContent, which reaches them through refreshFrame.
		// setRegionSize must also run before any resizeToContent, so the size has a floor.
		setColor(Palette.defaultTint);
		setFrames(frames);
		setRegionSize(fr0);
		setBaseBounds(10, 10, 110, 77);
		applyRegions(fr0, fr1, ef0, t0, t1, t2, c0, c1, c2);
		layoutContent((com.badlogic.gdx.graphics.g2d.p[]) frames);
		refreshAll();
		resetPosition();
		finishSetup();
	}

	public void setFrames(com.badlogic.gdx.graphics.g2d.k[] frames) {
		this.frames = frames;
	}

	public void setRegionSize(com.badlogic.gdx.graphics.g2d.p region) {
		// A null region keeps the previous dimensions, which start at zero.
		if (region != null) {
			regionWidth = region.r();
			regionHeight = region.s();
		}
	}

	public void layoutContent(com.badlogic.gdx.graphics.g2d.p[] frames) {
		int level = building.getLevelInfo().getLevel();
		// Frames are redrawn only when frames[0] exists; otherwise contentWidth and contentHeight
		// keep their old values for the bounds below.
		if (frames != null && frames.length > 0 && frames[0] != null) {
			refreshFrame();
			setLevelSize(level);
		}
		// Level 0 shifts the container 7 units right (x 27 instead of 20), matching updateSizes.
		if (level > 0) {
			container.setBounds(20, 20, contentWidth, contentHeight);
		} else {
			container.setBounds(27, 20, contentWidth, contentHeight);
		}
		container.setOrigin(contentWidth / 2, contentHeight / 2);
	}

	public void resizeToContent() {
		// The view is at least the region size, or the content plus a 20-unit margin. For example,
		// region 100×80 and content 90×50 give max(100,110)=110 by max(80,70)=80.
		setSize(Math.max(regionWidth, contentWidth + 20), Math.max(regionHeight, contentHeight + 20));
	}

	public void resetPosition() {
		setDefaultBounds(110);
		setDefaultSize(50);
		setDefaultOffset(130);
		setOffset(10, 10);
	}

	public void bindSource(AddAction action, Building building) {
		// ADD_SERVER casts the given building, so it must be a StorageBuilding. ADD_SHOP ignores
		// it, builds a fresh one and marks the view as being added. Any other action keeps the
		// already bound building, which must then be set.
		if (action == AddAction.ADD_SERVER) {
			this.building = ((StorageBuilding) building);
		} else if (action == AddAction.ADD_SHOP) {
			status = BuildingStatus.ADD_STATUS;
			this.building = BuildingFactory.create();
		}
		this.building.attachView(this);
		registerListeners();
	}

	@Override
	public void refreshBindings() {
		building.getStorage().refresh();
		onSelected();
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (levelBadge != null) {
			levelBadge.setActive(active);
		}
		// In Normal mode the defaults become 150/130 instead of the 110/50 used by resetPosition,
		// onShow and onStateCompleted.
		if (mode == CommandKind.Normal) {
			setDefaultBounds(150);
			setDefaultSize(130);
		}
	}

	@Override
	public void drawContent(com.badlogic.gdx.graphics.g2d.h batch, float alpha) {
		// A broken storage draws nothing, not even the overlay.
		if (status != BuildingStatus.BROKEN_STATUS) {
			float positionX = getX();
			float positionY = getY();
			// 画贴图
			drawLayer(batch, alpha, container, positionX, positionY);
			if (overlayVisible) {
				drawLayer(batch, alpha, overlay, positionX, positionY);
			}
		}
	}

	public void refreshSource() {
		resource = building.getStorage();
		super.setResource(resource);
	}

	@Override
	public void updateFrame(int level) {
		setLevelSize(level);
		// While being added, only frames[1] is shown and the back sprite is cleared, whatever the
		// level or fill.
		if (status == BuildingStatus.ADD_STATUS && frames != null && frames.length > 1 && frames[1] != null) {
			applyFrame(frontSprite, frames[1]);
			backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
			contentWidth = frontSprite.getWidth();
			contentHeight = frontSprite.getHeight();
			resizeToContent();
		} else {
			// Levels outside 0 to 11 leave both sprites and the size unchanged. Within range, fill
			// picks one of four bands, and a negative fill fails every band test and falls to the
			// last one. Example: level 7 with fill 0.6 shows frames[7] in front and frames[19]
			// behind.
			if (frames != null && level >= 0 && level < 12) {
				// 容量小于1/4
				if (fill >= 0 && fill < 0.25f) {
					// In the lowest band the back sprite is cleared only when the level frame
					// exists, but the content size is read from the front sprite either way.
					if (level < frames.length && frames[level] != null) {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						applyFrame(frontSprite, frames[level]);
					}
					contentWidth = frontSprite.getWidth();
					contentHeight = frontSprite.getHeight();
				}
				// 容量在1/4与1/2之间
				else if (fill >= 0.25f && fill < 0.5f) {
					// Given the range check above, this branch means level 0, which has no back
					// layer.
					if (level <= 0) {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 0 && frames[0] != null) {
							applyFrame(frontSprite, frames[0]);
						}
					} else if (level <= 5) { //1级到5级
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 15 && frames[15] != null) {
							applyFrame(backSprite, frames[15]);
						}
					} else if (level > 5 && level <= 10) { //6级到10级
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 18 && frames[18] != null) {
							applyFrame(backSprite, frames[18]);
						}
					} else {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 12 && frames[12] != null) {
							applyFrame(frontSprite, frames[12]);
						}
					}
					contentWidth = frontSprite.getWidth();
					contentHeight = frontSprite.getHeight();
				}
				// 容量在1/2与3/4之间
				else if (fill >= 0.5f && fill < 0.75f) {
					if (level <= 0) {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 0 && frames[0] != null) {
							applyFrame(frontSprite, frames[0]);
						}
					} else if (level <= 5) {
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 16 && frames[16] != null) {
							applyFrame(backSprite, frames[16]);
						}
					} else if (level > 5 && level <= 10) {
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 19 && frames[19] != null) {
							applyFrame(backSprite, frames[19]);
						}
					} else {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 13 && frames[13] != null) {
							applyFrame(frontSprite, frames[13]);
						}
					}
					contentWidth = frontSprite.getWidth();
					contentHeight = frontSprite.getHeight();
				}
				// 容量大于3/4
				else {
					if (level <= 0) {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 0 && frames[0] != null) {
							applyFrame(frontSprite, frames[0]);
						}
					} else if (level <= 5) {
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 17 && frames[17] != null) {
							applyFrame(backSprite, frames[17]);
						}
					} else if (level > 5 && level <= 10) {
						if (frames.length > level && frames[level] != null) {
							applyFrame(frontSprite, frames[level]);
						}
						if (frames.length > 20 && frames[20] != null) {
							applyFrame(backSprite, frames[20]);
						}
					} else {
						backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
						if (frames.length > 14 && frames[14] != null) {
							applyFrame(frontSprite, frames[14]);
						}
					}
					contentWidth = frontSprite.getWidth();
					contentHeight = frontSprite.getHeight();
				}
				// Runs after every band so the view grows to fit the new front frame.
				resizeToContent();
			}
		}
	}

	@Override
	public void refreshFrame() {
		updateFrame(building.getLevelInfo().getLevel());
	}

	public void setLevelSize(int level) {
		// Level 0 or below pins the back sprite to the origin, and levels of 12 or more leave it
		// where it was.
		if (level <= 0) {
			backSprite.setX(0);
			backSprite.setY(0);
		} else {
			if (level < slotWidths.length && level < slotHeights.length) {
				backSprite.setX(slotWidths[level]);
				backSprite.setY(slotHeights[level]);
			}
		}
	}
	
    /**
     * Returns the back frame of the second fill band, whatever the current fill. Level 0, levels
     * above 10, and levels whose frame is missing fall back to frames[13]. It returns null when
     * frames is null or too short.
     */
    public com.badlogic.gdx.graphics.g2d.k getFrameForLevel(int level) {
        if (frames != null) {
            if (level > 0 && level <= 5 && frames.length > 16 && frames[16] != null) {
                return frames[16];
            }
            if (level > 5 && level <= 10 && frames.length > 19 && frames[19] != null) {
                return frames[19];
            }
            if (frames.length > 13 && frames[13] != null) {
                return frames[13];
            }
        }
        return null;
    }

	@Override
	public void layoutCurrent(Panel layout, Actor fr, Actor ef) {
		int level = building.getLevelInfo().getLevel();
		// Front frames are drawn 45 units up. The effect is placed and then moved to the level's
		// slot offset, so setPosition wins. Example: level 4 puts the effect at (12, 86).
		com.badlogic.gdx.graphics.g2d.k effect = getFrameForLevel(level);
		// 有阶段图片
		if (level < 11) {
			// 主图片
			if (frames != null && frames.length > level && frames[level] != null) {
				fr.setRegion(frames[level]);
				float offsetY = 45;
				placeFrame(fr, frames[level], 0, offsetY, 0.5f, 0.5f);
			}
			// 特效图片
			placeFrame(ef, effect, 0, 45, 0.5f, 0.5f);
			ef.setPosition(slotWidths[level], slotHeights[level] + 45);
		}
		// 没有阶段图片
		else {
			fr.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
			float offsetY = 45;
			placeFrame(ef, effect, 0, offsetY, 0.5f, 0.5f);
		}
		// The panel is sized to the frame's r() plus 20 by its s(), and only when that frame
		// exists.
		if (frames != null && frames.length > level && frames[level] != null) {
			layout.setSize(frames[level].r() + 20, frames[level].s());
		}
	}

	@Override
	public void layoutNext(Panel layout, Actor fr, Actor ef) {
		// Same layout as layoutCurrent but for the next level. From level 10 it goes to 11, takes
		// the no-front-frame branch and shows frames[13] as the effect.
		int level = building.getLevelInfo().getLevel() + 1;
		com.badlogic.gdx.graphics.g2d.k effect = getFrameForLevel(level);
		// 有阶段图片
		if (level < 11) {
			// 主图片
			if (frames != null && frames.length > level && frames[level] != null) {
				fr.setRegion(frames[level]);
				float offsetY = 45;
				placeFrame(fr, frames[level], 0, offsetY, 0.5f, 0.5f);
			}
			// 特效图片
			placeFrame(ef, effect, 0, 45, 0.5f, 0.5f);
			ef.setPosition(slotWidths[level], slotHeights[level] + 45);
		}
		// 没有阶段图片
		else {
			fr.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
			float offsetY = 45;
			placeFrame(ef, effect, 0, offsetY, 0.5f, 0.5f);
		}
		if (frames != null && frames.length > level && frames[level] != null) {
			layout.setSize(frames[level].r() + 20, frames[level].s());
		}
	}

	@Override
	public void resetSize() {
		// Only the position is reset; the container keeps its size and origin.
		if (container != null) {
			container.setPosition(20, 20);
		}
	}

	@Override
	public boolean onShow() {
		setDefaultBounds(110);
		setDefaultSize(50);
		return super.onShow();
	}

	@Override
	public void onStateChanged(StateEvent event) {
		// Any state change deactivates the view until the state completes.
		setActive(false);
	}

	public void refreshIfBelowLimit() {
		// Levels 12 and above skip the redraw.
		if(building.getLevelInfo().getLevel() < 12) {
			refreshFrame();
		}
	}

	@Override
	public void onStateCompleted(StateEvent event) {
		super.applyState(event, true, true);
		refreshIfBelowLimit();
		// Restores the 110/50 defaults that setActive in Normal mode may have replaced.
		setDefaultBounds(110);
		setDefaultSize(50);
	}
	
	@Override
	public void onStateIdle(StateEvent event) {}
	
	@Override
	public void onChanged(ResourceStorage resourceStorage) {
		refreshStorage(resourceStorage);
		refreshDisplay();
		// Gold spawns only when the stock is positive and the cooldown has run out. The offsets
		// scale with the footprint size. Example: size 3 gives x + 57.9575, y + 50.202 and h =
		// 141.915.
		if (building.getStock().getAmount() > 0 && cooldown <= 0) {
			refreshAll();
			int i = building.getFootprint().getSize();
			float offsetX = IsoMath.buildingToScreenX(building) + (i * 23.6525f - 13);
			float offsetY = IsoMath.buildingToScreenY(building) + i * 16.734f;
			float h = i * 23.6525f * 2;
			spawnResource(ResourceType.Gold, h, offsetX, offsetY, 0, 0, 1, true, false, false);
			SoundPlayer.playCoin(assets.collectSound);
		}
	}

	@Override
	public void onEmpty(ResourceStorage resourceStorage) {
		// Both sprites stay blank until the next updateFrame gives them regions again.
		super.setWrapping(true);
		backSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
		frontSprite.setRegion((com.badlogic.gdx.graphics.g2d.k)null);
	}

	@Override
	public void registerListeners() {
		// unregisterListeners removes the view from these same two sources, so it must run while
		// the same building is bound.
		building.getStorage().addListener(this);
		building.getState().addListener(this);
	}

	@Override
	public void unregisterListeners() {
		building.getStorage().removeListener(this);
		building.getState().removeListener(this);
	}
	
	@Override
	public void onAdded(SceneLayer target, SceneEvent event) {
		super.onAdded(target, event);
		// The container is attached after the base handling, and then its x is set from the level.
		super.attachLayer(container);
		updateSizes();
		SoundPlayer.playSound(assets.placeSound);
	}

	@Override
	public void onRemoved(SceneLayer target, SceneEvent event) {
		super.onRemoved(target, event);
		super.detachLayer(container);
		updateSizes();
	}
	
	@Override
	public void renderLayer() {
		bindLayer(container);
	}

	@Override
	public void renderOverlay() {
		super.addToLayer(container);
		super.addOverlay(container);
	}

	@Override
	public void update() {
		super.update();
		resetLayers();
	}

	/**
	 * The container's membership is rebuilt with the same two sprite objects, front first, and
	 * then repositioned from the level.
	 */
	public void resetLayers() {
		super.detachLayer(container);
		super.addToLayer(container);
		super.clearLayer(container);
		container.clear();
		container.addActor(frontSprite);
		container.addActor(backSprite);
		updateSizes();
	}
	
	public void updateSizes() {
		// Level 0 uses x 27 (7 + 20), the same offset as layoutContent, and higher levels use 20.
		if (building.getLevelInfo().getLevel() > 0) {
			container.setPosition(20, 20);
		} else {
			container.setPosition(7 + 20, 20);
		}
	}

	@Override
	public Building getSource() {
		return building;
	}

	@Override
	public BuildingType getType() {
		return BuildingType.GoldStorage;
	}

	/**
	 * The building is bound before the base setBuilding runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { bindSource(a, b); super.setBuilding(a, b); }
}
