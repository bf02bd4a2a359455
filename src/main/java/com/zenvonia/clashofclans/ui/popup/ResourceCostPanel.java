/*
 * Detail popup for a resource collector with two rows: its production figures and the amount it
 * holds. onLoad and every update re-read the selected BuildingView's object, so the text follows
 * changes while the popup is shown. setSelectedUnit casts that object to CollectorBuilding and
 * swaps both row icons to match the produced resource. It then writes the production rate and
 * capacity into the first row and the stored amount into the second.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class ResourceCostPanel extends DetailPopup
{
	/**
	 * Despite the names, the first row shows production and the second the stored amount,
	 * whichever resource the collector makes.
	 */
	private ActorGroup goldRowGroup;
	private ActorGroup elixirRowGroup;

	private ImageActor goldIcon;
	private ImageActor elixirIcon;
	private TextLabel goldLabel;
	private TextLabel elixirLabel;

	private CollectorBuilding selectedUnit;

	public ResourceCostPanel(ClashGame game, AssetCache atlas)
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

		// High quality uses primaryFont at a smaller scale; otherwise secondaryFont is scaled
		// larger and tinted darkBrown.
		if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.41666666F, 0.44444445F);
		} else {
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.625F, 0.6666667F);
			goldLabel.a(AssetCache.darkBrown);
		}
		goldLabel.b(9);

		goldRowGroup.b(goldIcon);
		goldRowGroup.b(goldLabel);
		// The two rows share x 420 and sit 29 units apart, at 68 and 39.
		goldRowGroup.a(420.0F, 68F);
	}

	public void initElixirRow()
	{
		elixirRowGroup = new ActorGroup();

		elixirIcon = new ImageActor(atlas.elixirStorageSprite);
		elixirIcon.c(32.0F, 32.0F);
		elixirIcon.g(32.0F, 32.0F);
		elixirIcon.a(-20.0F, 0F);

		if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15F, -7F, 300.0F, 50.0F, 0.41666666F, 0.44444445F);
		} else {
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15F, -7F, 300.0F, 50.0F, 0.625F, 0.6666667F);
			elixirLabel.a(AssetCache.darkBrown);
		}

		elixirRowGroup.b(elixirIcon);
		elixirRowGroup.b(elixirLabel);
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
		// Only a BuildingView target is read; any other actor leaves the rows as they were.
		if (actor instanceof BuildingView) {
			onTargetChanged((BuildingView) actor);
		}
	}

	@Override
	public void update(float delta)
	{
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
		// The object must be a CollectorBuilding, or this cast throws ClassCastException.
		selectedUnit = (CollectorBuilding) selectedBuilding;

		ResourceAmount incomeRate = selectedUnit.getProduction();
		ResourceType resourceType = incomeRate.getType();
		int elixirResourceBuffer = selectedUnit.getStored();
		// Capacity for the building's current level, looked up in its registry.
		int capacity = selectedUnit.getRegistry().getCapacity(selectedUnit.getInfo().getLevel());
		setResourceType(resourceType);
		updateGoldText(incomeRate);
		updateElixirText(elixirResourceBuffer, capacity);
	}

	public void setResourceType(ResourceType resourceType)
	{
		// Only Gold and Elixir change the icons; any other type keeps the current ones.
		if (resourceType == ResourceType.Gold)
		{
			goldIcon.b(atlas.emblemSprite);
			elixirIcon.b(atlas.goldStorageSprite);
		}
		else if (resourceType == ResourceType.Elixir)
		{
			goldIcon.b(atlas.elixirSprite);
			elixirIcon.b(atlas.elixirStorageSprite);
		}
	}

	public void updateGoldText(ResourceAmount incomeRate)
	{
		int rate = incomeRate.getRate();
		int capacity = incomeRate.getCapacity();

		if (goldLabel != null) {
			// Both numbers come from the production amount; for example, rate 200 and capacity
			// 1000 are filled into productionFormat in that order.
			goldLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.productionFormat, rate, capacity));
		}
	}

	public void updateElixirText(int rate, int capacity)
	{
		// Only the stored amount is shown, through capacityFormat.
		elixirLabel.a(TextTemplates.fillCount(LocalizedStrings.capacityFormat, rate));
	}
}
