/*
 * Base for payment screens. It inflates the subclass layout and fills a product spinner from
 * arguments holding a serialized product list and an optional preselected product id. Each
 * selection change updates the description, the details button and, once per list, the operator
 * icon. Optional views (contact picker, debt checkbox with receiver field, inbox button, icon) are
 * wired only when the layout contains them. Subclasses supply the layout, billing flag, contact
 * request code and setNumber, which receives picked contacts via onActivityResult.
 */
package com.zalnovia.appold.screens.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.app.models.providers.ProviderImage;
import com.zalnovia.app.presentation.view.payment.PaymentDetailsDialog;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.edc.PaymentHistoryEDCDialogFactory;
import com.zalnovia.appold.domain.topup.PaymentHistoryElement;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.tools.AppTools;
import com.zalnovia.appold.tools.HistoryTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public abstract class AbstractPaymentFragment extends GeneralFragment implements ProductsAdapter.ItemFormatter, CompoundButton.OnCheckedChangeListener
{
    protected abstract int getLayoutResId();
    protected abstract boolean isBillingType();
    protected abstract int getRequestContactId();
    public abstract void setNumber(@NonNull String phoneNumber);

    /**
     * Bundle keys shared by createArguments and onViewCreated; the static block at the end assigns
     * them.
     */
    private static final String ARG_PRODUCTS_LIST;
    private static final String ARG_PRODUCT_ID;
    private static final String LOG_TAG;

    @NonNull
    private TextView descriptionTV;
    @NonNull
    private View detailsBtn;
    @NonNull
    private Spinner mProductsSpinner;
    @Nullable
    private ImageView productIcon;
    @Nullable
    protected CheckBox mDebtView;
    @Nullable
    protected EditText mDebtUser;

    @Inject
    CRouter router;

    /**
     * The list is copied into an ArrayList so it can be stored as Serializable. A null productId
     * means the first product is selected.
     */
    protected static @NonNull Bundle createArguments(@NonNull final List<ProductPrice> list, @Nullable final String productId)
    {
        final Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCTS_LIST, new ArrayList<>(list));
        args.putString(ARG_PRODUCT_ID, productId);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        productIcon = (ImageView)v.findViewById(R.id.iv_operator_icon);
        descriptionTV = (TextView)v.findViewById(R.id.tv_description);
        detailsBtn = v.findViewById(R.id.b_details);
        mProductsSpinner = (Spinner) v.findViewById(R.id.sp_products);
        // Every selection change goes through onProductItemChanged, which subclasses extend to
        // react to the new product.
        mProductsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                onProductItemChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        final View bChooseContact = v.findViewById(R.id.b_choose_contact);
        if (bChooseContact != null)
        {
            bChooseContact.setOnClickListener(view -> AppTools.pickContact(this, getRequestContactId()));
        }

        mDebtView = (CheckBox) v.findViewById(R.id.cb_mark_as_debt);
        mDebtUser = (EditText) v.findViewById(R.id.et_debt_receiver);
        if (mDebtView != null)
        {
            mDebtView.setOnCheckedChangeListener(this);
            // Called once with the current state, so the receiver field's visibility matches the
            // checkbox before any user change.
            onCheckedChanged(mDebtView, mDebtView.isChecked());
        }

        // Arguments are applied only on fresh creation, not when the fragment has saved state.
        if (savedInstanceState == null && getArguments() != null)
        {
            final List<ProductPrice> list = (List<ProductPrice>)getArguments().getSerializable(ARG_PRODUCTS_LIST);
            final String productId = getArguments().getString(ARG_PRODUCT_ID, null);
            // A missing list becomes an empty one, giving the spinner an empty adapter, a null
            // selection and a cleared icon.
            onSetPricesList(list == null ? new ArrayList<ProductPrice>() : list, productId);
        }

        final TextView inboxBtn = (TextView) v.findViewById(R.id.b_inbox);
        if (inboxBtn != null)
        {
            inboxBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, VectorDrawableCompat.create(getResources(), R.drawable.ic_inbox_message, null), null);
            inboxBtn.setOnClickListener(view -> {
                // Opens the inbox dialog through the injected router, keyed by the inbox list name
                // and tagged with the top-up source.
                router.showDialog("INBOX_MESSAGES_LIST", "Topup");
            });
        }
    }

    @Nullable
    protected ProductPrice getSelectedProduct()
    {
        // Returns null when the spinner has no selected item, for example with an empty product
        // list.
        return (ProductPrice)mProductsSpinner.getSelectedItem();
    }

    protected void onProductItemChanged()
    {
        final ProductPrice item = getSelectedProduct();

        // With no item, the description is blanked and the details listener is removed so a stale
        // description cannot open.
        descriptionTV.setText(item == null ? "" : item.getDescriptionShort());
        if (item == null)
            detailsBtn.setOnClickListener(null);
        else
            detailsBtn.setOnClickListener(view -> onDetailsClicked(item.getDescriptionLong()));
    }

    protected void onSetPricesList(@NonNull final List<ProductPrice> list, @Nullable String productId)
    {
        final ProductsAdapter adapter = new ProductsAdapter(getContext(), list, this);
        mProductsSpinner.setAdapter(adapter);

        // Defaults to the first product at index 0, then takes the first product whose id matches.
        // For example, with ids [A, B, C] and productId "B", index 1 is selected; an unknown id
        // keeps index 0.
        ProductPrice sel = list.isEmpty() ? null : list.get(0);
        int index = 0;
        if (productId != null)
        {
            for (int i = 0; i < list.size(); ++i)
            {
                final ProductPrice productPrice = list.get(i);
                if (productId.equals(productPrice.getProductId()))
                {
                    index = i;
                    sel = productPrice;
                    break;
                }
            }
        }
        mProductsSpinner.setSelection(index);

        if (productIcon != null)
        {
            if (sel == null)
            {
                productIcon.setImageDrawable(null);
            }
            else
            {
                // The icon URL comes from ProviderImage, built from the billing flag and the
                // chosen product; a load failure shows the placeholder.
                Picasso.with(getContext()).load(new ProviderImage(isBillingType(), sel).getImage())
                        .error(R.drawable.ic_image_placeholder).into(productIcon);
            }
        }
    }

    @Deprecated
    protected void onPaymentFinished(int status, boolean success, String message, String price, String date,
                                   String number, @Nullable String productName)
    {
        // On failure the raw message is shown as an error. On success the payment is saved through
        // HistoryTools with an id parsed from the message, and the stored element is shown.
        if (!success)
            onPaymentFailed(message);
        else
            onPaymentFinishedPost(HistoryTools.savePaymentToDB(getActivity(), status, getTransactionID(message), message, price, date, number, productName));
    }

    private void onPaymentFailed(@NonNull String message)
    {
        new AlertDialog.Builder().setTitle(getString(R.string.error)).setMessage(message)
                .createAndShow(getActivity().getSupportFragmentManager());
    }

    protected void onPaymentFinishedPost(@NonNull PaymentHistoryElement element)
    {
        PaymentHistoryEDCDialogFactory.showEDCDialog(getActivity().getSupportFragmentManager(), element);
    }

    /**
     * Tries the pipe-delimited form first. For example, "OK|TRXID|12345|done" yields 12345. A
     * non-numeric value after TRXID is logged and leaves the result null for the second attempt.
     */
    private static Long getTransactionID(final String message)
    {
        Long trx = null;
        Matcher ma = Pattern.compile(".*\\|TRXID\\|([^\\|]*).*").
                matcher(message);
        if (ma.find())
        {
            try
            {
                trx = Long.valueOf(ma.group(1));
            }
            catch (NumberFormatException e)
            {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }

        // Fallback to the old-style "trx:<id> (" format
        if(trx == null) {
            Integer idx = HistoryTools.findAndParseInt(message, "trx:", " (", 5);
            if(idx != null)
            {
                trx = Long.valueOf(idx);
            }
        }

        // Null when neither format yields a number; that null is passed on to savePaymentToDB.
        return trx;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful contact pick is handled here; other request codes are left to
        // subclasses that call super first.
        if (requestCode == getRequestContactId() && resultCode == Activity.RESULT_OK)
        {
            setNumber( AppTools.getPickedContact(getGeneralActivity(), data) );
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (mDebtUser != null)
        {
            mDebtUser.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    private void onDetailsClicked(@NonNull final String longDescription)
    {
        PaymentDetailsDialog.getInstance(longDescription).show(getFragmentManager(), PaymentDetailsDialog.class.getName());
    }

    static
    {
        // Runs at class initialization, so the keys are set before createArguments or
        // onViewCreated can use them.
        ARG_PRODUCTS_LIST = "ARG_PRODUCTS_LIST";
        ARG_PRODUCT_ID = "ARG_PRODUCT_ID";
        LOG_TAG = AbstractPaymentFragment.class.getName();
    }
}
