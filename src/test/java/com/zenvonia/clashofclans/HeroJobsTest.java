package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.ui.popup.UnitInfoDialog;
import com.zenvonia.clashofclans.ui.popup.UpgradeDialog;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.ui.popup.HeroAbilityPanel;
import com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen;
import com.zenvonia.clashofclans.ui.popup.HeroNameScreen;
import com.zenvonia.clashofclans.ui.popup.HeroUpgradeScreen;
import com.zenvonia.clashofclans.ui.popup.UpgradePanel;
import com.zenvonia.woem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heroes' jobs as a player does them: choose a hero at its portrait, name it, unlock and choose another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HeroJobsTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.unlock") // a sandbox of its own: the client's connection does not outlive the test
	public void unlocksAndChoosesAnotherHero() throws Exception {
		Object account = TestGame.newAccount(server(), "Chief");
		((java.util.Map<Integer, Integer>) TestGame.get(account, "heroes")).put(HeroType.Hero_Axeman.getId(), 1); // an account that has its Axeman
		Village home = start(300);
		GameLauncher.tap(activity, 707, 110); // the portrait
		GameLauncher.frames(30);
		HeroUpgradeScreen screen = hub().getVillageController().existing(HeroUpgradeScreen.class);
		assertTrue(TestGame.shows(screen, "Hero_Axeman Level 1"));
		assertEquals(72.5f, screen.getX(), 0.01f); // in the middle of the screen
		GameLauncher.tap(activity, 724, 259); // the next hero: the Archer, locked
		GameLauncher.frames(5);
		assertTrue(TestGame.shows(screen, "500"));
		GameLauncher.tap(activity, 581, 396); // unlock it for its gems
		GameLauncher.frames(5);
		assertEquals(HeroType.Hero_Archer, home.getHero());
		assertEquals(0, home.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem));
		GameLauncher.tap(activity, 724, 259); // the Pirate: its 1000 gems are not there
		GameLauncher.frames(5);
		GameLauncher.tap(activity, 581, 396);
		GameLauncher.frames(5);
		assertTrue(GameLauncher.describe(activity).contains("\"Not enough resources\""));
		assertTrue(!home.hasHero(HeroType.Hero_Pirate));
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gems")) == 0);
		assertEquals(HeroType.Hero_Archer.getId(), (int) (Integer) TestGame.get(account, "hero")); // the server's hero too
	}

	@Test
	@Config(instrumentedPackages = "server.skill") // a sandbox of its own: the client's connection does not outlive the test
	public void upgradesTheHerosSkill() throws Exception {
		Object account = TestGame.newAccount(server(), "Chief");
		((java.util.Map<Integer, Integer>) TestGame.get(account, "heroes")).put(HeroType.Hero_Archer.getId(), 3); // an Archer at level 3
		TestGame.set(account, "hero", HeroType.Hero_Archer.getId());
		TestGame.growForClan(server, account); // a town hall that holds the skill's elixir
		TestGame.set(account, "elixir", 35000);
		Village home = start(300);
		GameLauncher.tap(activity, 707, 110); // the portrait
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 291, 380); // its skill's slot
		GameLauncher.frames(30);
		HeroAbilityPanel panel = hub().getVillageController().existing(HeroAbilityPanel.class);
		TestGame.tapOn(activity, TestGame.button(panel, ButtonAction2.SPELL_UPGRADE)); // upgrade: the next level's panel
		GameLauncher.frames(30);
		UpgradePanel next = hub().getVillageController().existing(UpgradePanel.class);
		TestGame.tapOn(activity, TestGame.button(next, ButtonAction2.UPGRADE_COST)); // its price paid
		GameLauncher.frames(30);
		assertEquals(5000, home.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir));
		assertTrue(panel.getParent() != null); // back at the skill, its upgrade under way
		TestGame.tapOn(activity, TestGame.button(panel, ButtonAction2.SPELL_UPGRADE_FINISH)); // finished for gems
		GameLauncher.frames(5);
		assertEquals(2, home.getSkillLevel(com.zenvonia.clashofclans.h.x.skill.SkillType.Skill_Archer));
		assertTrue(GameLauncher.describe(activity).contains("\"Upgrade finished Skill_Archer 2\""));
		assertTrue(home.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem) < 500);
		TestGame.waitUntil(() -> ((java.util.Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "abilityLevels"))).containsKey("Skill_Archer"));
		assertEquals(2, ((java.util.Map<?, ?>) TestGame.get(account, "abilityLevels")).get("Skill_Archer")); // the server's too
		assertEquals(home.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem), (Integer) TestGame.get(account, "gems"), 1); // as it prices the time left
	}

	@Test
	@Config(instrumentedPackages = "server.troop")
	public void upgradesATroop() throws Exception {
		Object account = TestGame.newAccount(server(), "Chief");
		TestGame.growForClan(server, account); // a town hall of level 7
		TestGame.set(account, "elixir", 10000);
		Village home = start(300);
		TestGame.openTraining(activity); // the barracks, Train
		GameLauncher.tap(activity, 174, 244); // the Barbarian's info
		GameLauncher.frames(30);
		UnitInfoDialog info = hub().getVillageController().existing(UnitInfoDialog.class);
		TestGame.tapOn(activity, TestGame.button(info, ButtonAction.ROLE_UPGRADE));
		GameLauncher.frames(30);
		UpgradeDialog upgrade = hub().getVillageController().existing(UpgradeDialog.class);
		com.zenvonia.engine.ui.UiLabel[] rows = (com.zenvonia.engine.ui.UiLabel[]) TestGame.get(upgrade, "statCells"), infoRows = (com.zenvonia.engine.ui.UiLabel[]) TestGame.get(info, "statCells");
		for (int i : new int[] { 0, 2 }) assertEquals(infoRows[i].getText().toString(), rows[i].getText().toString()); // its speed and housing rows read as the info's
		assertEquals("1", rows[2].getText().toString()); // a Barbarian's housing space
		assertEquals("Damage type", ((com.zenvonia.engine.ui.UiLabel[]) TestGame.get(upgrade, "statButtons"))[4].getText().toString());
		TestGame.tapOn(activity, TestGame.button(upgrade, ButtonAction2.UPGRADE_COST)); // its price paid
		GameLauncher.frames(30);
		assertEquals(5000, home.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir));
		assertTrue(info.getParent() != null); // back at its info, the upgrade under way
		TestGame.tapOn(activity, TestGame.button(info, ButtonAction.ROLE_UPGRADE_FINISH));
		GameLauncher.frames(5);
		assertEquals(2, home.getTroopLevel(TroopType.Barbarian));
		assertTrue(GameLauncher.describe(activity).contains("\"Upgrade finished Barbarian 2\""));
		TestGame.waitUntil(() -> ((java.util.Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "troopLevels"))).containsKey(0));
		assertEquals(2, ((java.util.Map<?, ?>) TestGame.get(account, "troopLevels")).get(0)); // the server's too
	}

	private boolean open(Class<? extends com.zenvonia.clashofclans.ui.popup.AbstractPopup> type) {
		com.zenvonia.clashofclans.ui.popup.AbstractPopup popup = hub().getVillageController().existing(type);
		return popup != null && popup.getParent() != null;
	}

	@Test
	@Config(instrumentedPackages = "server.choose") // a sandbox of its own: the client's connection does not outlive the test
	public void choosesAndNamesAHero() throws Exception {
		Village home = start(300);
		GameLauncher.tap(activity, 707, 110); // the portrait of a new account, which has no hero
		GameLauncher.frames(30);
		assertTrue(open(HeroChoiceScreen.class));
		GameLauncher.tap(activity, 356, 402); // Choose, with no hero picked: nothing
		GameLauncher.frames(5);
		assertTrue(open(HeroChoiceScreen.class));
		GameLauncher.tap(activity, 420, 352); // the Pirate's card
		GameLauncher.frames(5);
		GameLauncher.tap(activity, 356, 402); // Choose
		GameLauncher.frames(30);
		assertEquals(HeroType.Hero_Pirate, home.getHero());
		assertTrue(open(HeroNameScreen.class)); // its naming follows
		EditText field = activity.findViewById(R.id.heroname_input);
		assertEquals(android.view.View.VISIBLE, field.getVisibility()); // the keyboard's field is up
		field.setText("Jo");
		GameLauncher.tap(activity, 351, 154); // Done: too short a name, the popup stays
		GameLauncher.frames(10);
		assertTrue(open(HeroNameScreen.class));
		GameLauncher.tap(activity, 554, 92); // a random name
		GameLauncher.frames(5);
		String name = field.getText().toString();
		assertTrue(name.matches("[A-Z][a-z]+ [A-Z][a-z]+"));
		GameLauncher.tap(activity, 351, 154);
		TestGame.waitUntil(() -> !open(HeroNameScreen.class));
		assertEquals(name, home.getPlayerName()); // the login's answer carries it
		assertTrue(!com.zenvonia.clashofclans.settings.Settings.getInstance().isVibrationOn()); // Facebook stays off
		assertEquals(android.view.View.GONE, field.getVisibility());
		VillageData kept = TestGame.serverVillage(activity, server.getPort());
		assertEquals(HeroType.Hero_Pirate.getId(), kept.getHeroes().selectedId()); // the server keeps the hero, and the name
		boolean named = false;
		for (Object player : ((java.util.Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).values()) named |= name.equals(TestGame.get(player, "name"));
		assertTrue(named);
	}
}
