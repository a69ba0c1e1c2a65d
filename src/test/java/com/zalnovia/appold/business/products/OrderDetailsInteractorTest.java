/*
 * Checks OrderDetailsInteractorImpl's rules for validating an order and for offering card payment.
 * order() replaces whatever is in the orders database with a single order holding one item line,
 * then wraps it in a SubmitOrder before the realm closes. Each call therefore swaps the cart,
 * which lets one test compare the same order with a courier and without one.
 */
package com.zalnovia.appold.business.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.appold.domain.products.RealmSubmitOrder;
import com.zalnovia.appold.domain.products.RealmSubmitOrderItem;
import com.zalnovia.appold.domain.products.SubmitOrder;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.RealmUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

public class OrderDetailsInteractorTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    /** The order rules don't pay, so they need no balance top-up. */
    private final OrderDetailsInteractorImpl interactor = new OrderDetailsInteractorImpl(context, null);

    /** A cart of two 20000 shirts with a 5000 size extra, sent to Bandung by the courier chosen. */
    private SubmitOrder order(String courier) {
        Realm realm = Realm.getInstance(context, "orders.realm");
        try {
            // Clearing first leaves only this order, so findFirst below returns it.
            RealmUtils.safeTransaction(realm, r -> {
                r.clear(RealmSubmitOrder.class);
                RealmSubmitOrder order = r.createObject(RealmSubmitOrder.class);
                order.setName("Budi");
                order.setPhone("0812");
                order.setAddress("Jl. Merdeka 1");
                order.setCity("Bandung");
                order.setCourier(courier);
                // The shipping cost is what turns the 50000 of goods into a 59000 total.
                order.setShippingCost(9000);
                RealmSubmitOrderItem item = r.createObject(RealmSubmitOrderItem.class);
                item.setProductId("P1");
                item.setPrice(20000);
                item.setAttrPrice(5000);
                item.setQty(2);
                order.getItems().add(item);
            });
            // The SubmitOrder is built while the realm is still open, before finally closes it.
            return new SubmitOrder(realm.where(RealmSubmitOrder.class).findFirst());
        } finally {
            realm.close();
        }
    }

    @Test
    public void balanceMustCoverTheOrderOnceShippingIsKnown() {
        SubmitOrder order = order("JNE");
        // 2 × (20000 + 5000) + 9000 = 59000.
        assertEquals(Integer.valueOf(59000), order.getTotalPrice());
        // With a balance of 50000 the message states the gap: 59000 - 50000 = 9000.
        assertEquals("Your balance is Rp50000, the order is Rp59000: Rp9000 short.",
                interactor.checkOrderDetailsParams(true, 50000, order));
        // Null means the order passes; a balance equal to the total is enough.
        assertNull(interactor.checkOrderDetailsParams(true, 59000, order));
        // With no courier, the courier message is returned even though a balance of 0 would also
        // fall short.
        assertEquals("Please choose a courier", interactor.checkOrderDetailsParams(true, 0, order("")));
    }

    @Test
    public void cardPaysFromTheConfiguredMinimum() {
        // The minimum is inclusive: 50000 allows card payment, 49999 doesn't, and a null amount
        // doesn't.
        PreferenceSettings.from(context).setMinCreditCardAmount(50000);
        assertTrue(interactor.isPayViaCardAvailable(50000));
        assertFalse(interactor.isPayViaCardAvailable(49999));
        assertFalse(interactor.isPayViaCardAvailable(null));
    }
}
