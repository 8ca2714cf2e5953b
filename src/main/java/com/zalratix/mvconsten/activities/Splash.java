/*
 * Shows a splash screen that hands over to MainActivity after 700 ms. onStart posts the delayed
 * step on the main looper, and onStop removes every pending callback. Leaving early therefore
 * cancels the hand-over, and coming back starts the full delay again. The step constructs an
 * ArticleDatabase, starts MainActivity with a fade and finishes the splash.
 */
package com.zalratix.mvconsten.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.content.ArticleDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class Splash extends BaseActivity
{
    private final long delayMillis;
    private final Handler handler;

    public Splash()
    {
        delayMillis = 700L;
        handler = new Handler(Looper.getMainLooper());
    }

    public static final void dispatchNext(Splash splash) {
        splash.onNext();
    }

    private final void onNext()
    {
        // The instance is not kept; only its constructor runs before MainActivity starts.
        new ArticleDatabase(this, null, null, 0, 14, null);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Bound reference to onNext()
        final class NextStepCallback extends FunctionReferenceImpl implements Function0 {
            NextStepCallback(Splash splash) {super(0, splash, Splash.class, "onNext", "onNext()V", 0);}

            @Override
            public Unit invoke() { invokeNext(); return Unit.INSTANCE; }

            public final void invokeNext() {
                // The delayed Runnable reaches onNext along this chain: InvokeRunnable calls
                // invoke, invoke calls this method, and this method calls dispatchNext.
                dispatchNext((Splash) receiver);
            }
        }
        NextStepCallback callback = new NextStepCallback(this);

        handler.postDelayed(new InvokeRunnable(callback), this.delayMillis);
    }

    @Override
    protected void onStop()
    {

        super.onStop();
        this.handler.removeCallbacksAndMessages(null);
    }
}
