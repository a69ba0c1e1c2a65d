/*
 * Fetches the PayPal exchange rate from the server in the background. doInBackground sends an HTTP
 * GET to the rate page under the base URL and joins the body lines into one string. It hands that
 * raw text to ExchangeRateResponse.setExchangeRate. Any error is printed and the response is
 * returned with the rate never set, and the reader is closed in finally whenever it was opened.
 */
package com.zalnovia.appold.net.paypal;

import android.content.Context;

import app.ediva.bmb.R;

import com.zalnovia.app.Constants;

import com.zalnovia.appold.tools.PayPalUtils;
import com.lid.android.commons.async.LoadingTask;
import com.lid.android.commons.auth.Params;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ExchangeRateTask extends LoadingTask<ExchangeRateResponse> {
    /**
     * Held as a strong reference next to the weak one given to the base class; doInBackground uses
     * it for the PayPalUtils call.
     */
    private Context mContext;

    public ExchangeRateTask(Context context, ResultReceiver<ExchangeRateResponse> receiver) {
        super(new WeakReference<Context>(context), receiver, R.string.loading_msg);
        mContext = context;

    }

    @Override
    protected ExchangeRateResponse doInBackground(Params... params) {
        ExchangeRateResponse response = new ExchangeRateResponse();
        PayPalUtils.getInstance(mContext);

        BufferedReader in = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();

            // 90-second read timeout, the same as the payment status check; no connection timeout
            // is set.
            HttpConnectionParams.setSoTimeout(httpParameters, 90000);
            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpGet request = new HttpGet();
            request.setURI(new URI(Constants.getBaseUrl() + "web/paypal_exchangerate.asp"));
            HttpResponse resp = client.execute(request);
            in = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            // The rate is passed as the raw joined body text.
            response.setExchangeRate(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
