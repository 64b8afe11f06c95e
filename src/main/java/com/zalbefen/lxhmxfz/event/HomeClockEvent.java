/*
 * Empty marker type that subscribers react to by its arrival alone.
 */
package com.zalbefen.lxhmxfz.event;

public class HomeClockEvent {
}
