/*
 * Hosts the side filter panel. A bottom child fragment is added when the view is first built, and
 * the manufacturer and category content panels are created on first request, then shown or hidden
 * over it in the same container. The host calls changeCompany and changeCate to open or close
 * those panels. It calls update and onReset to refresh the bottom fragment after the shared
 * GoodsWords change, and onBackPressed so the back key closes an open panel first. Child
 * references are recovered from the child FragmentManager before anything is added, so a restored
 * instance reuses its existing children.
 */
package com.rendador.yjc.module.product.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.screen.base.BaseScreenFragment;
import com.rendador.yjc.module.product.screen.bottom.BottomSreenFragment;
import com.rendador.yjc.module.product.screen.cate.CateContentFragment;
import com.rendador.yjc.module.product.screen.company.ScreenManufactorFragment;

public class ScreenFragment extends BaseScreenFragment {
    private View rootView;
    private BottomSreenFragment bottomFragment;
    public static ScreenFragment newInstance(){
        return new ScreenFragment();
    }
    private CateContentFragment cateFrgament;
    private ScreenManufactorFragment companyFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and initialised only on the first call. Later calls return the same
        // cached view, so initView runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_left_screen, container, false);
            initView();
        }
        return rootView;
    }





    private void initView() {
        // After recreation the child FragmentManager already holds the restored children, so their
        // references are picked up here instead of adding duplicates.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof BottomSreenFragment) {
                bottomFragment = (BottomSreenFragment) f;
            } else if (f instanceof CateContentFragment) {
                cateFrgament = (CateContentFragment) f;
            } else if (f instanceof ScreenManufactorFragment) {
                companyFragment = (ScreenManufactorFragment) f;
            }
        }
        // Returning when a bottom fragment was found avoids adding a second one. The other two
        // panels are added lazily in changeCompany and changeCate.
        if (bottomFragment != null) {
            return;
        }
        bottomFragment = BottomSreenFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.fragment, bottomFragment).commit();
    }


    public void changeCompany(boolean isShow,boolean isOpenAnim) {
        // The panel is added hidden on first use. Transactions on the same manager run in commit
        // order, so this add executes before the show or hide below.
        if (companyFragment==null) {
            companyFragment = ScreenManufactorFragment.newInstance(); // 生产企业
            getChildFragmentManager().beginTransaction().add(R.id.fragment, companyFragment).hide(companyFragment).commit();
        }
        // Closing a panel refreshes the bottom fragment so it reflects any choice made in that
        // panel.
        if (!isShow) {
            bottomFragment.updateWorderShow();
        }
        if (isOpenAnim) {
            showFragmentAnim(companyFragment,isShow);
        }else {
            showFragment(companyFragment,isShow);
        }
    }

    public void changeCate(boolean isShow, CateItem item, boolean isOpenAnim) {
        // Uses the same lazy add-then-hide as changeCompany. item is handed to the panel on every
        // call, including when closing.
        if (cateFrgament==null) {
            cateFrgament =  CateContentFragment.newInstance(); // 药品分类
            getChildFragmentManager().beginTransaction().add(R.id.fragment, cateFrgament).hide(cateFrgament).commit();
        }
        if (!isShow) {
            bottomFragment.updateWorderShow();
        }
        cateFrgament.setCateItem(item);
        if (isOpenAnim) {
            showFragmentAnim(cateFrgament,isShow);
        }else {
            showFragment(cateFrgament,isShow);
        }
    }



    /**
     * Depends on the view having been created, since bottomFragment is assigned only in initView.
     */
    public void update() {
        bottomFragment.updateWorderShow();
    }

    /**
     * Clears the shared GoodsWords selections, then refreshes the bottom fragment and, if it
     * exists, the manufacturer panel.
     */
    public void onReset() {
        GoodsWords words = getWords();
        if (words !=null) {
            words.reset();
        }
        bottomFragment.updateWorderShow();
        if (companyFragment!=null) {
            companyFragment.updateShow();
        }
    }

    /**
     * The custom animations apply to whichever of show or hide this transaction performs.
     */
    private void showFragmentAnim(Fragment fragment,boolean isShow) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_right_out);
        if (isShow) {
            fragmentTransaction.show(fragment);
        }else {
            fragmentTransaction.hide(fragment);

        }
        fragmentTransaction.commit();
    }
    private void showFragment(Fragment fragment,boolean isShow) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            fragmentTransaction.show(fragment);
        }else {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Closes at most one panel per back press, checking the manufacturer panel before the category
     * panel. Returns true when a panel was closed, and false when both are absent or already
     * hidden.
     */
    public boolean onBackPressed() {
        if (companyFragment!=null && !companyFragment.isHidden()) {
            bottomFragment.updateWorderShow();
            showFragmentAnim(companyFragment,false);
            return true;
        }

        if (cateFrgament!=null && !cateFrgament.isHidden()) {
            bottomFragment.updateWorderShow();
            showFragmentAnim(cateFrgament,false);
            return true;
        }
        return false;
    }
}
