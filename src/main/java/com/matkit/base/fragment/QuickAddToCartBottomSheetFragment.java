/*
 * A dialog fragment whose view holds a single details action, handled by ClickHandler.
 */
package com.matkit.base.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.R;

import app.dispatch.ClickHandler;

/** Quick add of a product of a list; its details button opens the product. */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    /**
     * productIds and position are static, so all instances share them and read whatever value was
     * set last.
     */
    public static String[] productIds;
    public static int position;
    public model.ProductEntity product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return BaseFragment.actionView(inflater, container, R.string.button_title_details, new ClickHandler(this));
    }
}
