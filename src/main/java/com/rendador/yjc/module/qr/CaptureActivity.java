package com.rendador.yjc.module.qr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import device.camera.ScanCamera;

/**
 * Scan a QR or bar code and open what it names. Each camera preview frame is decoded; a web address
 * opens as a web page (the app's link handling), any other code is looked up with buildQueryCodeApi
 * and the goods found opens. A frame without a code, or a code the server does not know, waits for
 * the next frame.
 */
public class CaptureActivity extends BaseXActivity {

    private ImageView capture_preview;
    private ScanCamera camera;
    private boolean querying;

    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("扫一扫");
    }

    @Override
    protected void initView() {
        super.initView();
        capture_preview = findViewById(R.id.capture_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = ScanCamera.open(new ScanCamera.PreviewCallback() {
            @Override
            public void onPreviewFrame(Bitmap frame) {
                capture_preview.setImageBitmap(frame);
                String code = decode(frame);
                if (code != null && !querying) {
                    handleCode(code);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
    }

    /**
     * The text of the QR or bar code in the frame, or null when it shows none.
     */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * Opens what a decoded code names.
     */
    private void handleCode(final String code) {
        if (code.startsWith("http://") || code.startsWith("https://")) {
            SkipTools.skipNotif(this, 1, code);
            finish();
            return;
        }
        querying = true;
        CommonApi.buildQueryCodeApi(code).submit(new RequestBack<ResponseData<Goods>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Goods> data) {
                querying = false;
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    GoodsClass.goodsItemGo(CaptureActivity.this, data.getContent());
                    finish();
                } else {
                    CmToast.showLong(CaptureActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                querying = false;
                CmToast.showLong(CaptureActivity.this, "查询失败,请检查网络是否通畅");
            }
        });
    }
}
