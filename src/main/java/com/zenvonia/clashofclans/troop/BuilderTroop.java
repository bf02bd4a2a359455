/*
 * Renders a builder as a sprite troop that follows a builder AI. setup attaches the AI, loads
 * session data and level-0 animations, sets the sprite and an animator offset; after that, each
 * inherited a(delta) updates facing, state, frame and grid position. Its state rule turns standing
 * into an immediate attack, so an idle builder loops the attack sequence, and its non-attack
 * frames are timed by the AI's movement speed.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.scene.FrameAnimation;

public class BuilderTroop extends SpriteTroop {

  public BuilderTroop() {
    // loadAnimation looks up level data by troopType, so this must be set before any animation is
    // loaded.
    this.troopType = BuildingType.Builder;
    this.actorType = d.Builder;
    this.skinType = AssetCache.getSkinType(actorType);
  }

  /**
   * Order matters: attach creates the animator that drawSprite uses, and initialize sets the
   * assets that configureShadow needs to load animations.
   */
  public void setup(ClashGame village, Village map, BuilderAi builder, p figure, p fullSprites[][]) {
    attach(builder);
    initialize(village, map, fullSprites);
    drawSprite(figure, -17.5f, -12f, 35f, 24f);
    configureShadow(fullSprites);
  }

  public void configureShadow(p[][] fullSprites) {
    // Null is accepted because the inherited onLevelChanged ignores its argument and always loads
    // level 0.
    onLevelChanged((BuildingLevel) null);
    animator.j(-17f, -12f);
  }

  @Override
  public void updateAnimation(Placeable w) {
    TroopState state = resolveState(w);

    if (animations == null) {
      return;
    }
    FrameAnimation anim = animations.getSequence(facing, state);

    /* Attack frames are only shown while the troop is actually attacking */
    if (state != TroopState.ATTACK) {
      if (anim != null) {
        // Frame time scales inversely with speed: at speed 13 each frame lasts 26/13 = 2 seconds,
        // and at 52 it lasts 0.5.
        anim.setFrameDuration((26f / w.getMovement().getSpeed()));
        k frame = (k) anim.getKeyFrame(animTime);
        animator.setFrame(frame);

        if (animTime >
            (anim.getFrameDuration() * anim.getFrameCount())) {
          animTime = 0.0f;
        }
      }
    } else if (anim != null && attacking) {
      k frame = (k) anim.getKeyFrame(animTime);
      animator.setFrame(frame);

      float totalTime = (anim.getFrameDuration() * anim.getFrameCount());
      // Once the attack sequence has run past its total length, the first frame is shown, the
      // clock restarts and attacking clears, so the next call resolves to STAND.
      if (animTime > totalTime) {
        k idle = (k) anim.getKeyFrame(0f);
        animator.setFrame(idle);
      }

      if (animTime > totalTime) {
        animTime = 0.0f;
        attacking = false;
      }
    }
  }

  @Override
  public void placeOnGrid(Placeable world) {
      float tx = world.getTileX();
      float ty = world.getTileY();

      float x = IsoMath.tileToScreenX(tx, ty);
      float y = IsoMath.tileToScreenY(tx, ty);

      // Left-facing directions take -28; every other facing, including one not yet set, takes -17.
      if (facing == Direction.LEFT_TOP ||
          facing == Direction.LEFT_SIDE ||
          facing == Direction.LEFT_BOTTOM) {
        animator.p(-28f);
      } else {
        animator.p(-17f);
      }

      a(x, y);
  }

  @Override
  public TroopState resolveState(Placeable world) {
    Movement m = world.getMovement();

    TroopState state;
    if (m.isMoving()) {
      state = TroopState.WALK;
      attacking = false;
    } else {
      if (attacking) {
        state = TroopState.ATTACK;
      } else {
        state = TroopState.STAND;
      }
    }

    // Standing starts an attack at once, so the following frame resolves to ATTACK while the AI
    // stays still.
    if (state == TroopState.STAND) {
      startAttack();
    }

    return state;
  }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, BuilderAi ai, p figure, p[][] frames) { setup(game, village, ai, figure, frames); }
}
