/*
 * Provides a shared screen frame for activities: onCreate installs a base layout with a status-bar
 * placeholder, a title bar, a content area and a layer area, then inflates the subclass layout
 * into the content area. Subclasses supply the layout id and hooks, which run in the fixed order
 * initArgs, getLayoutId, ButterKnife bind, initView, initData. Public setters let subclasses or
 * presenters toggle and restyle parts of the title bar, and the goNextActivity variants open
 * routes through ARouter. Lifecycle overrides report page start and end to Umeng analytics and
 * release the ButterKnife binding on destroy.
 */
package com.welnotor.loveandroid.base.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.util.StatusBarUtils;
import com.welnotor.loveandroid.util.UIUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * @Title: BaseActivity.java
 * @description: 基类Activity
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseView {

    /**
     * Outermost view of the base layout; like every view field here it is null until onCreate
     * looks it up.
     */
    protected View mRootView;

    /**
     * 标题栏下面的分隔线
     */
    private View mViewLine;
    /**
     * 标题栏
     */
    View mTitleBar;
    /**
     * 页面标题
     */
    TextView mTitleTV;
    /**
     * 右侧文字按钮
     */
    private TextView mRightTV;
    /**
     * 右侧图片按钮
     */
    private ImageView mRightIV;
    /**
     * 页面主要内容填充区域
     */
    FrameLayout mContentContainer;
    /**
     * 返回按钮
     */
    private View mBackIV;
    /**
     * 用于存放浮层View
     */
    private FrameLayout mFlLayerContainer;

    /**
     * Binding returned by ButterKnife in onCreate; it stays null if onCreate never reaches the
     * bind, hence the null check in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * 获取布局资源文件Id
     */
    protected abstract Integer getLayoutId();

    /**
     * 页面初始化
     */
    protected abstract void initView(View root);

    /**
     * 数据初始化
     */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because every findViewById below and in
        // handleStatusBarHint searches inside it.
        setContentView(R.layout.activity_base);

        // ARouter fills the injected fields from the launching intent before initArgs runs, so
        // subclasses can already read them there.
        ARouter.getInstance().inject(this);

        // The status-bar height is always reserved at start; a subclass can call
        // handleStatusBarHint(false) later to collapse the placeholder.
        handleStatusBarHint(true);

        mRootView = findViewById(R.id.root_view);
        mTitleBar = findViewById(R.id.title_bar);
        mTitleTV = findViewById(R.id.tv_title);
        mRightTV = findViewById(R.id.tv_right);
        // The text and image buttons share one handler, so an override of onRightClick serves
        // whichever of them is visible.
        mRightTV.setOnClickListener(v -> onRightClick());
        mViewLine = findViewById(R.id.view_line);
        mRightIV = findViewById(R.id.iv_right);
        mRightIV.setOnClickListener(v -> onRightClick());
        mContentContainer = findViewById(R.id.content_container);
        mBackIV = findViewById(R.id.iv_back);
        // The back button goes through the system back path, so overriding onBackPressed changes
        // both.
        mBackIV.setOnClickListener(v -> onBackPressed());
        mFlLayerContainer = findViewById(R.id.fl_layer);

        // initArgs runs before getLayoutId, so a subclass may choose its layout from the arguments
        // it has just read.
        initArgs();
        Integer layoutId = getLayoutId();
        // With attachToRoot true, inflate returns the container, not the inflated layout, so
        // contentView is mContentContainer in both cases; a null id leaves the container empty for
        // content built in code.
        View contentView = layoutId == null ? mContentContainer : LayoutInflater.from(this).inflate(layoutId, mContentContainer, true);
        // Binding against the container lets ButterKnife find the views of the inflated layout; it
        // must come before initView so bound fields are ready there.
        mUnbinder = ButterKnife.bind(this, contentView);

        initView(contentView);
        // initData runs after initView, so data loading can assume the views are set up.
        initData();
        UIUtils.initScreen(this);
    }

    /**
     * 顶部右侧文字按钮及图片按钮的点击事件
     */
    protected void onRightClick() {
        // 待子类重写
    }

    /**
     * 处理状态栏提示
     */
    public void handleStatusBarHint(boolean needPlaceHolderView) {
        // Tinting is requested through both helper variants; which one takes effect is decided
        // inside StatusBarUtils.
        StatusBarUtils.setTintStatusBarForM(this);
        StatusBarUtils.setTintStatusBarForK(this);

        // A height of 0 collapses the placeholder, so the layout starts at the very top of the
        // window.
        int statusBarHeight = 0;
        if (needPlaceHolderView) {
            statusBarHeight = UIUtils.getStatusBarHeight(this);
        }
        View statusBarView = findViewById(R.id.view_status_bar);
        // This cast requires the parent of view_status_bar in activity_base to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
    }

    /**
     * init args
     */
    protected void initArgs() {
        // no op
    }

    /**
     * go next activity
     *
     * @param path path
     */
    public void goNextActivity(String path) {
        // ARouter resolves the route path; no extras are attached.
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * go next activity
     *
     * @param path path
     * @param bundle bundle
     */
    public void goNextActivity(String path, Bundle bundle) {
        // The bundle entries become extras of the started activity.
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * go next activity for result
     *
     * @param path path
     * @param requestCode requestCode
     */
    public void goNextActivityForResult(String path, int requestCode) {
        // Starts the target for a result, so this activity's onActivityResult later receives
        // requestCode.
        ARouter.getInstance().build(path).navigation(this, requestCode);
    }

    /**
     * go next activity for result
     *
     * @param path path
     * @param bundle bundle
     * @param requestCode requestCode
     */
    public void goNextActivityForResult(String path, Bundle bundle,int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, so presenters get an Activity context through IBaseView.
        return this;
    }

    /**
     * Empty by default, as is hideLoadingView; subclasses override both to show a loading state.
     */
    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The default error display is a short toast of the given message.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示隐藏标题栏
     *
     * @param isShow true显示；false不显示
     */
    public void showTitleBar(boolean isShow) {
        // GONE frees the title bar's layout space, unlike INVISIBLE.
        mTitleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleBarBackground(Drawable drawable) {
        mTitleBar.setBackground(drawable);
    }

    /**
     * 显示隐藏标题栏下面的分隔线
     *
     * @param isShow true显示；false不显示
     */
    public void showTitleBarLine(boolean isShow) {
        mViewLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏返回按钮
     *
     * @param isShow true显示；false不显示
     */
    public void showBackButton(boolean isShow) {
        mBackIV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置页面标题
     *
     * @param title 页面标题
     */
    public void setPageTitle(String title) {
        mTitleTV.setText(title);
    }

    public void setPageTitleTextColor(int color) {
        mTitleTV.setTextColor(color);
    }

    /**
     * 是否显示标题栏右侧文字按钮
     *
     * @param show true显示，false隐藏
     */
    public void showRightTextView(boolean show) {
        mRightTV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题栏右侧文字按钮的文字
     *
     * @param text 按钮文字
     */
    public void setRightText(String text) {
        // Null or empty text is ignored and the previous label stays.
        if (!TextUtils.isEmpty(text)) {
            mRightTV.setText(text);
        }
    }

    /**
     * 设置标题栏右侧文字按钮的文字及颜色
     *
     * @param text 按钮文字
     * @param color 文本颜色
     */
    public void setRightText(String text, int color) {
        // The color is applied only together with non-empty text; empty text leaves both the label
        // and the color unchanged.
        if (!TextUtils.isEmpty(text)) {
            mRightTV.setText(text);
            mRightTV.setTextColor(color);
        }
    }

    /**
     * 是否显示标题栏右侧图片按钮
     *
     * @param show true显示，false隐藏
     */
    public void showRightRightImage(boolean show) {
        mRightIV.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题栏右侧图片按钮的图片
     *
     * @param resId 图片资源Id
     */
    public void setRightImage(@DrawableRes int resId) {
        mRightIV.setImageResource(resId);
    }

    /**
     * 添加浮层
     *
     * @param view view
     */
    public void addLayerView(View view) {
        // Layers stack in call order, since a FrameLayout draws later children above earlier ones.
        mFlLayerContainer.addView(view);
    }

    /**
     * 移除浮层
     *
     * @param view view
     */
    public void removeLayerView(View view) {
        mFlLayerContainer.removeView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page name is the concrete subclass's simple name, so each screen is tracked
        // separately; onPause ends the page under the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
