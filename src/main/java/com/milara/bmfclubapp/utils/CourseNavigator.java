package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.ui.AlbumActivity;
import com.milara.bmfclubapp.ui.CinemaActivity;
import com.milara.bmfclubapp.ui.CourseInfoActivity;
import com.milara.bmfclubapp.ui.CourseListActivity;
import com.milara.bmfclubapp.ui.DisplayRuleActivity;
import com.milara.bmfclubapp.ui.FmActivity;
import com.milara.bmfclubapp.ui.ActivityInfoActivity;
import com.milara.bmfclubapp.ui.MVipInfoActivity;
import com.milara.bmfclubapp.ui.MusicListActivity;
import com.milara.bmfclubapp.ui.OrchestraNewsActivity;
import com.milara.bmfclubapp.ui.VideoActivity;
import com.milara.bmfclubapp.ui.WebActivity;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.vm.FmViewModel;
import com.milara.bmfclubapp.vm.SortMusicListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's router: opens the screen for a link, a subject, a course, a goods item or an event.
 * A screen not in the build yet is added to its method by the part that brings it in.
 */
public class CourseNavigator {

    /**
     * A link of a banner, focus or splash image, as the server sends it: a web address opens in
     * WebActivity; the sign-up rules page, the online cinema and the member centre (the addresses
     * DisplayRuleActivity, CinemaActivity and MVipInfoActivity share as themselves) open those screens.
     */
    public static void navigate(Context context, int linkType, String linkUrl) {
        // Exact string matches, tested before the generic case so these addresses open native
        // screens instead of WebActivity. A null or empty link opens nothing.
        if ("http://h5.app.example/signRule".equals(linkUrl)) {
            context.startActivity(new Intent(context, DisplayRuleActivity.class));
        } else if ("http://h5.app.example/theater".equals(linkUrl)) {
            context.startActivity(new Intent(context, CinemaActivity.class));
        } else if ("http://h5.app.example/musicFriend".equals(linkUrl)) {
            context.startActivity(new Intent(context, MVipInfoActivity.class));
        } else if (!TextUtils.isEmpty(linkUrl)) {
            context.startActivity(new Intent(context, WebActivity.class).putExtra("args_url", linkUrl));
        }
    }

    /**
     * A subject (a module of the home page) by its type: 2 the module's music by category, 3 the
     * orchestra news, 4 the member centre, 5 the FM; the others its course list ("module_id", "module_name").
     */
    public static void openSubject(Context context, int subjectType, int moduleId, String moduleName) {
        if (subjectType == 2) {
            openMusicList(context, moduleId, moduleName);
        } else if (subjectType == 3) {
            context.startActivity(new Intent(context, OrchestraNewsActivity.class));
        } else if (subjectType == 4) {
            context.startActivity(new Intent(context, MVipInfoActivity.class));
        } else if (subjectType == 5) {
            openFm(context, moduleId);
        } else {
            context.startActivity(new Intent(context, CourseListActivity.class)
                    .putExtra("module_id", moduleId).putExtra("module_name", moduleName));
        }
    }

    /**
     * The module's courses as SortMusicListViewModel groups them, category after category (by the
     * categories' order), in MusicListActivity ("args_title", "args_list"), once they are loaded.
     */
    private static void openMusicList(Context context, int moduleId, String moduleName) {
        // This view model is built directly, with no lifecycle owner here, so observeForever is
        // used and must be removed by hand.
        SortMusicListViewModel sorted = new SortMusicListViewModel(moduleId);
        sorted.cateListMap.observeForever(new Observer<Map<CateBean, List<CourseInfoBean>>>() {
            @Override
            public void onChanged(Map<CateBean, List<CourseInfoBean>> cateListMap) {
                // The observer removes itself on the first value, so only one screen opens even if
                // the map is posted again.
                sorted.cateListMap.removeObserver(this);
                List<CateBean> cates = new ArrayList<>(cateListMap.keySet());
                // Categories are sorted by ascending orderNum.
                cates.sort((a, b) -> a.getOrderNum() - b.getOrderNum());
                ArrayList<CourseInfoBean> list = new ArrayList<>();
                for (CateBean cate : cates) {
                    for (CourseInfoBean course : cateListMap.get(cate)) {
                        // A course found in several categories is listed once, at its first
                        // category. contains relies on CourseInfoBean.equals.
                        if (!list.contains(course)) {
                            list.add(course);
                        }
                    }
                }
                context.startActivity(new Intent(context, MusicListActivity.class)
                        .putExtra("args_title", moduleName).putParcelableArrayListExtra("args_list", list));
            }
        });
        // Loading starts only after the observer is attached.
        sorted.refresh();
    }

    /**
     * The FM: the module's courses, once they are loaded, the first played in mode 2, in FmActivity.
     */
    private static void openFm(Context context, int moduleId) {
        // Same one-shot observer pattern as openMusicList.
        FmViewModel fm = new FmViewModel(moduleId);
        fm.listData().observeForever(new Observer<List<CourseInfoBean>>() {
            @Override
            public void onChanged(List<CourseInfoBean> courses) {
                fm.listData().removeObserver(this);
                // Expects at least one course, since an empty list makes get(0) throw. Playback
                // starts before the FM screen opens.
                PlayerController.startCourse(0, courses.get(0), 2);
                context.startActivity(new Intent(context, FmActivity.class));
            }
        });
        fm.refresh();
    }

    public static void navigate(Context context, int courseType, int courseId, boolean isPack) {
        // No subject, module or content: subjectType, moduleId and contentId are all 0.
        navigate(context, 0, 0, courseType, courseId, 0, isPack);
    }

    public static void navigate(Context context, int subjectType, int moduleId, int courseType, int courseId,
                                boolean isPack) {
        navigate(context, subjectType, moduleId, courseType, courseId, 0, isPack);
    }

    /**
     * A course, at one of its contents when contentId is not 0: a pack opens the album page, a
     * course of type 1 the audio page, others the video page ("course_id", "file_id").
     */
    public static void navigate(Context context, int subjectType, int moduleId, int courseType, int courseId,
                                int contentId, boolean isPack) {
        // isPack takes precedence over courseType.
        Class<?> screen = isPack ? AlbumActivity.class : courseType == 1 ? CourseInfoActivity.class : VideoActivity.class;
        Intent intent = new Intent(context, screen).putExtra("course_id", courseId);
        if (contentId != 0) {
            // file_id is put only for a non-zero contentId, so a missing extra means no specific
            // content.
            intent.putExtra("file_id", contentId);
        }
        context.startActivity(intent);
    }

    /**
     * A goods item: goods type 3 is an event, the other types are courses of that course type.
     */
    public static void openGoods(Context context, int goodsType, int goodsId, int isPack) {
        if (goodsType == 3) {
            openActivityDetail(context, goodsId);
        } else {
            // The goods type is passed on as the course type; only isPack == 1 counts as a pack.
            navigate(context, goodsType, goodsId, isPack == 1);
        }
    }

    /**
     * An event: its page ("activity_id").
     */
    public static void openActivityDetail(Context context, int activityId) {
        context.startActivity(new Intent(context, ActivityInfoActivity.class).putExtra("activity_id", activityId));
    }
}
