/*
 * Shows twelve troop slots with a count label and a close button, and tallies the entries of the
 * attached TroopQueuePanel whose login time matches the game's. onLoad zeroes every slot, adds
 * each matching entry to the slot at its troop type's ordinal, then updates every slot against a
 * total limit of five and tells the training handler once that limit is met. refresh reloads fully
 * when the dialog is active and otherwise only refreshes the given queue's view. Counting happens
 * only after setQueue has supplied a queue; a separate selection counter is kept between 0 and 5.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.ui.widget.TroopQueuePanel;
import com.zenvonia.clashofclans.army.ui.TroopSlotPanel;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

public class TrainingDialog extends AbstractPopup {
	private ImageActor background;
	private TroopSlotPanel[] slots;

	private ModelActor closeButton;
	private TextLabel titleLabel;
	private TextLabel countLabel;

	private TroopQueuePanel queue;
	private long startTime;
	private float width;
	private float height;
	private ClickableWidget scrollBox;
	private ImageActor icon;
	private int selectedCount = 0;

	public TrainingDialog(ClashGame game, AssetCache assets) {
		super(game, assets);

		initComponents();
		addAllActors();
	}

	@Override
	public void update(float delta) {
	}

	public void initComponents() {
		initScrollBox();
		initCloseButton();
		initSlots();
		initTitle();
		initCountLabel();
	}

	public void initScrollBox() {
		// Scroll box
		scrollBox = new ClickableWidget(atlas.region330, panelBounds[0], panelBounds[1], panelBounds[2], panelBounds[3]);
		scrollBox.c(455, 233);
		p region = atlas.region331;
		icon = new ImageActor(region);
		if (region != null) {
			// width and height stay 0 if region331 is missing, and they are reused below in the
			// icon, background, e and c calls.
			width = region.r();
			height = region.s();
		}
		// The second value is half the difference between 233 and the region height; for example,
		// a height of 133 gives 50.
		icon.a(434, 0.5f * (233 - height));
		background = new ImageActor();
		background.a(icon.i(), 0, width, 233);
		// e gets half of 233 (116.5) with the same first value that c gets.
		e(width + 455 - 21, 116.5f);
		c(width + 455 - 21, 233);
	}

	public void initSlots() {
		// Slots and counts
		slots = new TroopSlotPanel[12];
		for (int i = 0, count = slots.length; i < count; i++) {
			// Slot i takes entry i of regionArray34, regionArray35 and
			// SpriteNames.combatTroopKinds, so each must hold at least twelve entries. onLoad
			// relies on slot i matching the troop type with ordinal i.
			slots[i] = new TroopSlotPanel(this, atlas.slotFrame, atlas.slotFrameActive, atlas.regionArray34[i],
					atlas.regionArray35[i], SpriteNames.combatTroopKinds[i]);
			if (i < 6) {
				// First values run 20, 90 and on to 370 in steps of 70 for both groups of six. The
				// second value is 105 for slots 0 to 5 and 15 for slots 6 to 11.
				slots[i].a(20 + i * 70, 105);
			} else {
				slots[i].a(20 + (i - 6) * 70, 15);
			}
		}
	}

	public void initCloseButton() {
		// Close button
		closeButton = new ModelActor();
		closeButton.setModel(this);
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.a(-7, 173);
		if (atlas.region302 != null) {
			float width = atlas.region302.r();
			float height = atlas.region302.s();
			ImageActor icon = new ImageActor(atlas.closeIcon);
			icon.g(42, 42);
			closeButton.b(icon);
			closeButton.c(width + 30, height + 30);
			closeButton.e(0.5f * width + 15, 0.5f * height + 15);
			icon.a(15, 15);
			icon.a(n.disabled);
		}
	}

	public void initTitle() {
		// Title
		titleLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.trainingTitle, AssetCache.primaryFont, 0, 200,
				429, 50, 7f / 18f, 7f / 18f);
		titleLabel.b(20);
		titleLabel.a(AssetCache.tan);
	}

	public void initCountLabel() {
		// Count
		countLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 65, 200, 0, 50, 7f / 18f, 7f / 18f);
		countLabel.b(4);
	}

	public void addAllActors() {
		b(scrollBox);
		b(icon);
		b(background);
		b(closeButton);

		for (int i = 0, count = slots.length; i < count; i++) {
			b(slots[i]);
		}

		b(titleLabel);
		b(countLabel);
	}

	public void centerAt(float x, float y) {
		a(x - k(),  y - 0.5f * l());
	}

	@Override
	public void onLoad() {
		super.onLoad();
		for (int i = 0, count = slots.length; i < count; i++) {
			slots[i].setCount(0);
		}
		if (queue != null) {
			List<FriendEntry> troopList = queue.getEntries();
			if (troopList != null) {
				int size = troopList.size();
				for (int i = 0; i < size; i++) {
					FriendEntry traits = troopList.get(i);
					// Only entries whose login time equals the game's are counted, for example
					// three entries of one troop type and two of another.
					if (traits.getLoginTime() == game.getLoginTime()) {
						TroopType kind = TroopType.fromId(traits.getTroopId());
						slots[kind.ordinal()].incrementCount();
					}
				}

				ArmyCapacity homeState = game.getHomeVillage().getProfile().getHomeState();
				int maxCount = 0;
				for (int i = 0, count = slots.length; i < count; i++) {
					// maxCount is summed over all slots first, so every slot's limit flag
					// reflects the full total. The full total drives the label and the limit handler.
					maxCount += slots[i].getCount();					
					slots[i].refreshCount();
				}
				for (int i = 0, count = slots.length; i < count; i++) {
					// Continuing the example, a total of 5 passes true to every slot, fills the
					// label with 5 and 5, and calls onLimitReached. A total of 4 passes false and
					// skips the handler.
					slots[i].updateState(homeState, queue, maxCount >= 5);
				}
				countLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.countFormat, maxCount, 5));
				queue.refreshView();
				if (maxCount >= 5) {
					game.getScreenManager().getTrainingHandler().onLimitReached(this);
				}
			}
		}
	}

	public void refresh(TroopQueuePanel queue) {
		// When inactive, only the passed queue's view is refreshed. When active, onLoad runs and
		// reads the stored queue field, not the argument.
		if (!active) {
			if (queue != null) {
				queue.refreshView();
			}
		} else {
			onLoad();
		}
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setQueue(TroopQueuePanel queue) {
		this.queue = queue;
	}

	public TroopQueuePanel getQueue() {
		return queue;
	}

	public void resetSelection() {
		selectedCount = 0;
	}
	
	public void decrementSelected() {
		selectedCount--;
		// Clamped so repeated decrements stop at 0; incrementSelected likewise stops at 5.
		if (selectedCount < 0) {
			selectedCount = 0;
		}
	}
	
	public void incrementSelected() {
		selectedCount++;
		if (selectedCount > 5) {
			selectedCount = 5;
		}
	}
	
	public int getSelectedCount() {
		return selectedCount;
	}
	
	@Override
	public void open() {
		// Counts and slot states are rebuilt before the fade starts and before input is enabled.
		onLoad();
		fadeIn();
		enableInput();
	}

	@Override
	public void reset() {
		super.reset();
	}

	/** The clan member's request this dialog donates to. */
	private com.zenvonia.clashofclans.army.ui.ChatMessageItem request;
	public com.zenvonia.clashofclans.army.ui.ChatMessageItem getItem() { return request; }
	public void setItem(com.zenvonia.clashofclans.army.ui.ChatMessageItem item) { request = item; }
}
