package app.net;

import android.util.Log;

import d.e.b.i;
import d.e.b.v;

import f.f_2;
import f.g_2;
import f.j0;

import java.io.IOException;

public class ResponseHandler implements g_2 {

    public final ApiClient apiClient;

    public ResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void a(f_2 call, IOException e) {
        Log.e("net work onFailure=", "" + e.getMessage());
        apiClient.handler.post(new Runnable() {
            @Override
            public void run() {
                if (apiClient.responseClass != null) {
                    i gson = new i();
                    Log.i("NetWorkReQuest2", "-----------" + "{\"errorcode\":\"999\",\"message\":\"返回错误\"}" + ":-----------------");
                    Object data = gson.b("{\"errorcode\":\"999\",\"message\":\"返回错误\"}", apiClient.responseClass);
                    if (apiClient.callback != null) {
                        apiClient.callback.onResult(data);
                    }
                }
            }
        });
    }

    @Override
    public void b(f_2 call, j0 response) throws IOException {
        String body = response.h.m();
        Log.e("net work Response=", body);


        if (body != null && body.length() > 1 && apiClient.responseClass != null) {
            i gson = new i();

            try {
                final Object result = gson
                        .b(body, apiClient.responseClass);

                apiClient.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apiClient.callback != null) {
                            apiClient.callback.onResult(result);
                        }
                    }
                });
            } catch (v e) {
                Log.e("NetWorkReQuest", "-----------" + "JsonSyntaxException:" + body + "--------------");
            }
        } else {
            apiClient.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (apiClient.callback != null) {
                        i gson = new i();
                        Log.i("NetWorkReQuest:1", "-------------" + "{\"errorcode\":\"888\",\"message\":\"返回错误\"}" + ":-----------------" + body);
                        Object data = gson.b("{\"errorcode\":\"888\",\"message\":\"返回错误\"}", apiClient.responseClass);
                        if (apiClient.callback != null) {
                            apiClient.callback.onResult(data);
                        }
                    }
                }
            });
        }
    }

}
