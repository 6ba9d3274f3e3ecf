/*
 * Shows a prompt screen with either a plain message or a variant with a RatingBar, and drives
 * interstitial ads through AdHelper. onCreate reads texts, keys and counters from the "ranjit"
 * preferences and a Config parsed from the "indiana" JSON. It picks the variant and the buttons to
 * show, then preloads up to two ads whose limits come from Strain objects built from strain31 and
 * strain32. The launch button opens a store page, an external URI or englewood, and the continue
 * button shows the grillValue ad or closes the screen. The "awakening" preference is shared state:
 * a marker is stored there before leaving, and onResume compares it to decide whether to stay or
 * finish.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class pranjivan extends Activity {
    Config settings;
    /**
     * stableDefault is read from "proposing" and serves as the fallback when "stable" is missing
     * while flags are parsed.
     */
    String stableDefault,tabooState;
    SharedPreferences.Editor editor;
    String moonlightValue,developsValue,museumsValue,agneyaValue,motleyValue,ambitiousValue,grillValue,declaresValue,pritamValue;
    String discardValue,lemonValue,bracketValue,fischerValue;
    String umapatiState,glossyValue,daisyValue,cultureValue,opponentValue;
    /**
     * These three values feed openStorePage: the URI prefix, the package the URI should open in,
     * and the prefix of the fallback URI.
     */
    String targetPackage,stockingsValue,marketUriPrefix,fallbackUrl;
    SharedPreferences preferences;
    /**
     * The counters are read once in onCreate; clarityCount and zaahidCount are also incremented in
     * memory next to their stored copies, so later checks on the same screen see the new value.
     */
    long chunkCount;
    long jackieCount,zaahidCount,garryCount;
    /**
     * resumes counts onResume calls since onCreate, so the first resume, which follows creation,
     * can be told apart from a return to the screen.
     */
    long noaaCount,clarityCount,mauritiusCount,resumes;
    /**
     * flags holds the intent flags that LaunchListener adds to its external VIEW intent.
     */
    int flags;
    Button launchButton,continueButton;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Resetting here makes the next onResume count as 1, which onResume ignores.
        resumes=0;
        settings= new Config();

        // Mode 0 is Context.MODE_PRIVATE; every read and write in this class uses the same
        // "ranjit" file.
        this.preferences = this.getSharedPreferences("ranjit", 0);
        this.motleyValue = this.preferences.getString("motley", "");this.ambitiousValue =this.preferences.getString("ambitious", "");
        this.grillValue =this. preferences.getString("grill", "");this.declaresValue =this. preferences.getString("declares", "");
        this.umapatiState =this. preferences.getString("umapati", "");this.tabooState =this. preferences.getString("taboo", "");
        this.daisyValue =this. preferences.getString("daisy", "");this.bracketValue =this. preferences.getString("bracket", "");
        this.fischerValue =this. preferences.getString("fischer", "");this.targetPackage =this. preferences.getString("satvamohan", "");
        this.stockingsValue = "";this.agneyaValue =this. preferences.getString("agneya", "");
        this.cultureValue =this. preferences.getString("culture", "");this.developsValue =this. preferences.getString("develops", "");
        this.moonlightValue =this. preferences.getString("moonlight", "");this.pritamValue =this. preferences.getString("pritam", "");
        this.glossyValue =this. preferences.getString("glossy", "");this.museumsValue =this. preferences.getString("museums", "");
        this.marketUriPrefix =this. preferences.getString("europeans", "");this.fallbackUrl =this. preferences.getString("solomon", "");
        this.discardValue =this. preferences.getString("discard", "");this.lemonValue =this. preferences.getString("lemon", "");
        this.stableDefault =this. preferences.getString("proposing", "");this.opponentValue =this. preferences.getString("opponent", "");

        // Integer.parseInt needs the stored "stable" string, or "proposing" when it is absent, to
        // be a decimal integer, or it throws NumberFormatException and creation stops.
        this.flags = Integer.parseInt(this.preferences.getString("stable", this.stableDefault));
        // Storing motleyValue as the "awakening" marker means a later onResume that still finds it
        // there keeps the screen open.
        this.getSharedPreferences("ranjit", 0).edit().putString("awakening", this.motleyValue).apply();

        Gson gson = new Gson();
        String configJson = this.preferences.getString("indiana", "");
        Config config = gson.fromJson(configJson, Config.class);

        // Missing counters read as 0, so a fresh install takes the paths that expect no launches
        // and no prior shows.
        chunkCount = this.preferences.getLong("chunk", 0);
        jackieCount = this.preferences.getLong("jackie", 0);
        noaaCount = this.preferences.getLong("noaa", 0);
        garryCount = this.preferences.getLong("garry", 0);
        mauritiusCount = this.preferences.getLong("mauritius", 0);
        clarityCount =  this.preferences.getLong("clarity", 0);
        zaahidCount = this.preferences.getLong("zaahid",0);

        setContentView(R.layout.buses);
        launchButton = this.findViewById(R.id.thirds);
        launchButton.setText(preferences.getString("joseph", ""));
        continueButton = this.findViewById(R.id.lesson);
        continueButton.setText(preferences.getString("brussels", ""));
        launchButton.setOnClickListener(new pranjivan.LaunchListener(this));
        continueButton.setOnClickListener(new pranjivan.ContinueListener(this));
        Button closeButton = this.findViewById(R.id.coherent);
        RatingBar ratingBar = this.findViewById(R.id.bhadrang);
        // The rating bar stays hidden unless the else branch below picks the rating variant.
        ratingBar.setVisibility(View.GONE);


        closeButton.setOnClickListener(new pranjivan.CloseListener(this));

        // Strain is given "" rather than null when the JSON has no strain31.
        if (config.strain31 == null) {
            config.strain31 = "";
        }
        AdHelper.init(this);
        Strain standardLimits = new Strain(config.strain31);
        // True only when both AdHelper counters are below the strain's limits, "clarity" is still
        // 0, "berlin" is set and AdHelper.shouldShow agrees.
        boolean standardAdAllowed = ((AdHelper.getCampbellCount(this, ambitiousValue) < standardLimits.maxShows)
                && (AdHelper.getAndoverCount(this, ambitiousValue) < standardLimits.maxClicks)
                && (this.preferences.getLong("clarity", 0) < 1)
                && this.preferences.getBoolean("berlin", false) && AdHelper.shouldShow(this,
                ambitiousValue,
                standardLimits.skip,
                standardLimits.every,
                standardLimits.limit));

        // Shows the "signatures" text when daisyValue already has a nonzero count, the standard-ad
        // condition holds, a launch was counted in "clarity", or "zaahid" reached 5; otherwise the
        // rating variant is shown.
        if ((AdHelper.getCampbellCount(this, daisyValue) != 0) ||
                ((standardAdAllowed == true) ||
                        ((clarityCount >= 1) || (zaahidCount >=5)))) {
            TextView textView = this.findViewById(R.id.resolving);
            textView.setText(preferences.getString("signatures", ""));

        } else {
            TextView textView = this.findViewById(R.id.resolving);
            textView.setText(preferences.getString("taco", ""));
            ratingBar.setVisibility(View.VISIBLE);

            Gson gsonSecond = new Gson();
            String configJsonSecond = preferences.getString("indiana", "");
            // This replaces the config parsed at the start of onCreate; the strain32 check after
            // this branch reads this newer copy.
            config = gsonSecond.fromJson(configJsonSecond, Config.class);

            if (config.strain32 == null) {
                config.strain32 = "";
            }
            new Strain(config.strain32);
            // Example for the second clause: noaa 10 and garry 6 give 16 > 15, and chunk 1 plus
            // jackie 1 give 2 > 1, so the second button is hidden even when the first clause
            // fails.
            if ((((!this.preferences.getBoolean("berlin", false) || (AdHelper.getCampbellCount(this, daisyValue) == 0))) &&
                    ((chunkCount + jackieCount) > (config.statements)) && (config.mechanisms.equals(opponentValue)))
                    ||
                    ((noaaCount + garryCount) > 15 && (chunkCount + jackieCount) > 1)
            ) {
                // Hide the second button and center the remaining one
                Button hiddenButton = this.findViewById(R.id.lesson);
                hiddenButton.setVisibility(View.GONE);
                Button remainingButton = this.findViewById(R.id.thirds);
                RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) remainingButton.getLayoutParams();
                // Clearing ALIGN_PARENT_RIGHT with 0 removes the old rule so CENTER_IN_PARENT can
                // take effect.
                bparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                bparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                remainingButton.setLayoutParams(bparams);


                // Each time the button is hidden, "zaahid" grows by one; once it reaches 5, the
                // first branch is taken on later visits and LaunchListener skips the store page.
                editor = preferences.edit();
                editor.putLong("zaahid", (preferences.getLong("zaahid", 0) + 1));
                editor.apply();
                // The preferences field is fetched again after the write, and the in-memory
                // zaahidCount is kept in step.
                preferences = this.getSharedPreferences("ranjit", 0);
                zaahidCount++;
            }


        }

        TextView introtext = this.findViewById(R.id.commerce);
        introtext.setText(preferences.getString("reverend", ""));

        TextView titleText = this.findViewById(R.id.engines);
        titleText.setText(preferences.getString("variable", ""));


        // The standard ad is only preloaded here, keyed with ambitiousValue, using the provider,
        // unit id and delay from strain31.
        if (standardAdAllowed == true) {
            AdHelper.setAdType(standardLimits.provider);
            AdHelper.loadAd(standardLimits.unitId,
                    this,
                    standardLimits.delay,
                    ambitiousValue);
        }

        // This repeats the null guard because config may have been replaced in the rating branch.
        if (config.strain32 == null) {
            config.strain32 = "";
        }
        Strain taggedLimits = new Strain(config.strain32);
        // Unlike the standard ad, the tagged preload does not consult AdHelper.shouldShow; that
        // check is made in ContinueListener before the ad is shown.
        if ((AdHelper.getCampbellCount(this, grillValue) < taggedLimits.maxShows)
                && (AdHelper.getAndoverCount(this, grillValue) < taggedLimits.maxClicks)
                && (this.preferences.getLong("clarity", 0)<1)
                && this.preferences.getBoolean("berlin", false)) {

            AdHelper.setAdType(taggedLimits.provider);
            AdHelper.loadAdTagged(taggedLimits.unitId,
                    this,
                    grillValue);
        }


    }

    @Override
    protected void onDestroy() {
        // Resetting the marker on destroy means a later instance starts from motleyValue.
        this.getSharedPreferences("ranjit", 0).edit().putString("awakening", motleyValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs once right after onCreate, so only counts above 1 mean the user came back
        // to this screen.
        resumes++;

        if (this.resumes > 1) {
            boolean stay = false;

            if (this.resumes> 1) {

                // The marker decides the outcome: declaresValue keeps the screen, umapatiState
                // keeps it only when the current AdHelper.adName equals ambitiousValue,
                // motleyValue keeps it, and any other value leads to finish.
                if (this.getSharedPreferences("ranjit", 0).getString("awakening", "").equals(declaresValue) ){
                    stay=true;

                }
                else if (this.getSharedPreferences("ranjit", 0).getString("awakening", "").equals(umapatiState) ){
                    // The result of this equals call is discarded, so on this path
                    // stay is left false.
                    if (!AdHelper.adName.equals(ambitiousValue)) {
                        AdHelper.adName.equals(grillValue);
                    }
                    else {
                        stay=true;
                    }
                }
                else {
                    if (this.getSharedPreferences("ranjit", 0).getString("awakening", "").equals(motleyValue) ){
                        stay=true;

                    }

                }
            }


            // When staying, the grillValue ad is made ready again under the same limits as in
            // onCreate, so the continue button has something to show.
            if (stay == true) {
                Gson gson = new Gson();
                String configJson = preferences.getString("indiana", "");
                Config config = gson.fromJson(configJson, Config.class);

                if (config.strain32 == null) {
                    config.strain32 = "";
                }
                Strain taggedLimits = new Strain(config.strain32);
                if ((AdHelper.getCampbellCount(this, grillValue) < taggedLimits.maxShows)
                        && (AdHelper.getAndoverCount(this, grillValue) < taggedLimits.maxClicks)
                        && (this.preferences.getLong("clarity", 0)<1)
                        && this.preferences.getBoolean("berlin", false)) {
                   // A ready ad tagged with grillValue is kept; a ready ad under another tag is
                   // destroyed and replaced; with nothing ready, a tagged load starts.
                   if (AdHelper.isAdReady(this)) {
                       if (AdHelper.adTag.equals(grillValue)) {
                           //nothing happens
                       }
                       else {
                           AdHelper.destroyAds(this);
                           AdHelper.setAdType(taggedLimits.provider);
                           AdHelper.loadAdTagged(taggedLimits.unitId,
                                   this,
                                   grillValue);
                       }
                   }
                   else {
                       AdHelper.setAdType(taggedLimits.provider);
                       AdHelper.loadAdTagged(taggedLimits.unitId,
                               this,
                               grillValue);

                   }
                }
            }

            // Both branches put motleyValue back, so the next return is judged from a known
            // marker.
            if (stay == false) {
                this.getSharedPreferences("ranjit", 0).edit().putString("awakening", motleyValue).apply();
                finish();
            }
            else {
                this.getSharedPreferences("ranjit", 0).edit().putString("awakening", motleyValue).apply();
            }

        }
    }

    public pranjivan() {
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Results are passed to AdHelper only.
        AdHelper.onActivityResult(i,i2,intent);
    }

    // Opens the URI in the configured target app when it is installed, otherwise with any handler of the fallback URI
    public void openStorePage(Context context, String str) {
        // The VIEW intent targets marketUriPrefix + str, and str is the package name when
        // LaunchListener calls this.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.marketUriPrefix + str));
        boolean openedInTarget = false;
        // Only the first resolved activity whose package equals targetPackage is used; the
        // explicit ComponentName makes the intent open in that app instead of a chooser.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(this.targetPackage)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets a non-activity context start it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                openedInTarget = true;
                break;
            }
        }
        // With no matching handler, the URI fallbackUrl + str is opened with whatever handles it;
        // if none does, startActivity throws ActivityNotFoundException, which LaunchListener
        // catches.
        if (!openedInTarget) {
            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.fallbackUrl + str));
            context.startActivity(webIntent);
        }
    }

    /**
     * CloseListener keeps a reference to the activity passed in and finishes it on click.
     */
    class CloseListener implements View.OnClickListener {

        pranjivan pranjivan;

        CloseListener(pranjivan pranjivan) {
            this.pranjivan = pranjivan;
        }

        @Override
        public void onClick(View view) {
            this.pranjivan.finish();
        }
    }
    /**
     * LaunchListener picks one of three actions per click from the counters, the Config and
     * AdHelper state.
     */
    class LaunchListener implements View.OnClickListener {
        Config config;

        pranjivan pranjivan;

        /**
         * The Config is parsed once at construction, so edits to "indiana" after onCreate are not
         * seen by this listener.
         */
        LaunchListener(pranjivan pranjivan) {
            this.pranjivan = pranjivan;
            Gson gson = new Gson();
            String configJson = pranjivan.preferences.getString("indiana", "");
            this.config = gson.fromJson(configJson, Config.class);
        }

        @Override

        public void onClick(View bView) {

            // The store page is opened only while daisyValue has no count, no launch has been
            // recorded in "clarity" and "zaahid" is below 5.
            if (AdHelper.getCampbellCount(pranjivan, daisyValue) == 0 &&
                    (pranjivan.clarityCount) < 1 && (pranjivan.zaahidCount)<5) {

                try {
                    pranjivan.openStorePage(pranjivan, pranjivan.getPackageName());
                    pranjivan.editor = pranjivan.preferences.edit();
                    // After this, clarity is at least 1, which blocks every ad condition in this
                    // class that requires "clarity" below 1.
                    pranjivan.editor.putLong("clarity", (pranjivan.preferences.getLong("clarity", 0) + 1));
                    pranjivan.editor.apply();
                    preferences = pranjivan.this.getSharedPreferences("ranjit", 0);
                    pranjivan.clarityCount++;
                } catch (ActivityNotFoundException e) {
                    this.pranjivan.finish();
                }
            }
            else if (((this.pranjivan.chunkCount) + (this.pranjivan.jackieCount)) % 2 == 0 &&
                    this.config.peak.toLowerCase().equals(bracketValue) ||
                    this.config.peak.toLowerCase().equals(fischerValue)) {
                    // This branch is reached when peak, lowercased, equals fischerValue, or equals
                    // bracketValue while chunk + jackie is even, because && binds tighter than ||;
                    // e.g. chunk 2 and jackie 1 give 3, so only the fischerValue match leads here.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(pranjivan.discardValue + this.pranjivan.preferences.getString("crashing", "")));
                intent.addFlags(pranjivan.flags);
                try {
                    // Storing tabooState before leaving lets onResume, on return, see a marker
                    // different from the three that keep the screen.
                    pranjivan.this.getSharedPreferences("ranjit", 0).edit().putString("awakening", pranjivan.tabooState).apply();
                    this.pranjivan.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.pranjivan.finish();
                }

            }
            else {
                // When neither earlier condition holds, englewood is started without finishing
                // this screen.
                Intent intent = new Intent(this.pranjivan, englewood.class);
                this.pranjivan.startActivity(intent);
            }


        }
    }

    /**
     * ContinueListener reads the Config again on each click, so it uses the current strain32
     * limits.
     */
    class ContinueListener implements View.OnClickListener {

        pranjivan pranjivan;

        ContinueListener(pranjivan pranjivan) {
            this.pranjivan = pranjivan;
        }

        @Override
        public void onClick(View view) {

                Gson gson = new Gson();
                String configJson = pranjivan.preferences.getString("indiana", "");
                Config config = gson.fromJson(configJson, Config.class);

                if (config.strain32 == null) {
                    config.strain32 = "";
                }
                Strain taggedLimits = new Strain(config.strain32);


                // The same condition as in onCreate, but for grillValue with the strain32
                // settings; if it fails, or isAdReady is false, the screen closes.
                boolean taggedAdAllowed = ((AdHelper.getCampbellCount(this.pranjivan, pranjivan.grillValue) < taggedLimits.maxShows)
                    && (AdHelper.getAndoverCount(this.pranjivan, pranjivan.grillValue) < taggedLimits.maxClicks)
                    && (this.pranjivan.preferences.getLong("clarity", 0) < 1)
                    && (this.pranjivan.preferences.getBoolean("berlin", false)) && AdHelper.shouldShow(this.pranjivan, pranjivan.grillValue,
            taggedLimits.skip,
                    taggedLimits.every,
                    taggedLimits.limit));

            if (taggedAdAllowed == true) {
                    if (AdHelper.isAdReady(this.pranjivan)) {
                        // The ad is shown with the strain32 delay under the grillValue tag; this
                        // screen is not finished here.
                        AdHelper.showAd(this.pranjivan,
                                taggedLimits.delay,
                                pranjivan.grillValue);
                    }
                    else {
                        this.pranjivan.finish();    }

        }
        else {
            this.pranjivan.finish();
               }
        }
    }
}
