package com.ralvano.etc2mobile;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * Start-screen, home and traffic tests: a fresh server and travel data before each test; the
 * screens a test opens are closed after it, so none stays a listener of the app's singletons.
 */
public abstract class MainScreenTestBase {
    /** The backend stand-in of the test. */
    protected StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void startServerAndTravel() throws Exception {
        server = Screens.startServer();
        MainTestSupport.freshTravel();
    }

    @After
    public void closeScreensAndServer() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        Screens.stopServer();
    }

    /** Creates, starts and resumes the screen; it is closed after the test. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        Screens.idle(100);
        return c;
    }
}
