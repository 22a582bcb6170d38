/*
 * Screen where the user types a name, an ID number and a phone number. Tapping the confirm view
 * runs bindHttp. It trims each field and checks the fields in order: name, ID, phone. At the first
 * failing check it shows a message and stops.
 */
package com.rendador.yjc.module.user_bind;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class UserBindActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserBindActivity.class));
    }

    /**
     * Field order on screen does not matter; bindHttp checks name, then ID, then phone.
     */
    private EditText ubi_name, ubi_code, ubi_phone;
    private TextView ubi_ok;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    protected void initView() {
        super.initView();
        ubi_name = findViewById(R.id.ubi_name);
        ubi_code = findViewById(R.id.ubi_code);
        ubi_phone = findViewById(R.id.ubi_phone);
        ubi_ok = findViewById(R.id.ubi_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener guards the confirm tap, so a quick second tap does not run the
        // checks twice.
        ubi_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                bindHttp();
            }
        });
    }

    private void bindHttp() {
        // Trimming makes a field of only spaces count as empty, so it fails the empty check rather
        // than a length check.
        String name = ubi_name.getText().toString().trim();
        String code = ubi_code.getText().toString().trim();
        String phone = ubi_phone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入身份证号码");
            return;
        }
        // Only a minimum length is enforced here, so any input of 18 or more characters passes.
        if (code.length() < 18) {
            CmToast.showLong(UserBindActivity.this,"请输入18位正确身份证号码");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // As with the ID, only a lower bound applies here: an 11-digit number passes, while a
        // 9-character entry is rejected with a long toast.
        if (phone.length() < 10) {
            CmToast.showLong(UserBindActivity.this,"请输入正确的手机号");
            return;
        }

    }

}
