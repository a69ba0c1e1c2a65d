/*
 * Talks to the app's social-network endpoints through a Retrofit service, and to a client that
 * signs in and posts. Server calls run on the io scheduler and answer on the main thread; each
 * successful list reply is cached in mNetworks, which a later startGetSocialNetworks may answer
 * from without a request. An error only shows a long toast and never reaches the listener, so a
 * listener may never hear back. Sign-in wraps the client's id, name and token into a UserInfo,
 * which startAddSocialNetwork then sends to the server.
 */
package com.zalnovia.appold.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.zalnovia.app.CApplication;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.net.social.ResultListener;
import com.zalnovia.appold.net.social.SocialElement;
import com.zalnovia.appold.network.social.SocialService;
import com.zalnovia.social.SocialNetworkClient;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * The user's Facebook and Twitter accounts: signing in to them, keeping them on the server and
 * posting there. Answers come on the main thread; a failure shows a toast.
 */
public class Social {

    @NonNull
    private final Context mContext;
    @NonNull
    private final IRxSchedulers mSchedulers = new RxSchedulersImpl();
    @Nullable
    private ArrayList<SocialElement> mNetworks;

    public Social(@NonNull Context context) {
        // Holding the application context lets this object outlive the screen that made it and
        // still show toasts.
        mContext = context.getApplicationContext();
    }

    /**
     * The networks loaded last are answered again unless a reload is asked for: posted to the main
     * thread, so a dialog asking while it makes its view gets them once the view is there.
     */
    public void startGetSocialNetworks(@NonNull ResultListener listener, boolean reload) {
        if (!reload && mNetworks != null) {
            // Because of this copy, the listener can change its list without changing the cache.
            ArrayList<SocialElement> networks = new ArrayList<>(mNetworks);
            mSchedulers.mainThread().scheduleDirect(() -> listener.onSuccess(networks));
            return;
        }
        run(getService().getSocialNetworks(NetworkApiTool.getShortRequestParams("SocialNetworks")), listener);
    }

    public void facebookAuth(@NonNull UserInfoReceiver receiver) {
        auth(SocialElement.Type.FACEBOOK, receiver);
    }

    public void twitterAuth(@NonNull UserInfoReceiver receiver) {
        auth(SocialElement.Type.TWITTER, receiver);
    }

    public void startAddSocialNetwork(@NonNull UserInfo userInfo, @NonNull ResultListener listener) {
        run(getService().addSocialNetwork(userInfo.getType().name(), userInfo.getId(), userInfo.getName(),
                userInfo.getToken(), NetworkApiTool.getShortRequestParams("AddSocialNetwork")), listener);
    }

    public void startRemoveSocialNetwork(@NonNull SocialElement element, @NonNull ResultListener listener) {
        SocialElement.Type type = element.getSocialType();
        // A network with no type sends no request, so the listener is never called.
        if (type != null) {
            run(getService().removeSocialNetwork(type.name(),
                    NetworkApiTool.getShortRequestParams("RemoveSocialNetwork")), listener);
        }
    }

    /**
     * Posts the message with the account's token; the toast says whether the network took it.
     */
    public void tryToPost(@NonNull SocialElement element, @NonNull String message) {
        SocialElement.Type type = element.getSocialType();
        if (type == null) {
            return;
        }
        // Posting runs on the calling thread, and the toast names the account with either message.
        boolean posted = SocialNetworkClient.post(type.name(), element.getSocialToken(), message);
        Toast.makeText(mContext, mContext.getString(posted ? R.string.social_posted : R.string.social_not_posted,
                element.getSocialName()), Toast.LENGTH_SHORT).show();
    }

    private void auth(@NonNull SocialElement.Type type, @NonNull UserInfoReceiver receiver) {
        // The type is captured here so the UserInfo records which network it came from.
        SocialNetworkClient.signIn(type.name(), (id, name, token) ->
                receiver.onUserInfoReceived(new UserInfo(type, id, name, token)));
    }

    /**
     * Every list reply, whether it comes from a get, an add or a remove, replaces the cache, so
     * the next cached answer reflects the last change.
     */
    private void run(@NonNull Observable<SocialElement.List> call, @NonNull ResultListener listener) {
        call.subscribeOn(mSchedulers.io())
                .observeOn(mSchedulers.mainThread())
                .subscribe(list -> {
                            // The cache and the listener each get their own copy of the reply.
                            mNetworks = new ArrayList<>(list);
                            listener.onSuccess(new ArrayList<>(list));
                        },
                        throwable -> Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_LONG).show());
    }

    @NonNull
    private SocialService getService() {
        return CApplication.getApp().getRetrofitService().getApi(SocialService.class);
    }

    public interface UserInfoReceiver {
        void onUserInfoReceived(UserInfo userInfo);
    }
}
