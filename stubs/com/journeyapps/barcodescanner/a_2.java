// Stand-in for the barcode scanner's capture manager: it holds the scanning activity and closes it.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public final class a_2 {
    public final Activity a;

    public a_2(Activity activity) {
        this.a = activity;
    }

    public void a() {
        a.finish();
    }
}
