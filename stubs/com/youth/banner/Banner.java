// Stand-in for Banner 1.4.x's Banner (com.youth.banner, not served by the registries): pages the
// items given to setImages through a ViewPager, each drawn into an ImageView by the ImageLoader,
// with a row of dots for the current page; turns the page every delay time while auto-play is
// on (pausing while touched) and reports taps to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    // Indicator gravities as setIndicatorGravity takes them.
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private boolean mStarted;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1) {
                // The pager here holds exactly one page per image and jumps from the last page
                // back to the first, unlike Banner 1.4, which adds an extra page at each end so
                // that auto-play keeps sliding forward in a loop.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Back to the first page at once, instead of sliding across all the others.
                mViewPager.setCurrentItem(next, next != 0);
                scheduleNext();
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(dp(10), dp(10), dp(10), dp(10));
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        // A null list gives an empty banner in this stub, unlike Banner 1.4, which reads the
        // list's size at once and so throws on null.
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right.
     */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == GRAVITY_LEFT ? Gravity.LEFT
                : type == GRAVITY_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Builds the pages from the images given so far and starts auto-play.
     */
    public Banner start() {
        mPages.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mPages.add(imageView);
            if (mImages.size() > 1) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotLp.setMargins(dp(3), 0, dp(3), 0);
                mIndicator.addView(dot, dotLp);
            }
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
        mStarted = true;
        scheduleNext();
        return this;
    }

    private void scheduleNext() {
        removeCallbacks(mAutoTask);
        if (mStarted && mAutoPlay && mPages.size() > 1) {
            postDelayed(mAutoTask, mDelayTime);
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNext();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
