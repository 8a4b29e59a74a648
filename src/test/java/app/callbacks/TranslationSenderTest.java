package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.shopify.callback.TranslationCallback;

import callbacks.TranslationClient;
import callbacks.TranslationStore;

import com.matkit.MatkitApplication;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.BlogEntity;
import model.CollectionEntity;
import model.IntegrationModel;
import model.PageEntity;
import model.ProductEntity;
import model.ProductVariantGroup;
import model.ProductVariantInfo;
import model.ProductVariantType;
import model.RealmMapModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TranslationStandIn;

@RunWith(RobolectricTestRunner.class)
public class TranslationSenderTest {
    /**
     * Each callback appends [success, first value or null]; tests clear the list between calls so
     * that await reads the latest result.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final TranslationCallback done = (success, values) -> results.add(new Object[]{success, values.length > 0 ? values[0] : null});

    @Before
    public void setUp() {
        System.setProperty("matkit.translation.url", TranslationStandIn.start());
        TranslationStandIn.failWith(0);
        TranslationStandIn.requests.clear();
        Realm.resetForTests();
        // commit, not apply, so the language is written before the test reads it.
        MatkitApplication.instance.preferences.edit().putString("languageCode", "fr").commit();
    }

    private static void integration(String id, String... languages) {
        IntegrationModel integration = new IntegrationModel();
        integration.setId(id);
        integration.setConfig(new RealmList<>());
        // Entries are split on spaces: the apiKey entry keeps the text after '=', and each
        // language entry, having no '=', is kept whole because indexOf gives -1; e.g. ("weglot",
        // "de", "fr") gives apiKey wg-test-key, language de, language fr. With no languages only
        // the apiKey pair is made.
        for (String entry : ("apiKey=wg-test-key " + String.join(" ", languages)).trim().split(" ")) {
            RealmMapModel pair = new RealmMapModel();
            pair.setKey(entry.startsWith("apiKey") ? "apiKey" : "language");
            pair.setValue(entry.substring(entry.indexOf('=') + 1));
            integration.getConfig().add(pair);
        }
        // copyToRealm runs inside a transaction, as Realm requires for writes.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(integration));
    }

    private Object await() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // With no result, get(0) throws and the test fails; otherwise the first result must report
        // true.
        assertEquals(true, results.get(0)[0]);
        return results.get(0)[1];
    }

    /**
     * Builds an unmanaged product with one variant type and one group holding one variant info, so
     * each product contributes three texts.
     */
    private static ProductEntity product(String id, String name, String type, String info) {
        ProductEntity product = new ProductEntity();
        product.setId(id);
        product.setName(name);
        ProductVariantType variantType = new ProductVariantType();
        variantType.setName(type);
        product.setVariantTypes(new RealmList<>(variantType));
        ProductVariantInfo variantInfo = new ProductVariantInfo();
        variantInfo.setName(info);
        ProductVariantGroup group = new ProductVariantGroup();
        group.variantInfos = new RealmList<>(variantInfo);
        product.setVariantGroups(new RealmList<>(group));
        return product;
    }

    private static CollectionEntity collection(String id, String name) {
        CollectionEntity collection = new CollectionEntity();
        collection.collectionId = id;
        collection.name = name;
        return collection;
    }

    private static PageEntity page() {
        PageEntity page = new PageEntity();
        page.id = "page-1";
        page.name = "About us";
        return page;
    }

    private static BlogEntity blog(String id, String name, String description) {
        BlogEntity blog = new BlogEntity();
        blog.id = id;
        blog.title = name;
        // The assertions read title back as getName and excerpt as getDescription.
        blog.excerpt = description;
        return blog;
    }

    @Test
    public void productsAreTranslatedByPositionAndStored() throws Exception {
        integration("weglot");
        List<ProductEntity> products = Arrays.asList(product("p1", "Summer Shirt", "Size", "Blue"), product("p2", "Linen Trousers", "Size", "Blue"));
        TranslationSender.translateProducts(products, new TranslationStore.ProductListCallback(done, products));
        assertEquals(products, await());
        // Two products of three texts each make 6 words; repeated texts such as Size and Blue are
        // sent once per product.
        assertEquals(6, TranslationStandIn.requests.get(0).getAsJsonArray("words").size());
        // The target language comes from the languageCode preference set in setUp.
        assertEquals("fr", TranslationStandIn.requests.get(0).get("l_to").getAsString());
        ProductEntity stored = RealmQueries.findProduct(Realm.getDefaultInstance(), "p1");
        assertEquals("Chemise d'été", stored.getName());
        assertEquals("Taille", stored.getVariantTypes().get(0).getName());
        assertEquals("Bleu", stored.getVariantGroups().get(0).getVariantInfos().get(0).getName());
        assertEquals("[fr]Linen [fr]Trousers", RealmQueries.findProduct(Realm.getDefaultInstance(), "p2").getName());
    }

    @Test
    public void withoutAChosenLanguageTheFirstConfiguredOneIsAskedFor() throws Exception {
        // With no chosen language, the first configured one, de, becomes the target.
        MatkitApplication.instance.preferences.edit().remove("languageCode").commit();
        integration("weglot", "de", "fr", "it");
        PageEntity page = page();
        TranslationSender.translatePage(page, new PageSaveCallback(done, page));
        await();
        assertEquals("[de]About [de]us", page.name);
        Realm.resetForTests();
        // The store does not keep de: after a fresh Realm its language reads en.
        assertEquals("en", TranslationStore.forRealm(Realm.getDefaultInstance()).getLanguage());
    }

    @Test
    public void aFailingServiceStoresEveryKindUntranslated() throws Exception {
        integration("weglot");
        // From here every request gets HTTP 500; each kind must still report true and store its
        // original text.
        TranslationStandIn.failWith(500);
        List<ProductEntity> products = Arrays.asList(product("p1", "Summer Shirt", "Size", "Blue"));
        TranslationSender.translateProducts(products, new TranslationStore.ProductListCallback(done, products));
        await();
        assertEquals("Summer Shirt", RealmQueries.findProduct(Realm.getDefaultInstance(), "p1").getName());
        results.clear();
        List<CollectionEntity> collections = Arrays.asList(collection("c1", "Summer Shirt"));
        TranslationSender.translateCollections(collections, new TranslationStore.CollectionListCallback(done, collections));
        await();
        assertEquals("Summer Shirt", RealmQueries.findCollection("c1").getName());
        results.clear();
        PageEntity page = page();
        TranslationSender.translatePage(page, new PageSaveCallback(done, page));
        // The page callback hands back the very page object that was passed in.
        assertEquals(page, await());
        assertEquals("About us", Realm.getDefaultInstance().where(PageEntity.class).equalTo("id", "page-1").findFirst().getName());
    }

    @Test
    public void collectionsPageAndBlogsAreTranslatedAndStored() throws Exception {
        integration("weglot");
        List<CollectionEntity> collections = Arrays.asList(collection("c1", "Summer Shirt"), collection("c2", "Blue"));
        TranslationSender.translateCollections(collections, new TranslationStore.CollectionListCallback(done, collections));
        await();
        assertEquals("Bleu", RealmQueries.findCollection("c2").getName());
        results.clear();
        PageEntity page = page();
        TranslationSender.translatePage(page, new PageSaveCallback(done, page));
        await();
        assertEquals("À propos", Realm.getDefaultInstance().where(PageEntity.class).equalTo("id", "page-1").findFirst().getName());
        results.clear();
        // b2 has no excerpt, so only its name is sent, and it comes back as [fr]News.
        List<BlogEntity> blogs = Arrays.asList(blog("b1", "Blue", "Summer Shirt"), blog("b2", "News", null));
        TranslationSender.translateBlogs(blogs, new TranslationStore.BlogListCallback(done, blogs));
        await();
        BlogEntity stored = Realm.getDefaultInstance().where(BlogEntity.class).equalTo("id", "b1").findFirst();
        assertEquals("Bleu", stored.getName());
        // The blog's excerpt is translated and stored as its description.
        assertEquals("Chemise d'été", stored.getDescription());
        assertEquals("[fr]News", Realm.getDefaultInstance().where(BlogEntity.class).equalTo("id", "b2").findFirst().getName());
    }

    @Test
    public void withLangShopOnlyMatchedCollectionsAreSentAndTheRestIsStoredUntranslated() throws Exception {
        integration("langshop");
        CategoryDto category = new CategoryDto();
        category.categoryKey = "sale";
        category.shopifyCollectionId = "gid://shopify/Collection/2";
        // Only collection 2 matches a category's shopifyCollectionId, so the request holds one
        // word and collection 1 is stored untranslated.
        MatkitApplication.instance.categories = new ArrayList<>(Arrays.asList(category));
        List<CollectionEntity> collections = Arrays.asList(collection("gid://shopify/Collection/1", "Summer Shirt"), collection("gid://shopify/Collection/2", "Blue"));
        TranslationSender.translateCollections(collections, new TranslationStore.CollectionListCallback(done, collections));
        await();
        assertEquals(1, TranslationStandIn.requests.get(0).getAsJsonArray("words").size());
        assertEquals("Summer Shirt", RealmQueries.findCollection("gid://shopify/Collection/1").getName());
        assertEquals("Bleu", RealmQueries.findCollection("gid://shopify/Collection/2").getName());
        results.clear();
        List<ProductEntity> products = Arrays.asList(product("p1", "Summer Shirt", "Size", "Blue"));
        // Under this integration, products, blogs and the page send no request and are stored as
        // they were.
        TranslationSender.translateProducts(products, new TranslationStore.ProductListCallback(done, products));
        await();
        List<BlogEntity> blogs = Arrays.asList(blog("b1", "Blue", null));
        TranslationSender.translateBlogs(blogs, new TranslationStore.BlogListCallback(done, blogs));
        PageEntity page = page();
        TranslationSender.translatePage(page, new PageSaveCallback(done, page));
        shadowOf(Looper.getMainLooper()).idle();
        // Three results: the product's after the clear, then the blog's and the page's, all
        // delivered by the single looper idle.
        assertEquals(3, results.size());
        assertEquals(1, TranslationStandIn.requests.size());
        assertEquals("Summer Shirt", RealmQueries.findProduct(Realm.getDefaultInstance(), "p1").getName());
        assertEquals("Blue", Realm.getDefaultInstance().where(BlogEntity.class).equalTo("id", "b1").findFirst().getName());
        assertEquals("About us", Realm.getDefaultInstance().where(PageEntity.class).equalTo("id", "page-1").findFirst().getName());
    }

    @Test
    public void withoutAnIntegrationNothingIsSentAndEverythingIsStored() throws Exception {
        // No integration was created, so no request is sent and both lists are stored unchanged,
        // with results arriving after one looper idle.
        List<CollectionEntity> collections = Arrays.asList(collection("c1", "Blue"));
        TranslationSender.translateCollections(collections, new TranslationStore.CollectionListCallback(done, collections));
        List<ProductEntity> products = Arrays.asList(product("p1", "Summer Shirt", "Size", "Blue"));
        TranslationSender.translateProducts(products, new TranslationStore.ProductListCallback(done, products));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertTrue(TranslationStandIn.requests.isEmpty());
        assertEquals("Blue", RealmQueries.findCollection("c1").getName());
        assertEquals("Summer Shirt", RealmQueries.findProduct(Realm.getDefaultInstance(), "p1").getName());
    }

    private static i18n.TranslationItem item(String section, String key, String source) {
        i18n.TranslationItem item = new i18n.TranslationItem();
        item.section = section;
        item.key = key;
        item.source = source;
        return item;
    }

    /**
     * Clears results, sends the items straight through TranslationClient, and builds the callback
     * from the same list so it sees exactly the items that were sent.
     */
    private Object translate(ArrayList<i18n.TranslationItem> fields, java.util.function.Function<ArrayList, TranslationCallback> callback) throws Exception {
        results.clear();
        TranslationClient.requestTranslations(TranslationClient.getTranslationUrl(), fields, callback.apply(fields));
        return await();
    }

    @Test
    public void orderLinesAreTranslatedInPlace() throws Exception {
        integration("weglot");
        // An order with one line item whose title and variant title are the two texts sent below.
        com.shopify.buy3.Storefront.OrderEdge order = new com.shopify.buy3.Storefront.OrderEdge(com.google.gson.JsonParser.parseString(
                "{\"node\":{\"lineItems\":{\"edges\":[{\"node\":{\"title\":\"Summer Shirt\",\"variant\":{\"title\":\"Blue\"}}}]}}}").getAsJsonObject());
        // Both items use section order, with keys keyName and keyVariantType;
        // OrderTranslationCallback writes the answers into the order's line item.
        translate(new ArrayList<>(Arrays.asList(item("order", "keyName", "Summer Shirt"), item("order", "keyVariantType", "Blue"))),
                fields -> new OrderTranslationCallback(fields, Arrays.asList(order), done));
        com.shopify.buy3.Storefront.OrderLineItem line = ((com.shopify.buy3.Storefront.OrderLineItemEdge) order.getNode().getLineItems().getEdges().get(0)).getNode();
        // The line's title and variant title are changed on the same order object that was passed
        // in.
        assertEquals("Chemise d'été", line.get("title"));
        assertEquals("Bleu", line.getVariant().get("title"));
    }
}
