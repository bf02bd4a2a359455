/*
 * A single Robolectric test takes the home village's VillagerAi units and checks that each one's
 * owner is a VillagerUnit actor on the game scene's stage. It records every position, renders 200
 * frames, and passes if at least one villager has moved.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.ai.VillagerAi;
import com.zenvonia.clashofclans.troop.VillagerUnit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home village's villagers walk about it, each shown on the village stage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillagersTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.villagers")
	public void villagersWalkOnTheVillageStage() throws Exception {
		Village village = start(500);
		List<Actor> views = new ArrayList<Actor>();
		List<String> at = new ArrayList<String>();
		for (Object unit : village.getUnits())
			if (unit instanceof VillagerAi) {
				// The AI's owner is the actor that is drawn, so its position is the villager's
				// position on screen.
				Actor view = (Actor) ((VillagerAi) unit).getOwner();
				assertTrue(view instanceof VillagerUnit);
				assertTrue(view.getStage() == activity.gameScreen.getScene());
				views.add(view);
				// Positions are kept as "x,y" strings so a later string comparison shows a move on
				// either axis.
				at.add(view.getX() + "," + view.getY());
			}
		// Exactly eight villagers are expected on a village started this way.
		assertEquals(8, views.size());
		GameLauncher.frames(200);
		server.close();
		boolean moved = false;
		for (int i = 0; i < views.size(); i++)
			moved |= !at.get(i).equals(views.get(i).getX() + "," + views.get(i).getY());
		assertTrue(moved);
	}
}
