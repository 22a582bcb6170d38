/*
 * Repeats the number-entry dialog as a `BaseXPopup`, with the same layout and the same stepper and
 * confirm rules. Cancel and confirm hide the popup, and `dismiss` also hides the keyboard. The
 * input field is held in a static field shared by every instance. `newInstance` writes the
 * starting number into it as well as into the instance.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class NumInputPop extends BaseXPopup implements View.OnClickListener {

    /**
     * Static, so all instances share it; it points at the field bound by whichever popup ran
     * `initView` most recently.
     */
    private static EditText inNum;
    private OnNumCallback callback;
    private int num;

    public NumInputPop(Activity context) {
        super(context, 2);
    }

    /**
     * Stores the callback and starting number, then also writes the number into the shared static
     * field.
     */
    public static NumInputPop newInstance(Activity context,int num,OnNumCallback callback ){
        NumInputPop dialog=new NumInputPop(context);
        dialog.callback=callback;
        dialog.num=num;
        inNum.setText(num+"");
      return dialog;
    }

    @Override
    protected void initView() {
        // Rebinds the shared field to this popup's view, prefills it and selects all of it so
        // typing replaces it.
        inNum = findViewById(R.id.in_num);
        inNum.setText(num+"");
        inNum.setSelection(0, inNum.getText().toString().length());
        findViewById(R.id.c_negativeButton).setOnClickListener(this);
        findViewById(R.id.c_positiveButton).setOnClickListener(this);
        findViewById(R.id.iv_btn_add).setOnClickListener(this);
        findViewById(R.id.iv_btn_mius).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_num_input;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_btn_mius:
                String numM = inNum.getText().toString();
                if(TextUtils.isEmpty(numM)){
                    inNum.setText("1");
                }else{
                    // Same floor as the fragment: unparseable text or anything below 2 gives "1",
                    // and "5" gives "4".
                    int i=1;
                    try{
                        i=Integer.parseInt(numM);
                    }catch (Exception e){

                    }
                    if(i<2){
                        inNum.setText("1");
                    }else{
                        inNum.setText((i-1)+"");
                    }
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;

            case R.id.iv_btn_add:
                String numA = inNum.getText().toString();
                if(TextUtils.isEmpty(numA)){
                    inNum.setText("1");
                }else{
                    // Unparseable text counts as 0, so it gives "1"; "5" gives "6".
                    int i=0;
                    try{
                        i=Integer.parseInt(numA);
                    }catch (Exception e){

                    }
                    inNum.setText((i+1)+"");
                }
                inNum.setSelection(inNum.getText().toString().length());
                break;
            case R.id.c_negativeButton:
               hide();
             break;
            case R.id.c_positiveButton:
                // Empty or unparseable text shows a toast and keeps the popup open; any parseable
                // integer goes to the callback before hiding.
                String num = inNum.getText().toString();
                if(TextUtils.isEmpty(num)){
                    CmToast.showShort(context,"请输入购买数量");
                    return;
                }
                int i=0;
                try{
                    i=Integer.parseInt(num);
                }catch (Exception e){
                    CmToast.showShort(context,"请输入购买数量");
                    return;
                }
                if(callback!=null){
                    callback.onBack(i);
                }
                hide();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context,inNum);
    }

    public interface OnNumCallback{
        void onBack(int num);
    }
}
