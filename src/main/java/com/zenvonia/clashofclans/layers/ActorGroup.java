/*
 * Holds a list of child actors and forwards each per-frame pass to every child in list order:
 * update, act and layout each pass delta to a different method of the child. draw first re-sorts
 * the list with MathUtils.zOrderComparator and then draws each child with 1f, while drawWithAlpha
 * keeps the current order and passes the caller's alpha through. Children only enter through
 * addChild, which takes TroopBase2, and removeAllChildren calls onDetach on each and hands it to
 * pool before emptying the list.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.a_2;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.troop.TroopBase2;
import com.zenvonia.clashofclans.util2.MathUtils;

public class ActorGroup extends ViewBase {
	private a_2<b_2> children;

	public ActorGroup(ActorPool pool, ClashGame game, ActorSkin clazz) {
		super(pool, game, clazz);
		children = new a_2<b_2>(false, 20);
	}

	public void update(float delta) {
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			child.b(delta);
		}
	}
	
	public void act(float delta) {
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			child.c(delta);
		}
	}
	
	public void layout(float delta) {
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			child.d(delta);
		}
	}

	public void draw(h batch) {
		children.a(MathUtils.zOrderComparator);		
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			child.e(batch, 1f);
		}
	}
	
	public void drawWithAlpha(h batch, float parentAlpha) {
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			child.f(batch, parentAlpha);
		}
	}

	public void addChild(TroopBase2 child) {
		children.a(child);
	}

	public boolean removeChild(TroopBase2 child) {
		return children.c(child, true);
	}

	public void removeAllChildren() {
		for (int i = 0, count = children.b; i < count; i++) {
			b_2 child = children.a(i);
			((TroopBase2) child).onDetach();
			pool.b(child);
		}
		children.c();
	}
	
	public void reset() {
	}
}
