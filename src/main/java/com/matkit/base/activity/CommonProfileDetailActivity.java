/*
 * Chooses the fragment that fills the action layout from the "page" extra, and offers Back through
 * a ClickHandler on this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.R;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonOrderFragment;

import app.dispatch.ClickHandler;

/** Hosts the profile editor, or the orders when its "page" extra asks for them. */
public class CommonProfileDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(R.string.button_title_back, new ClickHandler(this));
        // Added only on a fresh start, since a recreated activity gets its fragment back from the
        // fragment manager. Any page other than "orders", or none, opens the profile editor.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.action_layout,
                    "orders".equals(getIntent().getStringExtra("page")) ? new CommonOrderFragment() : new CommonEditProfileFragment()).commitNow();
        }
    }
}
