// Stand-in for the game engine (libgdx-style): Group, an actor holding child actors in order.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.an;

public class Group extends com.badlogic.gdx.f.a.g {
    final an<b_2> children = new an<>(b_2.class);
    /** children, under the name subclasses read them by. */
    protected final an<b_2> r_4 = children;
    /** transform: children are drawn in the group's own space. */
    public boolean u;
    /** Draw switches a subclass checks before drawing each child. */
    public boolean q_3 = true, p_3 = true;
    /** cullingArea */
    public com.badlogic.gdx.math.af s_4;

    public void a(float delta) {
        super.a(delta);
        b_2[] actors = children.d();
        for (int i = 0, count = children.b; i < count; i++) actors[i].act(delta);
        children.e();
    }

    public void a(h batch, float parentAlpha) {
        b_2[] actors = children.d();
        for (int i = 0, count = children.b; i < count; i++)
            if (actors[i].isVisible()) actors[i].a(batch, parentAlpha * s().s);
        children.e();
    }

    /** drawChildren */
    public void c(h batch, float parentAlpha) {
        g(batch, parentAlpha);
    }

    /** drawChildren, as subclasses override it. */
    protected void g(h batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    /** isTransform */
    public boolean e_() {
        return u;
    }

    /** computeTransform: the group's position, rotation and scale. */
    public float[] v() {
        return new float[] {getX(), getY(), getRotation(), getScaleX(), getScaleY()};
    }

    /** applyTransform: nothing is drawn. */
    public void a(h batch, float[] transform) {
    }

    /** resetTransform: nothing is drawn. */
    public void a(h batch) {
    }

    public b_2 b(float x, float y, boolean touchable) {
        if (touchable && ((Actor) this).touchable == Touchable.disabled) return null;
        for (int i = children.b - 1; i >= 0; i--) {
            b_2 child = children.a(i);
            if (!child.isVisible()) continue;
            b_2 hit = child.b(x - child.getX(), y - child.getY(), touchable);
            if (hit != null) return hit;
        }
        return super.b(x, y, touchable);
    }

    public void addActor(Actor actor) {
        b_2 child = (b_2) actor;
        if (child.getParent() != null) child.getParent().removeActor(child);
        children.add(child);
        child.setParent(this);
        child.setStage(getStage());
    }

    /** addActor, as the game's widgets call it: a child they did not make is left out. */
    public void b(Actor actor) {
        if (actor != null) addActor(actor);
    }

    public boolean removeActor(Actor actor) {
        if (!children.removeValue((b_2) actor, true)) return false;
        actor.setParent(null);
        actor.setStage(null);
        return true;
    }

    public boolean c(Actor actor) {
        return removeActor(actor);
    }

    public void clearChildren() {
        for (int i = 0; i < children.b; i++) {
            children.a(i).setParent(null);
            children.a(i).setStage(null);
        }
        children.clear();
    }

    public void setStage(Stage stage) {
        super.setStage(stage);
        for (int i = 0; i < children.b; i++) children.a(i).setStage(stage);
    }

    /** children */
    public an<b_2> y() {
        return children;
    }

    public an<b_2> getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return children.b > 0;
    }

    public b_2 b(String name) {
        return findActor(name);
    }

    public b_2 findActor(String name) {
        for (int i = 0; i < children.b; i++)
            if (name.equals(children.a(i).getName())) return children.a(i);
        for (int i = 0; i < children.b; i++)
            if (children.a(i) instanceof Group) {
                b_2 found = ((Group) children.a(i)).findActor(name);
                if (found != null) return found;
            }
        return null;
    }

    public void x() {
        clearChildren();
    }

    /** setTransform */
    public void g(boolean transform) {
        u = transform;
    }
    /** Told how many actions the group still runs after it acted; a plain group does nothing with it. */
    public void a_(int actionCount) {
    }
}
