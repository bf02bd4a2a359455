/*
 * Sorts SkyRole objects into four a_2 collections by SkyRoleType and draws each group through its
 * own method. BELLOW_LOW and BELLOW_UP roles share belowLow, and OVER_LOW and OVER_UP roles share
 * overLow. drawBelow and drawOver each walk their shared collection twice so that every LOW role
 * is drawn before any UP role. COLLECTOR roles go to collectors and HERO_SHOW roles go to
 * heroShows. add and remove pick the collection from the role's type, and clear frees every stored
 * role to the pool before emptying all four collections.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.utils.a_2;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.sky.SkyRole;
import com.zenvonia.clashofclans.sky.SkyRoleType;

/**
 * Sky roles grouped by their type.
 */
public class SkyRoleRegistry extends ViewBase {

	// ------------------------------------------------------------------------ 
    private a_2<SkyRole> belowLow;
    private a_2<SkyRole> overLow;
    private a_2<SkyRole> collectors;
    private a_2<SkyRole> heroShows;

    // ------------------------------------------------------------------------
    public SkyRoleRegistry(ObjectPool pool,ClashGame world,ActorSkin sd) {
    	super(pool,world,sd);
    	belowLow = new a_2<SkyRole>(false, 20);
    	overLow = new a_2<SkyRole>(false, 20);
    	collectors = new a_2<SkyRole>(false, 20);
    	heroShows = new a_2<SkyRole>(false, 1);
    }

    // ------------------------------------------------------------------------
    public void drawBelow(h spriteBatch) {
        // Two passes over one collection fix the draw order by type, not by insertion. For a list
        // [UP1, LOW1, UP2], LOW1 is drawn first, then UP1 and UP2.
        int length = belowLow.b;
        for (int i = 0; i < length; i++) {
        	SkyRole role = belowLow.a(i);
        	if(role.getType() == SkyRoleType.SKY_ROLE_BELLOW_LOW)
        	role.draw(spriteBatch, 1.0f);
        }
        
        length = belowLow.b;
        for (int i = 0; i < length; i++) {
        	SkyRole role = belowLow.a(i);
        	if(role.getType() == SkyRoleType.SKY_ROLE_BELLOW_UP)
        	role.draw(spriteBatch, 1.0f);
        }
    }

    // ------------------------------------------------------------------------
    public void drawOver(h spriteBatch) {
    	// Same two-pass order as drawBelow: OVER_LOW roles are drawn before OVER_UP roles,
    	// whatever order they were added in.
    	int length = overLow.b;
        for (int i = 0; i < length; i++) {
        	SkyRole role = overLow.a(i);
        	if(role.getType() == SkyRoleType.SKY_ROLE_OVER_LOW)
        	role.draw(spriteBatch, 1.0f);
        }
        
        length = overLow.b;
        for (int i = 0; i < length; i++) {
        	SkyRole role = overLow.a(i);
        	if(role.getType() == SkyRoleType.SKY_ROLE_OVER_UP)
        	role.draw(spriteBatch, 1.0f);
        }
    }
    
    // ------------------------------------------------------------------------
    public void drawCollectors(h spriteBatch) {
    	// No type check is made here because add puts only COLLECTOR roles into this collection.
    	int length = collectors.b;
        for (int i = 0; i < length; i++) {
        	collectors.a(i).draw(spriteBatch, 1.0f);
        }
    }
    
    // ------------------------------------------------------------------------
    public void drawHeroes(h spriteBatch) {
    	// Every role in heroShows is drawn, and add puts only HERO_SHOW roles there.
    	int length = heroShows.b;
        for (int i = 0; i < length; i++) {
        	heroShows.a(i).draw(spriteBatch, 1.0f);
        }
    }

    // ------------------------------------------------------------------------
    /**
     * Add a sky role to this region.
     */
    public void add(SkyRole role) {
    	// The type is read once, and each role goes into exactly one collection. A role whose type
    	// matches none of the six listed values is not stored at all.
    	SkyRoleType type = role.getType();
    	if(type == SkyRoleType.SKY_ROLE_BELLOW_LOW
    	|| type == SkyRoleType.SKY_ROLE_BELLOW_UP) {
    		this.belowLow.a(role);
    	}
    	else if(type == SkyRoleType.SKY_ROLE_OVER_LOW
    	|| type == SkyRoleType.SKY_ROLE_OVER_UP) {
    		this.overLow.a(role);
    	}
    	else if(type == SkyRoleType.COLLECTOR) {
    		this.collectors.a(role);
    	}
    	else if(type == SkyRoleType.HERO_SHOW) {
    		this.heroShows.a(role);
    	}
    }

    // ------------------------------------------------------------------------
    /**
     * @param sg The sky role you wish to remove
     * @return True if this action was successful, otherwise false.
     */
    public boolean remove(SkyRole sg) {
        // successful starts as true, so a role whose type matches no branch returns true without
        // any lookup.
        boolean successful = true;

    	// The collection is chosen from the role's type at removal time, so a role's type must
    	// stay the same between add and remove for it to be found.
    	SkyRoleType type = sg.getType();
    	if(type == SkyRoleType.SKY_ROLE_BELLOW_LOW
    	|| type == SkyRoleType.SKY_ROLE_BELLOW_UP) {
    		successful = belowLow.c(sg, true);
    	}
    	else if(type == SkyRoleType.SKY_ROLE_OVER_LOW
    	|| type == SkyRoleType.SKY_ROLE_OVER_UP) {
    		successful = overLow.c(sg, true);
    	}
    	else if(type == SkyRoleType.COLLECTOR) {
    		successful = collectors.c(sg, true);
    	}
    	else if(type == SkyRoleType.HERO_SHOW) {
    		successful = heroShows.c(sg, true);
    	}
        
    	return successful;
    }

    /**
     * Empties all lists and frees their elements.
     */
    public void clear() {
    	// Each collection is walked and its roles freed to the pool before that collection is
    	// emptied, so no role may be used after clear.
    	int length1 = belowLow.b;
        for (int i = 0; i < length1; i++) {
            pool.free(belowLow.a(i));
        }
        belowLow.c();
        
    	int length2 = overLow.b;
        for (int i = 0; i < length2; i++) {
        	pool.free(overLow.a(i));
        }
        overLow.c();
        
    	int length3 = collectors.b;
        for (int i = 0; i < length3; i++) {
        	pool.free(collectors.a(i));
        }
        collectors.c();
        
    	int length4 = heroShows.b;
        for (int i = 0; i < length4; i++) {
        	pool.free(heroShows.a(i));
        }
        heroShows.c();
    }

    // ------------------------------------------------------------------------
    public void release() {
	
	}
}
