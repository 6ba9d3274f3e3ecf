/*
 * Shows a gallery of bundled images and lets the user set the selected one as wallpaper, save it
 * to Downloads or share it, while a JSON config decides whether and when ads are loaded and shown.
 * onCreate decodes a raw resource into SharedPreferences, reads many string settings from them,
 * seeds per-tag random draws and builds the gallery. It then compares a cached config version with
 * one kept in Firebase Realtime Database: a match or a fallback calls applySettings, while a
 * mismatch goes through fetchRemoteRecord, which stores the remote config and then calls
 * applySettings. The config JSON under "indiana" is the shared state read by applySettings,
 * refreshLimits, onResume and the gallery adapter, and AdHelper counters and preference flags gate
 * every ad call. Selecting a gallery item decodes its full image on a background task, and the
 * three buttons act on the same selected position.
 */
package com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own listener for gallery selection and button clicks; all mutable state lives in the
 * fields at the end of the class and is shared by the callbacks.
 */
public class apostles extends Activity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener
    
{
	/**
	 * Feeds thumbnail resource ids to the gallery, and each getView call also advances a view
	 * counter that can trigger refreshLimits, so scrolling doubles as the trigger for showing a
	 * browse ad.
	 */
	private class ImageAdapter extends BaseAdapter
	{

		public int getCount()
		{
			// thumbnailIds is filled by loadResourceIds, which initViews calls before this adapter
			// is created.
			return activity.thumbnailIds.size();
		}

		public Object getItem(int i)
		{
			// The position itself serves as the item; nothing else is looked up.
			return i;
		}

		public long getItemId(int i)
		{
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup)
		{
			ImageView imageview;
			int j;
			Drawable drawable;
			activity.viewCount++;
			// The config is reread and reparsed on every getView; Gson returns null for an empty
			// string, so with no stored JSON the counting block below is skipped.
			activity.config = new Gson().fromJson(activity.prefs.getString("indiana", activity.stockings), Config.class);
			if(activity.config != null)
			{
				// The first round waits for plated plus five views, later rounds for specialist
				// views: with plated 10, refresh fires when viewCount reaches 16 (16 - 5 > 10);
				// with specialist 20, it fires at 21. Each refresh resets viewCount and bumps
				// clarifyCount.
				if(activity.clarifyCount == 0L)
				{
					if(activity.viewCount - 5 > activity.config.plated)
					{
						activity.refreshLimits();
						activity.viewCount = 0;
						activity.clarifyCount++;
					}
				} else
				if(activity.viewCount > activity.config.specialist)
				{
					activity.refreshLimits();
					activity.viewCount = 0;
					activity.clarifyCount++;
				}
			}
			// A recycled view is reused as is; a new one is inflated from the item layout without
			// attaching it to the parent.
			if(view == null)
				imageview = (ImageView)inflater.inflate(R.layout.enrollment, viewgroup, false);
			else
				imageview = (ImageView)view;
			// The same position indexes thumbnailIds here and resourceIds in LoadImageTask, so the
			// two lists stay aligned only if both arrays resolved the same entries.
			j = activity.thumbnailIds.get(i);
			imageview.setImageResource(j);
			drawable = imageview.getDrawable();
			if(drawable != null)
			{
				// Dithering is enabled on the thumbnail drawable; a missing drawable is only
				// logged.
				drawable.setDither(true);
			} else
			{
				Log.e("boyz", String.format("advantages", new Object[] {
					Integer.valueOf(j), Integer.valueOf(i)
				}));
			}
			return imageview;
		}

		apostles activity;
		private LayoutInflater inflater;

		ImageAdapter(apostles apostles1)
		{
			activity = apostles1;
			inflater = apostles1.getLayoutInflater();
		}
	}
	/**
	 * Decodes a full-size image for one gallery position off the UI thread, then swaps it into
	 * imageView and recycles the bitmap it replaces.
	 */
	class LoadImageTask extends AsyncTask<Integer, Void, Bitmap>
	{

		/**
		 * requestCancelDecode asks BitmapFactory to abort a decode using these options, and
		 * cancel(true) marks the task so onPostExecute discards any late result.
		 */
		void cancelDecode()
		{
			opts.requestCancelDecode();
			super.cancel(true);
		}

		protected Bitmap doInBackground(Integer ainteger[])
		{
			// A task cancelled before it starts returns null without decoding.
			if(isCancelled())
				return null;
			Bitmap bitmap;
			try
			{
				// The position passed to execute indexes resourceIds, the full-size list.
				bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.resourceIds.get(ainteger[0]), opts);
			}
			catch(OutOfMemoryError outofmemoryerror)
			{
				// Running out of memory yields null, which onPostExecute ignores, so the previous
				// image stays shown.
				bitmap = null;
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap bitmap)
		{
			if(bitmap == null)
				return;
			// opts.mCancel is set by requestCancelDecode; a bitmap that finished decoding anyway
			// is recycled instead of shown.
			if(isCancelled() || opts.mCancel)
			{
				bitmap.recycle();
				return;
			}
			// The old bitmap is recycled only after this point is reached, and currentBitmap is
			// then pointed at the new one, so the activity owns exactly the bitmap on screen.
			if(activity.currentBitmap != null)
				activity.currentBitmap.recycle();
			ImageView imageview = activity.imageView;
			imageview.setImageBitmap(bitmap);
			apostles.setCurrentBitmap(activity, bitmap);
			Drawable drawable = imageview.getDrawable();
			// Filtering and dithering are applied to the new drawable before the view is
			// invalidated.
			drawable.setFilterBitmap(true);
			drawable.setDither(true);
			imageview.postInvalidate();
			// Clearing loadTask stops onItemSelected and onDestroy from cancelling a task that is
			// already done.
			apostles.setLoadTask(activity, null);
		}

		apostles activity;
		BitmapFactory.Options opts;

		/**
		 * Each task gets its own Options so cancelling one decode does not affect a newer task.
		 */
		LoadImageTask(apostles apostles1)
		{
			activity = apostles1;
			opts = new BitmapFactory.Options();
			opts.inDither = false;
			// Full 32-bit ARGB is requested and dithering is off for the full-size image.
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		resumeCount = 0L;
		clarifyCount = 0L;
		// Mode 0 is private mode; the same preference file name is reopened after every apply
		// throughout the class.
		prefs = getSharedPreferences("ranjit", 0);
		editor = prefs.edit();
		// Must run before the reads below, since it writes the keys they read into this preference
		// file.
		loadEncodedPreferences();
		// The empty string is the default for nearly every lookup that follows.
		stockings = "";

		tracked = prefs.getString("somansh", stockings);
		arabic = prefs.getString("proposing", stockings);
		bhagat = prefs.getString("treaty", stockings);
		cutters = prefs.getString("purchaser", stockings);
		neil = prefs.getString("belfast", stockings);
		richer = prefs.getString("tomb", stockings);
		startAdTag = prefs.getString("reliable", stockings);
		browseAdTag = prefs.getString("yourselves", stockings);
		savanth = prefs.getString("motley", stockings);
		ambitiousValue = prefs.getString("ambitious", stockings);
		grillValue = prefs.getString("grill", stockings);
		unix = prefs.getString("backups", stockings);
		mail = prefs.getString("moments", stockings);
		arunaroon = prefs.getString("console", stockings);
		caffeine = prefs.getString("suneet", stockings);
		atal = prefs.getString("umapati", stockings);
		supports = prefs.getString("declares", stockings);
		steer = prefs.getString("subsidies", stockings);
		ramswaroop = prefs.getString("omar", stockings);
		skilled = prefs.getString("agneya", stockings);
		gore = prefs.getString("culture", stockings);
		storesshop = prefs.getString("fred", stockings);
		panther = prefs.getString("moonlight", stockings);
		cultivated = prefs.getString("rocky", stockings);
		bred = prefs.getString("develops", stockings);
		brisbane = prefs.getString("pritam", stockings);
		performers = prefs.getString("glossy", stockings);
		signage = prefs.getString("museums", stockings);
		infiniti = prefs.getString("observing", stockings);
		vehicles = prefs.getString("ammo", stockings);
		portfolio = prefs.getString("echo", stockings);
		arabic = prefs.getString("proposing", stockings);
		ngos = prefs.getString("opponent", stockings);

		resourceType = prefs.getString("methods", stockings);
		chooserTitle = prefs.getString("contacts", stockings);

		// threshold and amritamrik fall back to the value under "somansh"; if both keys are
		// missing, parseLong("") throws and onCreate fails.
		threshold = Long.parseLong(prefs.getString("manifold", tracked));
		amritamrik = Long.parseLong(prefs.getString("divers", tracked));

		// maxRandom comes from the same key as threshold, so the two share a value; it must be
		// positive because it bounds nextInt below.
		maxRandom = Integer.parseInt(prefs.getString("manifold", tracked));
		maxRandom = Integer.parseInt(prefs.getString("manifold", tracked));

		long vc;
		long l2;
		long l3;
		long l4;
		long l5;
		long l6;
		long l7;
		try
		{
			vc = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch(PackageManager.NameNotFoundException namenotfoundexception)
		{
			namenotfoundexception.printStackTrace();
		}
		viewCount = 0;
		AdHelper.init(this);
		// randomDraw lies in 1..maxRandom and is compared with config.dimm in applySettings: with
		// maxRandom 100 and dimm 30, draws 1 to 30 keep "berlin" true and 31 to 100 clear it.
		randomDraw = 1L + (long)(new Random()).nextInt(maxRandom);
		editor = prefs.edit();
		// Per-launch state: "mauritius" counts launches, and three counters are reset to zero on
		// every onCreate.
		editor.putString("awakening", richer);
		editor.putLong("mauritius", 1L + prefs.getLong("mauritius", 0L));
		editor.putLong("chunk", 0L);
		editor.putLong("jackie", 0L);
		editor.putLong("zaahid", 0L);
		// Each tag gets its own draw in 1..maxRandom, stored under "sumant" followed by the tag
		// value.
		l2 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+cutters, l2);
		l3 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+neil, l3);
		l4 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+startAdTag, l4);
		l5 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+browseAdTag, l5);
		l6 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+ambitiousValue, l6);
		l7 = 1L + (long)(new Random()).nextInt(maxRandom);
		editor.putLong("sumant"+grillValue, l7);
		editor.putLong("sumant"+mail,  1L + (long)(new Random()).nextInt(maxRandom));
		editor.putLong("sumant"+arunaroon, 1L + (long)(new Random()).nextInt(maxRandom));
		// "berlin" starts true and may be cleared by applySettings; "pierced" starts false and is
		// set only when config.customised equals steer, and it gates the error toasts below.
		editor.putBoolean("berlin", true);
		editor.putBoolean("pierced", false);
		editor.putString("napoleon",  prefs.getString("substrates", stockings));
		editor.apply();
		prefs = getSharedPreferences("ranjit", 0);
		// The gallery is built before any config is loaded, so the adapter may run with no config
		// yet.
		initViews();
		Gson gson = new Gson();
		String s = prefs.getString("indiana", stockings);
		cachedRecord = new ConfigRecord();
		cachedVersion = Long.valueOf(0L);
		// A stored JSON config is parsed and paired with its version from "basement"; otherwise
		// cachedVersion stays 0.
		if(!s.equals(stockings))
		{
			cachedRecord.baked = gson.fromJson(s, Config.class);
			cachedVersion = Long.valueOf(prefs.getLong("basement", 0L));
			cachedRecord.hoodia = cachedVersion.longValue();
		}

		// With no cached version, defaults built from preferences are saved under version
		// threshold, so cachedVersion becomes threshold.
		if(cachedVersion.longValue() == 0L) {
			saveDefaultConfig();
			cachedVersion = Long.valueOf(threshold);
		}

		if (isNetworkAvailable()) {
			try {
				if (isPlayServicesAvailable(this)) {
					remoteVersion = null;
					database = FirebaseDatabase.getInstance();

					// The remote record lives at the path formed from caffeine and the "mandates"
					// preference; its "hoodia" child holds the version.
					rootRef = database.getReference(caffeine + prefs.getString("mandates", stockings)).child("hoodia");
					remoteLoaded = false;

					// A single read is made; the listener runs later on the main thread, after
					// onCreate has returned.
					database.getReference(caffeine+prefs.getString("mandates", stockings)).child("hoodia").addListenerForSingleValueEvent(new ValueEventListener() {
						public void onDataChange(DataSnapshot datasnapshot) {
							remoteLoaded = true;
							remoteVersion = datasnapshot.getValue(Long.class);

							// With no remote version, the local defaults are uploaded and the
							// remote version is taken to be threshold before comparing.
							if (remoteVersion == null) {
								pushRemoteRecord();
								remoteVersion = new Long(threshold);
							}
							// Long.equals compares values, so equal versions reuse the cached
							// config without a download.
							if (remoteVersion.equals(cachedVersion)) {
								applySettings();

							} else if (remoteVersion == 999L && cachedVersion >= threshold) {
								applySettings();

							} else {
								// Any other mismatch downloads the whole record; applySettings
								// then runs from fetchRemoteRecord.
								fetchRemoteRecord();

							}
						}

						// On a failed read, cached settings are applied only when cachedVersion is
						// at least threshold; the toast appears only when "pierced" is set.
						public void onCancelled(DatabaseError databaseerror) {
							remoteLoaded = true;
							if (getSharedPreferences("ranjit", 0).getBoolean("pierced", false)) {
								Toast.makeText(apostles.this, databaseerror.getMessage(), Toast.LENGTH_LONG).show();
							}

							if (cachedVersion >= threshold) {
								applySettings();
							}
						}
					});
				} else {
					// Without Play services, the same fallback as a failed read applies.
					if (getSharedPreferences("ranjit", 0).getBoolean("pierced", false)) {
						Toast.makeText(this, "alamo", Toast.LENGTH_LONG).show();
					}
					if (cachedVersion >= threshold) {
						applySettings();
					}
				}
			} catch (Exception ex) {
				// Any exception while setting up the read falls back to the cached config under
				// the same threshold rule.
				if (getSharedPreferences("ranjit", 0).getBoolean("pierced", false)) {
					Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
				}
				if (cachedVersion >= threshold) {
					applySettings();
				}
			}
		} else {
			// With no active network, cached settings apply only when cachedVersion is at least
			// threshold.
			if (cachedVersion >= threshold) {
				applySettings();
			}
		}
	}

	/**
	 * The result arrives in onRequestPermissionsResult, which uses pendingAction to pick the save
	 * or share path.
	 */
	private void requestStoragePermission() {
		String as[] = new String[3];
		as[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
		as[1] = "android.permission.READ_EXTERNAL_STORAGE";
		as[2] = "android.permission.WRITE_EXTERNAL_STORAGE";
		ActivityCompat.requestPermissions(this, as, permissionRequestCode);
	}

	/**
	 * Builds a Config from the preference values, with all eight strain slots empty, and writes it
	 * with version threshold to the record node whose "hoodia" child was just read; any missing
	 * numeric key makes parseLong throw.
	 */
	private void pushRemoteRecord() {
		newConfig = new Config();
		newConfig.dimm = Long.parseLong(prefs.getString("speed", stockings));
		newConfig.appointed = 0L;
		newConfig.plated = Long.parseLong(prefs.getString("putative", stockings));
		newConfig.specialist = Long.parseLong(prefs.getString("spread", stockings));
		newConfig.statements = Long.parseLong(prefs.getString("ifdef", stockings));
		newConfig.mechanisms = prefs.getString("pound", stockings);
		newConfig.peak = prefs.getString("pitch", stockings);
		newConfig.battery = prefs.getString("crashing", stockings);
		newConfig.customised = ramswaroop;
		newConfig.strain11 = stockings;
		newConfig.strain12 = stockings;
		newConfig.strain21 = stockings;
		newConfig.strain22 = stockings;
		newConfig.strain31 = stockings;
		newConfig.strain32 = stockings;
		newConfig.strain41 = stockings;
		newConfig.strain42 = stockings;

		ConfigRecord record = new ConfigRecord();
		record.hoodia = threshold;
		record.baked = newConfig;
		database.getReference(caffeine + prefs.getString("mandates", stockings)).setValue(record);
	}

	/**
	 * Builds the same default Config as pushRemoteRecord but stores it locally as JSON under
	 * "indiana", with threshold as its version under "basement".
	 */
	private void saveDefaultConfig() {
		newConfig = new Config();
		newConfig.dimm = Long.parseLong(prefs.getString("speed", stockings));
		newConfig.appointed = 0L;
		newConfig.plated = Long.parseLong(prefs.getString("putative", stockings));
		newConfig.specialist = Long.parseLong(prefs.getString("spread", stockings));
		newConfig.statements = Long.parseLong(prefs.getString("ifdef", stockings));
		newConfig.mechanisms = prefs.getString("pound", stockings);
		newConfig.peak = prefs.getString("pitch", stockings);
		newConfig.battery = prefs.getString("crashing", stockings);
		newConfig.customised = ramswaroop;
		newConfig.strain11 = stockings;
		newConfig.strain12 = stockings;
		newConfig.strain21 = stockings;
		newConfig.strain22 = stockings;
		newConfig.strain31 = stockings;
		newConfig.strain32 = stockings;
		newConfig.strain41 = stockings;
		newConfig.strain42 = stockings;
		String s = (new Gson()).toJson(newConfig);
		editor.putLong("basement", threshold);
		editor.putString("indiana", s);
		editor.apply();
		prefs = getSharedPreferences("ranjit", 0);
	}

	/**
	 * Reads the whole remote record; when present, its config and version replace the cached ones
	 * before applySettings runs, and when absent nothing is stored or applied.
	 */
	private void fetchRemoteRecord() {
		database.getReference(caffeine+prefs.getString("mandates", stockings)).addListenerForSingleValueEvent(
				new ValueEventListener() {
					public void onDataChange(DataSnapshot datasnapshot) {
						remoteRecord = null;
						remoteRecord = datasnapshot.getValue(ConfigRecord.class);

						if (remoteRecord != null) {
							editor = prefs.edit();
							String config = new Gson().toJson(remoteRecord.baked);
							editor.putString("indiana", config);
							editor.putLong("basement", remoteRecord.hoodia);
							editor.apply();
							prefs = getSharedPreferences("ranjit", 0);
							applySettings();
						}
					}


					public void onCancelled(DatabaseError dataBaseError) {
						// This toast is shown whatever the "pierced" flag holds.
						Toast.makeText(apostles.this, "gulf", Toast.LENGTH_LONG).show();
					}
				});
	}

	private void applySettings() {
		prefs.getString("indiana", stockings);
		// The stored JSON is parsed fresh, so config reflects whatever fetchRemoteRecord or
		// saveDefaultConfig last wrote.
		config = new Gson().fromJson(prefs.getString("indiana", stockings), Config.class);
		if(randomDraw > config.dimm)
		{
			editor.putBoolean("berlin", false);
			editor.apply();
			prefs = getSharedPreferences("ranjit", 0);
		}
		// When customised matches steer, "pierced" is set and no ad is loaded; otherwise the start
		// and browse ads are considered.
		if(config.customised.equals(steer))
		{
			editor.putBoolean("pierced", true);
			editor.apply();
			prefs = getSharedPreferences("ranjit", 0);
		} else
		{
			// Strain is given an empty string rather than null when the strain is absent.
			if(config.strain21 == null)
				config.strain21 = stockings;
			Strain limits1 = new Strain(config.strain21);
			// The start ad loads only if both AdHelper counts for startAdTag are below the
			// strain's maxShows and maxClicks, "clarity" is below 1, "berlin" is true and
			// shouldShow agrees for the strain's skip, every and limit values.
			if(AdHelper.getCampbellCount(this, startAdTag) < limits1.maxShows && AdHelper.getAndoverCount(this, startAdTag) < limits1.maxClicks && prefs.getLong("clarity", 0L) < 1L && prefs.getBoolean("berlin", false) && AdHelper.shouldShow(this, startAdTag, limits1.skip, limits1.every, limits1.limit))
			{
				AdHelper.setAdType(limits1.provider);
				AdHelper.loadAd(limits1.unitId, this, limits1.delay, startAdTag);
			}
			if(config.strain22 == null)
				config.strain22 = stockings;
			Strain limits2 = new Strain(config.strain22);
			// The browse ad is only preloaded here, without the shouldShow check; refreshLimits
			// and onResume decide when it is shown.
			if(AdHelper.getCampbellCount(this, browseAdTag) < limits2.maxShows && AdHelper.getAndoverCount(this, browseAdTag) < limits2.maxClicks && prefs.getLong("clarity", 0L) < 1L && prefs.getBoolean("berlin", false))
			{
				AdHelper.setAdType(limits2.provider);
				AdHelper.loadAdTagged(limits2.unitId, this, browseAdTag);
			}
		}
	}

	public boolean hasStoragePermission() {
		// Only the write permission is checked, though the request asks for read as well.
		return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Used by LoadImageTask to update the outer activity's bitmap.
	 */
	static void setCurrentBitmap(apostles apostles1, Bitmap bitmap)
	{
		apostles1.currentBitmap = bitmap;
	}

	static void setLoadTask(apostles apostles1, LoadImageTask task)
	{
		apostles1.loadTask = task;
	}

	/**
	 * Sets the full-size resource at the given gallery position as wallpaper; the stream is closed
	 * by try-with-resources, and on IOException the error is logged and the user stays on this
	 * screen.
	 */
	private void setWallpaperFromResource(int i)
	{
		try(InputStream inputstream = getResources().openRawResource(resourceIds.get(i)))
		{
			setWallpaper(inputstream);
			// openNextScreen runs only if the wallpaper was set without an IOException.
			setResult(RESULT_OK);
			openNextScreen();
			return;
		}
		catch(IOException ioexception)
		{
			Log.e("bank", ioexception.getMessage());
		}
	}
	/**
	 * Called from the adapter after enough views; it shows an already loaded browse ad when the
	 * same gates as applySettings pass plus shouldShow, and it never loads one itself.
	 */
	private void refreshLimits(){
		config = new Gson().fromJson(prefs.getString("indiana", stockings), Config.class);
		if(config.strain22 == null)
			config.strain22 = stockings;
		Strain limits = new Strain(config.strain22);
		if(AdHelper.getCampbellCount(this, browseAdTag) < limits.maxShows && AdHelper.getAndoverCount(this, browseAdTag) < limits.maxClicks && prefs.getLong("clarity", 0L) < 1L && prefs.getBoolean("berlin", false) && AdHelper.shouldShow(this, browseAdTag, limits.skip, limits.every, limits.limit))
		{
			if(AdHelper.isAdReady(this))
				AdHelper.showAd(this, limits.delay, browseAdTag);

		}

	}
	/**
	 * Resolves the names in two string arrays to resource ids of resourceType in package s,
	 * full-size images into resourceIds and thumbnails into thumbnailIds; a name that resolves to
	 * 0 is skipped, so a list can end up shorter than its array.
	 */
	private void collectResources(Resources resources, String s, int i, int j)
	{
		String as[] = resources.getStringArray(i);
		for(int k = 0; k < as.length; k++)
		{
			int l = resources.getIdentifier(as[k], resourceType, s);
			if(l != 0)
				resourceIds.add(Integer.valueOf(l));
		}

		String as1[] = resources.getStringArray(j);
		for(int i1 = 0; i1 < as1.length; i1++)
		{
			int j1 = resources.getIdentifier(as1[i1], resourceType, s);
			if(j1 != 0)
				thumbnailIds.add(Integer.valueOf(j1));
		}

	}

	private void loadResourceIds()
	{
		// Both lists are recreated, so repeated calls do not duplicate entries; 24 is only the
		// starting capacity.
		thumbnailIds = new ArrayList<>(24);
		resourceIds = new ArrayList<>(24);
		Resources resources = getResources();
		String s = getApplication().getPackageName();
		collectResources(resources, s, R.array.apex, R.array.kinase);
	}

	/**
	 * Records the visit in preferences, copying "jaisal" into "variable" and bumping two counters,
	 * then starts the pranjivan activity.
	 */
	public void openNextScreen()
	{
		editor = prefs.edit();
		editor.putString("variable", prefs.getString("jaisal", stockings));
		editor.putLong("chunk", 1L + prefs.getLong("chunk", 0L));
		editor.putLong("noaa", 1L + prefs.getLong("noaa", 0L));
		editor.apply();
		prefs = getSharedPreferences("ranjit", 0);
		Intent intent = new Intent(this, pranjivan.class);
		startActivity(intent);
	}

	/**
	 * Must run after saveImageToDownloads, which sets selectedName used to build "variable" here.
	 */
	public void openNextScreenAfterSave()
	{
		editor = prefs.edit();
		editor.putString("variable", prefs.getString("goose", stockings) + prefs.getString("raising", stockings)
				+ cultivated + selectedName + panther + signage);
		editor.putLong("jackie", 1L + prefs.getLong("jackie", 0L));
		editor.putLong("garry", 1L + prefs.getLong("garry", 0L));
		editor.apply();
		prefs = getSharedPreferences("ranjit", 0);
		Intent intent = new Intent(this, pranjivan.class);
		startActivity(intent);
	}

	public void onClick(View view)
	{
		switch(view.getId())
		{
			// Sets the wallpaper directly, since no storage permission is involved.
			case R.id.innovation:
				setWallpaperFromResource(gallery.getSelectedItemPosition());
				break;
			case R.id.lord:
				// From API 23 storage permission is granted at runtime; without it the save is
				// deferred by setting pendingAction to 1 and requesting permission.
				if (Build.VERSION.SDK_INT >= 23)
				{
					if (hasStoragePermission()) {
						if(saveImageToDownloads(gallery.getSelectedItemPosition()))
							openNextScreenAfterSave();
					}
					else
					{
						pendingAction = 1;
						requestStoragePermission();
					}
				}
				else
				{
					if(saveImageToDownloads(gallery.getSelectedItemPosition()))
						openNextScreenAfterSave();
				}
				break;
			case R.id.luxembourg:
				// Sharing follows the same pattern with pendingAction 2.
				if (Build.VERSION.SDK_INT >= 23) {
					if (hasStoragePermission())
					{
						shareImage(gallery.getSelectedItemPosition());
					}
					else
					{
						pendingAction = 2;
						requestStoragePermission();
					}
				}
				else
				{
					shareImage(gallery.getSelectedItemPosition());
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Decodes the resource at position i, writes it as PNG into a cache subdirectory and shares it
	 * through a FileProvider URI.
	 */
	private void shareImage(int i)
	{
		InputStream inputstream = getResources().openRawResource(resourceIds.get(i).intValue());
		Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
		try
		{
			inputstream.close();
			File file = new File(getCacheDir(), storesshop);
			file.mkdirs();
			// The written path appends brisbane directly to the directory string, while file2
			// below uses new File(dir, name); both name the same file only when brisbane supplies
			// the separator.
			FileOutputStream fileoutputstream = new FileOutputStream(file.toString() + brisbane + gore + panther + performers);
			// maxRandom is passed as the quality, which Android ignores for lossless PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, maxRandom, fileoutputstream);
			fileoutputstream.close();
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
			return;
		}
		File file1 = new File(getCacheDir(), storesshop);
		File file2 = new File( file1, gore+ panther + performers);
		// The authority must match a FileProvider declared for this package, or getUriForFile
		// throws.
		Uri uri = FileProvider.getUriForFile(this, "com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpaper", file2);
		if(uri != null)
		{
			Intent intent = new Intent();
			intent.setAction("android.intent.action.SEND");
			// It lets the receiving app read the FileProvider URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The MIME type is taken from the provider for the URI.
			intent.setDataAndType(uri, getContentResolver().getType(uri));
			intent.putExtra("android.intent.extra.STREAM", uri);
			startActivity(Intent.createChooser(intent, chooserTitle));
		}
	}

	protected void onDestroy()
	{
		// Ads are torn down first, then an unfinished decode task is cancelled so it does not
		// touch views after destruction.
		AdHelper.destroyAds(this);
		super.onDestroy();
		if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	/**
	 * Any running decode is aborted before a new one starts; with setCallbackDuringFling(false),
	 * this fires only once a fling settles.
	 */
	public void onItemSelected(AdapterView<?> adapterview, View view, int index, long l)
	{
		if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
			loadTask.cancelDecode();
		if(!skipLoad) {
			loadTask = (LoadImageTask)(new LoadImageTask(this)).execute(new Integer[]{Integer.valueOf(index)});
		}
	}

	public void onNothingSelected(AdapterView<?> adapterview)
	{
	}

	protected void onResume()
	{
		super.onResume();
		prefs = getSharedPreferences("ranjit", 0);
		// resumeCount counts every resume; the first comes right after onCreate and does nothing
		// more.
		resumeCount++;
		prefs.getString("awakening", stockings).equals(bhagat);
		if(resumeCount > 1L)
		{
			boolean flag1;
			if(resumeCount == 2L)
			{
				if(!prefs.getString("awakening", stockings).equals(supports))
				{
					prefs.getString("awakening", stockings).equals(supports);
				}
				flag1 = true;
			} else
			{
				flag1 = false;
			}
			if(resumeCount > 2L)
				flag1 = true;
			// From the second resume on, a browse ad is kept ready: one already loaded under
			// another tag is destroyed and reloaded, and a missing one is loaded.
			if(flag1)
			{
				// config is assigned only by applySettings, refreshLimits or the adapter, so it is
				// null if none of them ran before this point.
				if(config.strain22 == null)
					config.strain22 = "";
				Strain limits = new Strain(config.strain22);
				if(AdHelper.getCampbellCount(this, browseAdTag) < limits.maxShows && AdHelper.getAndoverCount(this, browseAdTag) < limits.maxClicks && prefs.getLong("clarity", 0L) < 1L && prefs.getBoolean("berlin", false))
					if(AdHelper.isAdReady(this))
					{
						if(!AdHelper.adTag.equals(browseAdTag))
						{
							AdHelper.destroyAds(this);
							AdHelper.setAdType(limits.provider);
							AdHelper.loadAdTagged(limits.unitId, this, browseAdTag);
						}
					} else
					{
						AdHelper.setAdType(limits.provider);
						AdHelper.loadAdTagged(limits.unitId, this, browseAdTag);
					}
			}
			if(!flag1)
				finish();
		}
	}

	public void onRequestPermissionsResult(int i,final String ans[],final int ai[])
	{
		// Only the first result is checked. A denial leaves pendingAction set but does nothing.
		if(ai.length > 0 && ai[0] == PackageManager.PERMISSION_GRANTED)
		{
			// pendingAction is set by onClick just before the permission request.
			if(pendingAction == 1)
			{
				if(saveImageToDownloads(gallery.getSelectedItemPosition()))
					openNextScreenAfterSave();
			}
			if(pendingAction == 2)
				shareImage(gallery.getSelectedItemPosition());
		}
	}

	protected void onActivityResult(int i, int j, Intent intent)
	{
		// Results are forwarded so AdHelper can handle results from activities it started.
		AdHelper.onActivityResult(i, j, intent);
	}

	/**
	 * Copies the raw resource bytes unchanged into Downloads under a name built from several
	 * preference strings and the image name, returning true on success so onClick can go on to
	 * openNextScreenAfterSave.
	 */
	private boolean saveImageToDownloads(int i)
	{
		InputStream inputstream = getResources().openRawResource(resourceIds.get(i).intValue());
		Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
		// The name is looked up by position in the full-size array, so it matches resourceIds only
		// if every name in that array resolved.
		selectedName = getResources().getStringArray(R.array.apex)[i];
		String s = (new StringBuilder()).append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()).append(brisbane).append(prefs.getString("raising", stockings)).append(cultivated).append(selectedName).append(panther).append(signage).toString();
		File file = new File(s);
		// The file is copied from a second stream opened by name, so it keeps the resource's
		// original encoding.
		InputStream inputstream1 = getResources().openRawResource(getResources().getIdentifier(selectedName, resourceType, getPackageName()));
		try
		{
			inputstream.close();
			copyStream(inputstream1, file);
			return true;
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies the stream to the file in 1024-byte chunks and closes both; a 2500-byte resource is
	 * written as 1024, 1024 and 452 bytes before read returns -1 and ends the loop.
	 */
	public void copyStream(InputStream inputstream, File file)
		throws IOException
	{
		// Try-with-resources on an existing variable closes the input even when creating the file
		// fails.
		try(inputstream)
		{
			file.getParentFile().mkdirs();
			file.createNewFile();
			try(FileOutputStream fileoutputstream = new FileOutputStream(file))
			{
				byte abyte0[] = new byte[1024];
				do
				{
					int i = inputstream.read(abyte0);
					if(i > 0)
						fileoutputstream.write(abyte0, 0, i);
					else
						break;
				} while(true);
			}
		}
	}

	private void insertMediaEntry(File file)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("relative_path", file.getAbsolutePath());
		contentvalues.put("mime_type", (new StringBuilder()).append(gore).append("/*").toString());
		contentvalues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
		contentvalues.put("is_pending", Boolean.valueOf(true));
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
	}

	/**
	 * Returns true when the directory already exists or is created, false only when mkdirs fails.
	 */
	public static boolean ensureDirectory(String s)
	{
		boolean flag = true;
		File file = new File(s);
		if(!file.exists() && !file.mkdirs())
		{
			Log.e("yuvaraj :: ", "nagarin");
			flag = false;
		}
		return flag;
	}

	public boolean isPlayServicesAvailable(Context context)
	{
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==  ConnectionResult.SUCCESS;
	}

	/**
	 * Reads the raw resource as hex text, decodes it and stores every quoted key and value pair in
	 * preferences; the return value is always the empty string.
	 */
	private String loadEncodedPreferences() {
		BufferedReader reader = null;
		try {
			InputStream is = getResources().openRawResource(R.raw.japanese);
			reader = new BufferedReader(new InputStreamReader(is));
			// The buffer is sized from available(), and a single read call fills it.
			char[] array = new char[is.available()];
			reader.read(array);
			reader.close();
			String root = new String(array);
			String packageKey = "com.hd.snake.wallpaper.nice.snakewallpaper.nicewallpapergoogle";
			String reversePackageName = "repapllawecin.repapllawekans.ecin.repapllaw.ekans.dh.moc";
			// the raw resource is hex text XORed with a key built from these two strings
			root = decodeXor(root, encodeXor(packageKey, reversePackageName));
			editor = prefs.edit();
			// A line such as "a":"b" splits on quotes into "", a, :, b, so parts[1] is the key and
			// parts[3] the value; shorter lines are skipped.
			String[] lines = root.split("\n");
			String[] parts;
			for (int i = 0; i < lines.length; ++i) {
				// each line holds a quoted key followed by a quoted value
				parts = lines[i].split("\"");
				if(parts.length >3) {
					editor.putString(parts[1], parts[3]);
				}
			}
			editor.apply();
			prefs = (getSharedPreferences("ranjit", 0));
		} catch (IOException e) {
			Log.e("ContentValues", e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("ContentValues", e.getMessage());
				}
			}
		}
		return "";
	}

	/**
	 * Builds the gallery and buttons; loadResourceIds must run before the adapter is created,
	 * because getCount reads thumbnailIds.
	 */
	private void initViews()
	{
		viewCount = 0;
		setContentView(R.layout.markers);

		loadResourceIds();
		setContentView(R.layout.markers);
		gallery = findViewById(R.id.stealing);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// Selection callbacks are held back during flings, so only the resting item starts a
		// decode.
		gallery.setCallbackDuringFling(false);
		findViewById(R.id.innovation).setOnClickListener(this);
		findViewById(R.id.lord).setOnClickListener(this);
		findViewById(R.id.luxembourg).setOnClickListener(this);
		imageView = findViewById(R.id.depression);
	}


	/**
	 * Turns each pair of hex digits into a byte and XORs it with the key character at the same
	 * byte index; for example "4a" with key char 'A' (0x41) gives 0x0b. An odd-length input makes
	 * substring throw on its last pair.
	 */
	private static String decodeXor(String encoded, String key) {
		StringBuilder output = new StringBuilder();
		int l;
		// repeat the key until it covers every encoded byte
		while (key.length() < encoded.length() / 2) {
			key = key + key;
		}

		for (int i = 0; i < encoded.length(); i += 2) {
			l = Integer.parseInt(encoded.substring(i, i + 2), 16);
			output.append(Character.toString((char) (l ^ (int) key.charAt(i / 2))));
		}

		return output.toString();
	}

	/**
	 * Produces a hex string by XORing each character with the repeated key and padding single
	 * digits: 'a' (0x61) with 'b' (0x62) gives 0x03, written as "03".
	 */
	private static String encodeXor(String str, String key) {
		String encoded = "";
		while (key.length() < str.length()) {
			key = key + key;
		}
		for (int i = 0; i < str.length(); i++) {
			String strHex = Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(key.charAt(i)));

			if (strHex.length() < 2) {
				strHex = "0" + strHex;
			}
			if (i == 0) {
				encoded = strHex;
			} else {
				encoded = encoded + strHex;
			}
		}
		return encoded;
	}

	/**
	 * True only when an active network exists and reports connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMan.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}
	/**
	 * Owned by this activity and recycled whenever LoadImageTask installs a replacement.
	 */
	private Bitmap currentBitmap;
	String atal;
	String chooserTitle;
	String bhagat;
	String bred;
	String brisbane;
	/**
	 * Version of the cached config, 0 when none is stored; it decides whether the remote config is
	 * downloaded.
	 */
	Long cachedVersion;
	String cultivated;
	String browseAdTag;
	String caffeine;
	String cutters;
	DatabaseReference rootRef;
	/**
	 * 1 means save and 2 means share after the permission result.
	 */
	int pendingAction;
	/**
	 * Counts onResume calls since the last onCreate.
	 */
	long resumeCount;
	long threshold;
	ConfigRecord cachedRecord;
	String ngos;
	long amritamrik;
	SharedPreferences.Editor editor;
	String performers;
	private LoadImageTask loadTask;
	ConfigRecord mediawiki;
	String startAdTag;
	String mail;
	int maxRandom;
	boolean skipLoad;
    String savanth;
	/**
	 * Random value in 1..maxRandom, compared against config.dimm.
	 */
	long randomDraw;
	/**
	 * Number of refreshLimits rounds triggered by the adapter; 0 selects the plated threshold and
	 * later rounds use specialist.
	 */
	long clarifyCount;
	private Gallery gallery;
	Config newConfig;
	Config mLocalConfig;
	Config config;
	String resourceType;
	String unix;
	/**
	 * Set to the empty string in onCreate and used as the default for preference reads.
	 */
	String stockings;
	int permissionRequestCode;
	String skilled;
    SharedPreferences prefs;
	String ramswaroop;
	FirebaseDatabase database;
	boolean remoteLoaded;
	ConfigRecord remoteRecord;
	/**
	 * Adapter views since the last refreshLimits call.
	 */
	int viewCount = 0;
	String storesshop;
	String infiniti;
	String ambitiousValue;
	/**
	 * Full-size image ids, indexed by gallery position.
	 */
	private ArrayList<Integer> resourceIds;
	String tracked;
	/**
	 * Set by saveImageToDownloads and read by openNextScreenAfterSave.
	 */
	String selectedName;
	String arabic;
	/**
	 * Thumbnail ids shown by the gallery adapter.
	 */
	private ArrayList<Integer> thumbnailIds;
	String arunaroon;
	String gore;
	String signage;
	String supports;
	String portfolio;
	String panther;
	private ImageView imageView;
	String richer;
	Long remoteVersion;
	String steer;
	String vehicles;
	String neil;
	String grillValue;
}
