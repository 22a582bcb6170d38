/*
 * Shows a four-column grid of three placeholder buttons that is hidden by default and reports each
 * tap upward as a numeric code through the listener from the base class. The adapter and its
 * backing list are built in iniCreate, and iniView and initListener both use them, so those must
 * run after it. Visibility follows isShow through setShow and checkShow, which keep the flag and
 * the on-screen state in step.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.adapter.TalkButAdapter;
import com.rendador.yjc.module.talks_ai.bean.TalkButBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalkButView extends BaseXViewGroup {

    private RecyclerView butv_re;
    /**
     * Shared with the adapter, so items added here appear only after notifyDataSetChanged.
     */
    private List<TalkButBean> beanList;
    private TalkButAdapter adapter;

    private boolean isShow = false;

    public TalkButView(@NonNull Context context) {
        super(context);
    }

    public TalkButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new TalkButAdapter(beanList);

        // Starts collapsed so that the flag's initial false matches what is on screen.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        butv_re = findViewById(R.id.butv_re);
        butv_re.setAdapter(adapter);
        butv_re.setLayoutManager(new GridLayoutManager(getContext(),4));

        // Three blank beans give three cells. The click handler below maps only positions 0 to 2,
        // so a fourth cell would do nothing when tapped.
        for (int i = 0; i < 3; i++) {
            beanList.add(new TalkButBean());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position n reports code 102 + n; for example, the third cell (position 2) sends
                // 104.
                switch (position){
                    case 0:
                        getListener().onCallback(102);
                        break;
                    case 1:
                        getListener().onCallback(103);
                        break;
                    case 2:
                        getListener().onCallback(104);
                        break;
                }
            }
        });
    }

    public void setShow(boolean show) {
        isShow = show;
        setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Toggles the view, so two calls from hidden show it and then hide it again.
     */
    public void checkShow(){
        isShow = !isShow;
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_but;
    }

}
