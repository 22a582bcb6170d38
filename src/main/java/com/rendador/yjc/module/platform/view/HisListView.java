/*
 * Lists the files in the app's download folder as HisBean rows, newest handling aside, with no
 * network call. httpRequestData first checks the two storage permissions. If they are missing, a
 * popup explains why, and iniPermission runs only when the user taps it. If they are already held,
 * iniPermission runs at once. iniPermission asks PermissionX for the permissions, and only when
 * all are granted does it read the folder and hand the rows to simpleRequestData in one unpaged
 * batch.
 */
package com.rendador.yjc.module.platform.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.platform.adapter.HisListAdapter;
import com.rendador.yjc.module.platform.bean.HisBean;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HisListView extends BaseLitsViewGroup {


    public HisListView(@NonNull Context context) {
        super(context);
    }

    public HisListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HisListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HisListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows come from the permission callback in iniPermission.
        return new HisListAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(int page) {
        // Nothing is loaded over the network, so the loading indicator is hidden straight away.
        hideLoading();
        // Must match the permissions requested in iniPermission, because this check decides
        // whether the explanation popup is shown first.
        String[] permissionsS = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };


        //需要操作文件
        //需要使用存储权限进行操作
        if (!Tools.isPermissions(getContext(), permissionsS)) {
            // The popup's click listener is the only path to iniPermission when permissions are
            // missing, so the folder is not read until the user taps.
            new XXPopup(getContext(),
                    "需要操作文件\n" +
                            "需要使用存储权限进行操作"
                    , new OnClickListener() {

                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
        } else iniPermission();
    }


    /**
     * Requests both storage permissions and builds the history rows on full grant. The cast needs
     * the view's context to be a FragmentActivity; any other context throws ClassCastException.
     */
    private void iniPermission() {
        PermissionX.init((FragmentActivity) getContext())
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        String message = "需要您同意以下权限才能正常使用该功能";
                        // Shown for the permissions PermissionX reports as needing an explanation;
                        // the user can agree and be asked again, or cancel.
                        scope.showRequestReasonDialog(deniedList, message, "同意", "取消");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                // Needs every requested permission; a partial grant goes to the toast branch and
                // loads nothing.
                if (allGranted) {
                    List<HisBean> data = new ArrayList<>();
                    File downloadFile = ShareInvoiceUtils.getDownloadFile(getContext());
                    // listFiles returns null when the path is not a readable directory; then
                    // simpleRequestData is never called and the list keeps its previous rows.
                    File[] files = downloadFile.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // Sub-directories are skipped; only regular files become rows.
                            if (file.isFile()) {
                                String fileName = file.getName();
                                // Converts lastModified milliseconds into a text timestamp in the
                                // given pattern for display.
                                String fileTime = TimeTools.getLongToString(file.lastModified(), "yyyy-MM-dd HH:mm:ss");
                                data.add(new HisBean(fileName, fileTime, file));
                            }
                        }
                        // Reverses the order listFiles returned; File.listFiles guarantees no
                        // particular order, so this does not sort by time.
                        Collections.reverse(data);
                        // The whole folder goes in one batch with 0, 0 as page slots; an empty
                        // folder passes an empty list.
                        simpleRequestData(data, 0, 0);
                    }

                } else {
                    ToastUtils.show("缺少相关权限");
                }
            }
        });
    }
}
