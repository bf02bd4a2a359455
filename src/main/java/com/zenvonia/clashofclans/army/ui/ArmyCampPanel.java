/*
 * Builds one army-camp panel of six troop slots laid out at fixed points over a backdrop, with
 * optional left and right banners. The constructor stores the camp index before building, because
 * slot numbering reads it. It then adds children in a fixed order: backdrop, banners, every slot's
 * button and stars, and last every slot's label. updateSlots, tintSlots and resetSlots each pass
 * one call on to all six slots, and updateSlots feeds each slot the result of Village.getAction
 * for that slot's level.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;

public class ArmyCampPanel extends ActorGroup {
	
	/**
	 * One position per slot, indexed like the slots array, so its six entries must match the six
	 * slots that createSlots makes.
	 */
	private static final Vector2[] slotPositions = {
		new Vector2(50.0f, 164.0f),
		new Vector2(178.0f, 290.0f),
		new Vector2(247.0f, 190.0f),
		new Vector2(348.0f, 65.0f),
		new Vector2(487.0f, 142.0f),
		new Vector2(500.0f, 260.0f)
	};

	private ImageActor backdrop;
	private ImageActor leftBanner;
	private ImageActor rightBanner;
	private TroopSlot[] slots;
	private int campIndex = 0;
	
	private AssetCache assets;
	
	/**
	 * The third argument decides the left banner and the fourth the right banner, because setup
	 * passes its first flag to createBanners as yours.
	 */
	public ArmyCampPanel(AssetCache assets, int index, boolean others, boolean yours) {
		this.assets = assets;
		this.campIndex = index;
		setup(others, yours);
		addChildren();
	}
	
	public void setup(boolean yours, boolean mine) {
		createBackdrop();
		createSlots();
		createBanners(yours, mine);
	}
	
	public void addChildren() {
		b(backdrop);
		b(leftBanner);
		b(rightBanner);
		
		int length = slots.length;
		for(int i = 0; i < length; i++) {
			slots[i].drawContents(this);
		}
		
		for(int i = 0; i < length; i++) {
			slots[i].drawLabel(this);
		}
	}
	
	public void createBackdrop() {
		backdrop = new ImageActor(assets.region242);
	}
	
	/**
	 * A false flag leaves that banner null.
	 */
	public void createBanners(boolean yours, boolean mine) {
		if (yours) {
			leftBanner = new ImageActor(assets.region238);
			leftBanner.a(0.0f, 173.0f);
		}
		if (mine) {
			rightBanner = new ImageActor(assets.region239);
			rightBanner.a(519.0f, 200.0f);
		}
	}
	
	public void createSlots() {
		slots = new TroopSlot[6];
		int length = slots.length;
		for(int i = 0; i < length; i++) {
			// Slot levels run on across camps starting from 1: camp 0 gets 1 to 6, and camp 2 gets
			// 13 to 18 (2*6+0+1 = 13).
			slots[i] = new TroopSlot(assets, campIndex * 6 + i + 1);
			slots[i].a(slotPositions[i].x, slotPositions[i].y);
		}
	}

	public TroopSlot[] getSlots() {
		return slots;
	}
	
	public void updateSlots(Village desk) {
		int length = slots.length;
		for(int i = 0; i < length; i++) {
			int level = slots[i].getLevel();
			slots[i].setData(desk.getAction(level));
		}
	}
	
	public void tintSlots(Color color) {
		int length = slots.length;
		for(int i = 0; i < length; i ++) {
			slots[i].setLabelColor(color);
		}
	}
	
	public void resetSlots() {
		int length = slots.length;
		for(int i = 0; i < length; i++) {
			slots[i].resetButton();
		}
	}

}
