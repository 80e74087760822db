/*
 * Shows one private conversation between the signed-in user (userId, from the saved identifier)
 * and another user (otherUserId, from the launching intent), drawing each message as a bubble
 * appended to messagesLayout. onCreate checks connectivity and the stored identifier, reads the
 * intent extras and starts LoadConversationTask. That task's onPostExecute draws the history and
 * then runs LoadRelationTask, which enables the send, attach and camera buttons and picks their
 * click listeners from the relation state. Sending a photo goes from a cost dialog to the gallery
 * or camera, then onActivityResult, size and type checks, and uploadPhoto, which uploads the
 * image, inserts a message pointing at the thumbnail, creates or accepts the relation and charges
 * stars. While the screen is resumed, two ordered-broadcast receivers draw incoming messages for
 * this conversation and store general-chat messages, and the drawer is rebuilt from saved
 * preferences.
 */
package com.jalveza.swingerscuddles.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;
import com.squareup.picasso.Picasso;

import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageList;
import app.perfil.api.PerfilApi;
import app.relaciones.RelacionesApi;
import app.relaciones.model.Relacion;
import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.listeners.ChatDrawerListener;
import app.listeners.ChatHelpClickListener;
import app.listeners.ChatPhotoCameraPermissionListener;
import app.listeners.ChatPhotoStoragePermissionListener;
import app.listeners.ChatSendClickListener;
import app.listeners.ChatTaskFailureListener;
import app.listeners.ChatTaskSuccessListener;
import app.listeners.ChatToastClickListener;
import app.listeners.ChatUserFailureListener;
import app.listeners.ChatUserSuccessListener;
import app.listeners.ChatWarningClickListener;
import app.listeners.SoundCompletionListener;
import app.items.DrawerItem;
import app.reporting.ErrorReportTask;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.storage.StorageReference;

import app.api.ApiServices;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.mikepenz.iconics.IconicsDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

/**
 * Actividad de conversación de chat.
 */
public class Activity_Chat extends AppCompatActivity {

    // Tipografía
    public Typeface lightFont;
    /**
     * Light is used for the date lines and Regular for message text; both are loaded from assets
     * in onCreate before LoadConversationTask starts, so every bubble finds them set.
     */
    public Typeface regularFont;
    // Vistas
    public AppCompatImageView sendButton;
    /**
     * Like sendButton, the attach and camera buttons start disabled in onCreate; LoadRelationTask
     * enables all three and chooses their listeners, and onRequestPermissionsResult clicks them
     * again once a permission is granted.
     */
    public AppCompatImageView attachButton;
    public AppCompatImageView cameraButton;
    /**
     * Drawer header image, looked up in setupNavigationDrawer before LoadMainPictureTask starts,
     * whose onPostExecute writes into it.
     */
    public ImageView mainPicture;
    /**
     * Made visible by LoadConversationTask before the history request and hidden in its finally
     * block, so it disappears even when drawing a message fails.
     */
    public ProgressBar progressBar;
    // Navigation drawer
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Stays null when the inflated layout has no drawer_layout view; setupNavigationDrawer then
     * skips the toggle and status-bar colour but still builds the list and header.
     */
    public DrawerLayout drawerLayout;
    public RecyclerView drawerList;
    /**
     * Kept so setupDrawerList can remove the previous touch listener before adding a new one on
     * each rebuild.
     */
    public RecyclerView.OnItemTouchListener drawerTouchListener;
    // Parámetros recibidos del intent
    public Integer sourceActivity;
    public int tabIndex;
    /**
     * Relation state with the other user as read by LoadRelationTask; null means no relation came
     * back or the lookup failed, and uploadPhoto then creates one with SaveRelationTask.
     */
    public Integer relation;
    public String userId;
    /**
     * The other participant's identifier from the intent extras; it scopes the conversation load,
     * the mark-read call, the incoming-message filter, the avatar fetch and the temporary photo
     * deleted in onStop.
     */
    public String otherUserId;
    /**
     * Requester of the relation as LoadRelationTask found it, or otherUserId when none was found;
     * uploadPhoto only accepts a pending request when this equals otherUserId.
     */
    public String partnerId;
    /**
     * The other user's nickname from the intent, printed in the date line of received bubbles and
     * stored as the requested nick when uploadPhoto creates a relation.
     */
    public String nick;
    /**
     * Name of the file the camera was told to write, set by openCamera and read back by
     * processCapturedPhoto; both resolve it inside the app's external pictures directory.
     */
    public String photoFileName;
    /**
     * Set in onCreate only when there is a connection; the identifier, nickname, star count and
     * paying flag used throughout the screen are all read from it.
     */
    public SharedPreferences prefs;
    /**
     * Vertical container to which every addImageMessage and addTextMessage call appends one
     * bubble, so bubbles appear in call order.
     */
    public LinearLayout messagesLayout;
    /**
     * Set by setupToolbar and passed to the ActionBarDrawerToggle that setupNavigationDrawer
     * creates.
     */
    public Toolbar toolbar;
    /**
     * Recibe los mensajes nuevos de la conversación abierta.
     */
    public final BroadcastReceiver newMessageReceiver = new NewMessageReceiver();

    /**
     * Registered together with newMessageReceiver in onResume and unregistered in onPause, so
     * general-chat broadcasts are intercepted only while this screen is in the foreground.
     */
    public final BroadcastReceiver chatGeneralReceiver = new ChatGeneralReceiver();

    // ─── Inicialización ──────────────────────────────────────────────────────

    public final void initAds() {
        // Opens the configuration preferences itself, reads the debug flag and initialises banner
        // ads with it; a failure is only sent through ErrorReportTask and the screen carries on.
        try {
            SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.archivo_configuracion), Context.MODE_PRIVATE);
            boolean debug = prefs.getBoolean(getString(R.string.debug), false);

            Appodeal.initialize(this, getResources().getString(R.string.appodeal_key), Appodeal.BANNER, debug);

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "inicializa_anuncios de Activity_Ayuda"));
        }
    }

    // ─── Acciones del usuario ────────────────────────────────────────────────

    public final void showNoStarsDialog() {
        // Offers three ways out when the user lacks stars: Aceptar just closes the dialog, the
        // neutral button opens Activity_Compras and the negative button opens
        // Activity_estrellas_gratis; both of the latter finish this chat.
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(Theme.LIGHT);
            // The cost is shown negated: a resource value of -5, the same value uploadPhoto sends
            // to actualizarEstrellas, is printed as 5.
            builder.content(String.format(getResources().getString(R.string.no_puede_chat_estrellas), getResources().getInteger(R.integer.estrellas_crear_chat) * (-1)));
            builder.typeface("Roboto-Light.ttf", "Roboto-Regular.ttf");
            builder.positiveText(getResources().getString(R.string.aceptar));
            builder.negativeText(getResources().getString(R.string.cancelar));
            builder.neutralText(getResources().getString(R.string.celulares_compra));

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });

            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog2, DialogAction action) {
                    Intent i2 = new Intent(getApplicationContext(), Activity_Compras.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i2);
                    // With CLEAR_TOP and finish, the chat leaves the back stack, so leaving the
                    // purchase screen does not return here.
                    finish();
                }
            });

            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    Intent i2 = new Intent(getApplicationContext(), Activity_estrellas_gratis.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i2);
                    finish();
                }
            });

            builder.show();

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "lanza_dialogo_no_tienes_suficientes_estrellas de chat"));
        }
    }

    /**
     * Warns that taking a photo costs stars and opens the camera only from the positive button,
     * showing the same negated cost figure as showNoStarsDialog.
     */
    public final void showPhotoCostDialog() {
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(Theme.LIGHT);
            builder.content(String.format(getResources().getString(R.string.se_le_van_a_cobrar), getResources().getInteger(R.integer.estrellas_crear_chat) * (-1)));
            builder.typeface("Roboto-Light.ttf", "Roboto-Regular.ttf");
            builder.title(R.string.importante);
            builder.positiveText(getResources().getString(R.string.aceptar));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    try {
                        // openCamera catches and reports its own failures, so this catch only sees
                        // errors raised before it runs.
                        openCamera();
                    } catch (Exception e) {
                        ErrorReportTask task = new ErrorReportTask();
                        task.execute(new Pair<>(e.toString(), "lanza_dialogo_se_te_va_a_cobrar_por_hacer_foto (material builder) de Activity_Chat"));
                    }
                }

            });
            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }

            });
            builder.show();

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "lanza_dialogo_se_te_va_a_cobrar_por_hacer_foto de chat"));
        }
    }

    /**
     * Same warning as showPhotoCostDialog, but the positive button opens the gallery picker
     * instead of the camera.
     */
    public final void showSelectPhotoCostDialog() {
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.theme(Theme.LIGHT);
            builder.content(String.format(getResources().getString(R.string.se_le_van_a_cobrar), getResources().getInteger(R.integer.estrellas_crear_chat) * (-1)));
            builder.typeface("Roboto-Light.ttf", "Roboto-Regular.ttf");
            builder.title(R.string.importante);
            builder.positiveText(getResources().getString(R.string.aceptar));
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    try {
                        openGallery();
                    } catch (Exception e) {
                        ErrorReportTask task = new ErrorReportTask();
                        task.execute(new Pair<>(e.toString(), "lanza_dialogo_se_te_va_a_cobrar_por_seleccionar_foto (material builder) de Activity_Chat"));
                    }
                }

            });
            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }

            });
            builder.show();

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "lanza_dialogo_se_te_va_a_cobrar_por_seleccionar_foto de chat"));
        }
    }

    /**
     * Asks a camera app to write a full-size JPEG into the app's external pictures directory; the
     * result comes back to onActivityResult with request code 2, which calls processCapturedPhoto
     * to find the file again through photoFileName.
     */
    public final void openCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                Calendar c = Calendar.getInstance();
                // Naming by the current millisecond keeps successive captures apart, e.g.
                // captura_1234.jpg; processCapturedPhoto relies on this field still holding the
                // name when the camera returns.
                photoFileName = "captura_" + c.getTimeInMillis() + ".jpg";
                File f = new File(file, photoFileName);

                // The authority string must match the FileProvider declared for the app; otherwise
                // getUriForFile throws and the error is reported instead of the camera opening.
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.jalveza.swingerscuddles.fileprovider", f);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 2);
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "lanza_intent_capturar_foto  de chat"));
        }
    }

    /**
     * Launches the system picker for images in external storage with request code 1, which
     * onActivityResult routes to processSelectedPhoto; any exception here, such as no app handling
     * ACTION_PICK, is dropped without a message.
     */
    public final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the captured file from photoFileName and uploads it only when it is smaller than
     * maxlength_subida_fotos_chat bytes, otherwise showing imagen_muy_pesada. A file the camera
     * never wrote has length 0, passes the size test, and then fails in uploadPhoto's read, which
     * shows error_fotografia.
     */
    public final void processCapturedPhoto() {
        try {
            File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File f = new File(file, photoFileName);

            int MAXLENGTH = getResources().getInteger(R.integer.maxlength_subida_fotos_chat);
            // Strict comparison: a file exactly at the limit is rejected as too heavy.
            if (f.length() < MAXLENGTH) {
                if (f.getPath() != null) {
                    uploadPhoto(f);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fotografia), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.imagen_muy_pesada), Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "procesa_imagen_capturada de chat"));
        }
    }

    /**
     * Resolves the picked content URI to a file path through the MediaStore DATA column, then
     * checks extension and size before uploading; a null cursor ends silently and a null path
     * shows the extension message.
     */
    public final void processSelectedPhoto(Intent intent) {
        try {
            Uri selectedImage = intent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                // Move to first row
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgDecodableString = cursor.getString(columnIndex);

                if (imgDecodableString != null) {
                    File file = new File(imgDecodableString);
                    cursor.close();
                    String ruta = file.getName();
                    // Takes the text after the last dot, lower-cased: IMG_1.JPG gives jpg; a name
                    // with no dot such as foto gives lastIndexOf -1, so the whole name becomes the
                    // extension and fails the list check.
                    String extension = ruta.substring(ruta.lastIndexOf('.') + 1).toLowerCase(Locale.getDefault());

                    List<String> extensiones = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
                    if (extensiones.contains(extension)) {
                        int MAXLENGTH = getResources().getInteger(R.integer.maxlength_subida_fotos_chat);
                        // Same strict byte limit as processCapturedPhoto.
                        if (file.length() < MAXLENGTH) {
                            if (file.getPath() != null) {
                                uploadPhoto(file);
                            } else {
                                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fotografia), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.imagen_muy_pesada), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.extension), Toast.LENGTH_LONG);
                        toast.show();
                    }
                } else {
                    cursor.close();
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.extension), Toast.LENGTH_LONG);
                    toast.show();
                }
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "procesa_imagen_seleccionada de chat"));
        }
    }

    // ─── Navigation drawer ───────────────────────────────────────────────────

    public final void setupNavigationDrawer() {
        // Runs on every onResume and again after SyncStarsTask, so the header always reflects the
        // nickname, star count and paying flag currently held in prefs.
        try {
            if (findViewById(R.id.drawer_layout) != null) {
                drawerLayout = findViewById(R.id.drawer_layout);
                // Removing the old toggle first keeps repeated calls from stacking drawer
                // listeners on drawerLayout.
                if (drawerToggle != null) drawerLayout.removeDrawerListener(drawerToggle);
                drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
                drawerLayout.addDrawerListener(drawerToggle);
                drawerToggle.syncState();

                // Color de la barra de estado
                TypedValue typedValue = new TypedValue();
                // Resolves the theme attribute colorPrimaryDark to a colour int, which the drawer
                // then draws behind the status bar.
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int statusBarColor = typedValue.data;
                drawerLayout.setStatusBarBackgroundColor(statusBarColor);
            }

            setupDrawerList();

            mainPicture = findViewById(R.id.picture_drawermain);
            TextView nick = findViewById(R.id.Text_drawer_userName);
            TextView count = findViewById(R.id.Text_drawer_starsCount);
            TextView estado = findViewById(R.id.Text_drawer_accountBalance);
            Typeface tf = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Light.ttf");
            nick.setTypeface(tf);
            count.setTypeface(tf);

            // Decodes the user's own local thumbnail on a background thread and places it into
            // mainPicture when done.
            LoadMainPictureTask mainPictureTask = new LoadMainPictureTask();
            mainPictureTask.execute();

            String actualNick = prefs.getString(getResources().getString(R.string.clave_nick), "");
            nick.setText(actualNick);
            nick.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            // Defaults to 0 when no count has been stored; the estrellas_drawer format receives a
            // long.
            long actualStars = prefs.getLong(getResources().getString(R.string.clave_estrellas), 0);
            count.setText(String.format(getResources().getString(R.string.estrellas_drawer), actualStars));
            count.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            boolean esPagador = prefs.getBoolean(getResources().getString
                    (R.string.clave_es_pagador), false);
            // Paying accounts get the cuenta_desactivada text; for others the text from the layout
            // stays.
            if (esPagador) {
                estado.setText(getResources().getString(R.string.cuenta_desactivada));
            }

            IconicsDrawable icono = new IconicsDrawable(this);
            icono.icon(GoogleMaterial.Icon.gmd_star);
            icono.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            ImageView starImage = findViewById(R.id.image_drawer_actions_bar);
            starImage.setImageDrawable(icono);

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "setupNavigationdrawer  de Activity_Chat"));
        }
    }

    /**
     * Builds eleven drawer entries whose titles come from drawer_list indices 0 to 10 in that
     * order; ChatDrawerListener receives the tapped adapter position, so the order here must match
     * what it expects at each position.
     */
    public final void setupDrawerList() {
        try {
            drawerList = findViewById(R.id.right_drawer);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            drawerList.setLayoutManager(mLayoutManager);

            ArrayList<DrawerItem> items = new ArrayList<>();

            IconicsDrawable icon;

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_track_changes);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[0]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_tune);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[1]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_email);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[2]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_perm_identity);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[3]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_star_border);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[4]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_attach_money);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[5]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_forum);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[6]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_help_outline);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[7]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_settings);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[8]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_thumbs_up_down);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[9]));

            icon = new IconicsDrawable(this);
            icon.icon(GoogleMaterial.Icon.gmd_power_settings_new);
            icon.color(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            items.add(new DrawerItem(icon, getResources().getStringArray(R.array.drawer_list)[10]));

            DrawerItemAdapter adapter = new DrawerItemAdapter(items);
            drawerList.setAdapter(adapter);

            drawerList.setMinimumHeight(IronSource.dpToPx(144, this));
            drawerList.setHasFixedSize(true);
            // set up again on each resume: the previous listener goes, so a tap opens one screen
            drawerList.removeOnItemTouchListener(drawerTouchListener);
            drawerTouchListener = new RecyclerTouchListener(this, drawerList, new ChatDrawerListener(this));
            drawerList.addOnItemTouchListener(drawerTouchListener);

            Typeface lightRoboto = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Light.ttf");

            // Only rows already attached at this point are restyled; rows bound later keep
            // whatever font DrawerItemAdapter gives them.
            for (int i = 0; i < drawerList.getChildCount(); i++) {
                ((TextView) drawerList.getChildAt(i).findViewById(R.id.Drawer_item_TextView_title)).setTypeface(lightRoboto);
            }

        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupDrawerList de Activity_Chat"));
        }
    }

    /**
     * Shows the top banner only to non-paying users; the flag is read from prefs, so prefs must
     * already be set, and a failure is only reported.
     */
    public final void setupBanner() {
        try {
            boolean paid = prefs.getBoolean(getString(R.string.clave_es_pagador), false);
            if (!paid) {
                Appodeal.show(Activity_Chat.this, Appodeal.BANNER_TOP);
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "setup_banner de Activity_Ayuda"));
        }
    }

    // ─── Ciclo de vida ───────────────────────────────────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent picData) {
        super.onActivityResult(requestCode, resultCode, picData);
        try {
            // Request code 1 is the gallery pick and 2 the camera capture, matching openGallery
            // and openCamera; any result other than RESULT_OK, including the user cancelling,
            // shows error_fotografia.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {
                    // A gallery result with no data is ignored without a message.
                    if (picData != null) {
                        processSelectedPhoto(picData);
                    }

                } else {
                    if (requestCode == 2) {
                        processCapturedPhoto();
                    }
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fotografia), Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "onActivityResult de Activity_Chat"));
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with an explicit return to the screen named by
        // sourceActivity, clearing anything above it; an unrecognised source goes to
        // Activity_Principal without a tab.
        try {
            Intent intent;

            // sourceActivity is an Integer, so equals compares it with the boxed resource value;
            // if it was never set, this line throws and the catch branch below takes over.
            if (sourceActivity.equals(getResources().getInteger(R.integer.val_listado))) {
                Bundle bundle = new Bundle();
                bundle.putInt(getResources().getString(R.string.calling_tab), tabIndex);
                intent = new Intent(this, Activity_Principal.class);
                intent.putExtras(bundle);

            } else if (sourceActivity.equals(getResources().getInteger(R.integer.val_chat_general))) {
                intent = new Intent(this, Activity_Chat_General.class);

            } else if (sourceActivity.equals(getResources().getInteger(R.integer.val_message))) {
                intent = new Intent(this, Activity_Mensajes.class);

            } else {
                intent = new Intent(this, Activity_Principal.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "onBackPressed de Activity_Chat"));

            Toast toast = Toast.makeText(getApplicationContext(), "Unknow error", Toast.LENGTH_LONG);
            toast.show();

            // Fallback: whatever failed above, the user is sent to Activity_Principal with the
            // last tabIndex, this time without CLEAR_TOP.
            Bundle bundle = new Bundle();
            bundle.putInt(getResources().getString(R.string.calling_tab), tabIndex);
            Intent intent = new Intent(this, Activity_Principal.class).putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Keeps the drawer toggle in step with rotation or other configuration changes;
        // drawerToggle is null until onResume has built the drawer.
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) { // Asegúrate de que drawerToggle no sea nulo
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Desplaza el scroll hasta el último mensaje.
     */
    public static class ScrollToBottom implements Runnable {
        /**
         * The scroll_chat view the bubble builders look up at post time; the runnable holds only
         * this view.
         */
        public final ScrollView scrollView;

        public ScrollToBottom(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            // FOCUS_DOWN jumps to the end of the content, which is the newest bubble because
            // bubbles are always appended.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN); // Desplaza hacia abajo
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide animations apply to this activity's entrance.
        overridePendingTransition(R.anim.slide_from_right2, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);

        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no network only the redirect to Activity_Sin_Conexion runs and the activity
            // finishes; none of the fields below are set in that case.
            if (IronSource.isNetworkConnected(conMgr)) {
                this.prefs = getSharedPreferences(getResources().getString(R.string.archivo_configuracion), Context.MODE_PRIVATE);
                String identificador = prefs.getString(getString(R.string.clave_identificador), "");
                // An empty stored identifier ends the activity before any layout is set.
                if (identificador.isEmpty()) {
                    finish();

                } else {
                    setContentView(R.layout.activity_chat);
                    // setupToolbar must run before setupNavigationDrawer, which onResume calls
                    // later, because the drawer toggle is created with the toolbar.
                    setupToolbar();
                    initAds();
                    setupBanner();

                    userId = prefs.getString(getResources().getString(R.string.clave_identificador), "");

                    progressBar = findViewById(R.id.progress_bar_chat);
                    messagesLayout = findViewById(R.id.linear_chat);

                    // The intent must carry extras; absent int keys read as 0 and absent string
                    // keys as an empty string.
                    Bundle extras = getIntent().getExtras();
                    sourceActivity = extras.getInt(getResources().getString(R.string.source_activity));
                    tabIndex = extras.getInt(getResources().getString(R.string.calling_tab));
                    otherUserId = extras.getString(getResources().getString(R.string.other_id), "");
                    this.nick = extras.getString(getResources().getString(R.string.clave_nick_clickeado), "");

                    lightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
                    regularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

                    setupBanner();

                    // Started while the buttons are still disabled; they stay disabled until this
                    // task's follow-up LoadRelationTask finishes.
                    LoadConversationTask loadConversationTask = new LoadConversationTask();
                    loadConversationTask.execute();

                    IconicsDrawable icono = new IconicsDrawable(getApplicationContext());
                    icono.icon(GoogleMaterial.Icon.gmd_send);
                    icono.color(ContextCompat.getColor(getApplicationContext(), R.color.primary_iconos_grandes));
                    icono.sizeDp(getResources().getInteger(R.integer.tamano_iconos_medianos));

                    IconicsDrawable icono2 = new IconicsDrawable(getApplicationContext());
                    icono2.icon(GoogleMaterial.Icon.gmd_attach_file);
                    icono2.color(ContextCompat.getColor(getApplicationContext(), R.color.primary_iconos_grandes));
                    icono2.sizeDp(getResources().getInteger(R.integer.tamano_iconos_medianos));

                    IconicsDrawable icono3 = new IconicsDrawable(getApplicationContext());
                    icono3.icon(GoogleMaterial.Icon.gmd_camera_alt);
                    icono3.color(ContextCompat.getColor(getApplicationContext(), R.color.primary_iconos_grandes));
                    icono3.sizeDp(getResources().getInteger(R.integer.tamano_iconos_medianos));

                    sendButton = findViewById(R.id.but_send_chat_text);
                    sendButton.setImageDrawable(icono);
                    sendButton.setEnabled(false);

                    attachButton = findViewById(R.id.but_open_image_chat_text);
                    attachButton.setImageDrawable(icono2);
                    attachButton.setEnabled(false);

                    cameraButton = findViewById(R.id.but_capture_image_chat_text);
                    cameraButton.setImageDrawable(icono3);
                    cameraButton.setEnabled(false);

                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }

            } else {
                Intent no_internet = new Intent(this, Activity_Sin_Conexion.class);
                no_internet.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(no_internet);
                finish();
            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "onCreate de chat"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up button, is passed by id to
        // IronSource.openLegalPage, and the event is always reported as handled.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    @Override
    public void onPause() {
        // Mirrors onResume: both receivers are unregistered so broadcasts reach them only while
        // the chat is in the foreground, and IronSource.appInForeground is set false as the
        // counterpart of onResume setting it true.
        super.onPause();
        try {
            unregisterReceiver(newMessageReceiver);
            unregisterReceiver(chatGeneralReceiver);
            IronSource.appInForeground = false;

        } catch (Exception ignore) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 2 re-clicks attachButton and 1 re-clicks cameraButton, so after a grant the
        // button's current listener runs again and continues the flow; a denial or empty result
        // does nothing.
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        attachButton.performClick();

                    } catch (Exception ignore) {
                    }
                }

                return;
            }

            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraButton.performClick();
                }

                return;
            }
        }
    }

    @Override
    public void onResume() {
        // Runs after onCreate on first show and on every return: it rebuilds the drawer and
        // registers both receivers with the permission_chat_messages permission, so only senders
        // holding that permission reach them.
        super.onResume();
        try {
            Appodeal.onResume(this, Appodeal.BANNER);
            setupNavigationDrawer();
            IntentFilter intentFilter = new IntentFilter(getResources().getString(R.string.filtro_new_message));
            // Register the broadcast receiver
            intentFilter.setPriority(2);
            // Priority 2 puts these receivers ahead of lower-priority receivers of the same
            // ordered broadcast, and their abortBroadcast calls then keep it from reaching those.
            registerReceiver(newMessageReceiver, intentFilter, getString(R.string.permission_chat_messages), null);

            IntentFilter intentFilter2 = new IntentFilter(getResources().getString(R.string.new_message_chat_general));
            // Register the broadcast receiver
            intentFilter2.setPriority(2);
            registerReceiver(chatGeneralReceiver, intentFilter2, getString(R.string.permission_chat_messages), null);
            IronSource.appInForeground = true;
        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "onResume de Activity chat"));
        }
    }

    /**
     * Borra la foto temporal del otro usuario (otherId_foto0.jpg) al salir del chat.
     */
    @Override
    public void onStop() {
        // Deletes the other user's temporary photo each time the screen stops; e.g. otherUserId
        // abc gives abc_foto0.jpg in the external pictures directory. The boolean from delete is
        // ignored, so a missing file is not an error.
        try {
            super.onStop();
            String path = otherUserId + "_foto0.jpg";
            File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File f = new File(file, path);
            f.delete();

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "onStop  de Activity_Chat"));
        }
    }

    // ─── Funciones de configuración ──────────────────────────────────────────

    public final void setupToolbar() {
        // The up arrow is shown only when IronSource.isTablet returns false; the home button is
        // enabled either way.
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.chat));
            getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
            getSupportActionBar().setHomeButtonEnabled(true);

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "setup_toolbar de Activity_Chat"));
        }
    }

    /**
     * Consulta la relación entre los usuarios y habilita los botones del chat.
     */
    public class LoadRelationTask extends AsyncTask<Void, Void, Relacion> {

        public final Activity_Chat activity = Activity_Chat.this;

        /**
         * The API client is built once per task instance; each run uses a new LoadRelationTask, so
         * it is built on every run.
         */
        public RelacionesApi service = null;

        @Override
        public Relacion doInBackground(Void... params) {
            Relacion relation = null;
            try {
                if (service == null) {
                    service = new RelacionesApi.Builder(ApiServices.getTransport(),
                            new AndroidJsonFactory(), null)
                            .setRootUrl("https://chat-backend.example/_ah/api/").build();
                }

                // Any failure leaves the result null, which onPostExecute treats the same as
                // having no relation.
                relation = service.getRelacion(otherUserId, userId).execute();

            } catch (Exception e) {
            }
            return relation;
        }

        @Override
        public void onPostExecute(Relacion result) {
            try {
                // No relation: the relation field is cleared and the other user stands as
                // partnerId, so uploadPhoto will create a new request.
                if (result == null) {
                    relation = null;
                    partnerId = otherUserId;

                } else {
                    // partnerId becomes the relation's requester, which uploadPhoto compares with
                    // otherUserId before accepting a pending request.
                    partnerId = result.getTokenSocialAuthSolicitante();
                    relation = result.getEstado().intValue();
                }

                // readyToChat is TRUE when there is no relation, or when its state equals
                // val_solicitud_recibida or val_validado; any other state gives FALSE. E.g. a null
                // result gives TRUE, and a state equal to neither value gives FALSE.
                Boolean readyToChat = result != null
                        && relation.intValue() != getResources().getInteger(R.integer.val_solicitud_recibida)
                        && relation.intValue() != getResources().getInteger(R.integer.val_validado)
                        ? Boolean.FALSE : Boolean.TRUE;

                // All three buttons are enabled in both cases; only the listener classes attached
                // to them differ.
                sendButton.setEnabled(true);
                cameraButton.setEnabled(true);
                attachButton.setEnabled(true);

                if (readyToChat) {
                    sendButton.setOnClickListener(new ChatSendClickListener(this));
                    attachButton.setOnClickListener(new ChatPhotoStoragePermissionListener(this));
                    cameraButton.setOnClickListener(new ChatPhotoCameraPermissionListener(this));

                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_puede_chat), Toast.LENGTH_LONG);
                    toast.show();

                    sendButton.setOnClickListener(new ChatToastClickListener(this));
                    cameraButton.setOnClickListener(new ChatHelpClickListener(this));
                    attachButton.setOnClickListener(new ChatWarningClickListener(this));
                }

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "AsyncTask_getRelacion de chat"));
            }
        }

    }

    /**
     * Consulta todos los mensajes de la conversación y los pinta.
     */
    public class LoadConversationTask extends AsyncTask<Void, Void, List<ChatMessage>> {

        @Override
        public List<ChatMessage> doInBackground(Void... params) {
            // Starts from an empty list, so a failed request yields an empty conversation;
            // onPostExecute still checks the result for null.
            List<ChatMessage> messages = new ArrayList<>();
            try {
                ChatApi service = new ChatApi.Builder(ApiServices.getTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();

                // Builds the CargarConversacionRequest directly, so the client's request
                // initializer, when present, is applied explicitly before execute.
                AbstractGoogleClientRequest<?> servicio = service.new CargarConversacionRequest(userId, otherUserId);
                // Aplica el inicializador de peticiones, si lo hay
                if (service.getGoogleClientRequestInitializer() != null) {
                    service.getGoogleClientRequestInitializer().initialize(servicio);
                }

                messages = ((ChatMessageList) servicio.execute()).getItems();

            } catch (Exception e) {
            }
            return messages;
        }

        @Override
        public void onPreExecute() {
            // Shown on the UI thread before the request starts; onPostExecute hides it again in a
            // finally block.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.invalidate();
        }

        @Override
        public void onPostExecute(List<ChatMessage> result) {
            try {
                // The relation lookup starts here and its onPostExecute runs on the UI thread
                // after this method returns, so the buttons are enabled only after the history has
                // been drawn.
                LoadRelationTask loadRelationTask = new LoadRelationTask();
                loadRelationTask.execute();
                if (result != null) {
                    for (ChatMessage registro : result) {
                        if (registro.getQueDijo() != null) {
                            // A missing read flag is shown as unread, with the single tick.
                            Boolean leido = registro.getLeido() == null ? Boolean.FALSE : registro.getLeido();
                            // A message counts as a photo when its text contains the storage
                            // bucket string followed by /fotos_usuarios/, the form uploadPhoto
                            // stores; e.g. bucket/fotos_usuarios/u1/u1_1234_thumb.jpg is drawn as
                            // an image, and anything else as text. Messages with null text are
                            // skipped.
                            if (registro.getQueDijo().contains(getResources().getString(R.string.archivos_fcs) + "/fotos_usuarios/")) {
                                addImageMessage(registro.getTokenSocialauthDeQuien(), registro.getQueDijo(), leido, registro.fecha);
                            } else {
                                addTextMessage(registro.getTokenSocialauthDeQuien(), registro.getQueDijo(), leido, registro.fecha);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "AsyncTask_cargarConversacion  de chat"));

            } finally {
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.invalidate();
            }
        }

    }

    /**
     * Inserta un mensaje en el backend y lo pinta.
     */
    public class InsertConversationTask extends AsyncTask<ChatMessage, Void, ChatMessage> {

        public ChatApi service = null;

        @Override
        public ChatMessage doInBackground(ChatMessage... params) {

            // Returns the same message object on success and null on any failure, so onPostExecute
            // draws what was sent; the server's response is discarded.
            service = new ChatApi.Builder(ApiServices.getTransport(),
                    new AndroidJsonFactory(), null)
                    .setRootUrl("https://chat-backend.example/_ah/api/").build();

            try {
                service.insertarConversacion(params[0]).execute();

            } catch (Exception e) {
                return null;
            }
            return params[0];
        }

        @Override
        public void onPostExecute(ChatMessage result) {
            try {
                // A null result means the insert failed: only the error_enviar_mensaje toast
                // appears and nothing is drawn.
                if (result == null) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_enviar_mensaje), Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
                // uploadPhoto never sets the read flag, so the photo bubbles it sends show the
                // single unread tick.
                Boolean leido = result.getLeido() == null ? Boolean.FALSE : result.getLeido();
                // Same photo test as LoadConversationTask.
                if (result.getQueDijo().contains(getResources().getString(R.string.archivos_fcs) + "/fotos_usuarios/")) {
                    addImageMessage(result.getTokenSocialauthDeQuien(), result.getQueDijo(), leido, result.fecha);
                } else {
                    addTextMessage(result.getTokenSocialauthDeQuien(), result.getQueDijo(), leido, result.fecha);
                }

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "AsyncTask_insertarConversacion de chat"));
            }
        }

    }

    /**
     * Sube la foto y su miniatura al almacenamiento remoto.
     */
    public class UploadPhotoTask extends AsyncTask<byte[], Void, Void> {

        /** Marca de tiempo de la foto: la misma en la ruta subida y en el mensaje. */
        public final Long time = Calendar.getInstance().getTimeInMillis();

        /**
         * Compresses at quality 100 into memory; if compress throws, whatever was written so far,
         * possibly nothing, is returned.
         */
        public final byte[] toJpegBytes(Bitmap b) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
            }

            return out.toByteArray();
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(byte[]... params) {
            try {
                // Only starts the two uploads and returns; their outcomes arrive later through the
                // listener objects, which receive this task. Both paths use the time field, so
                // they agree with the thumbnail path uploadPhoto puts in the message.
                byte[] byteArray = params[0];
                // The thumbnail edge is the profile_width dimension in pixels, the same size
                // LoadMainPictureTask decodes at.
                int thumbSize = getResources().getDimensionPixelSize(R.dimen.profile_width);
                // The id is read from prefs here while uploadPhoto uses userId; both come from
                // clave_identificador, so the paths agree as long as it has not changed since
                // onCreate.
                String mi_id = prefs.getString(getResources().getString(R.string.clave_identificador), "");
                // Obtiene una referencia del almacenamiento
                StorageReference imgStorage = FirebaseStorage.getInstance().getReferenceFromUrl(getResources().getString(R.string.archivos_fcs));

                // Sube la foto original reducida a 520x520
                Bitmap bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                // Worked path: id u1 and time 1234 give fotos_usuarios/u1/u1_1234.jpg for the
                // 520x520 centre-cropped copy, while the thumbnail goes to
                // fotos_usuarios/u1/u1_1234_thumb.jpg.
                UploadTask mainUpload = imgStorage.child("fotos_usuarios/" + mi_id + "/" + mi_id + "_" + time.toString() + ".jpg")
                        .putBytes(toJpegBytes(ThumbnailUtils.extractThumbnail(bm, 520, 520)));
                mainUpload.addOnFailureListener(new ChatUserFailureListener(this));
                mainUpload.addOnSuccessListener(new ChatUserSuccessListener(this));

                // Sube la miniatura
                Bitmap thumb = ThumbnailUtils.extractThumbnail(bm, thumbSize, thumbSize);
                UploadTask thumbUpload = imgStorage.child(buildThumbPath(mi_id, time.toString())).putBytes(toJpegBytes(thumb));
                thumbUpload.addOnFailureListener(new ChatTaskFailureListener(this));
                thumbUpload.addOnSuccessListener(new ChatTaskSuccessListener(this));

            } catch (Exception ignore) {
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }

    }

    /**
     * Guarda una nueva relación con el otro usuario.
     */
    public class SaveRelationTask extends AsyncTask<Relacion, Void, Void> {

        public RelacionesApi service = null;

        @Override
        public Void doInBackground(Relacion... params) {
            try {
                // Sends the Relacion built in uploadPhoto; failures are swallowed and
                // onPostExecute does nothing, so the caller gets no feedback.
                service = new RelacionesApi.Builder(ApiServices.getTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();

                service.guardarSolicitud(params[0]).execute();

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {}
    }

    /**
     * Actualiza las estrellas del usuario en el backend.
     */
    public class UpdateCountTask extends AsyncTask<Pair<String, Integer>, Void, Void> {

        public PerfilApi service = null;

        @Override
        public Void doInBackground(Pair<String, Integer>[] params) {
            try {
                // first is the user id and second the amount from estrellas_crear_chat, passed to
                // actualizarEstrellas unchanged.
                String id = params[0].first;
                Integer cant = params[0].second;

                service = new PerfilApi.Builder(ApiServices.getTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();

                service.actualizarEstrellas(id, cant).execute();

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {}
    }

    /**
     * Acepta la solicitud pendiente del otro usuario.
     */
    public class UpdateStatusTask extends AsyncTask<Pair<String, String>, Void, Void> {

        public RelacionesApi service = null;

        @Override
        public Void doInBackground(Pair<String, String>[] params) {
            try {
                // first is this user's id and second the requester (partnerId), the order in which
                // aceptarSolicitud receives them.
                String mi_id = params[0].first;
                String otro_id = params[0].second;

                service = new RelacionesApi.Builder(ApiServices.getTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();

                service.aceptarSolicitud(mi_id, otro_id).execute();

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {}
    }

    /**
     * Sincroniza las estrellas guardadas con las del backend y refresca el drawer.
     */
    public class SyncStarsTask extends AsyncTask<Pair<String, Long>, Void, Void> {

        public PerfilApi service = null;

        @Override
        public Void doInBackground(Pair<String, Long>[] params) {

            // Started right after UpdateCountTask; both use AsyncTask.execute, whose default
            // serial executor runs them one after the other, so this backend read follows the
            // deduction request.
            service = new PerfilApi.Builder(ApiServices.getTransport(),
                    new AndroidJsonFactory(), null)
                    .setRootUrl("https://chat-backend.example/_ah/api/").build();

            try {
                String id = params[0].first;
                Long actual = params[0].second;
                Long estrellas = service.getPerfilPrincipal(id).execute().getEstrellas();

                // Writes the backend count only when it differs from the value read before the
                // deduction; e.g. a local 10 and a backend 5 stores 5.
                if (!Objects.equals(estrellas, actual)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong(getResources().getString(R.string.clave_estrellas), estrellas);
                    editor.apply();
                }

            } catch (Exception ignore) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The drawer is rebuilt whether or not the count changed or the request failed, so the
            // header shows whatever prefs now hold.
            setupNavigationDrawer();
        }
    }

    /**
     * Carga Foto Principal
     */
    public class LoadMainPictureTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {}

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap main_photo = null;
            try {
                // Decodes the local thumbnail file named by IronSource.getThumbFileName for this
                // user and index 0 at profile_width in both dimensions; a missing file or any
                // error returns null.
                String miId = prefs.getString(getResources().getString(R.string.clave_identificador), "");
                String s = IronSource.getThumbFileName(miId, 0);

                File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File f = new File(file, s);

                if (f.exists()) {
                    int width = getResources().getDimensionPixelSize(R.dimen.profile_width);
                    int height = getResources().getDimensionPixelSize(R.dimen.profile_width);

                    main_photo = IronSource.decodeSampledBitmapFromFile(f.getPath(), width, height);
                }

            } catch (Exception ignore) {
            }

            return main_photo;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            try {
                // A throwaway image view only carries the chosen drawable: just its drawable is
                // copied to mainPicture, so the layout params and CENTER_CROP set on it are not
                // applied to mainPicture.
                AppCompatImageView iv = new AppCompatImageView(getApplicationContext());
                int width = getResources().getDimensionPixelSize(R.dimen.profile_width);
                int height = getResources().getDimensionPixelSize(R.dimen.profile_width);
                iv.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                if (result != null) {
                    iv.setImageBitmap(result);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                } else {
                    iv.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(), ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)));
                }

                mainPicture.setImageDrawable(iv.getDrawable());

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "asynctask_coloca_picturemain de Activity_Chat"));
            }
        }
    }

    /**
     * Carga mi miniatura desde memoria.
     */
    public class LoadThumbnailTask extends AsyncTask<CircleImageView, Void, Pair<CircleImageView, Bitmap>> {

        @Override
        public void onPreExecute() {}

        @Override
        public Pair<CircleImageView, Bitmap> doInBackground(CircleImageView... params) {

            Bitmap thumb = null;
            try {
                // Same file as LoadMainPictureTask but decoded at target_width, the avatar size
                // used in bubbles; the target view travels in the result pair so onPostExecute
                // fills the right avatar even when several tasks run at once.
                String miId = prefs.getString(getResources().getString(R.string.clave_identificador), "");
                String s = IronSource.getThumbFileName(miId, 0);

                File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File f = new File(file, s);

                if (f.exists()) {
                    int width = getResources().getDimensionPixelSize(R.dimen.target_width);
                    int height = getResources().getDimensionPixelSize(R.dimen.target_width);

                    thumb = IronSource.decodeSampledBitmapFromFile(f.getPath(), width, height);
                }

            } catch (Exception ignore) {
            }

            return new Pair<>(params[0], thumb);
        }

        @Override
        public void onPostExecute(Pair<CircleImageView, Bitmap> result) {
            try {
                CircleImageView iv = result.first;
                Bitmap thumb = result.second;
                if (thumb != null) {
                    iv.setImageBitmap(thumb);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                } else {
                    iv.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(),
                            ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)));
                }

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "AsyncTask_Carga_Miniatura_mia_de_memoria de chat"));
            }

        }
    }

    /**
     * Ruta de la miniatura de una foto subida por el usuario.
     */
    public static String buildThumbPath(String id, String time) {
        // Example: id u1 and time 1234 give fotos_usuarios/u1/u1_1234_thumb.jpg. UploadPhotoTask
        // uploads to this path and uploadPhoto stores the bucket string, a slash and the same path
        // in the message, so both must be built from one time value.
        return "fotos_usuarios/" + id + "/" + id + "_" + time + "_thumb.jpg";
    }

    /**
     * Carga la mini-foto del usuario.
     */
    public final void loadAvatar(final String otroUsuario, final CircleImageView imageView) {

        // Resolves the path IronSource.getThumbPhotoPath gives for otroUsuario and index 0 under
        // the storage bucket, asks storage for its download URL, then lets Picasso fetch it
        // centre-cropped to target_width; the no-picture drawable is shown while loading, on a
        // Picasso error and when the URL lookup fails.
        FirebaseStorage.getInstance().getReferenceFromUrl(getResources().getString(R.string.archivos_fcs)).child(IronSource.getThumbPhotoPath(otroUsuario, 0)).getDownloadUrl()
                .a(new OnSuccessListener() {
            @Override
            public void onSuccess(Object downloadUrlResult) {
                final Uri uri = (Uri) downloadUrlResult;
                if (getApplicationContext() != null) {
                    Picasso.with(getApplicationContext())
                            .load(uri)
                            .placeholder(IronSource.getNoPicDrawable(getApplicationContext(),
                                    ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)))
                            .error(IronSource.getNoPicDrawable(getApplicationContext(),
                                    ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)))
                            .centerCrop()
                            .resize(getResources().getDimensionPixelSize(R.dimen.target_width),
                                    getResources().getDimensionPixelSize(R.dimen.target_width))
                            .into(imageView);
                    imageView.invalidate();
                }
            }
        }).a(new OnFailureListener() {
            @Override
            public void a(Exception exception) {
                imageView.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(),
                        ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)));
            }
        });
    }

    // ─── Burbujas de mensaje ─────────────────────────────────────────────────

    /**
     * Pinta una burbuja con la miniatura de una foto enviada o recibida.
     */
    public final void addImageMessage(final String senderId, final String photoPath, Boolean read, Long date) {
        // photoPath must be a full storage URL, bucket string plus object path, because it is
        // resolved with getReferenceFromUrl; the downloaded image is cropped to target_width like
        // the avatars, and tapping it opens Activity_una_foto with the path and the sender id.
        try {
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.target_width), getResources().getDimensionPixelSize(R.dimen.target_width));
            avatarParams.weight = 0.2F;
            CircleImageView avatar = new CircleImageView(this);
            avatar.setLayoutParams(avatarParams);
            final AppCompatImageView photo = new AppCompatImageView(getApplicationContext());
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(getApplicationContext(), Activity_una_foto.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putString(getResources().getString(R.string.ruta_foto), photoPath);
                        bundle.putString(getResources().getString(R.string.other_id), senderId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        ErrorReportTask task = new ErrorReportTask();
                        task.execute(new Pair<>(e.toString(), "pinta_thumb_enviado de Activity_Chat"));
                    }
                }
            });
            FirebaseStorage.getInstance().getReferenceFromUrl(photoPath).getDownloadUrl().a(new OnSuccessListener() {
                @Override
                public void onSuccess(Object downloadUrlResult) {
                    Uri uri = (Uri) downloadUrlResult;
                    if (getApplicationContext() != null) {
                        Picasso.with(getApplicationContext()).load(uri)
                                .placeholder(IronSource.getNoPicDrawable(getApplicationContext(),
                                        ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)))
                                .error(IronSource.getNoPicDrawable(getApplicationContext(),
                                        ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)))
                                .centerCrop()
                                .resize(getResources().getDimensionPixelSize(R.dimen.target_width),
                                        getResources().getDimensionPixelSize(R.dimen.target_width))
                                .into(photo);
                        photo.invalidate();
                        messagesLayout.invalidate();
                    }
                }
            }).a(new OnFailureListener() {
                @Override
                public void a(Exception exception) {
                    try {
                        photo.setImageDrawable(IronSource.getNoPicDrawable(getApplicationContext(),
                                ContextCompat.getColor(getApplicationContext(), R.color.secondary_light)));
                        photo.invalidate();
                        messagesLayout.invalidate();
                    } catch (Exception ignore) {
                    }
                }
            });
            // The calendar's locale comes from IronSource.getCountryCode while the date and time
            // formats use the device default locale; only the instant set from date is printed.
            String language = IronSource.getCountryCode(this);
            Calendar calendar = Calendar.getInstance(new Locale(language));
            calendar.setTimeInMillis(date);
            DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
            LinearLayout contentLayout = new LinearLayout(getApplicationContext());
            LinearLayout bubbleLayout = new LinearLayout(getApplicationContext());
            LinearLayout infoLayout = new LinearLayout(getApplicationContext());
            float density = getResources().getDisplayMetrics().density;
            // A bubble counts as own when senderId equals the stored identifier: own bubbles get
            // the sent background, start gravity, a read tick and the local thumbnail, and others
            // get the received background, end gravity and the remote avatar.
            if (senderId.equals(prefs.getString(getResources().getString(R.string.clave_identificador), ""))) {
                // Mensaje propio
                AppCompatImageView readIcon = new AppCompatImageView(this);
                IconicsDrawable icono;
                // read is unboxed here, so callers must pass a non-null Boolean; the load and
                // insert paths map a missing flag to FALSE and the receiver passes FALSE.
                if (read) {
                    icono = new IconicsDrawable(this);
                    icono.icon(GoogleMaterial.Icon.gmd_done_all);
                    icono.color(ContextCompat.getColor(this, R.color.icono_leido));
                    icono.sizeDp(getResources().getInteger(R.integer.tamano_iconos_pequenos));
                } else {
                    icono = new IconicsDrawable(this);
                    icono.icon(GoogleMaterial.Icon.gmd_done);
                    icono.color(ContextCompat.getColor(this, R.color.icono_leido));
                    icono.sizeDp(getResources().getInteger(R.integer.tamano_iconos_pequenos));
                }
                readIcon.setImageDrawable(icono);
                LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                infoParams.setMargins(0, IronSource.dpToPx(8, this), 0, 0);
                TextView dateText = new TextView(getApplicationContext());
                dateText.setTypeface(lightFont);
                dateText.setText(getResources().getString(R.string.formato_fecha_mensaje,
                        prefs.getString(getResources().getString(R.string.clave_nick), ""),
                        dateFormat.format(calendar.getTime()),
                        timeFormat.format(calendar.getTime())));
                // Converts the pixel dimension back by dividing by density and applies the result
                // as sp; e.g. 12dp at density 3 is 36 px, and 36 / 3 = 12 is applied as 12sp.
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_fecha_chat) / density);
                dateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.texto_fecha));
                LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dateParams.setMargins(0, 0, 10, 0);
                dateText.setLayoutParams(dateParams);
                LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bubbleParams.setMargins(0, IronSource.dpToPx(8, this), 0, 0);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                contentParams.setMargins(10, 10, 10, 10);
                contentParams.weight = 0.8F;
                // The own avatar comes from the local thumbnail file, while received bubbles fetch
                // the other user's remote thumbnail through loadAvatar.
                new LoadThumbnailTask().execute(avatar);
                dateText.setGravity(Gravity.START);
                bubbleLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.burbuja_enviada));
                bubbleParams.gravity = Gravity.START;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
                bubbleLayout.setPadding(5, 5, 5, 5);
                contentLayout.setLayoutParams(contentParams);
                bubbleLayout.setLayoutParams(bubbleParams);
                infoLayout.setLayoutParams(infoParams);
                infoLayout.addView(dateText);
                infoLayout.addView(readIcon);
                contentLayout.addView(photo);
                contentLayout.addView(infoLayout);
                bubbleLayout.addView(contentLayout);
                bubbleLayout.addView(avatar);
            } else {
                // Mensaje del otro usuario
                TextView dateText = new TextView(getApplicationContext());
                dateText.setTypeface(lightFont);
                dateText.setText(getResources().getString(R.string.formato_fecha_mensaje, nick,
                        dateFormat.format(calendar.getTime()),
                        timeFormat.format(calendar.getTime())));
                dateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.texto_fecha));
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_fecha_chat) / density);
                LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bubbleParams.setMargins(0, IronSource.dpToPx(8, this), 0, 0);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                contentParams.setMargins(10, 10, 10, 10);
                contentParams.weight = 0.8F;
                loadAvatar(otherUserId, avatar);
                dateText.setGravity(Gravity.END);
                bubbleLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.burbuja_recibida));
                bubbleParams.gravity = Gravity.END;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
                bubbleLayout.setPadding(5, 5, 5, 5);
                contentLayout.setLayoutParams(contentParams);
                bubbleLayout.setLayoutParams(bubbleParams);
                contentLayout.addView(photo);
                contentLayout.addView(dateText);
                bubbleLayout.addView(contentLayout);
                bubbleLayout.addView(avatar);
            }
            // Appended at the bottom of messagesLayout, so history and new messages show in the
            // order they are drawn.
            messagesLayout.addView(bubbleLayout);
            messagesLayout.invalidate();
            ScrollView scrollView = findViewById(R.id.scroll_chat);
            // Delayed 100 ms so the scroll runs after the new bubble has been laid out; scrolling
            // at once could stop short of it.
            scrollView.postDelayed(new ScrollToBottom(scrollView), 100L);
        } catch (RejectedExecutionException e) {
            // A RejectedExecutionException can come from starting LoadThumbnailTask when the
            // AsyncTask executor refuses more work; the method then waits 500 ms on the calling
            // thread and returns without adding this bubble.
            try {
                Thread.sleep(500L);
            } catch (Exception ignore) {
            }
        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "pinta_thumb_enviado de chat"));
        }
    }

    /**
     * Pinta una burbuja con un mensaje de texto enviado o recibido.
     */
    public final void addTextMessage(String senderId, String text, Boolean read, Long date) {
        // Same structure as addImageMessage with a TextView in place of the photo; own and
        // received bubbles are told apart the same way, by comparing senderId with the stored
        // identifier.
        try {
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.target_width), getResources().getDimensionPixelSize(R.dimen.target_width));
            avatarParams.weight = 0.2F;
            CircleImageView avatar = new CircleImageView(this);
            avatar.setLayoutParams(avatarParams);
            TextView messageText = new TextView(getApplicationContext());
            messageText.setText(text);
            messageText.setTypeface(regularFont);
            messageText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.texto_mensaje));
            String language = IronSource.getCountryCode(this);
            Calendar calendar = Calendar.getInstance(new Locale(language));
            calendar.setTimeInMillis(date);
            DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
            LinearLayout contentLayout = new LinearLayout(getApplicationContext());
            LinearLayout bubbleLayout = new LinearLayout(getApplicationContext());
            LinearLayout infoLayout = new LinearLayout(getApplicationContext());
            float density = getResources().getDisplayMetrics().density;
            if (senderId.equals(prefs.getString(getResources().getString(R.string.clave_identificador), ""))) {
                // Mensaje propio
                AppCompatImageView readIcon = new AppCompatImageView(this);
                IconicsDrawable icono;
                if (read) {
                    icono = new IconicsDrawable(this);
                    icono.icon(GoogleMaterial.Icon.gmd_done_all);
                    icono.color(ContextCompat.getColor(this, R.color.icono_leido));
                    icono.sizeDp(getResources().getInteger(R.integer.tamano_iconos_pequenos));
                } else {
                    icono = new IconicsDrawable(this);
                    icono.icon(GoogleMaterial.Icon.gmd_done);
                    icono.color(ContextCompat.getColor(this, R.color.icono_leido));
                    icono.sizeDp(getResources().getInteger(R.integer.tamano_iconos_pequenos));
                }
                readIcon.setImageDrawable(icono);
                // Own text bubbles give the info row full width and a 20dp top gap, larger than
                // the 8dp used in photo bubbles.
                LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                infoParams.setMargins(0, IronSource.dpToPx(20, this), 0, 0);
                TextView dateText = new TextView(getApplicationContext());
                dateText.setTypeface(lightFont);
                dateText.setText(getResources().getString(R.string.formato_fecha_mensaje,
                        prefs.getString(getResources().getString(R.string.clave_nick), ""),
                        dateFormat.format(calendar.getTime()),
                        timeFormat.format(calendar.getTime())));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_mensaje_chat) / density);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_fecha_chat) / density);
                dateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.texto_fecha));
                LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dateParams.setMargins(0, 0, 10, 0);
                dateText.setLayoutParams(dateParams);
                LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bubbleParams.setMargins(0, IronSource.dpToPx(8, this), 0, 0);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Own text content gets 20 px side margins, against 10 px for received text and
                // for both photo variants.
                contentParams.setMargins(20, 10, 20, 10);
                contentParams.weight = 0.8F;
                new LoadThumbnailTask().execute(avatar);
                messageText.setGravity(Gravity.START);
                dateText.setGravity(Gravity.START);
                bubbleLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.burbuja_enviada));
                bubbleParams.gravity = Gravity.START;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
                bubbleLayout.setPadding(5, 5, 5, 5);
                contentLayout.setLayoutParams(contentParams);
                bubbleLayout.setLayoutParams(bubbleParams);
                infoLayout.setLayoutParams(infoParams);
                infoLayout.addView(dateText);
                infoLayout.addView(readIcon);
                contentLayout.addView(messageText);
                contentLayout.addView(infoLayout);
                bubbleLayout.addView(contentLayout);
                bubbleLayout.addView(avatar);
            } else {
                // Mensaje del otro usuario
                TextView dateText = new TextView(getApplicationContext());
                dateText.setTypeface(lightFont);
                dateText.setText(getResources().getString(R.string.formato_fecha_mensaje, nick,
                        dateFormat.format(calendar.getTime()),
                        timeFormat.format(calendar.getTime())));
                dateText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.texto_fecha));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_mensaje_chat) / density);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.texto_fecha_chat) / density);
                LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                bubbleParams.setMargins(0, IronSource.dpToPx(8, this), 0, 0);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                contentParams.setMargins(10, 10, 10, 10);
                contentParams.weight = 0.8F;
                loadAvatar(otherUserId, avatar);
                messageText.setGravity(Gravity.END);
                dateText.setGravity(Gravity.END);
                bubbleLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.burbuja_recibida));
                bubbleParams.gravity = Gravity.END;
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);
                bubbleLayout.setPadding(5, 5, 5, 5);
                contentLayout.setLayoutParams(contentParams);
                bubbleLayout.setLayoutParams(bubbleParams);
                contentLayout.addView(messageText);
                contentLayout.addView(dateText);
                // Received text bubbles add the avatar before the content, so it sits on the start
                // side of the horizontal bubble; own bubbles and both photo variants add it after.
                bubbleLayout.addView(avatar);
                bubbleLayout.addView(contentLayout);
            }
            messagesLayout.addView(bubbleLayout);
            messagesLayout.invalidate();
            ScrollView scrollView = findViewById(R.id.scroll_chat);
            scrollView.postDelayed(new ScrollToBottom(scrollView), 100L);
        } catch (RejectedExecutionException e) {
            // Same handling as in addImageMessage: after a refused task this bubble is dropped
            // following a 500 ms wait.
            try {
                Thread.sleep(500L);
            } catch (Exception ignore) {
            }
        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "pinta_conversacion de chat"));
        }
    }

    /**
     * Procesa el envío de la imagen a la conversación y a la relación.
     */
    public final void uploadPhoto(File picture) {

        // Order matters: the upload task is created first so its time field, fixed at
        // construction, names both the uploaded thumbnail and the message text; the message is
        // then inserted without waiting for the upload to finish.
        try {
            // Sube la foto
            UploadPhotoTask uploadTask = new UploadPhotoTask();
            byte[] bytes = null;
            try {
                // Reads the whole file into memory in 4096-byte chunks; any read error leaves
                // bytes null, and the error_fotografia toast then ends the method before anything
                // is uploaded, inserted or charged.
                FileInputStream fin = new FileInputStream(picture.getPath());
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = fin.read(buffer, 0, buffer.length)) != -1)
                    bout.write(buffer, 0, n);

                bytes = bout.toByteArray();

                fin.close();

                bout.close();

            } catch (Exception ignore) {
            }
            if (bytes == null) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_fotografia), Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            uploadTask.execute(bytes);

            // Guarda la foto en la conversación
            Long time = uploadTask.time;
            String bucket = getResources().getString(R.string.archivos_fcs);
            // E.g. userId u1 and time 1234 give the bucket string followed by
            // /fotos_usuarios/u1/u1_1234_thumb.jpg, which the photo test in the loaders and the
            // receiver recognises.
            String rutaMiniatura = bucket + "/" + buildThumbPath(userId, time.toString());

            ChatMessage mensaje = new ChatMessage();
            mensaje.setFecha(Calendar.getInstance().getTimeInMillis());
            mensaje.setTokenSocialauthParaQuien(otherUserId);
            mensaje.setTokenSocialauthDeQuien(userId);
            String miNick = prefs.getString(getResources().getString(R.string.clave_nick), "");
            mensaje.setNick(miNick);
            mensaje.setQueDijo(rutaMiniatura);

            InsertConversationTask insertConversationTask = new InsertConversationTask();
            insertConversationTask.execute(mensaje);

            // Crea la relación o acepta la solicitud pendiente
            if (relation == null) {
                // No relation known: a new request is saved with this user as requester, the other
                // user's nick from the intent as the requested nick and an empty message.
                String identificador = prefs.getString(getResources().getString(R.string.clave_identificador), "");
                String miNickState = prefs.getString(getResources().getString(R.string.clave_nick), "");

                Relacion relacion = new Relacion();
                relacion.setTokenSocialAuthSolicitante(identificador);
                relacion.setTokenSocialAuthSolicitado(otherUserId);
                relacion.setNickSolicitante(miNickState);
                relacion.setNickSolicitado(nick);
                relacion.setMensaje("");

                SaveRelationTask relationTask = new SaveRelationTask();
                relationTask.execute(relacion);

            }

            else {
                // Accepts only when the stored state is val_solicitud_recibida and the requester
                // is the other user; relation is an Integer, so equals compares it with the boxed
                // resource value.
                if (relation.equals(getResources().getInteger(R.integer.val_solicitud_recibida)) &&
                        otherUserId.equals(partnerId)) {

                    // Marca como aceptada la solicitud de la otra persona
                    UpdateStatusTask updateStatusTask = new UpdateStatusTask();
                    updateStatusTask.execute(new Pair<>(userId, partnerId));
                }
            }

            // Descuenta las estrellas
            boolean esPagador = prefs.getBoolean(getResources().getString(R.string.clave_es_pagador), false);
            // Non-paying users are charged estrellas_crear_chat for the photo and SyncStarsTask
            // then refreshes the local count; paying users skip both.
            if (!esPagador) {
                UpdateCountTask updateCountTask = new UpdateCountTask();
                updateCountTask.execute(new Pair<>(userId, getResources().getInteger(R.integer.estrellas_crear_chat)));

                SyncStarsTask syncStarsTask = new SyncStarsTask();
                // The local count is read now, before the deduction has reached the backend, and
                // SyncStarsTask compares the backend value against it.
                syncStarsTask.execute(new Pair<>(prefs.getString(getResources().getString(R.string.clave_identificador), ""),
                        prefs.getLong(getResources().getString(R.string.clave_estrellas), 0)));

            }

        } catch (Exception e) {
            ErrorReportTask task = new ErrorReportTask();
            task.execute(new Pair<>(e.toString(), "proceso_subir_foto_a_FCS de chat"));
        }
    }

    // ─── Clases internas ─────────────────────────────────────────────────────

    public class NewMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Plays the beep for every broadcast received, draws the message only when it comes
            // from otherUserId, then aborts the ordered broadcast in both cases so lower-priority
            // receivers do not get it.
            try {
                // Reproduce el sonido de mensaje entrante
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.sonido_beep);
                // MediaPlayer.create returns null when the sound cannot be prepared; then no sound
                // plays but the message is still handled.
                if (mp != null) {
                    mp.setOnCompletionListener(new SoundCompletionListener());
                    mp.start();
                }
                Bundle extras = intent.getExtras();
                String emisor = extras.getString("quien_lo_dijo");
                if (otherUserId.equals(emisor)) {
                    String mensaje = extras.getString("que_dijo");
                    // Stricter photo test than the loaders: the path must include the sender's own
                    // folder, i.e. the bucket string followed by /fotos_usuarios/ and otherUserId.
                    boolean esFoto = mensaje.contains(getResources().getString(R.string
                            .archivos_fcs) + "/fotos_usuarios/" + otherUserId + "/");
                    if (esFoto) {
                        // Incoming messages are drawn as unread, and MarkReadTask then marks the
                        // conversation read on the backend.
                        addImageMessage(extras.getString("quien_lo_dijo"), mensaje, Boolean.FALSE, extras.getLong("cuando_lo_dijo"));

                    } else {
                        addTextMessage(extras.getString("quien_lo_dijo"), mensaje, Boolean.FALSE, extras.getLong("cuando_lo_dijo"));
                    }

                    MarkReadTask task = new MarkReadTask();
                    task.execute();
                }

                abortBroadcast();

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "MyReceiver_new_message de Activity_chat"));
            }

        }
    }

    /**
     * Marca los mensajes de la conversación como leídos.
     */
    public class MarkReadTask extends AsyncTask<Void, Void, Void> {

        public ChatApi service = null;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(Void... params) {

            if (service == null) {
                // The client is cached per instance, but each message starts a new MarkReadTask,
                // so it is built every time; the call passes this user, then the other user, and
                // failures are swallowed.
                service = new ChatApi.Builder(ApiServices.getTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();
            }

            try {
                service.marcarMensajeComoLeido(userId, otherUserId).execute();

            } catch (Exception ignore) {

            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {}
    }

    /**
     * Recibe los mensajes del chat general mientras esta pantalla está abierta.
     */
    public class ChatGeneralReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Stores the general-chat message through IronSource.storeConversation with the
                // local receive time, not any time carried in the broadcast, then aborts the
                // broadcast; nothing is drawn on this screen.
                Bundle extras = intent.getExtras();
                String emisor = extras.getString("quien_lo_dijo");
                Long time = Calendar.getInstance().getTimeInMillis();
                IronSource.storeConversation(getApplicationContext(),
                        emisor, extras.getString("que_dijo"),
                        time, extras.getString("nick_de_quien_lo_dijo"));

                abortBroadcast();

            } catch (Exception e) {
                ErrorReportTask task = new ErrorReportTask();
                task.execute(new Pair<>(e.toString(), "MyReceiver_new_message_chat_general de Activity_chat"));
            }
        }
    }

    // ─── Listeners / callbacks ───────────────────────────────────────────────

    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public final GestureDetector gestureDetector;
        public final ItemClickCallback itemListener;

        /**
         * Turns single taps on rows into itemListener.onItemClick(view, position). The row under
         * the tap is found in drawerList while its position comes from the recyclerView argument;
         * setupDrawerList passes drawerList for both.
         */
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickCallback itemListener) {
            this.itemListener = itemListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = drawerList.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && itemListener != null) {
                        itemListener.onItemClick(child, recyclerView.getChildLayoutPosition(child));
                    }

                    // Returning true marks the tap as handled by the detector; the touch stream
                    // still reaches the RecyclerView because onInterceptTouchEvent returns false.
                    return true;
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // Feeds every event to the detector but never intercepts, so scrolling and row touches
            // keep working alongside tap detection.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {}

    }

}
