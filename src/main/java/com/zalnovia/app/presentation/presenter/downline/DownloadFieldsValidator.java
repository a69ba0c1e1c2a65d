package com.zalnovia.app.presentation.presenter.downline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.appold.tools.AppTools;

import javax.inject.Inject;

/**
 * Checks the downline registration form. The e-mail may be left out; when given it must be valid.
 */
public class DownloadFieldsValidator {

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public DownloadFieldsValidator(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    /**
     * @param agreedToTerms whether the user ticked the terms of the level
     * @return the message of the first field in error, null when the form is valid
     */
    @Nullable
    public String validateParameters(@NonNull RegisterData data, boolean agreedToTerms) {
        int errorRes;
        if (data.getLogin().trim().isEmpty()) {
            errorRes = R.string.username_is_empty;
        } else if (data.getPassword().isEmpty()) {
            errorRes = R.string.password_is_empty;
        } else if (data.getShopName().trim().isEmpty()) {
            errorRes = R.string.shop_name_is_empty;
        } else if (data.getContact().trim().isEmpty()) {
            errorRes = R.string.contact_is_empty;
        } else if (data.getPhoneNumber().trim().isEmpty()) {
            errorRes = R.string.phone_number_is_empty;
        } else if (!data.getEmail().isEmpty() && !AppTools.checkEmail(data.getEmail())) {
            errorRes = R.string.email_wrong_format;
        } else if (!agreedToTerms) {
            errorRes = R.string.agree_term_required;
        } else {
            return null;
        }
        return resources.getString(errorRes);
    }
}
