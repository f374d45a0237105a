// Stand-in for Huawei HMS (not served): the app instance id (AAID), made once and kept on the device.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.entity.AAIDResult;
import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context c) { context = c.getApplicationContext(); }

    public static HmsInstanceId getInstance(Context c) { return new HmsInstanceId(c); }

    public Task<AAIDResult> getAAID() {
        SharedPreferences sp = context.getSharedPreferences("hms_aaid", Context.MODE_PRIVATE);
        String id = sp.getString("aaid", null);
        if (id == null) sp.edit().putString("aaid", id = UUID.randomUUID().toString()).apply();
        return new Task<>(new AAIDResult(id), null);
    }
}
