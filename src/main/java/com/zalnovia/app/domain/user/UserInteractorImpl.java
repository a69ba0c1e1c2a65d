/*
 * Coordinates account actions by normalizing the login where one is given, delegating the call to
 * AccountRepository, and writing results into persisted settings through SettingsRepository. Both
 * login and the user-info refresh end in saveUserInfoToSettings, so the stored profile and balance
 * follow the last server response. The balance can also be set directly through updateBalance and
 * observed through currentBalanceFlowable. Most methods return Completables, so callers learn only
 * whether the action succeeded or failed.
 */
package com.zalnovia.app.domain.user;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.UserInfoResponse;
import com.zalnovia.app.models.account.RegisterData;
import com.zalnovia.app.repositories.account.AccountRepository;
import com.zalnovia.app.repositories.common.NormalizeDataRepository;
import com.zalnovia.app.repositories.common.SettingsRepository;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.AppException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import javax.inject.Inject;

public class UserInteractorImpl implements UserInteractor {
  @NonNull
  private final NormalizeDataRepository normalizeRepository;
  @NonNull
  private final AccountRepository accountRepository;
  @NonNull
  private final SettingsRepository settingsRepository;

  @Inject
  public UserInteractorImpl(
      @NonNull NormalizeDataRepository normalizeRepository,
      @NonNull AccountRepository accountRepository,
      @NonNull SettingsRepository settingsRepository) {

    this.normalizeRepository = normalizeRepository;
    this.accountRepository = accountRepository;
    this.settingsRepository = settingsRepository;
  }

  @NonNull
  @Override
  public Completable register(@NonNull RegisterData registerData) {
    return accountRepository.register(registerData);
  }

  @NonNull
  @Override
  public Completable registerDownLine(@NonNull RegisterData registerData) {
    // Keeps only the new balance from the server's NewBalanceMessage, stores it locally, then
    // drops the value; if registration fails, no balance is written.
    return accountRepository
        .registerDownLine(registerData)
        .map(NewBalanceMessage::getNewBalance)
        .doOnSuccess(this::updateBalance)
        .ignoreElement();
  }

  @NonNull
  @Override
  public Completable login(@NonNull String login, @NonNull String password) {
    // normalizeLogin runs as soon as login() is called, not when the Completable is subscribed, so
    // an exception there reaches the caller directly rather than as an error signal.
    return Single.just(normalizeRepository.normalizeLogin(login))
        .flatMap(normalizedLogin -> accountRepository.login(normalizedLogin, password))
        .flatMap(response -> {
          // A response that asks for a password change ends the chain with
          // ChangePasswordException, so neither doOnSuccess below runs and the stored logged-in
          // flag and credentials are left as they were.
          if (response.needChangePassword()) {
            return Single.error(new ChangePasswordException());
          }
          return Single.just(response);
        })
        .doOnSuccess(
            response -> settingsRepository.updateSettings(
                settings -> {
                  // The login flag and credentials are written first, then the full profile;
                  // saveUserInfoToSettings stores the same user name a second time.
                  settings.setLoggedIn(true);
                  settings.setLogin(response.getUserName());
                  settings.setPassword(password);
                }))
        .doOnSuccess(this::saveUserInfoToSettings)
        .ignoreElement();
  }

  @NonNull
  @Override
  public Completable changePassword(
      @NonNull String login, @NonNull String oldPassword, @NonNull String newPassword) {
    return Single
        .just(normalizeRepository.normalizeLogin(login))
        .flatMapCompletable(
            normalizedLogin ->
                accountRepository.changePassword(normalizedLogin, oldPassword, newPassword));
  }

  @NonNull
  @Override
  public Single<UserInfoResponse> updateUserInfoAndReturnData() {
    // The check runs when this method is called, so a Single obtained before login still fails
    // with AppException even if it is subscribed after login succeeds.
    if (settingsRepository.isUserAuthorized()) {
      return accountRepository
          .getUserInfoFromServer()
          .doOnSuccess(this::saveUserInfoToSettings);
    }
    return Single.error(new AppException("User not authorized"));
  }

  @NonNull
  @Override
  public Completable updateUserInfo() {
    // onErrorComplete swallows every failure, including the not-authorized AppException and
    // network errors, so callers cannot tell whether the refresh happened.
    return updateUserInfoAndReturnData()
        .ignoreElement()
        .onErrorComplete();
  }

  @NonNull
  @Override
  public Completable forgetPassword(@NonNull String login) {
    return Single.just(normalizeRepository.normalizeLogin(login))
        .flatMapCompletable(accountRepository::forgetPassword);
  }

  @NonNull
  @Override
  public Flowable<Integer> currentBalanceFlowable() {
    // Only changes of balance are emitted: settings snapshots with balances 100, 100, 150 yield
    // 100 then 150, so changes to other settings do not re-emit.
    return settingsRepository
        .getSettings()
        .map(PreferenceSettings::getBalance)
        .distinctUntilChanged();
  }

  @Override
  public void updateBalance(int balance) {
    settingsRepository.updateSettings(settings -> settings.setBalance(balance));
  }

  private void saveUserInfoToSettings(@NonNull UserInfoResponse response) {
    // All profile fields are written in one updateSettings call; the balance here replaces any
    // value set earlier through updateBalance.
    settingsRepository.updateSettings(settings -> {
      settings.setLogin(response.getUserName());
      settings.setRsId(response.getId());
      settings.setDescription(response.getDescription());
      settings.setContact(response.getContact());
      settings.setEmail(response.getEmail());
      settings.setProfilePic(response.getProfileImageURL());
      settings.setDeposit(response.getDeposit());
      settings.setAr(response.getAR());
      settings.setStatus(response.getStatus());
      settings.setPriceId(response.getPriceId());
      settings.setBalance(response.getBalance());
      settings.setLevel(response.getLevel());
      settings.setHasPhone(response.getHasPhone());
      settings.setVirtualAccountBCA(response.getVirtualAccount());
      settings.setVirtualAccountPermata(response.getVAPermata());
      settings.setVirtualAccountMandiri(response.getVAMandiri());
      settings.setVirtualAccountNiaga(response.getVANiaga());
      settings.setCashBack(response.getCashBack());
      settings.setUserKodeuniq(response.getKodeunik());
    });
  }
}
