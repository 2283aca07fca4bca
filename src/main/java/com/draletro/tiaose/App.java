/*
 * Sets up app-wide services and builds storage paths. The framework calls attachBaseContext first,
 * which installs MultiDex. onCreate then stores this instance in a static field, creates a
 * main-thread Handler, and initializes QMUI swipe-back, RxHttp and LitePal. The path getters share
 * one rule: the cache root is the external cache directory if it exists, otherwise the internal
 * one. The temp folder sits under that root. Media and download folders are named after the
 * app_name string, and their getters create them through FileUtils.createFolder before returning.
 */
package com.draletro.tiaose;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.draletro.tiaose.util.FileUtils;
import com.draletro.tiaose.util.RxHttpManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null for any caller that runs before onCreate,
     * including code run from attachBaseContext.
     */
    private static App context;
    public static App getContext() {
        return context;
    }
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread; it stays null
     * until onCreate runs.
     */
    public static Handler handler;
    @Override
    public void onCreate() {
        super.onCreate();
        /*======================================== 初始化 start ========================================*/
        context = this;

        handler = new Handler(context.getMainLooper()); // Application的handler，这样可以在全局使用
        QMUISwipeBackActivityManager.init(this); // 初始化QMUI滑动返回

        RxHttpManager.init(this); // 初始化RxHttp
        /*======================================== 初始化 end ========================================*/

        LitePal.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate so that secondary dex classes can be loaded before any
        // initialization code touches them.
        MultiDex.install(this); // 将多方法模式注册
    }

    /**
     * 缓存路径
     * 目录：/Android/data/你的包名/cache/
     */
    public String getCachePath() {
        // getExternalCacheDir can return null when external storage is unavailable; in that case
        // the internal cache directory is used.
        File externalCacheDir = this.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        } else {
            return this.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 缓存临时文件路径
     * 目录：/Android/data/你的包名/cache/temp/
     */
    public String getCacheTempPath() {
        // Built on getCachePath, so the temp folder follows the same external-or-internal choice,
        // e.g. <external cache>/temp.
        File tempDir = new File(getCachePath() + "/temp");
        // The folder is created only when missing; the mkdirs result is printed, and the path is
        // returned either way.
        if (!tempDir.exists()) {
            boolean mkdirs = tempDir.mkdirs();
            System.out.println("getCacheTempPath: " + mkdirs);
        } else if (tempDir.isFile()) {
            boolean mkdirs = tempDir.mkdirs();
            System.out.println("getCacheTempPath: " + mkdirs);
        }
        return tempDir.getAbsolutePath();
    }

    /**
     * 数据库路径
     * 目录：/Android/data/你的包名/cache/databases
     */
    public String getDatabasePath() {
        // This only builds the string; unlike the temp path, no folder is created.
        return getCachePath() + "/databases";
    }

    /**
     * 图片存放之后所存放的路径
     * 目录：/sdcard/Pictures/应用名
     */
    public String getImgPath() {
        // The public Pictures directory plus the app name, e.g. Pictures/<app_name>; the folder is
        // created before the path is returned.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path); // 创建文件夹
        return path;
    }

    /**
     * 扫描图片保存的路径
     * 目录：/sdcard/Pictures/应用名/scan
     */
    public String getImgScanPath() {
        // Same base as getImgPath with a scan subfolder, e.g. Pictures/<app_name>/scan.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name) + "/scan";
        FileUtils.createFolder(path); // 创建文件夹
        return path;
    }

    /**
     * 视频存放之后所存放的路径
     * 目录：/sdcard/Movies/应用名
     */
    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path); // 创建文件夹
        return path;
    }

    /**
     * 音频存放之后所存放的路径
     * 目录：/sdcard/Music/应用名
     */
    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path); // 创建文件夹
        return path;
    }

    /**
     * 下载存放之后所存放的路径
     * 目录：/sdcard/Download/应用名
     */
    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        FileUtils.createFolder(path); // 创建文件夹
        return path;
    }

    /**
     * 华为主题存放路径
     */
    public File getHuaweiThemeFile() {
        // A fixed Themes folder under the external storage root, not under any app-specific
        // directory; unlike the other getters, it returns a File.
        File themeDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Huawei/Themes");
        if (!themeDir.exists()) {
            boolean mkdirs = themeDir.mkdirs();
            System.out.println("getHuaweiThemeFile: " + mkdirs);
        } else if (themeDir.isFile()) {
            boolean mkdirs = themeDir.mkdirs();
            System.out.println("getHuaweiThemeFile: " + mkdirs);
        }
        return themeDir;
    }
}
