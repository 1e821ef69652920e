package com.quabeto.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app in its host, Robolectric, against the stub server. It launches IndexActivity,
 * shows the tab the property "tab" names (0 to 5, default 0), runs the main looper until the tab's
 * data is shown (bounded), prints the visible texts and writes target/app-tab-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        int tab = Integer.getInteger("tab", 0);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(tab);
        View window = activity.getWindow().getDecorView();
        final List<String>[] last = new List[]{null};
        final int[] stable = {0};
        waitFor("the tab's data", () -> {
            List<String> texts = visibleTexts(window);
            stable[0] = texts.equals(last[0]) && !texts.contains("Loading…") ? stable[0] + 1 : 0;
            last[0] = texts;
            return stable[0] >= 20;
        });
        System.out.println("Visible texts: " + last[0]);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-tab-" + tab + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
