/*
 * Base view model for paged lists. A Pager creates a BasePagingSource that forwards each page
 * request to the subclass's request method. The resulting stream is cached in the view-model scope
 * so it outlives configuration changes.
 */
package com.milara.bmfclubapp.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;

public abstract class BasePagingViewModel<T, L> extends BaseViewModel<T> {

    /**
     * Arguments are pageSize 15, prefetchDistance 10, placeholders off and initialLoadSize 15. A
     * loadSize of 15 is therefore what request receives as pageSize.
     */
    private final PagingConfig pagingConfig = new PagingConfig(15, 10, false, 15);

    public LiveData<PagingData<L>> getPaging() {
        // Each call builds a new Pager and stream, so callers keep the returned LiveData instead
        // of calling again.
        Pager<Integer, L> pager = new Pager<>(pagingConfig, () ->
                new BasePagingSource<L>() {
                    @Override
                    public LiveData<BaseApiBean<BaseApiPageBean<L>>> getData(int pageIndex, int pageSize) {
                        return request(pageIndex, pageSize);
                    }
                });

        return PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), ViewModelKt.getViewModelScope(this));
    }

    public abstract LiveData<BaseApiBean<BaseApiPageBean<L>>> request(int pageIndex, int pageSize);
}
