package d.g.e.m;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

import d.g.e.m.j_2.b_2;

/**
 * Stand-in for Firebase's UploadTask (obfuscated d.g.e.m.g; the SDK can't be had): the finished
 * upload, with its success and failure listeners under their obfuscated names.
 */
public class g_2 extends Task<b_2> {

    g_2(Callable<b_2> upload) {
        super(upload);
    }

    /** addOnSuccessListener */
    public Task<b_2> a_6(OnSuccessListener<? super b_2> listener) {
        return a(listener);
    }

    /** addOnFailureListener */
    public Task<b_2> a_7(OnFailureListener listener) {
        return a(listener);
    }
}
