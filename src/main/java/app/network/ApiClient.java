/*
 * Builds one OkHttpClient and one ApiService when the class is first loaded; both are shared by
 * every caller. Statics are set in the order written, so client already exists when service is
 * built. The base address is a string resource read through BaseApplication.getInstance(), so the
 * application object must exist before ApiClient is first touched.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.data.gsonconverter.DoubleDefault0Adapter;
import com.milara.bmfclubapp.data.gsonconverter.FloatDefault0Adapter;
import com.milara.bmfclubapp.data.gsonconverter.IntegerDefault0Adapter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit of the app: signed requests, Gson that reads "" as 0, LiveData answers.
 */
public class ApiClient {

    /**
     * The interceptor adds the device User-Agent to each request. It also adds platform=android
     * both as a query parameter and as a form parameter.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ParameterInterceptor.Builder()
                    .addHeader("User-Agent", ParameterInterceptor.deviceInfo())
                    .addQueryParam("platform", "android")
                    .addFormParam("platform", "android")
                    .build())
            .build();

    /**
     * Depends on client being declared above it; if the two fields were swapped, client would
     * still be null at this point.
     */
    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(BaseApplication.getInstance().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    private static Gson gson() {
        // Each adapter is registered for both the boxed and the primitive type, because Gson picks
        // adapters by exact type. For example, a field declared int uses the int.class entry, not
        // the Integer.class one.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Float.class, new FloatDefault0Adapter())
                .registerTypeAdapter(float.class, new FloatDefault0Adapter())
                .create();
    }
}
