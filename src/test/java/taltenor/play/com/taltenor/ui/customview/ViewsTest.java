/*
 * Robolectric tests for the custom views. The card-hand tests attach a GroupFrameCardView to a
 * started activity, lay out cards, and drain the main looper after each change so queued work has
 * run before children are read. Children are told apart by content description, which is the card
 * value, or null for added decoration views. The other tests draw the spinner into a bitmap,
 * inflate a button from a layout, load an image from a file URL by polling, read card sizes at two
 * densities and check auto-sized text.
 */
package taltenor.play.com.taltenor.ui.customview;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.qkadoithuong.qka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import taltenor.play.com.taltenor.constant.BannedWords;
import taltenor.play.com.taltenor.model.Card;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ArrayList<Card> cards(int... values) {
		ArrayList<Card> cards = new ArrayList<>();
		for (int v : values) cards.add(new Card(v));
		return cards;
	}

	/**
	 * Attaching the view to an activity's content gives it a window and a parent before
	 * layoutCards runs.
	 */
	private GroupFrameCardView hand(int... values) {
		GroupFrameCardView g = new GroupFrameCardView(ctx);
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(g);
		g.layoutCards(cards(values), false);
		idle();
		return g;
	}

	/**
	 * Joins the children's content descriptions with spaces; a child without one prints as "null".
	 */
	private static String order(ViewGroup g) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++) s.append(g.getChildAt(i).getContentDescription()).append(' ');
		return s.toString().trim();
	}

	private static int res(View v, boolean background) {
		return shadowOf(background ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	private static FrameLayout.LayoutParams lp(View v) {
		return (FrameLayout.LayoutParams) v.getLayoutParams();
	}

	@Test
	public void handLaysOutOneImagePerCardInOrder() {
		GroupFrameCardView g = hand(5, 40, 52);
		assertEquals("5 40 52", order(g));
		for (int i = 0; i < 3; i++) {
			View card = g.getChildAt(i);
			// Card value v is expected to show cardImages[v - 1], so 5, 40 and 52 use indexes 4,
			// 39 and 51.
			assertEquals(BannedWords.cardImages[new int[]{4, 39, 51}[i]], res(card, false));
			assertEquals(View.VISIBLE, card.getVisibility());
			// With three cards, each one is shifted by 93% of cardWidth per position, truncated to
			// int. For a cardWidth of 100 the margins would be 0, 93 and 186.
			assertEquals(i * (int) (g.cardWidth * 0.93), lp(card).leftMargin);
		}
	}

	@Test
	public void reorderSortsThenRestoresGivenOrder() {
		GroupFrameCardView g = hand(37, 20, 2, 14, 1);
		// The first reorder is expected to give "14 20 1 37 2", with card 14 now first and showing
		// cardImages[13]. A second reorder brings back the order the cards were given in.
		g.reorderCards();
		idle();
		assertEquals("14 20 1 37 2", order(g));
		assertEquals(BannedWords.cardImages[13], res(g.getChildAt(0), false));
		g.reorderCards();
		idle();
		assertEquals("37 20 2 14 1", order(g));
	}

	@Test
	public void tapSelectsOnlyWhenChoosingAndSecondTapDeselects() {
		GroupFrameCardView g = hand(5, 9);
		View card = g.getChildAt(1);
		int start = lp(card).topMargin;
		// Taps are ignored until choosing is turned on: nothing is selected and the card does not
		// move.
		card.performClick();
		assertTrue(g.getListCardSelect().isEmpty());
		assertEquals(start, lp(card).topMargin);
		g.setIsChooseCard(true);
		// While choosing, the first tap selects card 9 and moves its top margin. A second tap
		// deselects it and moves it again, but only a fresh layoutCards brings the margin back
		// exactly to its start.
		card.performClick();
		assertEquals(9, g.getListCardSelect().get(0).getCard());
		int raised = lp(card).topMargin;
		assertNotEquals(start, raised);
		card.performClick();
		assertTrue(g.getListCardSelect().isEmpty());
		assertNotEquals(raised, lp(card).topMargin);
		g.layoutCards(g.getCards(), false);
		idle();
		assertEquals(start, lp(g.getChildAt(1)).topMargin);
	}

	@Test
	public void highlightComboOverlayThenFoldLaysOutAgain() {
		GroupFrameCardView g = hand(5, 9);
		// Card 44 is not in the hand, so only 9 gets a highlight frame, inserted just before it.
		// Combo values 53 and 99 each add an icon, and overlay 0 adds a last view. None of these
		// has a description, hence "5 null 9 null null null".
		g.highlightCards(cards(9, 44));
		g.showComboIcon(53);
		g.showComboIcon(99);
		idle();
		g.showOverlay(0);
		idle();
		assertEquals("5 null 9 null null null", order(g));
		int[][] want = {{1, R.drawable.bg_card_select}, {3, R.drawable.icon_doi}, {4, R.drawable.icon_mauthau},
				{5, R.drawable.bg_overlay}};
		// Expected backgrounds by child index: 1 is the selection frame, 3 and 4 are the combo
		// icons for 53 and 99, and 5 is the overlay.
		for (int[] w : want) assertEquals(w[1], res(g.getChildAt(w[0]), true));
		// Folding lays the hand out again and drops every decoration view, leaving only the two
		// cards.
		g.applyFold(true);
		idle();
		assertEquals("5 9", order(g));
	}

	/**
	 * Compares as strings so that a null card matches a child with no content description, since
	 * String.valueOf(null) gives "null"; a null card therefore finds the first decoration view.
	 */
	private static View shown(ViewGroup g, Object card) {
		for (int i = 0; i < g.getChildCount(); i++) {
			if (String.valueOf(card).equals(String.valueOf(g.getChildAt(i).getContentDescription()))) return g.getChildAt(i);
		}
		return null;
	}

	@Test
	public void highlightAndLocationFollowTheCardInASqueezedSortedHand() {
		// Thirteen cards are laid out, squeezing the hand, and then sorted.
		GroupFrameCardView g = hand(37, 20, 2, 14, 1, 3, 4, 5, 6, 7, 8, 9, 10);
		g.reorderCards();
		idle();
		g.highlightCards(cards(2));
		idle();
		// The single highlight frame must sit at the same left margin as card 2's view after
		// sorting.
		assertEquals(lp(shown(g, 2)).leftMargin, lp(shown(g, null)).leftMargin);
		// Entry 0 of getCards() is taken to be card 37. For every entry, the reported x location
		// minus its view's left margin must give the same offset, so locations follow each card's
		// view wherever sorting put it.
		int start = g.getCardLocation(0)[0] - lp(shown(g, 37)).leftMargin;
		for (int i = 1; i < g.getCards().size(); i++) {
			assertEquals(start, g.getCardLocation(i)[0] - lp(shown(g, g.getCards().get(i).getCard())).leftMargin);
		}
	}

	/**
	 * Measures and lays out the view at exactly 100 by 100 pixels, then draws it into a new ARGB
	 * bitmap, which starts fully transparent.
	 */
	private static Bitmap draw(View v) {
		v.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(100, EXACTLY));
		v.layout(0, 0, 100, 100);
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/**
	 * Native graphics mode makes Robolectric really render into the bitmap, so sameAs can tell a
	 * drawn spinner from an empty image.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void spinnerDrawsOnlyForNonNegativeIndex() {
		IconicsImageView v = new IconicsImageView(ctx);
		Bitmap empty = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// A new view draws nothing. Once index 3 is set, at least one pixel differs, and the index
		// reads back.
		assertTrue(draw(v).sameAs(empty));
		v.setCurrentIndex(3);
		assertFalse(draw(v).sameAs(empty));
		assertEquals(3, v.getCurrentIndex());
	}

	@Test
	public void tableButtonCarriesItsAnimationAndOneMadeInCodeHasNone() {
		// Inflated from the game layout, this button is expected to carry the button_pulse
		// animation id and already have an animation set. One built in code has none.
		MImageButton b = LayoutInflater.from(ctx).inflate(R.layout.activity_game, null).findViewById(R.id.btnChat);
		assertEquals(R.anim.button_pulse, b.getAnimationId());
		assertNotNull(b.getAnimation());
		assertNull(new MImageButton(ctx).getAnimation());
	}

	@Test
	public void networkImageLoadsFileUrlAndNullUrlLeavesEmpty() throws Exception {
		// ImageIO writes a real 4 by 4 transparent PNG into a temporary file for the file URL.
		File f = File.createTempFile("img", ".png");
		f.deleteOnExit();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", f);
		NetworkImageView v = new NetworkImageView(ctx);
		v.loadImage(ctx, "file://" + f.getAbsolutePath());
		// Loading finishes asynchronously, so the test polls up to 100 times, 50 ms apart (about 5
		// s), draining the main looper each time so a posted result can land.
		for (int i = 0; i < 100 && v.getDrawable() == null; i++) {
			idle();
			Thread.sleep(50);
		}
		assertNotNull(v.getDrawable());
		// A null URL must clear the image at once, with no looper run.
		v.loadImage(ctx, null);
		assertNull(v.getDrawable());
	}

	private int[] cardSize() {
		PerfectCardView v = new PerfectCardView(ctx);
		return new int[]{v.getMyWidth(), v.getMyHeight()};
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void perfectCardSizeAtXhdpi() {
		// At xhdpi (density 2) the width doubles from 33 to 66, but the height of 93 is more than
		// twice 46, so the height is not a doubled whole mdpi pixel count.
		assertArrayEquals(new int[]{66, 93}, cardSize());
	}

	@Test
	@Config(qualifiers = "mdpi")
	public void perfectCardSizeAtMdpi() {
		assertArrayEquals(new int[]{33, 46}, cardSize());
	}

	@Test
	public void autoSizeShrinksLongTextAndRestoresForShortText() {
		AutoSizeTextView v = new AutoSizeTextView(ctx);
		float start = v.getTextSize();
		// Ten copies of "long name " (100 characters) cannot fit at the start size in 60 pixels,
		// so measuring and laying out must shrink the text. Setting "A" must bring back the start
		// size right away, without another measure.
		v.setText("long name ".repeat(10));
		v.measure(makeMeasureSpec(60, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
		v.layout(0, 0, 60, v.getMeasuredHeight());
		assertTrue(v.getTextSize() < start);
		v.setText("A");
		assertEquals(start, v.getTextSize(), 0f);
	}
}
