/*
 * Shows a two-pane category screen: a left list of top-level categories and a right pane with the
 * selected category's children, plus a message button with a count badge. initCreate builds both
 * RecyclerViews over the shared cateItems list and wires the message button and the load view's
 * retry. It then shows the loading state and requests categories through CommonApi. A successful
 * reply refills cateItems and selects the first entry; title taps come back through onItemClick
 * and switch the content pane to that entry, while MessageEvent code 2 refreshes the badge from
 * MsgManger's count.
 */
package com.rendador.yjc.main.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.main.category.adapter.ContentAdapter;
import com.rendador.yjc.main.category.adapter.TitleAdapter;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.tools.ScreenUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateFragment extends BaseXFragment implements TitleAdapter.OnItemClickListener {
    private RecyclerView rvTitle;
    private RecyclerView rvContent;
    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;
    private DefaultLoadView loadingView;
    /**
     * Same list instance handed to TitleAdapter, so clearing and refilling it in place changes the
     * left pane; assigning a new list to this field would leave the adapter showing the old one.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private Badge badgeMsg;

    @Override
    protected void initCreate(View view) {
        // Order matters: initViewz creates loadingView and badgeMsg, which initListenerz and
        // initDataz then use.
        super.initCreate(view);
        initViewz();
        initListenerz();
        initDataz();
    }

    /**
     * 初始化一些View
     * 方便后期查找
     */
    private void initViewz() {
        rvTitle = findViewById(R.id.rv_title);
        rvContent = findViewById(R.id.rv_content);
        loadingView = findViewById(R.id.view_load);

        LinearLayoutManager layoutManagerTitle = new LinearLayoutManager(getContext());
        layoutManagerTitle.setOrientation(LinearLayoutManager.VERTICAL);
        rvTitle.setLayoutManager(layoutManagerTitle);
        // The title column gets this fragment as its click listener, so a tap lands in
        // onItemClick.
        titleAdapter = new TitleAdapter(getContext(), cateItems, this);
        rvTitle.setAdapter(titleAdapter);

        LinearLayoutManager layoutManagerContent = new LinearLayoutManager(getContext());
        layoutManagerContent.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManagerContent);
        contentAdapter = new ContentAdapter(getContext());
        rvContent.setAdapter(contentAdapter);

        // The optional status bar spacer is resized to the system status bar height so content
        // starts below it; layouts without v_status_bar skip this step.
        View view = findViewById(R.id.v_status_bar);
        if(view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(getContext());
            view.setLayoutParams(params);
        }
        // 标题栏消息显示
        badgeMsg = new QBadgeView(getContext()).bindTarget(findViewById(R.id.btn_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    /**
     * 注册一些事件
     */
    private void initListenerz() {
        findViewById(R.id.btn_msg).setOnClickListener(v -> MsgActivity.start(getContext()));
        // Retry from the failure view shows the spinner again and repeats the same category
        // request.
        loadingView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadingView.showLoad();
                getCateData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void initDataz() {
        // The badge is set from the current count here and is later refreshed only on event code
        // 2.
        updateMsgBadge();
        loadingView.showLoad();
        getCateData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent messageEvent) {
        // Only code 2 (message count changed) is handled; any other code is ignored.
        switch (messageEvent.getCode()) {
            // 消息数量发生变化
            case 2:
                updateMsgBadge();
                break;
        }
    }

    /**
     * 消息数量变化
     */
    private void updateMsgBadge() {
        // A count of zero or less hides the badge instead of showing a 0.
        int count = MsgManger.getInstance().getMsgCount();
        if (count > 0) {
            badgeMsg.setBadgeNumber(count);
        } else {
            badgeMsg.hide(false);
        }
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // Each call resets the bars to dark status bar text and navigation bar colour C7.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 设置分类数据
     */
    private void setData(List<CateItem> cateList) {
        // A null list counts as empty: both panes clear and the selection becomes -1. Otherwise
        // index 0 is selected, e.g. three categories load and the first one's children fill the
        // right pane.
        cateItems.clear();
        if (cateList != null) {
            cateItems.addAll(cateList);
        }
        if(cateItems.size() > 0) {
            updateChoiceData(0);
        } else {
            updateChoiceData(-1);
        }
    }

    /**
     * 更新数据
     * 自身选择
     */
    public void updateChoiceData(int currentPosition) {
        // currentPosition must be -1 or a valid index into cateItems; -1 highlights no title and
        // gives the content pane null, which renders a single placeholder row.
        if(titleAdapter != null) {
            titleAdapter.setActivit(currentPosition);
        }
        if (contentAdapter != null) {
            if(currentPosition >= 0) {
                contentAdapter.setCateItems(cateItems.get(currentPosition));
            } else {
                contentAdapter.setCateItems(null);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cate;
    }

    /**
     * 切换分类
     */
    @Override
    public void onItemClick(int position) {
        updateChoiceData(position);
    }


    /**
     * 查询分类数据
     */
    private void getCateData() {
        CommonApi.buildCateApi().submit(new RequestBack<ResponseData<List<CateItem>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<CateItem>> responseData) {
                // Only the code "000000" counts as success; any other code toasts the server's
                // message.
                if (responseData.getCode().equals("000000")) {
                    loadingView.showData();
                    setData(responseData.getContent());
                } else {
                    // The failure view takes over only when nothing has loaded yet; after an
                    // earlier success the old categories stay visible and only the toast appears.
                    if (cateItems.size() == 0) {
                        loadingView.showFaill();
                    }
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR errCode) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                // Network failures follow the same rule: a loaded list stays on screen, an empty
                // one switches to the failure view.
                if (cateItems.size() == 0) {
                    loadingView.showFaill();
                }
            }
        });
    }
}
