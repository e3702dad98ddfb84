/*
 * Watches the contacts provider and, on each change, reads every contact name on a low-priority
 * worker thread. It compares the newline-joined list with the copy saved in name.txt and reports
 * the list to a listener together with a changed flag. init must run before getInstance returns
 * anything. It stores the context and listener first, because the constructor reads appContext to
 * build the query source and the lexicon reader. Changes closer together than five seconds are
 * dropped, while asyncQueryAllContactsName forces a sync.
 */
package app.speech;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.cloud.thirdparty.DebugLog;
import com.iflytek.cloud.util.ContactManager;

/**
 * 监听通讯录变化，在工作线程中查询联系人名字并与上次保存的结果对比。
 */
public class ContactSync extends ContactManager {

	public HandlerThread workerThread = null;
	public Handler workerHandler;

	public static int sdkThreshold = 4;

	public static LexiconBuilder contactReader = null;
	
	public static Context appContext;
	public static ContactListener listener;

	public static ContentQueryBase contactSource = null;
	/**
	 * Starts at 0, so the first change always passes the five-second check.
	 */
	public long lastChangeTime = 0l;
	public static ContactObserver contactObserver = null;

	public static ContactSync instance = null;
	
	public static ContactSync getInstance(){
		return instance;
	}
	
	public static ContactSync init(Context appContext, ContactListener listener){
		// Set before the instance exists because the constructor reads appContext. A second init
		// updates the listener and context but reuses the first instance.
		ContactSync.listener = listener;
		ContactSync.appContext = appContext;
		if (null == instance) {
			instance = new ContactSync();
			// Runs after the constructor has set contactSource and contactObserver, which this
			// call depends on.
			appContext.getContentResolver().registerContentObserver(
					contactSource.getContentUri(), true, contactObserver);
		}
		
		return instance;
	}

	public static void destroy(){
		if (null != instance) {
			instance.unregister();
			instance = null;
		}
	}
	
	public ContactSync() {
		// ContactsQuery is used when SDK_INT is greater than sdkThreshold; LegacyContactsQuery is
		// used otherwise.
		contactSource  = (Build.VERSION.SDK_INT > sdkThreshold ? new ContactsQuery(appContext)
				: new LegacyContactsQuery(appContext));

		contactReader = new LexiconBuilder(appContext, contactSource);

		workerThread = new HandlerThread("ContactManager_worker");
		workerThread.start();
		// getLooper waits for the started thread's looper, so start must come first. The
		// observer's onChange then runs on this worker thread.
		workerHandler = new Handler(workerThread.getLooper());
		workerThread.setPriority(Thread.MIN_PRIORITY);
		contactObserver = new ContactObserver(workerHandler);
	}
	
	public class ContactObserver extends ContentObserver {
		
		public ContactObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			DebugLog.debug("iFly_ContactManager", "ContactObserver_Contact| onChange");
			// For example, a change at 0 ms syncs, and one at 3000 ms is dropped without moving
			// the timestamp. A change at 6000 ms syncs again.
			long now = System.currentTimeMillis();
			// 5 秒内的重复变化不再触发查询
			if(now - getLastChangeTime(ContactSync.this) < 5000){
				DebugLog.debug("iFly_ContactManager", "onChange too much");
			}
			else{
				setLastChangeTime(ContactSync.this, System.currentTimeMillis());
				requestSync(ContactSync.this);
			}
		}
	}
	
	// 返回所有联系人名字，每个名字后跟一个换行
	@Override
	public String queryAllContactsName() {
		if (null != contactReader) {
			StringBuilder sb = new StringBuilder();
			String[] lst = contactReader.collectWords();
			for (String word : lst) {
				sb.append(word + "\n");
			}

			return sb.toString();
		}
		return null;
	}

	// 将生成联系人的结果保存到文件中
	public final void syncContacts() {

		try {
			if (null != listener) {
				if (null != contactReader) {
					// Joined with '\n' and no trailing newline, unlike queryAllContactsName, so
					// this string has the same form as the text written on the previous sync.
					String names = StringUtils.join(contactReader.collectWords(), '\n');

					String filePath = appContext.getFilesDir().getParent();
					String contactPath = filePath + "/name.txt";
					// Stored in the parent folder of the app's files directory.
					String oName = FileUtils2.readFile(contactPath);

					// Writes the file and reports true when either side is null or the two differ.
					// An identical list is reported with false and the file is left alone.
					if (null == names || null == oName || !names.equals(oName)) {
						FileUtils2.writeFile(contactPath, names, true);
						listener.onContactQueryFinish(names, true);
					} else {
						DebugLog.debug("iFly_ContactManager","contact name is not change.");
						listener.onContactQueryFinish(names, false);
					}
				}
			}
		} catch (Exception e) {
			// Failures are only logged, and the listener receives no callback.
			DebugLog.error(e);
		}

	}

	// 在工作线程中异步查询联系人
	@Override
	public void asyncQueryAllContactsName() {
		// Runs syncContacts on the worker thread without checking or updating lastChangeTime.
		workerHandler.post(new Runnable() {
			
			@Override
			public void run() {
				ContactSync.requestSync(ContactSync.this);
			}
		});
	}

	public void unregister() {
		if (null != contactObserver) {
			appContext.getContentResolver().unregisterContentObserver(
					contactObserver);
			if (null != workerThread) {
				workerThread.quit();
			}
		}
	}

	public static long getLastChangeTime(ContactSync target) {
		return target.lastChangeTime;
	}

	public static long setLastChangeTime(ContactSync target, long lastTime){
		return target.lastChangeTime = lastTime;
	}

	/**
	 * A static bridge that the observer and the posted Runnable use to reach syncContacts.
	 */
	public static void requestSync(ContactSync target) {
		target.syncContacts();
	}

}
