/*
 * Two Robolectric tests of the search screen, built on the AppTest helpers. One logs in, types a
 * keyword, and follows it through suggestions, the result list and the stored keyword history. The
 * other taps search with nothing typed.
 */
package com.rendador.yjc.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.lornelio.xbase.db.DbManger;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.dbtab.HuntKey;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.product.goods.GoodsFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The search page shows the server's hot words, suggests goods while typing, keeps the keyword in the
 *  app's database and opens the list of the goods that match; an empty field says what to type. */
public class SearchTest extends AppTest {
    /**
     * Starts the search screen from the given activity and returns the screen that start opened,
     * as next(from) reports it.
     */
    private HuntNewActivity open(Activity from) {
        HuntNewActivity.start(from);
        return (HuntNewActivity) next(from);
    }

    @Test
    public void keywordSearchSuggestsKeepsHistoryAndListsMatches() {
        logIn("13800000001", "abc12345");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HuntNewActivity hunt = open(from);
        // The hot words come back later than the screen opens, so the test polls until one known
        // word shows in the hot-word box.
        waitFor("hot words", () -> texts(find(R.id.hunt_hot_box)).contains("布洛芬"));
        ((EditText) find(R.id.et_hunt_in)).setText("仁心");
        // Time is let pass after typing, then the hint fragment is polled in steps of 20 until
        // both a goods name and a maker's name appear.
        pass(700);
        waitFor("suggestions", () -> {
            pass(20);
            String t = texts(find(R.id.fragment_hint));
            return t.contains("蒙脱石散") && t.contains("仁心药业股份有限公司");
        });
        tap(R.id.tv_btn_hunt);
        FragmentActivity list = (FragmentActivity) next(hunt);
        assertEquals(GoodListActivity.class, list.getClass());
        GoodsFragment goods = (GoodsFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_goods);
        waitFor("results", () -> goods.getAllData().size() > 0);
        List<String> names = new ArrayList<>();
        for (Goods g : goods.<Goods>getAllData()) names.add(g.getName());
        // Exact list and order: both goods must come back for this keyword, and nothing else.
        assertEquals(List.of("布洛芬缓释胶囊", "蒙脱石散"), names);
        // The first stored HuntKey must be the keyword just searched. The history box on the
        // search screen shows it too.
        List<HuntKey> keys = DbManger.getInstance().createSelect().finds(HuntKey.class);
        assertEquals("仁心", keys.get(0).getKey());
        assertTrue(texts(find(R.id.hunt_flex_box)).contains("仁心"));
    }

    @Test
    public void emptyKeywordSaysWhatToType() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HuntNewActivity hunt = open(from);
        tap(R.id.tv_btn_hunt);
        assertEquals("名称|首拼|全拼|厂家|编号|条码|关键字", toastText());
        // Besides the toast, nothing was started, so an empty keyword never leaves the search
        // screen.
        assertNull(shadowOf(hunt).getNextStartedActivity());
    }
}
