package taltenor.play.com.taltenor.ui.customview;

/**
 * Kept by the spin wheel for whoever waits for its spin to end.
 */
public interface FinishListener {
}
