/*
 * Base activity for the app's screens. It wraps each subclass layout in a shared shell with a
 * toolbar, a content frame and an overlay used as a disconnect dialog. It hands stored data and
 * Bluetooth controller commands to a BaseActivityPresenter. onCreate runs in a fixed order:
 * register with EventBus, set the shell, inflate the subclass layout, bind ButterKnife, create the
 * loading dialog and presenter, then call the initView, initDialogView and initCurrentStatus
 * hooks. The presenter observer is added in onResume and removed in onPause and onDestroy.
 * Language changes arrive as EventBus events and refresh the visible text.
 */
package com.android.bluetoothble;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.bluetoothble.common.config.BaseApplication;
import com.android.bluetoothble.common.util.GsonUtils;
import com.android.bluetoothble.common.util.PreferencesUtil;
import com.android.bluetoothble.common.util.rxjava.RxScheduler;
import com.android.bluetoothble.common.view.LoadingDialog;
import com.android.bluetoothble.common.view.language.AppTextView;
import com.android.bluetoothble.common.view.language.ClassEvent;
import com.android.bluetoothble.common.view.language.ViewUtil;
import com.android.bluetoothble.ui.launch.LampTypeActivity;
import com.blutoothlibrary.data.BleDevice;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements BaseActivityPresenter.IBaseActivity {

    /**
     * Used by switchLanguage: LANGUAGE_CH selects Chinese, and any other index selects English.
     */
    public static final int LANGUAGE_CH = 1;//中文简体
    public static final int LANGUAGE_EN = 2;//英语


    protected FrameLayout content_view;
    protected TextView mTvRight;//toolBar的右边说的TextView
    protected TextView mTvBack;
    protected LinearLayout include_toolbar;
    protected ImageView actionBarHome;
    protected ImageView mImgEnergy;
    protected RelativeLayout idBaseDialogView;
    protected View mainView;
    /**
     * Assigned only by initToolBar, so it stays null when the toolbar is hidden or getLayoutId
     * returns 0.
     */
    AppTextView mTitle;
    /**
     * Created in onCreate and set to null in finish, so the loading methods do nothing after
     * finish.
     */
    LoadingDialog loadingDialog;
    public BaseActivityPresenter presenter;
    Context context;
    TextView debugLeftText, debugRightText;

    public abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        presenter.addObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.deleteObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.deleteObserver();
    }

    @Override
    public void handlerNotifyDisConnected(BleDevice bleDevice) {
        // Only a disconnect of the device stored in BaseApplication, matched by MAC address, shows
        // the overlay. When no device is stored, the event is ignored.
        if (BaseApplication.getBleDevice() == null) {
            return;
        }
        if (BaseApplication.getBleDevice().getMac().equals(bleDevice.getMac())) {
            showOverWriteConnect();
        } else {
            return;
        }
    }

    @Override
    public void handlerNotifyReConnected() {
        hideOverWriteConnect();
    }

    /**
     * 初始化默认的断开连接弹框
     *
     * @return
     */
    private View initDefaultDialogLayout() {
        // Fills the overlay with the default layout first, so the two buttons are in the
        // activity's view tree when findViewById looks them up.
        View view = replaceDialogLayout(R.layout.base_default_dialog_layout);
        Button btn_cancel = findViewById(R.id.idCancel);
        Button btn_sure = findViewById(R.id.idSure);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the stored device and both GATT characteristics, hides the overlay
                // and opens LampTypeActivity.
                BaseApplication.setBleDevice(null);
                BaseApplication.setNotifyBluetoothGattCharacteristic(null);
                BaseApplication.setWriteBluetoothGattCharacteristic(null);
                hideOverWriteConnect();
                navigation(LampTypeActivity.class);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return view;
    }

    /**
     * 显示断开连接弹框方式
     */
    public void showOverWriteConnect() {
        // Only changes the view when it is GONE, so an INVISIBLE overlay stays invisible.
        if (idBaseDialogView.getVisibility() == View.GONE) {
            idBaseDialogView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏断开连接弹框
     */
    public void hideOverWriteConnect() {
        if (idBaseDialogView.getVisibility() == View.VISIBLE) {
            idBaseDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * 替换base弹框view
     *
     * @param layoutID
     */
    public View replaceDialogLayout(int layoutID) {
        // Clears the old children so the overlay holds only the newest layout at index 0.
        if (idBaseDialogView.getChildCount() > 0) {
            idBaseDialogView.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(layoutID, null);
        idBaseDialogView.addView(view, 0);
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        // The shell must be set before initBaseLayout, which looks up content_view and
        // include_toolbar in it.
        setContentView(R.layout.base_activity_common);
        initBaseLayout();
        // Binding to mainView makes ButterKnife resolve the subclass's annotated views inside the
        // inflated subclass layout.
        ButterKnife.bind(this, mainView);
        loadingDialog = new LoadingDialog(this);
        // The presenter field is still null here, so getPresenter creates a new presenter unless a
        // subclass overrides it.
        presenter = getPresenter();

        // initView runs before initDialogView, so idBaseDialogView is not yet assigned and the
        // overlay methods cannot be used inside initView.
        initView();

        initDialogView();
        initCurrentStatus();

    }

    /**
     * @return 已有的presenter，没有时新建一个
     */
    protected BaseActivityPresenter getPresenter() {
        if (presenter != null) {
            return presenter;
        }
        return new BaseActivityPresenter(this);
    }

    /**
     * 从SharedPreferences读取数据  类型 ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>>
     *
     * @param context
     * @param name
     * @return
     */
    public ConcurrentHashMap<Integer, ConcurrentHashMap<String, Integer>> getData(Context context, String name) {
        // Reads and parses the stored map through the presenter; the context and name are passed
        // unchanged.
        return presenter.getData(context, name);
    }

    /**
     * 从SharedPreferences读取数据  类型 ConcurrentHashMap<String, Integer>
     *
     * @param context
     * @param name
     * @return
     */
    public ConcurrentHashMap<String, Integer> getData2(Context context, String name) {
        return presenter.getData2(context, name);
    }

    /**
     * 将object转为json后保存
     *
     * @param context
     * @param key
     * @param <T>
     */
    public <T> void putData(Context context, String key, T t) {
        // Gson turns the object into a JSON string first, so the presenter always stores text.
        presenter.putData(context, key, GsonUtils.getInstance().toJson(t));
    }

    public ConcurrentHashMap<String, String> getMapStringData(Context context, String key) {
        return presenter.getMapStringData(context, key);
    }

    /**
     * 初始化base布局
     */
    private void initBaseLayout() {
        // A layout id of 0 skips the content frame and toolbar setup, and content_view,
        // include_toolbar and mainView stay null.
        if (this.getLayoutId() != 0) {
            content_view = findViewById(R.id.content_view);
            include_toolbar = findViewById(R.id.include_toolbar);
            mainView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            addMainView(mainView);
            initToolBar();
        }
    }

    /**
     * 初始化base 读写界面
     */
    private void debugReadWriteView() {
        if (mainView == null) {
            return;
        }
        // The debug panel is added to mainView, so the subclass root must be a ViewGroup. It fills
        // the parent, and both text views scroll.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.debug_layout, null);
        debugLeftText = layout.findViewById(R.id.debug_left);
        debugRightText = layout.findViewById(R.id.debug_right);
        ((ViewGroup) mainView).addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        debugRightText.setMovementMethod(ScrollingMovementMethod.getInstance());
        debugLeftText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void addMainView(View view) {
        // Index 0 puts the subclass view first in the FrameLayout, so later children such as the
        // overlay draw above it.
        content_view.addView(view, 0);
    }

    /*
    * 初始化tooltab
    * */
    private void initToolBar() {
        // When the toolbar is hidden, its view fields stay null. setEnergyValue and
        // updateToolbarTitle need a visible toolbar.
        if (mainView == null || !setVisibleToolbar()) {
            include_toolbar.setVisibility(View.GONE);
            return;
        }
        include_toolbar.setVisibility(View.VISIBLE);
        /*toolbar*/
        mTvBack = findViewById(R.id.tv_back);
        mTitle = findViewById(R.id.tv_title_bar);
        mTvRight = findViewById(R.id.tv_right);
        actionBarHome = findViewById(R.id.app_action_home);
        mImgEnergy = findViewById(R.id.app_energy);
        // Called after the toolbar views are found, because it reads and configures them.
        initSettingToolbar();
    }

    @Override
    public void finish() {
        // The left-in and right-out animation reverses the one used by navigation.
        super.finish();
        //添加Activity切换动画
        overridePendingTransition(R.anim.module_activity_left_in, R.anim.module_activity_right_out);
        // After finish, loadingDialog is closed and null, and the loading methods do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        // Skipped while the activity is finishing. The toast is posted to the UI thread, so
        // background callbacks may call this.
        if (isFinishing()) {
            return;
        }
        RxScheduler.doOnUiThread(() -> Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show());
    }

    public void showLoading() {
        // Dismissing before showing restarts the dialog when it is already open. After finish the
        // field is null and nothing happens.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.show();
        }
    }

    public void showLoading(String str) {
        if (loadingDialog != null) {
            // Dismisses only a visible dialog, then sets the new message before showing it again.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog.setTvMessage(str);
            loadingDialog.show();
        }
    }

    public void dissLoading() {
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            // Posted to the UI thread so background callbacks can close the dialog; it holds the
            // dialog itself, as finish() may clear the field before the task runs.
            RxScheduler.doOnUiThread(() -> dialog.dismiss());
        }
    }


    protected void initDialogView() {
        // Subclasses may override this to install their own overlay layout through
        // replaceDialogLayout.
        idBaseDialogView = findViewById(R.id.idBaseDialog);
        initDefaultDialogLayout();
    }

    @Override
    public void initBluetoothConfig() {

    }

    /**
     * 初始化view、以及数据加载
     */
    protected void initView() {
    }


    public void initCurrentStatus() {

    }

    @Override
    public void returnInitReadCurrentStatus(String[] currentStatusStr, int type) {

    }


    /****
     * 可配置属性
     ****/
    //------------------------------------tool bar 配置-----------------------------------

    /*
     * 设置toolbar title title
     * */
    public void initSettingToolbar() {
        // The title is set by string resource id from setToolbarTitle, while updateToolbarTitle
        // sets plain text.
        if (mTitle != null)
            mTitle.setTextById(setToolbarTitle());
        if (mTvRight != null)
            mTvRight.setText(setTvRightText());
        // actionBarHome is used without a null check, so this needs the views found by
        // initToolBar.
        if (setActionHomeRightVisible()) {
            actionBarHome.setVisibility(View.VISIBLE);
        } else {
            actionBarHome.setVisibility(View.GONE);
        }
        if (setTvRightVisible()) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }

        // When the back view is not yet visible, isBack() true shows it. Every other case,
        // including a back view that is already VISIBLE, sets it GONE.
        if (isBack() && mTvBack.getVisibility() != View.VISIBLE) {
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.GONE);
        }
        // Home closes this screen and then opens LampTypeActivity.
        actionBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                navigation(LampTypeActivity.class);
            }
        });
        if (mTvBack != null)
            mTvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks during finishing are ignored. Otherwise tvBackClick's return value
                    // decides whether the activity finishes.
                    if (isFinishing()) {
                        return;
                    }
                    boolean isFinish = tvBackClick();
                    if (isFinish) {
                        finish();
                    }
                }
            });
        if (mTvRight != null)
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvRightClick();
                }
            });
    }

    /****
     * tool bar call back
     ****/

    protected int setToolbarTitle() {
        // Default title resource. Subclasses return their own string id.
        return R.string.lishuai;
    }    //设置标题 R.string.lishuai

    protected String setTvRightText() {
        return null;
    } //--设置右边textView text

    /*
     * activityCallback
     * */
    protected boolean isBack() {
        // Toolbar hooks: subclasses override these to change what initSettingToolbar shows and how
        // the back and right views respond.
        return true;
    }    //是否显示后退

    protected boolean setActionHomeRightVisible() {
        return true;
    }    //右边home按钮可见

    protected boolean setTvRightVisible() {
        return false;
    }    //设置右边的textView显示

    protected boolean setVisibleToolbar() {
        return true;
    }    //工具栏是否可见

    protected boolean tvBackClick() {
        return true;
    }    //是否按返回 默认结束activity

    protected void tvRightClick() {

    }    //右边TextView点击

    /*
     *　设置电量图标
     * */
    protected void setEnergyValue(int type) {
        // Values 0 to 3 choose the matching icon, and any other value, negative or above 3, shows
        // ic_energy_4. For example, 7 shows ic_energy_4. mImgEnergy is null unless the toolbar was
        // set up.
        mImgEnergy.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                mImgEnergy.setImageResource(R.mipmap.ic_energy_0);
                break;
            case 1:
                mImgEnergy.setImageResource(R.mipmap.ic_energy_1);
                break;
            case 2:
                mImgEnergy.setImageResource(R.mipmap.ic_energy_2);
                break;
            case 3:
                mImgEnergy.setImageResource(R.mipmap.ic_energy_3);
                break;
            default:
                mImgEnergy.setImageResource(R.mipmap.ic_energy_4);
                break;
        }
    }

    /// 更新 ActionBar title
    protected void updateToolbarTitle(String title) {
        mTitle.setText(title);
    }

    public void navigation(Class clz) {
        // The right-in and left-out animation is reversed by finish.
        startActivity(new Intent(this, clz));
        //添加Activity切换动画
        overridePendingTransition(R.anim.module_activity_right_in, R.anim.module_activity_left_out);
    }

    public void setHomeClickEvent(View.OnClickListener onClickEvent) {
        // Replaces the default home listener set in initSettingToolbar. Does nothing when the
        // toolbar was not set up.
        if (actionBarHome != null)
            actionBarHome.setOnClickListener(onClickEvent);
    }

    public void setHomeIcon(int mipmapIcon) {
        if (actionBarHome != null)
            actionBarHome.setImageResource(mipmapIcon);
    }

    public void setBackClickEvent(View.OnClickListener onClickEvent) {
        // Replaces the default back listener, so tvBackClick and the finish it triggers are no
        // longer called.
        if (mTvBack != null)
            mTvBack.setOnClickListener(onClickEvent);
    }

    public void setBackTxt(String s) {
        if (mTvBack != null)
            mTvBack.setText(s);
    }


    //发送给Controller
    @Override
    public void autoSendMsg(byte[] data, byte typeFirst, int[] bytes, byte icType) {
        // The controller commands below pass straight to the presenter. This overload sends the
        // raw data with its type byte and int array.
        presenter.autoSendMsg(data, typeFirst, bytes, icType);
    }

    @Override
    public void sendController(byte controller, int value, byte icType) {
        // The int value is narrowed by intToByte to its low 8 bits before reaching the presenter.
        // For example, 300 becomes 0x2c.
        presenter.sendController(controller, intToByte(value), icType);
    }

    @Override
    public void sendController(byte controller, byte value, byte icType) {
        // Byte form without a sub-address; 0 is passed as the sub byte.
        presenter.sendController(controller, value, (byte) 0, icType);
    }

    @Override
    public void sendController(byte controller, int value, byte sub, byte icType) {
        presenter.sendController(controller, intToByte(value), sub, icType);
    }

    @Override
    public void sendController(byte controller, byte value, byte sub, byte icType) {
        // Passes zero for the two extra byte slots of formatByteSendMsgLowHigh and places sub
        // between them.
        presenter.formatByteSendMsgLowHigh(controller, value, (byte) 0, sub, (byte) 0, icType);
    }

    /**
     * int转换byte
     *
     * @param value
     * @return
     */
    private byte intToByte(int value) {
        // Keeps only the low 8 bits, negative input included, e.g. 300 -> "0x2c" -> 0x2c (44) and
        // -56 -> "0xc8".
        String pos = String.format("0x%s", Integer.toHexString(value & 0xff));
        return (byte) (Integer.decode(pos) & 0xff);
    }

    @Override
    public void sendControllerLowHigh(byte controller, int value, byte icType) {
        // Unlike sendController, the full int value is passed on, with sub fixed at 0.
        presenter.sendControllerLowHigh(controller, value, (byte) 0, icType);
    }

    /**
     * @param controller
     * @param value
     * @param sub
     * @param icType
     */
    @Override
    public void sendControllerLowHigh(byte controller, int value, byte sub, byte icType) {
        presenter.sendControllerLowHigh(controller, value, sub, icType);
    }

    @Override
    public void sendControllerLowHigh(byte controller, byte mode, int hue, int sat, int light, byte icType) {
        // Logs the hue, saturation and light values at error level before every send.
        Log.e("sendControllerLowHigh", "h=" + hue + " s=" + sat + " l=" + light);
        presenter.sendControllerLowHigh(controller, mode, hue, sat, light, icType);
    }


    @Override
    public void readInitStatus(byte[] registers, byte controller) {
        // Asks the presenter to read the given registers for this controller.
        presenter.readInitStatus(registers, controller);
    }


    /**
     * 监听到语言切换，更新界面文字
     *
     * @param classEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(ClassEvent classEvent) {
        // Runs on the main thread. It re-applies text through ViewUtil across the whole content
        // tree, then calls the otherSwitchLang hook for text that ViewUtil does not handle.
        ViewUtil.updateViewLanguage(this.findViewById(android.R.id.content));
        otherSwitchLang();
    }

    /**
     * 单独再切换语言环境，实现动态多语言切换
     */
    public void otherSwitchLang() {

    }

    /**
     * 切换语言
     */
    public void switchLanguage(int index) {
        Locale local;
        // For example, index 2 or any value other than 1 selects Locale.ENGLISH.
        if (index == LANGUAGE_CH) {
            local = Locale.CHINESE;
        } else {
            local = Locale.ENGLISH;
        }
        // The chosen index is saved before the configuration changes.
        PreferencesUtil.getInstance(context).saveLanguage(index);
        Configuration config = getResources().getConfiguration();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = local;
        // Applies the new locale to this activity's Resources, so later string lookups use it.
        resources.updateConfiguration(config, dm);

        // Posting the event makes every BaseActivity registered on the default bus refresh its
        // text through onStringEvent. The msg value is not read there.
        ClassEvent classEvent = new ClassEvent();
        classEvent.msg = "do it";
        EventBus.getDefault().post(classEvent);
    }

}
