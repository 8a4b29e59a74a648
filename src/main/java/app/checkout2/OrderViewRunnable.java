package app.checkout2;

import com.matkit.base.fragment.CommonOrderFragment;

/**
 * Kind 0 reloads orders; any other kind hides the loading view (8 is View.GONE).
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
            this.fragment.loadingView.setVisibility(8);
        }
    }

    public OrderViewRunnable(CommonOrderFragment commonOrderFragment, int i) {
        this.kind = i;
        this.fragment = commonOrderFragment;
    }
}
