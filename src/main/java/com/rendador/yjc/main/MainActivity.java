/*
 * Hosts the app's four bottom-bar pages (home, category, cart, mine) in one container and switches
 * between them. Launch extras are read in xIntent at start and again in onNewIntent; it picks the
 * home sub-tab, the bottom-bar tab and an optional notification url. The page swap happens in
 * onEventBusCome when a MsgEvent with action 333333 carries a bottom-bar view id, which builds the
 * fragment list on demand and shows one page through showFragment. Network calls refresh the cart
 * badge and the Const.isEs flag, the latter on every resume.
 */
package com.rendador.yjc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.view.BottomBar;
import com.rendador.yjc.main.yjc_cart.NewCartFragment;
import com.rendador.yjc.main.yjc_cate.NCateFragment;
import com.rendador.yjc.main.yjc_home.Yjc2024BaseFragment;
import com.rendador.yjc.main.yjc_home.bean.SearchTypeBean;
import com.rendador.yjc.main.yjc_min.MinFragment;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.um.UmClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseXActivity {

    // 控件声明区

    private BottomBar mBottomBar;//底部切换按钮

    // 数据对象定义区

    private long lastTime;

    /**
     * Built lazily by getFragments, indexed 0 home, 1 category, 2 cart, 3 mine, matching tags "1"
     * to "4" in showFragment.
     */
    private List<Fragment> fragments;

    private NewCartFragment cartFragment;

    /**
     * Set by getFragments, and replaced in switchHome by the fragment the manager holds under tag
     * "1" when there is one.
     */
    Yjc2024BaseFragment newBaseFragment;

    /**
     * Each start overload fills only some extras; xIntent reads a missing "current" as -1 and a
     * missing "tab" or "isAct" as 0.
     */
    public static void start(Context context, String url,int current) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    public static void start(Context context, int current) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        context.startActivity(intent);
    }

    public static void start(Context context,int current, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    public static void start(Context context,int current, int tab,int isAct) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", current);
        intent.putExtra("tab", tab);
        intent.putExtra("isAct", isAct);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // The cart count request is sent here, before initView looks up mBottomBar; the success
        // handler swallows any exception it throws.
        Tools.showOpenPop(this);
        UmClass.push_init(this);
        VipClass.getInstance().upData();
        HttpUtl.getInstance().upOpenImg(null);
        isTitleVisible(false);
        isTopVisible(false);
        getCartNum();
    }

    @Override
    protected void initView() {
        super.initView();
        mBottomBar = findViewById(R.id.act_main_BottomBar);
        mBottomBar.setDefSelection(R.id.view_bottombar_home);
    }

    @Override
    protected void initData() {
        super.initData();
        xIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch, so later reads see these
        // extras rather than the first ones.
        setIntent(intent);
        xIntent(intent);

    }

    private void xIntent(Intent intent) {
        if (intent != null) {
            // Any exception is swallowed, so if switchHome throws, switchTab and the url jump are
            // skipped for that intent.
            try {
                int current = intent.getIntExtra("current", -1);
                // switchHome runs before switchTab; the home sub-tab is set before the bottom
                // bar's selection changes.
                switchHome(intent.getIntExtra("tab",0),intent.getIntExtra("isAct",0));
                switchTab(current);
                if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
                    // Only a non-empty url triggers the jump, with 5 as the fixed first argument
                    // to SkipTools.skipNotif.
                    SkipTools.skipNotif(this, 5,intent.getStringExtra("url"));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onEventBusCome(MsgEvent event) {
        super.onEventBusCome(event);
        //切换主页
        if (event.action == 333333) {
            // o[0] holds a bottom-bar view id; its case picks the list index and the fragment tag,
            // e.g. view_bottombar_cart uses index 2 and tag "3".
            switch ((int)event.o[0]) {
                case R.id.view_bottombar_cart:
                    // A rebuild replaces all four fragments with new instances, but showFragment
                    // still shows any fragment already registered under the tag.
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;
                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_home:
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = getFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    break;
                default:
                    break;
            }
        }
        // Action 332133 only refetches the cart count; 332134 asks the bottom bar to reload its
        // icons.
        if (event.action == 332133){
            getCartNum();
        }
        if (event.action == 332134){
            if (mBottomBar!=null){
                mBottomBar.getIcon();
            }
        }
    }

    /**
     * Also reassigns the fragments field and newBaseFragment as side effects, besides returning
     * the list.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        //加入主页的Fragment
        newBaseFragment = new Yjc2024BaseFragment();
        fragments.add(newBaseFragment);
        //分类
        fragments.add(new NCateFragment());
        //购物车
        fragments.add(NewCartFragment.newInstance(0));
        //我的
        fragments.add(MinFragment.newInstance());


        return fragments;
    }

    private void showFragment(int containerId, Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //判断当前容器中是否有Fragment
        List<Fragment> fragments_temp = fragmentManager.getFragments();
        //如果容器中含有Fragment则先将其隐藏
        for (Fragment fragment_temp : fragments_temp) {
            if (fragment_temp != null) {
                fragmentTransaction.hide(fragment_temp);
            } else {
                // The loop stops at the first null entry; fragments after it are not hidden.
                break;
            }
        }
        //如果容器中Fragment没有添加过，则添加进去，设置TAG，并展示，否则直接展示：
        if (!fragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(containerId, fragment, tag);
        } else {
            fragment = fragmentManager.findFragmentByTag(tag);
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }


    @Override
    protected void onResume() {
        // Counts and the search type are refreshed on every resume, before the base class runs its
        // resume.
        MsgManger.getInstance().updateCartCount(true);
        MsgManger.getInstance().updateMsgCount(true);
        getListType();
        super.onResume();
    }

    /**
     * 获取购物车数量
     */
    private void getCartNum() {
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                try {
                    // The content must be a plain integer string, e.g. "3" sets the badge to 3;
                    // null or non-numeric content throws and is ignored, leaving the badge
                    // unchanged.
                    mBottomBar.setCartNum(Integer.parseInt(data.getContent()));
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
            @Override
            public void onStart() {

            }
        });
    }

    private void getListType(){
        CommonApi.buildSearchType().submit(new RequestBack<ResponseData<SearchTypeBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<SearchTypeBean> data) {
                try {
                    // A null content throws and is swallowed, so Const.isEs keeps its previous
                    // value.
                    Const.isEs = data.getContent().is_es;
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void switchHome(int tab,int isAct){
        // Prefers the home fragment the manager already holds under tag "1", so a restored
        // instance gets the tab, not a stale field value.
        Fragment shown = getSupportFragmentManager().findFragmentByTag("1");
        if (shown instanceof Yjc2024BaseFragment) {
            newBaseFragment = (Yjc2024BaseFragment) shown;
        }
        newBaseFragment.switchTab(tab,isAct);
    }

    public void switchTab(int current) {
        // Values outside 0 to 3, such as the -1 default from xIntent, leave the bottom bar's
        // selection as it is.
        switch (current) {
            case 0:
                mBottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                mBottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                mBottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 3:
                mBottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 ms stores lastTime and toasts, and a
        // second at 11500 ms gives 1500 < 2000 and finishes every activity. Since lastTime starts
        // at 0, the first press always shows the toast.
        if (System.currentTimeMillis() - lastTime < 2000) {
            MyActivitys.finishAll();
        }else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
        }
    }
}
