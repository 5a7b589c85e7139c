/*
 * Handles messages for GameManagerService. A message with what 105 carries a response string in
 * obj, which is logged and passed to processCommand; every other code is ignored.
 */
package taltenor.play.com.taltenor.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GameManagerHandler extends Handler {
    final GameManagerService service;

    GameManagerHandler(GameManagerService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 105: {
                String data = (String) msg.obj;
                Log.e("Handle", data);
                service.processCommand(data);
            }
            break;
        }
    }
}
