/*
 * Shows manufacturers grouped under a letter index and lets the user pick one as a screening
 * condition. Each resume requests the groups for the current GoodsWords. The letter grid shows one
 * cell per group. Binding the cell at choicePos pushes that group's manufacturer names into the
 * content list. Tapping a name writes it into the shared GoodsWords, asks the screen UI to
 * refresh, and switches out of this view; the back arrow does the same switch without changing
 * anything. The fragment, both adapters and their holders all read manufactorItems, choicePos and
 * the GoodsWords returned by getWords.
 */
package com.rendador.yjc.module.product.screen.company;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ManufactorItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.product.screen.base.BaseScreenFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    : 参数选择
 */
public class ScreenManufactorFragment extends BaseScreenFragment {
    /**
     * Inflated only once and then kept, so a later onCreateView call returns the same tree without
     * creating new adapters or listeners.
     */
    private View rootView;

    //字母
    private RecyclerView rvLetter;

    //内容
    private RecyclerView rvContent;

    private ContentAdapter contentAdapter;

    private LetterAdapter letterAdapter;

    /**
     * One entry per letter group, indexed the same way as the letter grid. update refills it in
     * place, so both adapters keep reading this same list object.
     */
    private List<ManufactorItem> manufactorItems = new ArrayList<>();

    //选择的字母位置
    private int choicePos = 0;

    public static ScreenManufactorFragment newInstance() {
        return new ScreenManufactorFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its listeners are built only on the first call; every later call returns
        // the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_manufactor, container, false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        this.rvLetter = rootView.findViewById(R.id.rv_title);
        this.rvContent = rootView.findViewById(R.id.rv_content);
        initLetterRecyclerView();
        initContentRecyclerView();
    }


    private void initLetterRecyclerView() {
        // Eight letter cells per row; for example, 27 groups (A to Z plus "~") fill four rows, the
        // last holding three cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        gridLayoutManager.setReverseLayout(false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.rvLetter.setLayoutManager(gridLayoutManager);
        letterAdapter = new LetterAdapter(getContext());
        this.rvLetter.setAdapter(letterAdapter);
    }

    private void initContentRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.rvContent.setLayoutManager(linearLayoutManager);
        contentAdapter = new ContentAdapter(getContext());
        this.rvContent.setAdapter(contentAdapter);
    }


    private void initListener() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getScreenUI can return null, and then the tap does nothing.
                IScreenUI ui = getScreenUI();
                if (ui != null) {
                    // This is the same switch that a manufacturer pick makes, but without first
                    // changing the GoodsWords.
                    ui.changeCompany(false, true);
                }
            }
        });
    }

    private void update() {
        GoodsWords words = this.getWords();
        // Without screening words there is nothing to query, so both lists keep what they already
        // show.
        if (words == null) {
            return;
        }
        CommonApi.buildScreenCompany(words).submit(new RequestBack<ResponseData<List<ManufactorItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<ManufactorItem>> o) {
                // Only a response whose code equals "000000" replaces the groups; any other code
                // leaves both lists as they were and shows the server's message.
                if ("000000".equals(o.getCode())) {
                    manufactorItems.clear();
                    manufactorItems.addAll(o.getContent());
                    // Example: choicePos is 5 and the new response has 3 groups. No letter cell
                    // binds at position 5, so nothing would replace the old names, and they are
                    // emptied here instead. An empty response with choicePos 0 takes this path
                    // too.
                    if (choicePos >= manufactorItems.size()) {
                        contentAdapter.setNames(null);
                    }
                    // The content list is cleared above when choicePos has no bucket any more;
                    // otherwise it is refilled as a side effect when the letter at choicePos binds.
                    letterAdapter.notifyDataSetChanged();
                } else {
                    CmToast.showLong(getContext(), o.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "商品剂型查询失败,请检查网络是否通畅");
            }
        });
    }

    public void updateShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queries again with the current GoodsWords, so the groups follow conditions
        // changed while this fragment was not shown.
        update();
    }

    /**
     * 具体内容
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {

        private Context context;

        /**
         * setNames copies the given names into this list, so later changes to a group's own list
         * do not alter the rows until the next setNames.
         */
        private List<String> names = new ArrayList<>();

        /**
         * 选中的
         */
        private ContentViewHolder choiceViewHolder;

        /**
         * A null argument just empties the list; in both cases every row is redrawn.
         */
        public void setNames(List<String> names) {
            this.names.clear();
            if (names != null) {
                this.names.addAll(names);
            }
            notifyDataSetChanged();
        }

        public ContentAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company, parent, false);
            return new ContentViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ContentAdapter.ContentViewHolder holder, int position) {
            holder.setPosition(position);
        }

        class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView ivChoice;
            private TextView tvName;
            private String name;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                ivChoice = itemView.findViewById(R.id.iv_choice);
                tvName = itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            /**
             * A row is marked as chosen when its name equals the manufacturer in the GoodsWords.
             * With no words, nothing is marked.
             */
            public void setPosition(int postion) {
                name = names.get(postion);
                tvName.setText((name + "").trim());
                GoodsWords words = getWords();
                if (words == null) {
                    this.setChoice(false);
                } else {
                    this.setChoice(name.equals(words.manufacturer));
                }
            }

            public void setChoice(boolean isChoice) {
                if (isChoice) {
                    // Remembers the marked holder, so the next tap can unmark it directly without
                    // rebinding the whole list.
                    choiceViewHolder = this;
                    ivChoice.setVisibility(View.VISIBLE);
                    tvName.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    ivChoice.setVisibility(View.GONE);
                    tvName.setTextColor(Color.parseColor("#454545"));
                }
            }

            /**
             * The previous holder is unmarked first, so only one row carries the checkmark. The
             * trimmed name then becomes the manufacturer condition. ui.update is called before
             * changeCompany, so the refresh sees the new value before the view switches.
             */
            @Override
            public void onClick(View v) {
                if (choiceViewHolder != null) {
                    choiceViewHolder.setChoice(false);
                }
                setChoice(true);
                GoodsWords words = getWords();
                if (words != null) {
                    words.manufacturer = this.name.trim();
                }
                IScreenUI ui = getScreenUI();
                if (ui != null) {
                    ui.update();
                    ui.changeCompany(false, true);
                }
            }
        }
    }

    /**
     * 字母导航
     */
    class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.LetterViewHolder> {

        private Context context;

        public LetterAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public LetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_screen_company_title, parent, false);
            return new LetterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull LetterViewHolder holder, int position) {
            holder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            return manufactorItems.size();
        }

        class LetterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tvChar;
            private int postion;

            public LetterViewHolder(@NonNull View itemView) {
                super(itemView);
                tvChar = itemView.findViewById(R.id.tv_char);
                itemView.setOnClickListener(this);
            }

            /**
             * The position maps to a letter by its ASCII code: 0 + 65 gives 'A', 2 + 65 = 67 gives
             * 'C', and 25 gives 'Z'. Positions 26 and beyond all show "~".
             */
            public void setPosition(int postion) {
                this.postion = postion;
                if (this.postion < 26) {
                    tvChar.setText((char) (this.postion + 65) + "");
                } else {
                    tvChar.setText("~");
                }
                // Binding the selected cell is what loads its group's names into the content list,
                // so any full rebind of the letters also refreshes the content.
                if (this.postion == choicePos) {
                    contentAdapter.setNames(manufactorItems.get(choicePos).getManufacturers());
                    tvChar.setTextColor(Color.parseColor("#ff0000"));
                    tvChar.setBackgroundResource(R.drawable.bg_item_screen_char_s);
                } else {
                    tvChar.setTextColor(Color.parseColor("#454545"));
                    tvChar.setBackgroundResource(R.drawable.bg_item_screen_char);
                }
            }

            /**
             * Only choicePos changes here. The full rebind that follows recolours both the old and
             * the new cell, and the new cell's bind swaps in its names.
             */
            @Override
            public void onClick(View v) {
                choicePos = this.postion;
                letterAdapter.notifyDataSetChanged();
            }
        }
    }
}
