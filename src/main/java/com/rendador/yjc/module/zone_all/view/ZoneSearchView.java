/*
 * Shows a search box and a horizontal strip of ZTitleItemBean titles, and reports user actions
 * through the listener from BaseXViewGroup. Tapping a title hides the keyboard, makes it the only
 * checked item and sends code 100 with that item. The confirm button or the keyboard's search
 * action sends code 101 with the trimmed text. setData fills or hides the strip, and setKey writes
 * text into the box.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.adapter.ZoneSearchAdapter;
import com.rendador.yjc.module.zone_all.bean.ZTitleItemBean;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneSearchView extends BaseXViewGroup {

    public ZoneSearchView(@NonNull Context context) {
        super(context);
    }

    public ZoneSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    /**
     * The list and adapter are created here because iniView attaches this adapter to the
     * RecyclerView, so it must already exist when iniView runs.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new ZoneSearchAdapter(itemList);
    }

    private RecyclerView view_zos_re;
    private EditText view_zos_edt;
    private ImageView view_zos_ok;


    @Override
    public void iniView() {
        super.iniView();
        view_zos_re = findViewById(R.id.view_zos_re);
        view_zos_edt = findViewById(R.id.view_zos_edt);
        view_zos_ok = findViewById(R.id.view_zos_ok);

        view_zos_re.setAdapter(adapter);
        view_zos_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        view_zos_re.setNestedScrollingEnabled(false);
        // The strip stays hidden until setData receives a non-empty list.
        view_zos_re.setVisibility(GONE);

    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtils.hideSoftKeyboard(getContext(), view_zos_edt);
                // Every isCheck is cleared before the tapped one is set, so at most one item is
                // checked. notifyDataSetChanged then redraws all rows.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck = false;
                }
                itemList.get(position).isCheck = true;
                ZoneSearchView.this.adapter.notifyDataSetChanged();
                ZTitleItemBean bean = itemList.get(position);

                getListener().onCallback(100, bean);
            }
        });


        view_zos_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });


        view_zos_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH starts a search. Returning false lets the default
                // handling of the action run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), view_zos_edt);
        // Falls back to an empty string if reading the text throws, so the listener always gets a
        // String, possibly "".
        String key = "";
        try {
            key = view_zos_edt.getText().toString().trim();
        } catch (Exception e) {
        }

        getListener().onCallback(101, key);
    }

    /**
     * After setData this is the list the caller passed in, so the click handler changes isCheck on
     * the caller's objects.
     */
    private List<ZTitleItemBean> itemList;
    private ZoneSearchAdapter adapter;

    public void setData(List<ZTitleItemBean> data) {
        // When ListUtils.isEmpty reports the list empty, the strip is hidden and the previous
        // itemList and adapter data are kept.
        if (ListUtils.isEmpty(data)) {
            view_zos_re.setVisibility(GONE);
            return;
        }
        itemList = data;
        view_zos_re.setVisibility(VISIBLE);
        adapter.setNewData(itemList);
    }

    /**
     * Only sets the text; no search is started and no callback is sent.
     */
    public void setKey(String key) {
        view_zos_edt.setText(key);
    }
}
