/*
 * Shows a barracks' troop capacity as a small icon followed by a current-and-maximum count. The
 * constructor builds the icon and the label into one group and attaches it. On load the panel
 * reads the popup's actor, and only when that actor is a BuildingView whose building is one of the
 * three barracks types does it fill the label from the building's capacity info.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.training.TrainingQueue;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.structure.barracks.BarracksBuilding;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class BarracksCapacityPanel extends DetailPopup
{
   private ImageActor icon3;
   private ActorGroup group;
   private TextLabel countLabel;

   public BarracksCapacityPanel(ClashGame game, AssetCache assets)
   {
      super(game, assets);
      // The widgets must exist before addWidgets attaches the group, so initUi runs first.
      initUi();
      addWidgets();
   }

   public void initUi()
   {
      buildWidgets();
   }

   public void buildWidgets()
   {
      group = new ActorGroup();
      icon3 = new ImageActor(atlas.capacityIconRegion);
      icon3.setSize(32, 32);
      icon3.setRegionSize(24, 24);
      icon3.setPosition(-16, 4);
      // High quality draws the count in the primary font at a smaller scale; otherwise the
      // secondary font is drawn larger and tinted dark brown.
      if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
      {
         countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50,
            0.41666666F, 0.44444445F);
      }
      else
      {
         countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50,
            0.625F, 0.6666667F);
         countLabel.setFontColor(AssetCache.darkBrown);
      }
      countLabel.setAlignment(9);
      group.addChild(icon3);
      group.addChild(countLabel);
      // The group's position is the anchor: the icon sits 16 px left of it and the label starts 15
      // px right of it.
      group.setPosition(420, 68);
   }

   public void addWidgets()
   {
      addActorIfNotNull(group);
   }

   @Override
   public void onLoad()
   {
      // This runs after the base popup has loaded, so actor refers to the building the popup was
      // opened for.
      super.onLoad();
      if (actor instanceof BuildingView)
      {
         updateFromBuilding((BuildingView) actor);
      }
   }

   public void updateFromBuilding(BuildingView buildingModel)
   {
      refreshCapacity(buildingModel);
   }

   public void refreshCapacity(BuildingView buildingModel)
   {
      Building building = buildingModel.getBuilding();
      BuildingType buildingType = building.getType();

      // only barracks show their troop capacity
      if ((buildingType == BuildingType.Barracks_A) || (buildingType == BuildingType.Barracks_B) || (buildingType == BuildingType.Barracks_C))
      {
         // The cast assumes every barracks type is backed by a BarracksBuilding; for any other
         // type the label keeps its earlier text.
         BarracksBuilding barracks = (BarracksBuilding) building;

         TrainingQueue capacity = barracks.getCapacityInfo();
         setCapacityText(capacity.getCurrent(), capacity.getMax());
      }
   }

   public void setCapacityText(int current, int max)
   {
      // With current 20 and max 25, both numbers go into the localized capacity format in that
      // order.
      countLabel.setText(TextTemplates.fillTwoCounts(LocalizedStrings.barracksCapacityFormat, current, max));
   }

   @Override
   public void reset()
   {
   }
}
