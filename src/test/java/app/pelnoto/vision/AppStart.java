package app.pelnoto.vision;

import android.app.Activity;
import android.content.Intent;

import app.pelnoto.vision.ui.activity.MainAct;
import app.pelnoto.vision.ui.activity.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android would, on Robolectric: MyApp, then SplashAct, then MainAct. Prints what
 * each screen shows and saves a PNG of it under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend starts before the app reads its base URL.
        AppHarness.backend();
        SplashAct splash = AppHarness.launch(SplashAct.class, new Intent());
        show("1-splash", splash);
        // Unlike startMain, there is no skip tap here: it waits up to 5 s for the splash to start
        // the next screen by itself.
        AppHarness.await(() -> org.robolectric.Shadows.shadowOf(AppHarness.app()).peekNextStartedActivity() != null, 5000);
        MainAct main = AppHarness.follow(MainAct.class);
        show("2-main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        File png = AppHarness.screenshot(activity, new File("target/screens/" + name + ".png"));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        for (String text : AppHarness.texts(activity.getWindow().getDecorView())) System.out.println("   " + text);
    }
}
