/*
 * Account operations: registering the user or a downline, login, changing or resetting a password,
 * refreshing the user info, and the current balance as a stream plus a setter for it.
 */
package com.zalnovia.app.domain.user;

import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.models.account.RegisterData;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

public interface UserInteractor {
    Completable register(RegisterData registerData);

    Completable registerDownLine(RegisterData registerData);

    Completable login(String login, String password);

    Completable changePassword(String login, String oldPassword, String newPassword);

    Single<UserInfoResponse> updateUserInfoAndReturnData();

    Completable updateUserInfo();

    Completable forgetPassword(String login);

    Flowable<Integer> currentBalanceFlowable();

    void updateBalance(int balance);
}
