/*
 * Runs the screen for exchanging points for red packets. getHttp fetches one ReadRoot that fills
 * the banner image, the point balance, a three-column grid of packets and a list of rule lines.
 * Tapping a packet opens a confirmation popup, and confirming posts the exchange through getPack.
 * A successful exchange calls getHttp again, so the balance and grid refresh and the loading view
 * that getPack opened is closed by that reload. initView and initListener rely on the lists and
 * adapters built in initCreate.
 */
package com.rendador.yjc.module.duihuan_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.duihuan_pack.adapter.ReadpPackAdapter;
import com.rendador.yjc.module.duihuan_pack.adapter.ReadpTxtAdapter;
import com.rendador.yjc.module.duihuan_pack.bean.ReadPckBean;
import com.rendador.yjc.module.duihuan_pack.bean.ReadPckTxtBean;
import com.rendador.yjc.module.duihuan_pack.bean.ReadRoot;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class ReadPackActivity extends BaseXActivity {

    /**
     * Confirm button at the bottom of the page; it only navigates and never posts an exchange.
     */
    private LinearLayout repac_ok;

    /**
     * Shows the user's point balance from the last successful load.
     */
    private TextView repac_price;

    private RecyclerView readp_pack_re;

    private ReadpPackAdapter packAdapter;

    /**
     * Replaced by the response list in getHttp, and the same list is handed to the adapter, so a
     * click position indexes the rows that are shown.
     */
    private List<ReadPckBean> packList;

    private RecyclerView readp_txt_re;

    private ReadpTxtAdapter txtAdapter;

    private List<ReadPckTxtBean> txtList;

    private ImageView repac_img;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReadPackActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pack;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);


        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("积分兑换红包");

        // Both adapters start on empty lists so the RecyclerViews have valid data before the first
        // response arrives.
        packList = new ArrayList<>();
        packAdapter = new ReadpPackAdapter(packList);

        txtList = new ArrayList<>();
        txtAdapter = new ReadpTxtAdapter(txtList);

    }

    @Override
    protected void initView() {
        super.initView();

        readp_pack_re = findViewById(R.id.readp_pack_re);

        readp_txt_re = findViewById(R.id.readp_txt_re);

        repac_ok = findViewById(R.id.repac_ok);

        repac_price = findViewById(R.id.repac_price);

        repac_img = findViewById(R.id.repac_img);


        readp_pack_re.setAdapter(packAdapter);
        readp_pack_re.setLayoutManager(new GridLayoutManager(this,3));
        readp_pack_re.setNestedScrollingEnabled(false);


        readp_txt_re.setAdapter(txtAdapter);
        readp_txt_re.setLayoutManager(new LinearLayoutManager(this));
        readp_txt_re.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();

        repac_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Opens MeansActivity with the value 2.
                MeansActivity.start(ReadPackActivity.this,2);

            }
        });


        packAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Valid because packList and the adapter hold the same list after setNewData.
                ReadPckBean bean = packList.get(position);

                // The prompt is built from the packet, e.g. points 500 and amount "5" gives
                // 是否确认使用500积分兑换5元红包. The first listener runs the exchange and the second has an
                // empty body.
                new XXPopup(ReadPackActivity.this, "是否确认使用"+bean.points+"积分兑换"+bean.amount+"元红包", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The int id is sent as a string, e.g. 12 becomes "12".
                        getPack(""+bean.id);

                    }
                }, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                    }
                }).show();


            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // Closed by either getHttp callback.
        showLoadingView();

        getHttp();

    }

    /**
     * Loads the page data. A code of "000000" counts as success and any other code shows the
     * server message.
     */
    private void getHttp() {


        CommonApi.personHongbao().submit(new RequestBack<ResponseData<ReadRoot>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> res) {

                hideLoadingView();


                if (res.getCode().equals("000000")) {

                    ImgDown.loadNull(repac_img,res.getContent().image);

                    repac_price.setText(""+res.getContent().point);

                    // Keeps the fields pointing at the new lists so later clicks read the same
                    // data the adapters display.
                    packList = res.getContent().packet;
                    txtList = res.getContent().rule;

                    packAdapter.setNewData(packList);
                    txtAdapter.setNewData(txtList);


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

    /**
     * Posts the exchange for one packet id and shows the loading view for the whole request.
     */
    private void getPack(String id) {
        showLoadingView();


        CommonApi.personExchange(id).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> res) {

                if (res.getCode().equals("000000")) {
                    // Leaves the loading view open, because this reload hides it once the new
                    // balance arrives.
                    getHttp();
                    ToastUtils.show("兑换成功");
                } else {
                    // On a rejected exchange nothing reloads, so the view must be closed here.
                    hideLoadingView();
                    ToastUtils.show(res.getMessage());
                }


            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show("兑换失败");

            }


        });


    }

}
