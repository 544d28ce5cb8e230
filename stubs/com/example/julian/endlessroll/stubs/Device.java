package com.example.julian.endlessroll.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone under Robolectric, the game's host here: it reports OpenGL ES 2.0, lets
 * the media files open, and plays the GL thread, calling the renderer that was set on the game's
 * GLSurfaceView with a GL10 that does nothing. There is no GPU: GLES20 calls are Robolectric's
 * no-ops, so frames are computed but nothing is drawn.
 */
public class Device {

    public static final int SCREEN_WIDTH = 1920;
    public static final int SCREEN_HEIGHT = 1080;
    public static final long FRAME_MILLIS = 16;

    private final GLSurfaceView.Renderer renderer;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class[]{GL10.class}, (proxy, method, args) -> null);
    private long nextFrame;

    /**
     * Must run before the activity is built. The main looper's frames only move with the clock
     * from then on, so the start screen's endless animation does not hold it up.
     */
    public static void prepare() {
        ShadowChoreographer.setPaused(true);
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf(activityManager).setDeviceConfigurationInfo(info);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    public Device(Activity activity) throws Exception {
        GLSurfaceView view = find(activity.getWindow().getDecorView(), GLSurfaceView.class);
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        renderer = (GLSurfaceView.Renderer) field.get(view);
    }

    /**
     * The first view of the given type in the tree.
     */
    public static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * What the GL thread does once the surface exists, on a landscape screen.
     */
    public void createSurface() {
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, SCREEN_WIDTH, SCREEN_HEIGHT);
        nextFrame = System.currentTimeMillis();
    }

    /**
     * Draws a frame about every 16 ms of wall-clock time, and lets the main looper run as long.
     */
    public void drawFrames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            nextFrame += FRAME_MILLIS;
            long wait = nextFrame - System.currentTimeMillis();
            if (wait > 0)
                Thread.sleep(wait);
            else
                nextFrame = System.currentTimeMillis();
            renderer.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        }
    }

    public void drawFramesFor(long millis) throws InterruptedException {
        drawFrames((int) (millis / FRAME_MILLIS));
    }
}
