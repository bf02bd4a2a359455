/*
 * Shows a UiImage from trainButtonRegion with a label reading LocalizedStrings.trainText, and
 * carries a TroopEntry and an inherited AbstractPopup reference. The constructor stores the entry
 * first. build then creates both children before addChildren attaches them, since addChildren
 * passes whatever the two fields hold.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.troop.TroopEntry;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

/**
 * A panel that displays a train button with localized text.
 */
public class TrainButtonPanel extends ModelActor
{
    private UiImage button;
    
    private UiLabel costLabel;
    
    private TroopEntry item;

    public TrainButtonPanel(AssetCache assets, TroopEntry item)
    {
        this.item = item;
        
        build(assets);
        addChildren();
        
        // e receives half of the 80 by 60 passed to c.
        c(80, 60);
        e(40, 30);
    }

    public void build(AssetCache model)
    {
        button = new UiImage(model.trainButtonRegion);
        button.setTouchable(Touchable.disabled);
        button.c(70, 20);
        button.g(70, 20);
        button.a(0, 20);
        
        costLabel = WidgetFactory.createTextButton(LocalizedStrings.trainText, AssetCache.primaryFont, 0, 23, 70, 20, 1/3f, 1/3f);
        costLabel.b(1);
    }
    
    public void addChildren()
    {
        b(button);
        b(costLabel);
    }
    
    // Getters/setters
    
    public void setItem(TroopEntry item)
    {
        this.item = item;
    }

    public TroopEntry getItem()
    {
        return item;
    }

    /**
     * Unlike build(AssetCache), this overload only replaces the stored entry and creates no
     * children.
     */
    public void build(TroopEntry entry)
    {
        setItem(entry);
    }

    public void setTarget(AbstractPopup popup)
    {
        setModel(popup);
    }
}
