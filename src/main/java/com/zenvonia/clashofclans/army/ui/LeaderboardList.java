/*
 * Shows up to 200 clan-member rows inside a scroll pane, plus a pop-up with visit actions for the
 * row the user taps. All 200 LeaderboardRow objects are created once, and their widgets are handed
 * to one shared content group in three passes. populateRows later refills, offsets and flags those
 * rows for each new list of entries. addEntry picks a one-action or a two-action button by
 * alliance tag, places it beside the tapped row and toggles it; activeRow and contentHeight carry
 * the state that later calls rely on.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.protocol.ClanMemberEntry;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.ui.widget.GroupWidget;
import com.zenvonia.ui.widget.ScrollWidget;

import java.util.List;

public class LeaderboardList extends GroupWidget {
	private LeaderboardRow[] rows;
	private ClickableWidget titleBar;
	private ScrollWidget scrollPane;
	private GroupWidget content;
	private AssetCache assets;
	private ClashGame game;

	/**
	 * Reset and refilled with the tapped name in addEntry, then passed to the chosen button
	 * through setNameBuffer.
	 */
	protected ap rowNames = new ap();

	protected ActionButton visitButton;
	protected TopVisitButton topVisitButton;

	/**
	 * Equals n × 48 from the last populateRows call; addEntry compares it with the 324 viewport
	 * height to choose how to place the pop-up.
	 */
	protected float contentHeight = 0f;
	/**
	 * The last row passed to addEntry. It is never set back to null, not even by resetSelection.
	 */
	private VisitCard activeRow = null;

	public LeaderboardList(ClashGame game, AssetCache assets) {
		this.game = game;
		this.assets = assets;
		// initComponents must come first, because addActors reads titleBar and scrollPane.
		initComponents();
		addActors();
	}

	public void initComponents() {
		initRows();
		initTitle();
		initVisitButtons();
	}

	public void addActors() {
		b(titleBar);
		b(scrollPane);
	}

	public void initTitle() {
		titleBar = new ClickableWidget(assets.region265, AbstractPopup.shadowBounds[0],
				AbstractPopup.shadowBounds[1], AbstractPopup.shadowBounds[2], AbstractPopup.shadowBounds[3]);
		titleBar.c(760f - 6f, 345f);
		titleBar.a(23f, 55f);
	}

	public void initRows() {
		// 200 rows of 48 give the 9600 height set on content below, and populateRows clamps to the
		// same 200, so these three numbers must change together.
		rows = new LeaderboardRow[200];
		content = new GroupWidget();

		for (int i = 0, len = rows.length; i < len; i++) {
			rows[i] = new LeaderboardRow(game, this, assets);
			rows[i].a(0f, i * 48f);
			rows[i].c(300f, 48f);
		}

		// The separate passes hand every row's main widgets to content before any row's labels,
		// and all labels before any clan label. Merging them into one loop would change the order
		// in which content receives them.
		for (int i = 0, len = rows.length; i < len; i++) {
			rows[i].addMainContent(content);
		}

		for (int i = 0, len = rows.length; i < len; i++) {
			rows[i].addLabelContent(content);
		}

		for (int i = 0, len = rows.length; i < len; i++) {
			rows[i].addClanContent(content);
		}

		content.c(760f, 9600f);
		scrollPane = new ScrollWidget(content);
		// 324 is the height that the arithmetic in populateRows and addEntry assumes.
		scrollPane.a(32f, 66f, 760f, 324f);
	}

	public void initVisitButtons() {
		visitButton = new ActionButton(assets);
		topVisitButton = new TopVisitButton(assets);

		visitButton.setAction(ButtonAction2.VISIT);
		visitButton.setButtonPosition(37f, 1f);
		visitButton.setTitlePosition(17f, 40f);
		visitButton.setPanelSize(160f, 80f);
		visitButton.setTitleWidth(160f);
		visitButton.setAnchorOffset(0f, 40f);

		topVisitButton.setButtonPosition(37f, 40f);
		topVisitButton.setSecondButtonPosition(37f, 1f);
		topVisitButton.setTitlePosition(17f, 84f);
		topVisitButton.setPanelSize(160f, 130f);
		topVisitButton.setTitleWidth(160f);
		topVisitButton.setAction(ButtonAction2.VISIT);
		topVisitButton.setSecondAction(ButtonAction2.TOP_VISIT_CLAN);
		// Each anchor offset is half of its panel height: 40 for 80, and 65 for 130.
		topVisitButton.setAnchorOffset(0f, 65f);
	}

	public void resetSelection() {
		if (activeRow != null) {
			activeRow.setSelected(false);
		}
		setVisitVisible(false);
		setTopVisitVisible(false);
		// Puts the button texts back to the plain visit texts that addEntry also sets.
		visitButton.setButtonText(LocalizedStrings.visitLabelSource);
		topVisitButton.setButtonTexts(LocalizedStrings.visitLabelSource, LocalizedStrings.visitIconSource);
	}

	public void resetScroll(List<ClanMemberEntry> entries) {
		// Differs from setEntries only in passing 0 to scrollPane.q and scrollPane.s before
		// refilling.
		scrollPane.q(0f);
		scrollPane.s(0f);
		populateRows(entries);
	}

	public void populateRows(List<ClanMemberEntry> entries) {
		int n = 0;
		if (entries != null) {
			n = entries.size();
		}

		// Entries beyond 200 are dropped. A null list gives n = 0, so every row is passed false
		// below.
		if (200 < n) {
			n = 200;
		}

		float targetHeight = n * 48f;
		// Short lists are shifted by the leftover height: 3 entries make 144, leaving 180, so rows
		// 0 to 2 get 180, 228 and 276.
		if (targetHeight < 324f) {
			float diff = 324f - targetHeight;
			offsetRows(n, diff);
		} else {
			offsetRows(n, 0f);
		}

		contentHeight = targetHeight;
		content.c(760f, targetHeight);
		scrollPane.A();

		// The first entry goes into the topmost visible row
		for (int i = 0; i < n; i++) {
			// Entry i goes into row n - i - 1, so with n = 3 entry 0 fills row 2 (offset 276). A
			// null entry leaves its row as it was.
			ClanMemberEntry info = entries.get(i);
			if (info != null) {
				rows[n - i - 1].a(true);
				rows[n - i - 1].setEntry(info, i);
			}
		}

		for (int i = n, len = rows.length; i < len; i++) {
			rows[i].a(false);
		}

	}

	public void offsetRows(int n, float offset) {
		for (int i = 0; i < n; i++) {
			rows[i].f(i * 48f + offset);
		}
	}

	public void addEntry(String name, float x, float y, long clanId, long allianceTag, VisitCard row) {
		// Returns without any change when clanId equals game.getLoginTime().
		if (clanId == game.getLoginTime()) {
			return;
		}

		c(visitButton);
		c(topVisitButton);

		// Read before anything changes, so tapping the same row a second time deselects it and
		// hides the button.
		boolean wasSelected = row.isSelected();

		ActionButton selectedButton;

		// A non-zero allianceTag chooses the two-action topVisitButton; zero chooses visitButton.
		if (allianceTag != 0) {
			topVisitButton.a(true);
			topVisitButton.setTargetName(name);
			selectedButton = topVisitButton;
		} else {
			visitButton.a(true);
			visitButton.setTargetName(name);
			selectedButton = visitButton;
		}

		selectedButton.setTargetId(clanId);
		selectedButton.setAllianceTag(allianceTag);

		b(selectedButton);

		if (selectedButton != null) {
			float offset;

			// Place the popup beside the tapped row, accounting for the scroll position
			if (contentHeight <= 324f) {
				// When the content is no taller than 324, scrolling is ignored: y 96 and H() 80
				// give 66 + 96 - 40 + 25 = 147.
				offset = 66f + y - 0.5f * selectedButton.H() + 25f;
			} else {
				// Taller content subtracts the hidden height and adds scrollPane.D():
				// contentHeight 480, y 96, D() 0 and H() 80 give 96 - 156 + 0 - 40 + 91 = -9.
				offset = y - (contentHeight - 324f) + scrollPane.D() - 0.5f * selectedButton.H() + 91f;
			}

			// The 300 added to x matches the width that initRows gives every row.
			selectedButton.a(x + 300f, offset);
			selectedButton.setActive(true);
			selectedButton.setTargetName(name);
			selectedButton.setAction(ButtonAction2.VISIT);
			selectedButton.setButtonText(LocalizedStrings.visitLabelSource);
			
			if (wasSelected) {
				row.setSelected(false);
				selectedButton.a(false);
				selectedButton.hide();
			} else {
				row.setSelected(true);
				selectedButton.a(true);
				selectedButton.show();
			}

			rowNames.b(0);
			rowNames.c(name);
			selectedButton.setTargetId(clanId);
			selectedButton.setAllianceTag(allianceTag);
			selectedButton.setNameBuffer(rowNames);
			b(selectedButton);
		}

		// A different, earlier row is deselected so that it does not stay selected alongside the
		// newly tapped one.
		if (activeRow != null && activeRow != row) {
			activeRow.setSelected(false);
		}
		activeRow = row;
	}

	public VisitCard getActiveRow() { return activeRow; }

	public void hideVisitButtons() {
		// Acts only when scrollPane.H() or scrollPane.I() is true; otherwise nothing changes.
		if (scrollPane.H() || scrollPane.I()) {
			visitButton.a(false);
			topVisitButton.a(false);

			if (activeRow != null) {
				activeRow.setSelected(false);
			}
		}
	}

	public void setEntries(List<ClanMemberEntry> entries) {
		populateRows(entries);
	}

	public void setVisitVisible(boolean b) {
		visitButton.a(b);
	}

	public void setTopVisitVisible(boolean b) {
		topVisitButton.a(b);
	}

	public void releaseResources() {
		d();
		d();
		if (activeRow != null) {
			activeRow.d();
		}
	}
}
