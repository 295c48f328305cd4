/*
 * Player panel that mirrors shared playback state and sends user actions back to the player.
 * initViews inflates the layout into this view, keeps its child views, and subscribes to LiveData
 * from PlayerController, CourseCollectManager and UserCache. Play state, duration, position,
 * timer, like state, course and current media each update their own widgets through a private
 * update method. The play, skip and replay buttons and seek bar releases drive PlayerController,
 * while the info, like, list and time buttons take their click handlers from the host through the
 * setters. When PlayerController.sleepMode is 1, the same widgets are restyled.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.glide.GlideRequests;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.DrawableUtils;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.xw.repo.BubbleSeekBar;

import bus.PlayStateEvent;
import cache.UserCache;

import playback.CourseCollectManager;

import java.util.List;

public class MusicPlayView extends FrameLayout implements View.OnClickListener, BubbleSeekBar.OnProgressChangedListener {
    private ImageView coverImage;
    private TextView currentTimeText;
    private TextView durationText;
    private TextView fileNameText;
    private TextView infoButton;
    private TextView likeButton;
    private TextView listButton;
    private ImageButton nextButton;
    private ImageButton playButton;
    private ImageButton prevButton;
    private BubbleSeekBar seekBar;
    private View backgroundView;
    private TextView titleText;
    /**
     * Number of tags taken from the current course's categories; any child of tagsLayout beyond
     * this count is the preview tag added by updatePreview.
     */
    private int tagCount;
    private LinearLayout tagsLayout;
    private TextView timeText;


    public MusicPlayView(Context context) {
        this(context, null);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Every tag after the first gets a 24dp start margin, so the first tag sits flush with the
     * layout's start.
     */
    private void addTag(String tag) {
        int padding = DensityUtils.dp2px(getContext(), 4);
        TextView textView = new TextView(getContext());
        // Sleep mode 1 uses the primary color on a sleep-specific background. Otherwise the text
        // is white.
        textView.setTextColor(PlayerController.sleepMode == 1 ? getResources().getColor(R.color.colorPrimary) : Color.WHITE);
        textView.setBackgroundResource(PlayerController.sleepMode == 1 ? R.drawable.shape_sleep_module_tag_bg : R.drawable.shape_module_tag_bg);
        // Horizontal padding is 4dp, but the vertical 2 is in raw pixels.
        textView.setPadding(padding, 2, padding, 2);
        textView.setText(tag);
        textView.setTextSize(12.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (this.tagsLayout.getChildCount() > 0) {
            layoutParams.setMarginStart(DensityUtils.dp2px(getContext(), 24));
        }
        this.tagsLayout.addView(textView, layoutParams);
    }

    private void initViews(Context context) {
        // Both icons are loaded once, and the same instances are handed to every observer below.
        // This lets updatePlayIcon compare by identity and makes updateCourseInfo's tint land on
        // the icons actually shown.
        Drawable playIcon = DrawableUtils.getDrawable(context, R.drawable.selector_play);
        Drawable pauseIcon = DrawableUtils.getDrawable(context, R.drawable.selector_pause);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_music_play, this, true);
        this.tagsLayout = inflate.findViewById(R.id.ll_tags);
        this.backgroundView = inflate.findViewById(R.id.view_background);
        this.playButton = inflate.findViewById(R.id.ib_play);
        // Starts from the player's current state rather than waiting for the first play_status
        // event.
        this.playButton.setImageDrawable(PlayerController.isPlaying() ? pauseIcon : playIcon);
        this.playButton.setOnClickListener(this);
        this.nextButton = inflate.findViewById(R.id.ib_skip);
        this.nextButton.setOnClickListener(this);
        this.prevButton = inflate.findViewById(R.id.ib_replay);
        this.prevButton.setOnClickListener(this);
        this.coverImage = inflate.findViewById(R.id.iv_cover);
        this.titleText = inflate.findViewById(R.id.tv_title);
        this.fileNameText = inflate.findViewById(R.id.tv_file_name);
        this.listButton = inflate.findViewById(R.id.btn_list);
        this.infoButton = inflate.findViewById(R.id.btn_info);
        this.timeText = inflate.findViewById(R.id.btn_time);
        this.likeButton = inflate.findViewById(R.id.btn_like);
        this.durationText = inflate.findViewById(R.id.tv_total);
        this.currentTimeText = inflate.findViewById(R.id.tv_progress);
        this.seekBar = inflate.findViewById(R.id.seekBar);
        this.seekBar.setOnProgressChangedListener(this);
        // Every subscription casts context to LifecycleOwner, so this view must be created with
        // such a context or construction throws ClassCastException; the observers follow that
        // owner's lifecycle.
        UserCache.observe("play_status", PlayStateEvent.class, (LifecycleOwner) context, new Observer<PlayStateEvent>() { 
            
            @Override
            public void onChanged(PlayStateEvent playStateEvent) {
                MusicPlayView.this.updatePlayIcon(pauseIcon, playIcon, playStateEvent);
            }
        });
        PlayerController.durationLive.observe((LifecycleOwner) context, new Observer<Long>() { 
            
            @Override
            public void onChanged(Long duration) {
                MusicPlayView.this.updateDurationMax(duration);
            }
        });
        PlayerController.positionLive.observe((LifecycleOwner) context, new Observer<Long>() { 
            
            @Override
            public void onChanged(Long position) {
                MusicPlayView.this.updateProgress(position);
            }
        });
        PlayerController.timerRemainingLive.observe((LifecycleOwner) context, new Observer<Long>() { 
            
            @Override
            public void onChanged(Long remaining) {
                MusicPlayView.this.updateRemainText(remaining);
            }
        });
        CourseCollectManager.getInstance().getCollectState().observe((LifecycleOwner) context, new Observer<Boolean>() { 
            
            @Override
            public void onChanged(Boolean liked) {
                // The collect state must not carry null, since unboxing it here would throw.
                MusicPlayView.this.setLike(liked.booleanValue());
            }
        });
        CourseCollectManager.getInstance().getCurrentCourse().observe((LifecycleOwner) context, new Observer<CourseInfoBean>() { 
            
            @Override
            public void onChanged(CourseInfoBean courseInfoBean) {
                // updateCourseInfo tints both icons in sleep mode, so the play-state icons match.
                MusicPlayView.this.updateCourseInfo(context, pauseIcon, playIcon, courseInfoBean);
            }
        });
        CourseCollectManager.getInstance().playingMediaLive().observe((LifecycleOwner) context, new Observer<MediaBean>() { 
            
            @Override
            public void onChanged(MediaBean mediaBean) {
                MusicPlayView.this.updatePreview(mediaBean);
            }
        });
    }

    /**
     * pauseIcon is shown while playing and playIcon while paused. The identity check skips
     * redundant setImageDrawable calls on every state event.
     */
    private void updatePlayIcon(Drawable pauseIcon, Drawable playIcon, PlayStateEvent playStateEvent) {
        if (playStateEvent.isPlaying()) {
            if (this.playButton.getDrawable() != pauseIcon) {
                this.playButton.setImageDrawable(pauseIcon);
                return;
            }
            return;
        }
        if (this.playButton.getDrawable() != playIcon) {
            this.playButton.setImageDrawable(playIcon);
        }
    }

    private void updateDurationMax(Long duration) {
        this.durationText.setText(DateUtils.formatDate(duration.longValue(), DateUtils.getThreadFormat("mm:ss")));
        // Rebuilding the config applies the new maximum, so later position updates scale against
        // the current media's duration.
        this.seekBar.getConfigBuilder().max(duration.longValue()).build();
    }

    private void updateProgress(Long position) {
        this.seekBar.setProgress(position.longValue());
    }

    private void updateRemainText(Long remaining) {
        // A zero or negative remaining value means no timer, so the text is cleared whatever the
        // mode.
        if (remaining.longValue() <= 0) {
            this.timeText.setText("");
            return;
        }
        // This value is unboxed to int, so sleepModeLive must already hold a value when a timer
        // update arrives.
        int sleepMode = PlayerController.sleepModeLive.getValue();
        // Mode 0 shows nothing. Modes 1 to 3 format remaining as mm:ss time. Mode 4 and above
        // treat it as a count and show the number of episodes left; for example, remaining 3 puts
        // 3 into that label.
        if (sleepMode == 0) {
            this.timeText.setText("");
        } else if (sleepMode < 4) {
            this.timeText.setText(DateUtils.formatDate(remaining.longValue(), DateUtils.getThreadFormat("mm:ss")));
        } else {
            this.timeText.setText(String.format("剩余%d集", remaining));
        }
    }

    private void setBackgroundImage(Drawable drawable) {
        this.backgroundView.setBackground(drawable);
    }

    /**
     * A null course leaves the panel unchanged. Otherwise it fills title, cover and tags, then
     * either applies the sleep-mode 1 styling or hides the background layer.
     */
    private void updateCourseInfo(Context context, Drawable pauseIcon, Drawable playIcon, CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) {
            return;
        }
        this.titleText.setText(courseInfoBean.getCourseTitle());
        GlideRequests.withContext(context).load(courseInfoBean.getCoverImgUrl()).roundedCenterCrop(context).into(this.coverImage);
        List<CateBean> moduleCateList = courseInfoBean.getModuleCateList();
        // Clearing first means the first new tag gets no start margin. It also drops any preview
        // tag, which returns only when playingMediaLive next calls updatePreview.
        this.tagsLayout.removeAllViews();
        this.tagCount = 0;
        if (moduleCateList != null && moduleCateList.size() > 0) {
            this.tagCount = moduleCateList.size();
            for (CateBean cateBean : moduleCateList) {
                addTag(cateBean.getCateName());
            }
        }
        if (PlayerController.sleepMode == 1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.coverImage.getLayoutParams();
            // Sleep mode enlarges the cover to a 280dp square and hides the title with INVISIBLE,
            // which keeps its space in the layout; setPaddingTop subtracts that height.
            layoutParams.height = DensityUtils.dp2px(context, 280);
            layoutParams.width = DensityUtils.dp2px(context, 280);
            this.coverImage.setLayoutParams(layoutParams);
            this.titleText.setVisibility(View.INVISIBLE);
            // The blurred cover arrives asynchronously and goes onto backgroundView, while this
            // view itself gets the plain colorBackground.
            ImageLoader.loadBlurredDrawable(context, courseInfoBean.getCoverImgUrl(), (background) -> setBackgroundImage(background));
            setBackgroundResource(R.color.colorBackground);
            int primaryColor = getResources().getColor(R.color.colorTextPrimary);
            int subColor = getResources().getColor(R.color.colorTextSub);
            // mutate() gives each drawable its own state before tinting, so the tint does not
            // spread to other drawables loaded from the same resource. Both play-state icons are
            // tinted, so whichever one a later state change shows is already tinted.
            this.nextButton.getDrawable().mutate().setTint(primaryColor);
            pauseIcon.mutate().setTint(primaryColor);
            playIcon.mutate().setTint(primaryColor);
            this.prevButton.getDrawable().mutate().setTint(primaryColor);
            this.seekBar.setThumbColor(primaryColor);
            this.seekBar.setSecondTrackColor(primaryColor);
            this.fileNameText.setTextColor(subColor);
            this.currentTimeText.setTextColor(subColor);
            this.durationText.setTextColor(subColor);
            this.timeText.setTextColor(subColor);
            // Index 1 of getCompoundDrawables() is the top drawable, so these three views need a
            // top compound drawable in the layout or this throws NullPointerException.
            this.timeText.getCompoundDrawables()[1].mutate().setTint(subColor);
            this.listButton.getCompoundDrawables()[1].mutate().setTint(subColor);
            this.infoButton.getCompoundDrawables()[1].mutate().setTint(subColor);
            return;
        }
        // Outside sleep mode 1, the blurred background layer is hidden.
        this.backgroundView.setVisibility(View.GONE);
    }

    private void updatePreview(MediaBean mediaBean) {
        // A null media leaves the file name and tags unchanged.
        if (mediaBean != null) {
            this.fileNameText.setText(mediaBean.getFileName());
            if (mediaBean.getPreview() == 1) {
                // The count check stops repeated preview events from stacking tags: the preview
                // tag is added only while tagsLayout holds just the course tags.
                if (this.tagCount == this.tagsLayout.getChildCount()) {
                    addTag("试听");
                    return;
                }
                return;
            }
            // For non-preview media, the last child is removed only when children exceed tagCount;
            // that child is the preview tag, which is always appended after the course tags. For
            // example, tagCount 2 with 3 children drops the third.
            if (this.tagCount < this.tagsLayout.getChildCount()) {
                LinearLayout linearLayout = this.tagsLayout;
                linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
            }
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        // Shows the time only for user drags. Updates set by code are handled by getProgressOnFinally().
        if (fromUser) {
            this.currentTimeText.setText(DateUtils.formatDate(progress, DateUtils.getThreadFormat("mm:ss")));
        }
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        // Seeking happens once on release with the final value, not on every drag step.
        PlayerController.seekTo(progress);
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        if (!fromUser) {
            this.currentTimeText.setText(DateUtils.formatDate(progress, DateUtils.getThreadFormat("mm:ss")));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three transport buttons are registered with this listener, so any other id
        // falls through with no action.
        int id = view.getId();
        if (id == R.id.ib_play) {
            if (PlayerController.isPlaying()) {
                PlayerController.pause();
            } else {
                PlayerController.play();
            }
        } else if (id == R.id.ib_skip) {
            PlayerController.playNext();
        } else if (id == R.id.ib_replay) {
            // Replay restarts the current media from position 0; it does not move to a previous
            // item.
            PlayerController.seekTo(0);
        }
    }

    public void setLike(boolean liked) {
        // Drawables are loaded fresh on each call. Only the unliked icon is tinted, to
        // colorTextSub in sleep mode 1 or white otherwise, and the liked icon keeps its own
        // colours.
        int color = PlayerController.sleepMode == 1 ? getResources().getColor(R.color.colorTextSub) : Color.WHITE;
        Drawable unlikedIcon = DrawableUtils.getDrawable(getContext(), R.drawable.s_fav);
        unlikedIcon.setTint(color);
        Drawable likedIcon = DrawableUtils.getDrawable(getContext(), R.drawable.s_fav_s);
        this.likeButton.setCompoundDrawablesWithIntrinsicBounds(null, liked ? likedIcon : unlikedIcon, null, null);
    }

    public void setOnInfoClickListener(OnClickListener onClickListener) {
        this.infoButton.setOnClickListener(onClickListener);
    }

    public void setOnLikeClickListener(OnClickListener onClickListener) {
        this.likeButton.setOnClickListener(onClickListener);
    }

    public void setOnListClickListener(OnClickListener onClickListener) {
        this.listButton.setOnClickListener(onClickListener);
    }

    public void setOnTimeClickListener(OnClickListener onClickListener) {
        this.timeText.setOnClickListener(onClickListener);
    }

    public void setPaddingTop(int padding) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.titleText.getLayoutParams();
        // In sleep mode 1, the invisible title's height is subtracted so its reserved space counts
        // toward the padding; padding 100 with a 40px title gives a 60 top margin. getHeight() is
        // 0 before the first layout, so the full padding applies then.
        layoutParams.setMargins(0, PlayerController.sleepMode == 1 ? padding - this.titleText.getHeight() : padding, 0, 0);
    }
}
