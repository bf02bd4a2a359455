/*
 * Shows what the next barracks level brings: the capacity at the current level, the capacity
 * gained by upgrading, and a portrait of the troop that level unlocks. The constructor builds the
 * title, the capacity group, the portrait and the background, then attaches them. On load, when
 * the popup's actor is a BuildingView of a barracks type, refreshLevels reads the level and the
 * capacity registry from the building and updates the labels and the portrait; other buildings
 * leave the widgets unchanged. The inherited sharedList is reused as the current-capacity text on
 * every refresh.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.structure.barracks.BarracksBuilding;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.structure.barracks.UpgradeableBuilding;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class BarracksUpgradePanel extends UpgradePanel2
{
   private ClickableWidget background4;
   private ActorGroup group;
   private TextLabel titleLabel2;
   private TextLabel currentLabel;
   private TextLabel nextLabel;
   private ImageActor portraitFrame;
   private ImageActor portraitIcon;
   private ImageActor icon3;

   public BarracksUpgradePanel(ClashGame game, AssetCache assets)
   {
      super(game, assets);
      // The builders only create widgets; addWidgets attaches them afterwards and skips any that
      // stayed null.
      initUi();
      addWidgets();
   }

   public void initUi()
   {
      buildLevelLabels();
      buildTitle();
      buildPortrait();
      buildBackground();
   }

   public void buildTitle()
   {
      titleLabel2 = WidgetFactory.createButtonFromSource(LocalizedStrings.upgradePanelTitle, AssetCache.secondaryFont, 0, 185, 370, 62,
         0.75F, 0.75F);
      titleLabel2.setFontColor(AssetCache.darkBrown);
      titleLabel2.setAlignment(1);
   }

   public void buildPortrait()
   {
      portraitFrame = new ImageActor(atlas.portraitFrameRegion);
      portraitFrame.setRegionSize(60, 60);
      portraitFrame.setBounds(152, 120, 60, 60);

      // The portrait starts on the first troop image; setUnitModel replaces it when a troop
      // matches the next level.
      portraitIcon = new ImageActor(atlas.troopPortraitRegions[0]);
      portraitIcon.setRegionSize(50, 50);
      // The icon is inset 5 px inside the 60 px frame (152 + 5, 120 + 5).
      portraitIcon.setBounds(157, 125, 50, 40);
   }

   public void buildLevelLabels()
   {
      group = new ActorGroup();
      icon3 = new ImageActor(atlas.capacityIconRegion);
      icon3.setSize(32, 32);
      icon3.setRegionSize(24, 24);
      icon3.setPosition(-16, 4);

      if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
      {
         currentLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50,
            0.41666666F, 0.44444445F);
         // nextLabel starts at x 0; updateUpgradeLabels moves it next to the current value on each
         // refresh.
         nextLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0, -7, 300, 50,
            0.3888889F, 0.3888889F);
      }
      else
      {
         currentLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50,
            0.625F, 0.6666667F);
         nextLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0, -7, 300, 50,
            0.5833333F, 0.5833333F);
         currentLabel.setFontColor(AssetCache.darkBrown);
      }
      // The gain is green in both quality modes.
      nextLabel.setFontColor(AssetCache.colorGrass);

      nextLabel.setAlignment(9);
      group.addChild(icon3);
      group.addChild(currentLabel);
      group.addChild(nextLabel);
      group.setPosition(420, 68);
   }

   public void buildBackground()
   {
      background4 = new ClickableWidget(atlas.panelBackgroundRegion, subtitleBounds[0], subtitleBounds[1], subtitleBounds[2], subtitleBounds[3]);
      background4.setBounds(40, 80, 276, 124);
   }

   public void addWidgets()
   {
      addActorIfNotNull(background4);
      addActorIfNotNull(portraitFrame);
      addActorIfNotNull(portraitIcon);
      addActorIfNotNull(group);
      addActorIfNotNull(titleLabel2);
   }

   @Override
   public void onLoad()
   {
      super.onLoad();
      if (actor instanceof BuildingView)
      {
         updateFromBuilding((BuildingView) actor);
      }
   }

   public void updateFromBuilding(BuildingView buildingModel)
   {
      refreshLevels(buildingModel);
   }

   public void refreshLevels(BuildingView buildingModel)
   {
      Building building = buildingModel.getBuilding();
      BuildingType buildingType = building.getType();

      if ((buildingType == BuildingType.Barracks_A) || (buildingType == BuildingType.Barracks_B) || (buildingType == BuildingType.Barracks_C))
      {
         // Both casts assume each barracks type is backed by an object that is both a
         // BarracksBuilding and an UpgradeableBuilding.
         BarracksBuilding barracks = (BarracksBuilding) building;
         UpgradeableBuilding uiBuilding = (UpgradeableBuilding) building;
         updateUpgradeLabels(uiBuilding, uiBuilding.getRegistry());
         setUnitModel(barracks);
      }
   }

   public void setUnitModel(BarracksBuilding barracks)
   {
      // This is the barracks' current level; unlocks are matched against level + 1.
      int level = barracks.getLevelInfo().getNumber();
      // show the troop that the next barracks level unlocks
      for (TroopType type : TroopType.ALL)
      {
         // Every troop type is checked, so if several match, the last one wins; if none matches,
         // the portrait keeps its previous image.
         if ((type.getBuildingType() == barracks.getType()) && (type.getUnlockLevel() == level + 1))
         {
            portraitIcon.setRegion(atlas.getTroopPortrait(type));
         }
      }
   }

   public void updateUpgradeLabels(UpgradeableBuilding uiBuilding, BuildingRegistry registry)
   {
      BuildingLevel level = uiBuilding.getLevelInfo();

      int currentLevel = level.getNumber();

      int bestLevel = currentLevel + 1;
      // Worked example: if the registry gives 20 at the current level and 25 at the next,
      // currentLabel shows 20 and nextLabel shows the increase template filled with 5.
      int currentCapacity = registry.getCapacity(currentLevel);

      ap sourceText;
      sharedList.b(0);
      sharedList.c(currentCapacity);
      sourceText = sharedList;
      // currentLabel's text must be set before nextLabel is placed, because nextLabel's x depends
      // on the measured width of this text.
      currentLabel.setText(sourceText);

      // At max level only the current capacity is shown and the gain is hidden.
      if (!level.isMax())
      {
         int nextCapacity = registry.getCapacity(bestLevel);

         // show the capacity gained by the next level right after the current value
         if (nextCapacity != currentCapacity)
         {
            nextLabel.setVisible(true);
            sourceText = TextTemplates.fillCount(LocalizedStrings.capacityIncreaseFormat, nextCapacity - currentCapacity);
            nextLabel.setText(sourceText);
            // This places the gain directly after the current value's text, whatever width that
            // number renders to.
            nextLabel.setX(currentLabel.getX() + currentLabel.getTextBounds().width);
         }
         else
         {
            // Equal capacities mean the upgrade adds nothing, so no gain is shown.
            nextLabel.setVisible(false);
         }
      }
      else
      {
         nextLabel.setVisible(false);
      }
   }

   @Override
   public void reset()
   {
   }
}
