/*
 * Turns each Retrofit Call into a LiveData that enqueues the request the first time it becomes
 * active and then posts a single result. A 200 reply posts the parsed body, and any other HTTP
 * code posts a BaseApiBean built from the code, message and error body. A transport failure is
 * logged. It is posted as a BaseApiBean with code -1 only when the declared response type's raw
 * class is BaseApiBean; otherwise observers receive nothing.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.google.gson.internal.$Gson$Types;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<T>> {

    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<T> adapt(final Call call) {
        return new LiveData<T>() {
            final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // Because of this flag, the LiveData keeps the value it already posted when it
                // becomes active again after its observer pauses, instead of sending the request
                // again.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // Only exactly 200 counts as success, so another 2xx code such as 204
                            // takes the error branch.
                            if (200 == response.code()) {
                                postValue((T) response.body());
                            } else {
                                BaseApiBean responseEntity = new BaseApiBean(response.code(), response.message(), response.errorBody());
                                postValue((T) responseEntity);
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable throwable) {
                            LogUtils.logErrorTag("---Http-", throwable.getMessage());
                            if ($Gson$Types.getRawType(responseType) == BaseApiBean.class) {
                                BaseApiBean responseEntity = new BaseApiBean(-1, throwable.getMessage(), null);
                                postValue((T) responseEntity);
                            }
                        }
                    });
                }
            }
        };
    }
}
