/*
 * Shows a storage building's current amount against its capacity in the building's info popup,
 * with a gold or elixir icon. The constructor builds one panel with the icon and a label and
 * attaches it. Each onLoad reads the building behind the popup's actor, writes the amount text and
 * sets the icon. Only GoldStorage and ElixirStorage are read as StorageBuilding; any other
 * building type shows an amount of 0 and a capacity of 0.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.StringFormatter;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.Panel;
import com.zenvonia.ui.widget.TextLabel;

public class StorageInfoPanel extends DetailPopup{
	
	private Panel panel;
	private TextLabel amountLabel;
	/**
	 * Resource icon whatever its name: it starts as elixir and becomes gold for a gold storage.
	 */
	private ImageWidget elixirIcon;

	public StorageInfoPanel(ClashGame game, AssetCache assets) {
		super(game, assets);
		init();
		attachPanel();
	}

	public void init(){
		buildPanel();
	}
	
	public void buildPanel(){
		panel = new Panel();
		elixirIcon = new ImageWidget(icons.elixirIcon);
		elixirIcon.setSize(32, 32);
		elixirIcon.setDrawableSize(32, 32);
		elixirIcon.setPosition(-20, 0);
		
		// Low quality switches to the secondary font at a larger scale and tints the label dark
		// brown.
		if(game.getQuality() == GraphicsQuality.HIGH_QUALITY){
			amountLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -9, 300, 50, 0.41666666F, 0.44444445F);
		}else{
			amountLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -9, 300, 50, 0.625F, 0.6666667F);
			amountLabel.setColor(AssetCache.darkBrown);
		}
		
		panel.addActor(elixirIcon);
		panel.addActor(amountLabel);
		panel.setPosition(420, 68);
	}
	
	public void attachPanel(){
		addActorIfNotNull(panel);
	}
	
	@Override
	public void onLoad() {
		super.onLoad();
		// Any actor that is not a BuildingView leaves the label and icon unchanged.
		if(actor instanceof BuildingView){
			BuildingView buildingView = (BuildingView) actor;
			updateBuilding(buildingView);
		}
	}
	
	public void updateBuilding(BuildingView buildingView){
		Building building = buildingView.getBuilding();
		
		updateBuildingInfo(building);
	}
	
	public void updateBuildingInfo(Building building){
		// A null building leaves everything as it was.
		if(building != null){
			BuildingType buildingType = building.getType();
			updateStorageText(building, buildingType);
			
			if(buildingType == BuildingType.GoldStorage
					|| buildingType == BuildingType.ElixirStorage){
				StorageBuilding storage = (StorageBuilding) building;
				ResourceType resourceType = storage.getResource().getType();
				updateResourceIcon(resourceType);
			}
		}
	}
	
	/**
	 * Any resource type other than gold or elixir keeps the current icon.
	 */
	public void updateResourceIcon(ResourceType type){
		if(type == ResourceType.Gold){
			elixirIcon.setRegion(icons.goldIcon);
		}else if(type == ResourceType.Elixir){
			elixirIcon.setRegion(icons.elixirIcon);
		}
	}
	
	public void updateStorageText(Building building, BuildingType buildingType){
		// Both values stay 0 for types that are not storages, so such a building is shown with 0
		// and 0.
		int amount = 0;
		int capacity = 0;
		// This type check guards the cast: only these two types are treated as StorageBuilding.
		if(buildingType == BuildingType.GoldStorage
				|| buildingType == BuildingType.ElixirStorage) {
			StorageBuilding storage = (StorageBuilding) building;
			ResourceAmount ra = storage.getResource();
			amount = ra.getAmount();
			capacity = ra.getCapacity();
		}
		
		// Example: a storage holding 1500 of 6000 passes 1500 and 6000 to the amountOfCapacity
		// format.
		if(amountLabel != null){
			amountLabel.setText(StringFormatter.format(LocalizedStrings.amountOfCapacity,
					amount, capacity));
		}
	}
}
