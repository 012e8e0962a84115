// Stand-in for the maker's ad library (com.vellalor.alienads), which no registry serves: it shows
// no ad. Each call only logs the network and the main unit id that it was asked for.
package com.vellalor.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Every method only writes one debug line under a shared tag and ignores its activity, backup
 * choice, backup unit, interval and keyword arguments; unlike VellalorReward, it sets no state the
 * app could read afterwards.
 */
public class VellalorIntertitial {

    private static final String TAG = "VellalorIntertitial";

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "APPLOVIN-D " + mainUnit);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "APPLOVIN-M " + mainUnit);
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "IRON " + mainUnit);
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "MOPUB " + mainUnit);
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "STARTAPP " + mainUnit);
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "FACEBOOK " + mainUnit);
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        Log.d(TAG, "ADMOB " + mainUnit);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "GOOGLE-ADS " + mainUnit);
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackupAds, String mainUnit, String backupUnit, int interval) {
        Log.d(TAG, "UNITY " + mainUnit);
    }
}
