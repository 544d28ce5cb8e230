/*
 * A frame clock. update must be called once per frame: it stores the milliseconds since the
 * previous call as the frame time and, once more than a second has passed, publishes the frame
 * count as fps. lastFpsTime advances by exactly 1000, so the counting windows stay aligned.
 */
package com.example.julian.endlessroll.main.game;

public class Timer {

    private long lastTime, lastFpsTime, delta;
    private int fpsCounter, fps;

    public Timer(){
        lastTime = System.currentTimeMillis();
        lastFpsTime = lastTime;
    }

    public void update(){
        long curTime = System.currentTimeMillis();
        delta = curTime - lastTime;
        lastTime = curTime;
        fpsCounter++;
        if(curTime - lastFpsTime > 1000){
            fps = fpsCounter;
            lastFpsTime += 1000;
            fpsCounter = 0;
        }
    }

    public float getFrameTime() {
        return delta;
    }

    public int getFps() {
        return fps;
    }

    public long getCurrentTime(){
        return System.currentTimeMillis();
    }
}
