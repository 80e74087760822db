/* Stand-in for the Facebook SDK's LoginManager (the SDK can't be had): the login is kept by the app, so log-out has nothing to end. */
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no Facebook session. */
    public void logOut() {
    }
}
