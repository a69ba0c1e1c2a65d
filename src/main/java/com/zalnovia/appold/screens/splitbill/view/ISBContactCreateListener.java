/*
 * Callback through which a newly entered contact's name and phone number reach the screen that
 * asked for them.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.support.annotation.NonNull;

public interface ISBContactCreateListener {

    void onNewContactCreated(@NonNull String name, @NonNull String phone);
}
