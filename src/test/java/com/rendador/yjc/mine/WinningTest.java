/*
 * Opens the prize-records menu and, once both server prizes are in the adapter, checks the first
 * row's state and message texts as bound on screen.
 */
package com.rendador.yjc.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.winning.WinningListVew;
import org.junit.Test;

/** The prize records menu lists my prizes with their state. */
public class WinningTest extends MineBase {
    @Test
    public void prizeRecordsShowTheServersPrizes() {
        Activity winning = openMenu(openMine("13800000001", "abc12345"), "中奖记录");
        WinningListVew list = winning.findViewById(R.id.win_list_view);
        // Both prizes must be loaded before row 0 is read, so the check never runs on a
        // half-filled list.
        waitFor("prizes", () -> list.getAdapter().getData().size() == 2);
        assertEquals("待发放", ((TextView) row(list.getRecycler(), 0).findViewById(R.id.win_state)).getText().toString());
        assertEquals("电子体温计1支", ((TextView) row(list.getRecycler(), 0).findViewById(R.id.win_msg)).getText().toString());
    }
}
