package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one process holds one ad of each kind per path, and each new load
 * replaces the previous object.
 */
public class AdHelper {
    private static final String TAG = "sont";
    /**
     * Rebuilt on each AdMob load and shared by both load paths.
     */
    private static AdRequest adRequest;
    private static Context applicationContext;
    /**
     * Filled by loadAdTagged, checked by isAdReady, and shown by showLoadedAd when fromCallback is
     * false.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Filled by loadAd, and shown by showLoadedAd when fromCallback is true.
     */
    private static InterstitialAd admobInterstitialStd;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitialStd;
    /**
     * Set by every load and used for Unity shows, for the monster launch in onAdCompleted, and for
     * the class-name match in showAd and isAdReady.
     */
    private static Activity currentActivity;
    private static Activity launchActivity;
    private static Context activityContext;
    /**
     * Set to false by showAd and to true by onAdCompleted, so the latest of the two decides which
     * ad objects and which Unity placement showLoadedAd uses.
     */
    private static boolean fromCallback;
    public static String adName;
    public static String adTag;
    /**
     * Read by loadAd's listeners when a click or finish happens, so the tag of the most recent
     * loadAd call is the one credited.
     */
    public static String adTagStd;
    public static String lastAdTag;
    /**
     * The three network names are compared to adType with equals, in the order AdMob, Facebook,
     * Unity, so if two stored names were equal, the first branch would win.
     */
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    /**
     * Raised by each load and reset only by init's first run, and isAdReady reports false while it
     * is zero.
     */
    private static int loadCount;
    /**
     * Reassigned to the "ranjit" file by most methods, and the listeners read whichever instance
     * was assigned last.
     */
    private static SharedPreferences prefs;
    private static String adType;
    private static String errorSuffix;
    private static String runnersDefault;
    /**
     * Parsed once in init and used both as the request code for launching monster and as the code
     * onActivityResult must match.
     */
    private static int activityRequestCode;
    /**
     * Removed from java.sql.Date strings, which have the form yyyy-mm-dd, so that the date part of
     * a counter key is yyyymmdd.
     */
    private static String dateSeparator;
    /**
     * Game id and placement parsed by loadAd, and the placement is shown by showLoadedAd when
     * fromCallback is true.
     */
    public static String unityPlacement = "";
    public static String unityGameId = "";
    /**
     * Game id and placement parsed by loadAdTagged, and the placement is used by isAdReady and by
     * showLoadedAd when fromCallback is false.
     */
    public static String unityPlacementAlt = "";
    public static String unityGameIdAlt = "";
    private static String emptyString;
    /**
     * String equals is case-sensitive, so adType matches a network only if the stored name is
     * already lowercase, and a null argument throws NullPointerException.
     */
    public static void setAdType(String adPart)
    {
        adType = adPart.toLowerCase();
    }
    /**
     * Runs its body only while facebookType is null; getString with a non-null default returns a
     * non-null value, so the body runs once per process.
     */
    public static void init(Activity activity)
    {
        if(facebookType == null)
        {
            prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("agneya", emptyString);
            runnersDefault = prefs.getString("somansh", emptyString);
            facebookType = prefs.getString("tamkinat", emptyString);
            admobType = prefs.getString("recorded", emptyString);
            unityType = prefs.getString("cooled", emptyString);
            // Uses the "runners" string, or the "somansh" value when "runners" is missing; if both
            // are missing, Integer.parseInt gets "" and throws NumberFormatException, which
            // reaches the caller because init has no try block.
            activityRequestCode = Integer.parseInt(prefs.getString("runners", runnersDefault));
            dateSeparator = "-";

        }
    }
    /**
     * Returns today's count of show requests for tag test, read from a key such as "campbell" +
     * yyyymmdd + test, or 0 if nothing has been stored; the date comes from the default time zone,
     * so the count starts over at local midnight.
     */
    public static long getCampbellCount(Activity activity, String test)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        String prefix = "campbell";
        long day = System.currentTimeMillis();
        String dd = new Date(day).toString();
        long res = prefs.getLong(prefix + dd.replace(dateSeparator,emptyString) +test,0);
        return Long.valueOf(res);
    }
    /**
     * Same lookup as getCampbellCount but under the "andover" prefix, which counts clicks and
     * Unity finishes rather than show requests.
     */
    public static long getAndoverCount(Activity activity, String test)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        String prefix = "andover";
        long day = System.currentTimeMillis();
        String dd = new Date(day).toString();
        long res = prefs.getLong(prefix + dd.replace(dateSeparator,emptyString)+test,0);
        return Long.valueOf(res);
    }
    // Counts this call; allows an ad once past the offset, on every n-th call, while the stored count stays below max
    public static Boolean shouldShow(Activity activity, String test, Long factor, Long n, Long max)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String prefix = "travellers";
        // The persistent per-tag call counter rises on every call, including calls that return
        // false, and it has no daily reset.
        Long items = prefs.getLong(prefix + test, 0) + 1;
        editor.putLong(prefix + test,items);
        editor.apply();
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        // The per-tag cap value compared with max, defaulting to 0 when nothing is stored.
        Long key = prefs.getLong("sumant" +test,0);
        // Example with factor 2 and n 3: calls 1 and 2 fail items > factor, call 3 gives refs 0
        // and returns true, calls 4 and 5 give refs 1 and 2 and return false, and call 6 gives
        // refs 3 and returns true.
        Long refs = items-factor-1;
        // An n of 0 makes the modulo throw ArithmeticException, and a null Long argument throws
        // NullPointerException when it is unboxed.
        if((items > factor) && (refs%n == 0) && (key < max))
            return true;
        return false;
    }
    /**
     * Loads into the "Std" objects; for AdMob the loaded callback goes straight to onAdCompleted,
     * passing number and whichAd through.
     */
    public static void loadAd(String unitId, Activity activity, Long number, String whichAd)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;
            activityContext = activity;
            adTagStd = whichAd;
            lastAdTag = whichAd;
            // Counted before the network check, so isAdReady sees a non-zero count even if adType
            // matches no network.
            loadCount++;
            // A null adType or network name throws here, and the exception ends in the catch at
            // the bottom, which toasts only when "pierced" is true.
            if(adType.equals(admobType))
            {
                admobInterstitialStd = new InterstitialAd(activity);
                admobInterstitialStd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialStd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    // Called when an ad is received.
                    public void onAdLoaded() {
                        // Reads the static currentActivity when the callback fires, not when the
                        // ad was requested, so a later load from another activity sends
                        // onAdCompleted to that activity.
                        Activity curActivity = currentActivity;
                        if (admobInterstitialStd != null) {
                            onAdCompleted(curActivity, number, whichAd);
                        }
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        System.out.println(errorCode+ errorSuffix);
                        // Error toasts in this class appear only when the stored boolean "pierced"
                        // is true; otherwise the failure is just printed or logged.
                        if(prefs.getBoolean("pierced",false))
                            Toast.makeText(activityContext,errorCode+ errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    public void onAdOpened() {
                    }

                    // For AdMob, leaving the app counts as the click event; one "andover" counter
                    // for today's tag and one under the "daisy" string are each raised by one.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        long day = System.currentTimeMillis();
                        String dd = new Date(day).toString();
                        // adTagStd is read now, at event time, so it credits the tag of the latest
                        // loadAd call.
                        String key = "andover" + dd.replace(dateSeparator,emptyString)+adTagStd;
                        Long refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        // This key takes one increment for every event whatever the tag, so it
                        // holds a total across tags unless "daisy" equals a tag.
                        key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                        refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        // apply writes asynchronously, but the in-memory SharedPreferences already
                        // holds the new values, so the next read sees them.
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                admobInterstitialStd.loadAd(adRequest);
            }
            else
            if(adType.equals(facebookType))
            {
                // Facebook ad objects take the placement id in the constructor instead of a
                // setter.
                facebookInterstitialStd = new com.facebook.ads.InterstitialAd(activity, unitId);

                facebookInterstitialStd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("pierced",false))
                            Toast.makeText(activityContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialStd != null) {
                            // On this path a loaded Facebook ad is shown directly, without
                            // onAdCompleted, so no "campbell" count is taken, fromCallback is not
                            // changed and the monster step is skipped.
                            facebookInterstitialStd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Facebook reports a real click, which is counted the same way as AdMob's
                        // left-application event.
                        SharedPreferences.Editor editor = prefs.edit();
                        long day = System.currentTimeMillis();
                        String dd = new Date(day).toString();
                        String key = "andover" + dd.replace(dateSeparator,emptyString)+adTagStd;
                        Long refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                        refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitialStd.loadAd();
            }
            else
            if(adType.equals(unityType))
            {
                // Unity ids come as "gameId#placementId"
                String[] strArray = unitId.split("#");
                unityGameId = "";
                unityPlacement = "";
                // Any other number of parts, such as no "#" or three parts, leaves both fields
                // empty and toasts the "graduation" string.
                if(strArray.length == 2)
                {
                    unityGameId = strArray[0];
                    unityPlacement = strArray[1];
                    // If the placement is already ready, no listener is registered and nothing is
                    // shown on this path.
                    if(!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The ready callback can fire for other placements of the same
                                // game, so only the placement parsed above is shown.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                // Completed and errored finishes each raise both "andover"
                                // counters, while a skip leaves them unchanged.
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    long day = System.currentTimeMillis();
                                    String dd = new Date(day).toString();
                                    String key = "andover" + dd.replace(dateSeparator,emptyString)+adTagStd;
                                    Long refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                                    refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    long day = System.currentTimeMillis();
                                    String dd = new Date(day).toString();
                                    String key = "andover" + dd.replace(dateSeparator,emptyString)+adTagStd;
                                    Long refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                                    refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("pierced",false))
                                    Toast.makeText(activityContext,message, Toast.LENGTH_LONG).show();
                            }
                        },prefs.getBoolean("pierced",false));
                    }
                }
                else {
                    if(prefs.getBoolean("pierced",false))
                        Toast.makeText(activityContext, prefs.getString("graduation", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e)
        {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(activityContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Preloads only: none of these listeners shows the ad on load, and display waits for isAdReady
     * and showAd.
     */
    public static void loadAdTagged(String unitId, Activity activity, String whichAd)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;
            activityContext = activity;
            // adTag is read by this path's listeners. adTagStd belongs to
            // loadAd.
            adTag = whichAd;
            lastAdTag = whichAd;
            loadCount++;
            // Same network dispatch as loadAd, but it fills the non-Std objects that isAdReady and
            // showLoadedAd check when fromCallback is false.
            if(adType.equals(admobType))
            {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Called when an ad is received.
                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        Log.e(TAG, errorCode+ errorSuffix);
                        if(prefs.getBoolean("pierced",false))
                            Toast.makeText(activityContext,errorCode+ errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        long day = System.currentTimeMillis();
                        String dd = new Date(day).toString();
                        String key = "andover" + dd.replace(dateSeparator,emptyString)+adTag;
                        Long refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                        refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                    }

                    public void onAdClosed() {
                    }
                });
                // Replacing admobInterstitial drops any ad loaded earlier but not yet shown.
                admobInterstitial.loadAd(adRequest);
            }
            else
            if(adType.equals(facebookType))
            {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, unitId);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, adError.getErrorMessage()+ errorSuffix);
                        if(prefs.getBoolean("pierced",false))
                            Toast.makeText(activityContext,adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        long day = System.currentTimeMillis();
                        String dd = new Date(day).toString();
                        String key = "andover" + dd.replace(dateSeparator,emptyString)+adTag;
                        Long refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                        refs = prefs.getLong(key, 0);
                        refs++;
                        editor.putLong(key, refs);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            }
            else
            if(adType.equals(unityType))
            {
                // Unity ids come as "gameId#placementId"
                String[] strArray = unitId.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";
                if(strArray.length == 2)
                {
                    unityGameIdAlt = strArray[0];
                    unityPlacementAlt = strArray[1];
                    // When the placement is not ready yet, initialization starts, and the ready
                    // callback does nothing, so isAdReady becomes true once Unity reports the
                    // placement ready.
                    if(!UnityAds.isReady(unityPlacementAlt)) {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    long day = System.currentTimeMillis();
                                    String dd = new Date(day).toString();
                                    String key = "andover" + dd.replace(dateSeparator,emptyString)+adTag;
                                    Long refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                                    refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                                } else if (state == UnityAds.FinishState.SKIPPED) {
                                } else if (state == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    long day = System.currentTimeMillis();
                                    String dd = new Date(day).toString();
                                    String key = "andover" + dd.replace(dateSeparator,emptyString)+adTag;
                                    Long refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    key = "andover" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
                                    refs = prefs.getLong(key, 0);
                                    refs++;
                                    editor.putLong(key, refs);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("pierced",false))
                                    Toast.makeText(activityContext,message, Toast.LENGTH_LONG).show();
                            }
                        },prefs.getBoolean("pierced",false));
                    }
                }
            }
            else {
                // Here the else belongs to the network chain, so an adType that matches no network
                // toasts "graduation", while a malformed Unity id falls through without a message.
                if(prefs.getBoolean("pierced",false))
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("ranjit", Context.MODE_PRIVATE).getString("graduation", emptyString), Toast.LENGTH_LONG).show();
            }
        }catch(Exception e)
        {
            System.out.println(e.getMessage());
            Log.e(TAG, e.getMessage()+ errorSuffix);
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(activityContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only if a load has happened, the caller's activity class matches the activity
     * that loaded last, and the chosen network reports the tagged-path ad as loaded.
     */
    public static boolean isAdReady(Activity activity)
    {
        if(currentActivity == null)
            return false;
        if(activity == null)
            return false;
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        // Compares class names rather than instances, so a new instance of the same activity class
        // still passes.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;
        try {
            if(loadCount == 0)
                return false;
            if(adType.equals(admobType))
            {
                if(admobInterstitial==null)
                    return false;
                return(admobInterstitial.isLoaded());
            }
            else
            if(adType.equals(facebookType))
            {
                if(facebookInterstitial==null)
                    return false;
                return(facebookInterstitial.isAdLoaded());
            }
            else
            if(adType.equals(unityType))
            {
                // Checks only the tagged path's placement, so an ad from loadAd's placement is not
                // reported here.
                return(UnityAds.isReady(unityPlacementAlt));
            }
            else {
                if(prefs.getBoolean("pierced",false))
                    Toast.makeText(applicationContext, prefs.getString("graduation", emptyString), Toast.LENGTH_LONG).show();
                return false;
            }
        }catch(Exception e)
        {
            Log.e(TAG, e.getMessage()+ errorSuffix);
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(applicationContext,e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the tagged-path ad, either at once when number is 0 or after the monster activity
     * returns RESULT_OK to onActivityResult.
     */
    public static void showAd(Activity activity, long number, String whichAd)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        fromCallback = false;
        try {
            launchActivity = activity;
            applicationContext = activity.getApplicationContext();
            // A null currentActivity, meaning no load has run, throws here and ends in the catch
            // without showing anything.
            if(!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("pierced",false))
                    Toast.makeText(applicationContext, prefs.getString("recording", emptyString), Toast.LENGTH_LONG).show();
                return;
            }
            adName = whichAd;
            SharedPreferences.Editor editor = prefs.edit();
            long day = System.currentTimeMillis();
            String dd = new Date(day).toString();
            // Counts the show request before any ad is shown and whether or not one has loaded;
            // for example, two calls today with tag "a" leave "campbell" + yyyymmdd + "a" at 2.
            String key = "campbell" + dd.replace(dateSeparator,emptyString)+whichAd;
            Long refs = prefs.getLong(key, 0);
            refs++;
            editor.putLong(key, refs);
            key = "campbell" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
            refs = prefs.getLong(key, 0);
            refs++;
            editor.putLong(key, refs);
            editor.apply();
            prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
            if(number != 0)
            {
                Intent intent = new Intent(applicationContext,monster.class);
                intent.putExtra("pins", number);
                intent.putExtra("napoleon", prefs.getString("napoleon", emptyString));
                // The ad is shown only when AdHelper.onActivityResult later receives this request
                // code with RESULT_OK, so the host activity's result has to reach that method.
                launchActivity.startActivityForResult(intent, activityRequestCode);
            }
            else
                showLoadedAd();
        }catch(Exception e)
        {
            Log.e(TAG, e.getMessage()+ errorSuffix);
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(applicationContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Called by loadAd's AdMob listener once the Std ad loads, and it counts and shows like showAd
     * but sets fromCallback so the Std objects are used.
     */
    public static void onAdCompleted(Activity activity, long number, String whichAd)
    {
        prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
        fromCallback = true;
        try {
            adName = whichAd;
            SharedPreferences.Editor editor = prefs.edit();
            long day = System.currentTimeMillis();
            String dd = new Date(day).toString();
            String key = "campbell" + dd.replace(dateSeparator,emptyString)+whichAd;
            Long refs = prefs.getLong(key, 0);
            refs++;
            editor.putLong(key, refs);
            key = "campbell" + dd.replace(dateSeparator,emptyString)+prefs.getString("daisy", emptyString);
            refs = prefs.getLong(key, 0);
            refs++;
            editor.putLong(key, refs);
            editor.apply();
            prefs = activity.getSharedPreferences("ranjit", Context.MODE_PRIVATE);
            if(number != 0)
            {
                // Only this path copies the "declares" string into "awakening" before launching
                // monster; showLoadedAd later overwrites "awakening" with "umapati".
                prefs.edit().putString("awakening",prefs.getString("declares",emptyString)).apply();
                Intent intent = new Intent(activityContext,monster.class);
                intent.putExtra("pins", number);
                intent.putExtra("napoleon", prefs.getString("napoleon", emptyString));
                // Launches from currentActivity and activityContext rather than the activity
                // parameter, which also come from the latest load.
                currentActivity.startActivityForResult(intent, activityRequestCode);
            }
            else
                showLoadedAd();
        }catch(Exception e)
        {
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(activityContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * AdMob objects are only set to null, Facebook objects are destroyed but their references are
     * kept, and Unity needs no cleanup here.
     */
    public static void destroyAds(Activity activity)
    {
        try {
            if(adType != null)
            {
                if(adType.equals(admobType)) {
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                    if (admobInterstitialStd != null) {
                        admobInterstitialStd = null;
                    }
                }
                else
                if(adType.equals(facebookType))
                {
                    if(facebookInterstitial != null)
                        facebookInterstitial.destroy();
                    if(facebookInterstitialStd != null)
                        facebookInterstitialStd.destroy();
                }
                else
                if(adType.equals(unityType))
                {

                }
                else {
                    if(prefs.getBoolean("pierced",false))
                        Toast.makeText(activity, prefs.getString("graduation", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e)
        {
            Log.e(TAG,e.getMessage());
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(activity,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows the pending ad only when both the request code matches activityRequestCode and the
     * result is RESULT_OK; a cancelled result shows nothing.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == activityRequestCode && resultCode == Activity.RESULT_OK)
            showLoadedAd();
    }
    /**
     * Uses the static prefs and fromCallback left by the last showAd or onAdCompleted, so it must
     * run after one of them.
     */
    static void showLoadedAd()
    {
        try {
            // Before each show, "awakening" is set to the stored "umapati" string, and it is
            // written only when an ad object is present to show.
            String copy = prefs.getString("umapati",emptyString);
            if(adType.equals(admobType))
            {
                // fromCallback true means onAdCompleted led here, so the Std ad from loadAd is
                // shown; false means showAd led here, so the tagged ad is shown.
                if(fromCallback)
                {
                    if(admobInterstitialStd!=null) {
                        prefs.edit().putString("awakening",copy).apply();
                        admobInterstitialStd.show();
                    }
                }
                else
                {
                    if(admobInterstitial!=null) {
                        prefs.edit().putString("awakening",copy).apply();
                        admobInterstitial.show();
                    }
                }
            }
            else
            if(adType.equals(facebookType))
            {
                if(fromCallback)
                {
                    if(facebookInterstitialStd!=null) {
                        prefs.edit().putString("awakening",copy).apply();
                        facebookInterstitialStd.show();
                    }
                }
                else
                {
                    if(facebookInterstitial!=null) {
                        prefs.edit().putString("awakening",copy).apply();
                        facebookInterstitial.show();
                    }
                }
            }
            else
            if(adType.equals(unityType))
            {
                // Unity shows run without a readiness check and target currentActivity, using
                // loadAd's placement after onAdCompleted and loadAdTagged's placement after
                // showAd.
                if(fromCallback)
                {
                    prefs.edit().putString("awakening",copy).apply();
                    UnityAds.show(currentActivity,unityPlacement);
                }
                else
                {
                    prefs.edit().putString("awakening",copy).apply();
                    UnityAds.show(currentActivity,unityPlacementAlt);
                }
            }
            else {
                if(prefs.getBoolean("pierced",false))
                    Toast.makeText(applicationContext, prefs.getString("graduation", emptyString), Toast.LENGTH_LONG).show();
            }
        }catch(Exception e)
        {
            Log.e(TAG,e.getMessage());
            if(prefs.getBoolean("pierced",false))
                Toast.makeText(applicationContext,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
