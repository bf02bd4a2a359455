/*
 * Holds the shop's fixed tables: a screen position for each tab, the add items listed in each tab,
 * and the building each item places. shopItems and buildingTypes are both indexed as [tab][slot],
 * and typeOf walks them side by side to turn an item into its building. Every table is a public
 * static final array, so each reference is fixed, but Java still allows the array elements to be
 * reassigned.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.math.Vector2;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.model.building.BuildingType;

// One row per shop tab; shopItems and buildingTypes line up entry by entry.
public class ShopCatalog {
	/**
	 * Six entries, one per tab, in the same order as the rows of shopItems and buildingTypes;
	 * every entry has y = 390 and they differ only in x.
	 */
	public static final Vector2[] positions = new Vector2[] { 
			new Vector2(1070, 390),
			new Vector2(700, 390),
			new Vector2(700, 390),
			new Vector2(3770, 390),
			new Vector2(1070, 390),
			new Vector2(700, 390)
	};
	/**
	 * Row lengths are 12, 4, 5, 41, 12 and 3. Adding, removing or reordering an entry here without
	 * the same change in buildingTypes shifts every later mapping in that row.
	 */
	public static final BuildingAddType[][] shopItems = new BuildingAddType[][] {
			new BuildingAddType[]{BuildingAddType.CANNON_ADD,
					BuildingAddType.ARCHER_TOWER_ADD,
					BuildingAddType.WALL_ADD,
					BuildingAddType.MORTAR_ADD,
					BuildingAddType.FOG_GENERATOR_ADD,
					BuildingAddType.BOMB_ADD,
					BuildingAddType.AIRDEFENSE_ADD, 
					BuildingAddType.AIR_BOMB_ADD, 
					BuildingAddType.WIZARD_TOWER_ADD, 
					BuildingAddType.GIANT_BOMB_ADD,
					BuildingAddType.THORN_ADD, 
					BuildingAddType.HIDDEN_TESLA_ADD
			},
			new BuildingAddType[]{BuildingAddType.ARMY_CAMP_ADD,
					BuildingAddType.BARRACKS_A_ADD,
					BuildingAddType.BARRACKS_B_ADD,
					BuildingAddType.BARRACKS_C_ADD
			},
			new BuildingAddType[]{BuildingAddType.ELIXIR_COLLECTOR_ADD,
					BuildingAddType.ELIXIR_STORAGE_ADD,
					BuildingAddType.GOLDMINE_ADD,
					BuildingAddType.GOLD_STORAGE_ADD,
					BuildingAddType.BUILDER_HUT_ADD
			},
			new BuildingAddType[]{BuildingAddType.CORNFLOWER_BED_ADD,
					BuildingAddType.SUNFLOWER_BED_ADD,
					BuildingAddType.BRASIER_1_ADD,
					BuildingAddType.BRASIER_2_ADD,
					BuildingAddType.LETTER_A_ADD,
					BuildingAddType.LETTER_B_ADD,
					BuildingAddType.LETTER_C_ADD,
					BuildingAddType.LETTER_D_ADD,
					BuildingAddType.LETTER_E_ADD,
					BuildingAddType.LETTER_F_ADD,
					BuildingAddType.LETTER_G_ADD,
					BuildingAddType.LETTER_H_ADD,
					BuildingAddType.LETTER_I_ADD,
					BuildingAddType.LETTER_J_ADD,
					BuildingAddType.LETTER_K_ADD,
					BuildingAddType.LETTER_L_ADD,
					BuildingAddType.LETTER_M_ADD,
					BuildingAddType.LETTER_N_ADD,
					BuildingAddType.LETTER_O_ADD,
					BuildingAddType.LETTER_P_ADD,
					BuildingAddType.LETTER_Q_ADD,
					BuildingAddType.LETTER_R_ADD,
					BuildingAddType.LETTER_S_ADD,
					BuildingAddType.LETTER_T_ADD,
					BuildingAddType.LETTER_U_ADD,
					BuildingAddType.LETTER_V_ADD,
					BuildingAddType.LETTER_W_ADD,
					BuildingAddType.LETTER_X_ADD,
					BuildingAddType.LETTER_Y_ADD,
					BuildingAddType.LETTER_Z_ADD,		
					BuildingAddType.NUMBER_0_ADD,		
					BuildingAddType.NUMBER_1_ADD,		
					BuildingAddType.NUMBER_2_ADD,		
					BuildingAddType.NUMBER_3_ADD,		
					BuildingAddType.NUMBER_4_ADD,		
					BuildingAddType.NUMBER_5_ADD,		
					BuildingAddType.NUMBER_6_ADD,		
					BuildingAddType.NUMBER_7_ADD,		
					BuildingAddType.NUMBER_8_ADD,		
					BuildingAddType.NUMBER_9_ADD,	
					BuildingAddType.SYMBOL_AT_ADD
			},
			new BuildingAddType[]{BuildingAddType.GEM_ADD_FIRST,
					BuildingAddType.GEM_ADD_SECOND,
					BuildingAddType.GEM_ADD_THIRD,
					BuildingAddType.GEM_ADD_FOUTH,
					BuildingAddType.GEM_ADD_FIFTH,
					BuildingAddType.GEM_ADD_SIX,
					BuildingAddType.COIN_ADD_FIRST,
					BuildingAddType.WINE_ADD_FIRST,
					BuildingAddType.COIN_ADD_SECOND,
					BuildingAddType.WINE_ADD_SECOND,
					BuildingAddType.COIN_ADD_THIRD,
					BuildingAddType.WINE_ADD_THIRD
			},
			new BuildingAddType[]{BuildingAddType.THIELD_ADD_FIRST,
					BuildingAddType.THIELD_ADD_SECOND,
					BuildingAddType.THIELD_ADD_THIRD
			}
	};
	
	/**
	 * Same shape as shopItems: buildingTypes[t][i] is the building placed by shopItems[t][i]. For
	 * example, shopItems[2][3], GOLD_STORAGE_ADD, maps to buildingTypes[2][3], GoldStorage. The
	 * last two rows hold BuilderHut in every slot, so typeOf returns BuilderHut for every item in
	 * shopItems rows 4 and 5.
	 */
	public static final BuildingType[][] buildingTypes = new BuildingType[][] {
			new BuildingType[]{BuildingType.Cannon,
					BuildingType.ArcherTower,
					BuildingType.Wall,
					BuildingType.Mortar,
					BuildingType.FogGenerator,
					BuildingType.Bomb,
					BuildingType.AirDefense,
					BuildingType.AirBomb,
					BuildingType.WizardTower,
					BuildingType.GiantBomb,
					BuildingType.Thorn,
					BuildingType.HiddenTesla
			},
			new BuildingType[]{BuildingType.ArmyCamp,
					BuildingType.Barracks_A,
					BuildingType.Barracks_B,
					BuildingType.Barracks_C
			},
			new BuildingType[]{BuildingType.ElixirCollector,
					BuildingType.ElixirStorage,
					BuildingType.GoldMine,
					BuildingType.GoldStorage,
					BuildingType.BuilderHut
			},
			new BuildingType[]{BuildingType.CornflowerBed,
					BuildingType.SunflowerBed,
					BuildingType.Brasier_1,
					BuildingType.Brasier_2,
					BuildingType.Letter_A,
					BuildingType.Letter_B,
					BuildingType.Letter_C,
					BuildingType.Letter_D,
					BuildingType.Letter_E,
					BuildingType.Letter_F,
					BuildingType.Letter_G,
					BuildingType.Letter_H,
					BuildingType.Letter_I,
					BuildingType.Letter_J,
					BuildingType.Letter_K,
					BuildingType.Letter_L,
					BuildingType.Letter_M,
					BuildingType.Letter_N,
					BuildingType.Letter_O,
					BuildingType.Letter_P,
					BuildingType.Letter_Q,
					BuildingType.Letter_R,
					BuildingType.Letter_S,
					BuildingType.Letter_T,
					BuildingType.Letter_U,
					BuildingType.Letter_V,
					BuildingType.Letter_W,
					BuildingType.Letter_X,
					BuildingType.Letter_Y,
					BuildingType.Letter_Z,
					BuildingType.Number_0,
					BuildingType.Number_1,
					BuildingType.Number_2,
					BuildingType.Number_3,
					BuildingType.Number_4,
					BuildingType.Number_5,
					BuildingType.Number_6,
					BuildingType.Number_7,
					BuildingType.Number_8,
					BuildingType.Number_9,
					BuildingType.Symbol_At
			},
			new BuildingType[]{BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut
			},
			new BuildingType[]{BuildingType.BuilderHut,
					BuildingType.BuilderHut,
					BuildingType.BuilderHut
			}

	};

	/** The building a shop item puts down. */
	public static BuildingType typeOf(BuildingAddType item) {
		// Linear scan, tab by tab and then slot by slot. Each loop stops at the shorter of the two
		// arrays, so a row-length mismatch cannot index past either array. The first match wins.
		// Example: MORTAR_ADD is found at [0][3], so Mortar is returned.
		for (int tab = 0; tab < buildingTypes.length && tab < shopItems.length; tab++)
			for (int i = 0; i < shopItems[tab].length && i < buildingTypes[tab].length; i++)
				if (shopItems[tab][i] == item) return buildingTypes[tab][i];
		// Reached for an item that is in no row, including a null argument, so callers must handle
		// a null result.
		return null;
	}
}
