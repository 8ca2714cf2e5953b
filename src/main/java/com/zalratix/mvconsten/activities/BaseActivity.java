/*
 * Gives each activity that extends it one shared startup step: once the platform's onCreate has
 * run, it reads the app's night-mode setting through ViewUtilsKt.isNightMode and applies it as
 * AppCompat's app-wide default night mode, either yes or no.
 */
package com.zalratix.mvconsten.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.content.ViewUtilsKt;

public abstract class BaseActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate.
        boolean nightMode = ViewUtilsKt.isNightMode(this);
        if(nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

}
