/*
 * A slot widget at a fixed 70-unit size that shows a count text for its SpellSlotType. The
 * constructor creates the background, badge icon and count label, adds them as children, then
 * places the slot by its number. Every draw call hands the batch to the background and then
 * rebuilds the label from the home village's current spell or skill count. For COMING_SOON it
 * shows a wrapped message in a different layout. The icon is drawn separately through drawIcon,
 * and setIconVisible or d switch it.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class SpellSlot extends ModelActor {

    private ImageActor background;
    private ImageActor icon;
    private TextLabel countLabel;
    private HeroType spell;
    private SpellSlotType slotType;
    private ClashGame game;
    private AssetCache assets;

    public SpellSlot(ClashGame gameApp, AssetCache cache, int slotNumber, SpellSlotType type) {
        game = gameApp;
        assets = cache;
        slotType = type;
        initWidgets();
        layoutWidgets();
        // Slots are spaced 102 apart from x 82: slot 0 is at 82 and slot 2 at 286.
        a(82.0F + slotNumber * 102F, 55F);
        c(70F, 70F);
        // The origin is half of the 70 × 70 size, which puts it at the centre of the slot.
        e(70F / 2.0F, 70F / 2.0F);
    }

    public void initWidgets() {
        background = new ImageActor();
        background.c(70F, 70F);
        background.g(70F, 70F);
        background.a(n.disabled);
        // These label bounds and scale are the defaults that refreshIcon restores at the start of
        // each call.
        countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 1.0F, 5F, 62F, 24F, 0.41666666666666669F, 0.41666666666666669F);
        countLabel.b(16);
        countLabel.r(-4F);
        icon = new ImageActor(assets.slotBadgeRegion);
        icon.c(25F, 25F);
        icon.e(12.5F, 12.5F);
        icon.g(25F, 25F);
        icon.c(31F, 31F);
        icon.a(2.0F, 44.0F);
        icon.a(n.disabled);
    }

    public void layoutWidgets() {
        background.a(n.disabled);
        countLabel.a(n.disabled);
        b(background);
        b(icon);
        b(countLabel);
    }

    public void draw(p batch) {
        drawBackground(batch);
        // The label text is rebuilt on every draw, so count changes in the village show up without
        // any explicit update call.
        refreshIcon();
    }

    public void drawBackground(p batch) {
        background.b(batch);
    }

    public void refreshIcon() {
        // The default layout is restored first because the COMING_SOON branch changes alignment,
        // bounds and scale, and a slot whose type changes back would otherwise keep them.
        countLabel.b(16);
        countLabel.a(1.0F, 5F, 62F, 24F);
        countLabel.g(0.41666666666666669F, 0.41666666666666669F);
        Village village = game.getHomeVillage().getVillage();
        // Each hero pairs one SpellType for its spell slot and one SkillType for its skill slot. A
        // null slotType matches no branch and keeps the previous text.
        if (slotType == SpellSlotType.AXEMAN_SPELL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, SpellType.RageSpell, null));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.AXEMAN_SKILL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, null, SkillType.Skill_Axeman));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.ARCHER_SPELL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, SpellType.HealingSpell, null));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.ARCHER_SKILL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, null, SkillType.Skill_Archer));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.PIRATE_SPELL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, SpellType.FreezeSpell, null));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.PIRATE_SKILL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, null, SkillType.Skill_Pirate));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.WITCH_SPELL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, SpellType.LightningSpell, null));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.WITCH_SKILL) {
            ap formattedCount = TextTemplates.fillCount(LocalizedStrings.API_CC, countAvailable(village, null, SkillType.Skill_Witch));
            countLabel.a(formattedCount);
        } else if (slotType == SpellSlotType.COMING_SOON) {
            countLabel.b(1);
            countLabel.a(1.0F, 10F, 70F, 50F);
            countLabel.g(0.3611111128330231F, 0.3611111128330231F);
            // The message is wrapped to the label's k() value before it is set.
            ap text = PoolRegistry.wrapText(LocalizedStrings.COMING_SOON, countLabel.k(), countLabel);
            countLabel.a(text);
        }
    }

    private int countAvailable(Village village, SpellType spellType, SkillType skillType) {
        int count = 0;
        if (spellType != null) {
            count = village.getSpellCount(spellType);
        }
        if (skillType != null) {
            // When both types are given, the skill count overwrites the spell count, although
            // every call here passes only one of them.
            count = village.getSkillCount(skillType);
        }
        // A count of zero or below is shown as 1, so 0 becomes 1 while 3 stays 3.
        if (count <= 0) {
            count = 1;
        }
        return count;
    }

    public void setIconVisible(boolean visible) {
        icon.a(visible);
    }

    public void drawIcon(p batch) {
        icon.b(batch);
    }



    //-----------------------------------------------------------------------------------------
    //
    //                                    Getters / Setters
    //
    //-----------------------------------------------------------------------------------------


    public void setSlotType(SpellSlotType type) {
        slotType = type;
    }

    public SpellSlotType getSlotType() {
        return slotType;
    }

    public void setSpell(HeroType data) {
        spell = data;
    }

    public HeroType getSpell() {
        return spell;
    }

    /**
     * Aliases: setHero stores the same field as setSpell, and d forwards to setIconVisible.
     */
    public void setHero(HeroType hero) { setSpell(hero); }
    public void d(boolean visible) { setIconVisible(visible); }
}
