// Stand-in for the maker's ad library (com.vellalor.alienads), which no registry serves: it shows
// no ad. Each call only logs the network and the main unit id that it was asked for.
package com.vellalor.alienads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class VellalorBanner {

    private static final String TAG = "VellalorBanner";

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit, String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        Log.d(TAG, "ADMOB " + mainUnit);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "IRON " + mainUnit);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "APPLOVIN-M " + mainUnit);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "APPLOVIN-D " + mainUnit);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "MOPUB " + mainUnit);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "STARTAPP " + mainUnit);
    }

    public static void SmallBannerFAN(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "FACEBOOK " + mainUnit);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "UNITY " + mainUnit);
    }

    public static void SmallBannerGoogleAds(Activity activity, RelativeLayout layout, String selectBackupAds, String mainUnit, String backupUnit) {
        Log.d(TAG, "GOOGLE-ADS " + mainUnit);
    }
}
