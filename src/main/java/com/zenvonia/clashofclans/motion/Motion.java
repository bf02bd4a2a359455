/*
 * Base for all motions, holding the state each subclass writes per frame: x, y, z, alpha, scale,
 * startScale and endScale, with elapsed, duration and finished for timing. Subclasses call start,
 * which runs resetState, on the first update(deltaTime) while elapsed is still 0. The no-arg
 * update from Updatable clears the owner, releases the effect, and zeroes the generic parameters
 * so the object can be reused; subclasses that override it call this first. Setters for delay,
 * spread, speed, scale and life ranges only store values, and subclasses override the ones they
 * read.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.game.effect.Effect;
import com.zenvonia.clashofclans.overlay.Overlay;

public abstract class Motion implements Updatable
{

	protected Overlay owner;

	protected Effect effect;

	protected float x;

	protected float y;

	protected float z;

	protected float alpha;

	/**
	 * The shown subclasses that compute a heading store MathUtils.angleDegrees output here; sizes
	 * travel in startScale and endScale.
	 */
	protected float scale;

	protected float duration;

	protected float startScale;

	protected float endScale;

	protected boolean finished;

	protected float velocityX;

	protected float velocityY;

	protected float velocityZ;

	/**
	 * Zero after resetState, which is how subclasses detect the first update and call start.
	 */
	protected float elapsed;

	protected ag origin;

	protected ag target;

	protected ag offset;

	protected final ag screen = new ag();

	protected final float[] start = new float[3];

	protected final float[] end = new float[3];

	protected float delay, acceleration, tilt, minValue, maxValue, originZ;

	protected float spreadMin, spreadMax, speedMin, speedMax, scaleMin, scaleMax, lifeMin, lifeMax;

	protected boolean looping;

	protected float rotation;

	protected Object aim;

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

	public float getRotation( )
	{
		return rotation;
	}

	public Effect getEffect( )
	{
		return effect;
	}

	/**
	 * Retaining the new effect before releasing the old keeps its count above zero when the same
	 * effect is set again; a null argument throws at retain.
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

	public void resetState()
	{
		finished = false;
		elapsed = 0f;
		rotation = 0f;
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
	 * Called for reuse: drops the effect reference held since setEffect and zeroes the generic
	 * parameters.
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
		delay = acceleration = tilt = minValue = maxValue = originZ = 0f;
		spreadMin = spreadMax = speedMin = speedMax = scaleMin = scaleMax = lifeMin = lifeMax = 0f;
		looping = false;
		aim = null;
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

	/**
	 * Subclasses overwrite x, y and z on their next update, so this sets the position only until
	 * then.
	 */
	public void setPosition( float x, float y, float z )
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The settings the effect manager gives every kind of motion; each kind reads those it uses. */
	public void setPosition( float x, float y )
	{
		origin.a(x, y);
	}

	public void setScreenPosition( float x, float y )
	{
		screen.a(x, y);
	}

	public void setOrigin( float x, float y, float z )
	{
		origin.a(x, y);
		originZ = z;
	}

	/**
	 * Every subclass shown replaces setStart with its own vectors, so these arrays are filled only
	 * when the base version runs.
	 */
	public void setStart( float x, float y, float z )
	{
		start[0] = x;
		start[1] = y;
		start[2] = z;
	}

	public void setEnd( float x, float y, float z )
	{
		end[0] = x;
		end[1] = y;
		end[2] = z;
	}

	public void setDelay( float delay )
	{
		this.delay = delay;
	}

	public void setAcceleration( float acceleration )
	{
		this.acceleration = acceleration;
	}

	public void setTilt( float tilt )
	{
		this.tilt = tilt;
	}

	public void setMinValue( float value )
	{
		minValue = value;
	}

	public void setMaxValue( float value )
	{
		maxValue = value;
	}

	public void setSpreadRange( float min, float max )
	{
		spreadMin = min;
		spreadMax = max;
	}

	public void setSpeedRange( float min, float max )
	{
		speedMin = min;
		speedMax = max;
	}

	public void setScaleRange( float min, float max )
	{
		scaleMin = min;
		scaleMax = max;
	}

	public void setLifeRange( float min, float max )
	{
		lifeMin = min;
		lifeMax = max;
	}

	public void setLooping( boolean looping )
	{
		this.looping = looping;
	}

	/** The unit the motion aims at, if any. */
	public void setTarget( Object aim )
	{
		this.aim = aim;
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
