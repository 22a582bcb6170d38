/*
 * Search bar view with two triggers, the confirm button and the keyboard's search action, and both
 * call startSearch. startSearch hides the keyboard and reports the trimmed query to the listener
 * with code 100. iniView binds the edit box and the button, so it must run before setKey or
 * initListener, since both use those fields.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsSearchView extends BaseXViewGroup {
    public GoodsSearchView(@NonNull Context context) {
        super(context);
    }

    public GoodsSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * Query input; its text is read only in startSearch.
     */
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;

    public void iniView() {
        super.iniView();
        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);

        Tools.setListenerFotEditText(cop_sear_edt);
        // Puts the cursor at the start of the box.
        cop_sear_edt.setSelection(0);
    }

    public void setKey(String key) {
        try {
            // If iniView has not run yet, the field is null; the exception is swallowed and the
            // key is dropped.
            cop_sear_edt.setText(key);
        } catch (Exception e) {

        }
    }

    public void initListener() {
        super.initListener();
        // Button taps lead to the same startSearch as the keyboard search key below.
        cop_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });
        cop_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)//点击搜搜后自行调用搜索方法
                {
                    startSearch();
                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling still runs after the search starts.
                return false;
            }
        });
    }

    /**
     * 键盘搜索的方法（方便修改）
     */
    private void startSearch() {
        //隐藏键盘
        KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
        String key = "";
        try {
            // Trimmed, so "  aspirin " is sent as "aspirin"; if reading the text fails, the empty
            // string set above is sent instead.
            key = cop_sear_edt.getText().toString().trim();
        } catch (Exception e) {

        }

        // Code 100 carries the query as the single payload item, and an empty box sends "".
        getListener().onCallback(100, key);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_search;
    }
}
