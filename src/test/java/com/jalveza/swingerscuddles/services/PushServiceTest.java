/*
 * Robolectric tests of MyFirebaseMessagingService covering FCM token updates and incoming pushes.
 * Each push is an Intent delivered to a freshly built service through startCommand. ChatFixture
 * creates and signs in users. Before each push, IronSource.appInForeground is set false so the
 * service acts as if no app screen is showing. Results are read from the shadow
 * NotificationManager, the Intents saved in notification PendingIntents, the app's
 * SharedPreferences and the Backend profile map.
 */
package com.jalveza.swingerscuddles.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import backend.Backend;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;
import com.jalveza.swingerscuddles.activities.Activity_Chat;
import com.jalveza.swingerscuddles.activities.Activity_Chat_General;
import com.jalveza.swingerscuddles.activities.ChatFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages and FCM tokens reaching MyFirebaseMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * A new test instance, and so this field, is created for every test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newTokenIsSentOrKeptUntilThereIsASession() throws Exception {
        // One service instance handles all three token cases in order: without a session, with a
        // session, and with the network down.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-sin-sesion");
        // Without a session the token is only kept in preferences under the token_fcm key.
        assertEquals("fcm-sin-sesion", prefs().getString(app.getString(R.string.token_fcm), ""));

        String ana = ChatFixture.user("Ana", 0);
        ChatFixture.signIn(ana, "Ana", 0, false);
        service.onNewToken("fcm-nuevo");
        // Once signed in, the token lands in the profile's token_FCM field.
        assertEquals("fcm-nuevo", Backend.perfiles.get(ana).get("token_FCM").getAsString());
        // The default is null here, so this proves the key is still present and was overwritten
        // with "" rather than removed.
        assertEquals("", prefs().getString(app.getString(R.string.token_fcm), null));

        // with the network down the new token is kept for the next sign-in to send
        TestBackend.offline(() -> service.onNewToken("fcm-sin-red"));
        assertEquals("fcm-sin-red", prefs().getString(app.getString(R.string.token_fcm), ""));
    }

    @Test
    public void privateMessageInTheBackgroundNotifiesAndOpensTheChat() throws Exception {
        String ana = ChatFixture.user("Ana", 0), luis = ChatFixture.user("Luis", 0);
        ChatFixture.signIn(ana, "Ana", 0, false);
        IronSource.appInForeground = false; // no screen of the app in the foreground
        // tipo "2" marks a private message; cuando_lo_dijo is a millisecond timestamp sent as a
        // string.
        push(new Intent().putExtra("tipo", "2").putExtra("token_socialauth_remitente", luis).putExtra("nick", "Luis")
                .putExtra("que_dijo", "hola").putExtra("cuando_lo_dijo", "1577960400000"));

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // The text is built from the menotifynick_tde format string with the sender's nick.
        assertEquals(String.format(app.getString(R.string.menotifynick_tde), "Luis"), shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Opening the notification's saved Intent in Activity_Chat shows that it carries the
        // sender's id and nick.
        Activity_Chat chat = Robolectric.buildActivity(Activity_Chat.class, opens).setup().get();
        assertEquals(luis, chat.otherUserId);
        assertEquals("Luis", chat.nick);
        // The message notification must use the "Nuevo_mensaje" channel, created with high
        // importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications().getNotificationChannel("Nuevo_mensaje").getImportance());

        // another sender's message, the first one still untapped: its notification opens the new sender's chat
        String eva = ChatFixture.user("Eva", 0);
        // Reset before the second push so the service again treats the app as being in the
        // background.
        IronSource.appInForeground = false;
        push(new Intent().putExtra("tipo", "2").putExtra("token_socialauth_remitente", eva).putExtra("nick", "Eva")
                .putExtra("que_dijo", "hola").putExtra("cuando_lo_dijo", "1577960400000"));
        // The assertion reads the notification at index 0, whose Intent must carry Eva's id under
        // the clave_quien_lo_dijo key.
        opens = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(eva, opens.getStringExtra(app.getString(R.string.clave_quien_lo_dijo)));
    }

    @Test
    public void generalChatMessageIsStoredAndNotifiedOrBroadcast() throws Exception {
        String ana = ChatFixture.user("Ana", 0), eva = ChatFixture.user("Eva", 0);
        ChatFixture.signIn(ana, "Ana", 0, false);
        IronSource.appInForeground = false;
        // tipo "3" marks a general-chat message; it carries no timestamp extra.
        push(new Intent().putExtra("tipo", "3").putExtra("token_socialauth_remitente", eva).putExtra("nick", "Eva")
                .putExtra("que_dijo", "hola a todos"));

        SharedPreferences stored = app.getSharedPreferences(app.getString(R.string.nombre_base_datos_configuracion_chat), Context.MODE_PRIVATE);
        // Stored messages use keys made of a resource string plus an index, so the first message
        // sits under conversacion_id + 0 and conversacion_mensaje + 0.
        assertEquals(eva, stored.getString(app.getString(R.string.conversacion_id) + 0, null));
        assertEquals("hola a todos", stored.getString(app.getString(R.string.conversacion_mensaje) + 0, null));
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(Activity_Chat_General.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // with the general chat on screen the message goes to it, not to the notifications
        notifications().cancelAll();
        // cancelAll above clears the earlier notification, so the zero count below concerns only
        // the push sent while this screen is open.
        final Activity_Chat_General general = Robolectric.buildActivity(Activity_Chat_General.class).setup().get();
        push(new Intent().putExtra("tipo", "3").putExtra("token_socialauth_remitente", eva).putExtra("nick", "Eva")
                .putExtra("que_dijo", "¿alguien por aquí?"));
        // Polls because the message reaches the list asynchronously.
        ChatFixture.waitFor(() -> general.itemTexts.contains("¿alguien por aquí?"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    private static void push(Intent data) {
        // Flags 0 and startId 1; each call builds a new service, so no state carries over between
        // pushes except through preferences and static fields.
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1);
    }

    private SharedPreferences prefs() {
        // The socialauth preference file, where the service keeps an FCM token it could not send
        // yet.
        return app.getSharedPreferences(app.getString(R.string.shared_preferences_socialauth), Context.MODE_PRIVATE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
