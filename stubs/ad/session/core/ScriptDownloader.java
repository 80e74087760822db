package ad.session.core;

import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import shared.core.util.ApiServices;

/**
 * Stand-in for the viewability SDK's script download (the SDK can't be had): reads no network. The
 * script is the local copy named like the URL's file in the folder that the "viewability.scripts"
 * setting names; once read it is ready (ApiServices). The listener hears "done" either way.
 */
public class ScriptDownloader extends AsyncTask<String, Void, String> {

    public interface DownloadListener {
        void reset();
    }

    public DownloadListener listener;

    @Override
    protected String doInBackground(String... urls) {
        String folder = System.getProperty("viewability.scripts");
        if (folder == null) {
            return null;
        }
        File file = new File(folder, new File(urls[0]).getName());
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] script = new byte[(int) file.length()];
            in.readFully(script);
            return new String(script, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String script) {
        if (script != null) {
            ApiServices.script = script;
        }
        listener.reset();
    }
}
