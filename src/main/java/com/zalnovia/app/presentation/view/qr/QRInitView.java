/*
 * Launch-for-result view of the QR start screen; STUB silently ignores every launch.
 */
package com.zalnovia.app.presentation.view.qr;

import com.zalnovia.appold.tools.view.IOpenIntentForResultView;

public interface QRInitView extends IOpenIntentForResultView {
    QRInitView STUB = QRInitViewDefaults::emptyOnStartActivityForResult;
}
