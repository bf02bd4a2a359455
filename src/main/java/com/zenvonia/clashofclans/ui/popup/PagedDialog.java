/*
 * Presents the profile's shop decorations and traps six at a time in ArmyPanel cells, with prev
 * and next arrows and a current/total page label. refreshItems rebuilds the item list from the
 * ShopStore, recomputes the page count, clamps the current page and refills the cells. onLoad,
 * both page buttons and a successful reward claim all call it. currentPage is 1-based and never
 * drops below 1.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.model.shop.ShopItem;
import com.zenvonia.clashofclans.model.shop.ShopStore;
import com.zenvonia.clashofclans.army.ui.ArmyPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.LayerGroup;
import com.zenvonia.ui.widget.TextLabel;

import java.util.ArrayList;
import java.util.List;

public class PagedDialog extends AbstractPopup {
	private ImageActor header;
	private ImageActor frame;
	private ImageActor leftTab;
	private ImageActor rightTab;
	private TextLabel leftPageLabel;
	private TextLabel rightPageLabel;
	private TextLabel pageLabel;
	private LayerGroup grid;
	private ArmyPanel[] cells;

	private ModelActor closeButton;
	private ModelActor prevButton;
	private ModelActor nextButton;
	
	private List<ShopItem> items;
	private int currentPage;
	private int pageCount;

	public PagedDialog(ClashGame game, AssetCache assets) {
		super(game, assets);

		items = new ArrayList<ShopItem>();
		currentPage = 1;
		pageCount = 1;

		initComponents();
		addAllActors();
		c(740, 470);
		e(370, 235);
		centerSelf(740, 470);
	}

	public void initComponents() {
		initBackground();
		initCloseButton();
		initTabs();
		initPageButtons();
		initCells();
		initPageLabel();
	}

	public void initBackground() {
		header = new ImageActor(atlas.region163);
		// frame gets a separate p built from region163, so the a(true, false) call is made on that
		// new object and not on the one header uses.
		p region = new p(atlas.region163);
		region.a(true, false);
		frame = new ImageActor(region);
		if (region != null) {
			float width = region.r();
			frame.a(width, 0);
		}
	}

	public void initCloseButton() {
		closeButton = new ModelActor();
		closeButton.setModel(this);
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.a(660, 399);
		if (atlas.region167 != null) {
			ImageActor icon = new ImageActor(atlas.region167);
			float width = atlas.region167.r();
			float height = atlas.region167.s();
			// Both values are half of those passed to c on the next line: (width + 30) / 2 = 0.5 *
			// width + 15.
			closeButton.e((0.5f * width) + 15, (0.5f * height) + 15);
			closeButton.c(width + 30, height + 30);
			closeButton.b(icon);
			icon.a(15, 15);
			icon.a(n.disabled);
		}
	}

	public void initTabs() {
		leftTab = new ImageActor(atlas.region166);
		leftTab.a(100, 385);

		rightTab = new ImageActor(atlas.region166);
		rightTab.a(440, 385);

		leftPageLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.tabTitle, AssetCache.primaryFont, 100, 381,
				200, 56, 5f / 9f, 5f / 9f);
		leftPageLabel.e(100);
		leftPageLabel.a(AssetCache.white);
		leftPageLabel.b(1);

		rightPageLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.tabTitle, AssetCache.primaryFont, 100, 381,
				200, 56, 5f / 9f, 5f / 9f);
		rightPageLabel.e(440);
		rightPageLabel.a(AssetCache.white);
		rightPageLabel.b(1);
	}

	public void initPageButtons() {
		prevButton = new ModelActor();
		prevButton.setModel(this);
		prevButton.setAction(ButtonAction2.PAGE_PREV);
		prevButton.a(-26, 158);
		if (atlas.region162 != null) {
			ImageActor icon = new ImageActor(atlas.region162);
			float width = atlas.region162.r();
			float height = atlas.region162.s();
			prevButton.e(0.5f * width, (0.5f * height) + 50);
			prevButton.c(width, height + 100);
			prevButton.b(icon);
			icon.a(0, 50);
			icon.a(n.disabled);
		}

		nextButton = new ModelActor();
		nextButton.setModel(this);
		nextButton.setAction(ButtonAction2.PAGE_NEXT);
		nextButton.a(702, 158);
		// Unlike prevButton, the next arrow builds a separate p from region162 before calling
		// a(true, false), so that call is not made on the atlas object the prev arrow uses.
		p region = new p(atlas.region162);
		if (region != null) {
			region.a(true, false);
			ImageActor icon = new ImageActor(region);
			float width = region.r();
			float height = region.s();
			nextButton.e(0.5f * width, (0.5f * height) + 50);
			nextButton.c(width, height + 100);
			nextButton.b(icon);
			icon.a(0, 50);
			icon.a(n.disabled);
		}
	}

	public void initCells() {
		grid = new LayerGroup();
		cells = new ArmyPanel[6];
		for (int i = 0, count = cells.length; i < count; i++) {
			cells[i] = new ArmyPanel(game, atlas);
			// The second value works out to 280, 180 and 80 for i = 0, 1, 2 and again for i = 3,
			// 4, 5. The first value is 0 for the first three cells and 348 for the rest. fillCells
			// fills cells in index order, so a page's items go through the first group before the
			// second.
			if (i < 3) {
				cells[i].a(0, 80 + (3 - i - 1) * 100);
			} else {
				cells[i].a(348, 80 + (6 - i - 1) * 100);
			}
		}
		// Three separate passes add all six backgrounds to the grid before any content, and all
		// contents before any foreground. Handling each cell's three parts together would
		// interleave them.
		for (int i = 0, count = cells.length; i < count; i++) {
			cells[i].addBackgroundTo(grid);
		}
		for (int i = 0, count = cells.length; i < count; i++) {
			cells[i].addContentTo(grid);
		}
		for (int i = 0, count = cells.length; i < count; i++) {
			cells[i].addForegroundTo(grid);
		}
	}

	public void initPageLabel() {
		pageLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0, 0, 740, 50, 11f/18f, 11f/18f);
		pageLabel.b(1);
	}

	public void addAllActors() {
		b(header);
		b(frame);
		b(closeButton);
		b(leftTab);
		b(rightTab);
		b(prevButton);
		b(nextButton);
		b(grid);
		b(leftPageLabel);
		b(rightPageLabel);
		b(pageLabel);
	}

	@Override
	public void update(float delta) {

	}

	/** The arrows turn the pages; a reached task's button takes its reward (sent, and the list read again). */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// The parent handler runs first for every tap, before the page and reward checks here.
		super.onButton(tapped);
		if (tapped == prevButton) {
			showPrevPage();
		} else if (tapped == nextButton) {
			showNextPage();
		} else if (tapped instanceof com.zenvonia.clashofclans.army.ui.TrainButtonPanel && ((com.zenvonia.clashofclans.army.ui.TrainButtonPanel) tapped).getItem() instanceof com.zenvonia.clashofclans.data.achievement.Achievement) {
			com.zenvonia.clashofclans.game.Village village = game.getHomeVillage().getMainVillage();
			String name = village.getAchievements().getName((com.zenvonia.clashofclans.data.achievement.Achievement) ((com.zenvonia.clashofclans.army.ui.TrainButtonPanel) tapped).getItem());
			// Enum constant names are unique, so at most one BuildingType can match the
			// achievement's name, and the reward command runs at most once per tap. If none
			// matches, nothing happens.
			for (com.zenvonia.clashofclans.model.building.BuildingType type : com.zenvonia.clashofclans.model.building.BuildingType.values()) {
				if (type.name().equals(name) && game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.collectReward(village, type))) {
					refreshItems();
				}
			}
		}
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Each opening starts again on page 1; refreshItems clamps it if the list is shorter.
		currentPage = 1;
		grid.b(1, 1, 1, 1);
		refreshItems();
	}

	public void refreshItems() {
		ShopStore shopStore = game.getHomeVillage().getProfile().getShopStore();
		List decorations = shopStore.getDecorations();
		List traps = shopStore.getTraps();

		// Both lists are added in reverse order
		items.clear();
		for (int i = decorations.size() - 1; i >= 0; i--) {
			((List) items).add(decorations.get(i));
		}

		for (int i = traps.size() - 1; i >= 0; i--) {
			((List) items).add(traps.get(i));
		}

		int size = items.size();
		int shown = cells.length;
		// Rounds up: 12 items give 2 pages, 13 give 3, and 0 give 0.
		pageCount = size % 6 == 0 ? size / 6 : (size / 6) + 1;
		// With no items currentPage stays at 1, so fillCells marks all six cells inactive.
		if (currentPage > pageCount) {
			// For example, on page 3 with 13 items, a list that drops to 12 moves the view to page
			// 2.
			currentPage = Math.max(1, pageCount);
		}
		fillCells(items, size, shown);
		updatePageLabel(size);
	}

	public void fillCells(List<ShopItem> items, int size, int shown) {
		// A page gets all six cells when the items reach its end, otherwise only the remainder.
		// With 14 items, page 2 gets 6 (indexes 6 to 11) and page 3 gets 14 % 6 = 2 (indexes 12
		// and 13).
		int realShown = currentPage * 6 <= size ? 6 : size % 6;
		for (int i = 0; i < realShown; i++) {
			int index = (currentPage - 1) * 6 + i;
			cells[i].setUnitTarget(this);
			cells[i].setActiveState(true);
			if (index >= 0 && index < items.size()) {
				ShopItem troop = items.get(index);
				cells[i].setItem(troop);
			}
		}
		// Slots past the last item on this page
		for (int i = realShown; i < shown; i++) {
			cells[i].setUnitTarget(this);
			cells[i].setActiveState(false);
		}
	}

	public void updatePageLabel(int size) {
		if (size == 0) {
			// With no items the label shows 0 and 0, and the arrow buttons are left as they were.
			pageLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.countFormat, 0, 0));
		} else {
			pageLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.countFormat, currentPage, pageCount));
			// On the first page prevButton gets 0 as its last value instead of 1, and nextButton
			// does the same on the last page. With a single page, both get 0.
			if (currentPage == 1) {
				prevButton.b(1, 1, 1, 0);
			} else {
				prevButton.b(1, 1, 1, 1);
			}
			if (currentPage == pageCount) {
				nextButton.b(1, 1, 1, 0);
			} else {
				nextButton.b(1, 1, 1, 1);
			}
		}
	}

	public void showPrevPage() {
		// Does nothing on page 1, so no refresh, sound or grid calls happen then.
		if (currentPage > 1) {
			currentPage--;
			// refreshItems is called rather than fillCells alone, so the list is read again from
			// the ShopStore on every page turn.
			refreshItems();
			grid.d();
			grid.a(pageAnimation());
			SoundPlayer.playTap(atlas.buttonSound);
		}
	}

	public void showNextPage() {
		if (currentPage < pageCount) {
			currentPage++;
			refreshItems();
			grid.d();
			grid.a(pageAnimation());
			SoundPlayer.playTap(atlas.buttonSound);
		}
	}

	public o pageAnimation() {
		return a_2.a(a_2.d(0f, 0f), a_2.d(1f, 0.3f));
	}

	@Override
	public void reset() {
		super.reset();
		grid.d();
	}
}
