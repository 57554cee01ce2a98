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
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int topPic;
        private int themeColor;
        private IUpdateDialogFragmentListener cancelListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }

    private final Builder config;

    UpdateAppManager(Builder config) {
        this.config = config;
    }

    /** Asks for the update record and offers it. */
    public void update() {
        config.httpManager.asyncGet(config.updateUrl, new HashMap<>(),
                json -> show(new Gson().fromJson(json, UpdateAppBean.class)));
    }

    private void show(final UpdateAppBean update) {
        // When the record offers no update, this stub tells the cancel listener; the library
        // reports that through its update callback and calls this listener only when its dialog is
        // dismissed.
        if (!"Yes".equals(update.update)) {
            config.cancelListener.onUpdateNotifyDialogCancel(update);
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
                .setOnCancelListener(d -> config.cancelListener.onUpdateNotifyDialogCancel(update))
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
    private void download(final UpdateAppBean update, final AlertDialog dialog, final Button ok) {
        ok.setEnabled(false);
        config.httpManager.download(update.apk_file_url, config.activity.getCacheDir().getAbsolutePath(),
                update.new_version + ".apk", new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        ok.setText("下载中");
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        ok.setText("下载中 " + (int) (progress * 100) + "%");
                    }

                    @Override
                    public void onResponse(File file) {
                        ok.setText("安装");
                        ok.setEnabled(true);
                        ok.setOnClickListener(v -> install(file));
                        if (!update.constraint) {
                            dialog.dismiss();
                        }
                        install(file);
                    }

                    @Override
                    public void onError(String error) {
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
