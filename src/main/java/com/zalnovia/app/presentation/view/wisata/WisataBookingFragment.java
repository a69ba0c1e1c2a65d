/*
 * Booking screen for one product type, where the user picks a visit date and a traveller count per
 * category while a running total is shown. newInstance stores the product and the type as
 * Serializable arguments, onCreate restores them, and onViewCreated fills in the headings, age
 * ranges and unit prices and wires the counters. Each minus or plus button carries two tags: the
 * TextView it updates and a category index into number. Both listeners therefore share one path
 * through calTotal, which changes one count within the type's limits, recomputes the sum, and
 * enables Continue only when at least one traveller is counted.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductPrice;
import com.zalnovia.app.models.wisata.BmgProductType;
import com.zalnovia.app.presentation.presenter.flight.SearchParamsUIMapper;

import java.util.Calendar;
import java.util.Date;

public class WisataBookingFragment extends Fragment {

    private static final String ARG_PRODUCT = "product";
    private static final String ARG_TYPE = "type";

    private BmgProduct product;
    private BmgProductType type;
    private TextView txtAdult, txtChild, txtSenior, txtInfant, txtDateForm, txtTotal;
    /**
     * Only calTotal changes these counts; the index stored under R.id.containerId on each button
     * chooses which slot a press affects.
     */
    int[] number = {0,0,0,0}; //adult,child,senior,infant
    /**
     * Last computed total, already multiplied by the product's rates and truncated to a whole
     * number.
     */
    long total = 0;
    /**
     * Visit date, defaulting to the moment the fragment is created; it is replaced by the picker's
     * choice and only shown in txtDateForm here.
     */
    private Date currentDate =  new Date();
    private Button btnContinue;

    public WisataBookingFragment() {
    }

    /**
     * The arguments Bundle is kept when the fragment is recreated, and onCreate reads both objects
     * back from it each time.
     */
    public static WisataBookingFragment newInstance(BmgProduct product, BmgProductType type) {
        WisataBookingFragment fragment = new WisataBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, product);
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, product and type stay null, and onViewCreated dereferences both, so
        // the fragment has to be created through newInstance.
        if (getArguments() != null) {
            product = (BmgProduct)getArguments().getSerializable(ARG_PRODUCT);
            type = (BmgProductType)getArguments().getSerializable(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fmt_wisata_booking, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = (TextView) view.findViewById(R.id.title);
        // The type's detail, validity and prices are all read directly below, so the type passed
        // in must already have them loaded; ProductTypeAdapter enables its buy button only in that
        // state.
        title.setText(product.title);
        TextView price = (TextView) view.findViewById(R.id.price);
        // The heading price is the product's basePrice times its rates, not a price of the
        // selected type.
        price.setText("Rp. "+ProductAdapter.formatter.format(product.basePrice*product.rates));
        TextView instantConfirmation = (TextView) view.findViewById(R.id.instantConfirmation);
        instantConfirmation.setText(type.detail.instantConfirmation?R.string.instant_confirmation:R.string.noninstant_confirmation);
        TextView refundable = (TextView) view.findViewById(R.id.refundable);
        refundable.setText(type.detail.isNonRefundable?R.string.non_refundable:R.string.refundable);
        TextView redeem_periode = (TextView) view.findViewById(R.id.redeem_periode);
        btnContinue = (Button) view.findViewById(R.id.btn_continue);
        // All counts start at 0, so Continue starts disabled; calTotal enables it once a traveller
        // is added.
        btnContinue.setEnabled(false);
        //Date
        txtDateForm = (TextView) view.findViewById(R.id.date_from);
        txtDateForm.setText(SearchParamsUIMapper.DATE_FORMAT.format(currentDate));
        // The picker opens on today, and setMinDate blocks earlier days; the chosen millis replace
        // currentDate and the label.
        txtDateForm.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            com.android.datetimepicker.date.DatePickerDialog datePickerDialog = com.android.datetimepicker.date.DatePickerDialog
                    .newInstance((dialog, millis) -> {
                        currentDate = new Date(millis);
                        txtDateForm.setText(SearchParamsUIMapper.DATE_FORMAT.format(currentDate));
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setMinDate(calendar);
            datePickerDialog.show(WisataBookingFragment.this.getActivity().getFragmentManager(), com.android.datetimepicker.date.DatePickerDialog.class.getName());
        });
        Calendar c = Calendar.getInstance();
        // Same year-month-day string and validity rules as in ProductTypeAdapter, so the redeem
        // text matches the list row.
        String today = String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        if("until_date".equals(type.detail.validity.type)) {
            redeem_periode.setText(String.format(getContext().getString(R.string.redeem_periode), today,type.detail.validity.date));
        } else if("only_visit_date".equals(type.detail.validity.type)) {
            redeem_periode.setText(String.format(getContext().getString(R.string.only_visit_date), today));
        } else {
            redeem_periode.setText(type.detail.validity.type);
        }
        txtAdult = (TextView) view.findViewById(R.id.txt_adult);
        txtChild = (TextView) view.findViewById(R.id.txt_child);
        txtSenior = (TextView) view.findViewById(R.id.txt_senior);
        txtInfant = (TextView) view.findViewById(R.id.txt_infant);
        txtTotal = (TextView) view.findViewById(R.id.price_total);
        // Every unit price on this screen comes from index 0 of a category array in the first
        // price entry.
        BmgProductPrice adultPrice = type.prices.get(0);
        //adult
        Button adult_min = (Button) view.findViewById(R.id.btn_adult_min);
        // The plain tag holds the label to update, and the tag under R.id.containerId holds the
        // category index, here 0 for adults.
        adult_min.setTag(txtAdult);
        adult_min.setTag(R.id.containerId,0);
        adult_min.setOnClickListener(minListener);
        Button adult_plus = (Button) view.findViewById(R.id.btn_adult_plus);
        adult_plus.setTag(txtAdult);
        adult_plus.setTag(R.id.containerId,0);
        adult_plus.setOnClickListener(plusListener);

        ((TextView) view.findViewById(R.id.adult_price)).setText("Rp. "+ProductAdapter.formatter.format(adultPrice.getAdults()[0]*product.rates));
        TextView adult_txt = (TextView) view.findViewById(R.id.adult);
        // A non-null, non-zero maxAdultAge gives a range; for example, minAdultAge 12 and
        // maxAdultAge 59 fill age_range with the adult label, 12 and 59. Otherwise only the
        // minimum age is shown, as that age and above.
        if (type.detail.maxAdultAge != null && type.detail.maxAdultAge != 0)  adult_txt.setText(String.format(getString(R.string.age_range), getString(R.string.adult),type.detail.minAdultAge,type.detail.maxAdultAge));
        else adult_txt.setText(String.format(getString(R.string.age_range_above), getString(R.string.adult),type.detail.minAdultAge));
        //child
        if (!type.detail.allowChildren) {
            view.findViewById(R.id.ly_child).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.child_price)).setText("Rp. "+ProductAdapter.formatter.format(adultPrice.getChildren()[0]*product.rates));
            TextView child_txt = (TextView) view.findViewById(R.id.child);
            // A non-zero minChildAge gives a min–max range; a null or 0 minChildAge shows only the
            // upper bound, as under maxChildAge.
            if (!(type.detail.minChildAge == null) && !(type.detail.minChildAge == 0)){
                child_txt.setText(String.format(getString(R.string.age_range), getString(R.string.child),type.detail.minChildAge,type.detail.maxChildAge));
            } else {
                child_txt.setText(String.format(getString(R.string.age_range_under), getString(R.string.child),type.detail.maxChildAge));
            }
            Button child_min = (Button) view.findViewById(R.id.btn_child_min);
            child_min.setTag(txtChild);
            child_min.setTag(R.id.containerId,1);
            child_min.setOnClickListener(minListener);
            Button child_plus = (Button) view.findViewById(R.id.btn_child_plus);
            child_plus.setTag(txtChild);
            child_plus.setTag(R.id.containerId,1);
            child_plus.setOnClickListener(plusListener);
        }
        //senior
        if (!type.detail.allowSeniors) {
            view.findViewById(R.id.ly_senior).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.senior_price)).setText("Rp. "+ProductAdapter.formatter.format(adultPrice.getSeniors()[0]*product.rates));
            ((TextView) view.findViewById(R.id.senior)).setText(String.format(getString(R.string.age_range_above), getString(R.string.senior),type.detail.minSeniorAge));
            Button senior_min = (Button) view.findViewById(R.id.btn_senion_min);
            senior_min.setTag(txtSenior);
            senior_min.setTag(R.id.containerId,2);
            senior_min.setOnClickListener(minListener);
            Button senior_plus = (Button) view.findViewById(R.id.btn_senior_plus);
            senior_plus.setTag(txtSenior);
            senior_plus.setTag(R.id.containerId,2);
            senior_plus.setOnClickListener(plusListener);
        }

        // The infant row is also hidden when the price entry has no infant price. calTotal reads
        // the infant price only when the infant count is above 0, and that count can rise only
        // through these buttons, so an empty array is never indexed.
        if (!type.detail.allowInfant || adultPrice.getInfants().length == 0) {
            view.findViewById(R.id.ly_infant).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.infant_price)).setText("Rp. "+ProductAdapter.formatter.format(adultPrice.getInfants()[0]*product.rates));
            ((TextView) view.findViewById(R.id.infant)).setText(String.format(getString(R.string.age_range_under), getString(R.string.infant),type.detail.maxInfantAge));
            Button infant_min = (Button) view.findViewById(R.id.btn_infant_min);
            infant_min.setTag(txtInfant);
            infant_min.setTag(R.id.containerId,3);
            infant_min.setOnClickListener(minListener);
            Button infant_plus = (Button) view.findViewById(R.id.btn_infant_plus);
            infant_plus.setTag(txtInfant);
            infant_plus.setTag(R.id.containerId,3);
            infant_plus.setOnClickListener(plusListener);
        }

    }

    /**
     * Reads the label and the index from the button tags and lets calTotal lower that count. The
     * label then shows the count after the step, so a decrement that calTotal refuses leaves the
     * shown count unchanged.
     */
    View.OnClickListener minListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView txt = (TextView) v.getTag();
            int containerId = (Integer) v.getTag(R.id.containerId);
            total = calTotal(containerId,false);
            txt.setText(String.valueOf(number[containerId]));
            txtTotal.setText("Rp. "+ProductAdapter.formatter.format(total));
        }
    };
    /**
     * Same flow as minListener, with calTotal raising the count when the limits allow it.
     */
    View.OnClickListener plusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView txt = (TextView) v.getTag();
            int containerId = (Integer) v.getTag(R.id.containerId);
            total = calTotal(containerId,true);
            txt.setText(String.valueOf(number[containerId]));
            txtTotal.setText("Rp. "+ProductAdapter.formatter.format(total));
        }
    };

    /**
     * Walks all four categories in order and changes only the one that matches i. It then adds
     * each count times its unit price to a float sum, multiplies by rates and truncates to long.
     * An increment needs the traveller total to be below maxPax; children, seniors and infants
     * also need their own count to be below maxChildren, maxSeniors or 3. A decrement stops at
     * minPax for adults, minChildren for children and 0 otherwise. Example: 2 adults at 100000 and
     * 1 child at 60000 with rates 1 give 260000.
     */
    private long calTotal(int i,boolean isPlus) {
        Log.d("WisataBookingFragment","cal:"+i+","+isPlus);
        float _total = 0;
        BmgProductPrice adultPrice = type.prices.get(0);
        for (int k=0;k<number.length;k++) {
            switch (k) {
                case 0:
                    if (i==k) {
                        // The maxPax check uses the counts before this step, so with maxPax 4 and
                        // three travellers already counted, one more is allowed and the total
                        // becomes exactly 4.
                        if(isPlus&&(number[0]+number[1]+number[2]+number[3]<type.detail.maxPax))number[k]+= isPlus?1:0;
                        else if (!isPlus) {
                            if (number[k]>type.detail.minPax) number[k]+=-1;
                        }
                    }
                    _total += (number[k] * adultPrice.getAdults()[0]);
                    break;
                case 1:
                    if (i==k) {
                        if (isPlus&&(number[k]<type.detail.maxChildren&&(number[0]+number[1]+number[2]+number[3]<type.detail.maxPax)))number[k]+= isPlus?1:0;
                        else if (!isPlus) {
                            if (number[k]>type.detail.minChildren) number[k]+=-1;
                        }
                    }
                    // Adding only when the count is above 0 means a category's price array is
                    // never indexed while nobody is counted in it.
                    if (number[k]>0) _total += (number[k] * adultPrice.getChildren()[0]);
                    break;
                case 2:
                    if (i==k) {
                        if (isPlus&&(number[k]<type.detail.maxSeniors&&(number[0]+number[1]+number[2]+number[3]<type.detail.maxPax)))number[k]+= isPlus?1:0;
                        else if (!isPlus) {
                            if (number[k]>0) number[k]+=-1;
                        }
                    }
                    if (number[k]>0) _total += (number[k] * adultPrice.getSeniors()[0]);
                    break;
                case 3:
                    if (i==k) {
                        if (isPlus&&(number[k]<3&&(number[0]+number[1]+number[2]+number[3]<type.detail.maxPax)))number[k]+= isPlus?1:0;
                        else if (!isPlus) {
                            if (number[k]>0) number[k]+=-1;
                        }
                    }
                    if (number[k]>0) _total += (number[k] * adultPrice.getInfants()[0]);
                    break;
                default: break;
            }
        }
        // Continue stays enabled while any category has at least one traveller and is disabled
        // again once every count is back to 0.
        if ((number[0]+number[1]+number[2]+number[3])>0) btnContinue.setEnabled(true);
        else btnContinue.setEnabled(false);
        // The cast drops any fraction, so 260000.7 becomes 260000.
        return (long)(_total*product.rates);
    }

}
