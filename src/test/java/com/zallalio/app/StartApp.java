package com.zallalio.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test of the default run: starts the stand-in server,
 * points the app at it, runs the app from the launcher intent as a new user would, taking the
 * guide's skip, and prints each screen it reaches with a PNG screenshot under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    private int shots;

    @Test
    public void run() throws IOException {
        System.out.println("stand-in server: " + System.getProperty("zallalio.baseUrl"));
        Activity screen = launch();
        show(screen);
        View skip = screen.findViewById(R.id.skip);
        if (skip != null) {
            click(skip);
            screen = follow();
        }
        settle(3000);
        show(screen);
    }

    /** Lets the app run for a while, so that its network answers arrive and are shown. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void show(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots,
                activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shots + ": " + activity.getClass().getName() + " -> " + file);
    }
}
