/*
 * Exercises profile registration, lookup and radius search through PerfilApi against TestBackend,
 * then deletes one account's data through five clients. Backend state is shared across the class,
 * so one test's stored profiles and records remain visible to the other. The deletion test first
 * writes a record through each API, deletes them in a fixed order, and then checks every store,
 * reading the reports straight from Backend.denuncias.
 */
package app.perfil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.chat.ChatApi;
import app.chat.model.ChatMessage;
import app.denuncia.DenunciaApi;
import app.denuncia.model.ReportData;
import app.logros.api.LogrosApi;
import app.logros.model.Logro;
import app.match.model.SearchFilter;
import app.match.model.UserProfile;
import app.match.model.UserProfileList;
import app.perfil.api.PerfilApi;
import app.relaciones.RelacionesApi;
import app.relaciones.model.Relacion;
import app.api.ApiServices;
import backend.Backend;
import com.jalveza.swingerscuddles.TestBackend;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profiles through the app's PerfilApi against the backend stand-in, and an account deleted across the five APIs. */
@RunWith(RobolectricTestRunner.class)
public class PerfilApiBackendTest {

    private static final String ROOT = "https://backend.example/_ah/api/";

    @BeforeClass
    public static void startBackend() throws IOException {
        TestBackend.start();
    }

    private static PerfilApi perfilApi() {
        return new PerfilApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
    }

    /**
     * The searcher's position is fixed at Toledo. Only the radius varies, so the two searches
     * below differ in nothing but distance.
     */
    private static SearchFilter busquedaDesdeToledo(long radio) {
        return new SearchFilter().setTokenSocialAuth("buscador").setMiLatitud(39.8628).setMiLongitud(-4.0273)
                .setRadio(radio).setEdadMin(25L).setEdadMax(40L).setSexoBuscado(3L).setQueTengaCasa(true);
    }

    @Test
    public void coupleRegisteredIsReadBackAndFoundOnlyWithinTheRadius() throws IOException {
        // A couple placed at Madrid, with ages 30 to 35 inside the filter's 25 to 40 range, and
        // with a house as the filter requires.
        UserProfile pareja = new UserProfile().setTokenSocialauth("pareja1").setNick("Los de Madrid")
                .setLatitud(40.4168).setLongitud(-3.7038).setEdadMenor(30L).setEdadMayor(35L).setSexo(1L)
                .setTieneCasa(true).setTieneCoche(false).setTieneMoto(false).setPais("ES").setOrientacion(1L);
        perfilApi().insertarPareja(pareja).execute();

        assertTrue(perfilApi().existeTokenSocialAuth("pareja1").execute().getComprobacion());
        UserProfile leido = perfilApi().getPerfil("pareja1").execute();
        assertEquals("Los de Madrid", leido.getNick());
        // None of these four values were sent by the client, so insertarPareja must set the
        // profile type, zero stars, non-premium status and a 12-entry private photo list.
        assertEquals(Long.valueOf(3), leido.getTipoPerfil());
        assertEquals(Long.valueOf(0), leido.getEstrellas());
        assertFalse(leido.getEsPremium());
        assertEquals(12, leido.getFotosPrivadas().size());

        UserProfileList cerca = perfilApi().buscarParejas(busquedaDesdeToledo(100L)).execute();
        // A count of exactly one depends on no other profile in the shared backend matching this
        // filter.
        assertEquals(1, cerca.getItems().size());
        // The reported distance must be 67 give or take 3. That falls between the radii 50 and
        // 100, so the 100 search finds the couple and the 50 search below does not.
        assertEquals(67, cerca.getItems().get(0).getDistancia(), 3);
        assertTrue(perfilApi().buscarParejas(busquedaDesdeToledo(50L)).execute().getItems().isEmpty());
    }

    @Test
    public void accountDataIsDeletedAcrossTheFiveApis() throws IOException {
        // One token, "baja1", owns a record in each of the five stores. Each record points at
        // "otro", so the checks afterwards look from the other side.
        String yo = "baja1";
        perfilApi().insertarPersona(new UserProfile().setTokenSocialauth(yo).setNick("Baja")).execute();
        ChatApi chat = new ChatApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        chat.insertarConversacion(new ChatMessage().setTokenSocialauthDeQuien(yo).setTokenSocialauthParaQuien("otro")
                .setQueDijo("hola")).execute();
        RelacionesApi relaciones = new RelacionesApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        relaciones.guardarSolicitud(new Relacion().setTokenSocialAuthSolicitante(yo).setTokenSocialAuthSolicitado("otro")).execute();
        LogrosApi logros = new LogrosApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        logros.setLogro(new Logro().setTokenSocialAuth(yo).setMotivo(1L).setEstrellasLogradas(5L)).execute();
        DenunciaApi denuncias = new DenunciaApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null).setRootUrl(ROOT).build();
        denuncias.reportUser(new ReportData().setTokenSocialauthDenunciante(yo).setTokenSocialauthDenunciado("otro")).execute();

        // in the order Activity_Uninstall deletes them
        chat.borrarTodasConversaciones(yo).execute();
        relaciones.eliminarAmistades(yo).execute();
        logros.borrarLogros(yo).execute();
        denuncias.deleteReport(yo).execute();
        perfilApi().borrarCuenta(yo).execute();

        assertTrue(chat.new CargarConversacionRequest("otro", yo).execute().getItems().isEmpty());
        // Once the friendships are removed, looking up the relation returns null rather than an
        // empty object.
        assertNull(relaciones.getRelacion("otro", yo).execute());
        assertTrue(logros.new GetLogrosRequest(yo).execute().getItems().isEmpty());
        for (JsonObject denuncia : Backend.denuncias) {
            assertNotEquals(yo, denuncia.get("token_socialauth_denunciante").getAsString());
        }
        // The profile is deleted last, and its token no longer registers as existing.
        assertFalse(perfilApi().existeTokenSocialAuth(yo).execute().getComprobacion());
    }
}
