/*
 * Requests hot words when upData is called and shows each one as a chip in hunt_hot_box, reusing
 * the history chip layout. Unlike the ranking view, there is no cap and no numbering. setData
 * clears old chips first, hides the section on an empty result, and wires each chip to the
 * listener.
 */
package com.rendador.yjc.module.hunt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.view.FlexBoxLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HotWord;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * Hot search words. A tapped word is sent to the listener as (type, keywords): type 1 when the
 * word's type is "1", else 0.
 */
public class HuntHotView extends BaseXViewGroup {

    private View hunt_hot_lyout;
    private FlexBoxLayout hunt_hot_box;

    public HuntHotView(@NonNull Context context) {
        super(context);
    }

    public HuntHotView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntHotView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_hot;
    }

    @Override
    public void iniView() {
        super.iniView();
        hunt_hot_lyout = findViewById(R.id.hunt_hot_lyout);
        hunt_hot_box = findViewById(R.id.hunt_hot_box);
    }

    /**
     * A failed request or a code other than "000000" leaves the chips as they were.
     */
    public void upData() {
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> result) {
                if ("000000".equals(result.getCode())) {
                    setData(result.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void setData(List<HotWord> list) {
        hunt_hot_box.removeAllViews();
        // A null or empty reply hides the section, after the old chips are already gone.
        if (list == null || list.size() == 0) {
            hunt_hot_lyout.setVisibility(View.GONE);
            return;
        }
        hunt_hot_lyout.setVisibility(View.VISIBLE);
        // Every word in the reply becomes a chip, in the order returned.
        for (final HotWord hotWord : list) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_hunt_hist, hunt_hot_box, false);
            TextView tvContent = tagView.findViewById(R.id.tv_content);
            tvContent.setText(hotWord.getHotWords());
            tvContent.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The chip shows getHotWords but sends getKeywords, so the label and the value
                    // passed on can differ. Event 0 is the same code the history chips use.
                    getListener().onCallback(0, "1".equals(hotWord.getType()) ? 1 : 0, hotWord.getKeywords());
                }
            });
            hunt_hot_box.addView(tagView);
        }
    }
}
