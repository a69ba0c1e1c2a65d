/*
 * A fragment that shows the user's balance, driven by an injected CurrentBalancePresenter. The
 * Builder writes a hide-add-balance flag and an optional background drawable into the arguments,
 * and onViewCreated reads them back, with -1 meaning no background. The presenter is attached in
 * onResume and detached in onPause, so it can push a balance or progress state only while the
 * fragment is resumed. showProgress spins the refresh button with an endless rotation and stops it
 * by clearing the animation.
 */
package com.zalnovia.app.presentation.view.currentbalance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.currentbalance.CurrentBalancePresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class CurrentBalanceFragment extends GeneralFragment implements CurrentBalanceView {

    private static final String ARG_HIDE_ADD_BALANCE = "ARG_HIDE_ADD_BALANCE";
    private static final String ARG_BACKGROUND = "ARG_BACKGROUND";

    private @NonNull TextView userBalance;
    private @NonNull View updateBalance;
    /**
     * Package-private because Dagger field injection cannot set private fields; it is filled in
     * onAttach.
     */
    @Inject  CurrentBalancePresenter presenter;

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach sets the presenter before any later lifecycle callback
        // or click listener uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_current_balance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // If the fragment was created without arguments rather than through the Builder, the
        // add-balance button is shown.
        final boolean hideAddBalanceButton =
                getArguments() != null && getArguments().getBoolean(ARG_HIDE_ADD_BALANCE, false);

        // -1 is the "no background" sentinel, matching the Builder's default, so a Builder without
        // setBackground leaves the layout's own background.
        final int background = getArguments() != null
                ? getArguments().getInt(ARG_BACKGROUND, -1)
                : -1;

        userBalance = view.findViewById(R.id.user_balance);
        updateBalance = view.findViewById(R.id.update_balance_btn);
        updateBalance.setOnClickListener(v -> presenter.onUpdateBalanceClicked());

        View addBalanceButton = view.findViewById(R.id.add_balance_btn);
        addBalanceButton.setVisibility(hideAddBalanceButton ? View.GONE : View.VISIBLE);
        addBalanceButton.setOnClickListener(v -> presenter.onAddBalanceClicked());

        if (background != -1)
            view.setBackgroundResource(background);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onDetach in onPause, which runs before super.onPause, so attach and detach
        // alternate with each resume/pause cycle.
        presenter.onAttach(this);
    }

    @Override
    public void onPause() {
        presenter.onDetach();
        super.onPause();
    }

    @Override
    public void showBalance(@NonNull String balance) {
        userBalance.setText(balance);
    }

    @Override
    public void showProgress(boolean progress) {
        // Each true call starts a new animation instance on the button, and false clears whatever
        // animation is running.
        if (progress)
            updateBalance.startAnimation(new UpdateBalanceAnimation());
        else
            updateBalance.clearAnimation();
    }

    /**
     * Rotates 0 to 360 degrees around the view's centre (0.5 of its own width and height) at
     * constant speed, repeating forever, with 700 ms per full turn.
     */
    private static final class UpdateBalanceAnimation extends RotateAnimation {

        private static final int ANIMATION_DURATION = 700;

        public UpdateBalanceAnimation() {
            super(
                    0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            setInterpolator(new LinearInterpolator());
            setRepeatCount(Animation.INFINITE);
            setDuration(ANIMATION_DURATION);
        }
    }

    public static class Builder {

        private boolean          hideBalanceBtn;
        /**
         * Defaults to -1 so an unset background matches the sentinel checked in onViewCreated.
         */
        private @DrawableRes int background = -1;

        @NonNull
        public Builder setHideBalanceBtn(boolean hide) {
            this.hideBalanceBtn = hide;
            return this;
        }

        @NonNull
        public Builder setBackground(int res) {
            this.background = res;
            return this;
        }

        @NonNull
        public CurrentBalanceFragment build() {
            CurrentBalanceFragment currentBalanceFragment = new CurrentBalanceFragment();
            currentBalanceFragment.setArguments(new Bundle());
            currentBalanceFragment.getArguments().putBoolean(ARG_HIDE_ADD_BALANCE, hideBalanceBtn);
            // Always written, even as -1, and the fragment then treats -1 as no background.
            currentBalanceFragment.getArguments().putInt(ARG_BACKGROUND, background);
            return currentBalanceFragment;
        }
    }
}
