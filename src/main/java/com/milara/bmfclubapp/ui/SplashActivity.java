package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ScreenImgBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.SplashViewModel;

import java.util.List;

import app.glide.GlideRequests;
import cache.UserCache;

/**
 * 启动页: shows the splash image for a moment, then opens the main screen when a user is stored,
 * else the login screen, passing on the launch action.
 */
public class SplashActivity extends BaseActivity<SplashViewModel> {

    /**
     * How long a loaded splash image stays before the next screen.
     */
    private static final long SHOW_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageView splashImage;

    private ScreenImgBean shownImage;

    @Override
    public SplashViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplashViewModel.class);
    }

    @Override
    public void initView() {
        splashImage = findViewById(R.id.iv_splash);
        splashImage.setOnClickListener(this::onImageClick);
    }

    @Override
    public void initData() {
        viewModel.listData().observe(this, this::showImage);
        viewModel.loadState().observe(this, this::onLoadState);
        viewModel.refresh();
    }

    private void showImage(List<ScreenImgBean> images) {
        // Only the first image is shown, and a tap acts on that one.
        shownImage = images.get(0);
        GlideRequests.withActivity(this).load(shownImage.getImageUrl()).into(splashImage);
    }

    /**
     * A failed or empty list moves on at once; loaded images stay SHOW_MILLIS first.
     */
    private void onLoadState(LoadStateData state) {
        // Only SUCCEED waits SHOW_MILLIS and ERROR moves on at once. Other states leave the screen
        // waiting for one of these.
        if (state.getState() == LoadStateData.LoadState.SUCCEED) {
            handler.postDelayed(this::openNext, SHOW_MILLIS);
        } else if (state.getState() == LoadStateData.LoadState.ERROR) {
            openNext();
        }
    }

    /**
     * A tap on the image opens its link over the next screen.
     */
    private void onImageClick(View v) {
        if (shownImage != null) {
            // The next screen opens first, so the link's screen lands on top of it. openNext also
            // finishes this activity.
            openNext();
            CourseNavigator.navigate(this, shownImage.getLinkType(), shownImage.getLinkUrl());
        }
    }

    private void openNext() {
        // Both the delayed post and a tap can call openNext. The call that comes after finish
        // returns here.
        if (isFinishing()) {
            return;
        }
        // A user id of 0 means nobody is signed in.
        Intent intent = new Intent(this, UserCache.getUserId() != 0 ? MainActivity.class : WeChatLoginActivity.class);
        // The launch action is passed on, so the next screen can act on it.
        intent.setAction(getIntent().getAction());
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
