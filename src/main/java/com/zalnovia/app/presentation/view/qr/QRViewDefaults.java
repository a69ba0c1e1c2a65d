/*
 * Supplies the empty body behind QRView.STUB; triggerInterfaceInit reads STUB, which forces QRView
 * to initialize.
 */
package com.zalnovia.app.presentation.view.qr;

import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

public abstract class QRViewDefaults {
    public static void triggerInterfaceInit() {
        QRView view = QRView.STUB;
    }

    static void emptyShowQRScanResult(QRPurchaseInfo purchaseInfo) {
        //do nothing
    }
}
