/*
 * Declares the account calls. Registration, including registering a down-line with a
 * NewBalanceMessage result, login and user info return UserInfoResponse or Singles, and password
 * change and reset are Completables that only report success or failure.
 */
package com.zalnovia.app.repositories.account;

import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.appold.domain.NewBalanceMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AccountRepository {
    Completable register(RegisterData data);

    Single<NewBalanceMessage> registerDownLine(RegisterData data);

    Single<UserInfoResponse> login(String login, String password);

    Single<UserInfoResponse> getUserInfoFromServer();

    Completable changePassword(String login, String password, String newPassword);

    Completable forgetPassword(String login);
}
