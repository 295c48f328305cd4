/*
 * Adds configured headers and parameters to outgoing OkHttp requests and signs them. intercept
 * merges the headers first. For GET it adds the query parameters and a timestamp "tm" to the URL
 * via signRequest; for POST it rebuilds a form or multipart body from the form parameters plus the
 * existing fields. Each signature is built from the parameter names sorted ascending as
 * name=value& pairs, followed by a fixed string, passed through HtmlUtils.digest and sent as
 * "sign". The Builder fills the collections once, and intercept reads them on every request and
 * also writes "tm" into them.
 */
package app.network;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class ParameterInterceptor implements Interceptor {

    /**
     * Both parameter maps are shared by every request through this interceptor, and intercept
     * overwrites their tm entry each time.
     */
    final private Map<String, String> queryParams = new HashMap<>();//get请求使用的参数
    final private Map<String, String> formParams = new HashMap<>();//post请求使用的参数
    final private Map<String, String> headers = new HashMap<>();// header
    /**
     * Each entry is a whole "Name: value" line, passed to Headers.Builder.add(String), which
     * splits it at the colon.
     */
    final private List<String> rawHeaders = new ArrayList<>();// raw header

    private ParameterInterceptor() {
    }

    /**
     * Reads a part body as UTF-8 text for the signature. A null body gives "", and a write failure
     * gives the fixed text "did not work", which then enters the signature as the value.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    public static String deviceInfo() {
        return Build.MANUFACTURER + ":" + Build.MODEL + "/Android:"
                + Build.VERSION.RELEASE + "/API:" + Build.VERSION.SDK_INT + "/APP_Version1.0.8_130";
    }

    /**
     * Appends params to the URL, then signs the whole query, including parameters that were
     * already on the URL. Returns null when params is empty; intercept only calls it after adding
     * tm, so the map is never empty there.
     */
    private Request signRequest(HttpUrl.Builder httpUrlBuilder, Request.Builder requestBuilder, Map<String, String> params) {
        Request request = null;
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            HttpUrl url = httpUrlBuilder.build();
            // String.compareTo orders names by UTF-16 code unit, so uppercase sorts before
            // lowercase, e.g. "Z" before "a".
            Set<String> nameSet = new TreeSet<String>(String::compareTo);
            nameSet.addAll(url.queryParameterNames());
            //组装sign=url参数+固定字符串（固定字符串不可砍）
            StringBuilder sbSign = new StringBuilder();
            for (String name : nameSet) {
                sbSign.append(name);
                sbSign.append("=");
                // queryParameter returns only the first value of a repeated name. Example: a=1 and
                // tm=100 give "a=1&tm=100&" before the fixed string is appended.
                sbSign.append(url.queryParameter(name));
                sbSign.append("&");
            }
            // The log is written before the fixed string is appended, so it shows only the pairs.
            LogUtils.logInfoTag("ParameterInterceptor", sbSign.toString());
            sbSign.append("YOUR_SIGN_SECRET");
            //最终的url
            httpUrlBuilder.addQueryParameter("sign", HtmlUtils.digest(sbSign.toString()));
            requestBuilder.url(httpUrlBuilder.build());
            request = requestBuilder.build();
        }
        return request;
    }

    @Override
    public Response intercept(@NonNull final Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        // add keeps any header of the same name already on the request, so values are appended,
        // not replaced.
        Headers.Builder headerBuilder = original.headers().newBuilder();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        if (rawHeaders.size() > 0) {
            for (String rawHeader : rawHeaders) {
                headerBuilder.add(rawHeader);
            }
        }

        // Only requestBuilder carries the merged headers, and it is built only on the signing
        // paths below. GET without query parameters, POST without form parameters, other methods,
        // and POST bodies of other types proceed as they arrived.
        requestBuilder.headers(headerBuilder.build());
        if (queryParams.size() > 0 && original.method().equals("GET")) {
            // tm is whole seconds since the epoch.
            queryParams.put("tm", Long.toString(System.currentTimeMillis() / 1000L));
            // 处理GET请求
            original = signRequest(original.url().newBuilder(), requestBuilder, queryParams);
        } else if (formParams.size() > 0 && original.method().equals("POST")) {
            formParams.put("tm", Long.toString(System.currentTimeMillis() / 1000L));
            // 处理POST请求
            if (original.body() instanceof FormBody) {
                // A copy per request, so one request's fields stay out of later ones.
                Map<String, String> formParams = new HashMap<>(this.formParams);
                // The new body starts with the configured parameters, then gets every original
                // field appended unchanged, including name[] fields.
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }

                FormBody form = (FormBody) original.body();
                int count = form.size();
                if (count > 0) {
                    String currentName = "";
                    List<String> values = new ArrayList<>();
                    for (int index = 0; index < count; index++) {
                        String name = form.name(index);
                        String value = form.value(index);
                        formBuilder.add(name, value);
                        if (name.endsWith("[]")) {// 同名数组参数合并为JSON列表
                            // For example "ids[]" becomes "ids".
                            String newName = name.substring(0, name.length() - "[]".length());

                            if (TextUtils.isEmpty(currentName)) {
                                currentName = newName;
                            }

                            // Consecutive fields with one array name collect into values, and when
                            // a different array name starts, the finished group is stored as a
                            // JSON list. Example: ids[]=1, ids[]=2, name=x put ids=["1","2"] and
                            // name=x in the signing map, while the body keeps ids[]=1 and ids[]=2.
                            if (TextUtils.equals(currentName, newName)) {
                                values.add(value);
                            } else {
                                formParams.put(currentName, new Gson().toJson(values));
                                values.clear();
                                values.add(value);
                                currentName = newName;
                            }
                        } else {
                            // A plain field with the same name as a configured parameter replaces
                            // it in the signing map, while both copies stay in the body.
                            formParams.put(name, value);
                        }
                    }
                    // Stores the last group, which the loop itself never writes.
                    if (!TextUtils.isEmpty(currentName) && values.size() > 0) {
                        formParams.put(currentName, new Gson().toJson(values));
                    }
                }
                // The signed pairs are the configured parameters, tm and the body fields, sorted
                // as in signRequest.
                Map<String, String> paramsMap = new TreeMap<>(String::compareTo);
                paramsMap.putAll(formParams);
                StringBuilder sbSign = new StringBuilder();
                for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                    sbSign.append(stringStringEntry.getKey());
                    sbSign.append("=");
                    sbSign.append(stringStringEntry.getValue());
                    sbSign.append("&");
                }

                LogUtils.logVerboseTag("ParameterInterceptor", "sign：" + sbSign.toString());
                sbSign.append("YOUR_SIGN_SECRET");

                // sign becomes one more body field, added after the digest so it is not signed
                // itself.
                formBuilder.add("sign", HtmlUtils.digest(sbSign.toString()));
                requestBuilder.post(formBuilder.build());
                original = requestBuilder.build();
            } else if (original.body() instanceof MultipartBody) {
                // Configured parameters become the first form-data parts, then every original part
                // is copied in order.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }

                MultipartBody bodyPart = (MultipartBody) original.body();
                List<MultipartBody.Part> parts = bodyPart.parts();
                if (parts.size() > 0) {
                    for (MultipartBody.Part part : parts) {
                        builder.addPart(part);
                    }
                }

                MultipartBody multiBody = builder.build();
                List<MultipartBody.Part> newParts = multiBody.parts();
                Map<String, String> paramsMap = new TreeMap<>(String::compareTo);
                for (MultipartBody.Part newPart : newParts) {
                    // Parts typed image/jpg stay in the body but are left out of the signature;
                    // any other part, files included, is read as text.
                    if (Objects.equals(newPart.body().contentType(), MediaType.parse("image/jpg"))) {
                        continue;
                    }
                    Headers header = newPart.headers();
                    String value = bodyToString(newPart.body());
                    for (int i = 0; i < header.names().size(); i++) {
                        String dp = header.value(i);
                        if (dp.contains("form-data; name=")) {
                            // The name comes from the header value by removing the "form-data;
                            // name=" prefix and all quotes, e.g. form-data; name="uid" gives uid.
                            // A repeated name keeps the value of its last part.
                            paramsMap.put(dp.replace("form-data; name=", "").replaceAll("\"", ""), value);
                            break;
                        }
                    }
                }

                StringBuilder sbSign = new StringBuilder();
                for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                    sbSign.append(stringStringEntry.getKey());
                    sbSign.append("=");
                    sbSign.append(stringStringEntry.getValue());
                    sbSign.append("&");
                }

                LogUtils.logVerboseTag("ParameterInterceptor", "sign=" + sbSign.toString());
                sbSign.append("YOUR_SIGN_SECRET");

                builder.addFormDataPart("sign", HtmlUtils.digest(sbSign.toString()));
                requestBuilder.post(builder.build());
                original = requestBuilder.build();
            }
        }
        return chain.proceed(original);
    }

    public static class Builder {
        ParameterInterceptor interceptor = null;

        public Builder() {
            interceptor = new ParameterInterceptor();
        }

        public Builder addHeader(String name, String value) {
            interceptor.headers.put(name, value);
            return this;
        }

        public Builder addFormParam(String name, String value) {
            interceptor.formParams.put(name, value);
            return this;
        }

        public Builder addQueryParam(String name, String value) {
            interceptor.queryParams.put(name, value);
            return this;
        }

        /**
         * Returns the same instance each time, so add calls made after build still change an
         * interceptor already in use.
         */
        public ParameterInterceptor build() {
            return interceptor;
        }

    }
}
