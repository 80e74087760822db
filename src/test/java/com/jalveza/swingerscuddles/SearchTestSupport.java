/*
 * Fixtures shared by the search and registration tests: a looper-driven wait, a fixed device
 * location, profiles inserted through the app's own API, and a signed-in state written straight
 * into the preferences. person() and couple() go through perfilApi(), which starts the backend, so
 * they can run before any activity exists. signIn only writes preferences, so the profile it is
 * given must already be stored for searches to find it.
 */
package com.jalveza.swingerscuddles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import org.robolectric.RuntimeEnvironment;

import app.match.model.UserProfile;
import app.perfil.api.PerfilApi;
import app.api.ApiServices;

/** What the registration, search, drawer and radar tests share: waiting for the app's tasks, a location, a signed-in user. */
public final class SearchTestSupport {

    private SearchTestSupport() {
    }

    /**
     * A condition may throw; waitFor passes the exception on instead of retrying.
     */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks and stand-in tasks finish on it). */
    public static void waitFor(Condition condition) throws Exception {
        // Twenty seconds in all. Each pass idles the main looper, then sleeps 20 ms so background
        // threads can post their results.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Location permission granted and this position known to the device. */
    public static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so the app does not ask for them during a test.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    public static PerfilApi perfilApi() throws Exception {
        // Starting the backend here lets person() and couple() be called on their own, before
        // setUp-driven code.
        TestBackend.start();
        return new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://backend.example/_ah/api/").build();
    }

    /** A person stored in the backend through the app's API. */
    public static UserProfile person(String token, String nick, long sexo, int age, double lat, double lon) throws Exception {
        // The birth date goes back age years plus leap days and 30 extra days. For age 30 that is
        // 30×365 + 7 + 30 = 10987 days, so the computed age is exactly 30 and not 29.
        UserProfile p = new UserProfile().setTokenSocialauth(token).setNick(nick).setSexo(sexo).setOrientacion(1L)
                .setFechaNacimiento(System.currentTimeMillis() - (age * 365L + age / 4 + 30) * 86400000L)
                .setAltura(170L).setPeso(70L).setRaza(0L).setTieneCasa(true).setTieneCoche(false).setTieneMoto(false)
                .setLatitud(lat).setLongitud(lon).setQuieroDejarClaroQue("").setPais("ES");
        perfilApi().insertarPersona(p).execute();
        return p;
    }

    /** A couple stored in the backend through the app's API. */
    public static UserProfile couple(String token, String nick, long orientacion, double lat, double lon) throws Exception {
        // Every couple gets fixed ages of 30 to 35 and sexo 1. Tests tell couples apart by
        // orientacion and position.
        UserProfile p = new UserProfile().setTokenSocialauth(token).setNick(nick).setSexo(1L).setOrientacion(orientacion)
                .setEdadMenor(30L).setEdadMayor(35L).setTieneCasa(false).setTieneCoche(true).setTieneMoto(false)
                .setLatitud(lat).setLongitud(lon).setQuieroDejarClaroQue("").setPais("ES");
        perfilApi().insertarPareja(p).execute();
        return p;
    }

    /** The user's preferences as the sign-in leaves them. */
    public static SharedPreferences userPrefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getString(R.string.my_preferences), Context.MODE_PRIVATE);
    }

    /** Signed in as this stored profile, at its position. */
    public static void signIn(UserProfile p) {
        Context c = RuntimeEnvironment.getApplication();
        // The country code is always "ES" here, whatever the profile's own país. getOrientacion,
        // getSexo and the coordinates are unboxed, so they must be set, as person() and couple()
        // do.
        userPrefs().edit().putString(c.getString(R.string.token), p.getTokenSocialauth())
                .putString(c.getString(R.string.nick), p.getNick())
                .putLong(c.getString(R.string.orientacion), p.getOrientacion())
                .putLong(c.getString(R.string.sexo), p.getSexo())
                .putFloat(c.getString(R.string.latitud), p.getLatitud().floatValue())
                .putFloat(c.getString(R.string.longitud), p.getLongitud().floatValue())
                .putString(c.getString(R.string.codigo_pais), "ES").commit();
    }
}
