package com.leon.base.event;

/**
 * Posted once the server's ad configuration has been fetched and stored in SPUtils.
 */
public class MarketCommentAdConfigEvent {
}
