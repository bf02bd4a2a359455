/*
 * Shows up to 40 member rows inside a ScrollArea, under a framed header. Forty ClanWarPanel rows
 * are made once and stacked 44 units apart in a shared content group. fillRows binds the first
 * rows to a member list, lifts them when there are too few to fill the 325-unit view, and passes
 * a(false) to the rest. resetMembers calls q(0) and s(0) on the scroll area before filling, while
 * updateMembers only refills.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.army.layout.FrameInsets;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.protocol.TroopEntry;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.ui.widget.ScrollArea;

import java.util.List;

public class MemberListView extends ActorGroup {
	private ScrollArea scrollPane;
	private ActorGroup content;
	private int rowCount;
	
	private ClanWarPanel[] rows;
	private ClickableWidget header;
	
	private ClashGame screen;
	private AssetCache resources;
	
	public MemberListView(ClashGame screen, AssetCache resources) {
		this.screen = screen;
		this.resources = resources;
		// createAll must run before addAll, which passes header and scrollPane to b.
		createAll();
		addAll();
	}
	
	public void createAll() {
		createRows();
		createHeader();
	}
	
	public void addAll() {
		b(header);
		b(scrollPane);
	}
	
	public void createHeader() {
		header = new ClickableWidget(resources.region265, FrameInsets.listFrame[0], FrameInsets.listFrame[1],
				FrameInsets.listFrame[2], FrameInsets.listFrame[3]);
		header.c(754f, 345f);
		header.a(23f, 55f);
	}
	
	public void createRows() {
		rows = new ClanWarPanel[40];
		content = new ActorGroup();
		for(int i = 0, len = rows.length; i < len; i++) {
			rows[i] = new ClanWarPanel(this, screen, resources);
			rows[i].a(0f, i * 44f);
			rows[i].c(300f, 44f);
		}
		// These are three passes instead of one, so the back layer of all 40 rows is attached
		// before any middle layer, and every middle layer before any front layer.
		for(int i = 0, len = rows.length; i < len; i++) {
			rows[i].attachBackLayer(content);
		}
		for(int i = 0, len = rows.length; i < len; i++) {
			rows[i].attachMiddleLayer(content);
		}
		for(int i = 0, len = rows.length; i < len; i++) {
			rows[i].attachFrontLayer(content);
		}
		// 1760 (11 * 160) is only a starting value, since fillRows passes the height that matches
		// the member count.
		content.c(760f, 11 * 160f);
		
		scrollPane = new ScrollArea(content);
		scrollPane.a(28f, 65f, 760f, 325f);
	}
	
	public void createPlaceholder() {
		
	}
	
	public void resetMembers(List<TroopEntry> members) {
		scrollPane.q(0);
		scrollPane.s(0);
		fillRows(members);
	}
	
	public void updateMembers(List<TroopEntry> newMembers) {
		fillRows(newMembers);
	}
	
	public void fillRows(List<TroopEntry> members) {
		int count = 40;
		int size = 0;
		if(members != null) {
			size = members.size();
		}
		// A list longer than 40 is cut to 40. A null list counts as empty, so count stays 0 and
		// members.get is never reached.
		if(40 >= size) {
			count = size;
		}
		
		float height = count * 44f;
		// Five members give a height of 220, so the rows are lifted by 105 and sit at 105 to 281.
		// Eight or more members (352 and up) fill the view and get no lift.
		if(height < 325f) {
			positionRows(count, 325f - height);
		} else {
			positionRows(count, 0f);
		}
		
		content.c(760f, height);
		scrollPane.A();
		
		// the first entry goes to the topmost row
		for(int i = 0; i < count; i++) {
			TroopEntry member = members.get(i);
			// A null entry leaves its row as the previous fill left it.
			if(member != null) {
				rows[count - i - 1].a(true);
				// Member i lands in rows[count - i - 1]; with count 5, member 0 goes to rows[4],
				// the row with the highest y.
				rows[count - i - 1].setData(member.getLevel(), member.getName(), member.getTrophies(), member.getDonated(), member.getReceived(), member.getId(), member.getRoleId());
			}
		}
		
		for(int i = count, len = rows.length; i < len; i++) {
			rows[i].a(false);
		}
	}
	
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getRowCount() {
		return rowCount;
	}
	
	public void positionRows(int rowCount, float y) {
		for(int i = 0; i < rowCount; i++) {
			// rowCount here is the parameter, not the field.
			rows[i].f(i * 44f + y);
		}
	}

	public void dispose() {
		d();
	}

	/** Shown as it stands: the rows are laid out when members arrive. */
	public void onShow() { }
	public void release() { dispose(); }
}
