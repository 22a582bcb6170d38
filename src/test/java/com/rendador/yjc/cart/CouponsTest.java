/*
 * Covers claiming coupons from the coupon centre, the cart's banner and pop, and the goods page,
 * all against the stub server's four coupons. Each test starts from a user with no coupons, reads
 * the claimed set back from the server through alice(), and waits on screen text or visibility
 * before acting. The coupon centre shows one header row above the coupons, and its claim-all bar
 * sits beside the list. One test checks the screen geometry of the coupon details pop; another
 * follows a claimed coupon to its usable goods and checks that the list's countdown stops once
 * that screen is destroyed.
 */
package com.rendador.yjc.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.coupon.CouponActivity;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.coupon.CouponListView;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.product.goods.GoodsFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The coupon centre lists the server's coupons (three free, one paid package); a free one is claimed from its row,
 *  the cart's banner pop claims them all, and a claimed coupon lists the goods it is good for; the cart's coupon
 *  details pop sits above its totals. */
public class CouponsTest extends CartBase {
    /**
     * Cleared before each test so the coupon counts below start at zero.
     */
    @Before
    public void noCouponsYet() {
        alice().coupons().clear();
    }

    @Test
    public void claimsCoupons() {
        logIn("13800000001", "abc12345");
        CouponListActicity centre = launch(CouponListActicity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActicity.class));
        CouponListView list = centre.findViewById(R.id.cou_list_view);
        // The claim-all bar is taken as the second child of the list's parent, so this depends on
        // that layout.
        android.widget.TextView all = (android.widget.TextView) ((android.view.ViewGroup) list.getParent()).getChildAt(1);
        // Four entries: three free coupons and the paid package.
        waitFor("coupons", () -> list.getAdapter().getData().size() == 4); // and a paid package
        assertEquals("the claim-all bar follows the first load", android.view.View.VISIBLE, all.getVisibility());
        assertEquals("全部领取", all.getText().toString());
        waitFor("rows laid out", () -> {
            pass(20);
            return list.getRecy().findViewById(R.id.tv_btn_receive) != null;
        });
        // findViewById returns the first match, the first row's claim button, which claims coupon
        // 1.
        list.getRecy().findViewById(R.id.tv_btn_receive).performClick();
        waitFor("claimed", () -> alice().coupons().size() == 1);
        assertTrue(alice().coupons().contains(1));
        all.performClick();
        // Claim-all takes the two free coupons left, for three in all; the paid package is never
        // claimed this way.
        waitFor("all claimed", () -> alice().coupons().size() == 3);
        // Once no free coupon is left, the bar is hidden.
        waitFor("nothing left to claim", () -> all.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void claimsTheFreeCouponsFromTheCartBanner() {
        logIn("13800000001", "abc12345");
        addToCart(101, 4);
        Activity cart = openCart(1);
        waitFor("banner", () -> "立即领取".equals(text(R.id.tv_btn_get)));
        assertEquals("您有3张优惠券待领取", text(R.id.tv_coupon_info));
        tap(R.id.tv_btn_get);
        // The button's count is the number of free coupons not yet claimed: 3 here.
        waitFor("pop", () -> "全部领取(3)".equals(claimAll().getText().toString()));
        claimAll().performClick();
        waitFor("claimed", () -> alice().coupons().size() == 3);
        assertEquals("领取成功", lastToast());
        tap(R.id.iv_btn_close);
        // only the paid package is left: the banner leads to the coupon centre
        waitFor("banner", () -> "前往领券中心".equals(text(R.id.tv_btn_get)));
        tap(R.id.tv_btn_get);
        Activity centre = next(cart);
        assertTrue(centre instanceof CouponActivity);
        waitFor("the claimed coupons in the older centre", () -> shown(R.id.coupon_lyout));
    }

    @Test
    public void theCouponDetailsPopSitsAboveTheCartTotals() {
        logIn("13800000001", "abc12345");
        // Coupon 2 is claimed through the API before the cart opens, so the cart can apply it at
        // once.
        call(CommonApi.buildCouponreceiveApi("2"));
        addToCart(101, 4);
        openCart(1);
        waitFor("coupon used", () -> text(R.id.tv_coupon_msg).equals("用券优惠¥5.00"));
        tap(R.id.tv_coupon_lyout);
        android.view.View pop = find(R.id.ll_coupon_details).getRootView();
        int[] pos = new int[2], bottom = new int[2];
        pop.getLocationOnScreen(pos);
        find(R.id.ll_bottom).getLocationOnScreen(bottom);
        // The pop's top plus its height is its bottom edge, and it must not pass the top of
        // ll_bottom; the message prints the three numbers.
        assertTrue(pos[1] + " + " + pop.getHeight() + " over " + bottom[1], pos[1] + pop.getHeight() <= bottom[1]);
    }

    /** The cart pop's claim-all button; each of its coupon rows has a claim button under the same id. */
    private static android.widget.TextView claimAll() {
        // The search covers only the direct children of the list's parent, because every coupon
        // row inside rv_coupon has a view with this same id.
        android.view.ViewGroup pop = (android.view.ViewGroup) find(R.id.rv_coupon).getParent();
        for (int i = 0; i < pop.getChildCount(); i++) {
            if (pop.getChildAt(i).getId() == R.id.tv_btn_receive) return (android.widget.TextView) pop.getChildAt(i);
        }
        // Fails the test if no direct child has the id.
        throw new AssertionError("no claim-all button");
    }

    /** In the cart's pop an unclaimed coupon shows its own claim button, not marked claimed, and claims it. */
    @Test
    public void theCartPopShowsAnUnclaimedCouponAsClaimable() {
        logIn("13800000001", "abc12345");
        addToCart(101, 4);
        openCart(1);
        waitFor("banner", () -> "立即领取".equals(text(R.id.tv_btn_get)));
        tap(R.id.tv_btn_get);
        waitFor("pop", () -> "全部领取(3)".equals(claimAll().getText().toString()));
        androidx.recyclerview.widget.RecyclerView rows = find(R.id.rv_coupon);
        waitFor("rows laid out", () -> {
            pass(20);
            return rows.getChildCount() > 0;
        });
        android.view.View row = rows.getChildAt(0);
        android.view.View claim = row.findViewById(R.id.tv_btn_receive);
        assertEquals("an unclaimed coupon offers its claim button", android.view.View.VISIBLE, claim.getVisibility());
        // An unclaimed row hides its claimed mark.
        assertEquals("and is not marked claimed", android.view.View.GONE, row.findViewById(R.id.iv_status).getVisibility());
        claim.performClick();
        waitFor("claimed", () -> alice().coupons().size() == 1);
        android.view.View mark = row.findViewById(R.id.iv_status);
        waitFor("marked claimed", () -> {
            pass(20);
            // A height above zero shows the mark has really been laid out, not only made visible.
            return mark.getVisibility() == android.view.View.VISIBLE && mark.getHeight() > 0;
        });
    }

    @Test
    public void aClaimedCouponShowsItsUsableGoods() {
        logIn("13800000001", "abc12345");
        // Coupon 3 is made claimed on the server before the centre loads.
        alice().coupons().add(3);
        CouponListActicity centre = launch(CouponListActicity.class, new Intent(RuntimeEnvironment.getApplication(), CouponListActicity.class));
        CouponListView list = centre.findViewById(R.id.cou_list_view);
        waitFor("rows laid out", () -> {
            // Scrolling each round makes the list lay out and bind position 3, since holders exist
            // only for laid-out rows.
            list.getRecy().scrollToPosition(3);
            pass(20);
            return list.getRecy().findViewHolderForAdapterPosition(3) != null;
        });
        // under the header, the third coupon
        list.getRecy().findViewHolderForAdapterPosition(list.getAdapter().getHeaderLayoutCount() + 2).itemView.findViewById(R.id.coupon_lyout).performClick();
        // Tapping a claimed coupon opens its details screen.
        Activity details = next(centre);
        assertEquals("/器械满30减3", text(R.id.coup_text));
        tap(R.id.coup_ok);
        // The details screen only queued the goods-list intent, so that screen is built from it by
        // hand.
        ActivityController<GoodListActivity> screen = Robolectric.buildActivity(GoodListActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        FragmentActivity goods = screen.get();
        GoodsFragment f = (GoodsFragment)
                goods.getSupportFragmentManager().findFragmentById(R.id.fragment_goods);
        waitFor("usable goods", () -> f.getAllData().size() > 0);
        List<String> names = new ArrayList<>();
        for (Goods g : f.<Goods>getAllData()) names.add(g.getName());
        // Exactly these two goods, in this order, are the ones coupon 3 can be used for.
        assertEquals(List.of("电子体温计", "医用外科口罩"), names);
        // Closed, the list's flash-sale countdown stops.
        android.widget.TextView session = goods.findViewById(R.id.ms_view).findViewById(R.id.tv_session);
        waitFor("countdown", () -> session.getText().length() > 0);
        // After the screen is destroyed, the label is blanked and time moves on; a countdown still
        // running would write to it again within 600 ms.
        goods.onBackPressed();
        screen.destroy();
        session.setText("");
        pass(600);
        assertEquals("", session.getText().toString());
    }

    @Test
    public void claimsAllFromTheGoodsPageCouponList() {
        logIn("13800000001", "abc12345");
        // A bare activity serves only as the starting point for the goods page.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDelActivity.start(from, 101);
        next(from);
        // Tapping this row opens the goods page's coupon pop.
        tapRow(R.id.re_prom_okt);
        waitFor("pop", () -> "一键领取".equals(text(R.id.pop_conpen_yjok)));
        tap(R.id.pop_conpen_yjok);
        waitFor("claimed", () -> "已领取".equals(text(R.id.pop_conpen_yjok)));
        // One-key claim grants exactly the free coupons 1, 2 and 3, never the package.
        assertEquals(java.util.Set.of(1, 2, 3), alice().coupons());
    }
}
