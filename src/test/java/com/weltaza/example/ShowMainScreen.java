/*
 * Starts MainActivity with native graphics on a fixed 360 by 640 dp xhdpi screen. It prints the
 * toolbar title, the tab labels and the first hint found, then draws the whole window into a
 * bitmap and saves it as a PNG.
 */
package com.weltaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weltaza.R;
import com.weltaza.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, prints what the main screen shows and writes
 * target/main-screen.png. Run it by name (see README); the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first lets work posted during start finish, so the printed views show their final
        // text.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ViewGroup tabs = activity.findViewById(R.id.materialTabHost);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab " + i + ": " + ((TextView) tabs.getChildAt(i)).getText());
        }
        EditText field = activity.findViewById(R.id.edTxtWhen);
        System.out.println("First page's hint: " + field.getHint());

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes drawing produce real pixels, and the bitmap takes the decor
        // view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create
        // directories; try-with-resources closes the file even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/main-screen.png");
    }
}
