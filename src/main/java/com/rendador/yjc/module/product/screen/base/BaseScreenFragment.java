/*
 * Gives screen fragments access to the host activity through IScreenUI. getWords caches the
 * activity's shared GoodsWords after the first successful lookup, while getScreenUI looks the
 * activity up on each call. Both return null when the host is not an IScreenUI, and a null result
 * is not cached.
 */
package com.rendador.yjc.module.product.screen.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;

public class BaseScreenFragment extends Fragment {

    private GoodsWords words;


    protected final GoodsWords getWords() {
        if (words != null) {
            return words;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof IScreenUI) {
                words =  ((IScreenUI) activity).getWords();
                return words;
            }
            return null;
        }

    }

    protected final IScreenUI getScreenUI() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            return (IScreenUI) activity;
        }
        return null;
    }
}
