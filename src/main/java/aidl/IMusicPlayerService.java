/*
 * Both sides of a binder interface for the player, with no transact code: a binder-side Stub and
 * what callers use through asInterface. The Stub registers itself under DESCRIPTOR when it is
 * built, and asInterface finds it again through queryLocalInterface with that same key. So a
 * caller gets the Stub object and calls its methods directly.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;

import java.util.List;

/**
 * Binder interface of the music player service. The service runs in the app's own process, so
 * asInterface hands back the local binder itself.
 */
public interface IMusicPlayerService extends IInterface {
    /**
     * attachInterface and queryLocalInterface both use this key. If it changes on one side only,
     * asInterface gives null.
     */
    String DESCRIPTOR = "aidl.IMusicPlayerService";

    void setPlayList(List<MediaBean> mediaBeanList, int courseId, int startPosition) throws RemoteException;

    void removeAt(int position) throws RemoteException;

    void playCourse(int position, CourseInfoBean courseInfoBean) throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    int getPlayMode() throws RemoteException;

    void addMedia(MediaBean mediaBean) throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    List<MediaBean> getPlayList() throws RemoteException;

    void playMedia(MediaBean mediaBean) throws RemoteException;

    MediaBean getCurrentMedia() throws RemoteException;

    void playAt(int index) throws RemoteException;

    void updateQueue(boolean queueChanged) throws RemoteException;

    boolean isPaused() throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void onSleepTimerEnd() throws RemoteException;

    void stopPlayback() throws RemoteException;

    int getDuration() throws RemoteException;

    int getPosition() throws RemoteException;

    String getCourseName() throws RemoteException;

    String getArtist() throws RemoteException;

    String getMediaUrl() throws RemoteException;

    void seekTo(int pos) throws RemoteException;

    String getTitle() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void next() throws RemoteException;

    void stop() throws RemoteException;

    abstract class Stub extends Binder implements IMusicPlayerService {
        public Stub() {
            // Registers this object as the owner of DESCRIPTOR, which is what lets
            // queryLocalInterface hand it back.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicPlayerService asInterface(IBinder obj) {
            // A null binder gives null. Any binder with nothing attached under DESCRIPTOR also
            // gives null, because queryLocalInterface returns null for it and no proxy is built.
            return obj == null ? null : (IMusicPlayerService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, so what asInterface returns and what asBinder returns
            // are the same object.
            return this;
        }
    }
}
