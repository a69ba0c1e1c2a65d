/*
 * Defines a one-method contract for refreshing user info, with a STUB that does nothing.
 */
package com.zalnovia.appold.business.userinfo;

public interface IUserInfoInteractor {

    void updateUserInfo();


    /*
    * No-operation implementation.
    */
    IUserInfoInteractor STUB = () -> {};

}
