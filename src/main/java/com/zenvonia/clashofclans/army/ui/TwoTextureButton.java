/*
 * Adds one AbstractPopup reference to a BaseTwoTextureButton whose constructor receives every
 * argument unchanged. setModel and its short form a write the same field, so getModel returns
 * whichever was set last.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.engine.ui.UiFont;

/**
 * A two-region button that keeps a reference to a popup.
 */
public class TwoTextureButton extends BaseTwoTextureButton
{
    protected AbstractPopup model;
    
    public TwoTextureButton(p upRegion, p downRegion, ap source,
            UiFont style, float x, float y, float width, float height, int alignment)
    {
        super(upRegion, downRegion, source, style, x, y, width, height, alignment);
    }

    public void setModel(AbstractPopup model)
    {
        this.model = model;
    }
    
    public AbstractPopup getModel()
    {
        return model;
    }

    public void a(AbstractPopup model)
    {
        setModel(model);
    }
}
