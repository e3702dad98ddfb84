/*
 * Bridges the Flutter MethodChannel "flutter_upgrade" to UpgradeChecker. onAttachedToEngine stores
 * the application context and registers this object as the call handler, and onDetachedFromEngine
 * unregisters it. onMethodCall dispatches by method name, checks the arguments and replies on the
 * Result, so attaching must come before any call.
 */
package app.upgrade

import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterUpgradePlugin: FlutterPlugin, MethodCallHandler {

  /**
   * Set in onAttachedToEngine; reading it before attach throws
   * UninitializedPropertyAccessException.
   */
  lateinit var applicationContext: Context
  lateinit var channel : MethodChannel

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.getApplicationContext()
    channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_upgrade")
    channel.setMethodCallHandler(this)

  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    channel.setMethodCallHandler(null);
  }

  override fun onMethodCall(
      @NonNull call: MethodCall,
      @NonNull result: Result
  ) {
    when(call.method){
      "configUpgrade" -> {
        val appKey = call.argument<String?>("appKey")
        val logEnabled = call.argument<Boolean?>("logEnabled")
        // This local String shadows the channel field, but only inside this branch.
        val channel = call.argument<String?>("channel")
        // All three arguments must be present; if any is null, control falls through to the error
        // reply, which prints each value, nulls included.
        if (appKey != null
            && logEnabled != null
            && channel != null)
        {
          UpgradeChecker.config(applicationContext, appKey, logEnabled, channel)
          result.success(true)
          return
        }
        result.error("参数错误", "参数错误", "参数错误appKey=" + appKey
        + ",logEnabled=" + logEnabled
        + ",channel=" + channel
        + " 不能为空")
      }
      "checkUpgrade" -> {
        val isManual = call.argument<Boolean?>("isManual")
        if (isManual == null){
          result.error("参数错误", "参数错误", "参数错误isManual " +
            "不能为空")
          return
        }
        // Here channel is the MethodChannel field, not a string; true is sent once checkUpgrade
        // returns.
        UpgradeChecker.checkUpgrade(isManual!!, channel, applicationContext)
        result.success(true)
      }
      "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}");
      }
      "onlyCheckUpdate" -> {
        // The Result is passed on, so UpgradeChecker must send the reply for this call.
        UpgradeChecker.onlyCheckUpdate(result, applicationContext)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
}
