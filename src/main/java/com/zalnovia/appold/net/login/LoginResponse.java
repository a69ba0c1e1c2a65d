package com.zalnovia.appold.net.login;

import com.zalnovia.appold.net.base.BaseResponse;

/**
 * The answer to a legacy log-in: the account data, with the login and password it was asked for.
 * userInfo tells a refresh of the logged-in user's data from a log-in by the user.
 */
public class LoginResponse extends BaseResponse {
    private UserInfo user;
    private String login;
    private String password;
    private boolean userInfo;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Boolean userInfo) {
        this.userInfo = Boolean.TRUE.equals(userInfo);
    }
}
