/*
 * Sets a booking button's label, colours and enabled state from an activity's state, its booking
 * start times and the cached user's membership. applyBookingState picks one of several looks, with
 * isDetailsVersion choosing the longer labels for a details screen and the short ones for lists.
 * setState is the list form. The user is read from UserCache once, when the view is built.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

import cache.UserCache;

public class OrdainButton extends AppCompatTextView {
    /**
     * Read once in the constructor, so a login or membership change afterwards is not seen until a
     * new button is created.
     */
    private UserInfoBean userInfo;

    public OrdainButton(@NonNull Context context) {
        this(context, null);
    }

    public OrdainButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrdainButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.userInfo = UserCache.get("user_info", UserInfoBean.class);
    }

    public void applyBookingState(ActivityBean activityData, boolean isDetailsVersion) {
        int activityState = activityData.getActivityState();
        boolean isMusicOnly = activityData.getMusicOnly() == 1;
        boolean isMusicFirstBook = activityData.getMusicFirBook() == 1;
        // Both start times are scaled by 1000 before every comparison with DateUtils.now(),
        // converting them to that clock's unit.
        long musicBookStartTime = activityData.getmBookStartTime();
        long bookStartTime = activityData.getBookStartTime();
        long currentTimeMillis = DateUtils.now();
        boolean isSaleSeat = activityData.getSaleSeat() == 1;
        // A member start time of 0 or 1 counts as unset, and the member time is used only when it
        // is earlier than the regular one.
        UserInfoBean userInfoBean = this.userInfo;
        // Members may book from the earlier member start time
        if (userInfoBean != null && userInfoBean.getMusicVip() > 0 && musicBookStartTime > 1 && bookStartTime > musicBookStartTime) {
            // For example, a regular start of 2000 and a member start of 1500 give a member 1500,
            // while a member start of 1 leaves 2000.
            bookStartTime = musicBookStartTime;
        }
        // State 2 is a full, disabled button whatever the times.
        if (activityState == 2) {
            setText("预订已满");
            setTextColor(getResources().getColor(R.color.white));
            setBackgroundResource(R.drawable.shape_ordain_btn_bg_full);
            setEnabled(false);
        } else if (activityState == 3) {
            if (currentTimeMillis >= bookStartTime * 1000) {
                if (!isDetailsVersion) {
                    setText("已预订");
                } else if (isSaleSeat) {
                    setText("继续选座");
                } else {
                    setText("继续预订");
                }
            } else {
                if (isDetailsVersion) {
                    setText(DateUtils.formatDate(bookStartTime * 1000, DateUtils.getThreadFormat("yyyy年MM月dd日 HH:mm")) + " 开始预订");
                } else {
                    setText("已预订");
                }
                setTextColor(getResources().getColor(R.color.colorTextPrimary));
                setBackgroundResource(R.drawable.shape_ordain_btn_bg_secondary);
                setEnabled(false);
            }
            // These three lines run after both branches above, so they set the final colours and
            // enabled state for state 3: enabled exactly when booking has opened.
            setTextColor(getResources().getColor(R.color.colorTextPrimary));
            setBackgroundResource(R.drawable.shape_ordain_btn_bg_secondary);
            setEnabled(currentTimeMillis >= bookStartTime * 1000);
        } else if (activityState == 4) {
            setText("已结束");
            setTextColor(getResources().getColor(R.color.colorTextHint));
            setBackgroundResource(R.drawable.shape_ordain_btn_bg_light);
            setEnabled(false);
        } else {
            if (isMusicOnly) {
                // Member-only activities stop here when the user is missing or musicVip is 0,
                // showing a disabled members-only label before any time check.
                if (this.userInfo == null || this.userInfo.getMusicVip() == 0) {
                    if (!isDetailsVersion) {
                        setText("会员专享");
                    } else {
                        setText("仅限BMF之友会员预订");
                    }
                    setTextColor(getResources().getColor(R.color.white));
                    setBackgroundResource(R.drawable.shape_ordain_btn_bg_primary_dark);
                    setEnabled(false);
                    return;
                }
            }
            if (isMusicFirstBook) {
                // Once now reaches the start, the button is enabled with a choose-seats label when
                // isSaleSeat, or a book-now label otherwise. Before that it is disabled: details
                // shows the formatted start time plus a starts-booking suffix, and lists show a
                // waiting label. A start of 1000 puts the threshold at 1000000 on now().
                if (currentTimeMillis >= bookStartTime * 1000) {
                    if (isSaleSeat) {
                        setText("立即选座");
                    } else {
                        setText("立即预订");
                    }
                    setTextColor(getResources().getColor(R.color.white));
                    setBackgroundResource(R.drawable.shape_ordain_btn_bg_primary_dark);
                    setEnabled(true);
                } else {
                    if (isDetailsVersion) {
                        setText(DateUtils.formatDate(bookStartTime * 1000, DateUtils.getThreadFormat("yyyy年MM月dd日 HH:mm")) + " 开始预订");
                    } else {
                        setText("等待预订");
                    }
                    setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    setBackgroundResource(R.drawable.shape_ordain_btn_bg_secondary);
                    setEnabled(false);
                }
            } else {
                if (currentTimeMillis >= bookStartTime * 1000) {
                    if (isSaleSeat) {
                        setText("立即选座");
                    } else {
                        setText("立即预订");
                    }
                    setTextColor(getResources().getColor(R.color.white));
                    setBackgroundResource(R.drawable.shape_ordain_btn_bg_primary_dark);
                    setEnabled(true);
                } else {
                    if (isDetailsVersion) {
                        setText(DateUtils.formatDate(bookStartTime * 1000, DateUtils.getThreadFormat("yyyy年MM月dd日 HH:mm")) + " 开始预订");
                    } else {
                        setText("等待预订");
                    }
                    setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    setBackgroundResource(R.drawable.shape_ordain_btn_bg_secondary);
                    setEnabled(false);
                }
            }
        }
    }

    public void setState(ActivityBean activityData) {
        // Uses the list labels, with isDetailsVersion false.
        applyBookingState(activityData, false);
    }
}
