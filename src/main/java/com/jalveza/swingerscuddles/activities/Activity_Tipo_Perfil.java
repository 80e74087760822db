package com.jalveza.swingerscuddles.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.jalveza.swingerscuddles.R;

import app.reporting.ErrorReportTask;
import com.mikepenz.iconics.IconicsDrawable;

public class Activity_Tipo_Perfil extends AppCompatActivity {

    /**
     * Este método redirecciona a Activity_Inicio al oprimir el boton físico atrás.
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. Activity_Inicio is then started
        // explicitly, so back always leads there rather than to whatever screen was underneath.
        super.onBackPressed();
        Intent intent = new Intent(this, Activity_Inicio.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_end_activity, R.anim.anim_start_activity_reverse);

        try {

            /**
             *Comprobamos el estado de la conexión a internet
             */
            ConnectivityManager conexion = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // When IronSource.isNetworkConnected returns false, no layout is set and the no-connection screen is
            // opened instead.
            if (IronSource.isNetworkConnected(conexion)) {

                //Het XML layout
                setContentView(2131427409);
                //Se elige la fuente que se quiere utilizar
                Typeface Roboto_Light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
                //Obtenemos los layout
                RadioButton tipo_perfil_individual = (RadioButton) findViewById(R.id.tipo_perfil_individual);
                RadioButton tipo_perfil_pareja = (RadioButton) findViewById(R.id.tipo_perfil_pareja);
                //Les agregamos la fuente
                tipo_perfil_individual.setTypeface(Roboto_Light);
                tipo_perfil_pareja.setTypeface(Roboto_Light);

                //Obtenemos el botón principal
                ImageView boton_crear_perfil = (ImageView) findViewById(R.id.boton_crear_perfil);

                //Dibujamos el botón dependiendo del layout_direction
                IconicsDrawable flecha_siguiente;
                // In right-to-left layouts the back-arrow glyph points in the reading direction,
                // so the button always means "next". Both branches use the same colour and size
                // and differ only in the icon.
                if (getResources().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_LTR) {
                    flecha_siguiente = new IconicsDrawable(this);
                    flecha_siguiente.icon(GoogleMaterial.Icon.gmd_arrow_back);
                    flecha_siguiente.color(ContextCompat.getColor(this, 2131099672));
                    flecha_siguiente.sizeDp(getResources().getInteger(2131361836));
                } else {
                    flecha_siguiente = new IconicsDrawable(this);
                    flecha_siguiente.icon(GoogleMaterial.Icon.gmd_arrow_forward);
                    flecha_siguiente.color(ContextCompat.getColor(this, 2131099672));
                    flecha_siguiente.sizeDp(getResources().getInteger(2131361836));
                }

                //Le agregamos el fondo al botón principal
                boton_crear_perfil.setImageDrawable(flecha_siguiente);

                //Al clickear el botón principal
                boton_crear_perfil.setOnClickListener(new View.OnClickListener() {

                    // If no radio button is checked, getCheckedRadioButtonId returns -1. That
                    // matches no case, so the click does nothing and the user stays on this
                    // screen.
                    @Override
                    public void onClick(View v) {

                        //Obtenemos la referencia al radio grupo
                        RadioGroup elegir_tipo_perfil = (RadioGroup) findViewById(R.id.elegir_tipo_perfil);
                        //Obtenemos el valor almacenado de elegirTipoPerfil
                        int elegir_tipo_perfil_id = elegir_tipo_perfil.getCheckedRadioButtonId();
                        //Obtenemos la información del intent generador
                        Bundle extras = getIntent().getExtras();

                        //Si individual es el elegido...
                        switch (elegir_tipo_perfil_id) {

                            //... abrimos la actividad de registro de persona
                            case R.id.tipo_perfil_individual:

                                // The extras received by this activity are passed on unchanged to
                                // the registration screen.
                                Intent registro_persona = new Intent(Activity_Tipo_Perfil.this, Activity_Registro_Persona.class);
                                registro_persona.putExtras(extras);
                                // With CLEAR_TOP, if the target activity is already in the task,
                                // the activities above it are closed instead of a second copy
                                // being stacked.
                                registro_persona.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(registro_persona);
                                finish();
                                break;
                            //o, si pareja es el elegido, la de registro de pareja
                            case R.id.tipo_perfil_pareja:
                                Intent registro_pareja = new Intent(Activity_Tipo_Perfil.this, Activity_Registro_Pareja.class);
                                registro_pareja.putExtras(extras);
                                registro_pareja.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(registro_pareja);
                                finish();
                                break;
                        }
                    }
                });
            } else {
                /*El intent que buscamos lo creamos y lo mandamos a llamar (utilizando un contexto)*/
                Intent intent = new Intent(this, Activity_Sin_Conexion.class);
                // This activity is not finished here, so it stays in the back stack behind the
                // no-connection screen.
                startActivity(intent);
            }
        } catch (Exception e) {

            /*Creamos la instancia del asyntask e inicializamos el metodo execute,
            le pasamos por parametro el mensaje de error especifico y el método en donde se produjo el error*/
            ErrorReportTask tarea = new ErrorReportTask();
            // Any exception while building the screen is only reported, so the activity can be
            // left with a partial or empty layout.
            tarea.execute(new Pair<>(e.toString(), "onCreate de tipo_perfil"));
        }
    }

    /**
     * Método que se ejecuta luego de que se confirman o no los permisos de localización
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Code 2 must match the request code passed to requestPermissions in onStart. The toast
        // shows only when both the coarse and fine results are refused. Either way,
        // Activity_Inicio is opened and this screen is finished.
        if (requestCode == 2) {
            //Si se trata del requestPermission con código 2 entonces vamos
            try {
                //Si los permisos están en denegado entonces sale este toast
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    //Creamos un toast avisando lo mal que se pasa
                    Toast.makeText(getApplicationContext(), getResources().getString(2131689686), Toast.LENGTH_LONG).show();
                }

                //Ahora creamos y llamamos a la actividad inicio
                Intent intent = new Intent(this, Activity_Inicio.class);
                startActivity(intent);
                finish();

            } catch (Exception e) {
                /*Creamos la instancia del asyntask e inicializamos el metodo execute,
                le pasamos por parametro el mensaje de error especifico y el método en donde se produjo el error*/
                ErrorReportTask tarea = new ErrorReportTask();
                tarea.execute(new Pair<>(e.toString(), "onRequestPermissionsResult de activity_tipo_perfil"));
            }
        }
    }

    /**
     * Método que se ejecuto apenas el usuario ingresó a la actividad
     */
    @Override
    public void onStart() {

        super.onStart();
        // onStart runs every time the activity becomes visible, so the request repeats until
        // coarse location is granted. Only the coarse permission is checked, even though both
        // coarse and fine are requested.
        try {
            //Comprobamos que se nos concedio el permiso para ver la ubicación
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                /*Como no tenemos el permiso entonces lo pedimos
                Código de pedido de permiso: 2.
                El metodo requestPermissions está dentro de la clase ActivityCompat y
                sirve para buscar permisos.
                Le pasamos los parametros la Actividad, los permisos que vamos a buscar y un requestCode*/
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }

        } catch (Exception e) {

            /*Creamos la instancia del asyntask e inicializamos el metodo execute,
            le pasamos por parametro el mensaje de error especifico y el método en donde se produjo el error*/
            ErrorReportTask tarea = new ErrorReportTask();
            // A failure while checking or requesting the permission is reported and does not stop
            // the activity from starting.
            tarea.execute(new Pair<>(e.toString(), "onStart de tipo_perfil"));
        }
    }
}
