/*
 * Wires a progress view, a retry button and a list to the notification API and the local store.
 * Loads go out through start, and ListOperationTask writes their results to the store. Store
 * changes come back as ListUpdateEvents, which onListUpdate turns into rows. Taps and long taps
 * index the messages list that onListUpdate last replaced, so list positions match the rows shown.
 */
package com.matkit.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.constraintlayout.helper.widget.DispatchRunnable;
import app.callbacks.AlertDialogHelper;
import app.dispatch.FlushTask;
import app.events.ListUpdateEvent;
import app.media.TaskRunnable;
import app.shopify.callback.ListOperationTask;
import app.shopify.callback.NotificationReadCallback;
import app.shopify.callback.TranslationCallback;
import app.ui.ProgressTask;
import callbacks.RequestRunner;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.Configuration;
import io.swagger.client.api.NotificationEndpointsApi;
import model.ItemEntity;

/**
 * The shop's messages, loaded from the backend and kept in the store. A tap marks one read, a long
 * tap removes it once confirmed; the action button loads them again after a failure.
 */
public class MessageScreenActivity extends MatkitBaseActivity implements RequestRunner {
    public View loadingView;
    public Button actionButton;
    public ListView messageList;
    public List<ItemEntity> messages = new ArrayList<>();
    public final ProgressTask progressTask = new ProgressTask();
    final NotificationEndpointsApi api = new NotificationEndpointsApi(Configuration.getDefaultApiClient());
    // Each store change is announced with a ListUpdateEvent, which redraws the list.
    final TranslationCallback changed = (success, values) -> FlushTask.eventTask.run();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        loadingView = findViewById(R.id.loading_view);
        actionButton = findViewById(R.id.action_button);
        messageList = findViewById(R.id.message_list);
        // This chain must be in place before start runs the progress task, which reaches
        // loadingView through owner.outer.binding.progressLayout.
        progressTask.owner = new ProgressTask.Owner();
        progressTask.owner.outer = new ProgressTask.Host();
        progressTask.owner.outer.binding = new ProgressTask.Binding();
        progressTask.owner.outer.binding.progressLayout = loadingView;
        // Retry path: runs start again through a DispatchRunnable, and start disables the button
        // again for the new try.
        actionButton.setOnClickListener(v -> new DispatchRunnable((RequestRunner) this).run());
        messageList.setOnItemClickListener((parent, view, position, id) -> {
            ItemEntity message = messages.get(position);
            // The server call and the local mark (kind 2) run independently, so the row changes
            // without waiting for the server's answer.
            api.notificationReadAsync(message.getId(), new NotificationReadCallback(null, message.getId(), message.getId()));
            new ListOperationTask(Collections.singletonList(message), changed, 2).run();
        });
        messageList.setOnItemLongClickListener((parent, view, position, id) -> {
            // The dialog's choice argument is ignored; the runnable queues the message at this
            // position for removal with kind 1.
            app.callbacks.ChoiceDialog remove = choice -> new ListOperationTask(Collections.singletonList(messages.get(position)), changed, 1).run();
            new AlertDialogHelper(this).showConfirmDialog(getString(R.string.alert_title_warning), getString(R.string.message_remove_question),
                    new TaskRunnable(remove), getString(R.string.button_title_ok), getString(R.string.button_title_cancel));
            // Consuming the long press keeps the item click, which marks the message read, from
            // also firing.
            return true;
        });
        // Registered before the first load, so the ListUpdateEvent that load's result produces
        // finds this subscriber.
        EventBus.getDefault().register(this);
        start(null, null, null, null);
    }

    /** Loads the messages; a failure hides the progress and offers the retry, a 404 closes the screen. */
    @Override
    public void start(Object first, Object second, Object third, Object fourth) {
        actionButton.setEnabled(false);
        new TaskRunnable(progressTask).run();
        api.getNotificationsAsync(new ApiCallback<List<Map<String, Object>>>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // Hands on the status code and moves the work to the main thread, since it touches
                // the views.
                runOnUiThread(new app.runtime.TaskRunnable(MessageScreenActivity.this, statusCode));
            }

            @Override
            public void onSuccess(List<Map<String, Object>> result, int statusCode, Map<String, List<String>> responseHeaders) {
                List<ItemEntity> loaded = new ArrayList<>();
                for (Map<String, Object> item : result) {
                    ItemEntity message = new ItemEntity();
                    message.id = (String) item.get("id");
                    // Only a real Boolean true counts as read; a missing key, null or the string
                    // "true" all leave the message unread.
                    message.setRead(Boolean.TRUE.equals(item.get("read")));
                    loaded.add(message);
                }
                // An empty answer has nothing to store.
                new ListOperationTask(loaded, changed, loaded.isEmpty() ? 0 : 3).run();
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(ListUpdateEvent event) {
        // Every update ends the loading state, whichever load or list action caused it.
        loadingView.setVisibility(View.GONE);
        // Reads every stored ItemEntity, not just the last load, and copies them into a list so
        // the click handlers' positions index the same order as the rows.
        messages = new ArrayList<>(Realm.getDefaultInstance().where(ItemEntity.class).findAll());
        List<String> rows = new ArrayList<>();
        for (ItemEntity message : messages) {
            // For example, an unread message with id a1 shows as a1 followed by the message_unread
            // text, while a read one shows just its id.
            rows.add(message.getId() + (message.read ? "" : getString(R.string.message_unread)));
        }
        messageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it EventBus would keep delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
