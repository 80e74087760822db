/*
 * Downloads a script on the AsyncTask thread pool, one download at a time, and keeps rechecking
 * the network every 2000 ms on the holder's handler. start returns early when
 * ApiServices.isBlocked() is true or a downloader is already pending. reset drops the downloader
 * and schedules another check. When isBlocked() is true it also calls the manager's resumeAll. The
 * retry loop lasts only while a holder is set.
 */
package ad.session.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import shared.core.util.ApiServices;

public class ScriptLoader implements ScriptDownloader.DownloadListener {
    
    public interface LoadListener {
    }
    
    public static ScriptLoader instance = new ScriptLoader();
    
    public ScriptTask task = new ScriptTask();
    /**
     * With a live or connecting network it calls start, which itself does nothing if blocked or
     * still downloading. Otherwise it reposts itself after 2000 ms while a holder exists. A null
     * context counts as offline, so it keeps polling.
     */
    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            boolean connected = false;
            
            if (ScriptLoader.this.context != null) {
                ConnectivityManager manager = (ConnectivityManager) 
                        ScriptLoader.this.context.getSystemService("connectivity");
                
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting())
                    connected = true;
            }
            
            if (connected) {
                ScriptLoader.this.start();
                return;
            }
            
            if (ScriptLoader.this.holder != null) {
                ScriptLoader.this.holder.handler.postDelayed(getRetryTask(ScriptLoader.this), 2000);
                return;
            }
        }
    };
    
    public static Runnable getRetryTask(ScriptLoader instance) {
        return instance.retryTask;
    }
    
    public LoadListener listener;
    public Context context;
    public HandlerHolder holder;
    
    public ScriptDownloader downloader;
    
    public static ScriptLoader getInstance() {
        return instance;
    }
    
    /**
     * Clearing downloader first lets the next start create a new one. The posted retry later calls
     * start, which returns early if isBlocked() has become true.
     */
    public void reset() {
        this.downloader = null;
        if (this.holder != null)
            this.holder.handler.postDelayed(getRetryTask(this), 2000);
        
        // A loaded script is handed on: the manager resets the sessions' channels and starts tracking.
        if (this.listener != null && ApiServices.isBlocked())
            ((SessionManager) this.listener).resumeAll();
    }
    
    public final void start() {
        // A non-null downloader marks a download in flight, so repeated start calls do not launch
        // parallel downloads.
        if (ApiServices.isBlocked() || this.downloader != null)
            return;
        
        this.downloader = new ScriptDownloader();
        // The listener is set before execute so the downloader's callbacks reach this loader.
        this.downloader.listener = this;
        task.execute();
    }

    /**
     * new Handler() binds to the Looper of the thread that creates the holder, so retries run on
     * that thread.
     */
    public class HandlerHolder {
        public Handler handler = new Handler();
    }    
    
    public class ScriptTask {
        
        public void execute() {
            
            // Relies on start having just assigned a fresh downloader, since each downloader is
            // executed once.
            downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {
                "https://mobile-static.adsafeprotected.com/avid-v2.js"
            });
        }
    }
}
