package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.ClickHandler;

public class AllCollectionType4Fragment extends BaseFragment {
    public String collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        collectionId = getArguments() == null ? null : getArguments().getString("collectionId");
        return actionView(inflater, container, com.matkit.R.string.button_title_see_all, new ClickHandler(this));
    }
}
