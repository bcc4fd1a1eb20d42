/*
 * Starts AdminServer and points the app at it through the admin.server property, then builds the
 * launch activity under Robolectric and prints its visible views. When a username is given, it
 * fills the login form, clicks Log In, waits, and prints the activity that login started, if there
 * is one. Server replies come on OkHttp threads and queue their view work on the main looper,
 * which Robolectric runs only when it is idled, so each step is followed by settle. The server is
 * stopped in finally whatever fails.
 */
package com.obdadex.aryanmatka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import adminstub.AdminServer;

import com.aryangames.R;

import java.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app: the stand-in admin server on 127.0.0.1, then the launcher screen under
 * Robolectric (the app's host here), printing what each screen shows. With -Dusername and
 * -Dpassword it types them, presses Log In and prints the screen that opens. Not part of the
 * test run: mvn -B test -Dtest=AppStart -Dusername=player1 -Dpassword=player123
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdminServer server = AdminServer.start(Clock.systemDefaultZone());
        // Set before any activity is built, because serverUrl reads the property on every request.
        System.setProperty("admin.server", server.baseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = show(launch);
            String userName = System.getProperty("username");
            if (userName != null) {
                ((EditText) screen.findViewById(R.id.etUserName)).setText(userName);
                ((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.btnLogin).performClick();
                settle();
                // Only the intent is recorded; the activity is not created, so show builds a new
                // instance from that intent.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    show(next);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The intent must name a component. Its class is loaded, and setup takes it through
        // create, start and resume until it is visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        // Only the most recent dialog is checked, and it can come from an earlier screen if that
        // dialog is still showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[dialog] " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        }
        return activity;
    }

    /** Lets the server's answers arrive and the screen take them. */
    private static void settle() throws InterruptedException {
        // Sixty rounds of 50 ms give replies about 3 seconds; an answer slower than that is not
        // printed.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints the hint in brackets, or "(null)" when there is no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            // Rows are built fresh from the adapter, so rows beyond the visible area are printed
            // too.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "row " + i + ":");
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // An only child keeps its parent's indent, so chains of single-child layouts do
                // not drift right; otherwise each level adds one space.
                print(group.getChildAt(i), indent + (i == 0 && group.getChildCount() == 1 ? "" : " "));
            }
        }
    }
}
