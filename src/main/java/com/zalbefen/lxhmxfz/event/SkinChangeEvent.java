package com.zalbefen.lxhmxfz.event;

//换皮肤
public class SkinChangeEvent {
}
