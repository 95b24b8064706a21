/*
 * Asks the server for an update on each start command, with a body built from a null map, on the
 * io scheduler and with results on the main thread. An answer with a URL shows its description as
 * a toast and opens that URL. The service stops itself from onFinished and onErrorMessage;
 * onFailure does nothing.
 */
package com.meltelor.beta.model.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.meltelor.beta.bean.CheckUpgradeDataEntity;
import com.meltelor.beta.common.http.JSONNetData;
import com.meltelor.beta.common.http.NetWorkManager;
import com.meltelor.beta.common.http.SubscriberHttpCallData;
import com.meltelor.beta.common.utils.IntentTool;
import com.velrano.util.tool.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查更新：有新版本时提示并打开下载地址，结束后停止自己
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetWorkManager.getInstance().getHttpUrl().getClientUpdate(JSONNetData.toJsonObjectFromMap(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberHttpCallData<CheckUpgradeDataEntity>() {
                    @Override
                    public void onSuccess(CheckUpgradeDataEntity entity) {
                        // A null answer, or one without a URL, shows nothing.
                        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
                            ToastUtil.show(UpdateService.this, entity.getDesc());
                            // openUrl starts the activity from this Service context, which
                            // IntentTool.start handles by adding FLAG_ACTIVITY_NEW_TASK.
                            IntentTool.openUrl(UpdateService.this, entity.getUrl());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinished() {
                        stopSelf();
                    }

                    @Override
                    public void onErrorMessage(String msg, int code) {
                        stopSelf();
                    }
                });
        // If the process is killed before the check ends, the system does not restart the service,
        // so an interrupted check is dropped.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is only started.
        return null;
    }
}
