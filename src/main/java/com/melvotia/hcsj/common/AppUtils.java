/*
 * Static helpers shared across screens: view shortcuts, Glide image loading and a custom toast on
 * the application context, and press animations. It also has string helpers for counts, versions
 * and two-operand arithmetic, and request preparation that signs a parameter map and replaces it
 * with one encrypted field. State shared between calls lives in static fields: the reused toast
 * and the timestamps behind debounceClick.
 */
package com.melvotia.hcsj.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnTouch;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.util.JsonUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {
    /**
     * Kept between calls so showToast can reuse one Toast on older system versions.
     */
    private static Toast toast;
    static long lastClickTime;
    static long clickTime;

    /**
     * A viewId of -1 puts the click on root itself; otherwise the id must exist under root, or the
     * null lookup throws.
     */
    public static void bindClick(View root, int viewId, Runnable action) {
        (viewId == -1 ? root : root.findViewById(viewId)).setOnClickListener(v -> action.run());
    }

    /**
     * 判断是否是手机号码
     */
    public static boolean isChinaMobile(String mobile) {
        // Accepts an optional +86, 86 or (+86) prefix followed by 11 characters whose leading
        // characters match one of the listed prefixes. Pattern.matches needs the whole string to
        // match, and a null mobile throws.
        String regex = "^((\\+?86)|(\\(\\+86\\)))?((((13[^4]{1})|(14[5-9]{1})|147|(15[^4]{1})|166|(17\\d{1})|(18\\d{1})|(19[89]{1}))\\d{8})|((134[^9]{1}|1410|1440)\\d{7}))$";
        return Pattern.matches(regex, mobile);
    }

    /**
     * 判断字符串是否是手机号码（伪），仅仅通过位数和首位判断
     */
    public static boolean isPhoneLike(String mobile) {
        // Only the first character and the length count: "12345678901" passes, "1234567890" fails,
        // and null throws.
        return mobile.startsWith("1") && mobile.length() == 11;
    }

    public static void showCenterToast(String text) {
        showToast(text, Toast.LENGTH_SHORT, 0, Gravity.CENTER);
    }

    @OnTouch(R.id.confirm_tv)
    public boolean onTouch(final View view, MotionEvent event) {
        // Returns false so the touch is not consumed and a click listener on the view still fires.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animatePress(true, 0.95f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                animatePress(false, 1, view);
                break;
        }
        return false;
    }

    //##################################工具区##########################################################################################################################
    //##################################工具区##########################################################################################################################
    //##################################工具区##########################################################################################################################

    public static void setTextById(View root, int viewId, String text) {
        ((TextView) root.findViewById(viewId)).setText(text);
    }

    /**
     * args[0] must be a Bitmap, compressed to PNG bytes that Glide loads. args[1] is the target
     * ImageView or a parent View, and in the latter case args[2] is the Integer id of the
     * ImageView inside it.
     */
    public static void loadBitmap(Object... args) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) args[0]).compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        Glide
                .with(MyApp.getInstance())
                .load(bytes)
                .into(args[1] instanceof ImageView ? (ImageView) args[1] : (ImageView) ((View) args[1]).findViewById((Integer) args[2]));
    }

    /**
     * Same args layout as loadBitmap, except args[0] is a String model or an Integer resource id;
     * any other type throws ClassCastException.
     */
    public static void loadImage(Object... args) {
        RequestManager requestManager = Glide.with(MyApp.getInstance());
        Object model;
        if (args[0] instanceof String) {
            model = "" + args[0];
        } else {
            model = (Integer) args[0];
        }
        DrawableTypeRequest request = requestManager.load(model);

        request.placeholder(R.drawable.placeholder_d);
        request.into(args[1] instanceof ImageView ? (ImageView) args[1] : (ImageView) ((View) args[1]).findViewById((Integer) args[2]));
    }

    public static void showToast(final String text, final int duration, int icon, int gravity) {
        if (text == null || text.equalsIgnoreCase("")) return;

        View layout = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.toast_layout, null);
        setTextById(layout, R.id.toast_text_view, text);

        // icon is passed to loadImage as an Integer resource id; 0 leaves toast_img_icon as the
        // layout defines it.
        if (icon != 0) {
            loadImage(icon, layout, R.id.toast_img_icon);
            layout.findViewById(R.id.toast_img_icon).setVisibility(View.VISIBLE);
        }

        // The single Toast is reused up to Android O; on newer versions each call creates a new
        // one.
        if (toast == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            toast = new Toast(MyApp.getInstance());
        }
        toast.setView(layout);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        } else {
            toast.setGravity(gravity, 0, 35);
        }
        toast.setDuration(duration);
        toast.show();
    }

    /**
     * 执行一个缩放动画
     *
     * @param press          true表示按下，false表示抬起
     * @param scaleTo        缩放到的比例
     * @param animationViews 执行动画的一组view列表
     */
    public static void animateScale(final boolean press, final float scaleTo, View... animationViews) {
        for (final View view : animationViews) {
            if (press) {
                view.animate()
                        .scaleX(scaleTo)
                        .scaleY(scaleTo)
                        .setDuration(50)
                        .start();
            } else {
                view.animate()
                        .scaleX(scaleTo)
                        .scaleY(scaleTo)
                        .setDuration(50)
                        .start();
            }
        }
    }

    /**
     * Non-numeric input comes back unchanged, zero or negative gives "0", and any other number is
     * shown in units of 1000 with at most one decimal.
     */
    public static String formatCount(String value) {
        String units[] = {"", "K", "M", "G", "T", "P", "E", "Z", "Y", "B"};
        Long count = null;
        try {
            count = Long.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
        if (count <= 0) return "0";
        // Picks the power of 1000: for 1500, log10 1500 / 3 ≈ 1.06 truncates to 1, so 1500 / 1000
        // = 1.5 and the result is "1.5 K"; 2000000 gives 2 and "2 M".
        int digitGroups = (int) (Math.log10(count) / Math.log10(1000));
        return new DecimalFormat("#,##0.#").format(count / Math.pow(1000, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Mutates and returns the same map, which must be a HashMap because it is cast for JSON. The
     * map gains a sign entry, and then all entries are replaced by a single dataStr holding the
     * encrypted JSON, so callers may ignore the return value.
     */
    public static Map signParams(Map<String, Object> params) {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // Pairs are joined with no separator and in sorted key order: phone=1 and code=2 give
            // "code=2phone=1". A fixed suffix is then added and the text is MD5-hashed to
            // lowercase hex.
            sb.append(key).append("=").append(params.get(key));
        }
        params.put("sign", new String(Hex.encodeHex(DigestUtils.md5(sb.toString() + "SIGN_SALT_PLACEHOLDER"))));

        String json = JsonUtils.toJsonString((HashMap) params);
        // Unquotes string values that start with { or [ or end with } or ], so values already
        // holding JSON text are embedded as objects or arrays rather than strings.
        json = json.replace("\"{", "{").replace("}\"", "}").replace("\"[", "[").replace("]\"", "]");

        try {
            // The map is cleared before encrypting, so if encryption throws it is returned empty.
            params.clear();
            // Line breaks are removed because Base64.DEFAULT wraps its output.
            params.put("dataStr", aesEncrypt(json, "AES_KEY_PLACEHOLDER_0000").replace("\n", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private static String aesEncrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/pkcs5padding");
        // The key string's bytes are used directly, so they must number 16, 24 or 32, or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
    }

    public static void animatePress(final boolean press, final float scaleTo, View... animationViews) {
        for (final View view : animationViews) {
            if (press) {
                view.animate()
                        .scaleX(.95f)
                        .scaleY(.95f)
                        .setDuration(50)
                        .start();
            } else {
                view.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(50)
                        .start();
            }
        }
    }

    /**
     * 比较两个版本号的大小
     *
     * @param version1 版本号1
     * @param version2 版本号2
     * @return 其中：  -1代表小于， 0代表等于， 1代表大于
     */
    public static int compareVersion(String version1, String version2) {
        // Equal strings return at once; otherwise parts go through Integer.parseInt, so a part
        // such as "2-beta" throws NumberFormatException.
        if (version1.equals(version2)) {
            return 0;
        }
        //先按照点拆分
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        //获得最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        // diff is assigned inside the loop condition; if the loop stops by reaching minLen, diff
        // keeps the last comparison, which is 0.
        int diff = 0;
        //循环判断每位的大小
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            //如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Takes one binary expression such as "0.1+0.2". The operator is chosen by checking +, -, *
     * and / in that order, and the result is rounded to the larger count of operand decimals, or
     * their sum for *.
     */
    public static String calculate(String str) {
        String[] operands;
        if (str.contains("+")) {
            operands = str.split("\\+");
        } else if (str.contains("-")) {
            operands = str.split("-");
        } else if (str.contains("*")) {
            operands = str.split("\\*");
        } else {
            operands = str.split("/");
        }

        Double leftOperand = Double.valueOf(operands[0]);
        Double rightOperand = Double.valueOf(operands[1]);
        int leftDecimals = String.valueOf(leftOperand).split("\\.")[1].length();
        int rightDecimals = String.valueOf(rightOperand).split("\\.")[1].length();
        int scale;

        if (str.contains("*")) {
            scale = leftDecimals + rightDecimals;
        } else {
            if (leftDecimals <= rightDecimals) {
                scale = rightDecimals;
            } else {
                scale = leftDecimals;
            }
        }

        double result;
        if (str.contains("+")) {
            result = leftOperand + rightOperand;
        } else if (str.contains("-")) {
            result = leftOperand - rightOperand;
        } else if (str.contains("*")) {
            result = leftOperand * rightOperand;
        } else {
            result = leftOperand / rightOperand;
            return result + ""; // a quotient keeps its own decimals, which the operands' do not bound
        }
        // For "0.1+0.2", scale is 1 and 0.30000000000000004 × 10 rounds to 3, giving "0.3". For
        // "1.5*0.25", scale is 1 + 2 = 3, giving "0.375".
        return (Math.round(result * Math.pow(10, scale)) / Math.pow(10, scale)) + "";
    }

    /**
     * Returns null, after printing the stack trace, when the clip, its first item or its text is
     * missing.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String content = null;
        try {
            content = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * All listeners from this method share the static timestamps: after an accepted click at 0 ms,
     * a click on any debounced view at 1500 ms is dropped and one at 2100 ms runs.
     */
    public static View.OnClickListener debounceClick(Runnable runnable) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTime = System.currentTimeMillis();
                if (clickTime - lastClickTime < 2000) {
                    //2秒之内重复点击看为无效点击
                    return;
                }
                // Only accepted clicks move lastClickTime, so the 2 second window counts from the
                // last click that ran.
                lastClickTime = clickTime;
                runnable.run();
            }
        };
    }

    /**
     * Sends a down event and then an up event straight to the view's onTouchEvent, bypassing its
     * parent and any touch listener. The up event carries an event time 1000 ms after the down
     * event, and both are recycled afterwards.
     */
    public static void simulateClick(View view) {
        float x = (view.getLeft() + view.getRight()) / 2;
        float y = (view.getTop() + view.getBottom()) / 2;
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        long upTime = downTime + 1000;
        MotionEvent upEvent = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_UP, x, y, 0);

        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);

        downEvent.recycle();
        upEvent.recycle();
    }
}
