/*
 * Adds model2, a second AbstractPopup slot beside the inherited model. setPreviousPopup and
 * setBackTarget both write it and getBackTarget reads it, so those names share one value.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ui.popup.AbstractPopup;

public class ModelPanel extends ModelActor
{
    protected AbstractPopup model2;

    public void setModel2(AbstractPopup model)
    {
        this.model2 = model;
    }

    public AbstractPopup getModel2()
    {
        return model2;
    }

    public void setPreviousPopup(AbstractPopup model) { setModel2(model); }
    public void setBackTarget(AbstractPopup model) { setModel2(model); }
    public AbstractPopup getBackTarget() { return getModel2(); }
}
