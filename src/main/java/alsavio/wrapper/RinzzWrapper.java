/*
 * Bridges the cocos2d-x JavaScript game and Android: JS calls the static methods to show ads,
 * report analytics events, share, vibrate, rate or pay, and these forward to f.a_2, f.b_2 or
 * platform APIs. Results go back to JS as source strings calling
 * window.RinzzWrapper.mChannelAdapter, run with Cocos2dxJavascriptJavaBridge.evalString on the GL
 * thread. The activity forwards its lifecycle events to the singleton instance. init must run
 * first, because it stores the AppActivity in the static mainActive that sharing, layouts, banners
 * and analytics read, and it starts f.b_2 with that activity.
 */
package alsavio.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import alsavio.config.RinzzConfig;
import alsavio.toolkit.RinzzToolKit;
import alsavio.zlog.ZLog;

/**
 * 封装的渠道调用接口，为cocos2dx和渠道联系的桥梁
 */

public class RinzzWrapper {

    private static String LOG_TAG = "RinzzWrapperJava";
    private static RinzzWrapper mInstance = null;
    /**
     * Static, so the static bridge methods can reach the activity without an instance; it stays
     * null until init runs.
     */
    private static AppActivity mainActive;

    /**
     * Ties shareToSystem's startActivityForResult to the branch in onActivityResult; both must use
     * the same value.
     */
    public static final int SHARE_REQUEST_CODE = 99;

    /**
     * Lazily creates the single instance on first call; every later call returns that same object.
     */
    public static RinzzWrapper getInstance() {
        if (null == mInstance) {
            mInstance = new RinzzWrapper();
        }
        return mInstance;
    }

    public AppActivity getContext(){
        return mainActive;
    }

    /**
     * Order matters: mainActive is set before the toolkit and f.b_2 start, because f.b_2.d reads
     * the config and stores this activity for later analytics, error and more-games calls.
     */
    public void init(AppActivity context){
        mainActive = context;
        ZLog.setDebugMode(RinzzToolKit.isApkDebugable(context.getApplicationInfo()));
        RinzzToolKit.getInstance().init(mainActive);
        f.b_2.c().d(mainActive);
    }

    /**
     * These hooks have empty bodies; of the activity hooks, only onResume, onPause, onDestroy,
     * onBackPressed and onActivityResult do anything.
     */
    public void setGLSurfaceView(GLSurfaceView glSurfaceView, Context ctx) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume(){
        f.a_2.k();
    }

    public void onPause() {
        f.a_2.j();
    }

    public void onDestroy() {
        // f.b_2.h hands the stored activity to MobclickAgent.onKillProcess, so init must have run
        // before the activity is destroyed.
        f.b_2.c().h();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Returns true only when f.a_2.i() reports true; otherwise it calls f.b_2.g() and returns
     * false, leaving the key to the caller.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (!f.a_2.i()) {
            // The returned instance is discarded; the call only makes sure the f.b_2 singleton
            // exists.
            f.b_2.c();
            f.b_2.g();
        } else {
            result =true;
        }
        return result;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return from the share chooser is reported to JS
        // as a successful share.
        if (requestCode == SHARE_REQUEST_CODE) {
            //分享成功后，返回游戏
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.RinzzWrapper.mChannelAdapter.shareSuccessCallBack()");
                    ZLog.e("RinzzSdk----------------往JS发送分享成功通知");
                }
            });
        }
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * 处理banner显示和隐藏
     */
    public static void showBanner(int isShow){
        ZLog.e(LOG_TAG+",RinzzSdk----------------showBanner");
        // Only 1 shows the banner; any other value hides it. f.a_2.m builds the banner once per
        // activity and then just toggles its visibility.
        f.a_2.m(isShow==1,"");
    }

    public static void hideBanner(){
        ZLog.e(LOG_TAG+",RinzzSdk----------------hideBanner");
        // f.a_2.c is f.a_2.m with show false, so this only hides an existing banner and never
        // creates one.
        f.a_2.c("");
    }

    /**
     * 显示插页广告
     */
    public static void showInterstitial(){
        ZLog.e(LOG_TAG+",RinzzSdk----------------showInterstitial");
        // f.a_2.n answers straight away through interstitialAdWillShow, so the JS callback arrives
        // on the GL thread soon after this call.
        f.a_2.n("");
    }

    /**
     * 插屏可用监听
     */
    public static boolean interstitialReady(){
        boolean isInterstitialReady = f.a_2.e("");
        ZLog.e(LOG_TAG+",RinzzSdk----------------interstitialReady:"+isInterstitialReady);
        return isInterstitialReady;
    }

    /**
     * 插屏广告状态回调
     */
    public  static void interstitialAdStateCallback(final String text){
        // The text is placed between double quotes in the JS source without escaping, so it must
        // not contain quotes or backslashes.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCode = "window.RinzzWrapper.mChannelAdapter.interstitialAdStateCallback(\"" + text + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }

    /**
     * 显示开屏广告
     */
    public static void showSplash() {
        ZLog.e(LOG_TAG+",RinzzSdk----------------showSplash");
        f.a_2.o("");
    }

    /**
     * 开屏广告是否可用
     */
    public static void isSplashReady() {
        ZLog.e(LOG_TAG+",RinzzSdk----------------isSplashReady");
        // Returns nothing; f.a_2.g only logs, so no readiness answer reaches JS from here.
        f.a_2.g("");
    }

    /**
     * 插屏广告将要显示回调
     */
    public static void interstitialAdWillShow(int show) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                ZLog.e(LOG_TAG+",RinzzSdk----------------往JS发送interstitialAdWillShow通知window.RinzzWrapper.mChannelAdapter.interstitialAdWillShow()");
                Cocos2dxJavascriptJavaBridge.evalString("window.RinzzWrapper.mChannelAdapter.interstitialAdWillShow()");
            }
        });
    }

    /**
     * 显示视频
     */
    public static void showVideo(){
        // Checks readiness first so JS always gets an answer: a ready video ends in videoCompleted
        // through f.a_2.p, otherwise videoNotReady.
        ZLog.e(LOG_TAG+",RinzzSdk----------------showVideo");
        if(isVideoReady()){
            ZLog.e(LOG_TAG+",RinzzSdk----------------showVide：READY");
            f.a_2.p("",true,"");
        }else {
            ZLog.e(LOG_TAG+",RinzzSdk----------------showVide：NO READY");
            videoClose(-1);
        }
    }

    /**
     * 视频是否可用
     */
    public static boolean isVideoReady(){
        ZLog.e(LOG_TAG+",RinzzSdk----------------isVideoReady");
        return f.a_2.h("","");
    }
    /**
     * 视频播放关闭回调
     */
    public static void videoClose(final int videoCompleted){
        // Maps the code to a JS call: 1 calls videoCompleted, 0 calls videoClose, -1 calls
        // videoNotReady; any other value sends nothing.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (videoCompleted == 1) {
                    ZLog.e(LOG_TAG + ",RinzzSdk----------------往JS发送videoCompleted通知window.RinzzWrapper.mChannelAdapter.videoCompleted()");
                    Cocos2dxJavascriptJavaBridge.evalString("window.RinzzWrapper.mChannelAdapter.videoCompleted()");
                } else if (videoCompleted == 0) {
                    ZLog.e(LOG_TAG + ",RinzzSdk----------------往JS发送videoClose通知:播放失败");
                    Cocos2dxJavascriptJavaBridge.evalString("window.RinzzWrapper.mChannelAdapter.videoClose()");
                } else if (videoCompleted == -1) {
                    ZLog.e(LOG_TAG + ",RinzzSdk----------------往JS发送videoClose通知：暂无视频");
                    Cocos2dxJavascriptJavaBridge.evalString("window.RinzzWrapper.mChannelAdapter.videoNotReady()");
                }
            }
        });
    }

    /**
     * 视频状态回调
     */
    public static void videoStateCallback(final String text){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCode = "window.RinzzWrapper.mChannelAdapter.videoStateCallback(\"" + text + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }


    /**
     * 获取Banner占中的像素高度
     */
    public static int getBannerHeightPix(){
        // f.a_2.b returns the banner's layout height in pixels while it is visible, else 0; for
        // example 50 dp at density 3 gives 150.
        return  f.a_2.b();
    }

    /**
     * 友盟普通事件
     */
    public static void onEventUmeng(final String eventId, final String eventLabel, final String eventJson){
        // An empty eventJson selects the label-only MobclickAgent.onEvent; a non-empty one is
        // parsed by Gson into a map of properties. Either way the event is also passed to
        // onEventShuShu.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventJson.length() > 0) {
                    ZLog.e("RinzzSdk----Android------------上报事件1：" + eventId + "," + eventJson);
                    HashMap<String, Object> map = new Gson().fromJson(eventJson, HashMap.class);
                    MobclickAgent.onEventObject(getInstance().getContext(), eventId, map);
                } else {
                    MobclickAgent.onEvent(getInstance().getContext(), eventId, eventLabel);
                    ZLog.e("RinzzSdk--------Android--------上报事件3：" + eventId + "," + eventLabel);
                }

                onEventShuShu(eventId,eventLabel,eventJson);
            }
        });
    }

    /**
     * 事件错误信息
     */
    public static void onEventError(String eventId, String jsCode) {
        ZLog.e("RinzzSdk--------Android--------上报异常："+eventId+","+jsCode);
        // f.b_2.i sends "eventId: jsCode" to MobclickAgent.reportError with the activity stored by
        // init.
        f.b_2.i(eventId,jsCode);
    }

    /**
     * 数数事件上报
     */
    public static void onEventShuShu(String eventId, String eventLabel, String eventJson) {
        // Makes sure the f.b_2 singleton exists before the static event call; f.b_2.k only logs
        // the three values.
        f.b_2.c();
        f.b_2.k(eventId,eventLabel,eventJson);
    }

    /**
     * 跳转更多游戏
     */
    public static void jumpToMoreGame() {
        ZLog.e("RinzzSdk----------------点击更多游戏，jumpToMoreGame");
        // f.b_2.e opens the configured MORE_GAME_URL with an ACTION_VIEW intent from the activity
        // stored by init.
        f.b_2.e();
    }

    /**
     * 分享到系统
     */
    public static void shareToSystem(final String shareTitle, final String shareText, final String imagePath, final String shareUrl) {
        ZLog.e("RinzzSdk----------------shareToSystem，imagePath:"+imagePath+",shareTitle:"+shareTitle+",shareText:"+shareText+",shareUrl:"+shareUrl);
        // Runs on the UI thread because it starts an activity; the result returns through
        // onActivityResult under SHARE_REQUEST_CODE.
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = shareUrl;
                // When the configured channel name equals "DY", a fixed link replaces the shareUrl
                // passed in.
                if (RinzzConfig.getInstance().getProperty("APP_APK_CHANE_NAME").compareTo("DY")==0){
                    //DY渠道，分享的连接为抖音的连接域名
                    url = "https://v.douyin.com/iJe7jGkp/";
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                // The link is appended directly to the text with no separator, so any spacing must
                // already be at the end of shareText.
                share.putExtra(Intent.EXTRA_TEXT, shareText + url);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActive.startActivityForResult(Intent.createChooser(share, shareTitle), SHARE_REQUEST_CODE);
            }
        });
    }

    /**
     * 获取json文件中内容
     */
    private String getJson(Context context, String filename) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(filename)))) {
            // Lines are joined without newlines, which JSON tolerates; on any IOException an empty
            // string is returned.
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            stringBuilder.delete(0,stringBuilder.length());
        }
        // Trimming drops leading and trailing whitespace that the joined lines may carry.
        return stringBuilder.toString().trim();
    }

    /**
     * log过长分段打印
     */
    public static void logLongText(String logTag, String log) {
        //日志文件总长度
        int logLength = log.length();
        //日志显示的长度，这里预设为4k
        int stringLength = 4000;
        //一共打印的次数
        int printNum = logLength / stringLength;

        // A log of up to 4000 characters falls to the single print in the else branch.
        if (logLength > stringLength) {
            for (int i = 0; i <= printNum; i++) {
                if ((i + 1) * stringLength >= logLength) {
                    //最后
                    Log.d(logTag, log.substring(i * stringLength));
                    break;
                } else {
                    Log.d(logTag, log.substring(i * stringLength, (i + 1) * stringLength));
                }
            }
        } else {
            Log.d(logTag, log);
        }
    }



    /**
     * 振动
     */
    public static void shake(){
        // The catch keeps a failing vibrator service from reaching the caller; the log line after
        // it runs either way.
        try {
            Vibrator vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // API 26 and later use a 10 ms one-shot effect at default strength; older versions
                // use the 15 ms vibrate(long) call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(15);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.e(LOG_TAG+",RinzzSdk----------------震动，shake");
    }


    /**
     * 获取当前渠道号
     */
    public static String getChannelName() {
        ZLog.e("RinzzSdk----------------当前渠道名称为：global");
        // Fixed value; the configured channel name is not read here.
        return  "global";
    }

    /**
     * Each call adds a new full-width, wrap-content RelativeLayout to the activity's content, so
     * repeated calls stack layers; f.a_2.m calls it only when it builds a new banner.
     */
    public static RelativeLayout getInitLayout(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout mediaLayout=new RelativeLayout(RinzzWrapper.getInstance().getContext());
        RinzzWrapper.getInstance().getContext().addContentView(mediaLayout, params);
        return mediaLayout;
    }


    /**
     * 当前是否处在欧洲GDPR政策
     */
    public static boolean isInGDPR(){
        // f.a_2.f checks the default locale's country code against a list of EEA countries plus
        // GB, so it follows the device's locale setting, not its location.
        return f.a_2.f();
    }


    /**
     * 跳转google商店评分
     */
    public static void rateApp(){
        // Runs on the UI thread. If requestReviewFlow fails, nothing further happens; if it
        // succeeds, the review flow is launched and its outcome is ignored.
        Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReviewManager manager = ReviewManagerFactory.create(Cocos2dxHelper.getActivity());
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(Cocos2dxHelper.getActivity(), reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task2) {
                                    // The flow has finished; no matter the result, we continue our app flow.
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 弹出MAX显示AD show ad pormpt
     */
    public static void showAppLovinConsentFlow() {
        // f.a_2.l only logs, so no consent screen appears and no callback reaches JS.
        f.a_2.l();
    }

    /**
     * google内购支付
     */
    public static void makePayment(String productValue, String productType) {
        // f.b_2.f immediately calls payCallback(false, productValue), so JS gets a failure whose
        // info is the product value.
        f.b_2.f(productValue,productType);
    }

    /**
     * 支付结果回调
     */
    public static void payCallback(boolean isSuccess, String info) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // isSuccess becomes the JS literal true or false; info is wrapped in double quotes
                // without escaping.
                String jsCode = "window.RinzzWrapper.mChannelAdapter.googlePayCallback(" + isSuccess + ", \"" + info + "\");";
                Log.d("GoogleBilling", "payCallback: "+jsCode);
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }

    /**
     * 绑定的商城产品属性回调
     */
    public static void queryShopProductsSuccess(String productsJson) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // productsJson is inserted unquoted as a JS expression, so it must already be
                // valid JSON such as an array or object.
                String jsCode = "window.RinzzWrapper.mChannelAdapter.queryShopProductsSuccess(" + productsJson + ");";
                Log.d("GoogleBilling JSON：", jsCode);
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }
}
