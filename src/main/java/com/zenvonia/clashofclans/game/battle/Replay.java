package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.protocol.CommandBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * What the player did in a battle: each deploy of a troop, the hero or its spell, with its tile and
 * the battle's time, and the time it ended; kept as text (a step a line: kind, type, level, x, y,
 * time) and played back on the village as it was. A mission's result also takes the gold (x) and
 * elixir (y) it won and the record itself from here.
 */
public class Replay {
    public static final int TROOP = 0, HERO = 1, SPELL = 2, END = 3;

    private final Battle battle;
    private final List<int[]> steps = new ArrayList<>();
    private int played;
    private boolean playing;

    Replay(Battle battle) { this.battle = battle; }

    /** A new battle: nothing recorded, nothing to play. */
    void reset() {
        steps.clear();
        played = 0;
        playing = false;
    }

    /** Notes a deploy at the battle's present time. */
    public void record(int kind, int type, int level, int x, int y) {
        if (!playing) steps.add(new int[] { kind, type, level, x, y, (int) battle.getClock().getElapsed() });
    }

    /** The record as text, closed by the battle's end. */
    public String toText() {
        StringBuilder out = new StringBuilder();
        for (int[] s : steps) out.append(s[0]).append(' ').append(s[1]).append(' ').append(s[2]).append(' ').append(s[3]).append(' ').append(s[4]).append(' ').append(s[5]).append('\n');
        return out.append(END).append(" 0 0 0 0 ").append(battle.getClock().getElapsed()).append('\n').toString();
    }

    /** Takes a record to play back. */
    void play(String text) {
        reset();
        playing = true;
        for (String line : text.split("\n")) {
            String[] f = line.trim().split(" ");
            if (f.length < 6) continue;
            int[] s = new int[6];
            for (int i = 0; i < 6; i++) s[i] = Integer.parseInt(f[i]);
            steps.add(s);
        }
    }

    public boolean isPlaying() { return playing; }

    /** How many troops of a kind the battle has sent so far (none for a record played back). */
    public int getSent(com.zenvonia.clashofclans.game.unit.troop.TroopType type) {
        if (playing) return 0;
        int sent = 0;
        for (int[] s : steps) if (s[0] == TROOP && s[1] == type.ordinal()) sent++;
        return sent;
    }

    /** The recorded deploys whose time has come, each once; the record's end ends the battle. */
    public List<int[]> due() {
        List<int[]> now = new ArrayList<>();
        while (playing && played < steps.size() && steps.get(played)[5] <= battle.getClock().getElapsed()) {
            int[] s = steps.get(played++);
            if (s[0] == END) battle.finish();
            else now.add(s);
        }
        return now;
    }

    public void writeTo(CommandBuilder builder) {
        builder.setX(battle.getLoot().getLooted(com.zenvonia.clashofclans.game.resource.ResourceType.Gold));
        builder.setY(battle.getLoot().getLooted(com.zenvonia.clashofclans.game.resource.ResourceType.Elixir));
        builder.setReplay(toText()); // what was sent, which the server takes from its camps
    }
}
