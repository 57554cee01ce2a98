/*
 * When a request for one friend's row succeeds, this opens an alert dialog built from the
 * fragment's context, not the context given to the superclass, and fills its avatar, nickname,
 * phone and level views from the row.
 */
package com.melvotia.hcsj.module.home.fragments;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.subscriber.DialogSubscriber;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.Inv_tdS;
import com.melvotia.hcsj.util.AppDialog;

class FriendDetailSubscriber extends DialogSubscriber<Inv_tdS.RowsBean> {

    final InvFriendFragment fragment;

    FriendDetailSubscriber(InvFriendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Inv_tdS.RowsBean data) {
        Dialog dialog = AppDialog.showAlertDialog(fragment.getContext());
        // The dialog layout must contain all four view ids looked up here, and the level number is
        // shown with the 级 suffix appended.
        AppUtils.loadImage(data.avatar, dialog.findViewById(R.id.civ_head));
        ((TextView) dialog.findViewById(R.id.tv_nickname)).setText(data.nickName);
        ((TextView) dialog.findViewById(R.id.tv_phone)).setText(data.phone);
        ((TextView) dialog.findViewById(R.id.tv_level)).setText(data.level + "级");
    }
}
