/*
 * Holds the one shared state of the course in the player. The media list doubles as the player's
 * queue, and currentIndex points into it. Four LiveData fields publish the course, the playing
 * media, the collected flag and the reverse flag. setCourse resets all of them for a new course.
 * setCurrentIndex publishes the item at an index. toggleOrder reverses the list in place and
 * remaps the index, so the same item stays current. The LiveData values are set with setValue, so
 * these methods must run on the main thread.
 */
package playback;

import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The course in the player: its media list in play order (the player's queue), the playing item,
 * whether the course is collected and whether the list is reversed.
 */
public class CourseCollectManager {
    private static final CourseCollectManager instance = new CourseCollectManager();

    private final MutableLiveData<CourseInfoBean> currentCourse = new MutableLiveData<>();
    private final MutableLiveData<MediaBean> playingMedia = new MutableLiveData<>();
    private final MutableLiveData<Boolean> collectState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> reverseOrder = new MutableLiveData<>(false);
    private final List<MediaBean> mediaList = new ArrayList<>();
    /**
     * -1 means nothing is playing; setCourse resets it to this value.
     */
    private int currentIndex = -1;

    public static CourseCollectManager getInstance() {
        return instance;
    }

    /**
     * A new course: its media in their own order, none playing yet.
     */
    public void setCourse(CourseInfoBean course) {
        mediaList.clear();
        if (course.getFileList() != null) {
            mediaList.addAll(course.getFileList());
        }
        currentIndex = -1;
        reverseOrder.setValue(false);
        // Only the value 1 counts as collected; any other number reads as not collected.
        collectState.setValue(course.getIsCollect() == 1);
        currentCourse.setValue(course);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        // An out-of-range index, including -1, publishes null, while currentIndex still keeps the
        // raw index.
        playingMedia.setValue(index >= 0 && index < mediaList.size() ? mediaList.get(index) : null);
    }

    public void toggleOrder() {
        Collections.reverse(mediaList);
        if (currentIndex >= 0) {
            // Mirrors the index so it follows the same item: in a list of 5, index 1 becomes 5 - 1
            // - 1 = 3, where that item now sits.
            currentIndex = mediaList.size() - 1 - currentIndex;
        }
        // The value starts as false and is reset by setCourse, so the unboxing here has a value to
        // read.
        reverseOrder.setValue(!reverseOrder.getValue());
    }

    public MutableLiveData<CourseInfoBean> getCurrentCourse() {
        return currentCourse;
    }

    public MutableLiveData<MediaBean> playingMediaLive() {
        return playingMedia;
    }

    public MutableLiveData<Boolean> getCollectState() {
        return collectState;
    }

    public void setCollectState(Boolean collected) {
        collectState.setValue(collected);
    }

    public MutableLiveData<Boolean> reverseOrderLive() {
        return reverseOrder;
    }

    /**
     * Returns the backing list itself, so holders see later reversals and setCourse refills.
     */
    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
