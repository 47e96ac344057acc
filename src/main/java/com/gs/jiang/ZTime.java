/*
 * Tracks time in wall-clock milliseconds and is advanced by the caller each frame. countDown takes
 * elapsed time off the remaining time, and countUP only adds to the elapsed total. Each call
 * counts at most one second.
 */
package com.gs.jiang;

public class ZTime {


    long time;

    /**
     * Takes seconds, so ZTime(10) counts down 10000 ms.
     */
    public ZTime(long i) {
        countdownStart(1000 * i);
    }

    /**
     * ZTEKI: 当前逝去时间（毫秒） ZTIME
     */
    public long s_timeElapse;
    /**
     * ZTEKI: 当前剩余时间（毫秒） ZTIME
     */
    public long s_timeRemain;
    /**
     * ZTEKI: 从时间开始起算的最后一次帧刷新时间 ZTIME
     */
    public long s_timeLastFrame;

    public long s_timeHc;

    public void countdownStart(long duration) {
        s_timeElapse = 0;
        s_timeRemain = duration;
        time = duration;
        s_timeLastFrame = System.currentTimeMillis();
    }

    public void countDown() {
        // Once the remaining time reaches zero it stops changing; the last step can leave it
        // slightly negative.
        if (s_timeRemain <= 0) {
            return;
        }
        long frmTime = System.currentTimeMillis(); //当前时间（毫秒）
        long frameDuration = frmTime - s_timeLastFrame; //帧刷新时间差（毫秒）
        s_timeLastFrame = frmTime; //重置核准时间
        if (frameDuration > 1000) {
            frameDuration = 1000;
        }
        //统计逝去时间
        s_timeElapse += frameDuration;

        // Remaining time before this frame's deduction, read by oupTim.
        s_timeHc = s_timeRemain;

        //扣除剩余时间
        s_timeRemain -= frameDuration;

    }

    public int oupTime() {
        // Truncates toward zero: 9999 ms gives 9, and -400 gives 0.
        return (int) s_timeRemain / 1000;
    }

    public int oupTim() {
        return (int) s_timeHc / 1000;
    }

    public void countUP() {
        long frmTime = System.currentTimeMillis(); //当前时间（毫秒）
        long frameDuration = frmTime - s_timeLastFrame; //帧刷新时间差（毫秒）
        s_timeLastFrame = frmTime; //重置核准时间
        //单次帧刷新时间限制
        if (frameDuration > 1000) {
            frameDuration = 1000;
        }

        //统计逝去时间（正）
        s_timeElapse += frameDuration;


    }

    //输出逝去的秒数
    public int oup() {
        return (int) s_timeElapse / 1000;
    }
}
