/*
 * Drives the main search screen against the local backend. Each test creates profiles with person
 * or couple, signs one in, sets the device location and opens Activity_Principal. It then waits
 * for the background search to fill the screen. Assertions read the screen's public fields, such
 * as profiles, profileAdapter, peopleRecycler, the page arrows and currentPage, along with its
 * texts and toasts. Backend state is read and changed directly through Backend.perfiles, perfilApi
 * and TestBackend.offline.
 */
package com.jalveza.swingerscuddles;

import static com.jalveza.swingerscuddles.SearchTestSupport.couple;
import static com.jalveza.swingerscuddles.SearchTestSupport.deviceAt;
import static com.jalveza.swingerscuddles.SearchTestSupport.perfilApi;
import static com.jalveza.swingerscuddles.SearchTestSupport.person;
import static com.jalveza.swingerscuddles.SearchTestSupport.signIn;
import static com.jalveza.swingerscuddles.SearchTestSupport.userPrefs;
import static com.jalveza.swingerscuddles.SearchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalveza.swingerscuddles.activities.Activity_Chat;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.InteractionDialogFragment;
import app.match.model.UserProfile;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    private Activity_Principal open() throws Exception {
        Activity_Principal main = Robolectric.buildActivity(Activity_Principal.class).setup().visible().get();
        waitFor(() -> true);
        return main;
    }

    /**
     * Reads a text from the card at an adapter position. The holder must be laid out, or
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    private String cardText(Activity_Principal main, int position, int id) {
        return ((TextView) main.peopleRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void peopleSearchShowsTheMatchingProfilesTwelveAPage() throws Exception {
        UserProfile me = person("ps-me", "Marta", 2, 30, 10.0, 10.0);
        for (int i = 0; i < 13; i++) {
            // Thirteen matching profiles, one more than a page holds.
            person("ps-man" + i, "Chico" + i, 1, 25, 10.0, 10.0 + i * 0.001);
        }
        person("ps-woman", "Chica", 2, 25, 10.0, 10.0);
        // Neither of these two ends up among the 13 results.
        person("ps-far", "Lejano", 1, 25, 12.0, 10.0);
        signIn(me);
        deviceAt(10.0, 10.0);

        Activity_Principal main = open();
        // The adapter holds one page of 12, while profiles keeps all 13.
        waitFor(() -> main.profileAdapter != null && main.profileAdapter.getItemCount() == 12);
        assertEquals(13, main.profiles.size());
        assertEquals("Chico0", cardText(main, 0, R.id.Cardview_list_persona_TextView_nombre));
        assertEquals("25 años", cardText(main, 0, R.id.Cardview_list_persona_TextView_edad));
        assertEquals("A 0.0 km", cardText(main, 0, R.id.Cardview_list_persona_TextView_distancia));
        assertEquals(View.VISIBLE, main.peopleRecycler.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.Cardview_list_persona_ImageView_casa).getVisibility());
        assertEquals(View.INVISIBLE, main.leftArrow.getVisibility());
        assertEquals(View.VISIBLE, main.rightArrow.getVisibility());

        main.rightArrow.performClick();
        // The second page holds the thirteenth profile alone.
        assertEquals(1, main.profileAdapter.getItemCount());
        assertEquals(View.VISIBLE, main.leftArrow.getVisibility());
        assertEquals(View.INVISIBLE, main.rightArrow.getVisibility());
        main.rightArrow.performClick();
        // performClick also fires on an invisible view, so this checks that the handler itself
        // stops at the last page: currentPage stays 1.
        assertEquals(1, main.currentPage);
        main.leftArrow.performClick();
        assertEquals(12, main.profileAdapter.getItemCount());
    }

    @Test
    public void twelveProfilesMakeOnePage() throws Exception {
        UserProfile me = person("pe-me", "Rosa", 2, 30, 15.0, 15.0);
        for (int i = 0; i < 12; i++) {
            person("pe-man" + i, "Hombre" + i, 1, 40, 15.0, 15.0);
        }
        signIn(me);
        deviceAt(15.0, 15.0);
        Activity_Principal main = open();
        waitFor(() -> main.profileAdapter != null && main.profileAdapter.getItemCount() == 12);
        // Exactly 12 matches make one full page, so the right arrow is hidden.
        assertEquals(View.INVISIBLE, main.rightArrow.getVisibility());
        main.rightArrow.performClick();
        // Clicking the hidden arrow anyway keeps page 0.
        assertEquals(0, main.currentPage);
    }

    @Test
    public void withNobodyMatchingTheMessageShows() throws Exception {
        signIn(person("pe-alone", "Solo", 2, 30, 16.0, 16.0));
        deviceAt(16.0, 16.0);
        Activity_Principal main = open();
        TextView message = main.findViewById(R.id.TextViewCuadroDialogo);
        waitFor(() -> message.getText().length() > 0);
        assertEquals(context.getString(R.string.msg_no_hay_personas), message.getText().toString());
    }

    @Test
    public void couplesSearchShowsAgesAndDistanceInTheUsersUnits() throws Exception {
        UserProfile me = couple("cs-me", "Nosotros", 1, 11.0, 11.0);
        couple("cs-other", "Ellos", 1, 11.1, 11.0);
        signIn(me);
        deviceAt(11.0, 11.0);
        context.getSharedPreferences(context.getString(R.string.settings), Context.MODE_PRIVATE).edit()
                .putLong(context.getString(R.string.buscar_sexo), 3).commit();
        context.getSharedPreferences(context.getString(R.string.share_pref_settings), Context.MODE_PRIVATE).edit()
                .putLong(context.getString(R.string.key_modo_couples), context.getResources().getInteger(R.integer.AMERICANO)).commit();

        Activity_Principal main = open();
        waitFor(() -> main.profileAdapter != null && main.profileAdapter.getItemCount() == 1);
        assertEquals("Ellos", cardText(main, 0, R.id.Cardview_list_persona_TextView_nombre));
        // A couple's card shows an age range in place of a single age.
        assertEquals("De 30 a 35 años", cardText(main, 0, R.id.Cardview_list_persona_TextView_edad));
        assertEquals("A 6.91 mi", cardText(main, 0, R.id.Cardview_list_persona_TextView_distancia));
    }

    @Test
    public void withoutALocationTheMessageShows() throws Exception {
        UserProfile me = person("nl-me", "Sin sitio", 1, 30, 0.0, 0.0);
        // No deviceAt call here, so the device reports no location.
        signIn(me);
        Activity_Principal main = open();
        TextView message = main.findViewById(R.id.TextViewCuadroDialogo);
        waitFor(() -> message.getText().length() > 0);
        assertEquals(context.getString(R.string.msg_no_hay_gps), message.getText().toString());
        // Without a location the screen never builds an adapter.
        assertNull(main.profileAdapter);
    }

    @Test
    public void aNewLocationIsSentAndTheStarsAndPremiumRefresh() throws Exception {
        UserProfile me = person("lc-me", "Viajero", 1, 30, 13.0, 13.0);
        person("lc-there", "Alli", 1, 30, 13.5, 13.0);
        // The backend now holds 7 stars for this user, while the device has none stored.
        perfilApi().actualizarEstrellas("lc-me", 7).execute();
        signIn(me);
        context.getSharedPreferences(context.getString(R.string.settings), Context.MODE_PRIVATE).edit()
                .putLong(context.getString(R.string.radio), 30).commit();
        // premium on the device, which the backend no longer grants
        userPrefs().edit().putBoolean(context.getString(R.string.premium), true).commit();
        deviceAt(13.5, 13.0);

        Activity_Principal main;
        synchronized (Backend.class) {
            // the backend answers once the screen shows what the device knew
            main = Robolectric.buildActivity(Activity_Principal.class).setup().visible().get();
            assertEquals(context.getString(R.string.txt_mis_estrelas_usuario_premium),
                    ((TextView) main.findViewById(R.id.TextViewMiPremiumMenuPrincipal)).getText().toString());
        }
        // The new spot reaches both the backend's stored profile and the device's preferences.
        waitFor(() -> Backend.perfiles.get("lc-me").get("latitud").getAsDouble() == 13.5);
        assertEquals(13.5f, userPrefs().getFloat(context.getString(R.string.latitud), 0), 0.001f);
        waitFor(() -> userPrefs().getLong(context.getString(R.string.estrellas), 0) == 7);
        waitFor(() -> "7 estrellas".equals(((TextView) main.findViewById(R.id.TextViewMiEstrellasMenuPrincipal)).getText().toString()));
        assertFalse(userPrefs().getBoolean(context.getString(R.string.premium), true));
        assertEquals(context.getString(R.string.msg_cambio_estado_premium), ShadowToast.getTextOfLatestToast());
        // Losing premium clears the stored flag, shows msg_cambio_estado_premium and empties the
        // header's premium text.
        assertEquals("", ((TextView) main.findViewById(R.id.TextViewMiPremiumMenuPrincipal)).getText().toString());
        // the search made before the location was known is asked again for the new place
        waitFor(() -> main.profiles != null && main.profiles.size() == 1 && "lc-there".equals(main.profiles.get(0).getTokenSocialauth()));
    }

    @Test
    public void withOnlyTheApproximateLocationGrantedItIsReadWithoutAskingAgain() throws Exception {
        signIn(person("ap-me", "Aprox", 1, 30, 17.0, 17.0));
        deviceAt(17.5, 17.0);
        // Fine location is denied while approximate location stays granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity_Principal main = open();
        // No permission is requested, yet the approximate reading still reaches the backend.
        assertNull(shadowOf(main).getLastRequestedPermission());
        waitFor(() -> Backend.perfiles.get("ap-me").get("latitud").getAsDouble() == 17.5);
    }

    @Test
    public void aFailedSearchShowsTheErrorAndNotThatNobodyIsNear() throws Exception {
        signIn(person("fs-me", "Sin red", 1, 30, 18.0, 18.0));
        deviceAt(18.0, 18.0);
        TestBackend.offline(() -> {
            Activity_Principal main = open();
            waitFor(() -> context.getString(R.string.aviso_error_generico).equals(ShadowToast.getTextOfLatestToast()));
            // With the backend unreachable, the no-people message stays empty, so a failed search
            // is not shown as an empty result.
            assertEquals("", ((TextView) main.findViewById(R.id.TextViewCuadroDialogo)).getText().toString());
        });
    }

    @Test
    public void aTappedCardOpensTheDialogAndFromItTheChat() throws Exception {
        UserProfile me = person("tc-me", "Lola", 2, 30, 14.0, 14.0);
        person("tc-him", "Pepe", 1, 30, 14.0, 14.0);
        signIn(me);
        deviceAt(14.0, 14.0);
        Activity_Principal main = open();
        // Also waits for the single card to be attached as the recycler's only child, which
        // getChildAt(0) needs.
        waitFor(() -> main.profileAdapter != null && main.profileAdapter.getItemCount() == 1 && main.peopleRecycler.getChildCount() == 1);

        View card = main.peopleRecycler.getChildAt(0);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        // cards take taps once the stars refresh has finished
        waitFor(() -> {
            long now = SystemClock.uptimeMillis();
            main.peopleRecycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            main.peopleRecycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // The tap is repeated until the fragment tagged interaccion exists, because taps made
            // before then are ignored.
            return main.getSupportFragmentManager().findFragmentByTag("interaccion") != null;
        });
        InteractionDialogFragment dialog = (InteractionDialogFragment) main.getSupportFragmentManager().findFragmentByTag("interaccion");
        // The dialog is shown asynchronously, so the test waits until it is showing before
        // pressing its positive button.
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((MaterialDialog) dialog.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(Activity_Chat.class.getName(), chat.getComponent().getClassName());
        assertEquals("tc-him", chat.getStringExtra(context.getString(R.string.other_id)));
        // The chat receives the tapped person's id and nick under the same extra keys that
        // DrawerTest's open() sends.
        assertEquals("Pepe", chat.getStringExtra(context.getString(R.string.clave_nick_clickeado)));
    }
}
