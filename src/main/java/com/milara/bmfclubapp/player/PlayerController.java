/*
 * Static front end through which screens drive the music service and observe it. bindService
 * starts MusicPlayerService and binds to it. On connection the shared static service field is set
 * and the progress and state listeners are registered. After that, the static play, pause, seek
 * and course methods forward to the service, and they do nothing while it is null. Position,
 * duration, buffering and sleep-timer state are published through static LiveData fields. The
 * sleep timer counts down either minutes with a CountDownTimer or finished and skipped episodes
 * through the state listener. Either way, it calls onSleepTimerEnd on the service when it runs
 * out.
 */
package com.milara.bmfclubapp.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;

import aidl.IMusicPlayerService;

import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.LogUtils;

import java.util.WeakHashMap;

import listener.OnProgressListener;
import listener.OnStateListener;

/**
 * 播放控制源
 */
public class PlayerController {
    /**
     * Selected sleep mode, as an index into timerOptions: 0 is off, 1 to 3 are minute timers and 4
     * to 6 are episode counts, as set up in setSleepMode.
     */
    public static MutableLiveData<Integer> sleepModeLive = new MutableLiveData<>(0);

    //定时器可用时间
    public static final String[] timerOptions = new String[]{"不开启", "15分钟后", "30分钟后", "60分钟后", "播完当前内容", "播完2集内容", "播完3集内容",};

    /**
     * Written by startCourse and set to -1 by stopPlayback. It is kept apart from sleepModeLive,
     * which only setSleepMode and the timers update.
     */
    public static int sleepMode = 0;
    //定时器剩余时间或剩余集数
    public static MutableLiveData<Long> timerRemainingLive = new MutableLiveData<>(0L);
    /**
     * Shared by every binding. It is set when a connection is made and cleared on disconnect or
     * when the last binding is unbound.
     */
    public static IMusicPlayerService service = null;
    /**
     * Keys are the wrappers held by the ServiceBinding objects, so unbind can find the connection
     * to release. An entry only disappears on its own once its wrapper is no longer referenced.
     */
    private static final WeakHashMap<Context, PlayerServiceConnection> connections = new WeakHashMap<>();
    public static MutableLiveData<Long> positionLive = new MutableLiveData<>(0L);
    public static MutableLiveData<Long> durationLive = new MutableLiveData<>(0L);
    /**
     * Buffered position, in the same units as the duration, derived in onBufferingUpdate.
     */
    public static MutableLiveData<Long> progressLive = new MutableLiveData<>(0L);
    private static final OnProgressListener progressListener = (pos, duration) -> onProgressUpdate(pos, duration);

    /**
     * Duration is only set when it changes, which spares observers repeated notifications. Because
     * setValue is used, the service must call this listener on the main thread.
     */
    private static void onProgressUpdate(long pos, long duration) {
        if (durationLive.getValue() != duration) {
            durationLive.setValue(duration);
        }
        positionLive.setValue(pos);
    }

    private static final OnStateListener stateListener = new OnStateListener() {

        @Override
        public void onStarted() {

        }

        // For example, code 40 with a duration of 300000 gives 0.4 × 300000 = 120000.
        @Override
        public void onBufferingUpdate(int code) {
            // code is the buffered percent; the result is posted because this may be called off
            // the main thread.
            progressLive.postValue((long) (code / 100f * durationLive.getValue()));
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onCompleted() {
            // A completion and a skip each count as one finished episode for the episode-based
            // sleep modes.
            onTimerTick();
        }

        @Override
        public void onSkipped() {
            onTimerTick();
        }
    };

    /**
     * The static service field is set before the caller's callback runs, so that callback can
     * already use PlayerController. On disconnect the caller is told first and the field is
     * cleared afterwards.
     */
    public static final class PlayerServiceConnection implements ServiceConnection {

        private final ServiceConnection delegate;

        public PlayerServiceConnection(final ServiceConnection outerInstance, final Context context) {
            super();
            delegate = outerInstance;
        }

        @Override
        public void onServiceConnected(final ComponentName classname, final IBinder obj) {
            // asInterface returns the local stub object itself only when the binder lives in this
            // process. The PlayerBinder casts that follow rely on this to register the listeners.
            service = IMusicPlayerService.Stub.asInterface(obj);
            ((PlayerBinder) service).addPlayListener(progressListener);
            ((PlayerBinder) service).addStatusListener(stateListener);
            if (delegate != null) {
                delegate.onServiceConnected(classname, obj);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName classname) {
            if (delegate != null) {
                delegate.onServiceDisconnected(classname);
            }
            service = null;
        }
    }

    /**
     * Handle returned by bindService. Pass it to unbind to release the binding.
     */
    public static final class ServiceBinding {
        public ContextWrapper wrapper;

        public ServiceBinding(final ContextWrapper wrapper) {
            super();
            this.wrapper = wrapper;
        }

    }

    /**
     * mContext must be an Activity: the cast sits before the try, so any other context throws
     * ClassCastException. For an embedded activity its parent is used. startService runs first
     * because the bind flags are 0, and a bind with flag 0 does not create the service. Any
     * failure inside the try is logged and null is returned.
     */
    public static ServiceBinding bindService(Context mContext, ServiceConnection callback) {
        Activity realActivity = ((Activity) mContext).getParent();
        if (realActivity == null) {
            realActivity = (Activity) mContext;
        }
        try {
            final ContextWrapper contextWrapper = new ContextWrapper(realActivity);
            contextWrapper.startService(new Intent(contextWrapper, MusicPlayerService.class));
            final PlayerServiceConnection binder = new PlayerServiceConnection(callback, contextWrapper.getApplicationContext());
            // Only a successful bind is recorded and returned as a binding.
            if (contextWrapper.bindService(new Intent().setClass(contextWrapper, MusicPlayerService.class), binder, 0)) {
                connections.put(contextWrapper, binder);
                return new ServiceBinding(contextWrapper);
            }
        } catch (Exception ex) {
            LogUtils.logError(ex.getMessage());
        }
        return null;
    }

    /**
     * Stops playback.
     */
    public static void stopPlayback() {
        // sleepMode becomes -1 after the stop call, and also when no service is bound. A
        // RemoteException skips that assignment.
        try {
            if (service != null) {
                service.stopPlayback();
            }
            sleepMode = -1;
        } catch (final RemoteException ignored) {
            ignored.printStackTrace();
        }
    }

    public static void playNext() {
        try {
            if (service != null) {
                service.next();
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void playAt(int index) {
        try {
            if (service != null) {
                service.playAt(index);
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void startCourse(int index, CourseInfoBean courseInfoBean, int sleepMode) {
        // Stored before the call, so it takes effect even when no service is bound or the call
        // fails.
        PlayerController.sleepMode = sleepMode;
        try {
            if (service != null) {
                service.playCourse(index, courseInfoBean);
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }


    public static void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void play() {
        try {
            if (service != null) {
                service.play();
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns an empty title when unbound or when the call fails.
     */
    public static String getCurrentTitle() {
        try {
            if (service != null) {
                return service.getTitle();
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void seekTo(int pos) {
        try {
            if (service != null) {
                service.seekTo(pos);
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        try {
            if (service != null) {
                return service.isPlaying();
            }
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only used by the minute modes 1 to 3. setSleepMode cancels and nulls it before choosing a
     * new mode.
     */
    private static CountDownTimer timer = null;

    /**
     * Only modes 4 to 6 are handled here; the CountDownTimer covers the minute modes. For example,
     * mode 5 starts at 2: the first completion posts 1. The second gives 0, so the mode and the
     * count are reset to 0 and the service is told the timer ended, and then 0 is posted again.
     * postValue is used because this runs from the state listener.
     */
    private static void onTimerTick() {
        if (sleepModeLive.getValue() >= 4) {//按集播放
            long left = timerRemainingLive.getValue() - 1;
            if (left <= 0) {
                sleepModeLive.postValue(0);
                timerRemainingLive.postValue(0L);
                try {
                    if (service != null) {
                        service.onSleepTimerEnd();
                    }
                } catch (final RemoteException e) {
                    e.printStackTrace();
                }
            }
            timerRemainingLive.postValue(left);
        }
    }

    /**
     * Must run on the main thread because it uses setValue. Any previous minute timer is cancelled
     * first, so at most one runs at a time. A mode outside 0 to 6 leaves the remaining value as it
     * was.
     */
    public static void setSleepMode(int mode) {
        sleepModeLive.setValue(mode);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        switch (mode) {
            case 0:
                timerRemainingLive.setValue(0L);
                break;
            case 1://15分钟
                timerRemainingLive.setValue(1000 * 60 * 15L);
                break;
            case 2://30分钟
                timerRemainingLive.setValue(1000 * 60 * 30L);
                break;
            case 3://60分钟
                timerRemainingLive.setValue(1000 * 60 * 60L);
                break;
            case 4://1集
                timerRemainingLive.setValue(1L);
                break;
            case 5://2集
                timerRemainingLive.setValue(2L);
                break;
            case 6://3集
                timerRemainingLive.setValue(3L);
                break;
            default:
                break;
        }
        // The remaining value set above is the countdown length; mode 2, for example, gives 1000 ×
        // 60 × 30 = 1800000 ms. With a 1 ms interval, onTick updates the remaining milliseconds as
        // often as the Looper of the creating thread delivers ticks.
        if (mode > 0 && mode < 4) {
            timer = new CountDownTimer(timerRemainingLive.getValue(), 1) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerRemainingLive.setValue(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    timerRemainingLive.setValue(0L);
                    sleepModeLive.setValue(0);
                    try {
                        if (service != null) {
                            service.onSleepTimerEnd();
                        }
                    } catch (final RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * A null or already removed binding is ignored, so a second unbind does nothing. The shared
     * service is only cleared once no bindings remain, because other screens may still use it.
     */
    public static void unbind(PlayerController.ServiceBinding binder) {
        if (binder == null) {
            return;
        }
        final ContextWrapper contextWrapper = binder.wrapper;
        final ServiceConnection conn = connections.remove(contextWrapper);
        if (conn == null) {
            return;
        }
        contextWrapper.unbindService(conn);
        if (connections.isEmpty()) {
            service = null;
        }
    }

}
