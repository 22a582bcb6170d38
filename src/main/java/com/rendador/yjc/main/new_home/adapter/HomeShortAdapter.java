/*
 * Binds ShortBean shortcuts to icon-and-title cells. The icon comes from either a bundled drawable
 * or a URL, depending on a "res:" prefix. A label view is shown only for the shortcut named
 * "促销专区".
 */
package com.rendador.yjc.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class HomeShortAdapter extends BaseQuickAdapter<ShortBean, BaseViewHolder> {

    public HomeShortAdapter(@Nullable List<ShortBean> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortBean item) {

        helper.setText(R.id.tv_title, item.getName());

        // Only an exact, case-sensitive match on this name shows iv_label. Every other name hides
        // it, so a recycled cell does not keep the label.
        if(item.getName().equals("促销专区")){
            helper.setGone(R.id.iv_label,true);
        }else{
            helper.setGone(R.id.iv_label,false);
        }

        if (item.getImage() != null) {
            // For example, "res:icon_cart" becomes "icon_cart" after substring(4) and is looked up
            // as a drawable in the app's own package. getIdentifier returns 0 when no such
            // drawable exists.
            if (item.getImage().startsWith("res:")) {
                String imageName = item.getImage().substring(4);
                helper.setImageResource(R.id.iv_icon, mContext.getResources().getIdentifier(imageName,
                        "drawable", mContext.getPackageName()));
            } else {
                // Any other non-null string is passed to ImgDown.load as a remote image. A null
                // image leaves the icon as it was.
                ImageView imageView = helper.getView(R.id.iv_icon);
                ImgDown.load(imageView, item.getImage());
            }
        }
    }
}
