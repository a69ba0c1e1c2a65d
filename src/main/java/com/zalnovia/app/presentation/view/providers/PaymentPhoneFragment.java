/*
 * Phone top-up screen. The user types a number or picks a contact, and each change goes to the
 * presenter. The presenter answers with the operators (shown in a spinner), which operator to
 * select, and that operator's products (shown in a list). Two lists mirror the adapters' rows by
 * position, so a selection or tap maps straight back to its Provider or ProductPrice. Tapping a
 * product builds a PaymentInitialData for the typed number and replaces this screen with
 * "PAYMENT". The presenter is attached at the end of onViewCreated and detached in onDestroyView.
 */
package com.zalnovia.app.presentation.view.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.presenter.providers.PaymentPhonePresenter;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.update.Sequence;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Top up pulsa by phone number ("PAYMENT" with the local top-up provider): the operator follows the
 * number typed, its products are listed, and a product opens the payment form for that number.
 */
public class PaymentPhoneFragment extends GeneralFragment implements PaymentPhoneView {

    private static final String ARG_PHONE = "ARG_PHONE";
    /**
     * Fixed once per class load. It is used both to start the contact picker and to recognise the
     * picker's result.
     */
    private static final int REQ_CONTACT = Sequence.get().nextInt();

    // Inject
    @Inject
    PaymentPhonePresenter presenter;
    @Inject
    CRouter router;

    /**
     * Kept in the same order as providersAdapter's names, so a spinner position indexes this list.
     * Both are refilled together in onShowProviders.
     */
    @NonNull
    private final List<Provider> providers = new ArrayList<>();
    /**
     * Kept in the same order as productsAdapter's rows, so a tapped position indexes this list.
     * Both are refilled together in onShowProducts.
     */
    @NonNull
    private final List<ProductPrice> products = new ArrayList<>();
    @NonNull
    private EditText phoneView;
    @NonNull
    private Spinner providersView;
    @NonNull
    private View providersLoader;
    @NonNull
    private ArrayAdapter<String> providersAdapter;
    @NonNull
    private ArrayAdapter<String> productsAdapter;

    @NonNull
    public static PaymentPhoneFragment getInstance(@Nullable String phoneNumber) {
        PaymentPhoneFragment fragment = new PaymentPhoneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_payment_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        phoneView = view.findViewById(R.id.et_number);
        providersView = view.findViewById(R.id.sp_providers);
        providersLoader = view.findViewById(R.id.pb_providers);
        ListView productsView = view.findViewById(R.id.lv_products);

        providersAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item);
        providersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        providersView.setAdapter(providersAdapter);
        providersView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The spinner also calls this for its first item once the adapter fills, and after
                // setSelection in onSelectProvider. Those selections therefore reach the presenter
                // too.
                presenter.onProviderSelected(providers.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        productsAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        productsView.setAdapter(productsAdapter);
        productsView.setOnItemClickListener((parent, v, position, id) -> onProductClicked(products.get(position)));

        String phone = requireArguments().getString(ARG_PHONE);
        // This runs only on first creation. After recreation the EditText restores its own text,
        // and the presenter is not initialised again.
        if (savedInstanceState == null) {
            phoneView.setText(phone);
            presenter.onInit(phone);
        }
        // Added after the prefill, so the argument's number reaches the presenter only through
        // onInit, not a second time as a change.
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onPhoneNumberChanged(s.toString());
            }
        });
        view.findViewById(R.id.b_choose_contact).setOnClickListener(v -> AppTools.pickContact(this, REQ_CONTACT));
        presenter.onAttach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CONTACT && resultCode == Activity.RESULT_OK) {
            // Setting the picked number fires the text watcher, which passes it to the presenter
            // just like typed input.
            phoneView.setText(AppTools.getPickedContact(getGeneralActivity(), data));
        }
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onSelectProvider(@NonNull Provider provider) {
        int position = providers.indexOf(provider);
        // indexOf relies on Provider equality. A provider not in the list (-1) is ignored, and one
        // already selected is not set again.
        if (position >= 0 && providersView.getSelectedItemPosition() != position) {
            providersView.setSelection(position);
        }
    }

    @Override
    public void onShowProducts(@NonNull List<ProductPrice> products) {
        this.products.clear();
        this.products.addAll(products);
        productsAdapter.clear();
        for (ProductPrice product : products) {
            // For example, description "Pulsa 10.000" with price 10500 becomes "Pulsa 10.000
            // (Rp.10500)". Locale.ENGLISH keeps the digits ASCII whatever the device locale.
            productsAdapter.add(String.format(Locale.ENGLISH, "%s (Rp.%d)", product.getDescription(), product.getPrice()));
        }
    }

    @Override
    public void onShowProviders(@NonNull List<Provider> providers) {
        this.providers.clear();
        this.providers.addAll(providers);
        providersAdapter.clear();
        for (Provider provider : providers) {
            providersAdapter.add(provider.getProviderName());
        }
    }

    @Override
    public void onShowProvidersLoader(boolean show) {
        providersLoader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The product's payment form, for the number typed. */
    private void onProductClicked(@NonNull ProductPrice product) {
        // The data is not billing, uses the operator as provider id and "Pulsa" as type, and
        // carries the typed number, passed through AppTools.correctMsisdPrefix, as product data.
        PaymentInitialData data = new PaymentInitialData(false, product.getOperator(), "Pulsa",
                product.getProductId(), AppTools.correctMsisdPrefix(phoneView.getText().toString()));
        // All listed products go along, so the payment screen receives the prices already loaded
        // here.
        data.getProductPrices().addAll(products);
        // replaceScreen swaps this screen for the payment screen instead of stacking it on top.
        router.replaceScreen("PAYMENT", data);
    }
}
