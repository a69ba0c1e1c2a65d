/*
 * Payment provider description whose image URI is derived at construction by ProviderImage, which
 * uses the provider id and the isTagihan flag to build the URL. Equality and hashing use only the
 * name and the isTagihan flag, so two providers with different ids or types compare equal when
 * those two match.
 */
package com.zalnovia.app.models.providers;

import android.net.Uri;
import android.support.annotation.NonNull;

public class Provider {

    public static final String TOP_UP_PULSA = "LOCAL::TOP_UP_PULSA";
    public static final String PLN_PREPAID = "PLN Prepaid";
    public static final String GRAB = "GRAB DRIVER";

    @NonNull
    private final String providerId;
    @NonNull
    private final String providerName;
    @NonNull
    private final String providerType;
    private boolean isTagihan;
    @NonNull
    private Uri image;

    public Provider(@NonNull String providerId, @NonNull String providerName, @NonNull String providerType,
                    boolean isTagihan) {
        this.providerId = providerId;
        this.providerName = providerName;
        this.providerType = providerType;
        this.isTagihan = isTagihan;
        // The default image is built once from the id and flag; setImage can replace it
        // afterwards.
        this.image = new ProviderImage(isTagihan, providerId).getImage();
    }

    @NonNull
    public String getProviderId() {
        return providerId;
    }

    @NonNull
    public String getProviderName() {
        return providerName;
    }

    @NonNull
    public String getProviderType() {
        return providerType;
    }

    public boolean isTagihan() {
        return isTagihan;
    }

    @NonNull
    public Uri getImage() {
        return image;
    }

    @NonNull
    public Provider setImage(@NonNull Uri image) {
        this.image = image;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Provider provider = (Provider) o;

        // Only isTagihan and providerName are compared, matching hashCode, so a HashSet keeps one
        // entry per name and flag pair.
        if (isTagihan != provider.isTagihan) return false;
        return providerName.equals(provider.providerName);
    }

    @Override
    public int hashCode() {
        int result = providerName.hashCode();
        result = 31 * result + (isTagihan ? 1 : 0);
        return result;
    }
}
