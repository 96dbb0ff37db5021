/*
 * Builds MainActivity through Robolectric's full lifecycle setup and advances the main looper
 * until some shown text starts with "¥", the first price on screen. It then prints every shown
 * text and draws the decor view into a bitmap saved as a PNG.
 */
package com.elrevan.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrevan.shoppingguide.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command's runner (start.sh, with the goods server already up): opens MainActivity,
 * lets it load, prints the texts on the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // The first price is enough; other lists may still be loading when the texts are printed.
        AppTesting.waitFor("the goods", () -> AppTesting.shownTexts(screen).stream().anyMatch(t -> t.startsWith("¥")));
        for (String text : AppTesting.shownTexts(screen)) {
            System.out.println("screen: " + text);
        }
        // Sized to the laid-out decor view; NATIVE graphics mode makes draw render real pixels
        // into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist already, since FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: written to target/screen.png");
    }
}
