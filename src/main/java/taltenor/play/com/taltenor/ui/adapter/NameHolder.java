/*
 * Keeps the name text view of one row for reuse.
 */
package taltenor.play.com.taltenor.ui.adapter;

import taltenor.play.com.taltenor.ui.customview.TextView;

class NameHolder {

	public TextView nameText;
}
