/*
 * Base view for trap-like buildings that keeps a group of overlay image actors beside the building
 * sprite. The constructor fills that group with four ImageActors and fills frontFrames with
 * regions; drawFrontFrames then lays four mirrored copies of one texture around a corner point
 * derived from the tile footprint. Entering and leaving the scene play short scale sequences on
 * the group, selection changes its four-value b() setting only in ADD_STATUS, and update() returns
 * the group to its rest values. showTargetEffect and its typed overloads spawn particles over a
 * hit building, limited by the owner's cooldown.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.event.TargetEvent;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.SceneLayer;

public abstract class TroopVisual extends BuildingView implements Updatable {
    /**
     * The group of overlay actors; drawFrontFrames looks up children 0–3 by index through
     * effects.y().
     */
    protected com.zenvonia.engine.ui.UiGroup effects;
    /**
     * There is one region per mirrored copy, because each index receives a different flag pair
     * through a(bool, bool).
     */
    protected p[] frontFrames = new p[4];
    protected p[] backFrames = new p[4];

    public TroopVisual(int mode) {
        initFrames();
        initEffects(mode);
    }

    public void initFrames() {
        if (frontFrames != null) {
            for (int index = 0; index < frontFrames.length; index++) {
                frontFrames[index] = new p();
            }
        }
    }

    public void initEffects(int mode) {
        effects = new com.zenvonia.clashofclans.army.ui.ClippedScrollGroup();
        // There are exactly four children, which match the four front frames at indexes 0–3.
        for (int index = 0; index < 4; index++) {
            ImageActor op = new ImageActor();
            effects.b(op);
        }
    }

    public void updateEffects(float delta) {
        effects.a(delta);
        if (effects.c().b <= 0) {
            effects.b(false);
        }
    }

    /**
     * The target's i()/j() values are added to the group's own values only for the
     * effects.a(batch, parentAlpha) call, and the saved nx, ny are passed back afterwards so the
     * group's values stay relative between frames; nothing happens when either object is null or
     * h() is false.
     */
    public void drawEffects(b_2 target, h batch, float parentAlpha) {
        if (target != null && effects != null) {
            float nx = effects.i();
            float ny = effects.j();
            float tx = target.i();
            float ty = target.j();
            if (h()) {
                effects.a(tx + nx, ty + ny);
                effects.a(batch, parentAlpha);
                effects.a(nx, ny);
            }
        }
    }

    /**
     * After 0.075, scaleBig goes to 1.13 and then scaleNormal back to 1.0, each over 0.075 s.
     */
    public i createShowAnimation() {
        float sw = 1.0F;
        float sh = 1.0F;
        float duration = 0.075F;
        n scaleBig = a_2.c(sw + 0.13F, sh + 0.13F, duration);
        n scaleNormal = a_2.c(sw, sh, duration);
        i showAnim = a_2.b(a_2.c(0.075F), a_2.a(scaleBig, scaleNormal));
        showAnim.a();
        return showAnim;
    }

    @Override
    public void onEnter(SceneLayer parent, SceneEvent event) {
        super.onEnter(parent, event);
        // Enter and exit both call effects.b(true) before starting their sequence.
        effects.b(true);
        playShowAnimation();
    }

    @Override
    public void onExit(SceneLayer parent, SceneEvent event) {
        super.onExit(parent, event);
        effects.b(true);
        playHideAnimation();
    }

    /**
     * The sequence starts from f(1, 1) and the 1,1,1,0 setting and attaches a freshly built show
     * sequence after d().
     */
    public void playShowAnimation() {
        if (effects != null) {
            effects.d();
            effects.a(true);
            effects.f(1.0F, 1.0F);
            effects.b(1.0F, 1.0F, 1.0F, 0.0F);
            i show = createShowAnimation();
            effects.a(show);
        }
    }

    public void playHideAnimation() {
        if (effects != null) {
            effects.d();
            effects.b(1.0F, 1.0F, 1.0F, 1.0F);
            effects.f(1.0F, 1.0F);
            i action = createHideAnimation();
            effects.a(action);
        }
    }

    /**
     * Only in ADD_STATUS does selection touch the group, passing 1,1,1,1 on select and 1,1,1,0 in
     * onDeselected; otherwise the group is left as it is.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        if (status == BuildingStatus.ADD_STATUS) {
            effects.b(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    public void onDeselected() {
        if (status == BuildingStatus.ADD_STATUS) {
            effects.b(1.0F, 1.0F, 1.0F, 0.0F);
        }
    }

    /**
     * After 0.15, the scale goes to 1.13, then 1.0, then 0.8, each over 0.075 s, so it ends below
     * the rest scale; resetEffects later passes f(1, 1) again.
     */
    public i createHideAnimation() {
        float sw = 1.0F;
        float sh = 1.0F;
        float duration = 0.075F;
        n scaleSmall = a_2.c(sw * 0.8F, sh * 0.8F, duration);
        n scaleBig = a_2.c(sw + 0.13F, sh + 0.13F, duration);
        n scaleNormal = a_2.c(sw, sh, duration);
        i hideAnim = a_2.b(a_2.b(0.15F), a_2.a(scaleBig, scaleNormal, scaleSmall));
        hideAnim.a();
        return hideAnim;
    }

    /**
     * The corner is (subX × 23.6525, subY × 16.734), e.g. 2, 2 gives (47.305, 33.468). Copy 0 sits
     * at (offX − pw·scale, offY), copy 1 at (offX − pw·scale, offY − ph·scale), copy 2 at (offX,
     * offY) and copy 3 at (offX, offY − ph·scale), so the four form a 2 × 2 block meeting at that
     * corner; with pw 100 and scale 0.149, the left copies start 14.9 left of offX.
     */
    public void drawFrontFrames(p texture, int subX, int subY, float scale) {
        if (frontFrames != null) {
            float offX = subX * 23.6525F;
            float offY = subY * 16.734F;
            for (int id = 0; id < 4; id++) {
                frontFrames[id].a(texture);
                int pw = frontFrames[id].r();
                int ph = frontFrames[id].s();
                b_2 arrow = (b_2) effects.y().a(id);
                // Children that are not ImageActors are skipped, and their quadrant is left
                // unchanged.
                if (arrow instanceof ImageActor) {
                    ImageActor arrowActor = (ImageActor) arrow;
                    arrowActor.f(scale, scale);
                    arrowActor.b(frontFrames[id]);
                    arrowActor.c(pw, ph);
                    arrowActor.g(pw, ph);
                    if (id == 0) {
                        arrowActor.a(offX - pw * scale, offY);
                    } else if (id == 1) {
                        // The flag pairs are none for index 0, (false, true) for 1, (true, false)
                        // for 2 and (true, true) for 3, which matches each copy's side of the
                        // corner.
                        frontFrames[id].a(false, true);
                        arrowActor.a(offX - pw * scale, offY - ph * scale);
                    } else if (id == 2) {
                        frontFrames[id].a(true, false);
                        arrowActor.a(offX, offY);
                    } else {
                        frontFrames[id].a(true, true);
                        arrowActor.a(offX, offY - ph * scale);
                    }
                }
            }
            // Afterwards the group gets e(offX, offY) and the 1,1,1,0 setting that onDeselected
            // also uses.
            effects.e(offX, offY);
            effects.b(1.0F, 1.0F, 1.0F, 0.0F);
        }
    }

    /**
     * This uses the same layout as drawFrontFrames, but with backFrames and effect children 4–7;
     * initEffects adds only four children and initFrames fills only frontFrames, so those children
     * and regions must exist before this is called.
     */
    public void drawBackFrames(p texture, int subX, int subY, float scale) {
        if (backFrames != null) {
            float offX = subX * 23.6525F;
            float offY = subY * 16.734F;
            for (int id = 0; id < 4; id++) {
                backFrames[id].a(texture);
                int pw = backFrames[id].r();
                int ph = backFrames[id].s();
                b_2 arrow = (b_2) effects.y().a(id + 4);
                if (arrow instanceof ImageActor) {
                    ImageActor arrowActor = (ImageActor) arrow;
                    arrowActor.f(scale, scale);
                    arrowActor.b(backFrames[id]);
                    arrowActor.c(pw, ph);
                    arrowActor.g(pw, ph);
                    if (id == 0) {
                        arrowActor.a(offX - pw * scale, offY);
                    } else if (id == 1) {
                        backFrames[id].a(false, true);
                        arrowActor.a(offX - pw * scale, offY - ph * scale);
                    } else if (id == 2) {
                        backFrames[id].a(true, false);
                        arrowActor.a(offX, offY);
                    } else {
                        backFrames[id].a(true, true);
                        arrowActor.a(offX, offY - ph * scale);
                    }
                }
            }
            effects.e(offX, offY);
            effects.b(1.0F, 1.0F, 1.0F, 0.0F);
        }
    }

    /**
     * The hit building's owner is cast to TimedOwner, and its cooldown gates the effect: a hit
     * while the cooldown is not ready spawns nothing, and a ready hit restarts it even at low
     * quality, where no particles are added. Types without a position spawn at (0, 0) with height
     * 0; otherwise the height is the building height plus 10, e.g. 30 gives 40.
     */
    public void showTargetEffect(TargetEvent event) {
        StorageDefinition building = event.getBuilding();
        if (building != null) {
            TimedOwner owner = (TimedOwner) building.getOwner();
            if (owner != null) {
                Cooldown cooldown = owner.getCooldown();
                if (cooldown.isReady()) {
                    cooldown.restart();
                    BuildingType type = event.getType();
                    float x = 0.0F;
                    float y = 0.0F;
                    float targetHeight = 0.0F;
                    if (type.hasPosition()) {
                        Placeable obj = (Placeable) building;
                        x = obj.getX();
                        y = obj.getY();
                        targetHeight = assets.getBuildingHeight(type) + 10.0F;
                    }

                    if (game.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
                        EffectManager.getInstance().addParticles(1, x, y, targetHeight, 2, -2.0F, 2.0F, 0.0F, 70.0F,
                                0.3F, 0.5F, 0.2F, 0.4F, 0.3F, 0.0F, 0.5F);
                    }
                }
            }
        }
    }

    /**
     * After the parent's update, the group is reset to d(), 1,1,1,0 and f(1, 1).
     */
    @Override
    public void update() {
        super.update();
        resetEffects();
    }

    public void resetEffects() {
        if (effects != null) {
            effects.d();
            effects.b(1.0F, 1.0F, 1.0F, 0.0F);
            effects.f(1.0F, 1.0F);
        }
    }

    /** A tower's shot is a target event (world.attack.AttackHit). */
    public void showTargetEffect(com.zenvonia.clashofclans.game.combat.Shot shot) {
        showTargetEffect((TargetEvent) shot);
    }

    /** A cannon's shot landing (world.attack.AttackHit, a target event). */
    public void onShotHit(com.zenvonia.clashofclans.game.combat.AttackEvent shot) {
        showTargetEffect((TargetEvent) shot);
    }

    /** An air defense's missile landing (world.attack.AttackHit, a target event). */
    public void applyShot(com.zenvonia.clashofclans.model.combat.ShotInfo shot) {
        showTargetEffect((TargetEvent) shot);
    }
}
