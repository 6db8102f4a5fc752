// Stands in for the device's activity and service manager as the app reaches it through
// android.app.Instrumentation: Robolectric's own shadow still records every start (so
// shadowOf(...).receiveResult and getNextStartedActivity keep working), and each activity start,
// with the activity that asked for a result, and each service start also go to the Device, which
// runs them.
package com.dorsalia.device;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(Instrumentation.class)
public class ShadowStarts extends ShadowInstrumentation {

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            Activity target, Intent intent, int requestCode, Bundle options) {
        Instrumentation.ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        Device.activityStarted(target, intent, requestCode);
        return result;
    }

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
            String target, Intent intent, int requestCode, Bundle options) {
        Instrumentation.ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        Device.activityStarted(who instanceof Activity ? (Activity) who : null, intent, requestCode);
        return result;
    }

    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName name = super.startService(intent);
        Device.serviceStarted(intent);
        return name;
    }
}
