/*
 * Header of the membership page: iniView binds the views, then iniData fills them from the VipInfo
 * cached in VipClass and separately requests the VIP config to load the member cover image. When
 * VipInfo is present it shows the user name, a text line, progress of order_money toward
 * member_money, and one of two layouts chosen by is_vip. Members see their expiry date and a link
 * to their opening records. Non-members see a join button only when a price is set.
 */
package com.rendador.yjc.module.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.module.vip.VipKaitongActivity;
import com.rendador.yjc.module.vip.bean.VipImageInfo;
import com.rendador.yjc.module.vip.bean.VipInfo;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.module.vip.welfare.WelfareConfigActivity;
import com.rendador.yjc.tools.RatioLayout;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 会员 顶部内容
 */
public class VipActTopView extends BaseXViewGroup {
    public VipActTopView(@NonNull Context context) {
        super(context);
    }

    public VipActTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipActTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipActTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_vip_acttop;
    }
    /**
     * These views are bound once in iniView and then read by getTopHttp, so iniView must run
     * before iniData.
     */
    private RatioLayout view_vvct_lyout;
    private LinearLayout view_vvct_okly, view_vvct_noly;
    private ImageView view_vvct_img;
    private TextView view_vvct_yxq, view_actt_name;
    private TextView view_vvct_ktjl, view_actt_tkhy;
    private TextView actt_progress_txtc, actt_progress_txtl, actt_progress_txtr;
    private ProgressBar actt_progress_bar;
    @Override
    public void iniView() {
        super.iniView();
        view_vvct_lyout =findViewById(R.id.view_vvct_lyout);
        view_vvct_img =findViewById(R.id.view_vvct_img);
        view_vvct_okly =findViewById(R.id.view_vvct_okly);
        view_vvct_noly =findViewById(R.id.view_vvct_noly);
        view_vvct_yxq =findViewById(R.id.view_vvct_yxq);

        actt_progress_bar =findViewById(R.id.actt_progress_bar);
        view_actt_name =findViewById(R.id.view_actt_name);
        actt_progress_txtc =findViewById(R.id.actt_progress_txtc);
        actt_progress_txtl =findViewById(R.id.actt_progress_txtl);
        actt_progress_txtr =findViewById(R.id.actt_progress_txtr);

        view_actt_tkhy =findViewById(R.id.view_actt_tkhy);
        view_vvct_ktjl =findViewById(R.id.view_vvct_ktjl);

    }

    @Override
    public void iniData() {
        super.iniData();
        getTopHttp();

    }

    /**
     * Snapshot read from VipClass on each call; if it is null, only the cover image request runs.
     */
    private VipInfo vipInfo;
    private void getTopHttp() {
        vipInfo = VipClass.getInstance().getVipInfo();
        if (vipInfo !=null){
            view_actt_name.setText(vipInfo.user_name);
            actt_progress_txtc.setText(vipInfo.text);
            actt_progress_txtl.setText("0");
            actt_progress_txtr.setText(Tools.subZeroAndDot( vipInfo.member_money));
            // Percentage of the threshold reached, truncated: order_money 150 and member_money 400
            // give 150*100/400 = 37.5, set as 37. A zero member_money makes the double division
            // yield infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0, and
            // setProgress clamps the value to the bar's range.
            int progress =(int) ((vipInfo.order_money *100 /vipInfo.member_money));
            actt_progress_bar.setProgress(progress);


            if (vipInfo.is_vip){//会员
                // For members the noly layout is shown and okly is hidden; non-members get the
                // reverse.
                view_vvct_noly.setVisibility(VISIBLE);
                view_vvct_okly.setVisibility(GONE);
                // Keeps only the year-month-day part of the yyyy-MM-dd HH:mm:ss end time.
                String time = TimeTools.getStringToString(vipInfo.effective_end_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
                view_vvct_yxq.setText("有效期至"+time);

                // Each listener is set only in the branch that shows its view, so a view from the
                // other branch keeps any earlier listener but stays hidden.
                view_vvct_ktjl.setOnClickListener(new NoDoubleClickListener() {
                    @Override protected void onNoDoubleClick(View v) {
                        VipKaitongActivity.start(getContext());
                    }
                });
            }else {//未开通
                view_vvct_okly.setVisibility(VISIBLE);
                view_vvct_noly.setVisibility(GONE);
                // A price of exactly zero hides the join button; any other value shows it with the
                // amount from Tools.subZeroAndDot followed by the join text.
                if (vipInfo.buy_member_money ==0){
                    view_actt_tkhy.setVisibility(GONE);
                }else {
                    view_actt_tkhy.setVisibility(VISIBLE);
                    view_actt_tkhy.setText(Tools.subZeroAndDot(vipInfo.buy_member_money)+"元开通会员");
                    view_actt_tkhy.setOnClickListener(new NoDoubleClickListener() {
                        @Override protected void onNoDoubleClick(View v) {
                            WelfareConfigActivity.start(getContext());
                        }
                    });
                }

            }

        }

        // Runs whether or not VipInfo was cached; on code 100 the first callback object is cast to
        // WelfConfig and its member_cover, when present, loads into the top image, while other
        // codes leave the image as it is.
        HttpUtl.getInstance().getVipConfig(new OnAppListener.OnHttpListener() {
            @Override public void onCallback(int resultCode, Object... objects) {
                if (resultCode ==100){
                    WelfConfig welfConfig = (WelfConfig)objects[0];
                    VipImageInfo imageInfo = welfConfig.member_cover;
                    if (imageInfo!=null){
                        ImgDown.load750Null(view_vvct_img,imageInfo.image);
                    }

                }
            }
        });

    }
}
