/*
 * Holds a type and position that are set only in the constructor and never changed, because there
 * are no setters; UnLockAcivity copies both from its launch extras.
 */
package com.zalbefen.lxhmxfz.event;

//看完激励广告，解锁 type（1 背景，2 音乐）列表中 position 处的一项
public class UnLockAdRewardEvent {
    private int type;
    private int position;

    public UnLockAdRewardEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
