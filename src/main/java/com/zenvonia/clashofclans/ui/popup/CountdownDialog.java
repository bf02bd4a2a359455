/*
 * A fixed 350 by 250 dialog that shows an info line, a wrapped message, a description, a live
 * countdown and a quit button. The constructor builds every widget but attaches only the
 * background. The labels and button join the dialog through reattachActors, which removes and
 * re-adds them after the background. Callers set the end time and texts, and each act call
 * refreshes the countdown from ServerClock against that end time. The short-named methods at the
 * end forward to the long-named ones.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.dialog.ServerClock;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.engine.ui.UiFont;
import com.badlogic.gdx.graphics.Color;

/**
 * Dialog that counts down to a set end time and offers a quit button.
 */
public class CountdownDialog extends AbstractPopup {

    /** Label to display text information. **/
    protected TextLabel infoLabel;

    /** Right-aligned label with wrapped text. **/
    protected TextLabel priceLabel;

    /** Label to display the description. **/
    protected TextLabel descriptionLabel;

    /** Label to display the remaining time. **/
    protected TextLabel countdownLabel;

    /** Button to quit out of the game. **/
    protected IconButton quitButton;

    /** Background Sprite. **/
    protected ClickableWidget background;

    /**
     * Stays 0 until setEndTime is called. While it is 0 and the clock reads a positive time, the
     * remaining time is negative and the label shows the zero-seconds text.
     */
    private long endTime = 0;

    public CountdownDialog(ClashGame c, AssetCache atlas) {
        super(c, atlas);
        initAll();
        setupSize();
        centerSelf(350, 250);
    }

    public void initAll() {
        createBackground();
        createInfoLabel();
        createPriceLabel();
        createDescriptionLabel();
        createCountdownLabel();
        createQuitButton();

        // Only the background is attached here; the labels and button stay detached until
        // reattachActors runs.
        addActorIfNotNull(background);
    }

    public void createBackground() {
        background = new ClickableWidget(atlas.badgeSprite2, backgroundBounds[0],
                backgroundBounds[1], backgroundBounds[2], backgroundBounds[3]);
        background.setSize(350, 250);
    }

    public void createInfoLabel() {
        infoLabel = WidgetFactory.createDefaultTextLabel("", 0, 190, 350, 50,
                0.5f, 0.5f);
        infoLabel.setAlignment(1);
        infoLabel.setColor(AssetCache.tan);
        infoLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
    }

    public void createPriceLabel() {
        priceLabel = WidgetFactory.createDefaultTextLabel("", 30, 150, 290, 50,
                0.6666667f, 0.6666667f);
        priceLabel.setAlignment(3);
        priceLabel.setColor(AssetCache.brown);
        priceLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
        // Negative spacing tightens the lines of the wrapped message that updateTexts writes.
        priceLabel.setLineSpacing(-4);
    }

    public void createDescriptionLabel() {
        descriptionLabel = WidgetFactory.createDefaultTextLabel("", 30, 90, 290, 50,
                0.5f, 0.5f);
        descriptionLabel.setAlignment(1);
        descriptionLabel.setColor(AssetCache.tan);
        descriptionLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
    }

    public void createCountdownLabel() {
        countdownLabel = WidgetFactory.createDefaultTextLabel("", 30, 60, 290, 50,
                0.6666667f, 0.6666667f);
        countdownLabel.setAlignment(1);
        countdownLabel.setTouchable(com.badlogic.gdx.f.a.n.disabled);
    }

    public void createQuitButton() {
        quitButton = new IconButton(atlas.buttonSprite, "", null, 0, 18, 0.5f, 0.5f, 1);
        quitButton.setAction(ButtonAction2.QUIT_GAME);
        quitButton.setTouchable(com.badlogic.gdx.f.a.n.disabled);
        quitButton.setWidth(110);
        quitButton.setLabelOffset(8, 15);
        quitButton.setPosition(115, 10);
    }

    public void setupSize() {
        setOrigin(175, 125);
        setSize(350, 250);
    }

    /**
     * Recolors the dialog. priceLabel takes the second color; every other label, including the
     * button text when it exists, takes the first. This overrides the colors set at creation.
     */
    public void layoutActors(Color left, Color right) {
        infoLabel.setColor(left);
        priceLabel.setColor(right);
        descriptionLabel.setColor(left);
        countdownLabel.setColor(left);

        TextLabel target = quitButton.getLabel();
        if (target != null)
            target.setColor(left);
    }

    public void reattachActors() {
        // Each actor is removed before being added again, so repeated calls re-add rather than
        // duplicate them, and they come after the background attached in initAll.
        removeActor(infoLabel);
        removeActor(priceLabel);
        removeActor(descriptionLabel);
        removeActor(countdownLabel);
        removeActor(quitButton);

        addActorIfNotNull(infoLabel);
        addActorIfNotNull(priceLabel);
        addActorIfNotNull(descriptionLabel);
        addActorIfNotNull(countdownLabel);
        addActorIfNotNull(quitButton);
    }

    public void updateTexts() {
        infoLabel.setText(LocalizedStrings.countdownInfoText);
        // The message is wrapped to priceLabel's current width, 290 from createPriceLabel, before
        // being set, so that width decides the line breaks.
        priceLabel.setText(PoolRegistry.wrapText(LocalizedStrings.countdownMessageText, priceLabel.getWidth(), priceLabel));
        descriptionLabel.setText(LocalizedStrings.countdownDescriptionText);
        quitButton.setText(LocalizedStrings.quitButtonText);
        // Clears any stale countdown; the next update call writes the current value.
        countdownLabel.setText("");
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    @Override
    public void act(float dt) {
        // Chains the countdown refresh onto each act frame, after the parent's own act.
        super.act(dt);
        update(dt);
    }

    @Override
    public void update(float dt) {
        long curTime = ServerClock.now();
        // The frame delta is subtracted too, so the shown time counts one frame ahead. For
        // example, endTime 10000, now 4000 and dt 0.016 leave 5984 ms.
        long remaining = endTime - curTime - (long) (dt * 1000);

        // Zero or less, including any time after endTime, shows the seconds template with 0 rather
        // than a negative duration.
        if (remaining > 0) {
            com.badlogic.gdx.utils.ap textForm = TimeFormatter.formatDurationFull(remaining, true);
            countdownLabel.setText(textForm);
        } else {
            countdownLabel.setText(TextTemplates.fillCount(LocalizedStrings.remainingSecondsFormat, 0));
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    // The loading screen's forms: its fonts once they exist, re-adding, end time, texts, showing.
    public void a(UiFont left, UiFont right) {
        // Uses the same split as layoutActors: priceLabel takes the second font, and the other
        // labels and the button label take the first.
        infoLabel.a(left);
        priceLabel.a(right);
        descriptionLabel.a(left);
        countdownLabel.a(left);
        quitButton.getLabel().a(left);
    }

    public void J() { reattachActors(); }

    public void a(long time) { setEndTime(time); }

    public void K() { updateTexts(); }

    public void I() { enableInput(); }

    public boolean ap() { return isActive(); }
}
