/*
 * Receives the string result of a script run by ShippingPageClient.ScriptRunner. It shows the
 * fragment's content and, when autoSubmit is set, shows the checkout progress layout, schedules a
 * delayed follow-up and processes the stored checkout payload.
 */
package app.checkout2;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.util.AppUtils;

public class ScriptResultCallback implements ValueCallback<String> {
    public final ShippingPageClient.ScriptRunner owner;

    public ScriptResultCallback(ShippingPageClient.ScriptRunner owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String result) {
        // The result string itself is not read; only its arrival matters.
        this.owner.client.fragment.contentView.setVisibility(View.VISIBLE);
        CommonShippingFragment commonShippingFragment = this.owner.client.fragment;
        if (commonShippingFragment.autoSubmit) {
            ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(View.VISIBLE);
            // The follow-up runs 1000 ms later on the Looper of the thread that called
            // onReceiveValue, while the payload below is processed at once.
            new Handler().postDelayed(new androidx.appcompat.widget.ScreenUpdateRunnable(this), 1000);
            AppUtils.processCheckoutPayload(MatkitApplication.instance.checkoutPayload);
        }
    }
}
