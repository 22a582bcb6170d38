/*
 * Looping ViewPager adapter that shows one banner image per HomeItem and opens that item's target
 * when it is tapped. getSize reports the real item count, and LoopPagerAdapter's getItemIndex maps
 * each pager position back to a list index. The list is held by reference, so the owner can change
 * it and then call notifyDataSetChanged.
 */
package com.rendador.yjc.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.SkipTools;

import java.util.List;

public class AdvPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {

    private List<HomeItem> advBeans;
    private Context context;

    public AdvPagerAdapter(Context context, List<HomeItem> advBeans) {
        this.context = context;
        this.advBeans = advBeans;

    }


    @Override
    public int getSize() {
        return advBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View layout = LayoutInflater.from(context).inflate(R.layout.item_viewpage_base_adv, container, false);
        ImageView imageView = layout.findViewById(R.id.iv_img);
        // A negative index means no item maps to this position, as with an empty list; nothing is
        // added to the container in that case.
        int index = getItemIndex(position);
        if (index < 0) {
            return null;
        }

        HomeItem activitBean = advBeans.get(index);

        ImgDown.loadBanner(imageView, activitBean.getImg());
        // The HomeItem is stored in the view's tag so that onClick knows which banner was tapped
        // without looking up a position.
        imageView.setTag(activitBean);

        imageView.setOnClickListener(this);

        container.addView(layout);

        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Time of the last accepted tap, shared by all pages.
     */
    long clickTime = 0;

    @Override
    public void onClick(View v) {


        // Taps within 2000 ms of the last accepted tap are ignored; for taps at 0, 1500 and 2100
        // ms, only the taps at 0 and 2100 go through. Any exception from the cast or from
        // SkipTools is swallowed.
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();

            try {
                HomeItem resp = (HomeItem) v.getTag();
                SkipTools.skipAdv(context, resp);
            } catch (Exception e) {
            }


        }
    }
}
