package com.google.firebase.storage;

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
 * Stand-in for Firebase's StorageReference (the SDK can't be had): a file of the storage folder
 * (see FirebaseStorage); its download URL is the file's "file:" URI.
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public UploadTask putBytes(final byte[] bytes) {
        return new UploadTask(new Callable<UploadTask.TaskSnapshot>() {
            @Override
            public UploadTask.TaskSnapshot call() throws IOException {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                return new UploadTask.TaskSnapshot();
            }
        });
    }

    public Task<Uri> getDownloadUrl() {
        return new Task<>(new Callable<Uri>() {
            @Override
            public Uri call() throws IOException {
                checkExists();
                // A local file URI here, where Firebase gives an https URL with an access token.
                return Uri.fromFile(file);
            }
        });
    }

    /** Fails when the file is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(final long maxDownloadSizeBytes) {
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
