/*
 * Builds one shop entry: a Cell holding images and text labels for a building, trap or decoration,
 * assembled once by setup from the ShopScreen's sprites and the game's graphics quality. setup
 * stores the add type and building type first, because createCostPanel immediately calls
 * updateCostIcon, which reads buildingType to find the cost's resource and pick the matching icon.
 * applyEnabled then switches between the name label and a group of six other parts, and
 * applyLayout uses the rotation value. Afterwards the shop pushes text, regions, colours and a
 * duration through the setters or their short aliases. updateDurationState needs a WidgetState to
 * have been set with setStateHolder first.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.actors.AignImage;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.ui.actors.Cell;

// Building info panel showing name, level and cost
public class BuildingInfoWidget extends Cell {

    /**
     * Null until setStateHolder runs; updateDurationState reads it without a null check, so the
     * holder must be set before that method or its alias C() is called.
     */
    private WidgetState stateHolder;

    /**
     * Read by createIconLabel, createNameLabel and createStatusIcon for the graphics quality while
     * setup runs.
     */
    private ClashGame context;

    private BuildingType buildingType;

    private AignImage baseImage;

    private AignImage borderImage;

    private AignImage frameImage;

    private TextLabel nameBackground;

    private AignImage shadowImage;

    private TextLabel iconImage;

    private TextLabel nameLabel;

    private TextLabel levelBadge;

    private AignImage badgeImage;

    private AignImage resourceIcon;

    private TextLabel costBackground;

    private TextLabel statusIcon;

    private Cell costGroup;

    private TextLabel durationLabel;

    /**
     * highlighted, hovered and pressed are only stored and returned by this class; the constructor
     * clears all three before the press listener is attached.
     */
    private boolean highlighted;

    private boolean hovered;

    private int offsetX;

    private int offsetY;

    /**
     * Set only through setRotationIndex or c(int); it is separate from the rotation argument that
     * setup passes to createLevelBadge and applyLayout.
     */
    private int rotationIndex;

    private BuildingAddType category;

    private boolean pressed;

    /**
     * Zero by default, and any value of zero or below keeps the badge and duration label hidden in
     * updateDurationState.
     */
    private int durationSeconds;

    public BuildingInfoWidget(ClashGame app, ShopScreen screen, int level, int rotation, BuildingAddType addType, BuildingType type) {
        pressed = false;
        highlighted = false;
        hovered = false;
        context = app;
        addPressListener();
        // setup runs last, after context is assigned, because several creators branch on
        // context.getQuality().
        setup(screen, level, rotation, addType, type);
    }

    public void setup(ShopScreen screen, int level, int rotation, BuildingAddType addType, BuildingType type) {
        // Both types are stored before any part is built: createAddonImage takes addType, and
        // createCostPanel reads buildingType through updateCostIcon.
        setCategory(addType);
        setBuildingType(type);
        setSizeFromRegion(screen.assets.sprite34);
        setOriginFromRegion(screen.assets.sprite34);
        baseImage = createBaseImage(screen);
        shadowImage = createShadowImage(screen);
        frameImage = createFrameImage(screen);
        // createIconLabel and createNameLabel assign their fields directly instead of returning
        // the label, unlike the other creators.
        createIconLabel(LocalizedStrings.iconCaption, 34.0F, 32.0F);
        borderImage = createAddonImage(screen, addType);
        levelBadge = createLevelBadge(level, rotation);
        nameBackground = createOverlayIcon(LocalizedStrings.overlayCaption, 120.0F, 46.0F);
        statusIcon = createStatusIcon();
        costGroup = createCostPanel(screen);
        createNameLabel("", 10.0F, 42.0F);
        badgeImage = createBadgeImage(screen);
        durationLabel = createDurationLabel(129.0F, 90.0F);
        b(baseImage);
        b(borderImage);
        b(frameImage);
        b(shadowImage);
        b(badgeImage);
        b(costGroup);
        b(levelBadge);
        b(statusIcon);
        b(iconImage);
        b(nameLabel);
        b(nameBackground);
        b(durationLabel);
        // Passing false sends false to nameLabel and true to the frame image, icon, overlay,
        // status, badge and duration parts; applyEnabled reads nameLabel, so it must follow
        // createNameLabel.
        applyEnabled(false);
        applyLayout(rotation);
    }

    public void setStateHolder(WidgetState sl) {
        stateHolder = sl;
    }

    /**
     * The name label always receives the opposite flag from the other six parts, so the two groups
     * never share a value; applyEnabled(true) sends true to nameLabel and false to the rest.
     */
    public void applyEnabled(boolean state) {
        nameLabel.a(state);
        frameImage.a(!state);
        iconImage.a(!state);
        nameBackground.a(!state);
        statusIcon.a(!state);
        badgeImage.a(!state);
        durationLabel.a(!state);
    }

    public AignImage createBaseImage(ShopScreen screen) {
        AignImage image = new AignImage(screen.assets.sprite34);
        if (image != null) {
            image.a(n.disabled);
        }
        return image;
    }

    public AignImage createShadowImage(ShopScreen screen) {
        AignImage image = new AignImage(screen.assets.sprite33);
        if (image != null) {
            image.a(n.disabled);
            image.a(14.0F, 14.0F);
        }
        return image;
    }

    /**
     * The caption is LocalizedStrings.stringGroups[group][idx], and setup passes level and
     * rotation, so values outside the table's bounds throw ArrayIndexOutOfBoundsException; the
     * scale works out to about 0.389.
     */
    public TextLabel createLevelBadge(int group, int idx) {
        TextLabel badge = WidgetFactory.createTextButton(LocalizedStrings.stringGroups[group][idx],
                AssetCache.primaryFont, 20.0F, 134.0F, 125.0F, 50.0F,
                0.7777778F / 2.0F, 0.7777778F / 2.0F);
        badge.a(n.disabled);
        badge.b(1);
        return badge;
    }

    /**
     * The low-quality branch uses secondaryFont at 0.5416667, exactly 1.5 times the high-quality
     * 0.3611111, and darkBrown instead of highlightColor; createNameLabel and createStatusIcon
     * keep the same 1.5 ratio.
     */
    public void createIconLabel(ap text, float x, float y) {
        if (context.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            iconImage = WidgetFactory.createTextLabel(text, AssetCache.primaryFont, x, y, 50.0F, 50.0F, 0.3611111F, 0.3611111F);
            iconImage.a(AssetCache.highlightColor);
        } else {
            iconImage = WidgetFactory.createTextLabel(text, AssetCache.secondaryFont, x, y, 50.0F, 50.0F, 0.5416667F, 0.5416667F);
            iconImage.a(AssetCache.darkBrown);
        }
        if (iconImage != null) {
            iconImage.a(n.disabled);
            iconImage.a("timeName");
        }
    }

    /**
     * Starts with the given text, which setup passes as empty, until setNameLabelText supplies
     * wrapped text; only the low-quality branch sets a colour.
     */
    public void createNameLabel(String text, float x, float y) {
        if (context.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            nameLabel = WidgetFactory.createTextLabelWithStyle(text, AssetCache.primaryFont, x, y, 150.0F, 50.0F, 1.0F / 3.0F, 1.0F / 3.0F);
        } else {
            nameLabel = WidgetFactory.createTextLabelWithStyle(text, AssetCache.secondaryFont, x, y, 150.0F, 50.0F, 0.5F, 0.5F);
            nameLabel.a(AssetCache.darkBrown);
        }
        nameLabel.b(1);
        nameLabel.r(-4.0F);
    }

    /**
     * The local variable shadows the field of the same name; setup stores the returned label in
     * that field.
     */
    public TextLabel createDurationLabel(float x, float y) {
        TextLabel durationLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, x, y, 26.0F, 50.0F, 1.0F / 3.0F, 1.0F / 3.0F);
        durationLabel.b(1);
        return durationLabel;
    }

    public AignImage createBadgeImage(ShopScreen screen) {
        AignImage image = new AignImage(screen.assets.sprite85);
        image.a(128.0F, 100.0F);
        return image;
    }

    public AignImage createFrameImage(ShopScreen screen) {
        AignImage image = new AignImage(screen.assets.sprite76);
        if (image != null) {
            image.a(n.disabled);
            image.a(14.0F, 45.0F, 20.0F, 20.0F);
            image.g(20.0F, 20.0F);
        }
        return image;
    }

    /**
     * Stores the label in the field and also returns it, so setup's assignment writes the same
     * object again; the two branches differ only in font, scale and colour.
     */
    public TextLabel createStatusIcon() {
        if (context.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            statusIcon = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 115.0F, 32.0F, 35.0F, 50.0F, 0.7222222F / 2.0F, 0.7222222F / 2.0F);
            statusIcon.a(AssetCache.tan);
            statusIcon.b(16);
            statusIcon.a(n.disabled);
            return statusIcon;
        } else {
            statusIcon = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 115.0F, 32.0F, 35.0F, 50.0F, 0.5416667F, 0.5416667F);
            statusIcon.a(AssetCache.darkBrown);
            statusIcon.b(16);
            statusIcon.a(n.disabled);
            return statusIcon;
        }
    }

    /**
     * Fills the costBackground and resourceIcon fields before the position and icon updates run,
     * since both read them; the returned Cell becomes costGroup. The initial sprite80 region is
     * replaced at once by updateCostIcon with showAfter false.
     */
    public Cell createCostPanel(ShopScreen screen) {
        costBackground = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20.0F, 5.0F, 120.0F, 52.0F, 0.8333333F / 2.0F, 0.8333333F / 2.0F);
        resourceIcon = new AignImage(screen.assets.sprite80);
        resourceIcon.c(24.0F, 24.0F);
        resourceIcon.g(24.0F, 24.0F);
        resourceIcon.a(n.disabled);
        resourceIcon.f(16.0F);
        costBackground.b(1);
        costBackground.a(n.disabled);
        Cell group = new Cell();
        group.b(resourceIcon);
        group.b(costBackground);
        updateCostIconPosition();
        updateCostIcon(screen, false);
        return group;
    }

    /**
     * Does nothing until createCostPanel has built both parts; for example, if i() returns 20, k()
     * 60 and C().a 10, the value passed to e is 5 + 20 + (60 + 10) * 0.5 = 60.
     */
    public void updateCostIconPosition() {
        if (resourceIcon != null && costBackground != null) {
            resourceIcon.e(5.0F + costBackground.i() + (costBackground.k() + costBackground.C().a) * 0.5F);
        }
    }

    // Picks the cost icon by the resource the building, trap or decoration is paid with
    public void updateCostIcon(ShopScreen screen, boolean showAfter) {
        // Buildings and traps read their cost from BuildingRegistry and decorations from
        // DecorationKind; any other category leaves the current icon unchanged.
        if (buildingType.getCategory() == BuildingCategory.Building) {
            BattleInfo costInfo = BuildingRegistry.get(buildingType).getCost();
            resourceIcon.b(pickCostImage(costInfo.getResourceType(), screen, showAfter));
        } else if (buildingType.getCategory() == BuildingCategory.Trap) {
            BattleInfo costInfo = BuildingRegistry.get(buildingType).getCost();
            resourceIcon.b(pickCostImage(costInfo.getResourceType(), screen, showAfter));
        } else if (buildingType.getCategory() == BuildingCategory.Decoration) {
            BattleInfo costInfo = DecorationKind.get(buildingType).getCost();
            resourceIcon.b(pickCostImage(costInfo.getResourceType(), screen, showAfter));
        }
    }

    /**
     * Gold maps to sprite78, or sprite79 when showAfter is true, and Elixir to sprite80 or
     * sprite81; every other resource type, including null because the comparisons are by
     * reference, falls to sprite82 or sprite83.
     */
    public p pickCostImage(ResourceType resourceType, ShopScreen screen, boolean showAfter) {
        return ResourceType.Gold == resourceType
                ? (showAfter ? screen.assets.sprite79 : screen.assets.sprite78)
                : (ResourceType.Elixir == resourceType
                        ? (showAfter ? screen.assets.sprite81 : screen.assets.sprite80)
                        : (showAfter ? screen.assets.sprite83 : screen.assets.sprite82));
    }

    public TextLabel createOverlayIcon(ap text, float x, float y) {
        TextLabel icon = WidgetFactory.createTextButton(text, AssetCache.primaryFont, x, y, 32.0F, 50.0F, 1.0F / 3.0F, 1.0F / 3.0F);
        icon.a(n.disabled);
        icon.b(16);
        icon.a(AssetCache.colorGrass);
        return icon;
    }

    /**
     * Returns null when addType has no entry in buildingAddIcons; if the entry exists but holds a
     * null region, an image is built but never sized or placed. ELIXIR_COLLECTOR_ADD is placed
     * like every other type plus 5 on the second coordinate.
     */
    public AignImage createAddonImage(ShopScreen screen, BuildingAddType addType) {
        AignImage image;
        if (screen.assets.buildingAddIcons.containsKey(addType)) {
            p region = screen.assets.buildingAddIcons.get(addType);
            image = new AignImage(region);
            if (region != null) {
                image.c(region.r(), region.s());
                image.a(n.disabled);
                if (addType != BuildingAddType.ELIXIR_COLLECTOR_ADD) {
                    image.a(n() - image.k() * 0.5F, o() - image.l() * 0.5F);
                } else {
                    image.a(n() - image.k() * 0.5F, o() - image.l() * 0.5F + 5.0F);
                }
            }
        } else {
            image = null;
        }
        return image;
    }

    /**
     * Hides the badge and duration label when the holder is enabled or durationSeconds is zero or
     * less; 90 seconds with a disabled holder shows both and sets the label to formatInt(90).
     */
    public void updateDurationState() {
        if (stateHolder.isEnabled() || durationSeconds <= 0) {
            badgeImage.a(false);
            durationLabel.a(false);
        } else {
            badgeImage.a(true);
            durationLabel.a(true);
            durationLabel.a(TextTemplates.formatInt(durationSeconds));
        }
    }

    public void setCostBackgroundColor(float r, float g, float b, float a) {
        costBackground.b(r, g, b, a);
    }

    public void setStatusDrawable(ap drawable) {
        statusIcon.a(drawable);
    }

    public void setCostBackgroundDrawable(ap drawable) {
        costBackground.a(drawable);
    }

    public void setIconDrawable(ap drawable) {
        iconImage.a(drawable);
    }

    /**
     * The text is wrapped against the label's k() value before it is set.
     */
    public void setNameLabelText(ap text) {
        nameLabel.a(PoolRegistry.wrapText(text, nameLabel.k(), nameLabel));
    }

    public void setBaseRegion(p region) {
        baseImage.b(region);
    }

    /**
     * setFrameRegion changes borderImage while setShadowRegion changes frameImage, so go by the
     * fields rather than the method names when swapping art.
     */
    public void setFrameRegion(p region) {
        borderImage.b(region);
    }

    public void setShadowRegion(p region) {
        frameImage.b(region);
    }

    public void setOffset(int oX, int oY) {
        offsetX = oX;
        offsetY = oY;
    }

    public void setRotationIndex(int idx) {
        rotationIndex = idx;
    }

    public int getRotationIndex() {
        return rotationIndex;
    }

    public void setHighlighted(boolean flag) {
        highlighted = flag;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHovered(boolean flag) {
        hovered = flag;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setDurationSeconds(int s) {
        durationSeconds = s;
    }

    /**
     * Even rotations pass 230 to f and odd ones 50, while rotation >> 1 picks 0 or 180 for e: 0
     * gives 230 and 0, 1 gives 50 and 0, 2 gives 230 and 180, 3 gives 50 and 180. The float
     * arguments select the inherited f(float) and e(float), not the boolean aliases declared
     * below.
     */
    public void applyLayout(int rotation) {
        if ((rotation & 1) == 0) {
            f(230.0F);
            e((rotation >> 1) * 180.0F);
        } else {
            f(50.0F);
            e((rotation >> 1) * 180.0F);
        }
    }

    public void setCategory(BuildingAddType addType) {
        category = addType;
    }

    public BuildingAddType getCategory() {
        return category;
    }

    public void setBuildingType(BuildingType type) {
        buildingType = type;
    }

    public BuildingType getBuildingType() {
        return buildingType;
    }

    public void addPressListener() {
        // One PressScaleListener per widget, attached from the constructor before setup runs.
        a(new PressScaleListener(this));
    }

    public void setPressed(boolean flag) {
        pressed = flag;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Overridden only to delegate; setSizeFromRegion calls it with the region's r() and s() values
     * when the region is non-null.
     */
    @Override
    public void c(float w, float h) {
        super.c(w, h);
    }

    public void setSizeFromRegion(p region) {
        if (region != null) {
            c(region.r(), region.s());
        }
    }

    @Override
    public void e(float x, float y) {
        super.e(x, y);
    }

    /**
     * Passes half of the region's r() and s() values to e; a null region leaves the widget
     * unchanged.
     */
    public void setOriginFromRegion(p region) {
        if (region != null) {
            e(region.r() * 0.5F, region.s() * 0.5F);
        }
    }


    // The shop's short forms of the setters above.
    public BuildingType H() { return getBuildingType(); }
    public BuildingAddType G() { return getCategory(); }
    public void B() { updateCostIconPosition(); }
    public void C() { updateDurationState(); }
    public boolean J() { return isHighlighted(); }
    /**
     * f(boolean), e(boolean), c(boolean) and c(int) sit beside inherited float-taking methods with
     * the same letter, so the argument type decides which one runs: a boolean reaches these
     * aliases and a float reaches the inherited method.
     */
    public void f(boolean flag) { setHighlighted(flag); }
    public void d(boolean flag) { setHovered(flag); }
    public void e(boolean flag) { setPressed(flag); }
    public void c(boolean state) { applyEnabled(state); }
    public void a(ShopScreen screen, boolean showAfter) { updateCostIcon(screen, showAfter); }
    /**
     * a(ap), b(ap), c(ap) and d(ap) route to the cost, status, name and icon setters in turn, so
     * the letter alone does not tell which label changes.
     */
    public void a(ap cost) { setCostBackgroundDrawable(cost); }
    public void b(ap count) { setStatusDrawable(count); }
    public void c(ap text) { setNameLabelText(text); }
    public void d(ap time) { setIconDrawable(time); }
    public void c(float r, float g, float b, float a) { setCostBackgroundColor(r, g, b, a); }
    public void a(p region) { setBaseRegion(region); }
    public void b(p region) { setFrameRegion(region); }
    public void c(p region) { setShadowRegion(region); }
    /**
     * The stored seconds affect the badge only at the next C() or updateDurationState call.
     */
    public void d(int seconds) { setDurationSeconds(seconds); }
    public void c(int index) { setRotationIndex(index); }
    public void b(int x, int y) { setOffset(x, y); }
}
