package com.zalnovia.appold.net.social;

import java.util.ArrayList;

/**
 * The user's connected social networks, after a change or a load.
 */
public interface ResultListener {

    void onSuccess(ArrayList<SocialElement> element);
}
