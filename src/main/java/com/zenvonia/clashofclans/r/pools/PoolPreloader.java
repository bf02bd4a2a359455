/*
 * Fills object pools ahead of use, choosing smaller counts when graphics quality is not high. Four
 * fixed tables of PoolEntry each pair a class with a count. preloadScenePools runs the scene
 * tables through the libGDX Pools registry, and preloadObjects runs the object tables through
 * PoolRegistry. The remaining static methods wrap PoolRegistry so callers can get an instance of a
 * class and later free it back.
 */
package com.zenvonia.clashofclans.r.pools;

import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.c;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.h;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.WobbleAnimation;
import com.zenvonia.clashofclans.attack.deploy.DeployPanel;
import com.zenvonia.clashofclans.entity.defense.AirBombExplosion;
import com.zenvonia.clashofclans.defense.AirBombTroop;
import com.zenvonia.clashofclans.entity.defense.AirDefenseMissile;
import com.zenvonia.clashofclans.defense.AirDefenseView;
import com.zenvonia.clashofclans.defense.ArcherTower;
import com.zenvonia.clashofclans.defense.ArmyCamp;
import com.zenvonia.clashofclans.defense.Bomb;
import com.zenvonia.clashofclans.defense.BuilderHutView;
import com.zenvonia.clashofclans.actor.defense.BarracksView;
import com.zenvonia.clashofclans.entity.defense.CannonExplosion;
import com.zenvonia.clashofclans.entity.defense.CannonShell;
import com.zenvonia.clashofclans.defense.CannonView;
import com.zenvonia.clashofclans.defense.ElixirCollectorView;
import com.zenvonia.clashofclans.defense.ElixirStorageSprite;
import com.zenvonia.clashofclans.entity.defense.ExplosionSprite;
import com.zenvonia.clashofclans.defense.FogGeneratorSprite;
import com.zenvonia.clashofclans.defense.GoldMine;
import com.zenvonia.clashofclans.defense.GoldStorageView;
import com.zenvonia.clashofclans.defense.HiddenTeslaView;
import com.zenvonia.clashofclans.entity.defense.MissileExplosion;
import com.zenvonia.clashofclans.defense.ObstacleDecoration;
import com.zenvonia.clashofclans.entity.defense.TeslaExplosion;
import com.zenvonia.clashofclans.defense.WizardTower;
import com.zenvonia.clashofclans.entity.defense.WizardTowerExplosion;
import com.zenvonia.clashofclans.entity.defense.WizardTowerShard;
import com.zenvonia.clashofclans.battle.effect.FireEffect;
import com.zenvonia.clashofclans.battle.effect.ShockEffect;
import com.zenvonia.clashofclans.battle.effect.SparkEffect;
import com.zenvonia.clashofclans.battle.effect.SpellCastEffect;
import com.zenvonia.clashofclans.view.effect.TimedEffect;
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
import com.zenvonia.clashofclans.battle.HomeHud;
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
import com.zenvonia.clashofclans.overlay.GridOverlay;
import com.zenvonia.clashofclans.overlay.RangeOverlay;
import com.zenvonia.clashofclans.overlay.SelectionOverlay;
import com.zenvonia.clashofclans.scene.SceneNode;
import com.zenvonia.clashofclans.effect.AnimatedSprite;
import com.zenvonia.clashofclans.sprite.ArmyCampImage;
import com.zenvonia.clashofclans.sprite.ArrowSprite;
import com.zenvonia.clashofclans.sprite.BalloonSprite;
import com.zenvonia.clashofclans.sprite.DartSprite;
import com.zenvonia.clashofclans.sprite.DebrisSprite;
import com.zenvonia.clashofclans.effect.DualImageSprite;
import com.zenvonia.clashofclans.sprite.DustEffect;
import com.zenvonia.clashofclans.sprite.ElixirGatherEffect;
import com.zenvonia.clashofclans.sprite.GlowCircleSprite;
import com.zenvonia.clashofclans.sprite.GoldGatherEffect;
import com.zenvonia.clashofclans.sprite.HealthBar;
import com.zenvonia.clashofclans.effect.ImageSprite;
import com.zenvonia.clashofclans.sprite.JobDoneIcon;
import com.zenvonia.clashofclans.sprite.JumpStarSprite;
import com.zenvonia.clashofclans.sprite.MineShardSprite;
import com.zenvonia.clashofclans.sprite.MiniExplosion;
import com.zenvonia.clashofclans.effect.PlainSprite;
import com.zenvonia.clashofclans.sprite.PoisonStarSprite;
import com.zenvonia.clashofclans.effect.ResourceLabelSprite;
import com.zenvonia.clashofclans.effect.RotatingSprite;
import com.zenvonia.clashofclans.effect.ScaledSprite;
import com.zenvonia.clashofclans.sprite.ShardSprite;
import com.zenvonia.clashofclans.sprite.ShellSprite;
import com.zenvonia.clashofclans.sprite.SlashEffect;
import com.zenvonia.clashofclans.sprite.SparkleIcon;
import com.zenvonia.clashofclans.sprite.StabEffect;
import com.zenvonia.clashofclans.sprite.StuckArrowSprite;
import com.zenvonia.clashofclans.sprite.SwordEffect;
import com.zenvonia.clashofclans.sprite.SwordSwingEffect;
import com.zenvonia.clashofclans.effect.TimedFrameSprite;
import com.zenvonia.clashofclans.sprite.TroopExplosionEffect;
import com.zenvonia.common.pool.PoolRegistry;

import java.util.Arrays;
import java.util.List;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class PoolPreloader
{
   /**
    * Counts for twelve scene types under high quality, 675 instances in all, walked in list order
    * by preloadScenePools. Arrays.asList gives a fixed-size list: entries can be replaced with set
    * but not added or removed. Each PoolEntry count can still be changed from inside this package.
    */
   public static final List<PoolEntry> HIGH_QUALITY_SCENE_POOLS = Arrays.asList(
      new PoolEntry(g.class, 100),
      new PoolEntry(f.class, 50),
      new PoolEntry(n.class, 100),
      new PoolEntry(l.class, 13),
      new PoolEntry(c.class, 60),
      new PoolEntry(b_2.class, 90),
      new PoolEntry(d.class, 50),
      new PoolEntry(o.class, 100),
      new PoolEntry(i.class, 50),
      new PoolEntry(m.class, 2),
      new PoolEntry(k.class, 50),
      new PoolEntry(h.class, 10)
   );

   /**
    * Same twelve types in the same order as the high-quality scene list, and no count is larger:
    * 395 instances in all against 675. Four counts (13, 50, 2 and 10) are shared; the rest drop,
    * for example the first entry from 100 to 30.
    */
   public static final List<PoolEntry> LOW_QUALITY_SCENE_POOLS = Arrays.asList(
      new PoolEntry(g.class, 30),
      new PoolEntry(f.class, 30),
      new PoolEntry(n.class, 50),
      new PoolEntry(l.class, 13),
      new PoolEntry(c.class, 40),
      new PoolEntry(b_2.class, 50),
      new PoolEntry(d.class, 40),
      new PoolEntry(o.class, 50),
      new PoolEntry(i.class, 50),
      new PoolEntry(m.class, 2),
      new PoolEntry(k.class, 30),
      new PoolEntry(h.class, 10)
   );

   /**
    * Blank lines only group entries for reading; preloadObjects walks them in list order. The
    * largest counts are SceneNode at 400, and WobbleAnimation and WizardTowerShard at 200 each.
    */
   public static final List<PoolEntry> HIGH_QUALITY_OBJECT_POOLS = Arrays.asList(
      new PoolEntry(TeslaExplosion.class, 1),
      new PoolEntry(AirDefenseView.class, 4),
      new PoolEntry(ArmyCamp.class, 4),
      new PoolEntry(BarracksView.class, 6),
      new PoolEntry(BuilderHutView.class, 5),
      new PoolEntry(CannonExplosion.class, 1),
      new PoolEntry(CannonShell.class, 25),
      new PoolEntry(GoldMine.class, 6),
      new PoolEntry(GoldStorageView.class, 4),
      new PoolEntry(HiddenTeslaView.class, 4),
      new PoolEntry(WizardTowerExplosion.class, 5),
      new PoolEntry(WizardTowerShard.class, 200),
      new PoolEntry(ElixirStorageSprite.class, 4),
      new PoolEntry(ElixirCollectorView.class, 6),
      new PoolEntry(Bomb.class, 6),
      new PoolEntry(MissileExplosion.class, 4),
      new PoolEntry(AirBombTroop.class, 4),
      new PoolEntry(AirBombExplosion.class, 4),
      new PoolEntry(AirDefenseMissile.class, 6),
      new PoolEntry(WizardTower.class, 4),
      new PoolEntry(ArcherTower.class, 6),
      new PoolEntry(CannonView.class, 5),
      new PoolEntry(ObstacleDecoration.class, 40),
      new PoolEntry(FogGeneratorSprite.class, 2),
      new PoolEntry(ExplosionSprite.class, 1),

      new PoolEntry(ArcherUnit.class, 60),
      new PoolEntry(BalloonTroop.class, 20),
      new PoolEntry(DragonTroop.class, 10),
      new PoolEntry(Barbarian.class, 60),
      new PoolEntry(WallBreakerTroop.class, 20),
      new PoolEntry(WizardTroop.class, 20),
      new PoolEntry(GoblinTroop.class, 50),
      new PoolEntry(HealerUnit.class, 8),
      new PoolEntry(GiantTroop.class, 25),
      new PoolEntry(PekkaUnit.class, 6),
      new PoolEntry(FishmanTroop.class, 25),
      new PoolEntry(GipsyTroop.class, 6),
      new PoolEntry(BuilderTroop.class, 5),
      new PoolEntry(VillagerUnit.class, 10),
      new PoolEntry(PirateHero.class, 2),
      new PoolEntry(WitchHero.class, 2),
      new PoolEntry(AxemanUnit.class, 2),
      new PoolEntry(ArcherUnit2.class, 2),

      new PoolEntry(HealthBar.class, 6),
      new PoolEntry(SlashEffect.class, 40),
      new PoolEntry(StabEffect.class, 40),
      new PoolEntry(TroopExplosionEffect.class, 60),
      new PoolEntry(SwordEffect.class, 4),
      new PoolEntry(MiniExplosion.class, 4),
      new PoolEntry(SwordSwingEffect.class, 10),
      new PoolEntry(DartSprite.class, 10),
      new PoolEntry(DustEffect.class, 10),
      new PoolEntry(ArrowSprite.class, 10),
      new PoolEntry(ShardSprite.class, 100),
      new PoolEntry(ShellSprite.class, 80),
      new PoolEntry(MineShardSprite.class, 100),
      new PoolEntry(DebrisSprite.class, 100),
      new PoolEntry(TimedFrameSprite.class, 12),
      new PoolEntry(GlowCircleSprite.class, 12),
      new PoolEntry(ImageSprite.class, 5),
      new PoolEntry(RotatingSprite.class, 1),
      new PoolEntry(StuckArrowSprite.class, 40),
      new PoolEntry(ElixirGatherEffect.class, 10),
      new PoolEntry(GoldGatherEffect.class, 10),
      new PoolEntry(ResourceLabelSprite.class, 6),
      new PoolEntry(JobDoneIcon.class, 8),
      new PoolEntry(BalloonSprite.class, 4),
      new PoolEntry(PoisonStarSprite.class, 20),
      new PoolEntry(PlainSprite.class, 20),
      new PoolEntry(JumpStarSprite.class, 15),
      new PoolEntry(ArmyCampImage.class, 3),
      new PoolEntry(DualImageSprite.class, 4),
      new PoolEntry(SparkleIcon.class, 1),
      new PoolEntry(ScaledSprite.class, 5),

      new PoolEntry(ParabolicMotion.class, 10),
      new PoolEntry(WobbleMotion.class, 60),
      new PoolEntry(GravityMotion.class, 100),
      new PoolEntry(FollowMotion.class, 4),
      new PoolEntry(LinearMotion.class, 6),
      new PoolEntry(FadeTween.class, 20),
      new PoolEntry(ArcMotion2.class, 100),
      new PoolEntry(BounceMotion.class, 80),
      new PoolEntry(JitterMotion.class, 80),
      new PoolEntry(HoldMotion.class, 80),
      new PoolEntry(ScatterMotion.class, 80),
      new PoolEntry(RotateToMotion.class, 12),
      new PoolEntry(AnimatedSprite.class, 12),
      new PoolEntry(PopMotion.class, 12),
      new PoolEntry(BounceMotion2.class, 50),
      new PoolEntry(WiggleMotion.class, 1),
      new PoolEntry(WobbleMotion2.class, 1),
      new PoolEntry(ScaleBounceMotion.class, 5),
      new PoolEntry(SpinMotion.class, 1),
      new PoolEntry(WobbleTween.class, 2),
      new PoolEntry(FadeRiseMotion.class, 12),
      new PoolEntry(LerpMotion.class, 10),
      new PoolEntry(FadeOutMotion.class, 20),

      new PoolEntry(LinearMotion2.class, 4),
      new PoolEntry(HomingArcMotion.class, 25),
      new PoolEntry(ElasticTween.class, 5),
      new PoolEntry(FallMotion.class, 10),

      new PoolEntry(SpellCastEffect.class, 2),
      new PoolEntry(SparkEffect.class, 2),
      new PoolEntry(ShockEffect.class, 2),
      new PoolEntry(FireEffect.class, 2),

      new PoolEntry(TimedEffect.class, 12),

      new PoolEntry(DeployPanel.class, 4),
      new PoolEntry(SelectionOverlay.class, 2),
      new PoolEntry(RangeOverlay.class, 2),
      new PoolEntry(GridOverlay.class, 2),
      
      new PoolEntry(WobbleAnimation.class, 200),
      new PoolEntry(SceneNode.class, 400)
   );

   /**
    * Same types in the same order as the high-quality object list, and no count here is larger, so
    * choosing low quality only shrinks how many instances are preloaded. Example: WizardTowerShard
    * drops from 200 to 120, ShardSprite from 100 to 5, and HoldMotion to 0. WobbleAnimation at 200
    * and SceneNode at 400 stay the same in both lists.
    */
   public static final List<PoolEntry> LOW_QUALITY_OBJECT_POOLS = Arrays.asList(
      new PoolEntry(TeslaExplosion.class, 1),
      new PoolEntry(AirDefenseView.class, 4),
      new PoolEntry(ArmyCamp.class, 3),
      new PoolEntry(BarracksView.class, 5),
      new PoolEntry(BuilderHutView.class, 5),
      new PoolEntry(CannonExplosion.class, 1),
      new PoolEntry(CannonShell.class, 12),
      new PoolEntry(GoldMine.class, 6),
      new PoolEntry(GoldStorageView.class, 4),
      new PoolEntry(HiddenTeslaView.class, 2),
      new PoolEntry(WizardTowerExplosion.class, 3),
      new PoolEntry(WizardTowerShard.class, 120),
      new PoolEntry(ElixirStorageSprite.class, 4),
      new PoolEntry(ElixirCollectorView.class, 6),
      new PoolEntry(Bomb.class, 6),
      new PoolEntry(MissileExplosion.class, 4),
      new PoolEntry(AirBombTroop.class, 4),
      new PoolEntry(AirBombExplosion.class, 4),
      new PoolEntry(AirDefenseMissile.class, 6),
      new PoolEntry(WizardTower.class, 4),
      new PoolEntry(ArcherTower.class, 6),
      new PoolEntry(CannonView.class, 5),
      new PoolEntry(ObstacleDecoration.class, 40),
      new PoolEntry(FogGeneratorSprite.class, 2),
      new PoolEntry(ExplosionSprite.class, 1),

      new PoolEntry(ArcherUnit.class, 40),
      new PoolEntry(BalloonTroop.class, 12),
      new PoolEntry(DragonTroop.class, 2),
      new PoolEntry(Barbarian.class, 40),
      new PoolEntry(WallBreakerTroop.class, 15),
      new PoolEntry(WizardTroop.class, 12),
      new PoolEntry(GoblinTroop.class, 20),
      new PoolEntry(HealerUnit.class, 6),
      new PoolEntry(GiantTroop.class, 16),
      new PoolEntry(PekkaUnit.class, 1),
      new PoolEntry(FishmanTroop.class, 20),
      new PoolEntry(GipsyTroop.class, 1),
      new PoolEntry(BuilderTroop.class, 5),
      new PoolEntry(VillagerUnit.class, 10),
      new PoolEntry(PirateHero.class, 1),
      new PoolEntry(WitchHero.class, 1),
      new PoolEntry(AxemanUnit.class, 1),
      new PoolEntry(ArcherUnit2.class, 1),

      new PoolEntry(HealthBar.class, 2),
      new PoolEntry(SlashEffect.class, 20),
      new PoolEntry(StabEffect.class, 20),
      new PoolEntry(TroopExplosionEffect.class, 40),
      new PoolEntry(SwordEffect.class, 3),
      new PoolEntry(MiniExplosion.class, 2),
      new PoolEntry(SwordSwingEffect.class, 10),
      new PoolEntry(DartSprite.class, 6),
      new PoolEntry(DustEffect.class, 10),
      new PoolEntry(ArrowSprite.class, 10),
      new PoolEntry(ShardSprite.class, 5),
      new PoolEntry(ShellSprite.class, 20),
      new PoolEntry(MineShardSprite.class, 20),
      new PoolEntry(DebrisSprite.class, 20),
      new PoolEntry(TimedFrameSprite.class, 12),
      new PoolEntry(GlowCircleSprite.class, 12),
      new PoolEntry(ImageSprite.class, 1),
      new PoolEntry(RotatingSprite.class, 1),
      new PoolEntry(StuckArrowSprite.class, 20),
      new PoolEntry(ElixirGatherEffect.class, 10),
      new PoolEntry(GoldGatherEffect.class, 10),
      new PoolEntry(ResourceLabelSprite.class, 6),
      new PoolEntry(JobDoneIcon.class, 4),
      new PoolEntry(BalloonSprite.class, 4),
      new PoolEntry(PoisonStarSprite.class, 4),
      new PoolEntry(PlainSprite.class, 20),
      new PoolEntry(JumpStarSprite.class, 10),
      new PoolEntry(ArmyCampImage.class, 3),
      new PoolEntry(DualImageSprite.class, 4),
      new PoolEntry(SparkleIcon.class, 1),
      new PoolEntry(ScaledSprite.class, 5),

      new PoolEntry(ParabolicMotion.class, 10),
      new PoolEntry(WobbleMotion.class, 30),
      new PoolEntry(GravityMotion.class, 50),
      new PoolEntry(FollowMotion.class, 2),
      new PoolEntry(LinearMotion.class, 3),
      new PoolEntry(FadeTween.class, 20),
      new PoolEntry(ArcMotion2.class, 5),
      new PoolEntry(BounceMotion.class, 20),
      new PoolEntry(JitterMotion.class, 20),
      new PoolEntry(HoldMotion.class, 0),
      new PoolEntry(ScatterMotion.class, 5),
      new PoolEntry(RotateToMotion.class, 8),
      new PoolEntry(AnimatedSprite.class, 8),
      new PoolEntry(PopMotion.class, 8),
      new PoolEntry(BounceMotion2.class, 10),
      new PoolEntry(WiggleMotion.class, 1),
      new PoolEntry(WobbleMotion2.class, 1),
      new PoolEntry(ScaleBounceMotion.class, 5),
      new PoolEntry(SpinMotion.class, 1),
      new PoolEntry(WobbleTween.class, 2),
      new PoolEntry(FadeRiseMotion.class, 12),
      new PoolEntry(LerpMotion.class, 10),
      new PoolEntry(FadeOutMotion.class, 20),

      new PoolEntry(LinearMotion2.class, 4),
      new PoolEntry(HomingArcMotion.class, 15),
      new PoolEntry(ElasticTween.class, 5),
      new PoolEntry(FallMotion.class, 10),

      new PoolEntry(SpellCastEffect.class, 2),
      new PoolEntry(SparkEffect.class, 2),
      new PoolEntry(ShockEffect.class, 2),
      new PoolEntry(FireEffect.class, 2),

      new PoolEntry(TimedEffect.class, 12),

      new PoolEntry(DeployPanel.class, 4),
      new PoolEntry(SelectionOverlay.class, 2),
      new PoolEntry(RangeOverlay.class, 2),
      new PoolEntry(GridOverlay.class, 2),
      
      new PoolEntry(WobbleAnimation.class, 200),
      new PoolEntry(SceneNode.class, 400)
   );

   /**
    * For each scene type, makes the entry's count of instances exist at once through libGDX Pools
    * and then frees them all. The shared pool for each class then holds free instances for later
    * Pools.obtain calls.
    */
   public static void preloadScenePools(GraphicsQuality quality)
   {
      // Only HIGH_QUALITY picks the high list. Any other value, null included, gets the low list,
      // since the test is a plain reference comparison.
      List<PoolEntry> entries = quality == GraphicsQuality.HIGH_QUALITY ? 
         HIGH_QUALITY_SCENE_POOLS : LOW_QUALITY_SCENE_POOLS;
      if (entries != null)
      {
         // Types are handled one at a time in list order, so each type's batch is made and freed
         // before the next type starts.
         for (int i = 0; i < entries.size(); i++)
         {
            PoolEntry entry = entries.get(i);
            int count = entry.count;
            // Sized to count up front so adding count objects never grows the array. It only holds
            // the batch until the batch is freed.
            Array<Object> fillList = new Array<>(count);
            // All count objects are obtained before any is freed. Freeing inside this loop would
            // let the next obtain hand back the same instance, leaving one object in the pool
            // instead of count.
            for (int j = 0; j < count; j++)
            {
               // Pools.obtain looks up, or makes on first use, the shared pool for the class, then
               // pops a free object if there is one and constructs a new one if not. Example: if
               // an earlier pass left 30 free objects of a type and this entry asks for 100, 30
               // are reused and 70 are new.
               fillList.add(Pools.obtain(entry.type));
            }
            // freeAll returns each object in the batch to the pool for its class, which keeps them
            // for later obtain calls up to that pool's own limit. After the example above, the
            // pool holds up to 100 free objects.
            Pools.freeAll(fillList);
         }
      }
   }

   /**
    * Fills the PoolRegistry pools for every object type with that entry's count of instances. It
    * picks the high or low object list by the same quality test as preloadScenePools.
    */
   public static void preloadObjects(HomeHud hud, GraphicsQuality quality)
   {
      // As in preloadScenePools, anything but HIGH_QUALITY, null included, selects the low-quality
      // list.
      List<PoolEntry> entries = quality == GraphicsQuality.HIGH_QUALITY ?
         HIGH_QUALITY_OBJECT_POOLS : LOW_QUALITY_OBJECT_POOLS;
      if (entries != null)
      {
         for (int i = 0; i < entries.size(); i++)
         {
            PoolEntry entry = entries.get(i);
            // A count of 0, as HoldMotion has in the low-quality list, skips this loop, so no pool
            // is requested for that type. For other types, getPool is called on every pass with
            // the entry's count as its second argument.
            for (int j = 0; j < entry.count; j++)
            {
               // Fresh instances are released straight into the pool to prefill it
               Object obtain = PoolRegistry.getPool(entry.type, entry.count).newObject();
               // Each instance comes from newObject rather than obtain, so freeing it at once
               // cannot make the next pass get it back. That is why no batch is needed here,
               // unlike the scene preload.
               releaseObject(obtain);
            }
         }
      }
   }

   /**
    * Gets an instance of type from the pool PoolRegistry returns for it; obtain forwards here.
    */
   public static <T> T obtainObject(Class<T> type)
   {
      // Passes 1 as getPool's second argument, whereas preloadObjects passes the entry's count for
      // the same type.
      return PoolRegistry.getPool(type, 1).obtain();
   }

   /**
    * Hands an object back to PoolRegistry. preloadObjects routes every prefilled instance through
    * here, and free forwards here too.
    */
   public static void releaseObject(Object obj)
   {
      PoolRegistry.free(obj);
   }

   /**
    * Gives the same result as obtainObject and adds no behaviour of its own.
    */
   public static <T> T obtain(Class<T> type)
   {
      return obtainObject(type);
   }

   /**
    * Has the same effect as releaseObject, to which it forwards.
    */
   public static void free(Object obj)
   {
      releaseObject(obj);
   }
}
