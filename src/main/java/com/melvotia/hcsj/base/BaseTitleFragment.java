/*
 * Fragment base that puts a subclass-chosen top bar above its content and exposes chainable
 * setters that style it. The bar layout is inflated into a ViewStub before the views are bound,
 * and initView then looks up the bar; each setter returns this and does nothing while topBar is
 * null.
 */
package com.melvotia.hcsj.base;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.widgets.CommonTopBar;

public abstract class BaseTitleFragment extends BaseAppFragment {

    public CommonTopBar topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    /**
     * 获得标题的布局id
     *
     * @return 标题布局的id
     */
    @LayoutRes
    protected abstract int getTopBarLayoutId();

    @Override
    protected void onBindViewBefore(View root) {
        super.onBindViewBefore(root);
        // The stub takes the subclass layout id, so the bar is part of the view tree before later
        // lookups run.
        ViewStub stub = root.findViewById(R.id.layout_content_layout_viewstub);
        stub.setLayoutResource(getTopBarLayoutId());
        stub.inflate();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // If the inflated layout lacks R.id.common_top_Rl, topBar stays null and every setter
        // below becomes a no-op.
        topBar = view.findViewById(R.id.common_top_Rl);
    }

    public BaseTitleFragment defaultStyle() {
        return this;
    }


    /**
     * 返回按钮，使用默认样式
     */
    public BaseTitleFragment setBackText(String title) {
        return setBackText(title, R.color.main_color);
    }

    /**
     * 返回按钮，可设置标题栏颜色
     */
    public BaseTitleFragment setBackText(String title, @ColorRes int colorId) {
        // Combines three setters: white left text, the given header colour, and a back click that
        // calls removeFragment.
        return showLeftText(title, R.color.white)
                .setHeaderColor(colorId)
                .setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFragment();
                    }
                });
    }

    /**
     * 支持标题title显示在中间
     */
    public BaseTitleFragment changeTitle(String title) {
        if (topBar != null) {
            topBar.setTextCenter(title);
        }
        return this;
    }

    /**
     * 显示topbar左侧文字
     */
    public BaseTitleFragment showLeftText(String title, @ColorRes int colorId) {
        if (topBar != null) {
            TextView textView = topBar.findViewById(R.id.tv_left);
            textView.setText(title);
            textView.setTextColor(getResources().getColor(colorId));
            topBar.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseTitleFragment setHeaderColor(@ColorRes int colorId) {
        if (topBar != null) {
            ImageView top = topBar.findViewById(R.id.container);
            if (top != null) {
                // A colour id of 0 falls back to R.color.main_color.
                if (colorId == 0) {
                    top.setBackgroundColor(getResources().getColor(R.color.main_color));
                } else {
                    top.setBackgroundColor(getResources().getColor(colorId));
                }
            }
        }
        return this;
    }

    TextView rightText;

    /**
     * 设置右边文字
     */
    public BaseTitleFragment setRightText(String title, View.OnClickListener rightClick) {
        if (topBar != null) {
            // Shows the right area, its spacer and the text view, then binds the click listener
            // and fixed grey text colour.
            topBar.setShowRight(true);
            topBar.findViewById(R.id.v_top_virtual).setVisibility(View.VISIBLE);
            rightText = topBar.findViewById(R.id.tv_right);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(rightClick);

            rightText.setText(title);
            rightText.setTextColor(getResources().getColor(R.color.color_666666));

        }
        return this;
    }

    public BaseTitleFragment setBackListener(View.OnClickListener backListener) {
        if (topBar != null) {
            // The listener goes on the back frame, so a tap anywhere in that area triggers it.
            FrameLayout frameLayout = topBar.findViewById(R.id.fl_back);
            frameLayout.setOnClickListener(backListener);
        }
        return this;
    }

    /**
     * 返回按钮
     */
    public BaseTitleFragment setLeftImageVisible(boolean show) {
        if (topBar != null) {
            topBar.setShowImgLeft(show);
        }
        return this;
    }

    public BaseTitleFragment hideTopBar(){
        // GONE also frees the space the bar took in the layout.
        if (topBar!=null) topBar.setVisibility(View.GONE);
        return this;
    }
}
