package taltenor.play.com.taltenor.app;

import android.app.Application;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.service.IVipService;

/**
 * The application; points the game service at the server named in the settings.
 */
public class GameApplication extends Application {
    private static GameApplication instance;

    public static GameApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        IVipService.serverHost = getString(R.string.server_host);
        IVipService.serverPort = getResources().getInteger(R.integer.server_port);
    }
}
