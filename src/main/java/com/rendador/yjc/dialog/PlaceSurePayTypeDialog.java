/*
 * Shows a popup offering only the payment choices whose codes appear in a list handed in at
 * creation, and reports the chosen code back through the base popup's listener. The creation data
 * supplies that list and a credit status. initView first hides every option and divider, then
 * reveals those matching codes 0, 1 and 4. When the status is 1 or 2, it also greys the code-4
 * option and adds a note to it. Each click handler sends the code its option was revealed for and
 * closes the popup, except the code-4 option, which does nothing unless the status is 0.
 */
package com.rendador.yjc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class PlaceSurePayTypeDialog extends BaseXPopup {
    private TextView tv_type_zqsm;
    private TextView tv_type_zq;
    private TextView tv_type_zx;
    private TextView tv_type_zz;
    private TextView tv_bnt;
    private List<Integer> integerList;

    /**
     * 授信状态 0=可用 1=可用余额不足 2=逾期
     */
    private int creditStatus = 0;


    public PlaceSurePayTypeDialog(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // data[0] must be a List<Integer> and data[1] an Integer; fewer elements throw
        // ArrayIndexOutOfBoundsException and a null status fails on unboxing. Both fields must be
        // filled before initView runs, since it reads them.
        integerList = (List<Integer>) data[0];
        creditStatus = (Integer) data[1];

    }

    @Override
    protected void initView() {
        super.initView();
        tv_type_zqsm = findViewById(R.id.tv_type_zqsm);
        tv_type_zq = findViewById(R.id.tv_type_zq);
        tv_type_zx = findViewById(R.id.tv_type_zx);
        tv_type_zz = findViewById(R.id.tv_type_zz);
        tv_bnt = findViewById(R.id.tv_bnt);
        tv_type_zz.setVisibility(View.GONE);
        tv_type_zx.setVisibility(View.GONE);
        tv_type_zq.setVisibility(View.GONE);
        tv_type_zqsm.setVisibility(View.GONE);
        findViewById(R.id.tv_type_zz_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zx_line).setVisibility(View.GONE);
        findViewById(R.id.tv_type_zq_line).setVisibility(View.GONE);

        // Because everything was hidden first, an empty list or one holding only other codes
        // leaves every option hidden.
        if (integerList.contains(0)) {
            tv_type_zz.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zz_line).setVisibility(View.VISIBLE);
        }

        if (integerList.contains(1)) {
            tv_type_zx.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zx_line).setVisibility(View.VISIBLE);
        }

        if (integerList.contains(4)) {
            tv_type_zq.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_type_zq_line).setVisibility(View.VISIBLE);
            // Any status other than 1 or 2 leaves the option in its normal colour with no note,
            // since tv_type_zqsm is only made visible in these two cases.
            switch (creditStatus) {
                case 0: {
                    break;
                }
                case 1: {
                    tv_type_zq.setTextColor(getContext().getColor(R.color.C4));
                    tv_type_zqsm.setText("(账期余额不足)");
                    tv_type_zqsm.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    tv_type_zq.setTextColor(getContext().getColor(R.color.C4));
                    tv_type_zqsm.setText("(账期逾期)");
                    tv_type_zqsm.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_type_zx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onCallback(1);
                hide();
            }
        });
        tv_type_zz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getListener().onCallback(0);
                hide();
            }
        });
        tv_type_zq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The option stays visible for statuses 1 and 2 but the tap is swallowed: no
                // callback fires and the popup stays open. Any nonzero status, not just 1 or 2,
                // blocks it.
                if (creditStatus != 0) {
                    return;
                }
                getListener().onCallback(4);
                hide();
            }
        });
        tv_bnt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Closes without calling the listener, so the caller receives no code.
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_placesure_paytype;
    }
}
