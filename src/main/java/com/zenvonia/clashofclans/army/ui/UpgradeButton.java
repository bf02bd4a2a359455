/*
 * A button that, for an UPGRADE action on a building view, hands the upgrade to the village
 * controller. performAction reads the inherited target and action fields, and any other target
 * type or action does nothing. handleUpgrade sends clan building views straight to onClanEvent.
 * Other buildings go on only when their category is upgradable and they are below max level.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.world.defense.ClanBuildingView;
import com.zenvonia.engine.ui.UiFont;

public class UpgradeButton extends ActionButton {

    /**
     * Holds the game.resource ResourceType of the next level's cost, not this package's
     * ResourceType of the same name.
     */
    private ResourceType targetBuilding;
    private int             upgradeLevel;
    private boolean         ready;

    public UpgradeButton(p backImage,
                         p frontImage,
                         p badgeImage,
                         ap caption,
                         ap subCaption,
                         UiFont labelFont,
                         UiFont subLabelFont,
                         float x, float y,
                         float width,
                         float height,
                         float dx1, float dy1,
                         float dx2, float dy2,
                         int resourceLevel,
                         int townhallLevel,
                         ButtonAction2 buttonAction) {

        super(backImage,
              frontImage,
              badgeImage,
              caption,
              subCaption,
              labelFont,
              subLabelFont,
              x, y,
              width, height,
              dx1, dy1,
              dx2, dy2,
              resourceLevel, townhallLevel,
              buttonAction);

    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void performAction(ClashGame clashGame) {

        if (this.target instanceof BuildingView) {

            BuildingView buildingView = (BuildingView) this.target;

            switch (action) {
                case UPGRADE:
                    handleUpgrade(buildingView, clashGame);
                    break;
                default:
                    break;
            }

        }

    }

    public void handleUpgrade(BuildingView buildingView, ClashGame clashGame) {

        // A null view makes the call do nothing.
        if (buildingView != null) {

            VillageController villageController = clashGame.getScreenManager().getVillageController();

            // Clan building views skip the category and level checks below.
            if (buildingView instanceof ClanBuildingView) {

                villageController.onClanEvent((ClanBuildingView) buildingView);

            } else {

                Building building = buildingView.getBuilding();

                // The cast below relies on an upgradable category always coming with an
                // UpgradableBuilding; any other subtype would throw ClassCastException.
                if (building.getCategory().isUpgradable()) {

                    UpgradableBuilding upgradableBuilding = (UpgradableBuilding) building;

                    // At max level nothing is recorded or routed. Otherwise the cost's resource
                    // kind is stored before routeBuildingAction runs.
                    if (!upgradableBuilding.getLevelInfo().isMaxLevel()) {

                        targetBuilding = upgradableBuilding.getNextLevelInfo().getCost().getResourceKind();

                        villageController.routeBuildingAction(buildingView);

                    }

                }

            }

        }

    }

}
