/*
 * Keeps a block's title, more-link text, receive listener, items and adverts in fields, so the
 * setters work whether or not the view exists. Each setter stores its value, then calls a show
 * method that returns early while the widgets are null. onCreateView inflates once, calls init and
 * getGoodShopType, and builds an adapter that forwards to the subclass hooks and counts the kept
 * items. It then replays the stored title, receive button and advert. The whole block is hidden
 * while the item list is empty.
 */
package com.rendador.yjc.main.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity block of the old home page: a title with a "more" link, an advert picture, a
 * list of items drawn by the subclass and an optional "receive all" button. Data may arrive
 * before the view exists; it is kept and shown when the view is made.
 */
public abstract class BaseActivitFrament extends Fragment {

    /**
     * rootView survives view recreation; because onCreateView inflates only while it is null, the
     * widgets and adapter are made once per fragment instance.
     */
    private View rootView;
    private TextView tvTitle, tvMore, tvBtnReceive;
    private ImageView ivAdv;
    private RecyclerView rvGoods;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * goods is final and only cleared and refilled, so the adapter built in onCreateView always
     * reads the current items.
     */
    private final List<Object> goods = new ArrayList<>();
    private final List<HomeItem> advs = new ArrayList<>();
    /**
     * title and more start empty, so showing them before setTitleImageView gives a blank title and
     * a hidden more link.
     */
    private String title = "";
    private String more = "";
    /**
     * Null means no receive button; showReceive then hides it.
     */
    private View.OnClickListener receiveListener;

    /**
     * Runs once, before any item view is made: set the title and listeners here.
     */
    protected abstract void init();

    /**
     * 0 lays the items out in one row; any other value in a three-column grid.
     */
    protected abstract int getGoodShopType();

    /**
     * Called by the adapter for each item; positions index goods, and the subclass reads them
     * through getGoods.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract void onClickMore();

    public abstract void onClickBottomAdv();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activit_base, container, false);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvMore = rootView.findViewById(R.id.tv_more);
            tvBtnReceive = rootView.findViewById(R.id.tv_btn_receive);
            ivAdv = rootView.findViewById(R.id.iv_adv);
            rvGoods = rootView.findViewById(R.id.rv_goods);
            // init runs after the widgets are found but before the adapter exists. Setters called
            // from it update the widgets at once, but setGoodsData can only update the block's
            // visibility until the adapter is set below.
            init();
            // For example, 0 gives one horizontal scrolling row; 1 or 2 gives a grid of three
            // columns.
            rvGoods.setLayoutManager(getGoodShopType() == 0
                    ? new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
                    : new GridLayoutManager(getContext(), 3));
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return createViewHolder(parent, viewType);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bindViewHolder(holder, position);
                }

                @Override
                public int getItemCount() {
                    // Counting goods lets items set before the view existed appear as soon as the
                    // adapter is attached.
                    return goods.size();
                }
            };
            rvGoods.setAdapter(adapter);
            // With nested scrolling off, the list leaves scrolling to its scrolling parent.
            rvGoods.setNestedScrollingEnabled(false);
            tvMore.setOnClickListener(v -> onClickMore());
            ivAdv.setOnClickListener(v -> {
                // The subclass is told first; only the first advert is ever opened, and nothing
                // opens when there is none.
                onClickBottomAdv();
                if (!advs.isEmpty()) SkipTools.skipAdv(getContext(), advs.get(0));
            });
            // Shows the values stored before the view existed.
            showTitle();
            showReceive();
            showAdv();
        }
        return rootView;
    }

    /**
     * The title; "more" is the text of the link to the full list, none when empty.
     */
    public void setTitleImageView(String title, String more) {
        this.title = title;
        this.more = more;
        // Before the view exists, showTitle returns at once and onCreateView shows the stored
        // values later.
        showTitle();
    }

    public void setBtnReceiveListener(View.OnClickListener listener) {
        this.receiveListener = listener;
        showReceive();
    }

    public void setGoodsData(List<? extends Object> list) {
        // The caller's items are copied into goods, so later changes to the caller's list are not
        // seen; a null list leaves goods empty and hides the block.
        goods.clear();
        if (list != null) goods.addAll(list);
        updateGoodsUi();
    }

    public void setAdvData(List<HomeItem> list) {
        advs.clear();
        if (list != null) advs.addAll(list);
        showAdv();
    }

    public Object getGoods(int position) {
        // Throws IndexOutOfBoundsException for a position outside goods.
        return goods.get(position);
    }

    /**
     * The list the items are drawn from: change it, then call updateGoodsUi.
     */
    public List<?> getAllGoods() {
        return goods;
    }

    public void updateGoodsUi() {
        // Before the view exists both steps are skipped. Afterwards an empty list hides the whole
        // block, title and advert included; for example, setGoodsData(null) makes it GONE.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (rootView != null) rootView.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void skipGoods(HomeItem item) {
        // A null item is ignored.
        if (item != null) SkipTools.skipGoods(getContext(), item);
    }

    private void showTitle() {
        // All widgets are found together in onCreateView, so a null tvTitle means none exist yet.
        if (tvTitle == null) return;
        tvTitle.setText(title);
        tvMore.setText(more);
        tvMore.setVisibility(TextUtils.isEmpty(more) ? View.GONE : View.VISIBLE);
    }

    private void showReceive() {
        if (tvBtnReceive == null) return;
        // A null listener also clears any earlier click handler on the button.
        tvBtnReceive.setVisibility(receiveListener == null ? View.GONE : View.VISIBLE);
        tvBtnReceive.setOnClickListener(receiveListener);
    }

    private void showAdv() {
        if (ivAdv == null) return;
        if (advs.isEmpty()) {
            ivAdv.setVisibility(View.GONE);
        } else {
            ivAdv.setVisibility(View.VISIBLE);
            // Only the first advert's image is loaded; the rest are kept but never shown.
            ImgDown.load(ivAdv, advs.get(0).getImg());
        }
        // Visibility depends on goods alone, so an advert without items does not make the block
        // visible.
        updateGoodsUi();
    }
}
