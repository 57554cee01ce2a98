/*
 * An empty activity that sets no content view and only runs the base onCreate.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public final class TestActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
