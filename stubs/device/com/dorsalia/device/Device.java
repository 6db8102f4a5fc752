// Stands in for what a device does by itself, which Robolectric only records: it runs the services
// the app starts (one live instance per class; later starts reach it through onStartCommand;
// stopService and stopSelf end it), runs the app's own activities that the app starts (the one
// below pauses and stops; a finished one hands its result back to its caller and is destroyed),
// gives a shown VideoView its surface so its video prepares, calls back after a media scan, and
// turns the main looper while the app's worker threads run.
package com.dorsalia.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

public final class Device {

    /** An activity the device runs, with the one that started it for a result. */
    private static final class Run {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Activity caller;
        final int requestCode;
        boolean resumed = true;
        boolean stopped;
        boolean destroyed;
        /** Results that reach this activity when it comes back to the front. */
        final List<Result> results = new ArrayList<>();

        Run(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private static final class Result {
        final int requestCode;
        final int resultCode;
        final Intent data;

        Result(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private static final class Start {
        final Activity caller;
        final Intent intent;
        final int requestCode;

        Start(Activity caller, Intent intent, int requestCode) {
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private static final class Running {
        final ServiceController<? extends Service> controller;
        int lastStartId;

        Running(ServiceController<? extends Service> controller) {
            this.controller = controller;
        }
    }

    /** Filled from any thread. */
    private static final List<Intent> started = Collections.synchronizedList(new ArrayList<Intent>());
    private static final List<Start> activityStarts = Collections.synchronizedList(new ArrayList<Start>());
    private static final List<Intent> serviceStarts = Collections.synchronizedList(new ArrayList<Intent>());
    /** Used on the main thread only. */
    private static final List<Run> runs = new ArrayList<>();
    private static final Map<String, Running> services = new LinkedHashMap<>();
    private static final Map<VideoView, String> prepared = new WeakHashMap<>();
    private static MediaStoreProvider provider;

    private Device() {
    }

    /**
     * Before each test (DeviceRunner): forgets the last test's device, empties external storage,
     * registers the MediaStore provider and gives MediaPlayer the files' real durations.
     */
    static void arm() {
        started.clear();
        activityStarts.clear();
        serviceStarts.clear();
        runs.clear();
        services.clear();
        prepared.clear();
        Media.forget();
        File storage = Environment.getExternalStorageDirectory();
        empty(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A device has room on its storage: 1 GiB free, in 4 KiB blocks.
        ShadowStatFs.registerStats(storage, 262144, 262144, 262144);
        provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Media.Info info = Media.probe(Media.fileOf(ReflectionHelpers.<String>getField(source, "dataSource")));
            return info == null ? null : new ShadowMediaPlayer.MediaInfo((int) info.durationMs, 0);
        });
        publishServices();
    }

    private static void empty(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                empty(f);
            }
            f.delete();
        }
    }

    /** The activity built, created, started, resumed and visible, then {@link #idle()}. */
    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The same with an intent. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        finishes();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        bringUp(controller, null, -1);
        idle();
        return controller.get();
    }

    /** Runs what is pending: services started or stopped, activities started or finished, shown
     * videos, the main looper; until none of them has anything left. */
    public static void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 1000; round++) {
            main.idle();
            boolean busy = services();
            busy |= activities();
            busy |= videoViews();
            if (!busy && main.isIdle()) {
                return;
            }
        }
    }

    /**
     * Idles again and again while the app's worker threads run, the main looper's clock moving
     * with the real time, until cond holds (true) or timeoutMs pass (false).
     */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.nanoTime();
        long clock = start;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if ((System.nanoTime() - start) / 1_000_000 >= timeoutMs) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            long ms = (System.nanoTime() - clock) / 1_000_000;
            clock += ms * 1_000_000;
            main.idleFor(Duration.ofMillis(ms));
        }
    }

    /** The newest live instance of cls that the device runs, or null. */
    public static <T extends Activity> T top(Class<T> cls) {
        for (int i = runs.size() - 1; i >= 0; i--) {
            Run r = runs.get(i);
            if (!r.destroyed && cls.isInstance(r.activity)) {
                return cls.cast(r.activity);
            }
        }
        return null;
    }

    /** The running instance of cls, or null. */
    public static <T extends Service> T service(Class<T> cls) {
        Running r = services.get(cls.getName());
        return r == null ? null : cls.cast(r.controller.get());
    }

    /** Every activity intent the app started, in order, run by the device or not. */
    public static List<Intent> started() {
        synchronized (started) {
            return new ArrayList<>(started);
        }
    }

    /** The last activity intent the app started, or null. */
    public static Intent lastStarted() {
        synchronized (started) {
            return started.isEmpty() ? null : started.get(started.size() - 1);
        }
    }

    // ---- called by the shadows ----

    static void activityStarted(Activity caller, Intent intent, int requestCode) {
        started.add(intent);
        activityStarts.add(new Start(caller, intent, requestCode));
    }

    static void serviceStarted(Intent intent) {
        serviceStarts.add(intent);
    }

    /** The device's scanner calls back from its own thread once it has looked at the files. */
    static void scanned(final String[] paths, final MediaScannerConnection.OnScanCompletedListener callback) {
        final MediaStoreProvider store = provider;
        if (paths == null || callback == null || store == null) {
            return;
        }
        Thread t = new Thread(() -> {
            for (String path : paths) {
                callback.onScanCompleted(path, store.uriOf(path));
            }
        }, "MediaScanner");
        t.setDaemon(true);
        t.start();
    }

    // ---- services ----

    private static boolean services() {
        boolean busy = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent stop;
        while ((stop = shadowOf(app).getNextStoppedService()) != null) {
            ComponentName cn = component(stop, false);
            if (cn != null) {
                busy |= end(cn.getClassName());
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).controller.get()).isStoppedBySelf()) {
                busy |= end(name);
            }
        }
        for (Intent intent : drain(serviceStarts)) {
            Class<? extends Service> cls = appClass(component(intent, false), Service.class);
            if (cls == null) {
                continue;
            }
            busy = true;
            Running r = services.get(cls.getName());
            if (r == null) {
                r = new Running(Robolectric.buildService(cls, intent).create());
                services.put(cls.getName(), r);
                publishServices();
            } else {
                r.controller.withIntent(intent);
            }
            r.controller.startCommand(0, ++r.lastStartId);
        }
        return busy;
    }

    private static boolean end(String name) {
        Running r = services.remove(name);
        if (r == null) {
            return false;
        }
        publishServices();
        r.controller.destroy();
        return true;
    }

    /** What ActivityManager.getRunningServices answers: the running services, each in its process. */
    private static void publishServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), name);
            info.process = app.getPackageName();
            try {
                ServiceInfo si = app.getPackageManager().getServiceInfo(info.service, 0);
                if (si.processName != null) {
                    info.process = si.processName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: the app's own process
            }
            info.pid = info.process.equals(app.getPackageName()) ? Process.myPid() : 20000 + (info.process.hashCode() & 0xfff);
            info.uid = Process.myUid();
            info.started = true;
            info.activeSince = SystemClock.elapsedRealtime();
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    // ---- activities ----

    private static boolean activities() {
        boolean busy = finishes();
        for (Start s : drain(activityStarts)) {
            Class<? extends Activity> cls = appClass(component(s.intent, true), Activity.class);
            if (cls == null) {
                continue;
            }
            busy = true;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, s.intent);
            if (s.caller != null && s.requestCode >= 0) {
                shadowOf(controller.get()).setCallingActivity(s.caller.getComponentName());
            }
            bringUp(controller, s.caller, s.requestCode);
        }
        busy |= finishes();
        return busy;
    }

    /** Pauses the front activity, brings the new one up, and stops the one below. */
    private static void bringUp(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
        Run below = front();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Run run = new Run(controller, caller, requestCode);
        runs.add(run);
        controller.setup();
        if (below != null && !below.stopped && !run.activity.isFinishing()) {
            below.controller.stop();
            below.stopped = true;
            below.activity.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
    }

    /** Finished activities: pause, result to the caller, the one below back in front, destroy. */
    private static boolean finishes() {
        boolean busy = false;
        for (Run r : new ArrayList<>(runs)) {
            if (r.destroyed || !r.activity.isFinishing()) {
                continue;
            }
            busy = true;
            boolean wasFront = r == front();
            if (r.resumed) {
                r.controller.pause();
                r.resumed = false;
            }
            if (r.caller != null && r.requestCode >= 0 && !r.caller.isDestroyed()) {
                ShadowActivity sa = shadowOf(r.activity);
                Result result = new Result(r.requestCode, sa.getResultCode(), sa.getResultIntent());
                Run callerRun = runOf(r.caller);
                if (callerRun != null && !callerRun.resumed) {
                    callerRun.results.add(result);
                } else {
                    deliver(r.caller, result);
                }
            }
            r.destroyed = true;
            Run next = front();
            if (wasFront && next != null && !next.resumed && !next.activity.isFinishing()) {
                if (next.stopped) {
                    next.activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
                    next.controller.restart();
                    next.stopped = false;
                }
                for (Result result : next.results) {
                    deliver(next.activity, result);
                }
                next.results.clear();
                next.controller.resume();
                next.resumed = true;
            }
            if (!r.stopped) {
                r.controller.stop();
                r.stopped = true;
            }
            r.controller.destroy();
            runs.remove(r);
        }
        return busy;
    }

    private static void deliver(Activity to, Result result) {
        shadowOf(to).internalCallDispatchActivityResult(null, result.requestCode, result.resultCode, result.data);
    }

    /** The newest live activity the device runs. */
    private static Run front() {
        for (int i = runs.size() - 1; i >= 0; i--) {
            if (!runs.get(i).destroyed) {
                return runs.get(i);
            }
        }
        return null;
    }

    private static Run runOf(Activity activity) {
        for (Run r : runs) {
            if (r.activity == activity && !r.destroyed) {
                return r;
            }
        }
        return null;
    }

    // ---- shared ----

    /** The component an intent names, or the one the package manager resolves it to. */
    private static ComponentName component(Intent intent, boolean activity) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo ri = activity ? pm.resolveActivity(intent, 0) : pm.resolveService(intent, 0);
        if (ri == null) {
            return null;
        }
        return activity ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name)
                : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
    }

    /** The app's own class of that kind behind the component, or null. */
    private static <T> Class<? extends T> appClass(ComponentName cn, Class<T> kind) {
        if (cn == null || !cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(cn.getClassName(), false, Device.class.getClassLoader());
            return kind.isAssignableFrom(cls) ? cls.asSubclass(kind) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static <T> List<T> drain(List<T> list) {
        synchronized (list) {
            List<T> out = new ArrayList<>(list);
            list.clear();
            return out;
        }
    }

    // ---- video views ----

    private static boolean videoViews() {
        boolean busy = false;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            busy |= videoViews(root);
        }
        return busy;
    }

    private static boolean videoViews(View v) {
        boolean busy = false;
        if (v instanceof VideoView) {
            busy = prepare((VideoView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                busy |= videoViews(g.getChildAt(i));
            }
        }
        return busy;
    }

    /**
     * A shown VideoView with a video gets its surface: the video prepares, or fails. A hidden one
     * loses its surface, so it prepares again when it is shown again.
     */
    private static boolean prepare(VideoView v) {
        ShadowVideoView sv = shadowOf(v);
        String source = sv.getVideoURIString() != null ? sv.getVideoURIString() : sv.getVideoPath();
        if (!v.isShown() || !v.isAttachedToWindow()) {
            prepared.remove(v);
            return false;
        }
        if (source == null || source.equals(prepared.get(v))) {
            return false;
        }
        prepared.put(v, source);
        File file = Media.fileOf(source);
        Media.Info info = Media.probe(file);
        MediaPlayer mp = new MediaPlayer();
        if (info == null || !info.hasVideo && !info.hasAudio) {
            if (sv.getOnErrorListener() != null) {
                sv.getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return true;
        }
        try {
            mp.setDataSource(file.getAbsolutePath());
            mp.prepare();
        } catch (Exception e) {
            // the info provider knows the file: not reached
        }
        sv.setDuration((int) info.durationMs);
        if (sv.getOnPreparedListener() != null) {
            sv.getOnPreparedListener().onPrepared(mp);
        }
        return true;
    }
}
