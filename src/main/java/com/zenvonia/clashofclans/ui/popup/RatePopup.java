/*
 * Builds a fixed 600x400 rating prompt with a background, a centred title, a wrapped message, an
 * icon and two buttons that report RATE_LATER and RATE actions to this popup as their model. The
 * constructor builds the widgets, adds each one that is not null, sizes the popup and centres it.
 * Each onLoad swaps in the button labels, restores their positions and visibility, and rewraps the
 * message to its label's width.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.TextureButton;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.ui.widget.TextLabel;

public class RatePopup extends AbstractPopup {

    protected ImageActor icon;
    protected ClickableWidget titlePanel;
    protected TextLabel rateButton;
    protected TextLabel cancelButton;
    protected TextureButton rateNowButton;
    protected TextureButton rateLaterButton;

    public RatePopup(ClashGame game, AssetCache assets) {
        super(game, assets);
        initComponents();
        addActors();
        setupSize();
        centerSelf(600.0F, 400.0F);
    }

    public void initComponents() {
        createTitlePanel();
        createRateButton();
        createCancelButton();
        createRateLaterButton();
        createRateNowButton();
        createIcon();
    }

    /**
     * Order sets drawing order: the background goes first and the icon last, so the icon is drawn
     * over the rest.
     */
    public void addActors() {
        addActorIfNotNull(titlePanel);
        addActorIfNotNull(rateButton);
        addActorIfNotNull(cancelButton);
        addActorIfNotNull(rateLaterButton);
        addActorIfNotNull(rateNowButton);
        addActorIfNotNull(icon);
    }

    public void createTitlePanel() {
        titlePanel = new ClickableWidget(assets.rateDialogBackground, dialogInsets[0], dialogInsets[1], dialogInsets[2], dialogInsets[3]);
        titlePanel.setSize(600.0F, 400.0F);
    }

    public void createRateButton() {
        // The title spans the full 600 width at y 335 and is centred.
        rateButton = WidgetFactory.createButtonFromSource(LocalizedStrings.rateTitle, AssetCache.titleFont, 0.0F, 335.0F, 600.0F, 50.0F, 0.6111111F, 0.6111111F);
        rateButton.setAlignment(1);
        rateButton.applyStyle(AssetCache.titleStyle);
        rateButton.setTouchable(n.disabled);
    }

    public void createCancelButton() {
        // The message label is 540 wide at x 30, leaving 30 on each side of the 600 popup; its
        // text is rewrapped in updateLabels.
        cancelButton = WidgetFactory.createButtonFromSource(LocalizedStrings.rateMessage, AssetCache.bodyFont, 30.0F, 130.0F, 540.0F, 50.0F, 0.75F, 0.75F);
        cancelButton.setAlignment(3);
        cancelButton.applyStyle(AssetCache.bodyStyle);
        cancelButton.setTouchable(n.disabled);
        cancelButton.setLineOffset(-4.0F);
    }

    public void createRateLaterButton() {
        p rateLaterRegion = assets.rateLaterRegion;
        ap rateLaterLabel = LocalizedStrings.rateLaterDefault;
        UiFont font = AssetCache.titleFont;
        // The same region serves as normal and pressed image, so the button looks the same when
        // pressed; the two buttons sit at x 100 and x 300.
        rateLaterButton = new TextureButton(rateLaterRegion, rateLaterLabel, font, 0.0F, 30.0F, 0.5555556F, 0.5555556F, 1);
        rateLaterButton.setModel(this);
        rateLaterButton.setAction(ButtonAction2.RATE_LATER);
        rateLaterButton.setLabelTouchable(n.disabled);
        rateLaterButton.setPressedRegion(rateLaterRegion);
        rateLaterButton.setLabelOffset(8.0F, 15.0F);
        rateLaterButton.setPosition(100.0F, 15.0F);
    }

    public void createRateNowButton() {
        p rateNowRegion = assets.rateNowRegion;
        ap rateNowLabel = LocalizedStrings.rateNowDefault;
        UiFont font = AssetCache.titleFont;
        this.rateNowButton = new TextureButton(rateNowRegion, rateNowLabel, font, 0.0F, 30.0F, 0.5555556F, 0.5555556F, 1);
        this.rateNowButton.setModel(this);
        this.rateNowButton.setAction(ButtonAction2.RATE);
        this.rateNowButton.setLabelTouchable(n.disabled);
        this.rateNowButton.setPressedRegion(rateNowRegion);
        this.rateNowButton.setLabelOffset(8.0F, 15.0F);
        this.rateNowButton.setPosition(300.0F, 15.0F);
    }

    public void createIcon() {
        icon = new ImageActor(assets.rateIcon);
        icon.setPosition(130.0F, 190.0F);
    }

    public void setupSize() {
        setOrigin(300.0F, 200.0F);
        setSize(600.0F, 400.0F);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        updateLabels();
    }

    public void updateLabels() {
        // Replaces the default labels given in the constructor with rateNowLabel and
        // rateLaterLabel, and puts the buttons back at their built positions and visibility.
        rateNowButton.setLabel(LocalizedStrings.rateNowLabel);
        rateLaterButton.setLabel(LocalizedStrings.rateLaterLabel);
        rateNowButton.setPosition(300.0F, 15.0F);
        rateLaterButton.setPosition(100.0F, 15.0F);
        rateNowButton.setVisible(true);
        rateLaterButton.setVisible(true);
        // The message is wrapped to the label's current width, 540 unless it has been resized.
        cancelButton.setText(PoolRegistry.wrapText(LocalizedStrings.rateMessage, cancelButton.getWidth(), cancelButton));
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void reset() {
        super.reset();
    }
}
