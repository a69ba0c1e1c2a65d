/*
 * An application exception whose message is the internal-error text, read from the application's
 * resources when it is constructed.
 */
package com.zalnovia.appold.tools;

import app.ediva.bmb.R;

import com.zalnovia.app.CApplication;

/**
 * Внутренняя ошибка приложения.
 */
public class InternalException extends AppException {

    public InternalException() {
        super(CApplication.getApp().getResources().getString(R.string.msg_error_internal_error));
    }
}
