package com.ralvano.etc2mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.elvinia.pn.api.PushApi;

import com.alverio.client.SmartCardClient;
import com.alverio.client.SmartCardConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.util.TravelServiceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：启动时初始化各模块，并记录打开的 Activity 以便退出
 */
public class LeSuTongApplication extends Application {
    private static LeSuTongApplication instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static LeSuTongApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.apiBaseUrl = getString(R.string.api_base_url);
        AppConfig.pushSecret = getString(R.string.push_secret);
        PrefsUtil.init(this);
        // 图片加载：Java 内存与 Java 解码，不用本地库
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        // 读卡模式：设置中保存的 terminalModel 下标 {DEFAULT, NFC, USB, AUDIO}
        SmartCardClient.initWithMode(this, new SmartCardConfig.ConnectionType[]{SmartCardConfig.ConnectionType.DEFAULT,
                SmartCardConfig.ConnectionType.NFC, SmartCardConfig.ConnectionType.USB,
                SmartCardConfig.ConnectionType.AUDIO}[PrefsUtil.getInt("terminalModel", 0)]);
        UserSession.init(this);
        TravelServiceHelper.getInstance().init(this);
        PushApi.setConfig(new PushApi.PushConfig(getString(R.string.push_app_key), AppConfig.pushSecret, null, getString(R.string.push_endpoint)));
        PushApi.enable(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
