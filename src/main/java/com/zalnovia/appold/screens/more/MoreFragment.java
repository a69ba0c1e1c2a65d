package com.zalnovia.appold.screens.more;

import app.ediva.bmb.R;

import com.zalnovia.appold.screens.AbstractWebViewFragment;

/**
 * Simple fragment to show more info in WebView
 */
public class MoreFragment extends AbstractWebViewFragment
{

	/**
	 * Resource id of the URL shown in the WebView; it must point to a string resource.
	 */
	@Override
	protected int getURLResID()
	{
		return R.string.more_info_url;
	}

}
