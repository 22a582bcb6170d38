/*
 * Shows the company transfer screen and lets the user save its transfer image to the phone's
 * gallery. Tapping the right title text shows a top-of-screen warning if storage access is not yet
 * held, then asks for it through PermissionX. saveImage runs only when every requested permission
 * is granted. saveImage decodes a bundled drawable and writes it as a JPEG under the app's
 * external files folder, then registers it with MediaStore and asks the media scanner to index it.
 */
package com.rendador.yjc.ui.activits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.other.CmToast;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.tools.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 对公转账信息
 */
public class TransferActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    public static void start(Context context){
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        // Binding must follow setContentView so the title views exist; initView then reads the
        // bound fields, which are null before this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleCenter.setText("对公转账");
        tvTitleRight.setText("保存相册");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The long toast shows only when one of the two storage permissions is missing;
                // the PermissionX request below runs either way, so saving always goes through its
                // callback.
                if (!Tools.isPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    Toast toast = Toast.makeText(this,"获取操作文件权限\n需要使用存储进行操作",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP,0,0);
                    toast.show();
                }
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                // Both permissions must be granted; a partial grant takes the
                                // denied branch and nothing is written.
                                if (allGranted) {
                                    saveImage();
                                } else {
                                    CmToast.showShort(TransferActivity.this, "缺少手机存储权限");
                                }
                            }
                        });
                break;

        }
    }

    public void saveImage() {
        // Builds a path of the form <external files dir>/DCIM/<app name>/<current millis>.jpg, so
        // each save adds a new file instead of replacing the last one.
        String  filePath = getExternalFilesDir(null) + File.separator + "DCIM" +File.separator + getString(R.string.app_name) + File.separator +  System.currentTimeMillis()+".jpg";
        File file = new File(filePath);
        // The DCIM and app-name folders may not exist on the first save, so they are created
        // before the stream opens.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            BitmapFactory.decodeResource(getResources(), R.drawable.icon_img_transfer)
                    .compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //把文件插入到系统图库
        try {
            // Registers the written file with the system image store under the given title; if the
            // file cannot be opened this throws, which skips both the scan broadcast and the
            // success toast.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), "示例商城", "");
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            TransferActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(TransferActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("推送地址", "" + e.toString());
        }

    }
}
