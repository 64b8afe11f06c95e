package com.zalbefen.lxhmxfz.event;

//皮肤背景图片
public class SkinBgImageEvent {
}
