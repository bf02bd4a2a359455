/*
 * Shows a building's troop contents in the detail popup: a header with housing space used against
 * capacity, and a scrollable grid of twelve troop slots. The constructor builds the backdrop,
 * header, title and slots, then attaches them. Each load and each update reads the focused
 * BuildingView and picks the army troops for an ArmyCamp or the clan troops for a ClanCastle from
 * the current village. It copies up to twelve entries into the slots and writes the header. For a
 * clan castle seen in Visit mode, the slots, title and backdrop stay hidden unless the player is
 * in a clan and the village shown is their own.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.StarRatingPanel;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.logic.housing.ClanTroopInventory;
import com.zenvonia.clashofclans.logic.housing.TroopInventory;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.ScrollArea;
import com.zenvonia.ui.widget.TextLabel;

public class ClanCastleInfoPanel extends DetailPopup {
    private ClickableWidget background3;
    private ActorGroup headerGroup;
    private TextLabel headerLabel;
    private TextLabel titleLabel;
    private ImageActor headerIcon;
    private StarRatingPanel[] slots;
    private ActorGroup slotGroup;
    private ScrollArea slotScroll;

    public ClanCastleInfoPanel(ClashGame c, AssetCache atlas) {
        super(c, atlas);
        initAll();
        addActors();
    }

    public void initAll() {
        createBackground3();
        createHeader2();
        createTitle();
        createSlots();
    }

    public void createTitle() {
        titleLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.troopsTitle,
                AssetCache.secondaryFont, 0, 220, 355, 62, 0.6666667f, 0.6666667f);
        titleLabel.setColor(AssetCache.darkBrown);
        titleLabel.setAlignment(1);
    }

    public void createBackground3() {
        background3 = new ClickableWidget(atlas.region299, subtitleBounds[0], subtitleBounds[1],
                subtitleBounds[2], subtitleBounds[3]);
        // Spans y 59 to 241, covering the scroll area's y 74 to 226 so the slots sit on the
        // backdrop.
        background3.setBounds(40, 59, 278, 182);
    }

    public void createSlots() {
        slotGroup = new ActorGroup();
        slots = new StarRatingPanel[12];

        for (int i = 0; i < 12; i++) {
            // in a 3 by 4 grid layout
            float posX = 5 + (i % 3) * 84;
            // Rows count down from the top of the 280-high group. Slot 0 lands at (5, 210), slot 4
            // at (89, 140) and slot 11 at (173, 0), so the last row ends exactly at the group's
            // bottom.
            float posY = 280 - ((i / 3) + 1) * 70;

            slots[i] = new StarRatingPanel(this, 6, i);
            slots[i].setPosition(posX, posY);
            slots[i].setSize(250, 70);
        }

        // Every background is added before any content, so no slot's background can be drawn over
        // another slot's content.
        for (int i = 0; i < 12; i++)
            slots[i].addBackgroundTo(slotGroup);

        for (int i = 0; i < 12; i++)
            slots[i].addContentTo(slotGroup);

        slotGroup.setSize(250, 280);
        // The group is 280 high but the scroll area only 152, so about two rows of 70 show at once
        // and the rest are reached by scrolling.
        slotScroll = new ScrollArea(slotGroup);
        slotScroll.setBounds(54, 74, 250, 152);
    }

    public void createHeader2() {
        headerGroup = new ActorGroup();
        headerIcon = new ImageActor(atlas.region307);
        headerIcon.setSize(32, 32);
        headerIcon.setImageSize(24, 24);
        headerIcon.setPosition(-16, 4);

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            headerLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.primaryFont, 15, -7, 300, 50,
                            0.41666666f, 0.44444445f);
        } else {
            headerLabel = WidgetFactory
                    .createTextLabelWithStyle("", AssetCache.secondaryFont, 15, -7, 300, 50,
                            0.625f, 0.6666667f);
            headerLabel.setColor(AssetCache.darkBrown);
        }

        headerGroup.addActor(headerIcon);
        headerGroup.addActor(headerLabel);
        headerGroup.setPosition(420, 68);
    }

    public void addActors() {
        addActorIfNotNull(background3);
        addActorIfNotNull(headerGroup);
        addActorIfNotNull(titleLabel);
        addActor(slotScroll);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        if (actor instanceof BuildingView) {
            // Content is made visible before the type-specific update, so a panel last hidden for
            // a visited clan castle starts out shown. updateClanCastle may hide it again.
            setContentVisible(true);
            updateForBuildingType(game.getHomeVillage().getCurrentVillage(), (BuildingView) actor);
            // The scroll position resets only on load, not in update, so the player's scrolling
            // survives the per-frame refreshes.
            resetScroll();
        }
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Repeats the same refresh every frame, so counts and visibility follow changes while the
        // popup is open.
        if (actor instanceof BuildingView) {
            BuildingView b = (BuildingView) actor;
            updateForBuildingType(game.getHomeVillage().getCurrentVillage(), b);
        }
    }

    public void resetScroll() {
        slotScroll.setScrollX(0);
        slotScroll.setScrollY(0);
    }

    public void updateForBuildingType(Village v, BuildingView b) {
        Building m = b.getBuilding();
        BuildingType e = m.getType();

        // Other building types match no case and leave the slots, header and visibility as they
        // were.
        switch (e) {
            case ArmyCamp:
                updateArmyCamp(v, m);
                break;

            case ClanCastle:
                updateClanCastle(v, m);
                break;
        }
    }

    public void updateArmyCamp(Village c, Building b) {
        // The building argument is not read; troops come from the village's army inventory.
        TroopInventory dm = c.getArmyTroops();
        setUnitModel(dm);
        updateCountLabel(dm);
    }

    public void updateClanCastle(Village homeVillage, Building b) {
        CommandKind commandKind = homeVillage.getMode();
        Village alienHeroes = game.getHomeVillage().getOwnVillage();
        boolean ownsClan = game.isInClan();
        long s = alienHeroes.getId();
        long t = homeVillage.getId();

        // when visiting, the content stays visible only for the own village while in a clan
        boolean shouldCloak = !(ownsClan && s == t);
        boolean visitExists = (commandKind == CommandKind.Visit && shouldCloak);

        if (visitExists)
            setContentVisible(false);
        else
            setContentVisible(true);

        // Slots and header are filled whether or not the content is hidden. setContentVisible
        // never touches headerGroup, so the header stays visible in either case.
        ClanTroopInventory dm = homeVillage.getClanData().getTroops();
        setUnitModel(dm);
        updateCountLabel(dm);
    }

    public void setUnitModel(TroopInventory dm) {
        int countOfSlots = 12;
        // An inventory with more than 12 slots is cut to the 12 widgets. With fewer, the rest are
        // disabled below; for example, 7 slots fill widgets 0 to 6 and disable 7 to 11.
        int initialSlotCount = dm.getSlotCount();

        if (initialSlotCount <= 12)
            countOfSlots = initialSlotCount;

        // updating troop data
        for (int i = 0; i < countOfSlots; i++) {
            final TroopType troop = dm.getTroop(i);
            final int level = dm.getLevel(i);
            final int count = dm.getCount(i);
            slots[i].setTroop(this, troop, level, count); // the pips show the level, the label the count
        }

        // updating empty slot display
        for (int i = countOfSlots; i < slots.length; i++)
            slots[i].showDisabledState(this);
    }

    public void updateCountLabel(TroopInventory dm) {
        // Used space and capacity fill the two numbers of the housing template, for example 20 of
        // 35.
        int knownCount = dm.getUsedSpace();
        int trueCount = dm.getCapacity();
        if (headerLabel != null)
            headerLabel.setText(TextTemplates.fillTwoCounts(LocalizedStrings.housingUsageFormat, knownCount,
                    trueCount));
    }

    public void setContentVisible(boolean visible) {
        slotScroll.setVisible(visible);
        titleLabel.setVisible(visible);
        background3.setVisible(visible);
    }
}
