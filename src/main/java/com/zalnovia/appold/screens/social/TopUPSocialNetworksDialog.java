package com.zalnovia.appold.screens.social;

import app.ediva.bmb.R;

/**
 * Shown after a top-up: the top-up is posted to the connected networks, or the user is asked to
 * connect one.
 */
public class TopUPSocialNetworksDialog extends SocialNetworksDialog {

    @Override
    protected String getPostMessage() {
        return getActivity() == null ? null : getString(R.string.social_top_up_post);
    }
}
