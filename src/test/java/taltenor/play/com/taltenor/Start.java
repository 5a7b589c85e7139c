/*
 * Runs one Robolectric test from a plain main method. It launches RoomGameActivity through Host,
 * whose constructor starts the local GameServer, waits until the room list has rows, then prints
 * the page title and a text line for each row. describe flattens a row's view tree into its
 * visible texts and seat marks, and find searches a tree for a visible image of a given drawable.
 * Both skip any hidden view together with its whole subtree.
 */
package taltenor.play.com.taltenor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qkadoithuong.qka.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import taltenor.play.com.taltenor.ui.activity.main.RoomGameActivity;

/**
 * Starts the launcher under Robolectric against the stand-in game server and prints what the
 * screen shows: the title page, then the room rows.
 */
public class Start {

    /**
     * The exit status is 0 only when the test passed; failure traces go to standard error, leaving
     * standard output for the screen text.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // The constructor starts the server and sets the port the service connects to, so it
            // must run before the launch.
            Host host = new Host();
            RoomGameActivity activity = host.launch(RoomGameActivity.class, new Intent(Intent.ACTION_MAIN));
            ListView rooms = (ListView) activity.findViewById(R.id.lvRooms);
            // Rooms arrive from the server after launch, so the host is pumped until the adapter
            // has rows, or for at most ten seconds.
            host.pumpUntil(() -> rooms.getAdapter().getCount() > 0);
            System.out.println("Title page: " + ((TextView) activity.findViewById(R.id.tvPageTitle)).getText());
            System.out.println("Rooms:");
            for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
                // The adapter builds each row fresh, since no view is passed in for reuse.
                System.out.println("  " + describe(rooms.getAdapter().getView(i, null, rooms)));
            }
            // Destroys the services Host created and stops the server.
            host.stop();
        }
    }

    /**
     * The shown texts of a view tree, and its seat icons: [ ] free, [x] taken.
     */
    static String describe(View view) {
        // A hidden view contributes nothing, so unused fields and seats drop out of the row's
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        // A seat icon is told apart by the resource it was created from: icon_game_room_p1 prints
        // [ ], any other drawable prints [x].
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.icon_game_room_p1 ? "[ ]" : "[x]";
        }
        StringBuilder shown = new StringBuilder();
        // A view that is not a text, an image with a drawable or a group gives an empty string,
        // because this loop never runs for it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }

    /**
     * The first shown image view of a view tree that shows the given drawable, or null.
     */
    static ImageView find(View view, int drawable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) view;
        }
        ImageView found = null;
        // The loop stops at the first child whose subtree returns a match, giving a depth-first
        // search in child order.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), drawable);
        }
        return found;
    }
}
