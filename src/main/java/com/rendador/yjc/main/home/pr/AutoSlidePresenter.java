/*
 * Advances a ViewPager one page at a time on a timer, wraps to the first page after the last, and
 * waits while the user drags. runState is 0 when idle, 1 when running and 2 when stopping.
 * register starts the timer chain only from idle; unregister marks it stopping; the next tick sees
 * that, sets idle and posts no more. The page listener stores in slideTime when the last user
 * interaction ended, and every tick reposts itself with a delay worked out from that time.
 */
package com.rendador.yjc.main.home.pr;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.rendador.yjc.base.IPresenter;

public class AutoSlidePresenter implements IPresenter {
    private int runState=0;

    private Handler handler;
    private ViewPager viewPager;

    private long slideTime;
    private long spaceTime = 6000;

    public AutoSlidePresenter(ViewPager viewPager) {
        this.viewPager = viewPager;
        init();
    }

    private void init() {
        handler = new Handler();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is a drag: moving slideTime 100000 ms ahead keeps the remaining delay
                // positive while the finger is down. Settling or idle resets it to now, giving a
                // full interval after the gesture.
                if (state == 1) {
                    slideTime = System.currentTimeMillis() + 100000;
                } else if (state == 2) {
                    slideTime = System.currentTimeMillis();
                } else {
                    slideTime = System.currentTimeMillis();
                }
            }
        });
    }

    private void postUi(long mTime) {
        // Delays are clamped to 200..6000 ms: 15 ms left becomes 200, and about 106000 during a
        // drag becomes 6000, so it checks again every six seconds.
        if (mTime > spaceTime) {
            mTime = spaceTime;
        }
        if (mTime < 200) {
            mTime = 200;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // rePostUi always schedules the next tick first and returns true only once the
                    // full interval has passed; on the last page index equals the count and wraps
                    // to 0.
                    if (rePostUi()) {
                        int index = viewPager.getCurrentItem() + 1;
                        if (index >= viewPager.getAdapter().getCount()) {
                            index = 0;
                        }
                        if (viewPager.getAdapter().getCount() > index) {
                            viewPager.setCurrentItem(index, true);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, mTime);
    }

    @Override
    public synchronized void register() {
        if(runState==0){
            runState=1;
            postUi(spaceTime);
        }else{
            runState=1;
        }
    }

    @Override
    public synchronized void unregister() {
        if(runState==1){
            runState=2;
        }

    }

    private synchronized boolean rePostUi() {
        if(runState==1){
            // Example: slideTime 1000 ms ago with spaceTime 6000 gives 5000, so it reposts after
            // 5000 ms and does not slide this time.
            long mTime = slideTime + spaceTime - System.currentTimeMillis();
            if (mTime <= 0) {
                postUi(spaceTime);
                return true;
            } else {
                postUi(mTime);
                return false;
            }
        }else{
            // Reached after unregister; going back to idle with nothing posted lets the next
            // register start a new chain.
            runState=0;
            return false;
        }
    }
}
