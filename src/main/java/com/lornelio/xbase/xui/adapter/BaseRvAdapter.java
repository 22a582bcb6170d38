/*
 * Inflates each item from the layout for its view type and binds it through onBind. Each item view
 * gets a click listener that reads the holder's current adapter position at click time, so items
 * that moved after binding still report the right index. Holders receive the adapter, and their
 * child click handlers ask it for the current child listener.
 */
package com.lornelio.xbase.xui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are inflated from getItemLayoutId(viewType) into BaseRvViewHolders. A
 * tap on an item goes to the OnItemClickListener, one on a child registered with
 * BaseRvViewHolder.setOnClick to the OnItemChildClickListener.
 */
public abstract class BaseRvAdapter extends RecyclerView.Adapter<BaseRvViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(@NonNull RecyclerView.Adapter adapter, @NonNull View view, int position);
    }

    /**
     * May stay null, in which case item clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void onBind(@NonNull BaseRvViewHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /**
     * BaseRvViewHolder reads this at click time, so a listener set after holders exist still
     * receives clicks.
     */
    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout's root params apply, but the view is not attached;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        final BaseRvViewHolder holder = new BaseRvViewHolder(view, this);
        view.setOnClickListener(v -> {
            // NO_POSITION appears while an item is being removed or its layout is still pending;
            // clicks in that state are dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvViewHolder holder, int position) {
        onBind(holder, position);
    }
}
