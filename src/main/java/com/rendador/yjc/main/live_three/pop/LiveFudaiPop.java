/*
 * Shows a popup for one `FudaiBean`: the prize text, the participation requirement, and whether
 * the viewer has met it. The bean comes in as the first constructor argument and is stored by
 * `iniCreateData`. `initView` then turns its `is_participation` flag into texts and colours. The
 * action button does nothing for a viewer who has already taken part. Otherwise it hands the
 * bean's `command` to the listener under code 100 and closes. A missing or unusable bean makes the
 * popup hide itself rather than show empty fields.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live_three.bean.FudaiBean;
import com.rendador.yjc.tools.xx_tool.ColorTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveFudaiPop extends BaseXPopup{
    private LinearLayout pop_fdai_bg;
    private TextView pop_fdai_jp,pop_fdai_txt,pop_fdai_ok,pop_fdai_dac;
    public LiveFudaiPop(@NonNull Context context,Object ...args) {
        super(context,1,args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_fudai_pop;
    }
    private FudaiBean fudaiData;
    @Override
    public void iniCreateData(Object ...args) {
        super.iniCreateData(args);
        LogUtils.e(args);
        // An empty `args` throws `ArrayIndexOutOfBoundsException`, and a non-`FudaiBean` throws
        // `ClassCastException`; both are caught and the popup hides.
        try{
            fudaiData=(FudaiBean)args[0];
        }catch (Exception e){
            hide();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        pop_fdai_bg=findViewById(R.id.pop_fdai_bg);
        pop_fdai_jp=findViewById(R.id.pop_fdai_jp);
        pop_fdai_txt=findViewById(R.id.pop_fdai_txt);
        pop_fdai_ok=findViewById(R.id.pop_fdai_ok);
        pop_fdai_dac=findViewById(R.id.pop_fdai_dac);


        pop_fdai_bg.setBackground(ColorTools.getTBColor("#FFF0F0","#FFFFFF"));
        LogUtils.e(fudaiData);
        // If `fudaiData` is still null here, the first `setText` throws. The catch then hides the
        // popup.
        try{
            pop_fdai_jp.setText(fudaiData.prize_remark);
            pop_fdai_txt.setText(fudaiData.participation_remark);
            // Met requirement: green "已达成" ("achieved"). Not met: red "未达成" ("not achieved").
            pop_fdai_dac.setText(fudaiData.is_participation?"已达成":"未达成");
            pop_fdai_dac.setTextColor(fudaiData.is_participation? Color.parseColor("#41D3B5"):Color.parseColor("#D7000F"));
            pop_fdai_ok.setText(fudaiData.is_participation?"参与成功":"去发表评论");
            // `#50D7000F` is the same red as `#D7000F` with alpha 0x50 in `Color.parseColor`'s
            // ARGB form. So the "参与成功" button is drawn faded, and the "去发表评论" ("go post a
            // comment") button is solid.
            pop_fdai_ok.setBackgroundColor(fudaiData.is_participation?Color.parseColor("#50D7000F"):Color.parseColor("#D7000F"));

        }catch (Exception e){
            hide();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

    pop_fdai_ok.setOnClickListener(new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            // An empty branch: once the viewer has taken part, the button is inert and the popup
            // stays open.
            if(fudaiData.is_participation){

            }else{
                getListener().onCallback(100,fudaiData.command);
                hide();
            }

        }
    });

    }
}
