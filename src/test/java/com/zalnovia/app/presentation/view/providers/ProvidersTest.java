/*
 * Follows a home button into the providers list and on to a payment form. openList waits for the
 * grid to show a given provider, and tap clicks the attached row that shows a name.
 * paymentReplaced waits for the Replace command that carries the payment's initial data. One test
 * picks a provider and checks the product ids that get loaded. The other uses the phone-number
 * entry, where the typed number selects the operator and filters its products before one is
 * chosen.
 */
package com.zalnovia.app.presentation.view.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.appold.net.productprice.ProductPrice;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;

import org.junit.Test;

import java.util.List;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class ProvidersTest extends AppTestBase {

    /** The home's button of the type, then the providers list once loaded. */
    private static ProvidersListFragment openList(MainActivity activity, int button, String firstProvider) {
        MainScreens.shown(activity).getView().findViewById(button).performClick();
        ProvidersListFragment list = (ProvidersListFragment) MainScreens.shown(activity);
        RecyclerView grid = list.getView().findViewById(R.id.rv_providers);
        idleUntil(() -> {
            // An unspecified measure followed by a fixed 1000 by 2000 layout attaches the grid's
            // rows on each check, so visibleTexts can see the provider once it has loaded.
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 2000);
            return visibleTexts(grid).contains(firstProvider);
        });
        return list;
    }

    /** The payment screen the recorded commands replace to, once sent. */
    private static PaymentInitialData paymentReplaced(List<Command> commands) {
        // Waits for any Replace to be recorded and takes the first; its screen must be PAYMENT and
        // its data the form's initial data.
        idleUntil(() -> commands.stream().anyMatch(c -> c instanceof Replace));
        Replace replace = (Replace) commands.stream().filter(c -> c instanceof Replace).findFirst().get();
        assertEquals("PAYMENT", replace.getScreenKey());
        return (PaymentInitialData) replace.getTransitionData();
    }

    private static void tap(RecyclerView grid, String name) {
        // Only rows currently attached to the grid are searched, so a name that was never laid out
        // fails with an AssertionError naming it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (visibleTexts(grid.getChildAt(i)).contains(name)) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void pickAProviderThenItsPricesOpenItsPaymentForm() {
        loggedInUser("6281200000001", "pw", 100000);
        MainActivity activity = MainScreens.start();
        ProvidersListFragment list = openList(activity, R.id.profile_pulsa, "Telkomsel");
        RecyclerView grid = list.getView().findViewById(R.id.rv_providers);
        // The phone-number entry is listed before the providers.
        assertEquals("[Top up by phone number, Telkomsel, Indosat Ooredoo, XL Axiata, Tri]",
                visibleTexts(grid).toString());
        assertEquals("Select a provider", visibleTexts(list.getView()).get(0));

        tap(grid, "Telkomsel");
        Fragment loader = MainScreens.shown(activity);
        assertTrue(loader instanceof PaymentProviderFragment);
        // Recording starts after the tap and still catches the Replace, because the loader sends
        // it only later, once the prices arrive.
        PaymentInitialData data = paymentReplaced(MainScreens.record(activity));
        StringBuilder prices = new StringBuilder();
        for (ProductPrice price : data.getProductPrices()) {
            prices.append(price.getProductId()).append(' ');
        }
        // Each product id is followed by a space, so three prices give "S10 S25 S100 ".
        assertEquals("S10 S25 S100 ", prices.toString());
    }

    @Test
    public void topUpByPhoneFollowsTheNumbersOperator() {
        loggedInUser("6281200000003", "pw", 100000);
        MainActivity activity = MainScreens.start();
        ProvidersListFragment list = openList(activity, R.id.profile_pulsa, "Telkomsel");
        tap(list.getView().findViewById(R.id.rv_providers), "Top up by phone number");
        PaymentPhoneFragment phone = (PaymentPhoneFragment) MainScreens.shown(activity);
        Spinner providers = phone.getView().findViewById(R.id.sp_providers);
        ListView products = phone.getView().findViewById(R.id.lv_products);
        idleUntil(() -> providers.getCount() == 4 && products.getCount() == 3);

        EditText number = phone.getView().findViewById(R.id.et_number);
        // Spaces in the number do not stop the operator from being found: typing it selects
        // Indosat Ooredoo and narrows the products from three to one.
        number.setText("0857 1234 5678");
        idleUntil(() -> "Indosat Ooredoo".equals(providers.getSelectedItem()) && products.getCount() == 1);
        assertEquals("IM3 10.000 (Rp.10700)", products.getAdapter().getItem(0));

        // A prefix no operator owns leaves the operator as it was.
        number.setText("0999123456");
        idleUntil(() -> true);
        assertEquals("Indosat Ooredoo", providers.getSelectedItem());

        // The number is set again without spaces, and the payment data keeps it exactly as typed.
        number.setText("085712345678");
        List<Command> commands = MainScreens.record(activity);
        products.performItemClick(products.getChildAt(0), 0, 0);
        PaymentInitialData data = paymentReplaced(commands);
        assertEquals("I10", data.getProductId());
        assertEquals("085712345678", data.getProductData());
    }
}
