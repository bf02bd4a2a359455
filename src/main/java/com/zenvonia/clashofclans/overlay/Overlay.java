package com.zenvonia.clashofclans.overlay;

import com.badlogic.gdx.utils.Array;
import com.zenvonia.clashofclans.game.effect.Effect;
import com.zenvonia.clashofclans.motion.EffectMotion;
import com.zenvonia.clashofclans.motion.Motion;
import com.zenvonia.common.pool.PoolRegistry;
import com.zenvonia.engine.scene.ActorGroup;

/**
 * Owns running motions: each frame it advances them and their effects and, for motions that do
 * not place their effect themselves, puts the effect where the motion is (its world point, or
 * else its screen offset) at its scale, turn and opacity. A finished motion is reset, which lets
 * go of its effect, and goes back to its pool.
 */
public class Overlay extends ActorGroup {

	private final Array<Motion> motions = new Array<Motion>();

	public void add(Motion motion) {
		motion.setOwner(this);
		motions.add(motion);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = motions.size - 1; i >= 0; i--) {
			Motion motion = motions.get(i);
			boolean done = motion.update(delta);
			Effect effect = motion.getEffect();
			if (effect != null) {
				effect.act(delta);
			}
			if (effect != null && !(motion instanceof EffectMotion)) {
				if (motion.getX() != 0f || motion.getY() != 0f || motion.getZ() != 0f) {
					effect.updatePosition(motion.getX(), motion.getY(), motion.getZ());
				} else {
					effect.moveTo(motion.getOffset().g, motion.getOffset().h);
				}
				effect.scaleTo(motion.getStartScale(), motion.getEndScale());
				effect.rotateTo(motion.getRotation());
				effect.getColor().s = motion.getAlpha();
			}
			if (done) {
				motions.removeValue(motion, true);
				motion.update();
				PoolRegistry.free(motion);
			}
		}
	}

	/** Drops every motion, letting go of their effects. */
	@Override
	public void clear() {
		for (int i = 0; i < motions.size; i++) {
			motions.get(i).update();
			PoolRegistry.free(motions.get(i));
		}
		motions.clear();
		super.clear();
	}
}
