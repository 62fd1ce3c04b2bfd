// Stand-in for the MoEngage SDK (no registry serves it): how the inbox cards are shown.
package com.moengage.core.config;

public class CardConfig {
    public CardConfig(int cardPlaceHolderImage, int inboxEmptyImage, String cardsDateFormat, boolean isSwipeRefreshEnabled) {
    }
}
