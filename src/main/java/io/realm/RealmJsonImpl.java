/*
 * Routes JSON data into Realm model objects by finding the model class of the given object and
 * handing both the object and the JSON to that class's proxy. Both methods resolve the class the
 * same way and then walk the same name chain of supported models in the same order. Each one casts
 * and delegates. A class not in the chain ends in a RealmException. A model added to the schema
 * needs a branch in both methods, or it fails here at run time.
 */
package io.realm;

import android.util.JsonReader;

import com.zalnovia.appold.domain.chat.RealmChat;
import com.zalnovia.appold.domain.chat.RealmChatMessage;
import com.zalnovia.appold.domain.chat.RealmChatUser;
import com.zalnovia.appold.domain.debt.RealmDebtItem;
import com.zalnovia.appold.domain.deposit.RealmFavoriteItem;
import com.zalnovia.appold.domain.friends.RealmCyrusFriend;
import com.zalnovia.appold.domain.history.RealmEntryItem;
import com.zalnovia.appold.domain.history.RealmFavoriteTransaction;
import com.zalnovia.appold.domain.history.RealmHistoryItem;
import com.zalnovia.appold.domain.jabber.RealmLogTransaction;
import com.zalnovia.appold.domain.products.RealmAttributeItem;
import com.zalnovia.appold.domain.products.RealmProductItem;
import com.zalnovia.appold.domain.products.RealmShippingInfoItem;
import com.zalnovia.appold.domain.products.RealmShoppingCardItem;
import com.zalnovia.appold.domain.products.RealmSubmitOrder;
import com.zalnovia.appold.domain.products.RealmSubmitOrderItem;
import com.zalnovia.appold.domain.topup.RealmCashBackDetailItem;
import com.zalnovia.appold.domain.topup.RealmPromoItem;
import com.zalnovia.appold.domain.user.RealmRecognizedData;
import com.zalnovia.appold.domain.user.RealmUSSDFavorite;
import com.zalnovia.appold.domain.ussd.RealmFavorite;
import com.zalnovia.appold.domain.ussd.RealmParamItem;
import com.zalnovia.appold.domain.ussd.RealmUSSD;
import com.zalnovia.appold.domain.ussd.RealmUSSDTransaction;
import com.zalnovia.appold.net.productprice.RealmProductPrice;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmJson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class RealmJsonImpl implements RealmJson {

    /**
     * Fills an existing object from an in-memory JSONObject. Which keys are read, and how JSON
     * nulls are treated, is decided entirely by the matching proxy method, not here.
     */
    public <E extends RealmObject> void populateUsingJsonObject (E object, JSONObject json)
        throws JSONException {

        // An object attached to a Realm (non-null realm field) is an instance of the proxy
        // subclass, so its superclass is the model class. A detached object is already the model
        // class. Example: a managed RealmLogTransaction is really a RealmLogTransactionRealmProxy,
        // whose superclass is RealmLogTransaction. Without this step, every managed object would
        // fall through to the exception.
        Class clazz = object.realm != null
            ? object.getClass().getSuperclass() : object.getClass();
        // Matching uses the fully qualified name, so two models with the same simple name in
        // different packages still stay distinct.
        String className = clazz.getName();

        // Each name can match at most one branch, so the order of the chain does not change the
        // result. It only affects how many string comparisons run before a match, which grows with
        // the number of models.
        if (className.equals(RealmSubmitOrder.class.getName())) {
            // The cast holds because the resolved class carries exactly this model's name.
            RealmSubmitOrderRealmProxy.populateUsingJsonObject((RealmSubmitOrder) object, json);
        } else if (className.equals(RealmChat.class.getName())) {
            RealmChatRealmProxy.populateUsingJsonObject((RealmChat) object, json);
        } else if (className.equals(RealmFavoriteTransaction.class.getName())) {
            RealmFavoriteTransactionRealmProxy.populateUsingJsonObject(
                (RealmFavoriteTransaction) object, json);
        } else if (className.equals(RealmHistoryItem.class.getName())) {
            RealmHistoryItemRealmProxy.populateUsingJsonObject((RealmHistoryItem) object, json);
        } else if (className.equals(RealmCashBackDetailItem.class.getName())) {
            RealmCashBackDetailItemRealmProxy.populateUsingJsonObject(
                (RealmCashBackDetailItem) object, json);
        } else if (className.equals(RealmPromoItem.class.getName())) {
            RealmPromoItemRealmProxy.populateUsingJsonObject((RealmPromoItem) object, json);
        } else if (className.equals(RealmChatMessage.class.getName())) {
            RealmChatMessageRealmProxy.populateUsingJsonObject((RealmChatMessage) object, json);
        } else if (className.equals(RealmUSSDTransaction.class.getName())) {
            RealmUSSDTransactionRealmProxy.populateUsingJsonObject(
                (RealmUSSDTransaction) object, json);
        } else if (className.equals(RealmRecognizedData.class.getName())) {
            RealmRecognizedDataRealmProxy.populateUsingJsonObject((RealmRecognizedData) object, json);
        } else if (className.equals(RealmProductPrice.class.getName())) {
            RealmProductPriceRealmProxy.populateUsingJsonObject((RealmProductPrice) object, json);
        } else if (className.equals(RealmShippingInfoItem.class.getName())) {
            RealmShippingInfoItemRealmProxy.populateUsingJsonObject(
                (RealmShippingInfoItem) object, json);
        } else if (className.equals(RealmProductItem.class.getName())) {
            RealmProductItemRealmProxy.populateUsingJsonObject((RealmProductItem) object, json);
        } else if (className.equals(RealmChatUser.class.getName())) {
            RealmChatUserRealmProxy.populateUsingJsonObject((RealmChatUser) object, json);
        } else if (className.equals(RealmShoppingCardItem.class.getName())) {
            RealmShoppingCardItemRealmProxy.populateUsingJsonObject(
                (RealmShoppingCardItem) object, json);
        } else if (className.equals(RealmFavoriteItem.class.getName())) {
            RealmFavoriteItemRealmProxy.populateUsingJsonObject((RealmFavoriteItem) object, json);
        } else if (className.equals(RealmFavorite.class.getName())) {
            RealmFavoriteRealmProxy.populateUsingJsonObject((RealmFavorite) object, json);
        } else if (className.equals(RealmEntryItem.class.getName())) {
            RealmEntryItemRealmProxy.populateUsingJsonObject((RealmEntryItem) object, json);
        } else if (className.equals(RealmLogTransaction.class.getName())) {
            // This branch reaches the RealmLogTransaction proxy in this document, which writes
            // only the keys that are present.
            RealmLogTransactionRealmProxy.populateUsingJsonObject(
                (RealmLogTransaction) object, json);
        } else if (className.equals(RealmUSSD.class.getName())) {
            RealmUSSDRealmProxy.populateUsingJsonObject((RealmUSSD) object, json);
        } else if (className.equals(RealmDebtItem.class.getName())) {
            RealmDebtItemRealmProxy.populateUsingJsonObject((RealmDebtItem) object, json);
        } else if (className.equals(RealmUSSDFavorite.class.getName())) {
            RealmUSSDFavoriteRealmProxy.populateUsingJsonObject((RealmUSSDFavorite) object, json);
        } else if (className.equals(RealmAttributeItem.class.getName())) {
            RealmAttributeItemRealmProxy.populateUsingJsonObject((RealmAttributeItem) object, json);
        } else if (className.equals(RealmCyrusFriend.class.getName())) {
            RealmCyrusFriendRealmProxy.populateUsingJsonObject((RealmCyrusFriend) object, json);
        } else if (className.equals(RealmSubmitOrderItem.class.getName())) {
            RealmSubmitOrderItemRealmProxy.populateUsingJsonObject(
                (RealmSubmitOrderItem) object, json);
        } else if (className.equals(RealmParamItem.class.getName())) {
            RealmParamItemRealmProxy.populateUsingJsonObject((RealmParamItem) object, json);
        } else {
            // Reached for any RealmObject subclass that is missing from the chain above. The
            // message carries the resolved model name, not the proxy name.
            throw new RealmException("Could not find the generated proxy class for " + className);

        }
    }

    /**
     * Streaming counterpart of the method above. The RealmLogTransaction proxy calls beginObject
     * and endObject itself, so for that model the reader must sit on an object's opening brace. It
     * is left just past the matching closing brace.
     */
    @Override
    public <E extends RealmObject> void populateUsingJsonStream(E object, JsonReader json)
        throws IOException {

        // Same proxy-to-model resolution as the JSONObject path. It must stay identical, or the
        // two entry points would accept different objects.
        Class clazz = object.realm != null
            ? object.getClass().getSuperclass() : object.getClass();
        String className = clazz.getName();

        if (className.equals(RealmSubmitOrder.class.getName())) {
            RealmSubmitOrderRealmProxy.populateUsingJsonStream((RealmSubmitOrder) object, json);
        } else if (className.equals(RealmChat.class.getName())) {
            RealmChatRealmProxy.populateUsingJsonStream((RealmChat) object, json);
        } else if (className.equals(RealmFavoriteTransaction.class.getName())) {
            RealmFavoriteTransactionRealmProxy.populateUsingJsonStream(
                (RealmFavoriteTransaction) object, json);
        } else if (className.equals(RealmHistoryItem.class.getName())) {
            RealmHistoryItemRealmProxy.populateUsingJsonStream((RealmHistoryItem) object, json);
        } else if (className.equals(RealmCashBackDetailItem.class.getName())) {
            RealmCashBackDetailItemRealmProxy.populateUsingJsonStream(
                (RealmCashBackDetailItem) object, json);
        } else if (className.equals(RealmPromoItem.class.getName())) {
            RealmPromoItemRealmProxy.populateUsingJsonStream((RealmPromoItem) object, json);
        } else if (className.equals(RealmChatMessage.class.getName())) {
            RealmChatMessageRealmProxy.populateUsingJsonStream((RealmChatMessage) object, json);
        } else if (className.equals(RealmUSSDTransaction.class.getName())) {
            RealmUSSDTransactionRealmProxy.populateUsingJsonStream(
                (RealmUSSDTransaction) object, json);
        } else if (className.equals(RealmRecognizedData.class.getName())) {
            RealmRecognizedDataRealmProxy
                .populateUsingJsonStream((RealmRecognizedData) object, json);
        } else if (className.equals(RealmProductPrice.class.getName())) {
            RealmProductPriceRealmProxy.populateUsingJsonStream((RealmProductPrice) object, json);
        } else if (className.equals(RealmShippingInfoItem.class.getName())) {
            RealmShippingInfoItemRealmProxy.populateUsingJsonStream(
                (RealmShippingInfoItem) object, json);
        } else if (className.equals(RealmProductItem.class.getName())) {
            RealmProductItemRealmProxy.populateUsingJsonStream((RealmProductItem) object, json);
        } else if (className.equals(RealmChatUser.class.getName())) {
            RealmChatUserRealmProxy.populateUsingJsonStream((RealmChatUser) object, json);
        } else if (className.equals(RealmShoppingCardItem.class.getName())) {
            RealmShoppingCardItemRealmProxy.populateUsingJsonStream(
                (RealmShoppingCardItem) object, json);
        } else if (className.equals(RealmFavoriteItem.class.getName())) {
            RealmFavoriteItemRealmProxy.populateUsingJsonStream((RealmFavoriteItem) object, json);
        } else if (className.equals(RealmFavorite.class.getName())) {
            RealmFavoriteRealmProxy.populateUsingJsonStream((RealmFavorite) object, json);
        } else if (className.equals(RealmEntryItem.class.getName())) {
            RealmEntryItemRealmProxy.populateUsingJsonStream((RealmEntryItem) object, json);
        } else if (className.equals(RealmLogTransaction.class.getName())) {
            // Delegates to the stream reader that skips null values and unknown keys.
            RealmLogTransactionRealmProxy.populateUsingJsonStream(
                (RealmLogTransaction) object, json);
        } else if (className.equals(RealmUSSD.class.getName())) {
            RealmUSSDRealmProxy.populateUsingJsonStream((RealmUSSD) object, json);
        } else if (className.equals(RealmDebtItem.class.getName())) {
            RealmDebtItemRealmProxy.populateUsingJsonStream((RealmDebtItem) object, json);
        } else if (className.equals(RealmUSSDFavorite.class.getName())) {
            RealmUSSDFavoriteRealmProxy.populateUsingJsonStream((RealmUSSDFavorite) object, json);
        } else if (className.equals(RealmAttributeItem.class.getName())) {
            RealmAttributeItemRealmProxy.populateUsingJsonStream((RealmAttributeItem) object, json);
        } else if (className.equals(RealmCyrusFriend.class.getName())) {
            RealmCyrusFriendRealmProxy.populateUsingJsonStream((RealmCyrusFriend) object, json);
        } else if (className.equals(RealmSubmitOrderItem.class.getName())) {
            RealmSubmitOrderItemRealmProxy.populateUsingJsonStream(
                (RealmSubmitOrderItem) object, json);
        } else if (className.equals(RealmParamItem.class.getName())) {
            RealmParamItemRealmProxy.populateUsingJsonStream((RealmParamItem) object, json);
        } else {
            // RealmException is unchecked, so it escapes alongside the declared IOException.
            // Reader errors raised inside a proxy pass through unchanged.
            throw new RealmException("Could not find the generated proxy class for " + className);

        }
    }
}
