package app.reporting;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.Pair;
import app.purchase.api.PurchaseApi;
import app.purchase.model.PurchaseData;
import app.api.ApiServices;
import backend.Backend;
import com.jalveza.swingerscuddles.TestBackend;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app reports to the backend stand-in: errors (ErrorReportTask) and purchase errors. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTaskTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void errorReportArrivesAtTheBackend() throws Exception {
        // The pair holds the error text and the screen name. get() blocks until the task finishes,
        // so the backend already holds the report when the assertions run.
        new ErrorReportTask().execute(new Pair<>("java.io.IOException: timeout", "Login")).get();

        JsonObject error = Backend.errores.get(Backend.errores.size() - 1);
        // The stored text is built as "Error en <screen>: <error>".
        assertEquals("Error en Login: java.io.IOException: timeout", error.get("error").getAsString());
        assertEquals(35, error.get("sdk").getAsInt());
    }

    @Test
    public void purchaseErrorIsRecorded() throws Exception {
        // as Activity_Compras.ErroresComprasTask sends a billing response code
        new PurchaseApi.Builder(ApiServices.getTransport(), new AndroidJsonFactory(), null)
                .setRootUrl("https://api-backend.example/_ah/api/").build()
                .registerPurchase(new PurchaseData().setTokenSocialauth("comprador").setResponseCode(7L)).execute();

        JsonObject compra = Backend.compras.get(Backend.compras.size() - 1);
        assertEquals("comprador", compra.get("token_socialauth").getAsString());
        // The numeric response code sent as 7L is stored as given.
        assertEquals(7, compra.get("response_code").getAsLong());
    }
}
