package com.zalnovia.appold.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.db.HistoryDBFacade;
import com.zalnovia.appold.dialogs.fav.AbstractAddEditFavDialog;
import com.zalnovia.appold.dialogs.fav.AddFavBillDialog;
import com.zalnovia.appold.dialogs.fav.AddFavTopUPDialog;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.fav.GetFavoritesRequest;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Date;

/**
 * Утилиты для работы с историей платежей.
 */
@Deprecated
public class HistoryTools {

    private static final String LOG_TAG = HistoryTools.class.getName();

    /**
     * Начать инициализацию для диалогов с избранным
     *
     * @param activity используемая активити. Не null.
     * @param historyEl элемент истории платежей. Не null.
     */
    public static void saveToFav(@NonNull GeneralActivity activity, @NonNull PaymentHistoryElement historyEl) {
        activity.showLoader(null);
        GetFavoritesRequest request = new GetFavoritesRequest(activity, historyEl.getMsisd(), historyEl.getType());
        activity.getSpiceManager().execute(request, new OnLoadFavoriteListener(activity, historyEl));
    }

    /**
     * Открыть диалог для создания шаблона избранного
     *
     * @param fragmentManager менеджер фрагментов. Не <code>null</code>.
     * @param favTemplate     шаблон избранного для передавания в диалог. Не null.
     */
    @SuppressLint("SwitchIntDef")
    public static void openFavoriteDialog(@NonNull FragmentManager fragmentManager,
                                          @NonNull FavoriteTemplate favTemplate) {
        DialogFragment fragment = null;
        switch (favTemplate.getType()) {
            case 0:
                fragment = AddFavTopUPDialog.getInstance(favTemplate);
                break;
            case 1:
                fragment = AddFavBillDialog.getInstance(favTemplate);
                break;
            default:
                //do nothing
        }
        if (fragment != null) {
            fragment.show(fragmentManager, AbstractAddEditFavDialog.class.getName());
        }
    }

    /**
     * Сохраняет в историю.
     *
     * @return объект сохраненный в БД, не меняющийся.
     */
    @NonNull
    public static PaymentHistoryElement savePaymentToDB(@NonNull Context context, int type, Long id,
                                                        String paymentDesc, String productId, String productName,
                                                        String msisdn, @Nullable String serialNumber) {
        PreferenceSettings settings = PreferenceSettings.from(context);

        Integer balance = findAndParseInt(paymentDesc, "Saldo:", ".", 10);
        if (balance != null) {
            settings.setBalance(balance);
        }
        PaymentHistoryElement paymentHistoryEl = new PaymentHistoryElement();
        paymentHistoryEl.setId(id);
        paymentHistoryEl.setMsisd(msisdn);
        paymentHistoryEl.setProductId(productId);
        paymentHistoryEl.setProductName(productName);
        paymentHistoryEl.setFullDescription(paymentDesc);
        paymentHistoryEl.setPaymentDate(new Date());
        paymentHistoryEl.setLogin(settings.getLogin());
        paymentHistoryEl.setAmount(findAndParseInt(paymentDesc, "Rp", ")", 3));
        paymentHistoryEl.setType(type);
        paymentHistoryEl.setSerialNumber(serialNumber);
        try {
            new HistoryDBFacade().insertObject(paymentHistoryEl);
        } catch (Exception ex) {
            Log.e(LOG_TAG, ex.getMessage(), ex);
        }
        return paymentHistoryEl;
    }

    /**
     * Вспомогательный метод для нахождения и приведения. Подходит для {@code startDelim} и {@code enDelim} начинающихся
     * с буквы или цифры. Баланс и дату и цену из начального смещения.
     *
     * @param fullDesc   строка с описанием. Не null.
     * @param startDelim начальный разделитель.
     * @param enDelim    конечный разделитель.
     * @param offset     смещение начального разделителя до значения.
     * @return приведенное значение из {@code fullDesc} или <code>null</code> если значение не найдено или невалидное.
     */
    public static Integer findAndParseInt(String fullDesc, String startDelim, String enDelim, int offset) {
        int startFrom = fullDesc.indexOf(startDelim);
        int endIndex = fullDesc.indexOf(enDelim, startFrom);
        Integer value = null;
        if (startFrom > 0 && endIndex > 0) {
            String strValue = fullDesc.substring(startFrom + offset, endIndex);
            try {
                value = Integer.parseInt(strValue);
            } catch (NumberFormatException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        return value;
    }

    private static class OnLoadFavoriteListener extends SimpleRequestListener<FavoriteTemplate.List> {

        @NonNull
        private PaymentHistoryElement mPaymentHistoryElement;

        public OnLoadFavoriteListener(@NonNull GeneralActivity activity,
                                      @NonNull PaymentHistoryElement paymentHistoryElement) {
            super(activity);
            mPaymentHistoryElement = paymentHistoryElement;
        }

        @Override
        public void onRequestSuccess(FavoriteTemplate.List result) {
            super.onRequestSuccess(result);
            FavoriteTemplate favTemplate;
            if (result == null || result.isEmpty()) {
                // no favorites found
                favTemplate = new FavoriteTemplate();
                favTemplate.setPhoneNumber(mPaymentHistoryElement.getMsisd());
                favTemplate.setProductId(mPaymentHistoryElement.getProductId());
                favTemplate.setType(mPaymentHistoryElement.getType());
            } else {
                // favorite exists
                favTemplate = result.get(0);
            }
            HistoryTools.openFavoriteDialog(getActivity().getSupportFragmentManager(), favTemplate);
        }
    }
}
