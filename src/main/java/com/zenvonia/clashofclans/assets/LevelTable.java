package com.zenvonia.clashofclans.assets;

/** The fog generator's level sprite names, as its view looks them up. */
public class LevelTable {
    public static final String[] fogGenerator = SpriteNames.fogGeneratorLevelNames;
}
