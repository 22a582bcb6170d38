/*
 * Bottom tab bar with four tabs and an optional fifth image in the center. Every constructor
 * inflates the layout and looks up the views once. All tab taps go through onClick, which uses
 * refreshState to move the selected state from one icon/label pair to another, and posts an event
 * with the tab id only when the selection actually changes. setDefSelection drives the same path
 * from code, setCartNum toggles the cart badge, and getIcon fetches the center image and shows or
 * hides it.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;

public class BottomBar extends LinearLayout implements View.OnClickListener {
    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    View home_icon, cate_icon, cart_icon, mine_icon;
    TextView home_tv, cate_tv, cart_tv, mine_tv;

    /**
     * All three constructors call this. Inflating with this as root attaches the layout's children
     * straight to the bar, so initViews can find them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottombar, this);
        initViews();
    }

    TextView bott_cart_num;
    RelativeLayout img_view;
    ImageView img_icon;

    private void initViews() {
        home_icon = findViewById(R.id.view_bottombar_home_icon);
        cate_icon = findViewById(R.id.view_bottombar_cate_icon);
        cart_icon = findViewById(R.id.view_bottombar_cart_icon);
        mine_icon = findViewById(R.id.view_bottombar_mine_icon);
        home_tv = findViewById(R.id.view_bottombar_home_tv);
        cate_tv = findViewById(R.id.view_bottombar_cate_tv);
        cart_tv = findViewById(R.id.view_bottombar_cart_tv);
        mine_tv = findViewById(R.id.view_bottombar_mine_tv);
        bott_cart_num = findViewById(R.id.bott_cart_num);
        img_view = findViewById(R.id.view_bottombar_icon);
        img_icon = findViewById(R.id.view_bottombar_icon_img);

        findViewById(R.id.view_bottombar_home).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cate).setOnClickListener(this);
        findViewById(R.id.view_bottombar_cart).setOnClickListener(this);
        findViewById(R.id.view_bottombar_mine).setOnClickListener(this);

        //中间第五个按钮
        findViewById(R.id.view_bottombar_icon).setOnClickListener(this);
    }

    /**
     * Performs a tap so the starting tab goes through the same selection and event logic as a user
     * tap. The id must belong to a view in this bar, or findViewById returns null and performClick
     * throws.
     */
    public void setDefSelection(@IdRes int selectionID) {
        findViewById(selectionID).performClick();
    }

    @Override
    public void onClick(View v) {
        // Every tab posts the same fixed event id, with the tapped container's id as payload.
        // Tapping the tab that is already selected posts nothing.
        switch (v.getId()) {
            case R.id.view_bottombar_home:
                if (refreshState(home_icon, home_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_home);
                }
                break;
            case R.id.view_bottombar_cate:
                if (refreshState(cate_icon, cate_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cate);
                }
                break;
            case R.id.view_bottombar_cart:
                if (refreshState(cart_icon, cart_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_cart);
                }
                break;
            case R.id.view_bottombar_mine:
                if (refreshState(mine_icon, mine_tv)) {
                    MyEvent.sendEvent(333333, R.id.view_bottombar_mine);
                }
                break;
        }
    }

    View selIcon;
    TextView selTV;

    /**
     * Returns false when the pair is already selected. Otherwise it clears the previous pair (if
     * any), stores and selects the new one, and returns true. For example, tapping cart while home
     * is selected deselects home's icon and label and selects cart's.
     */
    private boolean refreshState(View icon, TextView tv) {
        if (icon.isSelected() && tv.isSelected()) return false;

        if (selTV != null && selIcon != null) {
            selIcon.setSelected(false);
            selTV.setSelected(false);
        }
        selIcon = icon;
        selTV = tv;
        selIcon.setSelected(true);
        selTV.setSelected(true);
        return true;
    }

    /**
     * Zero hides the badge. Any other value, negatives included, is shown as text, so 3 displays
     * "3".
     */
    public void setCartNum(int num) {
        if (num == 0) {
            bott_cart_num.setVisibility(GONE);
        } else {
            bott_cart_num.setVisibility(VISIBLE);
            bott_cart_num.setText("" + num);
        }
    }


    /**
     * 获取底部第五个icon
     */
    public void getIcon() {
        // The center view is shown only when the response code equals the checked string and the
        // content has a non-empty image. An empty image, any other code or a failed request hides
        // it.
        CommonApi.newCenterBottomIconApi().submit(new RequestBack<ResponseData<HomeBanner>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HomeBanner> data) {
                if (data.getCode().equals("000000")) {
                    if (TextUtils.isEmpty(data.getContent().img)) {
                        img_view.setVisibility(GONE);
                    } else {
                        ImgDown.loadNoCacheGif(img_icon, data.getContent().img);
                        img_view.setVisibility(VISIBLE);
                        // Replaces the listener set in initViews, so a tap now opens the fetched
                        // content's target. Rapid repeat taps are filtered out.
                        img_view.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                SkipTools.newSkipAdv(getContext(), data.getContent());
                            }
                        });
                    }

                } else {
                    img_view.setVisibility(GONE);
                }

            }

            @Override
            public void onFailed(ERR err) {
                img_view.setVisibility(GONE);
            }
        });
    }

}
