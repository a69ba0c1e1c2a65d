/*
 * Shows the details of one tour product and passes that product to the injected presenter when the
 * buy button is pressed. newInstance stores the product as a Serializable in the arguments bundle,
 * and onCreate reads it back into a field. onViewCreated then fills the inflated layout from that
 * field: a Picasso-loaded image, plain text fields, and two HTML blocks built from the price and
 * info texts. Injection runs in onAttach, so the presenter is set before any later lifecycle
 * method uses it.
 */
package com.zalnovia.app.presentation.view.wisata;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.models.wisata.BmgProduct;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class WisataProductDetailFragment extends Fragment {
    private static final String ARG_PRODUCT = "product";

    /**
     * Use this factory rather than the constructor: the product goes into the arguments bundle,
     * which the framework restores when it recreates the fragment.
     */
    public static WisataProductDetailFragment newInstance(BmgProduct product) {
        WisataProductDetailFragment fragment = new WisataProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PRODUCT, product);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    WisataProductPresenter presenter;

    private BmgProduct product;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter field is filled before the base
        // class runs any further lifecycle steps.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, product stays null, yet onViewCreated reads it without a
        // check, so the fragment expects to be built through newInstance.
        if (getArguments() != null) {
            this.product = (BmgProduct) getArguments().getSerializable(ARG_PRODUCT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_wisata_product_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView image = view.findViewById(R.id.image);

        // The image URL is the detail's photosUrl followed by the medium path of the first photo,
        // so the photo list needs at least one entry.
        Picasso.with(getContext())
                .load(product.detail.photosUrl + product.detail.photos.get(0).paths.medium)
                .into(image);
        ((TextView) view.findViewById(R.id.title)).setText(product.title);
        ((TextView) view.findViewById(R.id.highlight)).setText(product.detail.highlights);
        ((TextView) view.findViewById(R.id.description)).setText(product.detail.description);
        ((TextView) view.findViewById(R.id.opening)).setText(getResources().getText(R.string.opening_hours) + ": " + product.detail.businessHoursFrom + " - " + product.detail.businessHoursTo);
        TextView whatYouGet = view.findViewById(R.id.what_you_get);

        // Each non-empty price section becomes a bold heading, a break, then its text with
        // newlines turned into breaks, because Html.fromHtml ignores plain newlines. For example,
        // includes "Tiket\nMakan" gives "<b>heading</b><br/>Tiket<br/>Makan".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(product.detail.priceIncludes)) {
            builder.append("<b>");
            builder.append(getString(R.string.price_include));
            builder.append("</b><br/>");
            builder.append(product.detail.priceIncludes.replace("\n", "<br/>"));
        }

        if (!TextUtils.isEmpty(product.detail.priceExcludes)) {
            // The extra break is added only when the includes section was written, so an
            // excludes-only text has no leading blank line. If both are empty, the view gets empty
            // text.
            if (builder.length() > 0) {
                builder.append("<br/>");
            }
            builder.append("<b>");
            builder.append(getString(R.string.price_exclude));
            builder.append("</b><br/>");
            builder.append(product.detail.priceExcludes.replace("\n", "<br/>"));
        }

        whatYouGet.setText(Html.fromHtml(builder.toString()));

        ((TextView) view.findViewById(R.id.know_before_you_go)).setText(Html.fromHtml(
                "<b>" + getString(R.string.additional_info) + "</b><br/>" + product.detail.additionalInfo.replace("\n", "<br/>") + "<br/>" +
                        "<b>" + getString(R.string.safety_guidelines) + "</b><br/>" + product.detail.safety.replace("\n", "<br/>") + "<br/>" +
                        "<b>" + getString(R.string.warning) + "</b><br/>" + product.detail.warnings.replace("\n", "<br/>")));
        ((TextView) view.findViewById(R.id.price)).setText("Rp. "+ProductAdapter.formatter.format(product.basePrice*product.rates));

        // The click sends the product loaded in onCreate to the presenter.
        view.findViewById(R.id.btn_buy).setOnClickListener(view1 -> {
            presenter.onFindTickets(product);
        });

    }
}
