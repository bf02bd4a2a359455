/*
 * Shows one row of a request list: a portrait chosen by a count, the count, a name and an
 * elapsed-time text. The four parts are built in the constructor but are never added to this
 * group. Instead, the position and attach methods offset each part by the group's i()/j() values
 * and add it to a container the caller passes, so the group's position must be set first. For that
 * reason the a(boolean), setVisible and f(float) overrides forward to every part by hand.
 * setRequest fills the row and computes the time text once; later refreshes need updateTime.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.time.Clock;
import com.zenvonia.clashofclans.util2.DurationFormat;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.BaseGroup;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class DonationItem extends BaseGroup {

    private TextLabel  timeLabel;
    private ImageWidget  portrait;
    private TextLabel  countLabel;
    private TextLabel  nameLabel;

    /**
     * Start time the elapsed text is measured from; it stays 0 until setRequest stores one.
     */
    private long                requestTime;
    private ClashGame     clashGame;
    private AssetCache assets;

    public DonationItem(ClashGame clashGame, AssetCache assets) {

        this.requestTime = 0L;

        this.clashGame = clashGame;
        this.assets = assets;

        // initActors must run before disableTouch, which dereferences all four parts.
        initActors();

        disableTouch();

    }

    public void initActors() {
        createPortrait();
        createCountLabel();
        createNameLabel();
        createTimeLabel();
    }

    public void disableTouch() {
        portrait.a(n.disabled);
        countLabel.a(n.disabled);
        nameLabel.a(n.disabled);
        timeLabel.a(n.disabled);
    }

    public void createPortrait() {

        portrait = new ImageWidget(assets.rankIconLow);

        portrait.a(42.0f, 0.0f);

    }

    public void createCountLabel() {

        countLabel = WidgetFactory.createTextLabelWithStyle("3", AssetCache.primaryFont, 42.0f, -6.0f, 30.0f, 56.0f, 0.44444445f, 0.44444445f);

        countLabel.b(1);

    }

    public void createTimeLabel() {

        timeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.secondaryFont, 0.0f, -6.0f, 480.0f, 50.0f, 0.5833333f, 0.5833333f);

        timeLabel.b(17);
        timeLabel.a(AssetCache.colorBrown);

    }

    public void createNameLabel() {

        nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 80.0f, -2.0f, 20.0f, 50.0f, 0.5555556f, 0.5555556f);

        nameLabel.b(9);

    }

    public void positionPortrait(com.zenvonia.engine.scene.ActorGroup container) {

        float groupX = i();
        float groupY = j();

        // Each call adds the group's values onto the part's current ones, so calling this twice
        // moves the portrait twice.
        portrait.a(groupX + portrait.i(), groupY + portrait.j());

        container.b(portrait);

    }

    public void positionLabels(com.zenvonia.engine.scene.ActorGroup container) {

        float groupX = i();
        float groupY = j();

        countLabel.a(countLabel.i() + groupX, countLabel.j() + groupY);
        nameLabel.a(groupX + nameLabel.i(), groupY + nameLabel.j());

        container.b(countLabel);
        container.b(nameLabel);

    }

    public void positionTimeLabel(com.zenvonia.engine.scene.ActorGroup container) {

        float groupX = i();
        float groupY = j();

        timeLabel.a(groupX + timeLabel.i(), groupY + timeLabel.j());

        container.b(timeLabel);

    }

    @Override
    public void a(boolean value) {

        super.a(value);

        portrait.a(value);
        countLabel.a(value);
        nameLabel.a(value);
        timeLabel.a(value);

    }

    /**
     * Each part gets value plus the same second number used when it was set up (portrait 0, count
     * -6, name -2, time -6); for value 100 the count label receives 94.
     */
    @Override
    public void f(float value) {
        super.f(value);
        portrait.f(0.0f + value);
        countLabel.f(-6.0f + value);
        nameLabel.f(-2.0f + value);
        timeLabel.f(-6.0f + value);
    }

    /**
     * A null listener leaves the row as it was. requestTime must be stored before setRequestData,
     * because that call ends by computing the elapsed text from it.
     */
    public void setRequest(BattleListener battleListener) {

        if (battleListener != null) {

            int trophies = battleListener.i();
            String name = battleListener.d();

            requestTime = battleListener.b();

            setRequestData(trophies, name);

        }

    }

    /**
     * Called directly, the elapsed text uses whatever requestTime was last stored, which is 0
     * before any setRequest.
     */
    public void setRequestData(int trophies, String name) {

        nameLabel.a((CharSequence) name);
        countLabel.a(TextTemplates.formatInt(trophies));

        setPortraitFor(trophies);

        updateTimeLabel();

    }

    /**
     * Three bands: 3 or less (including zero and negatives) gives the low icon, 4 to 6 the mid
     * icon, and 7 and up the high icon; for example, 5 fails the first test, passes the second and
     * shows rankIconMid.
     */
    public void setPortraitFor(int trophies) {

        p region;

        if (trophies <= 3) {
            region = assets.rankIconLow;
        } else if (trophies > 3 && trophies <= 6) {
            region = assets.rankIconMid;
        } else {
            region = assets.rankIconHigh;
        }

        portrait.b(region);

    }

    // The elapsed time is shown only once more than a minute has passed.
    public void updateTimeLabel() {

        // Example: 90000 ms since requestTime is over 60000, so the label gets elapsedTimeFormat
        // filled with formatDurationShort(90000); exactly 60000 still clears it.
        long duration = Clock.now() - requestTime;

        // A negative difference, meaning a start time later than Clock.now(), leaves the label
        // text unchanged.
        if (duration >= 0L) {

            if (duration <= 60000L) {
                timeLabel.a((CharSequence) "");
            } else {

                timeLabel.a(TextTemplates.fillTimeText(LocalizedStrings.elapsedTimeFormat, DurationFormat.formatDurationShort(duration)));

            }

        }

    }


    /**
     * Forwarding names: attachBackground places the time label, attachIcons the portrait and
     * attachLabels the count and name labels.
     */
    public void attachBackground(com.zenvonia.engine.scene.ActorGroup container) { positionTimeLabel(container); }
    public void attachIcons(com.zenvonia.engine.scene.ActorGroup container) { positionPortrait(container); }
    public void attachLabels(com.zenvonia.engine.scene.ActorGroup container) { positionLabels(container); }
    public void setEntry(BattleListener battleListener) { setRequest(battleListener); }
    /** The visibility under its other name: the row's parts sit in the list's group, so they follow it too. */
    @Override public void setVisible(boolean value) { super.setVisible(value); portrait.a(value); countLabel.a(value); nameLabel.a(value); timeLabel.a(value); }
    public void updateTime() { updateTimeLabel(); }
}
