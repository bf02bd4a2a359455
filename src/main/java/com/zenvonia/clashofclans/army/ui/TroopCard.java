/*
 * Builds a card for one BuildingAddType from ShopScreen atlas regions and LocalizedStrings text,
 * and places it by column. The constructor attaches a TroopCardClickListener and then runs setup.
 * setup sizes the card from cardRegion, creates three images, two labels and a header group, adds
 * them as children and finally calls layoutSlot. The header group pairs badgeIcon with headerLabel
 * and places the icon from the label's measurements through positionBadge.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

public class TroopCard extends UiGroup
{
    /**
     * Set by setTroop at the start of setup to the same value createBadge uses as its map key.
     */
    public BuildingAddType troop;
    
    public UiImage badgeIcon;
    
    public UiLabel headerLabel;
    
    public UiImage mainIcon;
    
    public UiImage subIcon;
    
    public UiImage overlayIcon;
    
    public UiLabel levelLabel;

    public UiLabel subtitleLabel;
    
    public UiGroup content;
    
    public ClashGame game;
    
    public TroopCard(ClashGame game, ShopScreen screen, int row, int column, BuildingAddType type)
    {
        this.game = game;
        
        addClickListener();
        
        setup(screen, row, column, type);
    }

    // +++++++++++++++++++++++++++++++++++++++++
    // Construction API
    // +++++++++++++++++++++++++++++++++++++++++
    
    public void setup(ShopScreen screen, int row, int column, BuildingAddType type)
    {
        setTroop(type);
        
        // Main and sub icons
        setSizeFromRegion(screen.atlas.cardRegion);
        centerOnRegion(screen.atlas.cardRegion);
        
        mainIcon = createIcon(screen);
        subIcon = createSubIcon(screen);
        // overlayIcon is null when the type has no entry in buildingAddIcons.
        overlayIcon = createBadge(screen, type);
        
        // Labels
        levelLabel = createLevelLabel(row, column);
        subtitleLabel = createNameLabel();

        content = createHeader(screen);
        
        b(mainIcon);
        b(subIcon);
        b(overlayIcon);
        
        b(content);
        b(levelLabel);
        b(subtitleLabel);
        
        layoutSlot(column);
    }
    
    /**
     * Even columns get f(230) and odd ones f(50), and each pair of columns shares one e value of
     * (column >> 1) * 180. For example, column 4 gives f(230), e(360) and column 5 gives f(50),
     * e(360).
     */
    public void layoutSlot(int column)
    {
        if((column & 0x01) == 0)
        {
            f(230);
            e((column >> 1) * 180);
        }
        else
        {
            f(50);
            e((column >> 1) * 180);
        }
    }
    
    public void clearState()
    {
        
    }
    
    public UiImage createIcon(ShopScreen screen)
    {
        UiImage icon = new UiImage(screen.atlas.cardRegion);
        if(icon != null)
        {
            icon.setTouchable(Touchable.disabled);
        }
        
        return icon;
    }
    
    public UiImage createSubIcon(ShopScreen screen)
    {
        UiImage icon = new UiImage(screen.atlas.subIconRegion);
        icon.setTouchable(Touchable.disabled);
        icon.a(14, 14);
        return icon;
    }
    
    public UiImage createBadge(ShopScreen screen, BuildingAddType type)
    {
        UiImage iconB;
        // Returns null when the type has no entry in the map. With an entry, the sizing and
        // placement below run only if the stored region is non-null.
        if(screen.atlas.buildingAddIcons.containsKey(type))
        {
            p icon = screen.atlas.buildingAddIcons.get(type);
            iconB = new UiImage(icon);
            
            if(icon != null)
            {
                // w and h drive both sizing and placement: a 60 by 40 region gives c(60, 40) and a
                // position of n() - 30, o() - 20.
                float w = icon.r();
                float h = icon.s();
                
                iconB.c(w, h);
                iconB.g(w, h);
                iconB.setTouchable(Touchable.disabled);
                // Center the icon on this card's origin
                iconB.a(n() - w * 0.5f, o() - h * 0.5f);
            }
        }
        else
        {
            iconB = null;
        }
        
        return iconB;
    }
    
    /**
     * row and column index LocalizedStrings.stringGroups directly, so both must lie within that
     * nested array or an ArrayIndexOutOfBoundsException is thrown.
     */
    public UiLabel createLevelLabel(int row, int column)
    {
        UiLabel label = WidgetFactory.createTextButton(LocalizedStrings.stringGroups[row][column], AssetCache.primaryFont,
                20, 134, 125, 50, 0.7f / 1.8f, 0.7f / 1.8f);
        label.setTouchable(Touchable.disabled);
        label.b(1);
        
        return label;
    }
    
    public UiLabel createNameLabel()
    {
        UiLabel label = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                20, 124, 125, 0, 0.8f / 1.8f, 0.8f / 1.8f);
        label.setTouchable(Touchable.disabled);
        label.b(1);
        
        return label;
    }
    
    /**
     * Creates headerLabel and badgeIcon as fields and returns them in a new group. positionBadge
     * runs last because it reads both fields.
     */
    public UiGroup createHeader(ShopScreen screen)
    {
        headerLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont,
                20, 5, 120, 52, 0.75f / 1.8f, 0.75f / 1.8f);
        headerLabel.b(1);
        
        badgeIcon = new UiImage(screen.atlas.badgeRegion);
        badgeIcon.c(24, 24);
        badgeIcon.g(24, 24);
        
        headerLabel.setTouchable(Touchable.disabled);
        badgeIcon.setTouchable(Touchable.disabled);
        
        badgeIcon.f(16);
        
        UiGroup group = new UiGroup();
        group.b(badgeIcon);
        group.b(headerLabel);
        
        positionBadge();
        
        return group;
    }

    /**
     * Sets badgeIcon's e to headerLabel's i() plus 5 plus half of k() plus C().a; e.g. 20, 120 and
     * 40 give 20 + 5 + 80 = 105. Does nothing until both fields exist.
     */
    public void positionBadge()
    {
        if(badgeIcon != null && headerLabel != null)
        {
            badgeIcon.e(headerLabel.i() + 5 + 0.5f * ((headerLabel.k() + headerLabel.C().a)));
        }
    }
    
    // +++++++++++++++++++++++++++++++++++++++++
    // Attributes
    // +++++++++++++++++++++++++++++++++++++++++
    
    public void setTroop(BuildingAddType type)
    {
        this.troop = type;
    }
        
    // +++++++++++++++++++++++++++++++++++++++++
    // Behavior
    // +++++++++++++++++++++++++++++++++++++++++
    
    /**
     * Attaches a tiny scale out and in effect for when you click.
     */
    public void addClickListener()
    {
        // Add the listener
        TroopCardClickListener listener = new TroopCardClickListener(this);
        a(listener);
    }
    
    // +++++++++++++++++++++++++++++++++++++++++
    // Widget API
    // +++++++++++++++++++++++++++++++++++++++++
    
    @Override
    public void c(float width, float height)
    {
        super.c(width, height);
    }

    /**
     * A null region leaves the size unchanged; otherwise c receives the region's r() and s().
     */
    public void setSizeFromRegion(p region)
    {
        if(region != null)
        {
            c(region.r(), region.s());
        }
    }
    
    @Override
    public void e(float x, float y)
    {
        super.e(x, y);
    }

    /**
     * Passes half the region's r() and s() to e(x, y); e.g. a 180 by 200 region gives e(90, 100).
     * A null region is ignored.
     */
    public void centerOnRegion(p region)
    {
        if(region != null)
        {
            e(region.r() * 0.5f, region.s() * 0.5f);
        }
    }
}
