/*
 * Runs the selected hero's ability once per update, but only while the village has a base and the
 * current mode allows it. HeroManager.update calls update after ticking every hero state. Each
 * call takes one of three paths. The first call after construction, enable or a forced stop starts
 * the ability at once. Later calls with nothing running wait for one second of clock time and then
 * advance it. A running ability is stopped when its hero goes inactive, or retargeted when the
 * selection moves to another hero. Each call then steps the running ability and drops it once its
 * target is null.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.model.hero.HeroInstanceFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.util.EnumMaps;
import com.zenvonia.clashofclans.util.Resettable;

import java.util.Map;

class HeroAbilityTrigger implements Resettable {

    private final HeroManager manager;
    /**
     * One ability instance per hero type, created on first use and reused across activations until
     * reset clears the map.
     */
    private final Map<HeroType, HeroInstance> abilityCache;

    private boolean enabled = true;

    /**
     * False until the first update after construction, enable or a forced stop. While false, the
     * next update starts the ability directly without waiting.
     */
    private boolean started;
    /**
     * Milliseconds summed while no ability runs. It goes back to 0 when the hero is unavailable or
     * an ability finishes.
     */
    private long elapsedMillis;
    private HeroInstance activeAbility;

    public HeroAbilityTrigger(HeroManager manager) {
        this.manager = manager;
        this.abilityCache = EnumMaps.create(HeroType.class);
    }

    private HeroInstance abilityFor(HeroType type) {
        HeroInstance instance = abilityCache.get(type);
        if (instance == null) {
            instance = HeroInstanceFactory.create(type);
            abilityCache.put(type, instance);
        }
        return instance;
    }

    // update
    // @formatter:off
    //                    │
    //                    ▼
    //          ┌────────────────────┐
    //          │  TRIGGER ABILITY   │ selected active? cache/create
    //          └──────────┬─────────┘ → start() or advance()
    //                     │
    //                     ▼
    //          ┌────────────────────┐
    //          │  UPDATE ACTIVE     │ stop/retarget as needed
    //          └──────────┬─────────┘
    //                     │
    //                     ▼
    //          ┌────────────────────┐
    //          │  step() ability    │ if target null -> finish
    //          └────────────────────┘
    // @formatter:on
    public void update() {
        if (!enabled || manager.village().base() == null) {
            return;
        }

        if (!started) {
            triggerAbility();
        } else if (activeAbility == null) {
            waitAndTrigger();
        } else {
            updateAbility();
        }

        if (activeAbility != null) {
            activeAbility.step();
            if (activeAbility.target() == null) {
                activeAbility = null;
                // next wait should start from 0
                elapsedMillis = 0;
            }
        }
    }

    private void triggerAbility() {
        started = true;

        HeroType type = manager.getSelectedHero();
        if (type == null || !manager.isActive(type)) {
            elapsedMillis = 0;
            return;
        }

        HeroInstance ability = abilityFor(type);
        ability.start(manager.village());
        activeAbility = ability;
    }

    private void waitAndTrigger() {
        HeroType type = manager.getSelectedHero();
        if (type == null || !manager.isActive(type)) {
            elapsedMillis = 0;
            return;
        }

        long delta = manager.village().clock().deltaMillis();
        elapsedMillis += delta;
        // Deltas add up across updates: 400, 400 and 300 ms give 400, 800 and 1100, so the ability
        // advances on the third update. The sum is not cleared here; it restarts from 0 only when
        // that ability finishes.
        if (elapsedMillis >= 1000) {
            HeroInstance ability = abilityFor(type);
            ability.advance(manager.village());
            activeAbility = ability;
        }
    }

    private void updateAbility() {
        HeroType activeType = activeAbility.type();
        if (!manager.isActive(activeType)) {
            activeAbility.stop();
            activeAbility = null;
            // Clearing started makes a later update call start() directly instead of waiting, once
            // the hero is active again.
            started = false;
            elapsedMillis = 0;
        } else if (activeType != manager.getSelectedHero()) {
            activeAbility.retarget();
        }
    }

    public void onModeChanged(CommandKind from, CommandKind to) {
        // Only the target mode decides. Normal, Guide and Visit enable; Static, Battle, Rapid and
        // Editor disable; any other value throws AssertionError.
        switch (to) {
        case Normal:
            enable();
            break;

        case Static:
            disable();
            break;

        case Battle:
            disable();
            break;

        case Rapid:
            disable();
            break;

        case Guide:
            enable();
            break;

        case Editor:
            disable();
            break;

        case Visit:
            enable();
            break;

        default:
            throw new AssertionError(to);
        }
    }

    private void enable() {
        if (!enabled) {
            enabled = true;
            started = false;
        }
    }

    private void disable() {
        if (enabled) {
            enabled = false;
            // Stops a running ability but keeps started and the wait sum. Enable later clears
            // started, so the ability restarts without the one-second wait.
            if (activeAbility != null) {
                activeAbility.stop();
                activeAbility = null;
            }
        }
    }

    @Override
    public void reset() {
        abilityCache.clear();
        enabled = true;
        started = false;
        elapsedMillis = 0;
        activeAbility = null;
    }

}
