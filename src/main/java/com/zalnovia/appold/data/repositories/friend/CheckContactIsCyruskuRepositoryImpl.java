/*
 * Sends phone numbers to the server, receives the subset the server reports back, and stores that
 * subset locally as the friend list. The numbers are serialized into a CyrusUsers JSON body and
 * posted through checkCyrusUsers. The response phones are then gathered into one list, and that
 * list replaces the local table through ICyrusFriendsDBRepository before it reaches the
 * subscriber.
 */
package com.zalnovia.appold.data.repositories.friend;

import android.support.annotation.NonNull;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.utils.gson.GsonUtils;
import com.zalnovia.appold.domain.user.CyrusUsers;
import com.zalnovia.appold.network.user.UserInterface;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

import java.util.List;

public class CheckContactIsCyruskuRepositoryImpl implements ICheckContactIsCyruskuRepository {

    @NonNull
    private final RetrofitService retrofit;

    @NonNull
    private ICyrusFriendsDBRepository mCyrusFriendsDBRepository;

    public CheckContactIsCyruskuRepositoryImpl(@NonNull ICyrusFriendsDBRepository cyrusFriendsDBRepository) {
        mCyrusFriendsDBRepository = cyrusFriendsDBRepository;
        this.retrofit = CApplication.getApp().getRetrofitService();
    }

    @NonNull
    @Override
    public Observable<List<String>> filterPhonesThatCyrusku(@NonNull List<String> phones) {
        return getCyrusUsersJSON(phones)
                .flatMap(cyrusUsersJSON -> retrofit.getApi(UserInterface.class)
                        .checkCyrusUsers(cyrusUsersJSON, NetworkApiTool.getShortRequestParams("PhoneData")))
                .flatMap(response -> Observable.fromIterable(response.getPhones()).toList().toObservable())
                .doOnNext(phonesThatCyrusku -> mCyrusFriendsDBRepository.setCyrusFriends(phonesThatCyrusku));
    }

    /**
     * Wraps every input phone in a fresh CyrusUsers and converts it to a JSON string with the
     * shared default Gson.
     */
    private Observable<String> getCyrusUsersJSON(@NonNull List<String> phones) {
        return Observable.just(new CyrusUsers())
                .doOnNext(CyrusUsers -> CyrusUsers.getPhones().addAll(phones))
                .map(GsonUtils.DEFAULT_GSON::toJson);
    }

}
