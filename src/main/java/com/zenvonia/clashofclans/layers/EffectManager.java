/*
 * Builds and launches short-lived visual effects from one shared manager. Each effect method asks
 * EntityFactory for a sprite and a motion, configures the motion through one of the create*Base
 * helpers, binds the sprite with setEffect and then registers both. Every motion goes to skyLayer,
 * while the sprite goes to renderer when its RenderLayer is SKY, to groundLayer for GROUND_LOWER
 * and to the inherited viewport for GROUND. skyLayer (set by setViewport) must be set before any
 * effect is created, and renderer or groundLayer before the effects that draw through them. Many
 * public methods are one-line forwards that expose the same few effects under their callers'
 * names, so overloads often share a name and are told apart only by their parameter types.
 */
package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.enummap.EntityFactory;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.combat.Target;
import com.zenvonia.clashofclans.logic.units.arc.ArcTarget;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.map.MapProjection;
import com.zenvonia.clashofclans.motion.ArcMotion;
import com.zenvonia.clashofclans.motion.ArcRingMotion;
import com.zenvonia.clashofclans.motion.BounceMotion;
import com.zenvonia.clashofclans.motion.DriftMotion;
import com.zenvonia.clashofclans.motion.ElasticMotion;
import com.zenvonia.clashofclans.motion.FadeRiseMotion;
import com.zenvonia.clashofclans.motion.FadeTweenMotion;
import com.zenvonia.clashofclans.motion.FollowMotion;
import com.zenvonia.clashofclans.motion.GravityMotion;
import com.zenvonia.clashofclans.motion.HoldMotion;
import com.zenvonia.clashofclans.motion.HomingMotion;
import com.zenvonia.clashofclans.motion.JitterMotion;
import com.zenvonia.clashofclans.motion.LerpMotion;
import com.zenvonia.clashofclans.motion.LinearMotion;
import com.zenvonia.clashofclans.motion.ParabolicMotion;
import com.zenvonia.clashofclans.motion.ParticleMotion;
import com.zenvonia.clashofclans.motion.PathMotion;
import com.zenvonia.clashofclans.motion.PopMotion;
import com.zenvonia.clashofclans.motion.RotateMotion;
import com.zenvonia.clashofclans.motion.ScaleBounceMotion;
import com.zenvonia.clashofclans.motion.ScatterMotion;
import com.zenvonia.clashofclans.motion.SpinMotion;
import com.zenvonia.clashofclans.motion.StepMotion;
import com.zenvonia.clashofclans.motion.SwayMotion;
import com.zenvonia.clashofclans.motion.WiggleMotion;
import com.zenvonia.clashofclans.motion.WobbleMotion;
import com.zenvonia.clashofclans.motion.WobbleTweenMotion;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.effect.AnimatedSprite;
import com.zenvonia.clashofclans.sprite.BounceSprite;
import com.zenvonia.clashofclans.sprite.CollectibleType;
import com.zenvonia.clashofclans.sprite.CollectionSprite;
import com.zenvonia.clashofclans.sprite.DotSprite;
import com.zenvonia.clashofclans.sprite.DriftSprite;
import com.zenvonia.clashofclans.sprite.DualFlowSprite;
import com.zenvonia.clashofclans.sprite.DualSprite;
import com.zenvonia.clashofclans.sprite.FadeSprite;
import com.zenvonia.clashofclans.sprite.GlintSprite;
import com.zenvonia.clashofclans.sprite.GroundPairSprite;
import com.zenvonia.clashofclans.sprite.GroundSprite;
import com.zenvonia.clashofclans.effect.ImageSprite;
import com.zenvonia.clashofclans.sprite.IndexedSprite;
import com.zenvonia.clashofclans.sprite.LabelSprite;
import com.zenvonia.clashofclans.sprite.LinkSprite;
import com.zenvonia.clashofclans.sprite.OrbitRingSprite;
import com.zenvonia.clashofclans.sprite.OrbitSprite;
import com.zenvonia.clashofclans.sprite.PathSprite;
import com.zenvonia.clashofclans.effect.PlainSprite;
import com.zenvonia.clashofclans.sprite.PooledSprite;
import com.zenvonia.clashofclans.sprite.RenderLayer;
import com.zenvonia.clashofclans.sprite.RenderRole;
import com.zenvonia.clashofclans.effect.RotatingSprite;
import com.zenvonia.clashofclans.effect.ScaledSprite;
import com.zenvonia.clashofclans.sprite.SimpleDriftSprite;
import com.zenvonia.clashofclans.sprite.SimpleSprite;
import com.zenvonia.clashofclans.sprite.SpinSprite;
import com.zenvonia.clashofclans.sprite.SpiralSprite;
import com.zenvonia.clashofclans.sprite.StackSprite;
import com.zenvonia.clashofclans.sprite.SwarmSprite;
import com.zenvonia.clashofclans.sprite.TexturesSprite;
import com.zenvonia.clashofclans.effect.TimedFrameSprite;
import com.zenvonia.clashofclans.sprite.TimedSprite;
import com.zenvonia.clashofclans.sprite.TrailSprite;
import com.zenvonia.clashofclans.assets.CacheSlot;

/**
 * game, viewport and the texture and sound fields read below are inherited through Overlay; the
 * class itself holds only the three layer references and two scratch vectors.
 */
public class EffectManager extends Overlay {
	/**
	 * Created lazily on the first getInstance call and returned for every later one.
	 */
	private static EffectManager instance = null;
	/**
	 * Driver for every motion this class creates, including those of ground effects.
	 */
	private MotionLayer skyLayer;
	private SkyRoleRegistry renderer;
	/**
	 * Draw list for GROUND_LOWER sprites; GROUND sprites go to the inherited viewport instead.
	 */
	private ObjectList groundLayer;

	/**
	 * Reused by addSkyPath and addSkyPathSwitch instead of allocating two vectors per shot. Each
	 * of those methods calls a on both with an IsoGeometry.getIsoPoint result before reading g and
	 * h, so no value carries over from one call to the next.
	 */
	private com.badlogic.gdx.math.ag fromPoint = new com.badlogic.gdx.math.ag();
	private com.badlogic.gdx.math.ag toPoint = new com.badlogic.gdx.math.ag();

	/**
	 * Returns the same object on every call, so layer references stored once through the setters
	 * are seen by every caller that goes through getInstance.
	 */
	public static EffectManager getInstance() {
		if (instance == null) {
			instance = new EffectManager();
		}
		return instance;
	}

	/**
	 * Stores the motion driver that each effect method adds its motion to; it sets skyLayer, not
	 * the inherited viewport.
	 */
	public void setViewport(MotionLayer skyLayer) {
		this.skyLayer = skyLayer;
	}

	/**
	 * Sets the list that SKY-layer sprites are added to; it is needed before any sky effect is
	 * created.
	 */
	public void setRenderer(SkyRoleRegistry renderer) {
		this.renderer = renderer;
	}

	/**
	 * Sets the list that GROUND_LOWER sprites (flakes, ground images, spins and fades) are added
	 * to.
	 */
	public void setGroundLayer(ObjectList layer) {
		this.groundLayer = layer;
	}

	/**
	 * Arguments reach the builders by position, not by name. dir and baseX go to the drift sprite,
	 * while createSpriteBase places the motion at (speedX, speedY), uses delay and velocity as its
	 * min and max values, speed as its acceleration and baseY as its duration, and fixes its delay
	 * at 0.8.
	 */
	public void addSkyFlake(float speedX, float speedY, float delay, float velocity, float speed, float dir, float baseX, float baseY) {
		DriftSprite drift = driftSprite(flakeTexture, dir, baseX, RenderLayer.SKY);
		DriftMotion motion = createSpriteBase(speedX, speedY, delay, velocity, speed, baseY);
		motion.setEffect(drift);
		skyLayer.add(motion);
		renderer.add(drift);
	}

	/**
	 * createParticleBase receives its arguments by position: (fromX, fromY) is the screen
	 * position, fromZ and toX form the spread range, toY and startSpeed the speed range, speed the
	 * delay and dir the duration.
	 */
	public void addSkyParticle(p texture, float fromX, float fromY, float fromZ, float toX, float toY, float startSpeed, float speed, float dir) {
		OrbitSprite orbit = orbitSprite(texture, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
		ParticleMotion motion = createParticleBase(fromX, fromY, fromZ, toX, toY, startSpeed, speed, dir);
		motion.setEffect(orbit);
		skyLayer.add(motion);
		renderer.add(orbit);
	}

	/**
	 * Creates count independent bounce particles with one texture; a count of zero or less creates
	 * nothing. By position, spread and speed become the spread range, dir and jitter the speed
	 * range, spreadRange and height the scale range, and heightRange the delay, while loop,
	 * duration, durationRange, delayStep and dir2 are the five values passed to setBounce.
	 */
	public void addSkyBurst(float startX, float baseY, float elevation, int count, float spread, float speed, float dir, float jitter, float spreadRange,
			float height, float heightRange, boolean loop, float duration, float durationRange, float delayStep, float dir2) {
		for (int i = 0; i < count; i++) {
			SimpleDriftSprite spriteSimple = driftSpriteSimple(bounceTexture, RenderLayer.SKY);
			BounceMotion bounceBase = createBounceBase(startX, baseY, elevation, spread, speed, dir, jitter, spreadRange, height, heightRange, loop,
					duration, durationRange, delayStep, dir2);
			// When either factory call yields null, that particle is skipped and the loop goes on,
			// so fewer than count particles may appear and nothing half-built is registered.
			if (spriteSimple == null || bounceBase == null) {
				continue;
			}
			bounceBase.setEffect(spriteSimple);
			skyLayer.add(bounceBase);
			renderer.add(spriteSimple);
		}
	}
	
	/**
	 * Same as addSkyBurst, except that each particle's texture depends on its index through
	 * spriteForIndex. The bounce flag comes from flags, and loop only reaches spriteForIndex.
	 */
	public void addSkyBurstFlagged(float startX, float baseY, float elevation, int count, float spread, float speed, float dir, float jitter, float spreadRange,
			float height, float heightRange, boolean loop, boolean flags, float duration, float durationRange, float delayStep, float dir2) {
		for (int i = 0; i < count; i++) {
			IndexedSprite spriteSimple = spriteForIndex(i, loop, RenderLayer.SKY);
			BounceMotion bounceBase = createBounceBase(startX, baseY, elevation, spread, speed, dir, jitter, spreadRange, height, heightRange, flags,
					duration, durationRange, delayStep, dir2);
			if (spriteSimple == null || bounceBase == null) {
				continue;
			}
			bounceBase.setEffect(spriteSimple);
			skyLayer.add(bounceBase);
			renderer.add(spriteSimple);
		}
	}

	/**
	 * Spawns count jitter particles that all receive the same arguments, unlike addSkyLineBurst,
	 * which staggers each one by i. By position, jitter and spreadX form the spread range, speed
	 * and spreadY the speed range, height and speedY the scale range, and duration and
	 * durationRange the life range. delayStep becomes the delay, dir the acceleration, and
	 * minSpeed only sets the sprite scale.
	 */
	public void addSkyTimed(float baseX, float baseY, float elevation, int count, float jitter, float spreadX, float speed, float spreadY, float height, float speedY,
			float duration, float durationRange, float delayStep, float dir, float minSpeed) {
		for (int i = 0; i < count; i++) {
			TimedSprite timedSprite = timedSprite(timedTexture, minSpeed, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
			JitterMotion jitterBase = createJitterBase(baseX, baseY, elevation, jitter, spreadX, speed, spreadY, height, speedY, duration, durationRange,
					delayStep, dir);
			jitterBase.setEffect(timedSprite);
			skyLayer.add(jitterBase);
			renderer.add(timedSprite);
		}
	}

	/**
	 * A looping swarm moved by a fade tween. The tween gets (startX, startY, delay) as its origin
	 * and (velocity, speed) as its screen point, with a fixed acceleration of 1, delay of 1 and
	 * duration of 2. z is the swarm's width value and lifetime its steps value.
	 */
	public void addSkyRing(p[] textures, float startX, float startY, float delay, float velocity, float speed, float z, float lifetime) {
		SwarmSprite swarm = swarmSprite(textures, z, 0.5F, 0.5F, 0F, lifetime, RenderLayer.SKY, RenderRole.SKY_ROLE_OVER_LOW);
		swarm.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(startX, startY, delay, velocity, speed, 1F, 1F, 2F);
		tween.setEffect(swarm);
		skyLayer.add(tween);
		renderer.add(swarm);
	}

	/**
	 * One looping hold motion at (startX, baseY, elevation) with duration 2 and delay 5, carrying
	 * a halo at scale 1.
	 */
	public void addSkyHalo(float startX, float baseY, float elevation) {
		SimpleSprite simple = spriteSimple(haloTexture, 1F, RenderLayer.SKY);
		HoldMotion holdBase = createHoldBase(startX, baseY, elevation, 2F, 5F);
		holdBase.setEffect(simple);
		skyLayer.add(holdBase);
		renderer.add(simple);
	}

	public void addSkyGlow(float baseX, float baseY, float baseZ, float minSpeed, float maxSpeed, int count) {
		// The range is computed once; with minSpeed 0.5 and maxSpeed 1.5 it is 1. If maxSpeed is
		// below minSpeed, the range is negative and the draws fall between maxSpeed and minSpeed
		// instead.
		float range = maxSpeed - minSpeed;
		for (int i = 0; i < count; i++) {
			SimpleSprite simple = spriteSimple(glowTexture, 1F, RenderLayer.SKY);
			// Spread and speed both range from 0 to 2.5 and scale from 0.30 to 0.40.
			// createScatterBase sets no delay, so the one applied below is the only delay.
			ScatterMotion scatter = createScatterBase(baseX, baseY, baseZ,
					0F, 2.5F, 0F, 2.5F, 0.30F, 0.40F);
			scatter.setEffect(simple);
			skyLayer.add(scatter);
			// One random draw serves as both the sprite scale and the motion delay, so larger
			// glows also start later: with minSpeed 0.5, range 1 and a draw of 0.3, the glow is
			// scaled 0.8 and waits 0.8.
			float scale = (float) Math.random() * range + minSpeed;
			simple.setScale(scale, scale);
			scatter.setDelay(scale);
			renderer.add(simple);
		}
	}

	/**
	 * Staggered sparkles from one point: particle i waits i * delayStep, so delayStep 0.05 and
	 * count 4 give delays of 0, 0.05, 0.1 and 0.15. The wobble uses spread 0 to 1.5, speed 100 to
	 * 300, scale 1.2 to 1.6 and acceleration -300.
	 */
	public void addSkySparkle(float baseX, float baseY, float elevation, int count, float delayStep) {
		for (int i = 0; i < count; i++) {
			PooledSprite pooled = pooledSprite(sparkleTexture, 0.3F, 1F, RenderLayer.SKY, RenderRole.SKY_ROLE_OVER_UP);
			WobbleMotion wobbleBase = createWobbleBase(baseX,
					baseY,
					elevation,
					0F,
					1.5F,
					100F,
					300F,
					1.2F,
					1.6F,
					i * delayStep,
					-300F);
			wobbleBase.setEffect(pooled);
			skyLayer.add(wobbleBase);
			renderer.add(pooled);
		}
	}

	/**
	 * The same staggered wobble as addSkySparkle, but with the glow texture in the COLLECTOR role
	 * and a faster, stronger pull: speed 320 to 500, spread up to 1.8, scale 1 to 1.4 and
	 * acceleration -650. addResourceBurst uses it for elixir.
	 */
	public void addSkyCollectorSpark(float baseX, float baseY, float elevation, int count, float delayStep) {
		for (int i = 0; i < count; i++) {
			PooledSprite pooled = pooledSprite(glowTexture, 0.3F, 1F, RenderLayer.SKY, RenderRole.COLLECTOR);
			WobbleMotion wobbleBase = createWobbleBase(baseX,
					baseY,
					elevation,
					0F,
					1.8F,
					320F,
					500F,
					1F,
					1.4F,
					i * delayStep,
					-650F);
			wobbleBase.setEffect(pooled);
			skyLayer.add(wobbleBase);
			renderer.add(pooled);
		}
	}

	/**
	 * Coin spinners in the COLLECTOR role, staggered by i * delayStep like addSkySparkle;
	 * addResourceBurst uses it for gold.
	 */
	public void addSkyCoinSpin(float baseX, float baseY, float elevation, int count, float delayStep) {
		for (int i = 0; i < count; i++) {
			// Each coin gets its own start angle in [0, 360) and frame speed in [0.05, 0.10), so
			// coins launched together do not spin in step.
			float angle = 360F * (float) Math.random();
			float speed = 0.05F + (float) Math.random() * 0.05F;
			SpinSprite spin = spinSprite(coinSpinTextures, angle, speed, RenderLayer.SKY, RenderRole.COLLECTOR);
			WobbleMotion wobbleBase = createWobbleBase(baseX,
					baseY,
					elevation,
					0F,
					2.2F,
					260F,
					500F,
					0.6F,
					1F,
					i * delayStep,
					-600F);
			wobbleBase.setEffect(spin);
			skyLayer.add(wobbleBase);
			renderer.add(spin);
		}
	}


	/**
	 * The swarm takes scale as its width, 0.5 and 0.6 as its next two values, and duration and
	 * delay as its last two. The tween gets velocity as its origin z and (speed, lifetime) as its
	 * screen point, with a fixed acceleration of 1, delay of 1 and duration of 2.
	 */
	public void addSkyRingAt(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float duration, float delay) {
		SwarmSprite swarm = swarmSprite(textures, scale, 0.5F, 0.6F, duration, delay, RenderLayer.SKY, RenderRole.SKY_ROLE_OVER_LOW);
		swarm.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(startX, startY, velocity, speed, lifetime, 1F, 1F, 2F);
		tween.setEffect(swarm);
		skyLayer.add(tween);
		renderer.add(swarm);
	}

	/**
	 * Uses the same tween as addSkyRingAt. The swarm's middle values are fixed at 0.5, 0.5 and 0,
	 * and depth is its steps value. Several forwarding names below reach this method.
	 */
	public void addSkyRingDown(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		SwarmSprite swarm = swarmSprite(textures, scale, 0.5F, 0.5F, 0F, depth, RenderLayer.SKY, RenderRole.SKY_ROLE_OVER_LOW);
		swarm.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(startX, startY, velocity, speed, lifetime, 1F, 1F, 2F);
		tween.setEffect(swarm);
		skyLayer.add(tween);
		renderer.add(swarm);
	}


	/**
	 * addSkyRingDown with a render role chosen by the caller instead of SKY_ROLE_OVER_LOW; the
	 * sprite still goes to renderer on the SKY layer.
	 */
	public void addSkyRingWith(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth, RenderRole role) {
		SwarmSprite swarm = swarmSprite(textures, scale, 0.5F, 0.5F, 0F, depth, RenderLayer.SKY, role);
		swarm.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(startX, startY, velocity, speed, lifetime, 1F, 1F, 2F);
		tween.setEffect(swarm);
		skyLayer.add(tween);
		renderer.add(swarm);
	}


	/**
	 * Passes straight through to addSkyRingWith, so the sprite is drawn on the SKY layer by
	 * renderer; addExplosion and playAnimation below do the same.
	 */
	public void addGroundRing(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth, RenderRole role) {
		addSkyRingWith(textures, startX, startY, velocity, speed, lifetime, scale, depth, role);
	}

	public void addExplosion(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth, RenderRole role) {
		addSkyRingWith(textures, startX, startY, velocity, speed, lifetime, scale, depth, role);
	}

	public void playAnimation(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth, RenderRole role) {
		addSkyRingWith(textures, startX, startY, velocity, speed, lifetime, scale, depth, role);
	}

	// The particle burst under the names its callers use.
	public void emitParticles(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void spawnParticles(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void addParticles(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void addSparks(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void spawnSparks(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void spawnBurst(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void spawnEffect(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	public void createExplosion(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale, float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		addSkyLineBurst(type, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}

	/**
	 * This addParticles has a float first parameter and 15 parameters, against 16 starting with an
	 * int above, so the argument count decides which one runs; this one leads to addSkyTimed.
	 */
	public void addParticles(float baseX, float baseY, float elevation, int count, float jitter, float spreadX, float speed, float spreadY, float height, float speedY,
			float duration, float durationRange, float delayStep, float dir, float minSpeed) {
		addSkyTimed(baseX, baseY, elevation, count, jitter, spreadX, speed, spreadY, height, speedY, duration, durationRange, delayStep, dir, minSpeed);
	}

	/**
	 * This spawnSparks and the int-led one above both take 16 arguments, so Java picks by type. A
	 * boolean in twelfth place can only match this one, which leads to addSkyBurst; an int type
	 * first with a float in that place leads to addSkyLineBurst.
	 */
	public void spawnSparks(float startX, float baseY, float elevation, int count, float spread, float speed, float dir, float jitter, float spreadRange,
			float height, float heightRange, boolean loop, float duration, float durationRange, float delayStep, float dir2) {
		addSkyBurst(startX, baseY, elevation, count, spread, speed, dir, jitter, spreadRange, height, heightRange, loop, duration, durationRange, delayStep, dir2);
	}

	/**
	 * The eight-argument spawnSparks leads with two booleans and goes to addGroundTrail, which
	 * draws nothing when the current village has no hero.
	 */
	public void spawnSparks(boolean variant, boolean flag, float scale, float preset, float delay, float velocity, float speed, float dir) {
		addGroundTrail(variant, flag, scale, preset, delay, velocity, speed, dir);
	}

	/**
	 * The six-argument spawnSparks, ending in an int count, is the glow burst of addSkyGlow.
	 * addRing, emitDeathSmoke and the int-ended createSpriteBase reach the same method.
	 */
	public void spawnSparks(float baseX, float baseY, float baseZ, float minSpeed, float maxSpeed, int count) {
		addSkyGlow(baseX, baseY, baseZ, minSpeed, maxSpeed, count);
	}

	/**
	 * A single popping sprite through addSkyHeroStart, where z is the sprite's scale, not a
	 * position.
	 */
	public void spawnSprite(p texture, float x, float y, float z, float duration) {
		addSkyHeroStart(texture, x, y, z, duration);
	}

	/**
	 * Forwards to addSkyRotating, which reads getHeroTexture and so needs a hero in the current
	 * village.
	 */
	public void spawnWave(float centerX, float centerY, float z, float speed, float radius, float angle, float z2, float lifetime) {
		addSkyRotating(centerX, centerY, z, speed, radius, angle, z2, lifetime);
	}

	/**
	 * With five arguments, spawnSmoke is the hero image bounce of addSkyImage and needs a hero;
	 * the three-argument spawnSmoke further down is the halo of addSkyHalo.
	 */
	public void spawnSmoke(float startX, float startY, float lifetime, float scale, float speed) {
		addSkyImage(startX, startY, lifetime, scale, speed);
	}

	public void emitDust(float startX, float startY, float lifetime, float scale, float speed) {
		addSkyImage(startX, startY, lifetime, scale, speed);
	}

	/**
	 * Uses the hero's animation frames through addSkyAnimated, so it also needs a hero.
	 */
	public void spawnImpact(float offsetX, float offsetY, float offsetZ, float scaleX, float scaleY, float scaleZ, float depth) {
		addSkyAnimated(offsetX, offsetY, offsetZ, scaleX, scaleY, scaleZ, depth);
	}

	public void spawnShadow(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		addSkyRingDown(textures, startX, startY, velocity, speed, lifetime, scale, depth);
	}

	public void addFrameSequence(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		addSkyRingDown(textures, startX, startY, velocity, speed, lifetime, scale, depth);
	}

	public void addTextureEffect(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		addSkyRingDown(textures, startX, startY, velocity, speed, lifetime, scale, depth);
	}

	public void addImageEffect(p texture, float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		addSkyFadeRisePath(texture, startX, startY, delay, velocity, speed, dir, duration);
	}

	/**
	 * A gem burst: a gem label shower plus one spinning gem.
	 */
	public void spawnCoins(float startX, float startY, float z, float duration, float depth, int count) {
		addGemBurst(startX, startY, z, duration, depth, count);
	}

	public void addRing(float baseX, float baseY, float baseZ, float minSpeed, float maxSpeed, int count) {
		addSkyGlow(baseX, baseY, baseZ, minSpeed, maxSpeed, count);
	}

	public void emitDeathSmoke(float baseX, float baseY, float baseZ, float minSpeed, float maxSpeed, int count) {
		addSkyGlow(baseX, baseY, baseZ, minSpeed, maxSpeed, count);
	}

	public void addPuff(float startX, float baseY, float elevation) {
		addSkyHalo(startX, baseY, elevation);
	}

	public void emitDeathPuff(float startX, float baseY, float elevation) {
		addSkyHalo(startX, baseY, elevation);
	}

	public void spawnSmoke(float startX, float baseY, float elevation) {
		addSkyHalo(startX, baseY, elevation);
	}

	public void addFlyingSprite(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		addSkyTexture(texture, startX, startY, startZ, endX, endY, endZ, duration, delay);
	}

	/**
	 * The hero ring of addSkyHeroRing, where lifetime is also the sprite's scale.
	 */
	public void emitSpark(float startX, float startY, float velocity, float speed, float radius, float z, float lifetime, float scale) {
		addSkyHeroRing(startX, startY, velocity, speed, radius, z, lifetime, scale);
	}

	/**
	 * addTextAt converts the tile (x, y) to screen space before drawing a ground fade there.
	 */
	public void playTap(float x, float y) {
		addTextAt(x, y);
	}

	/**
	 * spawnFireRing, spawnSparkRing and spawnWaveRing draw hero-specific ground images and spins,
	 * so each needs a hero in the current village.
	 */
	public void spawnFireRing(float b, float h, float x, float y, float z, float speed) {
		addGroundLabel(b, h, x, y, z, speed);
	}

	public void spawnSparkRing(float b, float h, float velocity, float speed, float z, float dir) {
		addGroundCoin(b, h, velocity, speed, z, dir);
	}

	public void spawnWaveRing(float b, float h, float velocity, float speed, float z, float radius, float radius2) {
		addGroundSpin(b, h, velocity, speed, z, radius, radius2);
	}

	/**
	 * Goes to addSkyHeroBeam and needs a hero.
	 */
	public void spawnFlame(float scale, float preset, float delay, float velocity, float speed, float dir) {
		addSkyHeroBeam(scale, preset, delay, velocity, speed, dir);
	}

	public void addFlash(float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		addSkyFadeRise(startX, startY, delay, velocity, speed, dir, duration);
	}

	public void addBurst(float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		addSkyFadeRise(startX, startY, delay, velocity, speed, dir, duration);
	}

	public void createBurst(float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		addSkyFadeRise(startX, startY, delay, velocity, speed, dir, duration);
	}

	public void createSmoke(float x, float y, float z, float velocity, float speed, float radius, float z2, float duration, float alpha, int count) {
		addGroundFlake(x, y, z, velocity, speed, radius, z2, duration, alpha, count);
	}

	public void createSparkle(float startX, float baseY, float elevation) {
		addSkyHalo(startX, baseY, elevation);
	}

	/**
	 * addSkyPathSwitch chooses between the two frame sets by the on-screen distance from start to
	 * end.
	 */
	public void launchMissile(p[] shortPath, p[] longPath, float startX, float startY, float startZ, float endX, float endY, float endZ, float frameTime,
			float duration) {
		addSkyPathSwitch(shortPath, longPath, startX, startY, startZ, endX, endY, endZ, frameTime, duration);
	}

	/**
	 * An arc motion from start to end over duration, following target, carries a sprite built from
	 * arcTexture and pairedTexture.
	 */
	public void addSkyLinked(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float reserved, ArcTarget target) {
		DualSprite dual = dualSprite(arcTexture, pairedTexture, RenderLayer.SKY);
		ArcMotion arcMotion = createArcMotionBase(startX, startY, startZ, endX, endY, endZ, duration, reserved, target);
		arcMotion.setEffect(dual);
		skyLayer.add(arcMotion);
		renderer.add(dual);
	}

	/**
	 * By position, createElasticBase places the board at screen (delay, damping), uses elasticity
	 * and speed as its spread range and velocity as its duration.
	 */
	public void addSkyBoard(float delay, float damping, float elasticity, float speed, float velocity) {
		ScaledSprite scaled = scaledSprite(boardTexture, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_UP);
		ElasticMotion elastic = createElasticBase(delay, damping, elasticity, speed, velocity);
		elastic.setEffect(scaled);
		skyLayer.add(elastic);
		renderer.add(scaled);
	}

	/**
	 * A dot flies under a gravity motion from start to end. This signature ends with target then
	 * loop; launchProjectile(p, ..., boolean, Target) below takes them the other way round and
	 * swaps them when it forwards.
	 */
	public void addSkyTrail(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay, Target target,
			boolean loop) {
		DotSprite dot = dotSprite(texture, RenderLayer.SKY);
		GravityMotion gravity = createGravityBase(startX, startY, startZ, endX, endY, endZ, duration, delay, target, loop);
		gravity.setEffect(dot);
		skyLayer.add(gravity);
		renderer.add(dot);
	}

	/**
	 * lifetime serves twice, as the plain sprite's scale and as the tween's delay. By position,
	 * the tween's origin is (startX, startY, velocity), its screen point (speed, radius), its
	 * acceleration z and its duration scale.
	 */
	public void addSkyHeroRing(float startX, float startY, float velocity, float speed, float radius, float z, float lifetime, float scale) {
		PlainSprite plain = plainSprite(heroRingTexture, lifetime, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_UP);
		FadeTweenMotion tween = createFadeTweenBase(startX, startY, velocity, speed, radius, z, lifetime, scale);
		tween.setEffect(plain);
		skyLayer.add(tween);
		renderer.add(plain);
	}

	/**
	 * Needs a hero, since it reads the beam texture from getHeroTexture directly. The inherited
	 * viewport goes to the sprite as its skin and depth as its frame time, and the rotate motion
	 * starts at (startX, startY) with (endX, endY) as its spread range.
	 */
	public void addSkyBeam(float startX, float startY, float endX, float endY, float depth, float duration) {
		TimedFrameSprite timed = timedFrameSprite(getHeroTexture().beamTexture, viewport, depth, RenderLayer.SKY);
		RotateMotion rotate = createRotateBase(startX, startY, endX, endY, duration);
		rotate.setEffect(timed);
		skyLayer.add(rotate);
		renderer.add(timed);
	}

	/**
	 * Needs a hero for the animation frames. scaleZ is the frame time. The tween's origin is
	 * (offsetX, offsetY, offsetZ) and its screen point (scaleX, scaleY), its acceleration and
	 * delay are both 1, and depth is its duration.
	 */
	public void addSkyAnimated(float offsetX, float offsetY, float offsetZ, float scaleX, float scaleY, float scaleZ, float depth) {
		AnimatedSprite animated = animatedSprite(getHeroTexture().animationFrames, scaleZ, RenderLayer.SKY);
		FadeTweenMotion tween = createFadeTweenBase(offsetX, offsetY, offsetZ, scaleX, scaleY, 1F, 1F, depth);
		tween.setEffect(animated);
		skyLayer.add(tween);
		renderer.add(animated);
	}

	/**
	 * Needs a hero. scale sizes the image, and the scale-bounce motion sits at (startX, startY)
	 * with lifetime as its delay and speed as its duration.
	 */
	public void addSkyImage(float startX, float startY, float lifetime, float scale, float speed) {
		ImageSprite image = imageSprite(getHeroTexture().imageTexture, RenderLayer.SKY, scale);
		ScaleBounceMotion scaleBounce = createScaleBounceBase(startX, startY, lifetime, speed);
		scaleBounce.setEffect(image);
		skyLayer.add(scaleBounce);
		renderer.add(image);
	}

	/**
	 * Through createLerpBase, delay and velocity become the speed range, speed and dir the spread
	 * range, and duration the lifetime. addSkyFadeRisePath differs only in taking the texture from
	 * the caller.
	 */
	public void addSkyFadeRise(float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		FadeSprite fade = fadeSprite(fadeRiseTexture, RenderLayer.SKY);
		LerpMotion lerp = createLerpBase(startX, startY, delay, velocity, speed, dir, duration);
		lerp.setEffect(fade);
		skyLayer.add(lerp);
		renderer.add(fade);
	}
	
	public void addSkyFadeRisePath(p texture, float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		FadeSprite fade = fadeSprite(texture, RenderLayer.SKY);
		LerpMotion lerp = createLerpBase(startX, startY, delay, velocity, speed, dir, duration);
		lerp.setEffect(fade);
		skyLayer.add(lerp);
		renderer.add(fade);
	}

	/**
	 * Needs a hero. z and radius go to the rotating sprite as its angle and speed. The tween sits
	 * at (centerX, centerY) with speed as its acceleration, angle as its tilt, z2 as its delay and
	 * lifetime as its duration.
	 */
	public void addSkyRotating(float centerX, float centerY, float z, float speed, float radius, float angle, float z2, float lifetime) {
		RotatingSprite rotating = rotatingSprite(getHeroTexture().rotatingTexture, RenderLayer.SKY, z, radius);
		WobbleTweenMotion wobbleTween = createWobbleTweenBase(centerX, centerY, speed, angle, z2, lifetime);
		wobbleTween.setEffect(rotating);
		skyLayer.add(wobbleTween);
		renderer.add(rotating);
	}

	/**
	 * Start and end are converted by IsoGeometry.getIsoPoint, and the converted points go to
	 * createFollowBase as its position and spread range. The raw world start is kept with
	 * setOrigin, and endZ is used as the delay.
	 */
	public void addSkyPath(p[] textures, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, Target target) {
		this.fromPoint.a(IsoGeometry.getIsoPoint(startX, startY, startZ));
		this.toPoint.a(IsoGeometry.getIsoPoint(endX, endY, endZ));
		TexturesSprite texturesSprite = texturesSprite(textures, RenderLayer.SKY);
		FollowMotion follow = createFollowBase(this.fromPoint.g, this.fromPoint.h, this.toPoint.g, this.toPoint.h, endZ, duration, target);
		follow.setEffect(texturesSprite);
		follow.setOrigin(startX, startY, startZ);
		skyLayer.add(follow);
		renderer.add(texturesSprite);
	}


	public void addSkyPathSwitch(p[] shortPath, p[] longPath, float startX, float startY, float startZ, float endX, float endY, float endZ, float frameTime,
			float duration) {
		this.fromPoint.a(IsoGeometry.getIsoPoint(startX, startY, startZ));
		this.toPoint.a(IsoGeometry.getIsoPoint(endX, endY, endZ));
		// dx and dy are measured between the converted points, so the choice depends on screen
		// distance. From (0, 0) to (90, 90) gives 8100 + 8100 = 16200, which is above 14400;
		// comparing squares avoids a square root.
		float dx = this.toPoint.g - this.fromPoint.g;
		float dy = this.toPoint.h - this.fromPoint.h;
		p[] defaultPath = pathTextures;
		// the first set is used when the points are more than 120 units apart
		PathSprite path = pooledDual(!(dx * dx + dy * dy > 14400.0F) ? longPath : shortPath, frameTime, RenderLayer.SKY);
		// The path motion runs between the converted points, keeping the world start through
		// setOrigin as addSkyPath does; frameTime went to the path sprite above.
		PathMotion linear = createLinearBase(this.fromPoint.g, this.fromPoint.h, this.toPoint.g, this.toPoint.h, duration);
		linear.setEffect(path);
		linear.setOrigin(startX, startY, startZ);
		skyLayer.add(linear);
		renderer.add(path);
	}


	/**
	 * The glint loops, driven by a tween with origin (0, 0, 0), screen point (x, y), acceleration
	 * 0.8, delay 1 and the given duration.
	 */
	public void addSkyGlint(float x, float y, float duration) {
		GlintSprite glint = glintSprite(glintTextures, RenderLayer.SKY);
		glint.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(0F, 0F, 0F, x, y, 0.8F, 1F, duration);
		tween.setEffect(glint);
		skyLayer.add(tween);
		renderer.add(glint);
	}

	public void addSkyStars(int rating, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		// Ratings map to four textures: 1 or less (including 0 and negatives) picks the low one, 2
		// and 3 the mid one, 4 and 5 the high one, and 6 and up the top one, so rating 4 gives
		// starTextureHigh. The rating also goes to stackSprite as its count.
		p texture = rating <= 1 ? starTextureLow : rating <= 3 ? starTextureMid : rating <= 5 ? starTextureHigh : starTextureMax;
		ParabolicMotion parabolic = createParabolicBase(startX, startY, startZ, endX, endY, endZ, duration, delay);
		StackSprite stack = stackSprite(rating, texture, pairedTexture, RenderLayer.SKY);
		parabolic.setEffect(stack);
		skyLayer.add(parabolic);
		renderer.add(stack);
	}

	public void addSkySpark(int index, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay, Target target,
			boolean glow) {
		// Index 0, 1 and 2 select the first three texture sets; any other value, such as 3, -1 or
		// 7, falls through to the fourth.
		CollectionSprite collection = collectionSprite(index == 0 ? firstSparkTextures : index == 1 ? secondSparkTextures : index == 2 ? thirdSparkTextures :
				fourthSparkTextures, RenderLayer.SKY);
		// glow is passed as the gravity motion's looping flag.
		GravityMotion gravity = createGravityBase(startX, startY, startZ, endX, endY, endZ, duration, delay, target, glow);
		gravity.setEffect(collection);
		skyLayer.add(gravity);
		renderer.add(collection);
	}


	/**
	 * Creates count line particles from one point, each with a looping jitter motion. Arguments
	 * pass by position, so the per-particle i * delayStep lands in the last parameter of
	 * createJitterBase, which applies it with setAcceleration. With delayStep 0.05, the third
	 * particle (i = 2) gets 0.1 there, while delay is the same for all.
	 */
	public void addSkyLineBurst(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		for (int i = 0; i < count; i++) {
			TimedSprite timed;
			// type 0 picks firstLineTexture; every other value, including negatives, picks
			// secondLineTexture.
			if (type == 0) {
				timed = timedSprite(firstLineTexture, scale, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
			} else {
				timed = timedSprite(secondLineTexture, scale, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
			}
			JitterMotion jitterBase = createJitterBase(x, y, z, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay,
					i * delayStep);
			jitterBase.setEffect(timed);
			skyLayer.add(jitterBase);
			renderer.add(timed);
		}
	}


	/**
	 * The same staggered line burst as addSkyLineBurst, drawn with plainLineTexture for every
	 * particle.
	 */
	public void addSkyLineSimple(int type, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		for (int i = 0; i < count; i++) {
			TimedSprite timed = timedSprite(plainLineTexture, scale, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
			JitterMotion jitterBase = createJitterBase(x, y, z, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay,
					i * delayStep);
			jitterBase.setEffect(timed);
			skyLayer.add(jitterBase);
			renderer.add(timed);
		}
	}


	/**
	 * A single label sprite showing count collectibles of resourceType, moved by a non-looping
	 * step motion at (startX, startY). spread is the motion's delay, its acceleration is 0 and
	 * depth is its duration; height and lifetime go to the label.
	 */
	public void addSkyCoinShower(float startX, float startY, float spread, float lifetime, float depth, int count, float height, CollectibleType resourceType) {
		LabelSprite label = labelSprite(count, height, lifetime, RenderLayer.SKY, RenderRole.COLLECTOR, resourceType);
		StepMotion stepBase = createBounceBase2(false, startX, startY, spread, 0F, depth);
		stepBase.setEffect(label);
		skyLayer.add(stepBase);
		renderer.add(label);
	}

	/**
	 * Adds a gem label shower and then one spinning gem over the base circle.
	 */
	public void addGemBurst(float startX, float startY, float z, float duration, float depth, int count) {
		p[] textures = gemSpinTextures;
		// Arguments reach addSkyCoinShower by position: duration and depth become its start point,
		// 70 its spread, startX its lifetime, 1.3 its depth, count its count and 0.6 its height.
		this.addSkyCoinShower(duration, depth, 70F, startX, 1.3F, count, 0.6F,
				CollectibleType.Gem);
		// The gem's spin speed falls in [0.25, 0.30), faster than the coins of addSkyCoinSpin.
		float speed = 0.25F + (float) Math.random() * 0.05F;
		// The base circle comes from startY and z. Its a and b values, each less 0.1, place the
		// spinner at elevation 40 with no delay and acceleration -300.
		com.badlogic.gdx.math.ah baseCircle = IsoGeometry.getBaseCircle(startY, z);
		SpinSprite spin = spinSprite(textures, 0F, speed, RenderLayer.SKY, RenderRole.COLLECTOR);
		WobbleMotion wobbleBase = createWobbleBase(baseCircle.a - 0.1F, baseCircle.b -
				0.1F, 40F, 0F, 1.8F, 150F, 200F, 0.8F, 1.1F, 0F, -300F);
		wobbleBase.setEffect(spin);
		skyLayer.add(wobbleBase);
		renderer.add(spin);
	}


	public void addSkyTexture(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		LinkSprite link = linkSprite(texture, pairedTexture, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
		ParabolicMotion parabolic = createParabolicBase(startX, startY, startZ, endX, endY, endZ, duration, delay);
		parabolic.setEffect(link);
		skyLayer.add(parabolic);
		renderer.add(link);
	}

	public void addSkyDefault(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		LinkSprite link = linkSprite(linkTexture, null, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
		ParabolicMotion parabolic = createParabolicBase(startX, startY, startZ, endX, endY, endZ, duration, delay);
		parabolic.setEffect(link);
		skyLayer.add(parabolic);
		renderer.add(link);
	}

	/**
	 * Spawns count burst rings from start toward end, plus extra glow rings and lines at high
	 * graphics quality. Each ring gets a random start angle and waits i * delayStep. By position,
	 * size becomes the motion's acceleration and 1.2 * size its duration, and these rings do not
	 * loop.
	 */
	public void addSkyBurstRing(int count, float startX, float startY, float startZ, float endX, float endY, float endZ, float delayStep, float size,
			float tilt) {
		for (int i = 0; i < count; i++) {
			float angle = (float) (360.0 * Math.random());
			OrbitRingSprite ring = orbitRingSprite(burstRingTexture, 1F, angle, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_UP);
			ArcRingMotion arc = createArcBase(startX, startY, startZ, endX, endY, endZ, i * delayStep, size, 1.2F * size, tilt, false);
			arc.setEffect(ring);
			skyLayer.add(arc);
			renderer.add(ring);
		}

		// Only HIGH_QUALITY adds the five glow rings and three line particles; other settings show
		// just the count rings.
		if (GraphicsQuality.HIGH_QUALITY == game.getGraphicsQuality()) {
			for (int i = 0; i < 5; i++) {
				// Each glow ring gets its own tilt in [1.0, 2.5) and sprite scale in [0.8, 1.5).
				float rate = 1.5F * (float) Math.random() + 1.0F;
				float radius = 0.8F + 0.7F * (float) Math.random();
				OrbitRingSprite ring = orbitRingSprite(burstGlowTexture, radius, 0F, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_UP);
				// The delay is 0.8 * i * delayStep, so with delayStep 0.1 the five rings start at
				// 0, 0.08, 0.16, 0.24 and 0.32. These rings loop, with acceleration 1.5 * size and
				// duration 2.5 * size.
				ArcRingMotion arc = createArcBase(startX, startY, startZ, endX, endY, endZ, 0.8F * i * delayStep, 1.5F * size, 2.5F * size, rate, true);
				arc.setEffect(ring);
				skyLayer.add(arc);
				renderer.add(ring);
			}

			for (int i = 0; i < 3; i++) {
				TimedSprite timed = timedSprite(secondLineTexture, 0.6F, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_LOW);
				// The lines use spread -2 to 2, speed 30 to 70, scale 0.8 to 1.5, life 0.8 * size
				// to size, delay 0.2, and i * delayStep in the acceleration slot.
				JitterMotion jitterBase = createJitterBase(startX, startY, startZ, -2F, 2F, 30F, 70F, 0.8F, 1.5F,
						size * 0.8F, size * 1F, 0.2F, i * delayStep);
				jitterBase.setEffect(timed);
				skyLayer.add(jitterBase);
				renderer.add(timed);
			}
		}
	}

	/**
	 * Reads the hero texture slot once and does nothing when there is no hero. variant picks the
	 * alternate trail texture, and velocity is the trail's scale. By position, the step motion
	 * sits at (scale, preset) with delay as its delay, speed as its acceleration and dir as its
	 * duration.
	 */
	public void addGroundTrail(boolean variant, boolean flag, float scale, float preset, float delay, float velocity, float speed, float dir) {
		CacheSlot slot = getHeroTexture();
		if (slot != null) {
			TrailSprite trail = rendererSprite(variant ? slot.trailVariantTexture :
					slot.trailTexture, velocity, RenderLayer.SKY);
			StepMotion stepBase = createBounceBase2(flag, scale, preset, delay, speed, dir);
			stepBase.setEffect(trail);
			skyLayer.add(stepBase);
			renderer.add(trail);
		}
	}

	/**
	 * Like addGroundTrail, but with a fixed tail texture and a step motion that always loops; z is
	 * its acceleration and lifetime its duration.
	 */
	public void addSkyTail(float scale, float preset, float delay, float velocity, float z, float lifetime) {
		TrailSprite trail = rendererSprite(tailTexture, velocity, RenderLayer.SKY);
		StepMotion stepBase = createBounceBase2(true, scale, preset, delay, z, lifetime);
		stepBase.setEffect(trail);
		skyLayer.add(stepBase);
		renderer.add(trail);
	}

	/**
	 * Needs a hero. delay is the beam sprite's scale. The fade-rise motion sits at (scale, preset)
	 * with speed as its delay, velocity as its acceleration and dir as its duration.
	 */
	public void addSkyHeroBeam(float scale, float preset, float delay, float velocity, float speed, float dir) {
		TrailSprite beam = rendererSprite(getHeroTexture().heroBeamTexture, delay, RenderLayer.SKY);
		FadeRiseMotion trans = createFadeRiseBase(scale, preset, speed, velocity, dir);
		trans.setEffect(beam);
		skyLayer.add(trans);
		renderer.add(beam);
	}

	public void addSkyHeroStart(p texture, float x, float y, float z, float duration) {
		BounceSprite sprite = bounceSprite(texture, z, RenderLayer.SKY, RenderRole.SKY_ROLE_BELLOW_UP);
		// The pop motion sits at (x, y) and lasts duration; z went to the sprite as its scale.
		PopMotion pop = createPopBase(x, y, duration);
		pop.setEffect(sprite);
		skyLayer.add(pop);
		renderer.add(sprite);
	}


	/**
	 * Like addSkyGlow but on the ground: sprites go to groundLayer on GROUND_LOWER, while motions
	 * still go to skyLayer. radius and z2 serve as both the spread range and the speed range, and
	 * the scale range collapses to the single value alpha.
	 */
	public void addGroundFlake(float x, float y, float z, float velocity, float speed, float radius, float z2, float duration, float alpha, int count) {
		float range = speed - velocity;
		for (int i = 0; i < count; i++) {
			SimpleSprite simple = spriteSimple(groundFlakeTexture, 1F, RenderLayer.GROUND_LOWER);
			ScatterMotion scatter = createScatterBase(x, y, z, radius, z2, radius, z2, alpha, alpha);
			scatter.setEffect(simple);
			skyLayer.add(scatter);
			// Scale and delay share one draw in [velocity, speed): with velocity 0.4, speed 1.0
			// and a draw of 0.5, both are 0.7.
			float scale = (float) Math.random() * range + velocity;
			simple.setScale(scale, scale);
			scatter.setDelay(scale);
			groundLayer.add(simple);
		}
	}

	/**
	 * Needs a hero for the ground image. z scales the image, and the wiggle motion sits at (b, h)
	 * with x as its delay, y as its acceleration and speed as its duration.
	 */
	public void addGroundLabel(float b, float h, float x, float y, float z, float speed) {
		ImageSprite image = imageSprite(getHeroTexture().groundImageTexture, RenderLayer.GROUND_LOWER, z);
		WiggleMotion wiggle = createWiggleBase(b, h, x, y, speed);
		wiggle.setEffect(image);
		skyLayer.add(wiggle);
		groundLayer.add(image);
	}

	/**
	 * Needs a hero. The sway motion sits at (b, h) with velocity as its delay, speed as its
	 * acceleration and dir as its duration; z scales the image.
	 */
	public void addGroundCoin(float b, float h, float velocity, float speed, float z, float dir) {
		ImageSprite image = imageSprite(getHeroTexture().groundImageAltTexture, RenderLayer.GROUND_LOWER, z);
		SwayMotion wobble = createWobbleBase2(b, h, velocity, speed, dir);
		wobble.setEffect(image);
		skyLayer.add(wobble);
		groundLayer.add(image);
	}

	/**
	 * Needs a hero. velocity and z go to the rotating sprite as its angle and speed. The spin
	 * motion sits at (b, h) with speed as its acceleration, radius as its delay and radius2 as its
	 * duration.
	 */
	public void addGroundSpin(float b, float h, float velocity, float speed, float z, float radius, float radius2) {
		RotatingSprite rotating = rotatingSprite(getHeroTexture().groundRotatingTexture, RenderLayer.GROUND_LOWER, velocity, z);
		SpinMotion spin = createSpinBase(b, h, speed, radius, radius2);
		spin.setEffect(rotating);
		skyLayer.add(spin);
		groundLayer.add(rotating);
	}

	/**
	 * The lerp motion sits at (b, h) with speed and velocity as the speed range, x and y as the
	 * spread range and size as the lifetime. addGroundFadeAlt and addGroundFadePath differ only in
	 * texture.
	 */
	public void addGroundFade(float b, float h, float speed, float velocity, float x, float y, float size) {
		FadeSprite fade = fadeSprite(groundFadeTexture, RenderLayer.GROUND_LOWER);
		LerpMotion lerp = createLerpBase(b, h, speed, velocity, x, y, size);
		lerp.setEffect(fade);
		skyLayer.add(lerp);
		groundLayer.add(fade);
	}

	/**
	 * A looping show-then-hide animation at screen (x, y) in the HERO_SHOW role. It is built with
	 * base speed 1.5, cross duration 0.5, base delay 0.5, no delay variance and frame rate 0.07,
	 * and its tween has delay 1 and duration 1.
	 */
	public void addHeroShow(float x, float y) {
		DualFlowSprite dualFlow = dualFlowSprite(heroShowFrames, heroHideFrames, 1.5F, 0.5F, 0.5F, 0F, 0.07F, RenderLayer.SKY, RenderRole.HERO_SHOW);
		dualFlow.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(0F, 0F, 0F, x, y, 1F, 1F, 1F);
		tween.setEffect(dualFlow);
		skyLayer.add(tween);
		renderer.add(dualFlow);
	}

	public void addGroundFadeAlt(float b, float h, float speed, float velocity, float x, float y, float size) {
		FadeSprite fade = fadeSprite(groundFadeAltTexture, RenderLayer.GROUND_LOWER);
		LerpMotion lerp = createLerpBase(b, h, speed, velocity, x, y, size);
		lerp.setEffect(fade);
		skyLayer.add(lerp);
		groundLayer.add(fade);
	}

	public void addGroundFadePath(p texture, float b, float h, float speed, float velocity, float x, float y, float size) {
		FadeSprite fade = fadeSprite(texture, RenderLayer.GROUND_LOWER);
		LerpMotion lerp = createLerpBase(b, h, speed, velocity, x, y, size);
		lerp.setEffect(fade);
		skyLayer.add(lerp);
		groundLayer.add(fade);
	}

	/**
	 * A ground pair sprite drawn through the inherited viewport. By position, the homing motion
	 * starts at (b, h, velocity), ends at (speed, dir, dir2), loops per loop, follows dir3 and
	 * takes z as its duration.
	 */
	public void addGroundSprite(p texture, float b, float h, float velocity, float speed, float dir, float dir2, float z, float duration, boolean loop, Target dir3) {
		GroundPairSprite dual = dualSprite2(texture, groundPairedTexture, RenderLayer.GROUND);
		HomingMotion homing = createHomingBase(b, h, velocity, speed, dir, dir2, z, duration, loop, dir3);
		homing.setEffect(dual);
		skyLayer.add(homing);
		viewport.add(dual);
	}

	/**
	 * Like addSkyLineBurst but on the GROUND layer and drawn through viewport. groupId 0 picks the
	 * first wave texture and any other value the second; i * delayStep again lands in the
	 * acceleration slot.
	 */
	public void addGroundWave(int groupId, float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		for (int i = 0; i < count; i++) {
			SimpleSprite simple;
			if (groupId == 0) {
				simple = spriteSimple(firstGroundWaveTexture, scale, RenderLayer.GROUND);
			} else {
				simple = spriteSimple(secondGroundWaveTexture, scale, RenderLayer.GROUND);
			}
			JitterMotion jitterBase = createJitterBase(x, y, z, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay,
					i * delayStep);
			jitterBase.setEffect(simple);
			skyLayer.add(jitterBase);
			viewport.add(simple);
		}
	}

	/**
	 * A looping ground swarm drawn through viewport, with lifetime as its width value and z2 as
	 * its steps value. The tween has origin (x, y, z), screen point (speed, velocity),
	 * acceleration 1, delay 1 and duration 2.
	 */
	public void addGroundPulse(float x, float y, float z, float speed, float velocity, float lifetime, float z2) {
		p[] textures = groundPulseTextures;
		SwarmSprite swarm = swarmSprite(textures, lifetime, 0.5F, 0.5F, 0F, z2, RenderLayer.GROUND, RenderRole.SKY_ROLE_BELLOW_LOW);
		swarm.setLooping(true);
		FadeTweenMotion tween = createFadeTweenBase(x, y, z, speed, velocity, 1F, 1F, 2F);
		tween.setEffect(swarm);
		skyLayer.add(tween);
		viewport.add(swarm);
	}

	/**
	 * A homing ground sprite, with the fixed values 1 and 180 passed to createGroundSprite. The
	 * motion starts at (speedX, speedY, startX), ends at (velocity, speed, lifetime) and takes z
	 * as its duration.
	 */
	public void addGroundBounce(float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float z, float duration, boolean loop, Target dir) {
		GroundSprite groundSprite = spriteGround(groundBounceTextures, 1F, 180F, RenderLayer.GROUND);
		HomingMotion homeBase = createHomingBase(speedX, speedY, startX, velocity, speed, lifetime, z, duration, loop, dir);
		homeBase.setEffect(groundSprite);
		skyLayer.add(homeBase);
		viewport.add(groundSprite);
	}

	/**
	 * The linear motion starts at (startX, startY, velocity), ends at (speed, z, lifetime) and
	 * lasts depth.
	 */
	public void addGroundLinear(p[] textures, float startX, float startY, float velocity, float speed, float z, float lifetime, float depth) {
		GroundSprite groundSprite = spriteGround(textures, 1F, 180F, RenderLayer.GROUND);
		LinearMotion linearBase = createLinearBase2(startX, startY, velocity, speed, z, lifetime, depth);
		linearBase.setEffect(groundSprite);
		skyLayer.add(linearBase);
		viewport.add(groundSprite);
	}

	/**
	 * A spiral with rate 0.2 under a homing motion that starts at (speedX, speedY, startX), ends
	 * at (velocity, speed, lifetime) and lasts dir. addGroundArcDefault is the same call with its
	 * own textures and rate 0.05.
	 */
	public void addGroundArc(p[] textures, float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float dir, float z, boolean loop, Target dir2) {
		SpiralSprite spiral = spiralSprite(textures, 0.2F, RenderLayer.GROUND);
		HomingMotion homeBase = createHomingBase(speedX, speedY, startX, velocity, speed, lifetime, dir, z, loop, dir2);
		homeBase.setEffect(spiral);
		skyLayer.add(homeBase);
		viewport.add(spiral);
	}

	public void addGroundArcDefault(float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float dir, float z, boolean loop, Target dir2) {
		SpiralSprite spiral = spiralSprite(groundArcTextures, 0.05F, RenderLayer.GROUND);
		HomingMotion homeBase = createHomingBase(speedX, speedY, startX, velocity, speed, lifetime, dir, z, loop, dir2);
		homeBase.setEffect(spiral);
		skyLayer.add(homeBase);
		viewport.add(spiral);
	}

	/**
	 * Shows collection effects for gold or elixir when amount is positive; other resource types
	 * show nothing. When amount is zero or less, it can instead highlight the type in the resource
	 * panel.
	 */
	public void addResourceBurst(ResourceType type, float startX, float startY, float startZ, float duration, float depth, int amount, boolean showParticles,
			boolean notifyWhenEmpty, boolean showCoinShower) {
		if (amount > 0) {
			// The spark origin is the base circle of (startY, startZ). Gold subtracts 0.1 from
			// both a and b and uses elevation 35; elixir uses the exact values and elevation 30.
			com.badlogic.gdx.math.ah baseCircle = IsoGeometry.getBaseCircle(startY, startZ);
			if (type == ResourceType.Gold) {
				if (showParticles) {
					// With showParticles the burst is small and silent: about 70% of calls draw
					// one spark and the rest two.
					int count = Math.random() > 0.30000001192092896D ? 1 : 2;
					addSkyCoinSpin(baseCircle.a - 0.1F, baseCircle.b - 0.1F, 35F, count, 0.012F);
				} else {
					// Otherwise getSplitCount scales the count with amount (10 for an amount of
					// 1500), and the collect sound plays once.
					addSkyCoinSpin(baseCircle.a - 0.1F, baseCircle.b - 0.1F, 35F, getSplitCount(amount), 0.012F);
					SoundPlayer.playSound(goldCollectSound);
				}

				if (showCoinShower) {
					// amount is also the label count. Arguments reach addSkyCoinShower by
					// position, so duration and depth become its start point and startX its
					// lifetime.
					addSkyCoinShower(duration, depth, 150F, startX, 1.3F, amount, 0.6F, CollectibleType.Gold);
				}
			} else if (type == ResourceType.Elixir) {
				if (showParticles) {
					int count = Math.random() > 0.30000001192092896D ? 1 : 2;
					addSkyCollectorSpark(baseCircle.a, baseCircle.b, 30F, count, 0.012F);
				} else {
					addSkyCollectorSpark(baseCircle.a, baseCircle.b, 30F, getSplitCount(amount), 0.012F);
					SoundPlayer.playSound(elixirCollectSound);
				}

				if (showCoinShower) {
					addSkyCoinShower(duration, depth, 150F, startX, 1.3F, amount, 0.6F, CollectibleType.Elixir);
				}
			}
		} else if (notifyWhenEmpty) {
			// Reached only when amount is zero or negative; with notifyWhenEmpty false, nothing
			// happens.
			game.getUiManager().getResourcePanel().highlight(type);
		}
	}

	public void addTextAt(float x, float y) {
		// Converts tile (x, y) to screen coordinates through MapProjection, then draws a ground
		// fade with speed range 0.6 to 1.5, spread range 1 to 0 and lifetime 0.3.
		addGroundFade(MapProjection.tileToScreenX(x, y), MapProjection.tileToScreenY(x, y), 0.6F, 1.5F, 1F, 0F, 0.3F);
	}

	public void addTextLabel(float x, float y) {
		// Shows the hero reveal animation at the tile's projected screen point, offset by -10 on x
		// and +80 on y.
		addHeroShow(MapProjection.tileToScreenX(x, y) - 10F, MapProjection.tileToScreenY(x, y) + 80F);
	}

	/**
	 * Maps a collected amount to a spark count from 1 to 20 by integer division. 1500 gives 30000
	 * / 3000 = 10, 300 gives 2, 299 gives 1 because 5980 / 3000 is 1, and anything over 3000 gives
	 * 20; zero and negatives give 1.
	 */
	public int getSplitCount(int amount) {
		int split = 1;
		// The cap is tested first, so amount * 20 is computed only for amounts up to 3000 and
		// cannot overflow.
		if (amount > 3000) {
			split = 20;
		} else if (amount * 20 / 3000 > 1) {
			split = amount * 20 / 3000;
		}
		return split;
	}

	/**
	 * Picks the texture set for the hero of the current home village, or null when it has none.
	 * Callers other than addGroundTrail read a field of the result directly, so they need a hero
	 * to be present.
	 */
	public CacheSlot getHeroTexture() {
		HeroType heroType = game.getHomeVillage().getCurrentVillage().getHeroType();
		if (heroType == null) {
			return null;
		} else {
			CacheSlot region;
			switch (heroType) {
				case Hero_Axeman:
					region = axemanTextures;
					break;
				case Hero_Archer:
					region = archerTextures;
					break;
				case Hero_Pirate:
					region = pirateTextures;
					break;
				case Hero_Witch:
					region = witchTextures;
					break;
				default:
					// A hero type without its own case ends in an AssertionError rather than a
					// null result.
					throw new AssertionError("getTextureRegionByHeroType failed!");
			}
			return region;
		}
	}

	public DriftSprite driftSprite(p texture, float hp, float maxhp, RenderLayer flag) {
		return EntityFactory.createDriftSprite(texture, hp, maxhp, flag);
	}

	public OrbitSprite orbitSprite(p texture, RenderLayer type, RenderRole role) {
		return EntityFactory.createOrbitSprite(texture, type, role);
	}

	/**
	 * Adds the inherited game and viewport to the factory call.
	 */
	public StackSprite stackSprite(int count, p ring, p initialPlaces, RenderLayer effect) {
		return EntityFactory.createStackSprite(count, game, viewport, ring, initialPlaces, effect);
	}

	public GroundPairSprite dualSprite2(p white, p red, RenderLayer effect) {
		return EntityFactory.createGroundPairSprite(white, red, effect);
	}

	public CollectionSprite collectionSprite(p[] textures, RenderLayer effect) {
		return EntityFactory.createCollectionSprite(textures, effect);
	}

	public DotSprite dotSprite(p dot, RenderLayer effect) {
		return EntityFactory.createDotSprite(dot, effect);
	}

	/**
	 * Puts the inherited viewport first and moves the texture array after hp and range in the
	 * factory call.
	 */
	public GroundSprite spriteGround(p[] cone, float hp, float range, RenderLayer effect) {
		return EntityFactory.createGroundSprite(viewport, hp, range, cone, effect);
	}

	public DualSprite dualSprite(p white, p red, RenderLayer effect) {
		return EntityFactory.createDualSprite(white, red, effect);
	}

	public SpiralSprite spiralSprite(p[] shapes, float rate, RenderLayer effect) {
		return EntityFactory.createSpiralSprite(shapes, rate, effect);
	}

	public OrbitRingSprite orbitRingSprite(p ring, float scale, float anistropy, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createOrbitRingSprite(ring, scale, anistropy, effect, orbit);
	}

	public LinkSprite linkSprite(p white, p red, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createLinkSprite(white, red, effect, orbit);
	}

	public SwarmSprite swarmSprite(p[] textures, float width, float height, float x, float y, float steps, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createSwarmSprite(textures, width, height, x, y, steps, effect, orbit);
	}

	public DualFlowSprite dualFlowSprite(k[] showTexture, k[] hideTexture, float baseSpeed, float crossDuration, float baseDelay, float delayVariance,
			float spriteRate, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createDualFlowSprite(showTexture, hideTexture, baseSpeed, crossDuration, baseDelay, delayVariance, spriteRate, effect, orbit);
	}

	public PathSprite pooledDual(p[] dual, float mainAngle, RenderLayer effect) {
		return EntityFactory.createPathSprite(dual, mainAngle, effect);
	}

	public TexturesSprite texturesSprite(p[] textures, RenderLayer effect) {
		return EntityFactory.createTexturesSprite(textures, effect);
	}

	public GlintSprite glintSprite(p[] glint, RenderLayer effect) {
		return EntityFactory.createGlintSprite(glint, effect);
	}

	public SpinSprite spinSprite(p[] textures, float alpha, float speed, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createSpinSprite(textures, alpha, speed, effect, orbit);
	}

	public ScaledSprite scaledSprite(p texture, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createScaledSprite(texture, effect, orbit);
	}

	public TimedFrameSprite timedFrameSprite(p texture, ActorSkin layer, float frameTime, RenderLayer effect) {
		return EntityFactory.createTimedFrameSprite(texture, layer, frameTime, effect);
	}

	public AnimatedSprite animatedSprite(p[] frames, float frameTime, RenderLayer effect) {
		return EntityFactory.createAnimatedSprite(frames, frameTime, effect);
	}

	public ImageSprite imageSprite(p texture, RenderLayer effect, float scale) {
		return EntityFactory.createImageSprite(texture, effect, scale);
	}

	public RotatingSprite rotatingSprite(p texture, RenderLayer effect, float angle, float speed) {
		return EntityFactory.createRotatingSprite(texture, effect, angle, speed);
	}

	public TrailSprite rendererSprite(p texture, float scale, RenderLayer effect) {
		return EntityFactory.createTrailSprite(texture, scale, effect);
	}

	public FadeSprite fadeSprite(p texture, RenderLayer effect) {
		return EntityFactory.createFadeSprite(texture, effect);
	}

	public BounceSprite bounceSprite(p texture, float scale, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createBounceSprite(texture, scale, effect, orbit);
	}

	/**
	 * Indices below indexedTextures.length - 1 use their own entry, and later ones use entry 2.
	 * With three entries, indices 0 and 1 use entries 0 and 1, and index 2 onward uses entry 2. An
	 * array shorter than three makes the fallback throw ArrayIndexOutOfBoundsException.
	 */
	public IndexedSprite spriteForIndex(int index, boolean flag, RenderLayer effect) {
		return flag
				? index < indexedTextures.length - 1 ? EntityFactory.createIndexedSprite(indexedTextures[index], effect)
				: EntityFactory.createIndexedSprite(indexedTextures[2], effect)
				: index < indexedTextures.length - 1 ? EntityFactory.createIndexedSprite(indexedTextures[index], effect)
				: EntityFactory.createIndexedSprite(indexedTextures[2], effect);
	}

	public SimpleDriftSprite driftSpriteSimple(p texture, RenderLayer effect) {
		return EntityFactory.createSimpleDriftSprite(texture, effect);
	}

	public SimpleSprite spriteSimple(p texture, float scale, RenderLayer effect) {
		return EntityFactory.createSimpleSprite(texture, scale, effect);
	}

	public TimedSprite timedSprite(p texture, float scale, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createTimedSprite(texture, scale, effect, orbit);
	}

	public PlainSprite plainSprite(p texture, float scale, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createPlainSprite(texture, scale, effect, orbit);
	}

	public PooledSprite pooledSprite(p ring, float dirx, float width, RenderLayer effect, RenderRole orbit) {
		return EntityFactory.createPooledSprite(ring, dirx, width, effect, orbit);
	}

	public LabelSprite labelSprite(int count, float atlas, float dir, RenderLayer effect, RenderRole orbit, CollectibleType type) {
		return EntityFactory.createLabelSprite(count, atlas, dir, effect, orbit, type);
	}

	/**
	 * The motion builders below obtain an instance from EntityFactory and apply setters. None of
	 * them registers the motion; the calling effect method does that after setEffect. A call with
	 * six floats reaches this builder, whose delay is fixed at 0.8, while an int last argument
	 * selects the void createSpriteBase further down.
	 */
	public DriftMotion createSpriteBase(float x, float y, float min, float max, float acceleration, float duration) {
		DriftMotion driftBase = EntityFactory.obtainDriftMotion();
		driftBase.setDelay(0.8F);
		driftBase.setPosition(x, y);
		driftBase.setDuration(duration);
		driftBase.setAcceleration(acceleration);
		driftBase.setMinValue(min);
		driftBase.setMaxValue(max);
		return driftBase;
	}

	public ParticleMotion createParticleBase(float x, float y, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float delay, float duration) {
		ParticleMotion particleBase = EntityFactory.obtainParticleMotion();
		particleBase.setScreenPosition(x, y);
		particleBase.setSpreadRange(minSpread, maxSpread);
		particleBase.setSpeedRange(minSpeed, maxSpeed);
		particleBase.setDelay(delay);
		particleBase.setDuration(duration);
		return particleBase;
	}

	/**
	 * Every jitter motion built here loops, whatever the caller passes. delay is set as given, and
	 * the last parameter goes to setAcceleration.
	 */
	public JitterMotion createJitterBase(float x, float y, float z, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float minLife, float maxLife, float delay, float acceleration) {
		JitterMotion jitterBase = EntityFactory.obtainJitterMotion();
		jitterBase.setStart(x, y, z);
		jitterBase.setSpreadRange(minSpread, maxSpread);
		jitterBase.setSpeedRange(minSpeed, maxSpeed);
		jitterBase.setLifeRange(minLife, maxLife);
		jitterBase.setScaleRange(minScale, maxScale);
		jitterBase.setDelay(delay);
		jitterBase.setAcceleration(acceleration);
		jitterBase.setLooping(true);
		return jitterBase;
	}

	/**
	 * Also always looping.
	 */
	public HoldMotion createHoldBase(float x, float y, float z, float duration, float delay) {
		HoldMotion holdBase = EntityFactory.obtainHoldMotion();
		holdBase.setStart(x, y, z);
		holdBase.setDuration(duration);
		holdBase.setDelay(delay);
		holdBase.setLooping(true);
		return holdBase;
	}

	/**
	 * Leaves the delay unset; addSkyGlow and addGroundFlake set it afterwards from their random
	 * scale.
	 */
	public ScatterMotion createScatterBase(float x, float y, float z, float startX, float endX, float startY, float endY, float startZ, float endZ) {
		ScatterMotion scatterBase = EntityFactory.obtainScatterMotion();
		scatterBase.setSpreadRange(startX, endX);
		scatterBase.setSpeedRange(startY, endY);
		scatterBase.setStart(x, y, z);
		scatterBase.setScaleRange(startZ, endZ);
		return scatterBase;
	}

	/**
	 * Sets no looping flag. The staggered delay comes from the callers as i * delayStep.
	 */
	public WobbleMotion createWobbleBase(float x, float y, float z, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float delay, float acceleration) {
		WobbleMotion wobbleBase = EntityFactory.obtainWobbleMotion();
		wobbleBase.setSpreadRange(minSpread, maxSpread);
		wobbleBase.setSpeedRange(minSpeed, maxSpeed);
		wobbleBase.setStart(x, y, z);
		wobbleBase.setScaleRange(minScale, maxScale);
		wobbleBase.setDelay(delay);
		wobbleBase.setAcceleration(acceleration);
		return wobbleBase;
	}

	/**
	 * The five bounce settings go to setBounce in one call, before the delay is set.
	 */
	public BounceMotion createBounceBase(float x, float y, float z, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float delay, boolean up, float startDist, float endDist, float gravity, float initialVelocity) {
		BounceMotion bounceBase = EntityFactory.obtainBounceMotion();
		bounceBase.setSpreadRange(minSpread, maxSpread);
		bounceBase.setSpeedRange(minSpeed, maxSpeed);
		bounceBase.setStart(x, y, z);
		bounceBase.setScaleRange(minScale, maxScale);
		bounceBase.setBounce(up, startDist, endDist, gravity, initialVelocity);
		bounceBase.setDelay(delay);
		return bounceBase;
	}

	public FadeRiseMotion createFadeRiseBase(float x, float y, float delay, float acceleration, float duration) {
		FadeRiseMotion fadeRiseBase = EntityFactory.obtainFadeRiseMotion();
		fadeRiseBase.setPosition(x, y);
		fadeRiseBase.setDuration(duration);
		fadeRiseBase.setDelay(delay);
		fadeRiseBase.setAcceleration(acceleration);
		return fadeRiseBase;
	}

	public PopMotion createPopBase(float b, float h, float height) {
		PopMotion popBase = EntityFactory.obtainPopMotion();
		popBase.setDuration(height);
		popBase.setPosition(b, h);
		return popBase;
	}

	/**
	 * The only static builder, and it takes the looping flag first.
	 */
	public static StepMotion createBounceBase2(boolean loop, float x, float y, float delay, float acceleration, float duration) {
		StepMotion bounceBase = EntityFactory.obtainStepMotion();
		bounceBase.setPosition(x, y);
		bounceBase.setLooping(loop);
		bounceBase.setDuration(duration);
		bounceBase.setDelay(delay);
		bounceBase.setAcceleration(acceleration);
		return bounceBase;
	}

	public LerpMotion createLerpBase(float startX, float startY, float width, float height, float startLength, float endLength, float lifetime) {
		LerpMotion lerpBase = EntityFactory.obtainLerpMotion();
		lerpBase.setDuration(lifetime);
		lerpBase.setSpreadRange(startLength, endLength);
		lerpBase.setSpeedRange(width, height);
		lerpBase.setScreenPosition(startX, startY);
		return lerpBase;
	}

	public HomingMotion createHomingBase(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float reserved,
			boolean loop, Target target) {
		HomingMotion homingBase = EntityFactory.obtainHomingMotion();
		homingBase.setStart(startX, startY, startZ);
		homingBase.setEnd(endX, endY, endZ);
		homingBase.setLooping(loop);
		homingBase.setDuration(duration);
		homingBase.setTarget(target);
		return homingBase;
	}

	public ArcMotion createArcMotionBase(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float reserved,
			ArcTarget target) {
		ArcMotion arcMotionBase = EntityFactory.obtainArcMotion();
		arcMotionBase.setStart(startX, startY, startZ);
		arcMotionBase.setEnd(endX, endY, endZ);
		arcMotionBase.setDuration(duration);
		arcMotionBase.setTarget(target);
		return arcMotionBase;
	}

	public LinearMotion createLinearBase2(float startX, float startY, float z, float endX, float endY, float endZ, float length) {
		LinearMotion linearBase = EntityFactory.obtainLinearMotion();
		linearBase.setStart(startX, startY, z);
		linearBase.setEnd(endX, endY, endZ);
		linearBase.setDuration(length);
		return linearBase;
	}

	/**
	 * The origin is set equal to the start point. The values arriving as startOpacity and
	 * endOpacity become the acceleration and duration, and reversed becomes the looping flag.
	 */
	public ArcRingMotion createArcBase(float startX, float startY, float startZ, float endX, float endY, float endZ, float delay, float startOpacity,
			float endOpacity, float tilt, boolean reversed) {
		ArcRingMotion arcBase = EntityFactory.obtainArcRingMotion();
		arcBase.setStart(startX, startY, startZ);
		arcBase.setEnd(endX, endY, endZ);
		arcBase.setOrigin(startX, startY, startZ);
		arcBase.setAcceleration(startOpacity);
		arcBase.setDuration(endOpacity);
		arcBase.setTilt(tilt);
		arcBase.setLooping(reversed);
		arcBase.setDelay(delay);
		return arcBase;
	}

	/**
	 * Parameter names do not follow the setters: atlas is the origin z, (endX, endY) the screen
	 * position, speed the acceleration, dir the delay and width the duration.
	 */
	public FadeTweenMotion createFadeTweenBase(float startX, float startY, float atlas, float endX, float endY, float speed, float dir, float width) {
		FadeTweenMotion fadeTweenBase = EntityFactory.obtainFadeTweenMotion();
		fadeTweenBase.setDuration(width);
		fadeTweenBase.setOrigin(startX, startY, atlas);
		fadeTweenBase.setAcceleration(speed);
		fadeTweenBase.setScreenPosition(endX, endY);
		fadeTweenBase.setDelay(dir);
		return fadeTweenBase;
	}

	/**
	 * (b, h) is the screen position, width and height form the spread range, and z is the
	 * duration.
	 */
	public ElasticMotion createElasticBase(float b, float h, float width, float height, float z) {
		ElasticMotion elasticBase = EntityFactory.obtainElasticMotion();
		elasticBase.setSpreadRange(width, height);
		elasticBase.setDuration(z);
		elasticBase.setScreenPosition(b, h);
		return elasticBase;
	}

	/**
	 * startX is the delay, endX the acceleration and startY the duration.
	 */
	public WiggleMotion createWiggleBase(float b, float h, float startX, float endX, float startY) {
		WiggleMotion wiggleBase = EntityFactory.obtainWiggleMotion();
		wiggleBase.setDuration(startY);
		wiggleBase.setPosition(b, h);
		wiggleBase.setDelay(startX);
		wiggleBase.setAcceleration(endX);
		return wiggleBase;
	}

	/**
	 * b is the delay and h the duration.
	 */
	public ScaleBounceMotion createScaleBounceBase(float startX, float startY, float b, float h) {
		ScaleBounceMotion scaleBounceBase = EntityFactory.obtainScaleBounceMotion();
		scaleBounceBase.setDuration(h);
		scaleBounceBase.setPosition(startX, startY);
		scaleBounceBase.setDelay(b);
		return scaleBounceBase;
	}

	/**
	 * amount is the delay, speed the acceleration and b the duration.
	 */
	public SwayMotion createWobbleBase2(float startX, float startY, float amount, float speed, float b) {
		SwayMotion wobbleBase = EntityFactory.obtainSwayMotion();
		wobbleBase.setDuration(b);
		wobbleBase.setDelay(amount);
		wobbleBase.setPosition(startX, startY);
		wobbleBase.setAcceleration(speed);
		return wobbleBase;
	}

	/**
	 * startX is the acceleration, endX the delay and startY the duration.
	 */
	public SpinMotion createSpinBase(float b, float h, float startX, float endX, float startY) {
		SpinMotion spinBase = EntityFactory.obtainSpinMotion();
		spinBase.setDelay(endX);
		spinBase.setDuration(startY);
		spinBase.setPosition(b, h);
		spinBase.setAcceleration(startX);
		return spinBase;
	}

	/**
	 * startX is the acceleration, endX the tilt, startY the delay and endY the duration.
	 */
	public WobbleTweenMotion createWobbleTweenBase(float offsetX, float offsetY, float startX, float endX, float startY, float endY) {
		WobbleTweenMotion wobbleTweenBase = EntityFactory.obtainWobbleTweenMotion();
		wobbleTweenBase.setDelay(startY);
		wobbleTweenBase.setDuration(endY);
		wobbleTweenBase.setPosition(offsetX, offsetY);
		wobbleTweenBase.setAcceleration(startX);
		wobbleTweenBase.setTilt(endX);
		return wobbleTweenBase;
	}

	/**
	 * z is the duration and z2 the delay.
	 */
	public ParabolicMotion createParabolicBase(float offsetX, float offsetY, float offsetZ, float postX, float postY, float postZ, float z, float z2) {
		ParabolicMotion parabolicBase = EntityFactory.obtainParabolicMotion();
		parabolicBase.setStart(offsetX, offsetY, offsetZ);
		parabolicBase.setEnd(postX, postY, postZ);
		parabolicBase.setDuration(z);
		parabolicBase.setDelay(z2);
		return parabolicBase;
	}

	/**
	 * (z, z2) is the spread range and z3 the duration.
	 */
	public RotateMotion createRotateBase(float offsetX, float offsetY, float z, float z2, float z3) {
		RotateMotion rotateBase = EntityFactory.obtainRotateMotion();
		rotateBase.setPosition(offsetX, offsetY);
		rotateBase.setSpreadRange(z, z2);
		rotateBase.setDuration(z3);
		return rotateBase;
	}

	/**
	 * (width, height) is the spread range, and delay and duration are set separately.
	 */
	public FollowMotion createFollowBase(float z, float z2, float width, float height, float delay, float duration, Target target) {
		FollowMotion followBase = EntityFactory.obtainFollowMotion();
		followBase.setPosition(z, z2);
		followBase.setSpreadRange(width, height);
		followBase.setDuration(duration);
		followBase.setDelay(delay);
		followBase.setTarget(target);
		return followBase;
	}

	/**
	 * The end point is stored as the spread range, and length is the duration.
	 */
	public PathMotion createLinearBase(float startX, float startY, float endX, float endY, float length) {
		PathMotion linearBase = EntityFactory.obtainPathMotion();
		linearBase.setPosition(startX, startY);
		linearBase.setSpreadRange(endX, endY);
		linearBase.setDuration(length);
		return linearBase;
	}

	public GravityMotion createGravityBase(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay,
			Target target, boolean loop) {
		GravityMotion gravityBase = EntityFactory.obtainGravityMotion();
		gravityBase.setStart(startX, startY, startZ);
		gravityBase.setEnd(endX, endY, endZ);
		gravityBase.setDuration(duration);
		gravityBase.setLooping(loop);
		gravityBase.setDelay(delay);
		gravityBase.setTarget(target);
		return gravityBase;
	}

	public void clearAll() {
	}

	// The effects the defenses ask for under other names, as one-line calls of the effect of the same shape.
	public void launchProjectile(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay, boolean loop, Target target) {
		// Swaps loop and target when forwarding, since addSkyTrail takes target before loop. The
		// launchProjectile overloads are told apart by their first and last parameters: a texture
		// with a Target, an int index with a Shot, or a texture with an AttackEvent.
		addSkyTrail(texture, startX, startY, startZ, endX, endY, endZ, duration, delay, target, loop);
	}

	public void spawnMuzzleSmoke(float startX, float startY, float delay, float velocity, float speed, float dir, float duration) {
		addSkyFadeRise(startX, startY, delay, velocity, speed, dir, duration);
	}

	/**
	 * spawnSpark (singular) is addSkyTimed; spawnSparks is a separate set of overloads above.
	 */
	public void spawnSpark(float baseX, float baseY, float elevation, int count, float jitter, float spreadX, float speed, float spreadY, float height, float speedY,
			float duration, float durationRange, float delayStep, float dir, float minSpeed) {
		addSkyTimed(baseX, baseY, elevation, count, jitter, spreadX, speed, spreadY, height, speedY, duration, durationRange, delayStep, dir, minSpeed);
	}

	public void spawnTrail(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float duration, float delay) {
		addSkyRingAt(textures, startX, startY, velocity, speed, lifetime, scale, duration, delay);
	}

	public void spawnFlash(float startX, float baseY, float elevation) {
		addSkyHalo(startX, baseY, elevation);
	}

	public void addDust(float x, float y, float z, float velocity, float speed, float radius, float z2, float duration, float alpha, int count) {
		addGroundFlake(x, y, z, velocity, speed, radius, z2, duration, alpha, count);
	}

	/**
	 * This void createParticleBase has ten parameters ending in an int count and makes a ground
	 * flake burst; the eight-float createParticleBase above returns a ParticleMotion.
	 */
	public void createParticleBase(float x, float y, float z, float velocity, float speed, float radius, float z2, float duration, float alpha, int count) {
		addGroundFlake(x, y, z, velocity, speed, radius, z2, duration, alpha, count);
	}

	// A tower's arrow or bolt: it lands where it was aimed, the shot's target.
	public void launchProjectile(int index, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay,
			com.zenvonia.clashofclans.game.combat.Shot shot, boolean glow) {
		addSkySpark(index, startX, startY, startZ, endX, endY, endZ, duration, delay, null, glow);
	}

	// A cannon ball: it lands where it was aimed, the shot's target.
	public void launchProjectile(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay, boolean loop,
			com.zenvonia.clashofclans.game.combat.AttackEvent shot) {
		addSkyTrail(texture, startX, startY, startZ, endX, endY, endZ, duration, delay, null, loop);
	}

	// ---- the troop views' effects, under the names and forms they call them
	/** A unit's fall: a puff, then smoke. */
	public void spawnEffect(float x, float y, float z) { emitDeathPuff(x, y, z); }
	/**
	 * This setOrigin creates a death puff: emitDeathPuff forwards to addSkyHalo, so it adds one
	 * looping halo at (x, y, z).
	 */
	public void setOrigin(float x, float y, float z) { emitDeathPuff(x, y, z); }
	/**
	 * Reaches addSkyGlow through emitDeathSmoke, with count glows.
	 */
	public void spawnSprite(float x, float y, float z, float minSpeed, float maxSpeed, int count) { emitDeathSmoke(x, y, z, minSpeed, maxSpeed, count); }
	public void spawnEffect(float x, float y, float z, int count, float minSpread, float maxSpread, float minSpeed, float maxSpeed, float minScale,
			float maxScale, float minLife, float maxLife, float delay, float delayStep, float scale) {
		// The int literal 0 selects the int-led spawnEffect overload, which goes to
		// addSkyLineBurst with type 0 and so uses firstLineTexture.
		spawnEffect(0, x, y, z, count, minSpread, maxSpread, minSpeed, maxSpeed, minScale, maxScale, minLife, maxLife, delay, delayStep, scale);
	}
	public void spawnParticle(float x, float y, int z, float screenX, float screenY, int radius, float lifetime, float scale) {
		// The ints z and radius widen to float. Arguments pass by position into emitSpark: (x, y)
		// is the start, z the velocity, screenX the speed, screenY the radius and radius the z
		// value, followed by lifetime and scale.
		emitSpark(x, y, z, screenX, screenY, radius, lifetime, scale);
	}
	/** A shot flying to its target, which it hits on landing. */
	public void spawnHitEffect(int index, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, int delay,
			com.zenvonia.clashofclans.world.attack.AttackHit hit, boolean glow) {
		// This overload takes delay as an int and passes the hit's attack as the target; the
		// overload further down with a float delay passes null. A call with an int delay picks
		// this one, since an exact int match is more specific than widening to float.
		addSkySpark(index, startX, startY, startZ, endX, endY, endZ, duration, delay, hit.getAttack(), glow);
	}
	public void spawnTrail(p[] textures, float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float dir, float z,
			boolean loop, com.zenvonia.clashofclans.model.skill.SkillEvent hit) {
		// hit must be an AttackHit at run time; any other SkillEvent makes the cast throw
		// ClassCastException.
		addGroundArc(textures, speedX, speedY, startX, velocity, speed, lifetime, dir, z, loop, ((com.zenvonia.clashofclans.world.attack.AttackHit) hit).getAttack());
	}
	/** A burst of count rings from (x, y, z), thrown at angle degrees and speed tiles a second for time seconds. */
	public void spawnParticles(int count, float x, float y, float z, float angle, float speed, float endZ, float delayStep, float time, float size) {
		// The end point lies d = speed * time from the start in the direction of angle. Angle 90,
		// speed 2 and time 3 give d = 6 and an end near (x, y + 6); the tilt is fixed at 1.
		float d = speed * time, rad = (float) Math.toRadians(angle);
		addSkyBurstRing(count, x, y, z, x + (float) Math.cos(rad) * d, y + (float) Math.sin(rad) * d, endZ, delayStep, size, 1f);
	}
	// An air bomb flying up from its trap to the troop it goes off at.
	public void addAirBombFlight(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay,
			com.zenvonia.clashofclans.model.building.trap.TrapData bomb) {
		// addSkyDefault draws the link sprite with no second texture along a parabolic path from
		// start to end.
		addSkyDefault(startX, startY, startZ, endX, endY, endZ, duration, delay);
	}
	// An air defense's missile: it lands where it was aimed, the shot's target.
	public void spawnAnimated(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay,
			com.zenvonia.clashofclans.model.combat.ShotInfo shot, boolean loop) {
		addSkyTrail(texture, startX, startY, startZ, endX, endY, endZ, duration, delay, null, loop);
	}
	// A hidden tesla's bolt: drawn along its path to where it was aimed.
	public void spawnBolt(p[] textures, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration,
			com.zenvonia.clashofclans.model.combat.Shot shot) {
		addSkyPath(textures, startX, startY, startZ, endX, endY, endZ, duration, null);
	}
	/**
	 * This and the five one-line forwards after it reach addSkyFadeRisePath through
	 * addImageEffect, using the caller's texture.
	 */
	public void spawnEffect(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void createTrail(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void createEffectAt(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void spawnBeam(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void spawnRegionEffect(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void emitRing(p texture, float x, float y, float delay, float velocity, float speed, float dir, float duration) { addImageEffect(texture, x, y, delay, velocity, speed, dir, duration); }
	public void emitSparkle(p texture, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		// addSkyTexture draws a parabolic link sprite paired with pairedTexture.
		addSkyTexture(texture, startX, startY, startZ, endX, endY, endZ, duration, delay);
	}
	public void createProjectile(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay) {
		// The eight-float createProjectile is addSkyDefault; the overload ending in an int index
		// is a spark through addSkySpark, and an int last argument picks that one.
		addSkyDefault(startX, startY, startZ, endX, endY, endZ, duration, delay);
	}
	/**
	 * Arguments are rearranged for addSkyFadeRise: z and scale take its velocity and speed slots,
	 * delay stays the delay and dir is 0. Through createLerpBase, delay and z then form the speed
	 * range, and scale and 0 the spread range.
	 */
	public void createGlow(float x, float y, float z, float scale, float delay, float duration) { addSkyFadeRise(x, y, delay, z, scale, 0f, duration); }
	/** A hero's shot flying to its target, which it hits on landing. */
	public void createHitEffect(float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float dir, float z, boolean loop,
			com.zenvonia.clashofclans.world.attack.AttackHit hit) {
		// Uses the hero's attack as the homing target; spawnWitchEffect below makes the same call.
		addGroundArcDefault(speedX, speedY, startX, velocity, speed, lifetime, dir, z, loop, hit.getAttack());
	}
	public void spawnWitchEffect(float speedX, float speedY, float startX, float velocity, float speed, float lifetime, float dir, float z, boolean loop,
			com.zenvonia.clashofclans.world.attack.AttackHit hit) {
		createHitEffect(speedX, speedY, startX, velocity, speed, lifetime, dir, z, loop, hit);
	}
	// The effects the troops and heroes ask for under other names, as one-line calls of the effect of the same shape. A shot lands where it was aimed.
	public void spawnHitEffect(int index, float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, float delay,
			com.zenvonia.clashofclans.world.attack.AttackHit hit, boolean glow) {
		addSkySpark(index, startX, startY, startZ, endX, endY, endZ, duration, delay, null, glow);
	}
	public void createProjectile(float startX, float startY, float startZ, float endX, float endY, float endZ, float duration, int index) {
		// Starts at once, with no delay, no target and glow off.
		addSkySpark(index, startX, startY, startZ, endX, endY, endZ, duration, 0F, null, false);
	}
	public void createSpriteBase(float baseX, float baseY, float baseZ, float minSpeed, float maxSpeed, int count) {
		// Chosen over the six-float DriftMotion builder whenever the last argument is an int.
		addSkyGlow(baseX, baseY, baseZ, minSpeed, maxSpeed, count);
	}
	public void createTrail(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		// With a texture array and eight parameters, createTrail is addSkyRingDown; with a single
		// texture it is the fade path of addImageEffect.
		addSkyRingDown(textures, startX, startY, velocity, speed, lifetime, scale, depth);
	}
	public void spawnEffect(p[] textures, float startX, float startY, float velocity, float speed, float lifetime, float scale, float depth) {
		// A texture array first selects this spawnEffect overload: a looping swarm through
		// addSkyRingDown.
		addSkyRingDown(textures, startX, startY, velocity, speed, lifetime, scale, depth);
	}
}
