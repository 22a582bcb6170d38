/*
 * Bottom popup listing shop items for a live session, with a search box, a close button and a cart
 * shortcut. The construction arguments supply the title and ids. initView binds the views and
 * shows the title, initListener wires the clicks, and initData hands the ids to the list view,
 * which loads its own data. Buy taps go through addCart, which either reports the item to the
 * popup's listener with code 111 or shows a toast. Searches hide the keyboard and reload the list
 * with the trimmed query, and onDestroy releases the list's handler.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live.view.pop.ZbPopListView;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.ui.activits.CartActivity;

import java.util.Collection;
import java.util.List;

public class LiveShopListPop extends BaseXPopup {

    /**
     * Both come from the construction arguments; ids is only passed on to the list in initData.
     */
    private String title, ids;
    private EditText view_zbs_edt;
    private ZbPopListView view_zbs_list;

    public LiveShopListPop(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // Expects at least two String arguments, title then ids; fewer throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
        title = (String) args[0];
        ids = (String) args[1];
    }

    private TextView view_zbs_sous;
    private TextView view_zbs_title;
    private ImageView view_zbs_clear, view_zbs_cart;

    @Override
    protected void initView() {
        super.initView();
        view_zbs_edt = findViewById(R.id.view_zbs_edt);
        Tools.setListenerFotEditText(view_zbs_edt);
        view_zbs_sous = findViewById(R.id.view_zbs_sous);

        view_zbs_edt.setSelection(0);
        view_zbs_title = findViewById(R.id.view_zbs_title);
        view_zbs_clear = findViewById(R.id.view_zbs_clear);
        view_zbs_cart = findViewById(R.id.view_zbs_cart);
        view_zbs_list = findViewById(R.id.view_zbs_list);

        view_zbs_title.setText(title);
        // Events raised by the list are forwarded unchanged to this popup's own listener, so its
        // owner receives list callbacks and the code-111 buy events on one channel.
        view_zbs_list.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int position, Object... args) {
                getListener().onCallback(position, args);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zbs_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy button inside a row triggers a purchase; taps on other child views
                // are ignored. The bean is read from the adapter's current data at the tapped
                // position, and index 0 is always passed.
                if (view.getId() == R.id.re_zbs_ok) {
                    VideoPShopBean shopBean = (VideoPShopBean) view_zbs_list.getAdapter().getData().get(position);
                    addCart(shopBean, 0);
                }
            }
        });
        view_zbs_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        view_zbs_cart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CartActivity.start(getContext());
            }
        });
        view_zbs_sous.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });
        view_zbs_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), view_zbs_edt);
        // Falls back to an empty query when reading the text throws, so setUpData always receives
        // a non-null key.
        String key = "";
        try {
            key = view_zbs_edt.getText().toString().trim();
        } catch (Exception ex) {

        }
        setUpData(key);
    }

    @Override
    protected void initData() {
        super.initData();
        view_zbs_list.setIds(ids);
    }

    public List<VideoPShopBean> getShopList() {
        return view_zbs_list.getAdapter().getData();
    }

    /**
     * Status 0 means the item can still be bought and is reported to the listener as code 111 with
     * the bean and index; 1 and 2 only show a toast, and any other status does nothing.
     */
    public void addCart(VideoPShopBean shopBean, int index) {
        switch (shopBean.cartBasketStatus) {
            case 0:
                getListener().onCallback(111, shopBean, index);
                break;
            case 1:
                ToastUtils.show("该商品已抢购");
                break;
            case 2:
                ToastUtils.show("商品已抢光");
                break;
        }
    }

    public boolean isShopNull() {
        return ListUtils.isEmpty((Collection) view_zbs_list.getList());
    }

    /**
     * The no-argument form refreshes the list as it stands, while the String overload reloads it
     * with a search key.
     */
    public void setUpData() {
        view_zbs_list.refresh();
    }

    public void setUpData(String key) {
        view_zbs_list.upData(key);
    }


    public void upKc() {
        view_zbs_list.upQu();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_shop_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so the list's handler is released whenever the popup is
        // destroyed.
        view_zbs_list.romveHandler();
    }
}
