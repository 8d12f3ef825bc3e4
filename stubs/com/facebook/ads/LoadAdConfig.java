/*
 * Stand-in for the Facebook Audience Network ad service, which cannot be had here. Only the
 * members that this app calls or implements. Every load answers "no fill".
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What buildLoadAdConfig().withAdListener(..).build() gives; loading it answers no fill. */
public class LoadAdConfig<L extends AdListener> {
    private final L listener;

    LoadAdConfig(L listener) {
        this.listener = listener;
    }

    /** Like the service, the answer comes later on the main thread. */
    void answerNoFill(final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
