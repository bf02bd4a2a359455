/*
 * Renders the healer as a sky-layer troop whose drawing goes through one TransformGroup that is
 * both its sprite and its transform. setupSprites binds the state controller, builds the base
 * sprite and then adds the weapon region. Each frame, the advance methods pull facing, controller
 * and position from animState and update that group, applyFacing places it for the facing, and
 * drawWithAlpha draws it at the screen position. updateEffects switches a glow when the state's
 * active flag changes, tracked in wasActive. Attack callbacks launch a projectile and, on impact,
 * add a burst, six glows and a sound; on high quality, sparkles appear at the target building.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.object.Scene;
import com.zenvonia.clashofclans.world.object.SceneListener;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.sprite.TransformGroup;
import com.zenvonia.engine.sprite.TroopSprite;

public class HealerUnit extends TroopSprite implements Updatable, AttackListener, StorageListener, SceneListener
{
    /**
     * Created in initRenderer and assigned to both the sprite and the transform field, so calls
     * made through either superclass field act on this one object.
     */
    private TransformGroup renderer;
    
    public HealerUnit()
    {
        super.troopType = BuildingType.Healer;
        this.actorType = d.Healer;
        this.portrait = AssetCache.getPortrait(actorType);
        super.setLayer(MovementLayer.SKY);
        // initRenderer runs at the end of construction, so renderer exists before any setup or
        // per-frame method uses it.
        this.initRenderer();
    }
    
    /**
     * Initialize the internal sprites for the actor
     */
    public void initRenderer()
    {
        renderer = new TransformGroup();
        super.sprite = renderer;
        super.transform = renderer;
    }
    
    /**
     * Sets up the sprites of the healer.
     * @param game The global game object
     * @param village The base that this unit is assigned to
     * @param healerState The controller that manages the states of the healer
     * @param shadowRegion The ellipse image representing its shadow
     * @param shadow2Region The different tiles of the shadow when it is rotated
     * @param topSprite The top (weapon) part of the sprite
     * @param midSprite The middle (torso) part of the sprite
     * @param lowSprite The lower (leg) part of the sprite
     */
    public void setupSprites(ClashGame game, Village village, Target healerState,
                             p shadowRegion, p[][] shadow2Region,
                             p topSprite, p midSprite, p lowSprite, p opaqueSprite)
    {
        super.setLayer(MovementLayer.SKY);
        this.setAnimState(healerState);
        // Only the mid, low and opaque sprites go to the base setup; the top sprite is added
        // afterwards by drawWeapon as an extra region. setAnimState must come first, since
        // drawWeapon reads the region from animState.
        super.setupSprites(game, village, shadow2Region, midSprite, lowSprite, opaqueSprite, -20f, 85f, shadowRegion, -15f, -10.5f, 30f, 21f, 0.5f);
        this.drawWeapon(topSprite);
    }
    
    public void setAnimState(Target healerState)
    {
        this.animState = healerState;
        // The same controller is kept both as animState and as target.
        this.target = healerState;
        this.animState.addListener((Object) this);
        
        this.onAttach();
    }
    
    public void drawWeapon(p topSprite)
    {
        // The weapon region is placed at (-33, 10) in the group before the controller's region is
        // applied. The group is then moved by (-45, 13), the same shift applyFacing uses for right
        // facings.
        renderer.addRegion(topSprite, -33, 10);
        
        this.applyRegion(animState.getRegion());
        
        renderer.translate(-45, 13);
    }
    
    @Override
    public void updateEffects()
    {
        // The current active flag is compared with wasActive from the previous call, so each
        // branch runs once per change. Going from inactive to active applies the glow scale,
        // rotation and tint; going from active to inactive sets the tint and colour back to white.
        boolean active = animState.getState().isActive();
        
        // Switch the glow on or off when the active flag of the state changes
        if (!wasActive && active)
        {
            renderer.rotate(getGlowScale());
            renderer.rotate(getGlowRotation());
            renderer.tint(getGlowScale());
        }
        
        if (wasActive && !active)
        {
            renderer.pushMatrix();
            renderer.setTint(1,1,1,1);
            renderer.rotate(getGlowFade());
            renderer.popMatrix();
            
            renderer.setColor(1f, 1f, 1f, 1f);
        }
        
        // wasActive is updated last so that the next call compares against this call's flag.
        wasActive = active;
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
        
        // Left facings translate the group by (-26, 13) and use x -40, while right facings
        // translate by (-45, 13) and use x -33. On each side the bottom facing sets y to 2 and the
        // other two set it to 10.
        if (super.facing == Direction.LEFT_TOP    ||
            super.facing == Direction.LEFT_SIDE   ||
            super.facing == Direction.LEFT_BOTTOM)
        {
            renderer.translate(-26, 13);
            
            if (super.facing == Direction.LEFT_BOTTOM)
            {
                renderer.setPosition(-40, 2);
            }
            else
            {
                renderer.setPosition(-40, 10);
            }
        }
        else
        {
            renderer.translate(-45, 13);
            
            if (super.facing == Direction.RIGHT_BOTTOM)
            {
                renderer.setPosition(-33, 2);
            }
            else
            {
                renderer.setPosition(-33, 10);
            }
        }
        
        super.setPositionAt(x, y);
    }
    
    @Override
    public void advanceAnimation(float delta)
    {
        // Delegate to super class
        super.advance(delta);
        
        syncFacing(animState);
        
        setAnimState(animState);
        syncPosition(animState);
        renderer.update(delta);
    }
    
    @Override
    public void advanceIdle(float delta)
    {
        // Same steps and order as advanceAnimation.
        super.advance(delta);
        
        syncFacing(animState);
        
        setAnimState(animState);
        syncPosition(animState);
        
        renderer.update(delta);
    }
    
    @Override
    public void onChanged(ResourceStorage storage)
    {
        updateHealthBar(storage);
        refreshLayout();
    }
    
    @Override
    public void onSpent(ResourceStorage storage)
    {
        // A spent storage stops the glow.
        stopGlow();
    }
    
    @Override
    public void onEmpty(ResourceStorage storage)
    {
        // An emptied storage resets the unit's state and then plays a sound.
        super.resetState();
        SoundPlayer.playCoin(assets.font24);
    }
    
    @Override
    public void onBeginFrame(Scene scene)
    {
    }
    
    @Override
    public void registerListener(Scene scene)
    {
        // Registers this unit with the listener hub reached through the village's screen manager.
        super.village.getScreenManager().getListenerHub().addListener((Object) this);
    }
    
    @Override
    public void onSceneEvent(BuildingLevel buildingLevel)
    {
        // Applies the facing placement again for the placeable carried by the level event.
        Placeable placeable = buildingLevel.getPlaceable();
        applyFacing(placeable);
    }
    
    @Override
    public void spawnHighQualityFx()
    {
        // Runs only on HIGH_QUALITY with a target building present. The sprite base is placed 0.1
        // tile along x and -0.1 along y from the sparkle, and both use the type's base height.
        if (super.village.getQuality() == GraphicsQuality.HIGH_QUALITY)
        {
            Placeable target = super.getTargetBuilding();
            
            if (target != null)
            {
                BuildingType type = target.getBuildingType();
                float tx = target.getX();
                float ty = target.getY();
                float baseValue = assets.getBaseValue(type);
                
                EffectManager man = EffectManager.getInstance();
                man.createSparkle(tx, ty, baseValue);
                man.createSpriteBase(tx+0.1f, ty-0.1f, baseValue, 0.4f, 0.75f, 6);
            }
        }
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
        // Height 45 and dx 0.1 are defaults that a case may override, while dy has no default and
        // is assigned in every case. For example, LEFT_SIDE keeps height 45 and dx 0.1 with dy
        // 0.1, and RIGHT_BOTTOM keeps height 45 but zeroes both offsets.
        float height = 45f;
        float dx = 0.1f;
        float x = super.animState.getX();
        float y = super.animState.getY();
        
        clearTarget();
        
        // Offset of the projectile source for each facing
        float dy;
        switch (super.facing)
        {
        case LEFT_TOP:
            dx = -0.1f;
            dy = -0.05f;
            break;
        case LEFT_SIDE:
            dy = 0.1f;
            break;
        case LEFT_BOTTOM:
            height = 50;
            dy = 0.1f;
            break;
            
        case RIGHT_TOP:
            dy = 0.05f;
            height = 42;
            dx = 0.0f;
            break;
        case RIGHT_SIDE:
            height = 46;
            dy = 0.0f;
            dx = 0.0f;
            break;
        case RIGHT_BOTTOM:
            dy = 0.0f;
            dx = 0.0f;
            break;
        default:
            height = 15;
            dx = 0.0f;
            dy = 0.0f;
            break;
        }
        
        x+= dx;
        y+= dy;
        
        if (hit.getTarget() != null)
        {
            // The projectile aims at the hit's own coordinates with an end height of 0, and its
            // flight time is the hit duration divided by 1000.
            float px = hit.getX();
            float py = hit.getY();
            float seconds = hit.getDuration()/1000f;
            
            EffectManager eman = EffectManager.getInstance();
            eman.createProjectile(x, y, height, px, py, 0.0f, seconds, 0);
        }
    }
    
    @Override
    public void playHitEffect(AttackEvent event, AttackHit hit)
    {
        float x;
        float y;
        
        // With no target, nothing happens, not even the sound.
        if (hit.getTarget() != null)
        {
            x = hit.getX();
            y = hit.getY();
            
            final float isoX = IsoMath.tileToScreenX(x, y);
            final float isoY = IsoMath.tileToScreenY(x, y);
            
            x = isoX;
            y = isoY;
            
            EffectManager eman = EffectManager.getInstance();
            eman.createBurst(x, y, 0.80f, 1.5f, 1.0f, 0, 0.30f);
            
            // Six glows are scattered within 50 screen units of the burst on each axis. Their
            // fifth argument rises from 0.05 at i = 0 to 0.30 at i = 5 in steps of 0.05.
            for (int i = 0; i < 6; i++)
            {
                eman.createGlow(x + (float)(Math.random()-0.5)*100,
                                y + (float)(Math.random()-0.5)*100, 35,
                                1.0f, 0.05f*i+0.05f, 0.5f);
            }
            SoundPlayer.playCoin(assets.font5);
        }
    }
    
    @Override
    public void drawWithAlpha(h batch, float alpha)
    {
        // The whole group is drawn at the superclass's screen position with the given alpha.
        float x = super.getScreenX();
        float y = super.getScreenY();
        
        renderer.draw(batch, alpha, x, y);
    }
    
    @Override
    public void update()
    {
        super.update();
        
        // After the superclass update, the group's matrix is popped, its colour is set to white
        // with zero alpha and its scale is set to 1 on every call.
        renderer.popMatrix();
        renderer.setColor(1f, 1f, 1f, 0f);
        renderer.scale(1.0f, 1.0f);
    }

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p shadow, p[][] frames, p a, p b, p c, p d) { setupSprites(game, village, unit, shadow, frames, a, b, c, d); }
}
