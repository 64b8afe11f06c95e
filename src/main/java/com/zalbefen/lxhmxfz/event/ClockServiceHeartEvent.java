package com.zalbefen.lxhmxfz.event;

//时钟服务心跳
public class ClockServiceHeartEvent {
}
