/*
 * Base dialog for adding or editing a saved payment template: a name field, a number field and an
 * operator spinner filled from product prices cached in a Realm file. The Realm is opened on
 * attach and closed on detach; between resume and pause its change listener rebuilds the spinner
 * through onChange, which also pre-fills the fields from the template passed to getInstance.
 * onStart requests the product list once per dialog state, and submit validates input, builds or
 * updates a FavoriteTemplate and sends a save request whose listener posts an update event and
 * dismisses. Subclasses supply the product type, texts and the operator lookup.
 */
package com.zalnovia.appold.dialogs.fav;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.dialogs.GeneralDialog;
import com.zalnovia.appold.domain.event.OnFavoriteUpdateEvent;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.net.productprice.ProductPriceOperators;
import com.zalnovia.appold.net.productprice.RealmProductPrice;
import com.zalnovia.appold.network.SimpleRequestListener;
import com.zalnovia.appold.network.StubRequestListener;
import com.zalnovia.appold.network.fav.SaveFavoriteRequest;
import com.zalnovia.appold.network.payment.GetProductsRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmChangeListener;

public abstract class AbstractAddEditFavDialog extends GeneralDialog
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, RealmChangeListener {

    /**
     * Argument key under which getInstance stores the template and onCreate reads it back.
     */
    private static final String ARG_CURRENT_TEMPLATE = "currentTemplate";
    private static final String STATE_HAS_LOADED = "STATE_HAS_LOADED";

    /**
     * Set once a product request succeeds and saved in onSaveInstanceState, so a recreated dialog
     * does not request products again in onStart.
     */
    private boolean mHasLoaded;
    private Realm mRealm;

    private EditText mTemplateName;
    private EditText mNumber;
    private Spinner mOperatorSpinner;
    private Button mSubmitBtn;
    private View mCancelBtn;

    private View mProgress;
    private View mDataLayout;

    /**
     * Template being edited or used as a starting point; null when the dialog starts blank.
     * onItemSelected may clear its product id, and onChange may overwrite its operator.
     */
    @Nullable
    private FavoriteTemplate mFavoriteTemplate;

    /**
     * Replaces any existing arguments with a new Bundle holding the template, which may be null;
     * the factories of the concrete dialogs all go through here.
     */
    protected static <D extends DialogFragment> D getInstance(@NonNull D dialog, @Nullable FavoriteTemplate favoriteTemplate) {
        dialog.setArguments(new Bundle());
        dialog.getArguments().putSerializable(ARG_CURRENT_TEMPLATE, favoriteTemplate);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Opened here and closed in onDetach, so the Realm is open for onViewCreated, onStart and
        // the resume-to-pause change listener.
        mRealm = Realm.getInstance(activity, "payments.realm");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFavoriteTemplate = (FavoriteTemplate) getArguments().getSerializable(ARG_CURRENT_TEMPLATE);

        if (savedInstanceState != null) {
            mHasLoaded = savedInstanceState.getBoolean(STATE_HAS_LOADED, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_edit_favorite_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTemplateName = (EditText) view.findViewById(R.id.et_template_name);
        mNumber = (EditText) view.findViewById(R.id.et_number);
        mOperatorSpinner = (Spinner) view.findViewById(R.id.sp_operators);
        mSubmitBtn = (Button) view.findViewById(R.id.b_submit);
        mCancelBtn = view.findViewById(R.id.b_cancel);
        mProgress = view.findViewById(R.id.pb_products);
        mDataLayout = view.findViewById(R.id.favorite_data_layout);

        ((TextView) view.findViewById(R.id.tv_caption)).setText(getString(getTitleResID()));
        mNumber.setHint(getNumberHintResID());
        mOperatorSpinner.setPromptId(getOperatorPromptID());
        mSubmitBtn.setText(getTitleResID());

        // Fills the spinner from whatever is already cached and pre-fills the fields before any
        // Realm change arrives.
        onChange();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped after a successful load, including after recreation, since onCreate restores
        // mHasLoaded.
        if (!mHasLoaded) {
            // Any cached price row of this product type counts; a count of 0 means nothing to
            // show, so the progress bar replaces the form until the request succeeds or fails.
            boolean canSend = mRealm.where(RealmProductPrice.class)
                    .equalTo("type", getProductType().name())
                    .count() > 0;

            if (!canSend) {
                mProgress.setVisibility(View.VISIBLE);
                mDataLayout.setVisibility(View.GONE);
            }

            final GetProductsRequest request = new GetProductsRequest(getApplication(), getProductType());
            // cached products are shown at once; without them a failed load closes the dialog
            getSpiceManager().execute(request, canSend ? new LoadProductsListener(this) : new EmptyLoadProductsListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached only while resumed and removed in onPause, so spinner, button and
        // Realm callbacks are not delivered to a paused dialog.
        mOperatorSpinner.setOnItemSelectedListener(this);
        mSubmitBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        mRealm.addChangeListener(this);
    }

    @Override
    public void onPause() {
        mRealm.removeChangeListener(this);

        mOperatorSpinner.setOnItemSelectedListener(null);
        mSubmitBtn.setOnClickListener(null);
        mCancelBtn.setOnClickListener(null);

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_HAS_LOADED, mHasLoaded);
    }

    @Override
    public void onDetach() {
        // Pairs with Realm.getInstance in onAttach.
        mRealm.close();
        super.onDetach();
    }

    protected EditText getNumber() {
        return mNumber;
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelBtn) {
            dismiss();
        } else if (v == mSubmitBtn) {
            Integer errorTextResId = null;
            final String templateName = mTemplateName.getText().toString();
            final String number = mNumber.getText().toString();
            final String operator = (String) mOperatorSpinner.getSelectedItem();

            // The name is checked first: with name "" and number "" only the name error shows;
            // with a name, an empty number or no selected operator gives the subclass's message.
            if (TextUtils.isEmpty(templateName)) {
                errorTextResId = R.string.favorite_name_is_empty;
            } else if (TextUtils.isEmpty(number) || TextUtils.isEmpty(operator)) {
                errorTextResId = getNumberIsEmptyErrorResID();
            }

            if (errorTextResId != null) {
                showErrorDialog(getString(errorTextResId));
            } else {
                saveToFavorite(templateName, number, operator);
            }
        }
    }

    private void saveToFavorite(@NonNull String templateName, @NonNull String number, @NonNull String operator) {
        // A template without an id is treated as new: a fresh object is built that keeps only the
        // product id of the given one; a template with an id is updated in place and sent with
        // that id.
        FavoriteTemplate template = mFavoriteTemplate;

        if (mFavoriteTemplate == null || mFavoriteTemplate.getId() == null) {
            template = new FavoriteTemplate();

            if (mFavoriteTemplate != null) {
                template.setProductId(mFavoriteTemplate.getProductId());
            }
        }

        template.setTemplateName(templateName);
        template.setPhoneNumber(number);
        template.setOperator(operator);
        template.setType(getFavoriteType());

        // The save listener dismisses the dialog only when the response list is non-null.
        showLoader(null);
        getSpiceManager().execute(new SaveFavoriteRequest(getContext(), template), new SaveFavoriteListener(this));
    }

    public void showErrorDialog(String text) {
        // The alert needs an Activity; when the dialog is detached nothing is shown.
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.error))
                    .setMessage(text)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String operator = (String) mOperatorSpinner.getSelectedItem();

        // Picking an operator other than the template's stored one drops its product id, so
        // saveToFavorite does not carry a product of another operator. Example: stored "A", picked
        // "B" clears it; picked "a" keeps it, since the comparison ignores case.
        if (mFavoriteTemplate != null
                && mFavoriteTemplate.getOperator() != null
                && !mFavoriteTemplate.getOperator().equalsIgnoreCase(operator)) {

            mFavoriteTemplate.setProductId(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected void selectOperatorByName(String name) {
        if (!TextUtils.isEmpty(name) && mOperatorSpinner != null && mOperatorSpinner.getAdapter() != null) {
            // The cast holds because onChange installs an ArrayAdapter of strings.
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) mOperatorSpinner.getAdapter();

            // Linear, case-insensitive search; the first match is selected and onItemSelected is
            // called directly so the product-id check runs at once for that operator.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (name.equalsIgnoreCase(adapter.getItem(i))) {
                    mOperatorSpinner.setSelection(i);
                    onItemSelected(mOperatorSpinner, null, i, 0);
                    break;
                }
            }
        }
    }

    /**
     * Used when prices were already cached: success only marks the load done, and failure is left
     * to the stub base. The dialog is held in an explicit field because the class is static.
     */
    private static class LoadProductsListener extends StubRequestListener<ProductPrice.List> {

        protected AbstractAddEditFavDialog mDialog;

        public LoadProductsListener(AbstractAddEditFavDialog dialog) {
            mDialog = dialog;
        }

        @Override
        public void onRequestSuccess(ProductPrice.List list) {
            mDialog.mHasLoaded = true;
        }

    }

    /**
     * Used when nothing was cached: failure shows a toast and dismisses with state loss allowed,
     * since the callback may arrive after state is saved; success also hides the progress bar.
     */
    private static class EmptyLoadProductsListener extends LoadProductsListener {

        public EmptyLoadProductsListener(AbstractAddEditFavDialog dialog) {
            super(dialog);
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            Toast.makeText(mDialog.getActivity(), R.string.error_quick_payment, Toast.LENGTH_SHORT).show();
            mDialog.dismissAllowingStateLoss();
        }

        @Override
        public void onRequestSuccess(ProductPrice.List list) {
            super.onRequestSuccess(list);
            mDialog.mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the general activity to its base; on a non-null result it broadcasts the updated list
     * on the default EventBus and closes the dialog.
     */
    private static class SaveFavoriteListener extends SimpleRequestListener<FavoriteTemplate.List> {

        @NonNull
        private AbstractAddEditFavDialog mDialog;

        public SaveFavoriteListener(@NonNull AbstractAddEditFavDialog dialog) {
            super(dialog.getGeneralActivity());
            mDialog = dialog;
        }

        @Override
        public void onRequestSuccess(FavoriteTemplate.List list) {
            super.onRequestSuccess(list);

            if (list != null) {
                EventBus.getDefault().post(new OnFavoriteUpdateEvent(list));
                mDialog.dismiss();
            }
        }
    }

    /**
     * Runs on each Realm change and once from onViewCreated; it rebuilds the adapter from the
     * current operators and then restores a selection.
     */
    @Override
    public void onChange() {
        ProductPriceOperators operators = new ProductPriceOperators(mRealm, getProductType());
        String selected = (String) mOperatorSpinner.getSelectedItem();
        // First fill means the spinner had no items before; only then are the template fields
        // copied in, so later Realm updates do not overwrite user edits.
        boolean firstFill = mOperatorSpinner.getAdapter() == null || mOperatorSpinner.getAdapter().isEmpty();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, operators.getOperatorsList());
        mOperatorSpinner.setAdapter(adapter);

        // Keeps the chosen operator by name: with ["A","B"] and "B" selected, a new list ["B","C"]
        // selects position 0; if the name is gone, the new adapter's default selection stands.
        if (!firstFill) {
            int position = adapter.getPosition(selected);
            if (position >= 0) {
                mOperatorSpinner.setSelection(position);
            }
        } else if (mFavoriteTemplate != null) {
            mTemplateName.setText(mFavoriteTemplate.getTemplateName());
            mNumber.setText(mFavoriteTemplate.getNumber());
            // Operator resolution order: the operator for the template's product id in the cached
            // prices, then the template's stored operator, then the subclass's guess from the
            // number.
            String operator = TextUtils.isEmpty(mFavoriteTemplate.getProductId())
                    ? null
                    : operators.getOperator(mFavoriteTemplate.getProductId());

            if (TextUtils.isEmpty(operator)) {
                operator = mFavoriteTemplate.getOperator();
            } else {
                // Storing the resolved operator keeps onItemSelected from clearing the product id
                // when the spinner then selects this same operator.
                mFavoriteTemplate.setOperator(operator);
            }

            if (TextUtils.isEmpty(operator)) {
                operator = getOperatorNameByNumber(mFavoriteTemplate.getNumber());
            }
            mOperatorSpinner.setSelection(adapter.getPosition(operator));
        } else if (adapter.getCount() > 0) {
            mOperatorSpinner.setSelection(0);
        }

        // The form is shown after every rebuild, which also covers a product load that fills the
        // Realm while the progress bar is visible.
        mDataLayout.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    /**
     * Hooks for subclasses: product type for cached prices and requests, the value saved as
     * template type, string resources for texts, and an operator guess from a number, which may
     * return null.
     */
    @NonNull
    protected abstract RealmProductPrice.Type getProductType();

    protected abstract int getFavoriteType();

    protected abstract int getNumberIsEmptyErrorResID();

    protected abstract int getOperatorPromptID();

    protected abstract int getNumberHintResID();

    protected abstract int getTitleResID();

    protected abstract String getOperatorNameByNumber(String number);
}
