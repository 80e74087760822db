/*
 * Checks the radar filter screen end to end through a shared test backend. Each test signs in a
 * fresh user, edits the person or couple filters, and taps the save button. It then checks three
 * things: what landed in the settings preferences file, what a newly opened radar reads back, and
 * which profiles the main screen's next search returns. Every test depends on setUp starting the
 * backend before any profile is inserted.
 */
package com.jalveza.swingerscuddles;

import static com.jalveza.swingerscuddles.SearchTestSupport.couple;
import static com.jalveza.swingerscuddles.SearchTestSupport.deviceAt;
import static com.jalveza.swingerscuddles.SearchTestSupport.person;
import static com.jalveza.swingerscuddles.SearchTestSupport.signIn;
import static com.jalveza.swingerscuddles.SearchTestSupport.userPrefs;
import static com.jalveza.swingerscuddles.SearchTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.Activity_Configuracion;
import com.jalveza.swingerscuddles.activities.Activity_Configura_Radar;
import com.jalveza.swingerscuddles.activities.Activity_Localizacion;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.match.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    /**
     * Application context, used to resolve every preference key from string resources and to open
     * both preference files.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before person() and couple() insert profiles through the
        // API, so this comes first.
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Signed in as a new user: the registration's country and radar defaults. */
    private void newUser(UserProfile me, String country) {
        signIn(me);
        // The country is saved before the defaults are built. The units test relies on this: "EN"
        // yields miles and stones, and "ES" yields kilometres and kilograms.
        IronSource.saveCountryCode(context, country);
        IronSource.initDefaultSettings(context);
    }

    /**
     * The radar writes its filters to this file, named by R.string.settings. The sign-in data
     * lives in the separate my_preferences file returned by userPrefs().
     */
    private SharedPreferences radarPrefs() {
        return context.getSharedPreferences(context.getString(R.string.settings), Context.MODE_PRIVATE);
    }

    private Activity_Configura_Radar openRadar() {
        // Each call builds and resumes a new activity, so it reads whatever the previous one
        // saved; the tests use this to check read-back.
        return Robolectric.buildActivity(Activity_Configura_Radar.class).setup().get();
    }

    private String startedBy(Activity_Configura_Radar radar) {
        // Consumes the next started intent. A second call on the same activity returns the one
        // after it, or fails on null.
        return shadowOf(radar).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void peopleFiltersAreSavedReadBackAndUsedByTheNextSearch() throws Exception {
        // From 20.0,20.0 the 20.1 profiles sit about 11 km north and the 20.4 one about 44 km
        // north. A 20 km radius keeps only the near two, and an age range of 25 to 35 then drops
        // the 50-year-old, leaving rp-near30.
        UserProfile me = person("rp-me", "Clara", 2, 30, 20.0, 20.0);
        person("rp-near30", "Cerca", 1, 30, 20.1, 20.0);
        person("rp-near50", "Mayor", 1, 50, 20.1, 20.0);
        person("rp-far30", "Lejos", 1, 30, 20.4, 20.0);
        newUser(me, "ES");
        deviceAt(20.0, 20.0);

        Activity_Configura_Radar radar = openRadar();
        // A free new user starts at the 50 km maximum with all eight race entries checked.
        assertEquals(50, radar.maxDistance);
        assertEquals("50 km", radar.personasDistanceValue.getText().toString());
        boolean[] allRaces = new boolean[8];
        Arrays.fill(allRaces, true);
        assertArrayEquals(allRaces, radar.personasMultiSpinner.getSelected());

        // Spinner position 1 is stored as buscar_sexo 1, and it matches the other profiles, which
        // were all created with sexo 1.
        radar.personasSpinner.setSelection(1);
        radar.personasAgeBar.setRangePinsByValue(25, 35);
        radar.personasDistanceBar.setSeekPinByValue(20);
        radar.personasMultiSpinner.performClick();
        // A condition that is already true just idles the main looper once, letting the
        // multi-choice dialog appear before it is read.
        waitFor(() -> true);
        AlertDialog races = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unchecks entry 2. The saved set then holds the other seven indexes as strings. All
        // profiles have raza 0, so the search is not narrowed by race.
        races.getListView().performItemClick(null, 2, 2);
        races.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("25 años", radar.personasAgeMinValue.getText().toString());
        assertEquals("20 km", radar.personasDistanceValue.getText().toString());
        // The save button writes the filters and starts the main screen in a single click.
        radar.personasFab.performClick();
        assertEquals(Activity_Principal.class.getName(), startedBy(radar));
        assertEquals(20, radarPrefs().getLong(context.getString(R.string.radio), 0));
        assertEquals(1, radarPrefs().getLong(context.getString(R.string.buscar_sexo), 0));
        assertEquals(new HashSet<>(Arrays.asList("0", "1", "3", "4", "5", "6", "7")),
                radarPrefs().getStringSet(context.getString(R.string.buscar_raza), null));

        Activity_Configura_Radar again = openRadar();
        assertEquals("25", again.personasAgeBar.getLeftPinValue());
        assertEquals("35", again.personasAgeBar.getRightPinValue());
        assertEquals("20", again.personasDistanceBar.getRightPinValue());
        assertEquals(1, again.personasSpinner.getSelectedItemPosition());
        // Entry 2 stays unchecked after reopening, so the set written above is the one read back.
        assertFalse(again.personasMultiSpinner.getSelected()[2]);
        assertEquals(View.VISIBLE, again.cardPersonas.getVisibility());

        Activity_Principal main = Robolectric.buildActivity(Activity_Principal.class).setup().get();
        // The search runs asynchronously, so profiles stays null until it returns.
        waitFor(() -> main.profiles != null);
        assertEquals(1, main.profiles.size());
        assertEquals("rp-near30", main.profiles.get(0).getTokenSocialauth());
    }

    @Test
    public void coupleFiltersAreSavedReadBackAndUsedByTheNextSearch() throws Exception {
        // The other couples sit 0.05 degrees away, about 5.6 km, well inside 30 km. Their fixed
        // ages of 30 to 35 fall inside the 28 to 40 filter, so only orientation separates them.
        UserProfile me = couple("rc-me", "Somos", 1, 21.0, 21.0);
        couple("rc-gay", "Ellos", 5, 21.05, 21.0);
        couple("rc-hetero", "Ellos tambien", 1, 21.05, 21.0);
        newUser(me, "ES");
        deviceAt(21.0, 21.0);

        Activity_Configura_Radar radar = openRadar();
        // Choosing couples reveals the couples card. The couple filters are read from cardParejas
        // widgets, not from the person ones.
        radar.radioParejas.performClick();
        assertEquals(View.VISIBLE, radar.cardParejas.getVisibility());
        radar.parejasSpinner.setSelection(1);
        radar.parejasAgeBar.setRangePinsByValue(28, 40);
        radar.parejasDistanceBar.setSeekPinByValue(30);
        assertEquals("28 años", radar.parejasAgeMinValue.getText().toString());
        assertEquals("30 km", radar.parejasDistanceValue.getText().toString());
        radar.parejasFab.performClick();
        assertEquals(Activity_Principal.class.getName(), startedBy(radar));

        Activity_Configura_Radar again = openRadar();
        assertTrue(again.radioParejas.isChecked());
        assertEquals(View.VISIBLE, again.cardParejas.getVisibility());
        assertEquals(1, again.parejasSpinner.getSelectedItemPosition());
        assertEquals("28", again.parejasAgeBar.getLeftPinValue());
        assertEquals("30", again.parejasDistanceBar.getRightPinValue());

        Activity_Principal main = Robolectric.buildActivity(Activity_Principal.class).setup().get();
        waitFor(() -> main.profiles != null);
        assertEquals(1, main.profiles.size());
        // With parejasSpinner at position 1, only the couple created with orientacion 5 is
        // returned.
        assertEquals("rc-gay", main.profiles.get(0).getTokenSocialauth());
    }

    @Test
    public void labelsFollowTheUnitsOfTheSettings() throws Exception {
        UserProfile me = person("ru-me", "Units", 1, 30, 22.0, 22.0);
        newUser(me, "EN");
        Activity_Configura_Radar british = openRadar();
        // The default 50 km shown in miles: 50 × 0.621371 ≈ 31.07.
        assertEquals("31.07 mi", british.personasDistanceValue.getText().toString());
        // The 40 kg minimum shown as 6 st 4.2 lb, since 40 kg ≈ 88.18 lb = 6 × 14 + 4.18.
        assertEquals("6 st 4.2 lb", british.personasHeightMinValue.getText().toString());
        assertEquals("4'7''", british.personasWeightMinValue.getText().toString());

        // American units chosen on the settings screen, which writes the file the radar reads
        Activity_Configuracion settings = Robolectric.buildActivity(Activity_Configuracion.class).setup().visible().get();
        // Spinner position 2 on the settings screen selects the American units. The settings
        // screen writes them to the same file the radar reads, so the next radar opened picks them
        // up.
        settings.languageSpinner.setSelection(2);
        waitFor(() -> true);
        Activity_Configura_Radar american = openRadar();
        assertEquals("88.18 lb", american.personasHeightMinValue.getText().toString());
        // Moving the left pin to 70 turns the label into 70 kg ≈ 154.32 lb, so the label follows
        // the pin and not only the initial value.
        american.personasHeightBar.setRangePinsByValue(70, 100);
        assertEquals("154.32 lb", american.personasHeightMinValue.getText().toString());

        // Saving "ES" again switches the next radar back to metric: 40 kg and 1.40 m.
        IronSource.saveCountryCode(context, "ES");
        Activity_Configura_Radar metric = openRadar();
        assertEquals("40 kg", metric.personasHeightMinValue.getText().toString());
        assertEquals("1.40 m", metric.personasWeightMinValue.getText().toString());
    }

    @Test
    public void storedFiltersOutsideTheLimitsAreClampedWhenTheRadarOpens() throws Exception {
        newUser(person("rl-me", "Limites", 1, 30, 25.0, 25.0), "ES");
        // Every value here is past its bar's limit: ages 10 and 120, a 250 maximum, a 20 minimum,
        // and a 100 km radius for a free user.
        radarPrefs().edit().putLong(context.getString(R.string.buscar_edad_min), 10).putLong(context.getString(R.string.buscar_edad_max), 120)
                .putLong(context.getString(R.string.buscar_altura_max), 250).putLong(context.getString(R.string.buscar_peso_min), 20)
                .putLong(context.getString(R.string.radio), 100).commit();
        Activity_Configura_Radar radar = openRadar();
        assertEquals("18", radar.personasAgeBar.getLeftPinValue());
        assertEquals("99", radar.personasAgeBar.getRightPinValue());
        assertEquals("220", radar.personasWeightBar.getRightPinValue());
        assertEquals("40", radar.personasHeightBar.getLeftPinValue());
        // The stored 100 km is clamped to 50, the free maximum.
        assertEquals("50", radar.personasDistanceBar.getRightPinValue());
        // The clamped values are written back to the preferences, not only shown on the bars.
        assertEquals(18, radarPrefs().getLong(context.getString(R.string.buscar_edad_min), 0));
        assertEquals(50, radarPrefs().getLong(context.getString(R.string.radio), 0));
    }

    @Test
    public void homeCarMotoAndOnlineNewAreForPremiumUsers() throws Exception {
        UserProfile me = person("rg-me", "Gratis", 1, 30, 23.0, 23.0);
        newUser(me, "ES");
        Activity_Configura_Radar free = openRadar();
        assertFalse(free.personasSwitchCar.isEnabled());
        assertFalse(free.personasIconHome.isEnabled());
        // The free user's distance stays capped at 50.
        assertEquals("50", free.personasDistanceBar.getRightPinValue());
        free.personasFab.performClick();
        // The default is true, so reading false proves the save wrote false for a free user.
        assertFalse(radarPrefs().getBoolean(context.getString(R.string.buscar_que_tenga_casa), true));

        // The premium flag lives in the user preferences, not the settings file. Setting it before
        // opening the radar raises the distance maximum to 100 and enables the locked controls.
        userPrefs().edit().putBoolean(context.getString(R.string.premium), true).commit();
        Activity_Configura_Radar premium = openRadar();
        assertEquals(100, premium.maxDistance);
        assertTrue(premium.personasSwitchCar.isEnabled());
        premium.personasIconHome.performClick();
        premium.personasSwitchCar.setChecked(true);
        premium.personasFab.performClick();
        assertTrue(radarPrefs().getBoolean(context.getString(R.string.buscar_que_tenga_casa), false));
        assertTrue(radarPrefs().getBoolean(context.getString(R.string.buscar_que_este_online), false));

        Activity_Configura_Radar again = openRadar();
        // The home icon uses the activated state, not a checked state, to show it is on, and that
        // state is restored from the stored filter.
        assertTrue(again.personasIconHome.isActivated());
        assertTrue(again.personasSwitchCar.isChecked());
        // Saving again without touching the icon keeps it on, so reading the stored value does not
        // flip it.
        again.personasFab.performClick();
        assertTrue(radarPrefs().getBoolean(context.getString(R.string.buscar_que_tenga_casa), false));
    }

    @Test
    public void theMapShowsTheChosenRadiusAroundTheStoredLocationAndBackReturnsToTheRadar() throws Exception {
        UserProfile me = person("rm-me", "Mapa", 1, 30, 24.0, 24.0);
        newUser(me, "ES");
        deviceAt(24.0, 24.0);
        Activity_Configura_Radar radar = openRadar();
        // The map button passes the chosen 35 km on; the map draws it as a 35000 m circle around
        // 24.0,24.0.
        radar.personasDistanceBar.setSeekPinByValue(35);
        radar.personasIconAction.performClick();
        Intent mapIntent = shadowOf(radar).getNextStartedActivity();
        assertEquals(Activity_Localizacion.class.getName(), mapIntent.getComponent().getClassName());

        Activity_Localizacion map = Robolectric.buildActivity(Activity_Localizacion.class, mapIntent).setup().get();
        GoogleMap[] shown = new GoogleMap[1];
        map.mapFragment.getMapAsync(m -> shown[0] = m);
        // Waits until both the map and its first circle exist, because getMapAsync calls back
        // later.
        waitFor(() -> shown[0] != null && !shown[0].circles.isEmpty());
        assertEquals(35000, shown[0].circles.get(0).radius, 0.1);
        assertEquals(24.0, shown[0].circles.get(0).center.latitude, 0.001);
        assertEquals(24.0, shown[0].target.longitude, 0.001);

        // Back from the map explicitly starts the radar again rather than only finishing.
        map.onBackPressed();
        assertEquals(Activity_Configura_Radar.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // the couples' map button keeps the couples' distance
        Activity_Configura_Radar couples = openRadar();
        couples.parejasDistanceBar.setSeekPinByValue(40);
        couples.parejasIconAction.performClick();
        // The couples' map button stores the couples' 40 km in the same radio key the person
        // button uses.
        assertEquals(40, radarPrefs().getLong(context.getString(R.string.radio), 0));
    }
}
