/*
 * Each public method builds a path and, for POSTs, a URL-encoded form, then goes through
 * request(). request() starts a thread that runs fetch() and posts the body or the exception back
 * through a main-looper Handler. The list and config calls parse replies with data() or
 * dataList(), which give null unless code is 0, and report through EventBus or a listener.
 * feedback and sceneSave hand the raw body to the caller. The single instance holds only a Gson
 * and no per-request state, so calls may overlap.
 */
package com.leon.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.leon.base.event.FreeTimeAdEvent;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.model.Background;
import com.leon.base.watch.model.Music;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Client of the maker's server at SPUtils.getBaseUrl(). Each request runs on its own background thread;
 * every result reaches the caller on the main thread.
 * <pre>
 * getBackgroundList(Context)                              posts BackgroundResultEvent(success, List&lt;Background&gt;)
 * getMusicList(Context, int type, OnMusicListListener)    onMusicList(boolean success, List&lt;Music&gt; list);
 *                                                         type 1 background music, 5 alarm; list empty on failure
 * feedback(Context, String contact, String message, OnHttpListener)
 * adConfig(Context)                                       stores the ad switches, posts MarketCommentAdConfigEvent
 * sceneSave(Context, String id, OnHttpListener)           reply: BaseResult JSON (code 0 = done, else msg)
 * freeTimeAdvert(Context, String id)                      stores the granted hours, posts FreeTimeAdEvent
 * </pre>
 * Replies are {"code":0,"msg":"...","data":...}.
 */
public class HttpUtils {
    private static HttpUtils instance;
    /**
     * Used by dataList, which runs inside main-thread callbacks.
     */
    private final Gson gson = new Gson();

    public interface OnMusicListListener {
        void onMusicList(boolean success, List<Music> list);
    }

    /**
     * Lazy singleton; synchronized so two threads cannot each create an instance.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public void getBackgroundList(Context context) {
        // GET, since the form is null; the result goes to every BackgroundResultEvent subscriber,
        // not to the caller.
        request(context, "background/list", null, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                List<Background> list = dataList(result, new TypeToken<List<Background>>() {}.getType());
                // A non-zero code or unparseable data gives success false with an empty list, the
                // same as a network failure, so subscribers never get a null list.
                EventBus.getDefault().post(new BackgroundResultEvent(list != null, list != null ? list : new ArrayList<>()));
            }

            @Override
            public void onError(Throwable error) {
                EventBus.getDefault().post(new BackgroundResultEvent(false, new ArrayList<>()));
            }
        });
    }

    public void getMusicList(Context context, int type, final OnMusicListListener listener) {
        // The type is appended as a decimal number; for example, type 5 requests
        // "music/list?type=5".
        request(context, "music/list?type=" + type, null, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                List<Music> list = dataList(result, new TypeToken<List<Music>>() {}.getType());
                // Same rule as the background list: on failure the listener gets false and an
                // empty list, never null.
                listener.onMusicList(list != null, list != null ? list : new ArrayList<>());
            }

            @Override
            public void onError(Throwable error) {
                listener.onMusicList(false, new ArrayList<>());
            }
        });
    }

    public void feedback(Context context, String contact, String message, OnHttpListener listener) {
        // A non-null form makes this a POST; for example, contact "a b" and message "hi&x" are
        // sent as "contact=a+b&message=hi%26x".
        request(context, "feedback", "contact=" + encode(contact) + "&message=" + encode(message), listener);
    }

    public void adConfig(final Context context) {
        request(context, "ad/config", null, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // Null for a non-zero code or bad JSON; then nothing is stored and no event is
                // posted.
                JsonObject data = data(result);
                if (data == null) {
                    return;
                }
                // Every key below is expected in data. The values are copied into SPUtils one by
                // one, in this order, before the event.
                SPUtils sp = SPUtils.getInstance(context);
                sp.setChangeSkinAdShow(data.get("changeSkinAdShow").getAsBoolean());
                sp.setChangeSkinAdId(data.get("changeSkinAdId").getAsString());
                sp.setChangeSkinAdSpaceType(data.get("changeSkinAdSpaceType").getAsInt());
                sp.setChangeCountDownModelAdShow(data.get("changeCountDownModelAdShow").getAsBoolean());
                sp.setChangeCountDownModelAdId(data.get("changeCountDownModelAdId").getAsString());
                sp.setChangeCountDownModelAdSpaceType(data.get("changeCountDownModelAdSpaceType").getAsInt());
                sp.setChangeCountDownModelAdCount(data.get("changeCountDownModelAdCount").getAsInt());
                sp.setTimerOrCountDownClickAdShow(data.get("timerOrCountDownClickAdShow").getAsBoolean());
                sp.setTimerOrCountDownClickAdId(data.get("timerOrCountDownClickAdId").getAsString());
                sp.setTimerOrCountDownClickAdSpaceType(data.get("timerOrCountDownClickAdSpaceType").getAsInt());
                sp.setJiLiFixedFreeTimeAdShow(data.get("jiLiFixedFreeTimeAdShow").getAsBoolean());
                sp.setJiLiFixedFreeTimeAdId(data.get("jiLiFixedFreeTimeAdId").getAsString());
                sp.setJiLiFixedFreeTimeSpaceType(data.get("jiLiFixedFreeTimeSpaceType").getAsInt());
                sp.setJiLiFixedFreeTimeId(data.get("jiLiFixedFreeTimeId").getAsString());
                sp.setAdSceneFixedStatus(data.get("adSceneFixedStatus").getAsInt());
                sp.setAdSceneFixedId(data.get("adSceneFixedId").getAsString());
                sp.setMarketCommentPraise(data.get("marketCommentPraise").getAsString());
                sp.setMarketCommentBenefit(data.get("marketCommentBenefit").getAsInt());
                // Posted only after all values are stored, so subscribers can read them straight
                // from SPUtils.
                EventBus.getDefault().post(new MarketCommentAdConfigEvent());
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    public void sceneSave(Context context, String id, OnHttpListener listener) {
        // POST with id as the only form field; the listener receives the raw reply and parses code
        // and msg itself.
        request(context, "ad/sceneSave", "id=" + encode(id), listener);
    }

    public void freeTimeAdvert(final Context context, String id) {
        request(context, "ad/freeTimeAdvert", "id=" + encode(id), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                JsonObject data = data(result);
                if (data != null) {
                    // freeTime is read as an integer and stored before the event, so subscribers
                    // read the new value.
                    SPUtils.getInstance(context).setJiLiAdFreeTime(data.get("freeTime").getAsInt());
                    EventBus.getDefault().post(new FreeTimeAdEvent());
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * GET when form is null, else POST of the url-encoded form; the listener is called on the main thread.
     */
    private void request(Context context, String path, final String form, final OnHttpListener listener) {
        // Built on the calling thread, so SPUtils is read before the worker thread starts.
        final String url = SPUtils.getInstance(context).getBaseUrl() + path;
        // Tied to the main looper, so callbacks reach the UI thread whichever thread called
        // request().
        final Handler handler = new Handler(Looper.getMainLooper());
        // One new thread per request, with no pool; it ends after posting its single callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For any Exception, including the non-200 status thrown by fetch, onError is
                    // posted instead of onSuccess, so exactly one of the two callbacks is posted.
                    final String body = fetch(url, form);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read time out after 10 seconds, so an unresponsive server ends in
        // onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // The body must be written before getResponseCode(), which sends the request; a null
            // form leaves the default GET.
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only status 200 succeeds; any other status, for example 404, throws with the status
            // and URL in the message and goes to onError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
            }
            // Reads the whole body into memory in 8 KB chunks until end of stream.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            // In finally, so the connection is released on success and on every error path.
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value, so a null contact is sent as "contact="; UTF-8 is
            // always supported, so the catch should not run.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reply's data when its code is 0, else null (also for a reply that is not such JSON).
     */
    private static JsonObject data(String result) {
        try {
            // A malformed reply, missing code or non-object data throws a RuntimeException, and
            // that is caught into null. A missing data member also gives null.
            JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
            return reply.get("code").getAsInt() == 0 ? reply.getAsJsonObject("data") : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private <T> List<T> dataList(String result, java.lang.reflect.Type type) {
        try {
            JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
            // Maps data to the element type from the caller's TypeToken; for example,
            // {"code":0,"data":[]} gives an empty list, while code 1 or a missing code gives null.
            return reply.get("code").getAsInt() == 0 ? gson.<List<T>>fromJson(reply.get("data"), type) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
