/*
 * Only inflates the no-connection layout; there is no retry here, so the user leaves it with back.
 */
package com.jalveza.swingerscuddles.activities;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.jalveza.swingerscuddles.R;

/**
 * Avisa de que no hay conexión a internet; la abre la comprobación de red de cada pantalla.
 */
public class Activity_Sin_Conexion extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sin_conexion);
    }
}
