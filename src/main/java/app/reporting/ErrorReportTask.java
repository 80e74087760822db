/*
 * Builds an error record from one pair, whose first value is the error text and whose second is
 * where it happened, and posts it to the error endpoint on a background thread.
 */
package app.reporting;

import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.Pair;

import app.error.ErrorApi;
import app.error.model.ErrorInfo;
import app.api.ApiServices;

// Sends an error report to the backend; any failure is ignored
public class ErrorReportTask extends AsyncTask<Pair<String,String>, Void, Void>
{
    public ErrorApi apiClient;

    public Void doInBackground(Pair<String,String>... params)
    {
        try
        {
            // Only the first pair is read; a call with no pairs fails here and lands in the catch
            // below like any other failure.
            String location = params[0].second,
                   error = params[0].first;

            // A new client is built on every run, with a null request initializer.
            apiClient = new ErrorApi.Builder(ApiServices.getTransport(), new com.google.api.client.extensions.android.json.AndroidJsonFactory(), null)
                    .setRootUrl("https://backend.example/_ah/api/").build();
            ErrorInfo info = new ErrorInfo();
            info.setError("Error en " + location + ": " + error);
            info.setVersion("v1.71");
            info.setSdk(Build.VERSION.SDK_INT);
            info.setAppName("com.example.app");

            apiClient.sendError(info).execute();
            return null;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public void onPostExecute(Void v)
    {
    }
}
