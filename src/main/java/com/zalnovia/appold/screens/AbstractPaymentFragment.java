/*
 * Drives a payment form whose layout, product type, contact request code and number handling come
 * from a subclass, while this class wires the operator and product spinners and the optional debt,
 * details and contact views. On view creation it opens payments.realm and starts a
 * GetProductsRequest. On success the prices are kept in memory, and a ProductPriceOperators read
 * from the Realm lists the operators. Choosing an operator rebuilds the product spinner from the
 * in-memory prices, whether it is chosen by spinner, by phone prefix or from the repeated history
 * element. The Realm is closed in onDestroyView, and a price callback that arrives after that is
 * ignored.
 */
package com.zalnovia.appold.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.zalnovia.app.presentation.view.payment.PaymentDetailsDialog;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.edc.PaymentHistoryEDCDialogFactory;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.net.productprice.ProductPriceOperators;
import com.zalnovia.appold.net.productprice.RealmProductPrice;
import com.zalnovia.appold.network.StubRequestListener;
import com.zalnovia.appold.network.payment.GetProductsRequest;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.payment.ProductsAdapter;
import com.zalnovia.appold.tools.AppTools;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A payment form of the older tabs: the operator (picked by hand or from the number typed), its
 * products, the product's description and details, and the debt fields. The prices are loaded
 * into payments.realm each time the form opens; the form may repeat a payment of the history.
 */
public abstract class AbstractPaymentFragment extends GeneralFragment implements View.OnClickListener,
        ProductsAdapter.ItemFormatter, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key under which getInstance stores the history element and getSelectedElement reads
     * it back.
     */
    private static final String ARG_HISTORY_ELEMENT = "ARG_HISTORY_ELEMENT";

    protected abstract RealmProductPrice.Type getProductType();

    protected abstract int getLayoutResId();

    protected abstract int getRequestContactId();

    /**
     * Receives the number returned by the contact picker in onActivityResult.
     */
    public abstract void setNumber(@NonNull String number);

    /**
     * Open from onViewCreated until onDestroyView and null outside that window, which the price
     * callback checks.
     */
    @Nullable
    private Realm mRealm;
    /**
     * The latest loaded prices of this form's type, all operators mixed; onOperatorSelected
     * filters them per operator.
     */
    @NonNull
    private final List<ProductPrice> mPrices = new ArrayList<>();
    /**
     * Null until prices first arrive, so phone-based selection is ignored before then.
     */
    @Nullable
    private ProductPriceOperators mOperators;
    @NonNull
    private Spinner mOperatorsSpinner;
    @NonNull
    private Spinner mProductsSpinner;
    @Nullable
    private TextView mDescription;
    @Nullable
    private View mDetails;
    @Nullable
    private View mChooseContact;
    @Nullable
    private CheckBox mDebtView;
    @Nullable
    private EditText mDebtUser;
    /**
     * The last operator applied, used to skip reselecting the same one. It is reset to null on
     * every price load so the product list is rebuilt.
     */
    @Nullable
    private String mOperator;

    /** The form filled as the history element was paid, to pay it again. */
    @NonNull
    public static <F extends AbstractPaymentFragment> F getInstance(@NonNull F fragment,
                                                                  @Nullable PaymentHistoryElement element) {
        // The element may be null, which gives an empty form. Because it sits in the arguments, it
        // survives the fragment being recreated.
        Bundle args = new Bundle();
        args.putSerializable(ARG_HISTORY_ELEMENT, element);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened per view so that it pairs with the close in onDestroyView. It must be opened
        // before loadPrices, whose callback needs it.
        mRealm = Realm.getInstance(getActivity(), "payments.realm");
        mOperatorsSpinner = view.findViewById(R.id.sp_operators);
        mProductsSpinner = view.findViewById(R.id.sp_products);
        mDescription = view.findViewById(R.id.tv_description);
        mDetails = view.findViewById(R.id.b_details);
        mChooseContact = view.findViewById(R.id.b_choose_contact);
        mDebtView = view.findViewById(R.id.cb_mark_as_debt);
        mDebtUser = view.findViewById(R.id.et_debt_receiver);
        // The debt views are optional in the layout. Calling onCheckedChanged directly matches the
        // receiver field's visibility to the checkbox's initial state, since the listener fires
        // only on later changes.
        if (mDebtView != null) {
            mDebtView.setOnCheckedChangeListener(this);
            onCheckedChanged(mDebtView, mDebtView.isChecked());
        }
        mOperatorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                onOperatorSelected((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mProductsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                onProductItemChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                onProductItemChanged();
            }
        });
        loadPrices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click listeners are attached only while the fragment is resumed and removed in onPause,
        // so clicks outside that window are not handled.
        if (mChooseContact != null) {
            mChooseContact.setOnClickListener(this);
        }
        if (mDetails != null) {
            mDetails.setOnClickListener(this);
        }
    }

    @Override
    public void onPause() {
        if (mChooseContact != null) {
            mChooseContact.setOnClickListener(null);
        }
        if (mDetails != null) {
            mDetails.setOnClickListener(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Closing the Realm and nulling the field makes a late price callback return early instead
        // of using a closed Realm.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view == mChooseContact) {
            AppTools.pickContact(this, getRequestContactId());
        } else if (view == mDetails) {
            ProductPrice product = getSelectedProduct();
            if (product != null) {
                PaymentDetailsDialog.getInstance(product.getDescriptionLong())
                        .show(getFragmentManager(), PaymentDetailsDialog.class.getName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for this form's own contact request code sets the number.
        if (requestCode == getRequestContactId() && resultCode == Activity.RESULT_OK) {
            setNumber(AppTools.getPickedContact(getActivity(), data));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mDebtUser != null) {
            mDebtUser.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public CharSequence formatItem(@NonNull ProductPrice item) {
        return item.getDescription();
    }

    /** Refreshes the cached prices of this form's type, then shows them. */
    private void loadPrices() {
        // The request runs on the hosting activity's SpiceManager, which is started in onStart and
        // asked to stop in onStop.
        getSpiceManager().execute(new GetProductsRequest(getActivity().getApplicationContext(), getProductType()),
                new StubRequestListener<ProductPrice.List>() {
                    @Override
                    public void onRequestSuccess(ProductPrice.List prices) {
                        // A null Realm means the view is gone, so the result is dropped.
                        if (mRealm == null || prices == null) {
                            return;
                        }
                        mPrices.clear();
                        mPrices.addAll(prices);
                        // The operators come from the Realm through ProductPriceOperators, while
                        // the products shown for each operator come from mPrices.
                        onProductPriceReceived(new ProductPriceOperators(mRealm, getProductType()));
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (isAdded()) {
                            new AlertDialog.Builder()
                                    .setMessage(getString(R.string.error_quick_payment))
                                    .createAndShow(getFragmentManager());
                        }
                    }
                });
    }

    /** The prices were loaded: the operators are listed, the repeated payment's selected. */
    protected void onProductPriceReceived(@NonNull ProductPriceOperators operators) {
        mOperators = operators;
        // Cleared so that the following onOperatorSelected call rebuilds the products even when
        // the operator is the same as before.
        mOperator = null;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                new ArrayList<>(operators.getOperatorsList()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOperatorsSpinner.setAdapter(adapter);
        PaymentHistoryElement element = getSelectedElement();
        // When a repeated history element's product id maps to an operator, that operator is
        // selected. With no element, no product id or no match, the first listed operator is used,
        // and an empty list selects nothing.
        String operator = element == null || element.getProductId() == null ? null
                : operators.getOperator(element.getProductId());
        onOperatorSelected(operator != null ? operator : adapter.getCount() > 0 ? adapter.getItem(0) : null);
    }

    /** Selects the operator owning the number's prefix; an unknown prefix keeps the selection. */
    protected void selectOperatorByPhone(@NonNull String phone) {
        // Before prices load, or without a GeneralActivity, the number is ignored.
        if (mOperators == null || getGeneralActivity() == null) {
            return;
        }
        String operator = getGeneralActivity().getOperatorByPhoneNumber(phone);
        if (!TextUtils.isEmpty(operator) && mOperators.getOperatorsList().contains(operator)) {
            onOperatorSelected(operator);
        }
    }

    private void onOperatorSelected(@Nullable String operator) {
        // A null operator is ignored and a repeat of the current one returns at once. This also
        // stops the spinner callback triggered by setSelection below from rebuilding the products
        // a second time.
        if (operator == null || operator.equals(mOperator)) {
            return;
        }
        mOperator = operator;
        // The spinner is moved only when the operator is in its list and not already selected. For
        // example, an operator picked by phone at index 2 moves a spinner that shows index 0.
        int position = mOperators == null ? -1 : mOperators.getOperatorsList().indexOf(operator);
        if (position >= 0 && mOperatorsSpinner.getSelectedItemPosition() != position) {
            mOperatorsSpinner.setSelection(position);
        }
        List<ProductPrice> products = new ArrayList<>();
        int selection = 0;
        PaymentHistoryElement element = getSelectedElement();
        // Keeps the order of mPrices for this operator. selection becomes the index, within this
        // filtered list, of the history element's product: with products A, B and C and the
        // element's product C, it is 2. Without a match it stays 0.
        for (ProductPrice price : mPrices) {
            if (operator.equals(price.getOperator())) {
                if (element != null && price.getProductId() != null && price.getProductId().equals(element.getProductId())) {
                    selection = products.size();
                }
                products.add(price);
            }
        }
        mProductsSpinner.setAdapter(new ProductsAdapter(getActivity(), products, this));
        // setSelection is skipped for an empty list. The description is refreshed directly here
        // rather than left to the spinner callback.
        if (!products.isEmpty()) {
            mProductsSpinner.setSelection(selection);
        }
        onProductItemChanged();
    }

    /**
     * Shows the selected product's short description, or clears it when no product is selected.
     */
    protected void onProductItemChanged() {
        ProductPrice product = getSelectedProduct();
        if (mDescription != null) {
            mDescription.setText(product == null ? "" : product.getDescriptionShort());
        }
    }

    /** The receipt of the payment just made. */
    protected void onPaymentFinishedPost(@NonNull Activity activity, @NonNull PaymentHistoryElement element) {
        if (isAdded()) {
            PaymentHistoryEDCDialogFactory.showEDCDialog(getFragmentManager(), element);
        }
    }

    @Nullable
    protected ProductPrice getSelectedProduct() {
        // The cast relies on the adapter being the ProductsAdapter of ProductPrice items set in
        // onOperatorSelected.
        return mProductsSpinner == null ? null : (ProductPrice) mProductsSpinner.getSelectedItem();
    }

    /** The history element this form repeats, or null. */
    @Nullable
    protected PaymentHistoryElement getSelectedElement() {
        return getArguments() == null ? null
                : (PaymentHistoryElement) getArguments().getSerializable(ARG_HISTORY_ELEMENT);
    }

    /**
     * Subclasses read the debt flag and the receiver through these getters; both return null when
     * the layout lacks the view.
     */
    @Nullable
    protected CheckBox getDebtView() {
        return mDebtView;
    }

    @Nullable
    protected EditText getDebtUser() {
        return mDebtUser;
    }
}
