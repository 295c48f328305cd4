/*
 * Declares a music-playback service and the Binder plumbing that calls it across processes. Stub
 * runs on the service side: onTransact checks the interface token, decodes arguments from the
 * request Parcel by transaction code, and calls the matching method. For each numbered method it
 * writes a no-exception header plus any result to the reply. Proxy runs on the client side and
 * does the reverse, so each proxy method's code number and the order of its writes must mirror the
 * Stub case it targets. asInterface returns the local object when the binder lives in the same
 * process, and a Proxy otherwise. When transact reports a call unhandled, Proxy methods fall back
 * to a shared static default implementation if one is set.
 */
package music.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;

import java.util.List;

/**
 * The ten methods declared to throw RemoteException are the ones Proxy sends over the binder. The
 * rest throw UnsupportedOperationException when called through a Proxy.
 */
public interface MusicService extends IInterface {
    void addToQueue(MediaBean media);

    void setPlayMode(int mode);

    int getPlayMode();

    void setPlaylist(List<MediaBean> list, int index, int type);

    int getCurrentPosition();

    void setLooping(boolean looping);

    void seekTo(int timeMs) throws RemoteException;

    List<MediaBean> getPlaylist();

    void removeAt(int index);

    void pause() throws RemoteException;

    MediaBean getCurrentMedia();

    boolean isPlaying() throws RemoteException;

    void playMedia(MediaBean media);

    int getDuration();

    int getProgress();

    String getSongTitle();

    String getArtistName();

    String getAlbumName();

    void setCourseInfo(int index, CourseInfoBean info) throws RemoteException;

    String getLyric() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    void play() throws RemoteException;

    void stop();

    void setSpeedLevel(int level) throws RemoteException;

    boolean isLooping();

    void release() throws RemoteException;

    /**
     * Abstract: the service supplies the method bodies, while this class supplies the binder
     * identity and the request decoding.
     */
    public abstract static class Stub extends Binder implements MusicService {

        /**
         * Registers this object under the descriptor. queryLocalInterface on it, in the same
         * process, then returns it, and asInterface can skip marshalling.
         */
        public Stub() {
            this.attachInterface(this, "com.milara.bmfclubapp.IMusicService");
        }

        public static MusicService asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            } else {
                // Non-null only for a local binder registered under the same descriptor; calls
                // then go straight to the object with no Parcel involved.
                IInterface iin = obj.queryLocalInterface("com.milara.bmfclubapp.IMusicService");
                if (iin != null && iin instanceof MusicService) {
                    return (MusicService) iin;
                } else {
                    // For a remote binder, a new Proxy is created on every call; the type check
                    // above keeps an unrelated local interface from being cast.
                    return new Stub.Proxy(obj);
                }
            }
        }

        /**
         * Returns the static fallback shared by all proxies, which stays null until something
         * assigns Proxy.sDefaultImpl.
         */
        public static MusicService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself; Proxy instead returns the
            // remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The case numbers are the wire contract with Proxy, e.g. seekTo uses 12, pause 7 and
            // isPlaying 16. Renumbering one side alone sends calls to the wrong method.
            switch (code) {
                case 1: {
                    // Reads and checks the token the client wrote first with writeInterfaceToken;
                    // a mismatch throws SecurityException before any argument is read.
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    MediaBean media;
                    // Nullable objects travel as an int flag: 0 for null, otherwise the flag is
                    // followed by the object's fields.
                    if (0 != data.readInt()) {
                        media = MediaBean.CREATOR.createFromParcel(data);
                    } else {
                        media = null;
                    }

                    this.playMedia(media);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    MediaBean media;
                    if (0 != data.readInt()) {
                        media = MediaBean.CREATOR.createFromParcel(data);
                    } else {
                        media = null;
                    }

                    this.addToQueue(media);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    // Arguments are read in the order the client wrote them: the typed list, then
                    // index, then type.
                    List<MediaBean> list = data.createTypedArrayList(MediaBean.CREATOR);
                    int index = data.readInt();
                    int type = data.readInt();
                    this.setPlaylist(list, index, type);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    // The index comes before the null flag, matching Proxy.setCourseInfo, which
                    // writes the index, then the flag, then the bean.
                    int index = data.readInt();
                    CourseInfoBean info;
                    if (0 != data.readInt()) {
                        info = CourseInfoBean.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }

                    this.setCourseInfo(index, info);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int level = data.readInt();
                    this.setSpeedLevel(level);
                    reply.writeNoException();
                    return true;
                }
                case 6:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.play();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.pause();
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.stop();
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.previous();
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.next();
                    reply.writeNoException();
                    return true;
                case 11: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int mode = data.readInt();
                    this.setPlayMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int timeMs = data.readInt();
                    this.seekTo(timeMs);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    // Getters write the no-exception header before the value, because the client
                    // calls readException before it reads the result.
                    int currentPosition = this.getCurrentPosition();
                    reply.writeNoException();
                    reply.writeInt(currentPosition);
                    return true;
                }
                case 14: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int duration = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(duration);
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int progress = this.getProgress();
                    reply.writeNoException();
                    reply.writeInt(progress);
                    return true;
                }
                case 16: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    boolean playing = this.isPlaying();
                    reply.writeNoException();
                    // Booleans travel as 1 or 0, and the client treats any nonzero int as true.
                    reply.writeInt(playing ? 1 : 0);
                    return true;
                }
                case 17: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    boolean looping = this.isLooping();
                    reply.writeNoException();
                    reply.writeInt(looping ? 1 : 0);
                    return true;
                }
                case 18: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    String artistName = this.getArtistName();
                    reply.writeNoException();
                    reply.writeString(artistName);
                    return true;
                }
                case 19: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    String albumName = this.getAlbumName();
                    reply.writeNoException();
                    reply.writeString(albumName);
                    return true;
                }
                case 20: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    String songTitle = this.getSongTitle();
                    reply.writeNoException();
                    reply.writeString(songTitle);
                    return true;
                }
                case 21: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    String lyric = this.getLyric();
                    reply.writeNoException();
                    reply.writeString(lyric);
                    return true;
                }
                case 22: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    MediaBean currentMedia = this.getCurrentMedia();
                    reply.writeNoException();
                    // A null current media is sent as the single int 0, so the reader must check
                    // the flag before reading a bean.
                    if (currentMedia != null) {
                        reply.writeInt(1);
                        currentMedia.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case 23: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    List<MediaBean> playlist = this.getPlaylist();
                    reply.writeNoException();
                    // Written with writeTypedList, the counterpart of the createTypedArrayList
                    // read in case 3.
                    reply.writeTypedList(playlist);
                    return true;
                }
                case 24: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int index = data.readInt();
                    this.removeAt(index);
                    reply.writeNoException();
                    return true;
                }
                case 25:
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    this.release();
                    reply.writeNoException();
                    return true;
                case 26: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    // Any nonzero int means true.
                    boolean looping = 0 != data.readInt();
                    this.setLooping(looping);
                    reply.writeNoException();
                    return true;
                }
                case 27: {
                    data.enforceInterface("com.milara.bmfclubapp.IMusicService");
                    int playMode = this.getPlayMode();
                    reply.writeNoException();
                    reply.writeInt(playMode);
                    return true;
                }
                case 1598968902:
                    // Interface descriptor query.
                    reply.writeString("com.milara.bmfclubapp.IMusicService");
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which returns false for codes it does
                    // not handle; the caller's transact then reports false.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements MusicService {
            /**
             * Public and static, so one assignment affects every proxy in the process.
             */
            public static MusicService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void seekTo(int timeMs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must be written first, because Stub's enforceInterface reads it
                    // before anything else.
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    data.writeInt(timeMs);
                    // transact returns false when the call was not handled. Only then, and only if
                    // a default implementation exists, is the call repeated locally, with the
                    // reply left unread.
                    boolean status = this.remote.transact(12, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().seekTo(timeMs);
                        return;
                    }

                    // Rethrows an exception the service reported; otherwise it just consumes the
                    // no-exception header.
                    reply.readException();
                } finally {
                    // Runs on every path, including the early return and exceptions, so the
                    // Parcels must not be touched after this point.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 7 is the one Stub dispatches to pause.
                    boolean status = this.remote.transact(7, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 16 matches Stub's isPlaying case.
                    boolean status = this.remote.transact(16, data, reply, 0);
                    // Value-returning methods invert the test: the reply is read when the call was
                    // handled or when there is no fallback to ask instead.
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Nonzero means true, matching the 1 or 0 that case 16 writes.
                        result = 0 != reply.readInt();
                        return result;
                    }

                    // The finally block still recycles both Parcels before this value is returned.
                    result = Stub.getDefaultImpl().isPlaying();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public void setCourseInfo(int index, CourseInfoBean info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    data.writeInt(index);
                    // Same flag layout that Stub case 4 expects: 0 alone for null, or 1 followed
                    // by the bean's fields.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Code 4 targets setCourseInfo in Stub.
                    boolean status = this.remote.transact(4, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCourseInfo(index, info);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public String getLyric() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 21 is getLyric in Stub's switch.
                    boolean status = this.remote.transact(21, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // readString gives null if the service wrote a null lyric.
                        result = reply.readString();
                        return result;
                    }

                    result = Stub.getDefaultImpl().getLyric();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 10 is next in Stub's switch.
                    boolean status = this.remote.transact(10, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().next();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void previous() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 9 is previous in Stub's switch.
                    boolean status = this.remote.transact(9, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().previous();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 6 is play in Stub's switch.
                    boolean status = this.remote.transact(6, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().play();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setSpeedLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // The level is the only argument, read by Stub case 5 with readInt.
                    data.writeInt(level);
                    boolean status = this.remote.transact(5, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSpeedLevel(level);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.milara.bmfclubapp.IMusicService");
                    // Code 25 is release in Stub's switch.
                    boolean status = this.remote.transact(25, data, reply, 0);
                    if (!status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().release();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            // The calls below have no remote transaction in this proxy.
            @Override
            public void addToQueue(MediaBean media) {
                // UnsupportedOperationException is unchecked, so a caller that catches only
                // RemoteException will not catch it.
                throw new UnsupportedOperationException();
            }

            @Override
            public void setPlayMode(int mode) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getPlayMode() {
                // The service side answers getPlayMode as code 27, but this proxy sends no
                // transaction for it.
                throw new UnsupportedOperationException();
            }

            @Override
            public void setPlaylist(List<MediaBean> list, int index, int type) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getCurrentPosition() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void setLooping(boolean looping) {
                throw new UnsupportedOperationException();
            }

            @Override
            public List<MediaBean> getPlaylist() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void removeAt(int index) {
                throw new UnsupportedOperationException();
            }

            @Override
            public MediaBean getCurrentMedia() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void playMedia(MediaBean media) {
                // The service side still maps code 1 to playMedia, but this proxy sends no
                // transaction for it.
                throw new UnsupportedOperationException();
            }

            @Override
            public int getDuration() {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getProgress() {
                throw new UnsupportedOperationException();
            }

            @Override
            public String getSongTitle() {
                throw new UnsupportedOperationException();
            }

            @Override
            public String getArtistName() {
                throw new UnsupportedOperationException();
            }

            @Override
            public String getAlbumName() {
                throw new UnsupportedOperationException();
            }

            @Override
            public void stop() {
                // Stub maps code 8 to stop on the service side, while this client side throws.
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean isLooping() {
                throw new UnsupportedOperationException();
            }
        }
    }
}
