/*
 * Shows the user's own profile form inside the shared drawer base, which provides the toolbar and
 * the drawer; taps on drawer items go to PerfilDrawerListener. The form fragment is only added on
 * a fresh start, because after recreation the fragment manager restores it, and adding it again
 * would stack a second copy.
 */
package com.jalveza.swingerscuddles.activities;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.jalveza.swingerscuddles.R;

import app.listeners.PerfilDrawerListener;
import app.profile.form.ProfileFormFragment;
import app.reporting.ErrorReportTask;

/**
 * Mi perfil (opcion 3 del drawer): muestra ProfileFormFragment con los datos del propio usuario para
 * cambiarlos y guardarlos.
 */
public class Activity_Mi_Perfil extends Activity_Drawer_Base {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_mi_perfil);
            setupToolbar(R.string.drawer_mi_perfil);
            setupNavigationDrawer(new PerfilDrawerListener(this));
            //coloca el formulario del perfil
            if (savedInstanceState == null)
                getSupportFragmentManager().beginTransaction().replace(R.id.mi_perfil_contenedor, new ProfileFormFragment()).commit();
        } catch (Exception e) {
            // Enviar informe de error
            new ErrorReportTask().execute(new Pair<>(e.toString(), "onCreate de Activity_Mi_Perfil"));
        }
    }
}
