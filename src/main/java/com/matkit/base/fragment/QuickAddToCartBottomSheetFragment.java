package com.matkit.base.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.matkit.R;

import app.dispatch.ClickHandler;

/** Quick add of a product of a list; its details button opens the product. */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    public static String[] productIds;
    public static int position;
    public model.ProductEntity product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_action, container, false);
        Button button = view.findViewById(R.id.action_button);
        button.setText(R.string.button_title_details);
        button.setOnClickListener(new ClickHandler(this));
        return view;
    }
}
