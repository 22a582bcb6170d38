/*
 * Lets the user exchange gold coins: it loads the available coin count when the view is built. The
 * exchange button reads a whole number from the input and sends it; on success it clears the input
 * and loads the count again. A reply counts as success only when its code is "000000".
 */
package com.rendador.yjc.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;

/**
 * 金币兑换: 显示可用金币, 输入数量后兑换
 */
public class GoldCoinChangeFragment extends Fragment {

    private TextView tv_gold_num;
    private EditText et_gold_num;

    public static GoldCoinChangeFragment newInstance() {
        Bundle args = new Bundle();
        GoldCoinChangeFragment fragment = new GoldCoinChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldcoin_change, container, false);
        tv_gold_num = view.findViewById(R.id.tv_gold_num);
        et_gold_num = view.findViewById(R.id.et_gold_num);
        view.findViewById(R.id.tv_btn_change).setOnClickListener(v -> change());
        getGold();
        return view;
    }

    //可用金币
    private void getGold() {
        CommonApi.buildGoldCoinMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // The count is shown only for a success code; any other reply or a failure leaves
                // the label as it was.
                if (tv_gold_num != null && "000000".equals(res.getCode())) {
                    tv_gold_num.setText("可用金币：" + res.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    private void change() {
        // Parsing example: " 12 " is trimmed to 12. Empty text, "abc" or a number too big for int
        // throws and becomes 0. Then 0 or a negative value such as "-5" is rejected with a prompt
        // before any request is sent.
        String text = et_gold_num.getText().toString().trim();
        int num;
        try {
            num = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) {
            CmToast.showLong(getContext(), "请输入兑换的金币数量");
            return;
        }
        CommonApi.buildExchangeGoldCoinsApi(num).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                if ("000000".equals(res.getCode())) {
                    CmToast.showLong(getContext(), "兑换成功");
                    et_gold_num.setText("");
                    // Reloading the count shows the balance after the exchange.
                    getGold();
                } else {
                    // Any code other than success shows the server's message as it is.
                    CmToast.showLong(getContext(), res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "兑换失败,请检查网络是否通畅");
            }
        });
    }
}
