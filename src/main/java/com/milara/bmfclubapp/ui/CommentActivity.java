/*
 * Hosts the comment list for one course and lets the user publish a new comment. The course id and
 * type come from the launching intent and are passed through ViewModelIntsFactory to build
 * CommentViewModel. CommentListFragment reaches that ViewModel through its activity, so both share
 * the same instance. The publish button opens CommentPublishDialog for the same course.
 */
package com.milara.bmfclubapp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.dialog.CommentPublishDialog;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

public class CommentActivity extends BaseActivity<CommentViewModel> implements View.OnClickListener {

    private int courseId;
    private int courseType;

    TextView publishButton;

    @Override
    public CommentViewModel createViewModel() {
        // The ids are read here because the factory needs them. onClick reuses them later. A
        // missing extra becomes 0.
        courseId = getIntent().getIntExtra("course_id", 0);
        courseType = getIntent().getIntExtra("course_type", 0);
        return new ViewModelProvider(this,
                new ViewModelIntsFactory(courseId, courseType, 0)).get(CommentViewModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_publish) {
            CommentPublishDialog.newInstance(courseId, courseType, 0, 0, 0)
                    .show(getSupportFragmentManager(), "CommentPublishDialog");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_comment);
        publishButton = findViewById(R.id.tv_publish);
        publishButton.setOnClickListener(this);

        //加载Fragment，显示评论列表
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager may already hold the restored fragment. The tag
        // check stops a second list being stacked on top of it.
        if (getSupportFragmentManager().findFragmentByTag("CommentListFragment") == null) {
            // Created without arguments, so the fragment's initData falls back to mode 1, the
            // paged list.
            ft.add(R.id.frameLayout, new CommentListFragment(), "CommentListFragment");
        }
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_3;
    }
}
