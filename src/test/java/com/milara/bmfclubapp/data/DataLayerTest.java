/*
 * Checks the data layer under the app's own setup. It covers the start-up copy of the stored user
 * id into UserCache and the cache's observer timing. It also checks how Retrofit answers become
 * BaseApiBean, including HTTP errors and an unreachable host. Last, it checks the form signing
 * done by ApiClient.client's interceptors. Network tests use the seeded backend and read LiveData
 * answers through TestSupport.await. The signing test swaps the network for an interceptor that
 * records each request and answers an empty JSON object.
 */
package com.milara.bmfclubapp.data;

import static com.milara.bmfclubapp.TestSupport.await;
import static com.milara.bmfclubapp.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.HtmlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import app.network.LiveDataCallAdapterFactory;
import app.network.PreferenceHelper;
import cache.UserCache;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * A path the backend does not serve, so the call gets a non-OK HTTP status.
     */
    interface Probe {
        @GET("no/such/endpoint")
        LiveData<BaseApiBean<UserInfoBean>> missing();
    }

    @Test
    public void applicationCopiesTheStoredUserIdIntoTheCache() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        PreferenceHelper.putInt("user_id", 7);
        // Runs the application's onCreate again after the preference is written, so the copy into
        // the cache happens now.
        app.onCreate();
        assertEquals(7, UserCache.getUserId());
    }

    @Test
    public void cacheObserversHearLaterValuesNotTheStoredOne() {
        // This value is stored before anyone observes, and the observer must not hear it.
        UserCache.put("WeChat_Info", String.class, "earlier sign-in");
        List<String> heard = new ArrayList<>();
        androidx.lifecycle.LifecycleOwner owner = new androidx.lifecycle.LifecycleOwner() {
            final androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);

            { registry.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED); }

            @Override
            public androidx.lifecycle.Lifecycle getLifecycle() {
                return registry;
            }
        };
        UserCache.observe("WeChat_Info", String.class, owner, heard::add);
        UserCache.put("WeChat_Info", String.class, "this sign-in");
        // Only the value put after observe arrives, while get still returns the latest one.
        assertEquals(java.util.Collections.singletonList("this sign-in"), heard);
        assertEquals("this sign-in", UserCache.get("WeChat_Info", String.class));
    }

    @Test
    public void userInfoComesBackAsBeanAndEmptyNumberReadsAsZero() throws Exception {
        backend();
        BaseApiBean<UserInfoBean> answer = await(ApiClient.service.getUserInfo(1));
        assertTrue(answer.isSucceeded());
        assertEquals("乐迷一号", answer.getData().getNickName());
        // The seeded user's empty coin number reads as 0, while the other coin reads its value of
        // 20.
        assertEquals(0, answer.getData().getMusicCoin());
        assertEquals(20, answer.getData().getGiveCoin());
    }

    @Test
    public void focusListComesAsAPage() throws Exception {
        backend();
        BaseApiPageBean<FocusBean> page = await(ApiClient.service.getFocusList(1)).getData();
        assertEquals(3, (int) page.getCount());
        assertEquals(3, (int) page.getTotalCount());
        assertEquals("新年音乐会", page.getData().get(0).getFocusName());
    }

    @Test
    public void nonOkStatusAndUnreachableServerGiveAFailedBeanWithMessage() throws Exception {
        // The base URL is read from resources, and the probe calls it against the running backend.
        String base = RuntimeEnvironment.getApplication().getString(com.milara.bmfclubapp.R.string.api_base_url);
        backend();
        BaseApiBean<UserInfoBean> error = await(retrofit(base).missing());
        assertFalse(error.isSucceeded());
        // The HTTP reason phrase becomes the failed bean's message.
        assertEquals("Not Found", error.getMsg());

        // No server answers on port 1. Whatever the connection error is, the bean is marked failed
        // and still carries a message.
        BaseApiBean<UserInfoBean> down = await(retrofit("http://localhost:1/").missing());
        assertFalse(down.isSucceeded());
        assertNotNull(down.getMsg());
    }

    @Test
    public void formPostsAreSignedAndKeepTheirFieldsToThemselves() throws Exception {
        List<Request> sent = new ArrayList<>();
        // addInterceptor appends after the interceptors copied from ApiClient.client. This one
        // therefore records each request after their changes and answers without going to the
        // network.
        okhttp3.OkHttpClient client = ApiClient.client.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        // The first form carries a mobile field, and the second carries only nick_name.
        client.newCall(new Request.Builder().url("http://localhost/a")
                .post(new FormBody.Builder().add("mobile", "13800000001").build()).build()).execute();
        client.newCall(new Request.Builder().url("http://localhost/b")
                .post(new FormBody.Builder().add("nick_name", "x").build()).build()).execute();

        FormBody first = (FormBody) sent.get(0).body();
        StringBuilder signed = new StringBuilder();
        String sign = null;
        // The TreeMap sorts the fields by name. The sign field is kept apart, since it is the
        // result rather than an input.
        java.util.TreeMap<String, String> fields = new java.util.TreeMap<>();
        for (int i = 0; i < first.size(); i++) {
            if (first.name(i).equals("sign")) {
                sign = first.value(i);
            } else {
                fields.put(first.name(i), first.value(i));
            }
        }
        // Each pair ends with '&', the last one included. For example, mobile=13800000001& plus
        // any added fields in key order.
        fields.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        // The expected sign is the digest of that string with the fixed constant appended.
        assertEquals(HtmlUtils.digest(signed + "YOUR_SIGN_SECRET"), sign);

        Buffer second = new Buffer();
        sent.get(1).body().writeTo(second);
        // The second body must not contain the first request's mobile field, so fields added while
        // signing one call never reach the next.
        assertFalse(second.readUtf8().contains("mobile"));
    }

    /**
     * Builds a Retrofit with the app's LiveData call adapter, so HTTP and connection failures come
     * back as failed beans rather than exceptions.
     */
    private static Probe retrofit(String base) {
        return new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create()).build().create(Probe.class);
    }
}
