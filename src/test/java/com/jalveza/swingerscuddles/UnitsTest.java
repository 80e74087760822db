/*
 * Checks the unit conversions behind the radar labels and the profile cards, then checks that one
 * profile renders differently depending on the country code saved for the user. The conversion
 * test calls the helpers directly with fixed inputs. The card test reuses one profile and one
 * preferences file and changes only the saved country code between calls. So the country code
 * alone picks imperial with stones, pounds, or metric.
 */
package com.jalveza.swingerscuddles;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.core.model.ProfileCardData;
import app.match.model.UserProfile;

/** The measurement rules behind the radar labels and the profile cards. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    @Test
    public void conversions() {
        // 10 km divided by about 1.609 is 6.2137, shown with two decimals as 6.21.
        assertEquals("6.21", IronSource.kmToMiles(10));
        // 180 cm is 70.87 in, which is 5 ft 10.87 in, and the helper shows the inches cut to 10;
        // 152 cm is 59.84 in, shown as 4'11''.
        assertEquals("5'10''", IronSource.cmToFeetInches(180));
        assertEquals("4'11''", IronSource.cmToFeetInches(152));
        assertEquals("1.75 m", IronSource.cmToMeters(175));
        // A whole tenth drops the trailing zero, so 180 cm gives 1.8 m rather than 1.80 m.
        assertEquals("1.8 m", IronSource.cmToMeters(180));
        assertEquals("154.32 lb", IronSource.kgToPounds(70));
        // 70 kg is 154.32 lb; 154.32 / 14 gives 11 whole stones with about 0.32 lb left over.
        assertEquals(11, IronSource.kgToStonesAndPounds(70).first);
        assertEquals(0.32f, (Float) IronSource.kgToStonesAndPounds(70).second, 0.01f);
        // The input sits just above the midpoint because 2.675 itself cannot be stored exactly in
        // binary and lies just below it; this way half-up rounding to 2 places gives 2.68.
        assertEquals(2.68, IronSource.roundTo(2.675001, 2), 0);
    }

    @Test
    public void aPersonsCardIsInTheUsersUnits() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences units = context.getSharedPreferences(context.getString(R.string.share_pref_settings), Context.MODE_PRIVATE);
        UserProfile p = new UserProfile().setAltura(180L).setPeso(70L).setRaza(1L).setFechaNacimiento(0L)
                .setTieneCasa(false).setTieneCoche(true).setTieneMoto(false);
        // 16.0934 km is exactly 10 miles, so the imperial card reads "A 10 mi".
        p.distancia = 16.0934;

        IronSource.saveCountryCode(context, "EN");
        ProfileCardData british = IronSource.buildPersonData(p, units, context);
        assertEquals("5'10''", british.heightText);
        // The stones remainder is shown with one decimal, so 0.32 lb becomes 0.3 lb.
        assertEquals("11 st 0.3 lb", british.weightText);
        assertEquals("A 10 mi", british.distanceText);

        IronSource.saveCountryCode(context, "US");
        assertEquals("154.32 lb", IronSource.buildPersonData(p, units, context).weightText);

        IronSource.saveCountryCode(context, "ES");
        ProfileCardData metric = IronSource.buildPersonData(p, units, context);
        assertEquals("1.8 m", metric.heightText);
        assertEquals("70 kg", metric.weightText);
        // Metric distance keeps one decimal: 16.0934 becomes 16.1.
        assertEquals("A 16.1 km", metric.distanceText);
        assertEquals("Latina", metric.raceText);
    }
}
