/*
 * Checks the messages list and the general chat and the private chats they open. Conversations are
 * seeded through the generated relation and chat API clients, which write to the backend, and
 * through conversations stored locally on the device. The signed-in user then opens the screen,
 * and the test waits with ChatFixture.waitFor for the rows to load. It then taps a row and builds
 * the next activity from the intent that was started, to check which user the chat is for.
 */
package com.jalveza.swingerscuddles.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.relaciones.RelacionesApi;
import app.relaciones.model.Relacion;
import app.api.ApiServices;
import backend.Backend;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages list and the general chat, with the private chats they open. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messagesListShowsRelationsAndStoredConversationsAndOpensTheirChat() throws Exception {
        String ana = ChatFixture.user("Ana", 0), luis = ChatFixture.user("Luis", 0), marta = ChatFixture.user("Marta", 0);
        String eva = ChatFixture.user("Eva", 0);
        // Luis writes twice, so his row must show only the latest message.
        writes(luis, "Luis", ana, "hola");
        writes(luis, "Luis", ana, "¿cenamos?");
        writes(marta, "Marta", ana, "buenas");
        // Eva has only a conversation stored on the device and no relation, yet her row still
        // appears after the backend conversations.
        IronSource.storeConversation(app, eva, "hola a todos", 1577960400000L, "Eva");
        ChatFixture.signIn(ana, "Ana", 0, false);

        final Activity_Mensajes list = Robolectric.buildActivity(Activity_Mensajes.class).setup().get();
        ChatFixture.waitFor(() -> list.recyclerView.getChildCount() == 3);
        // The expected order puts Luis and Marta in the order they wrote, then Eva.
        String[][] rows = {{"Luis", "¿cenamos?"}, {"Marta", "buenas"}, {"Eva", "hola a todos"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(list.recyclerView.getChildAt(i), R.id.item_conversacion_nick));
            assertEquals(rows[i][1], text(list.recyclerView.getChildAt(i), R.id.item_conversacion_mensaje));
            // Only checks that a date was rendered, since the backend messages carry the current
            // time.
            assertNotEquals("", text(list.recyclerView.getChildAt(i), R.id.item_conversacion_fecha));
        }

        // Tapping Eva's row opens a private chat for her token, and back from that chat returns to
        // the list.
        ChatFixture.tap(list.recyclerView.getChildAt(2));
        Intent opens = shadowOf(list).getNextStartedActivity();
        Activity_Chat chat = Robolectric.buildActivity(Activity_Chat.class, opens).setup().get();
        assertEquals(eva, chat.otherUserId);
        chat.onBackPressed();
        assertEquals(Activity_Mensajes.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void generalChatShowsSendsToEverybodyAndOpensAPrivateChat() throws Exception {
        String ana = ChatFixture.user("Ana", 0), eva = ChatFixture.user("Eva", 0);
        // The conversation stored on the device shows up as the single row of the general chat.
        IronSource.storeConversation(app, eva, "hola a todos", 1577960400000L, "Eva");
        ChatFixture.signIn(ana, "Ana", 0, false);

        final Activity_Chat_General general = Robolectric.buildActivity(Activity_Chat_General.class).setup().get();
        ChatFixture.waitFor(() -> general.recyclerView.getChildCount() == 1);
        assertEquals("hola a todos", text(general.recyclerView.getChildAt(0), R.id.item_chat_general_texto));

        general.messageText.setText("buenas tardes");
        general.findViewById(R.id.but_enviar_chat_general).performClick();
        // Sending adds a second row and appends the message to Backend.chatGeneral with the
        // sender's token.
        ChatFixture.waitFor(() -> general.recyclerView.getChildCount() == 2);
        assertEquals("buenas tardes", Backend.chatGeneral.get(Backend.chatGeneral.size() - 1).get("que_dijo").getAsString());
        assertEquals(ana, Backend.chatGeneral.get(Backend.chatGeneral.size() - 1).get("token_socialauth_De_quien").getAsString());

        // Tapping Eva's row opens the private chat in the background, so the test waits for the
        // started intent; the chat carries her token and nick.
        ChatFixture.tap(general.recyclerView.getChildAt(0));
        ChatFixture.waitFor(() -> shadowOf(general).peekNextStartedActivity() != null);
        Activity_Chat chat = Robolectric.buildActivity(Activity_Chat.class, shadowOf(general).getNextStartedActivity()).setup().get();
        assertEquals(eva, chat.otherUserId);
        assertEquals("Eva", chat.nick);
    }

    /** A relation request from one user to the other, then a chat message, as the chat sends them. */
    private static void writes(String from, String nick, String to, String message) throws Exception {
        // Saves a relation request first and then the message, both through the shared transport;
        // the requested nick is always "Ana", whatever the recipient token is.
        new RelacionesApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://chat-backend.example/_ah/api/").build()
                .guardarSolicitud(new Relacion().setTokenSocialAuthSolicitante(from).setTokenSocialAuthSolicitado(to)
                        .setNickSolicitante(nick).setNickSolicitado("Ana").setMensaje("")).execute();
        new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://chat-backend.example/_ah/api/").build()
                .insertarConversacion(new ChatMessage().setTokenSocialauthDeQuien(from).setTokenSocialauthParaQuien(to)
                        .setQueDijo(message).setFecha(System.currentTimeMillis())).execute();
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
