/*
 * Shows the terms of use from its layout, with no toolbar, drawer or logic of its own; back keeps
 * the default behaviour.
 */
package com.jalveza.swingerscuddles.activities;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import com.jalveza.swingerscuddles.R;

/**
 * Las condiciones de uso, que abren los menús y el enlace de las pantallas de registro.
 */
public class Activity_Condiciones_Uso extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condiciones_uso);
    }
}
