package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * Holds a Config together with its version; no behaviour is defined in this class.
 */
public class ConfigRecord {
    public Config baked;
    /**
     * The version; once fetched it is kept in the settings under "basement".
     */
    public long hoodia;
}
