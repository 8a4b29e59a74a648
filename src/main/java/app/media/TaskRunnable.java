/*
 * Bundles many small deferred actions into one Runnable: each constructor stores a target together
 * with a kind number, and run() switches on that kind, casts the target back and acts on it. The
 * actions range from player, DRM and barcode-scanner housekeeping to UI updates, dialogs,
 * navigation and event posts in the app's activities, fragments and adapters. Each constructor's
 * parameter type matches the cast in its case, and both fields are final, so an instance always
 * performs the same action. Kind 29, set only by the CollectionPresenter constructor, has no case
 * and reaches the refresh() call after the switch.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.adapter.SelectionAdapter;
import app.analytics.ListenerWrapper;
import app.res.R;
import org.greenrobot.eventbus.EventBus;
import app.events.ProductVariantEvent;
import app.fragments.LoadingTask;
import app.crash.CrashShield;
import com.google.android.exoplayer2.util.ListenerSet;
import model.ProductVariantGroup;
import app.shopify.callback.CollectionPresenter;
import app.ui.ProgressTask;
import app.ui.ReviewResultHandler;
import app.work.BatchProcessor;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.journeyapps.barcodescanner.CameraPreview;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.DetailTabDescriptionActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.PreviewConfigActivity;
import com.matkit.base.activity.Theme2ShowPhotoActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.adapter.ReviewListAdapter;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import app.callbacks.AlertClickListener;
import app.callbacks.AlertDialogHelper;
import app.callbacks.ChoiceDialog;
import callbacks.TranslationStore;

import io.realm.Realm;

import app.dispatch.Dispatcher;
import app.dispatch2.Poster;

public final class TaskRunnable implements Runnable
{
  /**
   * Picks the branch in run(); constructors assign values 0 through 29, and each value belongs to
   * exactly one constructor.
   */
  public final int kind;
  /**
   * The object the chosen branch acts on, held as Object and cast back to the constructor's
   * parameter type in run().
   */
  public final Object target;

  /**
   * Only this constructor sets kind 0, which polls CloseReporter with the stored reason.
   */
  public TaskRunnable(CloseReason reason) {
    this.kind = 0;
    this.target = reason;
  }

  @Override
  public final void run() {
    // The kind chosen by the constructor decides what is done with the target.
    switch (this.kind) {
      case 0:
      {
        CloseReason reason = (CloseReason)this.target;
        // A disabled reporter skips poll entirely. Any Throwable from poll goes to CrashShield.handleThrowable
        // instead of escaping run() on the posting thread.
        if (!CrashShield.isObjectCrashing(CloseReporter.class)) {
          try {
            CloseReporter.poll(reason);
          } catch (Throwable e) {
            CrashShield.handleThrowable(e, CloseReporter.class);
          }
        }
        return;
      }
      // Kind 1 executes the job directly on whatever thread calls run().
      case 1:
        ((Dispatcher.Job)this.target).execute(); return;
      case 2:
      {
        Poster poster = (Poster)this.target;
        // The poster's work is not done here: a PendingWorkRunnable is posted to the poster's
        // handler, so it runs later on that handler's thread.
        poster.handler.post(new androidx.core.view.PendingWorkRunnable(poster));
        return;
      }
      case 3:
      {
        com.google.android.exoplayer2.analytics.AnalyticsCollector player = (com.google.android.exoplayer2.analytics.AnalyticsCollector)this.target;
        AnalyticsListener.EventTime eventTime = player.generateCurrentPlayerMediaPeriodEventTime();
        ListenerWrapper listenerWrapper = new ListenerWrapper(eventTime, 0);
        // The event time is stored under id 1036 before any listener is notified of that id.
        player.eventTimes.put(1036, eventTime);
        ListenerSet callbacks = player.listeners;
        callbacks.queueEvent(1036, listenerWrapper);
        // Flushing before release() delivers the queued event to listeners; releasing first would
        // clear the set before they are told.
        callbacks.flushEvents();
        player.listeners.release();
        return;
      }
      case 4:
      {
        DefaultDrmSessionManager.PreacquiredSessionReference reference = (DefaultDrmSessionManager.PreacquiredSessionReference)this.target;
        // The isReleased flag makes this case run its work only once. A second run neither releases the
        // session again nor removes the reference again. A null session still gets removed and
        // flagged.
        if (!reference.isReleased) {
          DrmSession session = reference.session;
          if (session != null) {
            session.release(reference.eventDispatcher);
          }
          reference.drmSessionManager.preacquiredSessionReferences.remove(reference);
          reference.isReleased = true;
        }
        return;
      }
      case 5:
      {
        com.google.android.exoplayer2.source.ProgressiveMediaPeriod source = (com.google.android.exoplayer2.source.ProgressiveMediaPeriod)this.target;
        source.maybeFinishPrepare();
        return;
      }
      case 6:
      {
        DefaultTimeBar timeBar = (DefaultTimeBar)this.target;
        // false is passed as the cancel argument, so scrubbing ends as completed rather than
        // cancelled.
        timeBar.stopScrubbing(false);
        return;
      }
      case 7:
      {
        PlayerControlView controlView = (PlayerControlView)this.target;
        controlView.m();
        return;
      }
      case 8:
      {
        com.google.firebase.installations.FirebaseInstallations installations = (com.google.firebase.installations.FirebaseInstallations)this.target;
        // false asks for registration or refresh without forcing a refresh.
        installations.doRegistrationOrRefresh(false);
        return;
      }
      case 9:
        // Kind 9 reacts to a rotation change reported for the listener's camera preview.
        CameraPreview.rotationChanged(((CameraPreview.RotationListener)this.target).preview);
        return;
      case 10:
      {
        com.journeyapps.barcodescanner.CaptureManager capture = (com.journeyapps.barcodescanner.CaptureManager)this.target;
        // The TIMEOUT extra marks the scan as ended by timeout, not by the user.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT", true);
        // The cancel result still carries TIMEOUT=true, and it is set before closeAndFinish so it
        // is in place when the activity finishes.
        capture.activity.setResult(Activity.RESULT_CANCELED, intent);
        capture.closeAndFinish();
        return;
      }
      case 11:
      {
        BatchProcessor processor = ((BatchProcessor.Trigger)this.target).outer;
        // The scheduled flag is cleared before process() runs rather than after it.
        processor.scheduled = false;
        processor.process();
        return;
      }
      case 12:
        ((ProgressTask)this.target).owner.outer.binding.progressLayout.setVisibility(View.VISIBLE);
        return;
      case 13:
      {
        ReviewResultHandler handler = (ReviewResultHandler)this.target;
        AlertDialogHelper alertHelper = new AlertDialogHelper(handler.activity);
        String message = handler.activity.getString(R.string.write_review_alert_message_success);
        String buttonText = handler.activity.getString(R.string.button_title_ok).toUpperCase();
        // Wraps the handler so that the OK click, routed through AlertClickListener below, reaches
        // it.
        androidx.appcompat.widget.ScreenUpdateRunnable alertClickListener = new androidx.appcompat.widget.ScreenUpdateRunnable(handler);
        // The dialog is built with the success title and icon and shown before the button is set
        // up; the button code runs only if getPositiveButton() is non-null.
        alertHelper.dialog = new MatkitAlertDialogBuilder(alertHelper.activity, MatkitApplication.instance.getResources().getString(R.string.write_review_alert_title_success).toUpperCase(), message, null, null, R.drawable.order_success_icon, -1);
        alertHelper.dialog.show();
        AlertDialogHelper.styleDialog(alertHelper.dialog, alertHelper.activity);
        if (buttonText == null) {
          buttonText = MatkitApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase();
        }
        if (alertHelper.dialog.getPositiveButton() != null) {
          alertHelper.dialog.getPositiveButton().setVisibility(View.VISIBLE);
          alertHelper.dialog.getPositiveButton().setText(buttonText.toUpperCase());
          AlertDialogHelper.applyFont(alertHelper.activity, alertHelper.dialog.getPositiveButton());
          alertHelper.dialog.getPositiveButton().setOnClickListener(new AlertClickListener(alertHelper, alertClickListener));
        }
        return;
      }
      case 14:
        ((CustomizeProductDetailActivity)this.target).onBackPressed();
        return;
      case 15:
      {
        DetailTabDescriptionActivity activity = (DetailTabDescriptionActivity)this.target;
        activity.onBackPressed();
        return;
      }
      case 16:
      {
        ChoiceDialog dialog = (ChoiceDialog)this.target;
        // Kind 16 answers the dialog as if YES had been chosen.
        dialog.onChoice("YES");
        return;
      }
      case 17:
      {
        MatkitBaseActivity baseActivity = (MatkitBaseActivity)this.target;
        // CALL_PHONE is requested with code 203 only when no rationale should be shown; when one
        // is due, this case does nothing.
        Activity activity = (Activity)baseActivity.getHostActivity();
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
          ActivityCompat.requestPermissions(activity, new String[] {"android.permission.CALL_PHONE"}, 203);
        }
        return;
      }
      case 18:
      {
        PreviewConfigActivity.ConfigRunnable runnable = (PreviewConfigActivity.ConfigRunnable)this.target;
        // The locale is switched to the stored language before finish() is called.
        AppUtils.setLocale(runnable.outer.context, TranslationStore.forRealm(Realm.getDefaultInstance()).getLanguage());
        ((Activity)runnable.outer.context).finish();
        return;
      }
      case 19:
      {
        Theme2ShowPhotoActivity.DoubleTapListener listener = (Theme2ShowPhotoActivity.DoubleTapListener)this.target;
        // Closes only when zoom is exactly 1.0 and the photo was not opened from chat; at zoom
        // 1.5, or with openedFrom "chat", nothing happens. Writing "chat".equals(...) also copes
        // with a null openedFrom.
        if ((listener.outer.photoView.getCurrentZoom() == 1.0F) && (!"chat".equals(listener.outer.openedFrom))) {
          listener.outer.onBackPressed();
        }
        return;
      }
      case 20:
      {
        Context context = (Context)this.target;
        // Kind 20 looks up the activity class registered for "basket" and starts it from the
        // stored context.
        Class activityClass = AppUtils.getActivityClass("basket", false);
        context.startActivity(new Intent(context, activityClass));
        return;
      }
      case 21:
        ((ChatScreen)this.target).sendButton.setActivated(true);
        return;
      case 22:
      {
        SelectionAdapter adapter = (SelectionAdapter)this.target;
        adapter.notifyDataSetChanged();
        return;
      }
      case 23:
      {
        ReviewListAdapter adapter = (ReviewListAdapter)this.target;
        // Kind 23 shows a generic error alert with an upper-cased OK button on the adapter's
        // context.
        new AlertDialogHelper(adapter.context).show(adapter.context.getString(R.string.ann_error_has_occured), adapter.context.getString(R.string.button_title_ok).toUpperCase(), null, false);
        return;
      }
      case 24:
      {
        ProductVariantGroup group = (ProductVariantGroup)this.target;
        // Posting on the default EventBus reaches every subscriber registered for
        // ProductVariantEvent, with false as the event's second value.
        EventBus.getDefault().post(new ProductVariantEvent(group, false));
        return;
      }
      case 25:
      {
        CommonEditProfileFragment fragment = (CommonEditProfileFragment)this.target;
        // Copies whatever flag image the country picker currently shows into the fragment's own
        // flag view.
        fragment.flagView.setImageDrawable(fragment.countryPicker.getImageViewFlag().getDrawable());
        return;
      }
      case 26:
        ((LoadingTask)this.target).owner.progress.setVisibility(View.VISIBLE);
        return;
      case 27:
        ((FragmentActivity)this.target).onBackPressed();
        return;
      case 28:
      {
        CommonShippingFragment.ShippingCallback callback = (CommonShippingFragment.ShippingCallback)this.target;
        // Re-enables the continue button and hides the checkout progress; the fragment's host
        // activity must be a CommonCheckoutActivity for the cast.
        callback.outer.continueButton.setEnabled(true);
        ((CommonCheckoutActivity)callback.outer.getActivity()).progressLayout.setVisibility(View.GONE);
        return;
      }
    }
    ((CollectionPresenter)this.target).refresh();
  }

  /**
   * Kind 20. An argument whose static type is FragmentActivity selects the kind-27 constructor
   * instead, since Java picks the most specific overload; a plain Context lands here.
   */
  public TaskRunnable(Context target) {
    this.kind = 20;
    this.target = target;
  }

  /**
   * Kind 27 presses back on the activity.
   */
  public TaskRunnable(FragmentActivity target) {
    this.kind = 27;
    this.target = target;
  }

  /**
   * Kind 29 has no case in the switch; run() falls through to refresh() on the presenter.
   */
  public TaskRunnable(CollectionPresenter target) {
    this.kind = 29;
    this.target = target;
  }

  public TaskRunnable(com.google.android.exoplayer2.analytics.AnalyticsCollector target) {
    this.kind = 3;
    this.target = target;
  }

  public TaskRunnable(DefaultDrmSessionManager.PreacquiredSessionReference target) {
    this.kind = 4;
    this.target = target;
  }

  public TaskRunnable(com.google.android.exoplayer2.source.ProgressiveMediaPeriod target) {
    this.kind = 5;
    this.target = target;
  }

  public TaskRunnable(DefaultTimeBar target) {
    this.kind = 6;
    this.target = target;
  }

  public TaskRunnable(PlayerControlView target) {
    this.kind = 7;
    this.target = target;
  }

  public TaskRunnable(com.google.firebase.installations.FirebaseInstallations target) {
    this.kind = 8;
    this.target = target;
  }

  public TaskRunnable(CameraPreview.RotationListener target) {
    this.kind = 9;
    this.target = target;
  }

  public TaskRunnable(com.journeyapps.barcodescanner.CaptureManager target) {
    this.kind = 10;
    this.target = target;
  }

  public TaskRunnable(CustomizeProductDetailActivity target) {
    this.kind = 14;
    this.target = target;
  }

  public TaskRunnable(DetailTabDescriptionActivity target) {
    this.kind = 15;
    this.target = target;
  }

  /**
   * Kind 17 asks for CALL_PHONE on the host activity.
   */
  public TaskRunnable(MatkitBaseActivity target) {
    this.kind = 17;
    this.target = target;
  }

  public TaskRunnable(PreviewConfigActivity.ConfigRunnable target) {
    this.kind = 18;
    this.target = target;
  }

  public TaskRunnable(Theme2ShowPhotoActivity.DoubleTapListener target) {
    this.kind = 19;
    this.target = target;
  }

  public TaskRunnable(ChatScreen target) {
    this.kind = 21;
    this.target = target;
  }

  public TaskRunnable(ReviewListAdapter target) {
    this.kind = 23;
    this.target = target;
  }

  public TaskRunnable(CommonEditProfileFragment target) {
    this.kind = 25;
    this.target = target;
  }

  public TaskRunnable(CommonShippingFragment.ShippingCallback target) {
    this.kind = 28;
    this.target = target;
  }

  public TaskRunnable(ChoiceDialog target) {
    this.kind = 16;
    this.target = target;
  }

  public TaskRunnable(Dispatcher.Job target) {
    this.kind = 1;
    this.target = target;
  }

  public TaskRunnable(Poster target) {
    this.kind = 2;
    this.target = target;
  }

  public TaskRunnable(BatchProcessor.Trigger target) {
    this.kind = 11;
    this.target = target;
  }

  public TaskRunnable(ProgressTask target) {
    this.kind = 12;
    this.target = target;
  }

  public TaskRunnable(ReviewResultHandler target) {
    this.kind = 13;
    this.target = target;
  }

  public TaskRunnable(SelectionAdapter target) {
    this.kind = 22;
    this.target = target;
  }

  public TaskRunnable(LoadingTask target) {
    this.kind = 26;
    this.target = target;
  }

  public TaskRunnable(ProductVariantGroup target) {
    this.kind = 24;
    this.target = target;
  }
}
