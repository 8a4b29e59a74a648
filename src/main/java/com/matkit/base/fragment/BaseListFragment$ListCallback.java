package com.matkit.base.fragment;

import android.os.Handler;
import android.os.Looper;

import app.checkout2.ListResultRunnable;
import app.shopify.callback.TranslationCallback;

/** One page's answer, applied on the main thread. */
public final class BaseListFragment$ListCallback implements TranslationCallback {
    public final BaseListFragment this$0;
    public final boolean clearList;

    public BaseListFragment$ListCallback(BaseListFragment fragment, boolean clearList) {
        this.this$0 = fragment;
        this.clearList = clearList;
    }

    @Override
    public void onResult(boolean success, Object... values) {
        new Handler(Looper.getMainLooper()).post(new ListResultRunnable(this, this$0.loadingView, success, values, clearList));
    }
}
