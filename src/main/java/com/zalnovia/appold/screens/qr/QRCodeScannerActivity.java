package com.zalnovia.appold.screens.qr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.google.gson.JsonParseException;
import com.zalnovia.app.R;
import com.zalnovia.app.utils.gson.GsonUtils;
import com.zalnovia.appold.domain.qr.QRCodeScanResult;

/**
 * Stands in for the camera QR scanner (a device): the text a code holds is typed in, and the
 * screen returns it as the scanned text. A merchant's code holds JSON
 * {"id": ..., "checksum": ..., "merchant": ...}.
 */
public class QRCodeScannerActivity extends AppCompatActivity {

    private static final String EXTRA_SCAN_RESULT = "EXTRA_SCAN_RESULT";

    @NonNull
    public static Intent makeIntent(@NonNull Context context) {
        return new Intent(context, QRCodeScannerActivity.class);
    }

    /**
     * The scanned code, or null when the result holds no text or text that is no merchant code.
     */
    @Nullable
    public static QRCodeScanResult getScanResult(@Nullable Intent data) {
        String text = data == null ? null : data.getStringExtra(EXTRA_SCAN_RESULT);
        if (text == null) {
            return null;
        }
        try {
            QRCodeScanResult result = GsonUtils.DEFAULT_GSON.fromJson(text, QRCodeScanResult.class);
            return result == null || result.getId() == null ? null : result;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_qr_scanner);
        EditText scanText = findViewById(R.id.et_scan_text);
        findViewById(R.id.b_scan_done).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_SCAN_RESULT, scanText.getText().toString()));
            finish();
        });
    }
}
