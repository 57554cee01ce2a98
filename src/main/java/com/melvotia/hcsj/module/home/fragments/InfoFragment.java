/*
 * Shows the user's profile from the shared MineFragment.userInfo object and lets the user change
 * the avatar and open editors. Tapping the head row shows a confirm dialog. Its two actions start
 * the image picker for the gallery with request 100 or for the camera with request 200.
 * onActivityResult then uploads the first chosen image to changeAvatar, and on success stores the
 * returned string as userInfo.avatar and reloads it into ivHead. The name row pushes
 * ModifyNameFragment, and onResume rereads the name and ID from the shared object.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.util.AppDialog;
import com.melvotia.hcsj.util.LogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

public class InfoFragment extends BaseTitleFragment {
    @Bind(R.id.iv_head) ImageView ivHead;
    @Bind(R.id.rl_head) RelativeLayout rlHead;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.rl_name) RelativeLayout rlName;
    @Bind(R.id.tv_id) TextView tvID;
    @Bind(R.id.rl_id) RelativeLayout rlID;
    @Bind(R.id.tv_auth) TextView tvAuth;
    @Bind(R.id.rl_auth) RelativeLayout rlAuth;
    @Bind(R.id.rl_w_d_g_j_r) RelativeLayout rlWDGJR;

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Override protected int getTopBarLayoutId() {
        return R.layout.fragment_info;
    }

    @Override protected void initView(View view) {
        super.initView(view);
        setBackText("个人资料");
        // The auth and rlWDGJR rows are hidden here, so their click cases below run only if
        // something makes those rows visible again.
        rlAuth.setVisibility(View.GONE);
        rlWDGJR.setVisibility(View.GONE);
        AppUtils.loadImage(MineFragment.userInfo.avatar, ivHead);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker when items were chosen
        if (resultCode == 1004) {
            // The picked items come from the picker's extra_result_items extra, and only the first
            // item is uploaded.
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                LogUtils.logError(images.get(0).path);
                // The picked file becomes the whole request body, with media type image/png.
                addSubscribe(ApiManager.getInstance().getApi().changeAvatar(RequestBody.create(MediaType.parse("image/png"),
                        new File(images.get(0).path))).compose(RxTransformers.unwrapResponse()).subscribe(new DialogSubscriber<BaseString>(getContext()) {
                    @Override protected void onSuccess(BaseString baseString) {
                        InfoS userInfo = MineFragment.userInfo;
                        // The returned string replaces the avatar in the shared object, so every
                        // screen reading MineFragment.userInfo sees the new value.
                        userInfo.avatar = baseString.string;
                        AppUtils.loadImage(userInfo.avatar, InfoFragment.this.ivHead);
                    }
                }));
            } else {
                Toast.makeText(getContext(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Name and ID are read from the shared userInfo on every resume, not once in initView.
        tvName.setText(MineFragment.userInfo.nickName);
        tvID.setText(MineFragment.userInfo.id);
    }

    @OnClick({ R.id.rl_head, R.id.rl_name, R.id.rl_id, R.id.rl_auth, R.id.rl_w_d_g_j_r }) public void onViewClicked(View view) {
        // rl_id has no case, so tapping the ID row does nothing beyond the debounce.
        switch (view.getId()) {
            // Request code 100 is used for the gallery and 200 for the camera, but
            // onActivityResult branches only on resultCode, so both results are handled alike.
            case R.id.rl_head: {
                AppDialog.showConfirmDialog(getContext(), () -> {
                    ImagePicker.getInstance().setMultiMode(false);
                    startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), 100); // 打开相册
                }, () -> {
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, 200); // 打开拍照
                });
                break;
            }
            case R.id.rl_name: {
                addFragment(ModifyNameFragment.newInstance());
                break;
            }
            case R.id.rl_auth: {
                addFragment(AuthFragment.newInstance());
                break;
            }
            case R.id.rl_w_d_g_j_r: {
                AppUtils.showCenterToast("暂无信息哦");
                break;
            }
        }
    }
}
