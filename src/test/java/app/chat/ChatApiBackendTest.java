package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.chat.model.ChatMessage;
import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.relaciones.RelacionesApi;
import app.relaciones.model.Relacion;
import app.api.ApiServices;
import backend.Backend;
import com.jalveza.swingerscuddles.TestBackend;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;

import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Conversations, relations and achievements through the app's API classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatApiBackendTest {

    private static final String ROOT = "https://backend.example/_ah/api/";

    @BeforeClass
    public static void startBackend() throws IOException {
        // This runs once before any test in the class, so the backend and its stored data are
        // shared across all three tests.
        TestBackend.start();
    }

    @Test
    public void conversationIsInsertedLoadedAndMarkedRead() throws IOException {
        ChatApi chat = new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        chat.insertarConversacion(new ChatMessage().setTokenSocialauthDeQuien("ana").setTokenSocialauthParaQuien("luis")
                .setNick("Ana").setQueDijo("hola").setFecha(1L)).execute();

        List<ChatMessage> recibidos = chat.new CargarConversacionRequest("luis", "ana").execute().getItems();
        assertEquals("hola", recibidos.get(0).getQueDijo());
        // A new message starts unread. It is only marked read by the explicit call below.
        assertFalse(recibidos.get(0).getLeido());

        chat.marcarMensajeComoLeido("luis", "ana").execute();
        assertTrue(chat.new CargarConversacionRequest("ana", "luis").execute().getItems().get(0).getLeido());
    }

    @Test
    public void relationIsRequestedThenAccepted() throws IOException {
        RelacionesApi api = new RelacionesApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        api.guardarSolicitud(new Relacion().setTokenSocialAuthSolicitante("eva").setTokenSocialAuthSolicitado("juan")
                .setNickSolicitante("Eva").setNickSolicitado("Juan").setMensaje("")).execute();

        // as Activity_Chat asks it: (the other one, me)
        Relacion pedida = api.getRelacion("eva", "juan").execute();
        assertEquals("eva", pedida.getTokenSocialAuthSolicitante());
        // The state is boxed to Long so that assertEquals compares two Long objects, since
        // getEstado() returns a Long.
        assertEquals(Long.valueOf(Backend.PENDIENTE), pedida.getEstado());

        // The request is accepted with the requested user's token first, which is the reverse of
        // the order used when it was saved.
        api.aceptarSolicitud("juan", "eva").execute();
        assertEquals(Long.valueOf(Backend.ACEPTADA), api.getRelacion("juan", "eva").execute().getEstado());
    }

    @Test
    public void achievementIsSetAndListed() throws IOException {
        LogrosApi api = new LogrosApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        api.setLogro(new Logro().setTokenSocialAuth("logrero").setMotivo(4L).setEstrellasLogradas(10L)).execute();

        Logro logro = api.new GetLogrosRequest("logrero").execute().getItems().get(0);
        assertEquals(Long.valueOf(4), logro.getMotivo());
        assertEquals(Long.valueOf(10), logro.getEstrellasLogradas());
        // The client never set fechaLogro, so a non-null value here means the backend filled it in
        // on save.
        assertNotNull(logro.getFechaLogro());
    }
}
