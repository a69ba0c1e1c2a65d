package com.zalnovia.appold.domain.event;

import android.support.annotation.NonNull;

import com.zalnovia.appold.FavoriteTemplate;

/**
 * Posted on EventBus after a favourite was saved, with the user's favourites as the server now
 * keeps them.
 */
public class OnFavoriteUpdateEvent {

    @NonNull
    private final FavoriteTemplate.List mFavorites;

    public OnFavoriteUpdateEvent(@NonNull FavoriteTemplate.List favorites) {
        mFavorites = favorites;
    }
}
