/*
 * Base fragment that gives access to the hosting MatkitBaseActivity and builds the shared
 * one-button view.
 */
package com.matkit.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

public class BaseFragment extends Fragment {
    public MatkitBaseActivity getBaseActivity() {
        // Returns null before attach, and the cast fails if the host is some other activity.
        return (MatkitBaseActivity) getActivity();
    }

    /** The one-button view with the given label and click listener. */
    protected static View actionView(LayoutInflater inflater, ViewGroup container, int label, View.OnClickListener listener) {
        // Not attached to container, since the caller returns it from onCreateView and the
        // fragment manager attaches it.
        View view = inflater.inflate(R.layout.screen_action, container, false);
        Button button = view.findViewById(R.id.action_button);
        button.setText(label);
        button.setOnClickListener(listener);
        return view;
    }
}
