/*
 * Shows one barracks training slot: a frame that displays the troop's image, an icon that animates
 * on press, hover and bounce, and labels for level, remaining time and count. setTroopType and
 * setTime store state that update later renders, and update does nothing until a troop type is
 * set. The background, highlight and time label sit in one container, so updateEnabled can show or
 * hide them together from the ready flag. deployTroops and countTroops work on a TrainingQueue for
 * the stored troop type.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.BarracksTrainingDialog;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.training.TrainingQueue;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class TroopSlot2 extends ModelActor
{
    public TroopSlot2(ClashGame game, BarracksTrainingDialog barracks, int index, float scale)
    {
        this.game = game;
        // The ready flag is read from the dialog once here; later changes arrive only through
        // setReady.
        setReady(barracks.isReady());
        setModel(barracks);
        
        portrait = new p(barracks.assets.slotHighlightRegion);
        frame = new ImageWidget(barracks.assets.slotFrameRegions[index]);
        background = new ImageWidget(barracks.assets.slotBackgroundRegion);
        highlight = new ImageWidget(barracks.assets.slotHighlightRegion);
        icon = new ImageWidget(barracks.assets.slotIconRegion);
        timeLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0.0f, -16.0f, 80.0f, 50.0f, 0.3888889f, 0.3888889f);
        timeLabel.setAlignment(1);
        levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 5.0f, 48.0f, 70.0f, 50.0f, 0.5f, 0.5f);
        levelLabel.setColor(AssetCache.white);
        levelLabel.setAlignment(16);
        amountLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.slotBadgeText, AssetCache.primaryFont, 0.0f, -13.0f, 80.0f, 50.0f, 0.41666666f, 0.41666666f);
        amountLabel.setAlignment(1);
        frame.setTouchable(Touchable.disabled);
        background.setTouchable(Touchable.disabled);
        highlight.setTouchable(Touchable.disabled);
        icon.setTouchable(Touchable.disabled);
        amountLabel.setTouchable(Touchable.disabled);
        levelLabel.setTouchable(Touchable.disabled);
        // Grouping these three lets updateEnabled and setGroupEnabled toggle them with one call.
        container = new GroupWidget();
        container.addActor(background);
        container.addActor(highlight);
        container.addActor(timeLabel);
        // Add order is draw order: the frame at the back, then the icon and the container, with
        // the two labels on top.
        addActor(frame);
        addActor(icon);
        addActor(container);
        addActor(amountLabel);
        addActor(levelLabel);
        highlight.setPosition(1.0f, 1.5f);
        icon.setPosition(3.0f, 54.0f);
        // The origin sits at the icon region's centre, so the press, hover and bounce scaling
        // keeps the icon centred.
        icon.setOrigin(0.5f * barracks.assets.slotIconRegion.r(), 0.5f * barracks.assets.slotIconRegion.s());
        // The slot is 80x80 with its origin at its centre.
        setSize(80.0f, 80.0f);
        setOrigin(40.0f, 40.0f);
        // The frame is fixed to 80x80 only when the index has a non-null frame region.
        if (index < barracks.assets.slotFrameRegions.length && barracks.assets.slotFrameRegions[index] != null)
        {
            frame.setSize(80.0f, 80.0f);
            frame.setDrawSize(80.0f, 80.0f);
        }
    }
    
    public void update(final BarracksTrainingDialog barracks, final int level)
    {
        // Until setTroopType has run, this skips every refresh and the labels keep their initial
        // text.
        if (troopType != null)
        {
            setLevel(level);
            setIcon(barracks);
            updateTime();
            updateEnabled();
        }
    }
    
    public void deployTroops(final TrainingQueue squad, final int count)
    {
        if (squad != null)
        {
            // Sends at most count commands, one unit per dispatch. The contains check runs before
            // each one, so the loop stops early once the queue no longer holds this troop type. A
            // null queue sends nothing.
            for (int i = 0; i < count; ++i)
            {
                if (!squad.contains(troopType))
                {
                    break;
                }
                game.dispatchEvent(CommandFactory.unassignSquad(game.getHomeVillage().getVillage(), squad.getOwner().getId(), troopType.getId()));
            }
        }
    }
    
    public int countTroops(final TrainingQueue squad)
    {
        // Expects a non-null queue, unlike deployTroops.
        return squad.count(this.troopType);
    }
    
    public void setLevel(final int level)
    {
        if (levelLabel != null)
        {
            levelLabel.setText(TextTemplates.fillCount(LocalizedStrings.troopLevelFormat, level));
        }
    }
    
    public void setIcon(final BarracksTrainingDialog barracks)
    {
        // Replaces the frame's region with the troop's image; the icon keeps its own region.
        frame.setRegion(barracks.assets.getThirdRegion(troopType));
    }
    
    public void updateTime()
    {
        if (timeLabel != null)
        {
            // Shows the value stored by setTime, not a live countdown, so call setTime and then
            // updateTime to refresh it.
            timeLabel.setText(TimeFormatter.formatDuration(remainingTime, true));
        }
    }
    
    public void updateEnabled()
    {
        if (ready)
        {
            container.setVisible(true);
        }
        else
        {
            container.setVisible(false);
        }
    }
    
    public void setTroopType(final TroopType troopType)
    {
        this.troopType = troopType;
    }
    
    public void setTime(final long remainingTime)
    {
        this.remainingTime = remainingTime;
    }
    
    public void setReady(final boolean ready)
    {
        this.ready = ready;
    }
    
    public void setHighlighted(final boolean highlighted)
    {
        // Only stored here and read back by isHighlighted.
        this.highlighted = highlighted;
    }
    
    public void setCountVisible(final boolean visible)
    {
        this.amountLabel.setVisible(visible);
    }
    
    public void setGroupEnabled(final boolean visible)
    {
        this.container.setVisible(visible);
    }
    
    public boolean isHighlighted()
    {
        return this.highlighted;
    }
    
    @Override
    public void onPress()
    {
        // Clears the slot's own actions as well as the icon's, then starts the press action on the
        // icon. The icon's actions are cleared first so that a release or bounce action still
        // running does not run alongside it.
        clearActions();
        final n shrink = a_2.c(0.8f, 0.8f, 0.05f);
        shrink.a();
        icon.clearActions();
        icon.addAction(shrink);
    }
    
    @Override
    public void onRelease()
    {
        final n restore = a_2.c(1.0f, 1.0f, 0.05f);
        restore.a();
        icon.clearActions();
        icon.addAction(restore);
    }
    
    @Override
    public void onHover()
    {
        // Sets the icon's scale at once, with no action.
        icon.setScale(1.06f, 1.06f);
    }
    
    @Override
    public void onBounce()
    {
        // Three steps, the last using the same 1.0 values that onRelease uses.
        final o bounce = a_2.a(a_2.c(1.04f, 1.04f, 0.015000001f), a_2.c(1.02f, 1.02f, 0.030000001f), a_2.c(1.0f, 1.0f, 0.05f));
        bounce.a();
        icon.clearActions();
        icon.addAction(bounce);
    }
    
    public p portrait;
    public ImageWidget frame;
    public ImageWidget background;
    public ImageWidget highlight;
    public ImageWidget icon;
    public TextLabel timeLabel;
    public TextLabel levelLabel;
    public TextLabel amountLabel;
    public GroupWidget container;
    private ClashGame game;
    private TroopType troopType;
    private long remainingTime;
    private boolean ready;
    private boolean highlighted;
}
