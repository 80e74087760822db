/* Stand-in for the Facebook SDK's LoginResult under its short name: the result a login hands on, readable under both names. */
package com.facebook.login;

import com.facebook.AccessToken;

public class m extends LoginResult {

    public m(AccessToken token) {
        super(token);
    }
}
