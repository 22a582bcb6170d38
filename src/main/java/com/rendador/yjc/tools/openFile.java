/*
 * Opens a local file in another app: it guesses the MIME type from the extension, shares the file
 * through a FileProvider content URI with read permission, and shows a chooser. A missing file and
 * the case of no matching app are each reported with a toast.
 */
package com.rendador.yjc.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lornelio.xbase.ui.other.CmToast;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能处理该类型的应用打开本地文件 (经 "<package>.provider" FileProvider 授权)
 */
public class openFile {

    public static void openAndroidFile(Activity activity, File file) {
        if (file == null || !file.exists()) {
            CmToast.showLong(activity, "文件不存在");
            return;
        }
        String name = file.getName();
        // Lowercased text after the last dot, so Report.PDF gives pdf. A name without a dot gives
        // an empty extension and so no MIME type.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths that
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, "打开文件"));
        } catch (ActivityNotFoundException e) {
            CmToast.showLong(activity, "没有可以打开此文件的应用");
        }
    }
}
