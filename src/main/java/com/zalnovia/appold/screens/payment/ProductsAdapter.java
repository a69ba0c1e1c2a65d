/*
 * Feeds a spinner with product prices. The closed spinner and its drop-down rows both go through
 * one bind step, which turns each item into text with the supplied formatter. A row view the
 * spinner hands back is reused, so per-row work is only the formatting.
 */
package com.zalnovia.appold.screens.payment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovia.appold.net.productprice.ProductPrice;

import java.util.List;

/**
 * The products of a payment form's spinner, each shown as its formatter writes it.
 */
public class ProductsAdapter extends BaseAdapter {

    /**
     * Returns a product's text. A null result leaves the row blank, because TextView treats null
     * text as empty.
     */
    public interface ItemFormatter {
        @Nullable
        CharSequence formatItem(@NonNull ProductPrice item);
    }

    @NonNull
    private final Context context;
    @NonNull
    private final List<ProductPrice> items;
    @NonNull
    private final ItemFormatter formatter;

    public ProductsAdapter(@NonNull Context context, @NonNull List<ProductPrice> items,
                           @NonNull ItemFormatter formatter) {
        this.context = context;
        // The list is kept as given, not copied, so later changes to it show only after
        // notifyDataSetChanged.
        this.items = items;
        this.formatter = formatter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProductPrice getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the product once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled view is reused without inflating. The cast holds because both platform
        // layouts are a single TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(formatter.formatItem(getItem(position)));
        return view;
    }
}
