/*
 * Displays one army slot as an image and a level label, sized by the constructor's width and
 * height. Callers either add both parts inside this group with attachImage and attachLabel, or
 * place them in an outside container at positions offset by the group's i()/j() values.
 * updateTroop picks the image region and label text for the hero, troop or spell given. a(boolean)
 * forwards its flag to both parts, so they follow the group in either placement.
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

public class TroopSlot3 extends BaseGroup {

    private ImageWidget  troopImage;
    private TextLabel  levelLabel;

    private AssetCache         assets;
    private float               width;
    private float               height;

    public TroopSlot3(AssetCache assets, float width, float height) {

        this.assets = assets;
        this.width = width;
        this.height = height;

        // width and height must be stored first, because both create methods read those fields.
        initParts();

        c(width, height);
        e(width, height);

        a(n.disabled);

    }

    public void initParts() {
        createTroopImage();
        createLevelLabel();
    }

    public void attachImage() {
        b(troopImage);
    }

    public void attachLabel() {
        b(levelLabel);
    }

    public void positionTroop(com.zenvonia.engine.scene.ActorGroup container) {

        float groupX = i();
        float groupY = j();

        // Adds the group's values onto the image's current ones, so a second call shifts it again.
        troopImage.a(groupX + troopImage.i(), groupY + troopImage.j());
        troopImage.a(n.disabled);

        container.b(troopImage);

    }

    public void positionLabel(com.zenvonia.engine.scene.ActorGroup container) {

        float groupX = i();
        float groupY = j();

        levelLabel.a(groupX + levelLabel.i(), groupY + levelLabel.j());

        container.b(levelLabel);

    }

    public void createTroopImage() {

        // Shows the Barbarian region until updateTroop sets another.
        troopImage = new ImageWidget(assets.getTroopRegion(TroopType.Barbarian));

        troopImage.c(width, height);
        troopImage.g(width, height);
        troopImage.a(n.disabled);

        troopImage.a(0.0f, 32.0f);

    }

    public void createLevelLabel() {

        // The label spans the same width as the slot.
        levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0f, 0.0f, width, 50.0f, 0.5833333f, 0.5833333f);

        levelLabel.b(1);
        levelLabel.a(AssetCache.darkBrown);

    }

    /**
     * Later checks override earlier ones: spell over troop over hero, and isBlack over all. For
     * example, a hero plus isBlack ends on blackSlotRegion with the label flag false. With all
     * three null and isBlack false, the image and text stay as they were.
     */
    public void updateTroop(HeroType heroType, TroopType troopType, SpellType spellType, boolean isBlack, int unitLevel, int spellLevel) {

        if (heroType != null) {

            p region = assets.getHeroRegion(heroType);

            troopImage.b(region);

            levelLabel.a(false);

        }

        if (troopType != null) {

            p region = assets.getTroopRegion(troopType);

            troopImage.b(region);

            levelLabel.a(true);

            ap label = TextTemplates.isShorterThan(LocalizedStrings.levelFormat, unitLevel);

            levelLabel.a(label);

        }

        if (spellType != null) {

            p region = assets.getSpellRegion(spellType);

            troopImage.b(region);

            levelLabel.a(true);

            ap label = TextTemplates.isShorterThan(LocalizedStrings.levelFormat, spellLevel);

            levelLabel.a(label);

        }

        if (isBlack) {

            troopImage.b(assets.blackSlotRegion);

            levelLabel.a(false);

        }

        levelLabel.b(1);

    }

    public void setLabelColor(com.badlogic.gdx.graphics.b_2 color) {
        levelLabel.a(color);
    }

    @Override
    public void a(boolean value) {

        super.a(value);

        troopImage.a(value);
        levelLabel.a(value);

    }


    /**
     * Short-name forms: a and b place the parts in a container, B and C attach them to this group,
     * and the six-argument a runs updateTroop.
     */
    public void a(com.zenvonia.engine.scene.ActorGroup container) { positionTroop(container); }
    public void b(com.zenvonia.engine.scene.ActorGroup container) { positionLabel(container); }
    public void B() { attachImage(); }
    public void C() { attachLabel(); }
    public void a(HeroType heroType, TroopType troopType, SpellType spellType, boolean isBlack, int unitLevel, int spellLevel) {
        updateTroop(heroType, troopType, spellType, isBlack, unitLevel, spellLevel);
    }
}
