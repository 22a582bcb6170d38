/*
 * Fetches a button configuration through CommonApi.buildWelConfig and turns its button list into
 * up to three tappable slots: left, center and right. iniView looks up the three container layouts
 * and their text views. upVipConfig has to run after that, because its success callback writes to
 * those fields. The returned list decides both which slots appear and whether the whole view
 * shows: a failed request, a non-matching response code or an empty list hides it. Once at least
 * one slot is filled the view is shown, and tapping a slot opens that button's url through
 * SkipTools.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.vip.bean.VipButtom;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinVipView extends BaseXViewGroup{

    public MinVipView(@NonNull Context context) {
        super(context);
    }

    public MinVipView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinVipView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinVipView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each container is shown or hidden as a whole slot, and the matching text view below holds
     * that slot's title.
     */
    private RelativeLayout min_vip_left_ly;
    private RelativeLayout min_vip_center_ly;
    private RelativeLayout min_vip_right_ly;

    private TextView min_vip_left;
    private TextView min_vip_center;
    private TextView min_vip_right;

    @Override
    public void iniView() {
        super.iniView();
        min_vip_left_ly = findViewById(R.id.min_vip_left_ly);
        min_vip_center_ly = findViewById(R.id.min_vip_center_ly);
        min_vip_right_ly = findViewById(R.id.min_vip_right_ly);

        min_vip_left = findViewById(R.id.min_vip_left);
        min_vip_center = findViewById(R.id.min_vip_center);
        min_vip_right = findViewById(R.id.min_vip_right);
    }

    /**
     * The request is asynchronous, so nothing on screen changes until a callback runs. Calling
     * this again sends a new request and rebuilds every slot from the new response.
     */
    public void upVipConfig(){
        CommonApi.buildWelConfig().submit(new RequestBack<ResponseData<WelfConfig>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<WelfConfig> result) {
                 // Only this exact code string fills the slots. Any other code hides the whole
                 // view, just as onFailed does.
                 if (result.getCode().equals("000000")){
                     List<VipButtom> button = result.getContent().button;
                     if (ListUtils.isEmpty(button)){
                         MinVipView.this.setVisibility(GONE);
                     }else {
                         // All slots are reset before filling, so a slot shown by an earlier call
                         // does not stay visible when the new list is shorter. For example, three
                         // buttons followed by a response with two leaves the right slot gone.
                         min_vip_left_ly.setVisibility(GONE);
                         min_vip_center_ly.setVisibility(GONE);
                         min_vip_right_ly.setVisibility(GONE);
                         for (int i=0;i< button.size();i++){
                            VipButtom bb = button.get(i);
                            // The list index picks the slot: 0 is left, 1 is center and 2 is
                            // right. Entries from index 3 on match no case and are ignored.
                            switch (i){
                                case 0:
                                    min_vip_left_ly.setVisibility(VISIBLE);
                                    min_vip_left.setText(bb.title);
                                    // The listener captures this iteration's bb, so each slot
                                    // opens its own url and logs its own title. Setting it again
                                    // on a later call replaces the earlier listener.
                                    min_vip_left_ly.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            SkipTools.skipNotif(getContext(), 5,bb.url);
                                            LogUtils.e(bb.title);
                                        }
                                    });
                                    break;
                                case 1:
                                    min_vip_center_ly.setVisibility(VISIBLE);
                                    min_vip_center.setText(bb.title);
                                    min_vip_center_ly.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            SkipTools.skipNotif(getContext(), 5,bb.url);
                                            LogUtils.e(bb.title);
                                        }
                                    });
                                    break;
                                case 2:
                                    min_vip_right_ly.setVisibility(VISIBLE);
                                    min_vip_right.setText(bb.title);
                                    min_vip_right_ly.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View v) {
                                            SkipTools.skipNotif(getContext(), 5,bb.url);
                                            LogUtils.e(bb.title);
                                        }
                                    });
                                    break;
                            }
                         }
                         // This point is only reached with a non-empty list, so at least one slot
                         // has just been made visible.
                         MinVipView.this.setVisibility(VISIBLE);
                     }

                 }else {
                     MinVipView.this.setVisibility(GONE);
                 }
            }

            @Override
            public void onFailed(ERR err) {
                MinVipView.this.setVisibility(GONE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_new_vip;
    }
}
