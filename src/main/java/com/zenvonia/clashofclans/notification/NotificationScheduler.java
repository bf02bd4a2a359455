/*
 * Reads timers from the main village and passes each pending event to PlatformBridge with a delay
 * in milliseconds and a key string. The events cover inactivity, the end of the shield, building
 * completions, and troop, spell and skill upgrades. scheduleNotifications returns early if the
 * bridge, the game controller or the village is null, then runs the steps in a fixed order. Every
 * step except the inactivity one catches its own exceptions, so one failing step does not stop the
 * later ones. Inside a step, however, an exception ends the rest of that step's loop.
 */
package com.zenvonia.clashofclans.notification;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.PlatformBridge;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.ObjectTypes;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

import java.util.List;

public class NotificationScheduler
{
  /**
   * May be null. scheduleNotifications checks for that, but the individual schedule methods use it
   * directly, so callers of those methods need a non-null bridge.
   */
  private PlatformBridge game;

  public NotificationScheduler(PlatformBridge paramm)
  {
    this.game = paramm;
  }

  public void scheduleNotifications()
  {
    if (this.game == null)
      return;
    GameController localC = this.game.getGameController();
    if (localC == null)
      return;
    Village localVillage = localC.getMainVillage();
    if (localVillage == null)
      return;
    scheduleInactivityNotice();
    scheduleShieldEnd(localVillage);
    scheduleBuildingCompletions(localVillage);
    scheduleTroopUpgrades(localVillage);
    scheduleHeroUpgrades(localVillage);
  }

  public void scheduleInactivityNotice()
  {
    // two days
    this.game.saveUserInfoOnUiThread(172800000L, "notOnlineLongTime");
  }

  public void scheduleShieldEnd(Village paramVillage)
  {
    try
    {
      // Example: 3,600,000 ms left gives a delay of 1,800,000. A shield with 1,800,000 ms or less
      // left schedules nothing.
      long l1 = paramVillage.getShieldRemaining();
      // notify 30 minutes before the shield ends
      if (l1 > 1800000L)
      {
        long l2 = l1 - 1800000L;
        this.game.saveUserInfoOnUiThread(l2, "shieldEnd");
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void scheduleBuildingCompletions(Village paramVillage)
  {
    try
    {
      List<Building> localArrayList = paramVillage.getBuildings();
      int i = localArrayList.size();
      for (int j = 0;j < i; j++)
      {
        Building localb1 = localArrayList.get(j);
        BuildingRegistry localI = localb1.getRegistry();
        UpgradeTask locala2 = localb1.getUpgradeTask();
        // Buildings whose upgrade task is not busy are skipped. A null task throws, which the
        // catch turns into an end of the whole loop.
        if (!locala2.isBusy())
          continue;
        long l = locala2.getBuildTimer().getRemainingMillis();
        // The level the building will reach. Example: level 0 gives 1, which takes the
        // build-completed branch without a level; level 3 gives 4, which sends
        // objectUpgradeCompleted with 4.
        int k = 1 + localb1.getLevelInfo().getLevel();
        ap localap = AssetCache.buildingBuffers.get(localI);
        // Buildings with no entry in AssetCache.buildingBuffers are skipped.
        if (localap == null)
          continue;
        if (k > 1)
        {
          String str2 = "objectUpgradeCompleted";
          this.game.showPanelOnUiThread(l, str2, localap, k);
        }
        else
        {
          String str1 = "buildingBuildCompleted";
          this.game.showDefaultPanelOnUiThread(l, str1, localap);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void scheduleTroopUpgrades(Village paramVillage)
  {
    try
    {
      // Covers only the types in ObjectTypes.combatTroopKindsLower. Types with no upgrade record,
      // types not upgrading, and types with no entry in AssetCache.effectPalettes are skipped.
      // Each remaining type reports its current level plus one.
      int j = ObjectTypes.combatTroopKindsLower.length;
      for (int k = 0;k < j; k++)
      {
        TroopType localTroopType = ObjectTypes.combatTroopKindsLower[k];
        ObstacleBody localo1 = paramVillage.getTroopUpgrade(localTroopType);
        if ((localo1 == null) || (!localo1.isUpgrading()))
          continue;
        long l = localo1.getUpgradeTimer().getRemainingMillis();
        int m = paramVillage.getTroopLevel(localTroopType);
        ap localap = AssetCache.effectPalettes.get(localTroopType);
        if (localap == null)
          continue;
        String str = "objectUpgradeCompleted";
        int n = m + 1;
        this.game.showPanelOnUiThread(l, str, localap, n);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Handles spell upgrades and then skill upgrades, looking their keys up in
   * AssetCache.heroBuffers and AssetCache.wallBuffers respectively. Both loops share one try, so
   * an exception during the spell loop also skips the skill loop.
   */
  public void scheduleHeroUpgrades(Village paramVillage)
  {
    try
    {
      int k = ObjectTypes.spellKinds.length;
      for (int m = 0;m < k; m++)
      {
        SpellType localSpellType = ObjectTypes.spellKinds[m];
        ObstacleBody localo1 = paramVillage.getSpellUpgrade(localSpellType);
        if ((localo1 == null) || (!localo1.isUpgrading()))
          continue;
        long l = localo1.getUpgradeTimer().getRemainingMillis();
        int n = paramVillage.getSpellLevel(localSpellType);
        ap localap = AssetCache.heroBuffers.get(localSpellType);
        if (localap == null)
          continue;
        String str = "objectUpgradeCompleted";
        int i1 = n + 1;
        this.game.showPanelOnUiThread(l, str, localap, i1);
      }

      int i3 = ObjectTypes.skillKinds.length;
      for (int i4 = 0;i4 < i3; i4++)
      {
        SkillType localSkillType = ObjectTypes.skillKinds[i4];
        ObstacleBody localo2 = paramVillage.getSkillUpgrade(localSkillType);
        if ((localo2 == null) || (!localo2.isUpgrading()))
          continue;
        long l = localo2.getUpgradeTimer().getRemainingMillis();
        int i5 = paramVillage.getSkillLevel(localSkillType);
        ap localap = AssetCache.wallBuffers.get(localSkillType);
        if (localap == null)
          continue;
        String str = "objectUpgradeCompleted";
        int i6 = i5 + 1;
        // Example: a skill at level 2 with 60,000 ms left is passed on with delay 60,000 and level
        // 3.
        this.game.showPanelOnUiThread(l, str, localap, i6);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
