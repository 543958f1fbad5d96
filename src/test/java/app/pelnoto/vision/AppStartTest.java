/*
 * Starts the app through the shared harness and checks the main screen's bottom navigation. It
 * must hold four tabs, titled 首页 first and 我的 last, and the meeting SDK config must carry the
 * configured app id.
 */
package app.pelnoto.vision;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import app.pelnoto.vision.ui.activity.MainAct;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.cloudlink.openapi.GalbeVik;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Hands cleanup to the harness after every test, as the other test classes here also do.
     */
    @After
    public void settle() {
        AppHarness.settle();
    }

    @Test
    public void appStartsIntoMainActWithItsFourTabs() throws Exception {
        MainAct main = AppHarness.startMain();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.mNavigationView)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals("首页", tabs.getItem(0).getTitle().toString());
        assertEquals("我的", tabs.getItem(3).getTitle().toString());
        assertEquals("YOUR_HWM_APP_ID", GalbeVik.getSdkConfig().getAppId());
    }
}
