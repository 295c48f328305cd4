/*
 * Two minimal BaseActivity subclasses that load through the app's API client into the base view
 * model. FocusList uses the list result and User uses the single result. Each one copies its
 * intent extra into the model in createViewModel, before initData calls refresh. Both inflate the
 * shared page-and-refresh layout, which holds the empty view the tests read.
 */
package com.milara.bmfclubapp.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;

/** Plain screens on the app's base classes, for the tests of those classes. */
public final class Screens {

    /** The focus items of one position (extra "pos"). */
    public static class FocusList extends BaseActivity<FocusList.Model> {
        public static class Model extends BaseViewModel<FocusBean> {
            /**
             * Set by createViewModel before initData runs refresh, so the first call uses the
             * right position.
             */
            int pos;

            @Override
            public LiveData<BaseApiBean<BaseApiPageBean<FocusBean>>> getApiListResult() {
                // Overrides the list hook, so the base model fills listData.
                return ApiClient.service.getFocusList(pos);
            }
        }

        @Override
        public int getLayoutId() {
            // This layout holds the empty_content view that the tests look up.
            return R.layout.activity_page_and_refresh;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
            // Starts the first load once the view and the model exist.
            viewModel.refresh();
        }

        @Override
        public Model createViewModel() {
            // ViewModelProvider returns the same model for this activity on each call, and the
            // extra is copied in every time.
            Model model = new ViewModelProvider(this).get(Model.class);
            // Defaults to position 1 when the intent carries no pos.
            model.pos = getIntent().getIntExtra("pos", 1);
            return model;
        }
    }

    /** One user's profile (extra "uid"). */
    public static class User extends BaseActivity<User.Model> {
        public static class Model extends BaseViewModel<UserInfoBean> {
            int uid;

            @Override
            public LiveData<BaseApiBean<UserInfoBean>> getApiResult() {
                // Overrides the single-result hook, so the base model fills data rather than
                // listData.
                return ApiClient.service.getUserInfo(uid);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_page_and_refresh;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
            viewModel.refresh();
        }

        @Override
        public Model createViewModel() {
            Model model = new ViewModelProvider(this).get(Model.class);
            // Defaults to uid 1 when the intent carries no uid.
            model.uid = getIntent().getIntExtra("uid", 1);
            return model;
        }
    }
}
