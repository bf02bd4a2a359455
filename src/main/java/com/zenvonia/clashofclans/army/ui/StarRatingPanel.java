/*
 * Builds the pieces of one clan castle troop slot (slot image, troop frame, badge, count label and
 * a row of small stars) but never adds them to itself. addChildren and addLabel move them into
 * other groups, offset by this panel's position, so the label can go into a different group from
 * the rest. setTroop fills a slot and showDisabledState empties it. setVisible toggles each piece
 * directly, because none of them is a child of this panel.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.ui.popup.ClanCastleInfoPanel;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ImageWidget;
import com.zenvonia.ui.widget.TextLabel;

public class StarRatingPanel extends GroupWidget
{
    public StarRatingPanel(final ClanCastleInfoPanel clanCastleInfoPanel, final int starCount, final int index)
    {
        setup(clanCastleInfoPanel, starCount, index);
    }
    
    public void setup(final ClanCastleInfoPanel clanCastleInfoPanel, final int starCount, final int index)
    {
        topImage = createTopImage(clanCastleInfoPanel);
        badge = createBadge(clanCastleInfoPanel);
        label = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 7.0f, -11.0f, 90.0f, 50.0f, 0.30555555f, 0.30555555f);
        // One 6x6 star per starCount, laid side by side from x 3, so the third star sits at x 15.
        stars = new ImageWidget[starCount];
        for (int i = 0; i < stars.length; ++i)
        {
            (stars[i] = new ImageWidget(clanCastleInfoPanel.assets.starRegion)).setPosition(i * 6 + 3, 24.0f);
            stars[i].setSize(6.0f, 6.0f);
            stars[i].setDrawSize(6.0f, 6.0f);
            stars[i].setTouchable(Touchable.disabled);
        }
        // The frame has no region until setTroop assigns the troop's image.
        frame = new ImageWidget();
        frame.setSize(55.0f, 55.0f);
        frame.setDrawSize(55.0f, 55.0f);
        frame.setPosition(7.5f, 7.0f);
    }
    
    /**
     * Adds the panel's own position to each piece before moving it into group, so the pieces end
     * up in group's coordinates. Each call adds the offset again, so run it once per panel.
     */
    public void addChildren(final GroupWidget group)
    {
        final float x = getX();
        final float y = getY();
        topImage.setPosition(topImage.getX() + x, topImage.getY() + y);
        frame.setPosition(frame.getX() + x, frame.getY() + y);
        badge.setPosition(badge.getX() + x, badge.getY() + y);
        for (int k = 0; k < stars.length; ++k) {
            stars[k].setPosition(stars[k].getX() + x, stars[k].getY() + y);
        }
        group.addActor(topImage);
        group.addActor(frame);
        group.addActor(badge);
        for (int l = 0; l < stars.length; ++l) {
            group.addActor(stars[l]);
        }
    }
    
    public void addLabel(final GroupWidget group)
    {
        final float x = getX();
        final float y = getY();
        // Applies the same offset as addChildren, but to the label alone, so the label can be
        // added to a separate group.
        label.setPosition(x + label.getX(), y + label.getY());
        group.addActor(label);
    }
    
    public ImageWidget createTopImage(final ClanCastleInfoPanel clanCastleInfoPanel)
    {
        // Returns null when the slot region is missing, so the later setPosition and setRegion
        // calls need that region to be present.
        ImageWidget image = null;
        if (clanCastleInfoPanel.assets.castleSlotRegion != null)
        {
            image = new ImageWidget(clanCastleInfoPanel.assets.castleSlotRegion);
            image.setTouchable(Touchable.disabled);
            image.setSize(70.0f, 65.0f);
            image.setDrawSize(70.0f, 65.0f);
        }
        return image;
    }
    
    public NinePatchImage createBadge(final ClanCastleInfoPanel clanCastleInfoPanel)
    {
        NinePatchImage board = null;
        if (clanCastleInfoPanel.assets.castleBadgeRegion != null)
        {
            // A nine-patch built with the values 5, 5, 6, 6 and placed at (3, 3) at 40x17 within
            // the slot; null when the badge region is missing.
            board = new NinePatchImage(clanCastleInfoPanel.assets.castleBadgeRegion, 5, 5, 6, 6);
            board.setBounds(3.0f, 3.0f, 40.0f, 17.0f);
        }
        return board;
    }
    
    public void setTroop(final ClanCastleInfoPanel clanCastleInfoPanel, final TroopType troopType, final int starCount, final int count)
    {
        // showEnabledState hides every star first, and then setStarCount shows the first
        // starCount. With 5 stars and starCount 3, stars 0 to 2 show and 3 to 4 stay hidden.
        showEnabledState(clanCastleInfoPanel);
        frame.setRegion(clanCastleInfoPanel.assets.getThirdRegion(troopType));
        label.setText(TextTemplates.fillCount(LocalizedStrings.castleTroopCountFormat, count));
        setStarCount(troopType, starCount);
    }
    
    public void setStarCount(final TroopType troopType, final int starCount)
    {
        // Counts above the array length are clipped. This only turns stars on, so callers hide
        // them first.
        for (int i = 0; i < starCount; ++i) {
            if (i < stars.length) {
                stars[i].setVisible(true);
            }
        }
    }
    
    public void showEnabledState(final ClanCastleInfoPanel clanCastleInfoPanel)
    {
        topImage.setRegion(clanCastleInfoPanel.assets.castleSlotRegion);
        frame.setVisible(true);
        label.setVisible(true);
        badge.setVisible(true);
        setStarsVisible(false);
    }
    
    public void showDisabledState(final ClanCastleInfoPanel clanCastleInfoPanel)
    {
        topImage.setRegion(clanCastleInfoPanel.assets.castleSlotEmptyRegion);
        frame.setVisible(false);
        label.setVisible(false);
        badge.setVisible(false);
        setStarsVisible(false);
    }
    
    /**
     * Does not call the superclass; because the pieces live in other groups, each one is toggled
     * directly.
     */
    @Override
    public void setVisible(final boolean visible)
    {
        topImage.setVisible(visible);
        frame.setVisible(visible);
        label.setVisible(visible);
        badge.setVisible(visible);
        setStarsVisible(visible);
    }
    
    public void setStarsVisible(final boolean visible)
    {
        for (int length = stars.length, i = 0; i < length; ++i) {
            stars[i].setVisible(visible);
        }
    }
    
    private ImageWidget topImage;
    private ImageWidget frame;
    private TextLabel label;
    private ImageWidget[] stars;
    private NinePatchImage badge;

    public void addBackgroundTo(final GroupWidget group) { addChildren(group); }
    public void addContentTo(final GroupWidget group) { addLabel(group); }
}
