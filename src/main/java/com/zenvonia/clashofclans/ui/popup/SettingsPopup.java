/*
 * Builds a 400×300 settings popup with music, sound, language and Facebook rows, a close button
 * and a line showing the login time, and routes clicks on them to Settings and the game. The
 * constructor creates every widget, adds them to the popup, sizes and centres it, then attaches a
 * PopupButtonListener that hands each clicked actor to onButton, which switches on its action
 * name. No on/off state is stored here: the update methods re-read the Settings singleton on every
 * onLoad and after each toggle. Status widgets are found inside their groups by the child names
 * the create methods assign, so those names and the casts in the init methods must stay in step.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.screen.GameInputListener;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.PlaceholderPanel;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;

/***
 * 设置窗口，用来做各种相应设置
 */
public class SettingsPopup extends AbstractPopup {

    /**
     * The backgrounds are children of their row groups; their region switches between region270
     * (on) and region272 (off).
     */
    private ImageActor musicBackground;
    private ImageActor soundBackground;
    private ImageActor facebookBackground;
    
    private LabelActor titleBar;
    private LabelActor musicButton;
    private LabelActor soundButton;
    private LabelActor languageButton;
    private LabelActor facebookButton;
    private LabelActor musicStatus;
    private LabelActor soundStatus;
    private LabelActor facebookStatus;
    private LabelActor titleLabel;
    
    /**
     * Carries the DIALOG_CLOSE action, which onButton answers by removing this popup.
     */
    private ModelActor closeButton;

    private ImageActor languageFlag;
    private ImageActor languageStatus;
    private ClickableWidget panel;
    private ActionPanel musicGroup;
    private ActionPanel soundGroup;
    private PlaceholderPanel languageGroup;
    private PlaceholderPanel facebookGroup;

    /**
     * addActors adds the fields that initWidgets fills, so initWidgets must run first; initLayout
     * then gives the popup the 400×300 size that centerSelf is called with.
     */
    public SettingsPopup(ClashGame game, AssetCache atlas) {
        super(game, atlas);
        initWidgets();
        addActors();
        initLayout();
        centerSelf(400, 300);
        addListener(new PopupButtonListener(this, this::onButton));
    }

    /** Music and sound switch on or off and are kept; language opens its choice; Facebook asks the host to sign in; close. */
    public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button) {
        Settings settings = Settings.getInstance();
        // The village controller both opens the language screen and removes this popup.
        VillageController dialog = game.getScreenManager().getVillageController();
        switch (PopupButtonListener.actionOf(button)) {
            case "MUSIC_CHANGE":
                // The check runs before toggleMusic, so switchMusic(null) is called only when
                // music goes from on to off.
                if (settings.isMusicOn()) game.switchMusic((com.badlogic.gdx.b.a_2) null);
                settings.toggleMusic();
                // This runs after the toggle, so the game sees the new music setting.
                if (game.f() instanceof GameInputListener) game.updateMusicAfterBattle((GameInputListener) game.f());
                updateMusicState();
                // Saving after each toggle keeps the choice across restarts.
                game.saveState();
                break;
            case "SOUND_CHANGE":
                settings.toggleEffects();
                updateSoundState();
                game.saveState();
                break;
            case "LANGUAGE_CHANGE": dialog.open(LanguageSelectScreen.class).setUnitTarget(this); break;
            case "FACEBOOK": game.requestFacebookLogin(); break; // the host signs in to Facebook: its user is linked while off, unlinked while on
            case "DIALOG_CLOSE": dialog.onRemoveItem(this); break;
            // Actions this popup does not know are ignored.
            default: break;
        }
    }

    /**
     * Each init method sets its own fields and none reads another's, so their order here does not
     * matter.
     */
    public void initWidgets() {
        initPanel();
        initTitleBar();
        initCloseButton();
        initMusicButton();
        initSoundButton();
        initLanguageButton();
        initFacebookButton();
        initTitleLabel();
    }

    public void initPanel() {
        // The four entries of backgroundBounds, a field of AbstractPopup, are passed straight to
        // the panel; setSize then fixes it at the popup's full 400×300.
        panel = new ClickableWidget(atlas.region290, backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
        panel.setSize(400, 300);
    }

    public void initTitleBar() {
        titleBar = WidgetFactory.createWrappedLabel(LocalizedStrings.settingsTitle, AssetCache.primaryFont,  0, 240, 400, 50, 0.66666666f, 0.66666666f);
        // 1 = centred alignment
        titleBar.setAlignment(1);
        titleBar.setColor(AssetCache.tan);
    }

    public void initMusicButton() {
        musicButton = WidgetFactory.createWrappedLabel(LocalizedStrings.musicLabel, AssetCache.secondaryFont, 35, 200, 175, 58, 0.75f, 0.75f);
        musicButton.setAlignment(1);
        musicButton.setColor(AssetCache.darkBrown);
        
        // createToggleGroup shifts the group by (−15, −6), so the group sits at (45, 168) and its
        // icon, placed at (15, 6) inside it, lands exactly at (60, 174).
        musicGroup = createToggleGroup(atlas.region270, LocalizedStrings.statusOn, ButtonAction2.MUSIC_CHANGE, 60, 174);
        // These names are the ones createToggleGroup assigns; a mismatch leaves the field null or
        // fails the cast.
        musicBackground = (ImageActor) musicGroup.findActor("Background");
        musicStatus = (LabelActor) musicGroup.findActor("Status");
    }

    public void initSoundButton() {
        soundButton = WidgetFactory.createWrappedLabel(LocalizedStrings.soundLabel, AssetCache.secondaryFont, 185, 200, 175, 58, 0.75f, 0.75f);
        soundButton.setAlignment(1);
        soundButton.setColor(AssetCache.darkBrown);
        
        soundGroup = createToggleGroup(atlas.region270, LocalizedStrings.statusOn, ButtonAction2.SOUND_CHANGE, 210, 174);
        soundBackground = (ImageActor) soundGroup.findActor("Background");
        soundStatus = (LabelActor) soundGroup.findActor("Status");
    }

    public void initLanguageButton() {
        languageButton = WidgetFactory.createWrappedLabel(LocalizedStrings.languageLabel, AssetCache.secondaryFont, 35, 110, 175, 58, 0.75f, 0.75f);
        languageButton.setAlignment(1);
        languageButton.setColor(AssetCache.darkBrown);
        
        // The group is shifted by (−8, −15) to (52, 69), which puts its icon at (60, 84).
        languageGroup = createLanguageGroup(atlas.region270, ButtonAction2.LANGUAGE_CHANGE, 60, 84);
        languageStatus = (ImageActor) languageGroup.findActor("Status");
        languageFlag = (ImageActor) languageGroup.findActor("Flag");
    }

    public void initFacebookButton() {
        facebookButton = WidgetFactory.createWrappedLabel(LocalizedStrings.facebookLabel, AssetCache.secondaryFont, 185, 110, 175, 58, 0.75f, 0.75f);
        facebookButton.setAlignment(1);
        facebookButton.setColor(AssetCache.darkBrown);
        
        facebookGroup = createFacebookGroup(atlas.region270, LocalizedStrings.facebookStatusOn, ButtonAction2.FACEBOOK, 210, 84);
        facebookBackground = (ImageActor) facebookGroup.findActor("Background");
        facebookStatus = (LabelActor) facebookGroup.findActor("Status");
    }

    public void initTitleLabel() {
        // This text is replaced by updateTitle on every onLoad.
        titleLabel = WidgetFactory.createWrappedLabel("dfsad", AssetCache.secondaryFont, 0, 26, 400, 50, 0.75f, 0.75f);
        titleLabel.setColor(AssetCache.darkBrown);
        titleLabel.setAlignment(1);
    }

    public void initCloseButton() {
        // The owner and action let the popup's listener recognise a click on this button as
        // DIALOG_CLOSE.
        closeButton = new ModelActor();
        closeButton.setOwner(this);
        closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
        closeButton.setPosition(325, 225);
        
        // The image is padded by 15 on every side, so the button is 30 wider and taller than the
        // image and its origin is the image's centre. If region194 is null, the button gets no
        // image and no size.
        if (atlas.region194 != null) {
            ImageActor image = new ImageActor(atlas.region194);
            float width = atlas.region194.r();
            float height = atlas.region194.s();
            closeButton.setOrigin(15 + 0.5f * width, 15 + 0.5f * height);
            closeButton.setSize(30 + width, 30 + height);
            closeButton.addActor(image);
            image.setPosition(15, 15);
            // With the image untouchable, hits land on closeButton, which holds the action.
            image.setTouchable(Touchable.disabled);
        }
    }
    
    /**
     * Add order is draw order: the panel goes first so it stays behind everything, and
     * facebookGroup is drawn last.
     */
    public void addActors() {
        this.addActor(panel);
        this.addActor(musicGroup);
        this.addActor(soundGroup);
        this.addActor(languageGroup);
        this.addActor(closeButton);
        this.addActor(titleBar);
        this.addActor(musicButton);
        this.addActor(soundButton);
        this.addActor(titleLabel);
        this.addActor(languageButton);
        this.addActor(facebookButton);
        this.addActor(facebookGroup);
    }

    /**
     * The group is the only touchable actor, because both children are set untouchable, so any
     * click on it reports its action. Padding is 15 on the left and right and 6 above and below,
     * giving a size of 30 + w by 12 + h and an origin at the icon's centre. With a null icon the
     * size is never set.
     */
    public ActionPanel createToggleGroup(p icon, ap text, ButtonAction2 action, float x, float y) {
        ActionPanel actionPanel = new ActionPanel();
        actionPanel.setAction(action);
        
        ImageActor iconActor = new ImageActor(icon);
        iconActor.setName("Background");
        
        LabelActor label = WidgetFactory.createLabel(text, AssetCache.primaryFont, 0, -5, 120, 50, 0.41666666666666666666f, 0.41666666666666666666f);
        label.setAlignment(1);
        label.setName("Status");
        
        label.setTouchable(Touchable.disabled);
        iconActor.setTouchable(Touchable.disabled);
        
        iconActor.setPosition(15, 6);
        label.setPosition(15, 1);
        
        if (icon != null) {
            float width = icon.r();
            float height = icon.s();
            actionPanel.setSize(30 + width, 12 + height);
            actionPanel.setOrigin(15 + width * 0.5f, 6 + height * 0.5f);
        }
        
        actionPanel.addActor(iconActor);
        actionPanel.addActor(label);
        // Subtracting the padding makes (x, y) the icon's position on the popup, not the group's
        // corner.
        actionPanel.setPosition(x - 15, y - 6);
        
        return actionPanel;
    }
    
    /**
     * The layout matches createToggleGroup but with 8 horizontal and 15 vertical padding, so the
     * size is 16 + w by 30 + h.
     */
    public PlaceholderPanel createLanguageGroup(p icon, ButtonAction2 action,  float x, float y) {
        PlaceholderPanel panel = new PlaceholderPanel();
        panel.setAction(action);

        ImageActor iconActor = new ImageActor(icon);
        iconActor.setName("Background");
        
        // These start as region199 and region195, the same pair updateLanguage uses for English;
        // onLoad then sets the images for the current language.
        ImageActor statusActor = new ImageActor(atlas.region199);
        statusActor.setPosition(40, 10);
        statusActor.setName("Status");

        ImageActor flagActor = new ImageActor(atlas.region195);
        flagActor.setName("Flag");
        flagActor.setSize(26, 26);
        flagActor.setImageSize(26, 26);
        flagActor.setPosition(6, 4);
        
        statusActor.setTouchable(Touchable.disabled);
        iconActor.setTouchable(Touchable.disabled);
        flagActor.setTouchable(Touchable.disabled);
        
        // These calls replace the positions set above, so these are the final offsets.
        iconActor.setPosition(8, 15);
        flagActor.setPosition(14, 19);
        statusActor.setPosition(48, 23);
        
        
        if (icon != null) {
            float width = icon.r();
            float height = icon.s();
            panel.setSize(16 + width, 30 + height);
            panel.setOrigin(8 + width * 0.5f, 15 + height * 0.5f);
        }
        
        panel.addActor(iconActor);
        panel.addActor(flagActor);
        panel.addActor(statusActor);
        panel.setPosition(x - 8, y - 15);
        
        return panel;
    }
    
    /**
     * Unlike the toggle groups, the logo, named "facebook", is never looked up, and the label gets
     * no alignment, so its text keeps the default alignment.
     */
    public PlaceholderPanel createFacebookGroup(p icon, ap text, ButtonAction2 action, float x, float y) {
        PlaceholderPanel panel = new PlaceholderPanel();
        panel.setAction(action);

        ImageActor iconActor = new ImageActor(icon);
        iconActor.setName("Background");
        
        ImageActor logoActor = new ImageActor(atlas.region205);
        logoActor.setPosition(50, 7);
        logoActor.setName("facebook");
        
        LabelActor label = WidgetFactory.createWrappedLabel(text, AssetCache.primaryFont, 0, -20, 120, 50, 0.41666666666666666666f, 0.41666666666666666666f);
        label.setName("Status");
        
        logoActor.setTouchable(Touchable.disabled);
        iconActor.setTouchable(Touchable.disabled);
        label.setTouchable(Touchable.disabled);

        iconActor.setPosition(8, 15);
        logoActor.setPosition(16, 20);
        label.setPosition(46, 11);
        
        if (icon != null) {
            float width = icon.r();
            float height = icon.s();
            panel.setSize(16 + width, 30 + height);
            panel.setOrigin(8 + width * 0.5f, 15 + height * 0.5f);
        }
        
        panel.addActor(iconActor);
        panel.addActor(logoActor);
        panel.addActor(label);
        panel.setPosition(x - 8, y - 15);
        
        return panel;
    }
    public void initLayout() {
        // The origin is the centre of the 400×300 popup, so any scaling or rotation pivots there.
        setOrigin(200, 150);
        setSize(400, 300);
    }

    @Override
    public void update(float delta) {
    }
    
    @Override
    public void onLoad() {
        // Every row is refreshed from Settings each time the popup loads, so changes made
        // elsewhere show, and the fixed "on" look that createToggleGroup starts with is corrected.
        super.onLoad();
        updateMusicState();
        updateSoundState();
        updateLanguage();
        updateFacebookState();
        updateTitle();
    }
    
    public void updateMusicState() {
        if (Settings.getInstance().isMusicOn()) {
            musicBackground.setRegion(atlas.region270);
            musicStatus.setText(LocalizedStrings.statusOn);
        } else {
            musicBackground.setRegion(atlas.region272);
            musicStatus.setText(LocalizedStrings.statusOff);
        }
    }

    public void updateSoundState() {
        if (Settings.getInstance().isEffectsOn()) {
            soundBackground.setRegion(atlas.region270);
            soundStatus.setText(LocalizedStrings.statusOn);
        } else {
            soundBackground.setRegion(atlas.region272);
            soundStatus.setText(LocalizedStrings.statusOff);
        }
    }
    /**
     * Any language other than the four listed falls back to the English images.
     */
    public void updateLanguage() {
        Language lang = Settings.getInstance().getLanguage();
        if (lang == Language.English) {
            languageStatus.setRegion(atlas.region199);
            languageFlag.setRegion(atlas.region195);
        } else if (lang == Language.Chinese) {
            languageStatus.setRegion(atlas.region200);
            languageFlag.setRegion(atlas.region196);
        } else if (lang == Language.Korean) {
            languageStatus.setRegion(atlas.region201);
            languageFlag.setRegion(atlas.region197);
        } else if (lang == Language.Japanese) {
            languageStatus.setRegion(atlas.region202);
            languageFlag.setRegion(atlas.region198);
        } else {
            languageStatus.setRegion(atlas.region199);
            languageFlag.setRegion(atlas.region195);
        }
    }
    
    public void updateFacebookState() {
        // The scale is reset first so the width is measured at the normal 5/12 scale. Otherwise a
        // shrink left over from an earlier, longer text would persist.
        facebookStatus.setFontScale(0.41666666666f);
        // Whether the row shows on or off is read from Settings.isVibrationOn().
        if (Settings.getInstance().isVibrationOn()) {
            facebookBackground.setRegion(atlas.region270);
            facebookStatus.setText(LocalizedStrings.facebookStatusOn);
        } else {
            facebookBackground.setRegion(atlas.region272);
            facebookStatus.setText(LocalizedStrings.facebookStatusOff);
        }
        
        // shrink the text when it is too wide for the button
        if (facebookStatus.getTextBounds().width > 90) {
            facebookStatus.setFontScale(0.33333333333f);
        } else {
            facebookStatus.setFontScale(0.41666666666f);
        }
    }
    public void updateTitle() {
        // The login-time format is filled with the value of game.getLoginTime().
        ap login = TextTemplates.fillCountLong(LocalizedStrings.loginTimeFormat, game.getLoginTime());
        titleLabel.setText(login);
    }
    
    @Override
    public void reset() {
        super.reset();
    }

}
