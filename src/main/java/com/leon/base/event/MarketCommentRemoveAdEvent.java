package com.leon.base.event;

/**
 * Posted when ads are to be removed; base activities and fragments answer with shieldCloseAd().
 */
public class MarketCommentRemoveAdEvent {
}
