/*
 * Shows the user's saved location and search radius on a Google map. onCreate checks connectivity
 * first: with a network it asks the map fragment for its map, and otherwise it redirects to the
 * no-connection screen. onMapReady draws only while fine location permission is held. Without it,
 * onMapReady requests permission with code 1, and onRequestPermissionsResult asks for the map
 * again once permission is granted, so onMapReady runs a second time. Back navigation and a
 * NullPointerException while drawing both return to the radar settings screen, and other
 * exceptions go to ErrorReportTask.
 */
package com.jalveza.swingerscuddles.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.ironsource.mediationsdk.IronSource;

import com.jalveza.swingerscuddles.R;
import app.reporting.ErrorReportTask;

public class Activity_Localizacion extends Activity implements OnMapReadyCallback {

    public MapFragment mapFragment;

    /**
     * Loads the bold font from assets on each call and sets the heading text. It runs only after
     * the map has been drawn, so the title stays unstyled while permission is pending.
     */
    public final void setupTitle() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        TextView textView = (TextView) findViewById(R.id.textTitulo2);
        textView.setTypeface(typeface);
        textView.setText(getResources().getString(R.string.radio_ubicacion));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Activity_Configura_Radar.class);
        // With FLAG_ACTIVITY_CLEAR_TOP an existing radar settings screen is reused and
        // the screens above it are cleared rather than a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish ends this screen whether or not CLEAR_TOP found an existing settings screen below
        // it.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Sets the animation pair used as this screen appears.
        overridePendingTransition(R.anim.anim_start_activity_reverse, R.anim.anim_end_activity);
        super.onCreate(bundle);
        setContentView(R.layout.ubicar_maps);
        try {
            if (IronSource.isNetworkConnected((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                this.mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapa);
                // getMapAsync calls onMapReady later. The return skips the no-connection redirect
                // below.
                this.mapFragment.getMapAsync(this);
                return;
            }
            // This is reached only when the connectivity check fails; clearing the top and
            // finishing keeps this map screen off the back stack.
            Intent intent = new Intent(this, Activity_Sin_Conexion.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Actiivty_Localizacion"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Code 1 matches the request made in onMapReady. An empty
            // result from a cancelled dialog is ignored. Asking for the map again reruns
            // onMapReady with the permission held.
            if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A denial or cancellation leaves the map blank, and nothing else is shown.
                this.mapFragment.getMapAsync(this);
            }
        } catch (Exception e) {
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onRequestPermissionsResult de Activity_Localizacion"));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // The radius comes from the settings file and the coordinates
            // from a separate location file.
            SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.settings), Context.MODE_PRIVATE);
            SharedPreferences locationPreferences = getSharedPreferences(getResources().getString(R.string.ubicacion), Context.MODE_PRIVATE);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
                // Missing keys give 0.0, so with no saved location the camera and circle centre on
                // latitude 0, longitude 0.
                Float latitude = locationPreferences.getFloat(getResources().getString(R.string.latitud), 0.0f);
                Float longitude = locationPreferences.getFloat(getResources().getString(R.string.longitud), 0.0f);
                LatLng latLng = new LatLng(latitude.floatValue(), longitude.floatValue());
                // Zoom level 5 shows a wide regional view, so large radii stay visible.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.0f));
                // Stored radius is scaled by 1000 for the circle radius
                googleMap.addCircle(new CircleOptions().center(latLng).radius((int) sharedPreferences.getLong(getResources().getString(R.string.radio), getResources().getInteger(R.integer.default_radio)) * 1000.0f).fillColor(ContextCompat.getColor(this, 2131099747)).strokeWidth(0.0f));
                setupTitle();
                return;
            }
            // Nothing is drawn on this pass; the answer arrives in onRequestPermissionsResult with
            // request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } catch (NullPointerException e) {
            // A NullPointerException anywhere above sends the user back to the radar settings
            // screen and is not reported.
            Intent intent = new Intent(this, Activity_Configura_Radar.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Other failures are only reported, which leaves the map in whatever state it had
            // reached.
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onMapReady de Activity_Localizacion"));
        }
    }
}
