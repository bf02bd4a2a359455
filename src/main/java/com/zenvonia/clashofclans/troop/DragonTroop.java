/*
 * Renders a flying dragon that follows a Target body and reacts to storage, attack and level
 * events. setup sets the sky layer, binds the body, hands sprite offsets to initializeFlying and
 * then loads the animation for the body's level. placeOnGrid turns the body's tiles into screen
 * coordinates with a per-facing value for dragonActor. Attack draws spawn particles from the
 * body's position shifted by facing, and emptying its storage destroys the dragon and plays its
 * death sound.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.world.attack.AttackTarget;
import com.zenvonia.clashofclans.world.attack.HitInfo;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.engine.actors.AirUnit;

public class DragonTroop extends AirUnit implements Updatable, AttackListener, StorageListener, BuildingListener {

  public DragonTroop() {
    this.troopType = BuildingType.Dragon;
    this.actorType = d.Dragon;
    this.skinType = AssetCache.getSkinType(actorType);
    setLayer(MovementLayer.SKY);
  }

  public void setup(ClashGame village, Village map, Target body, p figure,
      p sprites[][],
      p left,
      p right,
      p down) {
    setLayer(MovementLayer.SKY);
    // setBody must run before setupBodyOffset, which reads this.body for the level.
    setBody(body);

    float dragonX = -25.0f;
    float dragonY = 105.0f;

    float droppingX = -20.0f;
    float droppingY = -14.0f;

    float droppingWidth = 40.0f;
    float droppingHeight = 28;
    float droppingScale = 0.5f;
    initializeFlying(village, map, sprites,
        left, right, down,
        dragonX, dragonY,
        figure, droppingX, droppingY, droppingWidth, droppingHeight,
        droppingScale);

    setupBodyOffset();
  }

  public void setBody(Target body) {
    this.body = body;
    this.target = body;
    // The body also becomes the target, and it is told this dragon owns it before onAttach runs.
    body.setOwner(this);
    onAttach();
  }

  public void setupBodyOffset() {
    // Unlike the builder, this passes the body's level on, and onLevelChanged reads its number, so
    // the body must report a non-null level.
    onLevelChanged(this.body.getLevel());
    float dragonY = 15.0f;
    float dragonX = -65.0f;

    dragonActor.j(dragonX, dragonY);
  }

  @Override
  public void placeOnGrid(Placeable world) {
      float tx = world.getTileX();
      float ty = world.getTileY();

      float x = IsoMath.tileToScreenX(tx, ty);
      float y = IsoMath.tileToScreenY(tx, ty);

      // Each of the six facings has its own value; for any other facing, p is not called.
      if (facing == Direction.LEFT_TOP) {
        dragonActor.p(-40f);
      } else if (facing == Direction.LEFT_SIDE) {
        dragonActor.p(-43f);
      } else if (facing == Direction.LEFT_BOTTOM) {
        dragonActor.p(-51f);
      } else if (facing == Direction.RIGHT_TOP) {
        dragonActor.p(-63f);
      } else if (facing == Direction.RIGHT_SIDE) {
        dragonActor.p(-63f);
      } else if (facing == Direction.RIGHT_BOTTOM) {
        dragonActor.p(-57f);
      }
      a(x, y);
  }

  @Override
  public void onChanged(ResourceStorage storage) {
    handleChange(storage);
    refresh();
  }

  @Override
  public void onSpent(ResourceStorage storage) {
    handleSpent();
  }

  @Override
  public void onEmpty(ResourceStorage storage) {
    // Running out destroys the dragon first, then plays the dead sound from the asset cache.
    super.destroy();

    SoundPlayer.playCoin(assets.dragonDeadSound);
  }

  @Override
  public void onSceneEvent(Building building) {}

  @Override
  public void registerListener(Building myBuilding) {
    // Queues this dragon on the screen manager's pending actors; the building argument is not
    // used.
    super.village
        .getScreenManager()
        .getPendingActors()
        .add(this);
  }

  @Override
  public void onLevelChanged(BuildingLevel blevel) {
    loadAnimation(blevel.getLevel());
  }

  @Override
  public void showEffects() {
    // Effects appear only at high quality and only when a placeable is present; their size comes
    // from the base value of the building type.
    if (village.getQuality() == GraphicsQuality.HIGH_QUALITY) {
      Placeable place = getPlaceable();

      if (place != null) {
        BuildingType type = place.getBuildingType();
        float x = place.getTileX();
        float y = place.getTileY();
        float size = assets.getBaseValue(type);
        EffectManager effects = EffectManager.getInstance();
        effects.setOrigin(x, y, size);
        // The sprite spawns offset from the origin set just before, by +0.1 in x and -0.1 in y.
        effects.spawnSprite(x + 0.1f, y - 0.1f, size, 0.4f, 0.8f,
            6);
      }
    }
  }

  @Override
  public void onTargetAcquired(AttackTarget target) {
    super.lockTarget(target);
  }

  @Override
  public void onTargetLost(AttackTarget target) {
    // Losing the target restarts the attack through startAttack rather than clearing anything.
    startAttack();
  }

  @Override
  public void drawAttack(AttackTarget target, HitInfo hit) {
    float xOffset = -0.6f;
    float zOffset = -0.4f;
    // Despite its name, z holds the body's x; xOffset is added to it and zOffset to y.
    float z = body.getX();
    float y = body.getY();
    float range = 60.0f;

    // prepareAttack runs whether or not the hit has a target; only the particles and sound depend
    // on it.
    prepareAttack();
    switch(facing) {
    case LEFT_TOP:
      range = 80.0f;
      xOffset = -0.4f;
      break;
    case LEFT_SIDE:
      range = 70.0f;
      zOffset = -0.6f;
      break;
    case LEFT_BOTTOM:
      range = 55.0f;
      xOffset = -0.5f;
      zOffset = -0.5f;
      break;
    case RIGHT_TOP:
      xOffset = 0.2f;
      zOffset = 0.3f;
      range = 80.0f;
      break;
    case RIGHT_SIDE:
      range = 72.0f;
      xOffset = 0.4f;
      zOffset = 0.4f;
      break;
    case RIGHT_BOTTOM:
      range = 55.0f;
      xOffset = 0.25f;
      zOffset = 0.25f;
      break;
    // An unlisted facing keeps the default range of 60 but drops both offsets to zero.
    default:
      xOffset = 0f;
      zOffset = 0f;
    }
    // Example: facing RIGHT_SIDE with the body at (10, 20) gives a start of (10.4, 20.4) and a
    // range of 72.
    z += xOffset;
    y += zOffset;

    if (hit.getTarget() != null) {
      float angle = hit.getAngle();
      float speed = hit.getSpeed();
      // The duration arrives in milliseconds: 500 ms becomes 0.5 seconds.
      float time = ((float) hit.getDurationMs()) / 1000.0f;
      float gravity = 5.0f;
      EffectManager effects = EffectManager.getInstance();
      effects.spawnParticles(5, z, y, range, angle, speed, 0.0f, 0.1f, time, gravity);
      SoundPlayer.playCoin(assets.dragonAttackSound);
    }
  }

  @Override
  public void drawHit(AttackTarget target, HitInfo hit) {}

  @Override
  public void update() {
    super.update();

  }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p shadow, p[][] frames, p a, p b, p c) { setup(game, village, unit, shadow, frames, a, b, c); }
}
