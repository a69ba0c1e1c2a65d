/*
 * Asks the server for a PayPal payment's status by pay key and parses the reply. doInBackground
 * calls getRequestResult, which performs an HTTP GET against the base URL and returns the body, or
 * "UNKNOWN:UNKNOWN" on any error. It then splits that text at its first colon into a status and a
 * balance. The response object is returned even when nothing could be parsed, with its fields left
 * unset.
 */
package com.zalnovia.appold.net.paypal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ediva.bmb.R;

import com.zalnovia.app.Constants;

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

public class CheckPaymentStatusTask extends LoadingTask<CheckPaymentStatusResponse> {
    private final static String LOG_TAG = CheckPaymentStatusTask.class.getName();
    /**
     * The pay key is inserted with String.format and is not URL-encoded.
     */
    private final static String URI_TEMPLATE = "web/paypal_status.asp?pay_key=%s";
    private String payKey;

    public CheckPaymentStatusTask(Context context, ResultReceiver<CheckPaymentStatusResponse> receiver, String payKey) {
        super(new WeakReference<Context>(context), receiver, R.string.loading_msg);
        this.payKey = payKey;
    }


    /**
     * Left empty so the base class's pre-execute step does not run.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected CheckPaymentStatusResponse doInBackground(Params... params) {
        CheckPaymentStatusResponse response = new CheckPaymentStatusResponse();
        String result = getRequestResult(payKey);
        Log.i(LOG_TAG, result);
        // result has the form STATUS:BALANCE
        if (!TextUtils.isEmpty(result) && result.contains(":")) {
            // Only the first colon splits, so "S:150" gives status "S" and balance 150, while
            // "S:1:5" gives the balance text "1:5", which fails to parse and is logged.
            int delimiterIndex = result.indexOf(":");
            response.setStatus(result.substring(0, delimiterIndex));
            String balanceStr = result.substring(delimiterIndex + 1);
            // The error fallback yields status "UNKNOWN" and no balance.
            if (!"UNKNOWN".equals(balanceStr)) {
                try {
                    response.setBalance(Integer.parseInt(balanceStr));
                } catch (NumberFormatException e) {
                    Log.i(LOG_TAG, "cannot parse new balance.", e);
                }
            }
        }
        return response;
    }

    private String getRequestResult(String payKey) {
        String result;
        BufferedReader in = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();

            // 90-second read timeout; no connection timeout is set.
            HttpConnectionParams.setSoTimeout(httpParameters, 90000);
            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpGet request = new HttpGet();
            request.setURI(new URI(Constants.getBaseUrl() + String.format(URI_TEMPLATE, payKey)));
            HttpResponse response = client.execute(request);

            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            // readLine drops line breaks, so a multi-line body is joined into a single string.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            in.close();
            result = sb.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a bad URI or a network error, becomes this value, which
            // doInBackground parses as an unknown status.
            return "UNKNOWN:UNKNOWN";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
