/*
 * Shows the update prompt for the version held by VersionManager, then downloads and installs the
 * new package. initData closes the page when there is no update or no download address. For a
 * forced update it hides the cancel button, and the back key is ignored as well. Tapping update
 * runs startDown, which reuses one ApkDownManger. Its callback moves the progress bar and button
 * text, installs on completion and offers a retry on failure. install hands the saved file to the
 * system installer through a FileProvider URI.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.manage.ApkDownManger;
import com.rendador.yjc.manage.VersionManager;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.File;

/**
 * 版本更新弹窗: 显示 VersionManager 检查到的新版本, 下载安装包并调起安装
 * 强制更新时不能关闭
 */
public class DiaLogActivtiy extends BaseXActivity {

    private TextView tv_update_hint;
    private TextView tv_btn_cancel;
    private TextView tv_btn_update;
    private ProgressBar pb_update;
    private VersionManager.AppVersion appVersion;
    private ApkDownManger apkDownManger;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiaLogActivtiy.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_update;
    }

    @Override
    protected void initView() {
        isTopVisible(false);
        tv_update_hint = findViewById(R.id.tv_update_hint);
        tv_btn_cancel = findViewById(R.id.tv_btn_cancel);
        tv_btn_update = findViewById(R.id.tv_btn_update);
        pb_update = findViewById(R.id.pb_update);
    }

    @Override
    protected void initListener() {
        setOnClick(tv_btn_cancel, tv_btn_update);
    }

    @Override
    protected void initData() {
        appVersion = VersionManager.getInstance().getAppVersion();
        // 没有可更新的版本时不显示
        if (appVersion == null || !appVersion.update || TextUtils.isEmpty(appVersion.downurl)) {
            finish();
            return;
        }
        tv_update_hint.setText(TextUtils.isEmpty(appVersion.hint) ? "有新版本可以更新" : appVersion.hint);
        tv_btn_cancel.setVisibility(appVersion.forced ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_btn_cancel) {
            finish();
        } else if (v == tv_btn_update) {
            startDown();
        }
    }

    private void startDown() {
        // Taps are ignored while the manager reports the state the callback treats as in progress.
        // Once it reports the finished state, the saved file is installed again without a new
        // download. In any other state a new manager is created.
        if (apkDownManger != null && apkDownManger.getState() == 1) {
            return;
        }
        if (apkDownManger != null && apkDownManger.getState() == 2) {
            install(apkDownManger.getSavePath());
            return;
        }
        // Downloads go into an apk folder under the cache directory, created first with mkdirs.
        String savePath = new File(getCacheDir(), "apk").getPath();
        new File(savePath).mkdirs();
        apkDownManger = new ApkDownManger(this, appVersion.downurl, savePath);
        apkDownManger.startDown(new ApkDownManger.IDownBack() {
            @Override
            public void onBack(int state, int progress) {
                switch (state) {
                    case 1:
                        pb_update.setVisibility(View.VISIBLE);
                        pb_update.setProgress(progress);
                        tv_btn_update.setText("下载中" + progress + "%");
                        break;
                    case 2:
                        pb_update.setProgress(100);
                        tv_btn_update.setText("立即安装");
                        install(apkDownManger.getSavePath());
                        break;
                    case 3:
                        pb_update.setVisibility(View.GONE);
                        tv_btn_update.setText("重新下载");
                        CmToast.showLong(DiaLogActivtiy.this, "下载失败,请检查网络是否通畅");
                        break;
                }
            }
        });
    }

    private void install(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) return;
        File apk = new File(apkPath);
        // getUriForFile needs a FileProvider registered under the package name plus ".provider"
        // whose paths cover this file; otherwise it throws IllegalArgumentException before the try
        // below.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. The start is wrapped so that,
        // when no installer can be opened, the page only shows a toast.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            CmToast.showLong(this, "无法打开安装程序");
        }
    }

    @Override
    public void onBackPressed() {
        // 强制更新时不能返回
        if (appVersion != null && appVersion.forced) {
            return;
        }
        super.onBackPressed();
    }
}
