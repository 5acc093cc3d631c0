package com.melleria.kxg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melleria.kxg.main.FirstActivity;
import com.melleria.kxg.main.NgtAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The README's start command: the launcher through to the tab screen, a PNG of it in target/ and
 * the texts it shows. -Dtab=1 or 2 shows the 9.9 or the me tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends TestSupport {

    @Test
    public void start() throws Exception {
        NgtAty ngt = next(start(FirstActivity.class), NgtAty.class);
        ngt.ngt_pager.setCurrentItem(Integer.getInteger("tab", 0), false);
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        View decor = ngt.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png; it shows:");
        for (String text : texts(decor, new ArrayList<>())) {
            System.out.println("  " + text);
        }
    }
}
