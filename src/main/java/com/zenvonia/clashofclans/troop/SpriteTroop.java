/*
 * Base for troops drawn as a single sprite animator that follows a worker AI. attach stores the
 * AI, makes the animator and registers this view as the AI's listener. Each frame, a(delta)
 * advances the clocks, then derives facing, state and frame from the AI and places the sprite on
 * the grid. Most listener callbacks are empty, and a level change always loads level 0.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.world.attack.AttackTarget;
import com.zenvonia.clashofclans.world.attack.HitInfo;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.game.entity.ai.WorkerAi;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.actors.SpriteAnimator;

public abstract class SpriteTroop extends TroopBase2 implements
    Updatable, BuildingListener {
  /**
   * The AI whose movement and tile position drive every frame; attach must set it before a(delta),
   * onAttach or onDetach run.
   */
  private WorkerAi     world;

  private SpriteAnimator spriteAnimator;

  public void attach(WorkerAi myWorld) {
    world = myWorld;
    world.setOwner(this);
    // world is assigned before onAttach, which registers this view with it.
    initAnimator();
    onAttach();
  }

  public void initAnimator() {
    spriteAnimator = new SpriteAnimator();
    // The same object serves as animator and sprite, so base-class code using animator, such as
    // update's D call or the health bar, acts on this sprite.
    this.animator = this.sprite = spriteAnimator;
  }

  @Override
  public void a(float delta) {
    super.a(delta);
    // Facing is set first because updateAnimation picks its sequence by facing and subclass
    // placeOnGrid versions offset by it.
    updateFacing(world);
    updateAnimation(world);
    placeOnGrid(world);
  }

  @Override
  public void advance(float delta) {
    a(delta);
  }

  @Override
  public void step(float delta) {
    a(delta);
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

    // Standing triggers startAttack, so a still troop moves to ATTACK on the next frame.
    if (state == TroopState.STAND) {
      startAttack();
    }

    return state;
  }

  @Override
  public void updateAnimation(Placeable world) {

    TroopState state = resolveState(world);

    if (animations == null) {
      return;
    }
    FrameAnimation anim = animations.getSequence(facing, state);

    /* Attack frames are only shown while the troop is actually attacking */
    if (state != TroopState.ATTACK) {
      if (anim != null) {
        k frame = (k) anim.getKeyFrame(animTime);
        spriteAnimator.setFrame(frame);

        if (animTime >
            (anim.getFrameDuration() * anim.getFrameCount())) {
          animTime = 0.0f;
        }
      }

    } else if (anim != null && attacking) {
      k frame = (k) anim.getKeyFrame(animTime);
      spriteAnimator.setFrame(frame);
      // Past the sequence's total length, the clock restarts and attacking clears, ending the
      // attack; walk and stand sequences only loop the clock.
      if (animTime >
          (anim.getFrameDuration() * anim.getFrameCount())) {
        animTime = 0.0f;
        attacking = false;
      }
    }
  }

  public void drawSprite(p sprite, float xOff, float yOff, float spriteWidth, float spriteHeight) {
    spriteAnimator.setSprite(sprite, xOff, yOff, spriteWidth, spriteHeight);
  }

  @Override
  public void e(h batch, float parentAlpha) {
    spriteAnimator.draw(batch, parentAlpha, i(), j());
  }

  @Override
  public void onTargetAcquired(AttackTarget target) {

  }

  @Override
  public void onTargetLost(AttackTarget target) {

  }

  @Override
  public void drawAttack(AttackTarget target, HitInfo hit) {

  }

  @Override
  public void drawHit(AttackTarget target, HitInfo hit) {

  }

  @Override
  public void onChanged(ResourceStorage storage) {

  }

  @Override
  public void onSpent(ResourceStorage storage) {

  }

  @Override
  public void onEmpty(ResourceStorage storage) {

  }

  @Override
  public void onLevelChanged(BuildingLevel blevel) {
    // The level argument is ignored; level 0 is always loaded.
    loadAnimation(0);

  }

  @Override
  public void onSceneEvent(Building building) {

  }

  @Override
  public void onAttach() {
    world.addListener(this);

  }

  @Override
  public void onDetach() {
    // Called from the base update after its reset, this unregisters the view from the AI.
    world.removeListener(this);

  }

  @Override
  public void registerListener(Building myBuilding) {
    super.village
        .getScreenManager()
        .getPendingActors()
        .add(this);
  }

  @Override
  public void update() {
    super.update();
  }
}
