package com.melvotia.hcsj.module.main;

import android.app.Activity;
import android.widget.TextView;

import com.melvotia.hcsj.AppTest;
import com.melvotia.hcsj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ProfitTest extends AppTest {
    @Test
    public void showsTheRedBagWallet() {
        signIn("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.ll_tab_bar)).getChildAt(1).performClick();
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_level)).getText().length() > 0);
        System.out.println("SCREEN\n" + screen(main));
    }
}
