/*
 * Shows the line items of one bill. start passes a serializable LoansBean, and initData requests
 * the invoice for its billno. A successful response fills the bill number, creation time, state
 * label and the item list. Each item row has two child buttons: one opens LoanDetailsActivity for
 * that item, the other copies its rebill_code through Tools.copy. The header button copies the
 * whole bill number. erpBean stays null until a successful response, and the header copy does
 * nothing until then.
 */
package com.rendador.yjc.module.erp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.erp.adapter.ErpOListAdapter;
import com.rendador.yjc.module.erp.bean.ErpOListBean;
import com.rendador.yjc.module.erp.bean.ErpPageBean;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class ErpOrderListActivity extends BaseXActivity {


    private TextView erpl_type;

    private TextView erpl_time;

    private TextView erpl_number;

    private TextView erpl_fz;

    private RecyclerView erpl_re;

    private ErpOListAdapter adapter;

    /**
     * Replaced by the response's data list, which is also given to the adapter, so child-click
     * positions index the shown rows.
     */
    private List<ErpOListBean> erpOList;

    /**
     * Null until the first successful response.
     */
    private ErpPageBean erpBean;

    /**
     * The extra key "LoansBean" must match the key read back in initCreate.
     */
    public static void start(Context context, LoansBean bean) {
        Intent intent = new Intent(context, ErpOrderListActivity.class);
        intent.putExtra("LoansBean",bean);
        context.startActivity(intent);
    }

    /**
     * getHttp reads its billno to build the request.
     */
    private LoansBean loansBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_erp_order_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);


        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("账单明细");


        erpOList = new ArrayList<>();
        adapter = new ErpOListAdapter(erpOList);

        // A failed cast is logged and leaves loansBean null.
        try {
            loansBean = (LoansBean) getIntent().getSerializableExtra("LoansBean");
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    @Override
    protected void initView() {
        super.initView();


        erpl_type = findViewById(R.id.erpl_type);

        erpl_time = findViewById(R.id.erpl_time);

        erpl_number = findViewById(R.id.erpl_number);

        erpl_fz = findViewById(R.id.erpl_fz);

        erpl_re = findViewById(R.id.erpl_re);

        erpl_re.setAdapter(adapter);
        erpl_re.setLayoutManager(new LinearLayoutManager(this));
        erpl_re.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Valid because erpOList and the adapter share the list set in onSuccess.
                ErpOListBean bean = erpOList.get(position);


                switch (view.getId()) {
                    case R.id.re_erp_mx:
                        LoanDetailsActivity.start(ErpOrderListActivity.this,bean);
                        break;
                    case R.id.re_erp_fz:
                        // Only copies when the row's bean is not null.
                        if (bean != null) {
                            Tools.copy(ErpOrderListActivity.this,bean.rebill_code);

                            CmToast.showLong(ErpOrderListActivity.this, "复制成功");
                        }
                        break;
                }

            }
        });
        erpl_fz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (erpBean != null) {

                    Tools.copy(ErpOrderListActivity.this,erpBean.billno);
                    CmToast.showLong(ErpOrderListActivity.this, "复制成功");
                }
            }
        });


    }


    @Override
    protected void initData() {
        super.initData();

        // Loads the invoice once when the screen is set up.
        getHttp();

    }

    private void getHttp() {


        CommonApi.erpOrderInvoice(loansBean.billno).submit(new RequestBack<ResponseData<ErpPageBean>>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(ResponseData<ErpPageBean> res) {
                hideLoadingView();

                // "000000" means success; other codes show the server message and leave the header
                // fields unset.
                if (res.getCode().equals("000000")) {

                    // If content or a field is missing, the exception is logged instead of
                    // crashing, and the fields set before it keep their values.
                    try {
                        erpBean  = res.getContent();

                        erpOList = erpBean.data;

                        adapter.setNewData(erpOList);

                        erpl_number.setText(erpBean.billno);

                        erpl_time.setText(erpBean.create_time);

                        // Maps billstate 0 to unpaid, 1 to paid, 2 to deleted and 3 to voided. Any
                        // other value clears the label.
                        switch (erpBean.billstate) {
                            case 0:
                                erpl_type.setText("未支付");
                                break;
                            case 1:
                                erpl_type.setText("已支付");
                                break;
                            case 2:
                                erpl_type.setText("已删除");
                                break;
                            case 3:
                                erpl_type.setText("已作废");
                                break;
                            default:
                                erpl_type.setText("");
                                break;
                        }

                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                } else {
                    ToastUtils.show(res.getMessage());
                }


            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();

            }


        });

    }


}
