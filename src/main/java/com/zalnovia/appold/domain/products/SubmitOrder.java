package com.zalnovia.appold.domain.products;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import app.ediva.bmb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop order about to be sent (the orderdata field): the cart's items, where it goes and the
 * shipping. The shipping cost is known once a courier is chosen.
 */
public class SubmitOrder {

    private final String name;
    private final String email;
    private final String address;
    private final String phone;
    private final String zipCode;
    private final String note;
    private final String country;
    private final String province;
    private final String city;
    private final String courier;
    @Nullable
    private final Integer shippingCost;
    private final List<Item> items = new ArrayList<>();

    public SubmitOrder(@NonNull RealmSubmitOrder order) {
        name = order.getName();
        email = order.getEmail();
        address = order.getAddress();
        phone = order.getPhone();
        zipCode = order.getZipCode();
        note = order.getNote();
        country = order.getCountry();
        province = order.getProvince();
        city = order.getCity();
        courier = order.getCourier();
        shippingCost = TextUtils.isEmpty(courier) ? null : order.getShippingCost();
        for (RealmSubmitOrderItem item : order.getItems()) {
            items.add(new Item(item));
        }
    }

    @Nullable
    public Integer getShippingCost() {
        return shippingCost;
    }

    /**
     * The items' prices (with their attribute's) times their quantities, plus the shipping when
     * known; null for an empty cart.
     */
    @Nullable
    public Integer getTotalPrice() {
        if (items.isEmpty()) {
            return null;
        }
        int total = shippingCost == null ? 0 : shippingCost;
        for (Item item : items) {
            total += (item.price + item.attrPrice) * item.qty;
        }
        return total;
    }

    /**
     * The first thing missing, as a message, or null when the order can be sent.
     */
    @Nullable
    @StringRes
    public Integer validate() {
        if (items.isEmpty()) {
            return R.string.error_order_empty;
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            return R.string.error_order_contact;
        } else if (TextUtils.isEmpty(address) || TextUtils.isEmpty(city)) {
            return R.string.error_order_address;
        } else if (shippingCost == null) {
            return R.string.error_order_courier;
        }
        return null;
    }

    private static class Item {
        private final String productId;
        private final String attrId;
        private final int price;
        private final int attrPrice;
        private final int qty;

        Item(RealmSubmitOrderItem item) {
            productId = item.getProductId();
            attrId = item.getAttrId();
            price = item.getPrice();
            attrPrice = item.getAttrPrice();
            qty = item.getQty();
        }
    }
}
