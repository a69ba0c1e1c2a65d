/*
 * Base of the RoboSpice requests: a subclass passes its command name, result class and Retrofit
 * interface. It then implements loadDataFromNetwork by calling getService() with
 * getShortLoginParams() or getFullLoginParams(), both built for that command. updateBalance lets a
 * subclass store the reported balance and return the message in one step.
 */
package com.zalnovia.appold.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.octo.android.robospice.request.SpiceRequest;
import com.zalnovia.app.CApplication;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.NetworkApiTool;

import java.util.Map;

/**
 * A RoboSpice request of the older screens: one command of the server, sent through the Retrofit
 * service S, answering R.
 */
public abstract class AbstractRequest<R, S> extends SpiceRequest<R> {
    @NonNull
    private final Context context;
    @NonNull
    private final String command;
    @NonNull
    private final Class<S> serviceClass;

    public AbstractRequest(@NonNull Context context, @NonNull String command, @NonNull Class<R> resultClass,
                           @NonNull Class<S> serviceClass) {
        super(resultClass);
        // Keeps the application context, so a request that outlives a screen holds no reference to
        // its Activity.
        this.context = context.getApplicationContext();
        this.command = command;
        this.serviceClass = serviceClass;
    }

    @NonNull
    protected S getService() {
        // Fetched from the application's Retrofit service on each call, not cached in the request.
        return CApplication.getApp().getRetrofitService().getApi(serviceClass);
    }

    @NonNull
    protected Context getContext() {
        return context;
    }

    @NonNull
    protected Map<String, String> getShortLoginParams() {
        return NetworkApiTool.getShortRequestParams(command);
    }

    @NonNull
    protected Map<String, String> getFullLoginParams() {
        return NetworkApiTool.getFullRequestParams(command);
    }

    /** Keeps the balance the server reports after the command. */
    protected <M extends NewBalanceMessage> M updateBalance(M message) {
        // Returns the same message, typed as the caller's subclass, so a call can wrap the service
        // answer inside a return statement.
        PreferenceSettings.from(context).setBalance(message.getNewBalance());
        return message;
    }
}
