/*
 * A PaymentNavigator subclass that turns screen keys into activities, fragments or dialogs through
 * three overrides, passing keys it does not match to super. Data arrives as Object, and each case
 * casts it to the type its screen takes, so data of the wrong type throws ClassCastException. Some
 * keys depend on state. The airport and station choosers target the fragment now in the container,
 * and "PAYMENT" picks its screen by the data's class. The train keys that the event screens also
 * send are resolved by isTrainFlow, which scans the back stack.
 */
package com.zalnovia.appold.screens.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zalnovia.app.presentation.view.message.InboxMessageDialog;
import com.zalnovia.app.presentation.view.message.InboxMessageListDialog;
import com.zalnovia.app.presentation.view.myaccount.MyAccountFragment;
import com.zalnovia.app.presentation.view.downline.RegisterDownLineFragment;
import com.zalnovia.app.presentation.view.favorite.FavoriteCategoriesFragment;
import com.zalnovia.app.presentation.view.settings.SettingsActivity;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.flight.ChooseAirportFragment;
import com.zalnovia.app.presentation.view.flight.FlightDetailsFragment;
import com.zalnovia.app.presentation.view.flight.FlightSearchParamsFragment;
import com.zalnovia.app.presentation.view.flight.FlightSearchResultFragment;
import com.zalnovia.app.presentation.view.flight.PassengersPickerDialog;
import com.zalnovia.app.presentation.view.flight.SearchEmptyFragment;
import com.zalnovia.app.presentation.view.flight.SearchRequestFragment;
import com.zalnovia.app.presentation.view.flight.filter.SearchResultFilterFragment;
import com.zalnovia.app.presentation.view.qr.QRFragment;
import com.zalnovia.app.presentation.view.qr.QRInitFragment;
import com.zalnovia.app.presentation.view.voucher.BuyVoucherFragment;
import com.zalnovia.app.presentation.view.voucher.VoucherGroupsFragment;
import com.zalnovia.app.presentation.view.voucher.VoucherListFragment;
import com.zalnovia.app.presentation.view.voucher.VoucherScreenPaymentInfo;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.payment.PaymentDetailsDialog;
import com.zalnovia.app.presentation.view.providers.PaymentInitialData;
import com.zalnovia.app.presentation.view.providers.PaymentPhoneFragment;
import com.zalnovia.app.presentation.view.providers.PaymentProviderFragment;
import com.zalnovia.app.presentation.view.providers.ProvidersListFragment;
import com.zalnovia.appold.screens.topup.TopUpPaymentTabFragment;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderConfirmFragment;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderFragment;
import com.zalnovia.app.presentation.view.flight.order.PassengerEditorFragment;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductType;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventOrderFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchEmptyFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchRequestFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchResultFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventOrderConfirmFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerEditorFragment;
import com.zalnovia.app.presentation.view.train.ChooseTrainFragment;
import com.zalnovia.app.presentation.view.train.TrainDetailsFragment;
import com.zalnovia.app.presentation.view.train.TrainOrderFragment;
import com.zalnovia.app.presentation.view.train.TrainPassengersPickerDialog;
import com.zalnovia.app.presentation.view.train.TrainSearchEmptyFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchParamFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchRequestFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchResultFragment;
import com.zalnovia.app.presentation.view.train.order.TrainOrderConfirmFragment;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerEditorFragment;
import com.zalnovia.app.presentation.view.wisata.WisataBookingFragment;
import com.zalnovia.app.presentation.view.wisata.WisataCityFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductDetailFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductTypeFragment;
import com.zalnovia.app.presentation.view.providers.PaymentNavigator;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;
import com.zalnovia.appold.screens.deposit.BuyBalanceFragment;
import com.zalnovia.appold.screens.more.MoreFragment;
import com.zalnovia.appold.screens.history.BillFavoritesFragment;
import com.zalnovia.appold.screens.history.TopUpFavoritesFragment;
import com.zalnovia.appold.screens.history.all.AllHistoryFragment;
import com.zalnovia.appold.screens.shop.ShopFragment;
import com.zalnovia.appold.screens.social.ChatOnDialog;
import com.zalnovia.appold.screens.social.SocialNetworksDialog;
import com.zalnovia.appold.screens.splitbill.view.SplitBillActivity;

/**
 * Maps the keys sent from the main screen to their screens, one block an area. "PAYMENT" with
 * PaymentInitialData goes to PaymentNavigator's forms.
 */
public class MainNavigator extends PaymentNavigator {

    /**
     * activity, used throughout below, is the field the superclass keeps from this constructor.
     */
    public MainNavigator(@NonNull FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        // A switch on a null String throws NullPointerException, so screenKey must not be null in
        // any of the three overrides.
        switch (screenKey) {
            // Main screen
            case "SETTINGS":
                return new Intent(activity, SettingsActivity.class);
            // History and social
            case "SPLIT_BILL":
                return SplitBillActivity.makeIntent(activity);
            default:
                // Keys without an activity here get whatever the superclass returns for them.
                return super.createActivityIntent(screenKey, data);
        }
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        switch (screenKey) {
            // Main screen
            case "MY_ACCOUNT":
                return new MyAccountFragment();
            case "MORE":
                return new MoreFragment();
            case "SHOP":
                return new ShopFragment();
            case "REGISTER_DOWNLINE":
                return new RegisterDownLineFragment();
            // Flights
            case "FLIGHT":
                return new FlightSearchParamsFragment();
            // The data is cast to Integer and passed to the chooser together with the current
            // screen.
            case "FLIGHT_AIRPORT_CHOOSER":
                // the chosen airport goes back to the search form shown now
                return ChooseAirportFragment.getInstance(activity.getSupportFragmentManager()
                        .findFragmentById(R.id.containerId), (Integer) data);
            case "FLIGHT_SEARCH":
                return new SearchRequestFragment();
            case "FLIGHT_SEARCH_IS_EMPTY":
                return new SearchEmptyFragment();
            // With no data, the result is the outbound list, and Boolean.FALSE gives the return
            // list. For example, null becomes true and false stays false, while data of any other
            // type throws on the cast.
            case "FLIGHT_SEARCH_RESULT":
                // no data: the outbound flights; false: the return ones
                return FlightSearchResultFragment.getInstance(data == null || (Boolean) data);
            case "FLIGHT_DETAILS":
                return FlightDetailsFragment.getInstance((String) data);
            // Payments
            case "PROVIDERS_LIST":
                return ProvidersListFragment.getInstance((String) data);
            case "TOP_UP":
                return new TopUpPaymentTabFragment();
            // The checks run in order: a Provider, then voucher info, then a history repeat with
            // no prices. Anything else falls to PaymentNavigator.
            case "PAYMENT":
                if (data instanceof Provider) {
                    // The top-up pulsa provider opens the phone form with no initial data, and any
                    // other provider opens its provider form. Calling equals on the constant means
                    // a null provider id simply takes the provider form.
                    return Provider.TOP_UP_PULSA.equals(((Provider) data).getProviderId())
                            ? PaymentPhoneFragment.getInstance(null)
                            : PaymentProviderFragment.getInstance((Provider) data);
                }
                if (data instanceof VoucherScreenPaymentInfo) {
                    return BuyVoucherFragment.getInstance((VoucherScreenPaymentInfo) data);
                }
                // a payment repeated from the history comes without its prices: load them first
                if (data instanceof PaymentInitialData && ((PaymentInitialData) data).getProductPrices().isEmpty()) {
                    return PaymentProviderFragment.getInstance((PaymentInitialData) data);
                }
                // PaymentInitialData that already has prices, and any other data, is handled by
                // PaymentNavigator's forms.
                return super.createFragment(screenKey, data);
            case "FLIGHT_ORDER":
                return new FlightOrderFragment();
            case "FLIGHT_EDIT_PASSENGER":
                // The String data is passed straight to the passenger editor.
                return PassengerEditorFragment.getInstance((String) data);
            case "FLIGHT_ORDER_CONFIRM":
                return new FlightOrderConfirmFragment();
            // Trains (the ticket-event flow sends three of these keys too: see isTrainFlow)
            case "TRAIN":
                // isTrainFlow looks for a back-stack entry named "TRAIN", which marks that the
                // train flow is in progress.
                return new TrainSearchParamFragment();
            case "TRAIN_STATION_CHOOSER":
                // the chosen station goes back to the search form shown now
                return ChooseTrainFragment.getInstance(activity.getSupportFragmentManager()
                        .findFragmentById(R.id.containerId), (Integer) data);
            case "TRAIN_SEARCH":
                return new TrainSearchRequestFragment();
            case "TRAIN_SEARCH_IS_EMPTY":
                // Inside the train flow this opens the train empty screen, and otherwise the event
                // empty screen.
                return isTrainFlow() ? new TrainSearchEmptyFragment() : new TicketEventSearchEmptyFragment();
            case "TRAIN_SEARCH_RESULT":
                // no data: the outbound trains (or the events); false: the return trains
                if (data == null && !isTrainFlow()) {
                    return new TicketEventSearchResultFragment();
                }
                return TrainSearchResultFragment.getInstance(data == null || (Boolean) data);
            case "TRAIN_DETAILS":
                return TrainDetailsFragment.getInstance((String) data);
            case "TRAIN_ORDER":
                return new TrainOrderFragment();
            case "TRAIN_EDIT_PASSENGER":
                // The String data goes to the train editor in the train flow, and to the event
                // editor otherwise.
                return isTrainFlow() ? TrainPassengerEditorFragment.getInstance((String) data)
                        : TicketEventPassengerEditorFragment.getInstance((String) data);
            case "TRAIN_ORDER_CONFIRM":
                // These confirm and order keys always open train screens, because the event flow
                // has its own TICKET_EVENT keys.
                return new TrainOrderConfirmFragment();
            // Ticket events
            case "TICKET_EVENT":
                return new TicketEventSearchRequestFragment();
            case "TICKET_EVENT_ORDER":
                return new TicketEventOrderFragment();
            case "TICKET_EVENT_ORDER_CONFIRM":
                return new TicketEventOrderConfirmFragment();
            // Wisata
            case "WISATA":
                return new WisataCityFragment();
            case "WISATA_PRODUCT":
                return new WisataProductFragment();
            case "WISATA_PRODUCT_DETAIL":
                // The data must be a BmgProduct. The price screen below takes the same type.
                return WisataProductDetailFragment.newInstance((BmgProduct) data);
            case "WISATA_PRODUCT_PRICE":
                return WisataProductTypeFragment.newInstance((BmgProduct) data);
            // The data must be an Object[] with at least two elements: the product at index 0 and
            // its ticket type at index 1. A shorter array throws ArrayIndexOutOfBoundsException.
            case "WISATA_BOOKING":
                // the product, then its chosen ticket type
                return WisataBookingFragment.newInstance((BmgProduct) ((Object[]) data)[0],
                        (BmgProductType) ((Object[]) data)[1]);
            // Vouchers, QR payment and buying balance
            case "VOUCHER_GROUP":
                return new VoucherGroupsFragment();
            case "VOUCHER_LIST":
                return VoucherListFragment.getInstance((String) data);
            case "QR":
                return new QRInitFragment();
            case "QR_CODE":
                // The data must be a QRPurchaseInfo.
                return QRFragment.getInstance((QRPurchaseInfo) data);
            case "DEPOSIT":
                // The data is ignored here, which fits the cash-out repeat in the history, since
                // it posts "DEPOSIT" with null.
                return new BuyBalanceFragment();
            // History and favourites
            case "HISTORY":
                return new AllHistoryFragment();
            case "FAVORITE_CATEGORIES":
                return new FavoriteCategoriesFragment();
            // The Integer.valueOf(1).equals check is null-safe and matches only an Integer 1. For
            // example, null or 0 gives top-ups, and a Long 1 also gives top-ups.
            case "FAVORITES":
                // data 1: the bill favourites; none or 0: the top-up ones
                return Integer.valueOf(1).equals(data) ? new BillFavoritesFragment() : new TopUpFavoritesFragment();
            default:
                return super.createFragment(screenKey, data);
        }
    }

    @Override
    protected DialogFragment createDialog(String screenKey, Object data) {
        switch (screenKey) {
            // Main screen
            case "INBOX_MESSAGES_LIST":
                // MainActivity passes the String "Profile" as the data.
                return InboxMessageListDialog.getInstance((String) data);
            case "INBOX_MESSAGE":
                // The data must be a Long. An Integer throws on the cast.
                return InboxMessageDialog.getInstance((Long) data);
            case "SOCIAL_NETWORKS":
                return new SocialNetworksDialog();
            case "CHAT_ON":
                // The String data is the post text that MainActivity supplies.
                return ChatOnDialog.getInstance((String) data);
            // Flights
            case "FLIGHT_PICK_PASSENGERS":
                return new PassengersPickerDialog();
            case "FLIGHT_SEARCH_RESULT_FILTER":
                return new SearchResultFilterFragment();
            // Payments
            case "PAYMENT_DETAILS":
                return PaymentDetailsDialog.getInstance((String) data);
            // Trains
            case "TRAIN_PICK_PASSENGERS":
                return new TrainPassengersPickerDialog();
            // Vouchers
            case "EDCD_DIALOG":
                // The data is the format argument of the voucher_receipt string, shown in a plain
                // alert with its title.
                return new AlertDialog.Builder()
                        .setTitle(activity.getString(R.string.voucher_receipt_title))
                        .setMessage(activity.getString(R.string.voucher_receipt, data))
                        .create();
            default:
                // Keys without a dialog here get whatever the superclass returns for them.
                return super.createDialog(screenKey, data);
        }
    }

    /**
     * The event screens send the train keys TRAIN_SEARCH_RESULT, TRAIN_SEARCH_IS_EMPTY and
     * TRAIN_EDIT_PASSENGER; they open the train screens only inside the train flow, which starts
     * with the "TRAIN" screen on the back stack.
     */
    private boolean isTrainFlow() {
        // The scan checks every entry from the bottom of the stack and stops at the first one
        // named "TRAIN". For example, a stack of FLIGHT, TRAIN and TRAIN_SEARCH gives true, while
        // an empty stack or one that starts with TICKET_EVENT and has no TRAIN gives false.
        FragmentManager fm = activity.getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if ("TRAIN".equals(fm.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }
}
