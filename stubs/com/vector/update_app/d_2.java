// Stands in for the update library's manager: update record via the HttpManager, update dialog, download, install.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

public class d_2 {
    public static class c_2 {
        private Activity activity;
        private a_2 httpManager;
        private String updateUrl;
        private int topPic;
        private int themeColor;
        private com.vector.update_app.f.c_2 cancelListener;

        public c_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public c_2 a(a_2 httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public c_2 c(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public c_2 b(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public c_2 a(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public c_2 a(com.vector.update_app.f.c_2 cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }

    private final c_2 config;

    d_2(c_2 config) {
        this.config = config;
    }

    /** Asks for the update record and offers it. */
    public void c() {
        config.httpManager.asyncGet(config.updateUrl, new HashMap<>(),
                json -> show(new Gson().fromJson(json, b_2.class)));
    }

    private void show(final b_2 update) {
        if (!"Yes".equals(update.update)) {
            config.cancelListener.a(update);
            return;
        }
        Activity activity = config.activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView top = new ImageView(activity);
        top.setImageResource(config.topPic);
        content.addView(top);
        TextView text = new TextView(activity);
        text.setPadding(48, 24, 48, 24);
        text.setText("新版本大小：" + update.target_size + "\n\n" + update.update_log);
        content.addView(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + update.new_version + "版本？")
                .setView(content)
                .setCancelable(!update.constraint)
                .setOnCancelListener(d -> config.cancelListener.a(update))
                .setPositiveButton("升级", null);
        if (!update.constraint) {
            builder.setNegativeButton("暂不升级", (d, which) -> d.cancel());
        }
        AlertDialog dialog = builder.show();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        ok.setTextColor(config.themeColor);
        ok.setOnClickListener(v -> download(update, dialog, ok));
    }

    /** Downloads into the cache; a forced update keeps the dialog, so install can be asked again; a failed one can be retried. */
    private void download(final b_2 update, final AlertDialog dialog, final Button ok) {
        ok.setEnabled(false);
        config.httpManager.download(update.apk_file_url, config.activity.getCacheDir().getAbsolutePath(),
                update.new_version + ".apk", new a_2.b_2() {
                    @Override
                    public void a() {
                        ok.setText("下载中");
                    }

                    @Override
                    public void a(float progress, long total) {
                        ok.setText("下载中 " + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void a(File file) {
                        ok.setText("安装");
                        ok.setEnabled(true);
                        ok.setOnClickListener(v -> install(file));
                        if (!update.constraint) {
                            dialog.dismiss();
                        }
                        install(file);
                    }

                    @Override
                    public void b(String error) {
                        ok.setText("升级");
                        ok.setEnabled(true);
                    }
                });
    }

    private void install(File apk) {
        Activity activity = config.activity;
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
