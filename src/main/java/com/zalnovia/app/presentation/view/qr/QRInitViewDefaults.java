/*
 * Supplies the no-op body behind QRInitView.STUB; triggerInterfaceInit only reads STUB, which
 * forces the interface to initialize.
 */
package com.zalnovia.app.presentation.view.qr;

import android.content.Intent;

public abstract class QRInitViewDefaults {
    static void emptyOnStartActivityForResult(Intent intent, int requestCode) {
        //do nothing
    }

    public static void triggerInterfaceInit() {
        QRInitView view = QRInitView.STUB;
    }
}
