/*
 * Shows an asset screen whose tabs each display one of ten account fragments, with the set of tabs
 * chosen from two server flags and an icount extra. start passes icount; onCreateUI binds views,
 * reads it, creates every fragment, and then asks the server for creditType and debitType. On the
 * success code, setTab builds the tab labels, wires a listener that maps each label to a fragment,
 * and selects the tab named by icount, finishing the activity when icount is absent or its tab was
 * not built. show adds a fragment on first use and hides the others.
 */
package com.rendador.yjc.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.means.fragment.BalanceFragment;
import com.rendador.yjc.module.means.fragment.BoutiqueFragment;
import com.rendador.yjc.module.means.fragment.CouponFragment;
import com.rendador.yjc.module.means.fragment.CreditFragment;
import com.rendador.yjc.module.means.fragment.ExplosiveGoldFragment;
import com.rendador.yjc.module.means.fragment.GoldCoinFragment;
import com.rendador.yjc.module.means.fragment.MemberPointsFragment;
import com.rendador.yjc.module.means.fragment.OtcFragment;
import com.rendador.yjc.module.means.fragment.RechargeFragment;
import com.rendador.yjc.module.means.fragment.RedPacketFragment;
import com.rendador.yjc.tools.xx_tool.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeansActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;


    @BindView(R.id.means_tab)
    TabLayout means_tab;


    /**
     * Each fragment is created once in initView and reused; show hides all ten by reference, so
     * every field must be set before any tab is shown.
     */
    private Fragment balanceFragment;//余额
    private Fragment creditFragment;//账期
    private Fragment memberPointsFragment;//积分
    private Fragment boutiqueFragment;//精品积分
    private Fragment explosiveGoldFragment;//爆品金
    private Fragment redPacketFragment;//红包
    private Fragment rechargeFragment;//充值余额
    private Fragment goldCoinFragment;//积分金币
    private Fragment couponFragment;//优惠券
    private Fragment otcFragment;//金币

    private ShortcutMenu shortcutMenu;

    /**
     * -1 means no tab was asked for, and setTab then finishes the activity; 0 to 9 each name one
     * tab label in setTab.
     */
    private int icount=-1;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_means);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the -1 default.
            icount = intent.getIntExtra("icount", -1);

        }
        // initView must run before checkZq, because the response callback calls show, which uses
        // every fragment field.
        initView();
        checkZq();
    }
    /**
     * icount travels as the "icount" extra and is read back in onCreateUI.
     */
    public static void start(Context context, int icount) {
        Intent starter = new Intent(context, MeansActivity.class);
        starter.putExtra("icount",icount);
        context.startActivity(starter);

    }
    private void initView() {
        tvTitleCenter.setText("我的资产");
        balanceFragment= BalanceFragment.newInstance();
        creditFragment= CreditFragment.newInstance();
        memberPointsFragment = MemberPointsFragment.newInstance();
        boutiqueFragment = BoutiqueFragment.newInstance();
        explosiveGoldFragment= ExplosiveGoldFragment.newInstance();
        redPacketFragment=RedPacketFragment.newInstance();
         rechargeFragment= RechargeFragment.newInstance();
         goldCoinFragment= GoldCoinFragment.newInstance();
         couponFragment=CouponFragment.newInstance();
        otcFragment=OtcFragment.newInstance();
    }

    private void checkZq() {
        // Tabs are built only inside this callback, and onFailed does nothing, so a failed request
        // leaves the tab strip empty and no fragment showing.
        CommonApi.buildCheckZpApi().submit(new RequestBack<ResponseData<HashMap<String, String>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> result) {
                // Only this code builds tabs; any other code shows the server message as a toast
                // and leaves the screen without tabs.
                if (result.getCode().equals("000000")){
                    // A flag counts as on unless it is empty, missing or "0": creditType "2" gives
                    // iszq true, while absent or "0" gives false. creditType controls the 账期 tab
                    // and debitType the 充值余额 tab.
                    setTab( TextUtils.isEmpty(result.getContent().get("creditType"))||"0".equals(result.getContent().get("creditType"))?false:true,
                            TextUtils.isEmpty(result.getContent().get("debitType"))||"0".equals(result.getContent().get("debitType"))?false:true);
                }else{
                    CmToast.showLong(MeansActivity.this, result.getMessage());
                }
            }
            @Override
            public void onFailed(ERR err) {
            }
        });
    }
    /**
     * Builds the tab strip from the two flags and icount, attaches the selection listener, then
     * jumps to the requested tab or closes the screen.
     */
    private void setTab(boolean iszq,boolean iscz) {
        // icount 1 and 6 force their tab in, so asking for that tab works whatever the server
        // flags say; 3, 4 and 7 add their tab below only when asked for.
        if (icount==1){
            iszq=true;
        }else if (icount==6){
            iscz=true;
        }

        // List order is tab order, and the label text is later the only key that picks a fragment
        // and finds the requested tab, so a label changed here must also change in both switches
        // below.
        List<String> list=new ArrayList<>();
        // Clearing first keeps a repeated call from stacking a second set of tabs.
        means_tab.removeAllTabs();
        list.add("余额");
        if (iszq){
            list.add("账期");
        }
        if (iscz){
            list.add("充值余额");
        }
        // Example: icount 3, both flags off and NEW_VERSION 1 give 余额, 积分, 精品积分, 金币, 红包, 优惠券, so
        // 精品积分 sits at index 2.
        list.add("积分");
        if (icount==3){
            list.add("精品积分");
        }else if (icount==4){
            list.add("爆品金");
        }else if (icount==7){
            list.add("积分金币");
        }
        list.add("金币");
        // Without this tab, icount 5 finds no match below and the screen finishes.
        if (Const.NEW_VERSION == 1) {
            list.add("红包");
        }
        list.add("优惠券");
         for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = means_tab.newTab();
            // 设置 Tab 的 TAG
            tab.setTag(i);
            tab.setText(list.get(i));
            means_tab.addTab(tab);
        }
        // The second pass swaps each tab to the custom layout and styles its text. Because the
        // listener is attached only afterwards, the first tab gets its selected style and fragment
        // here.
        for (int j = 0; j < list.size(); j++) {
            TabLayout.Tab tab = means_tab.getTabAt(j);
            tab.setCustomView(R.layout.tab_item_text);
            View tabView = tab.getCustomView();
            TabView xTab = new TabView(tabView);
            xTab.setText(list.get(j));
            xTab.setTextSize(14);
            if (j == 0) {
                xTab.setSelectedOrBold(true, true);
                xTab.setTextSize(15);
                    show(balanceFragment);

            }
        }
        // On selection the tab text grows to 15 and turns bold, and its label picks the fragment;
        // a label with no case leaves the current fragment showing.
        means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView xTab = new TabView(tab.getCustomView());
                xTab.setSelectedOrBold(true, true);
                xTab.setTextSize(15);
                switch (tab.getText().toString()){
                    case "余额":
                        show( balanceFragment);

                        break;
                    case "账期":
                        show(creditFragment);

                        break;
                    case "积分":

                        show(memberPointsFragment);
                        break;
                    case "金币":
                        show( otcFragment);
                        break;
                    case "红包":
                        show(redPacketFragment);
                        break;
                    case "优惠券":

                        show(couponFragment);
                        break;
                    case "充值余额":
                        show(rechargeFragment);
                        break;
                    case "精品积分":

                        show( boutiqueFragment);
                        break;
                    case "爆品金":
                        show(explosiveGoldFragment);
                        break;
                    case "积分金币":
                        show(goldCoinFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 和 onTabSelected 是相对的
                TabView xTab = new TabView(tab.getCustomView());
                // Returns the tab to size 14 and regular weight, undoing what onTabSelected set.
                xTab.setSelectedOrBold(false, false);
                xTab.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 被选中过的 Tab 再次被选中回调
            }
        });
        // Maps icount to a label that must match the list text exactly; values above 9 leave the
        // label empty, so no tab matches.
        String tabName="";
       if (icount>-1){
           switch (icount){
               case 0:
                   tabName="余额";
                   break;
               case 1:
                   tabName="账期";
                   break;
               case 2:
                   tabName="积分";
                   break;
               case 3:
                   tabName="精品积分";
                   break;
               case 4:
                   tabName="爆品金";
                   break;
               case 5:
                   tabName="红包";
                   break;
               case 6:
                   tabName="充值余额";
                   break;
               case 7:
                   tabName="积分金币";
                   break;
               case 8:
                   tabName="优惠券";
                   break;
               case 9:
                   tabName="金币";
                   break;
           }
           int k=-1;
           for (int i = 0; i < list.size(); i++) {
               //判断是否找到目标字符串
               if (tabName.equals(list.get(i))) {
                   //目标字符串索引
                   k = i;
                   //找到目标字符串退出循环
                   break;
               }
           }
           // Example: icount 5 when NEW_VERSION is not 1, or icount 12, finds no tab and closes
           // the screen.
           if (k==-1){
                finish();
                return;
           }
           // Selecting fires the listener, which styles the tab and shows its fragment. For index
           // 0 the tab is already current, so only the empty reselect callback runs, and the first
           // pass above has already shown it.
           TabLayout.Tab tab = means_tab.getTabAt(k);
           tab.select();
       }else{
           finish();
       }
    }
    /**
     * Uses two transactions committed in order: the first adds the fragment under fragment_content
     * on first use, the second hides all ten and shows the target.
     */
    public void show(Fragment newFragment) {
        if (!newFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_content, newFragment)
                    .commit();
        }

        // show comes after the hides in the same transaction, so the target, which is also in the
        // hide list, ends up visible.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(balanceFragment)
                .hide(creditFragment)
                .hide(memberPointsFragment)
                .hide(boutiqueFragment)
                .hide(explosiveGoldFragment)
                .hide(redPacketFragment)
                .hide(rechargeFragment)
                .hide(goldCoinFragment)
                .hide(couponFragment)
                .hide(otcFragment)
                .show(newFragment)
                .commit();
          }
    /**
     * Back closes the screen; more opens a shortcut menu that is created on the first tap and
     * reused after that.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
        }
    }
}
