/*
 * Declares the calls that drive product selling, all form-encoded POSTs to one endpoint: catalog
 * and detail lookup, attributes, shipping information and cost, placing an order and checking its
 * status. Most calls return parsed objects directly. Shipping information is offered in two forms:
 * a blocking list and an RxJava Single. Every call also sends the caller's field map next to its
 * named fields.
 */
package com.zalnovia.appold.network.products;

import com.zalnovia.appold.domain.products.AttributeItem;
import com.zalnovia.appold.domain.products.OrderResultMessage;
import com.zalnovia.appold.domain.products.OrderStatusMessage;
import com.zalnovia.appold.domain.products.ProductItem;
import com.zalnovia.appold.domain.products.ShippingCost;
import com.zalnovia.appold.domain.products.ShippingInfoItem;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SellingProductsInterface {

    String COMMAND_SHIPPING_INFO = "ShippingInfo";

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ProductItem.List productCatalog(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ProductItem.List productDetail(@Field("product_id") String id,
                                   @FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ShippingInfoItem.List shippingInfoOld(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    Single<List<ShippingInfoItem>> shippingInfo(@FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    ShippingCost shippingCost(@Field("courier") String courier, @Field("country") String country,
                                 @Field("state") String state, @Field("city") String city,
                                 @Field("weight") Integer weight, @FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    AttributeItem.List productAttribute(@Field("attr_id") String attrId,
                                         @FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    OrderResultMessage order(@Field("orderdata") String jsonData,
                              @FieldMap Map<String, String> stringMap);

    @FormUrlEncoded
    @POST("/web/bmb.asp")
    OrderStatusMessage orderStatus(@Field("order_id") String orderId,
                                    @FieldMap Map<String, String> stringMap);
}
