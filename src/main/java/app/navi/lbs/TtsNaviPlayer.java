/*
 * Speaks navigation prompts through a native speech engine and feeds the synthesized audio to a
 * TtsPlayer. start creates the engine and runs initEngine on the executor. On success, initEngine
 * marks the player initialized and replays the texts held in pendingQueue on the main thread.
 * onGetNavigationText then sends each prompt to the engine, whose data callback enqueues audio
 * chunks into the player. The busy flag is set by pauseTts and cleared by start; while it is set,
 * audio is dropped and the queue is not replayed.
 */
package app.navi.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.amap.api.col.navi.DeviceInfo;
import com.amap.api.col.navi.NaviTaskExecutor;
import com.amap.api.col.navi.NaviTask;
import com.amap.api.col.navi.TtsGateway;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.TTSPlayListener;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云 TTS 导航播报
 */
public class TtsNaviPlayer extends SimpleNaviListener {

    /**
     * Shared through getInstance, which is synchronized so only one player is ever built.
     */
    public static TtsNaviPlayer instance;
    public Context context;
    public TtsPlayer player;
    public boolean initialized = false;
    /**
     * Cleared by stop and set again by enableNavigationSpeech; while it is false, only prompts of
     * type 4 get through.
     */
    public boolean speakEnabled = true;
    public NativeNui nui;
    /**
     * volatile because initEngine on the executor, the engine callbacks and the main-thread
     * runnable all read it.
     */
    public volatile boolean busy = false;
    public boolean enabled = true;
    public LinkedBlockingQueue<String> pendingQueue;

    public synchronized static TtsNaviPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new TtsNaviPlayer(context);
        }
        return instance;
    }

    public TtsNaviPlayer(Context context) {
        pendingQueue = new LinkedBlockingQueue<>();  // 引擎返回 140001 时缓存的播报文本，引擎初始化完成后重新合成
        this.context = context.getApplicationContext();
        player = new TtsPlayer(this.context);
        // Read once here; when it is false, start never creates the engine.
        enabled = NaviPrefs.getBoolean(context, "tts_new_able", true); // TTS 开关
    }

    public final void start() {
        // After pauseTts the engine is already set up, so restarting only clears busy to let audio
        // flow again.
        if (this.initialized) {
            this.busy = false;
            return;
        }
        if (!this.enabled) {
            return;
        }
        this.busy = false;
        TtsConfig.loadSettings(this.context);
        this.nui = new NativeNui(Constants.ModeType.MODE_TTS);
        NaviTaskExecutor.getInstance().execute(new NaviTask() {
            @Override
            public final void runTask() {
                initEngineAsync(TtsNaviPlayer.this);
            }
        });
    }

    public static void initEngineAsync(TtsNaviPlayer peer) {
        peer.initEngine();
    }

    public static TtsPlayer getPlayer(TtsNaviPlayer peer) {
        return peer.player;
    }

    public static boolean isBusy(TtsNaviPlayer peer) {
        return peer.busy;
    }

    public static LinkedBlockingQueue<String> getPendingQueue(TtsNaviPlayer peer) {
        return peer.pendingQueue;
    }

    public static NativeNui getNui(TtsNaviPlayer peer) {
        return peer.nui;
    }

    public final void stop() {
        this.speakEnabled = false;
        cancelTts();
    }

    public final void enableNavigationSpeech() {
        this.speakEnabled = true;
    }

    public final void cancelTts() {
        // The engine is cancelled only once it is initialized, but the player is always stopped so
        // queued audio ends.
        if (this.initialized && this.nui != null) {
            this.nui.cancelTts("");
        }
        this.player.stopPlayback();
    }

    public final void setVolumeMode(int mode) {
        if (this.player != null) {
            this.player.setVolumeMode(mode);
        }
    }

    public final void setPlayListener(TTSPlayListener listener) {
        this.player.addListener(listener);
    }

    public final void removePlayListener(TTSPlayListener listener) {
        this.player.removeListener(listener);
    }

    public final void setListenDuringCall(boolean listen) {
        if (this.player != null) {
            this.player.setListenDuringCall(listen);
        }
    }

    public final boolean isListenDuringCall() {
        if (this.player != null) {
            return TtsPlayer.isListenDuringCall();
        }
        return false;
    }

    /**
     * Shutting the player down and setting busy makes later audio callbacks drop their data;
     * composeCount is persisted under tts_compose_count.
     */
    public final synchronized void pauseTts() {
        try {
            this.player.shutdown();
            this.busy = true;
            NaviPrefs.putInt(this.context, "tts_compose_count", TtsConfig.composeCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void initEngine() {
        try {
            String deviceId = DeviceInfo.getDeviceId(this.context);
            // Without a device id the engine is never initialized and initialized stays false, so
            // prompts are dropped.
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            String version = this.nui.GetVersion();
            // Assets are copied only when the engine version differs from the stored one. The
            // version is stored only after a successful copy, so a failed copy is tried again on
            // the next initialization.
            if (!TextUtils.equals(version, NaviPrefs.getString(this.context, "tts_version", null))) {
                long l = System.currentTimeMillis();
                boolean success = CommonUtils.copyAssetsData(this.context);
                if (success) {
                    NaviPrefs.putString(this.context, "tts_version", version);
                }
            }
            INativeTtsCallback callback = new INativeTtsCallback() {
                @Override
                public final void onTtsDataCallback(String info, int length, byte[] data) {
                    // Audio is dropped while paused, so nothing reaches the player after pauseTts.
                    if (data != null && data.length > 0 && !isBusy(TtsNaviPlayer.this)) {
                        getPlayer(TtsNaviPlayer.this).enqueue(data);
                    }
                }

                @Override
                public final void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String taskId, int retCode) {
                    // Playback starts on the start event of each task; end, cancel and error
                    // events need no action here.
                    if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                        getPlayer(TtsNaviPlayer.this).startPlayback();
                    } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END || event == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL) {
                        // 会话结束
                    } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                        // 会话出错
                    }
                }

                @Override
                public final void onTtsVolCallback(int volume) {
                }
            };
            int init = this.nui.tts_initialize(callback, buildConfig(deviceId), Constants.LogLevel.LOG_LEVEL_ERROR, false);
            if (init == 0) {
                // If pauseTts ran during initialization, initialized stays false and the next
                // start repeats the whole setup.
                if (this.busy) {
                    return;
                }
                this.nui.setparamTts("debug_level", "4");
                this.nui.setparamTts("mode_type", "0");
                this.nui.setparamTts("volume", "2.6");
                this.nui.setparamTts("encode_type", "pcm");
                this.initialized = true;
                // The queue is drained on the main looper under the class lock, and skipped if a
                // pause happened in the meantime; poll removes each text, so none is spoken twice.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        synchronized (TtsNaviPlayer.class) {
                            if (isBusy(TtsNaviPlayer.this)) {
                                return;
                            }
                            while (true) {
                                String str = getPendingQueue(TtsNaviPlayer.this).poll();
                                if (str == null) {
                                    break;
                                } else {
                                    getNui(TtsNaviPlayer.this).startTts("1", "101", str);
                                }
                            }
                        }
                    }
                });
                return;
            }
            this.nui.getparamTts("error_msg");
            // For either of these two codes the stored version is cleared, so the next
            // initialization copies the assets again.
            if (140900 == init || 140902 == init) {
                NaviPrefs.putString(this.context, "tts_version", null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the engine's JSON setup: the gateway URL, several fields whose names and values come
     * from CodecUtil.decode or TtsConfig.decodeData, the device id, the model workspace and mode
     * 0.
     */
    public final String buildConfig(String deviceId) {
        JSONObject tjObject = new JSONObject();
        try {
            tjObject.put("url", "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1");
            tjObject.put(CodecUtil.decode("IYWtfaWQ="), TtsConfig.decodeData(TtsConfig.aliAppId));
            tjObject.put(CodecUtil.decode("MYWtfc2VjcmV0"), TtsConfig.decodeData(TtsConfig.aliSecret));
            tjObject.put(CodecUtil.decode("MYXBwX2tleQ=="), CodecUtil.decode("MMWFkM2JmOGE="));
            tjObject.put(CodecUtil.decode("Mc2RrX2NvZGU="), CodecUtil.decode("QbnVpX3Nka19pbmM="));
            tjObject.put(CodecUtil.decode("IdG9rZW4="), CodecUtil.decode("SODY5NWE1NzI3NGEzNGY1NjljNDE5MmQyN2QyMjllZmU="));
            // targetHost is sent only when the gateway is in mode 1.
            if (TtsGateway.mode == 1) {
                tjObject.put("targetHost", TtsGateway.targetHost);
            }
            tjObject.put("device_id", deviceId);
            tjObject.put("workspace", CommonUtils.getModelPath(this.context));
            tjObject.put("mode_type", "0");
        } catch (JSONException e) {
            // On a JSONException, the fields added so far remain, and that partial object is still
            // returned.
            e.printStackTrace();
        }
        return tjObject.toString();
    }

    @Override
    public void onArriveDestination() {
        try {
            // The returned flag is ignored here, as it is in onEndEmulatorNavi.
            TtsConfig.shouldCountCompose(this.context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        try {
            TtsConfig.shouldCountCompose(this.context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onGetNavigationText(int playType, String text) {
        // Type 4 prompts are spoken even after stop, and type 5 cancels current speech instead of
        // speaking.
        if (!this.speakEnabled && playType != 4) {
            return;
        }
        if (5 == playType) {
            cancelTts();
        } else if (TextUtils.isEmpty(text.trim())) {
        } else {
            // Prompts that arrive before initialization are dropped, not queued; only engine code
            // 140001 puts text into pendingQueue.
            if (!this.initialized || this.nui == null) {
                return;
            }
            // When shouldCountCompose returns true nothing is spoken, but composeCount still rises
            // below.
            if (!TtsConfig.shouldCountCompose(this.context)) {
                this.player.text = text;
                // Wraps the text in SSML so that 少 in 少走 is read with the third tone, shao3.
                if (text.contains("少走")) {
                    text = "<speak>" + text.replace("少走", "<phoneme alphabet=\"py\" ph=\"shao3\">少</phoneme>走") + "</speak>";
                }
                int startTts = this.nui.startTts("1", "101", text);
                if (140001 == startTts) {
                    // The queued text is the SSML form, and the drain in initEngine resends it
                    // unchanged.
                    this.pendingQueue.add(text);
                }
            }
            // Counts each non-empty prompt that reaches an initialized engine, whether it was
            // spoken or not.
            TtsConfig.composeCount++;
        }
    }
}
