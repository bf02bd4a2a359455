// Stand-in for the game engine (libgdx-style): an actor of the scene graph; it keeps its state, runs its actions, draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.a_2;
import java.util.ArrayList;

/**
 * Holds an actor's state and runs its actions much like libgdx's Actor, with each short-named
 * method forwarding to a named one, though it differs from the engine where noted below.
 */
public class Actor {
    float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    final Color color = new Color(1, 1, 1, 1);
    boolean visible = true;
    Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    String name;
    int value;
    /** Order among actors of equal depth (u()), for callers that sort. */
    public int o_3;
    final ArrayList<j> listeners = new ArrayList<>();
    final com.badlogic.gdx.utils.Array<Action> actions = new com.badlogic.gdx.utils.Array<>();

    /** act: runs the actions. */
    public void a(float delta) {
        for (int i = 0; i < actions.b; i++) {
            Action action = actions.a(i);
            // A finished action is removed only if it still sits at index i, whereas libgdx also
            // looks it up by identity when the list shifted during act, so here a moved finished
            // action stays in the list.
            if (action.act(delta) && i < actions.b && actions.a(i) == action) {
                actions.removeIndex(i--);
                action.setActor(null);
            }
        }
    }

    public void act(float delta) {
        a(delta);
    }

    /** The update pass of a per-frame loop; a plain actor has nothing to update. */
    public void b(float delta) {
    }

    /** The act pass of a per-frame loop. */
    public void c(float delta) {
        a(delta);
    }

    /** The layout pass of a per-frame loop; a plain actor lays nothing out. */
    public void d(float delta) {
    }

    /** draw: nothing is drawn. */
    public void a(h batch, float parentAlpha) {
    }

    public void b(h batch, float parentAlpha) {
    }

    public void c(h batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    public void e(h batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    public void f(h batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    public void draw(h batch, float parentAlpha) {
        a(batch, parentAlpha);
    }

    /** hit: this actor if (x, y) in its own coordinates lies on it and it takes touches. */
    public b_2 b(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        // Only an actor that is also a b_2 can be hit here, while libgdx's Actor.hit returns any
        // touchable actor within its bounds.
        if (!(this instanceof b_2)) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? (b_2) this : null;
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    public void addListener(j listener) {
        // Listeners are matched with equals, null is accepted and nothing is returned, unlike
        // libgdx, which throws on null, matches by identity and returns whether it added.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void a(j listener) {
        addListener(listener);
    }

    public void removeListener(j listener) {
        listeners.remove(listener);
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void a(Action action) {
        addAction(action);
    }

    public void c(Action action) {
        addAction(action);
    }

    public void d(Action action) {
        addAction(action);
    }

    public void clearActions() {
        for (int i = 0; i < actions.b; i++) actions.a(i).setActor(null);
        actions.clear();
    }

    public com.badlogic.gdx.utils.Array<Action> getActions() {
        return actions;
    }

    public a_2<Action> c() {
        return actions;
    }

    public void d() {
        clearActions();
    }

    public Group getParent() {
        return parent;
    }

    public Group f() {
        return parent;
    }

    public void setParent(Group parent) {
        this.parent = parent;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public float getX() {
        return x;
    }

    public float i() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float j() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float k() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float l() {
        return height;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void e(float x) {
        setX(x);
    }

    public void setY(float y) {
        this.y = y;
    }

    public void f(float y) {
        setY(y);
    }

    /** Depth for sorting: actors further up the screen sort first. */
    public float u() {
        return y;
    }

    public void setPosition(float x, float y) {
        // Unlike libgdx, changing position, size or rotation calls no positionChanged, sizeChanged
        // or rotationChanged hook, so subclasses cannot react to these changes.
        this.x = x;
        this.y = y;
    }

    public void a(float x, float y) {
        setPosition(x, y);
    }

    public void moveBy(float x, float y) {
        this.x += x;
        this.y += y;
    }

    public void b(float x, float y) {
        moveBy(x, y);
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void g(float width) {
        setWidth(width);
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void h(float height) {
        setHeight(height);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void c(float width, float height) {
        setSize(width, height);
    }

    public void g(float width, float height) {
        setSize(width, height);
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void a(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void e(float originX, float originY) {
        setOrigin(originX, originY);
    }

    public float getOriginX() {
        return originX;
    }

    public float n() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public float o() {
        return originY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void f(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    public void m(float scale) {
        setScale(scale);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public float getRotation() {
        return rotation;
    }

    public void n(float degrees) {
        setRotation(degrees);
    }

    public void rotateBy(float degrees) {
        rotation += degrees;
    }

    public void o(float degrees) {
        rotateBy(degrees);
    }

    public Color getColor() {
        return color;
    }

    public Color s() {
        return color;
    }

    public void setColor(com.badlogic.gdx.graphics.b_2 color) {
        this.color.a(color);
    }

    public void a(com.badlogic.gdx.graphics.b_2 color) {
        setColor(color);
    }

    public void setColor(float r, float g, float b, float a) {
        color.a(r, g, b, a);
    }

    public void b(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void a(boolean visible) {
        setVisible(visible);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public boolean h() {
        return visible;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public void setTouchable(n touchable) {
        setTouchable(Touchable.values()[touchable.ordinal()]);
    }

    public void a(Touchable touchable) {
        setTouchable(touchable);
    }

    public void a(n touchable) {
        setTouchable(touchable);
    }

    public String getName() {
        return name;
    }

    public String t() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void a(String name) {
        setName(name);
    }

    /** The value a counting action (f.a.a.h) sets; widgets that show a count override both. */
    public void a(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
