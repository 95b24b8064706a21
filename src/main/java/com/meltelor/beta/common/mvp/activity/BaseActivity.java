/*
 * Shared AppCompat activity base that sets up the window, the content view, the view bindings and
 * a progress dialog in a fixed order during onCreate, then hands control to the subclass through
 * initView. Subclasses supply the layout through getContentLayout, either as a layout resource id
 * or as a ready View. Afterwards they may call the toolbar helpers, which make a Toolbar act as
 * the support action bar and send its navigation button to onBackPressed. Only
 * setupToolbarWithActions assigns titleView, so setTitleText has an effect only after that call.
 * onDestroy releases the bindings, the Glide requests and the dialog.
 */
package com.meltelor.beta.common.mvp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltelor.beta.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.meltelor.beta.common.dialog.ProgressDialog;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.glide.GlideUtils;

/**
 * <p>
 * Activity 基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    //标题控件
    public TextView titleView;
    //上下文对象
    protected Context context;
    //内容View对象
    protected View contentView;
    //加载Dialog对象
    protected ProgressDialog progressDialog;
    //ButterKnife对象
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag and the tint only exist from KitKat (API 19), so older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            // The tint manager draws a coloured view behind the status bar, which has just been
            // made transparent, so it must come after setTranslucentStatus.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            //启用状态栏着色
            tintManager.setStatusBarTintEnabled(true);
            //设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.green_press);
        }
        // The content view must be set before ButterKnife.bind, because bind looks up the
        // annotated views inside it. initView runs last so that the bindings, context and
        // progressDialog are all ready when the subclass starts.
        initContentView();
        //绑定视图注解
        unbinder = ButterKnife.bind(this);
        //上下文
        context = this;
        //初始化加载Dialog
        progressDialog = ProgressDialog.create(context);
        //开始你的表演
        initView();
    }

    /**
     * 设置透明状态栏
     *
     * @param on
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR adds just this bit and AND-NOT clears just this bit, so the other window flags are
        // left as they were. Nothing changes until the attributes are written back with
        // setAttributes.
        if (on) {
            //加入透明状态栏标志
            winParams.flags |= bits;
        } else {
            //取消透明状态栏标志
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化View，解析布局文件
     * 支持xml和view对象的布局
     */
    protected void initContentView() {
        // getContentLayout is called up to three times, so it should return the same value every
        // time. An Integer is inflated with no parent. Any value that is neither an Integer nor a
        // View leaves contentView null and sets no content.
        if (getContentLayout() instanceof Integer) {
            int layoutRes = (int) getContentLayout();
            contentView = LayoutInflater.from(this).inflate(layoutRes, null);
            setContentView(contentView);
        } else if (getContentLayout() instanceof View) {
            contentView = (View) getContentLayout();
            setContentView(contentView);
        }
    }


    /**
     * Toolbar标题标准配置（不含右边按钮）
     *
     * @param toolbarID
     * @param title
     */
    protected Toolbar setupToolbar(int toolbarID, String title) {
        //Toolbar对象
        Toolbar toolbar = findViewById(toolbarID);
        //标题为空时默认和app的名字相同
        toolbar.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        //导航icon为叉号
        toolbar.setNavigationIcon(R.drawable.icon_close);
        //标题颜色
        toolbar.setTitleTextColor(getResources().getColor(R.color.black_2C292D));
        //替代系统actionBar功能
        setSupportActionBar(toolbar);
        //显示Home按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        //覆盖系统默认inset属性
        toolbar.setContentInsetsRelative(0, 0);
        //点击导航返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // toolbarID must name a Toolbar in the current content view, because the lookup result is
        // used without a check. The toolbar is returned so the caller can adjust it further.
        return toolbar;
    }

    /**
     * Toolbar标题简朴配置（不含右边按钮）
     *
     * @param toolbarID
     * @param Icon
     * @param logoDesc
     * @param title
     */
    protected void setupToolbarSimple(int toolbarID, int Icon, int logoDesc, int title) {
        // With a null action and a null listener the right-button branch is skipped. The int title
        // takes the Integer path, so a value of 0 or less gives an empty title.
        setupToolbarWithActions(toolbarID, Icon, logoDesc, title, null, null);
    }

    /**
     * Toolbar标题标准配置（含右边按钮）
     *
     * @param toolbarID
     * @param Icon      标题icon
     * @param logoDesc  描述
     * @param title     标题
     * @param action    右边按钮（int 或者 string）
     * @param listener  按钮监听
     */
    protected void setupToolbarWithActions(int toolbarID, int Icon, int logoDesc, Object title, Object action, View.OnClickListener listener) {
        //Toolbar对象
        Toolbar toolbar = findViewById(toolbarID);
        //导航icon
        if (Icon > 0) {
            // An id of 0 or less keeps whatever navigation icon the toolbar already has.
            toolbar.setNavigationIcon(Icon);
        }
        // Clears the activity title so the system title text does not show alongside the custom
        // toolbar_title view that is set below.
        setTitle(null);
        //右边按钮资源或者文字
        if (action != null) {
            //文字
            if (action instanceof String) {
                // A String action fills and shows the text button lt_main_title_right. Any other
                // non-null action is cast to int as a drawable id, so action must be a String or
                // an Integer.
                TextView menu = toolbar.findViewById(R.id.lt_main_title_right);
                menu.setVisibility(View.VISIBLE);
                menu.setText((String) action);
                if (listener != null) {
                    menu.setOnClickListener(listener);
                }
            } else {
                //资源
                ImageView menu = toolbar.findViewById(R.id.btnRight);
                menu.setVisibility(View.VISIBLE);
                // The bitmap is decoded from the resource again on every call.
                menu.setImageBitmap(BitmapFactory.decodeResource(getResources(), (int) action));
                if (listener != null) {
                    menu.setOnClickListener(listener);
                }
            }
        }
        //标题描述
        if (logoDesc > 0) {
            toolbar.setLogoDescription(logoDesc);
        }
        //标题
        titleView = toolbar.findViewById(R.id.toolbar_title);
        // An Integer title above 0 is looked up as a string resource, and 0 or below gives "". Any
        // non-Integer value is cast to String, so a null title shows no text.
        if (title instanceof Integer) {
            int mTitle = (int) title;
            if (mTitle > 0) {
                titleView.setText(StringTool.getString(context, mTitle));
            } else {
                titleView.setText("");
            }
        } else {
            titleView.setText((String) title);
        }
        //替代系统actionBar功能
        setSupportActionBar(toolbar);
        //显示Home按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        //覆盖系统默认inset属性
        toolbar.setContentInsetsRelative(0, 0);
        //点击导航返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        // titleView stays null until setupToolbarWithActions has run, so calling this earlier does
        // nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 开始你的表演
     */
    public abstract void initView();

    /**
     * 获取界面布局样式
     * 支持xml和view样式
     *
     * @return
     */
    public abstract Object getContentLayout();


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        if (unbinder != null) {
            // Releases the view references that ButterKnife holds for this activity.
            unbinder.unbind();
        }
        //销毁Glide
        GlideUtils.clear(this);
        //销毁dialog对象
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed and its reference dropped only while it is showing. A dialog
            // that is hidden keeps its reference.
            progressDialog.dismiss();
            progressDialog = null;
        }
        //清空contentView
        if (contentView != null) {
            contentView = null;
        }
    }
}
