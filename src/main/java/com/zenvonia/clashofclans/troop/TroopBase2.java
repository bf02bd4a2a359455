/*
 * Shared base for troop and hero views. It holds session data, facing, animation clocks and attack
 * flags, and supplies the per-frame steps subclasses call in turn: updateFacing from the
 * movement's compass direction, resolveState from movement and attack flags, updateAnimation, and
 * placeOnGrid from tile coordinates. initialize must run before animations load, since setVillage
 * fills assets. Many methods at the end are other names that forward to these steps, and act
 * guards against its own re-entry through updateActive.
 */
package com.zenvonia.clashofclans.troop;

import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.object.Scene;
import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.defense.AnimatedSprite;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.battle.animation.DirectionalAnimation;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.level.BuildingLevelListener;
import com.zenvonia.clashofclans.world.movement.CompassDirection;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.engine.actors.Animator;

public abstract class TroopBase2 extends AnimatedSprite implements Updatable, AttackListener,
    StorageListener, BuildingLevelListener {

  /* Environment specific session data */
  protected ClashGame       village;
  /**
   * Filled by setVillage from the game's village view; loadAnimation reads it, so it is null until
   * initialize runs.
   */
  protected AssetCache         assets;
  protected Village     terrain;
  protected BuildingType        troopType;

  /* Orientation and facing data */
  protected Direction           facing;

  /* Animation related data */
  protected Animator              animator;
  protected DirectionalAnimation   animations; /* Current animations for walking/attacking */
  protected float                  animTime      = 0f; /* Time spent on current animation */
  protected boolean                attacking     = false; /* Whether the troop is attacking */
  protected MovementLayer          layer         = MovementLayer.GROUND;
  /**
   * When set, resolveState tracks the attack through attackQueued instead of attacking.
   */
  protected boolean                dualAttack    = false;
  protected boolean                attackQueued  = false;
  protected boolean                needsReset    = true;

  public TroopBase2() {
    super();
    role = c_2.ROLE_ACTOR;
  }

  /**
   * The village must be set before anything calls loadAnimation, and the call ends by passing
   * n.disabled, the same value setActive(false) passes.
   */
  public void initialize(ClashGame village, Village level, p sprites[][]) {
    needsReset = true;
    setVillage(village);
    setTerrain(level);
    placeAtSprite(sprites);
    a(n.disabled);
  }

  public void placeAtSprite(p[][] sprite) {
    // Only the first sprite is read; a null array or a null first entry skips the c call.
    if (sprite != null &&
        sprite[0][0] != null) {
      c(sprite[0][0].r(), sprite[0][0].s());
    }

  }

  @Override
  public void a(float delta) {
    // Every clock advances by the same delta, so the names used by different views stay in step.
    animTime += delta;
    frameTime += delta; stateTime += delta; attackTimer += delta;
  }

  public void updateFacing(Placeable world) {
    Movement m = world.getMovement();

      CompassDirection dir = m.getDirection();

      // Eight compass directions fold onto six facings: N and NW both give RIGHT_TOP, and S and SE
      // both give LEFT_BOTTOM; any other value leaves facing as it was.
      switch(dir) {
      case E:
        facing = Direction.RIGHT_BOTTOM;
        break;
      case NE:
        facing = Direction.RIGHT_SIDE;
        break;
      case N:
        facing = Direction.RIGHT_TOP;
        break;
      case NW:
        facing = Direction.RIGHT_TOP;
        break;
      case W:
        facing = Direction.LEFT_TOP;
        break;
      case SW:
        facing = Direction.LEFT_SIDE;
        break;
      case S:
        facing = Direction.LEFT_BOTTOM;
        break;
      case SE:
        facing = Direction.LEFT_BOTTOM;
        break;
      default:
        break;
      }
    }

  public void updateAnimation(Placeable world) {
    /* Stub - should be overriden */
  }

  public void placeOnGrid(Placeable world) {
      float tx = world.getTileX();
      float ty = world.getTileY();

      float x = IsoMath.tileToScreenX(tx, ty);
      float y = IsoMath.tileToScreenY(tx, ty);
      a(x, y);
  }

  public TroopState resolveState(Placeable world) {
    Movement m = world.getMovement();

    TroopState state;

    // Dual attackers keep their attack alive through attackQueued; moving clears both flags, so a
    // walk always cancels a queued attack.
    if (dualAttack) {
      if (m.isMoving()) {
        state = TroopState.WALK;
        attacking = false;
        attackQueued = false;
      } else {

        if (attackQueued) {
          state = TroopState.ATTACK;
        } else {
          state = TroopState.STAND;
          attackQueued = false;
        }
      }
    } else {
      // Unlike the sprite subclasses, standing here does not start an attack; only startAttack
      // sets the flags that yield ATTACK.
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
    }

    return state;
  }

  public void pulse() {
    com.badlogic.gdx.f.a.a.n pulseOutAction = com.badlogic.gdx.f.a.a.a_2.b(1.1f, 1.1f);
    com.badlogic.gdx.f.a.a.n pulseInAction = com.badlogic.gdx.f.a.a.a_2.c(1.0f, 1.0f, 0.08f);
    animator.e(com.badlogic.gdx.f.a.a.a_2.a(pulseOutAction,
        pulseInAction));
  }

  public void setTerrain(Village map) {
    terrain = map;
  }

  public void setLayer(MovementLayer myLayer) {
    layer = myLayer;
  }

  public MovementLayer getLayer() {
    return layer;
  }

  public boolean isSky(MovementLayer layer) {
    return layer == MovementLayer.SKY;
  }

  public boolean isGround(MovementLayer layer) {
    return layer == MovementLayer.GROUND;
  }

  public void setVillage(ClashGame myVillage) {
    village = myVillage;
    // village and game name the same object, and assets comes from its village view.
    game = myVillage;
    assets = village.getVillageView();
  }

  @Override
  public void update() {
    super.update();

    // After the superclass update, the view is reset: clocks and attack flags go to zero and
    // needsReset is raised, then onDetach lets subclasses unregister from their model.
    animTime = 0.0f;
    frameTime = stateTime = attackTimer = 0f;
    attacking = false;
    attackQueued = false;
    needsReset = true;
    if (animator != null) {
      animator.D();
    }
    onDetach();

  }

  public void loadAnimation(int lvl) {
    animations = assets.getLevelData(troopType, lvl);
    // Both sequence fields point at the same level data, so an attack reads what walking reads.
    attackAnimations = animations;
  }

  public void onAttach() {
  }

  public void onDetach() {

  }

  public void startAttack() {
    animTime = 0f;
    frameTime = stateTime = attackTimer = 0f;
    // Zeroing every clock makes the attack sequence start at its first frame; attackQueued is only
    // raised for dual attackers.
    attacking = attackPending = true;
    if (dualAttack) {
      attackQueued = true;
    }
  }

  @Override
  public float getDepth() {
    return j();
  }

  // ---- the names the troop and hero views give the shared state and steps
  protected c_2 role;
  protected ClashGame game;
  protected DirectionalAnimation attackAnimations;
  protected Animator sprite, bodySprite;
  /** The model the view follows, under each view's name. */
  protected Target animState, heroAi, model, body;
  /** The view's kind and the skin of its art. */
  protected Enum<?> skinType, actorType, unitId, skinId;
  protected BuildingType unitType;
  protected SkinType skin, skinFrames, unitFrames, palette, portrait;
  /** The animation clock under each view's name; a(delta) moves them all on. */
  protected float frameTime, stateTime, attackTimer;
  /** The hit flash: on for flashTimer seconds after a hit. */
  protected boolean flashing, wasFlashing, pendingPlacement, flipX;
  /**
   * Starts at -1; startHitFlash sets it to 3 seconds.
   */
  protected float flashTimer = -1f;

  public void init(ClashGame game, Village level, p[][] sprites) { initialize(game, level, sprites); }
  public void setType(BuildingType type) { troopType = type; }
  public BuildingType getType() { return troopType; }
  public void setFlipped2(boolean flipped) { flipX = flipped; }
  /**
   * These state names all forward to resolveState, so a subclass override changes every one.
   */
  public TroopState getState(Placeable world) { return resolveState(world); }
  public TroopState stateOf(Placeable world) { return resolveState(world); }
  public TroopState stateFor(Placeable world) { return resolveState(world); }
  /**
   * refreshAnimation is the hub: updateAnimationFrame, updateAttackFrame and animate all reach
   * updateAnimation through it.
   */
  public void refreshAnimation(Placeable world) { updateAnimation(world); }
  public void updateAnimationFrame(Placeable world) { refreshAnimation(world); }
  public TroopState updateState(Placeable world) { return resolveState(world); }
  public TroopState getAction(Placeable world) { return resolveState(world); }
  public void updatePosition(Placeable world) { placeOnGrid(world); }
  public void applyRegion(BuildingLevel level) { applyLevel(level); }
  /**
   * This reads the level's number, so a null level is not accepted here, unlike
   * SpriteTroop.onLevelChanged.
   */
  public void applyLevel(BuildingLevel level) { loadAnimation(level.getLevel()); }
  public void applyLevel(int level) { loadAnimation(level); }
  public void advance(float delta) { a(delta); }
  public void step(float delta) { a(delta); }
  private boolean acting;

  /** A frame runs the view's update, which follows its unit and moves the clocks on (act within). */
  @Override
  public void act(float delta) {
    // The first call sets acting and goes through updateActive, which calls act again; that nested
    // call sees the flag and runs the superclass act, so the loop ends after one pass.
    if (acting) { super.act(delta); return; }
    acting = true;
    // finally clears the flag even if updating throws, so the next frame is not stuck on the
    // superclass path.
    try { updateActive(delta); } finally { acting = false; }
  }

  public void updateActive(float delta) { act(delta); }
  /**
   * Idle and waiting updates take the same route as an active one.
   */
  public void updateIdle(float delta) { updateActive(delta); }
  public void updateWaiting(float delta) { updateActive(delta); }
  public void drawOverlay(h batch, float alpha) { }
  public void registerListener(Building building) { }
  public void onSceneEvent(Building building) { }
  public void onSceneEnter(Building building) { registerListener(building); }
  /**
   * onSpawn, onDeployed and onSceneEnter all end in registerListener.
   */
  public void onSpawn(Building building) { onDeployed(building); }
  public void onDeployed(Building building) { registerListener(building); }
  public void updateAttackFrame(Placeable world) { refreshAnimation(world); }

  // ---- the hero views' steps
  protected boolean hasActivated, attackPending;
  /** Where a spell falls. */
  protected Placeable spellTarget;
  /** The sequences and the facing, as the pirate reads them. */
  protected DirectionalAnimation animation;
  protected Direction direction;
  protected static final float GLOW_SCALE = 1.1f, GLOW_ROTATION = 0f, GLOW_FADE = 0f;

  public float getGlowScale() { return GLOW_SCALE; }
  public float getGlowRotation() { return GLOW_ROTATION; }
  public float getGlowFade() { return GLOW_FADE; }
  public void setPositionAt(float x, float y) { setPosition(x, y); }
  public float getScreenX() { return getX(); }
  public float getScreenY() { return getY(); }
  public void updateHealthBar(ResourceStorage storage) {
    // The amount is cast to float before dividing, so the division is done in float: 30 of 120
    // gives 0.25.
    if (animator != null) animator.setHealth((float) storage.getAmount() / storage.getCapacity(), !flipX);
  }
  public void updateStorage(ResourceStorage storage) { updateHealthBar(storage); }
  public void startHitFlash() { flashing = true; flashTimer = 3.0f; }
  /**
   * These three names each just start the hit flash.
   */
  public void refreshLayout() { startHitFlash(); }
  public void refreshDisplay() { startHitFlash(); }
  public void clearCurrentShake() { startHitFlash(); }
  /** Dust where the attack's target stands. */
  public void spawnPlacementEffect(Object attack) {
    // The argument must be a CombatEvent, since it is cast without a check; beginAttack and
    // startAttack(Object) both pass theirs here.
    StorageDefinition t = ((CombatEvent) attack).getTarget();
    // Dust appears only for a non-null target whose type is a building, lifted on screen by that
    // building's top offset.
    if (t != null && t.getType().isBuilding()) {
      EffectManager.getInstance().emitDust(IsoMath.toScreenX(t.getX(), t.getY()),
          IsoMath.toScreenY(t.getX(), t.getY()) + assets.getBuildingTopOffset(t.getType()), 1.1f, 0.92f, 1.4f);
    }
  }
  public void beginAttack(AttackEvent attack) { spawnPlacementEffect(attack); }
  /**
   * This overload only spawns dust; the no-argument startAttack is the one that resets clocks and
   * flags, and endAttack, finishAttack, clearTarget and updateFrame call that one.
   */
  public void startAttack(Object attack) { spawnPlacementEffect(attack); }
  public void endAttack() { startAttack(); }
  public void finishAttack() { startAttack(); }
  public void clearTarget() { startAttack(); }
  public void updateFrame() { startAttack(); }
  /**
   * Despite its name, applyFacing places the view on the grid; syncPosition and
   * onSceneEvent(BuildingLevel) go the same way.
   */
  public void applyFacing(Placeable world) { updatePosition(world); }
  public void animate(Placeable world) { refreshAnimation(world); }
  public void syncFacing(Placeable world) { updateFacing(world); }
  public void syncPosition(Placeable world) { applyFacing(world); }
  public void advanceAnimation(float delta) { updateActive(delta); }
  public void advanceIdle(float delta) { updateIdle(delta); }
  /**
   * Both Scene forms forward the scene's building to their Building overloads.
   */
  public void onBeginFrame(Scene scene) { onSceneEvent(scene.getBuilding()); }
  public void registerListener(Scene scene) { registerListener(scene.getBuilding()); }
  public void onSceneEvent(BuildingLevel level) { applyFacing(level.getPlaceable()); }
  public void spawnHighQualityFx() { }
  public void drawWithAlpha(h batch, float alpha) { draw(batch, alpha); }
  public void updateEffects() { }
  public void onModelChanged() { onAttach(); }
  /** An active view takes taps. */
  public void setActive(boolean active) { a(active ? n.enabled : n.disabled); }
}
