/*
 * Walks the full sign-in of a new phone number through LoginActivity. It requests an SMS code,
 * enters the code the stub server recorded, then sets a password on the page that follows. The
 * asserts expect both tokens to be stored from the server, the password to be saved, the cached
 * profile to be dropped and MainActivity to be started.
 */
package com.melvotia.hcsj;

import android.app.Activity;
import android.widget.EditText;

import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {
    @Test
    public void smsCodeThenPasswordStoresTheTokenAndOpensMain() {
        // A stale profile that sign-in must clear, checked by assertNull at the end.
        MineFragment.userInfo = new InfoS(); // the profile of the user who signed out
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        login.findViewById(R.id.get_code).performClick();
        // The SMS is sent from a background request, so the test waits until the server has
        // recorded it.
        waitUntil(() -> server.lastSms("13900000009") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSms("13900000009"));
        login.findViewById(R.id.confirm).performClick();
        // The password fields exist only once the code is accepted and the next step's views are
        // in place.
        waitUntil(() -> login.findViewById(R.id.et_pwd) != null);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) login.findViewById(R.id.et_re_pwd)).setText("secret1");
        login.findViewById(R.id.confirm).performClick();
        // Hawk receives the token only after the password request answers.
        waitUntil(() -> Hawk.get("token") != null);
        assertEquals(server.user("13900000009").token, Hawk.get("token"));
        assertEquals(server.user("13900000009").refreshToken, Hawk.get("refreshToken"));
        assertEquals("secret1", server.user("13900000009").password);
        assertNull(MineFragment.userInfo);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
