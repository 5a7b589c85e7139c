/*
 * Base class for services that handle each start intent on a background handler thread. onCreate
 * starts a thread named by getServiceName. dispatchIntent queues the intent with its start id as a
 * message, and processMessage then runs onHandleIntent while holding a ReentrantLock and a wake
 * lock. onDestroy stops the thread after the base class teardown.
 */
package taltenor.play.com.taltenor.service;

import android.content.Intent;
import android.os.Message;

import taltenor.play.com.taltenor.util.PowerUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class WorkerService extends BaseService {

	private final Lock lock = new ReentrantLock();

	@Override
	public void onCreate() {
		super.onCreate();
		startHandlerThread(getServiceName());
	}

	@Override
	protected void dispatchIntent(Intent intent, int startId) {
		try {

			Message msg = getHandler().obtainMessage();
			msg.what = startId;
			msg.obj = intent;
			// Queued for the handler thread, so the caller does not wait for the work.
			getHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopHandlerThread();
	}

	@Override
	protected void processMessage(Message msg) {
		// The lock keeps onHandleIntent calls from overlapping, even if processMessage is entered
		// from more than one thread.
		lock.lock();
		PowerUtils.getWakeLock(this, getServiceName()).acquire();
		try {
			// what carries the start id and obj the intent, as packed by dispatchIntent.
			onHandleIntent((Intent) msg.obj, msg.what);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Releasing in finally ensures an exception from onHandleIntent does not leave the
			// wake lock or the lock held.
			PowerUtils.getWakeLock(this, getServiceName()).release();
			lock.unlock();
		}
	}

	public abstract void onHandleIntent(Intent intent, int startId);

	/**
	 * Subclass should return a string that represents its service name.
	 */
	public abstract String getServiceName();
}
