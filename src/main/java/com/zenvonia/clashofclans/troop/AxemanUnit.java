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
import com.zenvonia.clashofclans.world.object.Scene;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.scene.FrameAnimation;

/**
 * The axeman hero unit.
 */
public class AxemanUnit extends Spell implements Updatable,
                                                  AttackListener, StorageListener
{
    /**
     * Holds frame.g from the last frame shown, for left facings in applyFacing. It starts at 0.
     */
    private float frameOffsetAxe = 0f;
    
    public AxemanUnit()
    {
        super();
        super.troopType = BuildingType.Hero_Axeman;
        this.actorType = d.Hero_Axeman;
        this.portrait = AssetCache.getPortrait(actorType);
        super.setType(BuildingType.Hero_Axeman);
    }
    
    /**
     * Sets up the sprites of the hero.
     *  
     * @param game The global game object
     * @param village The base that this unit is assigned to
     * @param axemanState The controller that manages the states of the hero
     * @param shadowRegion The ellipse image representing its shadow
     * @param shadow2Region The different tiles of the shadow when it is rotated
     * @param topSprite The top (weapon) part of the sprite
     * @param midSprite The middle (torso) part of the sprite
     * @param lowSprite The lower (leg) part of the sprite
     */
    public void initializeSprites(ClashGame game, Village village, Target axemanState,
    		                      p shadowRegion, p[][] shadow2Region,
                                  p topSprite, p midSprite, p lowSprite)
    {	
    	// Save this object
        this.setHeroState(axemanState);
        
        // The hero state must be set first, since positionSprite reads animState.getRegion().
        super.initializeSprites(game, village, shadow2Region, topSprite, midSprite, lowSprite, -33f, 62f, shadowRegion, -25f, -17.5f, 50f, 35f);
        
        this.positionSprite();
    }
    
    public void setHeroState(Target archerState)
    {
    	this.animState = archerState;
    	this.animState.addListener((Object) this);
    	
    	this.onAttach();
    }
    
    public void positionSprite()
    {
    	this.applyRegion(animState.getRegion());
    	
        // Initial offset applied through effect, while applyFacing later shifts transform.
        super.effect.translate(-54f, -17f);
    }

    /**
     * Non-attack clips loop by resetting stateTime after frameCount*frameDuration. The attack clip
     * runs once per attackPending and then clears it.
     */
    @Override
    public void animate(Placeable placeable)
    {
        TroopState action = getAction(placeable);
        
        if (animations != null)
        {
            FrameAnimation clip = animations.getClip(facing, action);
            
            if (action != TroopState.ATTACK)
            {
                if (clip != null)
                {
                    k frame = (k) clip.getKeyFrame(stateTime);
                    transform.setFrame(frame);
                    
                    float time = stateTime;
                    float frameDuration = clip.getFrameDuration();
                    
                    // Restart the clip once it has played through
                    if (time > clip.getFrameCount() * frameDuration)
                    {
                        stateTime = 0f;
                    }
                    
                    if (frame != null)
                    {
                        frameOffsetAxe = frame.g;
                    }
                }
            }
            else if (clip != null && attackPending)
            {
                k frame = (k) clip.getKeyFrame(stateTime);
                transform.setFrame(frame);
                
                float time = stateTime;
                float frameDuration = clip.getFrameDuration();
                
                // The attack clip is played only once
                if (time > clip.getFrameCount() * frameDuration)
                {
                    stateTime = 0f;
                    attackPending = false;
                }
                
                if (frame != null)
                {
                    frameOffsetAxe = frame.g;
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
        
        float x = IsoMath.tileToScreenX(tx, ty);
        float y = IsoMath.tileToScreenY(tx, ty);
        
        // Left facings translate by 45 minus the frame offset. For example, an offset of 12 gives
        // 33, with the transform offset by 12. Right facings use a fixed -44 and no offset.
        if (super.facing == Direction.LEFT_TOP    ||
            super.facing == Direction.LEFT_SIDE   ||
            super.facing == Direction.LEFT_BOTTOM)
        {
        	transform.translate(45f - frameOffsetAxe, -17f);
        	transform.setOffset(frameOffsetAxe,0f);
        }
        else
        {
            transform.translate(-44, -17f);
            transform.setOffset(0,0);
        }
        
        super.setPositionAt(x, y);
	}
    
    @Override
    public void onChanged(ResourceStorage storage)
    {
        updateHealthBar(storage);
        refreshLayout();
    }
    
    @Override
    public void onEmpty(ResourceStorage storage)
    {
        // The state is reset before the death sound plays.
        super.resetState();
        SoundPlayer.playGem(assets.heroAxemanDeathSound);
    }
    
    @Override
	public void onAttackBegin(AttackEvent attackEvent)
	{
		super.beginAttack(attackEvent);
	}
    
    @Override
    public void onBeginFrame(Scene scene)
    {
    }
    
    @Override
	public void onAttackEnd(AttackEvent attackEvent)
	{
    	this.endAttack();
	}
    
    @Override
	public void playAttackEffect(AttackEvent event, AttackHit hit)
	{
    	// No projectile is spawned here. The visual comes from playHitEffect.
    	SoundPlayer.playGem(assets.heroAxemanAttackSound);
	}

    @Override
    public void playHitEffect(AttackEvent event, AttackHit hit)
    {
        final StorageDefinition target = hit.getTarget();
        
        if (target != null)
        {
            float isoX;
            float isoY;
            
        	final BuildingType type = target.getBuildingType();
        	
        	if (type.isBuilding())
        	{
                Building building = (Building)target;
            	final float tx = building.getX();
            	final float ty = building.getY();
            	
            	// Scatter the hits over the building
            	isoX = IsoMath.tileToScreenX(tx, ty) + 20 * (float)Math.random();
                isoY = IsoMath.tileToScreenY(tx, ty) + 30 * (float)Math.random();
        	}
        	else if (type.isPlaceable())
        	{
        	    Placeable placeable = (Placeable)target;
                final float tx = placeable.getX();
                final float ty = placeable.getY();
                
                isoX = IsoMath.tileToScreenX(tx, ty);
                // Placeable targets are raised by their base value instead of being scattered.
                isoY = IsoMath.tileToScreenY(tx, ty) + assets.getBaseValue(type);
        	}
            else
            {
                // Any other target type puts the effect at screen 0,0.
                isoX = 0;
                isoY = 0;
            }
        	
            EffectManager.getInstance().createTrail(assets.heroAxemanHitEffect, isoX, isoY, 0.6f, 1.2f, 1.0f, 0f, 0.3f);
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
