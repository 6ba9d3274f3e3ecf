package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * Holds a nuevo configuration together with a long value; no behaviour is defined in this class.
 */
public class reits {
    public nuevo baked;
    public long hoodia;
}
