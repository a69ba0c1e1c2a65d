/*
 * Holds static helpers tied to IUserInfoInteractor; one reads its STUB constant, which makes the
 * interface initialize.
 */
package com.zalnovia.appold.business.userinfo;

public abstract class IUserInfoInteractor$$CC {
	public static void $$triggerInterfaceInit() {
		IUserInfoInteractor interactor = IUserInfoInteractor.STUB;
	}

	static void doNothing() {
		// no-op body of STUB
	}
}
