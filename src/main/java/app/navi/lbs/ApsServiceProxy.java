/*
 * Passes an Android service's lifecycle on to an ApsServiceCore built on the application context.
 * onCreate runs static setup, sets the core's stamps and initialises it. onBind lets the core read
 * the intent, then returns the binder of a Messenger over the core's handler. onDestroy only posts
 * message 11 to that handler, and getStartMode takes the restart policy from the core's option.
 */
package app.navi.lbs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.autonavi.aps.amapapi.utils.c;
import com.autonavi.aps.amapapi.utils.k;

/**
*	定位服务的代理类，将服务生命周期转交给核心类
*/
public final class ApsServiceProxy{
	/**
	 * 引入核心类，用于执行具体的动作
	 */
	public ApsServiceCore core=null;
	/**
	 * 应用上下文
	 */
	public Context appContext=null;

	/**用于服务端-客户端的信息传递的通道*/
	public Messenger messenger=null;
	/**
	 * 构造函数
	 */
	public ApsServiceProxy(Context context) {
		appContext=context.getApplicationContext();
		core=new ApsServiceCore(appContext);
	}
	/**
	 * 服务创建
	 */
	public final void onCreate(){
		
		try {
			// Static setup, both stamps and init share one try, so a failure at any step skips the
			// steps after it and is only passed to c.a.
			ApsServiceCore.initStatic();

			core.createStamp=k.b();
			core.createTick=k.a();
			
			core.init();
		} catch (Throwable e) {
			/**崩溃*/
			c.a(e, "ApsServiceCore", "onCreate");
		}
	}
	/**
	 * 服务销毁
	 */
	public final void onDestroy(){
		try {
			if(core!=null){
				core.getHandler().sendEmptyMessage(11);
			}
		} catch (Throwable e) {
			/**崩溃*/
			c.a(e, "ApsServiceCore", "onDestroy");
		}
	}
	/**
	 * 绑定服务
	 */
	public final IBinder onBind(Intent intent){
		core.readIntent(intent);
		core.bindIntent(intent);

		Messenger m=new Messenger(core.getHandler());//用于产生发送消息的对象
		messenger=m;
		return m.getBinder();//获取stub类对象
	}
	/**
	 * 内置服务的启动模式
	 */
	public final int getStartMode(){
		// Redelivery is the default; START_NOT_STICKY is used only when a core exists and its
		// option turns self-start off.
		int result=Service.START_REDELIVER_INTENT;
		if(core!=null && !core.option.isSelfStartServiceEnable()){
			result= Service.START_NOT_STICKY;
		}

		return result;
	}
}
