/*
 * Holds the three split-bill tabs in one container. mTab is the id of the selected tab button and
 * also picks the fragment; showTab swaps the fragment and marks the button, and the id is saved
 * with the instance state. onSplitBillCreated opens the history tab with a new bill.
 */
package com.zalnovia.appold.screens.splitbill.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import app.ediva.bmb.R;

import com.zalnovia.appold.domain.splitbill.SplitBill;
import com.zalnovia.appold.screens.GeneralActivity;

/**
 * Split bill: a new bill, the user's bills and the shares the user is asked to pay, one tab each.
 */
public class SplitBillActivity extends GeneralActivity implements View.OnClickListener {

    private static final String STATE_TAB = "STATE_TAB";

    /**
     * Button id of the current tab; it is the create tab until a click or a restored state changes
     * it.
     */
    private int mTab = R.id.b_sb_tab_create;

    @NonNull
    public static Intent makeIntent(@NonNull Context context) {
        return new Intent(context, SplitBillActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_bill);
        setTitle(R.string.sb_title);
        findViewById(R.id.b_sb_tab_create).setOnClickListener(this);
        findViewById(R.id.b_sb_tab_history).setOnClickListener(this);
        findViewById(R.id.b_sb_tab_inbox).setOnClickListener(this);
        // On a restore the fragment manager brings back the shown fragment itself, so only the
        // saved tab and its button are set again.
        if (savedInstanceState == null) {
            showTab(R.id.b_sb_tab_create, null);
        } else {
            mTab = savedInstanceState.getInt(STATE_TAB, mTab);
            selectTabButton(mTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, mTab);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already shown does nothing, so its fragment and list are not rebuilt.
        if (v.getId() != mTab) {
            showTab(v.getId(), null);
        }
    }

    /**
     * A bill made on the create tab: the history tab opens with it.
     */
    public void onSplitBillCreated(@NonNull SplitBill splitBill) {
        showTab(R.id.b_sb_tab_history, splitBill);
    }

    private void showTab(int tab, @Nullable SplitBill createdBill) {
        mTab = tab;
        Fragment fragment;
        // Any id other than history or inbox gives the create tab.
        if (tab == R.id.b_sb_tab_history) {
            fragment = SBHistoryFragment.getInstance(createdBill);
        } else if (tab == R.id.b_sb_tab_inbox) {
            fragment = new SBInboxFragment();
        } else {
            fragment = new SBCreateTabFragment();
        }
        // commitAllowingStateLoss lets the switch run even after the state is saved; a switch made
        // that late may be missing after a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sb_container, fragment)
                .commitAllowingStateLoss();
        selectTabButton(tab);
    }

    private void selectTabButton(int tab) {
        // Only the button whose id equals tab is marked.
        findViewById(R.id.b_sb_tab_create).setSelected(tab == R.id.b_sb_tab_create);
        findViewById(R.id.b_sb_tab_history).setSelected(tab == R.id.b_sb_tab_history);
        findViewById(R.id.b_sb_tab_inbox).setSelected(tab == R.id.b_sb_tab_inbox);
    }
}
