/*
 * Exposes HuntHintData to an expandable list as up to two groups. Group positions are not fixed to
 * a type: groupType maps a position to goods or manufacturers depending on which lists are empty.
 * Group count, child lookups, views and clicks all go through that mapping, so they agree with
 * each other. hintData is kept by reference and read on every call.
 */
package com.rendador.yjc.module.hunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.hunt_bean.HuntHintData;
import com.rendador.yjc.bean.hunt_bean.HuntItemName;

import java.util.List;

/**
 * Search hints in two groups, goods and manufacturers; a group shows only when it has hints.
 * A tapped hint is reported as (0, name) for goods and (1, name) for a manufacturer, the types
 * the hint requests were made with.
 */
public class HintAdapter extends BaseExpandableListAdapter {

    public interface OnItemClickListener {
        void onItemClick(int type, String huntKey);
    }

    private Context context;
    /**
     * getGoods and getManufactor must both return non-null lists, since these methods call
     * isEmpty, size or get on them.
     */
    private HuntHintData hintData;
    /**
     * Optional: taps are ignored while no listener is set.
     */
    private OnItemClickListener listener;

    public HintAdapter(Context context, HuntHintData hintData) {
        this.context = context;
        this.hintData = hintData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The hint type (0 goods, 1 manufacturer) of a shown group.
     */
    private int groupType(int groupPosition) {
        // Traces: goods [a,b] with manufacturers [c] gives 2 groups, position 0 → 0 and position 1
        // → 1. Empty goods with manufacturers [c] gives 1 group, position 0 → 1. Goods [a] with no
        // manufacturers gives 1 group, position 0 → 0.
        if (groupPosition == 0 && !hintData.getGoods().isEmpty()) {
            return 0;
        }
        return 1;
    }

    private List<HuntItemName> groupList(int groupPosition) {
        return groupType(groupPosition) == 0 ? hintData.getGoods() : hintData.getManufactor();
    }

    @Override
    public int getGroupCount() {
        // The count is 0, 1 or 2; with both lists empty no groups are shown.
        int count = 0;
        if (!hintData.getGoods().isEmpty()) count++;
        if (!hintData.getManufactor().isEmpty()) count++;
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false, since the type at a position changes
        // with the data.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are reused, and only their text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.re_hint_title, parent, false);
        }
        TextView title = convertView.findViewById(R.id.re_hint_title);
        title.setText(groupType(groupPosition) == 0 ? "商品" : "厂家");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.re_hint_item, parent, false);
        }
        // type and name are captured on each bind and the click listener is replaced each time, so
        // a recycled row reports the hint it currently shows.
        final int type = groupType(groupPosition);
        final String name = groupList(groupPosition).get(childPosition).getName();
        TextView tvName = convertView.findViewById(R.id.re_hint_name);
        tvName.setText(name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(type, name);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
