/*
 * Checks the navigation drawers of the app's screens against the local backend that TestBackend
 * starts. The device is placed at a fixed location, and the billing service is bound so the
 * purchases screen can load. open() signs the user in, launches a screen with the other-user id,
 * nick and source extras, takes it through a pause and a resume, and drains the intents the screen
 * started by itself. After that, getNextStartedActivity sees only what a tap caused. Rows are
 * tapped with touch events, so the list's own touch handling is what opens each screen.
 */
package com.jalveza.swingerscuddles;

import static com.jalveza.swingerscuddles.SearchTestSupport.deviceAt;
import static com.jalveza.swingerscuddles.SearchTestSupport.person;
import static com.jalveza.swingerscuddles.SearchTestSupport.signIn;
import static com.jalveza.swingerscuddles.SearchTestSupport.userPrefs;
import static com.jalveza.swingerscuddles.SearchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStore;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.activities.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.match.model.UserProfile;

/**
 * The very tall screen keeps all 11 drawer rows laid out, because findViewByPosition returns only
 * rows that are attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DrawerTest {

    /** The screens the 11 drawer items open, in the order of drawer_options; the last signs out. */
    private static final Class<?>[] ITEMS = {Activity_Principal.class, Activity_Configura_Radar.class,
            Activity_Mensajes.class, Activity_Mi_Perfil.class, Activity_estrellas_gratis.class, Activity_Compras.class,
            Activity_Chat_General.class, Activity_Ayuda.class, Activity_Configuracion.class, Activity_Feedback.class,
            Activity_Inicio.class};

    private Context context;
    /**
     * The signed-in user; it is created in setUp, and the device is placed with deviceAt.
     */
    private UserProfile me;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        me = person("dr-me", "Drawer", 1, 30, 30.0, 30.0);
        // the Play Store's billing service, which the purchases screen waits for
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingStore(context));
        deviceAt(30.0, 30.0);
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        // The user is signed in again on every open, so the session is stored even after an
        // earlier screen signed out.
        signIn(me);
        Intent intent = new Intent(context, screen).putExtra(context.getString(R.string.other_id), "dr-me")
                .putExtra(context.getString(R.string.clave_nick_clickeado), "Drawer")
                .putExtra(context.getString(R.string.source_activity), context.getResources().getInteger(R.integer.val_listado));
        // shown, left for another screen and back again
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().pause().resume().get();
        waitFor(() -> true);
        // getNextStartedActivity removes each intent it returns, so this loop ends once the queue
        // is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started by itself (permission requests)
        }
        return activity;
    }

    /**
     * Taps the centre of the row at position with a down event and an up event 50 ms apart. The
     * row must already be laid out, or findViewByPosition returns null and this throws.
     */
    private static void tapRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps items 0-9 of the screen's drawer: each opens its screen, except the screen itself. */
    private void checkDrawer(Class<? extends Activity> screen, int listId) throws Exception {
        Activity activity = open(screen);
        RecyclerView list = activity.findViewById(listId);
        // Every drawer has 11 rows. Only the first 10 are tapped, because the last one signs out.
        assertEquals(screen.getSimpleName(), 11, list.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            tapRow(list, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (ITEMS[i] == screen) {
                // A drawer must not restart the screen it belongs to.
                assertNull(screen.getSimpleName() + " reopened", next);
            } else {
                assertEquals(screen.getSimpleName() + " item " + i, ITEMS[i].getName(), next.getComponent().getClassName());
                // One tap must start exactly one screen.
                assertNull(screen.getSimpleName() + " opened twice", shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    @Test
    public void everyDrawerItemOpensItsScreenButNotTheCurrentOne() throws Exception {
        checkDrawer(Activity_Principal.class, R.id.RecyclerViewMenuPrincipal);
        checkDrawer(Activity_Configura_Radar.class, R.id.recyclerViewDrawer);
        checkDrawer(Activity_Mensajes.class, R.id.lista_menu);
        checkDrawer(Activity_Mi_Perfil.class, R.id.drawer_options);
        checkDrawer(Activity_estrellas_gratis.class, R.id.drawer_options);
        checkDrawer(Activity_Compras.class, R.id.list_slider_menu);
        checkDrawer(Activity_Chat_General.class, R.id.lista_menu);
        checkDrawer(Activity_Ayuda.class, R.id.drawer_options);
        checkDrawer(Activity_Configuracion.class, R.id.drawer_configuracion_options);
        checkDrawer(Activity_Feedback.class, R.id.drawer_options);
        // Activity_Chat is not in ITEMS, so all ten of its rows must start another screen.
        checkDrawer(Activity_Chat.class, R.id.right_drawer);
    }

    @Test
    public void drawersKeepOneToggleOverResumes() throws Exception {
        // DrawerLayout keeps its listeners in the private mListeners list; its size shows whether
        // resuming added another toggle.
        Field listeners = DrawerLayout.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        for (Class<? extends Activity> screen : Arrays.asList(Activity_Chat.class, Activity_Principal.class,
                Activity_Configura_Radar.class, Activity_Compras.class, Activity_Configuracion.class)) {
            // Each of these screens exposes its DrawerLayout as a public drawerLayout field.
            DrawerLayout drawer = (DrawerLayout) screen.getField("drawerLayout").get(open(screen));
            // open() paused and resumed the screen, and the count is still 1, so resuming does not
            // register the toggle again.
            assertEquals(screen.getSimpleName(), 1, ((List<?>) listeners.get(drawer)).size());
        }
    }

    @Test
    public void signOutClearsTheSessionAndReturnsToTheLoginScreen() throws Exception {
        // A second profile at the same spot gives the search something to find before the cached
        // search file is checked.
        person("dr-other", "Otro", 1, 30, 30.0, 30.0);
        Activity_Principal main = (Activity_Principal) open(Activity_Principal.class);
        waitFor(() -> main.profiles != null);
        File cachedSearch = new File(main.getCacheDir(), "cached_search.tmp");
        assertTrue(cachedSearch.exists());
        // Row 10 is the sign-out item.
        tapRow((RecyclerView) main.findViewById(R.id.RecyclerViewMenuPrincipal), 10);
        assertEquals(Activity_Inicio.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", userPrefs().getString(context.getString(R.string.token), ""));
        // Signing out finishes the screen, empties the stored token and deletes the cached search
        // file.
        assertFalse(cachedSearch.exists());
    }

    @Test
    public void theHeaderShowsNickStarsPremiumAndThePhotoOrItsPlaceholder() throws Exception {
        signIn(me);
        // Stores 12 stars and premium, with the premium update time set to now.
        userPrefs().edit().putLong(context.getString(R.string.estrellas), 12).putBoolean(context.getString(R.string.premium), true)
                .putLong(context.getString(R.string.alojar_fecha_ultima_actualizacion_premium), System.currentTimeMillis()).commit();
        Activity_Principal main = Robolectric.buildActivity(Activity_Principal.class).setup().visible().get();
        waitFor(() -> main.mainPicture.getDrawable() != null);
        assertEquals("Drawer", ((TextView) main.findViewById(R.id.TextViewMiNombreMenuPrincipal)).getText().toString());
        assertEquals("12 estrellas", ((TextView) main.findViewById(R.id.TextViewMiEstrellasMenuPrincipal)).getText().toString());
        assertEquals(context.getString(R.string.txt_mis_estrelas_usuario_premium),
                ((TextView) main.findViewById(R.id.TextViewMiPremiumMenuPrincipal)).getText().toString());
        // With no stored photo, the header shows no_pic; Robolectric records the resource the
        // bitmap was decoded from.
        assertEquals(R.drawable.no_pic, shadowOf(((BitmapDrawable) main.mainPicture.getDrawable()).getBitmap()).getCreatedFromResId());
        // the other screens' headers
        assertEquals("Drawer", ((TextView) open(Activity_Configura_Radar.class).findViewById(R.id.Drawer_TextView_Name)).getText().toString());
        assertEquals("Drawer", ((TextView) open(Activity_Chat.class).findViewById(R.id.Text_drawer_userName)).getText().toString());
        assertEquals("Drawer", ((TextView) open(Activity_Compras.class).findViewById(R.id.text_nick_drawer)).getText().toString());
        assertEquals("Drawer", ((TextView) open(Activity_Configuracion.class).findViewById(R.id.drawer_nick)).getText().toString());

        // The header looks for a photo file named by getThumbFileName in the external pictures
        // folder. Once that file exists, a new screen shows it in place of the placeholder.
        File photo = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), IronSource.getThumbFileName("dr-me", 0));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity_Principal again = Robolectric.buildActivity(Activity_Principal.class).setup().visible().get();
        // Both drawables are bitmaps, so getCreatedFromPath is what tells the stored photo apart
        // from the placeholder.
        waitFor(() -> again.mainPicture.getDrawable() != null && photo.getPath()
                .equals(shadowOf(((BitmapDrawable) again.mainPicture.getDrawable()).getBitmap()).getCreatedFromPath()));
    }

    @Test
    public void aDownloadedPhotoThatCannotBeKeptShowsTheError() throws Exception {
        signIn(me);
        // The user's photo goes under firebase_storage/fotos in the files folder, at the path that
        // getThumbPhotoPath gives.
        File stored = new File(context.getFilesDir(), "firebase_storage/fotos/" + IronSource.getThumbPhotoPath("dr-me", 0));
        stored.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(stored)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a file stands where the pictures folder would be
        new File(context.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES).createNewFile();
        Robolectric.buildActivity(Activity_Principal.class).setup().visible();
        // The failed write shows up only as the error_grabar_archivo toast.
        waitFor(() -> context.getString(R.string.error_grabar_archivo).equals(ShadowToast.getTextOfLatestToast()));
    }
}
