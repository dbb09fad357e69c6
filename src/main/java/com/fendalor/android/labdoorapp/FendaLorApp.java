/*
 * Sets up process-wide state when the application starts, and shrinks the image cache under memory
 * pressure. onCreate installs the crash handler, sizes the bitmap cache from the device memory
 * class, and opens the database. It stores the session and prebuilt queries in static fields of
 * DatabaseLoader, records connectivity, configures the analytics tracker, registers the
 * tracking-preference listener, loads fonts and starts the background thread. Other code reads the
 * statics through getTracker, getCachedImage, connected and boldFont, so they are only usable
 * after onCreate has assigned them.
 */
package com.fendalor.android.labdoorapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.rating.RatingStyle;
import android.util.Log;

import de.greenrobot.dao.Property;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.labdoorapp.utils.BitmapCache;
import com.fendalor.android.labdoorapp.utils.CustomTypefaceSpan;
import com.fendalor.android.labdoorapp.utils.DatabaseCheckThread;
import com.fendalor.android.ladboorapp.sqlite.daos.CategoryDao;
import com.fendalor.android.ladboorapp.sqlite.daos.DaoMaster;
import com.fendalor.android.ladboorapp.sqlite.daos.DevOpenHelper;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislikeDao;
import com.fendalor.android.ladboorapp.sqlite.daos.ReviewDao;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollowDao;
import com.fendalor.android.ladboorapp.sqlite.daos.UserDao;

/**
 * This class defines some behavior and functionality for the application itself, such as 
 * setting up analytics tracking thru Google Analytics.
 *
 */
public class FendaLorApp extends Application{
    /**
     * Built during field initialization, before onCreate installs it, so the reporter captures the
     * runtime's default handler as its previous handler rather than itself.
     */
    private Thread.UncaughtExceptionHandler exceptionHandler = new UncaughtExceptionReporter(this);
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and a
     * listener nobody else references could be collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener trackingListener = new TrackingPreferenceListener(this);
    /**
     * Set from the active network in onCreate; setConnected lets other code overwrite it later.
     */
    public static boolean connected;
    public static CustomTypefaceSpan boldFont;
    public static DatabaseCheckThread backgroundThread;
    /* Version of the app, sent to the version check. */
    public static final Long techVersion = 3L;
    /* Platform code, sent to the version check. */
    public static final Integer platform = 20;
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;
    /**
     * A manufacturer "Acme" and model "X1" give "Acme - X1".
     */
    public static final String deviceModel = Build.MANUFACTURER + " - " + Build.MODEL;
    /* Base address of the web service; the system property fendalor.serviceUrl overrides it. */
    public static final String serviceUrl = System.getProperty("fendalor.serviceUrl", "https://mobile.fendalor.com");
    
    
    private static BitmapCache imageCache;
    
    /**
     * Delegates to the cache built in onCreate, so calling it before onCreate finds imageCache
     * null.
     */
    public static BitmapDrawable getCachedImage(String key) {
    	return imageCache.getDrawable(key);
    }
    
    private Resources resources;
    
    private static GoogleAnalytics analytics;
    private static Tracker defaultTracker;
  
    /** Use the following when defining log level. */
    private static final Logger.LogLevel logLevel = Logger.LogLevel.INFO;

    
    public static Tracker getTracker() {
      return defaultTracker;
    }
    
    public static void setConnected(boolean con) {
    	connected = con;
    }

    @Override
    public void onCreate() {
      super.onCreate();
      resources = getResources();
      // Runs before the rest of setup so that failures later in onCreate also pass through the
      // reporter.
      Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
      
      /* Use an eighth of the available memory for the image cache. */
      final int MEM_CACHE_DEVIDER = 8;
      final int memClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
      // getMemoryClass is in megabytes, so a 64 MB class gives 64 * 1024 * 1024 / 8 = 8,388,608,
      // an eighth of the budget in bytes.
      final int cacheSize = memClass * 1024 * 1024 / MEM_CACHE_DEVIDER;
      imageCache = BitmapCache.getInstance(cacheSize);

      RatingStyle.init(this.getResources());
      
      Context context = getApplicationContext();
      DevOpenHelper helper = new DevOpenHelper(context, "fendaLorDataBase", null);
      DatabaseLoader.database = helper.getWritableDatabase();
      DatabaseLoader.daoMaster = new DaoMaster(DatabaseLoader.database);
      DatabaseLoader.daoSession = DatabaseLoader.daoMaster.newSession();
      // Each query is built once and kept for reuse; greenDAO lets callers replace the 0 in each
      // where clause per use through setParameter.
      DatabaseLoader.userQuery = DatabaseLoader.daoSession.getUserDao().queryBuilder().where(UserDao.Properties.Email.eq(0)).build();
      DatabaseLoader.categoryQuery = DatabaseLoader.daoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.IdObject.eq(0)).build();
      DatabaseLoader.publishedCategoryQuery = DatabaseLoader.daoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.IsPublished.eq(0)).orderAsc(CategoryDao.Properties.Description).build();
      DatabaseLoader.daoSession.getProductDao().queryBuilder().orderAsc(new Property[0]).build();
      DatabaseLoader.daoSession.getProductDao().queryBuilder().orderDesc().build();
      DatabaseLoader.productByIdQuery = DatabaseLoader.daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.IdObject.eq(0)).build();
      DatabaseLoader.daoSession.getReviewDao().queryBuilder().where(ReviewDao.Properties.IdObject.eq(0)).build();
      // Two parameters, user then product, with the newest review first.
      DatabaseLoader.reviewQuery = DatabaseLoader.daoSession.getReviewDao().queryBuilder().where(ReviewDao.Properties.IdUser.eq(0), ReviewDao.Properties.IdProduct.eq(0)).orderDesc(ReviewDao.Properties.Date).build();
      DatabaseLoader.daoSession.getProductLikeDislikeDao().queryBuilder().where(ProductLikeDislikeDao.Properties.IdProduct.eq(0)).build();
      DatabaseLoader.productLikeQuery = DatabaseLoader.daoSession.getProductLikeDislikeDao().queryBuilder().where(ProductLikeDislikeDao.Properties.IdUser.eq(0), ProductLikeDislikeDao.Properties.IdProduct.eq(0)).build();
      DatabaseLoader.categoryFollowQuery = DatabaseLoader.daoSession.getUserCategoryFollowDao().queryBuilder().where(UserCategoryFollowDao.Properties.IdUser.eq(0), UserCategoryFollowDao.Properties.IdCategory.eq(0)).build();

      ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null when no network is active, for example in airplane mode,
      // which leaves connected false.
      if (activeNetwork != null && activeNetwork.isConnected()) {
      	connected = true;
      }
      else{
      	connected = false;
      }
      
      /* Get the tracker up and running. */
      analytics = GoogleAnalytics.getInstance(this);
      defaultTracker = analytics.getTracker("UA-00000000-0");
      // The &av field sets the app version reported with every hit from this tracker.
      defaultTracker.set("&av", "2.1.1");
      // Queued hits are dispatched every 3 seconds.
      com.google.analytics.tracking.android.GAServiceManager.getInstance().setLocalDispatchPeriod(3);
      // With dry run off, hits are actually sent rather than only logged locally.
      analytics.setDryRun(false);
      analytics.getLogger().setLogLevel(logLevel);
      
      // Listen for changes to the tracking preference
      PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(
              trackingListener);
      
      new CustomTypefaceSpan(this, "HelveticaLTStd-Roman.ttf");
      CustomTypefaceSpan.getCachedTypeface("HelveticaLTStd-Roman.ttf");
      boldFont = new CustomTypefaceSpan(this, "HelveticaLTStd-Bold.ttf");
      CustomTypefaceSpan.getCachedTypeface("HelveticaLTStd-Bold.ttf");
      
      // The static guard keeps one DatabaseCheckThread per process even if this code runs again.
      if(backgroundThread == null){
        backgroundThread = new DatabaseCheckThread(this);
        backgroundThread.start();
        backgroundThread.getLooper();
      }
    }
    
    /* We're low on memory */
   	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.w("FendaLorApp", "onLowMemory");
		// Halves the current size, so an 8 MB cache is cut to 4 MB.
		imageCache.trimToSize(imageCache.size() / 2);
		
	}

	/* The memory is becoming critical */
	@Override 
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		
		// TRIM_MEMORY_MODERATE is 60 and TRIM_MEMORY_BACKGROUND is 40. Level 80 (COMPLETE) clears
		// the cache, level 40 halves it, and lower levels such as 20 (UI_HIDDEN) leave it alone.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
			Log.i("FendaLorApp", "onTrimMemory >= 60");
			imageCache.clear();
		} else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
			Log.i("FendaLorApp", "onTrimMemory >= 40");
			imageCache.trimToSize(imageCache.size() / 2);
		}
		
	}
}
