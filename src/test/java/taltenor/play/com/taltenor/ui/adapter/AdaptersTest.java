/*
 * Robolectric tests for the list adapters. Each test builds an adapter over a small item list and
 * gets a row with no view to recycle. It then usually hands that row back for another position to
 * check that the adapter reuses it. Rows are checked through has(), which reads a child's text or
 * the resource id its image came from. Some row formats append the currency kept in the
 * DataManager singleton config, so tests that need it set it first and resetCurrency() clears it
 * after every test. Trailing null items show that binding a null entry leaves the recycled row as
 * it was.
 */
package taltenor.play.com.taltenor.ui.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import com.qkadoithuong.qka.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.data.DataManager;
import taltenor.play.com.taltenor.model.*;
import taltenor.play.com.taltenor.response.invite.InviteNewResponse;
import taltenor.play.com.taltenor.response.money.Tygia;
import taltenor.play.com.taltenor.response.ranking.UserTop;
import taltenor.play.com.taltenor.response.tintuc.News;
import taltenor.play.com.taltenor.response.xocdia._83;
import taltenor.play.com.taltenor.ui.fragment.pager.*;
import taltenor.play.com.taltenor.ui.holder.TygiaHolder;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * The currency lives in a process-wide singleton, so without this reset a value such as "VND"
	 * set by one test would leak into the formatted amounts of whichever test JUnit runs next.
	 */
	@After
	public void resetCurrency() {
		currency("");
	}

	private static void currency(String c) {
		DataManager.getInstance().getConfig().setCurrency(c);
	}

	/**
	 * Copies into a resizable ArrayList, because Arrays.asList alone is fixed-size and an adapter
	 * that kept it could not grow, as the Tygia test's add() needs. Null elements are kept as
	 * given.
	 */
	@SafeVarargs
	private static <T> ArrayList<T> list(T... a) {
		return new ArrayList<>(Arrays.asList(a));
	}

	/**
	 * Gets a freshly inflated row: convertView is null and the parent is a new ListView on the
	 * application context.
	 */
	private View row(Adapter a, int pos) {
		return a.getView(pos, null, new ListView(ctx));
	}

	/**
	 * Passes v back as the recycled view and fails unless the very same instance is returned. When
	 * pos names a null item, the caller's later has() proves the old content was left in place.
	 */
	private View again(Adapter a, int pos, View v) {
		assertSame(v, a.getView(pos, v, new ListView(ctx)));
		return v;
	}

	/**
	 * Maps an image to the resource id Robolectric recorded when creating it, and a missing
	 * drawable to 0, so has() can expect 0 for an emptied ImageView.
	 */
	private static int res(Drawable d) {
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/**
	 * Takes alternating view id and expected value pairs. ImageViews are compared by drawable
	 * resource id as a boxed Integer. Any other view must be a TextView (buttons included) and is
	 * compared by its text, so an odd-length list or a wrong expected type fails the test.
	 */
	private static void has(View v, Object... idWant) {
		for (int i = 0; i < idWant.length; i += 2) {
			View c = v.findViewById((Integer) idWant[i]);
			assertEquals(idWant[i + 1], c instanceof ImageView ? (Object) res(((ImageView) c).getDrawable())
					: ((TextView) c).getText().toString());
		}
	}

	@Test
	public void buyPotShowsDealerOrBuyerMoneyTypeAndSkipsNull() {
		// With "VND" set, the seller row's 1234567 must show grouped as "1,234,567 VND", with a
		// space before the currency.
		currency("VND");
		// The entry with -1 in its first field is expected to get the fixed seller label and the
		// buy background. Bob's entry (7) gets "Bob mua:" and the seft background. Type 2 maps to
		// the cua icon and 6 to the bau icon.
		BuyPotAdapter a = new BuyPotAdapter(ctx, R.layout.row_buy_pot,
				list(new BuyPotInfo(-1, "x", 1234567, 2), new BuyPotInfo(7, "Bob", 500, 6), null));
		View v = row(a, 0);
		has(v, R.id.tvPlayer, "Nh\u00e0 c\u00e1i b\u00e1n :", R.id.tvMoney, "1,234,567 VND",
				R.id.ivType, R.drawable.icon_bc_history_cua);
		assertEquals(R.drawable.bg_baucua_bancua_buy, res(v.getBackground()));
		// Row 1 is built fresh, then recycled for the null entry at 2, and must still show Bob's
		// data.
		v = again(a, 2, row(a, 1));
		has(v, R.id.tvPlayer, "Bob mua:", R.id.tvMoney, "500 VND", R.id.ivType, R.drawable.icon_bc_history_bau);
		assertEquals(R.drawable.bg_baucua_bancua_seft, res(v.getBackground()));
	}

	@Test
	public void chatShowsEmoticonForCodeAndTextOtherwise() {
		// The chat code at index 2 of BannedWords.getCodes() is expected to show ICONS[2] with
		// empty text, while plain text such as "hi :D" shows as typed.
		ChatAdapter a = new ChatAdapter(ctx, R.layout.row_chat,
				list(new ChatItem("Ann", BannedWords.getCodes().get(2)), new ChatItem("Bob", "hi :D")));
		View v = row(a, 0);
		has(v, R.id.tvUserName, "Ann : ", R.id.tvContent, "", R.id.ivEmoticon, BannedWords.ICONS[2]);
		// Rebinding the same view to a text message must clear the emoticon to 0, or the old icon
		// would stay on a recycled row.
		has(again(a, 1, v), R.id.tvUserName, "Bob : ", R.id.tvContent, "hi :D", R.id.ivEmoticon, 0);
	}

	@Test
	public void chatTextShowsTextAndSkipsNull() {
		ChatTextAdapter a = new ChatTextAdapter(ctx, R.layout.row_chat_text, list("hello", null));
		has(again(a, 1, row(a, 0)), R.id.tvChatText, "hello");
	}

	@Test
	public void nameShowsNameAndSkipsNull() {
		NameAdapter a = new NameAdapter(ctx, R.layout.row_name, list("Ann", null));
		has(again(a, 1, row(a, 0)), R.id.tvName, "Ann");
	}

	@Test
	public void dotHistoryColoursBySign() {
		// Expected by value: 0 gives the orange dot, 5 and -3 the red one. The red dot is fully
		// shown for 5 but has alpha 0 for -3.
		DotHistoryAdapter a = new DotHistoryAdapter(ctx, R.layout.row_dot_history, list(0, 5, -3));
		int[] want = {R.drawable.icon_dot_orange, R.drawable.icon_dot_red, R.drawable.icon_dot_red};
		for (int i = 0; i < 3; i++) {
			View v = row(a, i);
			has(v, R.id.ivXD, want[i]);
			assertEquals(i < 2 ? 1f : 0f, v.findViewById(R.id.ivXD).getAlpha(), 0f);
		}
	}

	@Test
	public void emoticonShowsResourceAndSkipsNull() {
		EmoticonAdapter a = new EmoticonAdapter(ctx, R.layout.row_emoticon, list(R.drawable.emo_4, null));
		has(again(a, 1, row(a, 0)), R.id.ivEmoticon, R.drawable.emo_4);
	}

	@Test
	public void exchangeRateShowsGroupedAmountsAndSkipsNull() {
		// Both amounts come out with comma grouping and no currency suffix: 20000 as "20,000" and
		// 1500000 as "1,500,000".
		ExchangeRateAdapter a = new ExchangeRateAdapter(ctx, R.layout.row_exchange_rate,
				list(new Tygia("a", 20000, 1500000, null), null));
		has(again(a, 1, row(a, 0)), R.id.tvMoney, "20,000", R.id.tvChip, "1,500,000");
	}

	@Test
	public void newsShowsTitleAndDateAndSkipsNull() {
		NewsAdapter a = new NewsAdapter(ctx, R.layout.row_news, list(new News("Update", "01/02"), null));
		has(again(a, 1, row(a, 0)), R.id.tvNewsTitle, "Update", R.id.tvNewsContent, "01/02");
	}

	@Test
	public void inviteShowsMessageAndTagsButtonsWithPosition() {
		// The lambda can only capture effectively final locals, so the clicked button's tag is
		// passed out through this one-slot array.
		Object[] got = new Object[1];
		InviteAdapter a = new InviteAdapter(list(new InviteNewResponse("Join?", 3), new InviteNewResponse("Go", 4)),
				b -> got[0] = b.getTag());
		// The row is first bound to position 1, so a button click reports the tag 1.
		View v = row(a, 1);
		has(v, R.id.tvContent, "Go");
		v.findViewById(R.id.btnCancel).performClick();
		assertEquals(1, got[0]);
		// After the row is recycled for position 0, the tags must follow the new position. The ok
		// click reports 0, and the cancel button, not clicked again, also holds 0.
		has(again(a, 0, v), R.id.tvContent, "Join?");
		v.findViewById(R.id.btnOk).performClick();
		assertEquals(0, got[0]);
		assertEquals(0, v.findViewById(R.id.btnCancel).getTag());
	}

	@Test
	public void playerRowShowsPlayerAndSkipsNull() {
		PlayerAdapter a = new PlayerAdapter(ctx, R.layout.row_player, list(new Player(1, "Bob", 1500), null));
		View pv = again(a, 1, row(a, 0)).findViewById(R.id.pvPlayer);
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText adds views whose text contains the string, ignoring case, to the same
		// list. The test expects two matches in total for the name and for the money grouped as
		// "1,500".
		pv.findViewsWithText(found, "Bob", View.FIND_VIEWS_WITH_TEXT);
		pv.findViewsWithText(found, "1,500", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(2, found.size());
	}

	/**
	 * Expects the seat area to hold exactly one row and returns that row's image resource ids in
	 * child order.
	 */
	private static int[] seats(View v) {
		ViewGroup rows = v.findViewById(R.id.llRoomPlayer);
		assertEquals(1, rows.getChildCount());
		ViewGroup r = (ViewGroup) rows.getChildAt(0);
		int[] ids = new int[r.getChildCount()];
		for (int i = 0; i < ids.length; i++) ids[i] = res(((ImageView) r.getChildAt(i)).getDrawable());
		return ids;
	}

	@Test
	public void roomDrawsSeatsForTwoOrFourAndCountForThree() {
		// Rooms for 2 and 4 players draw one seat image per place, while a room for 3 is shown as
		// a count with a progress bar. For room 7 (2 places, 1 player) the seats read p2, p1. For
		// room 8 (4 places, 3 players) they read p3, p3, p3, p1.
		RoomAdapter a = new RoomAdapter(ctx, R.layout.row_room, list(new RoomObject(7, "Vip", 10000, 2, 1, true),
				new RoomObject(8, "B", 0, 4, 3, false), new RoomObject(9, "C", 0, 3, 2, true)));
		View v = row(a, 0);
		has(v, R.id.tvIndexRoom, "7", R.id.tvRoomName, "Vip", R.id.tvRoomCoins, "10,000");
		int p1 = R.drawable.icon_game_room_p1, p3 = R.drawable.icon_game_room_p3;
		assertArrayEquals(new int[]{R.drawable.icon_game_room_p2, p1}, seats(v));
		// The recycled view still holds exactly one seat row, so rebinding replaces the old two
		// seats instead of adding to them.
		assertArrayEquals(new int[]{p3, p3, p3, p1}, seats(again(a, 1, v)));
		v = row(a, 2);
		has(v, R.id.tvNumberPlayer, "2/3");
		SeekBar bar = v.findViewById(R.id.sbPlaying);
		// Two players of three give 66: 2 × 100 / 3 is 66.67, cut down to 66.
		assertEquals(66, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.tvNumberPlayer).getVisibility());
		// The seat area is left empty for the three-player room.
		assertEquals(0, ((ViewGroup) v.findViewById(R.id.llRoomPlayer)).getChildCount());
	}

	@Test
	public void tabPagerHasTitledPageThenGamePage() {
		// The pager adapter is given the FragmentManager of an activity that was actually created
		// and set up.
		FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
		// Game id 0 yields a single page. A non-zero id such as 5 adds a second page: the title
		// goes into the first page's "title" argument and the id into the second's "game_id"
		// argument.
		assertEquals(1, new TabPagerAdapter(fm, 0, "Lobby").getCount());
		TabPagerAdapter a = new TabPagerAdapter(fm, 5, "Tien len");
		assertEquals(2, a.getCount());
		assertEquals("Tien len", ((TitledPageFragment) a.getItem(0)).getArguments().getString("title"));
		assertEquals(5, ((GamePageFragment) a.getItem(1)).getArguments().getInt("game_id"));
	}

	@Test
	public void topUserShowsRankIconsAndTheRankNumberOtherwise() {
		// Rank 1 gets the icon_top1 image, and rank 9 gets the plain icon_top image with "9" in
		// the ranking text. The ranking view is visible in both cases, and the null third entry
		// leaves Bob's row in place on reuse.
		TopUserAdapter a = new TopUserAdapter(ctx, R.layout.row_top_user,
				list(new UserTop(1, "Ann", 1234, 5, null), new UserTop(9, "Bob", 0, 2, null), null));
		View v = row(a, 0);
		has(v, R.id.tvUserName, "Ann", R.id.tvCoins, "1,234", R.id.tvLevel, "5", R.id.ivTop, R.drawable.icon_top1);
		assertEquals(View.VISIBLE, v.findViewById(R.id.tvRanking).getVisibility());
		v = again(a, 2, row(a, 1));
		has(v, R.id.tvUserName, "Bob", R.id.tvLevel, "2", R.id.ivTop, R.drawable.icon_top, R.id.tvRanking, "9");
		assertEquals(View.VISIBLE, v.findViewById(R.id.tvRanking).getVisibility());
	}

	@Test
	public void tygiaBindsNameAmountBuyLabelAndTag() {
		// "K" is expected right after the number with no space ("50,000K"), unlike the "500 VND"
		// form in the buy-pot rows.
		currency("K");
		Tygia t = new Tygia("Pack", 10000, 50000, null), sms = new Tygia("Sms", 1, 2, "8x77");
		Object[] got = new Object[1];
		TygiaAdapter a = new TygiaAdapter(ctx, R.layout.row_tygia, list(t, sms), b -> got[0] = b.getTag());
		// The holder API is called directly, with a ListView as parent and view type 0, and two
		// holders are bound to positions 0 and 1.
		TygiaHolder h = (TygiaHolder) a.onCreateViewHolder(new ListView(ctx), 0), h2 = (TygiaHolder) a.onCreateViewHolder(new ListView(ctx), 0);
		a.onBindViewHolder(h, 0);
		a.onBindViewHolder(h2, 1);
		// The money view shows the third constructor value, 50000, grouped and suffixed. The sms
		// entry's money is not checked.
		has(h.itemView, R.id.tvName, "Pack", R.id.tvMoney, "50,000K", R.id.btnBuy, "Mua");
		has(h2.itemView, R.id.tvName, "Sms", R.id.btnBuy, "Mua");
		// Each buy click must deliver the very Tygia bound to that row as the button tag.
		h.buyButton.performClick();
		assertSame(t, got[0]);
		h2.buyButton.performClick();
		assertSame(sms, got[0]);
		// Passing the adapter's own list back to setItems must keep all three entries, so setItems
		// must not empty its list before reading from the argument.
		a.items.add(t);
		a.setItems(a.items);
		assertEquals(3, a.getItemCount());
		// An adapter built with a null list and a null listener must still accept items
		// afterwards.
		TygiaAdapter empty = new TygiaAdapter(ctx, R.layout.row_tygia, null, null);
		empty.setItems(list(t));
		assertEquals(1, empty.getItemCount());
	}

	@Test
	public void xocDiaHistoryShowsCountsAndResultsAndSkipsNull() {
		currency("VND");
		XocDiaHistoryAdapter a = new XocDiaHistoryAdapter(ctx, R.layout.row_xocdia_history,
				list(new _83(12, 3000, "1#2#3#4#5#6#7#8", "1#2#3"), null));
		has(again(a, 1, row(a, 0)), R.id.tvStt, "12", R.id.tvTotalMoney, "3000 VND", R.id.tvCa, "1",
				R.id.tvCua, "2", R.id.tvGa, "3", R.id.tvHuou, "4", R.id.tvTom, "5", R.id.tvBau, "6", R.id.tvX2, "7",
				R.id.tvX3, "8", R.id.ivR1, R.drawable.icon_bc_history_ca, R.id.ivR2, R.drawable.icon_bc_history_cua,
				R.id.ivR3, R.drawable.icon_bc_history_ga);
	}
}
