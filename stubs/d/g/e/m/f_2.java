package d.g.e.m;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase's StorageReference (obfuscated d.g.e.m.f; the SDK can't be had): a file
 * of the storage folder (see b_2); its download URL is the file's "file:" URI.
 */
public class f_2 {

    private final File file;

    f_2(File file) {
        this.file = file;
    }

    /** child */
    public f_2 a(String path) {
        return new f_2(new File(file, path));
    }

    /** putBytes */
    public g_2 a(final byte[] bytes) {
        return new g_2(new Callable<d.g.e.m.j_2.b_2>() {
            @Override
            public d.g.e.m.j_2.b_2 call() throws IOException {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                return new d.g.e.m.j_2.b_2();
            }
        });
    }

    /** getDownloadUrl */
    public Task<Uri> b() {
        return new Task<>(new Callable<Uri>() {
            @Override
            public Uri call() throws IOException {
                checkExists();
                return Uri.fromFile(file);
            }
        });
    }

    /** getBytes: fails when the file is larger than maxDownloadSizeBytes. */
    public Task<byte[]> a(final long maxDownloadSizeBytes) {
        return new Task<>(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                checkExists();
                if (file.length() > maxDownloadSizeBytes) {
                    throw new IOException("The maximum allowed size was exceeded.");
                }
                byte[] bytes = new byte[(int) file.length()];
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                try {
                    in.readFully(bytes);
                } finally {
                    in.close();
                }
                return bytes;
            }
        });
    }

    private void checkExists() throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location.");
        }
    }
}
