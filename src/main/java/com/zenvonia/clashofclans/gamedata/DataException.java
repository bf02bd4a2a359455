/*
 * Unchecked error raised while loading game data, as GlobalsLoader does for a missing key.
 */
package com.zenvonia.clashofclans.gamedata;

public class DataException extends RuntimeException {
    public DataException() {
    }

    public DataException(String message) {
        super(message);
    }
}
