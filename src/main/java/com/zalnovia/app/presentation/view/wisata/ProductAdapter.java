/*
 * Lists BmgProduct entries with a title and a base price scaled by a rate, and adds a description
 * and photo once a product's detail is present. A product without detail is shown with an
 * hourglass and no click handler. Binding it asks the WisataProductPresenter for the detail unless
 * the item's loading flag is set. A later updateCities call with the filled-in items redraws the
 * rows. Each bind writes the current rate onto the product, and later screens multiply their
 * prices by product.rates.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final List<BmgProduct> items = new ArrayList<>();

    @NonNull
    private final Context context;

    @NonNull
    private final ClickListener listener;

    @NonNull
    private final WisataProductPresenter presenter;
    /**
     * Factor applied to every basePrice; set only by updateCities, so it is 0 until the first
     * update and every price then shows as Rp. 0.
     */
    private float rates;

    private final int textSelectionColor;
    /**
     * Static and shared: ProductTypeAdapter and WisataBookingFragment format their prices with
     * this same instance. It groups thousands and prints no decimals, so 1250000 becomes 1,250,000
     * where the default locale groups with commas.
     */
    static DecimalFormat formatter = new DecimalFormat("#,###");

    public ProductAdapter(@NonNull Context context, @NonNull WisataProductPresenter presenter, @NonNull ClickListener listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
        textSelectionColor = context.getResources().getColor(R.color.red_purple_start);
    }

    public void updateCities(@NonNull List<BmgProduct> items, float rates) {
        this.rates = rates;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public List<BmgProduct> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityVH(LayoutInflater.from(context)
                .inflate(R.layout.li_wisata_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BmgProduct item = items.get(position);
        final int type = getItemViewType(position);
        onBindViewHolder((CityVH) holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onBindViewHolder(@NonNull final CityVH vh, @NonNull BmgProduct item) {
        vh.title.setText(item.title);
        // Example: basePrice 12.5 and rates 10000 give 125000, shown as "Rp. 125,000" with comma
        // grouping.
        vh.price.setText("Rp. " + formatter.format(item.basePrice*rates));
        if(item.detail == null) {
            vh.subtitle.setText("");
            vh.image.setImageResource(R.drawable.ic_hourglass);
            // Skipping the request while loading is set stops repeated binds of the same row from
            // sending repeated detail requests.
            if(!item.loading) {
                presenter.onProductDetail(item);
            }
            // Holders are recycled, so clearing the listener keeps a row that is still waiting for
            // detail from keeping the click handler of a product bound to it earlier.
            vh.itemView.setOnClickListener(null);
        } else {
            vh.subtitle.setText(item.detail.description);
            // The URL is the base photosUrl followed by the small path of the first photo, so this
            // branch needs at least one entry in photos.
            String imageUrl = item.detail.photosUrl+item.detail.photos.get(0).paths.small;
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_hourglass).into(vh.image);
            vh.itemView.setOnClickListener(v -> listener.onProductSelected((BmgProduct)v.getTag()));
        }
        // The click listener reads the product from this tag when the row is clicked, which is why
        // the tag is set on every bind, in both branches.
        vh.itemView.setTag(item);
        // Copies the rate onto the product so that ProductTypeAdapter and WisataBookingFragment
        // scale their prices by the same factor.
        item.rates = rates;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public static class CityVH extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView title, subtitle, price;
        @NonNull
        private final ImageView image;

        public CityVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            subtitle = itemView.findViewById(R.id.subtitle);
            image = itemView.findViewById(R.id.image);
        }
    }

    public interface ClickListener {
        void onProductSelected(@NonNull BmgProduct product);
    }
}
