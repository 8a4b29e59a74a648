/*
 * Exercises the Realm proxies of DetailTab and IntegrationModel: copying graphs into and out of a
 * Realm, link and list setters on managed objects, equality by row, printing and the primary-key
 * rules. setUp resets Realm before each test, so every test starts on an empty default instance.
 * Writes go through executeTransaction or begin/cancel pairs. Each cancel sits in a finally, so a
 * failed assertion never leaves the Realm inside a transaction.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.realm.internal.RealmObjectProxy;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import model.DetailTab;
import model.DetailTabConfig;
import model.DetailTabTab;
import model.IntegrationModel;
import model.RealmMapModel;

import org.junit.Before;
import org.junit.Test;

public class RealmProxyTest {
    private Realm realm;

    @Before
    public void setUp() {
        Realm.resetForTests();
        realm = Realm.getDefaultInstance();
    }

    private static DetailTabTab tab(String title) {
        DetailTabTab tab = new DetailTabTab();
        tab.title = title;
        tab.content = title + " text";
        return tab;
    }

    private static DetailTab detailTab(DetailTabTab... tabs) {
        DetailTab detailTab = new DetailTab();
        detailTab.config = new DetailTabConfig();
        detailTab.config.type = "tabs";
        detailTab.tabs = new RealmList<>(tabs);
        return detailTab;
    }

    private static RealmMapModel entry(String key, String value) {
        RealmMapModel entry = new RealmMapModel();
        entry.key = key;
        entry.value = value;
        return entry;
    }

    private static IntegrationModel integration(String id, RealmMapModel... config) {
        IntegrationModel integration = new IntegrationModel();
        integration.id = id;
        integration.config = new RealmList<>(config);
        return integration;
    }

    private IntegrationModel save(IntegrationModel integration) {
        AtomicReference<IntegrationModel> saved = new AtomicReference<>();
        // A lambda cannot assign a local, so the managed result of copyToRealmOrUpdate comes out
        // through the AtomicReference.
        realm.executeTransaction(r -> saved.set(r.copyToRealmOrUpdate(integration)));
        return saved.get();
    }

    @Test
    public void detailTabIsStoredReadBackAndDetached() {
        realm.executeTransaction(r -> r.copyToRealm(detailTab(tab("Size"), tab("Care"))));

        DetailTab stored = realm.where(DetailTab.class).findFirst();
        assertTrue(RealmObject.isManaged(stored));
        assertEquals("tabs", stored.realmGet$config().realmGet$type());
        assertEquals(2, stored.realmGet$tabs().size());
        assertEquals("Care", stored.realmGet$tabs().get(1).realmGet$title());
        assertEquals("Care text", stored.realmGet$tabs().get(1).realmGet$content());
        // The proxy prints each link by class name and each list by element type and size, not by
        // field values.
        assertEquals("DetailTab = proxy[{config:DetailTabConfig},{tabs:RealmList<DetailTabTab>[2]}]", stored.toString());

        // Depth 1 copies the config link and the tabs list as unmanaged objects, and the tabs' own
        // string fields come across with them.
        DetailTab copy = realm.copyFromRealm(stored, 1);
        assertFalse(RealmObject.isManaged(copy));
        assertEquals("tabs", copy.config.type);
        assertFalse(copy.tabs.isManaged());
        assertEquals("Size", copy.tabs.get(0).title);
    }

    @Test
    public void detachedCopyStopsAtMaxDepth() {
        realm.executeTransaction(r -> r.copyToRealm(detailTab(tab("Size"))));
        DetailTab stored = realm.where(DetailTab.class).findFirst();

        // At depth 0 only the top object is copied, so its link and list come back null.
        DetailTab shallow = realm.copyFromRealm(stored, 0);
        assertNull(shallow.config);
        assertNull(shallow.tabs);
    }

    @Test
    public void copyingAnObjectTwiceInOneGraphStoresItOnce() {
        DetailTabTab shared = tab("Size");
        // The same unmanaged tab appears twice in one list: the list keeps both positions, but the
        // table gets a single row.
        realm.executeTransaction(r -> r.copyToRealm(detailTab(shared, shared)));

        RealmList<DetailTabTab> tabs = realm.where(DetailTab.class).findFirst().realmGet$tabs();
        assertEquals(2, tabs.size());
        assertEquals(1, realm.getTable(DetailTabTab.class).size());
    }

    @Test
    public void managedObjectOfTheSameRealmIsNotCopiedAgain() {
        realm.executeTransaction(r -> r.copyToRealm(detailTab(tab("Size"))));
        DetailTab stored = realm.where(DetailTab.class).findFirst();

        // Copying an object already managed by this Realm returns that very object and adds no
        // row.
        realm.executeTransaction(r -> assertSame(stored, r.copyToRealm(stored)));
        assertEquals(1, realm.getTable(DetailTab.class).size());
    }

    @Test
    public void objectOfARealmOnAnotherThreadIsRejected() throws Exception {
        AtomicReference<DetailTab> other = new AtomicReference<>();
        // This object is managed by a Realm instance opened on another thread, so copying it here
        // must throw.
        Thread thread = new Thread(() -> {
            Realm threadRealm = Realm.getDefaultInstance();
            threadRealm.executeTransaction(r -> other.set(r.copyToRealm(detailTab(tab("Size")))));
        });
        thread.start();
        thread.join();

        realm.beginTransaction();
        try {
            assertThrows(IllegalArgumentException.class, () -> realm.copyToRealm(other.get()));
        } finally {
            realm.cancelTransaction();
        }
    }

    @Test
    public void linkAndListSettersOnAManagedObject() {
        realm.executeTransaction(r -> r.copyToRealm(detailTab(tab("Size"), tab("Care"))));
        DetailTab stored = realm.where(DetailTab.class).findFirst();

        realm.executeTransaction(r -> {
            // A link may be cleared to null, and a list may be rebuilt from managed elements of
            // the same Realm, here in reverse order.
            stored.realmSet$config(null);
            RealmList<DetailTabTab> reversed = new RealmList<>(stored.realmGet$tabs().get(1), stored.realmGet$tabs().get(0));
            stored.realmSet$tabs(reversed);
        });
        assertNull(stored.realmGet$config());
        assertEquals("Care", stored.realmGet$tabs().get(0).realmGet$title());
        assertEquals("DetailTab = proxy[{config:null},{tabs:RealmList<DetailTabTab>[2]}]", stored.toString());

        // Setting a shorter list drops the rest: [Care, Size] becomes [Size].
        realm.executeTransaction(r -> stored.realmSet$tabs(new RealmList<>(stored.realmGet$tabs().get(1))));
        assertEquals(1, stored.realmGet$tabs().size());
        assertEquals("Size", stored.realmGet$tabs().get(0).realmGet$title());

        // An unmanaged tab added to a managed list is stored, so it reads back through the proxy.
        realm.executeTransaction(r -> stored.realmGet$tabs().add(tab("Fit")));
        assertEquals("Fit", stored.realmGet$tabs().get(1).realmGet$title());

        realm.beginTransaction();
        try {
            // Setters reject unmanaged objects, both as a link and inside a list.
            assertThrows(IllegalArgumentException.class, () -> stored.realmSet$config(new DetailTabConfig()));
            assertThrows(IllegalArgumentException.class, () -> stored.realmSet$tabs(new RealmList<>(tab("Loose"))));
        } finally {
            realm.cancelTransaction();
        }
    }

    @Test
    public void equalsAndHashCodeFollowTheRow() {
        realm.executeTransaction(r -> {
            r.copyToRealm(detailTab(tab("Size")));
            r.copyToRealm(detailTab(tab("Care")));
        });
        List<DetailTab> all = realm.where(DetailTab.class).findAll();
        DetailTab again = realm.where(DetailTab.class).findAll().get(0);

        // Two queries give different proxy instances that are equal and hash alike, because they
        // point at the same row.
        assertNotSame(all.get(0), again);
        assertEquals(all.get(0), again);
        assertEquals(all.get(0).hashCode(), again.hashCode());
        assertNotEquals(all.get(0), all.get(1));
    }

    @Test
    public void deletedObjectPrintsAsInvalid() {
        realm.executeTransaction(r -> r.copyToRealm(detailTab(tab("Size"))));
        DetailTab stored = realm.where(DetailTab.class).findFirst();
        IntegrationModel integration = save(integration("weglot"));

        realm.executeTransaction(r -> {
            RealmObject.deleteFromRealm(stored);
            RealmObject.deleteFromRealm(integration);
        });
        // After deletion, toString reports the object as invalid instead of reading its fields.
        assertEquals("Invalid object", stored.toString());
        assertEquals("Invalid object", integration.toString());
    }

    @Test
    public void integrationIsStoredAndReadThroughItsSwitches() {
        // Four config entries, three of them language: index 2 of getLanguages is fr, so it keeps
        // only language entries, in order.
        save(integration("weglot", entry("apiKey", "k"), entry("language", "en"), entry("language", "de"), entry("language", "fr")));

        // The static switches read the stored weglot integration: auto-translate on, LangShop off.
        assertTrue(IntegrationModel.isAutoTranslateEnabled());
        assertFalse(IntegrationModel.isLangShopEnabled());
        assertEquals("fr", IntegrationModel.getLanguages().get(2).getCode());
        IntegrationModel stored = realm.where(IntegrationModel.class).equalTo("id", "weglot").findFirst();
        assertEquals("Integration = proxy[{id:weglot},{config:RealmList<RealmMap>[4]},{categoryKey:null}]", stored.toString());
        // getConfig hands back the same list object on each call.
        assertSame(stored.getConfig(), stored.getConfig());
    }

    @Test
    public void updatingAnIntegrationRewritesItsConfig() {
        IntegrationModel stored = save(integration("weglot", entry("language", "en"), entry("language", "de")));

        // Same id, so copyToRealmOrUpdate rewrites the existing row, and the earlier proxy sees
        // it: an equal-length config gets its values replaced, and the new categoryKey appears.
        IntegrationModel sameLength = integration("weglot", entry("language", "es"), entry("language", "it"));
        sameLength.categoryKey = "shop";
        save(sameLength);
        assertEquals(1, realm.getTable(IntegrationModel.class).size());
        assertEquals("it", stored.getConfig().get(1).getValue());
        assertEquals("shop", stored.getCategoryKey());

        // A shorter config shrinks the stored list to one entry, and the update's null categoryKey
        // overwrites shop.
        save(integration("weglot", entry("language", "pt")));
        assertEquals(1, stored.getConfig().size());
        assertEquals("pt", stored.getConfig().get(0).getValue());
        assertNull(stored.getCategoryKey());

        // A null config leaves an empty list, not null.
        realm.executeTransaction(r -> stored.setConfig(null));
        assertEquals(0, stored.getConfig().size());
    }

    @Test
    public void primaryKeyIsGuarded() {
        IntegrationModel stored = save(integration("weglot"));

        realm.beginTransaction();
        try {
            // The id is the primary key: changing it throws, and so do inserting a second object
            // with the same id and setting unmanaged config entries.
            assertThrows(IllegalArgumentException.class, () -> stored.setId("langshop"));
            assertThrows(IllegalArgumentException.class, () -> realm.copyToRealm(integration("weglot")));
            assertThrows(IllegalArgumentException.class, () -> stored.setConfig(new RealmList<>(entry("language", "en"))));
        } finally {
            realm.cancelTransaction();
        }
        // The failed calls and the cancel left the id and the row as they were.
        assertEquals("weglot", stored.getId());
        assertTrue(((RealmObjectProxy) stored).realmGet$proxyState().getRow$realm().isValid());
    }
}
