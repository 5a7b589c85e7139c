/*
 * Takes the game id from the intent, falling back to a resource default. It starts IVipService
 * only when the service is not already running. The pager gets a TabPagerAdapter built from the
 * game id and the room title string.
 */
package taltenor.play.com.taltenor.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.service.ServiceAlarms;
import taltenor.play.com.taltenor.ui.adapter.TabPagerAdapter;
import taltenor.play.com.taltenor.util.IntentUtils;

/**
 * The launcher: starts the game service and shows a game's title page and room page.
 */
public class RoomGameActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        int gameId = getIntent().getIntExtra("game_id", getResources().getInteger(R.integer.default_game_id));
        // A start without a request extra makes the service start its client thread when none is
        // alive. So a plain start is also how a stopped connection comes back.
        if (!ServiceAlarms.isServiceRunning(this, IVipService.class)) {
            startService(IntentUtils.createServiceIntent(this, new Intent(this, IVipService.class)));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), gameId, getString(R.string.room_title)));
    }
}
