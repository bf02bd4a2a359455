/*
 * Extends TroopCard with a gem price and a wait counted in whole days. The header shows the gem
 * cost and turns red through updateColor when the home village holds fewer gems, and the subtitle
 * shows the cooldown passed to the constructor. updateTimeState asks the village whether the day
 * count is ready and switches between the subtitle and primary pair and the secondary and time
 * pair, while updateMessage swaps the main icon on the same test. clearState reruns the colour and
 * main-icon checks after the parent's reset. The fields are assigned before createIcons and
 * updateDisplay because updateDisplay reads gemCost.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.ui.widget.TextLabel;

// Panel showing a gem cost and a cooldown counted in days
public class TimedCostWidget extends TroopCard {

    private long durationMillis;

    private int gemCost;

    private int durationDays;

    private ResourceType resourceType;

    public TextLabel primaryIcon;

    public TextLabel secondaryIcon;

    public TextLabel timeLabel;

    public TimedCostWidget(ClashGame app, ShopScreen screen, int iconX, int iconY,
                           BuildingAddType type, long cooldownMillis, int days, int gems, ResourceType resource) {
        super(app, screen, iconX, iconY, type);
        resourceType = resource;
        gemCost = gems;
        // The long literal makes the product long: 30 days gives 2,592,000,000, which is more than
        // int's maximum of 2,147,483,647.
        durationMillis = days * 86400000L;
        durationDays = days;
        createIcons();
        updateDisplay(cooldownMillis);
    }

    /**
     * Low quality uses secondaryFont at 0.5 and 0.75, which is 1.5 times the high-quality 1/3 and
     * 0.5, with darkBrown throughout; timeLabel shows the secondary caption until updateTimeState
     * writes a remaining time into it.
     */
    public void createIcons() {
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            primaryIcon = WidgetFactory.createTextButton(LocalizedStrings.primaryCaption, AssetCache.primaryFont, 15.0F, 80.0F, 100.0F, 0.0F, 1.0F / 3.0F, 1.0F / 3.0F);
            primaryIcon.a(n.disabled);
            b(primaryIcon);
            secondaryIcon = WidgetFactory.createTextButton(LocalizedStrings.secondaryCaption, AssetCache.primaryFont, 15.0F, 80.0F, 100.0F, 0.0F, 1.0F / 3.0F, 1.0F / 3.0F);
            secondaryIcon.a(n.disabled);
            b(secondaryIcon);
            timeLabel = WidgetFactory.createTextButton(LocalizedStrings.secondaryCaption, AssetCache.primaryFont, 15.0F, 60.0F, 20.0F, 0.0F, 0.5F, 0.5F);
            timeLabel.a(n.disabled);
            timeLabel.a(AssetCache.colorGrass);
            b(timeLabel);
        } else {
            primaryIcon = WidgetFactory.createTextButton(LocalizedStrings.primaryCaption, AssetCache.secondaryFont, 15.0F, 80.0F, 100.0F, 0.0F, 0.5F, 0.5F);
            primaryIcon.a(AssetCache.darkBrown);
            primaryIcon.a(n.disabled);
            b(primaryIcon);
            secondaryIcon = WidgetFactory.createTextButton(LocalizedStrings.secondaryCaption, AssetCache.secondaryFont, 15.0F, 80.0F, 100.0F, 0.0F, 0.5F, 0.5F);
            secondaryIcon.a(AssetCache.darkBrown);
            secondaryIcon.a(n.disabled);
            b(secondaryIcon);
            timeLabel = WidgetFactory.createTextButton(LocalizedStrings.secondaryCaption, AssetCache.secondaryFont, 15.0F, 60.0F, 20.0F, 0.0F, 3.0F / 4.0F, 3.0F / 4.0F);
            timeLabel.a(AssetCache.darkBrown);
            timeLabel.a(n.disabled);
            timeLabel.a(AssetCache.darkBrown);
            b(timeLabel);
        }
    }

    public void updateDisplay(long cooldownMillis) {
        // The header shows the formatted gem cost, and refreshLayout runs last so that
        // positionBadge sees the new header and subtitle.
        headerLabel.a(TextTemplates.formatInt(gemCost));
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            subtitleLabel.a(AssetCache.primaryFont);
            subtitleLabel.a(AssetCache.colorGrass);
            subtitleLabel.g(0.5F, 0.5F);
        } else {
            subtitleLabel.a(AssetCache.secondaryFont);
            subtitleLabel.a(AssetCache.darkBrown);
            subtitleLabel.g(0.75F, 0.75F);
        }
        subtitleLabel.a(TimeFormatter.formatDuration(cooldownMillis, true));
        subtitleLabel.a(17.0F, 60.0F);
        subtitleLabel.b(8);
        refreshLayout();
    }

    @Override
    public void clearState() {
        super.clearState();
        updateColor();
        updateMessage();
    }

    /**
     * A balance equal to the cost counts as affordable, so 50 gems against a cost of 50 leaves the
     * header white.
     */
    public void updateColor() {
        Village village = game.getHomeVillage().getVillage();
        // Red when the player cannot afford the gem cost
        if (village.getResource(ResourceType.Gem) < gemCost) {
            headerLabel.b(1.0F, 0.0F, 0.0F, 1.0F);
        } else {
            headerLabel.b(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public void updateTimeState() {
        AssetCache assets = game.getVillageView();
        Village village = game.getHomeVillage().getVillage();
        // Readiness is checked by day count: while waiting, the remaining time goes into timeLabel
        // and the troop's waiting icon is set, otherwise the ready icon is set.
        if (!village.isReady(durationDays)) {
            long remaining = village.getRemainingTime(durationDays);
            timeLabel.a(TimeFormatter.formatDuration(remaining, true));
            setTimerActive(true);
            overlayIcon.b(assets.getWaitingIcon(troop));
        } else {
            setTimerActive(false);
            overlayIcon.b(assets.getReadyIcon(troop));
        }
    }

    /**
     * The subtitle and primaryIcon always get the opposite flag from secondaryIcon and timeLabel,
     * so setTimerActive(true) sends false to the first pair and true to the second.
     */
    public void setTimerActive(boolean active) {
        subtitleLabel.a(!active);
        primaryIcon.a(!active);
        secondaryIcon.a(active);
        timeLabel.a(active);
    }

    public void updateMessage() {
        Village village = game.getHomeVillage().getVillage();
        AssetCache assets = game.getVillageView();
        // Uses the same isReady test as updateTimeState: sprite34 once the day count is ready,
        // sprite36 while waiting.
        if (village.isReady(durationDays)) {
            mainIcon.b(assets.sprite34);
        } else {
            mainIcon.b(assets.sprite36);
        }
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public int getGemCost() {
        return gemCost;
    }

    public int getDurationDays() {
        return durationDays;
    }


    /**
     * A() and G() are short aliases for updateColor and updateTimeState.
     */
    public void A() { updateColor(); }
    public void G() { updateTimeState(); }
    /** The badge follows the header's new text. */
    public void refreshLayout() {
        positionBadge();
    }
}
