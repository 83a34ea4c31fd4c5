/*
 * Sends one signed multipart POST to <server>/api/<endpoint> and passes the reply to a
 * ResultCallback. The constructor binds a Handler to the calling thread. send() then, on a new
 * thread, adds session, token and client fields to params, signs them, and enqueues the request on
 * the shared static client. ResponseHandler parses the reply and posts it back through that
 * Handler, so the callback runs on the thread that constructed the client.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lanmevik.salaryman.MainApplication;

import app.share.AppUtil;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public Class<?> responseClass; //返回的数据类型
    public String endpoint;
    /**
     * Form fields of the request; send() adds its session, token, client and sign fields to this
     * same map, and every entry becomes one form part.
     */
    public Map<String, String> params;
    public ResultCallback callback;
    public Handler handler;
    public Context context;

    public ApiClient(ResultCallback callback, Class<?> responseClass) {
        endpoint = "";
        // Bound to the constructing thread's Looper, so the constructor must run on a thread that
        // has one, such as the main thread; results are delivered there.
        this.handler = new Handler();
        this.callback = callback;
        this.context = MainApplication.context;
        this.params = new HashMap<>();
        this.responseClass = responseClass;
    }

    public void send() {
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {

                String uid = AppUtil.getSetting(context, "uid");
                String sid = AppUtil.getSetting(context, "sid");

                params.put("sid", sid);
                params.put("uid", uid);

                // 加入api签名sign
                if (params != null) {
                    // Millisecond time followed by an unpadded random number from 0 to 9999; for
                    // example, time 1000 and draw 42 give "100042".
                    String token = System.currentTimeMillis() + "" + new Random().nextInt(10000);
                    params.put("token", token);
                    // channel, version and device are filled in only when the caller has not set
                    // them, so explicit values win.
                    if (!params.containsKey("channel")){
                        params.put("channel", AppUtil.getChannelName());
                    }
                    if (!params.containsKey("version")){
                        params.put("version", AppUtil.getVersionName());
                    }
                    // device
                    if (!params.containsKey("device")){
                        params.put("device", "0");
                    }
                    // A uid of "0" is dropped entirely, so it is neither sent nor included in the
                    // signature.
                    if(params.get("uid")!=null) {
                        if (params.get("uid").equals("0")) {
                            params.remove("uid");
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    List<String> keys = new ArrayList<String>(params.keySet());
                    Collections.sort(keys);
                    int count = 0;
                    for (int i = 0; i < keys.size(); i++) {
                        String key = keys.get(i);
                        String value = params.get(key);

                        // Empty values are left out of the signed string but are still sent as
                        // form parts below; for example, device=0, note= and uid=5 sign as
                        // "device=0&uid=5" in sorted key order.
                        if (!value.equals("") && value.length() > 0) {
                            sb.append((count == 0 ? "" : "&") + key + "=" + value);
                            count++;
                        }

                    }

                    // A fixed key pair closes the string; it is only hashed and is never sent as a
                    // field.
                    sb.append("&key=YOUR_API_SALT");

                    String sign = null;
                    try {
                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                        byte[] bs = md5.digest(sb.toString().getBytes());
                        // Signum 1 reads the digest as non-negative, and %032x zero-pads, so the
                        // sign is always 32 lowercase hex digits even when the digest starts with
                        // zero bytes.
                        BigInteger bi = new BigInteger(1, bs);
                        sign = String.format("%032x", bi);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    params.put("sign", sign);
                }

                Log.e("http url =", AppUtil.getServer(context) + "/api/" + endpoint);
                String boundary = UUID.randomUUID().toString();
                MultipartBody.Builder body = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
                if (params != null) {
                    if (params.size() > 0) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            String upvalue = entry.getValue();
                            String key = entry.getKey();

                            body.addFormDataPart(key, upvalue);
                            // the session id is not written to the log
                            Log.e("key=val:", key + "=" + ("sid".equals(key) ? "***" : upvalue));
                        }
                    }
                }
                // build() throws "Multipart body must have at least one part." when there are no params
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(AppUtil.getServer(context) + "/api/" + endpoint);
                requestBuilder.post(body.build());
                final Request request = requestBuilder.build();

                ResponseHandler responseHandler = new ResponseHandler(ApiClient.this);
                // enqueue runs the call on OkHttp's own threads and returns at once;
                // ResponseHandler receives the success or failure.
                httpClient.newCall(request).enqueue(responseHandler);

            }
        };

        new Thread(runnable).start();

    }



    /**
     * One client is shared by every ApiClient, so connections and threads are pooled across
     * requests.
     */
    public static final OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // certificate and host name checks stay at the client's defaults
        httpClient = builder.build();
    }
}
