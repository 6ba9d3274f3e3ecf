package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * One strain of the config, "provider,unit id,time,shows,clicks,skip,every,limit". A strain
 * without those eight parts leaves "" and 0, so that no ad is asked for.
 */
public class mueller {
    public String undergo = "";
    public String abhijit = "";
    public long petty;
    public long shobhan;
    public long handjob;
    public long tilak;
    public long partner;
    public long outfits;

    public mueller(String strain) {
        String[] parts = strain.split(",");
        if (parts.length == 8) {
            undergo = parts[0];
            abhijit = parts[1];
            petty = Long.parseLong(parts[2]);
            shobhan = Long.parseLong(parts[3]);
            handjob = Long.parseLong(parts[4]);
            tilak = Long.parseLong(parts[5]);
            partner = Long.parseLong(parts[6]);
            outfits = Long.parseLong(parts[7]);
        }
    }
}
