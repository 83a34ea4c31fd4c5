/*
 * Turns an OkHttp reply into an instance of the client's responseClass with Gson and delivers it
 * to the client's callback through its Handler. Every outcome yields an object: network failures
 * and unparsable bodies become an errorcode 999 reply, and empty or one-character bodies become
 * errorcode 888.
 */
package app.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ResponseHandler implements Callback {

    public final ApiClient apiClient;

    public ResponseHandler(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("net work onFailure=", "" + e.getMessage());
        apiClient.handler.post(new Runnable() {
            @Override
            public void run() {
                if (apiClient.responseClass != null) {
                    Gson gson = new Gson();
                    Log.i("NetWorkReQuest2", "-----------" + "{\"errorcode\":\"999\",\"message\":\"返回错误\"}" + ":-----------------");
                    // The fixed error JSON is parsed into the same responseClass, so callers get
                    // the same type for errors as for normal replies.
                    Object data = gson.fromJson("{\"errorcode\":\"999\",\"message\":\"返回错误\"}", apiClient.responseClass);
                    if (apiClient.callback != null) {
                        apiClient.callback.onResult(data);
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // This runs on an OkHttp thread and never checks the status code, so any body longer than
        // one character is parsed whatever the HTTP status.
        String body = response.body().string();
        Log.e("net work Response=", body);


        if (body != null && body.length() > 1 && apiClient.responseClass != null) {
            Gson gson = new Gson();

            try {
                // Parsing happens on this background thread; only the delivery is posted to the
                // handler.
                final Object result = gson
                        .fromJson(body, apiClient.responseClass);

                apiClient.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (apiClient.callback != null) {
                            apiClient.callback.onResult(result);
                        }
                    }
                });
            } catch (JsonSyntaxException e) {
                Log.e("NetWorkReQuest", "-----------" + "JsonSyntaxException:" + body + "--------------");
                // The caller still gets an answer: the error reply of a failed request.
                onFailure(call, new IOException(e));
            }
        } else {
            // Reached for bodies of length 0 or 1, such as "" or "0", or when responseClass is
            // null.
            apiClient.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (apiClient.callback != null) {
                        Gson gson = new Gson();
                        Log.i("NetWorkReQuest:1", "-------------" + "{\"errorcode\":\"888\",\"message\":\"返回错误\"}" + ":-----------------" + body);
                        Object data = gson.fromJson("{\"errorcode\":\"888\",\"message\":\"返回错误\"}", apiClient.responseClass);
                        if (apiClient.callback != null) {
                            apiClient.callback.onResult(data);
                        }
                    }
                }
            });
        }
    }

}
