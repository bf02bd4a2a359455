package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.game.effect.Effect;
import com.zenvonia.clashofclans.overlay.Overlay;

/**
 * Base for time-driven animations. update(float) advances elapsed and returns true once the motion
 * has finished.
 */
public abstract class Motion implements Updatable
{

	protected Overlay owner;

	protected Effect effect;

	protected float x;

	protected float y;

	protected float z;

	protected float alpha;

	protected float scale;

	protected float duration;

	protected float startScale;

	protected float endScale;

	protected boolean finished;

	protected float velocityX;

	protected float velocityY;

	protected float velocityZ;

	protected float elapsed;

	protected ag origin;

	protected ag target;

	protected ag offset;

	/**
	 * Allocated once. The getters return these same instances, so a caller that mutates them
	 * changes the motion.
	 */
	public Motion()
	{
		origin = new ag();
		target = new ag();
		offset = new ag();
	}

	public void setOwner( Overlay owner )
	{
		this.owner = owner;
	}

	public Overlay getOwner( )
	{
		return owner;
	}

	public Effect getEffect( )
	{
		return effect;
	}

	/**
	 * Retain the new effect before releasing the old one, so passing the current effect again
	 * never drops its count to zero in between. The effect must be non-null.
	 */
	public void setEffect( Effect effect )
	{
		effect.retain();

		if ( this.effect != null )
		{
			this.effect.release();
		}
		
		this.effect = effect;
	}

	/**
	 * Also rewinds elapsed to 0. Because of that, each subclass's update(float) calls start()
	 * again on its next frame.
	 */
	public void resetState()
	{
		finished = false;
		elapsed = 0f;
		alpha = 1f;
		scale = 0f;
		startScale = 1f;
		endScale = 1f;
	}

	public void start()
	{
		resetState();
	}

	/**
	 * Detaches the owner, releases the effect and rewinds state so the object can be reused.
	 * Subclasses extend this to restore their own defaults.
	 */
	@Override
	public void update()
	{
		owner = null;
		if (effect != null)
		{
			effect.release();
			effect = null;
		}
		resetState();
	}

	public abstract boolean update( float deltaTime );

	public final void addOrigin( float dx, float dy )
	{
		origin.a(dx, dy);
	}

	public void addOffset( float dX, float dY )
	{
		offset.a(dX, dY);
	}

	public void setVelocityX( float velocityX )
	{
		this.velocityX = velocityX;
	}

	public void setVelocityY( float velocityY )
	{
		this.velocityY = velocityY;
	}

	public void setDuration( float duration )
	{
		this.duration = duration;
	}

	public void setPosition( float x, float y, float z )
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX( )
	{
		return x;
	}

	public float getY( )
	{
		return y;
	}

	public float getZ( )
	{
		return z;
	}

	public float getAlpha( )
	{
		return alpha;
	}

	public float getScale( )
	{
		return scale;
	}

	/** return origin */
	public final ag getOrigin( )
	{
		return origin;
	}

	public ag getTarget( )
	{
		return target;
	}

	public float getStartScale() {
		return startScale;
	}

	public float getEndScale() {
		return endScale;
	}

	public ag getOffset()
	{
		return offset;
	}
}
