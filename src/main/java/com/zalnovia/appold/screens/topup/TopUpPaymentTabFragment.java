/*
 * Switches the top-up tab's child container between the top-up form and a history screen supplied
 * by MainTabsActivity, keeping each under its own tag. A tap on either tab button picks the child,
 * and so does an OnShowTabEvent carrying this class's SCREEN_ID.
 */
package com.zalnovia.appold.screens.topup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.event.OnShowTabEvent;
import com.zalnovia.appold.screens.base.GeneralFragment;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.screens.topup.tabs.first.TopUpPaymentFragment;
import com.zalnovia.appold.update.Sequence;

/**
 * The top-up tab of the tabbed main screen: the top-up form, and the history of the payments
 * made, which it switches to after each payment.
 */
public class TopUpPaymentTabFragment extends GeneralFragment {

    /**
     * Taken once from the sequence when the class loads; an event is for this fragment when its
     * screen id matches this value.
     */
    public static final int SCREEN_ID = Sequence.get().nextInt();

    private static final String TAG_FORM = "TAG_FORM";
    private static final String TAG_HISTORY = "TAG_HISTORY";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_top_up_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tab_top_up).setOnClickListener(v -> showTab(TAG_FORM));
        View historyTab = view.findViewById(R.id.tab_history);
        historyTab.setOnClickListener(v -> showTab(TAG_HISTORY));
        // The history tab is disabled when the activity offers no history screen; the screen built
        // for this test is not kept.
        historyTab.setEnabled(((MainTabsActivity) getActivity()).createHistoryScreen() != null);
        // On a restore the child fragment manager brings back the shown tab, so the form is added
        // only on a first start.
        if (savedInstanceState == null) {
            showTab(TAG_FORM);
        }
    }

    /**
     * onEvent is the method name the greenrobot EventBus looks up by reflection, so the unused
     * warning is turned off.
     */
    @SuppressWarnings("unused")
    public void onEvent(@NonNull OnShowTabEvent event) {
        if (event.getScreenId() == SCREEN_ID) {
            showTab(TAG_HISTORY);
        }
    }

    private void showTab(@NonNull String tag) {
        // A child already held under the tag is reused instead of being built again.
        Fragment tab = getChildFragmentManager().findFragmentByTag(tag);
        if (tab == null) {
            tab = TAG_FORM.equals(tag) ? TopUpPaymentFragment.getInstance(null)
                    : ((MainTabsActivity) getActivity()).createHistoryScreen();
        }
        // A null history screen leaves the current tab shown.
        if (tab != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.tab_container, tab, tag)
                    .commitAllowingStateLoss();
        }
    }
}
