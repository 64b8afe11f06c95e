package com.leon.base.event;

/**
 * Posted once the server has granted ad-free time (stored in SPUtils.getJiLiAdFreeTime()).
 */
public class FreeTimeAdEvent {
}
