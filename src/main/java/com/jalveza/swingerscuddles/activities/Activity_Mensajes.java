/*
 * Lists the user's conversations and opens the chat for the one tapped. onCreate checks
 * connectivity and the stored user id, then builds the toolbar, the list and the navigation
 * drawer. onResume starts LoadConversationsTask and registers two broadcast receivers, and onPause
 * unregisters them. The task merges relations from the backend, each updated with its latest chat
 * message, with conversations kept in local preferences. onPostExecute then replaces the shared
 * conversaciones list that the adapter reads. Each receiver reloads the list and aborts the
 * ordered broadcast.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.DrawerItemAdapter;
import app.callbacks.ItemClickCallback;
import app.callbacks.ItemSelectCallback;
import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.items.DrawerItem;
import app.listeners.MessagesDrawerListener;
import app.listeners.MessagesGestureListener;
import app.listeners.MessagesItemTouchListener;
import app.listeners.SoundCompletionListener;
import app.match.model.RelationRequest;
import app.perfil.api.PerfilApi;
import app.reporting.ErrorReportTask;
import app.api.ApiServices;

/**
 * Mensajes: las conversaciones del usuario, las relaciones que devuelve el backend y las que guarda
 * el dispositivo (IronSource.storeConversation); al tocar una se abre su chat.
 */
public class Activity_Mensajes extends AppCompatActivity {

    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public RecyclerView menuRecycler;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;
    public SharedPreferences prefs;
    public String userId;
    // Las conversaciones de la lista, en su orden
    public final List<Conversacion> conversaciones = new ArrayList<>();
    /**
     * Reads conversaciones directly, so it has to be notified every time that list's contents are
     * replaced.
     */
    public final ConversacionesAdapter adapter = new ConversacionesAdapter();

    /**
     * Both receivers are registered in onResume and unregistered in onPause, so they only act
     * while this screen is in the foreground.
     */
    public final BroadcastReceiver mensajeReceiver = new NuevoMensajeReceiver();
    public final BroadcastReceiver chatReceiver = new ChatGeneralReceiver();

    /**
     * Abre el chat de la conversación tocada, con esta pantalla como origen.
     */
    public static void openConversation(Activity_Mensajes activity, int position) {
        // position must be a valid index into conversaciones as last loaded; an index past the end
        // throws here.
        Conversacion conversacion = activity.conversaciones.get(position);
        Resources res = activity.getResources();

        Bundle bundle = new Bundle();
        bundle.putString(res.getString(R.string.other_id), conversacion.id);
        bundle.putString(res.getString(R.string.clave_nick_clickeado), conversacion.nick);
        // Marks this screen as the origin with the val_message integer and always passes tab 0.
        bundle.putInt(res.getString(R.string.source_activity), res.getInteger(R.integer.val_message));
        bundle.putInt(res.getString(R.string.calling_tab), 0);

        Intent intent = new Intent(activity, Activity_Chat.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // This screen finishes, so the next visit rebuilds it and reloads the list from scratch.
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Setup only runs when IronSource.isNetworkConnected returns true; otherwise the user
            // is sent to Activity_Sin_Conexion and nothing below is initialised.
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
                prefs = getSharedPreferences(getResources().getString(R.string.archivo_configuracion), Context.MODE_PRIVATE);
                userId = prefs.getString(getString(R.string.clave_identificador), "");
                // A missing id key gives the empty default. Without an id there is nothing to
                // query with, so the screen closes before inflating its layout.
                if (userId.isEmpty()) {
                    finish();
                    return;
                }

                setContentView(R.layout.activity_mensajes);

                toolbar = findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setTitle(getResources().getString(R.string.drawer_mensajes));
                // The up arrow is hidden on tablets and shown on other devices.
                getSupportActionBar().setDisplayHomeAsUpEnabled(!IronSource.isTablet(this));
                getSupportActionBar().setHomeButtonEnabled(true);

                progressBar = findViewById(R.id.progress_mensajes);
                emptyText = findViewById(R.id.text_sin_mensajes);
                recyclerView = findViewById(R.id.recycler_mensajes);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                // Taps on rows reach MessagesItemTouchListener through the gesture detection in
                // RecyclerTouchListener.
                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new MessagesItemTouchListener(this)));
                setupNavigationDrawer();
            } else {
                Intent intent = new Intent(this, Activity_Sin_Conexion.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Mensajes"));
        }
    }

    /**
     * Builds the drawer toggle and its menu list. It is called once from onCreate, after
     * setSupportActionBar, because the toggle is tied to that toolbar.
     */
    public final void setupNavigationDrawer() {
        try {
            drawerLayout = findViewById(R.id.drawer_layout);
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            // syncState shows the hamburger or arrow state that matches the drawer right away.
            drawerToggle.syncState();

            // Icons pair by index with the drawer_options string array. That array needs at least
            // 11 entries, one per icon, or titulos[i] throws and the drawer is left without a
            // menu.
            GoogleMaterial.Icon[] iconos = {GoogleMaterial.Icon.gmd_track_changes, GoogleMaterial.Icon.gmd_tune,
                    GoogleMaterial.Icon.gmd_email, GoogleMaterial.Icon.gmd_perm_identity, GoogleMaterial.Icon.gmd_star_border,
                    GoogleMaterial.Icon.gmd_attach_money, GoogleMaterial.Icon.gmd_forum, GoogleMaterial.Icon.gmd_help_outline,
                    GoogleMaterial.Icon.gmd_settings, GoogleMaterial.Icon.gmd_thumbs_up_down, GoogleMaterial.Icon.gmd_power_settings_new};
            String[] titulos = getResources().getStringArray(R.array.drawer_options);
            ArrayList<DrawerItem> items = new ArrayList<>();
            for (int i = 0; i < iconos.length; i++) {
                items.add(new DrawerItem(new IconicsDrawable(this).icon(iconos[i])
                        .color(ContextCompat.getColor(this, R.color.colorPrimaryDark)), titulos[i]));
            }

            menuRecycler = findViewById(R.id.lista_menu);
            menuRecycler.setLayoutManager(new LinearLayoutManager(this));
            menuRecycler.setAdapter(new DrawerItemAdapter(items));
            menuRecycler.setHasFixedSize(true);
            // A tap on a menu row goes to MessagesDrawerListener with that row's layout position.
            menuRecycler.addOnItemTouchListener(new ItemClickListener(this, menuRecycler, new MessagesDrawerListener(this)));
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "setupNavigationDrawer de Activity_Mensajes"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Activity_Principal rather than to whatever is below in the stack.
        Intent intent = new Intent(this, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is null when onCreate left early or failed before the drawer was built.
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
        // Every selected item id, whatever it is, goes to IronSource.openLegalPage, and the event
        // is always reported as handled.
        IronSource.openLegalPage(item.getItemId(), this);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads on every resume, so coming back to this screen shows fresh data.
            new LoadConversationsTask().execute();

            IntentFilter newMsgFilter = new IntentFilter(getResources().getString(R.string.intent_filter_chat_message));
            // Priority 2 puts these receivers ahead of lower-priority receivers of the same
            // ordered broadcast, which they then abort.
            newMsgFilter.setPriority(2);
            // Only broadcasts from senders holding the permission_chat_messages permission are
            // delivered.
            registerReceiver(mensajeReceiver, newMsgFilter, getString(R.string.permission_chat_messages), null);

            IntentFilter chatFilter = new IntentFilter(getResources().getString(R.string.intent_filter_chat_general));
            chatFilter.setPriority(2);
            registerReceiver(chatReceiver, chatFilter, getString(R.string.permission_chat_messages), null);
            IronSource.appInForeground = true;
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onResume de Activity_Mensajes"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Exceptions here are swallowed without a report.
            unregisterReceiver(mensajeReceiver);
            unregisterReceiver(chatReceiver);
            IronSource.appInForeground = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Una conversación de la lista: el otro usuario, su nick, el último mensaje y su fecha.
     */
    public static class Conversacion {
        /**
         * id is the other user's id. It is used to drop duplicates in the list and to open the
         * chat.
         */
        public String id;
        public String nick;
        public String mensaje;
        /**
         * fecha is in epoch milliseconds. It is null for a backend relation without chat messages
         * and -1 for a stored entry with no date; the adapter shows no date in both cases.
         */
        public Long fecha;
    }

    /**
     * Lee las relaciones del backend y las conversaciones guardadas en el dispositivo (una por usuario,
     * la más reciente).
     */
    public class LoadConversationsTask extends AsyncTask<Void, Void, List<Conversacion>> {

        @Override
        public void onPreExecute() {
            // Shown for the whole load; onPostExecute hides it whatever the result.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public List<Conversacion> doInBackground(Void... params) {
            // Backend relations come first in the result, then conversations that exist only in
            // the local store.
            List<Conversacion> lista = new ArrayList<>();
            try {
                // Both services use ApiServices' transport. If the relations call fails, every
                // backend result is lost, but the local conversations below are still added.
                PerfilApi service = new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://api-backend.example/_ah/api/").build();
                List<RelationRequest> relaciones = service.getRelacionesParaMensajes(userId).execute().getItems();
                ChatApi chat = new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                        .setRootUrl("https://chat-backend.example/_ah/api/").build();
                if (relaciones != null) {
                    for (RelationRequest relacion : relaciones) {
                        Conversacion c = new Conversacion();
                        // The partner is whichever side of the relation the user is not. For
                        // example, with user A, solicitante B and solicitado A, the row gets B's
                        // id and B's nick.
                        boolean soySolicitante = userId.equals(relacion.getTokenSocialAuthSolicitante());
                        c.id = soySolicitante ? relacion.getTokenSocialAuthSolicitado() : relacion.getTokenSocialAuthSolicitante();
                        c.nick = soySolicitante ? relacion.getNickSolicitado() : relacion.getNickSolicitante();
                        // The relation's own message stays as the text when the chat has no
                        // messages or its request fails.
                        c.mensaje = relacion.mensaje;
                        try {
                            // One chat request per relation. A failure for one partner is
                            // swallowed, and only that row keeps its fallback text.
                            List<ChatMessage> mensajes = chat.new CargarConversacionRequest(userId, c.id).execute().getItems();
                            if (mensajes != null && !mensajes.isEmpty()) {
                                // The last item of the returned list supplies the shown message
                                // and its date.
                                c.mensaje = mensajes.get(mensajes.size() - 1).getQueDijo();
                                c.fecha = mensajes.get(mensajes.size() - 1).fecha;
                            }
                        } catch (Exception e) {
                        }
                        lista.add(c);
                    }
                }
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "AsyncTask_cargar_relaciones de Activity_Mensajes"));
            }

            // Stored entries are keyed by the conversacion_id string plus an index 0, 1, 2 and so
            // on, with no gaps. Counting stops at the first missing index, so entries after a gap
            // are never read.
            SharedPreferences guardadas = getSharedPreferences(getResources().getString(R.string.nombre_base_datos_configuracion_chat), Context.MODE_PRIVATE);
            int guardadasCount = 0;
            while (guardadas.getString(getString(R.string.conversacion_id) + guardadasCount, null) != null) {
                guardadasCount++;
            }
            // De la más reciente a la más antigua
            for (int i = guardadasCount - 1; i >= 0; i--) {
                String id = guardadas.getString(getString(R.string.conversacion_id) + i, null);
                // Skips the user's own id and any partner already in the list, so backend rows
                // win. Among stored duplicates the highest index is kept. For example, stored ids
                // X, Y, X at 0, 1, 2 give X (from 2), then Y, and 0 is skipped.
                if (id.equals(userId) || indexOf(lista, id) >= 0) {
                    continue;
                }
                Conversacion c = new Conversacion();
                c.id = id;
                c.nick = guardadas.getString(getString(R.string.conversacion_nick) + i, "");
                c.mensaje = guardadas.getString(getString(R.string.conversacion_mensaje) + i, "");
                // -1 when the date key is missing, which the adapter shows as a blank date.
                c.fecha = guardadas.getLong(getString(R.string.conversacion_fecha) + i, -1);
                lista.add(c);
            }
            return lista;
        }

        @Override
        public void onPostExecute(List<Conversacion> result) {
            // Runs on the UI thread and replaces the whole list. When loads overlap, for example a
            // resume and a broadcast, the one that finishes last decides what is shown.
            conversaciones.clear();
            conversaciones.addAll(result);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
            // The empty-state text shows only when both sources yielded nothing.
            emptyText.setVisibility(conversaciones.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Linear search by id that returns -1 when the id is absent; id must be non-null because
     * equals is called on it.
     */
    public static int indexOf(List<Conversacion> lista, String id) {
        for (int i = 0; i < lista.size(); i++) {
            if (id.equals(lista.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    public class ConversacionesAdapter extends RecyclerView.Adapter<ConversacionesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversacion, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Conversacion c = conversaciones.get(position);
            holder.nick.setText(c.nick);
            holder.mensaje.setText(c.mensaje);
            // Dates are shown relative to now, for example "5 minutes ago"; a null or negative
            // fecha gives an empty label.
            holder.fecha.setText(c.fecha == null || c.fecha < 0 ? "" : DateUtils.getRelativeTimeSpanString(c.fecha));
        }

        @Override
        public int getItemCount() {
            return conversaciones.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView nick;
            public final TextView mensaje;
            public final TextView fecha;

            public ViewHolder(View row) {
                super(row);
                nick = row.findViewById(R.id.item_conversacion_nick);
                mensaje = row.findViewById(R.id.item_conversacion_mensaje);
                fecha = row.findViewById(R.id.item_conversacion_fecha);
            }
        }
    }

    /**
     * Detecta los toques sobre las conversaciones.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public final Activity_Mensajes activity = Activity_Mensajes.this;
        public final ItemSelectCallback callback;
        public final GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, RecyclerView recycler, ItemSelectCallback callback) {
            this.callback = callback;
            // Gestures on the conversation list are read by MessagesGestureListener, which gets
            // this listener, the activity and the list.
            gestureDetector = new GestureDetector(context, new MessagesGestureListener(this, Activity_Mensajes.this, recycler));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
            // Every event goes to the detector, but false is returned so the RecyclerView keeps
            // scrolling and handling touches itself.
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
                    // The row under the tap. A tap between rows or below the last row gives null
                    // and is ignored.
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
            gestureDetector.onTouchEvent(e);
            // Same rule as above: the detector sees every event and the list still gets it.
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
     * Un mensaje privado nuevo: suena y la lista se vuelve a cargar.
     */
    public class NuevoMensajeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // create returns null when the sound can't be prepared. In that case the list
                // still reloads, just without the beep.
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.sonido_beep);
                if (mp != null) {
                    mp.setOnCompletionListener(new SoundCompletionListener());
                    mp.start();
                }
                new LoadConversationsTask().execute();
                // Aborting ends the ordered broadcast here, so lower-priority receivers don't also
                // handle the message while this screen is open.
                abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message de Activity_Mensajes"));
            }
        }
    }

    /**
     * Un mensaje del chat general: se guarda y la lista se vuelve a cargar.
     */
    public class ChatGeneralReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                // The entry is stored with the receive time as its date, and the reload starts
                // only after the store call returns.
                IronSource.storeConversation(getApplicationContext(), extras.getString("quien_lo_dijo"),
                        extras.getString("que_dijo"), Calendar.getInstance().getTimeInMillis(), extras.getString("nick_de_quien_lo_dijo"));
                new LoadConversationsTask().execute();
                // Stops lower-priority receivers of the same broadcast, as in
                // NuevoMensajeReceiver.
                abortBroadcast();
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair<>(e.toString(), "MyReceiver_new_message_chat_general de Activity_Mensajes"));
            }
        }
    }
}
