/*
 * Builds a badge group from two images: the constructor stores the asset cache and badge type,
 * createIcons builds a frame image and a badge image from that cache, and addIcons passes both to
 * the group, frame first. createIcons must run before addIcons and before the final call, because
 * both read the images it creates.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;

/**
 * Clan badge widget — draws the clan badge icon over a background frame,
 * sized to the frame.
 */
public class ClanBadgeWidget extends UiGroup {
    private UiImage backgroundIcon;
    private UiImage badgeIcon;
    private AssetCache assets;
    private Flag badgeType;

    public ClanBadgeWidget(AssetCache assets, Flag badgeType) {
        super();
        this.assets = assets;
        this.badgeType = badgeType;
        createIcons();
        addIcons();
        // The two values come from the frame image, so this call needs createIcons to have run
        // first.
        c(backgroundIcon.k(), backgroundIcon.l());
    }

    public void createIcons() {
        backgroundIcon = new UiImage(assets.badgeFrameRegion);
        badgeIcon = new UiImage(assets.createCommonFontRegion(badgeType));
        badgeIcon.a(4f, 4.5f);
    }

    public void addIcons() {
        backgroundIcon.a(com.badlogic.gdx.f.a.n.disabled);
        badgeIcon.a(com.badlogic.gdx.f.a.n.disabled);
        b(backgroundIcon);
        b(badgeIcon);
    }

    public Flag getBadgeType() {
        return badgeType;
    }
}
