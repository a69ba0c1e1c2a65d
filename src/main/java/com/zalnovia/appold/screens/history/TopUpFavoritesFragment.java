/*
 * Top-up variant of FavoritesFragment. It returns type 0 to the base class's getTransactionType
 * hook. onAdd opens the add-top-up dialog with no template, and onEdit opens the edit-top-up
 * dialog filled from the stored favourite. Both dialogs share the abstract dialog's class name as
 * their fragment tag.
 */
package com.zalnovia.appold.screens.history;

import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.dialogs.fav.AbstractAddEditFavDialog;
import com.zalnovia.appold.dialogs.fav.AddFavTopUPDialog;
import com.zalnovia.appold.dialogs.fav.EditFavTopUPDialog;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;

/**
 * The favourite top-ups (type 0): add, edit and remove them.
 */
public class TopUpFavoritesFragment extends FavoritesFragment {

    @Override
    protected int getTransactionType() {
        return 0;
    }

    @Override
    public void onAdd() {
        AddFavTopUPDialog.getInstance(null).show(getFragmentManager(), AbstractAddEditFavDialog.class.getName());
    }

    @Override
    public void onEdit(long timestamp) {
        // The timestamp selects the favourite. When getFavorite finds none, no dialog opens.
        RealmFavoriteTransaction favorite = getFavorite(timestamp);
        if (favorite != null) {
            EditFavTopUPDialog.getInstance(FavoritesDBFacade.toTemplate(favorite))
                    .show(getFragmentManager(), AbstractAddEditFavDialog.class.getName());
        }
    }
}
