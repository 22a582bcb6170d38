/*
 * Hosts one of several list pages chosen by the type extra, which also sets the title. start
 * writes type and isRefresh into the intent. initView reads them, builds the matching fragment and
 * places it in common_list_content, and closes the page for an unknown type. When isRefresh is
 * set, later resumes refresh the fragment if it is a BaseListFragment with a view.
 * CreditOrderFragment, defined here, is the paged list of credit-term orders opened by type 4, and
 * each of its rows leads to the order detail page.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.collection.CollectionFragment;
import com.rendador.yjc.module.means.other.CashRecdFragment;
import com.rendador.yjc.module.means.other.HongBaoLogsFragment;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.regular.RegularFragment;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 通用列表页: 按 type 放入对应的列表
 * 1 常购清单, 2 我的收藏, 3 提现记录, 4 账期订单, 5 红包记录
 * isRefresh 为 true 时, 从其它页面返回时刷新列表
 */
public class CommonListActivity extends BaseXActivity {

    private int type;
    private boolean isRefresh;
    /**
     * True until the first onResumeNormal, which is skipped so that only later resumes, such as
     * returning from another page, can trigger a refresh.
     */
    private boolean isFirstResume = true;
    private Fragment fragment;

    public static void start(Context context, int type, boolean isRefresh) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isRefresh", isRefresh);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which falls to the default branch.
        type = getIntent().getIntExtra("type", 0);
        isRefresh = getIntent().getBooleanExtra("isRefresh", false);
        switch (type) {
            case 1:
                setTitleText("常购清单");
                fragment = RegularFragment.newInstance();
                break;
            case 2:
                setTitleText("我的收藏");
                fragment = CollectionFragment.newInstance();
                break;
            case 3:
                setTitleText("提现记录");
                fragment = CashRecdFragment.newInstance();
                break;
            case 4:
                setTitleText("账期订单");
                fragment = CreditOrderFragment.newInstance();
                break;
            case 5:
                setTitleText("红包记录");
                fragment = HongBaoLogsFragment.newInstance();
                break;
            default:
                // An unknown type closes the page and returns before the transaction, so replace
                // is never called with a null fragment.
                finish();
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.common_list_content, fragment).commit();
    }

    @Override
    protected void onResumeNormal() {
        super.onResumeNormal();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Refreshes only when the caller asked for it, the fragment is a BaseListFragment and its
        // view exists; a fragment without a created view is left alone.
        if (isRefresh && fragment instanceof BaseListFragment && fragment.getView() != null) {
            ((BaseListFragment) fragment).refreshData();
        }
    }

    /**
     * 账期订单列表
     */
    public static class CreditOrderFragment extends BaseListFragment {

        public static CreditOrderFragment newInstance() {
            Bundle bundle = new Bundle();
            CreditOrderFragment fragment = new CreditOrderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected View createRefreshEmptyView(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
            ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无账期订单~");
            return view;
        }

        /**
         * Refresh and load-more are both turned on for this list, and the page number passed to
         * requestData goes straight into the request.
         */
        @Override
        protected boolean canRefresh() {
            return true;
        }

        @Override
        protected boolean canLoadmore() {
            return true;
        }

        @Override
        protected void requestData(final int page) {
            CommonApi.buildOrderPeriodApi(page).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                    // Rows are passed on only when the code is "000000" and content is present.
                    // Every other outcome still calls setRequestData with null for the same page,
                    // so each request gets one answer.
                    if ("000000".equals(data.getCode()) && data.getContent() != null) {
                        setRequestData(page, data.getContent().getData());
                    } else {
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

        @Override
        protected RecyclerView.ViewHolder onCreateRvViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_credit_order, parent, false));
        }

        @Override
        protected void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bindData((OrderItem) getData(position));
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderNumber;
            TextView tvStatus;
            TextView tvTime;
            TextView tvPrice;

            ItemViewHolder(View itemView) {
                super(itemView);
                tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }

            void bindData(OrderItem item) {
                tvOrderNumber.setText("订单号：" + item.getOrderNumber());
                // When Utils.isEmpty reports the state empty, blank text is shown instead.
                tvStatus.setText(Utils.isEmpty(item.getOrder_state()) ? "" : item.getOrder_state());
                tvTime.setText(item.getCreateTime());
                tvPrice.setText("应付金额：" + BankTools.showRmbMoney(item.getPayableAmount()));
                // The listener captures this bind's item, so the detail page opens for the order
                // number shown in the row.
                itemView.setOnClickListener(v -> OrderDetailActivity.start(getContext(), item.getOrderNumber()));
            }
        }
    }
}
