/*
 * Looks up a row's name, amount and buy button once, when the holder is made, so binding a
 * recycled row reuses them.
 */
package taltenor.play.com.taltenor.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.qkadoithuong.qka.R;

import taltenor.play.com.taltenor.ui.customview.TextView;

/**
 * Views of one exchange-rate row with its buy button.
 */
public class TygiaHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView amountText;
    public final Button buyButton;

    public TygiaHolder(View itemView) {
        super(itemView);
        // The row needs tvName and tvMoney as this app's TextView and btnBuy as a Button, or these
        // casts fail.
        nameText = (TextView) itemView.findViewById(R.id.tvName);
        amountText = (TextView) itemView.findViewById(R.id.tvMoney);
        buyButton = (Button) itemView.findViewById(R.id.btnBuy);
    }
}
