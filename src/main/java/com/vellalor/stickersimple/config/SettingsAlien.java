package com.vellalor.stickersimple.config;

/**
 * Ad settings. SELECT_ADS names the network whose banner, interstitial and reward are asked for:
 * ADMOB, IRON, APPLOVIN-M, APPLOVIN-D, APPLOVIN-M-NB, APPLOVIN-D-NB, MOPUB, STARTAPP, FACEBOOK,
 * UNITY or GOOGLE-ADS. The fields are not final, so the settings can choose the network at run
 * time. The unit ids are placeholders, to be replaced by the app's own.
 */
public class SettingsAlien {
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String MAIN_ADS_BANNER = "main-banner-unit-id";
    public static String MAIN_ADS_INTER = "main-interstitial-unit-id";
    public static String MAIN_ADS_REWARD = "main-reward-unit-id";
    public static String BACKUP_ADS_BANNER = "backup-banner-unit-id";
    public static String BACKUP_ADS_INTER = "backup-interstitial-unit-id";
    public static String BACKUP_ADS_REWARD = "backup-reward-unit-id";
    /** How often the interstitial may be shown; the ad library reads it. */
    public static int INTERVAL = 0;
    public static String HIGH_PAYING_KEYWORD1 = "stickers";
    public static String HIGH_PAYING_KEYWORD2 = "emoji";
    public static String HIGH_PAYING_KEYWORD3 = "chat";
    public static String HIGH_PAYING_KEYWORD4 = "messenger";
    public static String HIGH_PAYING_KEYWORD5 = "whatsapp";
}
