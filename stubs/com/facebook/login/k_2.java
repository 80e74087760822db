/* Stand-in for the Facebook SDK's LoginManager under its short name. */
package com.facebook.login;

public class k_2 extends LoginManager {
}
