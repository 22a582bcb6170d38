/*
 * Each test reaches a list screen by tapping a shortcut on the home tab through route, then waits
 * for the server's goods texts. The goods list test re-sorts and checks the top name each time,
 * then forces a load-more and checks that the goods are kept. The filter tests open the 筛选 drawer
 * and draw the window repeatedly so its slide advances. The history test requests two goods
 * details through the app's own API before it opens the history screen.
 */
package com.rendador.yjc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.lishi_list.LishiActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.rendador.yjc.module.product.goods.GoodsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import org.junit.Test;

/** Goods list, its sorts and its filter's third-level categories, dragged to its end; brand zone; flash sale: each opened by its home shortcut; browsing history. */
public class GoodsListTest extends HomeBase {
    /**
     * Logs in and opens the home tab through HomeTest.home, taps the shortcut with the given text
     * and returns the activity it started.
     */
    static Activity route(String shortcut) {
        MainActivity main = HomeTest.home(0).get();
        tapText(main, shortcut);
        return next(main);
    }

    @Test
    public void goodsListSorts() {
        Activity a = route("全部商品");
        waitText(a, "感冒灵颗粒");
        tapText(a, "价格");
        // regmn_name is read as the top goods name after each sort; the cheapest and the most sold
        // are both the mask.
        waitFor("cheapest first", () -> "医用外科口罩".equals(((TextView) find(R.id.regmn_name)).getText().toString()));
        tapText(a, "最新");
        waitFor("newest first", () -> "布洛芬缓释胶囊".equals(((TextView) find(R.id.regmn_name)).getText().toString()));
        tapText(a, "销量");
        waitFor("most sold first", () -> "医用外科口罩".equals(((TextView) find(R.id.regmn_name)).getText().toString()));
        // Dragged to its end, the list asks for the next page, which is empty, and keeps its goods.
        GoodsFragment goods = (GoodsFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_goods);
        SmartRefreshLayout refresh = find(R.id.refresh);
        // Triggers load-more directly. The state leaves None at once and returns to None when the
        // empty page has answered.
        goods.refreshLoadMore();
        assertNotEquals(RefreshState.None, refresh.getState());
        waitFor("next page answered", () -> { pass(100); return refresh.getState() == RefreshState.None; });
        // Six goods remain after the empty next page.
        assertEquals(6, goods.getAllData().size());
    }

    /** Draws the screen a while as frames do: the 筛选 drawer slides only while drawn. */
    static void drawn(Activity a) {
        // A 640 by 940 bitmap gives the decor view a canvas to draw on. Twenty draws, 50 ms apart,
        // let the drawer slide for about one second.
        android.graphics.Canvas c = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(640, 940, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) { a.getWindow().getDecorView().draw(c); pass(50); }
    }

    /** 筛选: a third-level category of 全部分类 narrows the list to its goods; 生产厂家 lists each maker under its initial. */
    @Test
    public void filterByThirdLevelCategoryAndMakersInitial() {
        Activity a = route("全部商品");
        waitText(a, "感冒灵颗粒");
        tapText(a, "筛选");
        drawn(a);
        tapText(a, "中西成药");
        waitText(a, "止痛退热");
        // Clicks the text view itself instead of using tapText, which would walk up to the
        // enclosing list item.
        text(a.getWindow().getDecorView(), "止痛退热").performClick();
        tap(R.id.tv_btn_sure);
        tap(R.id.tv_btn_ok);
        drawn(a);
        waitFor("its goods only", () -> hasText(a, "布洛芬缓释胶囊") && !hasText(a, "感冒灵颗粒"));
        tapText(a, "筛选");
        drawn(a);
        tap(R.id.tv_company);
        RecyclerView letters = find(R.id.rv_title);
        // The letter list must hold 27 buckets and must have bound the holder at position 'R' -
        // 'A', which is 17, before it can be clicked; pass(20) lets layout run between checks.
        waitFor("a bucket per letter", () -> { pass(20); return letters.getAdapter().getItemCount() == 27
                && letters.findViewHolderForAdapterPosition('R' - 'A') != null; });
        letters.findViewHolderForAdapterPosition('R' - 'A').itemView.performClick();
        pass(50);
        // The content list beside the letters then shows the single maker whose initial is R.
        assertEquals("仁心药业股份有限公司", texts(((android.view.View) letters.getParent()).findViewById(R.id.rv_content)).trim());
    }

    /** 筛选: 重置 takes back the 规格 chosen in its grid, and the picker's label shows none chosen. */
    @Test
    public void resetClearsChosenSpecification() {
        Activity a = route("全部商品");
        waitText(a, "感冒灵颗粒");
        tapText(a, "筛选");
        drawn(a);
        android.view.View guig = find(R.id.fragment_guig);
        waitFor("the specifications", () -> text(guig, "10g*9袋") != null);
        text(guig, "10g*9袋").performClick();
        TextView chosen = guig.findViewById(R.id.tv_choice);
        // Choosing a cell writes the choice into the picker's label; the reset below must empty it
        // again.
        assertEquals("(已选择：10g*9袋)", chosen.getText().toString());
        tap(R.id.tv_btn_reset);
        assertEquals("", chosen.getText().toString());
    }

    @Test
    public void brandZone() {
        Activity a = route("品牌专区");
        pass(500);
        waitText(a, "仁心");
        RecyclerView coupons = find(R.id.rv_coupon);
        waitFor("the brand's coupon", () -> coupons.getAdapter().getItemCount() == 1);
    }

    @Test
    public void flashSale() {
        Activity a = route("今日秒杀");
        waitText(a, "布洛芬缓释胶囊");
        waitText(a, "9.9");
    }

    @Test
    public void historyShowsViewedGoods() {
        logIn("13800000001", "abc12345");
        for (int id : new int[] {101, 202}) {
            // A one-element array serves as a flag the anonymous callback can set; a success or a
            // failure both end the wait.
            boolean[] done = new boolean[1];
            // Each goods is viewed through the detail API before the history screen opens, and
            // that screen is expected to list both.
            CommonApi.buildNewGoodsDetailApi(id, 0).submit(new com.lornelio.xbase.qk.impi.RequestBack<Object>() {
                public void onStart() {}
                public void onSuccess(Object o) { done[0] = true; }
                public void onFailed(com.lornelio.xbase.qk.bean.ERR e) { done[0] = true; }
            });
            waitFor("viewed", () -> done[0]);
        }
        // Opens the history screen directly, with an empty intent.
        Activity a = launch(LishiActivity.class, new Intent());
        waitText(a, "医用外科口罩");
        waitText(a, "感冒灵颗粒");
    }
}
