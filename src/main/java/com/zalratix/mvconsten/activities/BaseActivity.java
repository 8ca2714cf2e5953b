package com.zalratix.mvconsten.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.content.ViewUtilsKt;

import kotlin.NoWhenBranchMatchedException;

public abstract class BaseActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
        boolean nightMode = ViewUtilsKt.isNightMode(this);
        if(nightMode) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            if (nightMode) {
                throw new NoWhenBranchMatchedException();
            }
            AppCompatDelegate.setDefaultNightMode(1);
        }
    }

}
