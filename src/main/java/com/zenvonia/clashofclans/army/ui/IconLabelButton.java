/*
 * Builds a button that uses one region for both its normal and pressed looks, with an image of
 * that region and a text label stacked on it. The constructor creates both children in
 * initImageLabel before addActors adds them, so that order must be kept. The button is positioned
 * last.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class IconLabelButton extends RegionButton
{
    public IconLabelButton(final p region, final ap text, final float x, final float y, final float labelX, final float labelY, final ButtonAction2 buttonAction2)
    {
        setNormalRegion(region);
        setPressedRegion(region);
        initImageLabel(region, text, labelX, labelY, buttonAction2);
        addActors();
        setPosition(x, y);
    }
    
    public void initImageLabel(final p region, final ap text, final float labelX, final float labelY, final ButtonAction2 buttonAction)
    {
        image = new ImageWidget(region);
        label = WidgetFactory.createButtonFromSource(text, AssetCache.primaryFont, 0.0f, -16.0f, 107.0f, 54.0f, 0.44444445f, 0.44444445f);
        label.setAlignment(1);
        // Both children ignore touch, so hits pass through them to the button itself and reach its
        // click listener.
        image.setTouchable(Touchable.disabled);
        label.setTouchable(Touchable.disabled);
        label.setPosition(labelX, labelY);
        setClickListener(buttonAction);
    }
    
    public void addActors()
    {
        addActor(image);
        addActor(label);
    }
    
    private ImageWidget image;
    private TextLabel label;
}
