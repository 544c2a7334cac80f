/*
 * A control screen with three sliders for colour temperature, GN and brightness. Each slider sends
 * to its own register (0x22, 0x44, 0x66) through sendController and records its progress in
 * hashMap under that register's hex digits. initView restores the stored progress values and then
 * sends all three, so the light matches the sliders, and onDestroy saves hashMap under the class
 * name for the next launch. returnInitReadCurrentStatus reads from the same hashMap, so all three
 * keys must be present before a reply arrives.
 */
package com.android.bluetoothble.ui;

import com.android.bluetoothble.BaseActivity;
import com.android.bluetoothble.R;
import com.android.bluetoothble.common.view.CommonCtrlView;
import com.android.bluetoothble.common.view.imp.absOnChangeListener;

import java.util.concurrent.ConcurrentHashMap;

public class CCT2Activity extends BaseActivity {
    CommonCtrlView cct2_liangdu;
    CommonCtrlView cct2_gn;
    CommonCtrlView cct2_sewen;
    /**
     * Each key is the hex digits of its slider's register, which returnInitReadCurrentStatus
     * compares against register names.
     */
    public static String key_CCT = "22";
    public static String key_GN = "44";
    public static String key_L = "66";
    ConcurrentHashMap<String, Integer> hashMap = new ConcurrentHashMap<>();

    @Override
    protected void initView() {
        cct2_sewen.setTitleString("2800");

        cct2_sewen.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public String setShowText(int progress) {
                // Shows the temperature in steps of 100 starting at 2800; for example, progress 5
                // gives 3300.
                return String.format("%s", 2800 + progress * 100);
            }

            @Override
            public void onProgressChanged(String str, int progress) {
                sendController(bStatus, progress, mode, (byte) 0x22);
                hashMap.put(key_CCT, progress);
            }
        });
        cct2_gn.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public String setShowText(int progress) {
                // Maps progress to tenths centred on 10: progress 15 gives "+ 0.5", progress 3
                // gives "-0.7" and progress 10 gives "0.0".
                float v = (progress - 10) / 10F;
                String s = v + "";
                if (v > 0) {
                    s = String.format("+ %s", v);
                }
                return s;

            }

            @Override
            public void onProgressChanged(String str, int progress) {
                sendController(bStatus, progress, mode, (byte) 0x44);
                hashMap.put(key_GN, progress);
            }
        });
        cct2_liangdu.setOnSeekBarChange(new absOnChangeListener() {
            @Override
            public void onProgressChanged(String str, int progress) {
                hashMap.put(key_L, progress);
                sendController(bStatus, progress, mode, (byte) 0x66);
            }
        });
        setCollectionInit();
        // Fills any key the saved data lacked with 0, so the three reads below never unbox null.
        for (String key : new String[]{key_CCT, key_GN, key_L}) hashMap.putIfAbsent(key, 0);
        sendController(bStatus, hashMap.get(key_CCT), mode, (byte) 0x22);
        sendController(bStatus, hashMap.get(key_GN), mode, (byte) 0x44);
        sendController(bStatus, hashMap.get(key_L), mode, (byte) 0x66);
    }

    /**
     * 共用值初始化
     */

    private void setCollectionInit() {
        ConcurrentHashMap<String, Integer> data = getData2(this, getClass().getName());
        // On a first run no data has been saved, and the sliders are left as they are.
        if (data != null && !data.isEmpty()) {
            hashMap.putAll(data);
            int sewen_progress = data.get(key_CCT) == null ? 0 : data.get(key_CCT);
            int gn_progress = data.get(key_GN) == null ? 0 : data.get(key_GN);
            int liangdu_progress = data.get(key_L) == null ? 0 : data.get(key_L);
            cct2_sewen.setProgress(sewen_progress);
            cct2_gn.setProgress(gn_progress);
            cct2_liangdu.setProgress(liangdu_progress);
        }

    }




    /**
     * Passed unchanged as the status and mode of every command in this class; mode is never
     * reassigned here.
     */
    byte bStatus = 1;
    byte mode = 0x00;

    @Override
    public void initCurrentStatus() {
        byte sewen_reg = 0x22;
        byte gn_reg = 0x44;
        byte ld_reg = 0x66;
        byte[] registerList = {sewen_reg, gn_reg,ld_reg};
        readInitStatus(registerList, bStatus);
    }

    @Override
    public void returnInitReadCurrentStatus(String[] register, int status) {
        // Index 12 of the reply holds the register name compared with the keys. The slider is
        // restored from hashMap, not from any value in the reply.
        String CurrentRegister = register[12];
        if (key_CCT.equalsIgnoreCase(CurrentRegister)) {
            cct2_sewen.setProgress(hashMap.get(CurrentRegister).intValue());
        } else if (key_GN.equalsIgnoreCase(CurrentRegister)) {
            cct2_gn.setProgress(hashMap.get(CurrentRegister).intValue());
        } else if (key_L.equalsIgnoreCase(CurrentRegister)) {
            cct2_liangdu.setProgress(hashMap.get(CurrentRegister).intValue());
        }
    }

    @Override
    protected void onDestroy() {
        putData(this, getClass().getName(), hashMap);
        super.onDestroy();
    }


    @Override
    protected int setToolbarTitle() {
        return R.string.CCT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cct2;
    }
}
