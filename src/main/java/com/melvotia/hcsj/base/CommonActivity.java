/*
 * Activity that picks its first page either from a PageType extra or from a fragment left in a
 * static field by newIntent. Both newIntent methods build the intents that launch it.
 */
package com.melvotia.hcsj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvotia.hcsj.App;
import com.melvotia.hcsj.common.PageType;
import com.melvotia.hcsj.module.general.EmptyFragment;
import com.melvotia.hcsj.util.EmptyUtils;

public class CommonActivity extends BaseCommonActivity {

    public static final String EXTRA_CONTENT_TYPE = "extra_content_type";

    PageType contentType;

    public static BaseFragment baseFragment;

    @Override
    protected boolean isArgumentsValid(Bundle extras) {
        // Reads the extra from getIntent rather than the given Bundle and accepts every launch, so
        // contentType may be null.
        contentType = (PageType) getIntent().getSerializableExtra(EXTRA_CONTENT_TYPE);
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        // When EmptyUtils reports the type empty, the fragment stored by newIntent(BaseFragment)
        // becomes the first page.
        if (EmptyUtils.isEmpty(contentType)){
            return baseFragment;
        }
        switch (contentType) {
        }
        return EmptyFragment.newInstance();
    }


    public static Intent newIntent(BaseFragment baseFragment) {
        // The fragment stays in the static field until the next call replaces it.
        CommonActivity.baseFragment = baseFragment;
        return new Intent(App.getInstance().getContext(), CommonActivity.class);
    }

    public static Intent newIntent(Context context, PageType type) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(EXTRA_CONTENT_TYPE, type);
        return intent;
    }
}
