/*
 * Holds eighteen frame sequences for a troop, three per Direction, and serves them by Direction
 * and TroopState. The constructor sizes the per-slot frame arrays from the three frame counts,
 * creates the sequences and binds each direction's ATTACK, STAND and WALK slots. setFrames must
 * then be called to split one flat textureRegions array into those slots and to set their timing.
 * Until setFrames runs, the sequences exist but have no key frames. The three frame counts and
 * both arrays are shared by every step, so the counts must stay as constructed once frames are
 * assigned.
 */
package com.zenvonia.clashofclans.battle.animation;

import com.badlogic.gdx.graphics.g2d.k;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.clashofclans.troop.TroopState;

import java.util.EnumMap;

public class DirectionalAnimation {

	/**
	 * Lengths of the three consecutive runs inside each direction's block; their sum is the block
	 * stride that assignRegions uses.
	 */
	private int leftFrames, sideFrames, bottomFrames;
	/**
	 * Direction to state to sequence lookup; every entry points into the sequences array rather
	 * than holding its own sequence.
	 */
	private EnumMap<Direction, EnumMap<TroopState, FrameAnimation>> sequenceMap;
	
	/**
	 * Slots offset, offset+1 and offset+2 are bound by registerDirection to ATTACK, STAND and WALK
	 * for one direction.
	 */
	private FrameAnimation[] sequences;
	/**
	 * One frame array per sequence slot; a slot index with i%3 of 0, 1 or 2 gets leftFrames,
	 * sideFrames or bottomFrames entries.
	 */
	private k[][] regions2d;
	private k[] textureRegions;
	
	public DirectionalAnimation(int leftFrames, int sideFrames, int bottomFrames) {
		// Counts come first because allocateRegions reads them, and sequences must exist before
		// initDirectionMaps stores them in the maps.
		setFrameCounts(leftFrames, sideFrames, bottomFrames);
		
		allocateRegions();
		createSequences();
		createDirectionMaps();
		initDirectionMaps();
	}
	
	public void setFrameCounts(int leftFrames, int sideFrames, int bottomFrames) {
		this.leftFrames =  leftFrames;
		this.sideFrames =  sideFrames;
		this.bottomFrames =  bottomFrames;
	}
	
	public void setFrames(k[] textureRegions, float frameDuration, float idleStateDelay) {
		// Regions must be assigned before durations are applied, because setKeyFrames receives the
		// regions2d arrays that assignRegions fills.
		setTextureRegions(textureRegions);
		assignRegions();
		applyFrameDuration(frameDuration);
		applyIdleDuration(idleStateDelay);
	}
	
	public void setTextureRegions(k[] textureRegions) {
		// The first call accepts any length; later calls must keep the same length or an
		// AssertionError is thrown, and a null argument on a later call fails on its length.
		if(this.textureRegions != null && this.textureRegions.length != textureRegions.length) {
			throw new AssertionError("set textureRegion failed");
		}
		this.textureRegions = textureRegions;
	}
	
	// the texture regions hold one block of frames per direction, split into three consecutive runs
	public void assignRegions() {
		// Example: with counts 4, 6 and 8, frames is 18; slot 4 (block 1, middle run) reads
		// textureRegions[18+4+j] for j 0..5, which is indices 22..27.
		int frames = leftFrames + sideFrames + bottomFrames;
		for(int i=0; i<regions2d.length; i++) {
			if(i%3==0) {
				for(int j=0, len=regions2d[i].length; j<len; j++) {
					// Block i/3 equals offset/3 from initDirectionMaps, so blocks run from
					// LEFT_TOP (0) through RIGHT_BOTTOM (5); textureRegions needs at least
					// 6*frames entries or this throws ArrayIndexOutOfBoundsException.
					regions2d[i][j] = textureRegions[(i/3)*frames + j];
				}
			} else if(i%3==1) {
				for(int j=0, len=regions2d[i].length; j<len; j++) {
					regions2d[i][j] = textureRegions[(i/3)*frames + leftFrames + j];
				}
			} else {
				for(int j=0, len=regions2d[i].length; j<len; j++) {
					regions2d[i][j] = textureRegions[(i/3)*frames + leftFrames + sideFrames + j];
				}
			}
		}
	}
	
	public void applyFrameDuration(float duration) {
		for(int i=0; i<sequences.length; i++) {
			// sequences and regions2d both have 18 entries, so slot i always receives the frames
			// assigned to slot i.
			sequences[i].setKeyFrames(duration, regions2d[i]);
		}
	}
	
	public void applyIdleDuration(float duration) {
		// Stepping by 3 touches only slots 0, 3, ..., 15, which registerDirection binds to ATTACK.
		for(int i=0; i<18; i=i+3) {
			sequences[i].setPlayMode(0);
			sequences[i].setDelay(duration);
		}
	}
	
	public FrameAnimation getSequence(Direction direction, TroopState state) {
		if(sequenceMap == null)
			return null;
		// Stays null for any state other than ATTACK, STAND or WALK, since only those three are
		// put per direction.
		FrameAnimation seq = null;
		if(sequenceMap.containsKey(direction)) {
			EnumMap<TroopState, FrameAnimation> subSeq = sequenceMap.get(direction);
			if(subSeq != null && subSeq.containsKey(state)) {
				seq = subSeq.get(state);
			}
		}
		
		return seq;
	}
	
	public void allocateRegions() {
		// The 18 slots are the 6 directions times 3 states.
		this.regions2d = new k[18][];
		for(int i=0; i<regions2d.length; i++) {
			if(i%3==0)
				regions2d[i] = new k[leftFrames];
			else if(i%3==1) {
				regions2d[i] = new k[sideFrames];
			} else
				regions2d[i] = new k[bottomFrames];
		}
	}
	
	public void createSequences() {
		sequences = new FrameAnimation[18];
		for(int i=0; i<sequences.length; i++) {
			sequences[i] = new FrameAnimation();
			// Every slot starts in play mode 2; registerDirection and applyIdleDuration later
			// switch the ATTACK slots to mode 0.
			sequences[i].setPlayMode(2);
		}
	}
	
	public void createDirectionMaps() {
		// These inner maps start empty, and registerDirection puts a filled map for the same key
		// in their place.
		sequenceMap = new EnumMap<Direction, EnumMap<TroopState, FrameAnimation>>(Direction.class);
		
		EnumMap<TroopState, FrameAnimation> leftTop = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.LEFT_TOP, leftTop);
		
		EnumMap<TroopState, FrameAnimation> leftSide = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.LEFT_SIDE, leftSide);
		
		EnumMap<TroopState, FrameAnimation> leftBottom = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.LEFT_BOTTOM, leftBottom);
		
		EnumMap<TroopState, FrameAnimation> rightTop = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.RIGHT_TOP, rightTop);
		
		EnumMap<TroopState, FrameAnimation> rightSide = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.RIGHT_SIDE, rightSide);
		
		EnumMap<TroopState, FrameAnimation> rightBottom = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		sequenceMap.put(Direction.RIGHT_BOTTOM, rightBottom);
		
	}
	
	public void initDirectionMaps() {
		// Offsets step by 3, so each direction owns a block of three consecutive slots, and its
		// texture block uses the same order.
		registerDirection(Direction.LEFT_TOP, 0);
		registerDirection(Direction.LEFT_SIDE, 3);
		registerDirection(Direction.LEFT_BOTTOM, 6);
		registerDirection(Direction.RIGHT_TOP, 9);
		registerDirection(Direction.RIGHT_SIDE, 12);
		registerDirection(Direction.RIGHT_BOTTOM, 15);
	}
	
	public void registerDirection(Direction direction, int offset) {
		EnumMap<TroopState, FrameAnimation> map = new EnumMap<TroopState, FrameAnimation>(TroopState.class);
		map.put(TroopState.ATTACK, sequences[offset]);
		map.put(TroopState.STAND, sequences[offset + 1]);
		map.put(TroopState.WALK, sequences[offset + 2]);
		
		sequences[offset].setPlayMode(0);
		
		sequenceMap.put(direction, map);
	}

	public FrameAnimation getAnimation(Direction direction, TroopState state) { return getSequence(direction, state); }
	public FrameAnimation get(Direction direction, TroopState state) { return getSequence(direction, state); }
	public FrameAnimation lookup(Direction direction, TroopState state) { return getSequence(direction, state); }

	public FrameAnimation getClip(Direction direction, TroopState state) { return getSequence(direction, state); }
}
