/*
 * Lets the viewer set a live-room nickname. The input is prefilled from the `LiveClass`
 * singleton's data, and the close and confirm buttons both hide the soft keyboard first.
 * Confirming with text calls `getHttp`, which shows a loading overlay and submits the name through
 * `CommonApi.getliveNiname`. Success code "000000" reports the name to the listener under code 100
 * and hides the popup. Any other code shows the server message inline. Dismissing always hides the
 * keyboard for the input field.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.xx_tool.ClearEditText;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveNinamkPop extends BaseXPopup {
    private ClearEditText niname_edt;
    private TextView niname_msg;
    private ImageView pop_clear;
    private TextView pop_ok;
    private RelativeLayout pop_loading_view;

    public LiveNinamkPop(@NonNull Context context) {
        super(context,2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_niname;
    }

    @Override
    protected void initView() {
        super.initView();
        niname_edt=findViewById(R.id.niname_edt);
        niname_msg=findViewById(R.id.niname_msg);
        pop_clear=findViewById(R.id.pop_clear);
        pop_ok=findViewById(R.id.pop_ok);
        // Auto-hide is turned off, so closing goes through the buttons or a successful save.
        setAutoHide(false);
        setKeyBoard();
        try{
        // Prefilling is skipped when there is no room data or the nickname is empty. Any exception
        // from the singleton is only logged, leaving the field blank.
        if(LiveClass.getInstance().getData()!=null&&!TextUtils.isEmpty(LiveClass.getInstance().getData().user_nickname)){
            niname_edt.setText(LiveClass.getInstance().getData().user_nickname);
        }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                KeyBoardUtils.hideInput(getContext());
                hide();
            }
        });
        pop_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            // The keyboard is hidden before validation, so it closes even when the input is
            // rejected.
            KeyBoardUtils.hideInput(getContext());
                // An empty field never reaches the server; the "请输入昵称" ("please enter a nickname")
                // prompt is shown inline instead.
                if(!TextUtils.isEmpty(niname_edt.getText().toString())){
                    getHttp(niname_edt.getText().toString());
                }else{
                    niname_msg.setText("请输入昵称");
                }


            }
        });


    }
    /**
     * The overlay is shown before submitting; every branch of the callback hides it again.
     */
    private void getHttp(String name){
        showLoading();
        CommonApi.getliveNiname(name).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                // Success clears any earlier error text, shows a toast, passes the submitted name
                // to the listener under code 100, and closes.
                if(data.getCode().equals("000000")){
                    niname_msg.setText("");
                    ToastUtils.show("昵称设置成功");
                    // `getListener()` is called with no null check, so callers are expected to set
                    // a listener before a save can succeed.
                    getListener().onCallback(100,name);
                    hide();
                }else {
                    niname_msg.setText(data.getMessage());
                }
            }

            // On failure only the overlay goes away; no message is shown and the popup stays open
            // for another try.
            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });


    }
    /**
     * `pop_loading_view` is not looked up in `initView`. Both loading helpers fetch it on first
     * use and reuse it after that.
     */
    private void showLoading(){
        if(pop_loading_view ==null){
            pop_loading_view=findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.VISIBLE);
    }
    private void hideLoading(){
        if(pop_loading_view ==null){
            pop_loading_view=findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.GONE);
    }
    /**
     * Hiding the keyboard after `super.dismiss()` covers every way the popup closes, not only the
     * two buttons.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context,niname_edt);
    }
}
