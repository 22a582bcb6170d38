/*
 * Paged list of withdrawal records grouped by month, built on BaseListFragment. requestData
 * fetches one page through CommonApi. On success, setData flattens each month into a header value
 * followed by its record items, and passes that mixed list to setRequestData. The view type is
 * picked from each element's class, so headers and CashRecd.Item entries get different layouts and
 * holders. Error codes and network failures pass null for the page and show a toast.
 */
package com.rendador.yjc.module.means.other;

import android.graphics.Color;
import android.os.Bundle;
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
import com.rendador.yjc.bean.common.CashRecd;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class CashRecdFragment extends BaseListFragment{
    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CashRecdFragment newInstance(){
        Bundle bundle = new Bundle();
        CashRecdFragment fragment = new CashRecdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#f1f2f6"));
    }

    /**
     * The base class shows this view when the list is empty, with a no-records hint.
     */
    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildCashRecdApi(page).submit(new RequestBack<ResponseData<JpfPageResult<CashRecd>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CashRecd>> data) {
                if (data.getCode().equals("000000")){
                    setData(page, data.getContent().getData());
                }else {
                    // Null tells the base list the page failed, whereas setData always passes a
                    // list, possibly an empty one.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    // Flattens each month into a header string followed by its records
    private void setData(int page, List<CashRecd> list){
        // Months with no records are skipped entirely, so no header appears without rows. For
        // example, [Jan {a, b}, Feb {}] becomes [Jan, a, b].
        List<Object> datas = new ArrayList<>();
        for (CashRecd recd : list){
            if (recd.getRecordList().size() > 0){
                datas.add(recd.getCreateMonth());
                datas.addAll(recd.getRecordList());
            }
        }

        setRequestData(page, datas);
    }

    @Override
    protected int getRvItemViewType(int position) {
        // Returns type 1 for CashRecd.Item and 0 for anything else, which here is the month
        // header.
        if (getData(position) instanceof CashRecd.Item){
            return 1;
        }
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cashrecd_item, parent, false));
        }else {
            return new MonthViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_cashrecd_month, parent, false));
        }
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class. Each bindData checks the element type again and ignores a
        // mismatch.
        if (holder instanceof MonthViewHolder){
            ((MonthViewHolder)holder).bindData(getData(position));
        }else if (holder instanceof ItemViewHolder){
            ((ItemViewHolder)holder).bindData(getData(position));
        }
    }

    class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tv_month);
        }

        /**
         * Only a String element is shown; anything else leaves the previous text in place.
         */
        public void bindData(Object obj){
            if (obj instanceof String){
                tvMonth.setText((String)obj);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }

        public void bindData(Object obj){
            if (obj instanceof CashRecd.Item){
                CashRecd.Item item = (CashRecd.Item)obj;
                // Without this, string concatenation would print "null" in the brackets, so a
                // missing number shows as "()". The item itself is modified.
                if (item.getAccountNumber() == null){
                    item.setAccountNumber("");
                }
                tvTitle.setText("余额提现-到"+item.getAccountName()+"("+item.getAccountNumber()+")");
                tvTime.setText(item.getCreateTime());
                // The amount goes through BankTools for display rather than being shown raw.
                tvPrice.setText(BankTools.showRmbMoney(item.getAmount()));
            }
        }
    }
}
