package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.IntroBanner;
import com.zenvonia.clashofclans.army.ui.TwinImageWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.layers.ObjectPool;
import com.zenvonia.clashofclans.layers.ServerAddLayer;
import com.zenvonia.clashofclans.layers.CloudLayer;
import com.zenvonia.clashofclans.layers.DualPassSpriteLayer;
import com.zenvonia.clashofclans.layers.EffectLayer;
import com.zenvonia.clashofclans.layers.HighlightRenderer;
import com.zenvonia.clashofclans.layers.OverlayList;
import com.zenvonia.clashofclans.layers.ParticleLayer;
import com.zenvonia.clashofclans.layers.RenderList;
import com.zenvonia.clashofclans.layers.SmokeLayer;
import com.zenvonia.clashofclans.layers.TrailLayer;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.scene.actor.WallActor;
import com.zenvonia.clashofclans.view.effect.TimedEffect;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;

import java.util.ArrayList;
import java.util.List;

/**
 * The village world: the ground and what stands on it, seen through a camera the player drags.
 * It shows the home village, a visited one or a battle, and runs the effects put on it.
 */
public class ActorSkin extends OverlayLayer {
  /** Set while building flashes are off; read by the army camps. */
  public static boolean flashDisabled;
  /** Whether a finished battle shows its result on the village. */
  public static boolean resultEnabled = true;
  public boolean toggled;
  public b_2 toggledActor;
  public b_2 defaultActor;
  private final ActorGroup world = new ActorGroup();
  private final ActorGroup effects = new ActorGroup();
  // The world's layers: under the views their ground, over them their fronts, fences and bars, then the trails, smoke and clouds.
  private final RenderList bases;
  private final DualPassSpriteLayer passes;
  private final EffectLayer lit;
  private final ParticleLayer particles;
  private final OverlayList overlays;
  private final TrailLayer trails;
  private final SmokeLayer smoke;
  private final CloudLayer clouds;
  private final HighlightRenderer flag;
  /** Holds the layers' own sprites (so the stage lists them); the layers act and draw them, this draws the views' ground. */
  private final ActorGroup layers = new WorldLayers();
  private class WorldLayers extends ActorGroup {
    @Override public void a(float delta) { }
    @Override public void a(h batch, float parentAlpha) { bases.draw(batch); passes.drawBack(batch); }
  }
  private ServerAddLayer added;
  private com.zenvonia.clashofclans.layers.WorkerSpawnLayer workers;
  private com.zenvonia.clashofclans.layers.UnitOverlay units;
  private final List<com.zenvonia.clashofclans.model.building.StorageDefinition> shownUnits = new ArrayList<com.zenvonia.clashofclans.model.building.StorageDefinition>();
  private final List<BuildingView> addedViews = new ArrayList<BuildingView>();
  private int shownRevision;
  private final List<TimedEffect> timed = new ArrayList<TimedEffect>();
  private final ag camera = new ag();
  private final ag touch = new ag();
  private final IntroBanner guideBanner;
  private final IntroBanner introBanner;
  private TransitionPhase phase = TransitionPhase.NORMAL;
  private Battle battle;
  private BattleListener battleListener;
  private BuildingAddType adding;
  private int touchPointer = -1;
  private boolean ready, active = true, editing, controls = true, replay, showingResult;

  public ActorSkin(ClashGame game, AssetCache assets, float width, float height, boolean keepAspectRatio, h batch) {
    super(game, assets, width, height, keepAspectRatio, batch);
    // The ground covers the village's diamond of tiles, around the middle tile; the view starts there.
    ImageActor ground = new ImageActor(AssetCache.groundBase);
    ground.c(Village.SIZE * 2 * 23.6525f, Village.SIZE * 2 * 16.734f);
    ground.a(IsoMath.tileToScreenX(-Village.TILE_OFFSET, -Village.TILE_OFFSET), IsoMath.tileToScreenY(Village.TILE_OFFSET, -Village.TILE_OFFSET));
    world.addActor(ground);
    world.addActor(layers);
    world.addActor(effects);
    com.zenvonia.clashofclans.layers.MotionLayer motions = new com.zenvonia.clashofclans.layers.MotionLayer();
    world.addActor(motions);
    super.addActor(world);
    com.zenvonia.clashofclans.layers.EffectManager manager = com.zenvonia.clashofclans.layers.EffectManager.getInstance();
    manager.bind(game, this, assets);
    manager.setViewport(motions);
    manager.setRenderer(new com.zenvonia.clashofclans.layers.SkyRoleRegistry(new ObjectPool(), game, this));
    manager.setGroundLayer(new com.zenvonia.clashofclans.layers.ObjectList(new ObjectPool(), game, this));
    bases = new RenderList(new ObjectPool(), game, this);
    passes = new DualPassSpriteLayer(new ObjectPool(), game, this);
    lit = new EffectLayer(new ObjectPool(), game, this);
    particles = new ParticleLayer(new ObjectPool(), game, this);
    overlays = new OverlayList(new ObjectPool(), game, this);
    trails = new TrailLayer(new ObjectPool(), game, this);
    smoke = new SmokeLayer(new ObjectPool(), game, this);
    clouds = new CloudLayer(new ObjectPool(), game, this);
    flag = new HighlightRenderer(new ObjectPool(), game, this);
    layers.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
    for (com.zenvonia.clashofclans.army.ui.SpriteAnimation[][] side : trails.getRows()) for (com.zenvonia.clashofclans.army.ui.SpriteAnimation[] row : side) for (com.zenvonia.clashofclans.army.ui.SpriteAnimation trail : row) layers.addActor(trail);
    for (com.zenvonia.ui.widgets.SpriteActor puff : smoke.getPuffs()) layers.addActor(puff);
    for (com.zenvonia.ui.widgets.SpriteActor[] sprites : clouds.getSprites()) for (com.zenvonia.ui.widgets.SpriteActor cloud : sprites) layers.addActor(cloud);
    resetView();
    guideBanner = new IntroBanner(assets);
    introBanner = new IntroBanner(assets);
  }

  /** Shows a village: each object on its grid gets its view, through the layer of added objects. */
  @Override
  public void setVillage(Village village) {
    super.setVillage(village);
    if (added == null) added = new ServerAddLayer(new ObjectPool(), game, this);
    if (workers == null) workers = new com.zenvonia.clashofclans.layers.WorkerSpawnLayer(new ObjectPool(), game, this);
    // a unit's view handed on by the overlay stands in the world until its unit is done
    if (units == null) units = new com.zenvonia.clashofclans.layers.UnitOverlay(new ObjectPool() {
      @Override public void free(Object view) { addActor((b_2) view); game.getScreens().getWorldLayer().add(view); }
    }, game, this);
    for (int i = 0; i < addedViews.size(); i++) addedViews.get(i).remove();
    // the troops, heroes and spells of a battle shown before leave with it
    for (Object view : game.getScreens().getWorldLayer().getViews().toArray()) game.getScreens().getWorldLayer().remove(view);
    added.clear();
    addedViews.clear();
    overlays.clear();
    for (int i = effects.getChildren().b - 1; i >= 0; i--) if (effects.getChildren().a(i) instanceof TwinImageWidget) effects.getChildren().a(i).remove();
    lit.clear();
    particles.clear();
    passes.clear();
    syncViews();
  }

  /** Objects the village took in or let go since it was last seen get or lose their views. */
  private void syncViews() {
    if (village == null) return;
    shownRevision = village.getRevision();
    for (int i = addedViews.size() - 1; i >= 0; i--) {
      BuildingView view = addedViews.get(i);
      if (!village.getBuildings().contains(view.getBuilding())) {
        view.remove();
        added.remove(view);
        overlays.removeItem(view);
        addedViews.remove(i);
      }
    }
    for (Building building : village.getBuildings()) {
      if (building.getView() != null && addedViews.contains(building.getView())) continue;
      added.onAdd(building);
      // the player's clan flag (a white one with no clan) over the castle
      if (building.getType() == BuildingType.ClanCastle && isHome()) flag.drawAt(null, building.getX(), building.getY());
      if (building.getView() instanceof BuildingView) { addedViews.add((BuildingView) building.getView()); overlays.addItem((BuildingView) building.getView()); }
    }
  }

  /** The village's walking units (builders, villagers) get their views as they come and lose them as they go. */
  private void syncUnits() {
    for (int i = shownUnits.size() - 1; i >= 0; i--) {
      com.zenvonia.clashofclans.model.building.StorageDefinition unit = shownUnits.get(i);
      if (village == null || !village.getUnits().contains(unit)) {
        if (unit.getOwner() instanceof b_2) ((b_2) unit.getOwner()).remove();
        unit.setOwner(null);
        shownUnits.remove(i);
      }
    }
    if (village == null) return;
    for (Object unit : village.getUnits()) {
      if (!(unit instanceof com.zenvonia.clashofclans.model.building.StorageDefinition) || shownUnits.contains(unit)) continue;
      workers.spawnWorkers(village, (com.zenvonia.clashofclans.model.building.StorageDefinition) unit);
      shownUnits.add((com.zenvonia.clashofclans.model.building.StorageDefinition) unit);
    }
  }

  /** Makes the view of a unit come into the village (a troop, a hero), active or not for the village shown. */
  public void showUnit(com.zenvonia.clashofclans.model.building.StorageDefinition unit) { units.updateUnit(village, unit); }

  /** What is put on the village stands in the world, under the camera. */
  @Override
  public void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) { world.addActor(actor); }

  /** The visit screen's refresh: the village the game shows now (the visited one, loaded from its data) stands in the world. */
  public void setVillage(VillageData data) { setVillage(game.getHomeVillage().getCurrentVillage()); }

  /** Shows a battle (or its replay) on the village. */
  public void bindBattle(Battle battle, boolean replay) {
    this.battle = battle;
    this.replay = replay;
    showingResult = false;
    phase = TransitionPhase.ENTER;
  }

  public void showBuildingInfo(BattleListener listener, BuildingType type, float x, float y) {
    battleListener = listener;
    camera.a(x - getWidth() / 2f, y - getHeight() / 2f);
    flag.drawAt(listener, x, y);
  }

  public void update(float delta) {
    if (!active) return;
    if (village != null && village.getRevision() != shownRevision) syncViews();
    syncUnits();
    flushRemovals();
    a(delta);
    trails.update(delta);
    smoke.update(delta);
    clouds.update(delta);
    bases.clear();
    for (int i = 0; i < addedViews.size(); i++) bases.addItem(addedViews.get(i));
    for (int i = timed.size() - 1; i >= 0; i--) {
      TimedEffect effect = timed.get(i);
      effect.act(delta);
      if (effect.getTriggered()) timed.remove(i);
    }
    if (phase == TransitionPhase.ENTER) phase = TransitionPhase.NORMAL;
    world.a(-camera.g, -camera.h);
    dirty = false;
  }

  /** The world, then its layers over it. */
  @Override
  public void a() {
    super.a();
    if (!world.isVisible()) return;
    lit.draw(j());
    particles.draw(j());
    passes.drawFront(j());
    overlays.draw(j());
    trails.draw(j(), 1f);
    smoke.draw(j(), 1f);
    clouds.draw(j(), 1f);
  }

  public void addEffect(TimedEffect effect) { timed.add(effect); }
  public void add(TwinImageWidget widget) { effects.addActor(widget); }
  public void applyToggled(b_2 actor) { if (actor != null) actor.a(true); if (defaultActor != null) defaultActor.a(false); }
  public void applyDefault(b_2 actor) { if (actor != null) actor.a(true); if (toggledActor != null) toggledActor.a(false); }

  /**
   * Touches pan the camera, or move the building being added, or the selected one, when they start
   * on it; a touch that moves no longer counts as a tap.
   */
  public void onTouchDown(int x, int y, int pointer) {
    if (!isInputEnabled() || touchPointer >= 0) return;
    touchPointer = pointer;
    touch.a(x, y);
    down.a(x, y);
    BuildingView hit = isHome() ? viewAt(x, y) : null;
    dragged = hit != null && (hit == addingView || hit == selected && !(hit.getBuilding() instanceof com.zenvonia.clashofclans.game.entity.obstacle.Obstacle)) ? hit : null;
    if (dragged != null) grab.a(dragged.getX(), dragged.getY());
  }

  public void onTouchDragged(int x, int y, int pointer) {
    if (pointer != touchPointer) return;
    if (dragged != null) {
      float px = grab.g + x - down.g, py = grab.h - (y - down.h);
      if (dragged == addingView) {
        Building building = addingView.getBuilding();
        building.moveTo(IsoMath.toTileX(building, px, py), IsoMath.toTileY(building, px, py));
        addingView.updatePosition();
        showAdding();
      } else dragged.setPosition(px, py);
    } else camera.a(camera.g - (x - touch.g), camera.h + (y - touch.h));
    touch.a(x, y);
  }

  /** A tap selects; a placed building let go after a move is moved there when it fits, else goes back. */
  public void onTouchUp(int x, int y, int pointer) {
    if (pointer != touchPointer) return;
    touchPointer = -1;
    if (isHome() && Math.abs(x - down.g) < TAP_SLOP && Math.abs(y - down.h) < TAP_SLOP) {
      BuildingView view = viewAt(x, y);
      if (addingView == null || view != addingView) select(view);
    } else if (dragged != null && dragged != addingView) {
      Building building = dragged.getBuilding();
      game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.placeBuilding(village, building.getId(),
          IsoMath.toTileX(building, dragged.getX(), dragged.getY()), IsoMath.toTileY(building, dragged.getX(), dragged.getY())));
    }
    if (dragged != null && dragged != addingView) dragged.updatePosition();
    dragged = null;
    // a tap on a unit that takes taps (a hero fighting): its feedback
    ag at = a(new ag(x, y));
    b_2 unit = Math.abs(x - down.g) < TAP_SLOP && Math.abs(y - down.h) < TAP_SLOP ? b(at.g, at.h, true) : null;
    if (unit instanceof com.zenvonia.clashofclans.troop.TroopBase2) units.handleHeroTap(((com.zenvonia.clashofclans.troop.TroopBase2) unit).getType(),
        IsoMath.screenToTileX(at.g + camera.g, at.h + camera.h), IsoMath.screenToTileY(at.g + camera.g, at.h + camera.h));
  }

  private static final float TAP_SLOP = 10f;
  private final ag down = new ag(), grab = new ag();
  private BuildingView dragged;
  private BuildingView addingView;

  /** Only the player's own village, out of battle, takes their hands. */
  private boolean isHome() { return battle == null && village != null && village == game.getData().getVillage(); }

  /** The building view under the screen point, or null. */
  private BuildingView viewAt(int x, int y) {
    ag at = a(new ag(x, y));
    b_2 hit = b(at.g, at.h, true);
    while (hit != null && !(hit instanceof BuildingView)) hit = hit.getParent();
    return (BuildingView) hit;
  }

  /** A building tapped: it alone is selected and the HUD shows what can be done with it; null clears the selection. */
  public void select(BuildingView view) {
    if (selected instanceof BuildingView && selected != view) ((BuildingView) selected).setSelected(false);
    selected = view;
    editing = false;
    if (view != null) view.setSelected(true);
    game.getScreenHub().getHomeHud().showActions(view);
  }

  /** A shop item chosen: its building stands on the first free tiles round the middle of the view, to be moved and confirmed. */
  public void startAdding(BuildingAddType type) {
    BuildingType kind = com.zenvonia.clashofclans.ui.popup.ShopCatalog.typeOf(type);
    if (kind == null || village == null) return;
    if (addingView != null) game.getScreenHub().getHomeHud().cancelAdd(addingView);
    Building last = selected instanceof BuildingView ? ((BuildingView) selected).getBuilding() : null;
    select(null);
    adding = type;
    Building template = com.zenvonia.clashofclans.model.building.impl.BuildingFactory.create(kind);
    template.setVillage(village);
    // A view made for the shop holds a building of its own, which is the one put down.
    addingView = com.zenvonia.clashofclans.enummap.ViewFactory.create(template, this, com.zenvonia.clashofclans.battle.AddAction.ADD_SHOP, game);
    Building building = addingView.getBuilding();
    if (building.getVillage() == null) building.setVillage(village);
    int cx = IsoMath.toTileX(building, camera.g + getWidth() / 2f, camera.h + getHeight() / 2f);
    int cy = IsoMath.toTileY(building, camera.g + getWidth() / 2f, camera.h + getHeight() / 2f);
    boolean placed = false;
    // A piece added after one of its kind (a wall, a trap) goes next to it, carrying the row on.
    for (int[] d : new int[][] { { 1, 0 }, { 0, 1 }, { -1, 0 }, { 0, -1 } })
      if (!placed && last != null && last.getType() == kind && village.canPlace(building, last.getFootprint().getX() + d[0], last.getFootprint().getY() + d[1])) {
        building.moveTo(last.getFootprint().getX() + d[0], last.getFootprint().getY() + d[1]);
        placed = true;
      }
    for (int r = 0; r < Village.SIZE && !placed; r++)
      for (int dx = -r; dx <= r && !placed; dx++)
        for (int dy = -r; dy <= r && !placed; dy++)
          if ((Math.abs(dx) == r || Math.abs(dy) == r) && village.canPlace(building, cx + dx, cy + dy)) { building.moveTo(cx + dx, cy + dy); placed = true; }
    addingView.updatePosition();
    world.addActor(addingView);
    selected = addingView;
    game.getScreenHub().getHud().setAddingActor(addingView);
    game.getScreenHub().getHud().b(true);
    showAdding();
  }

  /** The building being added, and its OK and cancel buttons over it. */
  public BuildingView getAddingView() { return addingView; }
  private void showAdding() {
    B = addingView.getX();
    D = addingView.getY();
    game.getScreenHub().getHud().showAddButtons(addingView, B - camera.g + addingView.getWidth() / 2f, D - camera.h + addingView.getHeight());
  }

  public void handleTouchDown(int x, int y, int pointer) { onTouchDown(x, y, pointer); }
  public void handleTouchDragged(int x, int y, int pointer) { onTouchDragged(x, y, pointer); }
  public void handleTouchUp(int x, int y, int pointer) { onTouchUp(x, y, pointer); }

  public void clearInput() { touchPointer = -1; }
  public boolean isIdle() { return touchPointer < 0 && phase == TransitionPhase.NORMAL; }
  public boolean isInputEnabled() { return active && ready; }
  public void setReady(boolean ready) { this.ready = ready; }
  public boolean isReady() { return ready; }
  public void setActive(boolean active) { this.active = active; }
  public void setEditing(boolean editing) { this.editing = editing; }
  public void showControls() { controls = true; }
  public void hideControls() { controls = false; }
  public void markDirty() { dirty = true; }
  public void refreshResources() { dirty = true; }
  public void resetView() {
    camera.a(IsoMath.tileToScreenX(0, 0) - getWidth() / 2f, IsoMath.tileToScreenY(0, 0) - getHeight() / 2f);
    phase = TransitionPhase.NORMAL;
  }
  public ag getCamera() { return camera; }
  public TransitionPhase getPhase() { return phase; }
  public IntroBanner getGuideBanner() { return guideBanner; }
  public IntroBanner getIntroBanner() { return introBanner; }
  public boolean hasUndeployed(TroopQueue troops) { return battle != null && troops != null && troops.size() > 0; }
  public void showResult() { showingResult = resultEnabled; phase = TransitionPhase.EXIT; }
  public void hide() { world.a(false); }
  public void dismiss() { world.a(true); battle = null; phase = TransitionPhase.NORMAL; }
  public void release() { timed.clear(); e(); }

  // The world's own short-named members, as the home HUD calls them.
  /** Where the building being added stands, as its OK puts it down. */
  public float B, D;
  private b_2 selected;
  private final List<WallActor> walls = new ArrayList<WallActor>();

  /** Whether drags and releases reach the village. */
  public boolean B() { return isInputEnabled(); }
  public boolean A() { return selected != null; }
  public void b(int x, int y, int pointer) { onTouchDown(x, y, pointer); }
  public void c(int x, int y, int pointer) { onTouchDragged(x, y, pointer); }
  public void d(int x, int y, int pointer) { onTouchUp(x, y, pointer); }
  public void i(b_2 actor) { actor.remove(); if (actor == selected) selected = null; if (actor == addingView) { addingView = null; adding = null; } }
  public void selectActor(b_2 actor) { selected = actor; }
  /** Walls are also kept in their own set, for rows of walls. */
  public void addWall(WallActor wall) { walls.add(wall); }
  public b_2 O() { return selected; }
  public void K() { adding = null; editing = false; }
  public void X() { resetView(); phase = TransitionPhase.ENTER; }
  public void aj() { dirty = true; }

  // The effect manager's ground sprites.
  public void add(com.zenvonia.clashofclans.sky.SkyRole sprite) { effects.addActor(sprite); }

  // The home HUD's forms: edit mode, a building's view put in or taken out of edit, selection, a new building's view.
  public void b(boolean editing) { setEditing(editing); }
  public void a(b_2 actor, boolean selected) { if (selected) selectActor(actor); else if (this.selected == actor) this.selected = null; }
  public void setActorMode(com.zenvonia.clashofclans.scene.actor.BuildingActor actor, boolean dragging, com.zenvonia.clashofclans.event.EditMode mode) {
    if (actor instanceof com.zenvonia.clashofclans.defense.BuildingView) {
      com.zenvonia.clashofclans.defense.BuildingView view = (com.zenvonia.clashofclans.defense.BuildingView) actor;
      com.zenvonia.engine.actors.SceneEvent event = new com.zenvonia.engine.actors.SceneEvent();
      if (mode == com.zenvonia.clashofclans.event.EditMode.EDIT) view.onEnter(null, event); else view.onExit(null, event);
    }
    actor.d(dragging);
  }
  public void addBuilding(BuildingType type, com.zenvonia.clashofclans.model.entity.Building building, com.zenvonia.clashofclans.scene.actor.BuildingActor actor) {
    building.setView(actor);
    world.addActor(actor);
    if (actor instanceof BuildingView && !addedViews.contains(actor)) { addedViews.add((BuildingView) actor); added.add((BuildingView) actor); overlays.addItem((BuildingView) actor); }
    if (actor == addingView) { addingView = null; adding = null; }
  }

  // The battle screen's names for the map's forms.
  public boolean isTouchEnabled() { return isInputEnabled(); }
  public void touchDownMap(int x, int y, int pointer) { onTouchDown(x, y, pointer); }
  public void touchDraggedMap(int x, int y, int pointer) { onTouchDragged(x, y, pointer); }
  public void touchUpMap(int x, int y, int pointer) { onTouchUp(x, y, pointer); }
  public void resetMap() { resetView(); }
  /** A next search may start once no move between villages is going on. */
  public boolean isSearchReady() { return getPhase() == TransitionPhase.NORMAL; }
  public void onReturnHome() { dismiss(); }
  public void showTarget(BattleListener listener, BuildingType type, float x, float y) { showBuildingInfo(listener, type, x, y); }

  // Views taken off the world: queued by the views themselves, removed at the next update.
  private final com.badlogic.gdx.utils.a_2<Object> removals = new com.badlogic.gdx.utils.a_2<Object>();
  public com.badlogic.gdx.utils.a_2<Object> getRemovalQueue() { return removals; }
  private void flushRemovals() {
    for (int i = 0; i < removals.b; i++) if (removals.a(i) instanceof b_2) ((b_2) removals.a(i)).remove();
    removals.clear();
  }
  // The obstacle views' names for the selection: the view the overlay is attached to.
  public void attachTo(b_2 view) { selectActor(view); }
  public b_2 getOwner() { return O(); }
  public com.badlogic.gdx.utils.a_2<Object> getRemovedObjects() { return removals; }
}
