package taltenor.play.com.taltenor.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that forwards its messages to the owning service.
 */
public final class ServiceHandler extends Handler {
	final BaseService service;

	public ServiceHandler(BaseService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	/**
	 * Every message is forwarded to the service, whatever its what code, on this handler's looper
	 * thread.
	 */
	@Override
	public void handleMessage(Message msg) {
		service.processMessage(msg);
	}
};
