/*
 * Adds one AbstractPopup reference to an IconButton, passing all constructor arguments through.
 * setModel, setListener and setPopup write the same field, so getModel returns the last one set.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.engine.ui.UiFont;

/**
 * An icon button that keeps a reference to a popup.
 */
public class TextureButton extends IconButton
{
    protected AbstractPopup model;
    
    public TextureButton(p upRegion, ap source,
            UiFont style, float x, float y, float width, float height, int alignment)
    {
        super(upRegion, source, style, x, y, width, height, alignment);
    }

    public void setModel(AbstractPopup model)
    {
        this.model = model;
    }
    
    public AbstractPopup getModel()
    {
        return model;
    }
    
    

    public void setListener(AbstractPopup model) { setModel(model); }
    /**
     * Forwards the region to the inherited e and leaves model untouched.
     */
    public void setTexture(p region)
    {
        e(region);
    }

    public void setPopup(AbstractPopup popup)
    {
        setModel(popup);
    }
}
