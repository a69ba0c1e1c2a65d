/*
 * Builds the overflow popup menu for one history entry, identified by the activity and transaction
 * id given at construction. Subclasses supply the entry type, the repeat title and the repeat,
 * status, complaint and printout handlers. Overridable hooks decide whether the status and
 * complaint items appear and which titles and icons they use. The details item is handled here: it
 * reads the matching record from the history realm and shows its server message. Shared helpers
 * run the status check and the complaint update over the activity's spice manager, show a loader,
 * and open the result dialog.
 */
package com.zalnovia.appold.screens.history;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;

import app.ediva.bmb.R;

import com.zalnovia.appold.db.ComplaintDBFacade;
import com.zalnovia.appold.dialogs.ComplaintDialog;
import com.zalnovia.appold.dialogs.DetailsDialog;
import com.zalnovia.appold.dialogs.StatusDialog;
import com.zalnovia.appold.domain.Complaint;
import com.zalnovia.appold.domain.history.ComplaintResponse;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.StatusResponse;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.payment.CheckStatusRequest;
import com.zalnovia.appold.network.payment.ComplaintRequest;
import com.zalnovia.appold.popupmenu.PopupMenu;
import com.zalnovia.appold.screens.GeneralActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;

import io.realm.Realm;

public abstract class AbstractHistoryOverflow implements HistoryOverflow {

    //region Fields

    @NonNull
    private GeneralActivity mGeneralActivity;
    /**
     * The same id keys the history lookup in getItem, the status request, the printout handler and
     * the complaint dialog.
     */
    @NonNull
    private String mTransactionId;

    //endregion

    //region Constructor

    public AbstractHistoryOverflow(@NonNull GeneralActivity generalActivity, @NonNull String transactionId) {
        mGeneralActivity = generalActivity;
        mTransactionId = transactionId;
    }

    //endregion

    //region Overriding methods

    @NonNull
    @Override
    public PopupMenu build() {
        // The order of the add calls sets the menu order: repeat, optional status, optional
        // complaint, details, then printout. For example, if addStatus() returns false and
        // addComplaint() returns true, the menu reads repeat, complaint, details, printout.
        PopupMenu popupMenu = new PopupMenu(mGeneralActivity);
        popupMenu.add(getRepeatTitle(), getRepeatIcon(), item -> onRepeat());
        if (addStatus()) {
            popupMenu.add(getStatusTitle(), getStatusIcon(), item -> onStatus());
        }
        if (addComplaint()) {
            popupMenu.add(getComplaintTitle(), getComplaintIcon(), item -> onComplaint());
        }
        popupMenu.add(getInfoTitle(), getInfoIcon(), item -> onDetails());
        // Subclasses cannot change the printout title or icon. The handler is given the stored
        // transaction id.
        popupMenu.add(R.string.printout, R.drawable.ic_printout, item -> onPrintout(getTransactionId()));
        return popupMenu;
    }

    //endregion

    //region Abstract methods

    protected abstract int getType();

    @StringRes
    protected abstract int getRepeatTitle();

    protected abstract void onRepeat();

    /**
     * Called only if addStatus() returned true when build ran, because otherwise the item is never
     * added.
     */
    protected abstract void onStatus();

    /**
     * Called only if addComplaint() returned true when build ran.
     */
    protected abstract void onComplaint();

    protected abstract void onPrintout(@NonNull String transactionId);

    //endregion

    //region Default implementations

    protected boolean addComplaint() {
        // With both hooks left at true, every menu shows five items.
        return true;
    }

    protected boolean addStatus() {
        return true;
    }

    @StringRes
    protected int getComplaintTitle() {
        return R.string.complaint;
    }

    @StringRes
    protected int getStatusTitle() {
        return R.string.menu_status;
    }

    @DrawableRes
    protected int getRepeatIcon() {
        return R.drawable.redo;
    }

    @DrawableRes
    protected int getComplaintIcon() {
        return R.drawable.e_mail;
    }

    @DrawableRes
    protected int getInfoIcon() {
        return R.drawable.moreinfo;
    }

    @StringRes
    protected int getInfoTitle() {
        return R.string.menu_item_show_info;
    }

    @DrawableRes
    protected int getStatusIcon() {
        return R.drawable.check_box;
    }

    //endregion

    //region Generic methods

    @NonNull
    public String getTransactionId() {
        return mTransactionId;
    }

    @NonNull
    public FragmentManager getFm() {
        return mGeneralActivity.getSupportFragmentManager();
    }

    @NonNull
    public GeneralActivity getGeneralActivity() {
        return mGeneralActivity;
    }

    /**
     * The filter uses both getType() and the transaction id, so the same id stored under another
     * type is a different record. Returns null when nothing matches. The returned object belongs
     * to the given realm, so it must be read before that realm is closed, as onDetails does.
     */
    @Nullable
    protected RealmHistoryItem getItem(Realm realm) {
        return realm.where(RealmHistoryItem.class)
                .equalTo("type", getType())
                .equalTo("transactionId", getTransactionId())
                .findFirst();
    }

    protected void onDetails() {
        // A realm is opened on each call, and the finally block closes it even if the lookup or
        // the dialog throws.
        Realm realm = Realm.getInstance(mGeneralActivity, "history.realm");
        try {
            RealmHistoryItem item = getItem(realm);
            // If no record matches, the details dialog is simply not shown.
            if (item != null) {
                String serverMessage = item.getServerMessage();
                DetailsDialog.showDetails(getFm(), serverMessage);
            }
        } finally {
            realm.close();
        }
    }

    protected void onStatusSelected(@NonNull String serverQuery) {
        // The loader is shown before the request runs, with a null message.
        mGeneralActivity.showLoader(null);
        mGeneralActivity.getSpiceManager().execute(
                new CheckStatusRequest(mGeneralActivity, serverQuery, getTransactionId()),
                new SimpleRequestListener<StatusResponse>(mGeneralActivity) {
                    @Override
                    public void onRequestSuccess(StatusResponse statusResponse) {
                        // The base listener's handling runs first, and only then is the status
                        // dialog opened.
                        super.onRequestSuccess(statusResponse);
                        // The dialog is tagged with its class name in the activity's fragment
                        // manager.
                        StatusDialog.getInstance(statusResponse)
                                .show(getFm(), StatusDialog.class.getName());
                    }
                });
    }

    protected void onComplainSelected(@NonNull final String transactionId, @NonNull final String msisdn) {
        final Complaint complaint = getComplaint(transactionId);
        // A server update runs only for a stored complaint that is not yet processed. A missing
        // complaint (null) or a processed one goes straight to the dialog.
        if (complaint != null && !complaint.isProcessed()){
            mGeneralActivity.showLoader(mGeneralActivity.getResources().getString(R.string.complaint_update), false);
            mGeneralActivity.getSpiceManager().execute(new ComplaintRequest(mGeneralActivity, complaint), new SimpleRequestListener<ComplaintResponse>(mGeneralActivity) {
                @Override
                public void onRequestSuccess(ComplaintResponse response) {
                    super.onRequestSuccess(response);
                    // The complaint is read again from the database after the request, so the
                    // dialog shows what is stored now, not the object captured before the call.
                    showComplaintDialog(getComplaint(transactionId), transactionId, msisdn);
                }

                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    super.onRequestFailure(spiceException);
                    // On failure the dialog still opens with the re-read complaint, so the user
                    // gets the dialog on either outcome.
                    showComplaintDialog(getComplaint(transactionId), transactionId, msisdn);
                }
            });
        } else {
            showComplaintDialog(complaint, transactionId, msisdn);
        }
    }


    @Nullable
    private Complaint getComplaint(@NonNull String transactionId){
        // A new facade is created on each call.
        return new ComplaintDBFacade().getComplaint(transactionId);
    }

    /**
     * The complaint may be null, which happens when none is stored for the transaction.
     */
    protected void showComplaintDialog(@Nullable Complaint complaint, @NonNull String transactionId, @NonNull String msisdn) {
        ComplaintDialog.show(getFm(),
                transactionId,
                msisdn,
                complaint
        );
    }

    //endregion

}
