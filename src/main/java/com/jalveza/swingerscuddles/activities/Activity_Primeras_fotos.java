/*
 * Lets the user pick an image and shrinks it to a square thumbnail. It saves that thumbnail to the
 * app's external pictures folder and uploads the same bytes to Firebase Storage. The button opens
 * the picker, and onActivityResult hands the chosen Uri to SavePhotoTask. Its background step
 * decodes, crops and writes the file; its UI step shows the thumbnail and starts the upload. Only
 * a successful upload moves on to Activity_Principal; a failure at either stage re-enables the
 * button so the user can try again.
 */
package com.jalveza.swingerscuddles.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.ironsource.mediationsdk.IronSource;
import com.jalveza.swingerscuddles.R;

import app.reporting.ErrorReportTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Tras el registro el usuario elige su primera foto de perfil: su miniatura se sube a la ruta de
 * IronSource.getThumbPhotoPath y se guarda en el dispositivo donde la lee Activity_Principal, que se
 * abre después.
 */
public class Activity_Primeras_fotos extends AppCompatActivity {

    public ImageView photoView;
    public Button choosePhotoButton;
    public ProgressBar progressBar;
    /**
     * Read once in onCreate, with an empty default when the key is missing. It names both the
     * local file and the upload path, always with index 0.
     */
    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primeras_fotos);

        photoView = (ImageView) findViewById(R.id.primeras_fotos_imagen);
        choosePhotoButton = (Button) findViewById(R.id.primeras_fotos_elegir);
        progressBar = (ProgressBar) findViewById(R.id.progress_primeras_fotos);
        token = getSharedPreferences(getResources().getString(R.string.my_preferences), Context.MODE_PRIVATE)
                .getString(getResources().getString(R.string.token_social_auth), "");

        choosePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
                gallery.setType("image/*");
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(gallery, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result is ignored and leaves the button enabled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Disabled so a second pick can't start a parallel save and upload before this one
            // ends.
            choosePhotoButton.setEnabled(false);
            new SavePhotoTask().execute(data.getData());
        }
    }

    /**
     * Hace la miniatura de la foto elegida y la guarda en el dispositivo; después la sube.
     */
    public class SavePhotoTask extends AsyncTask<Uri, Void, byte[]> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected byte[] doInBackground(Uri... uris) {
            try {
                InputStream in = getContentResolver().openInputStream(uris[0]);
                // decodeStream returns null for data it can't decode. The thumbnail step below
                // then throws, and the catch returns null.
                Bitmap photo = BitmapFactory.decodeStream(in);
                in.close();
                // extractThumbnail scales and centre-crops to a size by size square. For example,
                // a 4000x3000 photo with size 300 becomes 300x300, taken from its middle 3000x3000
                // region.
                int size = getResources().getDimensionPixelSize(R.dimen.profile_picture_size);
                ByteArrayOutputStream thumb = new ByteArrayOutputStream();
                ThumbnailUtils.extractThumbnail(photo, size, size).compress(Bitmap.CompressFormat.JPEG, 90, thumb);
                byte[] bytes = thumb.toByteArray();
                File picFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), IronSource.getThumbFileName(token, 0));
                // Returns the JPEG bytes only if the local write succeeded. Null tells
                // onPostExecute that saving failed, so nothing is uploaded.
                return IronSource.saveBytesToFile(bytes, picFile.getPath()) ? bytes : null;
            } catch (Exception e) {
                new ErrorReportTask().execute(new Pair(e.toString(), "guarda_foto de Activity_Primeras_fotos"));
                return null;
            }
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // A null result, from either an exception or a failed write, restores the button and
            // shows the save error.
            if (bytes == null) {
                progressBar.setVisibility(View.INVISIBLE);
                choosePhotoButton.setEnabled(true);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_grabar_archivo), Toast.LENGTH_LONG).show();
                return;
            }
            // The preview is decoded from the same bytes that are about to be uploaded.
            photoView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            // The upload path comes from getThumbPhotoPath with the same token and index 0 as the
            // local file name, under the carpeta_compartida reference.
            UploadTask upload = FirebaseStorage.getInstance().getReferenceFromUrl(getResources().getString(R.string.carpeta_compartida))
                    .child(IronSource.getThumbPhotoPath(token, 0)).putBytes(bytes);
            upload.addOnSuccessListener(new OnSuccessListener<Object>() {
                @Override
                public void onSuccess(Object snapshot) {
                    // CLEAR_TOP plus finish keeps this screen off the back stack once the photo is
                    // uploaded.
                    Intent intent = new Intent(Activity_Primeras_fotos.this, Activity_Principal.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
            upload.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Restores the picker so the user can retry. The local file written earlier
                    // stays in place and is overwritten on the next save.
                    progressBar.setVisibility(View.INVISIBLE);
                    choosePhotoButton.setEnabled(true);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_subir_foto), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
