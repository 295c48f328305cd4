/*
 * Adapts Retrofit service methods whose declared return type is LiveData, and only those whose
 * LiveData type argument is BaseApiBean. It passes that inner type to LiveDataCallAdapter, which
 * builds the LiveData.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.data.bean.BaseApiBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private LiveDataCallAdapterFactory() {

    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next registered factory for return types other than
        // LiveData.
        if (getRawType(type) != LiveData.class) {
            return null;
        }
        // A raw LiveData with no type argument cannot be cast here.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) type);
        //调用的是LiveData<BaseApiBean<...>>，此时Type是BaseApiBean<...>类型,
        // 如果Type的class不是BaseApiBean，直接闪退
        Class<?> bc = getRawType(observableType);
        if (bc != BaseApiBean.class) {
            throw new IllegalArgumentException("type must be BaseApiBean");
        }
        //此时的observableType是我们在使用LiveData的时候指定的范型
        return new LiveDataCallAdapter<>(observableType);
    }
}
