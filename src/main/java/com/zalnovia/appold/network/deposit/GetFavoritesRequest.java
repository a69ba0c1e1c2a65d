/*
 * Fetches the favourites list and mirrors it into a local Realm file. The network call runs first,
 * so a failing request throws before the cache is touched. On success the stored favourites are
 * cleared, each fetched item is written back, and the same list is returned.
 */
package com.zalnovia.appold.network.deposit;

import android.content.Context;

import com.zalnovia.appold.domain.deposit.FavoriteItem;
import com.zalnovia.appold.domain.deposit.RealmFavoriteItem;
import com.zalnovia.appold.network.AbstractRequest;
import com.zalnovia.appold.tools.RealmUtils;

public class GetFavoritesRequest extends AbstractRequest<FavoriteItem.List, DepositService> {
    public GetFavoritesRequest(Context context) {
        super(context, "GetVaFavourite", FavoriteItem.List.class, DepositService.class);
    }

    @Override
    public FavoriteItem.List loadDataFromNetwork() throws Exception {
        return loadDataFromNetwork(getService());
    }

    /**
     * Takes the service as an argument so a caller can supply its own instance; the no-argument
     * override passes getService().
     */
    public FavoriteItem.List loadDataFromNetwork(DepositService service) throws Exception {
        FavoriteItem.List result = service.getFavorites(getShortLoginParams());
        // Replace the locally cached favorites with the fresh list
        RealmUtils.safeTransaction(getContext(), "va_favorites.realm", realm -> {
            realm.clear(RealmFavoriteItem.class);
            for (FavoriteItem item : result) {
                item.saveToRealm(getContext(), realm);
            }
        });
        return result;
    }
}
