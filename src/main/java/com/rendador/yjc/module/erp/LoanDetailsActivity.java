/*
 * Shows the header of one reconciliation bill and its line items. The header comes from the
 * ErpOListBean passed in the intent, and the items are fetched from the server by billno and
 * rebill_code. initCreate reads the bean, initView fills the header from it, and initData requests
 * the items that replace the adapter's list.
 */
package com.rendador.yjc.module.erp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.erp.adapter.LoanDelAdapter;
import com.rendador.yjc.module.erp.bean.ErpOListBean;
import com.rendador.yjc.module.erp.bean.LoansDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单详情
 */
public class LoanDetailsActivity extends BaseXActivity {
    /**
     * Set only in initCreate. setData and getHttp read it without a null check, so start must
     * always be given a bean.
     */
    private ErpOListBean erpOListBean;

    private TextView loan_del_number, loan_del_time, loan_del_price;
    private RecyclerView loan_del_re;
    private LoanDelAdapter adapter;
    private List<LoansDelBean>beanList;

    public static void start(Context from, ErpOListBean bean) {
        Intent intent = new Intent(from, LoanDetailsActivity.class);
        // The key "LoansBean" must match the one read in initCreate, even though the value is an
        // ErpOListBean.
        intent.putExtra("LoansBean", bean);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_details;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("商品明细");
        erpOListBean = (ErpOListBean) getIntent().getSerializableExtra("LoansBean");
        beanList=  new ArrayList<>();
        adapter = new LoanDelAdapter(beanList);

    }

    @Override
    protected void initView() {
        super.initView();
        loan_del_number = findViewById(R.id.loan_del_number);
        loan_del_time = findViewById(R.id.loan_del_time);
        loan_del_price = findViewById(R.id.loan_del_price);
        loan_del_re = findViewById(R.id.loan_del_re);
        loan_del_re.setAdapter(adapter);
        loan_del_re.setLayoutManager(new LinearLayoutManager(this));
        // This turns off the list's own nested scrolling.
        loan_del_re.setNestedScrollingEnabled(false);

        // Called after the views are found. It needs erpOListBean, which initCreate has already
        // read.
        setData();
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getHttp();
    }

    private void setData() {
        loan_del_number.setText(erpOListBean.rebill_code);
        loan_del_time.setText(erpOListBean.ckdates);
        // taxamount is formatted through BankTools as a money string instead of being shown raw.
        loan_del_price.setText(BankTools.showRmbMoney(erpOListBean.taxamount));
    }

    private void getHttp() {
        // Both identifiers are needed to select the items of this one bill.
        CommonApi.builderpOrderItem(erpOListBean.billno, erpOListBean.rebill_code)
                .submit(new RequestBack<ResponseData<List<LoansDelBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<LoansDelBean>> data) {
                        hideLoadingView();
                        if (data.getCode().equals("000000")){
                            // Each success replaces the whole list. Nothing is paged or appended
                            // here.
                            beanList=data.getContent();
                            adapter.setNewData(beanList);
                        }else{
                            CmToast.showLong(LoanDetailsActivity.this,data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        hideLoadingView();
                        // On a network failure the header stays filled in and the item list stays
                        // empty.
                        CmToast.showLong(LoanDetailsActivity.this,"加载失败，请检查网络是否通畅");
                    }
                });
    }
}
