/*
 * Registers the balance-purchase fragment from the appold package so dagger.android can inject it;
 * nothing else is bound.
 */
package com.zalnovia.app.di;

import com.zalnovia.appold.screens.deposit.BuyBalanceFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Buying wallet balance.
 */
@Module
public abstract class DepositModule {

    @ContributesAndroidInjector
    abstract BuyBalanceFragment buyBalanceFragment();
}
