/*
 * Static fields shared across the midlet; the strings stay null and SmIdint stays zero until some
 * code assigns them.
 */
package com.dortavex.scrapper;

/**
 * The JAD properties the midlet reads at start.
 */
public class ConfigValue {

    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    public static String OnOffPath;
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
    public static int SmIdint;
}
