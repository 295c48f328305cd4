package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.milara.bmfclubapp.ui.AlbumActivity;
import com.milara.bmfclubapp.ui.CinemaActivity;
import com.milara.bmfclubapp.ui.CourseInfoActivity;
import com.milara.bmfclubapp.ui.CourseListActivity;
import com.milara.bmfclubapp.ui.DisplayRuleActivity;
import com.milara.bmfclubapp.ui.ActivityInfoActivity;
import com.milara.bmfclubapp.ui.VideoActivity;
import com.milara.bmfclubapp.ui.WebActivity;

/**
 * The app's router: opens the screen for a link, a subject, a course, a goods item or an event.
 * A screen not in the build yet is added to its method by the part that brings it in.
 */
public class CourseNavigator {

    /**
     * A link of a banner, focus or splash image, as the server sends it: a web address opens in
     * WebActivity; the sign-up rules page and the online cinema (the addresses DisplayRuleActivity
     * and CinemaActivity share as themselves) open those screens.
     */
    public static void navigate(Context context, int linkType, String linkUrl) {
        if ("http://h5.app.example/signRule".equals(linkUrl)) {
            context.startActivity(new Intent(context, DisplayRuleActivity.class));
        } else if ("http://h5.app.example/theater".equals(linkUrl)) {
            context.startActivity(new Intent(context, CinemaActivity.class));
        } else if (!TextUtils.isEmpty(linkUrl)) {
            context.startActivity(new Intent(context, WebActivity.class).putExtra("args_url", linkUrl));
        }
    }

    /**
     * A subject (a module of the home page): its course list ("module_id", "module_name").
     */
    public static void openSubject(Context context, int subjectType, int moduleId, String moduleName) {
        context.startActivity(new Intent(context, CourseListActivity.class)
                .putExtra("module_id", moduleId).putExtra("module_name", moduleName));
    }

    public static void navigate(Context context, int courseType, int courseId, boolean isPack) {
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
        Class<?> screen = isPack ? AlbumActivity.class : courseType == 1 ? CourseInfoActivity.class : VideoActivity.class;
        Intent intent = new Intent(context, screen).putExtra("course_id", courseId);
        if (contentId != 0) {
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
