/*
 * A confirm dialog for a hero level-up compares three values of the home village's hero, cost,
 * range and speed, between levelFrom and levelTo. Each value has its own label and an increase
 * note that shows only when the value changes. setLevelRange sets the pair; onLoad then clamps
 * both levels into 1..max and fills the message, portrait and three rows. Each row adds the
 * village's bonus for the hero's skill to both levels alike, so the increase reflects only the
 * level change. The widgets are built once in the constructor, and onLoad changes only their
 * content.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class HeroUpgradeScreen2 extends ConfirmDialog {
    private ImageActor heroImage;

    private ImageActor thirdIcon;
    private ImageActor firstIcon;
    private ImageActor secondIcon;
    
    private TextLabel firstCostLabel; 
    private TextLabel secondCostLabel;
    private TextLabel thirdCostLabel;
    
    private TextLabel firstCostBox;
    private TextLabel secondCostBox;
    private TextLabel thirdCostBox;
    
    /**
     * Both levels stay 0 until setLevelRange is called, and 0 clamps to 1, so no increase would
     * show. onLoad writes the clamped values back into these fields.
     */
    private int levelFrom;
    private int levelTo;
    
    public HeroUpgradeScreen2(ClashGame game, AssetCache assets) {
        super(game, assets);
        
        // Each init method adds its own actors. initButtons then sets the dialog's message and
        // button actions on ConfirmDialog's widgets.
        initAll();
        initButtons();
    }
    
    public void initAll() {
        initHeroImage();
        
        initFirstIcon();
        initSecondIcon();
        initThirdIcon();
        
        
        initFirstRow();
        initSecondRow();
        initThirdRow();
    }
    
    public void initHeroImage() {
        // The portrait is inset 10 and 12 from its frame. updateHeroImage moves it by a unit for
        // some types.
        ImageActor backdrop = new ImageActor(atlas.heroPortraitFrame);
        backdrop.a(50.0f, 78.0f);
        heroImage = new ImageActor();
        heroImage.g(80.0f, 80.0f);
        heroImage.a(60.0f, 90.0f);
        
        b(backdrop);
        b(heroImage);
    }
    
    public void initFirstIcon() {
        firstIcon = new ImageActor(atlas.costIcon);
        firstIcon.a(180.0f, 150.0f);
        firstIcon.c(36.0f, 36.0f);
        firstIcon.g(36.0f, 36.0f);
        b(firstIcon);
    }
    
    public void initSecondIcon() {
        secondIcon = new ImageActor(atlas.rangeIcon);
        secondIcon.a(180.0f, 115.0f);
        secondIcon.c(36.0f, 36.0f);
        secondIcon.g(36.0f, 36.0f);
        b(secondIcon);
    }
    
    public void initThirdIcon() {
        thirdIcon = new ImageActor(atlas.speedIcon);
        thirdIcon.a(180.0f, 80.0f);
        thirdIcon.c(36.0f, 36.0f);
        thirdIcon.g(36.0f, 36.0f);
        b(thirdIcon);
    }
    
    public void initFirstRow() {
        float labelWidth = 350.0f;
        float labelHeight = 40.0f;
        float labelScale = 16.0f / 36.0f;
        
        // The value label starts at x 216, which is the icon's x 180 plus its width 36. Rows sit
        // at y 150, 115 and 80, aligned with the three icons.
        firstCostLabel = WidgetFactory.createTextButton(
              "", AssetCache.primaryFont, 
              216.0f, 150.0f, labelWidth, labelHeight, 
              labelScale, labelScale); 
        firstCostLabel.a(8, 1);
        firstCostLabel.a(n.disabled);
        b(firstCostLabel);
        
        firstCostBox = WidgetFactory.createTextButton(
                "", AssetCache.primaryFont, 
                266.0f, 150.0f, labelWidth, labelHeight, 
                labelScale, labelScale);
        firstCostBox.a(8, 1);
        firstCostBox.a(AssetCache.colorGrass);
        firstCostBox.a(n.disabled);
        b(firstCostBox);
    }
    
    public void initSecondRow() {
        float labelWidth = 350.0f;
        float labelHeight = 40.0f;
        float labelScale = 16.0f / 36.0f;
        
        secondCostLabel = WidgetFactory.createTextButton(
              "", AssetCache.primaryFont, 
              216.0f, 115.0f, labelWidth, labelHeight, 
              labelScale, labelScale); 
        secondCostLabel.a(8, 1);
        secondCostLabel.a(n.disabled);
        b(secondCostLabel);
        
        secondCostBox = WidgetFactory.createTextButton(
                "", AssetCache.primaryFont, 
                266.0f, 115.0f, labelWidth, labelHeight, 
                labelScale, labelScale);
        secondCostBox.a(8, 1);
        secondCostBox.a(AssetCache.colorGrass);
        secondCostBox.a(n.disabled);
        b(secondCostBox);
    }
    
    public void initThirdRow() {
        float labelWidth = 350.0f;
        float labelHeight = 40.0f;
        float labelScale = 16.0f / 36.0f;
        
        thirdCostLabel = WidgetFactory.createTextButton(
              "", AssetCache.primaryFont, 
              216.0f, 80.0f, labelWidth, labelHeight, 
              labelScale, labelScale); 
        thirdCostLabel.a(8, 1);
        thirdCostLabel.a(n.disabled);
        b(thirdCostLabel);
        
        thirdCostBox = WidgetFactory.createTextButton(
                "", AssetCache.primaryFont, 
                266.0f, 80.0f, labelWidth, labelHeight, 
                labelScale, labelScale);
        thirdCostBox.a(8, 1);
        thirdCostBox.a(AssetCache.colorGrass);
        thirdCostBox.a(n.disabled);
        b(thirdCostBox);
    }
    
    public void initButtons() {
        // This shows the raw template until onLoad's refreshTitle fills in levelTo.
        messageLabel.a(LocalizedStrings.heroLevelUpMessage);
        setButtonActions(ButtonAction2.HERO_LEVEL_UP_OK_BUTTON, 
                         ButtonAction2.EXIT_GAME_CANCEL_BUTTON);
    }
    
    @Override
    public void onLoad() {
        super.onLoad();
        // This first call runs before the village and hero checks. If either is missing, the
        // message keeps this unclamped levelTo and no rows are updated.
        refreshTitle();
        
        Village home = game.getHomeVillage().get();
        if (home == null) {
            return;
        }
        HeroType type = home.getHero();
        if (type == null) {
            return;
        }
        
        // Keep both levels within 1..max level
        final int maxLevel = type.getConfig().getMaxLevel();
        // For example, with maxLevel 10, a 0 becomes 1, 12 becomes 10 and 5 stays 5. If maxLevel
        // were below 1, the second step wins and both levels equal maxLevel.
        levelFrom = levelFrom >= 1 ? levelFrom : 1;
        levelFrom = levelFrom <= maxLevel ? levelFrom : maxLevel;
        
        levelTo = levelTo >= 1 ? levelTo : 1;
        levelTo = levelTo <= maxLevel ? levelTo : maxLevel;
        // The message is filled again, now with the clamped levelTo.
        refreshTitle();
        updateHeroImage(home, type);
        updateFirstRow(home, type);
        updateSecondRow(home, type);
        updateThirdRow(home, type); 
        
        // Adjust button
        okLabel.a(false);
        cancelButton.a(false);
        okButton.a(108.0f, 15.0f);
    }
    
    public void refreshTitle() {
        ap okText = TextTemplates.fillCount(
                LocalizedStrings.heroLevelUpMessage, levelTo);
        messageLabel.a(okText);
    }
    
    public void updateHeroImage(Village home, HeroType type) {
        switch (type) {
        case Hero_Archer:
            heroImage.b(atlas.archerPortrait);
            heroImage.a(59.0f, 91.0f);
            break;
        case Hero_Axeman:
            heroImage.b(atlas.axemanPortrait);
            heroImage.a(60.0f, 90.0f);
            break;
        case Hero_Pirate:
            heroImage.b(atlas.piratePortrait);
            heroImage.a(60.0f, 90.0f);
            break;
        case Hero_Witch:
            heroImage.b(atlas.witchPortrait);
            heroImage.a(60.0f, 91.0f);
            break;
        // Any other type keeps whatever image and position were set last.
        default:
            break;
        }
    }
    
    public void updateFirstRow(Village home, HeroType hero) {
        // Suppose the cost is 100 at levelFrom and 130 at levelTo, with a skill bonus of 20. The
        // label shows 120 and the increase note is filled with 30. A hero with no skill adds no
        // bonus.
        int currentHP = hero.getCost(levelFrom);
        int nextHP    = hero.getCost(levelTo);
        
        SkillType skill = hero.getSkill();
        int skillBonus = 0;
        if (skill != null) {
            int level = home.getSkillLevel(skill);
            skillBonus = skill.getCost(level);
        }
        
        currentHP += skillBonus;
        nextHP    += skillBonus;
        
        firstCostLabel.a(
            TextTemplates.formatInt(currentHP));
        
        // When the values are equal the note is hidden. Otherwise the difference is passed signed,
        // so a levelTo below levelFrom gives a negative count.
        if (currentHP != nextHP) {
            ap text = TextTemplates.fillCount(
                    LocalizedStrings.statIncrease, nextHP - currentHP); 
            firstCostBox.a(true);
            firstCostBox.a(text);
            // The note's placement is computed from the value label after its new text is set.
            firstCostBox.e(firstCostLabel.i() + 
                         firstCostLabel.C().a);
        } else {
            firstCostBox.a(false);
        }
    }

    public void updateSecondRow(Village home, HeroType hero) {
        // Range follows the same steps as the cost row, using getRange for both the hero and the
        // skill.
        int currentValue = hero.getRange(levelFrom);
        int nextValue    = hero.getRange(levelTo);
        
        SkillType skill = hero.getSkill();
        int skillBonus = 0;
        if (skill != null) {
            int level = home.getSkillLevel(skill);
            skillBonus = skill.getRange(level);
        }
        
        currentValue += skillBonus;
        nextValue    += skillBonus;
        
        secondCostLabel.a(
            TextTemplates.formatInt(currentValue));
        
        if (currentValue != nextValue) {
            ap text = TextTemplates.fillCount(
              LocalizedStrings.statIncrease, nextValue - currentValue); 
            secondCostBox.a(true);
            secondCostBox.a(text);
            secondCostBox.e(secondCostLabel.i() + 
                         secondCostLabel.C().a);
        } else {
            secondCostBox.a(false);
        }
    }
    
    public void updateThirdRow(Village home, HeroType hero) {
        // Speed follows the same steps as the cost row, using getSpeed for both the hero and the
        // skill.
        int currentValue = hero.getSpeed(levelFrom);
        int nextValue    = hero.getSpeed(levelTo);
        
        SkillType skill = hero.getSkill();
        int skillBonus = 0;
        if (skill != null) {
            int level = home.getSkillLevel(skill);
            skillBonus = skill.getSpeed(level);
        }
        
        currentValue += skillBonus;
        nextValue    += skillBonus;
        
        thirdCostLabel.a(
            TextTemplates.formatInt(currentValue));
        
        if (currentValue != nextValue) {
            ap text = TextTemplates.fillCount(
              LocalizedStrings.statIncrease, nextValue - currentValue); 
            thirdCostBox.a(true);
            thirdCostBox.a(text);
            thirdCostBox.e(thirdCostLabel.i() + 
                         thirdCostLabel.C().a);
        } else {
            thirdCostBox.a(false);
        }
    }
    
    public void setLevelRange(int from, int to) {
        // The levels are stored as given. Clamping waits for onLoad, which needs the village's
        // hero to find the maximum level.
        levelFrom = from;
        levelTo   = to;
    }
}
