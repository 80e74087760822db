/*
 * Shows the privacy policy layout and nothing else. It reads no extras and keeps no state, so any
 * screen can open it.
 */
package com.jalveza.swingerscuddles.activities;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.jalveza.swingerscuddles.R;

/**
 * La política de privacidad, que abren los menús de las pantallas de inicio y registro.
 */
public class Activity_Politica_Privacidad extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politica_privacidad);
    }
}
