/*
 * Builds pooled game objects: building views, troops and heroes, sprite effects, motions, a deploy
 * panel and spell effects. Each one comes from PoolPreloader.obtainObject and is configured before
 * it is returned. Building views follow one sequence: setVillage, setGame and setBuilding, then
 * registerActor and setupSprites with a fixed positional set of AssetCache images, so the view's
 * state is in place before registerActor reads isInBattle() and getBuilding(). registerActor is
 * the one shared step, and it adds a view to ActorRegistry on the current screen only in battle
 * once its building's health amount is zero or below. Troops, heroes and effects are obtained and
 * passed to a single initialize or init call, and the later create and obtain aliases forward to
 * those methods or to the get*Service motion getters. The class keeps no fields, so shared state
 * lives in the pool, in ActorRegistry and in the objects passed in.
 */
package com.zenvonia.clashofclans.enummap;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.defense.AirBombTroop;
import com.zenvonia.clashofclans.defense.AirDefenseView;
import com.zenvonia.clashofclans.defense.ArcherTower;
import com.zenvonia.clashofclans.defense.ArmyCamp;
import com.zenvonia.clashofclans.actor.defense.BarracksView;
import com.zenvonia.clashofclans.defense.Bomb;
import com.zenvonia.clashofclans.defense.BuilderHutView;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.defense.CannonView;
import com.zenvonia.clashofclans.actor.defense.CommonBuildingView;
import com.zenvonia.clashofclans.actor.defense.DecorationView;
import com.zenvonia.clashofclans.defense.ElixirCollectorView;
import com.zenvonia.clashofclans.defense.ElixirStorageSprite;
import com.zenvonia.clashofclans.actor.defense.FactoryView;
import com.zenvonia.clashofclans.actor.defense.FlagView;
import com.zenvonia.clashofclans.defense.FogGeneratorSprite;
import com.zenvonia.clashofclans.defense.GoldMine;
import com.zenvonia.clashofclans.defense.GoldStorageView;
import com.zenvonia.clashofclans.defense.HiddenTeslaView;
import com.zenvonia.clashofclans.actor.defense.MortarView;
import com.zenvonia.clashofclans.defense.ObstacleDecoration;
import com.zenvonia.clashofclans.actor.defense.ObstacleView;
import com.zenvonia.clashofclans.actor.defense.PlainBuildingView;
import com.zenvonia.clashofclans.actor.defense.SignView;
import com.zenvonia.clashofclans.actor.defense.SmallBuildingView;
import com.zenvonia.clashofclans.defense.WizardTower;
import com.zenvonia.clashofclans.battle.effect.FireEffect;
import com.zenvonia.clashofclans.battle.effect.ShockEffect;
import com.zenvonia.clashofclans.battle.effect.SparkEffect;
import com.zenvonia.clashofclans.battle.effect.SpellCastEffect;
import com.zenvonia.clashofclans.troop.ArcherUnit;
import com.zenvonia.clashofclans.troop.ArcherUnit2;
import com.zenvonia.clashofclans.troop.AxemanUnit;
import com.zenvonia.clashofclans.troop.BalloonTroop;
import com.zenvonia.clashofclans.troop.Barbarian;
import com.zenvonia.clashofclans.troop.BuilderTroop;
import com.zenvonia.clashofclans.troop.DragonTroop;
import com.zenvonia.clashofclans.troop.FishmanTroop;
import com.zenvonia.clashofclans.troop.GiantTroop;
import com.zenvonia.clashofclans.troop.GipsyTroop;
import com.zenvonia.clashofclans.troop.GoblinTroop;
import com.zenvonia.clashofclans.troop.HealerUnit;
import com.zenvonia.clashofclans.troop.PekkaUnit;
import com.zenvonia.clashofclans.troop.PirateHero;
import com.zenvonia.clashofclans.troop.VillagerUnit;
import com.zenvonia.clashofclans.troop.WallBreakerTroop;
import com.zenvonia.clashofclans.troop.WitchHero;
import com.zenvonia.clashofclans.troop.WizardTroop;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.attack.deploy.DeployPanel;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.motion.ArcMotion;
import com.zenvonia.clashofclans.motion.ArcMotion2;
import com.zenvonia.clashofclans.motion.BounceMotion;
import com.zenvonia.clashofclans.motion.BounceMotion2;
import com.zenvonia.clashofclans.motion.ElasticTween;
import com.zenvonia.clashofclans.motion.FadeOutMotion;
import com.zenvonia.clashofclans.motion.FadeRiseMotion;
import com.zenvonia.clashofclans.motion.FadeTween;
import com.zenvonia.clashofclans.motion.FallMotion;
import com.zenvonia.clashofclans.motion.FollowMotion;
import com.zenvonia.clashofclans.motion.GravityMotion;
import com.zenvonia.clashofclans.motion.HoldMotion;
import com.zenvonia.clashofclans.motion.HomingArcMotion;
import com.zenvonia.clashofclans.motion.JitterMotion;
import com.zenvonia.clashofclans.motion.LerpMotion;
import com.zenvonia.clashofclans.motion.LinearMotion;
import com.zenvonia.clashofclans.motion.LinearMotion2;
import com.zenvonia.clashofclans.motion.ParabolicMotion;
import com.zenvonia.clashofclans.motion.PopMotion;
import com.zenvonia.clashofclans.motion.RotateToMotion;
import com.zenvonia.clashofclans.motion.ScaleBounceMotion;
import com.zenvonia.clashofclans.motion.ScatterMotion;
import com.zenvonia.clashofclans.motion.SpinMotion;
import com.zenvonia.clashofclans.motion.WiggleMotion;
import com.zenvonia.clashofclans.motion.WobbleMotion;
import com.zenvonia.clashofclans.motion.WobbleMotion2;
import com.zenvonia.clashofclans.motion.WobbleTween;
import com.zenvonia.clashofclans.effect.AnimatedSprite;
import com.zenvonia.clashofclans.sprite.ArcEffect;
import com.zenvonia.clashofclans.sprite.BurstEffect;
import com.zenvonia.clashofclans.sprite.DelayEffect;
import com.zenvonia.clashofclans.sprite.DotEffect;
import com.zenvonia.clashofclans.sprite.DriftEffect;
import com.zenvonia.clashofclans.sprite.DualFlowEffect;
import com.zenvonia.clashofclans.effect.DualImageSprite;
import com.zenvonia.clashofclans.sprite.EffectListener;
import com.zenvonia.clashofclans.sprite.EffectParams;
import com.zenvonia.clashofclans.sprite.FadeEffect;
import com.zenvonia.clashofclans.sprite.FloatUpEffect;
import com.zenvonia.clashofclans.sprite.FlowEffect;
import com.zenvonia.clashofclans.sprite.HoldEffect;
import com.zenvonia.clashofclans.effect.ImageSprite;
import com.zenvonia.clashofclans.effect.TimedFrameSprite;
import com.zenvonia.clashofclans.sprite.LineEffect;
import com.zenvonia.clashofclans.sprite.LinkEffect;
import com.zenvonia.clashofclans.sprite.OrbitEffect;
import com.zenvonia.clashofclans.effect.PlainSprite;
import com.zenvonia.clashofclans.sprite.PulseEffect;
import com.zenvonia.clashofclans.sprite.RandomFadeEffect;
import com.zenvonia.clashofclans.sprite.RingEffect;
import com.zenvonia.clashofclans.effect.RotatingSprite;
import com.zenvonia.clashofclans.sprite.ScaleEffect;
import com.zenvonia.clashofclans.effect.ScaledSprite;
import com.zenvonia.clashofclans.sprite.ShiftEffect;
import com.zenvonia.clashofclans.sprite.SkinnedEffect;
import com.zenvonia.clashofclans.sprite.SlideEffect;
import com.zenvonia.clashofclans.sprite.SpinEffect;
import com.zenvonia.clashofclans.sprite.SpiralEffect;
import com.zenvonia.clashofclans.sprite.SwarmEffect;
import com.zenvonia.clashofclans.sprite.TickListener;
import com.zenvonia.clashofclans.sprite.TimedEffect;
import com.zenvonia.clashofclans.sprite.TrailEffect;
import com.zenvonia.clashofclans.sprite.WaveEffect;
import com.zenvonia.clashofclans.sprite.BounceSprite;
import com.zenvonia.clashofclans.sprite.CollectionSprite;
import com.zenvonia.clashofclans.sprite.DotSprite;
import com.zenvonia.clashofclans.sprite.DriftSprite;
import com.zenvonia.clashofclans.sprite.DualFlowSprite;
import com.zenvonia.clashofclans.sprite.DualSprite;
import com.zenvonia.clashofclans.sprite.FadeSprite;
import com.zenvonia.clashofclans.sprite.GlintSprite;
import com.zenvonia.clashofclans.sprite.GroundPairSprite;
import com.zenvonia.clashofclans.sprite.GroundSprite;
import com.zenvonia.clashofclans.sprite.IndexedSprite;
import com.zenvonia.clashofclans.sprite.LabelSprite;
import com.zenvonia.clashofclans.sprite.LinkSprite;
import com.zenvonia.clashofclans.sprite.OrbitRingSprite;
import com.zenvonia.clashofclans.sprite.OrbitSprite;
import com.zenvonia.clashofclans.sprite.PathSprite;
import com.zenvonia.clashofclans.sprite.PooledSprite;
import com.zenvonia.clashofclans.sprite.SimpleDriftSprite;
import com.zenvonia.clashofclans.sprite.SimpleSprite;
import com.zenvonia.clashofclans.sprite.SpinSprite;
import com.zenvonia.clashofclans.sprite.SpiralSprite;
import com.zenvonia.clashofclans.sprite.StackSprite;
import com.zenvonia.clashofclans.sprite.SwarmSprite;
import com.zenvonia.clashofclans.sprite.TexturesSprite;
import com.zenvonia.clashofclans.sprite.TimedSprite;
import com.zenvonia.clashofclans.sprite.TrailSprite;
import com.zenvonia.clashofclans.motion.ArcRingMotion;
import com.zenvonia.clashofclans.motion.DriftMotion;
import com.zenvonia.clashofclans.motion.ElasticMotion;
import com.zenvonia.clashofclans.motion.FadeTweenMotion;
import com.zenvonia.clashofclans.motion.HomingMotion;
import com.zenvonia.clashofclans.motion.ParticleMotion;
import com.zenvonia.clashofclans.motion.PathMotion;
import com.zenvonia.clashofclans.motion.RotateMotion;
import com.zenvonia.clashofclans.motion.StepMotion;
import com.zenvonia.clashofclans.motion.SwayMotion;
import com.zenvonia.clashofclans.motion.WobbleTweenMotion;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.world.entity.hero.HeroState;
import com.zenvonia.clashofclans.h.x.spell.FreezeSpell;
import com.zenvonia.clashofclans.h.x.spell.HealingSpell;
import com.zenvonia.clashofclans.h.x.spell.LightningSpell;
import com.zenvonia.clashofclans.h.x.spell.RageSpell;
import com.zenvonia.clashofclans.world.entity.troop.TroopState;
import com.zenvonia.clashofclans.model.entity.Building;

/**
 * Factory class for creating and initializing game entities and effects.
 * Every object is obtained from the object pool and then set up for use.
 */
public class EntityFactory {
    
    /**
     * Creates a common building actor; mission scenes use their own animation frames.
     */
    public static CommonBuildingView createCommonActor(ClashGame game, AssetCache resources, AddAction event, 
                                                       Building building, Village village) {
        // Obtain from pool
        final CommonBuildingView action = PoolPreloader.obtainObject(CommonBuildingView.class);
        
        // Set up village and game references
        action.setVillage(village);
        // Village and game are set before registerActor, which calls isInBattle() and
        // getBuilding() on this view. registerActor runs after setBuilding below, so keep
        // that order in mind when moving any of these calls.
        action.setGame(game);
        
        // Configure based on scene type (Mission vs normal)
        if (village.getSceneType() == SceneType.Mission) {
            // Mission scene - use alternative animation frames
            action.setMission(true);
            // setMission runs before setBuilding in both branches, so the scene flag is already on
            // the view when setBuilding, setupSprites and registerActor use it.
            action.setBuilding(event, building);
            // The mission branch passes animationArray27 as the third argument, and the other
            // twelve arguments match the normal branch. An image changed in one call must also be
            // changed in the other.
            action.setupSprites(resources.base44, resources.shadowPolygon, 
                resources.animationArray27, resources.rangeCircle, resources.levelFrame, 
                resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
                resources.enclosure44Secondary, resources.upgradeFence, 
                resources.timerBarBack, resources.timerBarFill, resources.broken44);
        } else {
            // Normal scene - use standard animation frames
            action.setMission(false);
            // Any scene type other than Mission reaches this branch, not just one particular
            // village scene.
            action.setBuilding(event, building);
            // animationArray26 is the only difference from the mission call. In this method
            // setupSprites runs before registerActor, while every other building factory below
            // calls registerActor first and setupSprites after it.
            action.setupSprites(resources.base44, resources.shadowPolygon, 
                resources.animationArray26, resources.rangeCircle, resources.levelFrame, 
                resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
                resources.enclosure44Secondary, resources.upgradeFence, 
                resources.timerBarBack, resources.timerBarFill, resources.broken44);
        }
        
        // Register the building
        registerActor(action, game);
        
        // The view has passed through registerActor, which registers it only in battle when its
        // health amount is zero or less; in every other case it is returned unregistered, and the
        // return value does not show which case happened.
        return action;
    }
    
    /**
     * Creates a barracks actor; the animation frames depend on the barracks type.
     * 
     * @throws AssertionError if the type is not one of the three barracks types
     */
    public static BarracksView createBarracksActor(ClashGame game, AssetCache resources, AddAction event, 
                                                   Building building, Village village, BuildingType buildingType) {
        // Obtain from pool
        final BarracksView barracks = PoolPreloader.obtainObject(BarracksView.class);
        
        // Set up context
        barracks.setVillage(village);
        // Village and game are set before the type check, so these two references are already on
        // the pooled view even when the error below is thrown.
        barracks.setGame(game);
        
        // Select animation frames based on barracks type
        com.badlogic.gdx.graphics.g2d.k[] animFrames;
        // A null buildingType matches none of the three == comparisons and reaches the
        // AssertionError, as does any type other than the three barracks types.
        if (buildingType == BuildingType.Barracks_A) {
            // Barracks_A uses animationArray95. animFrames is the only setupSprites argument that
            // varies with the type, so the three branches differ in nothing else.
            animFrames = resources.animationArray95;
        } else if (buildingType == BuildingType.Barracks_B) {
            // Barracks_B uses animationArray96.
            animFrames = resources.animationArray96;
        } else if (buildingType == BuildingType.Barracks_C) {
            // Barracks_C uses animationArray97. For example, a Barracks_C building gets
            // animationArray97 in the third setupSprites slot and the shared images in every other
            // slot.
            animFrames = resources.animationArray97;
        } else {
            // This is an explicit throw, not an assert statement, so it fires even with JVM
            // assertions disabled. By this point the view has already been taken from the pool, but
            // not yet passed to registerActor. A new barracks type needs its own branch here before it can
            // be created.
            throw new AssertionError("create barracks actor failed!");
        }
        
        // Configure the barracks with appropriate resources
        barracks.setBuilding(event, building, buildingType);
        // Register with game systems
        registerActor(barracks, game);
        // Nineteen images go in, after registerActor and with no range circle. Besides the usual
        // base, shadow, level and upgrade images, the call takes animationArray98 to 100,
        // regionArray150, the alternative boost halo and dot, broken33Wood and
        // trainHintBackground, strictly in this positional order.
        barracks.setupSprites(resources.base33, resources.shadowPolygon, animFrames, 
            resources.levelFrame, resources.selectedOutline, resources.levelDigits, 
            resources.placementGrid, resources.enclosure33Secondary, 
            resources.animationArray98, resources.animationArray99, 
            resources.animationArray100, resources.regionArray150, 
            resources.boostHaloAlt, resources.boostDotAlt, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, 
            resources.broken33Wood, resources.trainHintBackground);
        
        // setBuilding above took buildingType as a third argument, unlike the two-argument form
        // most views use, so the view receives the same type that picked its frames.
        return barracks;
    }
    
    /**
     * Creates a cannon actor.
     */
    public static CannonView createWallActor(ClashGame game, AssetCache resources, AddAction event, 
                                            Building building, Village village) {
        // Obtain from pool
        final CannonView wall = PoolPreloader.obtainObject(CannonView.class);
        
        // Set up village context
        wall.setVillage(village);
        wall.setGame(game);
        
        // Configure appearance and animations
        wall.setBuilding(event, building);
        // Register with game systems
        registerActor(wall, game);
        // Thirteen positional images. This view uses shadowCircle, animationArray29, the plain
        // enclosure33 and broken33Stone, where other views use polygon shadows, secondary
        // enclosures or the wooden broken image.
        wall.setupSprites(resources.base33, resources.shadowCircle, 
            resources.animationArray29, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure33, resources.upgradeFence, resources.timerBarBack, 
            resources.timerBarFill, resources.broken33Stone);
            
        // Returned after setupSprites, so every image slot is filled before the caller sees the
        // view.
        return wall;
    }
    
    /**
     * Creates an air defense actor.
     */
    public static AirDefenseView createDefenseActor(ClashGame game, AssetCache resources, AddAction event, 
                                                   Building building, Village village) {
        // Obtain from pool
        final AirDefenseView defenseActor = PoolPreloader.obtainObject(AirDefenseView.class);
        
        // Set up village reference
        defenseActor.setVillage(village);
        defenseActor.setGame(game);
        
        // Configure sprites
        defenseActor.setBuilding(event, building);
        // Register with game systems
        registerActor(defenseActor, game);
        // Same thirteen-slot layout as the CannonView call, but with shadowPolygon,
        // animationArray89, enclosure33Secondary and broken33Wood in place of the round shadow,
        // animationArray29, plain enclosure and stone broken image.
        defenseActor.setupSprites(resources.base33, resources.shadowPolygon, 
            resources.animationArray89, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure33Secondary, resources.upgradeFence, 
            resources.timerBarBack, resources.timerBarFill, resources.broken33Wood);
            
        return defenseActor;
    }
    
    /**
     * Creates an archer tower actor.
     */
    public static ArcherTower createStorageActor(ClashGame game, AssetCache resources, AddAction event, 
                                                Building building, Village village) {
        // Obtain from pool
        final ArcherTower storageTower = PoolPreloader.obtainObject(ArcherTower.class);
        
        // Set up village reference
        storageTower.setVillage(village);
        storageTower.setGame(game);
        
        // Configure sprites
        storageTower.setBuilding(event, building);
        // Register with game systems
        registerActor(storageTower, game);
        // Fourteen images. A second animation array, animationArray94, sits between enclosure33
        // and upgradeFence, so adding or removing an argument there shifts every later slot.
        storageTower.setupSprites(resources.base33, resources.shadowPolygon, 
            resources.animationArray93, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure33, resources.animationArray94, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, 
            resources.broken33Wood);
            
        return storageTower;
    }
    
    /**
     * Creates a fog generator actor.
     */
    public static FogGeneratorSprite createTowerActor(ClashGame game, AssetCache resources, AddAction event, 
                                                     Building building, Village village) {
        // Obtain from pool
        final FogGeneratorSprite towerActor = PoolPreloader.obtainObject(FogGeneratorSprite.class);
        
        // Set up village reference
        towerActor.setVillage(village);
        towerActor.setGame(game);
        
        // Configure sprites
        towerActor.setBuilding(event, building);
        // Register with game systems
        registerActor(towerActor, game);
        // Twelve images using the 22-sized base, enclosure and broken image, with no range circle.
        // The animation slot receives archerTowerFrames.
        towerActor.setupSprites(resources.base22, resources.shadowCircle, 
            resources.archerTowerFrames, resources.levelFrame, resources.selectedOutline, 
            resources.levelDigits, resources.placementGrid, resources.enclosure22, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, resources.broken22);
            
        return towerActor;
    }
    
    /**
     * Creates a builder hut actor.
     */
    public static BuilderHutView createMineActor(ClashGame game, AssetCache resources, AddAction event, 
                                                Building building, Village village) {
        // Obtain from pool
        final BuilderHutView mineActor = PoolPreloader.obtainObject(BuilderHutView.class);
        
        // Set up village reference
        mineActor.setVillage(village);
        mineActor.setGame(game);
        
        // Configure sprites
        mineActor.setBuilding(event, building);
        // Register with game systems
        registerActor(mineActor, game);
        // Ten images in an order of their own. There is no level frame or digits, placementGrid
        // follows builderHutLevel1, the sleep image comes next, and selectedOutline is passed last
        // instead of after the level frame.
        mineActor.setupSprites(resources.base22, resources.shadowPolygon, 
            resources.builderHutLevel1, resources.placementGrid, resources.sleep, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, 
            resources.broken22, resources.selectedOutline);
            
        return mineActor;
    }
    
    /**
     * Registers an already created actor with the game.
     */
    public static void applyCommonSetup(ClashGame game, final PlainBuildingView actorView) {
        // No pooling, village, game or sprite setup happens here. The caller must already have set
        // these on actorView, because registerActor reads isInBattle() and, in battle,
        // getBuilding().
        registerActor(actorView, game);
    }
    
    /**
     * Creates a bomb actor.
     */
    public static Bomb createResourceActor(ClashGame game, AssetCache resources, AddAction event, 
                                          Building building, Village village) {
        // Obtain from pool
        final Bomb generatorActor = PoolPreloader.obtainObject(Bomb.class);
        
        // Set up village reference
        generatorActor.setVillage(village);
        generatorActor.setGame(game);
        
        // Configure sprites
        generatorActor.setBuilding(event, building);
        // Register with game systems
        registerActor(generatorActor, game);
        // Only three images are passed: shadowPolygon, the bomb image and trapRangeCircle. The
        // factory supplies no base, level, enclosure, timer or broken image for this view.
        generatorActor.setupSprites(resources.shadowPolygon, 
            resources.bomb, resources.trapRangeCircle);
            
        // Returned whether or not registerActor registered it.
        return generatorActor;
    }
    
    /**
     * Creates an air bomb actor.
     */
    public static AirBombTroop createCollectorActor(ClashGame game, AssetCache resources, AddAction event, 
                                                   Building building, Village village) {
        // Obtain from pool
        final AirBombTroop collectorActor = PoolPreloader.obtainObject(AirBombTroop.class);
        
        // Set up village reference
        collectorActor.setVillage(village);
        collectorActor.setGame(game);
        
        // Configure sprites
        collectorActor.setBuilding(event, building);
        // Register with game systems
        registerActor(collectorActor, game);
        // Three images, like the Bomb call, but with shadowCircle and the ordinary rangeCircle in
        // place of the polygon shadow and trapRangeCircle.
        collectorActor.setupSprites(resources.shadowCircle, 
            resources.airBomb, resources.rangeCircle);
            
        return collectorActor;
    }
    
    /**
     * Creates a decoration actor.
     */
    public static DecorationView createDecoActor(ClashGame game, AssetCache resources, AddAction event, 
                                             Building building, Village village) {
        // Obtain from pool
        final DecorationView decoActor = PoolPreloader.obtainObject(DecorationView.class);
        
        // Set up village reference
        decoActor.setVillage(village);
        decoActor.setGame(game);
        
        // Configure sprites
        decoActor.setBuilding(event, building);
        // Register with game systems
        registerActor(decoActor, game);
        // Three images: shadowCircle, animationArray148 and trapRangeCircle. This is the Bomb
        // layout with an animation array in the middle slot.
        decoActor.setupSprites(resources.shadowCircle, 
            resources.animationArray148, resources.trapRangeCircle);
            
        return decoActor;
    }
    
    /**
     * Creates an obstacle actor.
     */
    public static ObstacleView createObstacleActor(ClashGame game, AssetCache resources, AddAction event, 
                                                 Building building, Village village) {
        // Obtain from pool
        final ObstacleView obstacleActor = PoolPreloader.obtainObject(ObstacleView.class);
        
        // Set up village reference
        obstacleActor.setVillage(village);
        obstacleActor.setGame(game);
        
        // Configure sprites
        obstacleActor.setBuilding(event, building);
        // Register with game systems
        registerActor(obstacleActor, game);
        // Matches the decoration call slot for slot, except for shadowPolygon and
        // animationArray149.
        obstacleActor.setupSprites(resources.shadowPolygon, 
            resources.animationArray149, resources.trapRangeCircle);
            
        return obstacleActor;
    }
    
    /**
     * Creates a factory actor.
     */
    public static FactoryView createFactoryActor(ClashGame game, AssetCache resources, AddAction event, 
                                               Building building, Village village) {
        // Obtain from pool
        final FactoryView factoryActor = PoolPreloader.obtainObject(FactoryView.class);
        
        // Set up village reference
        factoryActor.setVillage(village);
        factoryActor.setGame(game);
        
        // Configure sprites
        factoryActor.setBuilding(event, building);
        // Register with game systems
        registerActor(factoryActor, game);
        // Fourteen images, with region83 in the body slot. This is the only building view in the
        // class that takes innerRangeCircle, placed right after rangeCircle.
        factoryActor.setupSprites(resources.base33, resources.shadowCircle, 
            resources.region83, resources.rangeCircle, resources.innerRangeCircle, 
            resources.levelFrame, resources.selectedOutline, resources.levelDigits, 
            resources.placementGrid, resources.enclosure33, resources.upgradeFence, 
            resources.timerBarBack, resources.timerBarFill, resources.broken33Stone);
            
        return factoryActor;
    }
    
    /**
     * Creates a hidden tesla actor.
     */
    public static HiddenTeslaView createLabActor(ClashGame game, AssetCache resources, AddAction event, 
                                                 Building building, Village village) {
        // Obtain from pool
        final HiddenTeslaView labActor = PoolPreloader.obtainObject(HiddenTeslaView.class);
        
        // Set up village reference
        labActor.setVillage(village);
        labActor.setGame(game);
        
        // Configure sprites
        labActor.setBuilding(event, building);
        // Register with game systems
        registerActor(labActor, game);
        // Fifteen images. animationArray101, 102 and 103 fill three consecutive slots before
        // rangeCircle, and the call uses base22, enclosure22Secondary and broken22.
        labActor.setupSprites(resources.base22, resources.shadowPolygon, 
            resources.animationArray101, resources.animationArray102, 
            resources.animationArray103, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure22Secondary, resources.upgradeFence, 
            resources.timerBarBack, resources.timerBarFill, resources.broken22);
            
        return labActor;
    }
    
    /**
     * Creates a wizard tower actor.
     */
    public static WizardTower createCampActor(ClashGame game, AssetCache resources, AddAction event, 
                                             Building building, Village village) {
        // Obtain from pool
        final WizardTower campActor = PoolPreloader.obtainObject(WizardTower.class);
        
        // Set up village reference
        campActor.setVillage(village);
        campActor.setGame(game);
        
        // Configure sprites
        campActor.setBuilding(event, building);
        // Register with game systems
        registerActor(campActor, game);
        // Fourteen images. animationArray107 is in the body slot, animationArray56 follows
        // enclosure33Secondary, and the round shadow and broken33Stone are used.
        campActor.setupSprites(resources.base33, resources.shadowCircle, 
            resources.animationArray107, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure33Secondary, resources.animationArray56, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, resources.broken33Stone);
            
        return campActor;
    }
    
    /**
     * Creates an army camp actor.
     */
    public static ArmyCamp createShopActor(ClashGame game, AssetCache resources, AddAction event, 
                                          Building building, Village village) {
        // Obtain from pool
        final ArmyCamp shopActor = PoolPreloader.obtainObject(ArmyCamp.class);
        
        // Set up village reference
        shopActor.setVillage(village);
        shopActor.setGame(game);
        
        // Configure sprites
        shopActor.setBuilding(event, building);
        // Register with game systems
        registerActor(shopActor, game);
        // Thirteen images. This is the only building view here that uses base22Alt, and
        // campOverlay is appended after broken22 as the last argument.
        shopActor.setupSprites(resources.base22Alt, resources.shadowPolygon, 
            resources.animationArray90, resources.levelFrame, resources.selectedOutline, 
            resources.levelDigits, resources.placementGrid, resources.enclosure22, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, resources.broken22, 
            resources.campOverlay);
            
        return shopActor;
    }
    
    /**
     * Creates a small building actor.
     */
    public static SmallBuildingView createSmallActor(ClashGame game, AssetCache resources, AddAction event, 
                                                     Building building, Village village) {
        // Obtain from pool
        final SmallBuildingView smallActor = PoolPreloader.obtainObject(SmallBuildingView.class);
        
        // Set up village reference
        smallActor.setVillage(village);
        smallActor.setGame(game);
        
        // Configure sprites
        smallActor.setBuilding(event, building);
        // Register with game systems
        registerActor(smallActor, game);
        // Seven images with no base, range, level or enclosure image. broken11 is the broken
        // image, and selectedOutline comes right after the frames.
        smallActor.setupSprites(resources.shadowPolygon, resources.smallBuildingFrames, 
            resources.selectedOutline, resources.upgradeFence, resources.timerBarBack, 
            resources.timerBarFill, resources.broken11);
            
        return smallActor;
    }
    
    /**
     * Creates a gold mine actor.
     */
    public static GoldMine createGoldMineActor(ClashGame game, AssetCache resources, AddAction event, 
                                               Building building, Village village) {
        // Obtain from pool
        final GoldMine mineActor = PoolPreloader.obtainObject(GoldMine.class);
        
        // Set up village reference
        mineActor.setVillage(village);
        mineActor.setGame(game);
        
        // Configure sprites
        mineActor.setBuilding(event, building);
        // Register with game systems
        registerActor(mineActor, game);
        // Twenty images. Besides the shared base, level and upgrade images, the call passes three
        // mine arrays (mineFrames, mineActiveFrames, mineTopFrames), the collect bubble and its
        // pressed form, goldIcon and goldIconSmall, and fullSign with fullSignGlow.
        mineActor.setupSprites(resources.base33, resources.shadowCircle, 
            resources.mineFrames, resources.mineActiveFrames, resources.mineTopFrames, 
            resources.levelFrame, resources.selectedOutline, resources.levelDigits, 
            resources.placementGrid, resources.enclosure33, resources.collectBubble, 
            resources.collectBubblePressed, resources.goldIcon, resources.goldIconSmall, 
            resources.fullSign, resources.fullSignGlow, resources.upgradeFence, 
            resources.timerBarBack, resources.timerBarFill, resources.broken33Wood);
            
        return mineActor;
    }
    
    /**
     * Creates an elixir collector actor.
     */
    public static ElixirCollectorView createElixirCollectorActor(ClashGame game, AssetCache resources, AddAction event, 
                                                                 Building building, Village village) {
        // Obtain from pool
        final ElixirCollectorView collectorActor = PoolPreloader.obtainObject(ElixirCollectorView.class);
        
        // Set up village reference
        collectorActor.setVillage(village);
        collectorActor.setGame(game);
        
        // Configure sprites
        collectorActor.setBuilding(event, building);
        // Register with game systems
        registerActor(collectorActor, game);
        // Twenty-two images. Six collector arrays run in a row where the gold mine call has three,
        // and a single elixirIcon appears where the mine passes two gold icons. The bubble,
        // full-sign and upgrade slots follow in the same order as the mine's.
        collectorActor.setupSprites(resources.base33, resources.shadowCircle, 
            resources.collectorFrames, resources.collectorActiveFrames, resources.collectorTopFrames, 
            resources.collectorPumpFrames, resources.collectorTankFrames, resources.collectorGlowFrames, 
            resources.levelFrame, resources.selectedOutline, resources.levelDigits, 
            resources.placementGrid, resources.enclosure33, resources.collectBubble, 
            resources.collectBubblePressed, resources.elixirIcon, resources.fullSign, 
            resources.fullSignGlow, resources.upgradeFence, resources.timerBarBack, 
            resources.timerBarFill, resources.broken33Wood);
            
        return collectorActor;
    }
    
    /**
     * Creates a gold storage actor.
     */
    public static GoldStorageView createGateActor(ClashGame game, AssetCache resources, AddAction event, 
                                                 Building building, Village village) {
        // Obtain from pool
        final GoldStorageView gateActor = PoolPreloader.obtainObject(GoldStorageView.class);
        
        // Set up village reference
        gateActor.setVillage(village);
        gateActor.setGame(game);
        
        // Configure sprites
        gateActor.setBuilding(event, building);
        // Register with game systems
        registerActor(gateActor, game);
        // Twelve images with shadowCircle, animationArray92, enclosure33 and broken33Stone, and no
        // range circle.
        gateActor.setupSprites(resources.base33, resources.shadowCircle, 
            resources.animationArray92, resources.levelFrame, resources.selectedOutline, 
            resources.levelDigits, resources.placementGrid, resources.enclosure33, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, resources.broken33Stone);
            
        return gateActor;
    }
    
    /**
     * Creates an elixir storage actor.
     */
    public static ElixirStorageSprite createCannonActor(ClashGame game, AssetCache resources, AddAction event, 
                                                       Building building, Village village) {
        // Obtain from pool
        final ElixirStorageSprite cannonActor = PoolPreloader.obtainObject(ElixirStorageSprite.class);
        
        // Set up village reference
        cannonActor.setVillage(village);
        cannonActor.setGame(game);
        
        // Configure sprites
        cannonActor.setBuilding(event, building);
        // Register with game systems
        registerActor(cannonActor, game);
        // Twelve images in the same order as the GoldStorageView call, with shadowPolygon instead
        // of shadowCircle and cannonFrames in the animation slot.
        cannonActor.setupSprites(resources.base33, resources.shadowPolygon, 
            resources.cannonFrames, resources.levelFrame, resources.selectedOutline, 
            resources.levelDigits, resources.placementGrid, resources.enclosure33, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, 
            resources.broken33Stone);
            
        return cannonActor;
    }
    
    /**
     * Creates a mortar actor.
     */
    public static MortarView createBridgeActor(ClashGame game, AssetCache resources, AddAction event, 
                                             Building building, Village village) {
        // Obtain from pool
        final MortarView bridgeActor = PoolPreloader.obtainObject(MortarView.class);
        
        // Set up village reference
        bridgeActor.setVillage(village);
        bridgeActor.setGame(game);
        
        // Configure sprites
        bridgeActor.setBuilding(event, building);
        // Register with game systems
        registerActor(bridgeActor, game);
        // Fourteen images. mortarFrames takes the animation slot, enclosure33Secondary is used,
        // and mortarOverlay is appended after broken33Stone.
        bridgeActor.setupSprites(resources.base33, resources.shadowPolygon, 
            resources.mortarFrames, resources.rangeCircle, resources.levelFrame, 
            resources.selectedOutline, resources.levelDigits, resources.placementGrid, 
            resources.enclosure33Secondary, resources.upgradeFence, 
            resources.timerBarBack, resources.timerBarFill, resources.broken33Stone, 
            resources.mortarOverlay);
            
        return bridgeActor;
    }
    
    /**
     * Creates a sign actor.
     */
    public static SignView createSignActor(ClashGame game, AssetCache resources, AddAction event, 
                                            Building building, Village village) {
        // Obtain from pool
        final SignView signActor = PoolPreloader.obtainObject(SignView.class);
        
        // Set up village reference
        signActor.setVillage(village);
        signActor.setGame(game);
        
        // Configure sprites
        signActor.setBuilding(event, building);
        // Register with game systems
        registerActor(signActor, game);
        // Nine images with no range circle, level frame, level digits or enclosure, so
        // selectedOutline comes directly after animationArray151.
        signActor.setupSprites(resources.base33, resources.shadowPolygon, 
            resources.animationArray151, resources.selectedOutline, resources.placementGrid, 
            resources.upgradeFence, resources.timerBarBack, resources.timerBarFill, 
            resources.broken33Stone);
            
        return signActor;
    }
    
    /**
     * Creates a flag actor whose frame depends on the building type.
     */
    public static FlagView createFlagActor(ClashGame game, AssetCache resources, AddAction event, 
                                           Building building, Village village, BuildingType buildingType) {
        // Get base frame for building type
        final com.badlogic.gdx.graphics.g2d.k baseFrame = 
            resources.getFlagFrame(buildingType);
            
        // Obtain from pool
        final FlagView flagActor = PoolPreloader.obtainObject(FlagView.class);
        
        // Set up village reference
        flagActor.setVillage(village);
        // baseFrame was looked up from buildingType before the view was taken from the pool, so if
        // getFlagFrame throws, no FlagView has been obtained yet.
        flagActor.setGame(game);
        
        // Configure sprites
        flagActor.setBuilding(buildingType, event, building);
        // Register with game systems
        registerActor(flagActor, game);
        // buildingType goes to setupSprites as its last argument and also to setBuilding above,
        // which takes the type before event and building. airBombFrames fills the fourth slot.
        flagActor.setupSprites(resources.base22, resources.shadowPolygon, baseFrame, 
            resources.airBombFrames, buildingType);
            
        return flagActor;
    }
    
    /**
     * Creates a ground decoration actor whose frame depends on the building type.
     */
    public static ObstacleDecoration createGroundActor(ClashGame game, AssetCache resources, AddAction event, 
                                                      Building building, Village village, BuildingType buildingType) {
        // Get base frame for building type
        final com.badlogic.gdx.graphics.g2d.k baseFrame = 
            resources.getGroundFrame(buildingType);
            
        // Obtain from pool
        final ObstacleDecoration groundActor = PoolPreloader.obtainObject(ObstacleDecoration.class);
        
        // Set up village reference
        groundActor.setVillage(village);
        // As in the flag factory, getGroundFrame ran before the pool object was obtained, and
        // setBuilding below takes the type before event and building.
        groundActor.setGame(game);
        
        // Configure sprites
        groundActor.setBuilding(buildingType, event, building);
        // Register with game systems
        registerActor(groundActor, game);
        // Eight arguments. Both groundBase and groundBaseAlt, and both shadowPolygon and
        // shadowCircle, go in together with buildingType, so this factory does not choose between
        // the two bases or the two shadows.
        groundActor.setupSprites(resources.groundBase, resources.groundBaseAlt, 
            resources.shadowPolygon, resources.shadowCircle, 
            baseFrame, resources.levelFrame, resources.placementGrid, 
            buildingType);
        
        return groundActor;
    }
    
    /**
     * Registers a building view with the actor registry when it is in battle
     * and its building has no hit points left.
     */
    public static void registerActor(final BuildingView buildingView, final ClashGame game) {
        // Both conditions must hold: a view registers only in battle, and only once its building's
        // hit points are at or below zero. A building at 0 or -5 hit points registers; one at 1
        // does not. Because && short-circuits, getBuilding().getHealth() is only read in battle.
        // Outside battle the building is never touched, so a view without one passes.
        if (buildingView.isInBattle() && buildingView.getBuilding().getHealth().getAmount() <= 0) {
            // The view is registered on the screen that is current at the moment of the call, at
            // the layer its own getLayer() reports. For example, in battle a view whose building
            // has health amount 0 is registered now, while one at 1 is not, and this method never
            // checks again later.
            ActorRegistry.getInstance().register(game.getScreenManager().getCurrentScreen(), buildingView, buildingView.getLayer());
        }
    }
    
    /**
     * Creates an archer unit.
     */
    public static ArcherUnit createArcherUnit(ClashGame game, Village village, TroopState state, 
                                     p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final ArcherUnit archerInstance = PoolPreloader.obtainObject(ArcherUnit.class);
        
        // Set up all animations and state
        archerInstance.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // The archer was set up by one initialize call in the order game, village, state, frame
        // grid, block, idle, attack. Barbarian, WallBreakerTroop, WizardTroop, FishmanTroop,
        // GoblinTroop, GiantTroop, GipsyTroop and PekkaUnit use this same grid-first order with a
        // TroopState.
        return archerInstance;
    }
    
    /**
     * Creates a balloon troop.
     */
    public static BalloonTroop createBalloonTroop(ClashGame game, Village village, TroopState state, 
                                               p blockSprite, p[][] animationFrames, p idleSprite, 
                                               p attackSprite, p shadowSprite) {
        // Obtain from pool
        final BalloonTroop balloonInstance = PoolPreloader.obtainObject(BalloonTroop.class);
        
        // Set up all animations and state
        balloonInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // The balloon's initialize puts blockSprite before the frame grid and adds shadowSprite at
        // the end. Because p and p[][] differ, swapping block and frames will not compile. Idle,
        // attack and shadow are all p, though, so a swap among them compiles and passes the wrong
        // image.
        return balloonInstance;
    }
    
    /**
     * Creates a dragon troop.
     */
    public static DragonTroop createDragonTroop(ClashGame game, Village village, TroopState state, 
                                             p blockSprite, p[][] animationFrames, p idleSprite, 
                                             p attackSprite, p shadowSprite) {
        // Obtain from pool
        final DragonTroop dragonInstance = PoolPreloader.obtainObject(DragonTroop.class);
        
        // Set up all animations and state
        dragonInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // The dragon uses the balloon's argument order exactly, including the trailing
        // shadowSprite, and also takes a TroopState.
        return dragonInstance;
    }
    
    /**
     * Creates a barbarian.
     */
    public static Barbarian createBarbarian(ClashGame game, Village village, TroopState state, 
                                    p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final Barbarian barbarianInstance = PoolPreloader.obtainObject(Barbarian.class);
        
        // Set up all animations and state
        barbarianInstance.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // No shadow sprite is passed for the barbarian. Its four images are the frame grid, block,
        // idle and attack.
        return barbarianInstance;
    }
    
    /**
     * Creates a wall breaker troop.
     */
    public static WallBreakerTroop createWallBreakerTroop(ClashGame game, Village village, TroopState state, 
                                       p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final WallBreakerTroop wallBreakerSprite = PoolPreloader.obtainObject(WallBreakerTroop.class);
        
        // Set up all animations and state
        wallBreakerSprite.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // Same grid-first order as the archer. Unlike the building views, troops are never passed
        // through registerActor in this class.
        return wallBreakerSprite;
    }
    
    /**
     * Creates a wizard troop.
     */
    public static WizardTroop createWizardTroop(ClashGame game, Village village, TroopState state, 
                                  p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final WizardTroop wizardTroopSprite = PoolPreloader.obtainObject(WizardTroop.class);
        
        // Set up all animations and state
        wizardTroopSprite.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // Returned right after initialize. This method adds the wizard troop to no screen or
        // registry.
        return wizardTroopSprite;
    }
    
    /**
     * Creates a fishman troop.
     */
    public static FishmanTroop createFishmanTroop(ClashGame game, Village village, TroopState state, 
                                    p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final FishmanTroop fishmanSprite = PoolPreloader.obtainObject(FishmanTroop.class);
        
        // Set up all animations and state
        fishmanSprite.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // The fishman follows the archer's order: grid, block, idle, attack.
        return fishmanSprite;
    }
    
    /**
     * Creates a goblin troop.
     */
    public static GoblinTroop createGoblinTroop(ClashGame game, Village village, TroopState state, 
                                    p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final GoblinTroop goblinInstance = PoolPreloader.obtainObject(GoblinTroop.class);
        
        // Set up all animations and state
        goblinInstance.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // The goblin has the same seven-argument initialize as the barbarian.
        return goblinInstance;
    }
    
    /**
     * Creates a healer unit.
     */
    public static HealerUnit createHealerUnit(ClashGame game, Village village, TroopState state, 
                                  p blockSprite, p[][] animationFrames, p idleSprite, 
                                  p attackSprite, p castSprite, p shadowSprite) {
        // Obtain from pool
        final HealerUnit healerInstance = PoolPreloader.obtainObject(HealerUnit.class);
        
        // Set up all animations and state
        healerInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, castSprite, shadowSprite);
        
        // The healer is the only troop here with nine initialize arguments. castSprite sits
        // between attackSprite and shadowSprite, and all three are p, so their order must match
        // initialize exactly.
        return healerInstance;
    }
    
    /**
     * Creates a giant troop.
     */
    public static GiantTroop createGiantTroop(ClashGame game, Village village, TroopState state, 
                                 p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final GiantTroop giantInstance = PoolPreloader.obtainObject(GiantTroop.class);
        
        // Set up all animations and state
        giantInstance.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        
        // The giant takes the grid-first order and no shadow.
        return giantInstance;
    }
    
    /**
     * Creates a gipsy troop.
     */
    public static GipsyTroop createGipsyTroop(ClashGame game, Village village, TroopState state, 
                                   p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final GipsyTroop gipsyTroopSprite = PoolPreloader.obtainObject(GipsyTroop.class);
        // Initialized in the grid-first order with a TroopState, like the archer.
        gipsyTroopSprite.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        return gipsyTroopSprite;
    }
    
    /**
     * Creates a Pekka unit.
     */
    public static PekkaUnit createPekkaUnit(ClashGame game, Village village, TroopState state, 
                                   p[][] animationFrames, p blockSprite, p idleSprite, p attackSprite) {
        // Obtain from pool
        final PekkaUnit pekkaInstance = PoolPreloader.obtainObject(PekkaUnit.class);
        // The Pekka unit uses the same seven arguments as the gipsy troop.
        pekkaInstance.initialize(game, village, state, animationFrames, blockSprite, idleSprite, attackSprite);
        return pekkaInstance;
    }
    
    /**
     * Creates a pirate hero.
     */
    public static PirateHero createPirateHero(ClashGame game, Village village, HeroState state, 
                                     p blockSprite, p[][] animationFrames, p idleSprite, 
                                     p attackSprite, p shadowSprite) {
        // Obtain from pool
        final PirateHero pirateInstance = PoolPreloader.obtainObject(PirateHero.class);
        
        // Set up all animations and state
        pirateInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // The pirate takes a HeroState rather than a TroopState, with the balloon's block-first
        // order and trailing shadowSprite.
        return pirateInstance;
    }
    
    /**
     * Creates a witch hero.
     */
    public static WitchHero createWitchHero(ClashGame game, Village village, HeroState state, 
                                     p blockSprite, p[][] animationFrames, p idleSprite, 
                                     p attackSprite, p shadowSprite) {
        // Obtain from pool
        final WitchHero witchInstance = PoolPreloader.obtainObject(WitchHero.class);
        
        // Set up all animations and state
        witchInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // Same HeroState, block-first and shadow-last signature as the pirate hero.
        return witchInstance;
    }
    
    /**
     * Creates an axeman unit.
     */
    public static AxemanUnit createAxemanUnit(ClashGame game, Village village, HeroState state, 
                                       p blockSprite, p[][] animationFrames, p idleSprite, 
                                       p attackSprite, p shadowSprite) {
        // Obtain from pool
        final AxemanUnit axemanInstance = PoolPreloader.obtainObject(AxemanUnit.class);
        
        // Set up all animations and state
        axemanInstance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // AxemanUnit is set up from a HeroState with the same eight arguments as the pirate and
        // witch heroes.
        return axemanInstance;
    }
    
    /**
     * Creates a builder troop driven by the given builder AI.
     */
    public static BuilderTroop createBuilderTroop(ClashGame game, Village village, final BuilderAi ai, 
                                       p blockSprite, p[][] animationFrames) {
        // Obtain from pool
        final BuilderTroop builderSprite = PoolPreloader.obtainObject(BuilderTroop.class);
        
        // Set up all animations and state
        builderSprite.initialize(game, village, ai, blockSprite, animationFrames);
        
        // The builder gets only a block sprite and a frame grid, with no idle, attack or shadow
        // image, and the BuilderAi object goes in the state position.
        return builderSprite;
    }
    
    /**
     * Creates a villager unit driven by the given villager AI.
     */
    public static VillagerUnit createVillagerUnit(ClashGame game, Village village, VillagerAi state, 
                                         p blockSprite, p[][] animationFrames) {
        // Obtain from pool
        final VillagerUnit villagerInstance = PoolPreloader.obtainObject(VillagerUnit.class);
        
        // Set up all animations and state
        villagerInstance.initialize(game, village, state, blockSprite, animationFrames);
        
        // The villager mirrors the builder: its VillagerAi is passed under the name state, along
        // with only a block sprite and a frame grid.
        return villagerInstance;
    }
    
    /**
     * Creates a second-kind archer unit.
     */
    public static ArcherUnit2 createArcherUnit2(ClashGame game, Village village, HeroState state, 
                                               p blockSprite, p[][] animationFrames, p idleSprite, 
                                               p attackSprite, p shadowSprite) {
        // Obtain from pool
        final ArcherUnit2 archer2Instance = PoolPreloader.obtainObject(ArcherUnit2.class);
        
        // Set up all animations and state
        archer2Instance.initialize(game, village, state, blockSprite, animationFrames, idleSprite, attackSprite, shadowSprite);
        
        // ArcherUnit2 takes a HeroState and the block-first, shadow-last order. ArcherUnit above
        // takes a TroopState and the grid-first order with no shadow, so the two factories are not
        // interchangeable at call sites.
        return archer2Instance;
    }
    
    /** Obtains and initializes a pooled skinned effect. */
    public static SkinnedEffect createSpriteEffect(final int effectType, final ClashGame game, ActorSkin actorSkin, final p blockSprite, final p idleSprite, final EffectParams parameters) {
        final SkinnedEffect spriteEffect = PoolPreloader.obtainObject(SkinnedEffect.class);
        // effectType is init's first argument. createStackSprite below forwards its int count into
        // this slot, and its item and shadow into blockSprite and idleSprite.
        spriteEffect.init(effectType, game, actorSkin, blockSprite, idleSprite, parameters);
        return spriteEffect;
    }
    
    /** Obtains and initializes a pooled line effect. */
    public static LineEffect createLineEffect(final p startPoint, final p endPoint, final EffectParams parameters) {
        final LineEffect lineEffect = PoolPreloader.obtainObject(LineEffect.class);
        // startPoint and endPoint reach init unchanged and in order. createGroundPairSprite
        // forwards its region and shadow here, so that alias returns a LineEffect.
        lineEffect.init(startPoint, endPoint, parameters);
        return lineEffect;
    }
    
    /** Obtains and initializes a pooled trail effect. */
    public static TrailEffect createTrailEffect(final p[] targetPath, final float trailLength, final EffectParams parameters) {
        final TrailEffect trailEffect = PoolPreloader.obtainObject(TrailEffect.class);
        // trailLength is passed through as given. createPathSprite forwards its frameTime argument
        // into this slot.
        trailEffect.init(targetPath, trailLength, parameters);
        return trailEffect;
    }
    
    /** Obtains and initializes a pooled burst effect. */
    public static BurstEffect createBurstEffect(final p[] actorBuilding, final EffectParams parameters) {
        final BurstEffect burstEffect = PoolPreloader.obtainObject(BurstEffect.class);
        // createCollectionSprite forwards its frames here, so the CollectionSprite that alias
        // returns is a BurstEffect.
        burstEffect.init(actorBuilding, parameters);
        return burstEffect;
    }
    
    /** Obtains and initializes a pooled ring effect. */
    public static RingEffect createRingEffect(final p[] allyRegion, final EffectParams parameters) {
        final RingEffect deathEffect = PoolPreloader.obtainObject(RingEffect.class);
        // createTexturesSprite reaches this method, so its result is a RingEffect.
        deathEffect.init(allyRegion, parameters);
        return deathEffect;
    }
    
    /** Obtains and initializes a pooled swarm effect. */
    public static SwarmEffect createSwarmEffect(final p[] bombRegion, final EffectParams parameters) {
        final SwarmEffect swarmEffect = PoolPreloader.obtainObject(SwarmEffect.class);
        // createGlintSprite forwards its frames and parameters here unchanged.
        swarmEffect.init(bombRegion, parameters);
        return swarmEffect;
    }
    
    /** Obtains and initializes a pooled dot effect. */
    public static DotEffect createDotEffect(final p position, final EffectParams parameters) {
        final DotEffect dotEffect = PoolPreloader.obtainObject(DotEffect.class);
        // createDotSprite is a direct alias of this method.
        dotEffect.init(position, parameters);
        return dotEffect;
    }
    
    /** Obtains and initializes a pooled wave effect. */
    public static WaveEffect createWaveEffect(ActorSkin actorSkin, final float startRadius, final float endRadius, final p[] center, final EffectParams parameters) {
        final WaveEffect waveEffect = PoolPreloader.obtainObject(WaveEffect.class);
        // startRadius and endRadius go to init unchanged. createGroundSprite passes its scale and
        // angle into these two slots, in that order.
        waveEffect.init(actorSkin, startRadius, endRadius, center, parameters);
        return waveEffect;
    }
    
    /** Obtains and initializes a pooled pulse effect. */
    public static PulseEffect createPulseEffect(final p[] actorBuilding, final float actorBuilding2, final EffectParams parameters) {
        final PulseEffect pulseEffect = PoolPreloader.obtainObject(PulseEffect.class);
        // createSpiralSprite forwards frames and frameTime here, so the float named actorBuilding2
        // receives that frameTime with no swap.
        pulseEffect.init(actorBuilding, actorBuilding2, parameters);
        return pulseEffect;
    }
    
    /** Obtains and initializes a pooled arc effect. */
    public static ArcEffect createArcEffect(final p triggerRegion, final float actorBuilding2, final float triggerX, final EffectParams parameters, final EffectListener listener) {
        final ArcEffect arcEffect = PoolPreloader.obtainObject(ArcEffect.class);
        // Both floats and the listener pass straight through. createOrbitRingSprite forwards its
        // scale and angle into actorBuilding2 and triggerX.
        arcEffect.init(triggerRegion, actorBuilding2, triggerX, parameters, listener);
        return arcEffect;
    }
    
    /** Obtains and initializes a pooled drift effect. */
    public static DriftEffect createDriftEffect(final p position, final float driftX, final float driftY, final EffectParams parameters) {
        final DriftEffect driftEffect = PoolPreloader.obtainObject(DriftEffect.class);
        // driftX and driftY are used as given. createDriftSprite passes its angle and scale into
        // them, in that order.
        driftEffect.init(position, driftX, driftY, parameters);
        return driftEffect;
    }
    
    /** Obtains and initializes a pooled link effect. */
    public static LinkEffect createLinkEffect(final p actorBuilding, final p actorBuilding2, final EffectParams parameters, final EffectListener listener) {
        final LinkEffect linkEffect = PoolPreloader.obtainObject(LinkEffect.class);
        // createLinkSprite forwards region and shadow as actorBuilding and actorBuilding2,
        // followed by its listener.
        linkEffect.init(actorBuilding, actorBuilding2, parameters, listener);
        return linkEffect;
    }
    
    /** Obtains and initializes a pooled orbit effect. */
    public static OrbitEffect createOrbitEffect(final p buildingRegion, final EffectParams parameters, final EffectListener listener) {
        final OrbitEffect orbitEffect = PoolPreloader.obtainObject(OrbitEffect.class);
        // createOrbitSprite is a direct alias of this method.
        orbitEffect.init(buildingRegion, parameters, listener);
        return orbitEffect;
    }
    
    /** Obtains and initializes a pooled flow effect. */
    public static FlowEffect createFlowEffect(final p[] actorBuilding, final float buildingRegionSecondary, final float buildingRegionThird, final float elixirClockBackgroundX, final float buttonRegionPaused, final float buttonRegionPlay, final EffectParams parameters, final EffectListener listener) {
        final FlowEffect flowEffect = PoolPreloader.obtainObject(FlowEffect.class);
        // The five floats keep their order into init. createSwarmSprite forwards scale, anchorX,
        // anchorY, delay and frameTime into buildingRegionSecondary through buttonRegionPlay.
        flowEffect.init(actorBuilding, buildingRegionSecondary, buildingRegionThird, elixirClockBackgroundX, buttonRegionPaused, buttonRegionPlay, parameters, listener);
        return flowEffect;
    }
    
    /** Obtains and initializes a pooled dual flow effect. */
    public static DualFlowEffect createDualFlowEffect(final com.badlogic.gdx.graphics.g2d.k[] actorBuilding, final com.badlogic.gdx.graphics.g2d.k[] actorBuilding2, final float buildingRegionSecondary, final float buildingRegionThird, final float elixirClockBackgroundX, final float buttonRegionPaused, final float buttonRegionPlay, final EffectParams parameters, final EffectListener listener) {
        final DualFlowEffect dualFlowEffect = PoolPreloader.obtainObject(DualFlowEffect.class);
        // Same five-float layout as createFlowEffect, but with two k arrays in place of one p
        // array. createDualFlowSprite passes its show and hide arrays as the first and second.
        dualFlowEffect.init(actorBuilding, actorBuilding2, buildingRegionSecondary, buildingRegionThird, elixirClockBackgroundX, buttonRegionPaused, buttonRegionPlay, parameters, listener);
        return dualFlowEffect;
    }
    
    /** Obtains and initializes a pooled spiral effect; the two float arguments are passed on in swapped order. */
    public static SpiralEffect createSpiralEffect(final p[] mortarRegion, final float mortarRegionSecondary, final float actorBuilding, final EffectParams parameters, final EffectListener listener) {
        final SpiralEffect spiralEffect = PoolPreloader.obtainObject(SpiralEffect.class);
        // mortarRegionSecondary and actorBuilding trade places on the way to init, so
        // createSpiralEffect(frames, 2f, 5f, params, l) calls init(frames, 5f, 2f, params, l).
        // createSpinSprite(frames, 5f, 2f, ...) calls this method with (frames, 2f, 5f), so init
        // receives createSpinSprite's angle first and then its frameTime.
        spiralEffect.init(mortarRegion, actorBuilding, mortarRegionSecondary, parameters, listener);
        return spiralEffect;
    }
    
    /** Obtains and initializes a pooled scaled sprite. */
    public static ScaledSprite createBounceEffect(final p iconRegionPaused, final EffectParams parameters, final EffectListener listener) {
        final ScaledSprite bounceEffect = PoolPreloader.obtainObject(ScaledSprite.class);
        // createScaledSprite forwards here, so its result is this ScaledSprite.
        bounceEffect.init(iconRegionPaused, parameters, listener);
        return bounceEffect;
    }
    
    /** Obtains a spin effect with a random value in [0, 360) and a random value in [0.7, 0.9). */
    public static SpinEffect createRandomSpinEffect(final p iconRegionPaused, final EffectParams parameters) {
        final SpinEffect spinEffect = PoolPreloader.obtainObject(SpinEffect.class);
        // Two separate Math.random() draws are made, so the two values are independent. For draws
        // of 0.25 and 0.5, init receives 90.0f and 0.7 + 0.5 * 0.2 = 0.8f.
        spinEffect.init(iconRegionPaused, 360.0f * (float)Math.random(), 0.7f + (float)Math.random() * 0.2f, parameters);
        return spinEffect;
    }
    
    /** Obtains a float-up effect starting at 0 with a random value in [0.3, 0.5). */
    public static FloatUpEffect createRandomDriftEffect(final p iconRegionPaused, final EffectParams parameters) {
        final FloatUpEffect driftEffect = PoolPreloader.obtainObject(FloatUpEffect.class);
        // The second float is fixed at 0.0f. For a draw of 0.5, the third is 0.3 + 0.5 * 0.2 =
        // 0.4f.
        driftEffect.init(iconRegionPaused, 0.0f, 0.3f + (float)Math.random() * 0.2f, parameters);
        return driftEffect;
    }
    
    /** Obtains and initializes a pooled fade effect. */
    public static FadeEffect createFadeEffect(final p iconRegionPaused, final float actorBuilding2, final EffectParams parameters) {
        final FadeEffect fadeEffect = PoolPreloader.obtainObject(FadeEffect.class);
        // createSimpleSprite forwards its scale into actorBuilding2 here.
        fadeEffect.init(iconRegionPaused, actorBuilding2, parameters);
        return fadeEffect;
    }
    
    /** Obtains and initializes a pooled scale effect. */
    public static ScaleEffect createScaleEffect(final p iconRegionPaused, final float actorBuilding2, final EffectParams parameters, final EffectListener listener) {
        final ScaleEffect scaleEffect = PoolPreloader.obtainObject(ScaleEffect.class);
        // createTimedSprite forwards region, scale, parameters and listener here unchanged.
        scaleEffect.init(iconRegionPaused, actorBuilding2, parameters, listener);
        return scaleEffect;
    }
    
    /** Obtains and initializes a pooled plain sprite. */
    public static PlainSprite createPulseScaleEffect(final p iconRegionPaused, final float actorBuilding2, final EffectParams parameters, final EffectListener listener) {
        final PlainSprite pulseScaleEffect = PoolPreloader.obtainObject(PlainSprite.class);
        // createPlainSprite forwards its alpha into actorBuilding2.
        pulseScaleEffect.init(iconRegionPaused, actorBuilding2, parameters, listener);
        return pulseScaleEffect;
    }
    
    /** Obtains an effect initialized with a random value between the two given bounds. */
    public static RandomFadeEffect createRandomFadeEffect(final p iconRegionPaused, final float actorBuilding2, final float actorBuilding3, final EffectParams parameters, final EffectListener listener) {
        final RandomFadeEffect randomFadeEffect = PoolPreloader.obtainObject(RandomFadeEffect.class);
        // The result is actorBuilding2 plus (actorBuilding3 - actorBuilding2) times a draw in [0,
        // 1), computed in double and cast to float before the lower bound is added back. With
        // bounds 0.2 and 0.8 and a draw of 0.5, it is 0.2 + 0.3 = 0.5. Equal bounds give that
        // bound, and if actorBuilding3 is smaller the result lies in (actorBuilding3,
        // actorBuilding2].
        randomFadeEffect.init(iconRegionPaused, (float)((actorBuilding3 - actorBuilding2) * Math.random()) + actorBuilding2, parameters, listener);
        return randomFadeEffect;
    }
    
    /** Obtains and initializes a pooled timed effect. */
    public static TimedEffect createTimedEffect(final int timeThreshold, final float actorBuilding2, final float actorBuilding3, final EffectParams parameters, final EffectListener listener, final TickListener listener2) {
        final TimedEffect timedEffect = PoolPreloader.obtainObject(TimedEffect.class);
        // timeThreshold is an int, and both listeners pass through. createLabelSprite forwards
        // amount, fontScale and opacity into the int and the two floats.
        timedEffect.init(timeThreshold, actorBuilding2, actorBuilding3, parameters, listener, listener2);
        return timedEffect;
    }
    
    /** Obtains and initializes a pooled image sprite. */
    public static TimedFrameSprite createFollowEffect(final p iconRegionPaused, final ActorSkin actorSkin, final float upgradeCost, final EffectParams parameters) {
        final TimedFrameSprite followEffect = PoolPreloader.obtainObject(TimedFrameSprite.class);
        // Returns a TimedFrameSprite. createTimedFrameSprite forwards its scale into upgradeCost.
        followEffect.init(iconRegionPaused, actorSkin, upgradeCost, parameters);
        return followEffect;
    }
    
    /** Obtains and initializes a pooled animated sprite. */
    public static AnimatedSprite createTwistEffect(final p[] actorBuilding, final float mortarRegionSecondary, final EffectParams parameters) {
        final AnimatedSprite twistEffect = PoolPreloader.obtainObject(AnimatedSprite.class);
        // Returns an AnimatedSprite. createAnimatedSprite forwards frames and frameTime here in
        // the same order.
        twistEffect.init(actorBuilding, mortarRegionSecondary, parameters);
        return twistEffect;
    }
    
    /** Obtains and initializes a pooled delay effect. */
    public static DelayEffect createDelayEffect(final p actorBuilding, final EffectParams parameters, final float debugRegionY) {
        final DelayEffect delayEffect = PoolPreloader.obtainObject(DelayEffect.class);
        // The float comes last, after parameters. createImageSprite forwards its scale into
        // debugRegionY, so it returns a DelayEffect.
        delayEffect.init(actorBuilding, parameters, debugRegionY);
        return delayEffect;
    }
    
    /** Obtains and initializes a pooled rotating sprite. */
    public static RotatingSprite createSpanEffect(final p actorBuilding, final EffectParams parameters, final float buttonRegion, final float buttonRegionPaused) {
        final RotatingSprite spanEffect = PoolPreloader.obtainObject(RotatingSprite.class);
        // Both floats follow parameters. createRotatingSprite forwards scale and speed into
        // buttonRegion and buttonRegionPaused.
        spanEffect.init(actorBuilding, parameters, buttonRegion, buttonRegionPaused);
        return spanEffect;
    }
    
    /** Obtains and initializes a pooled slide effect. */
    public static SlideEffect createSlideEffect(final p iconRegionPaused, final float actorBuilding2, final EffectParams parameters) {
        final SlideEffect slideEffect = PoolPreloader.obtainObject(SlideEffect.class);
        // createTrailSprite forwards its region and scale here.
        slideEffect.init(iconRegionPaused, actorBuilding2, parameters);
        return slideEffect;
    }
    
    /** Obtains and initializes a pooled hold effect. */
    public static HoldEffect createHoldEffect(final p iconRegionPaused, final EffectParams parameters) {
        final HoldEffect holdEffect = PoolPreloader.obtainObject(HoldEffect.class);
        // createFadeSprite is the alias that reaches this method, so its FadeSprite is a
        // HoldEffect.
        holdEffect.init(iconRegionPaused, parameters);
        return holdEffect;
    }
    
    /** Obtains and initializes a pooled shift effect. */
    public static ShiftEffect createShiftEffect(final p iconRegionPaused, final float actorBuilding2, final EffectParams parameters, final EffectListener listener) {
        final ShiftEffect shiftEffect = PoolPreloader.obtainObject(ShiftEffect.class);
        // createBounceSprite forwards its scale and listener here.
        shiftEffect.init(iconRegionPaused, actorBuilding2, parameters, listener);
        return shiftEffect;
    }
    
    /** Obtains and initializes a pooled dual image sprite. */
    public static DualImageSprite createPairLineEffect(final p actorBuilding, final p actorBuilding2, final EffectParams parameters) {
        final DualImageSprite pairLineEffect = PoolPreloader.obtainObject(DualImageSprite.class);
        // Both regions go to init in order, followed by parameters.
        pairLineEffect.init(actorBuilding, actorBuilding2, parameters);
        return pairLineEffect;
    }

    // The effect manager's names for the sprites above, and for obtaining its motions.
    public static AnimatedSprite createAnimatedSprite(p[] frames, float frameTime, EffectParams layer) { return createTwistEffect(frames, frameTime, layer); }
    /**
     * Returns createShiftEffect's ShiftEffect under the declared type BounceSprite. For this to
     * compile, ShiftEffect must be assignable to BounceSprite, and the same holds for each alias
     * below that forwards to a factory above.
     */
    public static BounceSprite createBounceSprite(p region, float scale, EffectParams layer, EffectListener role) { return createShiftEffect(region, scale, layer, role); }
    /**
     * The frames array goes to createBurstEffect, so the CollectionSprite returned is a
     * BurstEffect.
     */
    public static CollectionSprite createCollectionSprite(p[] frames, EffectParams layer) { return createBurstEffect(frames, layer); }
    /**
     * Forwards to createDotEffect with no argument renamed or reordered.
     */
    public static DotSprite createDotSprite(p region, EffectParams layer) { return createDotEffect(region, layer); }
    /**
     * angle and scale land in DriftEffect's driftX and driftY, in that order.
     */
    public static DriftSprite createDriftSprite(p region, float angle, float scale, EffectParams layer) { return createDriftEffect(region, angle, scale, layer); }
    /**
     * show and hide keep their order as the two k arrays of the dual flow effect, and the five
     * floats follow unchanged.
     */
    public static DualFlowSprite createDualFlowSprite(com.badlogic.gdx.graphics.g2d.k[] show, com.badlogic.gdx.graphics.g2d.k[] hide, float scale, float anchorX, float anchorY, float delay, float frameTime, EffectParams layer, EffectListener role) { return createDualFlowEffect(show, hide, scale, anchorX, anchorY, delay, frameTime, layer, role); }
    /**
     * DualSprite is obtained and initialized here directly, not through one of the effect
     * factories above.
     */
    public static DualSprite createDualSprite(p region, p shadow, EffectParams layer) { final DualSprite sprite = PoolPreloader.obtainObject(DualSprite.class); sprite.init(region, shadow, layer); return sprite; }
    /**
     * Forwards to createHoldEffect, so the result is a HoldEffect.
     */
    public static FadeSprite createFadeSprite(p region, EffectParams layer) { return createHoldEffect(region, layer); }
    /**
     * Forwards to createSwarmEffect.
     */
    public static GlintSprite createGlintSprite(p[] frames, EffectParams layer) { return createSwarmEffect(frames, layer); }
    /**
     * region becomes the LineEffect's startPoint and shadow becomes its endPoint.
     */
    public static GroundPairSprite createGroundPairSprite(p region, p shadow, EffectParams layer) { return createLineEffect(region, shadow, layer); }
    /**
     * scale and angle become the wave's startRadius and endRadius, in that order.
     */
    public static GroundSprite createGroundSprite(ActorSkin skin, float scale, float angle, p[] frames, EffectParams layer) { return createWaveEffect(skin, scale, angle, frames, layer); }
    /**
     * The trailing scale becomes DelayEffect's debugRegionY.
     */
    public static ImageSprite createImageSprite(p region, EffectParams layer, float scale) { return createDelayEffect(region, layer, scale); }
    /**
     * Obtained and initialized directly, with no matching factory above.
     */
    public static IndexedSprite createIndexedSprite(p region, EffectParams layer) { final IndexedSprite sprite = PoolPreloader.obtainObject(IndexedSprite.class); sprite.init(region, layer); return sprite; }
    /**
     * amount becomes the int timeThreshold, fontScale and opacity fill the two floats, and role
     * and type become the two listeners.
     */
    public static LabelSprite createLabelSprite(int amount, float fontScale, float opacity, EffectParams layer, EffectListener role, TickListener type) { return createTimedEffect(amount, fontScale, opacity, layer, role, type); }
    /**
     * Forwards to createLinkEffect with the arguments in the same order.
     */
    public static LinkSprite createLinkSprite(p region, p shadow, EffectParams layer, EffectListener role) { return createLinkEffect(region, shadow, layer, role); }
    /**
     * ring, scale and angle become the arc effect's triggerRegion, actorBuilding2 and triggerX.
     */
    public static OrbitRingSprite createOrbitRingSprite(p ring, float scale, float angle, EffectParams layer, EffectListener role) { return createArcEffect(ring, scale, angle, layer, role); }
    public static OrbitSprite createOrbitSprite(p region, EffectParams layer, EffectListener role) { return createOrbitEffect(region, layer, role); }
    /**
     * frameTime becomes the trail effect's trailLength.
     */
    public static PathSprite createPathSprite(p[] frames, float frameTime, EffectParams layer) { return createTrailEffect(frames, frameTime, layer); }
    /**
     * Forwards to createPulseScaleEffect, with alpha in its float slot.
     */
    public static PlainSprite createPlainSprite(p region, float alpha, EffectParams layer, EffectListener role) { return createPulseScaleEffect(region, alpha, layer, role); }
    /**
     * minAlpha and maxAlpha are the bounds of the random value. With 0.4 and 0.6 and a draw of
     * 0.25, the sprite gets 0.4 + 0.2 * 0.25 = 0.45.
     */
    public static PooledSprite createPooledSprite(p region, float minAlpha, float maxAlpha, EffectParams layer, EffectListener role) { return createRandomFadeEffect(region, minAlpha, maxAlpha, layer, role); }
    /**
     * scale and speed keep their order after layer.
     */
    public static RotatingSprite createRotatingSprite(p region, EffectParams layer, float scale, float speed) { return createSpanEffect(region, layer, scale, speed); }
    public static ScaledSprite createScaledSprite(p region, EffectParams layer, EffectListener role) { return createBounceEffect(region, layer, role); }
    /**
     * Obtained and initialized directly, like DualSprite and IndexedSprite.
     */
    public static SimpleDriftSprite createSimpleDriftSprite(p region, EffectParams layer) { final SimpleDriftSprite sprite = PoolPreloader.obtainObject(SimpleDriftSprite.class); sprite.init(region, layer); return sprite; }
    /**
     * scale becomes the fade effect's float.
     */
    public static SimpleSprite createSimpleSprite(p region, float scale, EffectParams layer) { return createFadeEffect(region, scale, layer); }
    // createSpiralEffect hands its two floats on swapped, so they go in swapped here.
    public static SpinSprite createSpinSprite(p[] frames, float angle, float frameTime, EffectParams layer, EffectListener role) { return createSpiralEffect(frames, frameTime, angle, layer, role); }
    /**
     * frames and frameTime go to createPulseEffect unchanged. Unlike createSpinSprite, there is no
     * swap here.
     */
    public static SpiralSprite createSpiralSprite(p[] frames, float frameTime, EffectParams layer) { return createPulseEffect(frames, frameTime, layer); }
    /**
     * count becomes the int effectType, and item and shadow become blockSprite and idleSprite.
     */
    public static StackSprite createStackSprite(int count, ClashGame game, ActorSkin skin, p item, p shadow, EffectParams layer) { return createSpriteEffect(count, game, skin, item, shadow, layer); }
    /**
     * The five floats pass to createFlowEffect in the same order.
     */
    public static SwarmSprite createSwarmSprite(p[] frames, float scale, float anchorX, float anchorY, float delay, float frameTime, EffectParams layer, EffectListener role) { return createFlowEffect(frames, scale, anchorX, anchorY, delay, frameTime, layer, role); }
    /**
     * Forwards to createRingEffect.
     */
    public static TexturesSprite createTexturesSprite(p[] frames, EffectParams layer) { return createRingEffect(frames, layer); }
    /**
     * scale becomes the upgradeCost argument of the TimedFrameSprite's init.
     */
    public static TimedFrameSprite createTimedFrameSprite(p region, ActorSkin skin, float scale, EffectParams layer) { return createFollowEffect(region, skin, scale, layer); }
    /**
     * Forwards to createScaleEffect unchanged.
     */
    public static TimedSprite createTimedSprite(p region, float scale, EffectParams layer, EffectListener role) { return createScaleEffect(region, scale, layer, role); }
    /**
     * Forwards to createSlideEffect unchanged.
     */
    public static TrailSprite createTrailSprite(p region, float scale, EffectParams layer) { return createSlideEffect(region, scale, layer); }
    /**
     * Each obtain method from here to obtainWobbleMotion forwards to a get*Service method below
     * that takes the same type from the pool, so both names yield the same kind of object.
     * ArcMotion here is a separate class from the ArcMotion2 of getMenuService.
     */
    public static ArcMotion obtainArcMotion() { return getJobService(); }
    /**
     * BounceMotion, not the BounceMotion2 returned by getQueueService.
     */
    public static BounceMotion obtainBounceMotion() { return getFontService(); }
    public static FadeRiseMotion obtainFadeRiseMotion() { return getRenderService(); }
    public static FollowMotion obtainFollowMotion() { return getInputService(); }
    public static GravityMotion obtainGravityMotion() { return getSaveService(); }
    public static HoldMotion obtainHoldMotion() { return getPathService(); }
    public static JitterMotion obtainJitterMotion() { return getAssetService(); }
    public static LerpMotion obtainLerpMotion() { return getKeyService(); }
    /**
     * LinearMotion, not the LinearMotion2 returned by getCameraService.
     */
    public static LinearMotion obtainLinearMotion() { return getNetworkService(); }
    public static ParabolicMotion obtainParabolicMotion() { return getAudioService(); }
    public static PopMotion obtainPopMotion() { return getIconService(); }
    public static ScaleBounceMotion obtainScaleBounceMotion() { return getTextService(); }
    public static ScatterMotion obtainScatterMotion() { return getHudService(); }
    public static SpinMotion obtainSpinMotion() { return getWindowService(); }
    public static WiggleMotion obtainWiggleMotion() { return getUnitService(); }
    /**
     * WobbleMotion, not the WobbleMotion2 returned by getScoreService.
     */
    public static WobbleMotion obtainWobbleMotion() { return getEventService(); }
    /**
     * From here to obtainWobbleTweenMotion, each motion is taken from the pool directly and
     * returned with no setup call.
     */
    public static ArcRingMotion obtainArcRingMotion() { return PoolPreloader.obtainObject(ArcRingMotion.class); }
    public static DriftMotion obtainDriftMotion() { return PoolPreloader.obtainObject(DriftMotion.class); }
    /**
     * ElasticMotion, a separate class from the ElasticTween of getTaskService.
     */
    public static ElasticMotion obtainElasticMotion() { return PoolPreloader.obtainObject(ElasticMotion.class); }
    /**
     * FadeTweenMotion, a separate class from the FadeTween of getStoreService.
     */
    public static FadeTweenMotion obtainFadeTweenMotion() { return PoolPreloader.obtainObject(FadeTweenMotion.class); }
    /**
     * HomingMotion, a separate class from the HomingArcMotion of getLoadService.
     */
    public static HomingMotion obtainHomingMotion() { return PoolPreloader.obtainObject(HomingMotion.class); }
    public static ParticleMotion obtainParticleMotion() { return PoolPreloader.obtainObject(ParticleMotion.class); }
    public static PathMotion obtainPathMotion() { return PoolPreloader.obtainObject(PathMotion.class); }
    public static RotateMotion obtainRotateMotion() { return PoolPreloader.obtainObject(RotateMotion.class); }
    public static StepMotion obtainStepMotion() { return PoolPreloader.obtainObject(StepMotion.class); }
    public static SwayMotion obtainSwayMotion() { return PoolPreloader.obtainObject(SwayMotion.class); }
    /**
     * WobbleTweenMotion, a separate class from the WobbleTween that getWorldService returns.
     */
    public static WobbleTweenMotion obtainWobbleTweenMotion() { return PoolPreloader.obtainObject(WobbleTweenMotion.class); }
    
    /**
     * Backs obtainParabolicMotion and returns a pooled ParabolicMotion with no configuration.
     */
    public static ParabolicMotion getAudioService() {
        return PoolPreloader.obtainObject(ParabolicMotion.class);
    }
    
    /**
     * Backs obtainFollowMotion.
     */
    public static FollowMotion getInputService() {
        return PoolPreloader.obtainObject(FollowMotion.class);
    }
    
    /**
     * Returns a pooled RotateToMotion, a separate class from the RotateMotion that
     * obtainRotateMotion returns.
     */
    public static RotateToMotion getTimerService() {
        return PoolPreloader.obtainObject(RotateToMotion.class);
    }
    
    /**
     * Backs obtainLinearMotion.
     */
    public static LinearMotion getNetworkService() {
        return PoolPreloader.obtainObject(LinearMotion.class);
    }
    
    /**
     * Backs obtainGravityMotion.
     */
    public static GravityMotion getSaveService() {
        return PoolPreloader.obtainObject(GravityMotion.class);
    }
    
    /**
     * Returns a pooled HomingArcMotion with no setup.
     */
    public static HomingArcMotion getLoadService() {
        return PoolPreloader.obtainObject(HomingArcMotion.class);
    }
    
    /**
     * Returns LinearMotion2 straight from the pool.
     */
    public static LinearMotion2 getCameraService() {
        return PoolPreloader.obtainObject(LinearMotion2.class);
    }
    
    /**
     * Returns ArcMotion2; getJobService returns ArcMotion.
     */
    public static ArcMotion2 getMenuService() {
        return PoolPreloader.obtainObject(ArcMotion2.class);
    }
    
    /**
     * Returns a pooled FallMotion with no setup.
     */
    public static FallMotion getGridService() {
        return PoolPreloader.obtainObject(FallMotion.class);
    }
    
    /**
     * Backs obtainPopMotion.
     */
    public static PopMotion getIconService() {
        return PoolPreloader.obtainObject(PopMotion.class);
    }
    
    /**
     * Returns a pooled FadeTween.
     */
    public static FadeTween getStoreService() {
        return PoolPreloader.obtainObject(FadeTween.class);
    }
    
    /**
     * Returns a pooled ElasticTween.
     */
    public static ElasticTween getTaskService() {
        return PoolPreloader.obtainObject(ElasticTween.class);
    }
    
    /**
     * Returns a pooled FadeOutMotion with no setup.
     */
    public static FadeOutMotion getDialogService() {
        return PoolPreloader.obtainObject(FadeOutMotion.class);
    }
    
    /**
     * Backs obtainWiggleMotion.
     */
    public static WiggleMotion getUnitService() {
        return PoolPreloader.obtainObject(WiggleMotion.class);
    }
    
    /**
     * Backs obtainScaleBounceMotion.
     */
    public static ScaleBounceMotion getTextService() {
        return PoolPreloader.obtainObject(ScaleBounceMotion.class);
    }
    
    /**
     * Returns WobbleMotion2; getEventService returns WobbleMotion.
     */
    public static WobbleMotion2 getScoreService() {
        return PoolPreloader.obtainObject(WobbleMotion2.class);
    }
    
    /**
     * Returns a pooled WobbleTween.
     */
    public static WobbleTween getWorldService() {
        return PoolPreloader.obtainObject(WobbleTween.class);
    }
    
    /**
     * Backs obtainSpinMotion.
     */
    public static SpinMotion getWindowService() {
        return PoolPreloader.obtainObject(SpinMotion.class);
    }
    
    /**
     * Returns BounceMotion2; getFontService returns BounceMotion.
     */
    public static BounceMotion2 getQueueService() {
        return PoolPreloader.obtainObject(BounceMotion2.class);
    }
    
    /**
     * Backs obtainLerpMotion.
     */
    public static LerpMotion getKeyService() {
        return PoolPreloader.obtainObject(LerpMotion.class);
    }
    
    /**
     * Backs obtainFadeRiseMotion.
     */
    public static FadeRiseMotion getRenderService() {
        return PoolPreloader.obtainObject(FadeRiseMotion.class);
    }
    
    /**
     * Backs obtainArcMotion.
     */
    public static ArcMotion getJobService() {
        return PoolPreloader.obtainObject(ArcMotion.class);
    }
    
    /**
     * Backs obtainWobbleMotion.
     */
    public static WobbleMotion getEventService() {
        return PoolPreloader.obtainObject(WobbleMotion.class);
    }
    
    /**
     * Backs obtainBounceMotion.
     */
    public static BounceMotion getFontService() {
        return PoolPreloader.obtainObject(BounceMotion.class);
    }
    
    /**
     * Backs obtainJitterMotion.
     */
    public static JitterMotion getAssetService() {
        return PoolPreloader.obtainObject(JitterMotion.class);
    }
    
    /**
     * Backs obtainHoldMotion.
     */
    public static HoldMotion getPathService() {
        return PoolPreloader.obtainObject(HoldMotion.class);
    }
    
    /**
     * Backs obtainScatterMotion.
     */
    public static ScatterMotion getHudService() {
        return PoolPreloader.obtainObject(ScatterMotion.class);
    }
    
    /**
     * Returns a DeployPanel from the same pool as the motions, with no setup call here.
     */
    public static DeployPanel getInteractionHandler() {
        return PoolPreloader.obtainObject(DeployPanel.class);
    }
    
    /**
     * Creates the visual effect for a lightning spell.
     */
    public static SpellCastEffect createLightningEffect(final LightningSpell spell, AssetCache assets, ActorSkin skin) {
        // Obtain from pool
        final SpellCastEffect spellCastEffect = PoolPreloader.obtainObject(SpellCastEffect.class);
        // Assets and skin are attached before the spell, the same order the healing and freeze
        // effects use. A LightningSpell is paired with SpellCastEffect.
        spellCastEffect.setResources(assets, skin);
        // The other three spell effects take their spell through setTarget; this one uses
        // setSpell.
        spellCastEffect.setSpell(spell);
        return spellCastEffect;
    }
    
    /**
     * Creates the visual effect for a healing spell.
     */
    public static SparkEffect createHealingEffect(final HealingSpell spell, AssetCache assets, ActorSkin skin) {
        // Obtain from pool
        final SparkEffect sparkEffect = PoolPreloader.obtainObject(SparkEffect.class);
        // A HealingSpell is paired with SparkEffect, with setResources called before setTarget.
        sparkEffect.setResources(assets, skin);
        sparkEffect.setTarget(spell);
        return sparkEffect;
    }
    
    /**
     * Creates the visual effect for a freeze spell.
     */
    public static FireEffect createFreezeEffect(final FreezeSpell spell, AssetCache assets, ActorSkin skin) {
        // Obtain from pool
        final FireEffect fireEffect = PoolPreloader.obtainObject(FireEffect.class);
        // A FreezeSpell is handed to FireEffect.setTarget, after the assets and skin are set.
        fireEffect.setResources(assets, skin);
        fireEffect.setTarget(spell);
        return fireEffect;
    }
    
    /**
     * Creates the visual effect for a rage spell.
     */
    public static ShockEffect createRageEffect(final RageSpell spell, AssetCache assets) {
        // Obtain from pool
        final ShockEffect shockEffect = PoolPreloader.obtainObject(ShockEffect.class);
        // The rage effect takes no ActorSkin. Only the asset cache goes in, through setAssets
        // rather than setResources.
        shockEffect.setAssets(assets);
        shockEffect.setTarget(spell);
        return shockEffect;
    }
}
