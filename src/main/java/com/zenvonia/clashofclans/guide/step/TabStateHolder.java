package com.zenvonia.clashofclans.guide.step;

/** Which shop tabs a guide step leaves open (defenses, army, resources, decorations, treasure, shield). */
public class TabStateHolder {
    private final boolean[] states = new boolean[6];

    public TabStateHolder(int openTab) {
        states[openTab] = true;
    }

    public boolean[] g() { return states; }
}
