/*
 * Paging 3 source that turns a LiveData page request into a Single of LoadResult. Each load asks
 * getData for the keyed page, or page 1 when there is no key. It waits for an emission on a
 * forever observer and derives the previous and next keys from the page's current and total page
 * numbers. Failures end up as LoadResult.Error, not as an error signal.
 */
package com.milara.bmfclubapp.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.RxPagingSource;

import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;

import io.reactivex.rxjava3.core.Single;

public abstract class BasePagingSource<T> extends RxPagingSource<Integer, T> {

    /**
     * Pages are numbered from 1. Because this is also the refresh key, a refresh always restarts
     * at page 1 rather than near the scroll position.
     */
    public static int REFRESH_KEY = 1;

    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, T> pagingState) {
        return REFRESH_KEY;
    }

    public abstract LiveData<BaseApiBean<BaseApiPageBean<T>>> getData(int pageIndex, int pageSize);

    @NonNull
    @Override
    public Single<LoadResult<Integer, T>> loadSingle(@NonNull LoadParams<Integer> loadParams) {
        Integer key = loadParams.getKey();

        int pageIndex = key != null ? key : REFRESH_KEY;

        return Single.<LoadResult<Integer, T>>create(emitter -> {

            // observeForever is used because there is no lifecycle owner here. The disposed check
            // drops emissions that arrive after the subscriber has gone.
            getData(pageIndex, loadParams.getLoadSize()).observeForever(bean -> {
                if (emitter.isDisposed()) {
                    return;
                }
                if (bean.isSucceeded()) {
                    BaseApiPageBean<T> data = bean.getData();

                    if (data != null) {
                        // 当前页码
                        int currentPage = data.getCurrentPage();
                        // 总页数
                        int totalPage = data.getTotalPage();
                        // 下一页页码
                        Integer nextPage = (currentPage >= totalPage) ? null : (currentPage + 1);
                        // 前一页页码 (可能为 null，即没有前一页)
                        Integer prevPage = (currentPage > 1) ? (currentPage - 1) : null;

                        // A negative total count is treated as a failure even when the request
                        // succeeded.
                        if (data.getTotalCount() >= 0) {
                            // Example: on page 3 of 3, prev is 2 and next is null, which ends
                            // appending. On page 1, prev is null.
                            emitter.onSuccess(new LoadResult.Page<>(data.getData(), prevPage, nextPage));
                        } else {
                            emitter.onError(new Throwable("throwable_msg"));
                        }
                    } else {
                        emitter.onError(new Throwable("暂无数据~"));
                    }
                } else {
                    emitter.onError(new Throwable(bean.getMsg()));
                }
            });
        }).onErrorReturn(LoadResult.Error::new);
    }
}
