/*
 * Walks the Wisata screens through TravelScreens. openCities logs in, opens Wisata from the home
 * menu and waits for two city rows, so each test starts on the city list. The longer test goes
 * from city to products, product detail, ticket types and booking, checking prices, the parceling
 * of the booking's arguments and the total after adding passengers. The other test opens a city
 * that has no products.
 */
package com.zalnovia.app.presentation.view.wisata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.train.TravelScreens;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Wisata from the home menu: cities, a city's products, a product, its ticket types and the booking
 * form's total.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class WisataTest extends AppTestBase {

    private TravelScreens screens;

    @Before
    public void openCities() {
        // A balance of 0 is enough, since browsing and pricing don't pay.
        loggedInUser("wati", "pw", 0);
        screens = new TravelScreens(R.id.profile_wisata);
        screens.await(WisataCityFragment.class);
        // Both city rows must exist before a test clicks row 0 or row 1.
        idleUntil(() -> screens.rows(R.id.rv_items).size() == 2);
    }

    @Test
    public void aProductsTicketTypeIsPricedAndBookedPerPerson() {
        assertEquals("[Bandung, Lombok]", screens.rows(R.id.rv_items).toString());
        screens.row(R.id.rv_items, 0).performClick();
        screens.await(WisataProductFragment.class);
        // each row loads its detail when shown
        idleUntil(() -> screens.rows(R.id.rv_items).size() == 2
                && screens.rows(R.id.rv_items).get(0).contains("Walk the rim of an active crater.")
                && screens.rows(R.id.rv_items).get(1).contains("A white crater lake."));
        // rows() joins a row's texts with " | ", so this is the title, description and price of
        // the first product.
        assertEquals("Tangkuban Perahu Crater Tour | Walk the rim of an active crater. | Rp. 275,000",
                screens.rows(R.id.rv_items).get(0));

        screens.row(R.id.rv_items, 0).performClick();
        screens.await(WisataProductDetailFragment.class);
        assertTrue(screens.texts(), screens.texts().contains("Opening hours: 07:00 - 17:00"));
        // The detail screen's buy button leads to the ticket types.
        screens.click(R.id.btn_buy);

        screens.await(WisataProductTypeFragment.class);
        idleUntil(() -> screens.texts().contains("Rp. 275,000"));
        assertTrue(screens.texts(), screens.texts().contains("Refundable")
                && screens.texts().contains("Instant confirmation"));
        // Presses the buy button inside the first ticket-type row, not a button on the screen
        // itself.
        screens.row(R.id.rv_items, 0).findViewById(R.id.btn_buy).performClick();

        screens.await(WisataBookingFragment.class);
        // leaving the app parcels the fragment's saved state, its product and ticket type included
        Parcel parcel = Parcel.obtain();
        // Bundle.writeToParcel throws on a value that Android can't parcel, so a non-empty parcel
        // shows that the arguments, product and ticket type included, can be saved.
        screens.current().getArguments().writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
        // The counter buttons appear only once the booking view is built.
        idleUntil(() -> screens.activity.findViewById(R.id.btn_adult_plus) != null);
        screens.click(R.id.btn_adult_plus);
        screens.click(R.id.btn_adult_plus);
        screens.click(R.id.btn_child_plus);
        // The total after two adult presses and one child press at this ticket type.
        assertTrue(screens.texts(), screens.texts().contains("Rp. 748,000"));
        assertTrue(screens.activity.findViewById(R.id.btn_continue).isEnabled());
    }

    @Test
    public void aCityWithoutProductsShowsAnEmptyList() {
        // Row 1 is the second city, which has no products.
        screens.row(R.id.rv_items, 1).performClick();
        screens.await(WisataProductFragment.class);
        idleUntil(() -> screens.texts().contains("Nothing to show here"));
        // The empty message comes with zero rows, not with leftover rows from another city.
        assertEquals(0, screens.rows(R.id.rv_items).size());
    }
}
