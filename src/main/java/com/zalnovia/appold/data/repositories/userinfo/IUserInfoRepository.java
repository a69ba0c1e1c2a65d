package com.zalnovia.appold.data.repositories.userinfo;

import android.support.annotation.NonNull;

import com.zalnovia.appold.net.login.UserInfo;

import io.reactivex.Observable;

/**
 * The logged-in user's account data and balance, as kept on the device.
 */
public interface IUserInfoRepository {

    @NonNull
    Observable<Boolean> saveUserInfo(@NonNull UserInfo userInfo);

    void updateUserBalance(int balance);

    int getUserBalance();
}
