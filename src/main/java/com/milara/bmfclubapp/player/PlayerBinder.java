/*
 * Exposes MusicPlayerService through the IMusicPlayerService AIDL stub so that clients can drive
 * playback through that interface. Each method with a body forwards to the service, read at call
 * time through a weak reference, so the binder never keeps the service in memory. Return values
 * are adapted to the interface, for example narrowed to int or negated for isPaused. The two
 * listener registration methods are not part of the interface. Callers reach them by holding the
 * concrete PlayerBinder, as PlayerController does after casting the bound interface.
 */
package com.milara.bmfclubapp.player;

import android.os.RemoteException;

import aidl.IMusicPlayerService;

import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;

import java.lang.ref.WeakReference;
import java.util.List;

import listener.OnProgressListener;
import listener.OnStateListener;

/**
 * 音频播放服务管理
 */
public class PlayerBinder extends IMusicPlayerService.Stub {
    /**
     * Weak so that a binder held by a client longer than the service lives does not stop the
     * service from being collected. Every forwarding call dereferences it anew.
     */
    private final WeakReference<MusicPlayerService> serviceRef;

    public PlayerBinder(MusicPlayerService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void setPlayList(List<MediaBean> mediaBeanList, int courseId, int startPosition) throws RemoteException {

    }
    @Override
    public void removeAt(int position) throws RemoteException {

    }

    @Override
    public void playCourse(int position, CourseInfoBean courseInfoBean) throws RemoteException {
        serviceRef.get().playCourse(position, courseInfoBean);
    }

    @Override
    public int getCurrentIndex() throws RemoteException {
        return serviceRef.get().getCurrentIndex();
    }

    @Override
    public int getPlayMode() throws RemoteException {
        return serviceRef.get().getPlayMode();
    }

    @Override
    public void addMedia(MediaBean mediaBean) throws RemoteException {

    }


    @Override
    public void setPlayMode(int mode) throws RemoteException {

    }


    @Override
    public List<MediaBean> getPlayList() throws RemoteException {
        return serviceRef.get().getPlayList();
    }

    @Override
    public void playMedia(MediaBean mediaBean) throws RemoteException {

    }

    @Override
    public MediaBean getCurrentMedia() throws RemoteException {
        return serviceRef.get().getCurrentMedia();
    }

    @Override
    public void playAt(int index) throws RemoteException {
        serviceRef.get().playAt(index);
    }

    @Override
    public void updateQueue(boolean queueChanged) throws RemoteException {

    }

    @Override
    public boolean isPaused() throws RemoteException {
        // The negation of the service's isPlaying, so any state that is not playing counts as
        // paused.
        return !serviceRef.get().isPlaying();
    }

    @Override
    public void play() throws RemoteException {
        serviceRef.get().play();
    }

    @Override
    public void pause() throws RemoteException {
        serviceRef.get().pause();
    }

    @Override
    public void onSleepTimerEnd() throws RemoteException {
        serviceRef.get().onSleepTimerEnd();
    }

    @Override
    public void stopPlayback() throws RemoteException {
        serviceRef.get().stopPlayback();
    }

    @Override
    public int getDuration() throws RemoteException {
        // The service's value is narrowed to int to fit the AIDL signature, and the same holds for
        // getPosition below.
        return (int) serviceRef.get().getDuration();
    }

    @Override
    public int getPosition() throws RemoteException {
        return (int) serviceRef.get().getPosition();
    }

    @Override
    public String getCourseName() throws RemoteException {
        return serviceRef.get().getCourseName();
    }

    @Override
    public String getArtist() throws RemoteException {
        return "";
    }

    @Override
    public String getMediaUrl() throws RemoteException {
        return serviceRef.get().getMediaUrl();
    }

    @Override
    public void seekTo(int pos) throws RemoteException {
        serviceRef.get().seekTo(pos, false);
    }

    @Override
    public String getTitle() throws RemoteException {
        return serviceRef.get().getTitle();
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        return serviceRef.get().isPlaying();
    }

    @Override
    public void next() throws RemoteException {
        serviceRef.get().next();
    }

    //添加进度通知
    public void addPlayListener(OnProgressListener listener) {
        serviceRef.get().addProgressListener(listener);
    }

    //添加状态通知
    public void addStatusListener(OnStateListener listener) {
        serviceRef.get().addStateListener(listener);
    }

    @Override
    public void stop() throws RemoteException {
        serviceRef.get().stop(true);
    }

}
