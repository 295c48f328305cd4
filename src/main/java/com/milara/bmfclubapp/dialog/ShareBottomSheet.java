/*
 * Offers two share targets in a bottom sheet and turns the chosen one into a WeChat webpage share.
 * newInstance packs an integer share type and an optional Parcelable into the arguments, and
 * initView reads them back into fields and wires the two buttons. Each button passes scene 0 or 1
 * to shareByType and then dismisses the sheet. shareByType casts the Parcelable to the class that
 * matches the type and hands it to a card method, which builds the page URL, title and description
 * and picks a thumbnail. When the item has a cover URL, the card method loads it with ImageLoader
 * and finishes in a static helper; otherwise it shares at once with a bundled default image.
 */
package com.milara.bmfclubapp.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.data.bean.NewsBean;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.utils.DrawableUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.utils.WeChatHelper;

import cache.UserCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ShareBottomSheet extends BaseBottomSheetDialogFragment {
    /**
     * Selects the branch in shareByType. It stays 0 when there are no arguments, and 0 has no
     * case, so nothing is shared.
     */
    private int shareType;
    /**
     * Item to share. It must be an instance of the class that shareByType casts to for shareType,
     * and it may be null for the types that use no item.
     */
    private Parcelable argsData;

    /**
     * Sends scene 0, then closes the sheet as soon as shareByType returns.
     */
    private void onFirstOptionClick(View v) {
        shareByType(0);
        dismiss();
    }

    /**
     * Same as the first option, but with scene 1.
     */
    private void onSecondOptionClick(View v) {
        shareByType(1);
        dismiss();
    }

    @Override
    protected void initView(View rootView) {
        Bundle args = getArguments();
        // Without arguments no listener is attached, so both buttons do nothing.
        if (args == null) {
            return;
        }
        shareType = args.getInt("share_type", 0);
        argsData = args.getParcelable("args_data");
        rootView.findViewById(R.id.tv_share_wechat)
                .setOnClickListener(this::onFirstOptionClick);
        rootView.findViewById(R.id.tv_share_moments)
                .setOnClickListener(this::onSecondOptionClick);
    }

    /**
     * Target of the image-load callback in showActivityShare; it uses only its parameters. The
     * URL, title and description must match the no-cover branch of showActivityShare.
     */
    private static void shareActivity(ActivityBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/activity/albumDetail?contentActivity=" + data.getActId();
        String title = data.getActName();
        // The description is the activity's HTML description reduced to plain text.
        String description = HtmlUtils.htmlToText(data.getDescription());
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Image-load callback target of shareNewsCard; keep it in step with that method's no-cover
     * branch.
     */
    private static void shareNews(NewsBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/informationDetail?news_id=" + data.getNewsId();
        String title = data.getNewsName();
        String description = HtmlUtils.htmlToText(data.getContent());
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Takes the URL ready-built, because shareCourse chooses among three page paths before the
     * image loads.
     */
    private static void shareCourseWithUrl(String url, CourseInfoBean data, int scene, Bitmap bitmap) {
        String title = data.getCourseTitle();
        String description = data.getCourseTitleSub();
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Notice shares use the subtitle as the description, with no HTML stripping.
     */
    private static void shareNotice(NoticeInfoBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/noticeDetail?notice_id=" + data.getNoticeId();
        String title = data.getNoticeTitle();
        String description = data.getNoticeTitleSub();
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Orchestra, orchestra news, movie, rights and FM shares all use the same fixed slogan as the
     * description.
     */
    private static void shareOrchestra(OrchestraInfoBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/musicGroupList?group_id=" + data.getGroupId();
        String title = data.getGroupName();
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    private static void shareOrchestraNews(OrchestraNewsInfoBean data, int scene,
                                           Bitmap bitmap) {
        String url = "http://h5.app.example/musicGroupDetail?news_id=" + data.getNewsId();
        String title = data.getNewsName();
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    private static void shareMovie(MovieInfoBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/theaterBackDetail?content=" + data.getShowId();
        String title = data.getShowName();
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * The title is fixed rather than taken from the rights item; only the rights id reaches the
     * page URL.
     */
    private static void shareRights(MVipRightsInfoBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/musicFriendPrivilege?rights_id=" + data.getRightsId();
        String title = "FM";
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Reached through shareFmCard for type 11. The same CourseInfoBean class also serves type 1,
     * but here only the course id is used, under a separate page path.
     */
    private static void shareFm(CourseInfoBean data, int scene, Bitmap bitmap) {
        String url = "http://h5.app.example/FM?content=" + data.getCourseId();
        String title = "FM";
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, bitmap, scene);
    }

    /**
     * Types 1, 2, 4, 5, 7, 8, 9, 11 and 13 read argsData; 3, 6, 10, 12 and 14 share fixed pages
     * and ignore it; any other value does nothing. A cast throws ClassCastException if argsData is
     * of another class. A null argsData casts without error and ends in the card method's null
     * check.
     */
    private void shareByType(int scene) {
        switch (shareType) {
            case 1:
                CourseInfoBean data = (CourseInfoBean) argsData;
                shareCourse(data, scene);
                break;
            case 3:
                shareAward(scene);
                break;
            case 2:
                ActivityBean activityBean = (ActivityBean) argsData;
                showActivityShare(activityBean, scene);
                break;
            case 5:
                NewsBean newsBean = (NewsBean) argsData;
                shareNewsCard(newsBean, scene);
                break;
            case 6:
                shareTheaterOnline(scene);
                break;
            case 4:
                NoticeInfoBean noticeInfoBean = (NoticeInfoBean) argsData;
                shareNoticeCard(noticeInfoBean, scene);
                break;
            case 10:
                shareMusicRank(scene);
                break;
            case 14:
                shareSignRule(scene);
                break;
            case 11:
                CourseInfoBean courseInfoBean = (CourseInfoBean) argsData;
                shareFmCard(courseInfoBean, scene);
                break;
            case 12:
                shareMusicFriend(scene);
                break;
            case 13:
                MVipRightsInfoBean rightsInfoBean = (MVipRightsInfoBean) argsData;
                shareRightsCard(rightsInfoBean, scene);
                break;
            case 8:
                OrchestraInfoBean orchestraInfoBean = (OrchestraInfoBean) argsData;
                shareOrchestraCard(orchestraInfoBean, scene);
                break;
            case 9:
                OrchestraNewsInfoBean orchestraNewsInfoBean = (OrchestraNewsInfoBean) argsData;
                shareOrchestraNewsCard(orchestraNewsInfoBean, scene);
                break;
            case 7:
                MovieInfoBean movieInfoBean = (MovieInfoBean) argsData;
                shareMovieCard(movieInfoBean, scene);
                break;
            default:
                break;
        }
    }

    /**
     * Null data shows a loading toast and shares nothing. With no cover URL it shares immediately
     * with the share_default drawable; otherwise the cover is fetched and the share happens in the
     * callback.
     */
    private void showActivityShare(ActivityBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImage())) {
            // Duplicates shareActivity with a bundled image, so change both together.
            String url = "http://h5.app.example/activity/albumDetail?contentActivity=" + data.getActId();
            String title = data.getActName();
            String description = HtmlUtils.htmlToText(data.getDescription());
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(getResources()
                    , R.drawable.share_default), scene);
            return;
        }
        // The callback uses only data, scene and a static helper, not the sheet's fields.
        ImageLoader.loadBitmap(context, data.getCoverImage(), (bitmap) -> shareActivity(data, scene, bitmap));
    }

    /**
     * Same flow as showActivityShare, with default_movie as the fallback image and shareMovie as
     * the callback.
     */
    private void shareMovieCard(MovieInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImgUrl())) {
            String url = "http://h5.app.example/theaterBackDetail?content=" + data.getShowId();
            String title = data.getShowName();
            String description = "Aurora始终专注高端音乐";
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(getResources()
                    , R.drawable.default_movie), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getCoverImgUrl(), (bitmap) -> shareMovie(data, scene, bitmap));
    }

    /**
     * Orchestra variant of the same flow; it also falls back to default_movie.
     */
    private void shareOrchestraCard(OrchestraInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getGroupImg())) {
            String url = "http://h5.app.example/musicGroupList?group_id=" + data.getGroupId();
            String title = data.getGroupName();
            String description = "Aurora始终专注高端音乐";
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(getResources()
                    , R.drawable.default_movie), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getGroupImg(), (bitmap) -> shareOrchestra(data, scene, bitmap));
    }

    /**
     * Orchestra-news variant; its no-cover branch must match shareOrchestraNews.
     */
    private void shareOrchestraNewsCard(OrchestraNewsInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImg())) {
            String url = "http://h5.app.example/musicGroupDetail?news_id=" + data.getNewsId();
            String title = data.getNewsName();
            String description = "Aurora始终专注高端音乐";
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(getResources()
                    , R.drawable.default_movie), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getCoverImg(), (bitmap) -> shareOrchestraNews(data, scene, bitmap));
    }

    /**
     * Rights variant. The fallback image is the default_course mipmap, converted from a Drawable
     * through DrawableUtils rather than decoded with BitmapFactory.
     */
    private void shareRightsCard(MVipRightsInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getRightsLogo())) {
            String url = "http://h5.app.example/musicFriendPrivilege?rights_id=" + data.getRightsId();
            String title = "FM";
            String description = "Aurora始终专注高端音乐";
            WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                    .drawableToBitmap(AppCompatResources.getDrawable(context, R.mipmap.default_course)), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getRightsLogo(), (bitmap) -> shareRights(data, scene, bitmap));
    }

    /**
     * FM variant for type 11, with the same default_course fallback as rights and courses.
     */
    private void shareFmCard(CourseInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImgUrl())) {
            String url = "http://h5.app.example/FM?content=" + data.getCourseId();
            String title = "FM";
            String description = "Aurora始终专注高端音乐";
            WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                    .drawableToBitmap(AppCompatResources.getDrawable(context, R.mipmap.default_course)), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getCoverImgUrl(), (bitmap) -> shareFm(data, scene, bitmap));
    }

    /**
     * News variant. It falls back to share_default and strips HTML from the content for the
     * description.
     */
    private void shareNewsCard(NewsBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImg())) {
            String url = "http://h5.app.example/informationDetail?news_id=" + data.getNewsId();
            String title = data.getNewsName();
            String description = HtmlUtils.htmlToText(data.getContent());
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(context.getResources()
                    , R.drawable.share_default), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getCoverImg(), (bitmap) -> shareNews(data, scene, bitmap));
    }

    /**
     * Notice variant; it falls back to share_default.
     */
    private void shareNoticeCard(NoticeInfoBean data, int scene) {
        if (data == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        if (TextUtils.isEmpty(data.getCoverImgUrl())) {
            String url = "http://h5.app.example/noticeDetail?notice_id=" + data.getNoticeId();
            String title = data.getNoticeTitle();
            String description = data.getNoticeTitleSub();
            WeChatHelper.shareWebpage(url, title, description, BitmapFactory.decodeResource(getResources()
                    , R.drawable.share_default), scene);
            return;
        }
        ImageLoader.loadBitmap(context, data.getCoverImgUrl(), (bitmap) -> shareNotice(data, scene, bitmap));
    }

    /**
     * Fixed page with no item data; the thumbnail is always the default_course mipmap.
     */
    private void shareMusicRank(int scene) {
        String url = "http://h5.app.example/musicRank";
        String title = "音乐榜单";
        String description = "每日更新，不容错过！";
        WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                .drawableToBitmap(AppCompatResources.getDrawable(context, R.mipmap.default_course)), scene);
    }

    /**
     * Fixed theater page for type 6, with default_movie as the thumbnail.
     */
    private void shareTheaterOnline(int scene) {
        String url = "http://h5.app.example/theater";
        String title = "Aurora在线影院";
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                .drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.default_movie)), scene);
    }

    /**
     * Fixed sign-up page for type 14, with its own share_reg_rule image.
     */
    private void shareSignRule(int scene) {
        String url = "http://h5.app.example/signRule";
        String title = "展演报名";
        String description = "秀出你的才艺 展露你的能力";
        WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                .drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.share_reg_rule)), scene);
    }

    /**
     * Fixed page for type 12, using default_movie.
     */
    private void shareMusicFriend(int scene) {
        String url = "http://h5.app.example/musicFriend";
        String title = "Aurora 音乐之友";
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                .drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.default_movie)), scene);
    }

    /**
     * The only share whose URL depends on the logged-in user. The user id from UserCache goes into
     * a JSON object that is URL-encoded into the data parameter.
     */
    private void shareAward(int scene) {
        // Example: user id 15 gives {"uid":"15"}, encoded as %7B%22uid%22%3A%2215%22%7D, so the
        // URL ends in share?data=%7B%22uid%22%3A%2215%22%7D. The %d format needs an integer-typed
        // id.
        String url = "http://h5.app.example/share?data=" + URLEncoder.encode(String.format("{\"uid\":\"%d\"}", UserCache.getUserId()));
        String title = "奖学金";
        String description = "Aurora始终专注高端音乐";
        WeChatHelper.shareWebpage(url, title, description, DrawableUtils
                .drawableToBitmap(AppCompatResources.getDrawable(context, R.mipmap.default_course)), scene);
    }

    /**
     * Unlike the other item types, the page URL is built before the cover check, so both branches
     * share the same URL.
     */
    private void shareCourse(CourseInfoBean courseInfo, int scene) {
        if (courseInfo == null) {
            ToastUtils.show(context, "数据加载中~");
            return;
        }
        // Stays empty if encoding fails. UTF-8 is always available in Java, so in practice the try
        // block always sets it.
        String data = "";
        try {
            // Wrapping distrId in JSON and URL-encoding it makes the quotes and braces safe inside
            // a query value.
            data = URLEncoder.encode(String.format("{\"distr_id\":\"%d\"}", courseInfo.getDistrId()),
                    StandardCharsets.UTF_8.displayName());
        } catch (UnsupportedEncodingException e) {
            // ignored
        }
        // Example: courseId 42 and distrId 7 give content=42&data=%7B%22distr_id%22%3A%227%22%7D.
        String formatParams = String.format("content=%d&data=%s", courseInfo.getCourseId(), data);
        String url;
        // The pack flag is checked first, so a pack opens the album page even when its course type
        // is 1. Otherwise course type 1 selects the audio page and any other type the plain course
        // page.
        if (courseInfo.getIsPack() == 1) {
            url = "http://h5.app.example/albumList/albumDetail?" + formatParams;
        } else if(courseInfo.getCourseType() == 1) {
            url = "http://h5.app.example/courseDetailAudio?" + formatParams;
        }else {
            url = "http://h5.app.example/courseDetail?" + formatParams;
        }
        // With no cover, it shares right away with the default_course image and the same URL.
        if (TextUtils.isEmpty(courseInfo.getCoverImgUrl())) {
            WeChatHelper.shareWebpage(url, courseInfo.getCourseTitle(), courseInfo.getCourseTitleSub(), DrawableUtils
                            .drawableToBitmap(AppCompatResources.getDrawable(context, R.mipmap.default_course)), scene);
            return;
        }
        String finalUrl = url;
        ImageLoader.loadBitmap(context, courseInfo.getCoverImgUrl(), (bitmap) -> shareCourseWithUrl(finalUrl, courseInfo, scene, bitmap));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sheet_share;
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns 0 in place of the base class's value.
     */
    @Override
    public int getHalfScreenHeight() {
        return 0;
    }

    /**
     * The arguments go in the fragment's Bundle, so the system restores them if it recreates the
     * sheet. argsData must match shareType as shareByType expects.
     */
    public static ShareBottomSheet newInstance(int shareType, Parcelable argsData) {
        ShareBottomSheet bottomSheet = new ShareBottomSheet();
        Bundle args = new Bundle();
        args.putInt("share_type", shareType);
        args.putParcelable("args_data", argsData);
        bottomSheet.setArguments(args);
        return bottomSheet;
    }
}
