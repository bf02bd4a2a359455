/*
 * Displays one army slot as a portrait image and a level label, both built at construction. The
 * class itself adds neither part to the group, and getters expose both. updateSlot swaps the
 * portrait region and label text for whichever hero, troop or spell is given, and a(boolean)
 * forwards its flag to both parts.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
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
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class HeroSlot extends BaseGroup {

    private ImageWidget  portrait;
    private TextLabel  label;

    private AssetCache assets;

    public HeroSlot(AssetCache assets) {

        this.assets = assets;

        initParts();

        c(605.0f, 25.0f);
        e(605.0f, 25.0f);

    }

    public void initParts() {
        createPortrait();
        createLabel();
    }

    public ImageWidget getPortrait() {
        return portrait;
    }

    public TextLabel getLabel() {
        return label;
    }

    public void createPortrait() {

        // Starts on the first entry of regionArray33 until updateSlot sets another region.
        portrait = new ImageWidget(assets.regionArray33[0]);

        portrait.c(24.0f, 25.0f);
        portrait.g(24.0f, 25.0f);
        portrait.a(n.disabled);

        portrait.a(0.0f, 28.0f);
        portrait.a(n.disabled);

    }

    public void createLabel() {

        label = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0f, -1.0f, 20.0f, 50.0f, 0.45833334f, 0.45833334f);

        label.b(1);
        label.a(AssetCache.darkBrown);
        label.a(n.disabled);

    }

    /**
     * The checks are independent, so later ones override earlier ones: spell beats troop beats
     * hero, and isBlack beats all three. For example, a troop with isBlack true ends with
     * blackSlotRegion and the label flag false. With all three null and isBlack false, only the
     * final label.b(1) runs and the slot keeps its previous image and text.
     */
    public void updateSlot(HeroType heroType, TroopType troopType, SpellType spellType, boolean isBlack, int unitLevel, int spellLevel) {

        if (heroType != null) {

            p region = assets.getHeroRegion(heroType);

            portrait.b(region);

            label.a(false);

        }

        if (troopType != null) {

            p region = assets.getTroopRegion(troopType);

            portrait.b(region);

            label.a(true);

            // Level text is built from levelFormat and unitLevel; the spell branch below uses
            // spellLevel instead.
            ap labelText = TextTemplates.isShorterThan(LocalizedStrings.levelFormat, unitLevel);

            label.a(labelText);

        }

        if (spellType != null) {

            p region = assets.getSpellRegion(spellType);

            portrait.b(region);

            label.a(true);

            ap labelText = TextTemplates.isShorterThan(LocalizedStrings.levelFormat, spellLevel);

            label.a(labelText);

        }

        if (isBlack) {

            portrait.b(assets.blackSlotRegion);

            label.a(false);

        }

        label.b(1);

    }

    public void setPortraitSize(float size) {
        portrait.g(size);
        portrait.p(size);
    }

    @Override
    public void a(boolean value) {

        super.a(value);

        portrait.a(value);
        label.a(value);

    }

}
