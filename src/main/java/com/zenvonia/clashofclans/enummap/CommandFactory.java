/*
 * Static helpers that each take a fresh builder from Command.newBuilder(), set the revision and
 * then the type code, and fill only the payload fields that action reads: entity id, building or
 * resource type id, coordinates, level, flag or mode. Fields a command does not use are left
 * unset. Nothing is kept between calls, so each call yields an independent command.
 */
package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.protocol.CommandBuilder;

/**
 * Builds protocol commands. Each command is stamped with the village revision read at build time,
 * so a command built before a later change carries the older revision. The type code picks the
 * action. Codes are grouped in tens by family: 1–3 placement, 11–13 upgrade, 21–23 training, 31–32
 * research, 41–42 brewing, 51–53 building edits, 61–64 unit and reward, 71–72 chest, 81–83 squad,
 * 91 flag, 101 mode and 111–116 heroes. Changing a code changes which action a built command means.
 */
public class CommandFactory {
	
	/**
	 * Type 1 names an existing entity by eid together with the target x and y, whereas placeUnit
	 * names a building type.
	 */
	public static Command placeBuilding(Village village, int eid, int x, int y) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(1);
		builder.setEntityId(eid);
		builder.setX(x);
		builder.setY(y);
		return builder.build();
	}

	/**
	 * Type 2 carries the building type's id instead of an entity, plus x and y.
	 */
	public static Command placeUnit(Village village, BuildingType type, int x, int y) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(2);
		builder.setBuildingType(type.getId());
		builder.setX(x);
		builder.setY(y);
		return builder.build();
	}

	/**
	 * Yields the very same type 2 command as placeUnit.
	 */
	public static Command createBuildCommand(Village village, BuildingType type, int x, int y) {
		return placeUnit(village, type, x, y);
	}

	/** A gold mine's or elixir collector's stock taken into storage. */
	public static Command collect(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		// Type 42 is also the code finishBrewing uses, so collect and finishBrewing build
		// identical commands for the same eid.
		builder.setType(42);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command speedUp(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		// Carries only the entity id, under type 3.
		builder.setType(3);
		builder.setEntityId(eid);
		return builder.build();
	}

	/** Gold or elixir bought with gems: its type and the quantity (in x). */
	public static Command buyResource(Village village, ResourceType type, int quantity) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		// Type 4 fills the resource type id and x, and never sets y; buying 500 gold sets x to
		// 500.
		builder.setType(4);
		builder.setResourceType(type.getId());
		builder.setX(quantity);
		return builder.build();
	}

	/**
	 * The upgrade codes 11–13 and the training codes 21–23 each carry only the entity id, so the
	 * type code alone tells start, cancel and finish apart.
	 */
	public static Command startUpgrade(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(11);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command cancelUpgrade(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(12);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command finishUpgrade(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(13);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command startTraining(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(21);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command cancelTraining(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(22);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command finishTraining(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(23);
		builder.setEntityId(eid);
		return builder.build();
	}

	/**
	 * Research is keyed by the resource type field and a level, not by an entity; cancelResearch
	 * (32) takes an entity id instead.
	 */
	public static Command startResearch(Village village, ResourceType type, int level) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(31);
		builder.setResourceType(type.getId());
		builder.setLevel(level);
		return builder.build();
	}

	public static Command cancelResearch(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(32);
		builder.setEntityId(eid);
		return builder.build();
	}

	/**
	 * Brewing carries only the entity id, under 41 to start and 42 to finish.
	 */
	public static Command startBrewing(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(41);
		builder.setEntityId(eid);
		return builder.build();
	}

	public static Command finishBrewing(Village village, int eid) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(42);
		builder.setEntityId(eid);
		return builder.build();
	}

	/**
	 * The building edits 51–53, the unit and reward codes 61–64 and the chest codes 71–72 carry
	 * only a building type id, with no entity or position.
	 */
	public static Command removeBuilding(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(51);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command moveBuilding(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(52);
		builder.setBuildingType(type.getId());
		return builder.build();
	}
	
	public static Command rotateBuilding(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(53);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command recruitUnit(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(61);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command dismissUnit(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(62);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command upgradeUnit(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(63);
		builder.setBuildingType(type.getId());
		return builder.build();
	}
	
	public static Command collectReward(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(64);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command openChest(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(71);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	public static Command closeChest(Village village, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(72);
		builder.setBuildingType(type.getId());
		return builder.build();
	}

	/**
	 * The squad number travels in the entity id field next to the type id; unassignSquad has the
	 * same shape under 82.
	 */
	public static Command assignSquad(Village village, int squad, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(81);
		builder.setBuildingType(type.getId());
		builder.setEntityId(squad);
		return builder.build();
	}
	
	public static Command unassignSquad(Village village, int squad, BuildingType type) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(82);
		builder.setBuildingType(type.getId());
		builder.setEntityId(squad);
		return builder.build();
	}
	
	/**
	 * Carries only the squad number, in the entity id field, with no type id.
	 */
	public static Command toggleSquad(Village village, int squad) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(83);
		builder.setEntityId(squad);
		return builder.build();
	}

	/**
	 * The flag and mode commands each fill their own field and no entity.
	 */
	public static Command setFlag(Village village, int flag) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(91);
		builder.setFlag(flag);
		return builder.build();
	}
	
	public static Command setMode(Village village, int mode) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(101);
		builder.setMode(mode);
		return builder.build();
	}

	/**
	 * A hero's command, the hero named by its id: 111 unlock (its price paid) and choose, 112 choose;
	 * 113 and 114 start the upgrade of the spell or skill whose ordinal is the level, 115 and 116
	 * finish it with gems.
	 */
	public static Command hero(Village village, int type, com.zenvonia.clashofclans.game.unit.hero.HeroType hero, int level) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(type);
		builder.setEntityId(hero.getId());
		builder.setLevel(level);
		return builder.build();
	}

	/** unassignSquad with the unit's type id as the slots give it. */
	public static Command unassignSquad(Village village, int squad, int typeId) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(82);
		builder.setBuildingType(typeId);
		builder.setEntityId(squad);
		return builder.build();
	}

	/** startTraining of one unit of the kind in the barracks eid. */
	public static Command startResearch(Village village, int eid, BuildingType unit) {
		CommandBuilder builder = Command.newBuilder();
		builder.setRevision(village.getRevision());
		builder.setType(21);
		builder.setEntityId(eid);
		builder.setBuildingType(unit.getId());
		return builder.build();
	}
}
