/*
 * Builds one troop slot tile for a training dialog. The constructor creates a frame image, an icon
 * and two text labels, attaches them, and sizes the panel from the available frame texture.
 * updateState switches the frame and icon between the available and unavailable textures, based on
 * how many of this troop type the army has left and on the queue's free housing space, and writes
 * the remaining count into one label. A separate counter, changed only through incrementCount and
 * setCount, appears in the other label when refreshCount or updateState runs.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ui.popup.TrainingDialog;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;
import com.zenvonia.clashofclans.ui.widget.TroopQueuePanel;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.RegionImage;
import com.zenvonia.ui.widget.TextLabel;

public class TroopSlotPanel extends ActionPanel {
    private RegionImage availableFrame;
    private RegionImage availableIcon;
    private p availableFrameTexture;
    private p availableTexture;
    /**
     * countLabel shows this counter, but the label only catches up after refreshCount or
     * updateState.
     */
    private int count = 0;
    private TextLabel countLabel;
    private p unavailableTexture;
    private p unavailableFrameTexture;
    /**
     * Despite its name, updateState fills this label with the remaining count of this troop type,
     * not a level.
     */
    private TextLabel levelLabel;
    private TroopType troopInfo;
    private TrainingDialog screen;

    public TroopSlotPanel(TrainingDialog screen, p availableFrameTexture, p unavailableFrameTexture, p availableTexture, p unavailableTexture, TroopType troopInfo) {
        this.screen = screen;
        this.troopInfo = troopInfo;
        this.availableTexture = availableTexture;
        this.unavailableTexture = unavailableTexture;
        this.availableFrameTexture = availableFrameTexture;
        this.unavailableFrameTexture = unavailableFrameTexture;
        // Must run before layoutChildren, which reads the four fields these calls create.
        createButtons(availableFrameTexture, availableTexture);
        layoutChildren();
        setBackground(availableFrameTexture);
        setSizeFromRegion(availableFrameTexture);
    }

    public void createButtons(p frameTexture, p texture) {
        createFrame(frameTexture);
        createIcon(texture);
        createLevelLabel();
        createCountLabel();
    }

    public void createFrame(p texture) {
        this.availableFrame = new RegionImage(texture);
    }

    public void createIcon(p texture) {
        this.availableIcon = new RegionImage(texture);
        this.availableIcon.a(8.0f, 28.0f);
    }

    public void createLevelLabel() {
        this.levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, 7.0f, 66.0f, 50.0f, 0.33333334f, 0.33333334f);
        this.levelLabel.b(5);
    }

    public void createCountLabel() {
        this.countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, 58.0f, 54.0f, 50.0f, 0.44444445f, 0.44444445f);
        this.countLabel.b(20);
    }

    public void layoutChildren() {
        b(this.availableFrame);
        b(this.availableIcon);
        b(this.levelLabel);
        b(this.countLabel);
        this.availableFrame.a(n.disabled);
        this.availableIcon.a(n.disabled);
        this.levelLabel.a(n.disabled);
        this.countLabel.a(n.disabled);
    }

    public void refreshCount() {
        this.countLabel.a(TextTemplates.formatInt(this.count));
    }

    public void updateState(ArmyCapacity gameObjects, TroopQueuePanel indexes, boolean isEnough) {
        // When either argument is null nothing happens, and the textures and labels keep their
        // previous state.
        if (indexes != null && gameObjects != null) {
            int quantityAvailable = gameObjects.getCount(this.troopInfo);
            int housingSpaceNeeded = this.troopInfo.getHousingSpace();
            // Free housing is capacity minus used. With capacity 20 and 17 used, 3 remain, so a
            // troop with housing space 5 shows as unavailable even when several of it are left.
            int freeSpace = indexes.getCapacity() - indexes.getUsed();
            // the slot looks available only if troops are left and they fit into the free space
            if (quantityAvailable > 0 && housingSpaceNeeded <= freeSpace && !isEnough) {
                this.availableFrame.setRegion(this.availableFrameTexture);
                this.availableIcon.setRegion(this.availableTexture);
            } else {
                this.availableFrame.setRegion(this.unavailableFrameTexture);
                this.availableIcon.setRegion(this.unavailableTexture);
            }
            // The remaining count is inserted into the localized format string.
            this.levelLabel.a(TextTemplates.fillCount(LocalizedStrings.availableCountFormat, quantityAvailable));
            this.countLabel.a(TextTemplates.formatInt(this.count));
        }
    }

    public TroopType getTroopInfo() {
        return this.troopInfo;
    }

    public TrainingDialog getScreen() {
        return this.screen;
    }

    public void incrementCount() {
        // The label is not refreshed here; call refreshCount afterwards to show the new value.
        this.count++;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setBackground(p region) {
        setNormalRegion(region);
    }

    public void setSizeFromRegion(p region) {
        c(region.r(), region.s());
    }
}
