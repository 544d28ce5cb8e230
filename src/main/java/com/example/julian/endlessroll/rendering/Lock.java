package com.example.julian.endlessroll.rendering;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Guards the lists that the UI thread and the GL thread share. The thread holding it may take it
 * again.
 */
public class Lock extends ReentrantLock {
}
