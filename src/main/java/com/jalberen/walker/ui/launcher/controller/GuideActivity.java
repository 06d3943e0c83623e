/*
 * Shows the guide layout and nothing more; it keeps no state and handles no input, so everything
 * on screen comes from the layout.
 */
package com.jalberen.walker.ui.launcher.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalberen.walker.R;

/**
 * 引导页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }
}
