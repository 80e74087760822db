/*
 * Runs the general chat screen: on create it checks the network and a stored user id, then wires
 * the toolbar, the message list, the send button and the options drawer. The three parallel lists
 * hold the rows, and loadMessages rebuilds them from a preferences file after every change: on
 * resume, after a successful send and when a general-chat broadcast arrives. While the screen is
 * resumed, two priority-2 receivers are registered, and onPause removes them and clears the
 * foreground flag. Network work runs in AsyncTasks whose onPostExecute touches the views on the
 * main thread, and most failures go to ErrorReportTask or a toast.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.callbacks.ItemSelectCallback;
import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.items.DrawerItem;
import app.listeners.GeneralDrawerListener;
import app.listeners.GeneralGestureListener;
import app.listeners.GeneralItemTouchListener;
import app.listeners.ThumbFailureListener;
import app.listeners.ThumbSuccessListener;
import app.listeners.SoundCompletionListener;
import app.match.model.UserProfile;
import app.perfil.api.PerfilApi;
import app.reporting.ErrorReportTask;
import app.api.ApiServices;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Chat general: los mensajes que llegan a todos (los guarda y los difunde el servicio de push),
 * el envío de uno a todos y, al tocar a su autor, el chat privado con él.
 */
public class Activity_Chat_General extends AppCompatActivity {

    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView menuRecycler;
    public RecyclerView recyclerView;
    public EditText messageText;
    /**
     * Settings file opened in onCreate; the send task also reads the user's nick from it, so it
     * must be set before any send.
     */
    public SharedPreferences prefs;
    /**
     * Non-empty once onCreate passes its check; it is the sender id of outgoing messages and the
     * id compared in OpenChatTask to skip chatting with oneself.
     */
    public String userId;
    // Autor, nick y texto de cada fila de la lista
    public final List<String> itemIds = new ArrayList<>();
    public final List<String> itemNicks = new ArrayList<>();
    public final List<String> itemTexts = new ArrayList<>();
    /**
     * Reads the three lists by the same index, so they must stay the same length; loadMessages
     * always fills them together.
     */
    public final MensajesAdapter adapter = new MensajesAdapter();

    /**
     * Both receivers are registered in onResume and removed in onPause, so they act only while
     * this screen is in front.
     */
    public final BroadcastReceiver mensajeReceiver = new NuevoMensajeReceiver();
    public final BroadcastReceiver chatReceiver = new ChatGeneralReceiver();

    /**
     * Muestra la foto y el nick del autor de un mensaje.
     */
    public static void showProfile(final Activity_Chat_General activity, String url, String name, boolean cancelable) {
        // The image view starts empty and the dialog is shown at once; the picture is filled in
        // later, when the storage lookup answers.
        final ImageView picture = new ImageView(activity);
        // One size in pixels, used both for the square view and for Picasso's resize, so the
        // bitmap matches the view.
        final int size = activity.getResources().getDimensionPixelSize(R.dimen.profile_picture_size);
        picture.setLayoutParams(new ViewGroup.LayoutParams(size, size));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.theme(Theme.LIGHT);
        builder.title(name);
        builder.customView(picture, false);
        builder.positiveText(R.string.aceptar);
        // cancelable decides whether the dialog can be dismissed without the accept button.
        builder.cancelable(cancelable);
        builder.show();

        // Resolves the storage url to a download URI; the listener given to the first a call loads
        // the image, the one given to the second shows a placeholder.
        FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl().a(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // resize followed by centerCrop scales the image to cover the size-by-size square
                // and trims the overflow, so it is not stretched.
                Picasso.with(activity.getApplicationContext()).load(uri).resize(size, size).centerCrop().into(picture);
            }
        }).a(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // On failure the view gets a no-picture drawable in the placeholder colour instead
                // of staying blank.
                picture.setImageDrawable(IronSource.getNoPicDrawable(activity.getApplicationContext(),
                        ContextCompat.getColor(activity.getApplicationContext(), R.color.color_placeholder_perfil)));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Without a connection the screen is replaced by Activity_Sin_Conexion and nothing
            // else is set up.
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
                prefs = getSharedPreferences(getResources().getString(R.string.archivo_configuracion), Context.MODE_PRIVATE);
                userId = prefs.getString(getString(R.string.clave_identificador), "");
                // With no stored id the screen closes before inflating anything, because sending
                // and opening chats both need the id.
                if (userId.isEmpty()) {
                    finish();
                    return;
                }

                // Must come before the findViewById calls below, which would otherwise find
                // nothing.
                setContentView(R.layout.activity_chat_general);

                toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setTitle(getResources().getString(R.string.drawer_chat_general));
                // The up arrow is shown only when IronSource.isTablet returns false.
                getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
                getSupportActionBar().setHomeButtonEnabled(true);

                recyclerView = findViewById(R.id.recycler_chat_general);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // Row taps are detected by a GestureDetector-based listener rather than by click
                // handlers on each row.
                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new GeneralItemTouchListener(this)));

                messageText = findViewById(R.id.edit_chat_general);
                AppCompatImageView sendButton = findViewById(R.id.but_enviar_chat_general);
                sendButton.setImageDrawable(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_send)
                        .color(ContextCompat.getColor(this, R.color.primary_iconos_grandes))
                        .sizeDp(getResources().getInteger(R.integer.tamano_iconos_medianos)));
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input sends nothing. The field is cleared as
                        // soon as the task starts, not when the backend answers, and the row
                        // appears only after a successful send, through loadMessages.
                        String text = messageText.getText().toString().trim();
                        if (!text.isEmpty()) {
                            new SendMessageTask().execute(text);
                            messageText.getText().clear();
                        }
                    }
                });

                // Built after the toolbar exists, because the drawer toggle is tied to it.
                setupNavigationDrawer();
            } else {
                Intent intent = new Intent(this, Activity_Sin_Conexion.class);
                // CLEAR_TOP reuses an instance already in the back stack instead of adding
                // another, and finish removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // A setup failure is only reported; the activity stays open with whatever was already
            // built.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de chat_general"));
        }
    }

    public final void setupNavigationDrawer() {
        try {
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            // Calling syncState after the listener is added makes the toolbar icon match the
            // drawer's current open or closed state.
            drawerToggle.syncState();

            GoogleMaterial.Icon[] iconos = {GoogleMaterial.Icon.gmd_track_changes, GoogleMaterial.Icon.gmd_tune,
                    GoogleMaterial.Icon.gmd_email, GoogleMaterial.Icon.gmd_perm_identity, GoogleMaterial.Icon.gmd_star_border,
                    GoogleMaterial.Icon.gmd_attach_money, GoogleMaterial.Icon.gmd_forum, GoogleMaterial.Icon.gmd_help_outline,
                    GoogleMaterial.Icon.gmd_settings, GoogleMaterial.Icon.gmd_thumbs_up_down, GoogleMaterial.Icon.gmd_power_settings_new};
            String[] titulos = getResources().getStringArray(R.array.drawer_options);
            ArrayList<DrawerItem> items = new ArrayList<>();
            // titulos is indexed by the icon count, so drawer_options needs at least eleven
            // entries; with fewer the loop throws, the drawer list is never set and the error is
            // reported.
            for (int i = 0; i < iconos.length; i++) {
                items.add(new DrawerItem(new IconicsDrawable(this).icon(iconos[i])
                        .color(ContextCompat.getColor(this, R.color.colorPrimaryDark)), titulos[i]));
            }

            menuRecycler = findViewById(R.id.lista_menu);
            menuRecycler.setLayoutManager(new LinearLayoutManager(this));
            menuRecycler.setAdapter(new DrawerItemAdapter(items));
            // Tells the list that adapter changes do not change its own size, so it can skip
            // relayouts.
            menuRecycler.setHasFixedSize(true);
            // Taps on options reach GeneralDrawerListener with the tapped row's layout position.
            menuRecycler.addOnItemTouchListener(new ItemClickListener(this, menuRecycler, new GeneralDrawerListener(this)));
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupNavigationDrawer de chat_general"));
        }
    }

    /**
     * Pone en la lista los mensajes guardados, del más antiguo al más reciente.
     */
    public final void loadMessages() {
        // Messages are stored under numbered keys: the id, nick and text keys each end in the same
        // index, starting at 0.
        SharedPreferences guardados = getSharedPreferences(getResources().getString(R.string.nombre_base_datos_configuracion_chat), Context.MODE_PRIVATE);
        // Clearing first lets this method run any number of times without duplicating rows.
        itemIds.clear();
        itemNicks.clear();
        itemTexts.clear();
        // Reading stops at the first index with no id, so a gap ends the list: ids at 0 and 1 but
        // not 2 give two rows even if index 3 exists. A missing nick or text shows as an empty
        // string.
        for (int i = 0; guardados.getString(getString(R.string.conversacion_id) + i, null) != null; i++) {
            itemIds.add(guardados.getString(getString(R.string.conversacion_id) + i, null));
            itemNicks.add(guardados.getString(getString(R.string.conversacion_nick) + i, ""));
            itemTexts.add(guardados.getString(getString(R.string.conversacion_mensaje) + i, ""));
        }
        // Redraws every row, and each bind starts a new thumbnail download.
        adapter.notifyDataSetChanged();
        if (!itemIds.isEmpty()) {
            // With two rows this scrolls to position 1, the newest; it is skipped on an empty list
            // so position -1 is never requested.
            recyclerView.scrollToPosition(itemIds.size() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Activity_Principal, clearing the screens above it, rather than to
        // whatever screen opened this one.
        Intent intent = new Intent(this, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is still null when onCreate left before the drawer was built.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item id is passed to IronSource.openLegalPage and reported as handled, so no
        // item reaches the superclass.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloaded on every resume, so messages stored while the screen was away appear.
            loadMessages();

            IntentFilter newMsgFilter = new IntentFilter(getResources().getString(R.string.intent_filter_chat_message));
            // Priority 2 places these receivers ahead of lower-priority ones for ordered
            // broadcasts, so their abortBroadcast stops the rest.
            newMsgFilter.setPriority(2);
            // Only senders holding permission_chat_messages reach the receiver. The null handler
            // runs onReceive on the main thread, so loadMessages can touch the views.
            registerReceiver(mensajeReceiver, newMsgFilter, getString(R.string.permission_chat_messages), null);

            IntentFilter chatFilter = new IntentFilter(getResources().getString(R.string.intent_filter_chat_general));
            chatFilter.setPriority(2);
            registerReceiver(chatReceiver, chatFilter, getString(R.string.permission_chat_messages), null);
            // Set only after both registrations succeed; onPause clears it.
            IronSource.appInForeground = true;
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onResume de chat_general"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Errors here are swallowed, for example when unregistering a receiver that onResume
            // never registered because it failed first.
            unregisterReceiver(mensajeReceiver);
            unregisterReceiver(chatReceiver);
            IronSource.appInForeground = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Difunde un mensaje a todos; si el backend lo acepta se guarda y se muestra.
     */
    public class SendMessageTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            try {
                // A new client for each send, built off the main thread because execute blocks on
                // the network.
                ChatApi service = new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();

                ChatMessage mensaje = new ChatMessage();
                // The timestamp is taken when the task runs; the local copy stored in
                // onPostExecute gets its own, later time.
                mensaje.setFecha(Calendar.getInstance().getTimeInMillis());
                mensaje.setTokenSocialauthDeQuien(userId);
                // The nick is read from prefs and is empty when none is stored.
                mensaje.setNick(prefs.getString(getString(R.string.clave_nick), ""));
                mensaje.setQueDijo(params[0]);
                service.difundirMensaje(mensaje).execute();
                // Returning the text signals success to onPostExecute; null signals failure.
                return params[0];
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_difundir_mensaje de chat_general"));
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_enviar_mensaje), Toast.LENGTH_LONG).show();
                return;
            }
            // Passes the user's own id, the text, the current time and the nick to
            // IronSource.storeConversation, then loadMessages rebuilds the list from storage.
            IronSource.storeConversation(getApplicationContext(), userId, result, Calendar.getInstance().getTimeInMillis(),
                    prefs.getString(getString(R.string.clave_nick), ""));
            loadMessages();
        }
    }

    /**
     * Abre el chat privado con el autor de un mensaje; sin nick dado, lo toma de su perfil.
     */
    public class OpenChatTask extends AsyncTask<String, Void, UserProfile> {

        /**
         * Nick for the chat screen; when it is null, the fetched profile's nick is used.
         */
        public final String nick;
        /**
         * Set in doInBackground and read in onPostExecute, which always runs after it.
         */
        public String otherId;

        public OpenChatTask(String nick) {
            this.nick = nick;
        }

        @Override
        public UserProfile doInBackground(String... params) {
            // params[0] is the other user's id.
            otherId = params[0];
            try {
                PerfilApi service = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api-backend.example/_ah/api/").build();
                // Any failure returns null, which onPostExecute shows as an unavailable-user
                // toast.
                return service.getPerfil(otherId).execute();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(UserProfile profile) {
            try {
                // Tapping one's own message opens nothing; this check comes before the null check,
                // so no toast appears even if the fetch failed.
                if (otherId.equals(userId)) {
                    return;
                }
                if (profile == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.usuario_no_disponible), Toast.LENGTH_LONG).show();
                    return;
                }
                Resources res = getResources();
                Bundle bundle = new Bundle();
                bundle.putString(res.getString(R.string.other_id), otherId);
                bundle.putString(res.getString(R.string.clave_nick_clickeado), nick != null ? nick : profile.getNick());
                // The source value comes from val_chat_general, and the tab value is always 0 from
                // this screen.
                bundle.putInt(res.getString(R.string.source_activity), res.getInteger(R.integer.val_chat_general));
                bundle.putInt(res.getString(R.string.calling_tab), 0);

                Intent intent = new Intent(Activity_Chat_General.this, Activity_Chat.class);
                intent.putExtras(bundle);
                // Clears the screens above an existing Activity_Chat, and finish closes this one,
                // so back from the chat does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_abrir_chat de chat_general"));
            }
        }
    }

    /**
     * Descarga la miniatura del autor de un mensaje; tocarla muestra su perfil.
     */
    public class DownloadThumbTask extends AsyncTask<Void, Void, Void> {

        public final Activity_Chat_General activity = Activity_Chat_General.this;
        public final CircleImageView thumb;
        public final String id;
        public final String nick;

        public DownloadThumbTask(CircleImageView thumb, String id, String nick) {
            this.thumb = thumb;
            this.id = id;
            this.nick = nick;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Path built from the storage root resource, a slash and
                // IronSource.getThumbPhotoPath for this id with 0 as the second argument.
                String url = getResources().getString(R.string.archivos_fcs) + "/" + IronSource.getThumbPhotoPath(id, 0);
                // Only starts the lookup: the listeners get this task, the row's image view, the
                // url and the nick, and fill the thumbnail later. Exceptions are ignored and leave
                // the image as it was.
                FirebaseStorage.getInstance().getReferenceFromUrl(url).getDownloadUrl()
                        .a(new ThumbSuccessListener(this, thumb, url, nick))
                        .a(new ThumbFailureListener(this, thumb, url, nick));
            } catch (Exception ignore) {
            }
            return null;
        }
    }

    /**
     * Binds rows from the three parallel lists by position; getItemCount counts itemIds, so the
     * other two must be at least as long.
     */
    public class MensajesAdapter extends RecyclerView.Adapter<MensajesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_general, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.nick.setText(itemNicks.get(position));
            holder.texto.setText(itemTexts.get(position));
            // A new thumbnail task starts on every bind, including rebinds after scrolling or
            // notifyDataSetChanged.
            new DownloadThumbTask(holder.thumb, itemIds.get(position), itemNicks.get(position)).execute();
        }

        @Override
        public int getItemCount() {
            return itemIds.size();
        }

        /**
         * Looks up the three views of item_chat_general once per holder, so binding does not call
         * findViewById again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final CircleImageView thumb;
            public final TextView nick;
            public final TextView texto;

            public ViewHolder(View row) {
                super(row);
                thumb = row.findViewById(R.id.item_chat_general_thumb);
                nick = row.findViewById(R.id.item_chat_general_nick);
                texto = row.findViewById(R.id.item_chat_general_texto);
            }
        }
    }

    /**
     * Detecta los toques sobre los mensajes.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public final Activity_Chat_General activity = Activity_Chat_General.this;
        public final ItemSelectCallback callback;
        public final GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, RecyclerView recycler, ItemSelectCallback callback) {
            this.callback = callback;
            // GeneralGestureListener receives this listener, the activity and the list, so tap
            // handling happens there; callback is a public field reachable through the listener
            // passed in.
            gestureDetector = new GestureDetector(context, new GeneralGestureListener(this, Activity_Chat_General.this, recycler));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event goes to the detector, but false is returned so the list keeps its own
            // scrolling and its child touches.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Detecta los toques sobre los elementos del menu deslizable.
     */
    public class ItemClickListener implements RecyclerView.OnItemTouchListener {

        public final ItemClickCallback callback;
        public final GestureDetector gestureDetector;

        public ItemClickListener(Context context, final RecyclerView recycler, ItemClickCallback itemClickCallback) {
            callback = itemClickCallback;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Finds the row under the tap; a tap on empty space, or one with no callback,
                    // does nothing but still returns true to the detector.
                    View child = recycler.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && callback != null) {
                        callback.onItemClick(child, recycler.getChildLayoutPosition(child));
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The detector sees each event, and returning false leaves scrolling to the list.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Un mensaje privado nuevo: suena.
     */
    public class NuevoMensajeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // create returns null when the sound can't be prepared, hence the check;
                // SoundCompletionListener is notified when playback ends.
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.sonido_beep);
                if (mp != null) {
                    mp.setOnCompletionListener(new SoundCompletionListener());
                    mp.start();
                }
                // Stops this ordered broadcast from reaching lower-priority receivers while this
                // screen is resumed.
                abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message de chat_general"));
            }
        }
    }

    /**
     * Un mensaje del chat general: se guarda y se muestra.
     */
    public class ChatGeneralReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Extras carry the author id, the text and the author's nick under fixed keys; a
                // missing extras bundle throws and is reported.
                Bundle extras = intent.getExtras();
                // Stored with the arrival time, not a time sent by the author; the list is then
                // rebuilt from storage.
                IronSource.storeConversation(getApplicationContext(), extras.getString("quien_lo_dijo"),
                        extras.getString("que_dijo"), Calendar.getInstance().getTimeInMillis(), extras.getString("nick_de_quien_lo_dijo"));
                loadMessages();
                // Keeps lower-priority receivers from handling the same general-chat message.
                abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message_chat_general de chat_general"));
            }
        }
    }
}
