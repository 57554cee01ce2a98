/*
 * Shows three invite posters in a paging carousel, each with a QR code of an invite link and the
 * user's invite code, and lets the user share or save the visible poster as an image. Types 1, 3
 * and 4 use a borderless layout with close and invite buttons. For those types, a share followed
 * by a BooleanHolder event with a false flag sets a static success flag, which onResume turns into
 * a toast and finishing the activity. Every export first renders the current poster to a PNG in
 * the external cache.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.wrapper.BooleanHolder;
import com.melvotia.hcsj.module.main.fragments.HomeFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.util.ImageUtils;
import com.melvotia.hcsj.util.LogUtils;
import com.melvotia.hcsj.util.file.FileCopier;
import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GraceViewPager;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareFragment extends BaseTitleFragment {
    @Bind(R.id.tv_tip_share)
    TextView tvTipShare;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.fx)
    TextView fx;
    @Bind(R.id.bc)
    TextView bc;
    @Bind(R.id.vp)
    GraceViewPager vp;
    @Bind(R.id.close)
    TextView close;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.llClose)
    LinearLayout llClose;
    @Bind(R.id.llShareAndSave)
    LinearLayout llShareAndSave;
    @Bind(R.id.llInv)
    LinearLayout llInv;

    /**
     * Path of the public Pictures directory with a trailing separator; saved posters are copied
     * here under a timestamped name.
     */
    String saveDir = Environment.getExternalStoragePublicDirectory(Environment.
            DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
    GracePagerAdapter adapter;
    /**
     * Set to true once a share chooser is launched and reset in onResume, so only an event that
     * arrives in between counts as a share.
     */
    boolean shared;
    String cacheDir;
    String inviteUrl;
    /**
     * The type argument from newInstance. Types 1, 3 and 4 get the borderless layout and the
     * success flags; any other value keeps the top bar and the share/save row.
     */
    int shareType;

    public static ShareFragment newInstance(int type) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives BooleanHolder events while registered, from initView until onDestroy. A false flag
     * while shared is set marks the share as done for the screen matching shareType, e.g. type 3
     * sets MineFragment.showReceive.
     */
    @Subscribe
    public void foreground(BooleanHolder holder) {
        LogUtils.logError("foreground");
        if (!holder.flag) {
            if ((shareType == 1 || shareType == 3 || shareType == 4) && shared) {
                if (shareType == 1) {
                    HomeFragment.shareSucceeded = true;
                }
                if (shareType == 3) {
                    MineFragment.showReceive = true;
                }
                if (shareType == 4) {
                    WfglFragment.shareSucceeded = true;
                }
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBackText("分享海报");
        EventBus.getDefault().register(this);
        shareType = getArguments().getInt("type");
        // These types hide the top bar and the backgrounds and replace the share/save row with the
        // close and invite buttons.
        if (shareType == 1 || shareType == 3 || shareType == 4) {
            hideTopBar();
            ll.setBackground(null);
            nsv.setBackground(null);
            vp.setBackground(null);
            llClose.setVisibility(View.VISIBLE);
            llInv.setVisibility(View.VISIBLE);
            llShareAndSave.setVisibility(View.GONE);

            tvTipShare.setVisibility(View.VISIBLE);
        }

        cacheDir = getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
        // The link carries the channel id and the invite code, so MineFragment.userInfo must be
        // loaded before this fragment opens. The same URL is encoded into every page's QR code.
        inviteUrl = "https://invite.example/h5Page/?channelId="
                + MyApp.getChannelId() + "&invCode=" + MineFragment.userInfo.invCode;

        // The three items only fix the page count; bindItemView uses the position to choose poster
        // 1, 2 or 3 as the background.
        vp.setGraceAdapter(adapter = new GracePagerAdapter<String>(
                new ArrayList<String>() {
                    {
                        add("1");
                        add("2");
                        add("3");
                    }
                }) {
            @Override
            @NonNull
            protected View instantiateItemView(@NonNull ViewGroup container, String item, int position) {
                return getLayoutInflater().inflate(R.layout.item_vp_share, container, false);
            }

            @Override
            protected void bindItemView(@NonNull View view, String item, int position, boolean isSelect) {
                // A new 400 by 400 QR code of inviteUrl is created on each bind and loaded into
                // the page's iv.
                AppUtils.loadBitmap(CodeUtils.createImage(inviteUrl,
                        400, 400, null), view, R.id.iv);
                AppUtils.setTextById(view, R.id.tv, MineFragment.userInfo.invCode);
                // The position tag lets onViewClicked find the page on screen with
                // vp.findViewWithTag(vp.getCurrentItem()).
                view.setTag(position);
                view.findViewById(R.id.rl).setBackground(
                        getResources().getDrawable(position == 0 ? R.mipmap.share_poster1 : position == 1 ? R.mipmap.share_poster2 : R.mipmap.share_poster3));
            }
        });

        vp.setGracePageTransformer(false, new GracePageTransformer(adapter) {
            @Override
            public void transformPageWithGrace(@NonNull View view, float position) {
                if (position >= -1f && position <= 1f) {
                    // Scale falls linearly from 1 at the centre to 0.9 one page away, e.g.
                    // position 0.5 gives 0.9 + 0.5 * 0.1 = 0.95; pages further out stay at 0.9.
                    float scaleVal = 0.9f + ((1f - Math.abs(position)) * 0.100000024f);
                    view.setScaleX(scaleVal);
                    view.setScaleY(scaleVal);
                } else {
                    view.setScaleX(0.9f);
                    view.setScaleY(0.9f);
                }
            }
        });
        // Starts on the middle of the three posters.
        vp.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("onResume");
        // shared is cleared before the flags are checked. A flag that foreground set while the
        // chooser was open is still seen here, because it lives in the static fields, not in
        // shared.
        shared = false;
        // Any one of the three static flags finishes the activity, whichever screen's flag it is.
        if (HomeFragment.shareSucceeded || MineFragment.showReceive || WfglFragment.shareSucceeded) {
            AppUtils.showCenterToast("分享成功");
            getActivity().finish();
        }
    }

    @OnTouch({R.id.fx, R.id.bc, R.id.llClose, R.id.llInv})
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AppUtils.animatePress(true, 0.9f, view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                AppUtils.animatePress(false, 1f, view);
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.fx, R.id.bc, R.id.llClose, R.id.llInv})
    public void onViewClicked(View view) {
        // llClose finishes the host activity; the other three buttons render and export the
        // poster.
        if (view.getId() == R.id.llClose) {
            getActivity().finish();
        } else {
            startProgressDialog(true);
            // The capture runs 200 ms later on the UI thread, after the progress dialog has been
            // started.
            view.postDelayed(() -> {
                Bitmap bitmap;
                try {
                    // The page whose tag equals the current item supplies its rl, the poster with
                    // its QR code and invite code. Any failure here, such as no page carrying that
                    // tag, shows an error toast and removes this fragment.
                    bitmap = captureView(vp.findViewWithTag(vp.getCurrentItem())
                            .findViewById(R.id.rl));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    AppUtils.showCenterToast("出错了");
                    removeFragment();
                    return;
                }

                // Every export uses the same cache file name, so each share or save replaces the
                // previous file.
                File tempFile = new File(cacheDir + "sj_share.png");
                if (tempFile.exists()) tempFile.delete();
                ImageUtils.saveBitmap(getContext(), bitmap, cacheDir,
                        "sj_share.png", Bitmap.CompressFormat.PNG);
                switch (view.getId()) {
                    case R.id.fx:
                        // The file is exposed through the package-name + ".provider" FileProvider
                        // authority, with read permission granted to the chosen app. shared is
                        // then set, so a later event with a false flag counts as a success.
                        getContext().startActivity(Intent.createChooser(
                                new Intent(Intent.ACTION_SEND)
                                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                                                getContext().getPackageName() + ".provider", tempFile))
                                        .setType("image/png")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                "分享"));
                        stopProgressDialog();
                        shared = true;
                        break;
                    case R.id.bc:
                        // The copy is named "sj" plus the current Unix time in seconds, so two
                        // saves in the same second get the same name.
                        String fileName = "sj" + System.currentTimeMillis() / 1000 + ".png";
                        FileCopier.copy(cacheDir + "sj_share.png", saveDir + fileName);
                        Uri uri = Uri.fromFile(new File(saveDir + fileName));
                        // The media-scanner broadcast asks the system to index the copied file so
                        // it appears among the device's pictures.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        getActivity().sendBroadcast(intent);
                        AppUtils.showCenterToast("已保存到相册");
                        stopProgressDialog();
                        break;
                    // llInv shares exactly like fx.
                    case R.id.llInv:
                        getContext().startActivity(Intent.createChooser(
                                new Intent(Intent.ACTION_SEND)
                                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                                                getContext().getPackageName() + ".provider", tempFile))
                                        .setType("image/png")
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                , "分享"));
                        stopProgressDialog();
                        shared = true;
                        break;
                }
            }, 200);
        }
    }

    /**
     * Draws the view at its current size into an RGB_565 bitmap, which has no alpha channel. A
     * zero width or height makes createBitmap throw, and the caller catches that.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_share;
    }
}
