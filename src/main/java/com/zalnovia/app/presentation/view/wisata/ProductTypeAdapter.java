/*
 * Lists the ticket types of one BmgProduct and fills each row in two lazy stages through the
 * WisataProductPresenter. A type without detail triggers onProductTypeDetail. A type with detail
 * but no prices triggers onProductPrice. Both requests are skipped while the item's loading flag
 * is set. updateCities replaces the list and redraws. The buy button is enabled only when both
 * detail and prices are present; the row then shows the first adult price scaled by the parent
 * product's rates, and a press hands the product and the type to onProductTypeSelected.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.models.wisata.BmgProductType;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProductTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final List<BmgProductType> items = new ArrayList<>();

    @NonNull
    private final Context context;

    @NonNull
    private final WisataProductPresenter presenter;

    /**
     * Source of the rates factor for every price shown here, and passed back with the chosen type
     * on purchase; ProductAdapter writes its rates field when it binds the product.
     */
    private final BmgProduct product;

    public ProductTypeAdapter(@NonNull Context context, @NonNull WisataProductPresenter presenter, @NonNull BmgProduct product) {
        this.context = context;
        this.presenter = presenter;
        this.product = product;
    }

    public void updateCities(@NonNull List<BmgProductType> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public List<BmgProductType> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityVH(LayoutInflater.from(context)
                .inflate(R.layout.li_wisata_product_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BmgProductType item = items.get(position);
        final int type = getItemViewType(position);
        onBindViewHolder((CityVH) holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onBindViewHolder(@NonNull final CityVH vh, @NonNull BmgProductType item) {
        vh.title.setText(item.title);
        // Disabled at the start of every bind so that a recycled holder does not keep an enabled
        // button from a fully loaded type; only the priced branch enables it again.
        vh.button.setEnabled(false);
        if(item.detail == null) {
            // Empty strings clear any text left on a recycled holder from the type bound to it
            // before.
            vh.redeem_periode.setText("");
            vh.refundable.setText("");
            vh.price.setText("");
            vh.instantConfirmation.setText("");
            vh.button.setEnabled(false);
            if(!item.loading) {
                presenter.onProductTypeDetail(item);
            }
        } else {
            vh.refundable.setText(item.detail.isNonRefundable?R.string.non_refundable:R.string.refundable);
            vh.instantConfirmation.setText(item.detail.instantConfirmation?R.string.instant_confirmation:R.string.noninstant_confirmation);
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1, so January prints as 01; the day is
            // zero-padded the same way, so day 7 prints as 07.
            String today = String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
            // The validity type picks the redeem text: until_date shows a period from today to the
            // validity date, only_visit_date shows today only, and any other value is shown as its
            // raw type string.
            if("until_date".equals(item.detail.validity.type)) {
                vh.redeem_periode.setText(String.format(context.getString(R.string.redeem_periode), today,item.detail.validity.date));
            } else if("only_visit_date".equals(item.detail.validity.type)) {
                vh.redeem_periode.setText(String.format(context.getString(R.string.only_visit_date), today));
            } else {
                vh.redeem_periode.setText(item.detail.validity.type);
            }
            if(item.prices == null) {
                if(!item.loading) {
                    // Prices are requested only after detail has arrived, because this branch is
                    // reached only when detail is present.
                    presenter.onProductPrice(item);
                }
            } else {
                vh.button.setTag(item);
                // Uses the first adult price of the first price entry times the product's rates;
                // for example, 50000 with rates 1.0 shows "Rp. 50,000".
                vh.price.setText("Rp. "+ProductAdapter.formatter.format(item.prices.get(0).getAdults()[0]*product.rates));
                vh.button.setEnabled(true);
                // The type is read back from the button tag when the button is pressed, so a
                // recycled holder reports the type it is currently bound to.
                vh.button.setOnClickListener(v -> presenter.onProductTypeSelected(product, (BmgProductType)v.getTag()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class CityVH extends RecyclerView.ViewHolder {
        @NonNull private final TextView title, price, instantConfirmation, refundable, redeem_periode;
        @NonNull private final Button button;

        public CityVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            instantConfirmation = itemView.findViewById(R.id.instantConfirmation);
            refundable = itemView.findViewById(R.id.refundable);
            redeem_periode = itemView.findViewById(R.id.redeem_periode);
            button = itemView.findViewById(R.id.btn_buy);
        }
    }
}
