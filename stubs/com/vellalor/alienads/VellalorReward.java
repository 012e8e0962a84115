// Stand-in for the maker's ad library (com.vellalor.alienads), which no registry serves: it shows
// no ad. Each call only logs the network and the main unit id that it was asked for, and stands
// for an ad watched to its end: it sets unlockreward, as the library does on a reward.
package com.vellalor.alienads;

import android.app.Activity;
import android.util.Log;

public class VellalorReward {

    /** True once a reward has been earned; the app clears it after handing out the reward. */
    public static boolean unlockreward;

    private static final String TAG = "VellalorReward";

    public static void ShowRewardAdmob(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "ADMOB " + mainUnit);
    }

    public static void ShowRewardApplovinMax(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "APPLOVIN-M " + mainUnit);
    }

    public static void ShowRewardApplovinDis(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "APPLOVIN-D " + mainUnit);
    }

    public static void ShowRewardMopub(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "MOPUB " + mainUnit);
    }

    public static void ShowRewardIron(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "IRON " + mainUnit);
    }

    public static void ShowRewardUnity(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "UNITY " + mainUnit);
    }

    public static void ShowRewardStartApp(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "STARTAPP " + mainUnit);
    }

    public static void ShowRewardGoogleAds(Activity activity, String selectBackupAds, String mainUnit, String backupUnit) {
        unlockreward = true;
        Log.d(TAG, "GOOGLE-ADS " + mainUnit);
    }
}
