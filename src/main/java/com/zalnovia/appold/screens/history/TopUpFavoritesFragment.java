package com.zalnovia.appold.screens.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.ediva.bmb.R;

import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.dialogs.fav.AbstractAddEditFavDialog;
import com.zalnovia.appold.dialogs.fav.AddFavTopUPDialog;
import com.zalnovia.appold.dialogs.fav.EditFavTopUPDialog;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The favourite top-ups (type 0): add, edit and remove them; the other tab shows the other kind.
 */
public class TopUpFavoritesFragment extends FavoritesFragment {

    // Inject
    @Inject
    CRouter router;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.b_favorites_top_up).setEnabled(0 != 0);
        view.findViewById(R.id.b_favorites_bill).setEnabled(0 != 1);
        view.findViewById(R.id.b_favorites_top_up).setOnClickListener(v -> router.replaceScreen("FAVORITES", 0));
        view.findViewById(R.id.b_favorites_bill).setOnClickListener(v -> router.replaceScreen("FAVORITES", 1));
    }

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
        RealmFavoriteTransaction favorite = getFavorite(timestamp);
        if (favorite != null) {
            EditFavTopUPDialog.getInstance(FavoritesDBFacade.toTemplate(favorite))
                    .show(getFragmentManager(), AbstractAddEditFavDialog.class.getName());
        }
    }
}
