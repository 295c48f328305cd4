/*
 * Hosts a single OrchestraNewsListFragment, created with arguments 0 and 2, in the fragment
 * container under the tag CommentListFragment. The activity has no view model and no views of its
 * own.
 */
package com.milara.bmfclubapp.ui;

import androidx.fragment.app.FragmentTransaction;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BaseViewModel;

public class OrchestraLiveActivity extends BaseActivity {

    @Override
    public void initData() {
        // Added only when the fragment manager has not already restored a copy.
        if (getSupportFragmentManager().findFragmentByTag("CommentListFragment") != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment commentListFragment = OrchestraNewsListFragment.newInstance(0,2);
        transaction.add(R.id.fragment_container,commentListFragment,"CommentListFragment");

        // commit is asynchronous, so the fragment is attached after initData returns.
        transaction.commit();
    }

    @Override
    public int getEmptyIconRes() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_orchestra_live;
    }
}
