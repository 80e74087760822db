/*
 * Gathers static helpers for an ad-mediation layer and for the host app's screens. The class holds
 * no instance state and every member is reached through static calls. The error helpers build b_2
 * objects from numeric codes and formatted texts. The capping helpers keep per-placement delivery,
 * pacing and show-count state in the Mediation_Shared_Preferences file; every store, status read
 * and increment uses keys from buildCappingKey, and the public wrappers serialize on one class
 * lock. The integration checks load adapter classes by reflection and log a verified or missing
 * line for each permission, class and component. The app helpers fill preference files, build
 * profile card data with unit conversions and route menu items to screens, and the rest convert
 * download rows and headers, decode sampled bitmaps and offer small JSON, stream and string
 * utilities.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.Pair;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.google.firebase.auth.FirebaseAuth;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.jalveza.swingerscuddles.activities.Activity_Ayuda;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;
import com.jalveza.swingerscuddles.activities.Activity_Compras;
import com.jalveza.swingerscuddles.activities.Activity_Condiciones_Uso;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;
import com.jalveza.swingerscuddles.activities.Activity_Configuracion;
import com.jalveza.swingerscuddles.activities.Activity_Feedback;
import com.jalveza.swingerscuddles.activities.Activity_Inicio;
import com.jalveza.swingerscuddles.activities.Activity_Mensajes;
import com.jalveza.swingerscuddles.activities.Activity_Mi_Perfil;
import com.jalveza.swingerscuddles.activities.Activity_Politica_Privacidad;
import com.jalveza.swingerscuddles.activities.Activity_Principal;
import com.jalveza.swingerscuddles.activities.Activity_estrellas_gratis;
import com.tonyodev.fetch.Fetch;
import com.tonyodev.fetch.exception.NotUsableException;

import app.match.model.UserProfile;
import app.main.core.model.ProfileCardData;
import app.reporting.ErrorReportTask;

import d.i.c.a0.b_2;
import d.i.c.a0.c_2;
import d.i.c.a0.d_2;
import d.i.c.b0.h_2;
import d.i.c.b0.k_2;
import d.i.c.b0.l_2;
import d.i.c.b0.m;
import d.i.c.j_2;
import d.i.c.p;
import d.i.c.r;
import d.i.c.r$c_2$a;
import d.i.c.y.e_2;
import d.i.c.y.f_2;
import d.i.d.e.i_2;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import okhttp3.HttpUrl;

import org.joda.time.Years;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ironSource SDK
 */
public abstract class IronSource {

    /**
     * Gates logInfo, logError and logDebug, which write nothing while it is false. The integration
     * checks further down call Log directly and are not affected by it.
     */
    public static boolean loggingEnabled;
    public static boolean diagnosticsEnabled;
    /** Whether a screen of the app is in the foreground: set in onResume, cleared in onPause. */
    public static boolean appInForeground;

    /******************************
     * General						*
     ******************************/

    public static void logInfo(String tag, String message) {
        // Android's Log is called only when loggingEnabled is set. logError and logDebug use the
        // same gate at the error and debug levels.
        if (loggingEnabled) {
            Log.i(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (loggingEnabled) {
            Log.e(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (loggingEnabled) {
            Log.d(tag, message);
        }
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return p.getInstance().e(instanceId);
    }

    /**
     * An empty or null description falls back to a fixed text. Code 510 is also used by
     * loadFailedError, so only the text tells the two apart.
     */
    public static b_2 genericError(String description) {
        if (TextUtils.isEmpty(description)) {
            description = "An error occurred";
        }
        return new b_2(510, description);
    }

    /*************************
     * Init Errors				*
     *************************/

    public static b_2 initFailedError(String errMsg, String tag) {
        // With no message the tag is put into a fixed sentence, e.g. (null, "Banner") gives
        // "Banner init failed due to an unknown error". Otherwise ("timeout", "Banner") gives
        // "Banner - timeout". Both use code 508.
        String description;
        if (TextUtils.isEmpty(errMsg)) {
            description = String.format("%s init failed due to an unknown error", tag);
        } else {
            description = String.format("%s - %s", tag, errMsg);
        }
        return new b_2(508, description);
    }

    /**
     * Example: ("age", "-1", "Banner") gives "Init Fail - age value -1 is not valid - Banner".
     * With an empty logSource the trailing part is left off. The code is 506.
     */
    public static b_2 initInvalidValueError(String key, String value, String logSource) {
        String description = "Init Fail - " + key + " value " + value + " is not valid";
        if (!TextUtils.isEmpty(logSource)) {
            description += String.format(" - %s", logSource);
        }
        return new b_2(506, description);
    }


    /*************************
     * Show Errors				*
     *************************/

    public static b_2 noAdsToShowError(String tag) {
        // The show helpers use these codes: 509 for noAdsToShowError and showFailedError, 520 for
        // no connection, 527 for a missing instance and 524 for createShowError. Each text starts
        // with the tag.
        return new b_2(509, tag + " Show Fail - No ads to show");
    }

    public static b_2 showFailedError(String tag, String description) {
        return new b_2(509, String.format("%s Show Fail - %s", tag, description));
    }

    public static b_2 noInternetError(String tag) {
        return new b_2(520, tag + " Show Fail - No Internet connection");
    }

    public static b_2 instanceNotFoundError(String tag) {
        return new b_2(527, tag + " The requested instance does not exist");
    }

    public static b_2 createShowError(String tag, String message) {
        return new b_2(524, String.format("%s Show Fail - %s", tag, message));
    }

    /**************************
     * Load Errors				*
     **************************/

    public static b_2 loadFailedError(String description) {
        // A non-empty description is prefixed, so "disk full" becomes "Load failed - disk full".
        // Null or empty gives the unknown-error text, with code 510 in both cases.
        if (TextUtils.isEmpty(description)) {
            description = "Load failed due to an unknown error";
        } else {
            description = "Load failed - " + description;
        }
        return new b_2(510, description);
    }

    /**************************
     * Capping
     **************************/

    public static String buildCappingKey(String adUnit, String key, String placementName) {
        // Joins the three parts with underscores, e.g. ("Banner",
        // "CappingManager.IS_PACING_ENABLED", "home") gives
        // "Banner_CappingManager.IS_PACING_ENABLED_home". Storing, reading and incrementing must
        // pass the same unit name and placement name to reach the same entries.
        return adUnit + "_" + key + "_" + placementName;
    }

    /**
     * Every capping entry point locks on d.i.c.e0.a_2.class, so a status read (which may reset the
     * counter) and an increment cannot interleave. A null placement is ignored. The count is kept
     * under the "Interstitial" unit name and placement.b, which must match the names used when the
     * settings were stored.
     */
    public static void incrementInterstitialShowCount(Context context, h_2 placement) {
        synchronized (d.i.c.e0.a_2.class) {
            if (placement != null) {
                incrementShowCount(context, "Interstitial", placement.b);
            }
        }
    }

    /**
     * A null context or placement, or a placement whose c field is null, is reported as NOT_CAPPED
     * without reading storage. Otherwise the stored state is checked under the lock.
     */
    public static d.i.c.e0.a_2.a_3 getInterstitialCappingStatus(Context context, h_2 placement) {
        d.i.c.e0.a_2.a_3 status;
        synchronized (d.i.c.e0.a_2.class) {
            if (context == null || placement == null || placement.c == null) {
                return d.i.c.e0.a_2.a_3.NOT_CAPPED;
            }
            status = getCappingStatus(context, "Interstitial", placement.b);
        }
        return status;
    }

    public static void incrementRewardedVideoShowCount(Context context, k_2 placement) {
        synchronized (d.i.c.e0.a_2.class) {
            if (placement != null) {
                incrementShowCount(context, "Rewarded Video", placement.b);
            }
        }
    }

    /**
     * Same shape as the interstitial check, but the rewarded placement is tested on e, the field
     * storeRewardedVideoCappingSettings also reads its l_2 settings from.
     */
    public static d.i.c.e0.a_2.a_3 getRewardedVideoCappingStatus(Context context, k_2 placement) {
        d.i.c.e0.a_2.a_3 status;
        synchronized (d.i.c.e0.a_2.class) {
            if (context == null || placement == null || placement.e == null) {
                return d.i.c.e0.a_2.a_3.NOT_CAPPED;
            }
            status = getCappingStatus(context, "Rewarded Video", placement.b);
        }
        return status;
    }

    /**
     * Any status other than NOT_CAPPED counts as capped, so delivery, pace and count caps all give
     * true. Context must be non-null here because it is passed straight to getCappingStatus.
     */
    public static boolean isBannerCapped(Context context, String placementName) {
        boolean capped;
        synchronized (d.i.c.e0.a_2.class) {
            capped = getCappingStatus(context, "Banner", placementName) != d.i.c.e0.a_2.a_3.NOT_CAPPED;
        }
        return capped;
    }

    /**
     * Each setting is written through d.i.c.e0.f_2 under a key from buildCappingKey.
     * getCappingStatus and incrementShowCount read these keys back from the
     * Mediation_Shared_Preferences file. When delivery is off the method stops after storing that
     * flag, so earlier capping and pacing values stay in place. getCappingStatus checks delivery
     * first, so those values are not consulted while delivery stays off.
     */
    public static void storeCappingSettings(Context context, String adUnit, String placementName, l_2 settings) {
        boolean deliveryEnabled = settings.a;
        d.i.c.e0.f_2.b(context, buildCappingKey(adUnit, "CappingManager.IS_DELIVERY_ENABLED", placementName), deliveryEnabled);
        if (!deliveryEnabled) {
            return;
        }
        boolean cappingEnabled = settings.b;
        d.i.c.e0.f_2.b(context, buildCappingKey(adUnit, "CappingManager.IS_CAPPING_ENABLED", placementName), cappingEnabled);
        // Max shows and capping type are written only when capping is on. Values from an earlier
        // configuration may remain, but every read of them is gated by the IS_CAPPING_ENABLED flag
        // just stored.
        if (cappingEnabled) {
            int maxShows = settings.e;
            d.i.c.e0.f_2.b(context, buildCappingKey(adUnit, "CappingManager.MAX_NUMBER_OF_SHOWS", placementName), maxShows);
            m cappingType = settings.d;
            // The type is stored as the a string of its m constant. incrementShowCount turns it
            // back into a constant by comparing that string with each m value.
            d.i.c.e0.f_2.e(context, buildCappingKey(adUnit, "CappingManager.CAPPING_TYPE", placementName), cappingType.a);
        }
        boolean pacingEnabled = settings.c;
        d.i.c.e0.f_2.b(context, buildCappingKey(adUnit, "CappingManager.IS_PACING_ENABLED", placementName), pacingEnabled);
        // The interval is stored in seconds. getCappingStatus multiplies it by 1000 before
        // comparing it with elapsed milliseconds.
        if (pacingEnabled) {
            int secondsBetweenShows = settings.f;
            d.i.c.e0.f_2.b(context, buildCappingKey(adUnit, "CappingManager.SECONDS_BETWEEN_SHOWS", placementName), secondsBetweenShows);
        }
    }

    /**
     * Null context, null placement or a placement without settings leaves storage untouched. The
     * three store wrappers differ only in the unit name and the placement field that holds the l_2
     * settings: c for banner and interstitial, e for rewarded video.
     */
    public static void storeBannerCappingSettings(Context context, d.i.c.b0.e_2 placement) {
        synchronized (d.i.c.e0.a_2.class) {
            if (context == null || placement == null) {
                return;
            }
            l_2 settings = placement.c;
            if (settings != null) {
                storeCappingSettings(context, "Banner", placement.b, settings);
            }
        }
    }

    public static void storeInterstitialCappingSettings(Context context, h_2 placement) {
        synchronized (d.i.c.e0.a_2.class) {
            if (context == null || placement == null) {
                return;
            }
            l_2 settings = placement.c;
            if (settings != null) {
                storeCappingSettings(context, "Interstitial", placement.b, settings);
            }
        }
    }

    public static void storeRewardedVideoCappingSettings(Context context, k_2 placement) {
        synchronized (d.i.c.e0.a_2.class) {
            if (context == null || placement == null) {
                return;
            }
            l_2 settings = placement.e;
            if (settings != null) {
                storeCappingSettings(context, "Rewarded Video", placement.b, settings);
            }
        }
    }

    /**
     * The checks run in a fixed order and the first match wins: delivery off, then pacing, then
     * count. The clock is read once at the start so every comparison uses the same instant. With
     * nothing stored a placement is uncapped, because delivery defaults to true and pacing and
     * capping to false.
     */
    public static d.i.c.e0.a_2.a_3 getCappingStatus(Context context, String adUnit, String placementName) {
        long currentTimeMillis = System.currentTimeMillis();
        String deliveryKey = buildCappingKey(adUnit, "CappingManager.IS_DELIVERY_ENABLED", placementName);
        if (!context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(deliveryKey, true)) {
            return d.i.c.e0.a_2.a_3.CAPPED_PER_DELIVERY;
        }
        String pacingKey = buildCappingKey(adUnit, "CappingManager.IS_PACING_ENABLED", placementName);
        if (context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(pacingKey, false)) {
            String previousShowKey = buildCappingKey(adUnit, "CappingManager.TIME_OF_THE_PREVIOUS_SHOW", placementName);
            long previousShow = context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getLong(previousShowKey, 0L);
            String secondsKey = buildCappingKey(adUnit, "CappingManager.SECONDS_BETWEEN_SHOWS", placementName);
            // Example: 30 seconds between shows and a previous show stored 10 000 ms ago gives 10
            // 000 < 30 000, so CAPPED_PER_PACE. With no recorded show the stored time reads as 0,
            // so the elapsed time is the whole current epoch value and pacing does not block.
            if (currentTimeMillis - previousShow
                    < context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(secondsKey, 0) * 1000) {
                return d.i.c.e0.a_2.a_3.CAPPED_PER_PACE;
            }
        }
        String cappingKey = buildCappingKey(adUnit, "CappingManager.IS_CAPPING_ENABLED", placementName);
        if (context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(cappingKey, false)) {
            String maxShowsKey = buildCappingKey(adUnit, "CappingManager.MAX_NUMBER_OF_SHOWS", placementName);
            int maxShows = context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(maxShowsKey, 0);
            String currentShowsKey = buildCappingKey(adUnit, "CappingManager.CURRENT_NUMBER_OF_SHOWS", placementName);
            int currentShows = context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(currentShowsKey, 0);
            String thresholdKey = buildCappingKey(adUnit, "CappingManager.CAPPING_TIME_THRESHOLD", placementName);
            // Once the stored threshold has passed, the counter and threshold are cleared here, so
            // this status read also starts a new window. The next incrementShowCount then sees a
            // count of 0 and sets a fresh threshold. A threshold never set reads as 0, which any
            // current time passes.
            if (currentTimeMillis >= context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getLong(thresholdKey, 0L)) {
                d.i.c.e0.f_2.b(context, currentShowsKey, 0);
                d.i.c.e0.f_2.a(context, thresholdKey, 0L);
            } else if (currentShows >= maxShows) {
                return d.i.c.e0.a_2.a_3.CAPPED_PER_COUNT;
            }
        }
        return d.i.c.e0.a_2.a_3.NOT_CAPPED;
    }

    /**
     * Records one show. The pacing timestamp is refreshed only when pacing is on, and the counter
     * only when capping is on, using the same flags getCappingStatus reads. The increment wrappers
     * call this under the d.i.c.e0.a_2 lock, which keeps the read and write of the counter
     * together.
     */
    public static void incrementShowCount(Context context, String adUnit, String placementName) {
        String pacingKey = buildCappingKey(adUnit, "CappingManager.IS_PACING_ENABLED", placementName);
        if (context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(pacingKey, false)) {
            long currentTimeMillis = System.currentTimeMillis();
            d.i.c.e0.f_2.a(context, buildCappingKey(adUnit, "CappingManager.TIME_OF_THE_PREVIOUS_SHOW", placementName), currentTimeMillis);
        }
        String cappingKey = buildCappingKey(adUnit, "CappingManager.IS_CAPPING_ENABLED", placementName);
        if (context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getBoolean(cappingKey, false)) {
            String maxShowsKey = buildCappingKey(adUnit, "CappingManager.MAX_NUMBER_OF_SHOWS", placementName);
            context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(maxShowsKey, 0);
            String currentShowsKey = buildCappingKey(adUnit, "CappingManager.CURRENT_NUMBER_OF_SHOWS", placementName);
            int currentShows = context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getInt(currentShowsKey, 0);
            // Only the first show of a window (count 0) fixes when the window ends. Later shows
            // just raise the count, so the window is measured from its first show, not the latest.
            if (currentShows == 0) {
                String cappingTypeKey = buildCappingKey(adUnit, "CappingManager.CAPPING_TYPE", placementName);
                String defaultType = m.PER_DAY.a;
                // The stored type string is mapped back to an m constant. When no type was stored,
                // the PER_DAY string is the default.
                String storedType = context.getSharedPreferences("Mediation_Shared_Preferences", Context.MODE_PRIVATE).getString(cappingTypeKey, defaultType);
                m cappingType = null;
                for (m candidate : m.values()) {
                    if (candidate.a.equals(storedType)) {
                        cappingType = candidate;
                        break;
                    }
                }
                // The threshold is computed in UTC, so windows roll over at UTC boundaries
                // whatever the device time zone. Example: a first show at 14:37:12 UTC gives
                // 15:00:00 that day for ordinal 1, and midnight starting the next UTC day for
                // ordinal 0. For any other ordinal the current time is kept, so the next status
                // check opens a new window at once.
                Calendar threshold = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // ordinal 0 resets at the start of the next UTC day, ordinal 1 at the start of the next UTC hour
                int ordinal = cappingType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        threshold.set(Calendar.MILLISECOND, 0);
                        threshold.set(Calendar.SECOND, 0);
                        threshold.set(Calendar.MINUTE, 0);
                        threshold.add(Calendar.HOUR_OF_DAY, 1);
                    }
                } else {
                    threshold.set(Calendar.MILLISECOND, 0);
                    threshold.set(Calendar.SECOND, 0);
                    threshold.set(Calendar.MINUTE, 0);
                    threshold.set(Calendar.HOUR_OF_DAY, 0);
                    threshold.add(Calendar.DAY_OF_YEAR, 1);
                }
                long timeInMillis = threshold.getTimeInMillis();
                d.i.c.e0.f_2.a(context, buildCappingKey(adUnit, "CappingManager.CAPPING_TIME_THRESHOLD", placementName), timeInMillis);
            }
            // The count is raised after any threshold write, so it reads 1 after the first show of
            // a window.
            d.i.c.e0.f_2.b(context, currentShowsKey, currentShows + 1);
        }
    }

    /**************************
     * Helper Functions
     **************************/

    public static void initDefaultSettings(Context context) {
        // Getting shared preferences
        final SharedPreferences SPSettings = context.getSharedPreferences(context.getResources().getString(2131689762), Context.MODE_PRIVATE);
        // Two preference files are opened. The first receives every default written below; the
        // second is only read for the premium flag. Each call overwrites existing values
        // unconditionally, so calling it again restores the defaults.
        final SharedPreferences SPSession = context.getSharedPreferences(context.getResources().getString(2131689763), Context.MODE_PRIVATE);

        // Getting SharedPreferences Editor
        SharedPreferences.Editor editor = SPSettings.edit();

        // Set default SharedPreferences
        editor.putBoolean(context.getResources().getString(2131689598), false);
        editor.putBoolean(context.getResources().getString(2131689599), false);
        editor.putBoolean(context.getResources().getString(2131689600), false);

        // Set default radar search values
        editor.putLong(context.getResources().getString(2131689593), context.getResources().getInteger(2131361795));
        // The six radar search limits are copied from integer resources and stored as longs, so
        // readers must use getLong for them.
        editor.putLong(context.getResources().getString(2131689594), context.getResources().getInteger(2131361796));
        editor.putLong(context.getResources().getString(2131689595), context.getResources().getInteger(2131361799));
        editor.putLong(context.getResources().getString(2131689596), context.getResources().getInteger(2131361800));
        editor.putLong(context.getResources().getString(2131689589), context.getResources().getInteger(2131361797));
        editor.putLong(context.getResources().getString(2131689590), context.getResources().getInteger(2131361798));

        // Raw set of index strings from "0" up to the array length minus one. For example, an
        // array of five entries gives {"0","1","2","3","4"}, which selects every entry by default.
        Set set = new HashSet<>();

        for (int i = 0; i < context.getResources().getStringArray(2130903050).length; i++) {
            set.add(String.valueOf(i));
        }
        // radar default race selection: every index of the race array
        editor.putStringSet(context.getResources().getString(2131689601), set);

        // premium users get the full default distance, the others half of it
        boolean isPremium = SPSession.getBoolean(context.getResources().getString(2131689708), false);
        // The halving uses integer division, so an odd default drops its remainder, e.g. 25
        // becomes 12 for a non-premium user.
        int default_distance;
        if (isPremium) {
            default_distance = context.getResources().getInteger(2131361801);
        } else {
            default_distance = context.getResources().getInteger(2131361801) / 2;
        }
        // radar distance range default value
        editor.putLong(context.getResources().getString(2131689604), default_distance);
        editor.putBoolean(context.getResources().getString(2131689602), false);
        // apply makes the values visible to readers of the same preferences object at once and
        // writes them to disk asynchronously.
        editor.apply();
    }

    /**
     * Matching is exact and case-sensitive through contentEquals, so only "US" and "EN" pick the
     * first two measurement systems; "us", "GB" or an empty string all take the last branch.
     * country_code must be non-null. The three flags below are set to true on every call, whatever
     * the code.
     */
    public static void saveCountryCode(Context context, String country_code) {

        // Getting shared preferences
        SharedPreferences sPref = context.getSharedPreferences(context.getResources().getString(2131689764), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();

        // measurement system chosen from the country code
        if (country_code.contentEquals("US")) {

            editor.putLong(context.getResources().getString(2131689756), context.getResources().getInteger(2131361792));
        }
        else if (country_code.contentEquals("EN")) {

            editor.putLong(context.getResources().getString(2131689756), context.getResources().getInteger(2131361794));
        }
        else {

            editor.putLong(context.getResources().getString(2131689756), context.getResources().getInteger(2131361819));
        }
        editor.putBoolean(context.getResources().getString(2131689586), true);
        editor.putBoolean(context.getResources().getString(2131689585), true);
        editor.putBoolean(context.getResources().getString(2131689755), true);
        editor.apply();
    }

    /**
     * Lowercases before comparing, so "US", "us" and "En" all match. Lowercasing uses the default
     * locale, and null throws.
     */
    public static Boolean isUsOrEnglishCode(String code) {
        return code.toLowerCase().contentEquals("us") || code.toLowerCase().contentEquals("en");
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline.
     * A network that exists but is not yet connected also gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Same test for callers that already hold a ConnectivityManager.
     */
    public static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Both delete helpers and cacheFileExists lock on d.i.d.i.d_2.class, so listings and deletions
     * in these folders do not overlap. The && short-circuits: if any child cannot be deleted, the
     * target is kept and false is returned. A plain file has no listing, so deleteRecursively
     * gives true and only the file itself is deleted.
     */
    public static boolean deleteFile(String filePath, String fileName) {
        synchronized (d.i.d.i.d_2.class) {
            File file = new File(filePath, fileName);
            return deleteRecursively(file) && file.delete();
        }
    }

    /**
     * Looks only at direct children of filePath/folderName and deletes the first regular file
     * whose name matches, ignoring case. A missing folder, an unreadable listing or no match all
     * give false.
     */
    public static boolean deleteFileByName(String filePath, String folderName, String fileName) {
        File file;
        synchronized (d.i.d.i.d_2.class) {
            file = new File(filePath, folderName);
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return false;
                }
                for (File f : files) {
                    if (f.isFile() && f.getName().equalsIgnoreCase(fileName)) {
                        return f.delete();
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Removes everything under dir but not dir itself. Sub-directories are emptied first because
     * File.delete only removes empty directories. The loop keeps going after a failure, and false
     * means at least one entry was left.
     */
    public static boolean deleteRecursively(File dir) {
        boolean success = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    success &= deleteRecursively(file);
                }
                if (!file.delete()) {
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Deletes everything inside the given directory, descending into sub-directories.
     */
    public static void deleteDirectoryContents(String path) {
        // Unlike deleteRecursively, delete results are ignored, so the caller learns nothing about
        // leftovers. A missing or unreadable path is a no-op.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectoryContents(file.getAbsolutePath());
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * This method checks if a file exists.
     *
     * @param filePath - the directory of the file
     * @param fileName - the name of the file
     * @return boolean - true if the file exists, false if it doesn't exist
     */
    public static boolean fileExists(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        return file.exists();
    }

    /**
     * This method saves a list of bytes into the file at the given path.
     *
     * @param imageBytes       - a list of bytes to save into the file
     * @param absoluteFilePath - the absolute path of the file in which the bytes are to be saved
     */
    public static boolean saveBytesToFile(byte[] imageBytes, String absoluteFilePath) {
        // An existing target is truncated and rewritten. The parent directory must already exist;
        // otherwise FileOutputStream fails with an IOException and false is returned.
        boolean fileSaved = false;
        FileOutputStream fos = null;

        try {
            File file = new File(absoluteFilePath);
            fos = new FileOutputStream(file);

            // Writes bytes from the specified byte array to this file output stream
            InputStream is = new ByteArrayInputStream(imageBytes);
            int size;
            // Copies in 4096-byte chunks from an in-memory stream over the array.
            byte[] data = new byte[4096];
            while ((size = is.read(data, 0, data.length)) != -1) {
                fos.write(data, 0, size);
            }

            fos.close();
            is.close();

            fileSaved = true;
        } catch (IOException e) {
            // On an IOException the output is closed quietly and false is returned.
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
            return false;
        } catch (Exception e) {

            // Any other exception is reported through ErrorReportTask with its own tag and also
            // gives false.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "guarda_foto_en_memoria_interna"));
            return false;
        }

        return fileSaved;
    }

    /**
     * getParentFile returns null for a path without a directory part, which throws the declared
     * NullPointerException. Missing parent folders are created with mkdirs. On normal return both
     * the folder and the file exist.
     */
    public static void ensureFileExists(String path) throws IOException, NullPointerException {
        boolean folderCreated, fileCreated;

        String filePath = new File(path).getParentFile().getAbsolutePath();

        File folder = new File(filePath);
        if (!folder.exists()) {
            folderCreated = folder.mkdirs();
        } else {
            folderCreated = true;
        }

        File file = new File(new File(path).getAbsolutePath());
        if (!file.exists()) {
            // createNewFile returns false if the file appears between the exists check and this
            // call; that case ends in the IOException below.
            fileCreated = file.createNewFile();
        } else {
            fileCreated = true;
        }

        if (!folderCreated || !fileCreated) {
            throw new IOException("File could not be created for the filePath:" + path);
        }
    }


    /**
     * This method checks that the given activities are declared
     *
     * @param activity
     * @return boolean
     */
    public static boolean verifyActivity(Activity activity, String[] activities) {
        // A null list passes. Each class name must both load with Class.forName and resolve
        // through the package manager with MATCH_DEFAULT_ONLY; a class that fails to load is
        // logged as MISSING, like an undeclared one. Every entry is checked even after a failure,
        // so the log lists all of them.
        boolean isValid = true;

        if (activities == null)
            return isValid;

        PackageManager pm = activity.getPackageManager();
        Intent intent;

        // Check if all activities exist
        Log.i("IntegrationHelper", "*** Activities ***");
        for (String aActivity : activities) {
            try {
                intent = new Intent(activity, Class.forName(aActivity));
                List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    Log.i("IntegrationHelper", aActivity + " - VERIFIED");
                } else {
                    Log.e("IntegrationHelper", aActivity + " - MISSING");
                    isValid = false;
                }
            } catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", aActivity + " - MISSING");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Same pattern as the activity check, but resolution goes through queryBroadcastReceivers.
     */
    public static boolean verifyBroadcastReceivers(Activity activity, String[] broadcastReceivers) {
        boolean isValid = true;

        if (broadcastReceivers == null)
            return isValid;

        PackageManager pm = activity.getPackageManager();

        // Check if all broadcast receivers exist
        Log.i("IntegrationHelper", "*** Broadcast Receivers ***");
        for (String aBroadcastReceiver : broadcastReceivers) {
            try {
                Intent intent = new Intent(activity, Class.forName(aBroadcastReceiver));
                List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    Log.i("IntegrationHelper", aBroadcastReceiver + " - VERIFIED");
                } else {
                    Log.e("IntegrationHelper", aBroadcastReceiver + " - MISSING");
                    isValid = false;
                }
            } catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", aBroadcastReceiver + " - MISSING");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Same pattern again, resolved through queryIntentServices.
     */
    public static boolean verifyServices(Activity activity, String[] services) {
        boolean isValid = true;

        if (services == null)
            return isValid;

        PackageManager pm = activity.getPackageManager();

        // Check if all services exist
        Log.i("IntegrationHelper", "*** Services ***");
        for (String aService : services) {
            try {
                Intent intent = new Intent(activity, Class.forName(aService));
                List<ResolveInfo> list = pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (list.size() > 0) {
                    Log.i("IntegrationHelper", aService + " - VERIFIED");
                } else {
                    Log.e("IntegrationHelper", aService + " - MISSING");
                    isValid = false;
                }
            } catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", aService + " - MISSING");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * In each pair, first is the class name to load and second is the display name written to the
     * log. Only whether the class loads is tested.
     */
    public static boolean verifyExternalLibraries(ArrayList<android.util.Pair<String, String>> libraries) {
        boolean isValid = true;

        if (libraries == null)
            return isValid;

        // Check if all external libraries exist
        Log.i("IntegrationHelper", "*** External Libraries ***");
        for (android.util.Pair<String, String> aLibrary : libraries) {
            try {
                Class.forName(aLibrary.first);
                Log.i("IntegrationHelper", aLibrary.second + " - VERIFIED");
            } catch (ClassNotFoundException e) {
                Log.e("IntegrationHelper", aLibrary.second + " - MISSING");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Exact, case-sensitive comparison, so "post" gives false. A null method throws.
     */
    public static boolean hasRequestBody(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * True only for these ten names. Any other name, including GET and HEAD, gives false.
     */
    public static boolean isHttpMethod(String method) {
        return hasRequestBody(method)
                || method.equals("OPTIONS")
                || method.equals("DELETE")
                || method.equals("PROPFIND")
                || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    /**
     * A prefix test: "4.1.3" and "4.2.0" pass and "4.3.0" fails, while "4.10.0" also passes
     * because it starts with "4.1". A null data.b throws, which verifyIntegration catches.
     */
    public static boolean validateAdapterVersion(j_2 data) {
        boolean isValidVersion = true;

        if (data.b.startsWith("4.1") || data.b.startsWith("4.2")) {
            Log.i("IntegrationHelper", "Adapter version - VERIFIED");
        } else {
            Log.e("IntegrationHelper", data.a + " adapter " + data.b + " is incompatible with SDK version " + IRONSOURCE_VERSION + ", please update your adapter to version 4.1.*");
            isValidVersion = false;
        }

        return isValidVersion;
    }

    /**
     * For the five adapter names listed, a version not starting with "4.2" only logs an error.
     * Nothing is returned, so the verdict in verifyIntegration is unaffected.
     */
    public static void validateBannerCompatibility(j_2 data) {
        if (data.a.equalsIgnoreCase("AppLovin") ||
                data.a.equalsIgnoreCase("AdMob") ||
                data.a.equalsIgnoreCase("Facebook") ||
                data.a.equalsIgnoreCase("InMobi") ||
                data.a.equalsIgnoreCase("Fyber")) {
            if (!data.b.startsWith("4.2"))
                Log.e("IntegrationHelper", data.a + " adapter " + data.b + " is incompatible for showing banners with SDK version " + IRONSOURCE_VERSION + ", please update your adapter to version 4.2.*");
        }
    }

    /**
     * Loads the adapter class by name and invokes its public static getIntegrationData(Activity)
     * with a null receiver, casting the result to j_2. Any failure is logged and gives null, which
     * verifyIntegration treats as an unverified adapter.
     */
    public static j_2 loadAdapterIntegrationData(Activity activity, String adapterName) {
        j_2 integrationData = null;

        try {
            Class<?> adapterClass = Class.forName(adapterName);
            Method method = adapterClass.getMethod("getIntegrationData", Activity.class);
            integrationData = (j_2) method.invoke(null, activity);
            Log.i("IntegrationHelper", "Adapter - VERIFIED");
        } catch (ClassNotFoundException e) {
            Log.e("IntegrationHelper", "Adapter - MISSING");
        } catch (Exception e) {
            Log.e("IntegrationHelper", "Adapter version - NOT VERIFIED");
        }

        return integrationData;
    }

    /**
     * Writes a report under the IntegrationHelper tag and returns nothing. Missing permissions are
     * only logged and do not affect the adapter verdicts.
     */
    public static void verifyIntegration(Activity activity) {

        Log.i("IntegrationHelper", "Verifying Integration:");

        // Check for permissions
        Log.i("IntegrationHelper", "*** Permissions ***");
        PackageManager pm = activity.getPackageManager();
        if (pm.checkPermission("android.permission.INTERNET", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Log.i("IntegrationHelper", "android.permission.INTERNET - VERIFIED");
        } else {
            Log.e("IntegrationHelper", "android.permission.INTERNET - MISSING");
        }
        if (pm.checkPermission("android.permission.ACCESS_NETWORK_STATE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            Log.i("IntegrationHelper", "android.permission.ACCESS_NETWORK_STATE - VERIFIED");
        } else {
            Log.e("IntegrationHelper", "android.permission.ACCESS_NETWORK_STATE - MISSING");
        }

        // Each of the fifteen names becomes a class name made of the package prefix below, the
        // lowercased name, and the name plus "Adapter". A name "Foo" gives ".foo.FooAdapter", so
        // the spelling here must match the adapter class exactly.
        String[] adapters = {"SupersonicAds", "AdColony", "AppLovin", "Chartboost", "HyprMX", "UnityAds", "Vungle", "InMobi", "Facebook", "Fyber", "MediaBrix", "Tapjoy", "AdMob", "MoPub", "Maio"};
        for (String aAdapter : adapters) {
            j_2 data;
            boolean isAdapterValid = true;

            try {
                // Check if adapter exists
                if (aAdapter.equalsIgnoreCase("SupersonicAds")) {
                    Log.i("IntegrationHelper", "--------------- IronSource  --------------");
                } else {
                    Log.i("IntegrationHelper", "--------------- " + aAdapter + " --------------");
                }
                data = loadAdapterIntegrationData(activity, "com.ironsource.adapters." + aAdapter.toLowerCase() + "." + aAdapter + "Adapter");

                // the SupersonicAds adapter skips the adapter version check
                if (data != null && (aAdapter.equalsIgnoreCase("SupersonicAds") || validateAdapterVersion(data))) {
                    validateBannerCompatibility(data);

                    // Check for SDK existence
                    if (data.d != null) {
                        try {
                            Class.forName(data.d);
                            Log.i("IntegrationHelper", "SDK - VERIFIED");
                        } catch (Exception e) {
                            Log.e("IntegrationHelper", "SDK - MISSING");
                            isAdapterValid = false;
                        }
                    }

                    // Check for Activities.
                    if (!verifyActivity(activity, data.c)) {
                        isAdapterValid = false;
                    }

                    // Check for External Libraries
                    if (!verifyExternalLibraries(data.e)) {
                        isAdapterValid = false;
                    }

                    // Check for Broadcast Receivers
                    if (!verifyBroadcastReceivers(activity, data.f)) {
                        isAdapterValid = false;
                    }

                    // Check for Services
                    if (!verifyServices(activity, data.g)) {
                        isAdapterValid = false;
                    }

                    if (data.h) {
                        int sdkVersion = Build.VERSION.SDK_INT;
                    }
                } else {
                    isAdapterValid = false;
                }
            } catch (Exception e) {
                // An unexpected exception, such as a null version string, marks only this adapter
                // unverified and the loop continues with the next one.
                Log.e("IntegrationHelper", "isAdapterValid " + aAdapter, e);
                isAdapterValid = false;
            }

            // The verdict line uses the same display name swap for the first entry as the header
            // line above.
            if (isAdapterValid) {
                if (aAdapter.equalsIgnoreCase("SupersonicAds")) {
                    Log.i("IntegrationHelper", ">>>> IronSource - VERIFIED");
                } else {
                    Log.i("IntegrationHelper", ">>>> " + aAdapter + " - VERIFIED");
                }
            } else {
                if (aAdapter.equalsIgnoreCase("SupersonicAds")) {
                    Log.e("IntegrationHelper", ">>>> IronSource - NOT VERIFIED");
                } else {
                    Log.e("IntegrationHelper", ">>>> " + aAdapter + " - NOT VERIFIED");
                }
            }
        }

        // Once the report is finished, start is called on a new d.i.c.z.a_2 built from the
        // activity.
        new d.i.c.z.a_2(activity).start();
    }

    /**
     * A known server type decides first: the first literal gives e_2 and the second gives f_2,
     * whatever path is. Otherwise path 2 or 3 picks the same two classes, and anything else logs a
     * warning at level 2 and returns null, so callers must handle null.
     */
    public static d.i.c.y.a_2 createEventsFormatter(String serverType, int path) {
        if ("ironbeast".equals(serverType)) {
            return new e_2(path);
        } else if ("outcome".equals(serverType)) {
            return new f_2(path);
        }
        if (path == 2) {
            return new e_2(path);
        } else if (path == 3) {
            return new f_2(path);
        }
        d_2.a().a(c_2.a_2.NATIVE, "EventsFormatterFactory failed to instantiate a formatter (type: " + serverType + ", adUnit: " + path + ")", IRONSOURCE_LOG_LEVEL_WARNING);
        return null;
    }

    /**
     * Items 0 to 9 open one screen each and item 10 signs out. Any other value does nothing.
     */
    public static void handleMenuClick(final Activity activity, int itemPressed) {
        switch (itemPressed) {

            case 0:
                try {
                    // Each item checks the current activity's class name against the package name
                    // plus ".activities." and the screen name. Navigation is skipped when that
                    // screen is already showing.
                    if (!(activity.getPackageName() + ".activities.Activity_Principal").equals(activity.getComponentName().getClassName())) {
                        // The guard compares with the runtime package name, so it skips navigation
                        // only when that name equals the package of the screen classes plus
                        // ".activities".
                        Intent intent = new Intent(activity, Activity_Principal.class);
                        // CLEAR_TOP brings back an existing instance of the target lower in the
                        // task and drops the screens above it. The current screen then finishes so
                        // it does not stay on the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    // Every item reports failures under the same tag, so a report does not say
                    // which item failed.
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 1:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Configura_Radar").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Configura_Radar.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 2:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Mensajes").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Mensajes.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 3:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Mi_Perfil").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Mi_Perfil.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 4:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_estrellas_gratis").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_estrellas_gratis.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 5:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Compras").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Compras.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 6:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Chat_General").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Chat_General.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 7:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Ayuda").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Ayuda.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                    break;
                }
                break;
            case 8:
                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Configuracion").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Configuracion.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 9:

                try {
                    if (!(activity.getPackageName() + ".activities.Activity_Feedback").equals(activity.getComponentName().getClassName())) {
                        Intent intent = new Intent(activity, Activity_Feedback.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;

            case 10:

                // sign out
                try {
                    // Signs out of Firebase Auth first, then clears the two preference files
                    // opened here. The clears use apply, so they may reach disk after the start
                    // screen opens.
                    FirebaseAuth.getInstance().signOut();
                    SharedPreferences appGlobalPreferences = activity.getSharedPreferences(activity.getResources().getString(2131689763), Context.MODE_PRIVATE);
                    SharedPreferences settingsPref = activity.getSharedPreferences(activity.getString(2131689765), Context.MODE_PRIVATE);

                    // clear shared preferences
                    SharedPreferences.Editor editorGlobal = appGlobalPreferences.edit();
                    editorGlobal.clear();
                    editorGlobal.apply();
                    SharedPreferences.Editor editorSettings = settingsPref.edit();
                    editorSettings.clear();
                    editorSettings.apply();
                    // the main screen's cached search belongs to the user who leaves
                    new File(activity.getCacheDir(), Activity_Principal.CACHED_SEARCH).delete();

                    // The start screen opens with CLEAR_TOP and this screen finishes, as with the
                    // other items.
                    Intent intent = new Intent(activity, Activity_Inicio.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {
                    new ErrorReportTask().execute(new Pair<>(e.toString(), "gestiona_onclick_menu_principal"));
                }
                break;
        }
    }

    /**
     * Version string quoted in the adapter compatibility messages.
     */
    private static final String IRONSOURCE_VERSION = "6.7.10";
    /**
     * Level passed with the warning logged when createEventsFormatter cannot pick a formatter.
     */
    private static final int IRONSOURCE_LOG_LEVEL_WARNING = 2;

    /**
     * The method iterates the current folder according to the file name and checks if it exist
     *
     * @param filePath
     * @param entry
     * @return
     */
    public static boolean cacheFileExists(String filePath, i_2 entry) {
        // Looks in filePath/entry.f for a regular file whose name equals d.i.d.i.e_2.b(entry.e),
        // ignoring case. It runs under the same lock as the delete helpers, and a missing or
        // unreadable folder gives false.
        File file;
        synchronized (d.i.d.i.d_2.class) {
            file = new File(filePath, entry.f);
            if (file.listFiles() != null) {
                for (File f : file.listFiles()) {
                    if (f.isFile() && f.getName().equalsIgnoreCase(d.i.d.i.e_2.b(entry.e))) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Returns the country of the device's primary locale.
     *
     * @param context
     */

    public static String getCountryCode(Context context) {
        // From API 24 the first entry of the configuration's locale list is used, earlier the
        // single locale field. The result is empty when the locale has no country part.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            return context.getResources().getConfiguration().locale.getCountry();
        }
    }

    /**
     * Lowercase country code taken from the SIM, the network (non-CDMA phones) or the default locale,
     * falling back to a geocoder lookup of the given position; "us" when nothing is found.
     */
    public static String detectCountryCode(Context context, double latitude, double longitude) {
        // Example: with no SIM code and a network code "FR" on a GSM phone the result is "fr". On
        // a CDMA phone without a SIM code the network and locale steps are skipped and the preset
        // "us" remains, so the geocoder is not tried.
        String countryCode = "us";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = telephonyManager.getSimCountryIso();
            if (simCountryIso != null && simCountryIso.length() == 2) {
                countryCode = simCountryIso.toLowerCase();
            } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    countryCode = networkCountryIso.toLowerCase();
                } else {
                    countryCode = Locale.getDefault().getCountry().toLowerCase();
                }
            }
            // The geocoder runs only when the earlier steps produced an empty string, which
            // happens when the default locale has no country.
            if (countryCode.isEmpty()) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses.size() > 0) {
                    countryCode = addresses.get(0).getCountryCode().toLowerCase();
                }
            }
        } catch (IOException e) {
            // geocoder unavailable: keep the code found so far
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "get_codigo_pais"));
        }
        // Any empty result becomes "us", so the method never returns an empty code.
        return countryCode.isEmpty() ? "us" : countryCode;
    }

    /**
     * The drawable is wrapped before tinting so the tint applies through the compat layer on every
     * API level. On failure the error is reported and null is returned.
     */
    public static Drawable getNoPicDrawable(Context context, int filter) {
        Drawable drawable = null;
        try {
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230962));
            DrawableCompat.setTint(drawable, filter);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "get_no_pic de utils"));
        }
        return drawable;
    }

    /**
     * Checks run top to bottom and the first match wins, mixing exact case-insensitive matches
     * with case-sensitive substring tests. Example: "Unable to resolve host x: No address
     * associated with hostname" contains both phrases but gets -106, because that test runs before
     * the -105 one. Null and unmatched text both give -101.
     */
    public static int mapErrorCode(String message) {
        if (message == null) {
            return -101;
        } else if (message.equalsIgnoreCase("FNC") || message.equalsIgnoreCase("open failed: ENOENT (No such file or directory)")) {
            return -102;
        } else if (message.equalsIgnoreCase("TI")) {
            return -103;
        } else if (message.equalsIgnoreCase("DIE")) {
            return -118;
        } else if (message.equalsIgnoreCase("recvfrom failed: ETIMEDOUT (Connection timed out)") || message.equalsIgnoreCase("timeout")) {
            return -104;
        } else if (message.equalsIgnoreCase("java.io.IOException: 404") || message.contains("No address associated with hostname")) {
            return -106;
        } else if (message.contains("Unable to resolve host")) {
            return -105;
        } else if (message.equalsIgnoreCase("open failed: EACCES (Permission denied)")) {
            return -107;
        } else if (message.equalsIgnoreCase("write failed: ENOSPC (No space left on device)") || message.equalsIgnoreCase("database or disk is full (code 13)")) {
            return -108;
        } else if (message.contains("SSRV:")) {
            return -110;
        } else if (message.contains("column _file_path is not unique")) {
            return -113;
        } else {
            return -101;
        }
    }

    /**
     * Creates a single level with mkdir, so the cache root must already exist. A failed mkdir is
     * ignored and the path is returned anyway.
     */
    public static String getSupersonicAdsDir(Context context) {
        File supersonicAdsFile = getCacheFile(context, "supersonicads");
        if (!supersonicAdsFile.exists())
            supersonicAdsFile.mkdir();
        return supersonicAdsFile.getPath();
    }

    /**
     * When d.i.d.i.e_2.f() is true and the external cache directory is available, the file goes
     * there; otherwise it goes under the path from d.i.a.a_2.f(context). The file is only named
     * here, not created.
     */
    public static File getCacheFile(Context context, String uniqueName) {
        String cachePath;
        if (d.i.d.i.e_2.f()) {
            File externalFile = context.getExternalCacheDir();
            if (externalFile != null) {
                cachePath = externalFile.getPath();
            } else {
                cachePath = d.i.a.a_2.f(context);
            }
        } else {
            cachePath = d.i.a.a_2.f(context);
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns a JSONArray holding only the name for a plain file, and a JSONObject for a
     * directory. Each sub-directory becomes a nested tree under its own name, and plain files
     * gather in one "files" array. Directory names are matched by prefix against three product
     * types to attach two id values.
     */
    public static Object buildFileTree(File dir) {
        JSONObject fileTree = new JSONObject();

        JSONArray files = new JSONArray();
        try {
            if (dir.isFile()) {
                files.put(dir.getName());
                return files;
            } else {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        fileTree.put(file.getName(), buildFileTree(file));
                    } else {
                        files.put(file.getName());
                        // The same array object is put again for each file, so the key always
                        // holds the full list. A directory with no plain files gets no "files"
                        // key.
                        fileTree.put("files", files);
                    }
                }

                if (dir.isDirectory()) {
                    // lastUpdateTime is added only when d.i.d.i.c_2.c().a holds a value for this
                    // directory's name.
                    String time = d.i.d.i.c_2.c().a.getString(dir.getName(), null);
                    if (time != null) {
                        fileTree.put("lastUpdateTime", time);
                    }
                }
                d.i.d.e.h_2 productType = null;
                String dirName = dir.getName().toLowerCase();
                // Prefix test of the lowercased directory name against each type's lowercased
                // toString. The first match in this order wins, and a directory matching none gets
                // no ids.
                if (dirName.startsWith(d.i.d.e.h_2.RewardedVideo.toString().toLowerCase())) {
                    productType = d.i.d.e.h_2.RewardedVideo;
                } else if (dirName.startsWith(d.i.d.e.h_2.OfferWall.toString().toLowerCase())) {
                    productType = d.i.d.e.h_2.OfferWall;
                } else if (dirName.startsWith(d.i.d.e.h_2.Interstitial.toString().toLowerCase())) {
                    productType = d.i.d.e.h_2.Interstitial;
                }
                if (productType != null) {
                    // Both the key and the value pass through d.i.d.i.e_2.a before being stored.
                    fileTree.put(
                            d.i.d.i.e_2.a("applicationUserId"),
                            d.i.d.i.e_2.a(d.i.d.i.c_2.c().b(productType))
                    );
                    fileTree.put(
                            d.i.d.i.e_2.a("applicationKey"),
                            d.i.d.i.e_2.a(d.i.d.i.c_2.c().a(productType))
                    );
                }
            }
        } catch (JSONException e) {
            // On a JSON error the trace is printed and a request carrying the failing method's
            // name is handed to d.i.d.i.b_2. The partly built tree is still returned.
            e.printStackTrace();
            String url = new StringBuilder("https://www.supersonicads.com/mobile/sdk5/log").append("?method=").append(e.getStackTrace()[0].getMethodName()).toString();
            new d.i.d.i.b_2().execute(new String[]{url});
        }

        return fileTree;
    }

    /**
     * Reads the body of a GET request; null on errors or an empty body.
     * A 400 response is reported to the callback's request state.
     */
    public static String getStringFromUrl(String urlAddress, p.a_2 callback) throws Exception {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            // Connect and read timeouts are both 15 seconds.
            connection = (HttpURLConnection) new URL(urlAddress).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() == 400) {
                if (callback != null) {
                    // The callback is cast to r$c_2$a and its enclosing r.c_2 receives false and
                    // the message. A callback of another type makes the cast throw, which the
                    // catch below turns into null.
                    r.c_2 requestState = ((r$c_2$a) callback).this$1;
                    requestState.a = false;
                    requestState.b = "Bad Request - 400";
                }
                return null;
            }
            // For other error codes getInputStream throws, so any non-400 failure also ends as
            // null without touching the callback.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops line terminators, so a multi-line body comes back joined without
            // separators.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String response = builder.toString();
            return TextUtils.isEmpty(response) ? null : response;
        } catch (Exception ex) {
            return null;
        } finally {
            // The connection is closed before the reader. A failure while closing the reader
            // propagates, which is why the method declares Exception.
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Non-positive sizes or counts give 0, and a count at or past the size gives 100. Otherwise
     * the ratio is truncated, so 999 of 1000 bytes reports 99, never 100 early.
     */
    public static int calculatePercent(long downloadedBytes, long fileSize) {
        if (fileSize < 1 || downloadedBytes < 1) {
            return 0;
        }

        if (downloadedBytes >= fileSize) {
            return 100;
        }
        return (int) (((double) downloadedBytes / fileSize) * 100);
    }

    /**
     * With a null context the given profileCardData is returned untouched. Profile type 1 builds
     * person data and type 3 couple data; for other types the passed object is filled in directly,
     * and if it is null the first field write throws and is reported. Any exception leaves the
     * object as far as it got.
     */
    public static ProfileCardData buildUserData(Context context, UserProfile userProfile, ProfileCardData profileCardData) {
        if (context != null) {
            try {
                SharedPreferences sPreferences = context.getSharedPreferences(context.getString(2131689764), Context.MODE_PRIVATE);
                int profileType = userProfile.getTipoPerfil().intValue();
                switch (profileType) {
                    case 1: {
                        profileCardData = buildPersonData(userProfile, sPreferences, context);
                        // Compares the boxed sex value with the integer resource widened to long.
                        // The matching value takes the first icon and any other value takes the
                        // second.
                        if (userProfile.getSexo().equals((long) context.getResources().getInteger(2131361806))) {
                            Integer gender = 1;
                            profileCardData.genderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230869));
                        }
                        else {
                            Integer gender = 2;
                            profileCardData.genderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230870));
                        }
                        break;
                    }
                    case 3:
                        profileCardData = buildCoupleData(userProfile, sPreferences, context);
                        int orientation = userProfile.getOrientacion().intValue();
                        // Orientations 1, 2 and 5 each get their own couple icon. Other values
                        // leave genderIcon unset.
                        switch (orientation) {
                            case 1: {
                                Integer gender = 3;
                                profileCardData.genderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230867));
                                break;
                            }
                            case 2: {
                                Integer gender = 3;
                                profileCardData.genderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230868));
                                break;
                            }
                            case 5: {
                                Integer gender = 3;
                                profileCardData.genderIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2131230866));
                                break;
                            }
                        }
                        break;
                }
                DecimalFormat df = new DecimalFormat("#");
                /** tipo de perfil */
                profileCardData.profileType = userProfile.getTipoPerfil();
                /** identificador */
                String uid = userProfile.getTokenSocialauth();
                /** nick */
                profileCardData.nick = userProfile.getNick();
                // The "#" pattern rounds the stars to a whole number with DecimalFormat's default
                // half-even rounding: 4.5 shows as "4" and 5.5 as "6".
                profileCardData.starsText = df.format(userProfile.getEstrellas());
                boolean isRetroChat = userProfile.getAceptaPeticiones().booleanValue();
                Integer orientacion = userProfile.getOrientacion().intValue();
                Long last_login = userProfile.getFechaUltimoAcceso();
                // custom quote text
                String customQuote = userProfile.getQuieroDejarClaroQue();
                // The quote is formatted only when non-empty; otherwise quoteText keeps whatever
                // the person or couple builder left there.
                if (!customQuote.isEmpty()) {
                    profileCardData.quoteText = String.format(context.getResources().getString(2131689541), customQuote);
                }

                /** stars*/
                IconicsDrawable mIconPreview = new IconicsDrawable(context);
                mIconPreview.icon(GoogleMaterial.Icon.gmd_star);
                mIconPreview.color(ContextCompat.getColor(context, 2131099672));
                mIconPreview.sizeDp(context.getResources().getInteger(2131361839));

                profileCardData.starIcon = mIconPreview;

                /** si está online, mostramos su estado */
                IconicsDrawable mIconOnlineStatus;
                // An offline user gets a null onlineIcon, so the view that shows the card must
                // accept null.
                if (userProfile.getEstaOnline()) {
                    mIconOnlineStatus = new IconicsDrawable(context);
                    mIconOnlineStatus.icon(GoogleMaterial.Icon.gmd_fiber_manual_record);
                    mIconOnlineStatus.color(ContextCompat.getColor(context, 2131099821));
                    mIconOnlineStatus.sizeDp(context.getResources().getInteger(2131361841));
                } else {
                    mIconOnlineStatus = null;
                }
                profileCardData.onlineIcon = mIconOnlineStatus;

                profileCardData.isPremium = userProfile.getEsPremium();

            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "get_datos_usuario"));
            }
        }
        return profileCardData;
    }

    /**
     * <h1>Distance values conversion</h1>
     * The method converts the given distance in kilometres to miles.
     *
     * @param kms
     * @return
     */

    public static String kmToMiles(float kms) {
        String kmsToMiles = "";
        DecimalFormat DecFormat;

        try {

            // Example: 10 km gives 6.21371, formatted with at most two decimals and a forced '.'
            // separator as "6.21". Whole results drop the decimals, so 0 km gives "0". On failure
            // an empty string is returned.
            DecFormat = new DecimalFormat("#.##");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecFormat.setDecimalFormatSymbols(symbols);

            Double miles = Double.valueOf(kms) * 0.621371;
            kmsToMiles = DecFormat.format(miles);

        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "km_a_mi"));
        }
        return (kmsToMiles);
    }

    /*
  * <h1>Height values conversion</h1>
  * The method converts the given height in centimetres to feet and inches and returns a string of it.
  * @param cms*/
    public static String cmToFeetInches(int cms) {

        String metersToFeetInches = "";
        DecimalFormat DecFormat;

        try {

            DecFormat = new DecimalFormat("#");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecFormat.setDecimalFormatSymbols(symbols);

            // Example: 180 cm is about 70.87 inches. The floor of 70.87 / 12 gives 5 feet and the
            // floor of 70.87 - 60 gives 10 inches, so the result is 5'10''. Both parts are
            // floored, never rounded up.
            Double inches = Double.valueOf(cms) / 2.54;
            Double feet = inches / 12;
            feet = Math.floor(feet);
            inches = inches - (12 * feet);
            inches = Math.floor(inches);

            metersToFeetInches = DecFormat.format(feet) + "'" + DecFormat.format(inches) + "''";

        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "cm_a_feet_and_inches"));
        }

        return (metersToFeetInches);
    }

    /**
     * "#.##" drops trailing zeros: 175 gives "1.75 m", 180 gives "1.8 m" and 100 gives "1 m". The
     * '.' separator is forced whatever the locale.
     */
    public static String cmToMeters(int cm) {

        String cmToMeters = "";
        DecimalFormat DecFormat;

        try {

            DecFormat = new DecimalFormat("#.##");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecFormat.setDecimalFormatSymbols(symbols);

            float meters = cm / 100.0f;

            cmToMeters = DecFormat.format(meters) + " m";

        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "cm_a_m"));
        }

        return (cmToMeters);
    }

    /*
  * <h1>Weight values conversion</h1>
  * The method converts the given weight that is represented in Kilograms to Pounds.
  * @param kgs*/

    public static String kgToPounds(int kgs) {

        String kgsToPounds = "";
        DecimalFormat DecFormat;

        try {

            DecFormat = new DecimalFormat("#.##");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecFormat.setDecimalFormatSymbols(symbols);

            // Example: 70 kg gives 154.3234, shown as "154.32 lb".
            Double pounds = 2.20462 * Double.valueOf(kgs);
            kgsToPounds = DecFormat.format(pounds) + " lb";
        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "kg_a_lb"));
        }

        return (kgsToPounds);
    }

    /*
 * <h1>Weight values conversion</h1>
 * The method converts the given weight that is represented in Kilograms to Stones and pounds.
 * @param kgs*/

    public static Pair kgToStonesAndPounds(int kgs) {

        int stones = 0;
        float pounds;
        DecimalFormat DecFormat;
        try {

            DecFormat = new DecimalFormat("#");

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            DecFormat.setDecimalFormatSymbols(symbols);

            final float LB_TO_ST = 0.0714286f;

            // Stones are the whole part of kg × 0.157473, and the rest is divided by 0.0714286,
            // about one fourteenth, to get pounds. Example: 70 kg gives 11.02311 stones, so the
            // pair is (11, about 0.32). The pounds value stays an unrounded float.
            float kgStones = kgs * 0.157473f;

            stones = (int) kgStones;
            pounds = (kgStones - stones) / LB_TO_ST;
        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "kg_a_st_and_lb"));
            // On failure pounds falls back to 0 so a pair is still returned.
            pounds = 0.0f;
        }

        return new Pair<>(stones, pounds);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 3 dp at density 2.625
     * is 7.875, which gives 8.
     */
    public static int dpToPx(int dp, Activity activity) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * applyDimension returns a float that is truncated here without the rounding dpToPx applies,
     * so 3 dp at density 2.625 gives 7.
     */
    public static int convertDpToPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /*
  * <h1>Plantea un límite al número de conversaciones almacenadas en el dispositivo</h1>
  * Stores the conversation as the newest entry; when the stored list is full, every entry moves down one slot and the oldest is dropped.
  * @param id_otro_usuario, last_message, date, other_nick
  * @return void */
    public static void storeConversation(Context context, String id_otro_usuario, String last_message, Long date, String other_nick) {

        try {

            // Slots are numbered from 0. The count is the number of consecutive slots, starting at
            // 0, that have an id entry, so a gap ends the count.
            Integer contador = 0;

            SharedPreferences SP = context.getSharedPreferences(context.getResources().getString(2131689765), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = SP.edit();
            // buscamos cuántas conversaciones hay almacenadas en el sharedpref
            while (SP.getString(context.getString(2131689610) + String.valueOf(contador), null) != null) {

                contador = contador + 1;
            }
            // si tenemos más de las permitidas, desplazamos todas una posición
            if (contador >= context.getResources().getInteger(2131361817)) {

                // Example with a limit of 3 and slots 0 to 2 full: slot 1 moves to 0, slot 2 moves
                // to 1 and the new conversation is written to 2. Reads come from SP, which still
                // holds the old values because the editor's changes take effect only at apply.
                for (Integer i = 1; i < context.getResources().getInteger(2131361817); i++) {

                    editor.putString(context.getResources().getString(2131689608) + String.valueOf(i - 1), SP.getString(context.getString(2131689608) + String.valueOf(i), null));
                    editor.putString(context.getResources().getString(2131689610) + String.valueOf(i - 1), SP.getString(context.getString(2131689610) + String.valueOf(i), null));
                    editor.putString(context.getResources().getString(2131689609) + String.valueOf(i - 1), SP.getString(context.getString(2131689609) + String.valueOf(i), null));
                    // A missing timestamp in the source slot is copied as -1.
                    editor.putLong(context.getResources().getString(2131689607) + String.valueOf(i - 1), SP.getLong(context.getString(2131689607) + String.valueOf(i), -1));
                }

                editor.putString(context.getResources().getString(2131689608) + String.valueOf(context.getResources().getInteger(2131361817) - 1), last_message);
                editor.putString(context.getResources().getString(2131689610) + String.valueOf(context.getResources().getInteger(2131361817) - 1), id_otro_usuario);
                editor.putString(context.getResources().getString(2131689609) + String.valueOf(context.getResources().getInteger(2131361817) - 1), other_nick);
                editor.putLong(context.getResources().getString(2131689607) + String.valueOf(context.getResources().getInteger(2131361817) - 1), date);
                editor.apply();

            }
            // si no tenemos más, registramos la nueva conversación
            else {

                // Below the limit the new entry is appended at the first free slot, the one the
                // count stopped at.
                editor.putString(context.getResources().getString(2131689608) + String.valueOf(contador), last_message);
                editor.putString(context.getResources().getString(2131689610) + String.valueOf(contador), id_otro_usuario);
                editor.putString(context.getResources().getString(2131689609) + String.valueOf(contador), other_nick);
                editor.putLong(context.getResources().getString(2131689607) + String.valueOf(contador), date);
                editor.apply();
            }
        } catch (Exception e) {

            // A null date fails on unboxing and ends here, so nothing is stored for that call.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "acomodar_conversacion_en_sharedpreferences"));
        }
    }

    /*
  * <h1>Calculate age</h1>
  * The method gets a birthdate in milliseconds and returns the age in years as of today.
  * @param ageMills
  * @return int */

    public static int getAgeFromBirthdate(Long ageMills) {

        // The birth instant is read in the device's default time zone and turned into a date, and
        // today's date comes from ISOChronology in the default zone. yearsBetween counts only
        // whole years, so the day before a 24th birthday gives 23. A null argument throws on
        // unboxing.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ageMills);
        return Years.yearsBetween(new LocalDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)),
                new LocalDate(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance())).getYears();
    }

    /**
     * Opens the privacy policy or the terms of use page for the pressed item.
     *
     * @param context
     * @param itemId
     */
    public static void openLegalPage(int itemId, Activity context) {
        // Only the two item ids below open a page; other ids do nothing. Unlike the main menu, the
        // current screen is not finished, so going back returns to it.
        switch (itemId) {

            // abrir aquí Política de privacidad
            case 2131296761:
                Intent privacyIntent = new Intent(context, Activity_Politica_Privacidad.class);
                privacyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(privacyIntent);
                break;

            // abrir aquí Condiciones de uso
            case 2131296760:
                Intent termsIntent = new Intent(context, Activity_Condiciones_Uso.class);
                termsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(termsIntent);
                break;
        }
    }


    /**
     * Units follow the measurement system stored in the data preferences: the first branch uses
     * feet and inches, stones and miles; the second uses feet and inches, pounds and miles; every
     * other value uses metric. A missing setting reads as 0 and takes the metric branch unless a
     * resource equals 0. Any exception returns the object as far as it got.
     */
    public static ProfileCardData buildPersonData(UserProfile userProfile, SharedPreferences data, Context context) {
        ProfileCardData datosPersona = new ProfileCardData();
        try {
            /** Distancia */
            float distance = Double.valueOf(roundTo(userProfile.getDistancia(), 2)).floatValue();

            /** Medida */
            String person_height = "";
            String person_weight = "";
            String person_distance = "";


            // pies y pulgadas, stones y millas
            if (data.getLong(context.getResources().getString(2131689756), 0) == context.getResources().getInteger(2131361794)) {

                // pies y pulgadas
                person_height = cmToFeetInches(userProfile.getAltura().intValue());
                Pair stonesPoundsData = kgToStonesAndPounds(userProfile.getPeso().intValue());
                // The stones and pounds pair fills the two format arguments of this string
                // resource, with pounds passed as an unrounded float.
                person_weight = context.getResources().getString(2131689938, stonesPoundsData.first, stonesPoundsData.second);
                // distancia
                person_distance = String.format(context.getResources().getString(2131689696), kmToMiles(distance));
            }
            // pies y pulgadas, libras y millas
            else if (data.getLong(context.getResources().getString(2131689756), 0) == context.getResources().getInteger(2131361792)) {
                // pies y pulgadas
                person_height = cmToFeetInches(userProfile.getAltura().intValue());
                // libras
                person_weight = kgToPounds(userProfile.getPeso().intValue());
                person_distance = String.format(context.getResources().getString(2131689696), kmToMiles(distance));
            }
            // en otro caso, metros, kilos y kilómetros
            else {
                person_height = String.valueOf(cmToMeters(userProfile.getAltura().intValue()));
                // Metric weight formats the raw getPeso value, and the distance is the float
                // rounded to two decimals above.
                person_weight = String.format(context.getResources().getString(2131689893), userProfile.getPeso());
                person_distance = String.format(context.getResources().getString(2131689894), distance);
            }

            datosPersona.distanceText = person_distance;
            datosPersona.heightText = person_height;
            datosPersona.weightText = person_weight;
            /** Edad */
            datosPersona.ageText = String.format(context.getResources().getString(2131689802), getAgeFromBirthdate(userProfile.getFechaNacimiento()));

            userProfile.getFechaNacimiento();

            /** Peso */
            userProfile.getPeso();
            /** Altura */
            userProfile.getAltura();
            // raza
            userProfile.getRaza();
            // getRaza indexes the same string array that initDefaultSettings counts. An
            // out-of-range value throws, and because the catch covers the whole method, the icons
            // below stay unset.
            String raceText = context.getResources().getStringArray(2130903050)[userProfile.getRaza().intValue()];
            datosPersona.raceText = raceText;

            /** si tiene casa mostramos el icono en color */
            IconicsDrawable mIconHouse;
            // Each of the three ownership icons is always created. The flag only chooses between
            // two colour resources, so the card shows each icon in one of those colours.
            if (userProfile.getTieneCasa()) {
                mIconHouse = new IconicsDrawable(context);
                mIconHouse.icon(GoogleMaterial.Icon.gmd_home);
                mIconHouse.color(ContextCompat.getColor(context, 2131099672));
                mIconHouse.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconHouse = new IconicsDrawable(context);
                mIconHouse.icon(GoogleMaterial.Icon.gmd_home);
                mIconHouse.color(ContextCompat.getColor(context, 2131099746));
                mIconHouse.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.houseIcon = mIconHouse;

            /** si tiene moto mostramos el icono en color */
            IconicsDrawable mIconMoto;
            if (userProfile.getTieneMoto()) {
                mIconMoto = new IconicsDrawable(context);
                mIconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                mIconMoto.color(ContextCompat.getColor(context, 2131099672));
                mIconMoto.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconMoto = new IconicsDrawable(context);
                mIconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                mIconMoto.color(ContextCompat.getColor(context, 2131099746));
                mIconMoto.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.motoIcon = mIconMoto;

            /** si tiene coche mostramos el icono en color */
            IconicsDrawable mIconCar;
            if (userProfile.getTieneCoche()) {
                mIconCar = new IconicsDrawable(context);
                mIconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                mIconCar.color(ContextCompat.getColor(context, 2131099672));
                mIconCar.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconCar = new IconicsDrawable(context);
                mIconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                mIconCar.color(ContextCompat.getColor(context, 2131099746));
                mIconCar.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.carIcon = mIconCar;

        } catch (Exception ex) {

            // The report tag includes the profile's token, so failures can be traced to one
            // profile.
            new ErrorReportTask().execute(new Pair<>(ex.toString(), "get_datos_persona del usuario " + userProfile.getTokenSocialauth()));
        }

        return datosPersona;
    }

    /**
     * Couples get only distance, age range and the three ownership icons. The first two unit
     * branches produce the same miles text.
     */
    public static ProfileCardData buildCoupleData(UserProfile pUserProfile, SharedPreferences data, Context context) {

        ProfileCardData datosPersona = new ProfileCardData();
        try {

            /** Distancia */
            float distance = Double.valueOf(roundTo(pUserProfile.getDistancia(), 2)).floatValue();
            String person_distance = "";
            if (data.getLong(context.getResources().getString(2131689756), 0) == context.getResources().getInteger(2131361794)) {
                person_distance = String.format(context.getResources().getString(2131689696), kmToMiles(distance));
            }
            else if (data.getLong(context.getResources().getString(2131689756), 0) == context.getResources().getInteger(2131361792)) {
                person_distance = String.format(context.getResources().getString(2131689696), kmToMiles(distance));
            }
            // en otro caso, kilómetros
            else {
                person_distance = String.format(context.getResources().getString(2131689894), distance);
            }

            datosPersona.distanceText = person_distance;

            /** rango edad */
            String rango_edad = String.format(context.getResources().getString(2131689803), pUserProfile.getEdadMenor(), pUserProfile.getEdadMayor());
            // The age range text takes the lower and upper ages as its two format arguments.
            datosPersona.ageRangeText = rango_edad;

            /** Último acceso */
            pUserProfile.getFechaUltimoAcceso();

            /** si tiene casa mostramos el icono en color */
            IconicsDrawable mIconHouse;
            if (pUserProfile.getTieneCasa()) {
                mIconHouse = new IconicsDrawable(context);
                mIconHouse.icon(GoogleMaterial.Icon.gmd_home);
                mIconHouse.color(ContextCompat.getColor(context, 2131099672));
                mIconHouse.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconHouse = new IconicsDrawable(context);
                mIconHouse.icon(GoogleMaterial.Icon.gmd_home);
                mIconHouse.color(ContextCompat.getColor(context, 2131099746));
                mIconHouse.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.houseIcon = mIconHouse;

            /** si tiene moto mostramos el icono en color */
            IconicsDrawable mIconMoto;
            if (pUserProfile.getTieneMoto()) {
                mIconMoto = new IconicsDrawable(context);
                mIconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                mIconMoto.color(ContextCompat.getColor(context, 2131099672));
                mIconMoto.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconMoto = new IconicsDrawable(context);
                mIconMoto.icon(GoogleMaterial.Icon.gmd_motorcycle);
                mIconMoto.color(ContextCompat.getColor(context, 2131099746));
                mIconMoto.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.motoIcon = mIconMoto;

            /** si tiene coche mostramos el icono en color */
            IconicsDrawable mIconCar;
            if (pUserProfile.getTieneCoche()) {
                mIconCar = new IconicsDrawable(context);
                mIconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                mIconCar.color(ContextCompat.getColor(context, 2131099672));
                mIconCar.sizeDp(context.getResources().getInteger(2131361839));
            }
            // si no, en el otro color
            else {
                mIconCar = new IconicsDrawable(context);
                mIconCar.icon(GoogleMaterial.Icon.gmd_directions_car);
                mIconCar.color(ContextCompat.getColor(context, 2131099746));
                mIconCar.sizeDp(context.getResources().getInteger(2131361839));
            }
            datosPersona.carIcon = mIconCar;

        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "get_datos_pareja"));
        }

        return datosPersona;
    }


    /**
     * new BigDecimal(double) keeps the exact binary value, so a half that is not exact in binary
     * may round down. roundTo(1.005, 2) gives 1.0 because the stored value is slightly below
     * 1.005, while roundTo(2.5, 0) gives 3.0.
     */
    public static double roundTo(double value, int round) {

        BigDecimal decimalNumber = new BigDecimal(value);
        try {
            decimalNumber = decimalNumber.setScale(round, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "convertToDecimal"));
        }
        return decimalNumber.doubleValue();
    }

    /**
     * Example: ("u1", 2) gives "fotos_usuarios/u1/u1_thumb2.jpg".
     */
    public static String getThumbPhotoPath(String user_id, int index) {

        return "fotos_usuarios" + "/" + user_id + "/" + user_id + "_thumb" + String.valueOf(index) + ".jpg";
    }

    /**
     * Gives the last segment of getThumbPhotoPath for the same arguments, e.g. ("u1", 2) gives
     * "u1_thumb2.jpg".
     */
    public static String getThumbFileName(String user_id, int index) {

        return user_id + "_thumb" + String.valueOf(index) + ".jpg";
    }

    /**
     * Same layout as the thumbnail path with "_foto", e.g. ("u1", 0) gives
     * "fotos_usuarios/u1/u1_foto0.jpg".
     */
    public static String getPhotoPath(String user_id, int index) {

        return "fotos_usuarios" + "/" + user_id + "/" + user_id + "_foto" + String.valueOf(index) + ".jpg";
    }

    /**
     * A null, closed or empty cursor gives an empty list. An exception part way keeps the rows
     * already read. The cursor is closed only when closeCursor is true, and then on every exit
     * path.
     */
    public static List<d.m.a.m.c_2> readAllRows(Cursor cursor, boolean closeCursor, boolean printStackTrace) {
        List<d.m.a.m.c_2> all = new ArrayList<>();
        try {
            if (cursor == null || cursor.isClosed() || cursor.getCount() < 1) {
                return all;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                all.add(readRow(cursor, printStackTrace));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            if (printStackTrace) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null && closeCursor) {
                cursor.close();
            }
        }
        return all;
    }

    /**
     * Returns null for a null, closed or empty cursor and on any exception. Closing follows
     * closeCursor, as in readAllRows.
     */
    public static d.m.a.m.c_2 readFirstRow(Cursor cursor, boolean closeCursor, boolean printStackTrace) {
        try {
            if (cursor == null || cursor.isClosed() || cursor.getCount() < 1) {
                return null;
            }
            cursor.moveToFirst();
            return readRow(cursor, printStackTrace);
        } catch (Exception e) {
            if (printStackTrace) {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null && closeCursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Column positions are fixed: 0 id, 1 url, 2 file path, 3 status, 4 headers JSON, 5 downloaded
     * bytes, 6 file size, 7 error, 8 priority. The query must select its columns in this order.
     */
    public static d.m.a.m.c_2 readRow(Cursor cursor, boolean printStackTrace) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() < 1) {
            return null;
        }

        final long id = cursor.getLong(0);
        final int status = cursor.getInt(3);
        final String url = cursor.getString(1);
        final String filePath = cursor.getString(2);
        final int error = cursor.getInt(7);
        final long fileSize = cursor.getLong(6);
        final int priority = cursor.getInt(8);
        final long downloadedBytes = cursor.getLong(5);

        String headersJson = cursor.getString(4);
        List<d.m.a.m.a_2> headers = new ArrayList<>();
        try {
            // Headers are stored as one JSON object of names to values. Invalid JSON gives an
            // empty or partial header list rather than a failure.
            JSONObject json = new JSONObject(headersJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                headers.add(new d.m.a.m.a_2(key, json.getString(key)));
            }
        } catch (JSONException e) {
            if (printStackTrace) {
                e.printStackTrace();
            }
        }

        // Progress is derived from the two byte counts, not stored; for example, 250 of 1000 bytes
        // gives 25.
        int progress = calculatePercent(downloadedBytes, fileSize);
        return new d.m.a.m.c_2(
                id, status, url, filePath, progress, downloadedBytes, fileSize, error, headers, priority
        );
    }

    /**
     * Each JSON key becomes one Bundle holding the name and the value under the two extra keys.
     * Null input gives an empty list, and bad JSON keeps the bundles built so far.
     */
    public static ArrayList<Bundle> parseHeaders(String headers, boolean printStackTrace) {
        ArrayList<Bundle> headersList = new ArrayList<>();
        if (headers == null) {
            return headersList;
        }
        try {
            JSONObject jsonObject = new JSONObject(headers);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Bundle extras = new Bundle();
                extras.putString("com.tonyodev.fetch.extra_header_name", key);
                extras.putString("com.tonyodev.fetch.extra_header_value", jsonObject.getString(key));
                headersList.add(extras);
            }
        } catch (JSONException e) {
            if (printStackTrace) {
                e.printStackTrace();
            }
        }
        return headersList;
    }

    /**
     * Inverse of parseHeaders. Bundles without a name are skipped and a missing value is stored as
     * an empty string. A repeated name keeps the last value because put replaces it. Null input
     * gives "{}".
     */
    public static String headersToJson(List<Bundle> headers, boolean printStackTrace) {
        String json = "{}";
        if (headers == null) {
            return json;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Bundle header : headers) {
                String headerName = header.getString("com.tonyodev.fetch.extra_header_name");
                String headerVal = header.getString("com.tonyodev.fetch.extra_header_value");
                headerVal = headerVal != null ? headerVal : "";
                if (headerName != null) {
                    jsonObject.put(headerName, headerVal);
                }
            }
            json = jsonObject.toString();
        } catch (JSONException e) {
            if (printStackTrace) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Masks the size bits of screenLayout, so large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * <p>This method calculates the number of columns that should be presented in the current grid configuration
     *
     * @param context
     * @return
     */

    public static int calculateColumnCount(Context context) {

        // Each column takes the thumbnail width dimension plus 15 px. Example: if that dimension
        // resolves to 105 px on a 1080 px wide screen, each column takes 120 px and 9 columns fit.
        // Integer division drops any partial column.
        int noOfColumns = 0;

        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int width_display = displaymetrics.widthPixels;

        // cada thumbnail ocupa su ancho más 15 px
        int sumar = (int) context.getResources().getDimension(2131165399) + 15;

        if (isTablet(context) && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {

            // Tablets outside portrait subtract this margin dimension from the width before
            // dividing.
            int margin = (int) context.getResources().getDimension(2131165332);

            noOfColumns = (width_display - margin) / sumar;
        } else {
            noOfColumns = width_display / sumar;
        }

        return (noOfColumns);
    }

    /**
     * A null manager makes the update a no-op. The broadcast is local to the app, and receivers
     * read the same extra keys written below.
     */
    public static void sendDownloadUpdate(
            LocalBroadcastManager localBroadcastManager,
            long downloadId,
            int requestStatus,
            int progress,
            long downloadedBytes,
            long fileTotalBytes,
            int error
    ) {
        if (localBroadcastManager == null) {
            return;
        }
        Intent intent = new Intent("com.tonyodev.fetch.event_action_update");
        intent.putExtra("com.tonyodev.fetch.extra_id", downloadId);
        intent.putExtra("com.tonyodev.fetch.extra_status", requestStatus);
        intent.putExtra("com.tonyodev.fetch.extra_progress", progress);
        intent.putExtra("com.tonyodev.fetch.extra_downloaded_bytes", downloadedBytes);
        intent.putExtra("com.tonyodev.fetch.extra_file_size", fileTotalBytes);
        intent.putExtra("com.tonyodev.fetch.extra_error", error);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The first pass only fills outWidth and outHeight; the second decodes at the computed sample
     * size. An unreadable file leaves -1 bounds, which give a sample size of 1, and the second
     * decode returns null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "decodeSampledBitmapFromFilePath"));
            return null;
        }
    }

    /**
     * Largest power of two that keeps both halved dimensions above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Example: a 4000×3000 image for a 1000×750 target halves to 2000×1500. Since 1500 > 750
        // and 2000 > 1000 the size becomes 2; then 1500 / 2 is not above 750, so 2 is returned and
        // the decode is 2000×1500. An image already within the target keeps 1.
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Reads versionName of this app's own package. On failure the error is reported and an empty
     * string is returned.
     */
    public static String getAppVersionName(Context context) {

        try {

            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (Exception e) {

            new ErrorReportTask().execute(new Pair<>(e.toString(), "get_Version_Name"));
        }
        return "";
    }

    /**
     * Each of the nine known package names maps to one id from 10 to 18. Any other name gives 0,
     * and null throws from the string switch.
     */
    public static Long getAppIdForPackage(String packageName) {

        Long appId;

        switch (packageName) {
            case "com.jalveza.cuddles":
                appId = 10L;
                break;
            case "com.jalveza.womencuddles":
                appId = 11L;
                break;
            case "com.jalveza.mencuddles":
                appId = 12L;
                break;
            case "com.jalveza.gaycuddles":
                appId = 13L;
                break;
            case "com.jalveza.lesbiancuddles":
                appId = 14L;
                break;
            case "com.jalveza.swingerscuddles":
                appId = 15L;
                break;
            case "com.jalveza.bisexcuddles":
                appId = 16L;
                break;
            case "com.jalveza.womenradar":
                appId = 17L;
                break;
            case "com.jalveza.gayradar":
                appId = 18L;
                break;
            default:
                appId = 0L;
        }

        return appId;
    }

    /**
     * Null only when the directory was missing and mkdirs failed. An existing directory's path is
     * returned unchanged.
     */
    public static String getOrCreateDirectory(String parent, String file) {
        File directory = new File(parent, file);
        if (!directory.exists()) {
            boolean created = directory.mkdirs();
            if (!created) {
                return null;
            }
        }
        return directory.getPath();
    }

    /**
     * A null instance throws NullPointerException, and an instance whose e flag is set throws
     * NotUsableException with code -115. Call this before using a Fetch instance.
     */
    public static void checkFetchNotReleased(Fetch fetch) {
        if (fetch == null) {
            throw new NullPointerException("Fetch cannot be null");
        }
        if (fetch.e) {
            throw new NotUsableException("Fetch instance: " + fetch.toString() + " cannot be reused after calling its release() method." +
                    "Call Fetch.getInstance() for a new instance of Fetch.", -115);
        }
    }

    /**
     * Keeps the encoded form: path "/a%20b" with query "x=1" gives "/a%20b?x=1". Without a query
     * only the path is returned, and an empty query still adds "?".
     */
    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    /**
     * An EOFException before reader.peek() completes means the document was empty. An EOFException
     * after it means the input was cut short.
     */
    public static JsonElement parseJsonElement(JsonReader reader) throws JsonParseException {
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            // peek reads the first token, so an empty input raises EOFException while isEmpty is
            // still true.
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException eofException) {
            // an empty document yields the null element
            if (!isEmpty) {
                throw new JsonSyntaxException(eofException);
            }
            // EOFException is caught before IOException because it is a subclass. Swapping the
            // order would send empty documents to JsonIOException.
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException malformedException) {
            // Malformed input and bad numbers are rethrown as JsonSyntaxException. Other I/O failures are
            // rethrown as JsonIOException.
            throw new JsonSyntaxException(malformedException);
        } catch (IOException ioException) {
            throw new JsonIOException(ioException);
        } catch (NumberFormatException numberException) {
            throw new JsonSyntaxException(numberException);
        }
    }

    /**
     * A null closeable does nothing. With no pending cause a close failure is not swallowed: the
     * outer catch rethrows it unchanged through sneakyThrow, even when it is a checked exception.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    // With a pending cause, a close failure is handed to ExceptionsKt.addSuppressed together with
                    // that cause and is not thrown from here.
                    ExceptionsKt.addSuppressed(cause, closeException);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Primitive classes are swapped for their wrappers, so int gives Integer and void gives Void.
     * Any other class is returned unchanged.
     */
    public static final <T> Class<T> getJavaObjectType(KClass<T> type) {
        Class javaClass = ((ClassBasedDeclarationContainer) type).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    /**
     * Initial capacity is the larger of the estimate and input.available(). The stream is read in
     * 8192-byte chunks until -1 and is not closed here, so the caller still owns it. Any failure,
     * checked or not, is rethrown without wrapping.
     */
    public static final byte[] readBytes(InputStream input, int estimatedSize) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(estimatedSize, input.available()));
            byte[] chunk = new byte[8192];
            for (int read = input.read(chunk); read >= 0; read = input.read(chunk)) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Remainder of the division, always non-negative for a positive divisor.
     */
    public static final int positiveMod(int value, int divisor) {
        // Java's % keeps the dividend's sign: -7 % 3 is -1, which is shifted up to 2.
        int remainder = value % divisor;
        if (remainder >= 0) {
            return remainder;
        }
        return remainder + divisor;
    }

    /**
     * Clamps negative values to 0 and leaves the rest unchanged.
     */
    public static final int nonNegative(int value) {
        return value < 0 ? 0 : value;
    }

    /**
     * The case-insensitive path tests upper- and lower-case forms separately, so two characters
     * count as equal if either mapping brings them together; 'a' and 'A' match on the upper-case
     * test.
     */
    public static final boolean charsEqual(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Index of the first occurrence of {@code other} in {@code text} starting at or before {@code endIndex}, or -1.
     */
    public static int indexOfSequence(CharSequence text, CharSequence other, int endIndex) {
        // The search always starts at 0, and the end is clamped to the text length. Strings use
        // regionMatches, which gives false when the match would run past the end; other
        // CharSequences compare char by char within the same bound. Example: "b." in "a.b.c" with
        // endIndex 5 gives 2.
        int startIndex = nonNegative(0);
        int length = text.length();
        IntProgression indices = new IntRange(startIndex, endIndex > length ? length : endIndex);
        int index;
        if (text instanceof String && other instanceof String) {
            index = indices.getFirst();
            int last = indices.getLast();
            int step = indices.getStep();
            if (step > 0 ? index <= last : index >= last) {
                while (true) {
                    if (((String) other).regionMatches(0, (String) text, index, other.length())) {
                        return index;
                    }
                    if (index == last) {
                        break;
                    }
                    index += step;
                }
            }
        } else {
            index = indices.getFirst();
            int last = indices.getLast();
            int step = indices.getStep();
            if (step > 0 ? index <= last : index >= last) {
                while (true) {
                    int otherLength = other.length();
                    boolean matches = false;
                    // For non-String input this bounds test stands in for regionMatches: a start
                    // that leaves fewer than otherLength characters cannot match.
                    if (index >= 0 && other.length() - otherLength >= 0 && index <= text.length() - otherLength) {
                        matches = true;
                        for (int offset = 0; offset < otherLength; offset++) {
                            if (!charsEqual(other.charAt(offset), text.charAt(index + offset), false)) {
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (matches) {
                        return index;
                    }
                    if (index == last) {
                        break;
                    }
                    index += step;
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first '.' at or after {@code startIndex}; bit 2 of {@code flags} resets the start to 0.
     */
    public static int indexOfDot(CharSequence text, int startIndex, int flags) {
        if ((flags & 2) != 0) {
            startIndex = 0;
        }
        // Example: "v1.2" from index 0 gives 2, and a text without '.' gives -1.
        boolean isString = text instanceof String;
        int result;
        if (!isString) {
            char[] chars = {'.'};
            result = -1;
            if (isString) {
                int count = chars.length;
                if (count == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                if (count != 1) {
                    throw new IllegalArgumentException("Array has more than one element.");
                }
                char single = chars[0];
                result = ((String) text).indexOf(single, startIndex);
            } else {
                int index = nonNegative(startIndex);
                int lastIndex = text.length() - 1;
                if (index <= lastIndex) {
                    while (true) {
                        char charAt = text.charAt(index);
                        boolean matches = false;
                        for (int i = 0; i < chars.length; i++) {
                            if (charsEqual(chars[i], charAt, false)) {
                                matches = true;
                                break;
                            }
                        }
                        if (matches) {
                            return index;
                        }
                        if (index == lastIndex) {
                            return result;
                        }
                        index++;
                    }
                }
            }
        } else {
            // String input takes String.indexOf directly from startIndex.
            result = ((String) text).indexOf(46, startIndex);
        }
        return result;
    }

    /**
     * String text goes straight to String.indexOf, while other CharSequences use indexOfSequence
     * over their whole length.
     */
    public static int indexOfString(CharSequence text, String other) {
        return !(text instanceof String) ? indexOfSequence(text, other, text.length()) : ((String) text).indexOf(other, 0);
    }

    /**
     * An empty sequence matches at index 0, so it is always contained.
     */
    public static boolean containsSequence(CharSequence text, CharSequence other) {
        return other instanceof String ? indexOfString(text, (String) other) >= 0
                : indexOfSequence(text, other, text.length()) >= 0;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each constant carries the string that toString returns, e.g. REWARDED_VIDEO prints as
     * "rewardedVideo".
     */
    public enum AdUnit {
        REWARDED_VIDEO("rewardedVideo"),
        INTERSTITIAL("interstitial"),
        OFFERWALL("offerwall"),
        BANNER("banner");

        public String value;

        AdUnit(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
