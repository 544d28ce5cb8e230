/*
 * Steps an index through a sequence of texture indices, moving one frame each time at least
 * requiredDelta time units pass on the given Timer. Callers call update once per tick and read
 * getCurrentTexIndex to choose a frame. A looping animation wraps back to the first entry. A
 * non-looping one stops and holds its last entry.
 */
package com.example.julian.endlessroll.entities;

import com.example.julian.endlessroll.main.game.Timer;

public class Animation {
    private int[] indexSequence;
    private boolean looping;
    private int requiredDelta;
    private int indexPointer;
    private boolean stillRunning;
    private long lastSwitchTime;

    public Animation(){
        indexSequence = new int[]{0,1,2,3};
        looping = false;
        requiredDelta = 110;
        indexPointer = 0;
        stillRunning = true;
        lastSwitchTime = -1;
    }

    public void update(Timer timer){
        // The first update only records the starting time, so the first frame always shows for at
        // least one full delay.
        if(lastSwitchTime == -1){
            lastSwitchTime = timer.getCurrentTime();
            return;
        }

        if(stillRunning){
            long delta = timer.getCurrentTime() - lastSwitchTime;
            // With the default delay of 110, a tick at 100 keeps the frame, and a tick at 110 or
            // later advances it.
            if(delta >= requiredDelta){
                lastSwitchTime = timer.getCurrentTime();
                indexPointer++;

                // Stops when the pointer reaches the last entry, not one past it, so
                // getCurrentTexIndex stays in range and keeps showing the final frame, which is 3
                // for the default sequence.
                if(!looping && indexPointer == indexSequence.length-1){
                    stillRunning = false;
                }
                // Looping wraps only after stepping past the last entry, so every entry, the last
                // one included, gets shown.
                if(looping && indexPointer == indexSequence.length){
                    indexPointer = 0;
                }
            }
        }
    }

    public int getCurrentTexIndex(){
        return indexSequence[indexPointer];
    }

    public void setIndexSequence(int[] indexSequence) {
        this.indexSequence = indexSequence;
    }

    public void setRequiredDelta(int requiredDelta) {
        this.requiredDelta = requiredDelta;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
