/*
 * Drives BasePagingSource.loadSingle directly, with answers given as LiveData. The load helper
 * builds a source whose getData ignores the page and returns the given answer. It then polls the
 * main looper until the Single emits. The tests check the prev and next keys derived from the page
 * numbers, and the two error cases.
 */
package com.milara.bmfclubapp.base;

import static com.milara.bmfclubapp.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingSource;

import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.FocusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PagingSourceTest {

    /**
     * Asks for an Append load with the given key, a load size of 2 and no placeholders.
     */
    private static PagingSource.LoadResult<Integer, FocusBean> load(LiveData<BaseApiBean<BaseApiPageBean<FocusBean>>> answer,
                                                                    Integer key) throws InterruptedException {
        BasePagingSource<FocusBean> source = new BasePagingSource<FocusBean>() {
            @Override
            public LiveData<BaseApiBean<BaseApiPageBean<FocusBean>>> getData(int pageIndex, int pageSize) {
                return answer;
            }
        };
        TestObserver<PagingSource.LoadResult<Integer, FocusBean>> result =
                source.loadSingle(new PagingSource.LoadParams.Append<>(key, 2, false)).test();
        // Polls for up to about five seconds. If nothing arrives, values().get(0) throws and fails
        // the test.
        for (int i = 0; i < 500 && result.values().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.values().get(0);
    }

    @Test
    public void pagesCarryTheirNeighboursKeysAndTheLastHasNoNext() throws Exception {
        backend();
        // Position 1 fits in one page of three items, so page 1 has no key before it and none
        // after it.
        PagingSource.LoadResult.Page<Integer, FocusBean> first =
                (PagingSource.LoadResult.Page<Integer, FocusBean>) load(ApiClient.service.getFocusList(1), 1);
        assertEquals(3, first.getData().size());
        assertNull(first.getPrevKey());
        assertNull(first.getNextKey());

        BaseApiPageBean<FocusBean> middle = new BaseApiPageBean<>();
        middle.setData(first.getData());
        // Page 2 of 3 gives prevKey 2 - 1 = 1 and nextKey 2 + 1 = 3.
        middle.setCurrentPage(2);
        middle.setTotalPage(3);
        PagingSource.LoadResult.Page<Integer, FocusBean> second = (PagingSource.LoadResult.Page<Integer, FocusBean>)
                load(new MutableLiveData<>(new BaseApiBean<>(0, "ok", middle)), 2);
        assertEquals(1, (int) second.getPrevKey());
        assertEquals(3, (int) second.getNextKey());
    }

    @Test
    public void failedAnswersAndMissingPagesBecomeErrorsWithTheirText() throws Exception {
        // A non-zero code becomes an Error whose message is the answer's own text. No backend is
        // needed, since the answers are built here.
        PagingSource.LoadResult.Error<Integer, FocusBean> refused = (PagingSource.LoadResult.Error<Integer, FocusBean>)
                load(new MutableLiveData<>(new BaseApiBean<>(1, "请先登录", null)), 1);
        assertEquals("请先登录", refused.getThrowable().getMessage());
        // A code of 0 with null data is still an Error, carrying the fixed no-data text.
        PagingSource.LoadResult.Error<Integer, FocusBean> empty = (PagingSource.LoadResult.Error<Integer, FocusBean>)
                load(new MutableLiveData<>(new BaseApiBean<>(0, "ok", null)), 1);
        assertEquals("暂无数据~", empty.getThrowable().getMessage());
    }
}
