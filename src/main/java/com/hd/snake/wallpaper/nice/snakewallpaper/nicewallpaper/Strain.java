package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * One strain of the config, "provider,unit id,delay,shows,clicks,skip,every,limit". A strain
 * without those eight parts leaves "" and 0, so that no ad is asked for.
 */
public class Strain {
    public String provider = "";
    public String unitId = "";
    public long delay;
    public long maxShows;
    public long maxClicks;
    public long skip;
    public long every;
    public long limit;

    /**
     * Only exactly eight parts are read; any other count leaves every field "" or 0. A part that
     * is not a number throws NumberFormatException.
     */
    public Strain(String strain) {
        // String.split drops trailing empty parts, so a strain ending in empty fields counts as
        // incomplete.
        String[] parts = strain.split(",");
        if (parts.length == 8) {
            provider = parts[0];
            unitId = parts[1];
            delay = Long.parseLong(parts[2]);
            maxShows = Long.parseLong(parts[3]);
            maxClicks = Long.parseLong(parts[4]);
            skip = Long.parseLong(parts[5]);
            every = Long.parseLong(parts[6]);
            limit = Long.parseLong(parts[7]);
        }
    }
}
