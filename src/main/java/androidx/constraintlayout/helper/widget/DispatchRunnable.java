/*
 * Wraps one target object and a kind code in a Runnable so that many different deferred actions
 * share one class. Each constructor stores its argument in target and fixes kind. run switches on
 * kind, casts target back to that constructor's type and performs the matching action: an
 * indexing-session request, a scan of an activity's views for text, a file-cache trim, a release
 * of video surfaces, or UI steps such as hiding loading views and finishing activities. Kind and
 * cast must stay paired, since a case that casts to a type other than the stored target throws
 * ClassCastException.
 */
package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import org.greenrobot.eventbus.EventBus;

import app.callbacks.AlertDialogHelper;
import callbacks.RequestRunner;
import callbacks.TranslationStore;

import checkout.LoadingHider;
import app.checkout2.ScriptResultCallback;
import app.checkout2.ShippingPageClient;

import com.facebook.GraphRequest;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.activity.LiveConfigActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import dispatch.CacheFileFilter;
import dispatch.DeviceIdentifiers;
import dispatch.FileCache;
import dispatch.LocaleUtils;
import dispatch.LogWriter;
import dispatch.ScheduledWork;

import filter.ViewFilter;

import indexing.IndexScheduler;
import indexing.IndexingSession;

import io.realm.Realm;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

import messages.ProfileChangedEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.R;

import app.crash.CrashShield;

import sdk.LogCategory;
import sdk.SdkContext;

import tasks.ErrorDialogTask;

import utils.EventUtils;

import viewscan.ActivityViewScanner;
import viewscan.ViewReporter;
import viewscan.ViewTree;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on {@code target}.
 */
public final class  DispatchRunnable implements Runnable {
	/**
	 * Each constructor sets this to a distinct value from 0 to 23, which selects the matching case
	 * in run; 23 is handled by the default branch.
	 */
	public final int kind;
	/**
	 * Holds the constructor argument as Object; run casts it back to the type that kind implies.
	 */
	public final Object target;

	public DispatchRunnable(Carousel carousel) {
		this.kind = 0;
		this.target = carousel;
	}

	public DispatchRunnable(ContentLoadingProgressBar contentLoadingProgressBar) {
		this.kind = 1;
		this.target = contentLoadingProgressBar;
	}

	public DispatchRunnable(String appId) {
		this.kind = 2;
		this.target = appId;
	}

	public DispatchRunnable(ActivityViewScanner scanner) {
		this.kind = 3;
		this.target = scanner;
	}

	public DispatchRunnable(ScheduledWork work) {
		this.kind = 4;
		this.target = work;
	}

	public DispatchRunnable(FileCache cache) {
		this.kind = 5;
		this.target = cache;
	}

	public DispatchRunnable(StreamVolumeManager component) {
		this.kind = 6;
		this.target = component;
	}

	public DispatchRunnable(DefaultDrmSession session) {
		this.kind = 7;
		this.target = session;
	}

	public DispatchRunnable(com.google.android.exoplayer2.source.ProgressiveMediaPeriod period) {
		this.kind = 8;
		this.target = period;
	}

	public DispatchRunnable(PlayerControlView playerControlView) {
		this.kind = 9;
		this.target = playerControlView;
	}

	public DispatchRunnable(SphericalGLSurfaceView sphericalGLSurfaceView) {
		this.kind = 10;
		this.target = sphericalGLSurfaceView;
	}

	public DispatchRunnable(com.journeyapps.barcodescanner.CaptureManager manager) {
		this.kind = 11;
		this.target = manager;
	}

	public DispatchRunnable(ErrorDialogTask task) {
		this.kind = 12;
		this.target = task;
	}

	public DispatchRunnable(CommonForgotPasswordActivity activity) {
		this.kind = 13;
		this.target = activity;
	}

	public DispatchRunnable(LiveConfigActivity activity) {
		this.kind = 14;
		this.target = activity;
	}

	public DispatchRunnable(ScanActivity activity) {
		this.kind = 15;
		this.target = activity;
	}

	public DispatchRunnable(CommonEditProfileFragment fragment) {
		this.kind = 16;
		this.target = fragment;
	}

	public DispatchRunnable(LoadingHider hider) {
		this.kind = 17;
		this.target = hider;
	}

	public DispatchRunnable(CommonProfileFragment fragment) {
		this.kind = 18;
		this.target = fragment;
	}

	public DispatchRunnable(ShippingPageClient.ScriptRunner callback) {
		this.kind = 19;
		this.target = callback;
	}

	public DispatchRunnable(LoyaltyLionFragment.PageClient client) {
		this.kind = 20;
		this.target = client;
	}

	public DispatchRunnable(RequestRunner runner) {
		this.kind = 21;
		this.target = runner;
	}

	public DispatchRunnable(Theme5MainActivity activity) {
		this.kind = 22;
		this.target = activity;
	}

	public DispatchRunnable(Theme5ProductDetailActivity target) {
		this.kind = 23;
		this.target = target;
	}



	@Override // java.lang.Runnable
	public final void run() {
		// Every case ends with return, so no branch falls into the next; case 5 returns from
		// inside its try, and its finally still runs before the method leaves.
		switch (this.kind) {
			case 0:
				Carousel.runUpdate((Carousel) this.target);
				return;
			case 1:
				ContentLoadingProgressBar.runDelayedHide((ContentLoadingProgressBar) this.target);
				return;
			case 2:
				String appId = (String) this.target;
				// While CrashShield blocks IndexingSession, the request is skipped and no
				// IndexingSession field changes.
				if (!CrashShield.isObjectCrashing(IndexingSession.class)) {
					try {
						Bundle bundle = new Bundle();
						DeviceIdentifiers identifiers = DeviceIdentifiers.Factory.fromContext(SdkContext.getContext());
						// extinfo is a five-element array in fixed order: model, attribution id,
						// "0", emulator flag and locale; a missing model or attribution id becomes
						// an empty string so the positions never shift.
						JSONArray extInfoArray = new JSONArray();
						String model = Build.MODEL;
						if (model == null) {
							model = "";
						}
						extInfoArray.put(model);
						if ((identifiers == null ? null : identifiers.getAttributionId()) != null) {
							extInfoArray.put(identifiers.getAttributionId());
						} else {
							extInfoArray.put("");
						}
						extInfoArray.put("0");
						extInfoArray.put(EventUtils.isEmulator() ? "1" : "0");
						Locale locale = LocaleUtils.getCurrentLocale();
						if (locale == null) {
							locale = Locale.getDefault();
						}
						// Example: a locale of English, United States gives "en_US"; a locale with
						// no country gives "en_".
						extInfoArray.put(locale.getLanguage() + "_" + locale.getCountry());
						String extInfo = extInfoArray.toString();
						bundle.putString("device_session_id", IndexingSession.getDeviceSessionId());
						bundle.putString("extinfo", extInfo);
						GraphRequest.Companion requestFactory = GraphRequest.Companion;
						// Example: an appId of "123" gives the graph path
						// "123/app_indexing_session".
						String format = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
						// executeAndWait blocks the thread running this case until the POST
						// completes; a null jsonObject is handled by the check below.
						JSONObject response = requestFactory.newPostRequestWithBundle(null, format, bundle, null).executeAndWait().jsonObject;
						AtomicBoolean indexingEnabled = IndexingSession.appIndexingEnabled;
						boolean enabled = false;
						// A null response, or a flag that is missing or not true, leaves indexing
						// disabled.
						if (response != null && response.optBoolean("is_app_indexing_enabled", false)) {
							enabled = true;
						}
						indexingEnabled.set(enabled);
						// When indexing is disabled, the session id is cleared; when it is
						// enabled, the scheduler is asked to schedule, if one is set.
						if (!IndexingSession.appIndexingEnabled.get()) {
							IndexingSession.sessionId = null;
						} else {
							IndexScheduler scheduler = IndexingSession.scheduler;
							if (scheduler != null) {
								scheduler.schedule();
							}
						}
						// Reached only when the request completes without throwing; the catch
						// below leaves checking unchanged.
						IndexingSession.checking = false;
						return;
					} catch (Throwable throwable) {
						CrashShield.handleThrowable(throwable, IndexingSession.class);
						return;
					}
				}
				return;
			case 3:
				ActivityViewScanner scanner = (ActivityViewScanner) this.target;
				if (CrashShield.isObjectCrashing(ActivityViewScanner.class)) {
					return;
				}
				try {
					try {
						// The activity reference is read twice and either read can yield null; the
						// scan runs only when both the root view and the activity are present.
						View view = EventUtils.getRootView(scanner.activityReference.get());
						Activity activity = scanner.activityReference.get();
						if (view != null && activity != null) {
							for (View child : ViewTree.getChildViews(view)) {
								if (!ViewFilter.isExcluded(child)) {
									String text = ViewTree.getTextOfView(child);
									// Only views whose text has 1 to 300 characters are reported,
									// together with the activity's local class name; empty and
									// longer texts are skipped.
									if (text.length() > 0 && text.length() <= 300) {
										ViewReporter.Companion.report(child, view, activity.getLocalClassName());
									}
								}
							}
						}
						return;
					} catch (Exception unused) {
						return;
					}
				} catch (Throwable throwable) {
					CrashShield.handleThrowable(throwable, ActivityViewScanner.class);
					return;
				}
			case 4:
				ScheduledWork.perform((ScheduledWork) this.target);
				return;
			case 5:
				FileCache cache = (FileCache) this.target;
				Lock lock = cache.lock;
				// trimPending is cleared under the lock before the scan starts, so a request made
				// while this trim runs sees it false.
				lock.lock();
				try {
					cache.trimPending = false;
				} finally {
					lock.unlock();
				}
				try {
					LogWriter.Companion.log(LogCategory.CACHE, "v", "trim started");
					PriorityQueue priorityQueue = new PriorityQueue();
					File[] listFiles = cache.directory.listFiles(CacheFileFilter.INSTANCE);
					long totalBytes = 0;
					long fileCount = 0;
					// listFiles returns null when the directory cannot be listed; then both totals
					// stay zero and the loop below returns at once.
					if (listFiles != null) {
						for (File file : listFiles) {
							FileCache.ModifiedFile entry = new FileCache.ModifiedFile(file);
							priorityQueue.add(entry);
							LogWriter.Companion.log(LogCategory.CACHE, "v", "  trim considering time=" + entry.modifiedTime + " name=" + entry.file.getName());
							totalBytes += file.length();
							fileCount++;
						}
					}
					// Delete the oldest files until both the size and the count limits are met.
					while (true) {
						Objects.requireNonNull(cache.limits);
						// Example: 1100 files totalling 800000 bytes pass the 1048576-byte test
						// but fail the 1024-file test, so 76 queue heads are deleted until
						// fileCount reaches 1024.
						if (totalBytes <= 1048576) {
							Objects.requireNonNull(cache.limits);
							if (fileCount <= 1024) {
								return;
							}
						}
						// Files are removed in the order that ModifiedFile imposes on the priority
						// queue.
						File oldest = ((FileCache.ModifiedFile) priorityQueue.remove()).file;
						LogWriter.Companion.log(LogCategory.CACHE, "v", "  trim removing " + oldest.getName());
						// length is read before delete because a deleted file reports a length of
						// 0, which would leave totalBytes too high.
						totalBytes -= oldest.length();
						fileCount--;
						oldest.delete();
					}
				} finally {
					// Runs on every exit, including the early return and any thrown error, so
					// threads waiting on condition are signalled after each trim attempt.
					Lock signalLock = cache.lock;
					signalLock.lock();
					try {
						cache.condition.signalAll();
					} finally {
						signalLock.unlock();
					}
				}
			case 6:
				StreamVolumeManager component = (StreamVolumeManager) this.target;
				component.updateVolumeAndNotifyIfChanged();
				return;
			case 7:
				((DefaultDrmSession) this.target).release(null);
				return;
			case 8:
				com.google.android.exoplayer2.source.ProgressiveMediaPeriod period = (com.google.android.exoplayer2.source.ProgressiveMediaPeriod) this.target;
				// The callback runs only while released is false; a null callback throws NullPointerException.
				if (!period.released) {
					MediaPeriod.Callback callback = period.callback;
					Objects.requireNonNull(callback);
					callback.onContinueLoadingRequested(period);
					return;
				}
				return;
			case 9:
				((PlayerControlView) this.target).c();
				return;
			case 10:
				SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
				Surface surface = sphericalGLSurfaceView.surface;
				if (surface != null) {
					// Listeners hear of the destroyed surface before the surface and its texture
					// are released.
					Iterator<SphericalGLSurfaceView.VideoSurfaceListener> it = sphericalGLSurfaceView.videoSurfaceListeners.iterator();
					while (it.hasNext()) {
						it.next().onVideoSurfaceDestroyed(surface);
					}
				}
				SurfaceTexture surfaceTexture = sphericalGLSurfaceView.surfaceTexture;
				if (surfaceTexture != null) {
					surfaceTexture.release();
				}
				if (surface != null) {
					surface.release();
				}
				// Clearing both fields makes a second run skip the listener and release steps.
				sphericalGLSurfaceView.surfaceTexture = null;
				sphericalGLSurfaceView.surface = null;
				return;
			case 11:
				com.journeyapps.barcodescanner.CaptureManager manager = (com.journeyapps.barcodescanner.CaptureManager) this.target;
				Objects.requireNonNull(manager);
				Log.d("a", "Finishing due to inactivity");
				manager.activity.finish();
				return;
			case 12:
				ErrorDialogTask task = (ErrorDialogTask) this.target;
				Activity dialogActivity = task.activity;
				// Shows the error-message string with the OK label upper-cased in the default
				// locale; both strings are read from the task's activity.
				new AlertDialogHelper(dialogActivity).show(dialogActivity.getString(R.string.ann_error_has_occured), task.activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
				return;
			case 13:
				((CommonForgotPasswordActivity) this.target).onBackPressed();
				return;
			case 14:
				LiveConfigActivity liveConfigActivity = (LiveConfigActivity) this.target;
				Objects.requireNonNull(liveConfigActivity);
				// The language stored in the default Realm instance is applied as the locale
				// before the activity finishes.
				AppUtils.setLocale(liveConfigActivity, TranslationStore.forRealm(Realm.getDefaultInstance()).getLanguage());
				liveConfigActivity.finish();
				return;
			case 15:
				((ScanActivity) this.target).resumeScanning();
				return;
			case 16:
				CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
				commonEditProfileFragment.getActivity().finish();
				return;
			case 17:
				((LoadingHider) this.target).screen.progressLayout.setVisibility(View.GONE);
				return;
			case 18:
				CommonProfileFragment commonProfileFragment = (CommonProfileFragment) this.target;
				Objects.requireNonNull(commonProfileFragment);
				// Sign-out completes before ProfileChangedEvent is posted on the default EventBus.
				AppUtils.signOut();
				EventBus.getDefault().post(new ProfileChangedEvent());
				return;
			case 19:
				ShippingPageClient.ScriptRunner readyCallback = (ShippingPageClient.ScriptRunner) this.target;
				WebView webView = readyCallback.client.fragment.webView;
				if (webView != null) {
					// Runs a script that clicks the pick-up-in-store input whose value equals the
					// handle from AppUtils, and the result goes to a ScriptResultCallback that
					// wraps this runner; nothing runs when the fragment has no WebView.
					webView.evaluateJavascript("(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"" + AppUtils.getPickupStoreHandle() + "\"]').click()})()", new ScriptResultCallback(readyCallback));
					return;
				}
				return;
			case 20:
				((LoyaltyLionFragment.PageClient) this.target).outer.loadingView.setVisibility(View.GONE);
				return;
			case 21:
				((RequestRunner) this.target).start(null, null, null, null);
				return;
			case 22:
				((Theme5MainActivity) this.target).refresh();
				return;
			default:
				// Reached for kind 23, the only constructor value not matched above; makes the
				// content fully opaque and hides the loading view.
				Theme5ProductDetailActivity theme5ProductDetailActivity = (Theme5ProductDetailActivity) this.target;
				theme5ProductDetailActivity.contentView.setAlpha(1.0f);
				theme5ProductDetailActivity.loadingView.setVisibility(View.GONE);
				return;
		}
	}
}
