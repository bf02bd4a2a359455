/*
 * Holds two UiGroup references, primary and secondary, next to the popup references inherited from
 * ModelPanel. The methods a and b are short forms of the two setters, and only the getters read
 * the groups here.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.engine.ui.UiGroup;

public class DualGroupPanel extends ModelPanel
{
    private UiGroup primaryGroup;
    
    private UiGroup secondaryGroup;
    
    public void setPrimaryGroup(UiGroup group)
    {
        this.primaryGroup = group;
    }
    
    public void setSecondaryGroup(UiGroup group)
    {
        this.secondaryGroup = group;
    }

    public UiGroup getPrimaryGroup()
    {
        return primaryGroup;
    }

    public UiGroup getSecondaryGroup()
    {
        return secondaryGroup;
    }

    public void a(UiGroup group) { setPrimaryGroup(group); }
    public void b(UiGroup group) { setSecondaryGroup(group); }
}
