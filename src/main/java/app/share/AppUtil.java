/*
 * Static helpers a UI layer can call without holding state: sending a web page card to WeChat,
 * sharing to QQ friends or Qzone, opening the in-app web page, clipboard, dp conversion, duration
 * text, and version and channel lookups. Settings, the server address and login state all go
 * through the private "appSetting" preferences file. saveSetting writes it, and getSetting,
 * getServer and isLoggedIn read it. requireLogin opens LoginActivity when isLoggedIn says no. The
 * Qzone path is one long pipeline: it fills a Bundle, checks and trims its fields, then takes one
 * of three routes. It builds a Base64-parameter mqqapi URI for a VIEW intent, passes the Bundle to
 * another share object, or shows a dialog, and each early return shows a toast.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanmevik.salaryman.LoginActivity;
import com.lanmevik.salaryman.MainApplication;
import com.lanmevik.salaryman.WebActivity;
import com.lanmevik.salaryman.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import d.f.b.c$g;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public class AppUtil {
	
	public static boolean shareFlag = false;
	/**
	 * Scene of the most recent WeChat request: -1 before any send, then 0 for a chat session or 1
	 * for the timeline, as set in shareWebpageToWeChat.
	 */
	public static int lastShareScene = -1;

	//微信分享
	public static void shareWebpageToWeChat(Context context, int scene, String title, String description, String webpageUrl) {
		// The API object is created and registered again on every call, with the same app id
		// passed to both calls.
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;		
		// The launcher icon becomes the card thumbnail: decoded, PNG-encoded into memory, then
		// recycled, because only the byte array is kept on the message.
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
		thumb.recycle();
		byte[] thumbData = baos.toByteArray(); 
		try {
			baos.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
		msg.thumbData = thumbData;
		msg.messageExt = "11";

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time in milliseconds gives each request its own transaction
		// string, so two shares a second apart carry different values.
		req.transaction = "salaryman" + System.currentTimeMillis();
		req.message = msg;
		// Only 0 picks a chat session; any other scene value, for example 1 or 5, goes to the
		// timeline and is recorded as 1.
		if(scene == 0) {
			lastShareScene = 0;
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			lastShareScene = 1;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}		
		api.sendReq(req);
	}

	//QQ分享
	public static void shareToTencent(final Context context, int scene, String title, String summary,
			String targetUrl) {
		d.f.c.c_2 mTencent;
		// The class lock is held while the instance is obtained and its c_4 field is set to the
		// fileprovider authority, so concurrent callers see both steps together; when nothing is
		// obtained, only a log line is written.
		synchronized (d.f.c.c_2.class) {
			mTencent = d.f.c.c_2.c("YOUR_QQ_APP_ID", context);
			d.f.b.e.a.g("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + "YOUR_QQ_APP_ID"
					+ ", authorities=" + "com.lanmevik.salaryman.fileprovider");
			d.f.c.c_2.a("createInstance_authority", "appid", "YOUR_QQ_APP_ID", "authorities",
					"com.lanmevik.salaryman.fileprovider");
			if (mTencent != null) {
				mTencent.c_4 = "com.lanmevik.salaryman.fileprovider";
			} else {
				d.f.b.e.a.g("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
			}
		}
		// Without an instance neither share branch can run, so the user gets a toast and nothing
		// is sent.
		if(mTencent == null) {
			Toast.makeText(context, "创建QQ分享失败", Toast.LENGTH_LONG).show();
			return;
		}
		// scene: 0=QQ好友,1=QQ空间
		if(scene == 0) {
			//分享到好友的方法
			Bundle bundle = new Bundle();
			// Friend share uses a fixed req_type of 1 and a fixed remote icon URL; the Bundle is
			// handed with the listener to a new share object built from mTencent's b_4.a_4.
			bundle.putInt("req_type", 1);
			bundle.putString("title", title);
			bundle.putString("summary", summary);
			bundle.putString("targetUrl", targetUrl);
			bundle.putString("imageUrl", "http://www.shareapp.example/icon.png");
			bundle.putString("appName", context.getString(R.string.app_name));
			// The cast requires the caller's context to be an Activity; any other Context throws
			// ClassCastException here, and the same holds in the Qzone branch.
			Activity activity = (Activity)context;
			// Callbacks only show toasts: b shows the success text, a shows the three fields of
			// the error object, and onCancel does nothing.
			d.f.c.a myListener = new d.f.c.a() {
				@Override
				public void b(Object response) {
					Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void a(d.f.c.d_2 e) {				
					Toast.makeText(context, "error:code:" + e.a_4 + ", msg:" + e.b + ", detail:" + e.c,
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {

				}

			};
			d.f.b.e.a.g("openSDK_LOG.Tencent", "shareToQQ()");
			d.f.c.c_2.a("shareToQQ");
			TextUtils.isEmpty(mTencent.c_4);
			new d.f.a.d.c_2(mTencent.b_4.a_4).f(activity, bundle, myListener);
		} else if (scene == 1) {
			//分享到QQ空间的方法		
			Bundle params = new Bundle();
			// Here imageUrl is a list, and no mini program, audio, cflag, extMap or ext string
			// keys are put, so those reads below get null or their defaults, such as cflag 0.
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", summary);
			params.putString("targetUrl", targetUrl);
			ArrayList<String> iconUrls = new ArrayList<String>();
			iconUrls.add("http://www.shareapp.example/icon.png");
			params.putStringArrayList("imageUrl", iconUrls);
			Activity activity = (Activity)context;
			d.f.c.a listener = new d.f.c.a() {
				@Override
				public void onCancel() {	
				}

				@Override
				public void b(Object response) {
					Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void a(d.f.c.d_2 e) {
					Toast.makeText(context, "error:code:" + e.a_4 + ", msg:" + e.b + ", detail:" + e.c, Toast.LENGTH_SHORT).show();
				}

			};
			d.f.b.e.a.g("openSDK_LOG.Tencent", "shareToQzone()");
			d.f.c.c_2.a("shareToQzone");
			d.f.a.d.d_2 myqzoneShare = new d.f.a.d.d_2(mTencent.b_4.a_4);
			d.f.b.e.a.g("openSDK_LOG.QzoneShare", "shareToQzone() -- start");

			String qzoneTitle = params.getString("title");
			String qzoneSummary = params.getString("summary");
			String qzoneTargetUrl = params.getString("targetUrl");
			String miniprogramAppid = params.getString("mini_program_appid");
			String miniprogramPath = params.getString("mini_program_path");
			ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
			// 获取自己的应用名字
			String appName = d.f.b.f.h_2.c(activity);
			// A name from h_2.c is kept up to 20 characters; a longer one is cut to its first 20
			// plus "...", so a 25-character name becomes 23 characters. A null name falls back to
			// the Bundle's appName entry.
			if (appName == null) {
				appName = params.getString("appName");
			} else if (appName.length() > 20) {
				appName = appName.substring(0, 20) + "...";
			}

			// Because params carries req_type 1, myqzoneShare.b becomes "1" and the final else
			// branch sets both c and d to true; the 5 and 7 branches apply only to other types.
			int shareType = params.getInt("req_type");
			d.f.b.e.a.d("openSDK_LOG.QzoneShare",
					"shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: " + shareType);
			if (shareType == 5) {
				myqzoneShare.b = "2";
			} else {
				myqzoneShare.b = "1";
			}
			if (shareType != 1) {
				if (shareType == 5) {
					Toast.makeText(context, "error:code:-5, msg:请选择支持的分享类型, detail:" + null, Toast.LENGTH_SHORT).show();
					d.f.b.e.a.d("openSDK_LOG.QzoneShare",
							"shareToQzone() error--end请选择支持的分享类型");
					//上报请选择支持的分享类型错误
					c$g.a().b(1,"SHARE_CHECK_SDK","1000",myqzoneShare.a_4.b,String.valueOf(4), SystemClock.elapsedRealtime(),0,1,
							"shareToQzone() 请选择支持的分享类型");
					return;
				} else if (shareType == 7) {
					// Type 7 with a missing appid or path only shows a toast and carries on, then
					// clears both c and d, so neither the targetUrl check nor the title check
					// below applies.
					if (TextUtils.isEmpty(miniprogramAppid) || TextUtils.isEmpty(miniprogramPath)) {
						Toast.makeText(
								context,
								"error:code:-5, msg:传入参数有误!, detail:appid or path empty.", Toast.LENGTH_SHORT).show();
					}
					myqzoneShare.d = false;
					myqzoneShare.c = false;
					
				} else {
					boolean needTitle;
					// 标题和内容都为空且没有图片时，使用默认标题
					if (d.f.b.f.h_2.s(qzoneTitle) && d.f.b.f.h_2.s(qzoneSummary)) {
						// With title and summary both empty, a non-empty image list turns off the
						// targetUrl check (c false). Otherwise a default title built from appName
						// is used and c is true. d is true in both cases.
						if (imageUrls != null && imageUrls.size() != 0) {
							needTitle = false;
						} else {
							qzoneTitle = "来自" + appName + "的分享";
							needTitle = true;
						}
					} else {
						needTitle = true;
					}
					myqzoneShare.c = needTitle;
					d.f.b.e.a.d("openSDK_LOG.QzoneShare",
							"-->shareToQzone, default needTitle = true, shareType = " + shareType);
					myqzoneShare.d = true;
				}
			} else {
				d.f.b.e.a.d("openSDK_LOG.QzoneShare",
						"-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true");
				myqzoneShare.c = true;
				myqzoneShare.d = true;
			}

			// Ends the share with a toast and a failure report when h_2.h() is false and
			// h_2.w(activity, "4.5.0") is true.
			if (!d.f.b.f.h_2.h() && d.f.b.f.h_2.w(activity, "4.5.0")){
				Toast.makeText(
						context,
						"error:code:-6, msg:分享图片失败，检测不到SD卡!, detail:" + null, Toast.LENGTH_SHORT).show();
				d.f.b.e.a.d("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end");
				c$g.a().b(1, "SHARE_CHECK_SDK", "1000", myqzoneShare.a_4.b,
						String.valueOf(4), SystemClock.elapsedRealtime(), 0, 1,
						"分享图片失败，检测不到SD卡!");
				return;
			}

			// 校验targetUrl
			if (myqzoneShare.c) {
				// c decides whether targetUrl is required: an empty value ends the share with one
				// message, and a value that h_2.y rejects ends it with another.
				if (TextUtils.isEmpty(qzoneTargetUrl)) {
					Toast.makeText(context, "error:code:-5, msg:targetUrl为必填项，请补充后分享, detail:" + null, Toast.LENGTH_SHORT).show();
					d.f.b.e.a.d("openSDK_LOG.QzoneShare",
							"shareToQzone() targetUrl null error--end");
					c$g.a().b(1, "SHARE_CHECK_SDK", "1000",
							myqzoneShare.a_4.b, String.valueOf(4),
							SystemClock.elapsedRealtime(), 0, 1,
							"targetUrl为必填项，请补充后分享");
					return;
				}
				if (!d.f.b.f.h_2.y(qzoneTargetUrl)) {
					Toast.makeText(context, "error:code:-5, msg:targetUrl有误, detail:" + null, Toast.LENGTH_SHORT).show();
					d.f.b.e.a.d("openSDK_LOG.QzoneShare",
							"shareToQzone() targetUrl error--end");
					c$g.a().b(1, "SHARE_CHECK_SDK", "1000",
							myqzoneShare.a_4.b, String.valueOf(4),
							SystemClock.elapsedRealtime(), 0, 1,
							"targetUrl有误");
					return;
				}
			}
			// 判断是否需要校验title
			if (myqzoneShare.d && d.f.b.f.h_2.s(qzoneTitle)) {
				// d decides whether a title is required; an empty one ends the share here.
				Toast.makeText(context, "error:code:-6, msg:title不能为空!, detail:" + null, Toast.LENGTH_SHORT).show();
				d.f.b.e.a.d("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end");
				c$g.a().b(1, "SHARE_CHECK_SDK", "1000",
						myqzoneShare.a_4.b, String.valueOf(4),
						SystemClock.elapsedRealtime(), 0, 1,
						"shareToQzone() title is null");
				return;
			}
			// Only a title over 200 characters, or a summary over 600, goes through h_2.d and is
			// written back into params, since the URI building below reads params rather than
			// these local variables.
			if (!d.f.b.f.h_2.s(qzoneTitle)) {
				if (qzoneTitle.length() > 200) {
					qzoneTitle = d.f.b.f.h_2.d(qzoneTitle, 200, null, null);
					params.putString("title", qzoneTitle);
				}
			}

			String tmpText = null;
			if (!d.f.b.f.h_2.s(qzoneSummary)) {
				if (qzoneSummary.length() > 600) {
					tmpText = d.f.b.f.h_2.d(qzoneSummary, 600, null, null);
					params.putString("summary", tmpText);
				}
			}

			if (!TextUtils.isEmpty(appName)) {
				params.putString("appName", appName);
			}

			// Each image URL is kept when either h_2.y or h_2.z accepts it; the loop removes the
			// others from the list in place.
			if (imageUrls != null && imageUrls.size() != 0) {
				for (int i = 0; i < imageUrls.size(); i++) {
					String imageUrl = imageUrls.get(i);
					if (!d.f.b.f.h_2.y(imageUrl)
							&& !d.f.b.f.h_2.z(imageUrl)) {// 两种校验都没通过，说明图片url格式有误
						// Decrementing i after a removal re-checks the index that the next element
						// shifted into: for [bad, good], index 0 is removed, i goes to -1 and then
						// back to 0, where "good" is tested.
						imageUrls.remove(i);
						i--;
					}
				}

				// If every URL was dropped the share ends; otherwise the filtered list is put back
				// under imageUrl.
				if (imageUrls.size() == 0) {
					Toast.makeText(context, "error:code:-6, msg:非法的图片地址!, detail:" + null,
							Toast.LENGTH_SHORT).show();
					d.f.b.e.a.d("openSDK_LOG.QzoneShare",
							"shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end");
					c$g.a().b(1, "SHARE_CHECK_SDK", "1000",
							myqzoneShare.a_4.b, String.valueOf(4),
							SystemClock.elapsedRealtime(), 0, 1,
							"shareToQzone() 非法的图片地址!");
					return;
				} else {
					params.putStringArrayList("imageUrl", imageUrls);
				}
			}

			// Three routes follow. When h_2.w(activity, "4.6.0") is false, the URI is built and
			// sent here. Otherwise two f_2.a comparisons of the value f_2.c gives for the
			// com.tencent.mobileqq package, against 4.2.0 and 4.6.0, choose between the Bundle
			// hand-off and the dialog.
			if (!d.f.b.f.h_2.w(activity, "4.6.0")) {
				d.f.b.e.a.g("openSDK_LOG.QzoneShare",
						"shareToQzone() qqver greater than 4.6.0");
				d.f.b.e.a.g("openSDK_LOG.QzoneShare", "doshareToQzone() --start");

				// Each parameter appended to this URI except share_id goes through h_2.A and is
				// Base64-encoded with NO_WRAP, so no line break enters the URI; image values are
				// URL-encoded first. req_type and cflag are always appended; the rest only when
				// non-empty.
				StringBuffer url = new StringBuffer(
						"mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");
				ArrayList<String> imgUrlArrayList0 = params.getStringArrayList("imageUrl");
				String title0 = params.getString("title");
				String summary0 = params.getString("summary");
				String targetUrl0 = params.getString("targetUrl");
				String audioUrl0 = params.getString("audio_url");
				int shareType0 = params.getInt("req_type", 1);
				String appName0 = params.getString("appName");
				String miniProgramAppid0 = params.getString("mini_program_appid");
				String miniProgramPath0 = params.getString("mini_program_path");
				String miniProgramType0 = params.getString("mini_program_type");
				// 加入扩展信息参数
				int cflagNumber = params.getInt("cflag", 0);
				String mqqShareQqExt = params.getString("share_qq_ext_str");
				String flashJsonString = "";
				// extMap entries become one JSON object string only when the Bundle has at least
				// one key; any exception is logged and leaves the string empty, so
				// share_qzone_ext_str is left out.
				try {
					Bundle extMap = params.getBundle("extMap");
					if (extMap != null) {
						Set<String> keys = extMap.keySet();
						JSONObject json= new JSONObject();
						for (String key : keys) {
							json.put(key, extMap.get(key));
						}
						if (keys.size() > 0){
							flashJsonString = json.toString();
						}
					}
				} catch (Exception e) {
					d.f.b.e.a.e("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e);
				}
				d.f.a.b.b_2 appInfo = myqzoneShare.a_4;
				String shareId = appInfo.b;
				String openId = appInfo.f();
				d.f.b.e.a.h("openSDK_LOG.QzoneShare", "openId:" + openId);

				// Only the first image is sent: image_url always carries it, and image_uri is
				// added only when a content Uri can be made for a path that h_2.y rejects.
				if (imgUrlArrayList0 != null && imgUrlArrayList0.size() > 0) {
					String imgUrl = imgUrlArrayList0.get(0);
					url.append("&image_url=" + Base64.encodeToString(d.f.b.f.h_2.A(URLEncoder.encode(imgUrl)),
							Base64.NO_WRAP));
					// 非网络图片时转换为本地文件的Uri
					if (!d.f.b.f.h_2.y(imgUrl)){
						String imageUrl = imgUrl;
						String imageUri = null;
						try {
							boolean isAppSpecificDir = d.f.b.f.h_2.D(imageUrl);
							boolean hasSDPermission = d.f.b.f.h_2.o();
							d.f.b.e.a.g("openSDK_LOG.Util",
									"doPublishMood() check file: isAppSpecificDir=" + isAppSpecificDir
											+ ",hasSDPermission=" + hasSDPermission);
							boolean cacheDirFound = true;
							// A path that h_2.D does not accept gets an output path built from the
							// directory from d.e.a.b.a.f("Images"), or the cache dir of
							// d.e.a.b.a.c() when that is null, joined with d.f.a.c.b_2.b and the
							// file name. If h_2.n returns false the path becomes null; with no
							// directory at all, no Uri is attempted.
							if (!isAppSpecificDir) {
								File cacheDir = d.e.a.b.a.f("Images");
								if (cacheDir == null) {
									cacheDir = d.e.a.b.a.c().getCacheDir();
								}
								if (cacheDir != null) {
									String cachePath = cacheDir.getAbsolutePath() + File.separator + d.f.a.c.b_2.b;
									File inputFile = new File(imageUrl);
									String inputPath = inputFile.getAbsolutePath();
									String outputPath = cachePath + File.separator + inputFile.getName();
									if (!d.f.b.f.h_2.n(inputPath, outputPath)) {
										outputPath = null;
									}
									imageUrl = outputPath;
								} else {
									d.f.b.e.a.d("openSDK_LOG.Util",
											"getMediaFileUri error, cacheDir is null");
									cacheDirFound = false;
								}
							}
							if (cacheDirFound) {
								Uri contentUri = d.f.b.f.h_2.a(activity, shareId, imageUrl);
								if (contentUri != null) {
									imageUri = contentUri.toString();
								}
							}
						} catch (Exception e) {
							d.f.b.e.a.e("openSDK_LOG.Util", "getMediaFileUri error", e);
						}
						// Any exception above leaves imageUri null, so the image goes out with
						// image_url only.
						if (!TextUtils.isEmpty(imageUri)) {
							url.append("&image_uri=" + Base64.encodeToString(
									d.f.b.f.h_2.A(URLEncoder.encode(imageUri)),
									Base64.NO_WRAP));
						}
					}

				}

				if (!TextUtils.isEmpty(title0)) {
					url.append("&title="
							+ Base64.encodeToString(d.f.b.f.h_2.A(title0), Base64.NO_WRAP));
				}
				if (!TextUtils.isEmpty(summary0)) {
					url.append("&description="
							+ Base64.encodeToString(d.f.b.f.h_2.A(summary0), Base64.NO_WRAP));
				}
				if (!TextUtils.isEmpty(shareId)) {
					url.append("&share_id=" + shareId);
				}
				if (!TextUtils.isEmpty(targetUrl0)) {
					url.append("&url="
							+ Base64.encodeToString(d.f.b.f.h_2.A(targetUrl0), Base64.NO_WRAP));
				}
				if (!TextUtils.isEmpty(appName0)) {
					url.append("&app_name="
							+ Base64.encodeToString(d.f.b.f.h_2.A(appName0), Base64.NO_WRAP));
				}
				if (!d.f.b.f.h_2.s(openId)){
					url.append("&open_id="
							+ Base64.encodeToString(d.f.b.f.h_2.A(openId), Base64.NO_WRAP));
				}
				if (!d.f.b.f.h_2.s(audioUrl0)) {
					url.append("&audioUrl="
							+ Base64.encodeToString(d.f.b.f.h_2.A(audioUrl0), Base64.NO_WRAP));
				}
				url.append("&req_type="
						+ Base64.encodeToString(
								d.f.b.f.h_2.A(String.valueOf(shareType0)),
								Base64.NO_WRAP));
				if(!TextUtils.isEmpty(miniProgramAppid0)) {
					url.append("&mini_program_appid="
							+ Base64.encodeToString(
									d.f.b.f.h_2.A(String.valueOf(miniProgramAppid0)),
									Base64.NO_WRAP));
				}
				if(!TextUtils.isEmpty(miniProgramPath0)) {
					url.append("&mini_program_path="
							+ Base64.encodeToString(
									d.f.b.f.h_2.A(String.valueOf(miniProgramPath0)),
									Base64.NO_WRAP));
				}
				if(!TextUtils.isEmpty(miniProgramType0)) {
					url.append("&mini_program_type="
							+ Base64.encodeToString(
									d.f.b.f.h_2.A(String.valueOf(miniProgramType0)),
									Base64.NO_WRAP));
				}
				if (!d.f.b.f.h_2.s(mqqShareQqExt)){
					// 扩展信息
					url.append("&share_qq_ext_str="
							+ Base64.encodeToString(d.f.b.f.h_2.A(mqqShareQqExt), Base64.NO_WRAP));
				}

				if (!TextUtils.isEmpty(flashJsonString)) {
					url.append("&share_qzone_ext_str=" + Base64.encodeToString(d.f.b.f.h_2.A(flashJsonString),
									Base64.NO_WRAP));
				}

				url.append("&cflag=" + Base64.encodeToString(d.f.b.f.h_2.A(String.valueOf(cflagNumber)),
								Base64.NO_WRAP));
				d.f.b.e.a.h("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + url.toString());

				d.f.a.a.a.a(d.e.a.b.a.c(), myqzoneShare.a_4,
						"requireApi", "shareToNativeQQ");
				// The intent carries the whole URI plus the caller's package name in pkg_name.
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url.toString()));
				intent.putExtra("pkg_name", activity.getPackageName());
				boolean bSucc = false;
				// In both branches the intent goes to myqzoneShare only when
				// myqzoneShare.d(intent) returns true. The first branch also registers the
				// listener under 11104 and passes 11104; the second passes 10104 without
				// registering.
				if (d.f.b.f.h_2.w(activity, "4.6.0")) {
					bSucc = myqzoneShare.d(intent);
					if (bSucc) {
						d.f.a.c.c_2.a().c(11104, listener);
						myqzoneShare.c(activity, intent, 11104);
					}
					d.f.b.e.a.g("openSDK_LOG.QzoneShare",
							"doShareToQzone() -- QQ Version is < 4.6.0");
				} else {
					d.f.b.e.a.g("openSDK_LOG.QzoneShare",
							"doShareToQzone() -- QQ Version is > 4.6.0");
					d.f.c.a listener0 = d.f.a.c.c_2.a().d("shareToQzone", listener);
					if(listener0 != null) {
						d.f.b.e.a.g("openSDK_LOG.QzoneShare",
								"doShareToQzone() -- do listener onCancel()");
					}
					bSucc = myqzoneShare.d(intent);
					if (bSucc) {
						myqzoneShare.b(activity, 10104, intent, false);
					}
				}
				// d(intent) is called again only to choose between the two report pairs, which
				// differ in the "0"/"1" flag and the failure message.
				boolean hasActivity = myqzoneShare.d(intent);
				if(hasActivity) {
					c$g.a().d(myqzoneShare.a_4.d_4, myqzoneShare.a_4.b,"ANDROIDQQ.SHARETOQZ.XX","11","3","0",myqzoneShare.b, "0", "1", "0");
					c$g.a().b(0,"SHARE_CHECK_SDK","1000",myqzoneShare.a_4.b,String.valueOf(4), SystemClock.elapsedRealtime(),0,1,"");
				} else {
					c$g.a().d(myqzoneShare.a_4.d_4, myqzoneShare.a_4.b,"ANDROIDQQ.SHARETOQZ.XX","11","3","1",myqzoneShare.b, "0", "1", "0");
					c$g.a().b(1,"SHARE_CHECK_SDK","1000",myqzoneShare.a_4.b,String.valueOf(4), SystemClock.elapsedRealtime(),0,1,"hasActivityForIntent fail");
				}
				d.f.b.e.a.g("openSDK_LOG", "doShareToQzone() --end");
			} else if (d.f.b.f.f_2.a(d.f.b.f.f_2.c(activity, "com.tencent.mobileqq"), "4.2.0") >= 0
					&& d.f.b.f.f_2.a(d.f.b.f.f_2.c(activity, "com.tencent.mobileqq"), "4.6.0") < 0) {// 手Q版本在4.2.0和4.6.0之间
				d.f.b.e.a.i("openSDK_LOG.QzoneShare",
						"shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
				d.f.a.d.c_2 myqqshare = new d.f.a.d.c_2(myqzoneShare.a_4);
				// This route puts the first image as imageLocalUrl. Type 5 with a first image that
				// h_2.z rejects ends the share. cflag becomes 1 when h_2.w(activity, "4.5.0") is
				// false.
				if (imageUrls != null && imageUrls.size() > 0) {
					String bigPagUrl = imageUrls.get(0);
					if (shareType == 5 && !d.f.b.f.h_2.z(bigPagUrl)) {
						Toast.makeText(context, "error:code:-6, msg:手Q版本过低，纯图分享不支持网路图片, detail:" + null, Toast.LENGTH_SHORT).show();
						d.f.b.e.a.d("openSDK_LOG.QzoneShare", "shareToQzone()手Q版本过低，纯图分享不支持网路图片");
						c$g.a().b(1,"SHARE_CHECK_SDK","1000",myqzoneShare.a_4.b,String.valueOf(4), SystemClock.elapsedRealtime(),0,1,"shareToQzone()手Q版本过低，纯图分享不支持网路图片");
						return;
					} else {
						params.putString("imageLocalUrl", bigPagUrl);
					}
				}
				if (!d.f.b.f.h_2.w(activity, "4.5.0")) {
					params.putInt("cflag", 1);
				}
				myqqshare.f(activity, params, listener);
			} else {// 未安装QQ或版本在4.2以下
				d.f.b.e.a.i("openSDK_LOG.QzoneShare",
						"shareToQzone() qqver below 4.2.0, will show download dialog");
				// Last route: a d.f.b.a dialog is shown with an empty title and the value of
				// myqzoneShare.a(""), and no share request is made.
				new d.f.b.a(activity, "", myqzoneShare.a(""), null, myqzoneShare.a_4).show();
			}
			d.f.b.e.a.g("openSDK_LOG.QzoneShare", "shareToQzone() --end");
		}
	}

	//打开网页
	public static void openWebPage(Context context, String title, String url) {
		// A null or empty url returns without starting WebActivity; the title is passed as is,
		// null included.
		if(url == null || url.length() < 1) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(context, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	//复制到剪切板
	@SuppressLint("NewApi")
	public static boolean copyToClipboard(Context context, String text) {
		// setText replaces the current clipboard content, and the method returns true without
		// checking anything.
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
		return true;
	}

	//dp转像素
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
		// 2.75 gives 27.5 + 0.5 = 28 px, and at density 1.5 gives 15.5, truncated to 15.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f); 
	}

	//获取渠道
	public static String getChannelName() {
		// "text" is returned only when the package lookup throws NameNotFoundException; a
		// meta-data Bundle without UMENG_CHANNEL yields null.
		String name = "text";
		try {
			name = MainApplication.instance.getPackageManager().getApplicationInfo(MainApplication.instance.getPackageName(), 
					PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}
	
	//获取参数
	public static String getSetting(Context context, String key) {
		// All settings share the private "appSetting" file; a missing key reads as an empty
		// string.
		SharedPreferences prefs = context.getSharedPreferences("appSetting",
				Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	//服务器地址
	public static String getServer(Context context) {
		String server = getSetting(context, "server");
		// An empty stored "server" value falls back to the built-in default address.
		return server.length() > 0 ? server : "http://203.0.113.10";
	}

	//格式化时间
	public static String formatDuration(int seconds) {
		// Splits the count into hours, minutes and seconds, each padded to two digits. For 3725:
		// sec 5 and min 62, then h 1 and min 2, so "01:02:05". 59 gives "00:00:59", and hours of
		// 100 or more keep every digit, so 360000 gives "100:00:00".
		int sec = seconds % 60;
		int min = seconds / 60;
		int h;
		if (min >= 60) {
			h = min / 60;
			min = min % 60;
		} else {
			h = 0;
		}

		StringBuilder sb;
		String str;

		if(sec < 10) {
			sb = new StringBuilder();
			sb.append("0");
			sb.append(sec);
			str = sb.toString();
		} else {
			sb = new StringBuilder();
			sb.append(sec);
			sb.append("");
			str = sb.toString();
		}
		String secStr = str;

		if(min < 10) {
			sb = new StringBuilder();
			sb.append("0");
			sb.append(min);
			str = sb.toString();
		} else {
			sb = new StringBuilder();
			sb.append(min);
			sb.append("");
			str = sb.toString();
		}
		String minStr = str;

		String hourStr;
		if(h < 10) {
			hourStr = "0" + h;
		} else {
			hourStr = "" + h;
		}
		// When h is 0, hourStr is already "00", so both arms give the same prefix.
		String formatstr = h != 0 ? hourStr + ":" : "00:";
		formatstr += minStr + ":" + secStr;

		return formatstr;
	}

	//获取版本号
	public static String getVersionName(){
		// Any exception, not only a missing package, gives "errorversion".
		try {
			PackageInfo packInfo = MainApplication.instance.getPackageManager().getPackageInfo(MainApplication.instance.getPackageName(),0);
			return packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "errorversion";
	}

	//隐藏键盘
	public static void hideKeyboard(View view, Context context) {
		  InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		  // The view is used only for its window token; flag 0 asks for the keyboard of that
		  // window to be hidden.
		  imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	//未登录时跳转登录页
	public static boolean requireLogin(Context context) {
		// Returns true when it opened LoginActivity and false when the user is already logged in,
		// so a true result means the login page is now showing.
		if(isLoggedIn(context)) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
		return true;
	}

	//是否已经登录
	public static boolean isLoggedIn(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("appSetting",
				Context.MODE_PRIVATE);
		String uid = prefs.getString("uid", "");
		String sid = prefs.getString("sid", "");
		// Logged in means both uid and sid are non-empty; one without the other counts as logged
		// out.
		if(uid.length() > 0 && sid.length() > 0) {
			return true;
		}
		return false;
	}
	
	//保存参数
	public static void saveSetting(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("appSetting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}

}
