/*
 * Loads hot words with buildHotWordApi when upData is called and turns them into numbered rows in
 * hunt_bang_list. setData writes to both views found in iniView, so iniView must have run before a
 * result arrives. Each rebuild first removes the old rows, so repeated upData calls do not stack
 * them. A tap goes to the hosting HuntNewActivity's huntFragment, with the word's type mapped to 1
 * or 0, plus its keywords.
 */
package com.rendador.yjc.module.hunt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HotWord;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * Hot search ranking: the first ten hot words, numbered. A tapped row is recorded and searched
 * through the hosting HuntNewActivity.
 */
public class HuntBangView extends BaseXViewGroup {

    /**
     * Cap on rows: a list of 25 words gives rows numbered 1 to 10.
     */
    private static final int MAX = 10;

    private View hunt_bang_lyout;
    private LinearLayout hunt_bang_list;

    public HuntBangView(@NonNull Context context) {
        super(context);
    }

    public HuntBangView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntBangView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_bang;
    }

    @Override
    public void iniView() {
        super.iniView();
        hunt_bang_lyout = findViewById(R.id.hunt_bang_lyout);
        hunt_bang_list = findViewById(R.id.hunt_bang_list);
    }

    /**
     * The owner decides when to load. A failed request or a code other than "000000" leaves the
     * section as it was.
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
        hunt_bang_list.removeAllViews();
        // A null or empty list hides the whole section, after the old rows have already been
        // removed.
        if (list == null || list.size() == 0) {
            hunt_bang_lyout.setVisibility(View.GONE);
            return;
        }
        hunt_bang_lyout.setVisibility(View.VISIBLE);
        // Both bounds apply: a list shorter than MAX stops at its end, so 3 words give rows 1 to
        // 3.
        for (int i = 0; i < list.size() && i < MAX; i++) {
            final HotWord hotWord = list.get(i);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_hunt_bang, hunt_bang_list, false);
            TextView tvNum = row.findViewById(R.id.tv_num);
            TextView tvName = row.findViewById(R.id.tv_name);
            // Rank numbers start at 1, counted from the zero-based index.
            tvNum.setText(String.valueOf(i + 1));
            tvName.setText(hotWord.getHotWords());
            row.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Outside a HuntNewActivity a tap does nothing. Type "1" maps to 1; any other
                    // value, including null, maps to 0.
                    if (getContext() instanceof HuntNewActivity) {
                        ((HuntNewActivity) getContext()).huntFragment("1".equals(hotWord.getType()) ? 1 : 0, hotWord.getKeywords());
                    }
                }
            });
            hunt_bang_list.addView(row);
        }
    }
}
