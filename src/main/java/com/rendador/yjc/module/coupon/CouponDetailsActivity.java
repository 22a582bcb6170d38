/*
 * Shows the details of a single coupon handed over in the launching intent, and its button opens
 * the goods list for that coupon's activity. The coupon is read in initCreate and then used by the
 * click listener and by initData, so both must run after initCreate has stored it. initData fills
 * the title, an optional name suffix, the formatted amount, the scope text and a usage-time line.
 * The usage time is one date when start and end match, and otherwise a "start至end" range.
 */
package com.rendador.yjc.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDetailsActivity extends BaseXActivity {
    private GdelConpen couponItem;
    private TextView coup_title, coup_price, coup_msg,
            coup_time, coup_text, coup_ok;

    /**
     * The coupon goes in as a Serializable extra under the key "CouponItem", the same key
     * initCreate reads back. Launch through this method so that extra is present.
     */
    public static void start(Context context, GdelConpen couponItem) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra("CouponItem", couponItem);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("优惠券说明");


        // Nothing here checks for null. Later methods dereference couponItem and
        // couponItem.activity directly, so the intent must carry the coupon.
        couponItem = (GdelConpen) getIntent().getSerializableExtra("CouponItem");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void initView() {
        super.initView();

        coup_title = findViewById(R.id.coup_title);
        coup_price = findViewById(R.id.coup_price);
        coup_msg = findViewById(R.id.coup_msg);
        coup_time = findViewById(R.id.coup_time);
        coup_text = findViewById(R.id.coup_text);

        coup_ok = findViewById(R.id.coup_ok);

    }


    @Override
    protected void initListener() {
        super.initListener();

        coup_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The goods-list filter is built from the activity's tag id and the coupon's
                // activity id, and the coupon's own name is passed as the screen title.
                GoodsWords words = new GoodsWords();
                words.tagId = couponItem.activity.tagId;
                words.activityId = couponItem.activityId;

                GoodListActivity.start(CouponDetailsActivity.this, couponItem.name, words, 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        coup_title.setText(couponItem.activity.name);

        // The name is shown as a suffix after a slash, for example "/" + "A" gives "/A". An empty
        // or null name clears the field instead of showing a bare slash.
        if (TextUtils.isEmpty(couponItem.name)) {
            coup_text.setText("");
        } else {
            coup_text.setText("/" + couponItem.name);
        }


        // The amount passes through Tools.subZeroAndDot before BankTools.showRmbMoney builds the
        // displayed text.
        coup_price.setText(BankTools.showRmbMoney(Tools.subZeroAndDot(couponItem.money)));

        coup_msg.setText("适用范围：" + couponItem.description);

        // When start and end strings are identical, the start value is shown on its own and no
        // parsing happens.
        if (couponItem.activity.endTime.equals(couponItem.activity.startTime)) {
            coup_time.setText("使用时间：" + couponItem.activity.startTime);
        } else {

            try {
                // Both formatters use the same day pattern. Any text after the yyyy-MM-dd prefix
                // is dropped, because DateFormat.parse(String) stops once the pattern is matched.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("yyyy-MM-dd");

                Date stringToStartDate = simpleDateFormat.parse(couponItem.activity.startTime);

                Date stringToEndDate = simpleDateFormat.parse(couponItem.activity.endTime);

                coup_time.setText("使用时间：" + simpleDateFormatEnd.format(stringToStartDate) + "至" + simpleDateFormatEnd.format(stringToEndDate));
            } catch (Exception e) {
                // If either string fails to parse, both raw strings are shown as they are, joined
                // by "至".
                coup_time.setText("使用时间：" + couponItem.activity.startTime + "至" + couponItem.activity.endTime);
            }


        }
    }


}
