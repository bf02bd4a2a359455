/*
 * Upgrade popup for a resource collector with two rows. Each row gives a current value from the
 * building's registry and, when the next level changes that value, the increase. onLoad and every
 * update re-read the selected BuildingView's object, so the rows track level changes while the
 * popup is open. setSelectedUnit takes the produced resource type from the collector. Only for
 * buildings does it swap the icons and fill the first row from the registry's rate and the second
 * from its capacity, both at the current level.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class UpgradeCostPanel extends UpgradePanel2
{
	private ActorGroup goldRowGroup;
	private ActorGroup elixirRowGroup;

	private ImageActor goldIcon;
	private ImageActor elixirIcon;

	/**
	 * Each row pairs a value label with a cost label that holds the increase and is hidden when
	 * there is none.
	 */
	private TextLabel goldLabel;
	private TextLabel goldCostLabel;
	private TextLabel elixirLabel;
	private TextLabel elixirCostLabel;

	private CollectorBuilding selectedUnit;

	public UpgradeCostPanel(ClashGame game, AssetCache atlas)
	{
		super(game, atlas);

		initLayout();
		addRows();
	}

	public void initLayout()
	{
		initGoldRow();
		initElixirRow();
	}

	public void initGoldRow()
	{
		goldRowGroup = new ActorGroup();

		goldIcon = new ImageActor(atlas.elixirSprite);
		goldIcon.c(32.0F, 32.0F);
		goldIcon.g(32.0F, 32.0F);
		goldIcon.a(-20.0F, 0F);

		// High quality uses primaryFont at smaller scales; otherwise secondaryFont is scaled up
		// and the value labels get darkBrown. The increase labels are colorGrass in both modes.
		if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
		{
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.41666666F, 0.44444445F);
			goldCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.3888889F, 0.3888889F);
		}
		else
		{
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.625F, 0.6666667F);
			goldCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.5833333F, 0.5833333F);
			goldLabel.a(AssetCache.darkBrown);
		}
		goldCostLabel.a(AssetCache.colorGrass);
		goldCostLabel.b(9);

		goldRowGroup.b(goldIcon);
		goldRowGroup.b(goldLabel);
		goldRowGroup.b(goldCostLabel);
		goldRowGroup.a(420.0F, 68F);
	}

	public void initElixirRow()
	{
		elixirRowGroup = new ActorGroup();

		elixirIcon = new ImageActor(atlas.elixirStorageSprite);
		elixirIcon.c(32.0F, 32.0F);
		elixirIcon.g(32.0F, 32.0F);
		elixirIcon.a(-20.0F, 0F);

		if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
		{
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.41666666F, 0.44444445F);
			elixirCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.3888889F, 0.3888889F);
		}
		else
		{
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.625F, 0.6666667F);
			elixirCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.5833333F, 0.5833333F);
			elixirLabel.a(AssetCache.darkBrown);
		}
		elixirCostLabel.b(8);
		elixirCostLabel.a(AssetCache.colorGrass);

		elixirRowGroup.b(elixirIcon);
		elixirRowGroup.b(elixirLabel);
		elixirRowGroup.b(elixirCostLabel);
		// Same x as the first row, 29 units lower.
		elixirRowGroup.a(420.0F, 39F);
	}

	public void addRows()
	{
		addActorIfNotNull(goldRowGroup);
		addActorIfNotNull(elixirRowGroup);
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		if (actor instanceof BuildingView) {
			onTargetChanged((BuildingView) actor);
		}
	}

	@Override
	public void update(float delta)
	{
		// Refreshed on every update so the figures follow the building's current level.
		if (actor instanceof BuildingView) {
			onTargetChanged((BuildingView) actor);
		}
	}

	public void onTargetChanged(BuildingView selectedObject)
	{
		setSelectedUnit(selectedObject.getGameObject());
	}

	public void setSelectedUnit(GameObject selectedBuilding)
	{
		// The cast runs before the isBuilding check, so the object must be a CollectorBuilding
		// whatever its info says.
		selectedUnit = (CollectorBuilding) selectedBuilding;

		ResourceType resourceType = selectedUnit.getProduction().getType();

		// Objects whose info is not a building leave the icons and rows unchanged.
		if (selectedBuilding.getInfo().isBuilding())
		{
			Building building = (Building) selectedBuilding;
			BuildingRegistry buildingRegistry = building.getRegistry();

			setResourceType(resourceType);
			updateGoldCost(building, buildingRegistry);
			updateElixirCost(building, buildingRegistry);
		}
	}

	public void setResourceType(ResourceType resourceType)
	{
		// Only Gold and Elixir change the icons; other types keep the ones already set.
		if (resourceType == ResourceType.Gold)
		{
			goldIcon.b(atlas.emblemSprite);
			elixirIcon.b(atlas.goldCapacitySprite);
		}
		else if (resourceType == ResourceType.Elixir)
		{
			goldIcon.b(atlas.elixirSprite);
			elixirIcon.b(atlas.elixirCapacitySprite);
		}
	}

	public void updateGoldCost(Building building, BuildingRegistry buildingRegistry)
	{
		// At max level only the current value is written and the increase is hidden. The registry
		// is asked for nextLevel only below max, so no level past the last is queried.
		BuildingLevel level = building.getLevelData();

		int currentLevel = level.getLevel();
		int nextLevel = currentLevel + 1;
		int costNow = buildingRegistry.getRate(currentLevel);

		// Unlike the capacity row, the rate reaches the label through sharedList, not through a
		// format string.
		sharedList.b(0);
		sharedList.c(costNow);
		goldLabel.a(sharedList);

		if (!level.isMaxLevel())
		{
			// Example: rate 200 at level 3 and 250 at level 4 gives costNext 250, so the increase
			// label shows 50 through increaseFormat.
			int costNext = buildingRegistry.getRate(nextLevel);

			// The increase at the next level is shown right after the current value
			if (costNext != costNow)
			{
				goldCostLabel.a(true);
				goldCostLabel.a(TextTemplates.fillCount(LocalizedStrings.increaseFormat, costNext - costNow));
				// Placed from goldLabel, which already holds the new value at this point, so this
				// must follow the write above.
				goldCostLabel.e(goldLabel.i() + goldLabel.C().a);
			}
			else {
				// Equal rates at both levels hide the increase rather than show zero.
				goldCostLabel.a(false);
			}
		}
		else {
			goldCostLabel.a(false);
		}
	}

	public void updateElixirCost(Building building, BuildingRegistry buildingRegistry)
	{
		BuildingLevel level = building.getLevelData();

		int currentLevel = level.getLevel();
		int nextLevel = currentLevel + 1;
		// Capacity row: the same steps as the rate row, using the registry's capacity instead of
		// its rate.
		int costNow = buildingRegistry.getCapacity(currentLevel);

		elixirLabel.a(TextTemplates.fillCount(LocalizedStrings.capacityFormat, costNow));

		// At max level the next capacity is never asked for, and the increase stays hidden.
		if (!level.isMaxLevel())
		{
			int costNext = buildingRegistry.getCapacity(nextLevel);

			if (costNext != costNow)
			{
				elixirCostLabel.a(true);
				elixirCostLabel.a(TextTemplates.fillCount(LocalizedStrings.increaseFormat, costNext - costNow));
				// Set after elixirLabel holds the new value, as in the rate row.
				elixirCostLabel.e(elixirLabel.i() + elixirLabel.C().a);
			}
			else {
				elixirCostLabel.a(false);
			}
		}
		else {
			elixirCostLabel.a(false);
		}
	}
}
