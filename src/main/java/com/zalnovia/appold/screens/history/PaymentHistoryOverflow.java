/*
 * Menu actions for a top-up (type 0) or bill (type 1) history row. They plug into
 * AbstractHistoryOverflow by overriding its type, its repeat title and its action hooks. Each
 * action re-reads the row from "history.realm" through loadElement and converts it to a
 * PaymentHistoryElement. An action does nothing when the row is gone. Repeat posts an
 * OnHistoryRepeatEvent on the default EventBus, and status runs a CheckStatusRequest through the
 * activity's SpiceManager. Complaint passes on the row's number, and printout passes the whole
 * element to the receipt dialog.
 */
package com.zalnovia.appold.screens.history;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.ediva.bmb.R;

import com.zalnovia.app.presentation.view.providers.PaymentInitialData;
import com.zalnovia.appold.db.HistoryDBFacade;
import com.zalnovia.appold.dialogs.StatusDialog;
import com.zalnovia.appold.dialogs.edc.PaymentHistoryEDCDialogFactory;
import com.zalnovia.appold.domain.event.OnHistoryRepeatEvent;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.history.StatusResponse;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.payment.CheckStatusRequest;
import com.zalnovia.appold.screens.GeneralActivity;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

/**
 * The menu of a paid top-up (type 0) or bill (type 1): pay the same product to the same number
 * again, its status (kept in the row), a complaint, and its receipt.
 */
public class PaymentHistoryOverflow extends AbstractHistoryOverflow {

    /**
     * 1 means bill. Any other value is treated as a top-up, both for the repeat title and for the
     * flag in PaymentInitialData.
     */
    private final int mType;

    public PaymentHistoryOverflow(@NonNull GeneralActivity generalActivity, @NonNull String transactionId, int type) {
        super(generalActivity, transactionId);
        mType = type;
    }

    @Override
    protected int getType() {
        return mType;
    }

    @Override
    protected int getRepeatTitle() {
        return mType == 1 ? R.string.repeat_payment : R.string.repeat_top_up;
    }

    @Override
    protected void onRepeat() {
        PaymentHistoryElement element = loadElement();
        if (element != null) {
            // The event carries the "PAYMENT" key. AllHistoryFragment's onEvent forwards it to the
            // router, and MainNavigator picks the payment screen from it. The flag is true only
            // for bills, and the product id and number come from the stored row.
            EventBus.getDefault().post(new OnHistoryRepeatEvent("PAYMENT", new PaymentInitialData(
                    mType == 1, null, null, element.getProductId(), element.getMsisd())));
        }
    }

    /**
     * Asked with the row's payment, so the answer is kept in the row.
     */
    @Override
    protected void onStatus() {
        PaymentHistoryElement element = loadElement();
        // Returning before showLoader means a missing row never leaves a loader on screen.
        if (element == null) {
            return;
        }
        getGeneralActivity().showLoader(null);
        getGeneralActivity().getSpiceManager().execute(new CheckStatusRequest(getGeneralActivity(), element),
                new SimpleRequestListener<StatusResponse>(getGeneralActivity()) {
                    @Override
                    public void onRequestSuccess(StatusResponse statusResponse) {
                        // super runs first, so SimpleRequestListener's own success handling
                        // happens before the status dialog opens.
                        super.onRequestSuccess(statusResponse);
                        StatusDialog.getInstance(statusResponse).show(getFm(), StatusDialog.class.getName());
                    }
                });
    }

    @Override
    protected void onComplaint() {
        PaymentHistoryElement element = loadElement();
        if (element != null) {
            // The complaint uses the number stored in the row, whereas the cash-out menu uses the
            // user's own number.
            onComplainSelected(getTransactionId(), element.getMsisd());
        }
    }

    @Override
    protected void onPrintout(@NonNull String transactionId) {
        // The receipt is built from the element loaded by this menu's own transaction id.
        PaymentHistoryElement element = loadElement();
        if (element != null) {
            PaymentHistoryEDCDialogFactory.showEDCDialog(getFm(), element);
        }
    }

    @Nullable
    private PaymentHistoryElement loadElement() {
        // The Realm is opened and closed on each call. toElement runs inside try, so the
        // conversion finishes before close.
        Realm realm = Realm.getInstance(getGeneralActivity(), "history.realm");
        try {
            RealmHistoryItem item = getItem(realm);
            return item == null ? null : HistoryDBFacade.toElement(item);
        } finally {
            realm.close();
        }
    }
}
