/*
 * Shows a looping banner of HomeItem images and passes a tapped banner's HomeItem to
 * SkipTools.skipAdv. instantiateItem turns the pager position into a list index with getItemIndex,
 * loads that item's image, tags the ImageView with the item and adds the page to the container.
 * destroyItem removes the page again, and onClick reads the item back from the tag.
 */
package com.rendador.yjc.module.columncx.adapter;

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

public class BannerPagerAdapter extends LoopPagerAdapter implements View.OnClickListener {

    private Context context;
    private List<HomeItem> advBeans;

    public BannerPagerAdapter(Context context, List<HomeItem> advbeans) {
        this.context = context;
        this.advBeans = advbeans;
    }

    @Override
    public int getSize() {
        // The loop is as long as the list, which is used exactly as the constructor was given it.
        return advBeans.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpage_adv_1, container, false);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        int positionReal = getItemIndex(position);
        // A negative index means there is no item, so no page is added and nothing is returned.
        if (positionReal >= 0) {
            HomeItem bean = advBeans.get(positionReal);
            // One default banner drawable is passed for both fallback images.
            ImgDown.load(ivImg, bean.getImg(), R.drawable.icon_default_banner_adv, R.drawable.icon_default_banner_adv);
            ivImg.setTag(bean);
            // The adapter is the click listener for every page and finds the item through the
            // view's tag.
            ivImg.setOnClickListener(this);
            container.addView(view);
            return view;
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public void onClick(View v) {
        // Any exception is caught and dropped, for example a tag that is not a HomeItem, so the
        // tap just does nothing.
        try {
            HomeItem bean = (HomeItem) v.getTag();
            SkipTools.skipAdv(context, bean);
        } catch (Exception e) {

        }
    }
}
