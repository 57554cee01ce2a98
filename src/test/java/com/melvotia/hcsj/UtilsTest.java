/*
 * Unit checks of helpers in AppUtils, EmptyUtils and JsonUtils, with the expected outputs written
 * out. It also sends a signed request to the stub server to show that a spliced encrypted payload
 * is refused.
 */
package com.melvotia.hcsj;

import android.app.Activity;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.EditText;

import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class UtilsTest extends AppTest {
    /**
     * Builds a fresh map with just the phone, signed by AppUtils.signParams, which adds the
     * encrypted dataStr.
     */
    private static Map<String, Object> signedPhone(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        return AppUtils.signParams(params);
    }

    @Test
    public void signParams() {
        // The network interceptor reads the current activity, so one must exist.
        Robolectric.buildActivity(LoginActivity.class).setup(); // for the interceptor
        ApiService api = ApiManager.getInstance().getApi();
        Map<String, Object> signed = signedPhone("13900000031");
        // toBlocking waits on the test thread for the single answer. Code 0 and the recorded SMS
        // show that the untouched request was accepted.
        assertEquals(0, api.sendRegisterSms(signed).toBlocking().single().getCode());
        assertNotNull(server.lastSms("13900000031"));
        // AES/ECB: the first 16 bytes ({"phone":"159000) come from another phone, the sign stays
        byte[] mine = Base64.decode((String) signed.get("dataStr"), Base64.DEFAULT);
        byte[] other = Base64.decode((String) signedPhone("15900000031").get("dataStr"), Base64.DEFAULT);
        // In ECB each 16-byte block is encrypted on its own, so the spliced ciphertext still
        // decrypts, to the other phone's first block followed by the rest of this one. The server
        // then answers 40002 and sends no SMS.
        System.arraycopy(other, 0, mine, 0, 16);
        // NO_WRAP keeps the re-encoded text on one line.
        signed.put("dataStr", Base64.encodeToString(mine, Base64.NO_WRAP));
        assertEquals(40002, api.sendRegisterSms(signed).toBlocking().single().getCode());
        assertNull(server.lastSms("15900000031"));
    }

    @Test
    public void compareVersion() {
        // Segments compare as numbers, and a missing segment counts as 0. "1.0" equals "1", "1.10"
        // beats "1.9" because 10 > 9, and "2" loses to "10", which plain string order would
        // reverse.
        assertEquals(0, AppUtils.compareVersion("1.0", "1"));
        assertEquals(1, AppUtils.compareVersion("1.10", "1.9"));
        assertEquals(1, AppUtils.compareVersion("1.0.1", "1"));
        assertEquals(-1, AppUtils.compareVersion("1", "1.0.1"));
        assertEquals(-1, AppUtils.compareVersion("2", "10"));
    }

    @Test
    public void calculate() {
        // Results are exact decimals with trailing zeros dropped. 1.70 + 0.40 gives "2.1", and 0.1
        // * 0.2 gives "0.02" with no binary rounding error.
        assertEquals("2.1", AppUtils.calculate("1.70+0.40"));
        assertEquals("1.75", AppUtils.calculate("3-1.25"));
        assertEquals("0.02", AppUtils.calculate("0.1*0.2"));
        assertEquals("0.125", AppUtils.calculate("1/8"));
    }

    @Test
    public void formatCount() {
        // Below a thousand the number keeps a trailing space where the unit would go. 3200 is 3.2
        // thousands, so "3.2 K". Zero and negatives give "0", and a non-integer comes back
        // unchanged.
        assertEquals("500 ", AppUtils.formatCount("500"));
        assertEquals("3.2 K", AppUtils.formatCount("3200"));
        assertEquals("1.5 M", AppUtils.formatCount("1500000"));
        assertEquals("0", AppUtils.formatCount("0"));
        assertEquals("0", AppUtils.formatCount("-5"));
        assertEquals("1.5", AppUtils.formatCount("1.5"));
    }

    @Test
    public void isPhoneLikeAndSignInToasts() {
        // Eleven digits starting with 1 pass; one digit short, or a leading 2, fails.
        assertTrue(AppUtils.isPhoneLike("13800000001"));
        assertFalse(AppUtils.isPhoneLike("1380000000"));
        assertFalse(AppUtils.isPhoneLike("23800000001"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("2380000000");
        // The bad number is refused before any request. Confirm with an empty code field toasts
        // that the code is missing.
        login.findViewById(R.id.get_code).performClick();
        assertEquals("请输入正确的手机号码", lastToast());
        login.findViewById(R.id.confirm).performClick();
        assertEquals("验证码不能为空", lastToast());
    }

    @Test
    public void emptyUtils() {
        // Only null, the empty string and an empty SparseArray count as empty; a space and the
        // number 0 do not.
        assertTrue(EmptyUtils.isEmpty(null));
        assertTrue(EmptyUtils.isEmpty(""));
        assertTrue(EmptyUtils.isEmpty(new SparseArray<>()));
        assertFalse(EmptyUtils.isEmpty(" "));
        assertFalse(EmptyUtils.isEmpty(0));
    }

    @Test
    public void jsonUtils() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        assertEquals("{}", JsonUtils.toJsonString(map));
        map.put("page", 1);
        map.put("done", true);
        map.put("name", "小明");
        // Every value is written as a JSON string, in the map's insertion order, and non-ASCII
        // text stays unescaped.
        assertEquals("{\"page\":\"1\",\"done\":\"true\",\"name\":\"小明\"}", JsonUtils.toJsonString(map));
    }
}
