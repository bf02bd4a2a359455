/*
 * Builds a clan flag picker from a title, one ClanBadgeWidget for each entry of
 * SpriteNames.clanFlagKinds laid out in rows of ten, a HeroButton tagged ButtonAction.CLAN_SELECT,
 * and a cursor image. The constructor creates every piece first and then passes them to b. While
 * building the grid, it records each flag's position in positions so that moveCursor can later put
 * the cursor at whichever flag setSelected last stored.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.EnumMap;

public class ClanSelectPanel extends ActorGroup {
	private TextLabel title;
	private ClanBadgeWidget[] cells;
	private HeroButton button;
	private ImageActor cursor;
	private Flag selected;
	private EnumMap<Flag, Vector2> positions = new EnumMap<Flag, Vector2>(Flag.class);
	private AssetCache resources;
	
	public ClanSelectPanel(AssetCache resources) {
		// Must be set before initAll, which reads it to build the cells, the button and the
		// cursor.
		this.resources = resources;
		initAll();
		// Runs after initAll because it dereferences every field that initAll fills.
		addActors();
	}
	
	public void initAll() {
		createTitle();
		createCells();
		createButton();
		createCursor();
	}

	public void createTitle() {
		title = WidgetFactory.createTextLabelWithStyle(LocalizedStrings.titleText, 
				AssetCache.secondaryFont, 0f, 364f, 800f, 50f, 1f, 1f);
		title.b(1);
		title.a(AssetCache.brown);
		title.a(Touchable.disabled);
	}

	public void createCells() {
		int col = SpriteNames.clanFlagKinds.length;
		cells = new ClanBadgeWidget[col];
		for (int i = 0; i < col; i++) {
			cells[i] = new ClanBadgeWidget(resources, SpriteNames.clanFlagKinds[i]);
			// Ten badges go in each row, spaced 64 apart. Index 13 gives x = 85 + 3*64 = 277 and y
			// = 310 - 1*64 = 246, so each later row sits at a lower y.
			float x = 85f + i % 10 * 64;
			float y = 310f - i / 10 * 64;
			cells[i].a(x, y);
			Vector2 vector = new Vector2(x, y);
			// If a kind is listed twice, only the position of its last cell is kept.
			positions.put(SpriteNames.clanFlagKinds[i], vector);
		}
	}

	public void createButton() {
		button = new HeroButton(resources.buttonRegion);
		button.setButtonAction(ButtonAction.CLAN_SELECT);
		button.a(700f, 54f);
	}

	public void createCursor() {
		cursor = new ImageActor(resources.cursorRegion);
	}

	public void addActors() {
		b(button);
		int col = SpriteNames.clanFlagKinds.length;
		for (int i = 0; i < col; i++) {
			b(cells[i]);
		}
		b(cursor);
		b(title);
	}

	public void resetButton() {
		button.d();
		button.f(1f, 1f);
	}

	public void moveCursor() {
		Vector2 vector = positions.get(selected);
		// A null selected flag, or one with no cell in the grid, makes EnumMap.get return null,
		// and the cursor is left where it was.
		if(vector != null) {
			// The cursor is placed 3 units less than the badge's stored x and y.
			cursor.a(vector.x - 3f, vector.y - 3f);
		}
	}
	
	public void setSelected(Flag flag) {
		selected = flag;
	}

	public Flag getSelected() {
		return selected;
	}
	
	public void dispose() {
		d();
	}

	public void setFlag(Flag flag) { setSelected(flag); }
	public Flag getFlag() { return getSelected(); }
	/** Puts the cursor on the selected badge and the button back to its rest state. */
	public void resetSelection() { moveCursor(); resetButton(); }
	public void onHide() { resetButton(); }
	public void beforeHide() { onHide(); }
	public void release() { dispose(); }
}
