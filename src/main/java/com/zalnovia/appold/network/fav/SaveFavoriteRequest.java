package com.zalnovia.appold.network.fav;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.domain.fav.FavoriteSRV;
import com.zalnovia.appold.network.AbstractRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the template as a favourite, or changes the one with its id; the server answers with all the
 * user's favourites, which the favourites list then shows.
 */
public class SaveFavoriteRequest extends AbstractRequest<FavoriteTemplate.List, FavoriteService> {

    @NonNull
    private final FavoriteTemplate mTemplate;

    public SaveFavoriteRequest(@NonNull Context context, @NonNull FavoriteTemplate template) {
        super(context, "SaveFavorite", FavoriteTemplate.List.class, FavoriteService.class);
        mTemplate = template;
    }

    @Override
    public FavoriteTemplate.List loadDataFromNetwork() throws Exception {
        return saveAll(getContext(), getService().addFavorite(
                mTemplate.getId(), mTemplate.getTemplateName(), mTemplate.getNumber(), mTemplate.getOperator(),
                mTemplate.getProductId(), mTemplate.getType(), getShortLoginParams()));
    }

    /** The server's list of the user's favourites, stored in place of the stored ones. */
    @NonNull
    static FavoriteTemplate.List saveAll(@NonNull Context context, FavoriteSRV.List answer) {
        List<FavoriteTemplate> templates = new ArrayList<>();
        for (FavoriteTemplate template : new FavoriteListMapper().mapFrom(answer)) {
            templates.add(template);
        }
        new FavoritesDBFacade(context).saveAll(templates);
        return new FavoriteTemplate.List(templates);
    }
}
