/*
 * Shows account actions that depend on whether a user is stored in Realm: sign in and sign up when
 * signed out; logout, profile, orders and addresses when signed in. A ProfileChangedEvent rebuilds
 * the view so the matching set appears after the state changes.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.R;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.activity.MatkitBaseActivity;

import app.callbacks.RealmQueries;
import app.dispatch.ClickHandler;
import io.realm.Realm;
import messages.ProfileChangedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The account: sign in and sign up; once signed in, logout and the rows that open its screens. */
public class CommonProfileFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive while the view is
        // torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onProfileChanged(ProfileChangedEvent event) {
        // Detaching and then attaching runs onCreateView again; commitNow keeps the two steps in
        // order, and AllowingStateLoss lets them run after the state was saved.
        getFragmentManager().beginTransaction().detach(this).commitNowAllowingStateLoss();
        getFragmentManager().beginTransaction().attach(this).commitNowAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (RealmQueries.getCurrentUser(Realm.getDefaultInstance()) == null) {
            // Both signed-out buttons open CommonSignUpActivity and are told apart by the mode or
            // from extra.
            View view = actionView(inflater, container, R.string.button_title_sign_in, v -> open(CommonSignUpActivity.class, "mode", "signIn"));
            MatkitBaseActivity.addButton(view, R.string.button_title_sign_up, v -> open(CommonSignUpActivity.class, "from", "profile"));
            return view;
        }
        View view = actionView(inflater, container, R.string.alert_title_logout, new ClickHandler(this));
        MatkitBaseActivity.addButton(view, R.string.button_title_edit_profile, v -> open(CommonProfileDetailActivity.class, "page", "profile"));
        MatkitBaseActivity.addButton(view, R.string.button_title_orders, v -> open(CommonProfileDetailActivity.class, "page", "orders"));
        MatkitBaseActivity.addButton(view, R.string.button_title_addresses, v -> open(CommonChooseAdressActivity.class, "from", "MY_ACCOUNT"));
        return view;
    }

    /**
     * Starts the screen with exactly one string extra.
     */
    void open(Class<?> screen, String key, String value) {
        startActivity(new Intent(getActivity(), screen).putExtra(key, value));
    }
}
