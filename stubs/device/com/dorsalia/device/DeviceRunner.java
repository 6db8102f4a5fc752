// Stands in for the device itself around each test: a RobolectricTestRunner that adds the device
// shadows (MediaMetadataRetriever from ffprobe/ffmpeg, the activity and service starts that the
// Device runs, the media scanner's call back) and, before each test, arms the Device (empties
// external storage, registers the MediaStore provider, gives MediaPlayer real durations).
package com.dorsalia.device;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;

import java.lang.reflect.Method;
import java.util.Arrays;

public class DeviceRunner extends RobolectricTestRunner {

    public DeviceRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] base = super.getExtraShadows(method);
        Class<?>[] all = Arrays.copyOf(base, base.length + 3);
        all[base.length] = ShadowRetriever.class;
        all[base.length + 1] = ShadowStarts.class;
        all[base.length + 2] = ShadowScanner.class;
        return all;
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Arming.class;
    }

    /** Runs in the test's sandbox, after the application is set up and before the test. */
    public static class Arming extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            Device.arm();
        }
    }
}
