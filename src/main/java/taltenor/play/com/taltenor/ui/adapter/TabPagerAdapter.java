/*
 * Supplies fragments for a pager with at most two pages: a TitledPageFragment at page 0 and a
 * GamePageFragment at page 1, both built from the same game id.
 */
package taltenor.play.com.taltenor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import taltenor.play.com.taltenor.ui.fragment.pager.GamePageFragment;
import taltenor.play.com.taltenor.ui.fragment.pager.TitledPageFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private int pageCount = 2;
	private int gameId;
	private String title;

	public TabPagerAdapter(FragmentManager fm, int gameId, String title) {
		super(fm);
		this.gameId = gameId;
		this.title = title;

		// A game id of 0 lowers the count to 1, so only the titled page is ever requested.
		if (gameId == 0) {
			this.pageCount = 1;
		}
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		switch (position) {
		case 0:
			fragment = TitledPageFragment.newInstance(gameId, title);
			break;
		case 1:
			fragment = GamePageFragment.newInstance(gameId);
			break;
		// Positions past 1 yield null, but the pager only asks for positions below getCount.
		default:
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

}
