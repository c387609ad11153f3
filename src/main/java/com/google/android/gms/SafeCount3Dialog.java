/*
 * Dialog that AdManager shows around reward ads: it shows its message, counts down three seconds
 * in its title (3, 2, 1) and then closes itself. The cancelable flag says whether the player may
 * close it before the count ends, with the back key or a touch outside.
 */
package com.google.android.gms;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SafeCount3Dialog extends AlertDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (count == 0) {
                dismiss();
                return;
            }
            setTitle(String.valueOf(count--));
            handler.postDelayed(this, 1000);
        }
    };

    public SafeCount3Dialog(Context context) {
        this(context, "The ad did not finish, so there is no reward.");
    }

    public SafeCount3Dialog(Context context, String message) {
        this(context, message, true);
    }

    public SafeCount3Dialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        count = 3;
        tick.run();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(tick);
    }
}
