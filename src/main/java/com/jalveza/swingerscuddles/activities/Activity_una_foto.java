/*
 * Shows one photo at full size. It reads a storage URL from the launching intent, swaps the
 * thumbnail name for the full image, asks Firebase Storage for a download URL, and passes the
 * outcome to a success or failure listener together with a target. While the screen is in the
 * foreground, two permission-guarded ordered-broadcast receivers play an alert sound or store an
 * incoming chat message and then stop the broadcast. Registration in onResume and unregistration
 * in onPause must stay paired.
 */
package com.jalveza.swingerscuddles.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.AppCompatImageView;

import android.support.v7.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import app.listeners.FotoFailureListener;
import app.listeners.FotoPicassoTarget;
import app.listeners.FotoSuccessListener;
import app.listeners.SoundCompletionListener;
import app.reporting.ErrorReportTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Calendar;
import java.util.concurrent.RejectedExecutionException;

public class Activity_una_foto extends AppCompatActivity {

    public AppCompatImageView photoView;

    public final BroadcastReceiver soundReceiver = new SoundAlertReceiver();
    public final BroadcastReceiver messageReceiver = new ChatMessageReceiver();


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_una_foto);

        photoView = findViewById(R.id.una_foto_imagen);
        Intent intent = getIntent();
        // The extra's key is itself a string resource, and an absent value falls back to an empty
        // string.
        String urlloca = intent.getExtras().getString(getResources().getString(R.string.foto_path), "");

        try {
            // For example, "…/abc_thumb.jpg" becomes "…/abc.jpg", while a URL without that suffix
            // passes through unchanged.
            urlloca = urlloca.replace("_thumb.jpg", ".jpg");
            StorageReference request = FirebaseStorage.getInstance().getReferenceFromUrl(urlloca);
            FotoPicassoTarget target = new FotoPicassoTarget(this);
            // Keeping the target as the view's tag holds a reference to it for as long as the view
            // exists, while the download runs asynchronously.
            photoView.setTag(target);

            request.getDownloadUrl()
                    .a(new FotoSuccessListener(this, target))
                    .a(new FotoFailureListener(this));
        } catch( RejectedExecutionException rej){
            //Me espero un poco y a otra cosa mariposa
            try {
                // If the task is rejected, the load is dropped after a half-second pause and the
                // view stays empty.
                Thread.sleep(500);
            }catch (Exception e){
            }
        } catch (Exception e){
            // Any other failure is reported under a label naming the large-photo download.
            new ErrorReportTask().execute(new Pair(e.toString(), "descarga_foto_grande"));
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        try {
            unregisterReceiver(soundReceiver);
            unregisterReceiver(messageReceiver);

            // The flag stays false while this screen is not visible.
            IronSource.appInForeground = false;

        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        try {


            IntentFilter localFilter = new IntentFilter(getResources().getString(R.string.SENALONRD));
            // Priority 2 puts this receiver ahead of lower-priority receivers of the same ordered
            // broadcast, which matters because it aborts delivery.
            localFilter.setPriority(2);
            // Only senders holding this permission can reach the receiver.
            registerReceiver(soundReceiver, localFilter, getString(R.string.permission_chat_messages), null);

            IntentFilter localFilter2 = new IntentFilter(getResources().getString(R.string.ANUNCIO_MENSAJE));
            localFilter2.setPriority(2);
            registerReceiver(messageReceiver, localFilter2, getString(R.string.permission_chat_messages), null);

            IronSource.appInForeground = true;

        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair(e.toString(), "onResume de Activity_una_foto"));
        }

    }

    public class SoundAlertReceiver extends BroadcastReceiver {
        public SoundAlertReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // create returns null when the sound can't be prepared, so playback is skipped but
                // the broadcast is still aborted.
                MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.alerta);
                if (player != null) {
                    player.setOnCompletionListener(new SoundCompletionListener());
                    player.start();
                }
                // Aborting an ordered broadcast keeps lower-priority receivers from handling the
                // same alert.
                abortBroadcast();
            } catch (Exception e) {
            }
        }
    }


    public class ChatMessageReceiver extends BroadcastReceiver {
        public ChatMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();

                String quien_lo_dijo = extras.getString("quien_lo_dijo");
                Long now = Calendar.getInstance().getTimeInMillis();
                // The message is stored with the sender id, text, receipt time in milliseconds and
                // nickname, and a missing extra comes through as null.
                IronSource.storeConversation(getApplicationContext(), quien_lo_dijo, extras.getString("que_dijo"), now, extras.getString("nick_de_quien_lo_dijo"));
                // This line is reached only if storing succeeded, so on an exception the broadcast
                // continues to other receivers.
                abortBroadcast();
            } catch (Exception e) {
            }

        }
    }

}
