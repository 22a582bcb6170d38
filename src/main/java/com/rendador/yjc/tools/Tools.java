/*
 * Static helpers used across the app's screens: display text shaping (zero-width break marks,
 * trailing-zero trimming, last-character removal), recoloring of GradientDrawable shapes and image
 * tints, clipboard and permission checks, and a family of payment launchers. Each payment launcher
 * shows a LoadingView, submits a CommonApi request, and on a response code of "000000" opens the
 * matching popup, dialog or activity, otherwise toasting the server's message. Every launcher
 * hides the loading view in both onSuccess and onFailed. getVipTip and setVipMsg turn a product's
 * VIP and special-price purchase limits into a warning line. The class keeps no state of its own.
 */
package com.rendador.yjc.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.tools.SoftKeyboardStateHelper;
import com.google.gson.Gson;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.R;
import com.rendador.yjc.base.loading.LoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.goods.GoodsVip;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.about.other.wallet_pay.WalletPayPop;
import com.rendador.yjc.main.cart.bean.VipCartPrice;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.manage.VersionManager;
import com.rendador.yjc.module.coupon.cou_pay.CouPayBean;
import com.rendador.yjc.module.coupon.cou_pay.CouPayPop;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.module.erp.pay.ErpPayPop;
import com.rendador.yjc.module.order.order_pay.OrderPayPop;
import com.rendador.yjc.module.pay.PayChoiceDialog;
import com.rendador.yjc.module.product.view.TitleCartView;
import com.rendador.yjc.module.vip.bean.WelfPayBean;
import com.rendador.yjc.module.vip.welfare.WelfarePayActivity;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.ui.activits.DiaLogActivtiy;
import com.rendador.yjc.ui.activits.start.OpenStartPop;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Tools {

    /**
     * Returns "" for null or empty input. After the single replace, a zero-width space (U+200B) is
     * appended after every character except the last one and except newlines, so "ab\nc" becomes
     * a, ZWSP, b, ZWSP, newline, c. Because U+200B is a line-break opportunity, a TextView can
     * then wrap between any two characters instead of only at spaces.
     */
    public static String getFixText(String str){

        if(TextUtils.isEmpty(str))return "";
        str =str.replace(" "," ");
        StringBuilder sb=new StringBuilder();
        char[] s=str.toCharArray();
        for(int i=0;i<s.length;i++){
            sb.append(s[i]);
            if(i< s.length-1){
                if(s[i]!='\n') sb.append('\u200b');
            }
        }
        return sb.toString();

    }

    /**
     * 清除字符串结尾的字符
     */
    public static  String clearStringEnd(String msg) {
        // Drops the last character, so "abc" gives "ab". For null, the NullPointerException is
        // swallowed and the input is returned as is. For "", the out-of-range substring(0,-1) is
        // also swallowed and the input is returned as is.
        try {
            return msg.substring(0,msg.length()-1);
        }catch (Exception e){

        }

        return msg;
    }

    /**
     * Builds a new TitleCartView on every call, so each caller gets its own view instance.
     */
    public static View getCartView(Context context){
        return new TitleCartView(context);
    }

    public static void copy(Context context, String text){
        // Replaces whatever is on the system clipboard with a plain-text clip. The "Label" string
        // is only the clip's description, not its content.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
    }

    /**
     * Attaches a keyboard-state listener to this EditText so that the field loses focus, and with
     * it the visible cursor, whenever the soft keyboard closes.
     */
    public static void setListenerFotEditText(EditText editText){
       SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(editText);

        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            // Opening the keyboard needs no action; only the close event is handled.
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Focusable-in-touch-mode is switched off around clearFocus so focus is not handed
                // straight back to this same field. It is then restored so a later tap can still
                // focus it.
                editText.setFocusableInTouchMode(false);
                editText.clearFocus();
                editText.setFocusableInTouchMode(true);
            }
        });

    }

    /**
     * Counts elements of arrays of any component type (via reflection), Lists, Sets and Maps. Null
     * and every other type, including Collection kinds that are neither List nor Set such as a
     * Queue, give 0 rather than an error.
     */
    public static int getLength(Object target) {
        if (target == null) {
            return 0;
        }
        if (target.getClass().isArray()) {
            return Array.getLength(target);
        }
        if (target instanceof List) {
            return ((List) target).size();
        }
        if (target instanceof Set) {
            return ((Set) target).size();
        }
        if (target instanceof Map) {
            return ((Map) target).size();
        }
        return 0;
    }

    /**
     * Makes a deep copy by serializing src to JSON with Gson and parsing it back as type. For
     * generic targets such as a List of beans, pass a TypeToken type so element types survive.
     * Only what Gson serializes is copied, so transient fields come back at their defaults.
     */
    public static <T> T cloneTo(T src , Type type) throws RuntimeException  {

        String tmpStr = new Gson().toJson(src);
        return new Gson().fromJson(tmpStr, type);
    }

    /*
      Drawable转换成Bitmap
    */
    public static Bitmap drawableToBitamp(Drawable drawable){
        // Only a BitmapDrawable is accepted; any other Drawable, such as a GradientDrawable shape,
        // makes this cast throw ClassCastException. The returned Bitmap is the drawable's own
        // backing bitmap.
        BitmapDrawable bd=(BitmapDrawable) drawable;
        Bitmap bm=bd.getBitmap();
        return bm;
    }

    /**
     * Same result as clearStringEnd but without the catch: "" comes back unchanged, while null
     * throws NullPointerException.
     */
    public static String subStringOut(String s){

        if(s.length()>0) return s.substring(0,s.length()-1);
        return s;
    }

    /**
     * Formats a double through Double's own string form, so no rounding happens. For example, 2.0
     * becomes "2.0", then "2.", then "2", while 1.25 stays "1.25".
     */
    public static String subZeroAndDot(double data){
        String s=data+"";
        // Trimming runs only when a dot exists, so an integer string such as "100" keeps its
        // zeros. The $ anchor makes the lazy pattern still take the whole trailing run in one
        // match, for example "1.500" becomes "1.5".
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if(TextUtils.isEmpty(s)){
            s="0";
        }
        return  s;
    }

    public static String subZeroAndDot(String s){
        // Same trimming as the double overload. A null s throws at indexOf. A dot at index 0
        // (".50") skips trimming, and "" skips it too and then becomes "0".
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if(TextUtils.isEmpty(s)){
            s="0";
        }
        return  s;
    }


    /*
    将HomeUnit的条目转换为HomeBanner列表
     */
    public static List<HomeBanner> getHomeBannerList(HomeUnit homeUnit){

        List<HomeBanner> bannerS=new ArrayList<HomeBanner>();
            // Any exception, whether from a null homeUnit, null items or a failed conversion,
            // silently ends the loop. Items converted before it stay in place, so the result is
            // never null but may be partial or empty.
            try {
                for (int i = 0; i < homeUnit.getItems().size(); i++) {
                    bannerS.add(JSONTools.modelAconvertoB(homeUnit.getItems().get(i), HomeBanner.class));
                }
            }catch (Exception e){

            }
        return bannerS;
    }

    /**
     * colorId goes straight into ColorStateList.valueOf, so it must already be a resolved color
     * int (for example from ContextCompat.getColor), not an R.color resource id.
     */
    public static void setTint(Context context ,ImageView iv, int drawableId, int colorId){
        iv.setImageResource(drawableId);

        iv.setImageTintList(ColorStateList.valueOf(colorId));
    }


    public  static Drawable colorLineDrawable(Context context, int id,int fillColor,int strokeColor){

        // id must name a GradientDrawable shape, or the cast throws. fillColor and strokeColor are color ints,
        // and the stroke is 2 px wide.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getDrawable(id).mutate();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setStroke(2,strokeColor);

        return gradientDrawable;
    }

    public  static Drawable colorDrawable(Context context, int id,int color){

        // mutate() gives this result its own state, so setting the fill does not recolor other
        // views that load the same drawable resource. id must name a shape drawable, or the cast
        // throws.
        GradientDrawable gradientDrawable = (GradientDrawable) context.getDrawable(id).mutate();
        gradientDrawable.setColor(color);

        return gradientDrawable;
    }

    /**
     * Builds a stroked tab background from two strings in any form Color.parseColor accepts. An
     * empty bgColor, or a failed parse of either string (bad format, empty or null lineColor),
     * falls back to the fixed fill and stroke pair. So a valid bgColor with a bad lineColor loses
     * both colors.
     */
    public static Drawable setTabColor(Context context,int id,String bgColor,String lineColor){
        Drawable drawable=null;
        if(TextUtils.isEmpty(bgColor)){
            drawable=  Tools.colorLineDrawable(context,id,Color.parseColor("#10F20C0C"), Color.parseColor("#F20C0C"));
        }else {
            try {
                drawable=  Tools.colorLineDrawable(context,id,Color.parseColor(bgColor), Color.parseColor(lineColor));
            }catch (Exception e){
                drawable=   Tools.colorLineDrawable(context,id,Color.parseColor("#10F20C0C"), Color.parseColor("#F20C0C"));
            }
        }
        return  drawable;
    }
    /**
     * Fill-only variant: an empty or unparsable bgColor gives a fully transparent fill instead of
     * the stroked fallback colors.
     */
    public static Drawable setTabColor(Context context,int id,String bgColor){
        Drawable drawable=null;
        if(TextUtils.isEmpty(bgColor)){
            drawable=  Tools.colorDrawable(context,id,Color.parseColor("#00000000"));
        }else {
            try {
                drawable=  Tools.colorDrawable(context,id,Color.parseColor(bgColor));
            }catch (Exception e){
                drawable=   Tools.colorDrawable(context,id,Color.parseColor("#00000000"));
            }
        }
        return  drawable;
    }

    //进入支付弹框

    public static void showHbPay(Activity activity, CouPayBean couPayBean){

        // The loading view goes up before the request and is hidden on both callbacks. onFailed
        // shows no message, so a network failure only dismisses the spinner.
        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        // Pay-state request with type 4. The returned list goes to CouPayPop together with the
        // caller's couPayBean.
        CommonApi.buildpayState(4).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {
                // Only the exact code "000000" opens the popup; any other code toasts the server's
                // message instead.
                if(responseData.getCode().equals("000000")){
                    new CouPayPop(activity,responseData.getContent(),couPayBean).show();
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });

    }

    /**
     * Same flow as showHbPay but with request type 3. money and cash_id pass through unchanged to
     * WalletPayPop.
     */
    public static void showCzPay(Activity activity,String money,String cash_id){
        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildpayState(3).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {
                if(responseData.getCode().equals("000000")){
                    new WalletPayPop(activity,responseData.getContent(),money,cash_id).show();
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });

    }




    /**
     * Uses a separate request (buildsuperPayWay) that returns a single WelfPayBean rather than a
     * list. On success, its pay_type is handed to WelfarePayActivity.start, which opens an
     * activity instead of a popup.
     */
    public static void showWelPay(Activity activity){
        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildsuperPayWay().submit(new RequestBack<ResponseData<WelfPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WelfPayBean> responseData) {

                if(responseData.getCode().equals("000000")){
                   WelfarePayActivity.start(activity,responseData.getContent().pay_type);
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });
    }


    /**
     * Request type 6 flow for a LoansBean. Unlike the other launchers, the loading view is hidden
     * before the code check, so it is already gone when ErpPayPop or the toast appears.
     */
    public static void showErpPay(Activity activity, LoansBean loansBean){

        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildpayState(6).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {
                loadingView.hide();
                if(responseData.getCode().equals("000000")){
                    new ErpPayPop(activity,responseData.getContent(),loansBean).show();
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });
    }



    /**
     * Request type 1 flow. stringList and stringList_id are passed to OrderPayPop as given, with
     * no check that their sizes match.
     */
    public static void showJhPay(Activity activity, List<String> stringList,List<String> stringList_id){

        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildpayState(1).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {

                if(responseData.getCode().equals("000000")){
                    new OrderPayPop(activity,stringList,stringList_id,responseData.getContent()).show();
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });
    }

    /**
     * Identical to the public showPay below except that it passes isYE = true to the private
     * showPay. Both use request type 0.
     */
    public static void showPayYe(Activity activity,int type, String order_id,String order_sn,double order_amount,List<Integer> integerList,boolean isErp){

        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildpayState(0).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {
                if(responseData.getCode().equals("000000")){
                    showPay(activity,type,order_id,order_sn,order_amount,integerList,isErp,true,responseData.getContent());
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });

    }

    /**
     * Public entry with isYE = false. The payStateBeans list comes from the response, not from the
     * caller.
     */
    public static void showPay(Activity activity,int type, String order_id,String order_sn,double order_amount,List<Integer> integerList,boolean isErp){

        LoadingView loadingView=new LoadingView(activity);
        loadingView.show();
        CommonApi.buildpayState(0).submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> responseData) {
                if(responseData.getCode().equals("000000")){
                    showPay(activity,type,order_id,order_sn,order_amount,integerList,isErp,false,responseData.getContent());
                }else {
                    ToastUtils.show(responseData.getMessage());
                }
                loadingView.hide();
            }

            @Override
            public void onFailed(ERR err) {
                loadingView.hide();
            }
        });

    }

    /**
     * Shared end of showPay and showPayYe. A null or empty list returns silently with no dialog
     * and no toast, so a "000000" response with no entries looks to the user as if nothing
     * happened.
     */
    private static void showPay(Activity activity,int type, String order_id,String order_sn,double order_amount,List<Integer> integerList,boolean isErp,boolean isYE,List<PayStateBean> payStateBeans){
        if(ListUtils.isEmpty(payStateBeans)){
            return;
        }
        new PayChoiceDialog(activity,type,order_id,order_sn,order_amount,integerList,isErp,isYE,payStateBeans).show();
    }

    public static boolean isPermissions(Context context,String permission){
        return !lacksPermission(context,permission);
    }

    /**
     * True only if every permission in the array is granted; it stops at the first denied one. An
     * empty array gives true, and a null array throws.
     */
    public static boolean isPermissions(Context context,String[] permission){

       for (int i=0;i<permission.length;i++ ){
           if(lacksPermission(context,permission[i]))return  false;
       }
        return true;
    }

    /**
     * checkSelfPermission returns only PERMISSION_GRANTED or PERMISSION_DENIED, so comparing with
     * DENIED is the exact negation of granted.
     */
    private static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }


    /**
     * Inflates a new price row on each call. Types 1, 2 and 3 set the label to VIP price, special
     * price or original price. Any other type leaves the label at the layout's own text. The
     * quantity shows as "x" plus the number, for example "x3".
     */
    public static View getPirceView(Context context, VipCartPrice vipCartPrice){
        View view=View.inflate(context,R.layout.view_cart_ptj,null);
        TextView tv_tjmc=view.findViewById(R.id.tv_tjmc);
        TextView tv_tj=view.findViewById(R.id.tv_tj);
        TextView tv_tjsl=view.findViewById(R.id.tv_tjsl);
        switch (vipCartPrice.type){
            case 1:
                tv_tjmc.setText("vip价");
                break;
            case 2:
                tv_tjmc.setText("特价");
                break;
            case 3:
                tv_tjmc.setText("原价");
                break;
        }
        tv_tj.setText(BankTools.showRmbMoney(vipCartPrice.price));
        tv_tjsl.setText("x"+vipCartPrice.number);

        return view;
    }

    public static void upApp(Context context){
        // Runs a version check with argument 1. When it answers, DiaLogActivtiy is started only if
        // needShow() is true. The returned version is not read here, and a failed check does
        // nothing.
        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion version) {
                if(VersionManager.getInstance().needShow()){
                    DiaLogActivtiy.start(context);
                }
            }
            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * A null view or goods returns at once. Otherwise the tip shows only when the labels contain
     * "80", the goods is VIP-buyable and getVipTip gives a non-empty text. In every other case the
     * view is set to GONE, so it takes no layout space.
     */
    public static void setVipMsg(TextView tv_vipinfo, Goods goods,int num){
        if(tv_vipinfo==null)return;
        if(goods==null)return;
        if(!ListUtils.isEmpty(goods.getLabel())&& goods.getLabel().contains("80")&& goods.isVipBuy()&&!TextUtils.isEmpty(getVipTip(goods,num))){
            tv_vipinfo.setVisibility(View.VISIBLE);
            tv_vipinfo.setText(getVipTip(goods,num));
        }else {
            tv_vipinfo.setVisibility(View.GONE);
        }

    }

    /**
     * Returns "" when there is no VIP goods info. Otherwise it keeps the last type 1 entry as the
     * VIP-price limit and the last type 2 entry as the special-price limit. For limited_number, -1
     * means unlimited, 0 means the VIP quota is already used, and a positive value is the limit
     * weighed against num.
     */
    public static String getVipTip(Goods goods, int num){

        if(ListUtils.isEmpty(goods.getVipGoodsInfo()))return "";
        GoodsVip goodsVip1=new GoodsVip(0);
        GoodsVip goodsVip2=new GoodsVip(0);

        List<GoodsVip> goodsVipList=goods.getVipGoodsInfo();
        for (int i=0;i<goodsVipList.size();i++){

            if(goodsVipList.get(i).type==1){
                goodsVip1=goodsVipList.get(i);
            }if(goodsVipList.get(i).type==2){
                goodsVip2=goodsVipList.get(i);
            }

        }

        // No VIP limit means no warning, whatever num or the special-price limit is.
        if(goodsVip1.limited_number==-1){//vip不限购数量
          return  "";
        }else if(goodsVip1.limited_number==0){
            if(goodsVip2.limited_number==-1){
                return "当前已超出VIP价限购数量，超出部分将以特价结算";
            }else if (goodsVip2.limited_number==0){
                return "当前已超出VIP价限购数量，超出部分将以原价结算";
            }else if(goodsVip2.limited_number-num>=0){
                return "当前已超出VIP价限购数量，超出部分将以特价结算";
            }else if(goodsVip2.limited_number-num<0){
                return "当前已超出VIP价限购数量，特价限购"+goodsVip2.limited_number+goods.getUnit()+"，超出部分将以原价结算";
            }
        }else if(goodsVip1.limited_number>0){
            if(goodsVip1.limited_number-num>=0){
                return "";
            }else if(goodsVip1.limited_number-num<0){
                if(goodsVip2.limited_number==-1){
                    return "当前已超出VIP价限购"+goodsVip1.limited_number+goods.getUnit()+"，超出部分将以特价结算";
                }else if (goodsVip2.limited_number==0){
                    return "当前已超出VIP价限购"+goodsVip1.limited_number+goods.getUnit()+"，超出部分将以原价结算";
                }else if(goodsVip1.limited_number+goodsVip2.limited_number-num>=0){
                    return "当前已超出VIP价限购"+goodsVip1.limited_number+goods.getUnit()+"，超出部分将以特价结算";
                }else if(goodsVip1.limited_number+goodsVip2.limited_number-num<0){
                    return "当前已超出VIP价限购"+goodsVip1.limited_number+goods.getUnit()+"，特价限购"+goodsVip2.limited_number+goods.getUnit()+"，超出部分将以原价结算";
                }
            }
        }

        // Reached when no branch returns, for example when the VIP limited_number is below -1.
        return "";

    }

    /**
     * Shows OpenStartPop only when UserTool.isOpenBean() is true; otherwise nothing happens.
     */
    public static void showOpenPop(Activity activity) {
        if(UserTool.isOpenBean()){
            new OpenStartPop(activity).show();
        }
    }
}
