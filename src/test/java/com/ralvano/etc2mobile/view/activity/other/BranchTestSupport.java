package com.ralvano.etc2mobile.view.activity.other;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.ApiUrls.Path;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/** Shared steps of the branch and other-screen tests: the stand-in server and list reading. */
final class BranchTestSupport {

    private BranchTestSupport() {
    }

    /**
     * Starts the stand-in server on a free port and points the branch addresses at it, keeping
     * the path of the app's api_base_url setting.
     */
    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        String setting = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        String base = "http://127.0.0.1:" + server.port() + ""; // EXPERIMENT
        ApiUrls.serviceNetworkUrl = base + Path.SERVICE_BRANCHES;
        ApiUrls.cooperationHallUrl = base + Path.COOPERATION_HALLS;
        ApiUrls.branchTitleImgUrl = base + Path.BRANCH_IMAGE;
        ApiUrls.branchTitleImgWebUrl = base + Path.BANK_IMAGES;
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The texts each row of a list adapter shows, rows joined by "|" inside, one entry a row. */
    static List<String> rows(Adapter adapter, ViewGroup parent) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, parent)));
        }
        return rows;
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
