/*
 * Tests the home screen's promoted-apps grid against a PromoServer that serves the files under
 * stubs/promo, and against a bare HttpServer. It covers fetching and caching, the six-hour cache
 * age, the tap that opens an app, a tap with nothing to open it, a server that is down, an empty
 * answer and a reply that isn't 2xx. Each test points HttpRequest.serverAddress at its own server,
 * and the cache lives in the package's SharedPreferences under splash1_json and
 * time_of_get_app_splash.
 */
package rennonor.loveanimator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;
import rennonor.loveanimator.activities.MainActivity;
import unnamed.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoGridTest {
    PromoServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() returns the address to use.
        server = new PromoServer(Path.of("stubs/promo"), 0);
        HttpRequest.serverAddress = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static SharedPreferences prefs() {
        // This is the preferences file named after the package, the one PrefsHelper also uses.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rennonor.loveanimator", 0);
    }

    static void cache(int hoursAgo) {
        // Writes a one-app cache stamped hoursAgo hours back in dd-MM-yyyy HH:mm:ss; hoursAgo 5
        // subtracts 5 x 3,600,000 ms. commit writes at once so the next start sees it.
        prefs().edit().putString("splash1_json", "[{\"app_name\":\"Cached App\",\"url\":\"https://example.org/cached\",\"app_img\":\"\"}]")
                .putString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L))).commit();
    }

    static ListAdapter gridOnceFilled(MainActivity main, int apps) throws InterruptedException {
        // The fetch answers on another thread, so this waits until the grid has an adapter with
        // the expected count.
        AppFlow.idleUntil(() -> main.splashGridView.getAdapter() != null && main.splashGridView.getAdapter().getCount() == apps);
        return main.splashGridView.getAdapter();
    }

    @Test
    public void firstStartFetchesCachesAndShowsTheAppsAndATapOpensTheUrl() throws Exception {
        MainActivity main = AppFlow.startApp();
        // The server's files list three apps.
        ListAdapter grid = gridOnceFilled(main, 3);
        assertEquals(3, grid.getCount());
        assertTrue(prefs().getString("splash1_json", "").contains("Love Stickers"));
        assertTrue(prefs().contains("time_of_get_app_splash"));

        // Position 1 is the second app, and its url comes back as the data of a VIEW intent.
        main.splashGridView.performItemClick(null, 1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.birthdaygif", view.getDataString());
    }

    @Test
    public void aCacheYoungerThanSixHoursIsShownWithoutAFetchAndAnOlderOneIsFetchedAgain() throws Exception {
        // Five hours is inside the limit, so the cached app shows straight from onCreate, is still
        // the only one half a second later, and the cache is not overwritten.
        cache(5);
        MainActivity fresh = AppFlow.startApp();
        assertEquals(1, fresh.splashGridView.getAdapter().getCount());
        Thread.sleep(500);
        assertEquals(1, gridOnceFilled(fresh, 1).getCount());
        assertTrue(prefs().getString("splash1_json", "").contains("Cached App"));

        // Six hours reaches the limit, so a fetch replaces the single cached app with the server's
        // three.
        cache(6);
        assertEquals(3, gridOnceFilled(AppFlow.startApp(), 3).getCount());
    }

    @Test
    public void aTapThatNothingCanOpenShowsAToast() throws Exception {
        cache(1);
        MainActivity main = AppFlow.startApp();
        // checkActivities makes startActivity throw when nothing resolves the intent, and the app
        // answers that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.splashGridView.performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerDownTheHomeScreenStillOpens() throws Exception {
        // With the server stopped the request fails: the grid gets no adapter, nothing is cached,
        // and the start button still shows.
        server.stop();
        MainActivity main = AppFlow.startApp();
        Thread.sleep(500);
        AppFlow.idle();
        assertNull(main.splashGridView.getAdapter());
        assertNull(prefs().getString("splash1_json", null));
        assertTrue(main.start_Button.isShown());
    }

    @Test
    public void anEmptyAnswerIsCachedWithoutFetchingAgain() throws Exception {
        AtomicInteger posts = new AtomicInteger();
        // Answers every request with 200 and no body (length -1), and counts the requests.
        HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        empty.createContext("/", exchange -> {
            posts.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        HttpRequest.serverAddress = "http://localhost:" + empty.getAddress().getPort() + "/";
        try {
            AppFlow.startApp();
            Thread.sleep(1000);
            // Exactly one request is made, and the empty body is still cached as the empty string.
            assertEquals(1, posts.get());
            assertEquals("", prefs().getString("splash1_json", null));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void anAnswerOtherThan2xxGoesToOnFailure() {
        int[] failed = {0};
        // An empty url resolves to the server root, and the test expects that POST to be answered
        // with 400.
        HttpRequest.send("", "category=splash", false, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                fail(response);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                failed[0] = statusCode;
            }
        });
        // send calls back before it returns, so the status is already stored here.
        assertEquals(400, failed[0]);
    }
}
