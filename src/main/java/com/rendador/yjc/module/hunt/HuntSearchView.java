/*
 * Search bar widget with a back button, a text field and a search button, which reports user
 * actions to its owner through the base class listener using event codes. Code 100 means search,
 * from the button or the keyboard search action; 101 carries the trimmed text after every edit;
 * 102 means back. An optional configured entry supplies the hint text and tells the owner whether
 * an empty search should jump to a target instead.
 */
package com.rendador.yjc.module.hunt;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_home.view.search_quee.SearchQueeBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class HuntSearchView extends BaseXViewGroup {

    private LinearLayout iv_btn_back;
    private EditText et_hunt_in;
    private TextView tv_btn_hunt;
    /**
     * Configured entry from setQueeBean; it stays null when none was given.
     */
    private SearchQueeBean searchQueeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_search;
    }
    public HuntSearchView(@NonNull Context context) {
        super(context);
    }

    public HuntSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HuntSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        iv_btn_back = findViewById(R.id.iv_btn_back);
        et_hunt_in = findViewById(R.id.et_hunt_in);
        tv_btn_hunt = findViewById(R.id.tv_btn_hunt);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_hunt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100);
            }
        });

        et_hunt_in.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                boolean isAction = false;
                // Only the keyboard search action is consumed; other actions return false and fall
                // through to default handling.
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    getListener().onCallback(100);
                    isAction = true;
                }
                return isAction;
            }
        });
        et_hunt_in.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires after every change, including text set through setEdt, so setEdt("") also
                // sends an empty key with code 101.
                String key = editable.toString().trim();
                getListener().onCallback(101,key);
            }
        });
        iv_btn_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
            }
        });
    }

    public void setQueeBean(SearchQueeBean bean) {
        searchQueeBean=bean;
        // A null entry or one without a keyword is still stored but leaves the hint from the
        // layout unchanged.
        if(bean!=null&&!TextUtils.isEmpty(bean.keyword)){
            et_hunt_in.setHint(bean.keyword);
        }
    }

    public boolean isQueeBean() {
        // True only when an entry exists with a non-empty URL and a non-zero target type; an entry
        // with only a keyword gives false, so an empty search uses its hint instead.
        return searchQueeBean!=null&&!TextUtils.isEmpty(searchQueeBean.url)&&searchQueeBean.target_type!=0;
    }
    public SearchQueeBean getQueeBean() {
        return searchQueeBean;
    }
    public void setEdt(String text) {
        et_hunt_in.setText(text);
        // Moves the cursor to the end so further typing or dictation continues after the set text.
        et_hunt_in.setSelection(et_hunt_in.length());
    }

    public String getEdt() {
        return et_hunt_in.getText().toString().trim();
    }

    public String getHint() {
        // The owner uses this trimmed hint as the keyword when the field is empty.
        return et_hunt_in.getHint().toString().trim();
    }

    public void setFocus() {
        et_hunt_in.requestFocus();
    }
}
