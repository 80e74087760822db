package com.my.target;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's full-screen ad dialog (the SDK can't be had): lets its listener fill
 * it, tells it of focus changes and of the dismissal.
 */
public final class AdDialog extends Dialog implements DialogInterface.OnDismissListener {

    public final Listener listener;

    public AdDialog(Listener listener, Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.listener = listener;
        setOnDismissListener(this);
    }

    public static AdDialog create(Listener listener, Context context) {
        return new AdDialog(listener, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        setContentView(root);
        listener.showInDialog(this, root);
    }

    public void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        listener.setActive(hasFocus);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onEngineDismiss();
    }

    public interface Listener {

        void showInDialog(AdDialog dialog, FrameLayout root);

        void setActive(boolean active);

        void onEngineDismiss();
    }
}
