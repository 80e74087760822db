/*
 * Receives the bytes of a downloaded photo and hands them, with the tag given at construction, to
 * a new DecodeThumbTask of the owner's activity, so this callback leaves all decoding to that
 * task.
 */
package app.listeners;

import android.support.v4.util.Pair;

import com.google.android.gms.tasks.OnSuccessListener;
import com.jalveza.swingerscuddles.activities.Activity_Principal;

public class PhotoDownloadSuccessListener implements OnSuccessListener<byte[]>
{
    public final Activity_Principal.DownloadPictureTask owner;
    public final String tag;

    public PhotoDownloadSuccessListener(Activity_Principal.DownloadPictureTask owner, String tag)
    {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onSuccess(byte[] bytes)
    {
        // Nothing is processed when the activity has no application context; the tag goes with the
        // bytes to DecodeThumbTask.
        if (owner.activity.getApplicationContext() != null)
            owner.activity.new DecodeThumbTask().execute(new Pair<>(bytes, tag));
    }
}
