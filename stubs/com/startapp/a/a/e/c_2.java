/* Stand-in for the StartApp SDK's token decoder (the SDK can't be had): a bloom token is its bytes in Base64. */
package com.startapp.a.a.e;

import android.util.Base64;

public class c_2 {

    public byte[] a(String token) {
        return Base64.decode(token, Base64.DEFAULT);
    }
}
