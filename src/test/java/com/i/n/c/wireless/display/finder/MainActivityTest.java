/*
 * Runs the launcher activity under Robolectric and checks what it does on start. Each test builds
 * the activity from the package's own launch intent, then reads the start URL from the WebView
 * that sits first in the content view. The tests cover a plain launch, a launch with the
 * background flag, and a copy of the activity that reports another package name, where setup
 * throws before any view is added.
 */
package com.i.n.c.wireless.display.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String START_PAGE = "file:///android_asset/www/index.html";

    /** The intent that Android's launcher sends for this package. */
    private static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static String loadedUrl(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This assumes the WebView is the first child of the content view; the shadow returns the
        // last URL passed to the view's load call.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void launchLoadsStartPage() {
        Activity activity = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();

        assertEquals(START_PAGE, loadedUrl(activity));
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        // Looks up the resource by name under the activity's own package, so it only matches the
        // generated constant while the reported package name is the real one.
        assertEquals(R.xml.config, activity.getResources().getIdentifier("config", "xml", activity.getPackageName()));
    }

    @Test
    public void startInBackgroundMovesTaskBack() {
        Intent intent = launchIntent().putExtra("cdvStartInBackground", true);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(START_PAGE, loadedUrl(activity));

        // A new activity with an unrelated boolean extra shows that only the background key moves
        // the task back.
        intent = launchIntent().putExtra("otherExtra", true);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }

    /** MainActivity as installed under another package name. */
    public static class RepackagedActivity extends MainActivity {
        @Override
        public String getPackageName() {
            return "com.example.other";
        }
    }

    @Test
    public void otherPackageNameThrowsBeforeLoading() {
        ActivityController<RepackagedActivity> controller =
                Robolectric.buildActivity(RepackagedActivity.class, launchIntent());
        // setup drives the activity through create, start and resume, and the call must end in a
        // NullPointerException.
        assertThrows(NullPointerException.class, controller::setup);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // An empty first child shows that nothing was attached to the content view before the
        // exception.
        assertNull(content.getChildAt(0));
    }
}
