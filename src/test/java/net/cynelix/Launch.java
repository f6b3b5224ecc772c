/*
 * Starts the app's launcher activity under Robolectric, draws its whole window into a bitmap and
 * saves it as a PNG, so the run leaves a picture of the first screen instead of making assertions.
 */
package net.cynelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric, the app's host, opens the launcher entry of net.cynelix and the screen
 * is written to target/Onepiece.png. Run with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.cynelix");
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is laid out and has a real width and height for the bitmap.
        Onepiece activity = Robolectric.buildActivity(Onepiece.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // With the native graphics mode set on the class, drawing onto this canvas fills the
        // bitmap with actual pixels.
        screen.draw(new Canvas(bitmap));
        File file = new File("target/Onepiece.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
