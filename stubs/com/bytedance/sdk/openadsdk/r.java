// Stands in for the ad SDK's base of custom dislike dialogs: shows the subclass's layout.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class r extends Dialog {
    public r(Context context) {
        super(context);
    }

    /** The dialog's layout. */
    public abstract int a();

    /** Its layout params, or null for the default. */
    public abstract ViewGroup.LayoutParams b();

    /** Ids of the dislike lists in the layout. */
    public abstract int[] c();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(a(), null);
        if (b() == null) {
            setContentView(view);
        } else {
            setContentView(view, b());
        }
    }
}
