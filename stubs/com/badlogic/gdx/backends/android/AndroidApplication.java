// Stand-in for the game engine's Android backend: an Activity that sets the engine's statics,
// starts the game and runs its frames on the main looper; nothing is drawn.
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.*;

public class AndroidApplication extends android.app.Activity implements Application {
    static final long FRAME_MS = 16;

    protected Graphics a;
    protected Input input;
    protected g listener;
    private final java.util.List<Runnable> runnables = new java.util.ArrayList<>();
    private Handler handler;
    private long lastFrame;
    private boolean running, firstResume = true;

    /**
     * In this stub each frame runs on the main thread and reposts itself FRAME_MS after it
     * finishes, whereas libgdx's Android backend renders on a separate GL thread.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running || a.destroyed) return;
            long now = SystemClock.uptimeMillis();
            a.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            java.util.List<Runnable> due;
            synchronized (runnables) {
                due = new java.util.ArrayList<>(runnables);
                runnables.clear();
            }
            for (Runnable r : due) r.run();
            listener.b();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    /** initialize: sets the statics, creates the game, then runs its frames */
    public void a(g listener, boolean useGL20) {
        android.util.DisplayMetrics m = getResources().getDisplayMetrics();
        this.listener = listener;
        // Width is always the larger display side and height the smaller, in either orientation,
        // whereas libgdx's backend reports the actual size of its view.
        a = new Graphics(Math.max(m.widthPixels, m.heightPixels), Math.min(m.widthPixels, m.heightPixels));
        input = new Input();
        java.io.File ext = getExternalFilesDir(null);
        h.a = Gdx.app = this;
        h.b = Gdx.graphics = a;
        h.d = Gdx.input = input;
        h.e = new Files(getFilesDir(), ext != null ? ext : getFilesDir());
        h.g = new com.badlogic.gdx.graphics.f();
        handler = new Handler(Looper.getMainLooper());
        listener.a();
        listener.a(a.c(), a.d());
        startFrames();
    }

    private void startFrames() {
        if (running || listener == null) return;
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onPause() {
        if (listener != null && running) {
            running = false;
            handler.removeCallbacks(frame);
            listener.c();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) return;
        if (firstResume) firstResume = false;
        else if (!running) listener.d();
        startFrames();
    }

    @Override
    protected void onDestroy() {
        if (listener != null && handler != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.e();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (input == null) return super.onTouchEvent(e);
        int i = e.getActionIndex(), id = e.getPointerId(i), x = (int) e.getX(i), y = (int) e.getY(i);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN: input.touchDown(x, y, id); break;
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL: input.touchUp(x, y, id); break;
            case MotionEvent.ACTION_MOVE:
                for (int p = 0; p < e.getPointerCount(); p++) input.touchDragged((int) e.getX(p), (int) e.getY(p), e.getPointerId(p));
                break;
            default: break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (input != null) {
            input.keyDown(keyCode);
            if (keyCode == KeyEvent.KEYCODE_BACK && input.isCatchBackKey()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void a(String tag, String message) { android.util.Log.d(tag, message); }
    public void b(String tag, String message) { android.util.Log.e(tag, message); }
    public void c(String tag, String message) { android.util.Log.i(tag, message); }
    public void a(String tag, String message, Throwable exception) { android.util.Log.e(tag, message, exception); }
    public b_2 b() { return b_2.Android; }
    public void a(Runnable runnable) { synchronized (runnables) { runnables.add(runnable); } }
    public void postRunnable(Runnable runnable) { a(runnable); }
}
