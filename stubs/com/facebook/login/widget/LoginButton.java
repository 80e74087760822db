/*
 * Stand-in for the Facebook SDK's LoginButton (the SDK can't be had): a button that starts the Facebook login for a
 * result; the result goes to the registered callback through the CallbackManager (com.facebook.internal.CallbackManagerImpl).
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

public class LoginButton extends Button implements View.OnClickListener {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    public String[] permissions = new String[0];

    public CallbackManagerImpl callbackManager;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Facebook");
        }
        setOnClickListener(this);
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback callback) {
        // A manager other than CallbackManagerImpl throws ClassCastException here, where the SDK
        // throws FacebookException, and a second registration replaces the first callback.
        callbackManager = (CallbackManagerImpl) manager;
        callbackManager.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (callbackManager == null || !(context instanceof Activity)) {
            return;
        }
        try {
            ((Activity) context).startActivityForResult(new Intent(ACTION_LOGIN).putExtra("permissions", permissions),
                    CallbackManagerImpl.LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            callbackManager.callback.onError(new FacebookException("No Facebook login on this device"));
        }
    }
}
