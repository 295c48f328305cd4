package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 自定义 Url 下载接口
 */
public interface RawUrlService {
    @GET
    @Streaming
    Call<ResponseBody> fetchByUrl(@Url String url);   // 完整 URL 路径
}
