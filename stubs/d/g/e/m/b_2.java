package d.g.e.m;

import java.io.File;

/**
 * Stand-in for Firebase's FirebaseStorage (obfuscated d.g.e.m.b; the SDK can't be had): a bucket
 * is a folder under the app's files dir, "firebase_storage/{bucket}".
 */
public class b_2 {

    private final File root;

    private b_2(File root) {
        this.root = root;
    }

    public static b_2 getInstance() {
        return new b_2(new File(d.g.e.b_2.getInstance().context.getFilesDir(), "firebase_storage"));
    }

    /** getReferenceFromUrl: "gs://bucket/path" names the file "bucket/path". */
    public f_2 a(String url) {
        return new f_2(new File(root, url.replaceFirst("^[a-z]+://", "")));
    }
}
