/*
 * Puts a paged list in a fragment by building an XXBaseListView whose abstract hooks all forward
 * to this fragment's own, so a subclass overrides the fragment and never the view. The view is
 * built once in onCreateView and then reused, with refreshLayout copied out of it before
 * onInitBaseComplete runs. The view itself asks for its first page when it is first attached, and
 * answers to requestData come back through setRequestData.
 */
package com.lornelio.xbase.xui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.lornelio.xbase.xui.load.DefaultLoad;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * XXBaseListView as a fragment: the same paging contract (requestData(page) answered with
 * setRequestData(page, list)) and the same setup hooks. onInitBaseComplete runs when the view is
 * created, with refreshLayout set; the first page is asked for when the view is first attached.
 */
public abstract class XXBaseListFragment extends Fragment {

    /**
     * The same object as the list view's refreshLayout; null until the first onCreateView.
     */
    protected SmartRefreshLayout refreshLayout;
    /**
     * Created on the first onCreateView and kept after the fragment's view is destroyed, so its
     * loaded data and page survive a return from the back stack.
     */
    private XXBaseListView listView;

    protected abstract void requestData(int page);

    public abstract int getItemLayoutId(int viewType);

    public abstract void onBindViewHolder(BaseRvViewHolder holder, int position);

    /** The item footer's layout, -1 for none. */
    protected int getItemFooterLayoutId() {
        return -1;
    }

    /**
     * Read when the view is built and again after each first-page answer, so it also gates load
     * more later; canRefresh is read only once, when the view is built.
     */
    protected boolean canLoadMore() {
        return false;
    }

    protected boolean canRefresh() {
        return false;
    }

    public void onInitBaseComplete() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept across view re-creation, like the old BaseListFragment.
        if (listView == null) {
            // The view calls canRefresh and canLoadMore from its own constructor, so these
            // forwards run before listView is assigned.
            listView = new XXBaseListView(inflater.getContext()) {
                @Override
                protected void requestData(int page) {
                    XXBaseListFragment.this.requestData(page);
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return XXBaseListFragment.this.getItemLayoutId(viewType);
                }

                @Override
                public void onBindViewHolder(BaseRvViewHolder holder, int position) {
                    XXBaseListFragment.this.onBindViewHolder(holder, position);
                }

                @Override
                protected int getItemFooterLayoutId() {
                    return XXBaseListFragment.this.getItemFooterLayoutId();
                }

                @Override
                protected boolean canLoadMore() {
                    return XXBaseListFragment.this.canLoadMore();
                }

                @Override
                protected boolean canRefresh() {
                    return XXBaseListFragment.this.canRefresh();
                }
            };
            refreshLayout = listView.refreshLayout;
            // Runs after refreshLayout is set, unlike the view's own onInitBaseComplete, which
            // runs inside its constructor and is not forwarded here.
            onInitBaseComplete();
        } else if (listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).removeView(listView);
        }
        // On a re-created view the old parent drops it first, because a view that still has a
        // parent cannot be added to the new container.
        return listView;
    }

    /**
     * This and the getters below use listView without a null check, so they need onCreateView to
     * have run.
     */
    public void setLoad(DefaultLoad load) {
        listView.setLoad(load);
    }

    public void setHasFooter(boolean hasFooter) {
        listView.setHasFooter(hasFooter);
    }

    public void setDataBackgroundColor(int color) {
        listView.setDataBackgroundColor(color);
    }

    public BaseRvAdapter getAdapter() {
        return listView.getAdapter();
    }

    public <T> T getData(int position) {
        return listView.getData(position);
    }

    public <T> List<T> getAllData() {
        return listView.getAllData();
    }

    /**
     * An answer that arrives before the view exists is dropped; the view asks for the first page
     * itself on its first attach.
     */
    public void setRequestData(int page, List list) {
        if (listView != null) listView.setRequestData(page, list);
    }

    /** Does nothing before the view exists (its first attach loads anyway). */
    public void refreshAndLoading() {
        if (listView != null) listView.refreshAndLoading();
    }

    public void refreshAndLoad() {
        if (listView != null) listView.refreshAndLoad();
    }
}
