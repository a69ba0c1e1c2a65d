package com.zalnovia.appold.screens.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnovia.app.R;
import com.zalnovia.appold.settings.PreferenceSettings;

/**
 * The guide shown at the first start; it records that it was shown.
 */
public class ManualActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);
        PreferenceSettings.from(this).setManualShown(true);
        findViewById(R.id.b_close).setOnClickListener(v -> finish());
    }
}
