/*
 * Shows the help screen: after the base setup it inflates its layout, sets the help title and
 * builds the drawer with AyudaDrawerListener.
 */
package com.jalveza.swingerscuddles.activities;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.jalveza.swingerscuddles.R;

import app.listeners.AyudaDrawerListener;
import app.reporting.ErrorReportTask;

/**
 * Pantalla de ayuda (opcion 7 del drawer): explica cada parte de la aplicacion.
 */
public class Activity_Ayuda extends Activity_Drawer_Base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout goes first so setupToolbar and setupNavigationDrawer find its views; any
            // failure is reported and the screen stays as far as it got.
            setContentView(R.layout.activity_ayuda);
            setupToolbar(R.string.drawer_ayuda);
            setupNavigationDrawer(new AyudaDrawerListener(this));
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Ayuda"));
        }
    }
}
