/*
 * Reports a contact the user tapped in the friends picker.
 */
package com.zalnovia.appold.screens.splitbill.presenter;

import android.support.annotation.NonNull;

import com.zalnovia.appold.screens.splitbill.model.SBContactUI;

public interface ISelectContactListener {

    void onContactSelected(@NonNull SBContactUI contactItem);
}
