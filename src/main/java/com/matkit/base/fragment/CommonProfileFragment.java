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

import app.dispatch.ClickHandler;

/** The account: logout, and the rows that open its screens. */
public class CommonProfileFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = actionView(inflater, container, R.string.alert_title_logout, new ClickHandler(this));
        MatkitBaseActivity.addButton(view, R.string.button_title_edit_profile, v -> open(CommonProfileDetailActivity.class, "page", "profile"));
        MatkitBaseActivity.addButton(view, R.string.button_title_orders, v -> open(CommonProfileDetailActivity.class, "page", "orders"));
        MatkitBaseActivity.addButton(view, R.string.button_title_addresses, v -> open(CommonChooseAdressActivity.class, "from", "MY_ACCOUNT"));
        MatkitBaseActivity.addButton(view, R.string.button_title_sign_up, v -> open(CommonSignUpActivity.class, "from", "profile"));
        return view;
    }

    void open(Class<?> screen, String key, String value) {
        startActivity(new Intent(getActivity(), screen).putExtra(key, value));
    }
}
