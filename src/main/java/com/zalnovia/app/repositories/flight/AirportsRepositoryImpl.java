/*
 * Serves the airport list from a bundled JSON asset, parsing it once and keeping it in memory for
 * later calls. getAirports defers the read until subscription, and getAirport searches that same
 * cached list for a code.
 */
package com.zalnovia.app.repositories.flight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.flight.Airport;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.tools.StreamUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AirportsRepositoryImpl implements AirportsRepository {
    /**
     * Path relative to the app's assets folder, opened through the context's AssetManager.
     */
    private static final String ASSET_AIRPORTS_JSON_FILE_NAME = "json/airports_list.json";

    @NonNull
    private final Context context;
    @Nullable
    private List<Airport> loadedAirports;

    @Inject
    public AirportsRepositoryImpl(@NonNull Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public Single<List<Airport>> getAirports(){
        return Single.fromCallable(() -> {
            // A read failure returns an empty list rather than null, so that empty list is also
            // stored and the asset is not read again.
            if(loadedAirports == null)
                loadedAirports = loadAirportsFromAssets();

            return loadedAirports;
        });
    }

    @NonNull
    @Override
    public Maybe<Airport> getAirport(@NonNull String code){
        return getAirports()
                .flatMapMaybe(airports -> {
                    // Linear search where the first airport whose code matches exactly wins; no
                    // match completes the Maybe empty.
                    for(Airport airport : airports)
                        if(airport.getCode().equals(code)) return Maybe.just(airport);
                    return Maybe.empty();
                });
    }


    @NonNull
    private List<Airport> loadAirportsFromAssets() {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(ASSET_AIRPORTS_JSON_FILE_NAME);
            return new Gson().fromJson(new JsonReader(new InputStreamReader(inputStream)),
                    Airport.List.class);
        } catch (IOException e) {
            Logr.e(e);
            return new ArrayList<>();
        } finally {
            // Runs on both the success path and the IOException path, so the stream is handed to
            // close either way.
            StreamUtils.close(inputStream);
        }
    }
}
