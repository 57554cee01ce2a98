// Stands in for the ad SDK's base of custom dislike dialogs: shows the subclass's layout.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    /** The dialog's layout. */
    public abstract int getLayoutId();

    /** Its layout params, or null for the default. */
    public abstract ViewGroup.LayoutParams getLayoutParams();

    /** Ids of the dislike lists in the layout. */
    public abstract int[] getTTDislikeListViewIds();

    /**
     * List ids go unread here and the lists stay empty; the SDK fills them with the ad's reasons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getLayoutId(), null);
        if (getLayoutParams() == null) {
            setContentView(view);
        } else {
            setContentView(view, getLayoutParams());
        }
    }
}
