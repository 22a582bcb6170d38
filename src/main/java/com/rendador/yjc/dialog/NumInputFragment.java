/*
 * Collects a whole number in a dialog fragment with minus and plus steppers and confirm and cancel
 * buttons. `newInstance` stores the starting number and the callback directly on the fields.
 * `onCreateView` inflates the layout once, keeps it, and binds the views and click handlers on
 * every call. Minus never goes below 1 and plus has no upper bound. Confirm passes any parseable
 * integer to the callback and dismisses, and dismissal also hides the keyboard.
 */
package com.rendador.yjc.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;

public class NumInputFragment extends DialogFragment implements View.OnClickListener{
    private EditText inNum;
    private View view;
    private OnNumCallback callback;
    private int num;

    /**
     * The number and callback live only in fields, set before the fragment is shown.
     */
    public static NumInputFragment newInstance(int num,OnNumCallback callback ){
       NumInputFragment dialog=new NumInputFragment();
        dialog.callback=callback;
        dialog.num=num;
      return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later `onCreateView` reuses it, and `initView` rebinds
        // it each time.
        if(view==null){
            view= inflater.inflate(R.layout.fragment_num_input, container,false);
        }
        initView();
        return view;
    }

    private void initView(){
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        inNum=view.findViewById(R.id.in_num);
        inNum.setText(num+"");
        // Selects the whole prefilled number, so the first keystroke replaces it.
        inNum.setSelection(0,inNum.getText().toString().length());
        view.findViewById(R.id.c_negativeButton).setOnClickListener(this);
        view.findViewById(R.id.c_positiveButton).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_add).setOnClickListener(this);
        view.findViewById(R.id.iv_btn_mius).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_btn_mius:
                String numM = inNum.getText().toString();
                if(TextUtils.isEmpty(numM)){
                    inNum.setText("1");
                }else{
                    // Unparseable text keeps `i` at 1 and yields "1"; "5" becomes "4", and "1",
                    // "0" or a negative value become "1".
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
                    // Unparseable text keeps `i` at 0 and yields "1"; "5" becomes "6".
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
               dismiss();
             break;
            case R.id.c_positiveButton:
                // Empty or unparseable text shows a toast and keeps the dialog open. Otherwise the
                // callback, if set, gets the value, which may be zero, and the dialog closes.
                String num = inNum.getText().toString();
                if(TextUtils.isEmpty(num)){
                    CmToast.showShort(getContext(),"请输入购买数量");
                    return;
                }
                int i=0;
                try{
                    i=Integer.parseInt(num);
                }catch (Exception e){
                    CmToast.showShort(getContext(),"请输入购买数量");
                    return;
                }
                if(callback!=null){
                    callback.onBack(i);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyBoardUtils.hideInput(getActivity());
        super.dismiss();
    }

    /**
     * Shows under the fixed tag "num".
     */
    public void show(FragmentManager manager){
        show(manager,"num");
    }

    public interface OnNumCallback{
        void onBack(int num);
    }
}
