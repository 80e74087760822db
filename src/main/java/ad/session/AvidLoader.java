/*
 * Polls connectivity every 2000 ms through a Handler and, once a connection exists, downloads a
 * script on the AsyncTask thread pool using a fresh ScriptDownloadTask. The loader is a single
 * shared instance: SessionManager sets its listener, context and HandlerHolder before calling
 * startLoad, and clears them on teardown. startLoad runs a task only when none is pending.
 * onLoadDone clears that task, schedules the check again and, when its condition holds, calls
 * refresh on the listener, which must be a SessionManager.
 */
package ad.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import support.core.util.ApiServices;

public class AvidLoader implements ScriptDownloadTask.ScriptDownloadListener {
    public SessionListener listener;
    public ScriptDownloadTask loadTask;
    public Context context;
    public HandlerHolder handlerHolder;

    public ScriptLoader scriptLoader = new ScriptLoader();

    // Starts the download once a connection is available, otherwise checks again later.
    public final Runnable connectivityCheck = new Runnable() {
        @Override
        public void run() {
            boolean hasConnection = false;

            final Context context = AvidLoader.this.context;

            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();

                // getActiveNetworkInfo can return null when no network is active, and a null
                // context also counts as no connection.
                hasConnection = info != null && info.isConnectedOrConnecting();
            }

            if (hasConnection) {
                startLoad();
            } else {
                // A retry is posted only while a HandlerHolder exists, so removing it in
                // SessionManager.onSessionUpdate ends the polling.
                AvidLoader.HandlerHolder holder = handlerHolder;

                if (holder != null) {
                    holder.handler.postDelayed(getCheckTask(AvidLoader.this), 2000);
                }
            }
        }
    };

    public class ScriptLoader {
        public void loadScript() {
            // Relies on startLoad having set loadTask first. An AsyncTask can execute only once,
            // which is why every load creates a new task.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[]{"https://mobile-static.adsafeprotected.com/avid-v2.js"});
        }
    }

    public static Runnable getCheckTask(AvidLoader loader) {
        return loader.connectivityCheck;
    }

    public class HandlerHolder {
        public Handler handler;

        public HandlerHolder() {
            handler = new Handler();
        }
    }

    public static AvidLoader getInstance() {
        return instance;
    }

    public static AvidLoader instance = new AvidLoader();

    public final void startLoad() {
        if (!ApiServices.isDisabled() && loadTask == null) {
            loadTask = new ScriptDownloadTask();
            loadTask.listener = this;
            scriptLoader.loadScript();
        }
    }

    @Override
    public void onLoadDone() {
        // Clearing the task lets the next startLoad, reached through the rescheduled check, create
        // another one.
        loadTask = null;

        if (handlerHolder != null) {
            handlerHolder.handler.postDelayed(getCheckTask(this), 2000);
        }

        // A loaded script is handed on: the manager resets the ads' bridges and starts tracking.
        if (listener != null && ApiServices.isDisabled()) {
            ((SessionManager) listener).refresh();
        }
    }

    public interface SessionListener {

    }
}
