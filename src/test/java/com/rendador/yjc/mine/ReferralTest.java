/*
 * Drives the referral-reward menu from the mine tab against the stub server. It checks the one
 * loaded row's status text and creation time, then opens that row's step screen and waits for the
 * clinic name. Finally it picks a state in the filter pop-up and checks that the list empties
 * while the filter label shows the chosen state.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;
import com.rendador.yjc.module.laodx_list.view.LaodxListView;
import org.junit.Test;

/** My referrals list the accounts registered with my code, filtered by their state; a row opens its steps. */
public class ReferralTest extends MineBase {
    @Test
    public void referralsListAndFilter() {
        Activity list = openMenu(openMine("13800000001", "abc12345"), "老带新奖励");
        LaodxListView view = list.findViewById(R.id.laodx_list_view);
        waitFor("referrals", () -> view.getAdapter().getData().size() == 1);
        assertEquals("注册成功，待提交资质", ((LaodxBean) view.getAdapter().getData().get(0)).status_sting);
        assertEquals("2026-10-08 14:20:00", ((LaodxBean) view.getAdapter().getData().get(0)).create_time);
        row(view.getRecycler(), 0).findViewById(R.id.re_laodx_go).performClick();
        Activity del = next(list);
        waitFor("steps", () -> ((TextView) del.findViewById(R.id.laodx_del_txt)).getText().toString().equals("仁和诊所"));
        tap(R.id.laodx_search);
        // Index 5 is the sixth entry of the filter pop-up; its label is the text the search field
        // shows afterwards, and no row has that state.
        tapItem(find(R.id.pop_xx_re), 5);
        waitFor("filtered", () -> view.getAdapter().getData().isEmpty());
        assertEquals("首单完成，推荐成功", ((TextView) list.findViewById(R.id.laodx_search_txt)).getText().toString());
    }
}
