/*
 * A full-screen 800 by 480 popup offers four hero types, one panel each, plus a choose button
 * group. Tapping a panel stores its type in selectedHero, and the choose button then acts on that
 * choice. The constructor builds every widget in initAll before addActors adds them, so addActors
 * depends on all the init methods having run. onLoad clears the choice and dims every panel each
 * time the popup is shown. In guide mode, confirming grants the hero locally; otherwise a hero
 * command goes through the home HUD, and if it runs, HeroNameScreen opens.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.HeroPanel;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class HeroChoiceScreen extends AbstractPopup {
    /**
     * These are the panels' left-to-right order. Each index here is also that panel's index in
     * heroSlots, so reordering this array moves the heroes on screen.
     */
    protected static final HeroType[] heroTypes = {
        HeroType.Hero_Axeman, 
        HeroType.Hero_Archer,
        HeroType.Hero_Pirate,
        HeroType.Hero_Witch};
    
    protected TextLabel confirmButton;
    protected TextLabel cancelButton;
    /**
     * This is null until a panel is picked, and onLoad sets it back to null. Neither confirm
     * branch of onButton runs while it is null.
     */
    protected HeroType    selectedHero;
    protected ClickableWidget background;
    protected HeroPanel[] heroSlots;
    
    protected ImageActor slotFrame;
    protected ActionPanel heroButtonGroup;
    
    
    public HeroChoiceScreen(ClashGame game, AssetCache assets) {
        super(game, assets);
        g(false);
        // initAll must come first, because addActors adds the fields that the init methods create.
        initAll(); 
        addActors();
        initLayout();
        g(800.0f, 480.0f);
    }
    
    public void initAll() {
        initConfirmButton();
        initBackground();
        initHeroSlots();
        initHeroGroup();
    }
    
    public void initConfirmButton() { 
        // The title runs the full 800 width from y 425 with height 50, so it ends at 475 of the
        // popup's 480.
        confirmButton = 
        		WidgetFactory.createTextButton(
                        LocalizedStrings.heroChooseTitle,  
                        AssetCache.primaryFont, 
                        0.0f, 425.0f,
                        800.0f, 50.0f, 
                        8.0f / 12.0f, 8.0f / 12.0f); 
        confirmButton.a(AssetCache.colorHeader); 
        confirmButton.b(1);  
    }
    
    public void initBackground() {
        background = 
        	new ClickableWidget(
                atlas.heroChooseBackground, 
                screenBounds[0],
                screenBounds[1],
                screenBounds[2],
                screenBounds[3]);
        background.c(800.0f, 480.0f);    
    }
    
    
    public void initHeroSlots() {
        heroSlots = new HeroPanel[heroTypes.length];
        // Panels step 190 apart from x 24, all at y 112, which gives x 24, 214, 404 and 594.
        // Adding a type to heroTypes adds one more panel further right, with no wrapping.
        for (int i = 0, n = heroSlots.length; i < n; ++i) {
            final float originX = 24.0f;
            final float stepX = 190.0f;
            heroSlots[i] = 
                new HeroPanel(
                         originX + i * stepX, 
                         112.0f, 
                         atlas, 
                         heroTypes[i]);
            heroSlots[i].b(true);
            heroSlots[i].selectable = true;
            // The panel is copied to a final local so that each anonymous listener captures its
            // own panel rather than the loop state.
            final HeroPanel slot = heroSlots[i];
            slot.a(new com.badlogic.gdx.f.a.c.e() { // a tap on a hero picks it
                @Override
                public void b(com.badlogic.gdx.f.a.h event, float x, float y, int pointer, int button) {
                    super.b(event, x, y, pointer, button);
                    selectSlot(slot);
                }
            });
        }
    }

    /** Choose: in the guide the picked hero is the village's at once and the guide goes on; else it is sent to the server and its naming follows. */
    @Override
    public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
        if (tapped == heroButtonGroup && selectedHero != null && game.isGuideMode()) { // the guide's hero: no account yet
            // The hero is added to the main village and chosen with no server command. The popup
            // is then removed, and the home HUD applies the next guide state.
            game.getHomeVillage().getMainVillage().addHero(selectedHero);
            game.getHomeVillage().chooseHero(selectedHero);
            game.setCurrentVillage(selectedHero); // the remembered hero: saved on leaving, the new account's at the guide's end
            game.getScreenHub().getVillageController().onRemoveItem(this);
            game.getScreenHub().getHomeHud().applyGuideState();
        } else if (tapped == heroButtonGroup && selectedHero != null) {
            // The command is built for the main village with the chosen type. Only a true result
            // from runCommand resets the HUD and swaps this popup for HeroNameScreen; a rejected
            // command leaves the popup open with the choice kept.
            if (game.getScreenHub().getHomeHud().runCommand(
                    com.zenvonia.clashofclans.enummap.CommandFactory.hero(game.getHomeVillage().getMainVillage(), 111, selectedHero, 0))) {
                game.getScreenHub().getHomeHud().reset();
                game.getScreenHub().getVillageController().onRemoveItem(this);
                game.getScreenHub().getVillageController().open(HeroNameScreen.class);
            }
        } else if (!(tapped instanceof HeroPanel)) { // a hero's tap is its own listener's
            super.onButton(tapped);
        }
    }
    
    public void initHeroGroup() {
        heroButtonGroup = new ActionPanel();   
         
        // slotFrame starts on the inactive image. selectSlot swaps in the active image once a hero
        // is picked, and onLoad swaps it back.
        slotFrame = new ImageActor(atlas.chooseButtonInactive);
        cancelButton = 
        		WidgetFactory.createTextButton(
                LocalizedStrings.chooseButtonText, 
                AssetCache.primaryFont, 
                0.0f, -5.0f, 
                124.0f, 56.0f,
                5.0f / 9.0f,
                5.0f / 9.0f);
        cancelButton.b(1); 
        
        slotFrame.a(n.disabled);
        cancelButton.a(n.disabled);
        heroButtonGroup.b(slotFrame);
        heroButtonGroup.b(cancelButton);
        slotFrame.a(8.0f, 15.0f);
        cancelButton.a(8.0f, 10.0f);
        
        // Both value pairs come from the active image's r() and s(). For example, r()=100 and
        // s()=40 give 116 and 70 for c, then 58 and 35 for e. With no active image, both calls are
        // skipped and only the position and action are set.
        p frame = atlas.chooseButtonActive;
        if (frame != null) {
            
            final float portraitWidth  = frame.r();
            final float portraitHeight = frame.s();
            heroButtonGroup.c(
                    portraitWidth + 16.0f, 
                    portraitHeight + 30.0f);
            heroButtonGroup.e(
                   portraitWidth * 0.5f + 8.0f, 
                   portraitHeight * 0.5f + 15.0f);
        } 
        heroButtonGroup.a(332.0f, 47.0f);
        heroButtonGroup.setButtonAction(ButtonAction2.HERO_CHOOSE);
    }
    
    public void addActors() {
        addActorIfNotNull(background); 
        
        for (int i = 0, n = heroSlots.length; i < n; ++i) {
            addActorIfNotNull(heroSlots[i]);
        }
        
        
        b(heroButtonGroup);
        b(confirmButton); 
    }
    
    @Override
    public void onLoad() {
        super.onLoad();
        // The choice and the choose button image are reset on every load, so reopening never
        // carries over an earlier pick.
        selectedHero = null;
        slotFrame.b(atlas.chooseButtonInactive);
        for (int i = 0, n = heroSlots.length; i < n; ++i) {
           // 0.95 is the same dimmed level that selectSlot gives to unpicked panels, so a fresh
           // popup looks like one with nothing chosen.
           heroSlots[i].deactivate(0.95f);
           heroSlots[i].hideOverlay();
        }
    }
    
    public HeroType getSelectedHero() {
        return selectedHero;
    }
    
    public void selectSlot(HeroPanel slot) {
        // Tapping a panel that is already toggled only calls toggleMode. The selection and the
        // button image stay as they were.
        if (slot.isToggled()) {
            slot.toggleMode();
        } else {
            for (int i = 0, n = heroSlots.length; i < n; ++i) {
                heroSlots[i].b(true);
                heroSlots[i].selectable = true;
                if (heroSlots[i].getHeroType() ==
                    slot.getHeroType()) {
                    // If the tapped panel already holds the choice, it is not redrawn or
                    // reactivated. A repeat tap therefore only re-marks every panel selectable and
                    // dims the others again.
                    if (selectedHero != heroSlots[i].getHeroType()) {
                        heroSlots[i].resetHeroArt();
                        heroSlots[i].activate(1.0f); 
                    }
                    selectedHero = heroSlots[i].getHeroType();
                } else {
                   heroSlots[i].resetHeroArt();
                   heroSlots[i].deactivate(0.95f);
                }
            }
            
            
            // The choose button shows its active image from the first pick on, until onLoad
            // restores the inactive one.
            slotFrame.b(atlas.chooseButtonActive); 
        }  
    }
    
    @Override
    public void update(float deltaT) {
       // This runs every frame: each panel is marked selectable again and its updateSlots is
       // called.
       for (int i = 0, n = heroSlots.length; i < n; ++i) {
           heroSlots[i].b(true);
           heroSlots[i].selectable = true;
           heroSlots[i].updateSlots();
       }
    }
    
    public void initLayout() {
        e(400.0f, 240.0f);
        c(800.0f, 480.0f);
    }
    
    @Override
    public void reset() {
        super.reset();
        // Each panel is reset after the popup's own reset. selectedHero itself is cleared only by
        // onLoad.
        for (int i = 0, n = heroSlots.length; i < n; ++i) {
           heroSlots[i].reset();
        }
    }
}
