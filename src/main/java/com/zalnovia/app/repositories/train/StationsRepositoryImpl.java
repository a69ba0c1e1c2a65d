/*
 * Serves the train station list from a bundled JSON asset, parsing it once per repository instance
 * and keeping the parsed list for later calls; single-station lookup scans that list by code.
 */
package com.zalnovia.app.repositories.train;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.train.Station;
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

public class StationsRepositoryImpl implements StationsRepository {

  private static final String ASSET_STATIONS_JSON_FILE_NAME = "json/stations_list.json";
  @NonNull
  private final Context context;
  @Nullable
  private List<Station> loadedStations;

  @Inject
  public StationsRepositoryImpl(@NonNull Context context) {
    this.context = context;
  }

  @Override
  @NonNull
  public Single<List<Station>> getStations() {
    // The asset is read when the Single is subscribed, not when getStations is called; after the
    // first load the cached list is returned without reading again.
    return Single.fromCallable(() -> {
      if (loadedStations == null) {
        loadedStations = loadStationsFromAssets();
      }
      return loadedStations;
    });
  }

  @NonNull
  @Override
  public Maybe<Station> getStation(@NonNull String code) {
    // Codes match exactly and case-sensitively; the first match wins, and an unknown code
    // completes empty rather than with an error.
    return getStations().flatMapMaybe(stations -> {
      for (Station s : stations) {
        if (s.getCode().equals(code)) {
          return Maybe.just(s);
        }
      }
      return Maybe.empty();
    });
  }

  private @NonNull List<Station> loadStationsFromAssets() {
    InputStream is = null;
    try {
      is = context.getAssets().open(ASSET_STATIONS_JSON_FILE_NAME);
      JsonReader reader = new JsonReader(new InputStreamReader(is));
      return new Gson().fromJson(reader, Station.List.class);
    } catch (IOException e) {
      // On a read failure an empty list is returned, and getStations caches it like any other
      // result, so this instance does not retry.
      Logr.e(e);
      return new ArrayList<>();
    } finally {
      StreamUtils.close(is);
    }
  }
}
