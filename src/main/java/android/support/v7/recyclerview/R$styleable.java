/*
 * Mirrors the RecyclerView attribute array and its index constants from the app's generated
 * resources under the android.support.v7.recyclerview package, so code that reads this R$styleable
 * gets the app's own numbering.
 */
package android.support.v7.recyclerview;

/**
 * Every value is read from com.belvitec.supero.R.styleable, so a regenerated app resource table is
 * picked up without editing this class.
 */
public final class R$styleable {
    /**
     * The RecyclerView attributes, as the app's resource table numbers them.
     */
    public static final int[] RecyclerView = com.belvitec.supero.R.styleable.RecyclerView;

    /**
     * Each index below is a position inside the RecyclerView array above, and it means something
     * only for attribute values obtained with that same array.
     */
    public static final int RecyclerView_android_descendantFocusability = com.belvitec.supero.R.styleable.RecyclerView_android_descendantFocusability;
    public static final int RecyclerView_android_orientation = com.belvitec.supero.R.styleable.RecyclerView_android_orientation;
    public static final int RecyclerView_fastScrollEnabled = com.belvitec.supero.R.styleable.RecyclerView_fastScrollEnabled;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = com.belvitec.supero.R.styleable.RecyclerView_fastScrollHorizontalThumbDrawable;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = com.belvitec.supero.R.styleable.RecyclerView_fastScrollHorizontalTrackDrawable;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = com.belvitec.supero.R.styleable.RecyclerView_fastScrollVerticalThumbDrawable;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = com.belvitec.supero.R.styleable.RecyclerView_fastScrollVerticalTrackDrawable;
    public static final int RecyclerView_layoutManager = com.belvitec.supero.R.styleable.RecyclerView_layoutManager;
    public static final int RecyclerView_reverseLayout = com.belvitec.supero.R.styleable.RecyclerView_reverseLayout;
    public static final int RecyclerView_spanCount = com.belvitec.supero.R.styleable.RecyclerView_spanCount;
    public static final int RecyclerView_stackFromEnd = com.belvitec.supero.R.styleable.RecyclerView_stackFromEnd;
}
