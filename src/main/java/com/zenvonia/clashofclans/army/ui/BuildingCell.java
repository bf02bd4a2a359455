/*
 * Builds one cell for a building to be added, made of a slot image, a framed count area, an image
 * of the building kind and a count label. initLayout creates the widgets once. The container gets
 * them through addChildren, addLabel and addOverlay, each of which first adds the cell's own
 * i()/j() to the widget's values, so every widget carries the cell's offset. setup then fills a
 * cell for one building kind: showActive, then updateOverlay for the image, then updateLabel for
 * the text.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.ui.popup.TownHallUpgradeScreen;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class BuildingCell extends GroupWidget {

    private ImageWidget icon;
    private ClickableWidget nameFrame;
    private ImageWidget overlay;
    private TextLabel label;

    public BuildingCell(TownHallUpgradeScreen screen) {
        initLayout(screen);
    }

    /**
     * Called once from the constructor. icon and nameFrame can come back null when their asset is
     * absent, because the create methods return null then. The overlay starts at 50 by 50 until
     * updateOverlay gives it a region and a size.
     */
    public void initLayout(TownHallUpgradeScreen screen) {
        icon = createIcon(screen);
        nameFrame = createFrame(screen);
        label = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 7.0f, -11.0f, 90.0f, 50.0f, 0.30555555f, 0.30555555f);
        label.e(7.0f);
        overlay = new ImageWidget();
        overlay.c(50.0f, 50.0f);
        overlay.g(50.0f, 50.0f);
        overlay.a(10.0f, 9.5f);
    }

    /**
     * The offset is applied when the widget is handed over, so this should run after the cell's
     * own i()/j() are final. The icon and frame go to the given container, not to this group.
     */
    public void addChildren(GroupWidget container) {
        float cx = i();
        float cy = j();
        icon.a(icon.i() + cx, icon.j() + cy);
        nameFrame.a(cx + nameFrame.i(), cy + nameFrame.j());
        container.b(icon);
        container.b(nameFrame);
    }

    /**
     * Same offsetting as addChildren, for the label alone, so the caller chooses which container
     * the label goes into.
     */
    public void addLabel(GroupWidget container) {
        float cx = i();
        float cy = j();
        label.a(cx + label.i(), cy + label.j());
        container.b(label);
    }

    public void addOverlay(GroupWidget container) {
        float cx = i();
        float cy = j();
        overlay.a(cx + overlay.i(), cy + overlay.j());
        container.b(overlay);
    }

    /**
     * Returns null rather than a widget when the screen has no buildingSlotActive asset; every
     * other path gives a 70 by 65 widget.
     */
    public ImageWidget createIcon(TownHallUpgradeScreen screen) {
        ImageWidget iconWidget = null;
        if (screen.assets.buildingSlotActive != null) {
            iconWidget = new ImageWidget(screen.assets.buildingSlotActive);
            iconWidget.a(Touchable.disabled);
            iconWidget.c(70.0f, 65.0f);
            iconWidget.g(70.0f, 65.0f);
        }
        return iconWidget;
    }

    public ClickableWidget createFrame(TownHallUpgradeScreen screen) {
        ClickableWidget frame = null;
        if (screen.assets.buildingCountFrame != null) {
            frame = new ClickableWidget(screen.assets.buildingCountFrame, 5, 5, 6, 6);
            frame.a(3.0f, 3.0f, 40.0f, 17.0f);
        }
        return frame;
    }

    /**
     * The three steps run in a fixed order. showActive runs even when active is true; active only
     * picks the label text in updateLabel.
     */
    public void setup(Village village, TownHallUpgradeScreen screen, BuildingAddType type, int count, boolean active) {
        showActive(screen);
        updateOverlay(screen, type);
        updateLabel(count, active);
    }

    /**
     * The overlay is left untouched when the screen has no region for the type. Otherwise the size
     * comes from the region, shrunk to fit 50 by 50. A 100x50 region has ratio 2 and becomes
     * 50x25. A 40x80 region has ratio 0.5 and becomes 25x50. A square oversized region takes the
     * else branch and becomes 50x50.
     */
    public void updateOverlay(TownHallUpgradeScreen screen, BuildingAddType type) {
        float baseW = 30;
        float baseH = 36;
        float maxW = 50;
        float maxH = 50;
        p region = screen.assets.getKindRegion(type);
        if (region != null) {
            float regionW = region.r();
            float regionH = region.s();
            // Fit oversized regions into 50x50 keeping the aspect ratio
            if (regionW > maxW || regionH > maxH) {
                float ratio = regionW / regionH;
                if (ratio > 1.0f) {
                    regionW = maxW;
                    regionH = maxH / ratio;
                } else {
                    regionW = ratio * maxW;
                    regionH = maxH;
                }
            }
            // These fixed per-type sizes replace whatever the fit above produced, so for these
            // kinds the region's own size does not matter.
            if (type == BuildingAddType.WALL_ADD) {
                regionW = 22.5f;
                regionH = 30;
            }
            if (type == BuildingAddType.AIRDEFENSE_ADD) {
                regionW = 39;
                regionH = 57;
            }
            if (type == BuildingAddType.MORTAR_ADD) {
                regionW = 45;
                regionH = 47;
            }
            if (type == BuildingAddType.BOMB_ADD) {
                regionW = 34;
                regionH = 22;
            }
            if (type == BuildingAddType.GIANT_BOMB_ADD) {
                regionW = baseW;
                regionH = baseH;
            }
            if (type == BuildingAddType.THORN_ADD) {
                regionW = 37;
                regionH = baseH;
            }
            if (type == BuildingAddType.AIR_BOMB_ADD) {
                regionW = 19;
                regionH = 25;
            }
            if (type == BuildingAddType.ELIXIR_STORAGE_ADD) {
                regionW = 37;
                regionH = 37;
            }
            if (type == BuildingAddType.FOG_GENERATOR_ADD) {
                regionW = 29;
                regionH = 42;
            }
            if (type == BuildingAddType.ARMY_CAMP_ADD) {
                regionW = 38;
                regionH = 60;
            }
            float width = regionW;
            float height = regionH;
            // The image is centred across 70 and within 65 and then shifted down by a net 2 (17
            // minus 15). For WALL_ADD at 22.5x30, ox = 23.75 and oy = 17 + 17.5 - 15 = 19.5, plus
            // the cell's i()/j().
            float ox = (70.0f - width) * 0.5f;
            float oy = 17.0f + (65.0f - height) * 0.5f - 15.0f;
            overlay.b(region);
            overlay.g(width, height);
            overlay.a(ox + i(), oy + j());
        }
    }

    /**
     * When active is true the count is ignored and the done text is used; otherwise count is
     * filled into countFormat.
     */
    public void updateLabel(int count, boolean active) {
        if (active) {
            label.a(LocalizedStrings.countDoneText);
        } else {
            String text = LocalizedStrings.countFormat;
            ap template = TextTemplates.fillCount(text, count);
            label.a(template);
        }
    }

    public void showActive(TownHallUpgradeScreen screen) {
        icon.b(screen.assets.buildingSlotActive);
        overlay.a(true);
        label.a(true);
        nameFrame.a(true);
    }

    /**
     * Mirror of showActive. It swaps in the inactive slot image and passes false where showActive
     * passes true, to the same three widgets.
     */
    public void showInactive(TownHallUpgradeScreen screen) {
        icon.b(screen.assets.buildingSlotInactive);
        overlay.a(false);
        label.a(false);
        nameFrame.a(false);
    }
}
