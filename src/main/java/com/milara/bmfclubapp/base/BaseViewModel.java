/*
 * Base ViewModel that turns BaseApiBean responses into LiveData: a payload in data(), listData()
 * or a caller's MutableLiveData, plus a LoadStateData in loadState(). A subclass either overrides
 * getApiResult or getApiListResult and calls refresh(), or makes its own request and hands the
 * response to the keyed send methods. Success publishes the payload and then a succeed state,
 * while failure sets only an error state with the server message. State updates use setValue, so
 * these methods must be called on the main thread.
 */
package com.milara.bmfclubapp.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.vm.LoadStateData;

import java.util.List;

public abstract class BaseViewModel<T> extends ViewModel {

    public static final int PAGE_SIZE = 15;
    /**
     * The keyless overloads attach this key to their states. A screen that runs several requests
     * passes its own keys so it can tell their states apart.
     */
    public static final int FUN_KEY_DEFAULT = 1;

    /**
     * 加载状态
     */
    private MutableLiveData<LoadStateData> mLoadState = new MutableLiveData<>();

    private MutableLiveData<T> mData;
    private MutableLiveData<List<T>> mDataList;

    public LiveData<BaseApiBean<T>> getApiResult() {
        return null;
    }

    public LiveData<BaseApiBean<BaseApiPageBean<T>>> getApiListResult() {
        return null;
    }

    /**
     * The single-item source wins: the list source is checked only when getApiResult returns null.
     * When both are null nothing happens, not even a loading state.
     */
    private void request() {
        if (getApiResult() != null) {
            loadState().setValue(LoadStateData.defaultLoadingState());
            // observeForever needs no LifecycleOwner, so each later emission of this source also
            // reaches sendData.
            getApiResult().observeForever(this::sendData);
        } else if (getApiListResult() != null) {
            loadState().setValue(LoadStateData.defaultLoadingState());
            getApiListResult().observeForever(this::sendListData);
        }
    }

    public MutableLiveData<T> data() {
        if (mData == null) {
            mData = new MutableLiveData<>();
        }
        return mData;
    }

    public MutableLiveData<List<T>> listData() {
        if (mDataList == null) {
            mDataList = new MutableLiveData<>();
        }
        return mDataList;
    }

    public MutableLiveData<LoadStateData> loadState() {
        if (mLoadState == null) {
            mLoadState = new MutableLiveData<>();
        }
        return mLoadState;
    }

    //返回的空数据提示
    private String emptyMsg = "暂无数据";

    public void refresh() {
        request();
    }

    public void setEmptyMsg(String msg) {
        emptyMsg = msg;
    }

    protected void sendData(BaseApiBean<T> t) {
        if (t.isSucceeded()) {
            data().postValue(t.getData());
            loadState().setValue(LoadStateData.defaultSucceedState());
        } else {
            loadState().setValue(LoadStateData.defaultErrorState(t.getMsg()));
        }
    }

    public void sendListData(BaseApiBean<BaseApiPageBean<T>> t) {
        if (t.isSucceeded()) {
            // Null data or a count of zero is reported as an error state carrying emptyMsg. An
            // empty page therefore leaves listData() untouched instead of posting an empty list.
            if (t.getData() != null && t.getData().getCount() > 0) {
                listData().postValue(t.getData().getData());
                loadState().setValue(LoadStateData.defaultSucceedState());
            } else {
                loadState().setValue(LoadStateData.defaultErrorState(emptyMsg));
            }
        } else {
            loadState().setValue(LoadStateData.defaultErrorState(t.getMsg()));
        }
    }

    /**
     * Reports only whether a call with no payload succeeded; any data is left to the caller.
     */
    public void sendLoadedState(BaseApiBean t) {
        sendLoadedState(FUN_KEY_DEFAULT, t);
    }

    public void sendLoadingState() {
        loadState().setValue(LoadStateData.defaultLoadingState());
    }

    public void sendLoadedState(int key, BaseApiBean t) {
        if (t.isSucceeded()) {
            loadState().setValue(LoadStateData.createSucceedState(key, "加载成功"));
        } else {
            loadState().setValue(LoadStateData.createErrorState(key, t.getMsg()));
        }
    }

    public void sendLoadingState(int key) {
        loadState().setValue(LoadStateData.createLoadingState(key));
    }


    public void sendData(BaseApiBean t, MutableLiveData data) {
        sendData(FUN_KEY_DEFAULT, t, data);
    }

    public void sendData(int key, BaseApiBean t, MutableLiveData data) {
        if (t.isSucceeded()) {
            data.setValue(t.getData());
            loadState().setValue(LoadStateData.createSucceedState(key, "加载完成"));
        } else {
            loadState().setValue(LoadStateData.createErrorState(key, t.getMsg()));
        }
    }

    public void sendListData(BaseApiBean<BaseApiPageBean> t, MutableLiveData<List> data) {
        sendListData(FUN_KEY_DEFAULT, t, data);
    }

    /**
     * Keyed form for a list LiveData that the caller owns. A count of zero becomes an error state
     * with the key and emptyMsg, so observers of that key can show the empty hint.
     */
    public void sendListData(int key, BaseApiBean<BaseApiPageBean> t, MutableLiveData<List> data) {
        if (t.isSucceeded()) {
            if (t.getData().getCount() > 0) {
                data.postValue(t.getData().getData());
                loadState().setValue(LoadStateData.createSucceedState(key, "加载完成"));
            } else {
                loadState().setValue(LoadStateData.createErrorState(key, emptyMsg));
            }
        } else {
            loadState().setValue(LoadStateData.createErrorState(key, t.getMsg()));
        }
    }

}
