/*
 * Converts the server's FavoriteSRV list to FavoriteTemplate objects, one new template per entry,
 * in the same order. SaveFavoriteRequest.saveAll copies the result into a list that it stores and
 * returns.
 */
package com.zalnovia.appold.network.fav;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.domain.fav.FavoriteSRV;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's favourites into templates, in the server's order.
 */
public class FavoriteListMapper {

    @NonNull
    public Iterable<FavoriteTemplate> mapFrom(@Nullable FavoriteSRV.List list) {
        List<FavoriteTemplate> templates = new ArrayList<>();
        // A null list gives an empty list, never null, so callers can iterate over the result
        // right away.
        if (list != null) {
            for (FavoriteSRV favorite : list) {
                FavoriteTemplate template = new FavoriteTemplate();
                template.setId(favorite.getId());
                template.setTemplateName(favorite.getName());
                // The server's number field becomes the template's phone number.
                template.setPhoneNumber(favorite.getNumber());
                template.setOperator(favorite.getOperator());
                template.setProductId(favorite.getProductId());
                template.setType(favorite.getType());
                templates.add(template);
            }
        }
        return templates;
    }
}
