/*
 * Shows which Facebook and Twitter accounts are connected, lets the user connect or remove each
 * one, and can post a message to the returned networks. Loading starts in onCreateView through
 * startRequests. A shared OnSocialLoaded listener stores the returned networks in mFacebook and
 * mTwitter, then either closes the dialog or reveals the account rows. Connecting runs a Social
 * auth call; its user-info callback adds the network and reports back through the same listener.
 * Removing a network clears its field and refreshes the rows on success. Click listeners are
 * attached only between onResume and onPause.
 */
package com.zalnovia.appold.screens.social;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ediva.bmb.R;

import com.zalnovia.appold.net.social.ResultListener;
import com.zalnovia.appold.net.social.SocialElement;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.Social;
import com.zalnovia.appold.tools.UserInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SocialNetworksDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Shared by the first load and by add-network requests, so both update the same fields and
	 * views.
	 */
	private OnSocialLoaded mOnSocialLoaded = new OnSocialLoaded();

	private View mFBRemoveBtn, mTWRemoveBtn;

	private View mFacebookBtn, mTwitterBtn;

	/**
	 * Null means that network is not connected, which refreshButtons shows as a login label with a
	 * clickable row.
	 */
	@Nullable
	private SocialElement mFacebook, mTwitter;

	private View mCancelBtn;

	private Social.UserInfoReceiver mUserInfoReceiver;

	private PreferenceSettings mSettings;

	@NotNull
	private Social mSocial;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set in onAttach so getSettings works before onCreate; OnSocialLoaded reads the promo
		// text from it.
		mSettings = PreferenceSettings.from(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the host activity to be a MainTabsActivity; any other host fails with a
		// ClassCastException here.
		mSocial = ((MainTabsActivity) getActivity()).getSocial();

		// Once an auth call yields user info, the network is added, and the result goes through
		// OnSocialLoaded just like a fresh load.
		mUserInfoReceiver = new Social.UserInfoReceiver() {
			@Override
			public void onUserInfoReceived(UserInfo userInfo) {
				mSocial.startAddSocialNetwork(userInfo, mOnSocialLoaded);
			}
		};
	}

	protected PreferenceSettings getSettings() {
		return mSettings;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog result = super.onCreateDialog(savedInstanceState);
		result.setCanceledOnTouchOutside(true);
		result.setCancelable(false);
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fmt_social_networks, null);

		mFBRemoveBtn = result.findViewById(R.id.facebook_remove_btn);

		mTWRemoveBtn = result.findViewById(R.id.twitter_remove_btn);

		mFacebookBtn = result.findViewById(R.id.facebook_layout);

		mTwitterBtn = result.findViewById(R.id.twitter_layout);

		mCancelBtn = result.findViewById(R.id.b_cancel);

		// Requests start once the views exist, so the listener can later find them through
		// getView.
		startRequests();

		return result;
	}

	/**
	 * Starts loading the connected social networks. Subclasses may override it.
	 */
	protected void startRequests() {
		mSocial.startGetSocialNetworks(mOnSocialLoaded, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are set here and cleared in onPause, so clicks are handled only while the
		// fragment is resumed.
		mFBRemoveBtn.setOnClickListener(this);
		mTWRemoveBtn.setOnClickListener(this);
		mFacebookBtn.setOnClickListener(this);
		mTwitterBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		mFBRemoveBtn.setOnClickListener(null);
		mTWRemoveBtn.setOnClickListener(null);
		mFacebookBtn.setOnClickListener(null);
		mTwitterBtn.setOnClickListener(null);
		mCancelBtn.setOnClickListener(null);

		super.onPause();
	}

	private void refreshButtons() {
		// Callbacks may arrive after detaching or before the views are bound; in that case nothing
		// is updated.
		if ( getActivity() == null || isDetached() || mFBRemoveBtn == null || mFacebookBtn == null || mTWRemoveBtn == null
				|| mTwitterBtn == null ) {
			return;
		}
		TextView FBName = (TextView) getView().findViewById(R.id.user_facebook_login_name);
		FBName.setText(mFacebook == null ? getString(R.string.social_login) : mFacebook
				.getSocialName());

		TextView TWName = (TextView) getView().findViewById(R.id.user_twitter_login_name);
		TWName.setText(mTwitter == null ? getString(R.string.social_login) : mTwitter
				.getSocialName());

		// A connected network's row is not clickable and shows its remove button; a disconnected
		// row is clickable and hides that button.
		mFacebookBtn.setClickable(mFacebook == null);
		mTwitterBtn.setClickable(mTwitter == null);
		mFBRemoveBtn.setVisibility(mFacebook != null ? View.VISIBLE : View.GONE);
		mTWRemoveBtn.setVisibility(mTwitter != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view) {
		if ( view == mFacebookBtn ) {
			if ( mFacebook == null ) {
				mSocial.facebookAuth(mUserInfoReceiver);
			}
		} else if ( view == mTwitterBtn ) {
			if ( mTwitter == null ) {
				mSocial.twitterAuth(mUserInfoReceiver);
			}
		} else if ( view == mFBRemoveBtn ) {
			// The current element is passed for removal, and the field is cleared only when the
			// request succeeds.
			mSocial.startRemoveSocialNetwork(mFacebook, new ResultListener() {
				@Override
				public void onSuccess(ArrayList<SocialElement> element) {
					mFacebook = null;
					refreshButtons();
				}
			});
		} else if ( view == mTWRemoveBtn ) {
			mSocial.startRemoveSocialNetwork(mTwitter, new ResultListener() {
				@Override
				public void onSuccess(ArrayList<SocialElement> element) {
					mTwitter = null;
					refreshButtons();
				}
			});
		} else if ( view == mCancelBtn ) {
			dismissAllowingStateLoss();
		}
	}

	private class OnSocialLoaded implements ResultListener {
		@Override
		public void onSuccess(ArrayList<SocialElement> element) {
			// getPostMessage returns null here, so needToPost stays false unless a subclass
			// overrides it.
			final boolean needToPost = !TextUtils.isEmpty(getPostMessage());
			for ( SocialElement socialElement : element ) {
				if ( socialElement.getSocialType() != null ) {
					switch ( socialElement.getSocialType() ) {
						case FACEBOOK:
							mFacebook = socialElement;
							break;
						case TWITTER:
							mTwitter = socialElement;
							break;
						default:
							break;
					}
				}
				// Posting is tried for every returned element, including ones with a null or other
				// type.
				if ( needToPost ) {
					mSocial.tryToPost(socialElement, getPostMessage());
				}
			}
			// When there is a message and at least one network is connected, the dialog closes.
			// Otherwise the rows are shown, with the promo text visible only when posting, so the
			// user can connect a network.
			if ( needToPost && ( mFacebook != null || mTwitter != null ) ) {
				dismissAllowingStateLoss();
			} else if ( getActivity() == null || isDetached() || getView() == null ) {
				return;
			} else {
				TextView promoText = (TextView) getView().findViewById(R.id.promo_text);
				onViewsNeedToShow();
				if ( !needToPost ) {
					promoText.setVisibility(View.GONE);
				} else {
					promoText.setVisibility(View.VISIBLE);
					promoText.setText(getSettings().getPromoText());
				}
			}
		}
	}

	private void onViewsNeedToShow() {
		if ( getActivity() == null || isDetached() || getView() == null ) {
			return;
		}
		refreshButtons();

		// Swaps the loading indicator for the content area once results are in.
		View contentView = getView().findViewById(R.id.loading);
		contentView.setVisibility(View.GONE);
		contentView = getView().findViewById(R.id.content_layout);
		contentView.setVisibility(View.VISIBLE);

		if ( mCancelBtn != null ) {
			mCancelBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Null or empty means the dialog only manages accounts; a subclass returning text turns on
	 * posting.
	 */
	protected String getPostMessage() {
		return null;
	}
}
