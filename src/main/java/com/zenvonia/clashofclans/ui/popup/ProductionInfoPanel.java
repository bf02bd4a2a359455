/*
 * Shows, in a building's info popup, the troop capacity of the building's current level and how
 * much capacity the next level adds, with a resource icon beside the number. The constructor
 * builds one panel holding the icon and two labels, then attaches it once. Each onLoad reads the
 * building behind the popup's actor and rewrites the labels. Capacities are read from the
 * building's registry by level number. The icon changes between gold and elixir only for the two
 * storage types.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;
import com.zenvonia.clashofclans.game.level.Levelled;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.StringFormatter;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.Panel;
import com.zenvonia.ui.widget.TextLabel;

public class ProductionInfoPanel extends UpgradePanel2{

	/**
	 * Container placed at (420, 68) in the popup; the icon and labels are positioned relative to
	 * it.
	 */
	private Panel panel;
	private TextLabel capacityLabel;
	/**
	 * Resource icon whatever its name: it starts as elixir, and updateResourceIcon swaps it to
	 * gold for a gold storage.
	 */
	private ImageWidget elixirIcon;
	/**
	 * Shows the capacity gained at the next level, not a cost; it is hidden at max level or when
	 * the next level adds nothing.
	 */
	private TextLabel upgradeCostLabel;

	public ProductionInfoPanel(ClashGame game, AssetCache assets) {
		super(game, assets);
		// The widgets must exist before attachPanel adds the panel, so these two calls must stay
		// in this order.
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
		
		// High quality uses the primary font at smaller scales; otherwise the secondary font is
		// scaled up and the capacity label is tinted dark brown.
		if(game.getQuality() == GraphicsQuality.HIGH_QUALITY){
			capacityLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -9, 300, 50, 0.41666666F, 0.44444445F);
			upgradeCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -9, 300, 50, 0.3888889F, 0.3888889F);
		}else{
			capacityLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -9, 300, 50, 0.625F, 0.6666667F);
			upgradeCostLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -9, 300, 50, 0.5833333F, 0.5833333F);
			capacityLabel.setColor(AssetCache.darkBrown);
		}
		
		upgradeCostLabel.setAlignment(8);
		upgradeCostLabel.setColor(AssetCache.colorGrass);
		
		panel.addActor(elixirIcon);
		panel.addActor(capacityLabel);
		panel.addActor(upgradeCostLabel);
		panel.setPosition(420, 68);
	}
	
	public void attachPanel(){
		addActorIfNotNull(panel);
	}
	
	@Override
	public void onLoad() {
		super.onLoad();
		// Only a BuildingView actor carries a building; with any other actor the labels keep their
		// previous text.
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
		// A null building is skipped, so the labels and icon keep what they last showed.
		if(building != null){
			BuildingType buildingType = building.getType();
			updateTroopInfo(building, buildingType);
			
			if(buildingType == BuildingType.GoldStorage
					|| buildingType == BuildingType.ElixirStorage){
				StorageBuilding storage = (StorageBuilding) building;
				ResourceType resourceType = storage.getResource().getType();
				updateResourceIcon(resourceType);
			}
		}
	}
	
	/**
	 * Any resource type other than gold or elixir leaves the current icon in place.
	 */
	public void updateResourceIcon(ResourceType type){
		if(type == ResourceType.Gold){
			elixirIcon.setRegion(icons.goldIcon);
		}else if(type == ResourceType.Elixir){
			elixirIcon.setRegion(icons.elixirIcon);
		}
	}
	
	// Shows the current capacity and, next to it, the gain of the next level.
	public void updateTroopInfo(Building building, BuildingType buildingType){
		// For a building that is not a troop building, both labels are left as they were.
		if(buildingType.isTroopBuilding()){
			Levelled troopBuilding = building;
			
			BuildingRegistry registry = troopBuilding.getRegistry();
			BuildingLevel currentLevel = troopBuilding.getLevelInfo();
			int currentLevelValue = currentLevel.getLevel();
			int emptyCapacity = registry.getCapacity(currentLevelValue);
			
			// textBuilder is reused across calls, so it is emptied before the new number is
			// written.
			textBuilder.setLength(0);
			textBuilder.append(emptyCapacity);
			capacityLabel.setText(textBuilder);
			
			// At max level there is no next capacity to read, so the increase label is hidden.
			if(!currentLevel.isMax()){
				// Example: capacity 20 at level 3 and 25 at level 4 shows "20", and the difference
				// 5 is formatted with capacityIncrease.
				int nextCapacity = registry.getCapacity(currentLevelValue + 1);
				
				if(nextCapacity != emptyCapacity){
					upgradeCostLabel.setVisible(true);
					upgradeCostLabel.setText(StringFormatter.format(LocalizedStrings.capacityIncrease, nextCapacity-emptyCapacity));
					// The increase label starts where the capacity text ends, so it reads right
					// after the number; this depends on capacityLabel's text being set above.
					float x = capacityLabel.getX() + capacityLabel.getTextBounds().width;
					upgradeCostLabel.setX(x);
				}else{
					upgradeCostLabel.setVisible(false);
				}
			}else{
				upgradeCostLabel.setVisible(false);
			}
		}
	}
}
