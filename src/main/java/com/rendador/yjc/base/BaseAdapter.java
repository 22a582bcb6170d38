/*
 * Generic RecyclerView adapter that owns an item list and a layout id, inflates that layout for
 * each holder and passes each row to onData. Every bound row stores its item in the item view's
 * tag, and the click listeners read the item back from that tag. Whole-row clicks go to a single
 * listener; clicks on child views go to listeners kept per view id, which are attached when a
 * holder is created.
 */
package com.rendador.yjc.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdapter<T, VH extends BaseAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> list = new ArrayList();

    @SuppressLint("NotifyDataSetChanged")
    public void addData(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * This is the only overload that animates a single insert; position must lie between 0 and the
     * list size.
     */
    public void addData(int position, T t) {
        list.add(position, t);
        notifyItemInserted(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addData(T t) {
        list.add(t);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public T getData(int position) {
        try {
            return list.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    private final int layout;

    public BaseAdapter(int layout) {
        this.layout = layout;
    }

    public List<T> getList() {
        return list;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTrackList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected abstract VH onCreateView(View view);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VH holder = onCreateView(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));

        // The row's item comes from the tag set in onBindViewHolder; getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            int position = holder.getAdapterPosition();
            Object tag = v.getTag();
            mOnItemClickListener.onItemClick(position, (T) tag);
        });

        // Listeners are wired only when a holder is created, so setOnViewClickListener must be
        // called before the list is first shown; holders created earlier do not pick up ids added
        // later. Ids of 0 or less are skipped, and an id missing from the layout makes
        // findViewById return null and throw.
        for (Integer id : mOnViewClickListener.keySet()) {
            if (id > 0) {
                holder.itemView.findViewById(id).setOnClickListener(v -> {

                    if (mOnViewClickListener.get(id) == null) {
                        return;
                    }

                    Object tag = holder.itemView.getTag();
                    mOnViewClickListener.get(id).onItemClick(holder.getAdapterPosition(), (T) tag);
                });
            }
        }

        return holder;
    }

    protected abstract void onData(VH holder, T t);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        T t = list.get(position);
        // Both click paths recover the item from this tag, so it has to be set on every bind.
        holder.itemView.setTag(t);
        onData(holder, t);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    //*****************item*click******************

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> l) {
        mOnItemClickListener = l;
    }

    /**
     * Keyed by view id; setting the same id twice keeps only the last listener.
     */
    private Map<Integer, OnItemClickListener<T>> mOnViewClickListener = new HashMap<>();

    public void setOnViewClickListener(@IdRes int id, OnItemClickListener<T> l) {
        mOnViewClickListener.put(id, l);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
