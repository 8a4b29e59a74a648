/*
 * Turns a Storefront GraphQL call result into a local entity and reports the outcome through a
 * TranslationCallback, acting as a raw Kotlin Function1 whose branch is picked by mode. Mode 0
 * reads an article nested under the blog found by handle, builds a BlogEntity with its owner and
 * tags, and passes it to ProductStore.save together with an ArticleSaveCallback holding the
 * callback and the entity. Other modes read a page, map it with EntityMapper.toPage, and send it
 * through a ResetCallbackAdapter that wraps the callback. If FeatureFlags is enabled the page goes
 * to TranslationSender; otherwise a DeferredAction is posted on the main looper. Each missing-data
 * path calls onResult(false) with an empty array, and both branches return Unit.INSTANCE.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callbacks.DeferredAction;
import app.callbacks.EntityMapper;
import app.callbacks.FeatureFlags;
import app.callbacks.PageSaveCallback;
import app.callbacks.ProductStore;
import app.callbacks.TranslationSender;

import com.shopify.buy3.Storefront;

import handlers.ArticleSaveCallback;

import io.realm.RealmList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.BlogEntity;
import model.OwnerModel;
import model.PageEntity;
import model.Tag;

import com.shopify.buy3.GraphCallResult;

/**
 * Because Function1 is used raw, invoke takes and returns Object, and callers get Unit.INSTANCE
 * back rather than a value.
 */
public final class ContentFetchHandler implements Function1 {
    // 0 = article lookup result; any other value = page lookup result
    public final int mode;
    /**
     * Receives the final outcome. The article branch reaches it directly or through
     * ArticleSaveCallback; the page branch reaches it only through ResetCallbackAdapter once a
     * page is found.
     */
    public final TranslationCallback callback;

    public ContentFetchHandler(TranslationCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        switch (mode) {
            case 0: {
                TranslationCallback callback = this.callback;
                Object resultState = result;
                // Any result that is not GraphCallResult.Success, such as a failure result, goes
                // to the outer else and reports false.
                if (resultState instanceof GraphCallResult.Success) {
                    GraphCallResult.Success successState = (GraphCallResult.Success) resultState;
                    if (successState.response.data != null
                            && ((Storefront.QueryRoot) successState.response.data).getBlogByHandle() != null) {
                        // The article is read from the blog with the generic get and the
                        // "articleByHandle" key. A blog found without that article yields null, so
                        // entity stays null and false is reported.
                        Storefront.Article articleDetails = (Storefront.Article)
                                ((Storefront.QueryRoot) successState.response.data)
                                        .getBlogByHandle().get("articleByHandle");
                        BlogEntity entity = null;
                        if (articleDetails != null) {
                            entity = new BlogEntity();
                            // The id is always copied. Image URL, title, handle and excerpt are
                            // copied only when non-empty, so the BlogEntity defaults stay in place
                            // otherwise; for example, an article with title "" leaves entity.title
                            // unchanged.
                            entity.id = articleDetails.getId().toString();
                            if (articleDetails.getImage() != null
                                    && !TextUtils.isEmpty(articleDetails.getImage().getUrl())) {
                                entity.imageUrl = articleDetails.getImage().getUrl();
                            }
                            if (!TextUtils.isEmpty(articleDetails.getTitle())) {
                                entity.title = articleDetails.getTitle();
                            }
                            if (!TextUtils.isEmpty(articleDetails.getHandle())) {
                                entity.handle = articleDetails.getHandle();
                            }
                            if (!TextUtils.isEmpty(articleDetails.getExcerpt())) {
                                entity.excerpt = articleDetails.getExcerpt();
                            }
                            // The owner holds the parent blog's id and title, and it stays unset
                            // when the article has no blog.
                            if (articleDetails.getBlog() != null) {
                                OwnerModel owner = new OwnerModel();
                                owner.id = articleDetails.getBlog().getId().toString();
                                owner.name = articleDetails.getBlog().getTitle();
                                entity.owner = owner;
                            }
                            // Each tag string becomes its own Tag in a RealmList, in the order the
                            // tags are returned, so duplicate strings give duplicate Tag entries.
                            if (articleDetails.getTags() != null) {
                                RealmList tagList = new RealmList();
                                for (String tagStr : articleDetails.getTags()) {
                                    Tag tag = new Tag();
                                    tag.name = tagStr;
                                    tagList.add(tag);
                                }
                                entity.tags = tagList;
                            }
                        }
                        if (entity == null) {
                            callback.onResult(false, new Object[0]);
                        } else {
                            // ProductStore.save takes a list, so the single entity is wrapped in a
                            // one-element RealmList. From this point the answer to the callback
                            // comes from ArticleSaveCallback, not from this method.
                            RealmList entities = new RealmList();
                            entities.add(entity);
                            io.realm.Realm.getDefaultInstance();
                            ProductStore.save(entities, new ArticleSaveCallback(callback, entity));
                        }
                    } else {
                        callback.onResult(false, new Object[0]);
                    }
                } else {
                    callback.onResult(false, new Object[0]);
                }
                return Unit.INSTANCE;
            }
            default: {
                TranslationCallback callback = this.callback;
                Object resultState = result;
                if (resultState instanceof GraphCallResult.Success) {
                    GraphCallResult.Success successState = (GraphCallResult.Success) resultState;
                    // The page is read with the generic "page" key. When it is null, false goes
                    // straight to the bare callback and no adapter is created.
                    if (successState.response.data != null
                            && (Storefront.Page) ((Storefront.QueryRoot) successState.response.data)
                                    .get("page") != null) {
                        Storefront.Page pageRecord = (Storefront.Page)
                                ((Storefront.QueryRoot) successState.response.data).get("page");
                        PageEntity pageEntity = EntityMapper.toPage(pageRecord, false);
                        // From here on, results go through ResetCallbackAdapter, which is why the
                        // catch below reports through the adapter rather than the bare callback.
                        TranslationCallback adapter = new ResetCallbackAdapter(callback);
                        try {
                            // The flag chooses between two paths. One translates right away
                            // through TranslationSender, with PageSaveCallback handling its
                            // answer. The other posts a DeferredAction to the main thread's queue,
                            // where it runs later.
                            if (FeatureFlags.isEnabled()) {
                                TranslationSender.translatePage(pageEntity,
                                        new PageSaveCallback(adapter, pageEntity));
                            } else {
                                new Handler(Looper.getMainLooper()).post(
                                        new DeferredAction(pageEntity, adapter)
                                );
                            }
                        } catch (Exception e) {
                            // Only exceptions thrown while one of the two paths is being started
                            // are caught here. Work that the posted DeferredAction does later on
                            // the main thread runs outside this try.
                            adapter.onResult(false, new Object[0]);
                        }
                    } else {
                        callback.onResult(false, new Object[0]);
                    }
                } else {
                    callback.onResult(false, new Object[0]);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
