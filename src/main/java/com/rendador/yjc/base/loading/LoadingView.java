/*
 * A popup loading indicator that tracks callers through a list of string tags. showTag only
 * records a tag and does not display anything. showList calls show() the given number of times.
 * hideTag removes one tag and hides the popup once the list is empty, while hideAll drops every
 * tag and hides at once.
 */
package com.rendador.yjc.base.loading;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoadingView extends BaseXPopup {

    private List<String> tagList;//显示标记列表

    public LoadingView(@NonNull Activity activity) {
        // The second argument is passed through to BaseXPopup unchanged; the Context constructor
        // passes the same value.
        super(activity, 2);
    }

    public LoadingView(@NonNull Context context) {
        super(context, 2);
    }

    @Override
    protected void initView() {
        clearBackground();
        setAutoHide(false);
        // showTag, hideTag and hideAll all use this list, so initView must have run before they
        // are called.
        tagList = new ArrayList<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading_view;
    }

    /**
     * Calls show() once per count; a length of zero or less does nothing.
     */
    public void showList(int length){
        for (int i = 0; i < length; i++) {
            show();
        }
    }

    public void hideAll(){
        tagList.clear();
        hide();
    }

    public void showTag(String tag){
        tagList.add(tag);
    }

    public void hideTag(String tag){
        if(ListUtils.isEmpty((Collection) tagList)){
            super.hide();
        }else{
            // Only one occurrence is removed. For example, with tags [a, a, b], hideTag("a")
            // leaves [a, b] and the popup stays up.
            tagList.remove(tag);
            if(ListUtils.isEmpty((Collection) tagList)){
                hide();
            }
        }
    }
}
