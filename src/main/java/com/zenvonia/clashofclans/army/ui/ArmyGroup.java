package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.an;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.factory.LabelFactory;
import com.zenvonia.engine.ui.ItemArray;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiLabel;

/**
 * Group holding the army slots and the army bar label
 */
public class ArmyGroup extends com.zenvonia.engine.scene.ActorGroup {

	private UiLabel armyBar;
	private ap armyBarTarget = new ap();
	private ItemArray<ActionPanel> armySlots = new ItemArray<ActionPanel>(4);

	/**
	 * Creates the army bar
	 */
	public ArmyGroup() {
		// armyBar is created here but never added as a child by this class. It is drawn and
		// updated explicitly in c and a.
		createArmyBar();
	}

	public void setBackgroundSprites(ap regions) {
		armyBar.a(regions);
	}

	/**
	 * Adds a reference to the given army slot
	 */
	public void addSlot(ActionPanel slot, BuildingView armyBuilding) {
		// Each added slot is given the building before it is stored, so every slot refers to the
		// same view as applyToSlots.
		if (armySlots != null) {
			slot.setBuilding(armyBuilding);
			armySlots.a(slot);
		}
	}

	public void applyToSlots(BuildingView armyBuilding) {
		if (armySlots != null) {
			for (int i = 0; i < armySlots.b; i++) {
				armySlots.a(i).setBuilding(armyBuilding);
			}
		}
	}

	public ItemArray<ActionPanel> getArmySlots() {
		return armySlots;
	}

	/**
	 * Creates the army bar label
	 */
	public void createArmyBar() {
		armyBar = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 0, 130, 800, 0, 0.6944444f,
				0.6944444f);
		armyBar.b(1);
		// The bar starts with its last value at 0, the same value resetSlots later restores.
		armyBar.b(1, 1, 1, 0);
	}

	public UiLabel getArmyBar() {
		return armyBar;
	}

	public void showSlotsForEdit() {
		an children = y();
		// Each child receives its own index i, while the bar always receives 0.
		for (int i = 0; i < children.b; i++) {
			Actor actor = (Actor) children.a(i);
			if (actor instanceof ActionPanel) {
				actor.d();
				((ActionPanel) actor).a(i, 5);
				actor.a(Touchable.enabled);
			} else if (actor instanceof UiLabel) {
				actor.d();
				((UiLabel) actor).b(i, 4);
			}
		}
		if (armyBar != null) {
			armyBar.d();
			armyBar.b(0, 4);
		}
		a(Touchable.enabled);
		a(true);
	}

	/**
	 * Animates the slots and the army bar in for adding
	 */
	public void showSlotsForAdd() {
		// Same pass as showSlotsForEdit, but children get one argument (their index) instead of
		// index and 5.
		for (int i = 0; i < y().b; i++) {
			Actor actor = (Actor) y().a(i);
			if (actor instanceof ActionPanel) {
				actor.d();
				((ActionPanel) actor).d(i);
				actor.a(Touchable.enabled);
			} else if (actor instanceof UiLabel) {
				actor.d();
				((UiLabel) actor).c(i);
			}
		}
		if (armyBar != null) {
			armyBar.d();
			armyBar.c(0);
		}
		a(Touchable.enabled);
		a(true);
	}

	/**
	 * Animates the slots to hide them
	 */
	public void hideSlots() {
		an children = y();
		for (int i = 0; i < children.b; i++) {
			Actor actor = (Actor) children.a(i);
			if (actor instanceof ActionPanel) {
				actor.d();
				((ActionPanel) actor).e(i);
				actor.a(Touchable.disabled);
			} else if (actor instanceof UiLabel) {
				actor.d();
				((UiLabel) actor).e(i);
			}
		}
		if (armyBar != null) {
			armyBar.d();
			armyBar.e(0);
		}
		a(Touchable.disabled);
	}

	/**
	 * Checks whether every child and the army bar have faded out
	 */
	public boolean isEmpty() {
		// Returns true only when every child and the bar have c().b at or below 0. With no
		// children, only the bar decides.
		for (int i = 0; i < y().b; i++) {
			if (((Actor) y().a(i)).c().b > 0) {
				return false;
			}
		}
		if (armyBar.c().b > 0) {
			return false;
		}
		return true;
	}

	/**
	 * Draws the group and the army bar to the rendering batch
	 *
	 * @param batch the rendering batch
	 */
	@Override
	public void c(com.badlogic.gdx.graphics.g2d.h batch, float t) {
		// The bar is drawn after the children, so it appears on top of them.
		super.c(batch, t);
		armyBar.c(batch, t);
	}

	/**
	 * Updates the group and the army bar
	 */
	@Override
	public void a(float t) {
		super.a(t);
		armyBar.a(t);
	}

	/**
	 * Resets the visual effects of the slots
	 */
	public void resetSlots() {
		// Unlike refreshSlots, this also resets the bar before calling R() on every stored slot.
		armyBar.d();
		armyBar.b(1, 1, 1, 0f);
		for (int i = 0, len = armySlots.b; i < len; i++) {
			armySlots.a(i).R();
		}
	}

	/**
	 * Refreshes every army slot
	 */
	public void refreshSlots() {
		for (int i = 0, len = armySlots.b; i < len; i++) {
			armySlots.a(i).R();
		}
	}

	public ItemArray<ActionPanel> getItems() { return getArmySlots(); }
}
