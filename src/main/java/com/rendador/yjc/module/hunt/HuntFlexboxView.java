/*
 * Keeps search history in the HuntKey table through DbManger and shows it as chips. addRecord
 * writes or refreshes a key, upData reads the newest twenty and rebuilds the chips, and the clear
 * button deletes rows and then calls upData. Each of these three first checks DbManger's isCreate
 * and skips its work when that is false. A chip tap goes to the getListener callback with event 0,
 * the stored type and the key.
 */
package com.rendador.yjc.module.hunt;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.db.DbManger;
import com.lornelio.xbase.view.FlexBoxLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.dbtab.HuntKey;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

/**
 * Search history kept in the HuntKey table. A tapped chip is sent to the listener as
 * (type, key); the bin clears the history.
 */
public class HuntFlexboxView extends BaseXViewGroup {

    private View hunt_flex_lyout;
    private View hunt_flex_clear;
    private FlexBoxLayout hunt_flex_box;

    public HuntFlexboxView(@NonNull Context context) {
        super(context);
    }

    public HuntFlexboxView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntFlexboxView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_flex;
    }

    @Override
    public void iniView() {
        super.iniView();
        hunt_flex_lyout = findViewById(R.id.hunt_flex_lyout);
        hunt_flex_clear = findViewById(R.id.hunt_flex_clear);
        hunt_flex_box = findViewById(R.id.hunt_flex_box);
    }

    @Override
    public void initListener() {
        super.initListener();
        hunt_flex_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing is deleted or redrawn while the database is not ready.
                if (!DbManger.getInstance().isCreate()) {
                    return;
                }
                DbManger.getInstance().createDelete(HuntKey.class).dell("key!=?", new String[]{""});
                // Redraws right after the delete, so the section reflects it and hides when no
                // rows remain.
                upData();
            }
        });
    }

    /**
     * One row per key: a repeated key only gets a new time. Times are Unix seconds.
     */
    public void addRecord(int type, String key) {
        // Without a ready database the search is simply not recorded. addRecord never redraws;
        // upData must be called to show the new key.
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        ContentValues values = new ContentValues();
        // The update comes first: if a row with this key exists only its time changes, and its
        // stored type stays as first recorded even when this call's type differs.
        values.put("time", System.currentTimeMillis() / 1000);
        int num = DbManger.getInstance().createUpdate(HuntKey.class)
                .where("key=?", key)
                .update(values);
        // Zero updated rows means the key is new, so a full row with type, key and time is
        // inserted.
        if (num == 0) {
            HuntKey huntKey = new HuntKey();
            huntKey.setType(type);
            huntKey.setKey(key);
            // Seconds are cast to int because the setter takes an int.
            huntKey.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(huntKey);
        }
    }

    /**
     * Shows the 20 newest keys; the section hides when there are none.
     */
    public void upData() {
        // Old chips are cleared before any check, so a closed database or an empty read leaves no
        // stale chips.
        hunt_flex_box.removeAllViews();
        if (!DbManger.getInstance().isCreate()) {
            hunt_flex_lyout.setVisibility(View.GONE);
            return;
        }
        // Newest first by time; offset 0 and limit 20 give at most twenty chips. For example, with
        // 30 stored keys only the 20 most recently searched appear.
        List<HuntKey> list = DbManger.getInstance().createSelect()
                .order("time desc")
                .offset(0)
                .limit(20)
                .finds(HuntKey.class);
        if (list == null || list.size() == 0) {
            hunt_flex_lyout.setVisibility(View.GONE);
            return;
        }
        hunt_flex_lyout.setVisibility(View.VISIBLE);
        for (final HuntKey key : list) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_hunt_hist, hunt_flex_box, false);
            TextView tvContent = tagView.findViewById(R.id.tv_content);
            tvContent.setText(key.getKey());
            tvContent.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Requires a listener to have been set. Event 0 carries the stored type and
                    // key.
                    getListener().onCallback(0, key.getType(), key.getKey());
                }
            });
            hunt_flex_box.addView(tagView);
        }
    }
}
