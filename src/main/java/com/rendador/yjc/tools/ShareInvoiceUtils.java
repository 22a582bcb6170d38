/*
 * Downloads files over HTTP into the app cache or an app-specific external folder, then passes
 * them to the system share sheet, the image gallery or DownloadManager. It also builds plain-text,
 * image and WeChat share requests. Each download method creates a LoadingView, stores it in the
 * static field, and starts HttpOkhUtils.download with a DownCall whose onComplete or onFail hides
 * that same view. Cache downloads then call shareFile, while the "Down" variants register the
 * finished file with MediaStore or DownloadManager. Storage permission goes through
 * isFilePremission or getFilePath, which show an XXPopup and then request both storage permissions
 * with PermissionX; that step casts the context to FragmentActivity.
 */
package com.rendador.yjc.tools;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.toast.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.base.loading.LoadingView;
import com.rendador.yjc.main.live.view.pop.XXPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class ShareInvoiceUtils {
    /**
     * Overwritten by every download call. Each callback hides the view created by its own call.
     */
    public static LoadingView loadingView;

    /**
     * Downloads into <cache>/pdf/<current millis>.pdf, so every call gets a new name, and opens
     * the share chooser once the download completes. It does not call isFilePremission; the target
     * lies under getCacheDir.
     */
    public static void loadPdf(Activity context, String apiRouteUrl) {
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        String cacheDir = context.getCacheDir().getPath();
        // The same string is the download target and, in onComplete, the path handed to shareFile,
        // so both must stay identical.
        String content = cacheDir + File.separator + "pdf" + File.separator + System.currentTimeMillis() + ".pdf";
        HttpOkhUtils.getInstance().download(apiRouteUrl, content, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                shareFile(context, content);
            }

            @Override
            public void onFail() {
                shownView.hide();
                ToastUtils.show("下载失败");
            }
        });
    }

    /**
     * Same flow as the other loadPdf, but the file is named <fileName>.pdf, so calls with the same
     * name target the same cache path.
     */
    public static void loadPdf(Activity context, String apiRouteUrl, String fileName) {
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        String cacheDir = context.getCacheDir().getPath();
        String content = cacheDir + File.separator + "pdf" + File.separator + fileName + ".pdf";
        HttpOkhUtils.getInstance().download(apiRouteUrl, content, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                shareFile(context, content);
            }

            @Override
            public void onFail() {
                shownView.hide();
                ToastUtils.show("下载失败");
            }
        });
    }

    /**
     * When storage permission is missing, this returns without downloading; the popup only
     * requests the permission, and nothing here repeats the download afterwards, so the caller
     * must call again.
     */
    public static void loadFile(Activity context, String apiRouteUrl) {
        if (!isFilePremission(context)) {
            return;
        }
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        // The extension from getFileType names both the subfolder and the suffix, e.g. a URL
        // ending in report.pdf gives <cache>/pdf/<millis>.pdf.
        String fileType = getFileType(apiRouteUrl);
        String cacheDir = context.getCacheDir().getPath();
        String content = cacheDir + File.separator + fileType + File.separator + System.currentTimeMillis() + "." + fileType;
        HttpOkhUtils.getInstance().download(apiRouteUrl, content, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                shareFile(context, content);
            }

            @Override
            public void onFail() {
                shownView.hide();
                ToastUtils.show("下载失败");
            }
        });
    }

    /**
     * Same as the single-argument loadFile, except the base name comes from the caller instead of
     * the current time.
     */
    public static void loadFile(Activity context, String apiRouteUrl, String fileName) {
        if (!isFilePremission(context)) {
            return;
        }
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        String fileType = getFileType(apiRouteUrl);
        String cacheDir = context.getCacheDir().getPath();
        String content = cacheDir + File.separator + fileType + File.separator + fileName + "." + fileType;
        HttpOkhUtils.getInstance().download(apiRouteUrl, content, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                shareFile(context, content);
            }

            @Override
            public void onFail() {
                shownView.hide();
                ToastUtils.show("下载失败");
            }
        });
    }

    public static void shareFile(Activity activity, String content) {
        File fileIn = new File(content);
        Intent intent = new Intent(Intent.ACTION_SEND);
        String mimeType = getMimeTypeFromFile(fileIn);
        intent.setType(mimeType != null ? mimeType : "*/*");
        Uri shareUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider处理Android 7.0及以上的文件共享
            shareUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".provider",
                    fileIn
            );
            // Without this grant the receiving app cannot open the content URI it is given.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareUri = Uri.fromFile(fileIn);
        }
        // The file name is reused as subject and in the text extra, so receivers that ignore the
        // stream still show which file was sent.
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.putExtra(Intent.EXTRA_SUBJECT, fileIn.getName());
        intent.putExtra(Intent.EXTRA_TEXT, "分享文件: " + fileIn.getName());
        activity.startActivity(Intent.createChooser(intent, "发送资料"));
    }

    /**
     * Shares a plain string through the system chooser; no file or URI permission is involved.
     */
    public static void shareTxt(Context context, String content) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, content);
        textIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(textIntent, "分享"));
    }

    /**
     * Takes the text after the last dot, lower-cased, and maps it to a type: e.g. "a.b.DOCX" gives
     * "docx" and application/msword. A name without a dot or with an unlisted extension returns
     * null. Images and video map to wildcard types.
     */
    private static String getMimeTypeFromFile(File file) {
        String fileName = file.getName();
        if (fileName.contains(".")) {
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
            switch (extension) {
                case "pdf":
                    return "application/pdf";
                case "doc":
                case "docx":
                    return "application/msword";
                case "xls":
                case "xlsx":
                    return "application/vnd.ms-excel";
                case "ppt":
                case "pptx":
                    return "application/vnd.ms-powerpoint";
                case "txt":
                    return "text/plain";
                case "jpg":
                case "jpeg":
                case "png":
                    return "image/*";
                case "mp4":
                    return "video/*";
                case "apk":
                    return "application/vnd.android.package-archive";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Creates a WeChat API object with wechatInfo as the app id and sends a webpage card, with
     * title, description and thumbnail, to a chat. When WeChat is not installed it shows a toast
     * and sends nothing.
     */
    public static void shareWXWeb(Context context, String wechatInfo, String webpageUrl, String title, String description,Bitmap icon) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechatInfo);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;//标题
        msg.description = description;//内容
        msg.setThumbImage(icon);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Same flow as shareWXWeb, but the message carries plain text in a WXTextObject.
     */
    public static void shareWXText(Context context, String wechatInfo, String text, String title, String description,Bitmap icon) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechatInfo);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.title = title;//标题
        msg.description = description;//内容
        msg.setThumbImage(icon);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares an existing image file through the chooser; it picks a FileProvider content URI or a
     * file URI by API level, in the same way as shareFile.
     */
    public static void shareImgFile(Activity activity,String content){
        Uri shareUri=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider处理Android 7.0及以上的文件共享
            shareUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".provider",
                    new File(content)
            );
        } else {
            shareUri = Uri.fromFile(new File(content));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.setType("image/*");
        activity.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * Inserts the bitmap into the MediaStore images collection under a time-based title and shares
     * the returned URI. If the insert fails, insertImage returns null, Uri.parse(null) throws, the
     * catch swallows it, uri stays null and the method returns without any message.
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        Uri uri = null;
        try {
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, TimeTools.getCurTimem() + "", null);
            uri = Uri.parse(url);
        } catch (Exception e) {

        }
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    /**
     * Folder name below <external files dir>/external_storage_root/ that all the "Down" methods
     * and getDownloadFilePath use.
     */
    private final static String downloadName = "yh_download";

    /**
     * Downloads to <external files>/external_storage_root/yh_download/<fileName>.png, then copies
     * the image into the gallery and broadcasts a media scan.
     */
    public static void loadImgDown(Activity context, String apiRouteUrl, String fileName) {
        if (!isFilePremission(context)) {
            return;
        }
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        // getFilePath returns the folder path with a trailing slash, so the name is appended
        // directly. Since permission was checked just above, it goes straight to the PermissionX
        // request that creates the folder.
        String filePath = getFilePath(context, downloadName) + fileName + ".png";
        HttpOkhUtils.getInstance().download(apiRouteUrl, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                File file = new File(filePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    // insertImage copies the file into MediaStore and throws FileNotFoundException
                    // when the path cannot be opened; that case is swallowed with no toast.
                    // Appending the current millis to the app name gives each save its own title.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), context.getString(R.string.app_name)+System.currentTimeMillis() , "");  //最后通知图库更新
                    Uri uri = Uri.fromFile(file);
                    // Also asks the media scanner to index the downloaded file at its own path in
                    // the download folder.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                    ToastUtils.show("保存成功,请在相册中查看");
                } catch (FileNotFoundException e) {
                }
            }

            @Override
            public void onFail() {
                shownView.hide();
                ToastUtils.show("下载失败");
            }
        });
    }

    /**
     * Saves the PDF into the download folder and lists it in the system Downloads app. It does not
     * return early without permission: getFilePath then only shows the popup, and the download
     * still starts. On failure only the loading view is hidden.
     */
    public static void loadPdfDown(Activity context, String apiRouteUrl, String fileName) {
        LoadingView shownView = loadingView = new LoadingView(context);
        loadingView.show();
        String filePath = getFilePath(context, downloadName) + fileName + ".pdf";
        HttpOkhUtils.getInstance().download(apiRouteUrl, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                // Passes when the downloaded path exists. When it does not, isFolderExists tries
                // mkdir on that path and returns that result.
                if (!isFolderExists(filePath)) {
                    return;
                }
                try {
                    File file = new File(filePath);
                    // The text after the last dot, here "pdf", is looked up in MimeTypeMap;
                    // application/octet-stream is used when the lookup gives null.
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String mimeType = null;
                    if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) == null) {
                        mimeType = "application/octet-stream";
                    } else {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The arguments are title, description, isMediaScannerScannable=true, MIME
                    // type, path, length and showNotification=false, so the file appears in the
                    // Downloads list without a notification.
                    downloadManager.addCompletedDownload(file.getName(), file.getName(), true,
                            mimeType, file.getAbsolutePath(), file.length(), false);
                    ToastUtils.show("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                shownView.hide();
            }
        });
    }

    /**
     * 下载存储到手机
     */
    public static void loadZipDown(Activity activity, String apiRouteUrl, String fileName) {
        // Unlike loadPdfDown, this returns without downloading when storage permission is missing.
        if (!isFilePremission(activity)) {
            return;
        }
        LoadingView shownView = loadingView = new LoadingView(activity);
        loadingView.show();
        // Example: fileName "docs" is saved as .../external_storage_root/yh_download/docs.zip,
        // then registered with DownloadManager in the same way as loadPdfDown.
        String filePath = getFilePath(activity, downloadName) + fileName + ".zip";
        HttpOkhUtils.getInstance().download(apiRouteUrl, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                if (!isFolderExists(filePath)) {
                    return;
                }
                try {
                    File file = new File(filePath);
                    String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    String mimeType = null;
                    if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) == null) {
                        mimeType = "application/octet-stream";
                    } else {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.addCompletedDownload(file.getName(), file.getName(), true,
                            mimeType, file.getAbsolutePath(), file.length(), false);
                    ToastUtils.show("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                shownView.hide();
            }
        });
    }

    /**
     * Saves a file of any type into the download folder. JPG and PNG files go to the gallery;
     * every other type is registered with DownloadManager.
     */
    public static void loadFileDown(Activity activity, String apiRouteUrl, String fileName) {
        if (!isFilePremission(activity)) {
            return;
        }
        LoadingView shownView = loadingView = new LoadingView(activity);
        loadingView.show();
        String filePath = getFilePath(activity, downloadName);
        // The saved suffix comes from the URL through getFileType, e.g. a URL ending in .pdf with
        // fileName "a" saves a.pdf.
        String fileType = getFileType(apiRouteUrl);
        filePath += fileName + "." + fileType;
        // filePath is reassigned above, so it is not effectively final and the anonymous callback
        // could not capture it; these copies are captured instead.
        String finalFilePath = filePath;
        String finalFileType = fileType;
        HttpOkhUtils.getInstance().download(apiRouteUrl, filePath, new HttpOkhUtils.DownCall() {
            @Override
            public void startLoad() {

            }

            @Override
            public void onProgress(int mProgress, int mTotal) {

            }

            @Override
            public void onComplete() {
                shownView.hide();
                if (!isFolderExists(finalFilePath)) {
                    return;
                }
                try {
                    File file = new File(finalFilePath);
                    // The comparison covers only these four spellings. "jpg", "JPG", "png" and
                    // "PNG" go to the gallery, while for example "jpeg" or "Jpg" take the
                    // DownloadManager branch.
                    if ("jpg".equals(finalFileType) || "JPG".equals(finalFileType)||"png".equals(finalFileType) || "PNG".equals(finalFileType)) {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                                file.getAbsolutePath(), activity.getString(R.string.app_name)+System.currentTimeMillis() , "");  //最后通知图库更新
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        activity.sendBroadcast(intent);
                        ToastUtils.show("保存成功,请在相册中查看");
                        // Returning here skips the shared success toast below, so the gallery
                        // branch shows only its own message.
                        return;
                    } else {
                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        String mimeType = null;
                        if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) == null) {
                            mimeType = "application/octet-stream";
                        } else {
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        }
                        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadManager.addCompletedDownload(file.getName(), file.getName(), true,
                                mimeType, file.getAbsolutePath(), file.length(), false);
                    }
                    ToastUtils.show("保存成功");
                } catch (Exception e) {
                    // Failures are only logged; the user sees no toast.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFail() {
                shownView.hide();
            }
        });
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it shows an
     * XXPopup whose click starts the PermissionX request, and it returns false at once. The
     * caller's action is therefore not resumed after a grant.
     */
    public static boolean isFilePremission(Context context) {
        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!Tools.isPermissions(context, permission)) {
            new XXPopup(context, "即将操作文件\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniFilePermission(context);
                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * Requests both storage permissions and shows a reason dialog for those that were denied. The
     * result only produces a toast when not all are granted. The cast requires the context to be a
     * FragmentActivity.
     */
    private static void iniFilePermission(Context context) {
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!allGranted) {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * Builds <getExternalFilesDir(null)>/external_storage_root/<downloadName>/ and returns it at
     * once. The folder is created later in the PermissionX callback, either directly or after the
     * popup is tapped, so it may not exist yet when callers use the path.
     */
    public static String getFilePath(Context context, String downloadName) {
        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        String rootPath = context.getExternalFilesDir(null) + "/external_storage_root/" + downloadName + "/";
        if (!Tools.isPermissions(context, permission)) {
            new XXPopup(context, "即将操作文件\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FilePermission(context, rootPath);
                }
            }).show();
        } else {
            FilePermission(context, rootPath);
        }
        return rootPath;
    }

    /**
     * Makes the same request as iniFilePermission, but on a full grant it also makes sure rootPath
     * exists.
     */
    private static void FilePermission(Context context, String rootPath) {
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // isFolderExists tries a single-level mkdir. Only when that fails, for
                            // example because external_storage_root itself is missing, does
                            // createRootDir make the whole chain with mkdirs.
                            if (!isFolderExists(rootPath)) {
                                createRootDir(rootPath);
                            }
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * Returns true if the path exists. If it does not, it tries to create it as one directory with
     * mkdir and returns false when that fails, for example because the parent is missing.
     */
    public static boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Normalizes the URL's extension by mapping it to a MIME type and back, e.g. ".../report.pdf"
     * gives pdf, then application/pdf, then pdf. An extension that MimeTypeMap does not know
     * yields no MIME type, and the result then comes from getExtensionFromMimeType(null).
     */
    public static String getFileType(String apiRouteUrl) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(apiRouteUrl);
        String mimeTypeFromExtension = null;
        if (extension != null) {
            mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeFromExtension);
    }

    /**
     * Goes through getFilePath, so it may show the permission popup, and the folder may not exist
     * yet when the path is returned.
     */
    public static String getDownloadFilePath(Context context) {
        return getFilePath(context, downloadName);
    }

    /**
     * Wraps the same path as getDownloadFilePath, with the same popup and folder-creation timing.
     */
    public static File getDownloadFile(Context context) {
        return new File(getFilePath(context, downloadName));
    }

    /**
     * 创建根目录
     */
    private static boolean createRootDir(String path) {
        // Also calls mkdirs when the path exists as a plain file; in that case mkdirs returns
        // false.
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * 删除目录下面的文件
     */
    private static void deleteDirWihtFile(File dir) {
        // Returns without doing anything for null, a missing path or a non-directory. Files are
        // deleted at every depth.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Subdirectories are emptied by recursion but not deleted, so dir and its tree of
        // now-empty folders remain.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
    }
}
