package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

/**
 * The config kept as JSON in "indiana" and carried in ConfigRecord.baked: numbers that steer the
 * ads and the result screen, and one strain per ad slot (read by Strain).
 */
public class Config {
    /**
     * Every number is read straight from the JSON in "indiana"; a field missing there stays 0 or
     * null.
     */
    public long dimm;
    public long appointed;
    public long plated;
    public long specialist;
    public long statements;
    public String mechanisms;
    public String peak;
    public String battery;
    public String customised;
    /**
     * Each strainNM goes through Strain; an empty strain gives no provider and no unit, so that
     * slot asks for no ad.
     */
    public String strain11;
    public String strain12;
    public String strain21;
    public String strain22;
    public String strain31;
    public String strain32;
    public String strain41;
    public String strain42;
}
