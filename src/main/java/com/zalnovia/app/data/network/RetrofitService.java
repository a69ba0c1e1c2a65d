package com.zalnovia.app.data.network;

/**
 * Gives the Retrofit proxy of a service interface, on the server's base URL.
 */
public interface RetrofitService {
    <S> S getApi(Class<S> service);
}
