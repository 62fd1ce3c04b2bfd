// Stand-in for the MoEngage cards SDK (no registry serves it): the real one keeps the inbox cards
// in sync with the MoEngage server. The stand-in has no server, so the inbox holds no cards: every
// count is 0 and no sync ever completes.
package com.moengage.cards.core;

import android.content.Context;

public final class MoECardHelper {

    public interface CardCountListener {
        void onCountAvailable(int count);
    }

    public interface SyncCompleteListener {
        void onSyncComplete();
    }

    private MoECardHelper() {
    }

    public static void setSyncCompleteListener(SyncCompleteListener listener) {
    }

    public static void getUnClickedCardCountAsync(Context context, CardCountListener listener) {
        listener.onCountAvailable(0);
    }

    public static void fetchCards(Context context, SyncCompleteListener listener) {
    }
}
