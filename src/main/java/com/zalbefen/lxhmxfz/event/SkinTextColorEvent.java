package com.zalbefen.lxhmxfz.event;

//皮肤文字颜色
public class SkinTextColorEvent {
}
