/*
 * Builds a fixed, ordered catalogue of sticker entries from drawable resources and delivers it
 * through a callback when run executes. Each entry is a DrawableItem built from three values
 * derived from one resource id: the id itself, the result of a1_2.C for that id, and the value
 * ViewAnimations.getResourceName returns for it. Entries are collected into two temporary lists
 * that are appended in turn to one output list. The delivered order is therefore the first block
 * of 21 followed by the second block of 23, 44 in all. Nothing is cached: each run call rebuilds
 * every entry and invokes the callback once, on the calling thread.
 */
package app.journal.loader;

import android.content.Context;

import com.google.android.gms.internal.measurement.a1_2;

import app.auth.ViewAnimations;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model2.DrawableItem;

import org.quatevo.com.R;

public final class StickerListLoader implements Runnable {
    /**
     * Used for every resource lookup in run, and held for the lifetime of this object, so the
     * loader keeps the context referenced until it is discarded.
     */
    public final Context context;
    /**
     * Receives the finished list exactly once per run call.
     */
    public final StickerListCallback callback;

    public StickerListLoader(Context context, StickerListCallback callback) {
        // Rejects a null context immediately, so the failure surfaces at construction rather than
        // later inside run at the first resource lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.callback = callback;
    }

    public interface StickerListCallback {
        /**
         * Takes a raw ArrayList; run passes a list whose elements are all DrawableItem instances,
         * in catalogue order.
         */
        void onStickersLoaded(ArrayList stickers);
    }

    @Override
    public final void run() {
        // Final output list: it stays empty until both blocks below are complete, and it is handed
        // to the callback only after both addAll calls.
        ArrayList<DrawableItem> stickers = new ArrayList<>();
        Context context = this.context;
        // Repeats the null check on a local copy of the field; it cannot fail here because the
        // constructor already rejected null and the field is final.
        Intrinsics.checkNotNullParameter(context, "context");
        // First block, 21 entries, built in full before being appended.
        ArrayList<DrawableItem> groupedStickers = new ArrayList<>();
        // Each line repeats the same resource id three times: as the item's id, as the argument to
        // a1_2.C, and as the argument to getResourceName. When adding a sticker, all three must
        // name the same resource, or the entry will mix values from two drawables.
        groupedStickers.add(new DrawableItem(R.drawable.sticker_positive, a1_2.C(context, R.drawable.sticker_positive), ViewAnimations.getResourceName(context, R.drawable.sticker_positive)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_smile_a, a1_2.C(context, R.drawable.sticker_smile_a), ViewAnimations.getResourceName(context, R.drawable.sticker_smile_a)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_smile_b, a1_2.C(context, R.drawable.sticker_smile_b), ViewAnimations.getResourceName(context, R.drawable.sticker_smile_b)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_smile_c, a1_2.C(context, R.drawable.sticker_smile_c), ViewAnimations.getResourceName(context, R.drawable.sticker_smile_c)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_sad_a, a1_2.C(context, R.drawable.sticker_sad_a), ViewAnimations.getResourceName(context, R.drawable.sticker_sad_a)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_sad_b, a1_2.C(context, R.drawable.sticker_sad_b), ViewAnimations.getResourceName(context, R.drawable.sticker_sad_b)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_rolling_eyes_a, a1_2.C(context, R.drawable.sticker_rolling_eyes_a), ViewAnimations.getResourceName(context, R.drawable.sticker_rolling_eyes_a)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_rolling_eyes_b, a1_2.C(context, R.drawable.sticker_rolling_eyes_b), ViewAnimations.getResourceName(context, R.drawable.sticker_rolling_eyes_b)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_angel, a1_2.C(context, R.drawable.sticker_angel), ViewAnimations.getResourceName(context, R.drawable.sticker_angel)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_angry, a1_2.C(context, R.drawable.sticker_angry), ViewAnimations.getResourceName(context, R.drawable.sticker_angry)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_annoyed, a1_2.C(context, R.drawable.sticker_annoyed), ViewAnimations.getResourceName(context, R.drawable.sticker_annoyed)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_broken_heart, a1_2.C(context, R.drawable.sticker_broken_heart), ViewAnimations.getResourceName(context, R.drawable.sticker_broken_heart)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_cool, a1_2.C(context, R.drawable.sticker_cool), ViewAnimations.getResourceName(context, R.drawable.sticker_cool)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_crown, a1_2.C(context, R.drawable.sticker_crown), ViewAnimations.getResourceName(context, R.drawable.sticker_crown)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_cry, a1_2.C(context, R.drawable.sticker_cry), ViewAnimations.getResourceName(context, R.drawable.sticker_cry)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_donut, a1_2.C(context, R.drawable.sticker_donut), ViewAnimations.getResourceName(context, R.drawable.sticker_donut)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_kiss, a1_2.C(context, R.drawable.sticker_kiss), ViewAnimations.getResourceName(context, R.drawable.sticker_kiss)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_laugh, a1_2.C(context, R.drawable.sticker_laugh), ViewAnimations.getResourceName(context, R.drawable.sticker_laugh)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_lightning, a1_2.C(context, R.drawable.sticker_lightning), ViewAnimations.getResourceName(context, R.drawable.sticker_lightning)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_like, a1_2.C(context, R.drawable.sticker_like), ViewAnimations.getResourceName(context, R.drawable.sticker_like)));
        groupedStickers.add(new DrawableItem(R.drawable.sticker_love, a1_2.C(context, R.drawable.sticker_love), ViewAnimations.getResourceName(context, R.drawable.sticker_love)));
        // Appends the whole first block, so positions 0 through 20 of the output come from this
        // block in the order they were added.
        stickers.addAll(groupedStickers);
        // Second block, 23 entries, which will occupy positions 21 through 43 of the output.
        ArrayList<DrawableItem> stickerList = new ArrayList<>();
        stickerList.add(new DrawableItem(R.drawable.sticker_money, a1_2.C(context, R.drawable.sticker_money), ViewAnimations.getResourceName(context, R.drawable.sticker_money)));
        stickerList.add(new DrawableItem(R.drawable.sticker_one, a1_2.C(context, R.drawable.sticker_one), ViewAnimations.getResourceName(context, R.drawable.sticker_one)));
        stickerList.add(new DrawableItem(R.drawable.sticker_overthinking, a1_2.C(context, R.drawable.sticker_overthinking), ViewAnimations.getResourceName(context, R.drawable.sticker_overthinking)));
        stickerList.add(new DrawableItem(R.drawable.sticker_panic, a1_2.C(context, R.drawable.sticker_panic), ViewAnimations.getResourceName(context, R.drawable.sticker_panic)));
        stickerList.add(new DrawableItem(R.drawable.sticker_pizza, a1_2.C(context, R.drawable.sticker_pizza), ViewAnimations.getResourceName(context, R.drawable.sticker_pizza)));
        stickerList.add(new DrawableItem(R.drawable.sticker_pray, a1_2.C(context, R.drawable.sticker_pray), ViewAnimations.getResourceName(context, R.drawable.sticker_pray)));
        stickerList.add(new DrawableItem(R.drawable.sticker_rainbow, a1_2.C(context, R.drawable.sticker_rainbow), ViewAnimations.getResourceName(context, R.drawable.sticker_rainbow)));
        stickerList.add(new DrawableItem(R.drawable.sticker_rose, a1_2.C(context, R.drawable.sticker_rose), ViewAnimations.getResourceName(context, R.drawable.sticker_rose)));
        stickerList.add(new DrawableItem(R.drawable.sticker_shocked, a1_2.C(context, R.drawable.sticker_shocked), ViewAnimations.getResourceName(context, R.drawable.sticker_shocked)));
        stickerList.add(new DrawableItem(R.drawable.sticker_sick, a1_2.C(context, R.drawable.sticker_sick), ViewAnimations.getResourceName(context, R.drawable.sticker_sick)));
        stickerList.add(new DrawableItem(R.drawable.sticker_sleeping, a1_2.C(context, R.drawable.sticker_sleeping), ViewAnimations.getResourceName(context, R.drawable.sticker_sleeping)));
        stickerList.add(new DrawableItem(R.drawable.sticker_smile, a1_2.C(context, R.drawable.sticker_smile), ViewAnimations.getResourceName(context, R.drawable.sticker_smile)));
        stickerList.add(new DrawableItem(R.drawable.sticker_vomit, a1_2.C(context, R.drawable.sticker_vomit), ViewAnimations.getResourceName(context, R.drawable.sticker_vomit)));
        // From here the block switches to resources with the journal_ prefix; they belong to the
        // same block and the same delivered list, with no marker separating them from the sticker_
        // resources above.
        stickerList.add(new DrawableItem(R.drawable.journal_angry, a1_2.C(context, R.drawable.journal_angry), ViewAnimations.getResourceName(context, R.drawable.journal_angry)));
        stickerList.add(new DrawableItem(R.drawable.journal_clapping, a1_2.C(context, R.drawable.journal_clapping), ViewAnimations.getResourceName(context, R.drawable.journal_clapping)));
        stickerList.add(new DrawableItem(R.drawable.journal_cry, a1_2.C(context, R.drawable.journal_cry), ViewAnimations.getResourceName(context, R.drawable.journal_cry)));
        stickerList.add(new DrawableItem(R.drawable.journal_diamond, a1_2.C(context, R.drawable.journal_diamond), ViewAnimations.getResourceName(context, R.drawable.journal_diamond)));
        stickerList.add(new DrawableItem(R.drawable.journal_fist, a1_2.C(context, R.drawable.journal_fist), ViewAnimations.getResourceName(context, R.drawable.journal_fist)));
        stickerList.add(new DrawableItem(R.drawable.journal_hand, a1_2.C(context, R.drawable.journal_hand), ViewAnimations.getResourceName(context, R.drawable.journal_hand)));
        stickerList.add(new DrawableItem(R.drawable.journal_love, a1_2.C(context, R.drawable.journal_love), ViewAnimations.getResourceName(context, R.drawable.journal_love)));
        stickerList.add(new DrawableItem(R.drawable.journal_money, a1_2.C(context, R.drawable.journal_money), ViewAnimations.getResourceName(context, R.drawable.journal_money)));
        stickerList.add(new DrawableItem(R.drawable.journal_unicorn, a1_2.C(context, R.drawable.journal_unicorn), ViewAnimations.getResourceName(context, R.drawable.journal_unicorn)));
        // Last entry of the catalogue, at position 43; the R field is referenced as
        // stricker_health, so renaming that drawable means updating this reference in all three
        // places on the line.
        stickerList.add(new DrawableItem(R.drawable.stricker_health, a1_2.C(context, R.drawable.stricker_health), ViewAnimations.getResourceName(context, R.drawable.stricker_health)));
        // After this append the list holds 44 items; adding an entry to either block shifts every
        // later position by one.
        stickers.addAll(stickerList);
        // Delivered synchronously on the thread running this method; any switch to another thread,
        // such as for UI updates, must happen inside the callback or in the code that schedules
        // this Runnable.
        this.callback.onStickersLoaded(stickers);
    }
}
