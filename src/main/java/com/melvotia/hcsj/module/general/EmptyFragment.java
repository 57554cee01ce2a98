/*
 * Supplies only the fragment_base_title layout; all other behaviour comes from BaseAppFragment.
 */
package com.melvotia.hcsj.module.general;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseAppFragment;

/**
 * Blank page that CommonActivity shows for a page type it has no screen for.
 */
public class EmptyFragment extends BaseAppFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }
}
