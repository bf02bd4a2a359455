/*
 * Shows up to 200 ClanPlayerData entries in a scrolling list built from a fixed pool of
 * LeaderboardHeaderRow objects that are created once and reused. The constructor builds the rows,
 * the content group and the ScrollPanel, then the header and the visit button, and only then
 * attaches the header and the scroll panel. setEntries resets the scroll panel and refills the
 * list, while refreshEntries only refills it. populateRows writes the entries into the rows in
 * reverse order, pads a short list down toward the bottom of the 324-unit viewport, and hides
 * every row it does not use.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.protocol.ClanPlayerData;
import com.zenvonia.ui.widget.BaseGroup;
import com.zenvonia.engine.scene.ScrollPanel;

import java.util.List;

public class LogListPanel extends BaseGroup {

    private ClickableWidget header;
    /**
     * A fixed pool of 200 rows; populateRows never fills more than this, and any extra entries are
     * dropped.
     */
    private LeaderboardHeaderRow[] rows;
    private ScrollPanel scroll;
    private BaseGroup content;
    protected ActionButton visitButton;
    protected ap placeholder = new ap();
    protected float scrollOffset = 0.0F;
    private VisitCard popup = null;
    private ClashGame game;
    private AssetCache assets;

    public LogListPanel(ClashGame game_, AssetCache assets_) {
        game = game_;
        assets = assets_;
        // init has to run before addChildren, because addChildren attaches header and scroll and
        // both are created in init.
        init();
        addChildren();
    }

    public void init() {
        // createRows runs first because it creates both the content group and the scroll panel
        // that wraps it.
        createRows();
        createHeader();
        createVisitButton();
    }

    public void addChildren() {
        b(header);
        b(scroll);
    }

    public void createHeader() {
        header = new ClickableWidget(
                assets.panelBackgroundRegion,
                AbstractPopup.shadowBounds[0],
                AbstractPopup.shadowBounds[1],
                AbstractPopup.shadowBounds[2],
                AbstractPopup.shadowBounds[3]
        );
        header.c(754F, 345F);
        header.a(23F, 55F);
    }

    public void createRows() {
        // With 200 rows of 48 units each, the content starts out 9600 tall (200 × 48), which is
        // the value set below.
        rows = new LeaderboardHeaderRow[200];
        content = new BaseGroup();
        for (int i = 0, l = rows.length; i < l; i++) {
            rows[i] = new LeaderboardHeaderRow(this, game, assets);
            rows[i].a(0.0F, i * 48.0F);
            rows[i].c(300F, 48F);
        }
        // each layer is added for all rows before the next one, so layers stack across rows
        for (int i = 0, l = rows.length; i < l; i++) {
            rows[i].addBackgroundLayer(content);
        }
        for (int i = 0, l = rows.length; i < l; i++) {
            rows[i].addMiddleLayer(content);
        }
        for (int i = 0, l = rows.length; i < l; i++) {
            rows[i].addTopLayer(content);
        }
        content.c(760F, 9600F);
        scroll = new ScrollPanel(content);
        // The viewport height of 324 is the min_height that populateRows pads short lists up to.
        scroll.a(32F, 66F, 760F, 324F);
    }

    public void createVisitButton() {
        visitButton = new ActionButton(assets);
        visitButton.setAction(ButtonAction2.VISIT);
        visitButton.j(37F, 1.0F);
        visitButton.i(17F, 40F);
        visitButton.h(160F, 80F);
        visitButton.p(160F);
        visitButton.e(0.0F, 40F);
    }

    public void hidePopup() {
        if (popup != null)
            popup.setSelected(false);
    }

    public void setEntries(List<ClanPlayerData> entries) {
        // Both scroll panel values are set to zero before a new list is shown, whereas
        // refreshEntries skips this and keeps them.
        scroll.q(0.0F);
        scroll.s(0.0F);
        populateRows(entries);
    }

    public void populateRows(List<ClanPlayerData> entries) {
        // A null list counts as empty, and len is the smaller of the list size and 200.
        int length = entries == null ? 0 : entries.size();
        int len = (200 >= length) ? length : 200;

        float table_height = 48F * len;
        float min_height = 324F;
        // Example: 3 entries give 144 < 324, so the rows are shifted by 180 and sit at y 180, 228
        // and 276.
        if (table_height < min_height) {
            offsetRows(len, min_height - table_height);
        } else {
            offsetRows(len, 0.0F);
        }
        scrollOffset = table_height;
        // The content is as tall as the filled rows, so a short list is shorter than the viewport.
        content.c(760F, table_height);
        scroll.A();
        for (int j = 0, l = len; j < l; j++) {
            ClanPlayerData entry = entries.get(j);
            if (entry != null) {
                // Entry j goes to row len-j-1, so entry 0 takes the highest y. A null entry leaves
                // its row's earlier visibility and contents unchanged.
                rows[len - j - 1].setVisibleState(true);
                rows[len - j - 1].setEntry(entry, j);
            }
        }
        // Rows from len up to 200 are hidden, so rows left over from a longer earlier list no
        // longer show.
        for (int j = len, l = rows.length; j < l; j++) {
            rows[j].setVisibleState(false);
        }
    }

    public void offsetRows(int len, float offset) {
        // Only the first len rows are moved, and hidden rows keep their earlier positions.
        for (int j = 0; j < len; j++) {
            float row_y = (j * 48F) + offset;
            rows[j].applyOffset(row_y);
        }
    }

    public void checkScrollEnd() {
        // When either of the scroll panel's two checks holds, the visit button gets a(false) and
        // any popup is deselected.
        if (scroll.H() || scroll.I()) {
            visitButton.a(false);
            if (popup != null)
                popup.setSelected(false);
        }
    }

    public void refreshEntries(List<ClanPlayerData> entries) {
        // Refills the rows without resetting the scroll panel values the way setEntries does.
        populateRows(entries);
    }
}
