/*
 * Tests the result list that the search integrations fill. search stores an IntegrationModel with
 * the given id, opens search from menu row 2, and submits the text through the IME search action.
 * It then returns the list fragment of the results screen that opens. SearchStandIn is started
 * once per class; setUp resets the other servers and clears its failure mode before each test.
 */
package com.matkit.base.activity;

import static com.matkit.Screens.await;
import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.matkit.Screens;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import io.realm.Realm;
import model.IntegrationModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.SearchStandIn;

@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {
    @BeforeClass
    public static void servers() {
        Screens.standIns();
        System.setProperty("matkit.search.url", SearchStandIn.start());
    }

    @Before
    public void setUp() {
        Screens.standIns();
        SearchStandIn.failWith(0);
    }

    static BaseListFragment search(String integration, String text) throws Exception {
        // The integration must be stored before the launcher and search screens open.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new Gson().fromJson("{id:" + integration + "}", IntegrationModel.class)));
        Theme5MainActivity home = Screens.home();
        Screens.menu(home, 2);
        CommonSearchFilterActivity search = Screens.next(home);
        search.searchText.setText(text);
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return ((IntegrationSearchFilterActivity) Screens.next(search)).list;
    }

    static Theme5ItemListAdapter items(BaseListFragment list) {
        return (Theme5ItemListAdapter) list.adapter;
    }

    @Test
    public void theTypedTextIsSearchedPageByPageAndARefreshStartsOver() throws Exception {
        BaseListFragment list = search("searchspring", "shirt");
        await(() -> items(list).items.size() == 3);
        assertEquals("Green Shirt", items(list).items.get(2).title);
        // All three shirts fit on one page at the default size, and nextPage -1 means no page
        // follows.
        assertEquals(-1, list.nextPage);
        assertEquals(View.GONE, list.loadingView.getVisibility());
        // With pageSize 2, the three results take two pages: first 2 items with nextPage 1, then 1
        // more with nextPage -1.
        list.pageSize = 2;
        list.refresh();
        await(() -> items(list).items.size() == 2);
        assertEquals(1, list.nextPage);
        list.loadNextPage();
        await(() -> items(list).items.size() == 3);
        assertEquals(-1, list.nextPage);
        list.recyclerView.scrollTo(0, 50);
        list.refresh();
        await(() -> items(list).items.size() == 2);
        // A refresh also scrolls the list back to the top.
        assertEquals(0, list.recyclerView.getScrollY());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        BaseListFragment list = search("searchspring", "s");
        await(() -> items(list).items.size() == 20);
        list.recyclerView.scrollTo(0, 100);
        // Scrolling the first 20 results down to 100 loads the remaining 3.
        await(() -> items(list).items.size() == 23);
    }

    static void awaitError(String service) throws InterruptedException {
        // Waits for an ErrorLogger entry and checks that the first one starts with the service
        // label. It then clears the log, so the next call waits for a fresh entry.
        await(() -> !ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").get(0).msg.startsWith(service));
        ShadowLog.clear();
    }

    @Test
    public void theFirstServiceLogsItsFailuresUnderItsOwnName() throws Exception {
        BaseListFragment list = search("searchspring", "shirt");
        await(() -> items(list).items.size() == 3);
        list.pageSize = 2;
        list.refresh();
        await(() -> list.nextPage == 1);
        // Clearing here keeps earlier log lines from satisfying the waits below.
        ShadowLog.clear();
        SearchStandIn.failWith(503);
        list.loadNextPage();
        awaitError("SearchSpring searchSpring");
        // The failed page leaves the two loaded items in place.
        assertEquals(2, items(list).items.size());
        list.refresh();
        awaitError("SearchSpring searchSpring");
        // A failed refresh still hides the loading view.
        assertEquals(View.GONE, list.loadingView.getVisibility());
    }

    @Test
    public void theSecondServiceLogsItsFailuresUnderItsOwnName() throws Exception {
        BaseListFragment boost = search("boostsearch", "hat");
        await(() -> items(boost).items.size() == 1);
        SearchStandIn.failWith(500);
        boost.refresh();
        awaitError("BoostSearch boostSearch");
    }
}
