/*
 * Runs the in-app purchase screen, where the user buys star packs or a premium subscription
 * through the Play billing service and sees a navigation drawer with their nick, star balance and
 * photo. onCreate binds the billing service, wires the views and starts SetPricesTask, which waits
 * for the binding and then fills the radio button labels with store prices. A purchase button
 * generates a random payload in tokenCompra and launches the buy flow with request code 1 for
 * stars or 2 for subscriptions. onActivityResult checks the returned payload against that token
 * and then fans out into AsyncTasks that register, consume, credit and report the purchase to the
 * backend. onResume rebuilds the drawer and registers two chat receivers, and onPause removes them
 * again.
 */
package com.jalveza.swingerscuddles.activities;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiServices;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import com.android.vending.billing.IInAppBillingService;
import com.appodeal.ads.Appodeal;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;

import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.perfil.api.PerfilApi;
import app.match.model.UserProfile;
import app.purchase.api.PurchaseApi;
import app.purchase.model.PurchaseData;
import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.listeners.ComprasDrawerListener;
import app.listeners.SoundCompletionListener;
import app.items.DrawerItem;
import app.reporting.ErrorReportTask;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Every helper catches its own exceptions and sends them to ErrorReportTask with a short tag, so a
 * failure in one setup step does not stop later steps; any field that step was meant to set stays
 * null.
 */
public class Activity_Compras extends AppCompatActivity {

    // Se declaran variables globales para usarse al recibir mensajes del servicio
    public final BroadcastReceiver mensajeReceiver = new NuevoMensajeReceiver();
    /**
     * Registered in onResume and unregistered in onPause, so it only handles chat broadcasts while
     * this screen is in the foreground.
     */
    public final BroadcastReceiver chatReceiver = new ChatGeneralReceiver();
    // La siguiente instancia es usada por getBuyIntent para iniciar el flujo de compra
    public IInAppBillingService billingService;
    /**
     * Callbacks arrive on the main thread after bindBillingService; until onServiceConnected runs,
     * billingService is null and every billing call has to wait or fail.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the AIDL proxy; SetPricesTask and suscribir poll for this
            // assignment before they use the service.
            billingService = IInAppBillingService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference also makes onDestroy skip unbindService, because that call is
            // guarded on billingService being non-null.
            billingService = null;
        }
    };
    /**
     * Developer payload of the most recent buy flow; onActivityResult accepts a result only if its
     * developerPayload equals this string. It lives only in memory and is overwritten by every new
     * purchase attempt.
     */
    public String tokenCompra;
    // Los siguientes elementos de la vista deben ser vinculados con su GUI respectivo
    public Toolbar toolbar;
    /**
     * Kept so setupNavigationDrawer can detach the previous toggle before adding a new one, and so
     * onConfigurationChanged can resync it.
     */
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView menuRecycler;
    /**
     * Kept as a field so setupMenuList can remove the listener from its previous run before it
     * adds the new one.
     */
    public RecyclerView.OnItemTouchListener drawerTouchListener;
    public ImageView mainPicture;
    public TextView titleText;
    public TextView headerText;
    public TextView starsText;
    public TextView descriptionText;
    public RadioButton radioStars5;
    public RadioButton radioStars10;
    public RadioButton radioStars20;
    public RadioButton radioStars40;
    public RadioButton radioSub12;
    public RadioButton radioSub6;
    public AppCompatImageView buttonComprar;
    public AppCompatImageView buttonSuscribir;
    /**
     * The user_info preferences opened in onCreate; setupViews, the drawer and most tasks read the
     * session token, nick, balance and premium flag from it, so it must be assigned before they
     * run.
     */
    public SharedPreferences userPrefs;
    /**
     * May stay null if onCreate failed early, so SetPricesTask checks it before it toggles
     * visibility.
     */
    public ProgressBar progressBar;

    /**
     * Maps a product id to the star count held in the matching integer resource. An id that is not
     * one of the four comprar_* products, for example "suscribir_12_meses", falls through every
     * branch and returns 0. A resource lookup failure is reported and also yields 0.
     */
    public final Long getEstrellasPorProducto(String productId) {
        // Starting at 0 makes both the unknown-id case and the exception case return zero stars
        // instead of null.
        long estrellas = 0L;

        try {
            if (productId.equals("comprar_5_estrellas"))
                estrellas = (long) getResources().getInteger(R.integer.estrellas_compra_5);
            else if (productId.equals("comprar_10_estrellas"))
                estrellas = (long) getResources().getInteger(R.integer.estrellas_compra_10);
            else if (productId.equals("comprar_20_estrellas"))
                estrellas = (long) getResources().getInteger(R.integer.estrellas_compra_20);
            else if (productId.equals("comprar_40_estrellas"))
                estrellas = (long) getResources().getInteger(R.integer.estrellas_compra_40);
        } catch (Exception exc) {
            // A null productId throws a NullPointerException on equals and ends up here, so the
            // result is still 0.
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "estrellas_compradas"));
        }

        return estrellas;
    }

    /**
     * Starts a subscription buy flow for the given product id and uses request code 2, so
     * onActivityResult routes the result to the premium branch. Non-zero response codes show a
     * toast naming the billing status and log the code to the backend.
     */
    public final void suscribir(String productId) {
        try {
            // Twenty random bytes from SecureRandom form a payload that cannot be predicted.
            // Arrays.toString turns them into text such as "[12, -3, 87, ...]", which is the exact
            // string later compared against developerPayload.
            SecureRandom random = new SecureRandom();
            byte[] token = new byte[20];
            random.nextBytes(token);
            tokenCompra = Arrays.toString(token);

            // Blocks the calling thread, checking every 250 ms, until onServiceConnected has
            // assigned billingService; an unbound service keeps this loop spinning.
            while (billingService == null)
                Thread.sleep(250);

            // API version 3 with the "inapp" item type and the fresh payload; the returned bundle
            // holds RESPONSE_CODE and, on success, BUY_INTENT.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", tokenCompra);
            // RESPONSE_CODE is stored as an Integer, and the cast unboxes it; a missing key would
            // give null and throw, which the outer catch reports.
            switch ((int) buyIntentBundle.get("RESPONSE_CODE")) {
                case 0:
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // Request code 2 is the only link between this launch and the subscription
                    // branch of onActivityResult; the flags and the empty fill-in Intent leave the
                    // PendingIntent unchanged.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 2, new Intent(), 0, 0, 0);
                    break;

                case 1:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_cancelada), Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    // Codes 2 to 8 all follow the same pattern: a premium failure message with the
                    // billing status name appended, and then the numeric code sent through
                    // ErroresComprasTask.
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    // The unboxed int is widened to long because ErroresComprasTask takes Long
                    // parameters; for example, code 3 is sent as 3L.
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 3:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 4:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 5:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_DEVELOPER_ERROR", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 6:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_ERROR", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 7:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 8:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium) + " BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                // Any code outside 0 to 8 is ignored without a message or a backend log.
                default:
                    break;
            }
        } catch (Exception exc) {
            // Covers interruption of the wait loop, RemoteException from the service and a missing
            // BUY_INTENT alike, all under one tag.
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "suscribir_premium"));
        }
    }

    /**
     * Initialises Appodeal banners with the consent flag stored in user_info. A user who never
     * answered defaults to false.
     */
    public final void initAds() {
        try {
            SharedPreferences info = getSharedPreferences(getResources().getString(R.string.user_info), Context.MODE_PRIVATE);

            boolean consent = info.getBoolean(getString(R.string.consent_given), false);

            // Se inicializan los anuncios
            Appodeal.initialize(this, getResources().getString(R.string.app_id_appodeal), Appodeal.BANNER, consent);
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    /**
     * Binds to the Play Store billing service by explicit action and package; BIND_AUTO_CREATE
     * starts the service if needed, and the result arrives later through serviceConnection.
     */
    public final void bindBillingService() {
        try {
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "preparar_servicio_billing"));
        }
    }

    /**
     * Fills the static texts and kicks off the price lookup; it needs setupViews to have run, or
     * the null views throw and the whole step is reported.
     */
    public final void setTexts() {
        try {
            // Se asocian las cadenas de texto con los textos correspondientes
            headerText.setText(getResources().getString(R.string.cabecera_premium));
            titleText.setText(getResources().getString(R.string.titulo_pantalla_compras));
            // The count shown here comes from the estrellas_existentes integer resource, not from
            // the stored balance that the drawer displays.
            starsText.setText(String.format(getResources().getString(R.string.estrellas_existentes_compras), getResources().getInteger(R.integer.estrellas_existentes)));
            descriptionText.setText(getResources().getString(R.string.que_puede_comprar));
            // Runs asynchronously, so the radio buttons keep their layout text until the store
            // prices arrive.
            new SetPricesTask().execute();
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "setText"));
        }
    }

    /**
     * Applies bold Roboto to the six product radio buttons and light Roboto to the four texts; the
     * font files must exist under assets/fonts or createFromAsset throws and no typeface is
     * applied.
     */
    public final void setupTypefaces() {
        try {
            // Se establecen las tipografías correspondientes para cada uno de los elementos del GUI
            Typeface roboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
            Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

            radioSub12.setTypeface(robotoBold);
            radioSub6.setTypeface(robotoBold);
            radioStars5.setTypeface(robotoBold);
            radioStars10.setTypeface(robotoBold);
            radioStars20.setTypeface(robotoBold);
            radioStars40.setTypeface(robotoBold);
            headerText.setTypeface(roboto);
            titleText.setTypeface(roboto);
            descriptionText.setTypeface(roboto);
            starsText.setTypeface(roboto);
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "setTypeFace"));
        }
    }

    /**
     * Rebuilds the drawer header, menu list and toggle from current preferences; it runs on every
     * onResume and after each successful purchase, so it has to stay safe to repeat.
     */
    public final void setupNavigationDrawer() {
        try {
            IconicsDrawable icon;

            // Layouts without a drawer_layout (for example a tablet variant) skip the toggle setup
            // but still fill the header views below.
            if (findViewById(R.id.drawer_layout) != null) {
                drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

                // Without this removal, each repeated call would stack another toggle listener on
                // the same DrawerLayout.
                if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_opened, R.string.drawer_closed);

                drawerLayout.addDrawerListener(drawerToggle);
                // syncState aligns the hamburger indicator with the drawer's current open or
                // closed state.
                drawerToggle.syncState();

                // Resolves colorPrimaryDark from the theme so the status bar area behind the
                // drawer matches it; resolveAttribute with resolveRefs set to true gives the final
                // colour in typedValue.data.
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                drawerLayout.setStatusBarBackgroundColor(color);
            }

            // Se cargan los elementos del menu en el navigation drawer
            setupMenuList();

            // Se asocian todas las vistas con los elementos del XML
            mainPicture = (ImageView) findViewById(R.id.picture_main);
            TextView textNick = (TextView) findViewById(R.id.text_nick_drawer);
            TextView textEstrellas = (TextView) findViewById(R.id.text_estrellas_drawer);
            TextView textPro = (TextView) findViewById(R.id.text_pro_drawer);
            Typeface roboto = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

            textNick.setTypeface(roboto);
            textEstrellas.setTypeface(roboto);

            // Muestra la foto principal
            new FotoPrincipalTask().execute();

            // Se pone el nick guardado junto con su color
            textNick.setText(userPrefs.getString(getResources().getString(R.string.nick), ""));
            textNick.setTextColor(ContextCompat.getColor(this, R.color.white));

            // Se pone el saldo de las estrellas guardado junto con su color
            textEstrellas.setText(String.format(getResources().getString(R.string.estrellas_drawer), userPrefs.getLong(getResources().getString(R.string.estrellas), 0)));
            textEstrellas.setTextColor(ContextCompat.getColor(this, R.color.white));

            // Se asocia la palabra premium
            if (userPrefs.getBoolean(getResources().getString(R.string.is_premium), false))
                textPro.setText(getResources().getString(R.string.palabra_pro_verde));

            // A white material star icon sits next to the balance text in the drawer header.
            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_star);
            icon.color(ContextCompat.getColor(this, R.color.white));
            ((ImageView) findViewById(R.id.drawer_icon_star)).setImageDrawable(icon);
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "setupNavigationDrawer"));
        }
    }

    /**
     * Builds the eleven drawer entries, pairing each icon with the item at the same index in the
     * lista_deslizable array, then attaches the adapter and a fresh touch listener.
     */
    public final void setupMenuList() {
        try {
            menuRecycler = (RecyclerView) findViewById(R.id.list_slider_menu);
            // A vertical LinearLayoutManager lays the entries out as a single column.
            menuRecycler.setLayoutManager(new LinearLayoutManager(this));

            ArrayList<DrawerItem> itemsDrawer = new ArrayList<>();
            IconicsDrawable icon;

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_track_changes);
            icon.color(ContextCompat.getColor(this, R.color.white));
            // Index 0 here and indexes 1 to 10 below require the string array to hold at least
            // eleven entries; a shorter array throws, and the adapter is then never attached.
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[0]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_tune);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[1]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_email);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[2]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_perm_identity);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[3]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_star_border);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[4]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_attach_money);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[5]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_forum);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[6]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_help_outline);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[7]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_settings);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[8]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_thumbs_up_down);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[9]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_power_settings_new);
            icon.color(ContextCompat.getColor(this, R.color.white));
            itemsDrawer.add(new DrawerItem(icon, getResources().getStringArray(R.array.lista_deslizable)[10]));

            // Se pone el contenido creado arriba al RecyclerView
            DrawerItemAdapter itemsDrawerAdapter = new DrawerItemAdapter(itemsDrawer);
            // The adapter receives the finished list once; the order of the add calls above is the
            // order of positions that ComprasDrawerListener receives.
            menuRecycler.setAdapter(itemsDrawerAdapter);

            // The minimum height is 144 dp, passed through IronSource.dpToPx before it is applied.
            menuRecycler.setMinimumHeight(IronSource.dpToPx(144, this));

            // Se establece fixed size en true para mejorar el desempeño
            menuRecycler.setHasFixedSize(true);

            // Se implementa el onclick para el menu deslizable
            // set up again on each resume: the previous listener goes, so a tap opens one screen
            menuRecycler.removeOnItemTouchListener(drawerTouchListener);
            // Tap positions go to a ComprasDrawerListener that is built with this activity as its
            // context.
            drawerTouchListener = new ItemTouchListener(this, menuRecycler, new ComprasDrawerListener(this));
            menuRecycler.addOnItemTouchListener(drawerTouchListener);

            // Se asignan las tipografias a las letras que usaran Roboto
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

            // Only item views already attached at this moment get the light typeface, and each one
            // must contain a Drawer_item_TextView_title view.
            for (int i = 0; i < menuRecycler.getChildCount(); ++i) {
                View listItem = menuRecycler.getChildAt(i);
                TextView textDrawer = (TextView) listItem.findViewById(R.id.Drawer_item_TextView_title);
                textDrawer.setTypeface(typeface);
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupMenuList de compras"));
        }
    }

    /**
     * Binds the product views and locks the two subscription radio buttons when the stored premium
     * flag is true; userPrefs must be set first.
     */
    public final void setupViews() {
        try {
            // Se obtienen todos los demas elementos de la vista
            titleText = (TextView) findViewById(R.id.TitleText);
            headerText = (TextView) findViewById(R.id.HeaderText);
            starsText = (TextView) findViewById(R.id.StarsText);
            descriptionText = (TextView) findViewById(R.id.DescriptionText);
            radioStars5 = (RadioButton) findViewById(R.id.stars_5);
            radioStars10 = (RadioButton) findViewById(R.id.stars_10);
            radioStars20 = (RadioButton) findViewById(R.id.stars_20);
            radioStars40 = (RadioButton) findViewById(R.id.stars_40);
            radioSub12 = (RadioButton) findViewById(R.id.radio_subscription_premium_12);
            radioSub6 = (RadioButton) findViewById(R.id.radio_subscription_premium_6);
            buttonComprar = (AppCompatImageView) findViewById(R.id.Button_comprar_estrellas);
            buttonSuscribir = (AppCompatImageView) findViewById(R.id.Button_suscribirse);

            // The flag defaults to false, so a user with no stored value sees the subscription
            // options enabled.
            boolean isPremium = userPrefs.getBoolean(getResources().getString(R.string.is_premium), false);

            // Aqui se configura para desactivar si ya esta suscrito el usuario
            if (!isPremium) {
                radioSub12.setEnabled(true);
                radioSub6.setEnabled(true);
            } else {
                radioSub12.setEnabled(false);
                radioSub6.setEnabled(false);
            }
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "setup_Views"));
        }
    }

    /**
     * Handles results from both buy flows: request code 1 is a star pack and request code 2 is a
     * subscription. A success counts only if the returned developerPayload equals tokenCompra and
     * the orderId contains "GPA."; any other outcome shows a failure or cancel toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // El siguiente código es cuando se compran estrellas
            if (requestCode == 1) {
                switch (resultCode) {
                    case RESULT_OK: // Compra exitosa
                        // INAPP_PURCHASE_DATA is the JSON string from the billing service; a null
                        // data Intent or a missing extra throws, and the outer catch reports it.
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        // The JSON must carry developerPayload, orderId, purchaseToken and
                        // productId; getString throws if any of them is absent.
                        JSONObject purchaseJson = new JSONObject(purchaseData);

                        // Se revisa que el payload coincida con el token generado y que la orden tenga el prefijo de google play
                        if ((purchaseJson.getString("developerPayload").equals(tokenCompra)) && (purchaseJson.getString("orderId").contains("GPA."))) {
                            // La información de la compra existe y es valida
                            new RegistrarCompraTask().execute(purchaseJson);

                            // Shown as soon as the purchase validates, while the backend and
                            // consume tasks run in the background.
                            Toast.makeText(this, getResources().getString(R.string.mensaje_compra_exitosa), Toast.LENGTH_LONG).show();

                            // Se consume la compra
                            new ConsumePurchaseTask().execute(purchaseJson.getString("purchaseToken"));

                            // Se le da un push a los logros para ver si consiguio alguno
                            new LogrosTask().execute(getEstrellasPorProducto(purchaseJson.getString("productId")));

                            // Sumar el numero de estrellas compradas a las estrellas del usuario y sumarlo en el servidor
                            new ActualizarEstrellasTask().execute((int) (long) getEstrellasPorProducto(purchaseJson.getString("productId")));

                            // Redraws the drawer so the header reflects the new state; the balance
                            // in it comes from preferences that ActualizarEstrellasTask updates in
                            // the background.
                            setupNavigationDrawer();
                        } else {
                            // A payload that does not match, or an order id without the prefix,
                            // lands here, and none of the tasks are started.
                            Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida), Toast.LENGTH_LONG).show();
                        }
                        break;

                    // RESULT_CANCELED is returned when the user backs out of the store dialog.
                    case RESULT_CANCELED: // Compra cancelada
                        Toast.makeText(this, getResources().getString(R.string.mensaje_compra_cancelada), Toast.LENGTH_LONG).show();
                        break;

                    // Every other result code counts as a failed star purchase.
                    default:
                        Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida), Toast.LENGTH_LONG).show();
                        break;
                }
            } else if (requestCode == 2) { // El siguiente codigo es para suscripción premium

                // El intent data trae la información de la compra que se hizo
                switch (resultCode) {
                    case RESULT_OK: // Compra exitosa
                        // Same parsing as the star branch; the subscription fields read below come
                        // from this JSON.
                        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        // Parsing happens before validation, so malformed JSON goes to the catch,
                        // and the user sees no toast.
                        JSONObject purchaseJson = new JSONObject(purchaseData);

                        // Se revisa que el payload coincida con el token generado y que la orden tenga el prefijo de google play
                        if (purchaseJson.getString("developerPayload").equals(tokenCompra) && purchaseJson.getString("orderId").contains("GPA.")) {
                            // La información de la compra existe y es valida
                            new RegistrarCompraTask().execute(purchaseJson);

                            // For subscriptions the product is not consumed; the premium state is
                            // recorded instead.
                            Toast.makeText(this, getResources().getString(R.string.mensaje_compra_premium_exitosa), Toast.LENGTH_LONG).show();

                            // Primero se guarda en las preferencias que se es premium
                            SharedPreferences.Editor editor = getSharedPreferences(getResources().getString(R.string.user_info), Context.MODE_PRIVATE).edit();
                            // Setting is_premium here is what setupViews, the banner check and the
                            // drawer's pro label read on their next run.
                            editor.putBoolean(getResources().getString(R.string.is_premium), true);
                            // apply writes asynchronously but updates the in-memory preferences
                            // immediately, so the setupNavigationDrawer call that follows already
                            // sees the premium flag.
                            editor.apply();

                            // Se guarda el token de la suscripcion en el servidor
                            if (purchaseJson.getString("productId").equals("suscribir_12_meses"))
                                new Suscripcion12MesesTask().execute(purchaseJson.getString("purchaseToken"));
                            else if (purchaseJson.getString("productId").equals("suscribir_6_meses"))
                                new Suscripcion6MesesTask().execute(purchaseJson.getString("purchaseToken"));

                            // Refreshes the drawer so the pro label now appears in the header.
                            setupNavigationDrawer();
                        } else {
                            // Reached when a subscription result fails the payload or orderId
                            // check.
                            Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium), Toast.LENGTH_LONG).show();
                        }
                        break;

                    case RESULT_CANCELED: // Compra cancelada
                        Toast.makeText(this, getResources().getString(R.string.mensaje_compra_cancelada), Toast.LENGTH_LONG).show();
                        break;

                    // Any result code other than OK or CANCELED counts as a failed subscription.
                    default:
                        Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida_premium), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "onActivityResult"));
        }
    }

    @Override
    public void onBackPressed() {
        // Para (backButton) regresar a la pantalla principal
        Intent intent = new Intent(this, Activity_Principal.class);
        // CLEAR_TOP brings back an existing Activity_Principal and removes the activities above
        // it, and finish then closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // drawerToggle stays null when the layout has no drawer or setup failed, hence the guard.
        if (drawerToggle != null) {
            // Sincroniza el estado del drawerToggle despues de que se ha realizado un cambio de configuración
            drawerToggle.onConfigurationChanged(config);
        }
    }

    /**
     * Sets up the screen only when the device is online and a session token exists. Offline users
     * are sent to Activity_Sin_Conexion, and users without a token simply leave. The order
     * matters: preferences, layout, billing bind, views, texts and then the buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Para la transicion entrante
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

            // overridePendingTransition before super.onCreate sets the zoom animation for the
            // entry into this screen.
            super.onCreate(savedInstanceState);

            // Primero se revisa la conexion a internet
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
                // userPrefs must be assigned before the token check and before setupViews, which
                // both read it.
                userPrefs = getSharedPreferences(getResources().getString(R.string.user_info), Context.MODE_PRIVATE);

                // Sin token de sesion se cierra la actividad
                if (userPrefs.getString(getString(R.string.token_social), "").isEmpty()) {
                    // Calling finish inside onCreate makes the system go straight to onDestroy
                    // without onStart or onResume, so the receivers are never registered.
                    finish();
                    return;
                }

                // Every findViewById below depends on this layout, so it must be set before any
                // view lookup.
                setContentView(R.layout.activity_compras);

                // Se habilita el enlace del ProgressBar y el toolbar
                progressBar = (ProgressBar) findViewById(R.id.progressBarComprar);
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                //noinspection ConstantConditions
                getSupportActionBar().setTitle(getResources().getString(R.string.unas_estrellas_para_ti));
                // The up arrow is hidden on tablets, which IronSource.isTablet decides.
                getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
                getSupportActionBar().setHomeButtonEnabled(true);

                // Se enlaza el servicio de billing con la app para futuras compras
                bindBillingService();

                // Se llaman los metodos .setupViews() y .setupTypefaces() para asociar las vistas con los objetos correspondientes
                setupViews();
                setupTypefaces();

                // Se editan textos con .setTexts()
                setTexts();

                // Se inicializan los anuncios
                initAds();

                try {
                    // The top banner appears only for non-premium users; the flag is read once
                    // here and not again while the screen is open.
                    if (!userPrefs.getBoolean(getString(R.string.is_premium), false))
                        Appodeal.show(this, Appodeal.BANNER_TOP);
                } catch (Exception exc) {
                    new ErrorReportTask().execute(new Pair<>(exc.toString(), "setup_banner de Activity_Ayuda"));
                }

                // Se pone el drawable para los botones de aceptar
                IconicsDrawable icon = new IconicsDrawable(this);
                // One green check drawable, sized by the icon_purchase_dimension resource, serves
                // as the icon for both action buttons.
                icon.icon(GoogleMaterial.Icon.gmd_done);
                icon.color(ContextCompat.getColor(this, R.color.green_dark));
                icon.sizeDp(getResources().getInteger(R.integer.icon_purchase_dimension));
                buttonComprar.setImageDrawable(icon);
                // Maps the checked star radio button to its product id and starts that buy flow;
                // with nothing checked, the default branch does nothing.
                buttonComprar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The group is looked up on each click instead of being cached, so the
                            // current checked id is always the one read.
                            RadioGroup radioStars = (RadioGroup) findViewById(R.id.RadioGroup_estrellas);
                            switch (radioStars.getCheckedRadioButtonId()) {
                                case R.id.stars_5:
                                    comprarEstrellas("comprar_5_estrellas");
                                    break;

                                case R.id.stars_10:
                                    comprarEstrellas("comprar_10_estrellas");
                                    break;

                                case R.id.stars_20:
                                    comprarEstrellas("comprar_20_estrellas");
                                    break;

                                case R.id.stars_40:
                                    comprarEstrellas("comprar_40_estrellas");
                                    break;

                                // getCheckedRadioButtonId returns -1 when no option is selected,
                                // and that value ends up here.
                                default:
                                    break;
                            }
                        } catch (Exception exc) {
                            new ErrorReportTask().execute(new Pair<>(exc.toString(), "onCreate (Button_comprar_estrellas) de compras"));
                        }
                    }
                });

                // Reuses the same drawable instance as buttonComprar.
                buttonSuscribir.setImageDrawable(icon);
                // Starts the chosen subscription unless the stored premium flag is already true,
                // in which case it only shows a toast.
                buttonSuscribir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The flag is checked again at click time because it may have changed
                            // since setupViews disabled the buttons.
                            RadioGroup radioGroupSub = (RadioGroup) findViewById(R.id.radio_group_subscription_premium);
                            switch (radioGroupSub.getCheckedRadioButtonId()) {
                                // Both subscription cases run the same check and differ only in
                                // the product id handed to suscribir.
                                case R.id.radio_subscription_premium_12:
                                    // Se revisa si ya es premium
                                    if (userPrefs.getBoolean(getResources().getString(R.string.is_premium), false))
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.usuario_ya_premium), Toast.LENGTH_LONG).show();
                                    else
                                        suscribir("suscribir_12_meses");
                                    break;

                                case R.id.radio_subscription_premium_6:
                                    // Se revisa si ya es premium
                                    if (userPrefs.getBoolean(getResources().getString(R.string.is_premium), false))
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.usuario_ya_premium), Toast.LENGTH_LONG).show();
                                    else
                                        suscribir("suscribir_6_meses");
                                    break;

                                default:
                                    break;
                            }
                        } catch (Exception exc) {
                            new ErrorReportTask().execute(new Pair<>(exc.toString(), "onCreate (Button_suscribirse) de compras"));
                        }
                    }
                });
            } else {
                // CLEAR_TOP plus finish leaves the no-connection screen on top of any existing
                // task.
                Intent oopsIntent = new Intent(this, Activity_Sin_Conexion.class);
                oopsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(oopsIntent);
                finish();
            }
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "onCreate de compras"));
        }
    }

    /**
     * Inflates the action bar menu whose items go through onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Crea el menu del ActionBar
        getMenuInflater().inflate(R.menu.menu_action_bar_compras, menu);
        return true;
    }

    /**
     * Unbinds only if the connection ever completed; a bind that never connected is left as it is.
     */
    @Override
    public void onDestroy() {
        // When billingService is null the unbindService call is skipped entirely.
        if (billingService != null)
            unbindService(serviceConnection);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home button, is handed to IronSource.openLegalPage by its
        // id, and the event is always reported as consumed.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    /**
     * Removes both receivers so chat broadcasts are not handled here while the screen is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Se desregistran los receivers que leen los mensajes recibidos
        try {
            // If a receiver was never registered, this call throws, the empty catch swallows it,
            // and the remaining lines of the block are skipped.
            unregisterReceiver(mensajeReceiver);
            unregisterReceiver(chatReceiver);
            // Cleared so other code reading IronSource.appInForeground knows this screen is no
            // longer visible.
            IronSource.appInForeground = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Resumes the ad banner, rebuilds the drawer and registers both chat receivers, then marks the
     * app as in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // Se reanudan los anuncios
            Appodeal.onResume(this, Appodeal.BANNER);

            // Rebuilding here picks up balance, nick or photo changes made while the screen was
            // paused.
            setupNavigationDrawer();

            // Se registra el receiver de mensajes nuevos; el filtro lleva la prioridad del receiver
            IntentFilter newMsgFilter = new IntentFilter(getResources().getString(R.string.new_msg_broadcast));
            // Priority 2 decides the order among receivers of the same ordered broadcast; this
            // screen's receivers then call abortBroadcast.
            newMsgFilter.setPriority(2);
            registerReceiver(mensajeReceiver, newMsgFilter, getString(R.string.permission_chat_messages), null);

            // Se registra el receiver de los mensajes del chat general
            IntentFilter newChatMsgFilter = new IntentFilter(getResources().getString(R.string.chat_general));
            newChatMsgFilter.setPriority(2);
            registerReceiver(chatReceiver, newChatMsgFilter, getString(R.string.permission_chat_messages), null);
            // Set only after both registrations succeed; an exception earlier in the block leaves
            // the flag as it was.
            IronSource.appInForeground = true;
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "onResume de compras"));
        }
    }

    /**
     * Starts a star pack buy flow with request code 1 and stores a fresh random payload in
     * tokenCompra; its response-code handling mirrors suscribir but uses the star failure message.
     */
    public final void comprarEstrellas(String productId) {
        try {
            SecureRandom random = new SecureRandom();
            byte[] token = new byte[20];
            random.nextBytes(token);

            // La siguiente instancia es usada por onActivityResult para verificar que el objeto JSON es el mismo que se uso
            tokenCompra = Arrays.toString(token);

            // Uses billingService without waiting; if the service is not connected yet, the null
            // dereference is caught and reported under comprar_estrellas.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), productId, "inapp", tokenCompra);
            switch ((int) buyIntentBundle.get("RESPONSE_CODE")) {
                case 0: // Codigo que permite realizar la compra
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // Request code 1 routes the result to the star branch of onActivityResult,
                    // which consumes the purchase and credits the stars.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1, new Intent(), 0, 0, 0);
                    break;

                case 1: // Compra cancelada por el usuario
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_cancelada), Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 3:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 4:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 5:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_DEVELOPER_ERROR", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 6:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_ERROR", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 7:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                case 8:
                    Toast.makeText(this, getResources().getString(R.string.mensaje_compra_fallida) + " BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED", Toast.LENGTH_LONG).show();
                    new ErroresComprasTask().execute((long) (int) buyIntentBundle.get("RESPONSE_CODE"));
                    break;

                default:
                    break;
            }
        } catch (Exception exc) {
            new ErrorReportTask().execute(new Pair<>(exc.toString(), "comprar_estrellas"));
        }
    }

    /**
     * Detecta los toques sobre los elementos del menu deslizable
     */
    public class ItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Receives the view and adapter position of each tapped drawer row; a null callback turns
         * taps into no-ops.
         */
        public final ItemClickCallback callback;
        /**
         * Classifies the raw motion events that onInterceptTouchEvent passes in and reports
         * completed single taps.
         */
        public final GestureDetector gestureDetector;

        /**
         * The recycler passed in is used to turn the tapped child into a layout position; the
         * child itself is found through the menuRecycler field.
         */
        public ItemTouchListener(Context context, final RecyclerView recycler, ItemClickCallback callback) {
            this.callback = callback;

            // Only onSingleTapUp is overridden, so scrolls and flings never trigger a click.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    // Uses the touch coordinates to find the row; a tap in empty space below the
                    // last row gives null.
                    View child = menuRecycler.findChildViewUnder(event.getX(), event.getY());
                    // Both checks are needed: the tap must hit a row, and a callback must exist.
                    if ((child != null) && (ItemTouchListener.this.callback != null)) {
                        ItemTouchListener.this.callback.onItemClick(child, recycler.getChildLayoutPosition(child));
                    }
                    // The return value only tells GestureDetector that the tap was handled; the
                    // RecyclerView still sees the event.
                    return true;
                }
            });
        }

        /**
         * Feeds every event to the detector without intercepting, so the RecyclerView keeps normal
         * scrolling and the click is detected on the side.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            this.gestureDetector.onTouchEvent(e);
            // Returning false means onTouchEvent below is never called for a gesture, which is why
            // it is empty.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // No es usado en este momento
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // No es usado en este momento
        }
    }

    /**
     * Con esta clase se analizan las solicitudes de mensajes recibidos localmente cuando la app esta ejecutandose
     */
    public class NuevoMensajeReceiver extends BroadcastReceiver {
        /**
         * Plays a short sound for an incoming private message and stops the ordered broadcast
         * there, so receivers with lower priority do not get it while this screen is visible.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // MediaPlayer.create returns null if the sound resource cannot be prepared, hence
                // the null check.
                MediaPlayer audioBtn = MediaPlayer.create(getApplicationContext(), R.raw.btn_enviar);

                // The SoundCompletionListener is attached before start so it is in place when
                // playback ends.
                if (audioBtn != null) {
                    audioBtn.setOnCompletionListener(new SoundCompletionListener());
                    audioBtn.start();
                }

                // abortBroadcast only stops an ordered broadcast; it keeps lower-priority
                // receivers from handling the same message.
                this.abortBroadcast();
            } catch (Exception exc) {
                new ErrorReportTask().execute(new Pair<>(exc.toString(), "MyReceiver_new_message de compras"));
            }
        }
    }

    /**
     * Con esta clase se analizan los mensajes del chat general recibidos localmente cuando la app esta ejecutandose
     **/
    public class ChatGeneralReceiver extends BroadcastReceiver {
        /**
         * Stores an incoming general-chat message through IronSource.storeConversation and stops
         * the ordered broadcast, so no lower-priority receiver handles it as well.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without extras makes the getString calls throw a
                // NullPointerException, which is reported and skips the abort.
                Bundle bundle = intent.getExtras();
                String tokenMsgFrom = bundle.getString("quien_lo_dijo");
                // The timestamp is the local time the message arrived, not a time carried in the
                // broadcast.
                Long timeStamp = Calendar.getInstance().getTimeInMillis();
                String message = bundle.getString("que_dijo");
                String nickChat = bundle.getString("nick_de_quien_lo_dijo");
                // Sender token, message text, time and sender nick are passed in that order.
                IronSource.storeConversation(getApplicationContext(), tokenMsgFrom, message, timeStamp, nickChat);

                // Called only after the message is stored, so a storage failure lets the broadcast
                // continue to other receivers.
                this.abortBroadcast();
            } catch (Exception exc) {
                new ErrorReportTask().execute(new Pair<>(exc.toString(), "MyReceiver_new_message_chat_general de compras"));
            }
        }
    }

    /**
     * Con esta AsyncTask se registran en el Backend los errores de compra
     */
    public class ErroresComprasTask extends AsyncTask<Long, Object, Object> {

        /**
         * Built fresh in each doInBackground; each task instance sends exactly one request.
         */
        public PurchaseApi api;

        /**
         * Logs a failed buy-flow response code to the backend together with the user's session
         * token; no order data exists at this point.
         */
        @Override
        public Object doInBackground(Long... params) {
            api = new PurchaseApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setRootUrl("https://api-backend.example/_ah/api/").build();

            // Registra el error de compra en el servidor
            try {
                PurchaseData purchaseData = new PurchaseData();
                purchaseData.setTokenSocialauth(userPrefs.getString(getResources().getString(R.string.token_social), ""));
                // params[0] is the billing response code widened to long, for example 4L for
                // ITEM_UNAVAILABLE.
                purchaseData.setResponseCode(params[0]);
                api.registerPurchase(purchaseData).execute();
            } catch (Exception exc) {
                // The exception is returned instead of thrown, so onPostExecute can report it on
                // the main thread.
                return exc;
            }

            return null;
        }

        /**
         * A null result means the request succeeded; only a returned exception is forwarded to
         * ErrorReportTask.
         */
        @Override
        public void onPostExecute(Object result) {
            Exception excepcion = (Exception) result;

            if (excepcion != null)
                new ErrorReportTask().execute(new Pair<>(excepcion.toString(), "AsyncTask_actualizar_errores_en_compras"));
        }
    }

    /**
     * Esta clase se encarga de bajar y poner los precios de los productos vendidos al usuario
     */
    public class SetPricesTask extends AsyncTask<Void, Object, Object> {

        /**
         * Waits for the billing binding, then asks the store for details of all six product ids in
         * one getSkuDetails call. It returns the list of JSON detail strings, which is empty for a
         * non-zero response code and null if anything throws.
         */
        @Override
        public Object doInBackground(Void... params) {
            ArrayList<String> prices = new ArrayList<>();

            try {
                // Polling on the background thread keeps the UI responsive while
                // bindBillingService finishes connecting.
                while (billingService == null)
                    Thread.sleep(250);

                // Se colocan los productos que se venden
                ArrayList<String> itemList = new ArrayList<>();
                itemList.add("comprar_5_estrellas");
                itemList.add("comprar_10_estrellas");
                itemList.add("comprar_20_estrellas");
                itemList.add("comprar_40_estrellas");
                itemList.add("suscribir_12_meses");
                itemList.add("suscribir_6_meses");

                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", itemList);

                // Subscriptions are queried with the same "inapp" item type as the star packs.
                Bundle skuDetails = billingService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

                // Only response 0 fills the list; any other code returns an empty list, so no
                // label changes.
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    prices.addAll(skuDetails.getStringArrayList("DETAILS_LIST"));
                }
            } catch (Exception e) {
                // null, unlike an empty list, tells onPostExecute that the lookup itself failed.
                prices = null;
            }

            return prices;
        }

        @Override
        public void onPostExecute(Object result) {

            try {
                // The unchecked cast is fine because doInBackground only ever returns an
                // ArrayList<String> or null.
                ArrayList<String> precios = (ArrayList<String>) result;
                String productId;
                String price;

                // Both null and an empty list leave the radio labels unchanged and still hide the
                // progress bar.
                if (precios != null) {
                    try {
                        // Each entry is a JSON object string carrying at least productId and
                        // price; a malformed entry stops the loop, and entries after it keep their
                        // old labels.
                        for (String sku_detail : precios) {
                            JSONObject skus = new JSONObject(sku_detail);
                            productId = skus.getString("productId");
                            price = skus.getString("price");

                            // For example, productId comprar_20_estrellas with price "$2.99"
                            // formats precio_compra_estrellas with 20 and "$2.99" into
                            // radioStars20; the star counts here are literals, not the integer
                            // resources.
                            if (productId.equals("comprar_5_estrellas"))
                                radioStars5.setText(String.format(getResources().getString(R.string.precio_compra_estrellas), 5, price));
                            else if (productId.equals("comprar_10_estrellas"))
                                radioStars10.setText(String.format(getResources().getString(R.string.precio_compra_estrellas), 10, price));
                            else if (productId.equals("comprar_20_estrellas"))
                                radioStars20.setText(String.format(getResources().getString(R.string.precio_compra_estrellas), 20, price));
                            else if (productId.equals("comprar_40_estrellas"))
                                radioStars40.setText(String.format(getResources().getString(R.string.precio_compra_estrellas), 40, price));
                            else if (productId.equals("suscribir_12_meses")) {
                                // The subscription templates take only the price, so each has one
                                // placeholder.
                                radioSub12.setText(String.format(getResources().getString(R.string.precio_suscripcion_premium_12), price));
                            } else if (productId.equals("suscribir_6_meses")) {
                                radioSub6.setText(String.format(getResources().getString(R.string.precio_suscripcion_premium_6), price));
                            }
                        }
                    } catch (Exception exc) {
                        new ErrorReportTask().execute(new Pair<>(exc.toString(), "AsyncTask_set_prices_from_google"));
                    }
                }
            } finally {
                // The finally block hides the bar whether the prices loaded, failed or came back
                // empty.
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.invalidate();
                }
            }
        }

        /**
         * Shows the progress bar on the main thread before the background wait begins.
         */
        @Override
        public void onPreExecute() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.invalidate();
            }
        }
    }

    /**
     * Esta clase consume en google play la compra realizada
     */
    public class ConsumePurchaseTask extends AsyncTask<String, Object, Object> {

        /**
         * Consumes the purchase by its purchaseToken so the same star pack can be bought again;
         * failures are returned and reported.
         */
        @Override
        public Object doInBackground(String... params) {
            try {
                // params[0] is the purchaseToken from the validated purchase JSON.
                billingService.consumePurchase(3, getPackageName(), params[0]);
            } catch (Exception exc) {
                return exc;
            }

            return null;
        }

        /**
         * Reports a failed consume; the stars have already been credited by then.
         */
        @Override
        public void onPostExecute(Object result) {
            Exception excepcion = (Exception) result;

            if (excepcion != null)
                new ErrorReportTask().execute(new Pair<>(excepcion.toString(), "AsyncTask_consume_purchase"));
        }
    }

    /**
     * Con esta AsyncTask se carga la foto principal guardada en el dispositivo
     **/
    public class FotoPrincipalTask extends AsyncTask<Void, Object, Bitmap> {

        /**
         * Loads the user's stored thumbnail, taking the file name from the session token and index
         * 0, and decodes it at avatar size; null means there is no file or decoding failed.
         */
        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;

            try {
                // An empty session token still produces a file name; the existence check below
                // decides whether anything is loaded.
                String file = IronSource.getThumbFileName(userPrefs.getString(getResources().getString(R.string.token_social), ""), 0);
                File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File outputFile = new File(folder, file);

                // A missing file leaves bitmap null, so onPostExecute shows the placeholder
                // drawable.
                if (outputFile.exists()) {
                    // The width and height are both the sliding_item_avatar_size dimension, which
                    // keeps the decoded bitmap small.
                    bitmap = IronSource.decodeSampledBitmapFromFile(outputFile.getPath(), getResources().getDimensionPixelSize(R.dimen.sliding_item_avatar_size), getResources().getDimensionPixelSize(R.dimen.sliding_item_avatar_size));
                }
            } catch (Exception ignored) {
            }

            return bitmap;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Builds the drawable in a temporary image view and copies it into mainPicture; that field
         * must already be bound, which setupNavigationDrawer does before it starts this task.
         */
        @Override
        public void onPostExecute(Bitmap result) {
            try {
                // The temporary view is never attached to the layout; it only produces the
                // drawable for mainPicture.
                AppCompatImageView mainPictureAux = new AppCompatImageView(getApplicationContext());
                mainPictureAux.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.sliding_item_avatar_size), getResources().getDimensionPixelSize(R.dimen.sliding_item_avatar_size)));

                if (result != null) {
                    mainPictureAux.setImageBitmap(result);
                    mainPictureAux.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    // With no bitmap, a placeholder drawn in white_dark is used instead.
                    mainPictureAux.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), R.color.white_dark)));
                }

                // Only the drawable is transferred, so mainPicture's own scale type applies, not
                // the CENTER_CROP set on the temporary view.
                mainPicture.setImageDrawable(mainPictureAux.getDrawable());
            } catch (Exception exc) {
                new ErrorReportTask().execute(new Pair<>(exc.toString(), "AsyncTask_Coloca_PictureMain"));
            }
        }
    }

    /**
     * Esta clase maneja el tema de la subida al servidor con base en la compra anterior
     */
    public class Suscripcion12MesesTask extends AsyncTask<String, Object, Object> {

        /**
         * Sends the 12-month subscription token to the profile endpoint with the session token and
         * app id; errors are ignored, and nothing is retried.
         */
        @Override
        public Object doInBackground(String... params) {
            try {
                // Se arma el perfil con el token de la suscripcion de 12 meses
                UserProfile userProfile = new UserProfile();
                userProfile.setTokenSocialauth(userPrefs.getString(getResources().getString(R.string.token_social), ""));
                // params[0] is the purchaseToken from the subscription's purchase JSON.
                userProfile.setTokenSuscripcion1AnyoPremium(params[0]);
                userProfile.setApp(IronSource.getAppIdForPackage(getApplicationContext().getPackageName()));

                PerfilApi api = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api-backend.example/_ah/api/").build();

                // Se coloca la información del perfil
                api.actualizarPerfil(userProfile).execute();
            } catch (Exception ignored) {
            }

            // Always returns null, so onPostExecute has nothing to act on.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {

        }
    }

    /**
     * Esta clase maneja el tema de la subida al servidor con base en la compra anterior
     */
    public class Suscripcion6MesesTask extends AsyncTask<String, Object, Object> {

        /**
         * Same flow as Suscripcion12MesesTask, but it stores the token through the six-month
         * setter.
         */
        @Override
        public Object doInBackground(String... params) {
            try {
                // Se arma el perfil con el token de la suscripcion de 6 meses
                UserProfile userProfile = new UserProfile();
                userProfile.setTokenSocialauth(userPrefs.getString(getResources().getString(R.string.token_social), ""));
                // Only this setter differs from the 12-month task; the session token and app id
                // are filled the same way.
                userProfile.setTokenSuscripcionMedioAnyoPremium(params[0]);
                userProfile.setApp(IronSource.getAppIdForPackage(getApplicationContext().getPackageName()));

                PerfilApi api = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api-backend.example/_ah/api/").build();

                // Se coloca la información del perfil
                api.actualizarPerfil(userProfile).execute();
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {

        }
    }

    /**
     * Con esta AsyncTask se actualizan las estrellas del usuario en el dispositivo y en el Backend
     */
    public class ActualizarEstrellasTask extends AsyncTask<Integer, Object, Object> {

        /**
         * Built inside doInBackground, after the local balance has been written.
         */
        public PerfilApi api;

        /**
         * Adds the purchased stars to the stored balance, then sends the same increment to the
         * backend. For example, a stored 15 plus params[0] of 10 writes 25 locally and sends 10 to
         * actualizarEstrellas.
         */
        @Override
        public Object doInBackground(Integer... params) {
            try {
                // Primero actualizo las estrellas del usuario en el dispositivo
                SharedPreferences userInfo = getSharedPreferences(getResources().getString(R.string.user_info), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor;

                // Se actualiza el valor de las estrellas con el valor recibido
                editor = userInfo.edit();
                // The read and the write use the same key; a missing balance starts from 0L, so a
                // first purchase of 5 stores 5.
                editor.putLong(getResources().getString(R.string.estrellas), userInfo.getLong(getString(R.string.estrellas), 0L) + params[0]);
                editor.apply();

                // Aqui se le actualizan las estrellas del usuario en el servidor
                api = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api-backend.example/_ah/api/").build();
                // Sends the increment, not the new total, so the server is responsible for adding
                // it to its own balance.
                api.actualizarEstrellas(userInfo.getString(getResources().getString(R.string.token_social), ""), params[0]).execute();
            } catch (Exception exc) {
                // The local balance has already been increased by the time a backend failure is
                // returned here.
                return exc;
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            Exception excepcion = (Exception) result;

            if (excepcion != null)
                new ErrorReportTask().execute(new Pair<>(excepcion.toString(), "AsyncTask_Actualizar_Estrellas de compras"));
        }
    }

    /**
     * Con esta AsyncTask se registra la compra en el Backend
     */
    public class RegistrarCompraTask extends AsyncTask<JSONObject, Object, Object> {

        /**
         * Same registerPurchase endpoint that ErroresComprasTask uses for failed response codes.
         */
        public PurchaseApi api;

        @Override
        public Object doInBackground(JSONObject... params) {
            // Built before the try, so a failure while building it escapes doInBackground and is
            // not returned as a result.
            api = new PurchaseApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setRootUrl("https://api-backend.example/_ah/api/").build();

            // Se extraen los datos de la compra
            JSONObject jsonPurchaseData = params[0];

            try {
                PurchaseData purchaseData = new PurchaseData();
                purchaseData.setOrderId(jsonPurchaseData.getString("orderId"));
                purchaseData.setTokenSocialauth(userPrefs.getString(getResources().getString(R.string.token_social), ""));
                purchaseData.setTokenCompra(jsonPurchaseData.getString("purchaseToken"));

                // La siguiente línea es con el fin de decir que se realizo una compra nueva y no habia ningun error registrado
                purchaseData.setResponseCode(0L);
                // Sends the orderId, the session token and the purchaseToken, with response code 0
                // marking the purchase as successful.
                api.registerPurchase(purchaseData).execute();
            } catch (Exception exc) {
                return exc;
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            Exception excepcion = (Exception) result;

            if (excepcion != null)
                new ErrorReportTask().execute(new Pair<>(excepcion.toString(), "AsyncTask_registrar_compra"));
        }
    }

    /**
     * Con esta AsyncTask se registran en el Backend los logros por la compra de estrellas
     */
    public class LogrosTask extends AsyncTask<Long, Object, Object> {

        /**
         * Built per task; the request goes out even when no case in the switch matches.
         */
        public LogrosApi api;

        @Override
        public Object doInBackground(Long... params) {
            // Built outside the try, so a failure while building it escapes doInBackground and is
            // not swallowed by the catch below.
            api = new LogrosApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                    .setRootUrl("https://api-backend.example/_ah/api/").build();

            // Primero se arma el objeto Logro
            Long estrellasCompradas = params[0];

            try {
                Logro logro = new Logro();
                logro.setTokenSocialAuth(userPrefs.getString(getResources().getString(R.string.token_social), ""));

                // Matches the star count from getEstrellasPorProducto against 5, 10, 20 and 40;
                // any other value, including 0, sends a Logro with only the session token set.
                switch ((int) (long) estrellasCompradas) {
                    case 5:
                        // Pongo en el logro que se compraron 5 estrellas
                        logro.setMotivo((long) getResources().getInteger(R.integer.logro_compra_5_estrellas));
                        logro.setEstrellasLogradas((long) getResources().getInteger(R.integer.estrellas_compra_5));
                        break;

                    case 10:
                        // Pongo en el logro que se compraron 10 estrellas
                        logro.setMotivo((long) getResources().getInteger(R.integer.logro_compra_10_estrellas));
                        logro.setEstrellasLogradas((long) getResources().getInteger(R.integer.estrellas_compra_10));
                        break;

                    case 20:
                        // Pongo en el logro que se compraron 20 estrellas
                        logro.setMotivo((long) getResources().getInteger(R.integer.logro_compra_20_estrellas));
                        logro.setEstrellasLogradas((long) getResources().getInteger(R.integer.estrellas_compra_20));
                        break;

                    case 40:
                        // Pongo en el logro que se compraron 40 estrellas
                        logro.setMotivo((long) getResources().getInteger(R.integer.logro_compra_40_estrellas));
                        logro.setEstrellasLogradas((long) getResources().getInteger(R.integer.estrellas_compra_40));
                        break;
                }

                // The result and any exception are discarded, and onPostExecute does nothing.
                api.setLogro(logro).execute();
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        public void onPostExecute(Object result) {

        }
    }
}
