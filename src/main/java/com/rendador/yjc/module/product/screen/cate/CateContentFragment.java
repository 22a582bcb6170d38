package com.rendador.yjc.module.product.screen.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.screen.base.BaseScreenFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容容器
 */
public class CateContentFragment extends BaseScreenFragment implements CateListener {

    /**
     * Second-level category page. The choice is held in the choice* fields while browsing and is
     * copied into GoodsWords only on confirm.
     */
    public static CateContentFragment newInstance() {
        Bundle args = new Bundle();
        CateContentFragment fragment = new CateContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private RecyclerView rvCate;
    private TextView tvTitle;

    private CateContentAdapter contentAdapter;
    /**
     * The adapter keeps this same list object. setCateItem clears and refills it in place so the
     * adapter sees the new contents.
     */
    private List<CateItem> cateItems = new ArrayList<>();
    private CateItem cateItem;
    /**
     * -1 means nothing is chosen, so no cell matches it in isSelect.
     */
    private int choiceCateId = -1;
    private String choiceCateName;
    private String choiceUrlType;
    private CateGridViewHolder choiceViewHolder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_cate_content, container, false);
            initView();
            initListener();
            // updateUI does nothing until contentAdapter exists. A setCateItem call made before
            // the view was created only stores the data, and this call shows it.
            updateUI();
        }
        return rootView;
    }

    private void initView() {
        rvCate = rootView.findViewById(R.id.rv_cate);
        tvTitle = rootView.findViewById(R.id.tv_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rvCate.setLayoutManager(layoutManager);
        contentAdapter = new CateContentAdapter(getContext(), cateItems, this);

        rvCate.setAdapter(contentAdapter);
    }

    private void initListener() {
        // Back leaves without copying the choice into GoodsWords. update() runs before the page is
        // closed.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IScreenUI ui = getScreenUI();
                if (ui != null) {
                    ui.update();
                    ui.changeCate(false, null, true);
                }
            }
        });

        rootView.findViewById(R.id.tv_btn_back).setOnClickListener(v -> {
            IScreenUI ui = getScreenUI();
            if (ui != null) {
                ui.update();
                ui.changeCate(false, null, true);
            }
        });

        rootView.findViewById(R.id.tv_btn_sure).setOnClickListener(v -> {
            GoodsWords words = getWords();
            if (words != null) {
                // Confirm copies whatever is chosen, including -1 and a null name if nothing was
                // picked.
                words.pharmaCategoryId = choiceCateId;
                words.cateName = choiceCateName;
                words.urlType = choiceUrlType;
            }

            IScreenUI ui = getScreenUI();
            if (ui != null) {
                ui.changeCate(false, null, true);
            }
        });
    }

    public void setCateItem(CateItem item) {
        this.cateItem = item;
        cateItems.clear();
        if (cateItem != null && cateItem.getSubList() != null) {
            cateItems.addAll(item.getSubList());
        }


        // The choice starts from what GoodsWords holds, so the current category is highlighted
        // again when its cell is bound.
        GoodsWords words = getWords();
        if (words != null) {
            choiceCateId = words.pharmaCategoryId;
            choiceCateName = words.cateName;
            choiceUrlType = words.urlType;
        }

        updateUI();
    }

    private void updateUI() {
        if (contentAdapter == null) {
            return;
        }
        contentAdapter.notifyDataSetChanged();

        if (cateItem != null) {
            tvTitle.setText(cateItem.getCategoryName());
        } else {
            tvTitle.setText("");
        }

    }

    @Override
    public void onSelect(CateGridViewHolder holder, int cateId, String cateName, String urlType) {
        // Only one cell is highlighted at a time, so the previous holder is cleared. When the same
        // holder reports again, it is not cleared.
        if (choiceViewHolder != null && choiceViewHolder != holder) {
            choiceViewHolder.setSelect(false);
        }

        choiceViewHolder = holder;
        choiceCateId = cateId;
        choiceCateName = cateName;
        choiceUrlType = urlType;
    }

    @Override
    public boolean isSelect(int cateId) {
        return cateId == choiceCateId;
    }
}
