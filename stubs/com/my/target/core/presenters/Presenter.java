package com.my.target.core.presenters;

import android.content.Context;
import android.view.View;

import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

/**
 * Stand-in for the ad SDK's presenter interface (the SDK can't be had): a banner's view, its
 * lifecycle and the listener that hears of its start, clicks, close and end.
 */
public interface Presenter {

    View getView();

    void load(Section section, Banner banner);

    void pause();

    void resume();

    void destroy();

    void setListener(PresenterListener listener);

    interface PresenterListener {

        void onStart(Context context);

        void onClick(String url, Context context);

        void onCloseClick();

        void onDone();
    }
}
