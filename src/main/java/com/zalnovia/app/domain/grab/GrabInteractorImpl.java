/*
 * Sends a Grab driver registration to the server through the Retrofit GrabService and returns the
 * server's success message as a Single.
 */
package com.zalnovia.app.domain.grab;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.service.GrabService;
import com.zalnovia.app.models.grab.GrabRegisterData;
import com.zalnovia.appold.domain.SuccessMessage;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Single;

import javax.inject.Inject;

public class GrabInteractorImpl implements GrabInteractor {

    /** The kind of driver the app registers. */
    private static final String DRIVER_TYPE = "bike";

    @NonNull
    private final RetrofitService retrofit;

    @Inject
    public GrabInteractorImpl(@NonNull RetrofitService retrofit) {
        this.retrofit = retrofit;
    }

    @NonNull
    @Override
    public Single<SuccessMessage> register(@NonNull GrabRegisterData data) {
        // Asks RetrofitService for the GrabService API on each call. The form fields go
        // positionally in register's parameter order, followed by the fixed driver type and the
        // shared request parameters for the register command, so reordering either side silently
        // swaps fields.
        return retrofit.getApi(GrabService.class)
                .register(data.getFirstName(), data.getLastName(), data.getPhoneNumber(), data.getEmail(),
                        data.getCountry(), data.getState(), data.getCity(), DRIVER_TYPE,
                        NetworkApiTool.getFullRequestParams(GrabService.COMMAND_GRAB_REGISTER));
    }
}
