/*
 * Wraps a no-argument Kotlin function as a Runnable so it can be posted to a Handler; each run
 * invokes the function once.
 */
package com.zalratix.mvconsten.activities;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    private final Function0 callback;

    InvokeRunnable(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.invoke();
    }
}
