/*
 * Writes Android log lines prefixed with the calling file, line number and method, taken from the
 * current thread's stack. Both public methods log at error level through printLog. printLog
 * returns at once unless the static enabled flag is true. The numeric priority picks the Log
 * method, and priority 7 pretty-prints a message holding a JSON object or array.
 */
package com.melvotia.hcsj.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {


    /**
     * 打印调试
     */
    private static boolean enabled;
    /**
     * Platform line separator, used to join and split the pretty-printed JSON.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    public static void logError(Object message) {
        printLog(5, null, message);
    }

    public static void logErrorWithTag(String tag, Object message) {
        printLog(5, tag, message);
    }

    // 级别：1 verbose，2 debug，3 info，4 warn，5 error，6 wtf，7 json
    private static void printLog(int priority, String tag, Object message){
        if (!enabled) {
            return;
        }
        // The fixed index 4 below relies on the call depth from the caller through a public
        // wrapper into printLog; adding or removing a frame between them would report a different
        // method.
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        //获取调用日志打印方法的信息
        String caller = traceElements[4].getFileName();
        String methodName = traceElements[4].getMethodName();
        // Upper-cases the first letter, so onCreate appears as OnCreate.
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        int lineNum = traceElements[4].getLineNumber();
        // Without a tag, the caller's source file name is used as the tag.
        if (tag == null){
            tag = caller;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[ (")
                .append(caller)
                .append(":")
                .append(lineNum)
                .append(")#")
                .append(methodName)
                .append(" ] ");

        String msg = (message == null) ? "Log with null Object" : message.toString();

        // For JSON (priority 7) the raw message is left out of the prefix because its formatted
        // form is appended later.
        if (msg != null && priority != 7) {
            //添加信息
            sb.append(msg);
        }

        String logContent = sb.toString();

        switch (priority) {
            case 6:  //打印严重错误日志
                Log.wtf(tag, logContent);
                break;
            case 2: //打印调试日志
                Log.d(tag, logContent);
                break;
            case 5: //打印错误日志
                Log.e(tag, logContent);
                break;
            case 7:         // 打印json字符串日志
                JSONObject jsonObject;
                String jsonString = null;

                    if (TextUtils.isEmpty(msg)) {
                        Log.d(tag, "Empty or Null json content");
                        return;
                    }
                    try {
                        if (msg.startsWith("{")) {
                            jsonObject = new JSONObject(msg);
                            // Indents 4 spaces per level; a message that starts with neither { nor
                            // [ leaves jsonString null, and it is appended as the text null.
                            jsonString = jsonObject.toString(4);
                        } else if (msg.startsWith("[")) {
                            JSONArray jsonArray = new JSONArray(msg);
                            jsonString = jsonArray.toString(4);
                        }
                    } catch (JSONException e) {
                        // On a parse failure the cause message and the raw text are logged at
                        // error level, and nothing is printed at debug level.
                        logErrorWithTag(tag, e.getCause().getMessage() + "\n" + msg);
                        return;
                    }
                    setLogging(tag, true);

                    logContent += lineSeparator + jsonString;

                    // Splitting and rejoining on lineSeparator ends every line, the last one
                    // included, with exactly one separator.
                    String[] lines = logContent.split(lineSeparator);

                    StringBuilder jsonContent = new StringBuilder();
                    for (String line : lines) {
                        jsonContent.append(line).append(lineSeparator);
                    }

                    Log.d(tag, jsonContent.toString());
                    setLogging(tag, false);
                break;
            case 4://打印警告日志
                Log.w(tag, logContent);
                break;
            case 3://打印信息日志.
                Log.i(tag, logContent);
                break;
            case 1://打印冗余/详细的日志
                Log.v(tag, logContent);
                break;
        }
    }

    private static void setLogging(String tag, boolean jsonLogging) {

    }

}
