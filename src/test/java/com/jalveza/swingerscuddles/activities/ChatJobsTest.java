/*
 * Drives the chat screen end to end against the shared backend: loading and sending texts, the
 * friend request a first message creates or accepts, paid photo messages with their permission and
 * star checks, failure paths, and pushed incoming messages. Each test creates fresh users with
 * ChatFixture.user, signs one in, and opens the chat with open. It then acts through taps, dialogs
 * and activity results and checks both the screen and the backend's records. Asynchronous effects
 * are always awaited with ChatFixture.waitFor before they are asserted. Private helpers build API
 * clients, flatten bubble text and register a camera app.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.relaciones.RelacionesApi;
import app.relaciones.model.Relacion;
import app.api.ApiServices;
import backend.Backend;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.gson.JsonObject;
import com.jalveza.swingerscuddles.R;
import com.jalveza.swingerscuddles.TestBackend;
import com.jalveza.swingerscuddles.services.MyFirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The one-to-one chat between two users of the backend stand-in, and the photo viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * A fixed message timestamp, so the expected bubble date can be computed with day() instead of
     * depending on the clock.
     */
    private static final long ENERO_2020 = 1577960400000L;

    @Test
    public void conversationLoadsWithItsDatesAndSentTextIsStoredAsARequest() throws Exception {
        String ana = ChatFixture.user("Ana", 0), luis = ChatFixture.user("Luis", 0);
        // Stored before the chat opens, so "hola" can only appear through the chat's initial load.
        chatApi().insertarConversacion(new ChatMessage().setTokenSocialauthDeQuien(luis).setTokenSocialauthParaQuien(ana)
                .setNick("Luis").setQueDijo("hola").setFecha(ENERO_2020)).execute();
        ChatFixture.signIn(ana, "Ana", 0, false);
        final Activity_Chat chat = open(luis, "Luis");

        String shown = texts(chat.messagesLayout.getChildAt(0));
        assertTrue(shown, shown.contains("hola") && shown.contains(day(ENERO_2020)));

        send(chat, "¿qué tal?");
        ChatFixture.waitFor(() -> chat.messagesLayout.getChildCount() == 2);
        assertTrue(texts(chat.messagesLayout.getChildAt(1)).contains("¿qué tal?"));
        // Loading with Luis's token first still returns Ana's reply as item 1, after "hola", so
        // the stored conversation is shared by both users.
        List<ChatMessage> stored = chatApi().new CargarConversacionRequest(luis, ana).execute().getItems();
        assertEquals("¿qué tal?", stored.get(1).getQueDijo());
        // The relation is written in the background after the send, so it is polled until it
        // exists. Ana, the sender, is the requester and the state is pending.
        ChatFixture.waitFor(() -> relaciones().getRelacion(ana, luis).execute() != null);
        Relacion request = relaciones().getRelacion(ana, luis).execute();
        assertEquals(ana, request.getTokenSocialAuthSolicitante());
        assertEquals(Long.valueOf(Backend.PENDIENTE), request.getEstado());
    }

    @Test
    public void replyAcceptsTheOtherOnesRequestOnlyAndABlockedRelationRefuses() throws Exception {
        String ana = ChatFixture.user("Ana", 0), luis = ChatFixture.user("Luis", 0), eva = ChatFixture.user("Eva", 0);
        relaciones().guardarSolicitud(new Relacion().setTokenSocialAuthSolicitante(luis).setTokenSocialAuthSolicitado(ana)
                .setNickSolicitante("Luis").setNickSolicitado("Ana").setMensaje("")).execute();
        relaciones().guardarSolicitud(new Relacion().setTokenSocialAuthSolicitante(ana).setTokenSocialAuthSolicitado(eva)
                .setNickSolicitante("Ana").setNickSolicitado("Eva").setMensaje("")).execute();
        ChatFixture.signIn(ana, "Ana", 0, false);

        // Ana writes again to Eva, whom she asked, then answers Luis's request (the app's tasks run in order):
        // Luis's is accepted, hers stays pending
        send(open(eva, "Eva"), "¿sigues ahí?");
        send(open(luis, "Luis"), "sí");
        // The chat's tasks run in order, so once Luis's request is accepted, the earlier message
        // to Eva has also been handled. That makes the pending check that follows meaningful.
        ChatFixture.waitFor(() -> relaciones().getRelacion(luis, ana).execute().getEstado() == Backend.ACEPTADA);
        assertEquals(Long.valueOf(Backend.PENDIENTE), relaciones().getRelacion(eva, ana).execute().getEstado());

        // Eva blocks Ana (any other state): the chat refuses with its message and sends nothing
        synchronized (Backend.class) {
            for (JsonObject relation : Backend.relaciones) {
                if (relation.has("token_SocialAuth_Solicitado") && eva.equals(relation.get("token_SocialAuth_Solicitado").getAsString())) {
                    relation.addProperty("estado", "3");
                }
            }
        }
        Activity_Chat blocked = open(eva, "Eva");
        assertTrue(ShadowToast.showedToast(blocked.getString(R.string.no_puede_chat)));
        send(blocked, "¿por qué?");
        // Only "¿sigues ahí?" from earlier in this test is stored, so the refused "¿por qué?"
        // never reached the backend.
        assertEquals(1, chatApi().new CargarConversacionRequest(ana, eva).execute().getItems().size());
    }

    @Test
    public void photoIsConfirmedUploadedSentChargedAndOpens() throws Exception {
        String ana = ChatFixture.user("Ana", 5), luis = ChatFixture.user("Luis", 0);
        ChatFixture.signIn(ana, "Ana", 5, false);
        Application app = allowPhotos();
        final Activity_Chat chat = open(luis, "Luis");

        chat.cameraButton.performClick();
        MaterialDialog cost = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation states a cost of 2 stars before anything is taken.
        assertEquals(String.format(app.getString(R.string.se_le_van_a_cobrar), 2), cost.getContentView().getText().toString());
        cost.getActionButton(DialogAction.POSITIVE).performClick();
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera app saves its picture where the chat asked
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // Writes the JPEG under the name the chat chose in its pictures folder, doing what the
        // camera app would.
        try (FileOutputStream out = new FileOutputStream(new File(chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                chat.photoFileName))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the chat has to read the picture from the file it
        // named.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);

        // 5 stars minus the photo's 2 leaves 3, checked first in the device's preferences and then
        // in the backend's profile.
        ChatFixture.waitFor(() -> chat.prefs.getLong(app.getString(R.string.account_stars_key), 0) == 3);
        assertEquals(3, Backend.perfiles.get(ana).get("estrellas").getAsLong());
        String sent = chatApi().new CargarConversacionRequest(luis, ana).execute().getItems().get(0).getQueDijo();
        assertTrue(sent, sent.startsWith("gs://fotos/fotos_usuarios/" + ana + "/") && sent.endsWith("_thumb.jpg"));
        assertTrue(new File(app.getFilesDir(), "firebase_storage/" + sent.substring(5)).isFile());

        // The photo is the first view two levels down inside the first bubble; clicking it opens
        // the one-photo viewer.
        View photo = ((ViewGroup) ((ViewGroup) chat.messagesLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
        photo.performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(Activity_una_foto.class.getName(), viewer.getComponent().getClassName());
        final Activity_una_foto una = Robolectric.buildActivity(Activity_una_foto.class, viewer).setup().get();
        // The viewer loads the image asynchronously, so the test waits until a bitmap drawable is
        // set.
        ChatFixture.waitFor(() -> una.photoView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPhotoThatCannotBeReadOrATextThatCannotBeSentIsNotShownAsSent() throws Exception {
        String ana = ChatFixture.user("Ana", 5), luis = ChatFixture.user("Luis", 0);
        ChatFixture.signIn(ana, "Ana", 5, false);
        allowPhotos();
        final Activity_Chat chat = open(luis, "Luis");

        // the camera app answers without having saved the picture: nothing is sent or charged
        chat.cameraButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // No file was written at photoFileName before this result arrives, so the chat cannot read
        // a picture.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(ShadowToast.showedToast(chat.getString(R.string.error_fotografia)));

        // with the network down a text is not stored: it is shown as not sent
        TestBackend.offline(() -> {
            send(chat, "¿hay alguien?");
            ChatFixture.waitFor(() -> ShadowToast.showedToast(chat.getString(R.string.error_enviar_mensaje)));
        });
        // The failed text leaves no bubble, and the earlier failed photo left none either.
        assertEquals(0, chat.messagesLayout.getChildCount());
        // Neither failure charged anything: Ana still has her 5 stars.
        assertEquals(5, Backend.perfiles.get(ana).get("estrellas").getAsLong());
    }

    @Test
    public void photoNeedsTwoStarsUnlessPremium() throws Exception {
        String ana = ChatFixture.user("Ana", 1), luis = ChatFixture.user("Luis", 0);
        ChatFixture.signIn(ana, "Ana", 1, false);
        Activity_Chat chat = open(luis, "Luis");

        // the first tap asks for the storage permissions; once granted, the stars are checked
        chat.cameraButton.performClick();
        // No storage permission is granted yet, so the tap only requests it; allowPhotos grants it
        // before the result is delivered by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        allowPhotos();
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        MaterialDialog noStars = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With 1 star, fewer than the 2 a photo costs, a dialog appears; its neutral button opens
        // the purchase screen.
        noStars.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(Activity_Compras.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        chat = open(luis, "Luis");
        // Permissions are granted now, so the attach button goes straight to the star dialog; its
        // negative button opens free stars.
        chat.attachButton.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Activity_estrellas_gratis.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        ChatFixture.signIn(ana, "Ana", 0, true);
        chat = open(luis, "Luis");
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        chat.cameraButton.performClick();
        // A premium user with 0 stars gets no new dialog: the latest dialog is still the old one,
        // and the camera opens at once.
        assertSame(lastDialog, ShadowDialog.getLatestDialog());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void incomingMessageIsShownAndMarkedRead() throws Exception {
        final String ana = ChatFixture.user("Ana", 0), luis = ChatFixture.user("Luis", 0);
        ChatFixture.signIn(ana, "Ana", 0, false);
        final Activity_Chat chat = open(luis, "Luis");

        // Luis's app stores his message, then the push reaches Ana's device
        chatApi().insertarConversacion(new ChatMessage().setTokenSocialauthDeQuien(luis).setTokenSocialauthParaQuien(ana)
                .setNick("Luis").setQueDijo("¿cenamos?").setFecha(ENERO_2020)).execute();
        // Builds the extras a chat push carries, with tipo "2", sender token, nick, text and time,
        // and hands them to the messaging service as a started command.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onStartCommand(new Intent()
                .putExtra("tipo", "2").putExtra("token_socialauth_remitente", luis).putExtra("nick", "Luis")
                .putExtra("que_dijo", "¿cenamos?").putExtra("cuando_lo_dijo", String.valueOf(ENERO_2020)), 0, 1);

        ChatFixture.waitFor(() -> chat.messagesLayout.getChildCount() == 1);
        String shown = texts(chat.messagesLayout.getChildAt(0));
        assertTrue(shown, shown.contains("¿cenamos?") && shown.contains(day(ENERO_2020)));
        // The chat marks the shown message as read in the backend, which happens in the
        // background, so leido is polled.
        ChatFixture.waitFor(() -> chatApi().new CargarConversacionRequest(ana, luis).execute().getItems().get(0).getLeido());
    }

    /** Opens the chat with the other user and waits until it can send. */
    private static Activity_Chat open(String otherId, String otherNick) throws Exception {
        final Activity_Chat chat = Robolectric.buildActivity(Activity_Chat.class, ChatFixture.chatWith(otherId, otherNick))
                .setup().get();
        // setup() returning is not enough; the send listener is attached later, so the looper is
        // run until it exists.
        ChatFixture.waitFor(() -> chat.sendButton.hasOnClickListeners());
        return chat;
    }

    /**
     * Only types and clicks; callers wait for whatever the send causes.
     */
    private static void send(Activity_Chat chat, String text) {
        ((EditText) chat.findViewById(R.id.editText)).setText(text);
        chat.sendButton.performClick();
    }

    /** Storage permissions granted and a camera app installed. */
    private static Application allowPhotos() throws Exception {
        // Robolectric gives each test new folders, while FileProvider keeps the first ones in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions up front means a camera tap goes straight to the star
        // check instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity starts only resolve to filters with CATEGORY_DEFAULT, so the filter
        // needs it for the chat to find a camera app.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        return app;
    }

    /** A date as the chat's bubbles show it. */
    private static String day(long millis) {
        // Medium date format in the default locale, which the chat's bubbles are expected to use
        // for their dates.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Concatenates every TextView's text under the view, each followed by "|", depth first; views
     * that are neither TextView nor ViewGroup add nothing. For example, a bubble showing "hola"
     * and a date gives "hola|<date>|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static ChatApi chatApi() {
        // A new client on each call, going through the app's transport like the app's own
        // requests.
        return new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://chat-backend.example/_ah/api/").build();
    }

    private static RelacionesApi relaciones() {
        // Same transport and root URL as chatApi, so both clients reach the same backend.
        return new RelacionesApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://chat-backend.example/_ah/api/").build();
    }
}
