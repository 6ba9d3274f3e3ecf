package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * The gallery under the name that pranjivan's launch button opens.
 */
public class englewood extends apostles {}
