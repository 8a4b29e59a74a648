/*
 * Holds a CommonOrderFragment and a kind code so that one Runnable class can perform either of two
 * order-screen actions.
 */
package app.checkout2;

import android.view.View;

import com.matkit.base.fragment.CommonOrderFragment;

/**
 * Kind 0 reloads orders; any other kind hides the loading view.
 */
public final class OrderViewRunnable implements Runnable {
    public final CommonOrderFragment fragment;
    public final int kind;
    @Override
    public void run() {
        switch (this.kind) {
        case 0:
            this.fragment.loadOrders();
            return;
        default:
            this.fragment.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * kind is not checked: every value other than 0 takes the loading-view branch.
     */
    public OrderViewRunnable(CommonOrderFragment commonOrderFragment, int kind) {
        this.kind = kind;
        this.fragment = commonOrderFragment;
    }
}
