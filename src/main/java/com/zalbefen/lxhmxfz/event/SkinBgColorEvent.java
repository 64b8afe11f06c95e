package com.zalbefen.lxhmxfz.event;

//皮肤背景颜色
public class SkinBgColorEvent {
}
