// Stand-in for the push library's manager. There is no push service here, so registration answers
// at once with a registration error broadcast, as the library reports a failed registration.
package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private final Context context;

    private PushManager(Context context) {
        this.context = context;
    }

    public static PushManager getInstance(Context context) {
        return new PushManager(context);
    }

    public void onStartup(Context context) {
    }

    public void registerForPushNotifications() {
        Intent intent = new Intent(context.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
        intent.putExtra("REGISTER_ERROR_EVENT", "no push service");
        context.sendBroadcast(intent);
    }
}
