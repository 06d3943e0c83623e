/*
 * Shows the activity_main1 layout, takes the JKGetUserInfoAPI instance from getInstance and
 * registers a MainApiCallback for this screen, passing null and 1000 as the other two arguments.
 */
package com.alvoria;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvoria.openapi.JKGetUserInfoAPI;

import unnamed.LayoutIds;
import unnamed.MainApiCallback;

public class Main1Activity extends AppCompatActivity {

    public JKGetUserInfoAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main1);

        if (api == null) {
            api = JKGetUserInfoAPI.getInstance(this);
        }

        api.setClientCallback(new MainApiCallback(this), null,1000);

    }
}
