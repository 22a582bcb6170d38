/*
 * Builds a device identifier by trying several sources in a fixed order and returning the first
 * usable one. The order is the Serial line of /proc/cpuinfo, the ro.serialno system property, the
 * ANDROID_ID setting, a value derived from Build field lengths, the Wi-Fi MAC address, the
 * Bluetooth MAC address, and finally a random UUID. Each source is also a public method that can
 * be called on its own, and most of them log what they found under the DeviceIdUtils tag.
 */
package com.rendador.yjc.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.UUID;

/* 类描述：
 * * 获取设备唯一标识
 * */
public class DeviceIdUtils {

    private static final String TAG = "DeviceIdUtils";

    /**
     * Each fallback runs only when every earlier source failed. A source fails when it is null or
     * empty, and the CPU and serial sources also fail on their own placeholder values.
     */
    public static String getLocalDeviceId(Context context) {
        String cpuName = getCpuName();
        Log.d(TAG, "getLocalDeviceId: cpu id " + cpuName);
        // getCpuName returns "0" when no Serial line was found or reading failed, so "0" means no
        // CPU serial.
        if (!cpuName.equals("0")){//不为默认值
            return cpuName;
        }
        String snId = getSnId();
        // A missing ro.serialno yields "unknown", which is skipped here like an empty value.
        if (!TextUtils.isEmpty(snId) && !"unknown".equals(snId)) {//不为空
            return snId;
        }
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String pesudoUniqueID = getPesudoUniqueID();
        if (!TextUtils.isEmpty(pesudoUniqueID)) {
            return pesudoUniqueID;
        }
        String wlanmacAddress = getWLANMACAddress(context);
        if (!TextUtils.isEmpty(wlanmacAddress)) {
            return wlanmacAddress;
        }
        String btmacAddress = getBTMACAddress();
        if (!TextUtils.isEmpty(btmacAddress)) {
            return btmacAddress;
        }
        // A new random UUID is made on each call, so this fallback gives a different value every
        // time.
        return getUUID();
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String uniqueId = uuid.toString();
        Log.d(TAG, "getUUID: uuid " + uniqueId);
        return uniqueId;
    }

    public static String getSnId() {
        String snId;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection.
            // get(key, default) yields "unknown" when ro.serialno is unset, and any reflection
            // failure yields null.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            snId = (String) (get.invoke(c, "ro.serialno", "unknown"));
            Log.d(TAG, "getOnlyId: " + snId);
        } catch (Exception ignored) {
            snId = null;
        }
        return snId;
    }

    // get cpu id
    public static String getCpuName() {
        String str = "", strCPU = "", cpuAddress = "0";
        Process pp = null;
        LineNumberReader input = null;
        // Up to 99 lines of cpuinfo are read. The first line containing "Serial" gives the text
        // after its first colon, trimmed, e.g. "Serial : 00ab" gives "00ab".
        try {
            //读取CPU信息
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            //查找CPU序列号
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    //查找到序列号所在行
                    if (str.indexOf("Serial") > -1) {
                        //提取序列号
                        strCPU = str.substring(str.indexOf(":") + 1, str.length());
                        //去空格
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    //文件结尾
                    break;
                }
            }
        } catch (IOException ex) {
            //赋予默认值
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        // Stays "0" when the file ends first, no Serial line appears within those lines, or an
        // IOException occurs. In every case the reader is closed and the process destroyed.
        return cpuAddress;
    }

    public static String getAndroidId(Context context) {
        String androidId;
        try {
            // Any exception while reading the setting gives null, which the caller treats as a
            // failed source.
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.System.ANDROID_ID);
        } catch (Exception e) {
            Log.d(TAG, "getAndroidId: error " + e.toString());
            androidId = null;
        }
        Log.d(TAG, "getAndroidId: " + androidId);
        return androidId;
    }

    public static String getSerialNum() {
        String serialNum;
        try {
            serialNum = Build.SERIAL;
        } catch (Exception e) {
            serialNum = null;
            Log.d(TAG, "getSerialNum: error " + e.toString());
        }
        Log.d(TAG, "getSerialNum: " + serialNum);
        return serialNum;
    }

    public static String getPesudoUniqueID() {
        // "35" followed by 13 digits, each being the length of one Build field modulo 10; e.g. a
        // 12-character MODEL contributes 2. The result is 15 characters and never empty, so
        // getLocalDeviceId stops here at the latest once the earlier sources fail.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                Build.BRAND.length() % 10 +
                (Build.CPU_ABI.length() % 10) +
                Build.DEVICE.length() % 10 +
                (Build.DISPLAY.length() % 10) +
                Build.HOST.length() % 10 +
                (Build.ID.length() % 10) +
                Build.MANUFACTURER.length() % 10 +
                (Build.MODEL.length() % 10) +
                Build.PRODUCT.length() % 10 +
                (Build.TAGS.length() % 10) +
                Build.TYPE.length() % 10 +
                (Build.USER.length() % 10); //13 digits
        String pesudoUniqueID = m_szDevIDShort;
        Log.d(TAG, "getPesudoUniqueID: " + pesudoUniqueID);
        return pesudoUniqueID;
    }

    public static String getWLANMACAddress(Context context) {
        WifiManager systemService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = systemService.getConnectionInfo();
        String macAddress = connectionInfo.getMacAddress();
        Log.d(TAG, "getWLANMACAddress: " + macAddress);
        return macAddress;
    }

    public static String getBTMACAddress() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String adapterAddress = defaultAdapter.getAddress();
        Log.d(TAG, "getBTMACAddress: " + adapterAddress);
        return adapterAddress;
    }
}
