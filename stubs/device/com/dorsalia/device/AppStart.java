// Stands in for the device's launcher: the app's start. It opens the launcher activity that the
// manifest names, under Robolectric with the device parts and native graphics, writes a
// screenshot of the screen to target/main-screen.png and prints the texts on it (also written to
// target/main-screen.txt). Run by the README's start command; not a test (no *Test name).
package com.dorsalia.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Unlike a launcher, which asks the system to start the activity, this builds the activity
        // and drives it through its lifecycle itself with Device.launch, then idles until no
        // started activity, service or posted work remains; so the screen captured below is
        // whichever live activity is newest after that, possibly one the launcher activity
        // started.
        Device.launch(cls, launch);
        Activity screen = Device.top(Activity.class);

        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File dir = new File("target");
        dir.mkdirs();
        File png = new File(dir, "main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        List<String> lines = new ArrayList<>();
        lines.add("Screen: " + screen.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        texts(decor, lines);
        lines.add("Screenshot: " + png.getAbsolutePath());
        try (PrintWriter txt = new PrintWriter(new File(dir, "main-screen.txt"), StandardCharsets.UTF_8.name())) {
            for (String line : lines) {
                txt.println(line);
                System.out.println(line);
            }
        }
    }

    /** The texts shown on the screen, in view order: buttons marked as such. */
    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                String kind = v instanceof android.widget.Button || v.isClickable() ? "[button] " : "";
                out.add("  " + kind + text.toString().trim().replace('\n', ' '));
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g.isClickable() && g.getChildCount() > 0) {
                List<String> inside = new ArrayList<>();
                for (int i = 0; i < g.getChildCount(); i++) {
                    texts(g.getChildAt(i), inside);
                }
                for (String s : inside) {
                    out.add(s.startsWith("  [button] ") ? s : "  [button] " + s.trim());
                }
                return;
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }
}
