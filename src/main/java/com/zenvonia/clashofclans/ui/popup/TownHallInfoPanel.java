/*
 * Shows the town hall's stored elixir and gold, each as an amount against a capacity, in two rows
 * of the info popup; each row has an icon and a label. The constructor only builds the two rows.
 * They are attached in onLoad, before the superclass load runs, and then filled from the Base
 * behind the popup's actor. Getters give access to each row's container, icon and label.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.StringFormatter;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.Panel;
import com.zenvonia.ui.widget.TextLabel;

public class TownHallInfoPanel extends DetailPopup{
	
	/**
	 * The elixir row sits at (420, 68); the gold row is 29 units lower, at (420, 39).
	 */
	private Panel elixirContainer;
	private Panel goldContainer;
	private TextLabel elixirLabel;
	private TextLabel goldLabel;
	private ImageWidget goldIcon;
	private ImageWidget elixirIcon;

	public TownHallInfoPanel(ClashGame game, AssetCache assets) {
		super(game, assets);
		init();
	}

	public void init(){
		buildElixirPanel();
		buildGoldPanel();
	}
	
	public void buildElixirPanel(){
		elixirContainer = new Panel();
		elixirIcon = new ImageWidget(icons.elixirIcon);
		elixirIcon.setSize(32, 32);
		elixirIcon.setDrawableSize(32, 32);
		elixirIcon.setPosition(-20, 0);
		
		if(game.getQuality() == GraphicsQuality.HIGH_QUALITY){
			// Both rows use a label offset of -4 here. At low quality each label uses the
			// secondary font at a larger scale and is tinted dark brown.
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -4, 300, 50, 0.41666666F, 0.44444445F);
		}else{
			elixirLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -4, 300, 50, 0.625F, 0.6666667F);
			elixirLabel.setColor(AssetCache.darkBrown);
		}
		
		elixirContainer.addActor(elixirIcon);
		elixirContainer.addActor(elixirLabel);
		elixirContainer.setPosition(420, 68);
	}
	
	public void buildGoldPanel(){
		goldContainer = new Panel();
		
		goldIcon = new ImageWidget(icons.goldIcon);
		goldIcon.setSize(32, 32);
		goldIcon.setDrawableSize(32, 32);
		goldIcon.setPosition(-20, 0);
		
		if(game.getQuality() == GraphicsQuality.HIGH_QUALITY){
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -4, 300, 50, 0.41666666F, 0.44444445F);
		}else{
			goldLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -4, 300, 50, 0.625F, 0.6666667F);
			goldLabel.setColor(AssetCache.darkBrown);
		}
		
		goldContainer.addActor(goldIcon);
		goldContainer.addActor(goldLabel);
		goldContainer.setPosition(420, 39);
	}
	
	@Override
	public void onLoad() {
		// Both rows are attached on every load, before the superclass load and before the text is
		// filled in.
		addActorIfNotNull(elixirContainer);
		addActorIfNotNull(goldContainer);
		super.onLoad();
		if(actor instanceof BuildingView){
			BuildingView buildingView = (BuildingView) actor;
			updateTownHall(buildingView);
		}
	}
	
	public void updateTownHall(BuildingView buildingView){
		Building building = buildingView.getBuilding();
		
		// Only a TownHall is read. It is cast to Base to get both resources; any other building
		// type leaves the labels unchanged.
		if(building.getType() == BuildingType.TownHall){
			Base base = (Base) building;
			ResourceAmount elixirAmount = base.getResource(ResourceType.Elixir);
			ResourceAmount goldAmount = base.getResource(ResourceType.Gold);
			
			updateElixirText(elixirAmount);
			updateGoldText(goldAmount);
		}
	}
	
	/**
	 * Example: 300000 elixir out of 1000000 passes 300000 and 1000000 to amountOfCapacity;
	 * updateGoldText does the same for gold.
	 */
	public void updateElixirText(ResourceAmount amount){
		int elixirCount = amount.getAmount();
		int elixirCapacity = amount.getCapacity();
		elixirLabel.setText(StringFormatter.format(LocalizedStrings.amountOfCapacity,elixirCount, elixirCapacity));
	}
	
	public void updateGoldText(ResourceAmount amount){
		int goldCount = amount.getAmount();
		int goldCapacity = amount.getCapacity();
		goldLabel.setText(StringFormatter.format(LocalizedStrings.amountOfCapacity,goldCount, goldCapacity));
	}

	/**
	 * Accessors for the widgets that the constructor's init builds.
	 */
	public Panel getElixirContainer() {
		return elixirContainer;
	}

	public ImageWidget getElixirIcon() {
		return elixirIcon;
	}

	public TextLabel getElixirLabel() {
		return elixirLabel;
	}

	public Panel getGoldContainer() {
		return goldContainer;
	}

	public ImageWidget getGoldIcon() {
		return goldIcon;
	}

	public TextLabel getGoldLabel() {
		return goldLabel;
	}

}
