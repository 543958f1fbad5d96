/*
 * An AspectJ aspect that, before any method annotated with CheckToken runs, installs an OkHttp
 * interceptor into RxHttp that recovers from HTTP 401 responses. Under a class-wide lock the
 * interceptor reads the stored token and either retries at once when the request carried a
 * different token, or asks LoginLogicProxy to refresh the token and waits for a TokenState event
 * on EventBus before retrying. The calling thread blocks on a CountDownLatch until one of these
 * branches releases it. The retried response is returned only when a retry actually ran;
 * getNewRequest rebuilds the auth header with its original casing and Basic prefix.
 */
package com.huawei.hwmbiz.aspect;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.TokenState;
import com.huawei.hwmbiz.login.api.impl.LoginLogicProxy;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.RxHttp;

@Aspect
public class TokenAspect {
    static final String TAG = TokenAspect.class.getSimpleName();

    /**
     * Single interceptor instance, reinstalled on each advised call, which blocks the network
     * thread until the token check or refresh flow finishes.
     */
    private Interceptor tokenInterceptor = chain -> {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // Requests tagged with TokenAspect.class are this interceptor's own retries, so a 401 on
        // one of them is returned as is instead of starting another retry loop.
        if ("401".equals(String.valueOf(response.code())) && request.tag(TokenAspect.class) == null) {
            // Serializes concurrent 401 handling so that only one check or refresh flow runs at a
            // time across all calls.
            synchronized (TokenAspect.class) {
                HCLog.e(TAG, "token auth failed. request url: " + request.url().encodedPath());

                // One-element arrays let the callbacks below write results that this thread reads
                // after the latch opens, since lambdas can only capture effectively final locals.
                Response[] newResponse = new Response[1];
                CountDownLatch countDownLatch = new CountDownLatch(1);
                String[] storedToken = new String[1];
                boolean[] refreshed = new boolean[1];
                // Without a current activity there is no Application to reach the login cache, so
                // the latch is released at once and the original 401 response is returned.
                if (HCActivityManager.getInstance().getCurActivity() != null) {
                    Application application = HCActivityManager.getInstance().getCurActivity().getApplication();
                    LoginInfoCache.getInstance(application).getTokenBlock()
                            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .subscribe(token -> {
                                // Kept so the TokenState handler can tell whether the refresh
                                // actually produced a different token.
                                storedToken[0] = token;

                                boolean[] capital = new boolean[1];
                                boolean[] includeBasic = new boolean[1];
                                Request[] newRequest = new Request[1];

                                // token currently carried by the request's auth header
                                String authorization;
                                // A request with no auth header under either casing has nothing to
                                // replace, so the original response stands.
                                if (request.header("Authorization") == null && request.header("authorization") == null) {
                                    countDownLatch.countDown();
                                    return;
                                } else if (request.header("Authorization") == null) {
                                    authorization = request.header("authorization");
                                } else {
                                    capital[0] = true;
                                    authorization = request.header("Authorization");
                                }

                                // Example: "Authorization: Basic abc" gives capital true,
                                // includeBasic true and authorization "abc"; with a stored token
                                // "xyz" the retry sends "Authorization: Basic xyz".
                                if (!TextUtils.isEmpty(authorization) && authorization.contains("Basic")) {
                                    includeBasic[0] = true;
                                    authorization = authorization.replace("Basic ", "");
                                }
                                // A stored token differing from the one sent means it was already
                                // renewed elsewhere, so the request is simply retried with it; an
                                // exception from execute() goes to the error callback, which
                                // releases the latch.
                                if (!token.equals(authorization)) {
                                    HCLog.w(TAG, "request retry. request url: " +
                                            request.url().encodedPath());
                                    getNewRequest(request, token, capital, includeBasic, newRequest);
                                    newResponse[0] = RxHttp.getOkHttpClient().newCall(newRequest[0].newBuilder()
                                            .tag(TokenAspect.class, TokenAspect.this).build()).execute();
                                    refreshed[0] = true;
                                    countDownLatch.countDown();
                                } else {
                                    HCLog.i(TAG, "token was invalid. refresh token. old token: "
                                            + StringUtil.formatString(authorization));
                                    // One-shot subscriber that turns the asynchronous TokenState
                                    // event into either a retry or a release of the latch.
                                    Object object = new Object() {
                                        @Subscribe(threadMode = ThreadMode.MAIN)
                                        public void subscriberTokenState(TokenState tokenState) throws IOException {
                                            String refreshedToken = null;
                                            if (tokenState != null) {
                                                refreshedToken = tokenState.getToken();
                                            }
                                            // Unregisters before anything else so this handler
                                            // reacts to a single event only.
                                            EventBus.getDefault().unregister(this);
                                            // An empty token or one equal to the stored token
                                            // means the refresh brought nothing new, so no retry
                                            // is made.
                                            if (TextUtils.isEmpty(refreshedToken) || refreshedToken.equals(storedToken[0])) {
                                                countDownLatch.countDown();
                                            } else {
                                                // The handler runs on the main thread, so the
                                                // blocking execute() is moved to the sub-thread
                                                // scheduler.
                                                Observable.just(refreshedToken)
                                                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                                                        .subscribe(newToken -> {
                                                            HCLog.i(TAG, "request with refreshedToken, url: " + request.url().encodedPath());
                                                            getNewRequest(request, newToken, capital, includeBasic, newRequest);
                                                            newResponse[0] = RxHttp.getOkHttpClient().newCall(newRequest[0].newBuilder()
                                                                    .tag(TokenAspect.class, TokenAspect.this).build()).execute();
                                                            refreshed[0] = true;
                                                            countDownLatch.countDown();
                                                        }, e -> {
                                                            HCLog.e(TAG, e.toString());
                                                            countDownLatch.countDown();
                                                        });
                                            }
                                        }
                                    };
                                    // Registered before asking for the refresh so that an event
                                    // posted during that call is not missed.
                                    EventBus.getDefault().register(object);

                                    // A false result means no refresh was started, logged as the
                                    // once-per-20s limit, so the latch is released and the
                                    // original response is returned.
                                    if (!new LoginLogicProxy(application).handlerAccessToken()) {
                                        HCLog.i(TAG, "only allow to refresh once in 20s");
                                        countDownLatch.countDown();
                                    }
                                }
                            }, error -> {
                                HCLog.e(TAG, error.toString());
                                countDownLatch.countDown();
                            });
                } else {
                    countDownLatch.countDown();
                }

                try {
                    // On interruption the wait ends early and the result falls back to whatever
                    // refreshed[0] holds at that moment.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "countDownLatch await failed:" + e.toString());
                }

                if (refreshed[0]) {
                    HCLog.i(TAG, "request retry success. request url:" + request.url().encodedPath());
                    return newResponse[0];
                } else {
                    HCLog.i(TAG, "request retry failed. request url:" + request.url().encodedPath());
                    return response;
                }
            }
        } else {
            return response;
        }
    };

    /**
     * Writes into newRequest[0] a copy of the request whose auth header uses the same name casing
     * and Basic prefix as the original, carrying the given token.
     */
    final void getNewRequest(Request request, String token, boolean[] capital, boolean[] includeBasic, Request[] newRequest) {
        if (capital[0] && includeBasic[0]) {
            newRequest[0] = request.newBuilder().header("Authorization", ("Basic " + token)).build();
        } else if (capital[0] && !includeBasic[0]) {
            newRequest[0] = request.newBuilder().header("Authorization", token).build();
        } else if (!capital[0] && includeBasic[0]) {
            newRequest[0] = request.newBuilder().header("authorization", ("Basic " + token)).build();
        } else {
            newRequest[0] = request.newBuilder().header("authorization", token).build();
        }
    }

    /**
     * Matches every method annotated with CheckToken.
     */
    @Pointcut("@annotation(com.huawei.hwmbiz.aspect.CheckToken)")
    public void checkTokenBehavior() {
    }

    /**
     * Runs before each matched method and hands tokenInterceptor to RxHttp, so the 401 handling
     * applies to the requests that method goes on to make.
     */
    @Before("checkTokenBehavior()")
    public void authPoint(JoinPoint joinPoint) {
        RxHttp.updateInterceptor(tokenInterceptor);
    }
}
