/*
 * A 400 by 200 popup names the hero after it is chosen, with a title, a hint line, a name field, a
 * random-name button and a done button. On Android, a plain widget sits where the text field would
 * be, and tapping done calls game.requestHeroName; that request comes back to submitName.
 * Elsewhere, the TextInput's text goes straight to submitName. submitName checks the name, showing
 * any warning through the village controller, and sends a protobuf PlayerInfo with the trimmed
 * name through DialogManager. The done button's image follows DialogManager.isActive, which is
 * checked every frame.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.c.l;
import com.badlogic.gdx.f.a.c.o;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.gdx.ui.TextInput;
import com.zenvonia.scene.ui.TextInputBase;
import com.zenvonia.gdx.ui.TextInputStyle;
import com.zenvonia.ui.widget.TextLabel;

public class HeroNameScreen extends AbstractPopup {

    private ClickableWidget background;
    private ClickableWidget heroPortrait;
    private TextLabel titleLabel;
    private TextLabel nameInput;
    
    private ModelActor heroGroup;
    private ImageActor frame;
    
    private TextInputBase nameField;
    private HeroButton randomButton;
    
    /**
     * This holds the last isActive value applied to the done frame. It starts false to match the
     * inactive frame that onLoad sets, so the first active reading swaps the image.
     */
    private boolean lastCheckState = false;
    public HeroNameScreen(ClashGame game, AssetCache assets) {
        super(game, assets);
        initAll(); 
        addActors();
        c(400.0f, 200.0f);
        e(200.0f,100.0f);
        a(200.0f,280.0f);
    }
    
    public void initAll() {
        initBackground();
        initTitle();
        initNameInput();
        initPortraitGroup();  
        initRandomButton();
        initNameField();
    }
    
    public void initNameField() {
        // On Android, only heroPortrait is built and nameField stays unset. addActors and onLoad
        // branch the same way, so neither one touches nameField there.
        if (ClashGame.isAndroid()) {
        	heroPortrait = new ClickableWidget(atlas.nameFieldBackground, 
                    arrowBounds[0],
                    arrowBounds[1],
                    arrowBounds[2],
                    arrowBounds[3]);
        	heroPortrait.c(265.0f, 40.0f);      
        	heroPortrait.a(66.0f, 99.0f);  
			return;
		}
        
        o left = new o(atlas.nameFieldLeft);
        o right = new o(atlas.nameFieldRight);
        
        f background = new f(atlas.nameFieldBackground, 
                    arrowBounds[0],
                    arrowBounds[1],
                    arrowBounds[2],
                    arrowBounds[3]);
        
        l bg = new l(background);
        UiFont font = AssetCache.secondaryFont.font;
        TextInputStyle style =
                new TextInputStyle(
                font, AssetCache.colorTitle, 
                left, right, bg);
        
        // The field starts empty; onLoad puts the default text in on every load.
        nameField = new TextInput("", style);
        nameField.r(0.5f);
        bg.a(5.0f);
        bg.d(15.0f);
        bg.b(5.0f);
        nameField.c(265.0f, 40.0f);      
        nameField.a(66.0f, 100.0f);  
    }
    
    public void initBackground() {
    	background =
                new ClickableWidget(
                        atlas.namePopupBackground, 
                        backgroundBounds[0],
                        backgroundBounds[1],
                        backgroundBounds[2],
                        backgroundBounds[3]);
        background.c(400.0f, 200.0f);
    }
    
    public void initTitle() { 
    	titleLabel = 
    			WidgetFactory.createTextLabelWithStyle(
    					LocalizedStrings.heroNameTitle, 
                        AssetCache.secondaryFont, 
                        0.0f, 141.0f, 
                        400.0f, 50.0f, 
                        10.0f / 12.0f,
                        10.0f / 12.0f);
        titleLabel.b(1);
        titleLabel.a(AssetCache.colorTitle);
        
    }
    
    public void initNameInput() {
        nameInput = 
        		WidgetFactory.createTextLabelWithStyle(
				"", 
				AssetCache.secondaryFont, 
				20.0f, 56.0f, 
				360.0f, 44.0f, 
				6.0f / 12.0f,6.0f / 12.0f);
        nameInput.b(3);
        nameInput.r(-2.0f);
        nameInput.a(AssetCache.colorHint);
    }
    
    public void initPortraitGroup() {
    	heroGroup = new ModelActor();   

        frame = new ImageActor(atlas.doneButtonActive);
        TextLabel title = 
        		WidgetFactory.createTextLabelWithStyle(
				LocalizedStrings.doneButtonText, 
                AssetCache.secondaryFont, 
                0.0f, -6.0f, 
                120.0f, 54.0f,
                9.0f / 12.0f,
                9.0f / 12.0f);
        title.b(1); 
        
        frame.a(n.disabled); 
        title.a(n.disabled);
        heroGroup.b(frame);
        heroGroup.b(title); 
        frame.a(8.0f, 15.0f);
        title.a(8.0f, 9.0f); 
        

        // Size the button around its frame region
        p portrait = atlas.doneButtonFrame;
        // Here the a(127, 15) call sits inside the check as well, so with no frame region none of
        // the three calls run.
        if (portrait != null) {
            
            final float portraitWidth  = portrait.r(); 
            final float portraitHeight = portrait.s();
            heroGroup.c(portraitWidth + 16.0f, 
                                 portraitHeight + 30.0f);
            heroGroup.e(
                portraitWidth * 0.5f + 8.0f, 
                portraitHeight * 0.5f + 15.0f);
            heroGroup.a(127.0f, 15.0f); 
        }
        
        // onButton reacts only when the tapped actor is this group.
        heroGroup.setOwner(this);
        heroGroup.setButtonAction(ButtonAction2.HEOR_NAME_DONE);
    } 
    
    public void initRandomButton() {
        randomButton = new HeroButton(atlas.randomNameButton);
        randomButton.setButtonAction(ButtonAction.RANDOM);
        randomButton.a(338.0f, 92.0f);
        randomButton.a(new com.badlogic.gdx.f.a.c.e() { // a random name into the name field
            @Override
            public void b(com.badlogic.gdx.f.a.h event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                // The random-name request goes to the game, and this popup does nothing more with
                // it here.
                game.requestRandomName();
            }
        });
    }
    
    public void addActors() {
        b(background); 
        b(randomButton);  
        b(titleLabel); 
        b(nameInput); 
        b(heroGroup); 
        
		// Exactly one of heroPortrait or nameField is added, matching the platform branch in
		// initNameField.
		if (ClashGame.isAndroid()) {
            b(heroPortrait);
            return;
		}
        
        b(nameField);
        return;
    }
    
    public String getHeroName() { 
        return nameField.N();
    }

    /** Done: the name typed (in the native field on Android) is asked for, and comes to submitName. */
    @Override
    public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
        // Any other tapped actor is ignored, and there is no call to super.onButton.
        if (tapped != heroGroup) return;
        if (ClashGame.isAndroid()) game.requestHeroName();
        else submitName(getHeroName());
    }

    /** A valid name goes to the server as the hero's; its answer (MessageHandler.handleLogin) closes the popup. */
    public void submitName(String name) {
        // A name that fails validateName sends nothing, and the warning shown there is the only
        // feedback. validateName sees the untrimmed text, while the message carries the trimmed
        // name.
        if (validateName(name)) DialogManager.getInstance().sendMessage(5, 1,
                com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setName(name.trim()).build().toByteArray());
    }
    
    public void refreshNameInput() {
        // fillCount puts 3 into the hint text, the same minimum that validateName checks, so
        // changing one means changing the other. The text is wrapped using nameInput's k() and the
        // label itself.
        ap text = PoolRegistry.wrapText(
                TextTemplates.fillCount(
                        LocalizedStrings.heroNameHint, 
                        3),
                        nameInput.k(),
                        nameInput);
        nameInput.a(text);
    }
    
    // Swaps the done button image only when the state changes
    public void refreshState() {
        boolean state = 
               DialogManager.getInstance().isActive();
        if (state != lastCheckState) {
            if (state) {
                showActiveFrame();
            } else {
                showInactiveFrame();
            }
            
            lastCheckState = state;
        }
    }
    
    public void showActiveFrame() {
        frame.b(atlas.doneButtonActive);
    }
    
    public void showInactiveFrame() {
        frame.b(atlas.doneButtonInactive);
    }
    
    /**
     * The controller's editing state is set to (true, false) before any check, whatever the
     * outcome. The checks run in order. First, an empty name gets the empty warning. Next, a name
     * whose trimmed length is under 3 but that has a non-space character warns too short: " ab "
     * trims to "ab". Then a name of spaces only that passed the first check gets the invalid
     * warning. Anything else, such as "Rex", is accepted.
     */
    public boolean validateName(String name) {
        boolean result = false;
        VillageController controller = game.getScreenManager().getVillageController();
        controller.setEditing(true, false);
        
        if (TextTemplates.isNullOrEmpty(name)) {
            controller.showWarning(LocalizedStrings.nameEmptyWarning);
        } else if (TextTemplates.isShorterThan(
                           name.trim(), 3) && TextTemplates.containsNonSpace(name)) { 
            controller.showWarning(LocalizedStrings.nameTooShortWarning);
        } else if (!TextTemplates.containsNonSpace(name)) { 
            controller.showWarning(LocalizedStrings.nameInvalidWarning); 
        } else {
            result = true;
        }
        
        return result;
    }
    
    @Override
    public void open() {
        super.open();
        // This pairs with onPopupClosed, which close calls.
        game.onPopupOpened();
    }
    
    @Override
    public void close() {
        super.close();
        game.onPopupClosed(); 
        VillageController controller = 
                game.getScreenManager().getVillageController();
        // Closing sets editing to (false, true), the opposite of the (true, false) that
        // validateName sets.
        controller.setEditing(false,  true);
    }
    
    @Override
    public void onLoad() {
    	super.onLoad(); 
        // The flag and the frame are reset together before refreshState. If DialogManager is
        // already active, the first refreshState swaps in the active image at once.
        lastCheckState = false;
        showInactiveFrame();
        refreshNameInput(); 
        refreshState();
        // The platform-specific setup runs on every load. Only non-Android builds then put
        // "Player" into the text field.
        game.prepareNameInput();
        if (ClashGame.isAndroid()) {
        	return;
		}
        
        nameField.b("Player");
    }
    
    @Override
    public void update(float deltaT) { 
        // Polling every frame means the done image can change while the popup is open, but only
        // when isActive flips.
        refreshState();   
    }
    
    @Override
    public void fadeIn() {
        d();
        b(1.0f, 1.0f, 1.0f, 0.0f); 
        i fadeIn = 
            a_2.b(
               a_2.c(0.1f),
               a_2.a( 
                     a_2.c(1.1f, 1.1f, 0.1f),
                     a_2.c(1.0f, 1.0f, 0.1f)));
        fadeIn.a();
        a(fadeIn);
    }
    @Override
    public void reset() {
        super.reset();
    }
}
