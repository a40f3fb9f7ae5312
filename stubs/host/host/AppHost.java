/*
 * The host of this app here: Robolectric stands in for an Android device. Run as a JUnit class
 * (see the README), it starts the app from the launcher, prints the texts the first screen shows
 * and saves a screenshot of it to target/screenshot.png.
 */
package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.gartalio.cutememowidget.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Starts the launcher activity the way the home screen's launcher does.
     */
    public static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * The texts of the shown text views under root, in layout order.
     */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(View root, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        MainActivity activity = launch().get();
        View root = activity.getWindow().getDecorView();
        for (String text : shownTexts(root)) {
            System.out.println(text);
        }
        for (android.app.Dialog dialog : new java.util.LinkedHashSet<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                System.out.println("[dialog] " + String.join(" | ", shownTexts(dialog.getWindow().getDecorView())));
            }
        }
        screenshot(root, "target/screenshot.png");
        System.out.println("screenshot: target/screenshot.png");
    }
}
