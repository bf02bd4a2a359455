/*
 * Drives the archer hero's on-screen view. Construction fixes its troop and actor type and turns
 * on dual attacks. initializeSprites binds the state controller and builds the layered sprite.
 * Each frame, animate picks the clip frame for the facing and action and stores that frame's
 * horizontal offset in frameOffset; applyFacing then uses that offset to place left-facing poses,
 * so animate should run before applyFacing in a frame. Storage callbacks refresh the health bar or
 * reset the unit when emptied, and attack callbacks play sounds and spawn the arrow shot and
 * impact effects at positions derived from the facing and the kind of target.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.scene.FrameAnimation;

/**
 * The archer hero unit.
 */
public class ArcherUnit2 extends Spell implements Updatable,
                                                  AttackListener, StorageListener
{
	private int targetIndex = -1;
	
	/**
	 * Horizontal offset copied from the current animation frame by animate and used by applyFacing
	 * for left facings; it keeps its last value whenever the fetched frame is null.
	 */
	private float frameOffset = 0f;
	
    public ArcherUnit2()
    {
        super();
        super.troopType = BuildingType.Hero_Archer;
        this.actorType = d.Hero_Archer;
        this.portrait = AssetCache.getPortrait(actorType);
        // The dual-attack flag lives in the superclass and is set here for this hero only; the
        // type is written both to troopType and through setType.
        super.dualAttack = true;
        super.setType(BuildingType.Hero_Archer);
    }
    
    /**
     * Sets up the sprites of the hero.
     *  
     * @param game The global game object
     * @param village The base that this unit is assigned to
     * @param heroState The controller that manages the states of the hero
     * @param shadowRegion The ellipse image representing its shadow
     * @param shadow2Region The different tiles of the shadow when it is rotated
     * @param topSprite The top (weapon) part of the sprite
     * @param midSprite The middle (torso) part of the sprite
     * @param lowSprite The lower (leg) part of the sprite
     */
    public void initializeSprites(ClashGame game, Village village, Target heroState,
    		                      p shadowRegion, p[][] shadow2Region,
                                  p topSprite, p midSprite, p lowSprite)
    {
    	// Preserve this object
        this.setHeroState(heroState);
        
        // The numbers are fixed sprite and shadow placement values for this hero. setHeroState has
        // to run before positionSprite, because positionSprite reads its region from the
        // controller stored as animState.
        super.initializeSprites(game, village, shadow2Region, topSprite, midSprite, lowSprite, -33f, 55f, shadowRegion, -17.5f, -12.5f, 35f, 25f);
        
        this.positionSprite();
    }
    
    /**
     * Stores the controller as animState, which the other methods use as the source of region,
     * position and state, registers this unit as its listener and then calls onAttach.
     */
    public void setHeroState(Target archerState)
    {
    	this.animState = archerState;
    	this.animState.addListener((Object) this);
    	
    	this.onAttach();
    }
    
    public void positionSprite()
    {	
    	// The controller's current region is applied first, then the transform is shifted by a
    	// fixed (-22, -10).
    	this.applyRegion(animState.getRegion());
    	
        super.transform.translate(-22f, -10);
    }

    @Override
    public void animate(Placeable placeable)
    {
        // The clip is looked up from the facing and the action derived from the placeable; with no
        // animation set loaded, nothing changes.
        TroopState action = getAction(placeable);
        
        if (animations != null)
        {
            FrameAnimation clip = animations.getClip(facing, action);
            
            if (action != TroopState.ATTACK)
            {
                if (clip != null)
                {
                    k frame = (k) clip.getKeyFrame(stateTime);
                    sprite.setFrame(frame);
                    
                    // The frame is fetched before the time check, so the frame shown is always the
                    // one for the old stateTime. For example, with 10 frames at 0.1 s each,
                    // stateTime resets to 0 once it passes 1.0 s, which makes non-attack clips
                    // loop.
                    float time = stateTime;
                    float frameDuration = clip.getFrameDuration();
                    
                    // Restart the clip once it has played through
                    if (time > clip.getFrameCount() * frameDuration)
                    {
                        stateTime = 0f;
                    }
                    
                    if (frame != null)
                    {
                        // The frame's g value is saved here for applyFacing.
                        frameOffset = frame.g;
                    }
                }
            }
            else if (clip != null && attackPending)
            {
                k frame = (k) clip.getKeyFrame(stateTime);
                sprite.setFrame(frame);
                
                float time = stateTime;
                float frameDuration = clip.getFrameDuration();
                
                // The attack clip is played only once
                if (time > clip.getFrameCount() * frameDuration)
                {
                    stateTime = 0f;
                    // Clearing attackPending after one full pass stops further attack frames until
                    // the flag is set again.
                    attackPending = false;
                }
                
                if (frame != null)
                {
                    frameOffset = frame.g;
                }
            }
        }
    }

    /**
     * Changes the offsets of the sprite for the current facing and moves it to the screen
     * position of the unit.
     * @param placeable The unit object. Used to obtain the position of the unit.
     */
    @Override
	public void applyFacing(Placeable placeable)
	{
		float tx = placeable.getX();
        float ty = placeable.getY();
        
        // Tile coordinates become isometric screen coordinates, which are applied last through
        // setPositionAt.
        float x = IsoMath.tileToScreenX(tx, ty);
        float y = IsoMath.tileToScreenY(tx, ty);
        
        // The three left facings share one branch that uses frameOffset. With an offset of 4, the
        // effect is translated by (20, -13) and the transform offset is (4, 0). Right facings use
        // a fixed (-22, -10) and no offset.
        if (super.facing == Direction.LEFT_TOP    ||
            super.facing == Direction.LEFT_SIDE   ||
            super.facing == Direction.LEFT_BOTTOM)
        {
        	effect.translate(24 - frameOffset, -13f);
        	transform.setOffset(frameOffset, 0f);
        }
        else
        {
            effect.translate(-22f, -10);
            transform.setOffset(0, 0);
        }
        
        super.setPositionAt(x, y);
	}
    
    @Override
    public void onChanged(ResourceStorage storage)
    {
        // The health bar is updated from the changed storage before the layout is refreshed.
        updateHealthBar(storage);
        refreshLayout();
    }
    
    @Override
    public void onEmpty(ResourceStorage storage)
    {
        // An emptied storage resets the unit's state and then plays the death sound.
        super.resetState();
        SoundPlayer.playGem(assets.heroArcherDeathSound);
    }

    @Override
	public void onAttackBegin(AttackEvent attackEvent)
	{
		super.beginAttack(attackEvent);
	}
    
    @Override
	public void onAttackEnd(AttackEvent attackEvent)
	{
    	this.endAttack();
	}
    
    @Override
	public void playAttackEffect(AttackEvent event, AttackHit hit)
	{
    	// The shot sound plays on every call, even with no target; only the visual effects depend
    	// on the target.
    	SoundPlayer.playGem(assets.heroArcherAttackSound);
    	
        final float x = animState.getX();
        final float y = animState.getY();
        final float dy;
        final float dx;
        float arcHeight;
        
        clearTarget();
        
        // Offset of the arrow source for each facing
        switch (super.facing)
        {
        case LEFT_TOP:
            arcHeight = 27;
            dx = -0.3f;
            dy = -0.4f;
            break;
        case LEFT_SIDE:
        	arcHeight = 26;
            dx = -0.3f;
            dy = -0.5f;
            break;
        case LEFT_BOTTOM:
        	arcHeight = 20;
            dx = 0.0f;
            dy = -0.3f;
            break;
            
        case RIGHT_TOP:
        	arcHeight = 26;
            dx = 0.2f;
            dy = 0f;
            break;
        case RIGHT_SIDE:
        	arcHeight = 32;
            dx = 0.3f;
            dy = 0.3f;
            break;
        case RIGHT_BOTTOM:
        	arcHeight = 16;
            dx = 0.3f;
            dy = 0.4f;
            break;
        default:
        	arcHeight = 6;
            dx = 0f;
            dy = 0f;
        }
        
        final float sourceX = x  + dx;
        final float sourceY = y  + dy;
        
        // Dividing by 1000 turns the hit duration into seconds, so a duration of 450 gives a
        // flight time of 0.45.
        final float seconds = hit.getDuration()/1000f;
        final StorageDefinition target = hit.getTarget();
        
        if (target != null)
        {
        	final BuildingType type = target.getBuildingType();
       	
        	boolean isUnit  = false;
        	float arcEnd = arcHeight;
        	float px = 0f;
        	float py = 0f;
        	
        	// A building target takes its end height from getLevelOneValue and a placeable unit
        	// takes it from getBaseValue. A type that is neither leaves px and py at 0, ends the
        	// arc at the launch height and is passed with isUnit false.
        	if (type.isBuilding())
        	{
                Building building = (Building)target;
                px = building.getX();
                py = building.getY();
                arcEnd = assets.getLevelOneValue(type);
                isUnit = false;
        	}
        	else if (type.isPlaceable())
        	{
                Placeable placeable = (Placeable)target;
        		px = placeable.getX();
                py = placeable.getY();
                arcEnd = assets.getBaseValue(type);
        		isUnit = true;
        	}
                
            // The shot flash is placed at the archer's own screen position without the facing
            // offset. The arrow starts from the offset source, given in tile coordinates, and
            // flies to the target's coordinates over the hit duration.
            float isoX = IsoMath.tileToScreenX(x, y);
            float isoY = IsoMath.tileToScreenY(x, y);
        	
            EffectManager eman = EffectManager.getInstance();
        	eman.createEffectAt(assets.heroArcherShotEffect, isoX, isoY,
            					0.6f, 3.0f, 1.0f, 0f, 0.40f);
            
            eman.createHitEffect(sourceX, sourceY, arcHeight,
            					 px, py, arcEnd, seconds, 0.0f, isUnit, hit);
        }
	}

    @Override
    public void playHitEffect(AttackEvent event, AttackHit hit)
    {
		// The hit sound plays even when the hit has no target.
		SoundPlayer.playGem(assets.heroArcherHitSound);
		
        final StorageDefinition target = hit.getTarget();
        
        if (target != null)
        {
        	final float tx = target.getX();
        	final float ty = target.getY();
        	
            final float isoX  = IsoMath.tileToScreenX(tx, ty);
            final float isoY1 = IsoMath.tileToScreenY(tx, ty);
            
            final BuildingType type = target.getBuildingType();
            
            // The height stays 0 for a type that is neither a building nor placeable. Otherwise it
            // is added to the target's screen y, and the trail is placed 5 units left of the
            // target's screen x.
            float baseValue = 0;
            
            if (type.isBuilding())
            {
            	baseValue = assets.getLevelOneValue(type);
            }
            else if (type.isPlaceable())
            {
            	baseValue = assets.getBaseValue(type);
            }
            
            float isoY = isoY1 + baseValue;
            EffectManager.getInstance().createTrail(assets.heroArcherHitEffect, tx, ty, 0, isoX - 5, isoY, 1.2f, 0.08f);
        }
    }
    
    @Override
    public void update()
    {
        super.update();
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p shadow, p[][] frames, p a, p b, p c) { initializeSprites(game, village, unit, shadow, frames, a, b, c); }
}
