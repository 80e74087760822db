/* Stand-in for the Facebook SDK's LoginResult (the SDK can't be had): the token a login gave. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    public final AccessToken a;

    public LoginResult(AccessToken token) {
        a = token;
    }
}
