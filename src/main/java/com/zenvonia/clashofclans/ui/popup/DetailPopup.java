/*
 * Adds a name line, a level line, a wrapped description and a two-sprite preview group to the
 * dialog frame, all filled for a BuildingView set as the popup's actor. When the popup loads,
 * onLoad binds the preview and fills the name and level through the shared static text buffer. The
 * description comes from the building's text pool, and the info label shows the stored amount over
 * capacity when the building has storage. For any other actor all four steps are skipped, and the
 * labels keep what they showed before.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.StringBuilder;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.level.Levelled;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.ui.widgets.SpriteActor;
import com.zenvonia.ui.widget.TextLabel;

public class DetailPopup extends PopupDialog {
	protected TextLabel nameLabel;
	protected TextLabel levelLabel;
	protected TextLabel descriptionLabel;
	protected SpriteActor leftSprite;
	protected SpriteActor rightSprite;

	protected ActorGroup spriteGroup;

	protected boolean dirty = false;
	protected boolean queued = false;
	
	public DetailPopup(ClashGame game, AssetCache assets) {
		super(game, assets);
		// Runs after PopupDialog's constructor has built, attached and centered the frame, so
		// these labels are added after every piece of the frame.
		initPopup();
	}

	public void initPopup() {
		createNameLabels();
		createDescriptionLabel();
		createSpriteGroup();
		addActorIfNotNull(nameLabel);
		addActorIfNotNull(levelLabel);
		b(descriptionLabel);
	}
	
	public void createNameLabels() {
		nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20, 340, 340, 50, 0.777777778f, 0.777777778f);
		nameLabel.b(1);
		nameLabel.a(AssetCache.tan);
		levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20, 314, 340, 50, 0.555555556f, 0.555555556f);
		levelLabel.b(1);
		levelLabel.a(AssetCache.tan);
	}
	
	public void createDescriptionLabel() {
		float width = 290;
		float height = 50;
		descriptionLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45, 273, width, height, 0.666666667f, 0.666666667f);
		descriptionLabel.b(10);
		descriptionLabel.a(AssetCache.brown);
		descriptionLabel.r(-2);
	}
	
	public void createSpriteGroup() {
		spriteGroup = new ActorGroup();
		leftSprite = new SpriteActor();
		rightSprite = new SpriteActor();
		spriteGroup.b(leftSprite);
		spriteGroup.b(rightSprite);
	}
	
	@Override
	public void onLoad() {
		super.onLoad();
		// super.onLoad has already dispatched to this class's bindTarget for a BuildingView, so
		// bindTarget runs twice per load. Any change to bindTarget must keep a second call
		// harmless.
		if(actor instanceof BuildingView) {
			BuildingView building = (BuildingView)actor;
			bindTarget(building);
			updateNames(building);
			updateDescription(building);
			updateHint(building);
		}
	}
	
	@Override
	public void bindTarget(BuildingView target) {
		leftSprite.a(0, 0);
		rightSprite.a(0, 0);
		target.buildPreview(spriteGroup, leftSprite, rightSprite);
		contentGroup.x();
		contentGroup.b(spriteGroup);
		// Centers the scaled preview horizontally within the 180-wide area starting at x 395.
		groupWidth = scale * spriteGroup.k();
		groupHeight = scale * spriteGroup.l();
		// Example: scale 1 and a spriteGroup.k() of 100 give groupWidth 100 and groupX = 395 + 0.5
		// * 80 = 435. A preview wider than 180 starts left of 395.
		groupX = 395 + 0.5f * (180 - groupWidth);
		groupY = 175;
		contentGroup.a(groupX, groupY, groupWidth, groupHeight);
	}

	public void updateNames(BuildingView target) {
		// The shared buffer gets b(0) before each text is built in it, both here and before the
		// level text.
		sharedList.b(0);
		sharedList.a(target.getDisplayName());
		nameLabel.a(sharedList);

		sharedList.b(0);
		// Only Levelled buildings get a level line; for any other building, the level label is
		// given the buffer as it stands right after b(0).
		if(target.getBuilding() instanceof Levelled) {
			Levelled model = (Levelled)target.getBuilding();
			sharedList.a(TextTemplates.fillName(LocalizedStrings.unitNameTemplate, model.getLevelInfo().getLevel()));
		}
		levelLabel.a(sharedList);
	}

	public void updateDescription(BuildingView target) {
		com.badlogic.gdx.utils.ap pool = PoolRegistry.getBuildingPool(target.getBuilding().getInfo());
		descriptionLabel.a(PoolRegistry.wrapText(pool, descriptionLabel.k(), descriptionLabel));
	}
	
	public void updateHint(BuildingView target) {
		Building buildingModel = target.getBuilding();
		// hasStorage on the building's info decides between the count line and clearing the label.
		if(buildingModel.getInfo().hasStorage()) {
			showStorage(((com.zenvonia.clashofclans.model.entity.Building)buildingModel).getStorage());
		} else if(infoLabel != null) {
			infoLabel.setText(""); // nothing stored: no counts left from the building shown before
		}
	}
	
	public void showStorage(ResourceStorage storage) {
        // Example: an amount of 500 and a capacity of 1000 fill the two counts in
        // resourceCountTemplate.
        int amount = storage.getAmount();
		int capacity = storage.getCapacity();

        if(infoLabel != null) {
            infoLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.resourceCountTemplate, amount, capacity));
        }
	}
}
