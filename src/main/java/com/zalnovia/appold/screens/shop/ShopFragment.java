/*
 * A web-view screen whose page address comes from a string resource.
 */
package com.zalnovia.appold.screens.shop;

import app.ediva.bmb.R;

import com.zalnovia.appold.screens.AbstractWebViewFragment;

public class ShopFragment extends AbstractWebViewFragment {

	@Override
	protected int getURLResID() {
		return R.string.shop_online_url;
	}

}
