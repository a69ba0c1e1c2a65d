/*
 * Stores the signed-in user's profile and balance directly in PreferenceSettings. A login UserInfo
 * is copied into it field by field, and the stored balance can later be read or overwritten on its
 * own, as the split-bill repository does after a user bill update.
 */
package com.zalnovia.appold.data.repositories.userinfo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.net.login.UserInfo;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.Observable;

/**
 * User info repo without any cache & network. The physical storage is {@link PreferenceSettings}
 */
@Deprecated
public class UserInfoRepositoryImpl implements IUserInfoRepository {

    @NonNull
    private PreferenceSettings mSettings;

    public UserInfoRepositoryImpl(@NonNull Context context) {
        mSettings = PreferenceSettings.from(context);
    }

    @Override
    @NonNull
    public Observable<Boolean> saveUserInfo(@NonNull final UserInfo userInfo) {
        // Nothing is written at call time. The settings change only when a subscriber receives the
        // single true value, so a caller that never subscribes saves nothing.
        Observable<Boolean> observable = Observable.just(true)
                .doOnNext(bool -> setUserDataAfterLogin(userInfo));
        return observable;
    }

    @Override
    public void updateUserBalance(int balance) {
        mSettings.setBalance(balance);
    }

    @Override
    public int getUserBalance() {
        return mSettings.getBalance();
    }

    /**
     * Overwrites each stored profile field from the login data in turn, including the balance and
     * the four virtual account values. Because it is public, it can also be called directly to
     * write synchronously without going through the observable.
     */
    public void setUserDataAfterLogin(@NonNull UserInfo loginData) {
        mSettings.setRsId(loginData.getRs_id());
        mSettings.setDescription(loginData.getDescription());
        mSettings.setContact(loginData.getContact());
        mSettings.setEmail(loginData.getEmail());
        mSettings.setProfilePic(loginData.getProfilePic());
        mSettings.setDeposit(loginData.getDeposit());
        mSettings.setAr(loginData.getAr());
        mSettings.setStatus(loginData.getStatus());
        mSettings.setPriceId(loginData.getPrice_id());
        mSettings.setBalance(loginData.getBalance());
        mSettings.setLevel(loginData.getLevel());
        mSettings.setHasPhone(loginData.getHasPhone());

        mSettings.setVirtualAccountBCA(loginData.getVirtualAccount());
        mSettings.setVirtualAccountPermata(loginData.getVAPermata());
        mSettings.setVirtualAccountMandiri(loginData.getVAMandiri());
        mSettings.setVirtualAccountNiaga(loginData.getVANiaga());
        mSettings.setCashBack(loginData.getCashBack());
        mSettings.setUserKodeuniq(loginData.getKodeUnik());
    }
}
