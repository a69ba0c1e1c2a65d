/*
 * Sends account requests through the UserInterface API from RetrofitService and wraps them in
 * RxJava types. Most methods first build a parameter map with NetworkApiTool and add a "command"
 * entry naming the server action. The request is made only when the caller subscribes, because the
 * map is built inside fromCallable. Calls whose reply matters only as success or failure end as a
 * Completable. User-info loads go through getUserInfoInternal, which also passes the user's id,
 * name and email to CrashlyticsRepository.
 */
package com.zalnovia.app.repositories.account;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.repositories.common.CrashlyticsRepository;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.network.user.UserInterface;
import com.zalnovia.appold.tools.AppException;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import javax.inject.Inject;

/**
 * @see AccountRepository
 */
public class AccountRepositoryImpl implements AccountRepository {
    @NonNull
    private final RetrofitService retrofit;
    @NonNull
    private final CrashlyticsRepository crashlyticsRepository;

    @Inject
    public AccountRepositoryImpl(@NonNull RetrofitService retrofit, @NonNull CrashlyticsRepository crashlyticsRepository) {
        this.retrofit = retrofit;
        this.crashlyticsRepository = crashlyticsRepository;
    }

    @Override
    @NonNull
    public Completable register(@NonNull RegisterData data) {
        // The map carries the login credentials and command "Register". The other registration
        // fields go as separate arguments, and ignoreElement drops the reply, so the caller sees
        // only completion or an error.
        return Single.fromCallable(() -> NetworkApiTool.getShortRequestParams(data.getLogin(), data.getPassword()))
                .doOnSuccess(map -> map.put("command", "Register"))
                .flatMap(map -> retrofit.getApi(UserInterface.class)
                        .register(data.getPassword(), data.getShopName(), data.getContact(), data.getEmail(),
                                data.getPhoneNumber(), data.getLevel(), data.getUpLine(), map))
                .ignoreElement();
    }

    @Override
    @NonNull
    public Single<NewBalanceMessage> registerDownLine(@NonNull RegisterData data) {
        // The no-argument parameter builder is used here, and the new account's login and password
        // travel as call arguments beside command "RegisterByUpline". The reply is returned as a
        // NewBalanceMessage.
        return Single.fromCallable(NetworkApiTool::getShortRequestParams)
                .doOnSuccess(map -> map.put("command", "RegisterByUpline"))
                .flatMap(map -> retrofit.getApi(UserInterface.class)
                        .registerDownLine(data.getLogin(), data.getPassword(), data.getShopName(), data.getContact(),
                                data.getEmail(), data.getPhoneNumber(), data.getLevel(), map));
    }

    @Override
    @NonNull
    public Single<UserInfoResponse> login(@NonNull String login, @NonNull String password) {
        // The two doOnSuccess steps run in order, so "UserInfo" is already in the map when
        // appendFullParams adds the rest.
        return Single.fromCallable(() -> NetworkApiTool.getShortRequestParams(login, password))
                .doOnSuccess(map -> map.put("command", "UserInfo"))
                .doOnSuccess(map -> NetworkApiTool.appendFullParams(map, true))
                .flatMap((this::getUserInfoInternal));
    }

    @Override
    @NonNull
    public Single<UserInfoResponse> getUserInfoFromServer() {
        // Unlike login, no credentials are passed in: getFullRequestParams builds the whole map
        // for "UserInfo".
        return getUserInfoInternal(NetworkApiTool.getFullRequestParams("UserInfo"));
    }

    @Override
    @NonNull
    public Completable changePassword(@NonNull String login, @NonNull String password, @NonNull String newPassword) {
        // The current login and password go in the map, while the new password is a separate
        // argument.
        return Single.fromCallable(() -> NetworkApiTool.getShortRequestParams(login, password))
                .doOnSuccess(map -> map.put("command", "ChgPwd"))
                .flatMap(map -> retrofit.getApi(UserInterface.class).changePassword(newPassword, map))
                .ignoreElement();
    }

    @Override
    @NonNull
    public Completable forgetPassword(@NonNull String login) {
        // No parameter map is built; the command and login are passed directly. A reply with
        // isSuccess false becomes an AppException carrying the server's message.
        return retrofit.getApi(UserInterface.class)
                .forgetPassword("ForgetPwd", login).flatMapCompletable(baseMessage -> {
                    if (baseMessage.isSuccess()) {
                        return Completable.complete();
                    } else {
                        return Completable.error(new AppException(baseMessage.getMessage()));
                    }
                });
    }

    @NonNull
    private Single<UserInfoResponse> getUserInfoInternal(@NonNull Map<String, String> hashMap) {
        // The server returns a list. An empty list makes filter emit nothing, and toSingle then
        // fails with NoSuchElementException; otherwise the first element is used. Crashlytics is
        // updated only on success.
        return retrofit.getApi(UserInterface.class)
                .userInfo(hashMap)
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0))
                .toSingle()
                .doOnSuccess(response -> crashlyticsRepository.setUserInfo(response.getId(),
                        response.getUserName(), response.getEmail()));
    }
}
