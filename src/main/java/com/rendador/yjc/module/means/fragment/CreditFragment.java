/*
 * Shows the user's credit: a header with available credit, total limit and two actions, and below
 * it a paged list of credit records. initData fetches the summary and keeps its repayment list for
 * the header's repayment action. requestData fetches each page of records and passes it, or null
 * on error, to the base list. Rows are bound by hand with findViewById.
 */
package com.rendador.yjc.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NewMeans;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.PeriodRepaymentDialog;
import com.rendador.yjc.module.means.fragment.bean.CreditBean;
import com.rendador.yjc.module.means.fragment.bean.CreditList;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.ui.activits.CommonListActivity;

import java.util.List;

public class CreditFragment extends BaseListFragment {



    private TextView tvNum;
    private TextView tvNum0;

    /**
     * Repayment entries from the latest successful summary response; null until then.
     */
    private List<CreditList> creditListList;

    public static CreditFragment newInstance() {
        Bundle args = new Bundle();
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // tvNum and tvNum0 are assigned only here, and initData's callback writes to them, so this
        // view has to exist before that response is handled.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_credit, parent ,false);
        tvNum = v.findViewById(R.id.tv_num);
        tvNum0 = v.findViewById(R.id.tv_num_0);
        v.findViewById(R.id.tv_skip_1).setOnClickListener(view -> CommonListActivity.start(getContext(), 4,false));
        v.findViewById(R.id.tv_skip_2).setOnClickListener(view -> {
            // The dialog opens only for a non-null, non-empty list; before the summary arrives, or
            // when it has no entries, a "nothing to repay" toast is shown instead.
            if(creditListList != null && creditListList.size()>0){
                PeriodRepaymentDialog dialog = new PeriodRepaymentDialog(getActivity(),creditListList);
                dialog.show();
            }else{
                CmToast.showShort(getContext(), "暂无需还款");
            }
        });
        return v;
    }


    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent ,false);
        TextView tvContent = emptyView.findViewById(R.id.tv_hint);
        tvContent.setText("暂无相关记录");
        return emptyView;
    }

    @Override
    protected void initData() {
        // Base setup runs first. The summary request here is separate from the paged list and does
        // not call setRequestData.
        super.initData();

        CommonApi.buildCreditMeansApiTop().submit(new RequestBack<ResponseData<CreditBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CreditBean> creditBeanResponseData) {
                if(creditBeanResponseData.getCode().equals("000000")){

                    // Amounts are formatted through BankTools.showMoney; the total limit also gets
                    // a 总额度: prefix and a 元 suffix.
                    tvNum.setText(BankTools.showMoney(creditBeanResponseData.getContent().availableCredit));
                    tvNum0.setText("总额度:"+BankTools.showMoney(creditBeanResponseData.getContent().creditLine)+"元");

                    // Replaced only on success; an error code or failure leaves the earlier list
                    // in place.
                    creditListList = creditBeanResponseData.getContent().creditRepaymentList;
                }else{
                    CmToast.showLong(getContext(), creditBeanResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }


    @Override
    protected void requestData(int page) {
        CommonApi.buildCreditMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> jpfPageResultResponseData) {
                // Only "000000" counts as success; any other code gives this page a null result
                // and shows the server's message.
                if(jpfPageResultResponseData.getCode().equals("000000")){
                    setRequestData(page, jpfPageResultResponseData.getContent().getData());
                }else{
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), jpfPageResultResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate item_means_recharge and are bound in ItemViewHolder without Butter Knife.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge,parent,false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bindData((NewMeans) getData(position));
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvTime;
        TextView tvPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle =  itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans newMeans){

            // An empty or null remark shows the fallback title 其他.
            if(!TextUtils.isEmpty(newMeans.getRemark())){
                tvTitle.setText(newMeans.getRemark());
            }else{
                tvTitle.setText("其他");
            }



            // An order number that is empty or one character long shows 无 instead; for example,
            // "7" shows 无, while "A12" is shown as is.
            if(TextUtils.isEmpty(newMeans.getOrderNumber()) || newMeans.getOrderNumber().length() < 2){
                tvInfo .setText("订单编号：无");
            }else{
                tvInfo .setText("订单编号：" + newMeans.getOrderNumber());
            }


            // A type above 0 shows the value with a minus sign in red; 0 or below shows it with a
            // plus sign in green.
            if(newMeans.getType() > 0) {
                tvPrice.setText("- " + newMeans.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            }else{
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + newMeans.getNumericalValue());
            }

            tvTime.setText(newMeans.getCreateTime());

        }
    }
}
