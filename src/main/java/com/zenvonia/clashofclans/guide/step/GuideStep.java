package com.zenvonia.clashofclans.guide.step;

/**
 * The guide's steps in order, each with the commands or events that complete it, and whether the
 * player's current run of the guide has completed it.
 */
public enum GuideStep {
    HERO_SELECT("HERO_SELECT"), HERO_PLACE("HERO_PLACE"), SPELL_SELECT("SPELL_SELECT"), SPELL_PLACE("SPELL_PLACE"),
    GIANT_ARMY_SELECT("GIANT_ARMY_SELECT"), GIANT_ARMY_PLACE("GIANT_ARMY_PLACE"),
    DRAGON_ARMY_SELECT("DRAGON_ARMY_SELECT"), DRAGON_ARMY_PLACE("DRAGON_ARMY_PLACE"),
    GISPY_ARMY_SELECT("GISPY_ARMY_SELECT"), GISPY_ARMY_PLACE("GIPSY_ARMY_PLACE"),
    BATTLE_END("BATTLE_END", "BATTLE_COMPLETED"), BARRACK_ADD("BARRACK_ADD_OK"), BUILDER_ADD("BUILDER_ADD_OK"),
    ACHIEVEMENT_OPEN("ACHIEVEMENT_OPEN");

    private final String[] completedBy;
    private boolean completed;

    GuideStep(String... completedBy) { this.completedBy = completedBy; }

    /** Whether a command or event of this name completes the step. */
    public boolean isCompletedBy(Enum<?> signal) {
        for (String name : completedBy) if (name.equals(signal.name())) return true;
        return false;
    }

    public GuideStep getType() { return this; }
    public boolean isCompleted() { return completed; }

    /** Starts a new run of the guide: no step is completed. */
    public static void resetAll() { for (GuideStep step : values()) step.completed = false; }

    public void complete() { completed = true; }
}
