/*
 * Drives an app-indexing session against a local HTTP server. DispatchRunnable("123") asks the
 * server whether indexing is enabled. Once the main looper is idled, the activity's views are
 * expected in ViewReporter's reported map, each mapped to the activity's local class name. A reply
 * without the flag must instead clear the session id and report nothing. The graph URL system
 * property points the code at the server, so it is set first and cleared in the finally.
 */
package indexing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.DispatchRunnable;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import viewscan.ViewReporter;

@RunWith(RobolectricTestRunner.class)
public class IndexingSessionTest {
    /**
     * Volatile because the server handler reads reply and writes request on the server's own
     * thread.
     */
    volatile String reply;
    volatile String request;

    static TextView add(LinearLayout root, TextView view, String text) {
        view.setText(text);
        view.setOnClickListener(v -> { });
        root.addView(view);
        return view;
    }

    @Test
    public void enabledScansViewsDisabledClearsSession() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Records path plus body, so the test can check both the endpoint and the
            // device_session_id parameter.
            request = ex.getRequestURI().getPath() + "?" + new String(ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(200, reply.length());
            ex.getResponseBody().write(reply.getBytes());
            ex.close();
        });
        server.start();
        System.setProperty("matkit.graph.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout root = new LinearLayout(activity);
            Map<Object, String> expected = new HashMap<>();
            expected.put(add(root, new TextView(activity), "Buy now"), activity.getLocalClassName());
            // A 300-character text is still reported, while the 301-character, empty and password
            // views below must be left out.
            expected.put(add(root, new TextView(activity), "y".repeat(300)), activity.getLocalClassName());
            add(root, new TextView(activity), "x".repeat(301));
            add(root, new TextView(activity), "");
            add(root, new EditText(activity), "secret").setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.setContentView(root);
            IndexingSession.scheduler = new IndexScheduler(activity);

            reply = "{\"is_app_indexing_enabled\":true}";
            new DispatchRunnable("123").run();
            // The scan is posted to the main looper, so it runs only when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(IndexingSession.appIndexingEnabled.get());
            assertTrue(request, request.startsWith("/123/app_indexing_session?")
                    && request.contains("device_session_id=" + IndexingSession.sessionId));
            assertEquals(expected, new HashMap<>(ViewReporter.Companion.reported));

            // Cleared so that any report from the disabled run would show.
            ViewReporter.Companion.reported.clear();
            reply = "{}";
            new DispatchRunnable("123").run();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(IndexingSession.appIndexingEnabled.get());
            assertNull(IndexingSession.sessionId);
            assertTrue(ViewReporter.Companion.reported.isEmpty());
        } finally {
            server.stop(0);
            System.clearProperty("matkit.graph.url");
        }
    }
}
