/*
 * Bill variant of FavoritesFragment. It returns type 1 to the base class's getTransactionType
 * hook. onAdd opens the add-bill dialog with no template, and onEdit opens the edit-bill dialog
 * filled from the stored favourite. Both dialogs share the abstract dialog's class name as their
 * fragment tag.
 */
package com.zalnovia.appold.screens.history;

import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.dialogs.fav.AbstractAddEditFavDialog;
import com.zalnovia.appold.dialogs.fav.AddFavBillDialog;
import com.zalnovia.appold.dialogs.fav.EditFavBillDialog;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;

/**
 * The favourite bills (type 1): add, edit and remove them.
 */
public class BillFavoritesFragment extends FavoritesFragment {

    @Override
    protected int getTransactionType() {
        return 1;
    }

    @Override
    public void onAdd() {
        AddFavBillDialog.getInstance(null).show(getFragmentManager(), AbstractAddEditFavDialog.class.getName());
    }

    @Override
    public void onEdit(long timestamp) {
        // The timestamp selects the favourite. When getFavorite finds none, no dialog opens.
        RealmFavoriteTransaction favorite = getFavorite(timestamp);
        if (favorite != null) {
            EditFavBillDialog.getInstance(FavoritesDBFacade.toTemplate(favorite))
                    .show(getFragmentManager(), AbstractAddEditFavDialog.class.getName());
        }
    }
}
