/*
 * Screen for filtering period orders and acting on them. The user picks a start and end date,
 * types optional text and name filters, and taps a search button. getHttp reads those four values
 * from the views and passes them, with this activity, to PeriodListView.setRefresh, which loads
 * pages and calls back upAllPrice with the total. Taps on buttons inside a row are dispatched by
 * view id to voucher, invoice, detail, logistics, buy-again, cancel, refund and split actions.
 * Cancel and split run getHttp again afterwards, so the list reloads with whatever filters are on
 * screen at that moment.
 */
package com.rendador.yjc.module.order.period;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.module.order.ExpressActivity;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.order.fragment.VoucherImgActivity;
import com.rendador.yjc.module.order.fragment.pop.ButListPop;
import com.rendador.yjc.module.order.fragment.pop.RefundBean;
import com.rendador.yjc.module.order.fragment.pop.RefundPop;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.LastInputEditText;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PeriodOrderListActivity extends BaseXActivity {


    private TextView order_start_time;
    private TextView order_end_time;
    private TextView order_all_price;
    private LastInputEditText order_txt_edt;
    private LastInputEditText order_name_edt;
    private TextView order_txt_ok;
    /**
     * The filter views are read again on every search; no filter value is cached in this class.
     */
    private PeriodListView per_list_view;


    public static void start(Context context) {
        Intent intent = new Intent(context, PeriodOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("账期订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_period_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        order_start_time = findViewById(R.id.order_start_time);
        order_end_time = findViewById(R.id.order_end_time);
        order_all_price = findViewById(R.id.order_all_price);
        order_txt_edt = findViewById(R.id.order_txt_edt);
        order_name_edt = findViewById(R.id.order_name_edt);
        order_txt_ok = findViewById(R.id.order_txt_ok);
        per_list_view = findViewById(R.id.per_list_view);
        // The start date defaults to three months before today and the end date to today, so the
        // first load covers that span. Calendar.add clamps the day, so a 31st moved back into a
        // 30-day month becomes the 30th.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        order_start_time.setText(TimeTools.getCalendarToString(calendar,"yyyy-MM-dd"));
        order_end_time.setText(TimeTools.getCalendarToString(Calendar.getInstance(),"yyyy-MM-dd"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The position indexes the adapter's data at click time, so each action applies to the row
        // currently shown there.
        per_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<OrderItem> itemList = per_list_view.getAdapter().getData();
                switch (view.getId()) {
                    case R.id.tv_btn_4://上传凭证
                        // A negative status only shows the stored transfer picture in ImageFdPop.
                        // Any other status opens VoucherImgActivity with the order id and that
                        // picture.
                        if (itemList.get(position).getStatus()<0){
                            ImageFdPop imageFdPop = new ImageFdPop(PeriodOrderListActivity.this, itemList.get(position).getTransferAccountPicture());
                            imageFdPop.show();
                        }else{
                            VoucherImgActivity.start(PeriodOrderListActivity.this, itemList.get(position).getId(),itemList.get(position).getTransferAccountPicture());
                        }
                        break;
                    case R.id.tv_btn_5://下发票
                        // Branches on the invoice count. None shows a toast, exactly one opens its
                        // PDF link at once, and more than one offers a chooser; with three
                        // invoices the chooser lists labels numbered 1 to 3.
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(PeriodOrderListActivity.this, "无发票信息");
                        } else if (itemList.get(position).getElectronicInvoice().size() == 1) {
                            ShareInvoiceUtils.loadPdf(PeriodOrderListActivity.this, itemList.get(position).getElectronicInvoice().get(0).getLink());
                        } else {
                            List<String> strings = new ArrayList<>();
                            for (int j = 0; j < itemList.get(position).getElectronicInvoice().size(); j++) {
                                strings.add("下载发票" + (j + 1));
                            }
                            BaseXPopup xPopup = new ButListPop(PeriodOrderListActivity.this, strings);
                            xPopup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int type, Object... objects) {
                                    // Only callback type 12122 is handled. objects[1] is cast to
                                    // int and used directly as the index into the invoice list, so
                                    // it must be a zero-based position in label order.
                                    if (type == 12122) {
                                        int i = (int) objects[1];
                                        ShareInvoiceUtils.loadPdf(PeriodOrderListActivity.this, itemList.get(position).getElectronicInvoice().get(i).getLink());
                                    }
                                }
                            });
                            xPopup.show();
                        }
                        break;
                    case R.id.v_btn_scan://查看详情
                        OrderDetailActivity.start(PeriodOrderListActivity.this, itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_6://查看物流
                        ExpressActivity.start(PeriodOrderListActivity.this, itemList.get(position).getOrderNumber());
                        break;
                    // tv_btn_0 runs buyAgain, ll_tuik_mx opens the refund popup through getPop,
                    // and tv_btn_7 runs getSplit, each on the tapped row's order.
                    case R.id.tv_btn_0:
                        buyAgain(itemList.get(position).getOrderNumber());
                        break;

                    case R.id.tv_btn_2://取消订单
                        orderCancel(itemList.get(position).getOrderNumber());
                        break;

                    case R.id.ll_tuik_mx:
                        getPop(itemList.get(position));
                        break;

                    case R.id.tv_btn_7:
                        getSplit(itemList.get(position));
                        break;
                }

            }
        });


        order_start_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(PeriodOrderListActivity.this);
                Calendar calendar;
                // The picker is seeded from the field's current text, or from today when the field
                // is empty. The chosen date is only written back to the field; no search runs
                // until order_txt_ok is tapped.
                if (TextUtils.isEmpty(order_start_time.getText().toString().trim())) {
                    calendar = Calendar.getInstance();
                } else {
                    calendar = TimeTools.strToCalendar(order_start_time.getText().toString().trim(), "yyyy-MM-dd");
                }
                showTime(order_start_time, calendar);
            }
        });


        order_end_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(PeriodOrderListActivity.this);
                Calendar calendar;
                if (TextUtils.isEmpty(order_end_time.getText().toString().trim())) {
                    calendar = Calendar.getInstance();
                } else {
                    calendar = TimeTools.strToCalendar(order_end_time.getText().toString().trim(), "yyyy-MM-dd");
                }
                showTime(order_end_time, calendar);
            }
        });

        order_txt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getHttp();
            }
        });

    }


    /**
     * Allows dates from three years ago up to now and shows only the year, month and day columns.
     * The pick is written into the given TextView as yyyy-MM-dd, the same pattern strToCalendar
     * parses when the picker is opened again.
     */
    private void showTime(TextView text, Calendar calendar) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.YEAR, -3);

        Calendar calendar2 = Calendar.getInstance();


        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dataStr = simpleDateFormat.format(date);
                text.setText(dataStr);
            }
        }).setDate(calendar).setRangDate(calendar1, calendar2).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .setDividerColor(0xFF24AD9D).isCyclic(false).build();

        pvTime.show();
    }

    private void getHttp() {
        KeyBoardUtils.hideInput(this);
        String startTime = "";
        String endTime = "";
        String text = "";
        String name = "";
        // Values read before an exception keep their text and any after it stay empty, so
        // setRefresh always receives non-null strings.
        try {
            startTime =order_start_time.getText().toString().trim();
            endTime = order_end_time.getText().toString().trim();
            text = order_txt_edt.getText().toString().trim();
            name = order_name_edt.getText().toString().trim();
        }catch (Exception e){

        }
        per_list_view.setRefresh(this, text,startTime,endTime,name);
    }


    @Override
    protected void initData() {
        super.initData();
        // Runs the first search with the default dates that initView wrote, so initView must have
        // run before this.
        getHttp();
    }

    /**
     * Shows the server's message whether or not the code is "000000"; only a failed call gets the
     * fixed network text. The loading view is hidden in every outcome.
     */
    private void buyAgain(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(PeriodOrderListActivity.this, data.getMessage());
                } else {
                    CmToast.showLong(PeriodOrderListActivity.this, data.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(PeriodOrderListActivity.this, "再次购买失败，请检查网络是否通畅");
            }
        });

    }


    private void orderCancel(String orderNumber) {
        showLoadingView();
        // A successful cancel reloads the list with the filters currently on screen, which may
        // differ from the last search if the user edited them. A rejected cancel only shows the
        // server message.
        CommonApi.buildOrderCancelApi(orderNumber, 1).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(PeriodOrderListActivity.this, "取消成功");
                    getHttp();
                } else {
                    CmToast.showLong(PeriodOrderListActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(PeriodOrderListActivity.this, "订单取消失败，请检查网络是否通畅");
            }
        });
    }


    private void getPop(OrderItem item) {
        // Fetches the refund entries for the order number and, on success, opens RefundPop with
        // the row's item and that list. Other codes and failed calls show a toast instead.
        CommonApi.builDrefundItem(item.getOrderNumber()).submit(new RequestBack<ResponseData<List<RefundBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<RefundBean>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    new RefundPop(PeriodOrderListActivity.this, item, data.getContent()).show();
                } else {
                    CmToast.showLong(PeriodOrderListActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(PeriodOrderListActivity.this, "获取失败");
            }
        });
    }


    private void getSplit(OrderItem item) {
        showLoadingView();
        // Requests the split by the order id rather than its number. Any server reply reloads the
        // list, with a message shown first for a non-success code; a failed call only shows a
        // toast and keeps the list as it is.
        CommonApi.builsplit(item.getId()).submit(new RequestBack<ResponseData<List<RefundBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<RefundBean>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    getHttp();
                } else {
                    CmToast.showLong(PeriodOrderListActivity.this, data.getMessage());
                    getHttp();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(PeriodOrderListActivity.this, "拆单失败");
            }
        });
    }


    public void upAllPrice(String price) {
        // TextUtils.isEmpty covers both null and empty, so a missing total is shown as the
        // formatted value of "0", matching what PeriodListView sends on errors.
        if (TextUtils.isEmpty(price)) {
            order_all_price.setText(BankTools.showRmbMoney("0"));
        } else {
            order_all_price.setText(BankTools.showRmbMoney(price));
        }
    }


}
