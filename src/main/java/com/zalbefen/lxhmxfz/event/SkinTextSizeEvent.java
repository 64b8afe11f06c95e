package com.zalbefen.lxhmxfz.event;

//皮肤文字大小
public class SkinTextSizeEvent {
}
