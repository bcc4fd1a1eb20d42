package com.obdadex.aryanmatka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adminstub.AdminServer;

import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in admin server on 127.0.0.1 for one test, at a fixed noon, and points the
 * app's server setting at it.
 */
public class StubServerRule extends ExternalResource {

    public static final LocalDateTime NOW = LocalDateTime.of(2026, 12, 18, 12, 0);
    public AdminServer server;

    @Override
    protected void before() throws Throwable {
        server = AdminServer.start(Clock.fixed(NOW.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        System.setProperty("admin.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("admin.server");
        server.stop();
    }

    /** Saves what a log in of the stub's player1 saves. */
    public void logInPlayer1() {
        logIn("1", "player1", "1000");
    }

    public void logIn(String userId, String userName, String wallet) {
        SharedPreferenceUtility.getInstance().save("user_id", userId);
        SharedPreferenceUtility.getInstance().save("username", userName);
        SharedPreferenceUtility.getInstance().save("wallet_amount", wallet);
        SharedPreferenceUtility.getInstance().save("isLogin", true);
    }

    /** Runs the main looper until the condition holds; answers arrive on OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
