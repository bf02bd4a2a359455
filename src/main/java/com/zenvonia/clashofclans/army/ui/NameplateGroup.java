/*
 * Assembles a nameplate inside a group, placing each piece at a fixed offset: a title label, a bar
 * image, a clickable HeroButton icon, a decoration image and a caption label. The two constructors
 * differ only in whether the title comes from a plain String or an ap value. Each one builds the
 * children, adds them with addChildren and then positions the group. The caption starts empty and,
 * like the decoration, is driven afterwards through the setters; the short forms at the end
 * forward to those setters.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class NameplateGroup extends GroupWidget
{
    public NameplateGroup(final String text, final p iconRegion, final p barRegion, final p decorRegion, final float x, final float y, final ButtonAction buttonAction, final GraphicsQuality graphicsQuality)
    {
        initWithText(text, iconRegion, barRegion, decorRegion, buttonAction, graphicsQuality);
        addChildren();
        setPosition(x, y);
    }
    
    public NameplateGroup(final ap text, final p iconRegion, final p barRegion, final p decorRegion, final float x, final float y, final ButtonAction buttonAction, final GraphicsQuality graphicsQuality)
    {
        initWithLocalized(text, iconRegion, barRegion, decorRegion, buttonAction, graphicsQuality);
        addChildren();
        setPosition(x, y);
    }
    
    /**
     * Same layout as initWithLocalized; only the title creation differs, and this variant leaves
     * the title's alignment at its default.
     */
    public void initWithText(final String text, final p iconRegion, final p barRegion, final p decorRegion, final ButtonAction buttonAction, final GraphicsQuality graphicsQuality)
    {
        title = WidgetFactory.createTextLabelWithStyle(text, AssetCache.primaryFont, 23.0f, 15.0f, 50.0f, 50.0f, 0.30555555f, 0.30555555f);
        icon = new HeroButton(iconRegion);
        icon.setButtonAction(buttonAction);
        // Sizing is skipped for a null region, which leaves the icon at HeroButton's own size.
        // Otherwise the icon is 100 wider and 10 taller than the region: a 60x40 region gives a
        // 160x50 icon with origin (35, 25), 5 past the region's centre on each axis.
        if (iconRegion != null)
        {
            final float width = iconRegion.r();
            final float height = iconRegion.s();
            icon.setSize(100.0f + width, 10.0f + height);
            icon.setOrigin(5.0f + width * 0.5f, 5.0f + height * 0.5f);
        }
        progressBar = new ImageWidget(barRegion);
        progressBar.setPosition(27.0f, 3.0f);
        decor = new ImageWidget(decorRegion);
        // The origin goes at the decoration's centre, so setBarSize scales it about its middle;
        // with a null region the origin is left unset.
        if (decorRegion != null)
        {
            final float width2 = decorRegion.r();
            final float height2 = decorRegion.s();
            decor.setOrigin(width2 * 0.5f, height2 * 0.5f);
        }
        decor.setPosition(99.0f, 0.0f);
        // Both branches give the caption the same bounds. High quality uses the primary font at
        // 0.444 scale; otherwise the secondary font is used at 0.667 scale and tinted dark brown.
        if (graphicsQuality == GraphicsQuality.HIGH_QUALITY)
        {
            caption = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20.0f, -6.0f, 100.0f, 52.0f, 0.44444445f, 0.44444445f);
            caption.setAlignment(1);
        }
        else
        {
            caption = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 20.0f, -6.0f, 100.0f, 52.0f, 0.6666667f, 0.6666667f);
            caption.setAlignment(1);
            caption.setColor(AssetCache.darkBrown);
        }
        // Every child except the icon ignores touch, so presses on the plate reach only the icon
        // and its ButtonAction.
        title.setTouchable(Touchable.disabled);
        progressBar.setTouchable(Touchable.disabled);
        decor.setTouchable(Touchable.disabled);
        caption.setTouchable(Touchable.disabled);
    }
    
    public void initWithLocalized(final ap text, final p iconRegion, final p barRegion, final p decorRegion, final ButtonAction buttonAction, final GraphicsQuality graphicsQuality)
    {
        title = WidgetFactory.createButtonFromSource(text, AssetCache.primaryFont, 23.0f, 15.0f, 50.0f, 50.0f, 0.30555555f, 0.30555555f);
        // Only the localized title gets an explicit alignment.
        title.setAlignment(8, 1);
        icon = new HeroButton(iconRegion);
        icon.setButtonAction(buttonAction);
        if (iconRegion != null)
        {
            final float width = iconRegion.r();
            final float height = iconRegion.s();
            icon.setSize(100.0f + width, 10.0f + height);
            icon.setOrigin(5.0f + width * 0.5f, 5.0f + height * 0.5f);
        }
        progressBar = new ImageWidget(barRegion);
        progressBar.setPosition(27.0f, 3.0f);
        decor = new ImageWidget(decorRegion);
        if (decorRegion != null)
        {
            final float width2 = decorRegion.r();
            final float height2 = decorRegion.s();
            decor.setOrigin(width2 * 0.5f, height2 * 0.5f);
        }
        decor.setPosition(99.0f, 0.0f);
        if (graphicsQuality == GraphicsQuality.HIGH_QUALITY)
        {
            caption = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20.0f, -6.0f, 100.0f, 52.0f, 0.44444445f, 0.44444445f);
            caption.setAlignment(1);
        }
        else
        {
            caption = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 20.0f, -6.0f, 100.0f, 52.0f, 0.6666667f, 0.6666667f);
            caption.setAlignment(1);
            caption.setColor(AssetCache.darkBrown);
        }
        title.setTouchable(Touchable.disabled);
        progressBar.setTouchable(Touchable.disabled);
        decor.setTouchable(Touchable.disabled);
        caption.setTouchable(Touchable.disabled);
    }
    
    /**
     * Children draw in the order they are added, so the title sits at the back and the caption
     * lands on top of the icon and decoration.
     */
    public void addChildren()
    {
        addActor(title);
        addActor(progressBar);
        addActor(icon);
        addActor(decor);
        addActor(caption);
    }
    
    public void setCaptionText(final ap text)
    {
        caption.setText(text);
    }
    
    public void setCaptionSize(final float width, final float height)
    {
        caption.setDrawSize(width, height);
    }
    
    /**
     * Clears the caption's running actions; call this before setCaptionColor when the previous
     * action should not keep running alongside the new one.
     */
    public void packCaption()
    {
        caption.clearActions();
    }
    
    public void setCaptionColor(final a_2 action)
    {
        caption.addAction(action);
    }
    
    /**
     * Scales the decoration, not the bar image; the centred origin set in init makes it grow or
     * shrink about its middle.
     */
    public void setBarSize(final float scaleX, final float scaleY)
    {
        decor.setScale(scaleX, scaleY);
    }
    
    public void packBar()
    {
        decor.clearActions();
    }
    
    public void setBarColor(final a_2 action)
    {
        decor.addAction(action);
    }
    
    public void setIconTouchable(final Touchable touchable)
    {
        icon.setTouchable(touchable);
    }
    
    private HeroButton icon;
    private ImageWidget progressBar;
    private ImageWidget decor;
    private TextLabel title;
    private TextLabel caption;

    // The HUD's forms.
    public void a(final ap text) { setCaptionText(text); }
    public void B() { packCaption(); }
    public void c(final a_2 action) { setCaptionColor(action); }
    public void h(final float scaleX, final float scaleY) { setBarSize(scaleX, scaleY); }
    public void C() { packBar(); }
    public void d(final a_2 action) { setBarColor(action); }
    /**
     * Unlike the other short forms, this takes the engine's own touchable type and hands it
     * straight to the icon instead of going through setIconTouchable.
     */
    public void b(final com.badlogic.gdx.f.a.n touchable) { icon.a(touchable); }
}
