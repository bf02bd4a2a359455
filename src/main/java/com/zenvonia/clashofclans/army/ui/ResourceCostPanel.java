/*
 * Shows a shop card that offers a resource amount and its price. The constructor fixes the
 * resource type, the amount, the displayed price and the fraction of free storage to offer, then
 * fills the labels. clearState later recomputes the amount from the home village, refreshes
 * labels, icons and colours, and applies the notification setting to the separator. For Gold and
 * Elixir the amount is a share of free storage, priced in gems through CostCalc. Gem cards keep
 * the amount given at construction and show costScale as their price.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.CostCalc;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.ImageWidget;

import java.text.DecimalFormat;

public class ResourceCostPanel extends TroopCard
{
    public ResourceCostPanel(final ClashGame game, final ShopScreen shop, final int index, final int level, final int amount, final float scale, final float costScale, final int levelValue, final ResourceType type, final BuildingAddType cardType)
    {
        super(game, shop, index, level, cardType);
        // Defaults: half the free storage, and -1 for amount and cost until they are set or
        // computed.
        this.fraction = 0.5f;
        this.amount = -1;
        this.elixirCost = -1;
        this.costScale = 0.0f;
        costFormat = new DecimalFormat("0.00");
        setResourceType(type);
        setAmount(amount);
        setCostScale(costScale);
        // Stores the fraction of free storage to offer, not an actor scale.
        setScale(scale);
        updateCostLabels();
        setLevel(levelValue);
        setLevelIcon(level);
    }
    
    /**
     * Builds and adds the card's widgets. The add order is the draw order, so the subtitle label
     * ends up on top.
     */
    @Override
    public void setup(final ShopScreen shop, final int index, final int level, final BuildingAddType troop)
    {
        setTroop(troop);
        setSizeFromRegion(shop.assets.cardBackground);
        centerOnRegion(shop.assets.cardBackground);
        mainIcon = createIcon(shop);
        subIcon = createSubIcon(shop);
        overlayIcon = createBadge(shop, troop);
        levelLabel = createLevelLabel(index, level);
        subtitleLabel = createNameLabel();
        content = createHeader(shop);
        buildLevelBar(shop, level);
        buildSeparator(shop, level);
        addActor(mainIcon);
        addActor(subIcon);
        addActor(overlayIcon);
        addActor(levelBar);
        addActor(separator);
        addActor(content);
        addActor(levelLabel);
        addActor(subtitleLabel);
        layoutSlot(level);
    }
    
    public void buildLevelBar(final ShopScreen shop, final int level)
    {
        levelBar = new ImageWidget();
        levelBar.setPosition(102.0f, 25.0f);
        levelBar.setTouchable(Touchable.disabled);
        final p[] levelBarRegions = shop.assets.levelBarRegions;
        if (levelBarRegions != null)
        {
            // Picks the region whose 1-based position equals level, so level 3 uses
            // levelBarRegions[2]. A level of 0, or one beyond the array, leaves the bar with no
            // region.
            for (int length = levelBarRegions.length, i = 0; i < length; ++i) {
                if (level == i + 1) {
                    levelBar.setRegion(levelBarRegions[i]);
                }
            }
        }
    }
    
    public void buildSeparator(final ShopScreen shop, final int level)
    {
        separator = new ImageWidget();
        separator.setPosition(127.0f, 2.0f);
        separator.setTouchable(Touchable.disabled);
        final p separatorRegion = shop.assets.separatorRegion;
        // Only levels 1 to 5 get the separator region; any other level leaves it empty.
        if (level >= 1 && level <= 5) {
            separator.setRegion(separatorRegion);
        }
    }
    
    public void updateCostLabels()
    {
        // Relies on subtitleLabel, headerLabel and badgeIcon already existing. Gem cards print
        // costScale with two decimals (1.5 shows as 1.50) and hide the badge. Gold and Elixir
        // cards both price the amount with CostCalc for the Elixir type and keep the result in
        // elixirCost for the tint check. Any other type only repositions the badge.
        if (resourceType == ResourceType.Gem)
        {
            subtitleLabel.setText(TextTemplates.fillCount(LocalizedStrings.gemAmountFormat, amount));
            final String format = costFormat.format(costScale);
            headerLabel.setText(TextTemplates.fillName(LocalizedStrings.gemPriceFormat, format));
            badgeIcon.setVisible(false);
        }
        else if (resourceType == ResourceType.Elixir)
        {
            subtitleLabel.setText(TextTemplates.fillCount(LocalizedStrings.elixirAmountFormat, amount));
            elixirCost = CostCalc.getGemCost(ResourceType.Elixir, amount);
            headerLabel.setText(TextTemplates.formatInt(elixirCost));
        }
        else if (resourceType == ResourceType.Gold)
        {
            subtitleLabel.setText(TextTemplates.fillCount(LocalizedStrings.goldAmountFormat, amount));
            elixirCost = CostCalc.getGemCost(ResourceType.Elixir, amount);
            headerLabel.setText(TextTemplates.formatInt(elixirCost));
        }
        positionBadge();
    }
    
    public void setLevelIcon(final int level)
    {
        // Levels 0 to 5 swap the main icon to the level background; other values leave it
        // unchanged.
        if (level >= 0 && level <= 5) {
            mainIcon.setRegion(game.getVillageView().cardBackgroundLevel);
        }
    }
    
    public void setLevel(final int level)
    {
        this.level = level;
    }
    
    @Override
    public void clearState()
    {
        // updateAmount must run before updateElixirTint, because the tint compares gems against
        // the elixirCost that updateAmount recomputes.
        super.clearState();
        updateAmount();
        updateElixirTint();
        updateSeparatorVisibility();
    }
    
    public void updateAmount()
    {
        final Village village = game.getHomeVillage().getVillage();
        if (resourceType == ResourceType.Gold || resourceType == ResourceType.Elixir)
        {
            // the offered amount is a fraction of the free storage space
            final int amount = (int)((village.getCapacity(resourceType) - village.getAmount(resourceType)) * fraction);
            setAmount(amount);
            updateCostLabels();
            updateCostColor(amount);
        }
        else
        {
            // Gem cards keep their set amount and only refresh the labels.
            updateCostLabels();
            subtitleLabel.setColor(AssetCache.colorGrass);
        }
    }
    
    public void updateCostColor(final int amount)
    {
        final AssetCache villageView = game.getVillageView();
        // A zero or negative amount switches the background, card icon and badge to their disabled
        // regions and turns the subtitle white.
        if (amount <= 0)
        {
            mainIcon.setRegion(villageView.cardBackgroundDisabled);
            overlayIcon.setRegion(villageView.getCardIconDisabled(troop));
            badgeIcon.setRegion(villageView.badgeDisabled);
            subtitleLabel.setColor(AssetCache.white);
        }
        else
        {
            mainIcon.setRegion(game.getVillageView().cardBackground);
            overlayIcon.setRegion(villageView.getCardIcon(troop));
            badgeIcon.setRegion(villageView.badgeEnabled);
            subtitleLabel.setColor(AssetCache.colorGrass);
        }
    }
    
    public void updateElixirTint()
    {
        if (resourceType == ResourceType.Gold || resourceType == ResourceType.Elixir)
        {
            final Village village = game.getHomeVillage().getVillage();
            // The header turns red when the player's gems fall short of the last computed cost;
            // this method leaves Gem cards untouched.
            if (village.getAmount(ResourceType.Gem) < elixirCost)
            {
                headerLabel.setColor(1.0f, 0.0f, 0.0f, 1.0f);
            }
            else
            {
                headerLabel.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
    }
    
    public void updateSeparatorVisibility()
    {
        if (Settings.getInstance().isNotificationsOn()) {
            separator.setVisible(false);
        }
        else {
            separator.setVisible(true);
        }
    }
    
    public void setScale(final float fraction)
    {
        this.fraction = fraction;
    }
    
    public void setCostScale(final float costScale)
    {
        this.costScale = costScale;
    }
    
    public void setAmount(final int amount)
    {
        this.amount = amount;
    }
    
    public void setResourceType(final ResourceType resourceType)
    {
        this.resourceType = resourceType;
    }
    
    public int getElixirCost()
    {
        return elixirCost;
    }
    
    public int getAmount()
    {
        return amount;
    }
    
    public ResourceType getResourceType()
    {
        return resourceType;
    }
    
    public int getLevel()
    {
        return level;
    }
    
    /**
     * Share of free Gold or Elixir storage offered by updateAmount; 0.5 until setScale changes it.
     */
    public float fraction;
    public ResourceType resourceType;
    /**
     * Resource amount offered; -1 until set.
     */
    public int amount;
    /**
     * Gem price for Gold and Elixir cards; -1 until updateCostLabels computes it.
     */
    public int elixirCost;
    private DecimalFormat costFormat;
    public int level;
    /**
     * Price shown on Gem cards, formatted by costFormat.
     */
    public float costScale;
    private ImageWidget levelBar;
    private ImageWidget separator;

    public void A() { updateAmount(); }
}
