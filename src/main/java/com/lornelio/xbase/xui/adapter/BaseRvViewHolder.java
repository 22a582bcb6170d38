/*
 * Caches the item's child views by id so repeated binds skip the tree search. It keeps its adapter
 * so that setOnClick handlers look up the child listener and the position only when a click
 * happens.
 */
package com.lornelio.xbase.xui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that finds (and remembers) the item's views by id. setOnClick makes a child view report
 * its clicks to the adapter's OnItemChildClickListener.
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final BaseRvAdapter adapter;

    public BaseRvViewHolder(@NonNull View itemView, BaseRvAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id missing from the item stores null, so it is searched again next time, and
            // setText on it throws NullPointerException.
            views.put(id, view);
        }
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView tv = findViewById(id);
        tv.setText(text);
    }

    /**
     * Calling this again, for example on every bind, replaces the view's previous click listener
     * instead of adding another one.
     */
    public void setOnClick(int id) {
        View view = findViewById(id);
        view.setOnClickListener(v -> {
            BaseRvAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            // The position is read at click time, so it follows moves made after binding.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemChildClick(adapter, v, position);
            }
        });
    }
}
