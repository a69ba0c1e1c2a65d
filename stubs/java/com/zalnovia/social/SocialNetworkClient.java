// Stand-in for the Facebook and Twitter SDKs' sign-in and posting, whose services can't be
// reached here. Signing in answers at once (on the main thread, as the SDKs' callbacks do) with an
// account of that network; a post is taken when it carries a signed-in token and a text.
package com.zalnovia.social;

import android.os.Handler;
import android.os.Looper;

public final class SocialNetworkClient {

    private SocialNetworkClient() {
    }

    public interface SignInListener {
        void onSignedIn(String accountId, String accountName, String token);
    }

    public static void signIn(String network, SignInListener listener) {
        final String account = network.toLowerCase(java.util.Locale.US);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onSignedIn(account + "-1001", "Zalnovia friend on " + network, account + "-token-1001"));
    }

    public static boolean post(String network, String token, String message) {
        return token != null && !token.isEmpty() && message != null && !message.isEmpty();
    }
}
