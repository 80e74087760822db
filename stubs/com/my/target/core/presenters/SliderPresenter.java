package com.my.target.core.presenters;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.AdImageView;
import com.my.target.CloseButton;
import com.my.target.DisplayDensity;
import com.my.target.ImageUtils;
import com.my.target.PageIndicator;
import com.my.target.core.models.banners.ImageBanner;
import com.my.target.core.models.sections.SliderSection;

import java.util.List;

/**
 * Stand-in for the ad SDK's slider presenter (the SDK can't be had): the section's banners as
 * pages of AdImageViews, a PageIndicator and a close button; tells its listener of the close,
 * each banner click and each banner shown.
 */
public final class SliderPresenter {

    public final FrameLayout view;
    public final ViewPager pager;
    public final PageIndicator pageIndicator;
    public final CloseButton closeButton;
    public Listener listener;
    public List<ImageBanner> banners;

    public SliderPresenter(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF000000);
        pager = new ViewPager(context);
        pageIndicator = new PageIndicator(context);
        closeButton = new CloseButton(context);
        closeButton.setBitmap(ImageUtils.createCloseIcon(DisplayDensity.from(context).dpToPx(28)), false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setActiveDot(position);
                listener.onBannerShown(banners.get(position));
            }
        });
        view.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(pageIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        view.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public static SliderPresenter create(Context context) {
        return new SliderPresenter(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void setSection(SliderSection section) {
        banners = section.getBanners();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageBanner banner = banners.get(position);
                AdImageView page = new AdImageView(container.getContext(), 0xFFFFFFFF);
                boolean landscape = container.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                page.setImage(landscape ? banner.getOptimalLandscapeImage() : banner.getOptimalPortraitImage());
                page.getImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClick(banner);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pageIndicator.setupDots(banners.size(), 0xFF888888, 0xFFFFFFFF);
        pageIndicator.setActiveDot(0);
        if (!banners.isEmpty()) {
            listener.onBannerShown(banners.get(0));
        }
    }

    public interface Listener {

        void onCloseClick();

        void onBannerClick(ImageBanner banner);

        void onBannerShown(ImageBanner banner);
    }
}
