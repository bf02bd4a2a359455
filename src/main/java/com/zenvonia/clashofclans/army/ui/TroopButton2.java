/*
 * A button group built from three HeroButton layers (portrait, frame and badge) and an optional
 * count label, sized to the portrait region and centred on it. The constructor attaches a
 * TroopButtonListener2, calls b(false), which forwards to g(false), and then runs setup to build
 * and position the layers. The remaining members store the troop, spell, hero, category, count and
 * level that describe the button. The battle-screen methods at the end are thin aliases for these.
 * The methods that write to the label without a null check need a button built with hideCounter
 * true.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.BaseGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class TroopButton2 extends BaseGroup {

    private HeroButton portrait;
    private HeroButton frame;
    private HeroButton badge;
    private ImageActor counterIcon;
    private TextLabel countLabel;
    private SpellType type;
    private TroopType stats;
    private HeroType data;
    private TroopCategory category;
    private int count = 0;
    private int level = 0;

    public TroopButton2(
            p portraitRegion,
            p frameRegion,
            p badgeRegion,
            boolean hideCounter,
            TroopCategory category,
            float x, float y,
            float label_x, float label_y,
            float frameX, float frameY, float width, float height,
            float badgeX, float badgeY
    ) {
        this.category = category;
        initTouchListener();
        b(false);
        setup(
                portraitRegion,
                frameRegion,
                badgeRegion,
                hideCounter,
                category,
                x, y,
                label_x, label_y,
                frameX, frameY, width, height,
                badgeX, badgeY
        );
    }

    public void setup(
            p portraitRegion,
            p frameRegion,
            p badgeRegion,
            boolean hideCounter,
            TroopCategory category,
            float x, float y,
            float label_x, float label_y,
            float frameX, float frameY, float width, float height,
            float badgeX, float badgeY
    ) {
        // The group's size and centre come from the portrait region, and the badge is sized from
        // its own region.
        float portrait_width = portraitRegion.r();
        float portrait_height = portraitRegion.s();
        float badge_width = badgeRegion.r();
        float badeg_height = badgeRegion.s();
        c(portrait_width, portrait_height);
        // For an 80 × 60 portrait the origin is at (40, 30).
        e(portrait_width * 0.5F, portrait_height * 0.5F);
        setPortrait(portraitRegion, portrait_width, portrait_height);
        setFrame(frameRegion, frameX, frameY, width, height);
        setBadge(badgeRegion, badge_width, badeg_height, badgeX, badgeY);
        // The label is created only when hideCounter is true; otherwise countLabel stays null.
        addCounter(hideCounter);
        // counterIcon points at the badge, so setCounterVisible acts on the badge and never on a
        // separate icon.
        setCounterIcon(badge);
        b(portrait);
        b(frame);
        b(badge);
        if (countLabel != null) b(countLabel);
        // The position is set last, after all children are attached.
        a(x, y);
    }

    public void setPortrait(p region, float width, float height) {
        portrait = new HeroButton(region);
        portrait.c(width, height);
        portrait.g(width, height);
        portrait.a(n.disabled);
    }

    public void setFrame(p region, float rel_x, float rel_y, float w, float h) {
        frame = new HeroButton(region);
        frame.a(n.disabled);
        frame.a(w, h);
        // With a null region both region-based calls are skipped.
        if (region != null)
            frame.c(region.r(), region.s());
        if (region != null)
            frame.g(region.r(), region.s());
    }

    public void setBadge(p region, float width, float height, float x, float y) {
        badge = new HeroButton(region);
        badge.c(width, height);
        badge.g(width, height);
        badge.a(n.disabled);
        badge.a(x, y);
    }

    public void addCounter(boolean hide) {
        if (hide) {
            // The label starts with the text "x10" until setCount or setLevelText replaces it.
            countLabel = WidgetFactory.createTextLabelWithStyle(
                    "x10",
                    AssetCache.primaryFont,
                    0.0F, -6F,
                    68F, 50F,
                    0.38888889F, 0.38888889F);
            countLabel.b(1);
            setCountLabel(countLabel);
        }
    }

    public void setPortraitImage(p region) {
        portrait.b(region);
    }

    public void setFrameImage(p region) {
        frame.b(region);
    }

    public void setFrameSize(float rel_width, float rel_height) {
        frame.f(rel_width, rel_height);
    }

    /**
     * Needs a count label (hideCounter true), because countLabel is read without a null check.
     * Both the field and the label text are updated.
     */
    public void setCount(int value) {
        count = value;
        ap formatted = TextTemplates.fillCount(LocalizedStrings.TROOP_COUNT, value);
        countLabel.a(formatted);
    }

    public void setLevelText(int value) {
        // Writes into the same label as setCount, replacing the count text, and does not change
        // the level field.
        ap formatted = TextTemplates.formatInt(value);
        countLabel.a(formatted);
    }

    public void setLabelVisible(boolean visible) {
        countLabel.a(visible);
    }

    public void setCounterVisible(boolean visible) {
        counterIcon.a(visible);
    }

    public void setLevel(int value) {
        // Only stored; unlike setCount, this changes no text.
        level = value;
    }

    public void setStats(TroopType value) {
        stats = value;
    }

    public TroopType getStats() {
        return stats;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public void setData(HeroType value) {
        data = value;
    }

    public HeroType getData() {
        return data;
    }

    public void setType(SpellType value) {
        type = value;
    }

    public void setCategory(TroopCategory value) {
        category = value;
    }

    public TroopCategory getCategory() {
        return category;
    }

    public SpellType getType() {
        return type;
    }

    public void setCounterIcon(ImageActor value) {
        counterIcon = value;
    }

    public void setCountLabel(TextLabel value) {
        countLabel = value;
    }

    public void setColor(b_2 color) {
        if (countLabel != null)
            countLabel.a(color);
    }

    public void setLabelAlignment(int value) {
        if (countLabel != null) {
            countLabel.b(value);
        }
    }

    public void setLabelScale(float value) {
        if (countLabel != null) {
            countLabel.g(value);
        }
    }

    public void setLabelPosition(float rel_x, float rel_y) {
        if (countLabel != null) {
            countLabel.a(rel_x, rel_y);
        }
    }

    public void initTouchListener() {
        a(new TroopButtonListener2(this));
    }

    /** Set while pressed; the release listener clears it. */
    public boolean aP;
    /** The group's transform switch, as the constructor and the press listener set it. */
    @Override public void b(boolean transform) { g(transform); }

    // The battle screen's forms: the slot and its icon, what it holds, its charges, selection and caption.
    private boolean available;
    private boolean selected;
    public void setSlotRegion(p region) { setFrameImage(region); }
    public void setIconRegion(p region) { setPortraitImage(region); }
    /** A slot holding nothing shows no count. */
    public void setAvailable(boolean available) { this.available = available; if (countLabel != null) setLabelVisible(available); }
    public boolean isAvailable() { return available; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isSelected() { return selected; }
    public void setTroopType(TroopType type) { setStats(type); }
    public TroopType getTroopType() { return getStats(); }
    public void setSpellType(SpellType type) { setType(type); }
    public SpellType getSpellType() { return getType(); }
    public void setHero(HeroType hero) { setData(hero); }
    /**
     * Goes through setCount, so it updates the count field and needs a count label.
     */
    public void setCharges(int charges) { setCount(charges); }
    public void b(b_2 color) { setColor(color); }
    /**
     * Passes the value to the label's g, just as setLabelScale does, and does nothing when there
     * is no label.
     */
    public void p(float width) { if (countLabel != null) countLabel.g(width); }
    public void h(float x, float y) { setLabelPosition(x, y); }
}
