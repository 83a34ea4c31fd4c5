package app.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lanmevik.salaryman.MainApplication;

import app.share.AppUtil;

import e.m.c.j;

import f.c0;
import f.d0;
import f.e0;
import f.f_2;
import f.g0;
import f.h0;
import f.o0.c_2;
import f.o0.g.e_2;
import f.t;

import g.h_2;

import java.math.BigInteger;
import java.nio.charset.Charset;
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
    public HashMap<String, String> params;
    public ResultCallback callback;
    public Handler handler;
    public Context context;

    public ApiClient(ResultCallback callback, Class<?> tc) {
        endpoint = "";
        this.handler = new Handler();
        this.callback = callback;
        this.context = MainApplication.b;
        this.params = new HashMap<>();
        this.responseClass = tc;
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
                    String token = System.currentTimeMillis() + "" + new Random().nextInt(10000);
                    params.put("token", "" + token);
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

                        if (!value.equals("") && value.length() > 0) {
                            sb.append((count == 0 ? "" : "&") + key + "=" + value);
                            count++;
                        }

                    }

                    sb.append("&key=YOUR_API_SALT");

                    String sign = null;
                    try {
                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                        byte[] bs = md5.digest(sb.toString().getBytes());
                        BigInteger bi = new BigInteger(1, bs);
                        sign = String.format("%032x", bi);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    params.put("sign", sign);
                }

                Log.e("http url =", "http://203.0.113.10/api/" + endpoint);
                String boundary = UUID.randomUUID().toString();
                h_2 body = h_2.b_4.b(boundary);
                c0 contentType5 = f.d0.b;
                j.d(boundary, "boundary");
                ArrayList<d0.b_2> parts = new ArrayList<>();
                c0 type = d0.c;
                j.d(type, "type");
                if (j.a(type.e_4, "multipart")) {
                    if (params != null) {
                        if (params.size() > 0) {
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                String upvalue = entry.getValue();
                                String key = entry.getKey();

                                j.d(key, "name");
                                j.d(upvalue, "value");
                                j.d(key, "name");
                                j.d(upvalue, "value");
                                j.d(upvalue, "$this$toRequestBody");
                                Charset charset = e.r.a.a;
                                byte[] bytes = upvalue.getBytes(charset);
                                j.c(bytes, "(this as java.lang.String).getBytes(charset)");
                                int length = bytes.length;
                                j.d(bytes, "$this$toRequestBody");
                                c_2.c(bytes.length, 0, length);
                                d0.b_2 part = d0.b_2.a(key, null, new h0(bytes, null, length, 0));
                                j.d(part, "part");
                                parts.add(part);
                                // the session id is not written to the log
                                Log.e("key=val:", key + "=" + ("sid".equals(key) ? "***" : upvalue));
                            }
                        }
                    }
                    if (!parts.isEmpty()) {
                        d0 req = new d0(body, type, c_2.x(parts));
                        g0.a requestBuilder = new g0.a();
                        requestBuilder.g("http://203.0.113.10/api/" + endpoint);
                        requestBuilder.e(req);
                        final g0 request = requestBuilder.b();
                        final f_2 call = httpClient.a(request);

                        ResponseHandler responseHandler = new ResponseHandler(ApiClient.this);
                        e_2 realCall = (e_2) call;
                        if (!realCall.d_4.compareAndSet(false, true)) {
                            throw new IllegalStateException("Already Executed".toString());
                        }
                        realCall.d();
                        // queue the call on the client's dispatcher, sharing the per-host counter
                        // of a call to the same host that is already running or waiting
                        t dispatcher = realCall.p.d_4;
                        e_2.a asyncCall = realCall.new a(responseHandler);
                        synchronized (dispatcher) {
                            dispatcher.b.add(asyncCall);
                            if (!realCall.r) {
                                String host = asyncCall.a();
                                e_2.a existingCall = null;
                                for (e_2.a other : dispatcher.c) {
                                    if (j.a(other.a(), host)) {
                                        existingCall = other;
                                        break;
                                    }
                                }
                                if (existingCall == null) {
                                    for (e_2.a other : dispatcher.b) {
                                        if (j.a(other.a(), host)) {
                                            existingCall = other;
                                            break;
                                        }
                                    }
                                }
                                if (existingCall != null) {
                                    asyncCall.a_4 = existingCall.a_4;
                                }
                            }
                        }
                        dispatcher.c();
                    } else {
                        throw new IllegalStateException("Multipart body must have at least one part.".toString());
                    }
                } else {
                    throw new IllegalArgumentException(("multipart != " + type).toString());
                }

            }
        };

        final Thread t = new Thread(runnable);
        t.start();

    }



    public static final e0 httpClient;

    static {
        e0.a builder = new e0.a();
        builder.a(10, TimeUnit.SECONDS);
        builder.d(10, TimeUnit.SECONDS);
        builder.b(30, TimeUnit.SECONDS);
        // certificate and host name checks stay at the client's defaults
        httpClient = new e0(builder);
    }
}
