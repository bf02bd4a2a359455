/*
 * Adds a value row for levelled buildings to the upgrade panel: an icon, the registry value at the
 * current level and, in green, the change at the next level. On load with a BuildingView focus,
 * the building passes through updateFromFocus, updateFromBuilding and updateFromElement.
 * updateFromElement skips types that are not levelled and hands the level info and registry to
 * updateCost, which writes the value through the inherited sharedList buffer.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.level.Levelled;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class TroopCostPanel extends UpgradePanel2 {
    private ImageActor icon2;
    private ActorGroup group;
    private TextLabel valueLabel;
    private TextLabel deltaLabel;

    public TroopCostPanel(ClashGame c, AssetCache atlas) {
        super(c, atlas);
        initAll();
        addActors();
    }

    public void initAll() {
        createWidgets();
    }

    public void createWidgets() {
        group = new ActorGroup();
        icon2 = new ImageActor(atlas.region307);
        icon2.setSize(32, 32);
        icon2.setImageSize(24, 24);
        icon2.setPosition(-16, 4);

        // setup base and delta labels

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            valueLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7,
                    300, 50, 0.41666666f, 0.44444445f);
            // The delta label sits 1.5 lower than the value label and at a slightly smaller scale.
            deltaLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15,
                    -8.5f, 300, 50, 0.3888889f, 0.3888889f);
        } else {
            valueLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15,
                    -7, 300, 50, 0.625f, 0.6666667f);
            deltaLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 15,
                    -8.5f, 300, 50, 0.5833333f, 0.5833333f);
            // Only the value label is recolored in this branch; deltaLabel gets colorGrass below
            // in both branches.
            valueLabel.setColor(AssetCache.darkBrown);
        }

        deltaLabel.setAlignment(8);
        deltaLabel.setColor(AssetCache.colorGrass);
        group.addActor(icon2);
        group.addActor(valueLabel);
        group.addActor(deltaLabel);
        group.setPosition(420, 68);
    }

    public void addActors() {
        addActorIfNotNull(group);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        if (actor instanceof BuildingView) {
            BuildingView b = (BuildingView) actor;
            updateFromFocus(b);
        }
    }

    public void updateFromFocus(BuildingView b) {
        updateFromBuilding(b);
    }

    public void updateFromBuilding(BuildingView b) {
        Building e = b.getBuilding();
        updateFromElement(e);
    }

    public void updateFromElement(Building e) {
        if (e.getType().isLeveled()) {
            Levelled bb = (Levelled) e;
            BuildingRegistry f = bb.getRegistry();
            updateCost(bb, f);
        }
    }

    public void updateCost(Levelled b, BuildingRegistry f) {
        BuildingLevel dat = b.getLevelInfo();

        int n = dat.getLevel();
        int np1 = n + 1;

        int currentCost = f.getValue(n);

        // sharedList is an inherited buffer reused between calls. Clearing it first keeps the new
        // value from being appended to the previous text.
        sharedList.setLength(0);
        sharedList.append(currentCost);
        valueLabel.setText(sharedList);

        // At max level only the current value is shown and the delta label is hidden.
        if (!dat.isMaxLevel()) {
            // The registry is asked for level n + 1 only when the building is not at max level, so
            // this panel never reads past the last level.
            int nextCost = f.getValue(np1);

            // show the change to the next level beside the current value
            if (nextCost != currentCost) {
                deltaLabel.setVisible(true);
                deltaLabel.setText(TextTemplates.fillCount(LocalizedStrings.increaseFormat, nextCost
                        - currentCost));
                // The delta starts right after the value's text. For a value label at x 15 with
                // text 40 wide, the delta lands at x 55; a change from 10 to 15 shows the increase
                // template with 5.
                deltaLabel.setX(valueLabel.getX() + valueLabel.getTextBounds().width);
            } else {
                // Equal values hide the label instead of showing an increase of 0.
                deltaLabel.setVisible(false);
            }
        } else {
            deltaLabel.setVisible(false);
        }
    }
}
