// Stand-in for the RxHttp library: each call builds a real OkHttp request and answers through an RxJava Observable.
package rxhttp.wrapper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();

    private final String method;
    private final String url;
    private final char body; // q: query, f: form, j: json, s: raw stream
    private final Request.Builder builder = new Request.Builder();
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String json;
    private boolean multiForm;
    private Scheduler scheduler = Schedulers.io();

    private RxHttp(String method, String url, char body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url, 'q');
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("POST", url, 'f');
    }

    public static RxHttp postJson(String url) {
        return new RxHttp("POST", url, 'j');
    }

    public static RxHttp putJson(String url) {
        return new RxHttp("PUT", url, 'j');
    }

    public static RxHttp putStream(String url) {
        return new RxHttp("PUT", url, 's');
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static synchronized void updateInterceptor(Interceptor interceptor) {
        if (!client.interceptors().contains(interceptor)) {
            client = client.newBuilder().addInterceptor(interceptor).build();
        }
    }

    public RxHttp addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public RxHttp setHeader(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp setJsonParams(String jsonParams) {
        json = jsonParams;
        return this;
    }

    public RxHttp setMultiForm() {
        multiForm = true;
        return this;
    }

    public RxHttp subscribeOn(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public Observable<String> asString() {
        return asUpload(null);
    }

    /** Progress is reported in percent while the body is written; the observable then answers the response body. */
    public Observable<String> asUpload(Consumer<Progress> progress) {
        return Observable.fromCallable(() -> execute(progress)).subscribeOn(scheduler);
    }

    private String execute(Consumer<Progress> progress) throws IOException {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        RequestBody requestBody = null;
        if (body == 'q') {
            params.forEach((k, v) -> u.addQueryParameter(k, String.valueOf(v)));
        } else if (body == 'j') {
            requestBody = RequestBody.create(json == null ? "{}" : json, MediaType.get("application/json; charset=utf-8"));
        } else if (body == 's') {
            Object file = params.values().iterator().next();
            requestBody = RequestBody.create((File) file, null);
        } else if (multiForm || params.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach((k, v) -> {
                if (v instanceof File) {
                    File f = (File) v;
                    mb.addFormDataPart(k, f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
                } else {
                    mb.addFormDataPart(k, String.valueOf(v));
                }
            });
            requestBody = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            params.forEach((k, v) -> fb.add(k, String.valueOf(v)));
            requestBody = fb.build();
        }
        if (requestBody != null && progress != null) {
            requestBody = new ProgressBody(requestBody, progress);
        }
        Request request = builder.url(u.build()).method(method, requestBody).build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response, text);
            }
            return text;
        }
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Consumer<Progress> listener;

        ProgressBody(RequestBody delegate, Consumer<Progress> listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private int last = -2;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total <= 0 ? -1 : (int) (written * 100 / total);
                    if (percent != last) {
                        last = percent;
                        try {
                            // Only a percent is passed here, while RxHttp's Progress also carries
                            // the bytes written so far and the total size.
                            listener.accept(new Progress(percent));
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
