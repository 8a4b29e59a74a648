/*
 * Adapts one object to many callback interfaces. Each constructor stores a target together with a
 * type code, and each interface method casts the target to the class that code implies, so a
 * caller must only invoke the method that matches the constructor it used. Methods that serve
 * several types switch on the code and send every unmatched code to a default branch, which
 * assumes one particular target class. The callbacks cover event-store pruning and cursor
 * grouping, player and DRM listener notification, seek and vsync timing, and web-view scroll
 * handling. They also cover building Storefront mutations and handling results by posting UI work
 * to an activity or fragment.
 */
package app.dispatch2;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.constraintlayout.core.state.StateCheckoutFieldWriter;
import androidx.constraintlayout.core.state.StateEnclosedWriter;
import androidx.constraintlayout.core.state.StatePrefixedPairWriter;
import androidx.constraintlayout.core.state.StateTextWriter;

import anim.Technique;
import anim.ViewAnimator;

import app.callbacks.BooleanCallback;
import app.shopify.callback.CollectionPresenter;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.source.k_2;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.view.ObservableWebView;
import com.uxcam.internals.gu;

import dialogs.ErrorMessageTask;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Consumer;

import com.shopify.graphql.support.ID;
import graphql.QueryNode;

import app.sync.SyncGuard;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.callbacks.ErrorReporter;
import app.callbacks.ResultCallback;

import screens.BasketUpdateTask;

import screens.AddressSaveTask;
import screens.SignUpTask;
import screens.SlideOutListener;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.SeekTable;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import store.EventStore;
import store.SqlEventStore;

import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

/**
 * Holds no state beyond its two final fields, so one instance can be registered wherever the
 * matching interface is expected. A mismatched type code shows up only as a ClassCastException
 * when the method is called.
 */
public final class CallbackAdapter implements SyncGuard.CriticalSection, SqlEventStore.Transform,
    ListenerSet.Event, Consumer, BinarySearchSeeker.SeekTimestampConverter, k_2.a_2,
    VideoFrameReleaseHelper.DisplayHelper.Listener, BooleanCallback, ResultCallback, app.shopify.callback.TranslationCallback,
    ObservableWebView.OnScrollListener, com.shopify.buy3.Storefront.MutationQueryDefinition, gu.ab {

    /**
     * Set once by the constructor; the constructors here use codes 0 to 18 except 4. It decides
     * which branch each switching method takes.
     */
    public final int type;
    /**
     * The wrapped object. Its runtime class must match the type code, because every method casts
     * it without checking.
     */
    public final Object target;

    public CallbackAdapter(ExoPlayerImpl player) {
        this.type = 3;
        this.target = player;
    }

    /**
     * Ignores the type code and reports the player's current available commands to the listener,
     * so it only makes sense for instances built from a player (type 3).
     */
    @Override
    public void invoke(final Object eventListener) {
        final ExoPlayerImpl player = (ExoPlayerImpl) target;
        ((Player.EventListener) eventListener).onAvailableCommandsChanged(player.availableCommands);
    }

    /**
     * Type 0: the store whose prune runs when a guard calls execute as its critical section.
     */
    public CallbackAdapter(EventStore eventStore) {
        this.type = 0;
        this.target = eventStore;
    }

    /**
     * Type 1: apply fills the given map in place, so the caller must keep its own reference to
     * read the grouped rows.
     */
    public CallbackAdapter(Map<Long, Set<SqlEventStore.Entry>> metadataByEvent) {
        this.type = 1;
        this.target = metadataByEvent;
    }

    /**
     * Type 2: the exception that accept hands to each DRM event dispatcher.
     */
    public CallbackAdapter(Exception exception) {
        this.type = 2;
        this.target = exception;
    }

    /**
     * Type 5: the metadata that timeUsToTargetTime uses to turn times into sample numbers.
     */
    public CallbackAdapter(FlacStreamMetadata source) {
        this.type = 5;
        this.target = source;
    }

    public CallbackAdapter(SeekTable source) {
        this.type = 6;
        this.target = source;
    }

    /**
     * Type 7: the helper whose vsync fields onDefaultDisplayChanged rewrites.
     */
    public CallbackAdapter(VideoFrameReleaseHelper helper) {
        this.type = 7;
        this.target = helper;
    }

    /**
     * Types 8, 9, 12 and 13 are handled by the two-argument onResult; type 8 reaches it through
     * the default branch.
     */
    public CallbackAdapter(CommonBasketActivity activity) {
        this.type = 8;
        this.target = activity;
    }

    public CallbackAdapter(CommonChooseAdressActivity activity) {
        this.type = 9;
        this.target = activity;
    }

    /**
     * Type 10 is the only code that the one-argument onResult handles in its own case; every other
     * code there is cast to a presenter.
     */
    public CallbackAdapter(CommonSearchFilterActivity activity) {
        this.type = 10;
        this.target = activity;
    }

    /**
     * Types 11 and 14 serve onScrollChanged; type 14 reaches the fragment branch through the
     * default.
     */
    public CallbackAdapter(CommonShowcaseUrlActivity activity) {
        this.type = 11;
        this.target = activity;
    }

    public CallbackAdapter(CommonSignUpActivity activity) {
        this.type = 12;
        this.target = activity;
    }

    public CallbackAdapter(CommonFooterDetailFragment fragment) {
        this.type = 14;
        this.target = fragment;
    }

    /**
     * Types 15 and 16 serve define; type 15 reaches the shipping-address branch through the
     * default.
     */
    public CallbackAdapter(com.shopify.buy3.Storefront.MailingAddressInput address) {
        this.type = 15;
        this.target = address;
    }

    public CallbackAdapter(com.shopify.buy3.Storefront.CheckoutCreateInput input) {
        this.type = 16;
        this.target = input;
    }

    /**
     * Type 17: the presenter used by the default branch of the one-argument onResult.
     */
    public CallbackAdapter(CollectionPresenter presenter) {
        this.type = 17;
        this.target = presenter;
    }

    public CallbackAdapter(gu session) {
        this.type = 18;
        this.target = session;
    }

    /**
     * Ignores the type code and returns the store's prune result as the result of the critical
     * section.
     */
    @Override
    public Object execute() {
        return ((EventStore) target).prune();
    }

    @Override
    public void onResult(boolean ready) {
        switch (type) {
            case 10: {
                CommonSearchFilterActivity activity = (CommonSearchFilterActivity) target;
                if (ready) {
                    // Posting through a main-looper handler runs the screen update on the UI
                    // thread, wherever the callback was invoked from. Nothing is posted when ready
                    // is false.
                    new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.ScreenUpdateRunnable(activity));
                }
                break;
            }

            default: {
                // Reached for type 17 and for every code other than 10, so the target must be a
                // presenter.
                CollectionPresenter presenter = (CollectionPresenter) target;
                if (ready) {
                    // Drops the needCollection marker, if present, before continueLoading runs.
                    if (presenter.pendingRequests.contains("needCollection")) {
                        presenter.pendingRequests.remove("needCollection");
                    }
                    presenter.continueLoading();
                } else {
                    // A new exception with no message stands for the failure. It is reported with
                    // a retry count starting at 0, and nothing is reported when the presenter has
                    // no error reporter.
                    Exception exception = new Exception();
                    ErrorReporter errorReporter = presenter.errorReporter;
                    if (errorReporter != null) {
                        com.facebook.login.RetryErrorReporter.reportWithRetry(presenter, errorReporter, presenter, exception, 0);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object data) {
        // Ignores the type code; every dispatcher passed in receives the same stored exception.
        Exception exception = (Exception) target;
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) data).drmSessionManagerError(exception);
    }

    @Override
    public Object apply(Object o) {
        // The unchecked cast requires the target to be the map passed to the type 1 constructor.
        Map<Long, Set<SqlEventStore.Entry>> metadataByEvent = (Map<Long, Set<SqlEventStore.Entry>>) target;
        Cursor cursor = (Cursor) o;
        // groups the rows by the id in column 0
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // For example, rows (7,"a","x") and then (7,"b","y") collect both entries in one set
            // under key 7, and a later row with id 9 creates a new set. The method returns null
            // because its result lives in the map.
            Set<SqlEventStore.Entry> entries = metadataByEvent.get(eventId);
            if (entries == null) {
                entries = new HashSet<>();
                metadataByEvent.put(eventId, entries);
            }
            // Columns 1 and 2 become the entry's first two values; the third is always null here.
            entries.add(new SqlEventStore.Entry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public void a(String message) {
        // Forwards the message, together with the stored target, to the static b.
        gu.b((gu)target, message);
    }

    @Override
    public long timeUsToTargetTime(long nowUs) {
        // Converts a time in microseconds into a sample number from the stream metadata, so the
        // seeker works in sample positions rather than times.
        return ((FlacStreamMetadata)target).getSampleNumber(nowUs);
    }

    /**
     * Ignores the type code and assumes a type 7 target.
     */
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) target;
        if (display != null) {
            // For example, a 60 Hz display gives 1e9 / 60 = 16,666,666 ns after the cast
            // truncates. The next line takes 80% of that, 13,333,332 ns, and multiplies before
            // dividing so integer division loses nothing early.
            helper.vsyncDurationNs = (long) (1e9d / display.getRefreshRate());
            helper.vsyncOffsetNs = (helper.vsyncDurationNs * 80L) / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields fall back to Long.MIN_VALUE + 1.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public void onScrollChanged(int l,int t,int oldl,int oldt) {
        switch (type) {
            case 11: {
                CommonShowcaseUrlActivity mActivity = (CommonShowcaseUrlActivity)target;
                // Scrolling down (t grows) hides the bar only once. The flag is set before the
                // animation starts, so later scroll events during the slide do not start it again,
                // and a bar that is already GONE is left alone.
                if(!mActivity.navigationBarHidden && t > oldt
                        && mActivity.navigationBar.getVisibility() != View.GONE) {
                    mActivity.navigationBarHidden = true;

                    ViewAnimator.Builder slideOut = ViewAnimator.with(Technique.SlideOutDown);
                    slideOut.duration = mActivity.slideDuration;
                    slideOut.listeners.add(new SlideOutListener(mActivity));
                    slideOut.playOn(mActivity.navigationBar);
                } else if(oldt > t && mActivity.navigationBar.getVisibility() != View.VISIBLE
                        && (mActivity.webView.canGoBack() || mActivity.webView.canGoForward())) {
                    mActivity.showNavigationBar();
                }
                break;
            }

            default: {
                CommonFooterDetailFragment fragment = (CommonFooterDetailFragment) target;
                // while scrolling up, keep the content from going above minScrollY
                if(t < oldt) {
                    // For example, with minScrollY 200, scrolling up from 250 to 150 snaps the
                    // container back to 200; scrolling down is never clamped.
                    if(t < fragment.minScrollY) {
                        fragment.scrollContainer.scrollTo(0, fragment.minScrollY);
                    }
                }
                break;
            }
        }
    }

    /**
     * Type 16 builds `checkoutCreate` from a CheckoutCreateInput. Every other type falls to the default, which
     * assumes a MailingAddressInput (type 15) and builds the shipping-address update.
     */
    @Override
    public void define(com.shopify.buy3.Storefront.MutationQuery mutation) {
        switch (type) {
            case 16: {
                com.shopify.buy3.Storefront.CheckoutCreateInput input = (com.shopify.buy3.Storefront.CheckoutCreateInput) target;
                // Produces checkoutCreate(input:{...}) followed by a selection set. Everything
                // goes into the mutation's shared builder, so the order of appends is the order of
                // the query text.
                mutation.field("checkoutCreate");
                mutation._queryBuilder.append("(input:");
                StringBuilder query = mutation._queryBuilder;
                query.append('{');
                // The separator starts empty, so the first field written has no leading comma. A
                // field is written only when its `defined` flag is set. A field that is set but holds
                // null is written as the literal null.
                String separator = "";
                // For example, with only email and note defined, the object becomes {email: then
                // the quoted email, then ,note: then the quoted note}.
                if (input.email.defined) {
                    query.append(separator);
                    query.append("email:");
                    Object value = input.email.value;
                    if (value != null) {
                        QueryNode.appendQuotedString(query, (String) value);
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.lineItems.defined) {
                    query.append(separator);
                    query.append("lineItems:");
                    // A null list is written as null, and an empty list as [].
                    if (input.lineItems.value != null) {
                        query.append('[');
                        String itemSeparator = "";
                        for (com.shopify.buy3.Storefront.CheckoutLineItemInput lineItem : input.lineItems.value) {
                            query.append(itemSeparator);
                            lineItem.appendTo(query);
                            itemSeparator = ",";
                        }
                        query.append(']');
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.shippingAddress.defined) {
                    query.append(separator);
                    query.append("shippingAddress:");
                    Object value = input.shippingAddress.value;
                    if (value != null) {
                        ((com.shopify.buy3.Storefront.MailingAddressInput) value).appendTo(query);
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.note.defined) {
                    query.append(separator);
                    query.append("note:");
                    Object value = input.note.value;
                    if (value != null) {
                        QueryNode.appendQuotedString(query, (String) value);
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.customAttributes.defined) {
                    query.append(separator);
                    query.append("customAttributes:");
                    if (input.customAttributes.value != null) {
                        query.append('[');
                        Iterator<com.shopify.buy3.Storefront.AttributeInput> attributes = input.customAttributes.value.iterator();
                        String attributeSeparator = "";
                        while (attributes.hasNext()) {
                            // The separator is appended just before each attribute, because append
                            // returns the same builder that appendTo then writes into.
                            attributes.next().appendTo(query.append(attributeSeparator));
                            attributeSeparator = ",";
                        }
                        query.append(']');
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.allowPartialAddresses.defined) {
                    query.append(separator);
                    query.append("allowPartialAddresses:");
                    Object value = input.allowPartialAddresses.value;
                    if (value != null) {
                        // The value goes in through its string form and unquoted, such as true.
                        query.append(value);
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.presentmentCurrencyCode.defined) {
                    query.append(separator);
                    query.append("presentmentCurrencyCode:");
                    Object value = input.presentmentCurrencyCode.value;
                    if (value != null) {
                        // The currency code is written as its unquoted string form.
                        query.append(((com.shopify.buy3.Storefront.CurrencyCode) value).toString());
                    } else {
                        query.append("null");
                    }
                    separator = ",";
                }
                if (input.buyerIdentity.defined) {
                    query.append(separator);
                    query.append("buyerIdentity:");
                    Object value = input.buyerIdentity.value;
                    if (value != null) {
                        com.shopify.buy3.Storefront.CheckoutBuyerIdentityInput buyerIdentity = (com.shopify.buy3.Storefront.CheckoutBuyerIdentityInput) value;
                        query.append('{');
                        query.append("countryCode:");
                        // Only countryCode is written from the buyer identity, and the separator
                        // is not updated because this is the last field.
                        query.append(buyerIdentity.countryCode.toString());
                        query.append('}');
                    } else {
                        query.append("null");
                    }
                }
                // Closes the input object, then the argument list, then opens the selection set.
                query.append('}');
                mutation._queryBuilder.append(')');
                mutation._queryBuilder.append('{');
                StringBuilder selection = mutation._queryBuilder;

                // The field names passed to these helpers select checkout and, under
                // checkoutUserErrors, code, field and message; the final append closes the
                // selection set opened above.
                StateTextWriter.appendDelimited(selection, StateCheckoutFieldWriter.openField(selection, "checkout", '{'), '}', ',', "checkoutUserErrors");
                StatePrefixedPairWriter.appendPrefixedPair(selection, '{', "code", ',', "field");
                StateEnclosedWriter.appendEnclosed(selection, ',', "message", '}');
                mutation._queryBuilder.append('}');
                break;
            }

            default: {
                // Reached for type 15 and every code except 16, so the target must be a mailing
                // address. The application-wide checkout must already exist, since its id is read
                // here.
                com.shopify.buy3.Storefront.MailingAddressInput input = (com.shopify.buy3.Storefront.MailingAddressInput) target;
                ID checkoutId = MatkitApplication.instance.checkout.getId();
                mutation.field("checkoutShippingAddressUpdateV2");
                mutation._queryBuilder.append("(shippingAddress:");
                input.appendTo(mutation._queryBuilder);
                mutation._queryBuilder.append(",checkoutId:");
                // The checkout id is written as a quoted string argument after the address object.
                QueryNode.appendQuotedString(mutation._queryBuilder, checkoutId.toString());
                mutation._queryBuilder.append(')');
                mutation._queryBuilder.append('{');
                StringBuilder selection = mutation._queryBuilder;
                StateTextWriter.appendDelimited(selection, StateCheckoutFieldWriter.openField(selection, "checkout", '{'), '}', ',', "checkoutUserErrors");
                StatePrefixedPairWriter.appendPrefixedPair(selection, '{', "code", ',', "field");
                StateEnclosedWriter.appendEnclosed(selection, ',', "message", '}');
                mutation._queryBuilder.append('}');
            }

        }
    }

    /**
     * Type 13: the fragment handled by the first case of the two-argument onResult.
     */
    public CallbackAdapter(CommonEditProfileFragment fragment) {
        this.type = 13;
        this.target = fragment;
    }

    @Override
    public void onResult(boolean success, Object[] errorMessages) {
        switch (type) {
            case 13: {
                CommonEditProfileFragment fragment = (CommonEditProfileFragment) target;
                if (success) {
                    // Each branch hands its work to runOnUiThread, so the screen changes run on
                    // the UI thread wherever this callback is invoked from.
                    fragment.requireActivity().runOnUiThread(
                            new androidx.appcompat.widget.ScreenUpdateRunnable(fragment));
                } else {
                    fragment.requireActivity().runOnUiThread(
                            new ErrorMessageTask(fragment, errorMessages));
                }
                break;
            }
            case 12: {
                CommonSignUpActivity activity = (CommonSignUpActivity) target;
                if (success) {
                    activity.runOnUiThread(new SignUpTask(activity, 1));
                } else {
                    activity.runOnUiThread(new ErrorMessageTask(activity, errorMessages));
                }
                break;
            }
            case 9: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
                // Mode 1 is chosen on success only when errorMessages is non-null. Failing that,
                // an activity opened from MY_ACCOUNT also gets mode 1, and every other case gets
                // mode 0.
                if (success && errorMessages != null) {
                    activity.runOnUiThread(new AddressSaveTask(activity, 1));
                } else if (activity.openedFrom != null && activity.openedFrom.equals("MY_ACCOUNT")) {
                    activity.runOnUiThread(new AddressSaveTask(activity, 1));
                    break;
                } else {
                    activity.runOnUiThread(new AddressSaveTask(activity, 0));
                }
                break;
            }
            default: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                // The basket task receives both the flag and the messages and makes its own
                // decision.
                activity.runOnUiThread(new BasketUpdateTask(activity, success, errorMessages));
                break;
            }
        }
    }
}
