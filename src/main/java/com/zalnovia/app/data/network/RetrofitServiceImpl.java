/*
 * One Retrofit instance on Constants' base URL, so a base-URL system property set before
 * construction redirects every API. Converters are tried in the order added, so
 * ResponseBodyConverter sees each type before Gson. Call adapters work the same way: the RxJava2
 * factory takes the Rx return types, and every type it declines goes to the blocking adapter,
 * which claims any type. getApi creates a service proxy on that shared setup.
 */
package com.zalnovia.app.data.network;

import com.zalnovia.app.Constants;
import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.app.utils.gson.GsonUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public class RetrofitServiceImpl implements RetrofitService {
    private final Retrofit retrofit;

    @Inject
    public RetrofitServiceImpl() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getBaseUrl())
                .client(client)
                .addConverterFactory(new ResponseBodyConverter.Factory())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.DEFAULT_GSON))
                // A call's Observable runs on the io scheduler wherever it is subscribed.
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addCallAdapterFactory(new BlockingCallAdapterFactory())
                .build();
    }

    /**
     * Lets a service method return its answer itself (the older half's requests run on RoboSpice's
     * own threads): the call is executed at once and a failure is thrown with its cause.
     */
    private static class BlockingCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        Response<Object> response = call.execute();
                        // A non-2xx reply becomes an IOException such as "HTTP 404", and its body
                        // is dropped.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // For a 2xx reply without a body, such as 204, this is null.
                        return response.body();
                    } catch (IOException e) {
                        // adapt cannot throw a checked exception; the unchecked wrapper keeps the
                        // message ("HTTP 500" or the network error text) and the IOException as
                        // cause.
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }
            };
        }
    }

    @Override
    public <S> S getApi(Class<S> service) {
        // Each call builds a new proxy; all of them share the one Retrofit, client and adapters.
        return retrofit.create(service);
    }
}
