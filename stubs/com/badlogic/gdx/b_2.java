// Stand-in for the game engine (libgdx-style): application type.
package com.badlogic.gdx;

public enum b_2 { Android, Desktop }
