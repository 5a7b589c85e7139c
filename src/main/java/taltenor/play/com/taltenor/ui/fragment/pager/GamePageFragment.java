/*
 * Shows one game's rooms in a ListView and joins a room on tap. While the page is started it
 * listens for the local "action_response" broadcast, and each onStart sends a room-list request
 * for its game id. A reply whose cmd is 21 and whose gameId matches replaces the adapter's rooms;
 * the gameId check drops lists meant for other games.
 */
package taltenor.play.com.taltenor.ui.fragment.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qkadoithuong.qka.R;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.play.com.taltenor.model.RoomObject;
import taltenor.play.com.taltenor.network.RequestFactory;
import taltenor.play.com.taltenor.service.IVipService;
import taltenor.play.com.taltenor.ui.adapter.RoomAdapter;
import taltenor.play.com.taltenor.util.ParseUtils;

import java.util.ArrayList;

/**
 * A game's rooms; a tap on a room joins it.
 */
public class GamePageFragment extends Fragment {
    private RoomAdapter adapter;
    /**
     * LocalBroadcastManager delivers on the main thread, so this can update the adapter directly.
     */
    private final BroadcastReceiver roomsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("cmd", 0) != 21) {
                return;
            }
            try {
                // Malformed data or a missing gameId or rooms key falls into the catch and leaves
                // the list unchanged.
                JSONObject data = new JSONObject(intent.getStringExtra("data"));
                if (data.getInt("gameId") == getGameId()) {
                    adapter.setItems(ParseUtils.getInstance().parseRooms(data.getJSONArray("rooms")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public static GamePageFragment newInstance(int gameId) {
        GamePageFragment fragment = new GamePageFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    private int getGameId() {
        return getArguments().getInt("game_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_game_page, container, false);
        adapter = new RoomAdapter(getActivity(), R.layout.row_room, new ArrayList<RoomObject>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's room id goes into a join request; the reply is not handled
                // here.
                IVipService.send(getActivity(), RequestFactory.createJoinRequest(adapter.getItem(position).getRoomId()).toString());
            }
        });
        return list;
    }

    /**
     * Asks for the rooms each time the page shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered before the request goes out so the reply is not missed, and
        // onCreateView has already made the adapter it updates.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(roomsReceiver, new IntentFilter("action_response"));
        IVipService.send(getActivity(), RequestFactory.createRoomListRequest(getGameId()).toString());
    }

    @Override
    public void onStop() {
        // While stopped, the page ignores room lists until the next onStart, which asks again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(roomsReceiver);
        super.onStop();
    }
}
