package com.ixvilin.library;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The card-payment client: registers a card with the gateway and pays with a registered card,
 * through {@link Connection}. Both calls return at once ("" when accepted, else the reason) and
 * answer later through the {@link IxviLinListener} given to {@link #initlib}, on the main thread.
 */
public class IxviLinLib {
    /** The page the 3-D Secure (OTP) flow ends on, on the card-token host. */
    private static final String OTP_DONE_PATH = "/token/callback/";
    private static final int STATUS_CANCELLED = 6;

    public static String api_key = "";
    public static boolean issandbox;
    /** The customer (phone) the library works for; sent with error logs. */
    public static String customerid = "";
    /** The gateway session of the last registration. */
    public static String session = "";
    /** The browser identity the gateway asks for (PROPERTIES' extra.useragent). */
    public static String user_agent;

    private static IxviLinListener listener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initlib(IxviLinListener ixviLinListener, boolean sandbox, String apiKey) {
        listener = ixviLinListener;
        issandbox = sandbox;
        api_key = apiKey == null ? "" : apiKey;
    }

    /**
     * Registers a card: the handset's properties, the card holder's data, then the card itself.
     * registercb gets the session, the packed card and the card hash.
     */
    public static String regcard(Activity activity, String imsi, String firstName, String lastName,
                                 String email, String phone, String cardNumber, String month,
                                 String year, String address, String city, String zipCode, String vcc) {
        final IxviLinListener callback = listener;
        if (callback == null) {
            return "The payment library is not initialised";
        }
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 6 || TextUtils.isEmpty(vcc)) {
            return "Invalid card number";
        }
        final String device = imsi == null ? "" : imsi;
        new Thread(() -> {
            Connection connection = new Connection();
            String secretQuestion = connection.getProperties(device);
            if (connection.getErrorCode() == 0) {
                customerid = phone;
                connection.createBiodata(api_key, connection.getSession(), device, firstName, lastName,
                        email, phone, "", phone, secretQuestion, device, device);
            }
            String card = "";
            String regSession = "";
            if (connection.getErrorCode() == 0) {
                regSession = connection.getSession();
                session = regSession;
                card = connection.addCard(regSession, device, cardNumber.substring(0, 6), firstName,
                        lastName, cardNumber, month, year, address, "", city, "", zipCode, vcc, "");
            }
            int status = connection.getErrorCode();
            String message = connection.ErrorMessage();
            String cardHash = connection.getCardHash();
            String packedCard = card;
            String cardSessionId = regSession;
            MAIN.post(() -> callback.registercb(status, message, cardSessionId, packedCard, cardHash, ""));
        }).start();
        return "";
    }

    /**
     * Pays an order with a registered card: the card token, the bank's OTP page in the given
     * layout's WebView when the bank asks for one, then the payment. paymentcb gets the result.
     */
    public static String paycard(Activity activity, int otpLayout, int webViewId, String cardRsa,
                                 String cardSession, String rsId, String description, String orderId,
                                 String mid, String bankName, String amountGross, String cardHash,
                                 String clientKey, boolean saveToken) {
        final IxviLinListener callback = listener;
        if (callback == null) {
            return "The payment library is not initialised";
        }
        if (TextUtils.isEmpty(cardRsa) || TextUtils.isEmpty(orderId)) {
            return "No card or order to pay";
        }
        new Thread(() -> {
            Connection token = new Connection();
            token.getTokenv2(clientKey, cardRsa, amountGross, bankName);
            int status = token.getErrorCode();
            if (status != 0 && status != 4) {
                answer(callback, status, token.ErrorMessage(), "", rsId);
                return;
            }
            String tokenId = token.getTokenId();
            Runnable submit = () -> new Thread(() -> {
                Connection connection = new Connection();
                connection.submit(cardSession, api_key, "", description, rsId, mid, amountGross, orderId,
                        orderId, 1, cardHash, tokenId, "0", saveToken, amountGross, false, "",
                        bankName, null);
                answer(callback, connection.getErrorCode(), connection.ErrorMessage(),
                        connection.getBankResult(), rsId);
            }).start();
            if (status == 4) {
                // a token the bank needs no OTP for
                submit.run();
            } else {
                String otpUrl = token.getOtpUrl();
                MAIN.post(() -> showOtpPage(activity, otpLayout, webViewId, otpUrl, submit,
                        () -> callback.paymentcb(STATUS_CANCELLED, "Payment cancelled", "", rsId)));
            }
        }).start();
        return "";
    }

    private static void answer(IxviLinListener callback, int status, String message, String xml, String rsId) {
        MAIN.post(() -> callback.paymentcb(status, message, xml, rsId));
    }

    private static void showOtpPage(Activity activity, int layout, int webViewId, String otpUrl,
                                    Runnable onDone, Runnable onCancel) {
        if (activity.isFinishing()) {
            onCancel.run();
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        boolean[] done = {false};
        WebView webView = dialog.findViewById(webViewId);
        webView.getSettings().setJavaScriptEnabled(true);
        if (user_agent != null) {
            webView.getSettings().setUserAgentString(user_agent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!done[0] && url != null && url.contains(OTP_DONE_PATH)) {
                    done[0] = true;
                    dialog.dismiss();
                    onDone.run();
                }
            }
        });
        dialog.setOnCancelListener(d -> {
            if (!done[0]) {
                done[0] = true;
                onCancel.run();
            }
        });
        webView.loadUrl(otpUrl);
        dialog.show();
    }
}
