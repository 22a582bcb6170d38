/*
 * Brand area screen that hosts BrandAreaFragment, loads a row of brand coupons into rvCoupon and
 * offers a collapsible search bar that sends keywords to the fragment. The bar's state is held in
 * status: -1 collapsed, 0 animating, 1 expanded. open and colse animate a 0-to-1 progress that
 * updateVal turns into width and offsets. The search button and cancel act only at status 1.
 * initView runs first in onCreateUI, so brandAreaFragment is set before any search or cancel
 * listener can reach it.
 */
package com.rendador.yjc.module.columnclinic.columnbrand;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.badge.DisplayUtil;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.key_tools.KeyboardTools;
import com.rendador.yjc.tools.textview.TextSize;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专区
 */
public class BrandAreaActivity extends BaseActivity {

    /**
     * Receives the search keywords from the search button, the keyboard action and cancel.
     */
    private BrandAreaFragment brandAreaFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrandAreaActivity.class));
    }

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    /**
     * Created with the activity and filled asynchronously by buildApi.
     */
    private final CouponAdapter adapter = new CouponAdapter();

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_area_brand);
        // Binding must come before initView, initIn and initListener, which all use the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initIn();
        initListener();
    }

    private void initView() {
        tvTitleCenter.setText("品牌专区");
        brandAreaFragment = BrandAreaFragment.newInstance();
        // replace leaves this fragment as the only one in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, brandAreaFragment).commit();

        rvCoupon.setAdapter(adapter);
        // Any coupon tap opens the coupon list; the position and item are not used.
        adapter.setOnItemClickListener((position, item) -> {
            CouponListActicity.start(this);
        });
        buildApi();
    }

    public void onClick(View v) {
        CouponListActicity.start(BrandAreaActivity.this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        etIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the search button's colour follows the text (green when non-empty, grey
                // when empty). Its clickability is set by open and colse.
                if (editable.toString().length() > 0) {
                    tvBtnHunt.setTextColor(Color.parseColor("#3cbc2b"));
                } else {
                    tvBtnHunt.setTextColor(Color.parseColor("#c2c2c2"));
                }
            }
        });

        // Acts on ACTION_UP only when the bar is fully open. Returning false at other times lets
        // the touch fall through. The trimmed text may be empty and is passed on as is.
        tvBtnHunt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && status == 1) {
                String trim = etIn.getText().toString().trim();
                KeyboardTools.hintKeyBoard(BrandAreaActivity.this);
                brandAreaFragment.setKeywords(trim);
                return true;
            }
            return false;
        });

        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key triggers the same search as the button, and other
                // actions return false so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = etIn.getText().toString().trim();
                    KeyboardTools.hintKeyBoard(BrandAreaActivity.this);
                    brandAreaFragment.setKeywords(trim);
                    return true;
                }
                return false;
            }
        });
    }

    public void buildApi() {
        // Requests brand coupons. The callback updates the coupon row or shows a long toast.
        CommonApi.buildCouponsApiNew(0,0,"brand")
                .submit(new RequestBack<ResponseData<PageResult<CouponItemNew>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult<CouponItemNew>> body) {
                        // "000000" is the success code; any other code shows the server's message.
                        if (body.getCode().equals("000000")) {
                            final List<CouponItemNew> list=body.getContent().getData();
                            List<CouponItemImpl> listNew = new ArrayList<>();
                            for(CouponItemNew couponItemNew :list){
                                // Keeps only coupons whose activity has a tag id above 0 and drops
                                // the rest. getActivity() is assumed non-null.
                                if(couponItemNew.getActivity().getTagId()>0){
                                    listNew.add(couponItemNew);
                                }
                            }
                            // The filtered CouponItemNew entries are handed over as
                            // CouponItemImpl, the type that CouponAdapter renders.
                            adapter.setList(listNew);
                        } else {
                            CmToast.showLong(getApplicationContext(), body.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getApplicationContext(), "查询失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The menu is created on the first tap and reused after that.
                if (shortcutMenu == null) shortcutMenu = new ShortcutMenu(this);
                shortcutMenu.show();
                break;
        }
    }
    private ShortcutMenu shortcutMenu;

    @BindView(R.id.ll_in_unit)
    LinearLayout llIn;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_hunt)
    TextView tvBtnHunt;
    /**
     * The extra width the search bar gains when fully open: screen width minus 161dp. On a 1080px
     * screen at density 3, this is 1080 - 483 = 597px.
     */
    private int valllIn = 0;
    /**
     * -1 collapsed, 0 animating, 1 expanded.
     */
    private int status = -1;

    private void initIn() {
        valllIn = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(this, 161);
        llIn.setOnClickListener(v -> {
            // Opens only from the collapsed state, so taps during an animation or while open are
            // ignored.
            if (status == -1) {
                open();
            }
        });
        tvBtnCancel.setOnClickListener(v -> {
            // Cancel works only when fully open. It hides the keyboard, clears the fragment's
            // keywords and then collapses the bar.
            if (status == 1) {
                KeyboardTools.hintKeyBoard(BrandAreaActivity.this);
                brandAreaFragment.setKeywords("");
                colse();
            }
        });
    }

    private void open() {
        // Drives the progress from 0 to 1 over 300ms with deceleration, and each frame passes the
        // value to updateVal.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0F);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Setting status 0 at the start blocks a second open and any search until the bar
                // is fully open. Cancel and the input are shown before the width grows.
                status = 0;
                tvBtnCancel.setVisibility(View.VISIBLE);
                etIn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // status becomes 1 only here, which enables searching and cancel.
                status = 1;
                tvBtnHunt.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valPro = (float) animation.getAnimatedValue();
                updateVal(valPro);
            }
        });
        valueAnimator.start();
    }

    private void colse() {
        // The reverse of open, from progress 1 to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0F, 0);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status = 0;
                // Clearing the text also turns the search button grey through the text watcher,
                // and the button stops taking clicks while the bar collapses.
                etIn.setText("");
                tvBtnHunt.setClickable(false);
                tvBtnHunt.setFocusable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to collapsed. Cancel is removed from the layout, while the input is hidden
                // but keeps its space.
                status = -1;
                tvBtnCancel.setVisibility(View.GONE);
                etIn.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float valPro = (float) animation.getAnimatedValue();
                updateVal(valPro);
            }
        });
        valueAnimator.start();
    }

    private void updateVal(float valPro) {
        ViewGroup.LayoutParams layoutParams = llIn.getLayoutParams();
        // The width is valllIn × progress + 75dp, so the collapsed width is 75dp. With the 597px
        // example at density 3, progress 0.5 gives 298 + 225 = 523px.
        layoutParams.width = (int) (valllIn * valPro + DisplayUtil.dp2px(this, 75));
        llIn.setLayoutParams(layoutParams);
        // As progress goes from 0 to 1, the bar shifts up to 30dp left and cancel slides in from
        // 40dp right to its resting place.
        llIn.setTranslationX(-DisplayUtil.dp2px(this, 30) * valPro);
        tvBtnCancel.setTranslationX(DisplayUtil.dp2px(this, 40) * (1 - valPro));
    }

    /**
     * Holds the three text views of one coupon cell so onData does not look them up again.
     */
    private static class CouponViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvCouponPrice;
        private final TextView tvCouponInfo;
        private final TextView tvCouponTag;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
            tvCouponInfo = itemView.findViewById(R.id.tv_coupon_info);
            tvCouponTag = itemView.findViewById(R.id.tv_coupon_tag);
        }
    }

    private static class CouponAdapter extends BaseAdapter<CouponItemImpl, CouponViewHolder> {
        public CouponAdapter() {
            super(R.layout.item_goods_list_coupon_item);
        }

        @Override
        protected CouponViewHolder onCreateView(View v) {
            return new CouponViewHolder(v);
        }

        @Override
        protected void onData(CouponViewHolder holder, CouponItemImpl item) {
            // The price is a "￥" sign styled with TextSize(0.5f), followed by the denomination
            // formatted by BankTools.showMoney.
            new TextViewHelper(holder.tvCouponPrice)
                    .addText("￥", new TextViewStyle().setTextSize(new TextSize(0.5f)))
                    .addText(BankTools.showMoney(item.getDenomination()))
                    .build();

            // The usage condition is built from three plain pieces around the amount from
            // BankTools.showMoney.
            new TextViewHelper(holder.tvCouponInfo)
                    .addText("满")
                    .addText(BankTools.showMoney(item.getUseCondition()))
                    .addText("元可用")
                    .build();
            holder.tvCouponTag.setText(item.getTitle());
        }
    }
}
