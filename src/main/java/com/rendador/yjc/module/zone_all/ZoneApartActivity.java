/*
 * Single-zone screen. It takes one ZoneTitleBean from the intent, titles the page with it, and in
 * initData picks the fragment for the frame from the bean's url string. Each url listed selects
 * its own fragment, and any other value goes to a general goods fragment. Several cases also need
 * a nonzero id and otherwise show an error toast and back out. Every path that adds a fragment
 * gives the color view the same background, and only the group case shows the top view.
 */
package com.rendador.yjc.module.zone_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 描述: 活动专区分离页面
 */
public class ZoneApartActivity extends BaseXActivity {

    /**
     * The zone passed to start(): its title names the page, its url picks the fragment, and some
     * cases check its id.
     */
    private ZoneTitleBean titleBean;

    private View zone_apart_color, zone_apart_top;

    /**
     * The bean travels as a Serializable extra, so ZoneTitleBean must stay serializable for
     * getSerializableExtra to read it back.
     */
    public static void start(Context context,ZoneTitleBean titleBean) {
        Intent starter = new Intent(context, ZoneApartActivity.class);
        starter.putExtra("ZoneTitleBean", titleBean);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(true);
        isTopVisible(true);
        titleBean = (ZoneTitleBean) getIntent().getSerializableExtra("ZoneTitleBean");
        // When the extra is missing, an error toast is shown and the screen backs out before the
        // title is set.
        if (titleBean == null) {
            ToastUtils.show("参数错误");
            onBackPressed();
            return;
        }
        setTitleText(titleBean.title);
    }

    @Override
    protected void initView() {
        super.initView();
        zone_apart_top = findViewById(R.id.zone_apart_top);
        zone_apart_color = findViewById(R.id.zone_apart_color);
    }

    @Override
    protected void initData() {
        super.initData();
        // titleBean.url must be non-null, because a switch on a String throws NullPointerException
        // for null.
        switch (titleBean.url) {
            //优惠券专区
            case "useCoupon":
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                // replace swaps out any fragment already in zone_apart_frame, so only one zone
                // fragment is shown at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneCouponsFragment.newInstance(titleBean)).commit();
                break;
            //秒杀专区
            case "seckillZone":
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneSeckillFragment.newInstance(titleBean, "", "")).commit();
                break;
            //优惠买赠商品
            case "mzZone":
                // mzZone, specialZone and the default case refuse id 0, while the other cases
                // accept any id. Example: url "specialZone" with id 0 shows the toast and backs
                // out without adding a fragment.
                if (titleBean.id == 0) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneMZGoodsFragment.newInstance(titleBean)).commit();
                break;
            //拼团优惠商品
            case "groupZone":
                // Only the group zone makes the top view visible; the other cases leave it as the
                // layout defines it.
                zone_apart_top.setVisibility(View.VISIBLE);
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZonePtFragment.newInstance(titleBean)).commit();
                break;
            //每满减专区
            case "manJZone":

                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneMjianFragment.newInstance(titleBean)).commit();
                break;
            //组合专区
            case "combZone":

                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneComFragment.newInstance(titleBean)).commit();
                break;
            //特价专区
            case "specialZone":
                if (titleBean.id == 0) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneTJGoodsFragment.newInstance(titleBean)).commit();
                break;
            // Any url not listed, including an empty one, lands here and shows ZoneGoodsFragment
            // when the id is nonzero.
            default:
                if (titleBean.id == 0) {
                    ToastUtils.show("参数错误");
                    onBackPressed();
                    return;
                }
                zone_apart_color.setBackgroundColor(getColor(R.color.Ccx));
                getSupportFragmentManager().beginTransaction().replace(R.id.zone_apart_frame, ZoneGoodsFragment.newInstance(titleBean)).commit();
                break;

        }
    }

}
