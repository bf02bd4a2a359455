package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.util.GameClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hero's healing and experience at home, as the HUD's portrait tells them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HeroFixesTest extends TestGame.WithServer {
	/** The Witch sent into the campaign's first level and left to its defenses, then home. */
	private Village hurtInCampaign() throws Exception {
		start(300);
		TestGame.giveHero(activity, HeroType.Hero_Witch);
		TestGame.campaign(activity);
		TestGame.deployHero(activity);
		TestGame.fight(20);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		return activity.gameScreen.getHomeVillage().getMainVillage();
	}

	@Test
	@Config(instrumentedPackages = "server.campaignhurt")
	public void aHeroHurtInACampaignHealsAtHome() throws Exception {
		assertTrue(hurtInCampaign().getHeroHealTime(HeroType.Hero_Witch) > 0);
	}

	@Test
	@Config(instrumentedPackages = "server.healed")
	public void thePortraitsLabelClearsWhenTheHealingEnds() throws Exception {
		Village home = hurtInCampaign();
		GameLauncher.frames(5);
		assertTrue(hub().getHomeHud().heroStatusLabel.getText().toString().startsWith("Seconds"));
		GameClock.setTime(GameClock.now() + home.getHeroHealTime(HeroType.Hero_Witch) + 1000); // the healing's time gone by
		GameLauncher.frames(5);
		assertEquals("", hub().getHomeHud().heroStatusLabel.getText().toString());
	}

	@Test
	@Config(instrumentedPackages = "server.experience")
	public void aChosenHerosExperienceGrowsAtHome() throws Exception {
		TestGame.growForClan(server(), TestGame.newAccount(server(), "Chief")); // a town hall a level-2 hero allows
		Village home = start(300);
		TestGame.giveHero(activity, HeroType.Hero_Witch);
		GameLauncher.frames(5);
		GameClock.setTime(GameClock.now() + 3600000); // an hour at home
		GameLauncher.frames(5);
		int experience = home.getHeroUpgradeCost(HeroType.Hero_Witch);
		assertTrue(experience > 0);
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), String.valueOf(experience))); // the HUD's bar tells it
	}
}
