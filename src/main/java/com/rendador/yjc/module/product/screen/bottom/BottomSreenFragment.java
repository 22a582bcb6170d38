package com.rendador.yjc.module.product.screen.bottom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.ILoadRefresh;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.screen.base.BaseScreenFragment;
import com.rendador.yjc.module.product.screen.base.CateMainFragment;
import com.rendador.yjc.module.product.screen.base.DosageFragment;
import com.rendador.yjc.module.product.screen.base.GuigMainFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;

/**
 * Bottom filter panel. Choices are written straight into the shared GoodsWords from getWords(),
 * and the reset, confirm and company taps are passed on to the IScreenUI.
 */
public class BottomSreenFragment extends BaseScreenFragment implements View.OnClickListener {

    public static BottomSreenFragment newInstance() {
        return new BottomSreenFragment();
    }

    private View rootView;
    private DefaultLoadView loadView;

    private CheckBox cbActivit;
    private CheckBox cbActivit1;
    private LinearLayout unitCompany;
    private TextView tvCompany;

    private CateMainFragment cateMainFragment;
    private DosageFragment dosageFragment;
    private GuigMainFragment guigMainFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once and then kept, so later calls return the same root without adding the
        // child fragments or listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screen_bottom, container, false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    private void initView() {
        loadView = rootView.findViewById(R.id.v_load);
        cbActivit = rootView.findViewById(R.id.check_0);
        cbActivit1 = rootView.findViewById(R.id.check_1);
        unitCompany = rootView.findViewById(R.id.unit_company);
        tvCompany = rootView.findViewById(R.id.tv_company);

        dosageFragment = DosageFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_sj, dosageFragment).commit();

        guigMainFragment = GuigMainFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_guig, guigMainFragment).commit();
    }

    private void initListener() {
        loadView.setLoadRefresh(new ILoadRefresh() {
            @Override
            public void onRefresh() {
                loadView.showLoad();
            }
        });


        cbActivit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // preferential is 1 while check_0 is on, 2 while check_1 is on, and 0 when neither
                // is. Checking one box unchecks the other, which runs the other listener with
                // false.
                GoodsWords words = getWords();
                if (words == null) {
                    return;
                }
                // The flag is set before unchecking the other box. The nested listener then sees
                // this box as on and does not reset preferential to 0.
                isCheck1 = isChecked;
                if (isChecked) {
                    cbActivit1.setChecked(false);
                    words.preferential = 1;
                }
                if (!isCheck1 && !isCheck2) {
                    words.preferential = 0;
                }

            }
        });
        cbActivit1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GoodsWords words = getWords();
                if (words == null) {
                    return;
                }
                isCheck2 = isChecked;
                if (isChecked) {
                    cbActivit.setChecked(false);
                    words.preferential = 2;
                }
                if (!isCheck1 && !isCheck2) {
                    words.preferential = 0;
                }
            }
        });
        tvCompany.setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_reset).setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_ok).setOnClickListener(this);
    }

    /**
     * These mirror the two checkboxes, so either listener can tell when both are off.
     */
    private boolean isCheck1;
    private boolean isCheck2;

    private void initData() {
        GoodsWords words = getWords();
        if (words != null) {
            // The category picker is added only when no category is set yet (id 0 or below).
            // Otherwise cateMainFragment stays null.
            if (words.pharmaCategoryId <= 0) {
                cateMainFragment = CateMainFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_cate, cateMainFragment).commit();
            }
            // The manufacturer row is shown only while no manufacturer text is set.
            if (TextUtils.isEmpty(words.manufacturer.trim())) {
                unitCompany.setVisibility(View.VISIBLE);

            } else {
                unitCompany.setVisibility(View.GONE);
            }
            cbActivit.setChecked(words.preferential == 1);
            cbActivit1.setChecked(words.preferential == 2);
            tvCompany.setText(words.manufacturer);

        }
        loadView.showData();
    }

    /**
     * Brings the panel back in line after GoodsWords has been changed elsewhere. Child pickers
     * that were never created are skipped.
     */
    public void updateWorderShow() {
        GoodsWords words = getWords();
        if (words != null) {
            int preferential = words.preferential;
            cbActivit.setChecked(1 == preferential);
            cbActivit1.setChecked(2 == preferential);
            tvCompany.setText(words.manufacturer);
        }
        if (cateMainFragment != null) {
            cateMainFragment.updateChoice();
        }
        if (dosageFragment != null) {
            dosageFragment.updateChoice();
        }
        if (guigMainFragment != null) {
            guigMainFragment.updateChoice();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no screen UI is attached.
        IScreenUI ui = getScreenUI();
        if (ui == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_company:
                ui.changeCompany(true, true);
                break;
            case R.id.tv_btn_reset:
                ui.onReset();
                break;
            case R.id.tv_btn_ok:
                ui.onEnsure();
                break;
        }

    }
}
