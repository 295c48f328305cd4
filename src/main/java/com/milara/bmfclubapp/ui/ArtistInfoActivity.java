/*
 * Shows an artist's page from an OwnerBean passed in the intent under "args_data". createViewModel
 * stores that bean in ownerBean, and initData, the click handlers and scrolling all read it
 * afterwards. initData also fills views that initView binds. It first fills the header, the tags
 * and the description straight from the bean. It then observes the view model's data and appends a
 * title row and a list to contentLayout for each content kind that has items. Scrolling fades the
 * transparent toolbar toward white, darkens the back arrow and shows the artist name once the
 * description is reached.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ArtistContentAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ArtistContentBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.OwnerBean;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.ImageLoader;
import com.milara.bmfclubapp.vm.ArtistInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.SquareView;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import java.util.Objects;

import app.glide.GlideRequests;

/**
 * 艺术家详情
 */

public class ArtistInfoActivity extends BaseActivity<ArtistInfoViewModel>
        implements NestedScrollView.OnScrollChangeListener {
    NestedScrollView scrollView;
    ImageView avatarView;
    SquareView coverView;
    LinearLayout tagsLayout;
    LinearLayout contentLayout;
    TextView nameView;
    TextView profileButton;
    TextView descriptionView;

    /**
     * Set once in createViewModel from the intent extra; the intent must carry it, because
     * createViewModel calls getId on it right away.
     */
    private OwnerBean ownerBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_artist_info;
    }

    /**
     * Each tag is a white-text pill with 8dp horizontal and 2px vertical padding, added in call
     * order. Only tags after the first get an 8dp start margin, so three tags get margins 0, 8dp
     * and 8dp, with no gap before the first one.
     */
    private void addTag(String text) {
        Resources res = getResources();
        int padding = DensityUtils.dp2px(this, 8);

        TextView view = new TextView(this);
        view.setTextColor(res.getColor(R.color.colorWhite));
        view.setBackgroundResource(R.drawable.shape_bg_artist_tag);
        view.setPadding(padding, 2, padding, 2);
        view.setText(text);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (tagsLayout.getChildCount() > 0) {
            lp.setMarginStart(DensityUtils.dp2px(this, 8));
        }
        tagsLayout.addView(view, lp);
    }

    /**
     * Sections are added in a fixed order: album, video, then audio. addContentSection also skips
     * a page whose total count is zero.
     */
    private void showContents(ArtistContentBean data){
        if (data.getAlbum() != null){
            addContentSection("专辑", data.getAlbum());
        }
        if (data.getVideo() != null){
            addContentSection("视频", data.getVideo());
        }
        if (data.getAudio() != null){
            addContentSection("音频", data.getAudio());
        }
    }

    private void setCoverBackground (Drawable drawable) {
        coverView.setBackground(drawable);
    }

    private void openProfile(View view) {
        // Passes the raw description HTML; ArtistProfilesActivity formats it itself.
        Intent intent = new Intent(this, ArtistProfilesActivity.class)
                .putExtra("args_data", ownerBean.getDescription());
        startActivity(intent);
    }

    private void openContentList(String title, View view){
        // Maps the section title to a course type: "专辑" gives 0 and "音频" gives 1. Any other title,
        // here only "视频", gives 2, so these strings must match the titles passed in showContents.
        int courseType;
        if (TextUtils.equals(title, "专辑")) {
            courseType = 0;
        } else if (TextUtils.equals(title, "音频")) {
            courseType = 1;
        } else {
            courseType = 2;
        }
        Intent intent = new Intent(this, ArtistContentListActivity.class)
                .putExtra("dis_id", ownerBean.getId())
                .putExtra("course_type", courseType);
        startActivity(intent);
    }

    private void onContentItemClick(ArtistContentAdapter adapter, BaseQuickAdapter ba, View v, int pos) {
        CourseInfoBean info = adapter.getItem(pos);
        // The boolean passed is true only when getIsPack returns exactly 1.
        CourseNavigator.navigate(this, info.getCourseType(), info.getCourseId(), info.getIsPack() == 1);
    }

    @SuppressLint("SetTextI18n")
    private void addContentSection(String title, BaseApiPageBean<CourseInfoBean> data) {
        // A missing page or a total of zero adds nothing, so a content kind with no items leaves
        // no header or list behind.
        if (data == null || data.getTotalCount() == 0) {
            return;
        }

        View view = View.inflate(this, R.layout.layout_artist_content_title, null);
        TextView titleView = view.findViewById(R.id.title);
        TextView countView = view.findViewById(R.id.count);
        TextView moreButton = view.findViewById(R.id.more);
        titleView.setText(title);
        // Appending "" turns the count into a String. setText with a bare int would be read as a
        // string resource id.
        countView.setText(data.getTotalCount() + "");
        // The "more" button shows only when there are more than three items: a total of 5 shows
        // it, and a total of 3 hides it.
        if (data.getTotalCount() > 3) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(v -> openContentList(title, v));
        } else {
            moreButton.setVisibility(View.GONE);
        }
        contentLayout.addView(view);

        RecyclerView recyclerView = new RecyclerView(this);
        ArtistContentAdapter adapter = new ArtistContentAdapter(data.getData());
        // The lambda captures this section's adapter so the clicked position is looked up in the
        // right list.
        adapter.setOnItemClickListener((a, v, p) -> onContentItemClick(adapter, a, v, p));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each section gets its own vertical list of getData's items, with 16dp spacing between
        // rows.
        recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 16), 1));
        contentLayout.addView(recyclerView);
    }

    @Override
    public ArtistInfoViewModel createViewModel() {
        // This must be read before the factory is built, because the view model is keyed by the
        // artist id.
        ownerBean = getIntent().getParcelableExtra("args_data");
        return new ViewModelProvider(this, new ViewModelIntFactory(ownerBean.getId()))
                .get(ArtistInfoViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.refresh();
        nameView.setText(ownerBean.getDistrName());
        GlideRequests.withActivity(this)
                .load(ownerBean.getHeadimgurl())
                .circleCrop().placeholder(R.drawable.background_loading)
                .into(avatarView);
        // The cover shows a blurred copy of the avatar image, delivered through a callback.
        ImageLoader.loadBlurredDrawable(this, ownerBean.getHeadimgurl(), this::setCoverBackground);
        for (String cate : ownerBean.getSecCateIds()){
            addTag(cate);
        }
        String description = ownerBean.getDescription();
        // A missing or empty description shows placeholder text. Otherwise the HTML is formatted
        // and then reduced to plain text.
        if (description == null || TextUtils.isEmpty(description)){
            descriptionView.setText("暂无简介~");
        } else {
            descriptionView.setText(HtmlUtils.htmlToText(HtmlUtils.formatContent(description)));
        }
        viewModel.data().observe(this, this::showContents);
    }

    @Override
    public void initView() {
        // These settings match scroll position zero, the state onScrollChange produces when
        // alphaPercent is 0. onScrollChange later tints the icon set here.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_ios);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(this);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.nickname);
        coverView = findViewById(R.id.cover);
        tagsLayout = findViewById(R.id.tags_wrap);
        contentLayout = findViewById(R.id.content_wrap);
        profileButton = findViewById(R.id.profile_button);
        profileButton.setOnClickListener(this::openProfile);
        descriptionView = findViewById(R.id.description);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int sx, int sy, int osx, int osy) {
        // The progress is the scroll offset divided by the description's top. With a top of 600px,
        // sy 300 gives 0.5: a half-blended icon, a half-opaque white toolbar and no title. sy 600
        // gives 1 and shows the title, and sy 900 gives 1.5, which takes the fixed dark-colour
        // branch.
        float alphaPercent = sy * 1f / descriptionView.getTop();
        // mutate gives this icon its own drawable state, so tinting it does not change other users
        // of the same drawable.
        Drawable tintDrawable = Objects.requireNonNull(toolbar.getNavigationIcon()).mutate();
        if (alphaPercent <= 1f){
            tintDrawable.setTint(ColorUtils2.blendColors(Color.WHITE, Color.BLACK, alphaPercent));
            toolbar.setBackgroundColor(ColorUtils2.withAlpha(Color.WHITE, alphaPercent));
        } else {
            tintDrawable.setTint(getResources().getColor(R.color.colorDarkTextPrimary));
            toolbar.setBackgroundColor(Color.WHITE);
        }
        if (alphaPercent >= 1){
            toolbar.setTitle(ownerBean.getDistrName());
        } else {
            toolbar.setTitle("");
        }
    }
}
