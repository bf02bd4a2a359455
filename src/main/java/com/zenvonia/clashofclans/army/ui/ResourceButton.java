/*
 * Builds a pressable resource display from back, front and badge image regions, plus a large value
 * label and a small badge-count label. The constructor registers a ResourceButtonListener and
 * builds the five parts with fonts chosen by graphics quality. It then adds them to the group in
 * back-to-labels order, and the build step must come first because the add step uses every field.
 * Pressing attaches an action built from 0.9 and releasing one built from 1.0, both with 0.05. The
 * many short methods below are other names for these same operations, used by the HUD and the
 * battle screen.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.BaseGroup;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class ResourceButton extends BaseGroup {

    private ImageWidget backImage;
    private ImageWidget frontImage;
    private ImageWidget badgeImage;
    private TextLabel  largeLabel;
    private TextLabel  smallLabel;

    private ResourceType resourceType;

    public ResourceButton(p backImage,
            p frontImage,
            p badgeImage,
            float x, float y,
            ResourceType resourceType,
            GraphicsQuality graphicsQuality) {

        this.resourceType = resourceType;

        initListener();

        initImages(backImage, frontImage, badgeImage, graphicsQuality);

        resetImages();

        a(x, y);

    }

    public void initListener() {
        a(new ResourceButtonListener(this));
    }

    public void pressDown() {
        d();
        // pressUp builds the matching action with 1.0 in place of 0.9.
        com.badlogic.gdx.f.a.a.n action = com.badlogic.gdx.f.a.a.a_2.c(0.9f, 0.9f, 0.05f);
        action.a();
        a(action);
    }

    public void pressUp() {
        com.badlogic.gdx.f.a.a.n action = com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.05f);
        action.a();
        a(action);
    }

    // set image hierarchy
    public void resetImages() {

        backImage.a(n.disabled);
        frontImage.a(n.disabled);
        badgeImage.a(n.disabled);
        largeLabel.a(n.disabled);
        smallLabel.a(n.disabled);

        b(backImage);
        b(frontImage);
        b(badgeImage);
        b(largeLabel);
        b(smallLabel);

    }

    public void initImages(p backImage,
            p frontImage,
            p badgeImage,
            GraphicsQuality graphicsQuality) {

        this.backImage = new ImageWidget(backImage);
        this.frontImage = new ImageWidget(frontImage);
        this.badgeImage = new ImageWidget(badgeImage);

        // Only HIGH_QUALITY takes the primary-font branch; every other quality gets the secondary
        // font with larger scales (0.667 and 0.5) and dark brown text. The positions are the same
        // in both branches.
        if (graphicsQuality == GraphicsQuality.HIGH_QUALITY) {
            largeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 45.0f, 24.0f, 120.0f, 0.0f, 0.44444445f, 0.44444445f);
            smallLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 42.0f, 42.0f, 120.0f, 0.0f, 0.30555555f, 0.30555555f);
        } else {
            largeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 45.0f, 24.0f, 120.0f, 0.0f, 0.6666667f, 0.6666667f);
            smallLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 42.0f, 42.0f, 120.0f, 0.0f, 0.5f, 0.5f);
            smallLabel.a(AssetCache.darkBrown);
            largeLabel.a(AssetCache.darkBrown);
        }
        
        this.backImage.a(n.disabled);
        this.frontImage.a(n.disabled);
        this.badgeImage.a(n.disabled);
        largeLabel.a(n.disabled);
        smallLabel.a(n.disabled);

        this.frontImage.a(-2.0f, -4.0f);
        this.badgeImage.a(39.0f, 6.1f);

        // The check is on the region parameter, which shadows the field. The group takes the
        // region's r() and s() values and half of each: 100 and 60 give c(100, 60) and e(50, 30).
        // A null region leaves both unset.
        if (backImage != null) {
            float width = backImage.r();
            float height = backImage.s();
            c(width, height);
            e(width * 0.5f, height * 0.5f);
        }

        // The front widget gets only the halved values of its region, and only when that region is
        // not null.
        if (frontImage != null) {
            float width = frontImage.r();
            float height = frontImage.s();
            this.frontImage.e(width * 0.5f, height * 0.5f);
        }

    }

    public void resetLabel() {
        largeLabel.d();
    }

    /**
     * Both overrides pass straight through to the large label.
     */
    @Override
    public void a(int value) {
        largeLabel.a(value);
    }

    @Override
    public int a() {
        return largeLabel.a();
    }

    public int getCoinValue() {
        return largeLabel.c().b;
    }

    public void setCount(int count) {
        largeLabel.a(TextTemplates.formatInt(count));
    }

    public void setLabelColor(com.badlogic.gdx.f.a.a_2 color) {
        largeLabel.a(color);
    }

    /**
     * The small label's text comes from countFormat filled with count.
     */
    public void setBadgeCount(int count) {
        smallLabel.a(TextTemplates.isShorterThan(LocalizedStrings.countFormat, count));
    }

    public void setFrontColor(com.badlogic.gdx.f.a.a_2 color) {
        frontImage.a(color);
    }

    public void resetFront() {
        frontImage.d();
    }

    public void setFrontPosition(float x, float y) {
        frontImage.f(x, y);
    }

    public ImageWidget getBadgeImage() {
        return badgeImage;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }


    /** Set while pressed; the release listener clears it. */
    public boolean aP;

    // The HUD's forms: the shown amount and its count action, the capacity, the bar fill image and its pulse, the release.
    public void c(int count) { setCount(count); }
    public void c(com.badlogic.gdx.f.a.a_2 count) { largeLabel.a(count); }
    public void d(int capacity) { setBadgeCount(capacity); }
    public void E() { resetLabel(); }
    public void G() { resetFront(); }
    /** Actions still running on the amount: 0 once the count is done. */
    public int F() { return getCoinValue(); }
    public ImageWidget H() { return frontImage; }
    public void C() { pressUp(); }
    /** The HUD puts the bar back to its full scale. */
    @Override
    public void g(float scaleX, float scaleY) { f(scaleX, scaleY); }
    /** The bar pulses for as long as the count runs. */
    @Override
    public void d(float countDuration) { setCountDuration(countDuration); }
    /**
     * Despite its name, setFrontColor receives an action here, composed from two actions: one from
     * 1.1, 1.1 and 0.05, and one from 1.0, 1.0 and the given duration.
     */
    public void setCountDuration(float duration) {
        setFrontColor(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1.1f, 1.1f, 0.05f), com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, duration)));
    }
    // The battle screen's names of the same.
    public void stopCount() { E(); }
    public void startCount(com.badlogic.gdx.f.a.a_2 count) { c(count); }
    public void resetCount() { G(); }
    public void setCapacity(int capacity) { d(capacity); }
    public ImageWidget getBarImage() { return H(); }
    public int getValue() { return a(); }
    public void setValue(int value) { a(value); }
    public void setDisplayedValue(int value) { setCount(value); }
    public int getCountRemaining() { return F(); }
    /**
     * Maps the type by constant name with Enum.valueOf, which throws IllegalArgumentException for
     * any ResourceBarType constant other than COIN or WATER.
     */
    public ResourceButton(p backImage, p frontImage, p badgeImage, float x, float y,
            com.zenvonia.clashofclans.ui.widget.ResourceBarType type, GraphicsQuality graphicsQuality) {
        this(backImage, frontImage, badgeImage, x, y, ResourceType.valueOf(type.name()), graphicsQuality);
    }
}
