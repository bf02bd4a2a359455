/*
 * Stores one AbstractPopup reference on an ActionPanel. setListener, setOwner, setClickListener,
 * setClickHandler and b all route through setModel to that same field, so the last call of any of
 * them decides getModel.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.ui.popup.AbstractPopup;

public class ModelActor extends ActionPanel
{
    protected AbstractPopup model;

    public void setModel(AbstractPopup model)
    {
        this.model = model;
    }

    public AbstractPopup getModel()
    {
        return model;
    }

    public void setListener(AbstractPopup model) { setModel(model); }
    public void setOwner(AbstractPopup model) { setModel(model); }
    public void setClickListener(AbstractPopup model) { setModel(model); }
    public void setClickHandler(AbstractPopup model) { setModel(model); }
    public void b(AbstractPopup model) { setModel(model); }
}
