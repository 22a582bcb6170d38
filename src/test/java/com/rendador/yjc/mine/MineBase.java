package com.rendador.yjc.mine;

import android.content.Intent;
import com.rendador.yjc.AppTest;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_min.view.MinZichanView;
import com.rendador.yjc.manage.MsgManger;
import org.robolectric.RuntimeEnvironment;

/** The mine area's start: logged in, the home tabs open, the user taps the mine tab and its data arrives. */
abstract class MineBase extends AppTest {
    protected MainActivity openMine(String phone, String password) {
        logIn(phone, password);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("user data", () -> MsgManger.getInstance().getUserData().userName != null);
        tap(R.id.view_bottombar_mine);
        MinZichanView assets = main.findViewById(R.id.min_zichan_view);
        waitFor("assets", () -> !assets.getZichanAdapter().getData().get(0).value.equals("****"));
        return main;
    }
}
