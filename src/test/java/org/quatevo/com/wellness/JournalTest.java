package org.quatevo.com.wellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.quatevo.com.finance.FinanceSupport.row;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.quatevo.com.finance.FinanceSupport.tapCover;
import static org.quatevo.com.finance.FinanceSupport.tapWord;
import static org.quatevo.com.wellness.WellnessSupport.JOURNAL_FORM;
import static org.quatevo.com.wellness.WellnessSupport.WELLNESS;
import static org.quatevo.com.wellness.WellnessSupport.intent;
import static org.quatevo.com.wellness.WellnessSupport.launch;
import static org.quatevo.com.wellness.WellnessSupport.nextStarted;
import static org.quatevo.com.finance.FinanceSupport.onScreen;
import static org.quatevo.com.wellness.WellnessSupport.prefs;
import static org.quatevo.com.wellness.WellnessSupport.session;
import static org.quatevo.com.wellness.WellnessSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.db.journal.AudioRecording;
import app.db.journal.JournalEntry;
import app.db.journal.JournalImage;
import app.db.journal.JournalTag;
import app.db.journal.Tag;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import moments.BucketPhoto;
import moments.Moment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.wellness.journal.AudioRecordingDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalImageDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.JournalTagDao;
import org.quatevo.com.database.greendao.entites.wellness.journal.TagDao;
import org.quatevo.com.ui.views.wellness.journal.JournalFormActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The journal: list and search, write and save an entry, record a voice
 * clip for it, preview an attached picture, start an entry from a reflection prompt or from a
 * photo moment. Screens are named by string so the test compiles before they are in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    @Test
    public void listShowsEntriesSearchFiltersAndATapOpensTheEntry() throws Exception {
        JournalDao dao = session().getJournalDao();
        dao.insert(new JournalEntry(11L, 0L, "Walk in the park", null, "Sunny and calm", new Date()));
        dao.insert(new JournalEntry(12L, 0L, "Team meeting", null, "Plans for May", new Date()));

        Activity hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 0));
        RecyclerView list = hub.findViewById(R.id.journal_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ((EditText) hub.findViewById(R.id.search_edit_text)).setText("park");
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        tap(row, row.findViewById(R.id.item_journal_title_text_view));
        Intent opened = nextStarted();
        assertEquals(JOURNAL_FORM, opened.getComponent().getClassName());
        assertEquals(11L, opened.getLongExtra("journal_id_key", -1));
    }

    @Test
    public void aWrittenEntryIsSavedAndTheHubOpens() throws Exception {
        Activity form = launch(intent(JOURNAL_FORM));
        // a new entry opens with its sticker picker up
        assertTrue(onScreen(form.findViewById(R.id.emoji_list_recycler_view)));
        ((EditText) form.findViewById(R.id.journal_title_edit_text)).setText("Morning walk");
        ((EditText) form.findViewById(R.id.journal_body_edit_text)).setText("Forty minutes by the river.");
        form.findViewById(R.id.journal_form_save_fab).performClick();

        List<JournalEntry> saved = session().getJournalDao().queryBuilder()
                .where(JournalDao.Properties.Title.eq("Morning walk")).list();
        assertEquals(1, saved.size());
        assertEquals("Forty minutes by the river.", saved.get(0).description);
        assertEquals(WELLNESS + "WellnessMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPickedStickerIsSavedOnTheEntryAndItsSheetCloses() throws Exception {
        // as the form comes back from recording: the sticker picker stays closed until its view is tapped
        JournalFormActivity form = (JournalFormActivity) launch(intent(JOURNAL_FORM).putExtra("journal_launched_in_read_view", false));
        RecyclerView stickers = form.findViewById(R.id.emoji_list_recycler_view);
        waitFor(() -> stickers.getAdapter().getItemCount() > 0);
        assertFalse(onScreen(stickers));
        form.findViewById(R.id.journal_emoji_view).performClick();
        assertTrue(onScreen(stickers));
        View cover = form.findViewById(R.id.journal_form_bottom_sheet_cover);
        tapCover(form.getWindow().getDecorView(), cover, form.findViewById(R.id.journal_form_close_action_view));
        View sticker = stickers.findViewHolderForAdapterPosition(0).itemView;
        tap(sticker, sticker.findViewById(R.id.item_emoji_option_text_view));
        assertFalse(onScreen(stickers));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(form.getEmojiList().get(0).label, session().getJournalDao().load(form.activeJournalId).getEmoji());
    }

    @Test
    public void aChosenFontIsKeptAndAcceptingClosesTheFontSheet() throws Exception {
        Activity form = launch(intent(JOURNAL_FORM).putExtra("journal_launched_in_read_view", false));
        View sheet = form.findViewById(R.id.font_selection_actions_bottom_sheet);
        RecyclerView fonts = form.findViewById(R.id.font_options_recycler_view);
        assertFalse(onScreen(fonts));
        form.findViewById(R.id.journal_add_font_view).performClick();
        assertTrue(onScreen(fonts));
        View font = fonts.findViewHolderForAdapterPosition(1).itemView;
        tap(font, font.findViewById(R.id.item_font_option_text_view));
        assertNotNull(prefs().getString("journal_font_pref", null));
        tap(sheet, form.findViewById(R.id.accept_font_bottom_sheet_action));
        assertFalse(onScreen(fonts));
    }

    @Test
    public void anEntryWithoutTitleOrTextIsNotSaved() throws Exception {
        Activity form = launch(intent(JOURNAL_FORM));
        EditText title = form.findViewById(R.id.journal_title_edit_text);
        EditText body = form.findViewById(R.id.journal_body_edit_text);
        body.setText("Text without a title");
        form.findViewById(R.id.journal_form_save_fab).performClick();
        assertNotNull(title.getError());

        title.setText("Title without text");
        body.setText("");
        form.findViewById(R.id.journal_form_save_fab).performClick();
        assertNotNull(body.getError());

        assertNull(nextStarted());
    }

    @Test
    public void anOpenedEntryIsReadUntilEditAndDeletingRemovesIt() throws Exception {
        JournalDao dao = session().getJournalDao();
        dao.insert(new JournalEntry(51L, 0L, "Quiet evening", null, "Tea and a book", new Date()));
        Activity read = launch(intent(JOURNAL_FORM).putExtra("journal_id_key", 51L));
        assertEquals("Tea and a book", ((TextView) read.findViewById(R.id.journal_body_text_view)).getText().toString());
        assertEquals(View.GONE, read.findViewById(R.id.journal_body_edit_text).getVisibility());
        tapWord(read.getWindow().getDecorView(), read.findViewById(R.id.journal_edit_action_view), "Edit");
        assertEquals(View.VISIBLE, read.findViewById(R.id.journal_body_edit_text).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.journal_delete_action_view).getVisibility());
        // a one-letter title is stored too
        ((EditText) read.findViewById(R.id.journal_title_edit_text)).setText("Q");
        assertEquals("Q", dao.load(51L).title);
        read.finish();

        Activity form = launch(intent(JOURNAL_FORM).putExtra("journal_id_key", 51L));
        tapWord(form.getWindow().getDecorView(), form.findViewById(R.id.journal_delete_action_view), "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WELLNESS + "WellnessMainActivity", nextStarted().getComponent().getClassName());
        assertEquals(0, dao.queryBuilder().where(JournalDao.Properties.Id.eq(51L)).count());
        assertEquals("Journal entry deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewTagTakesTheColourTappedInTheTagDialog() throws Exception {
        Activity form = launch(intent(JOURNAL_FORM).putExtra("journal_launched_in_read_view", false));
        form.findViewById(R.id.journal_form_tag_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the colour row shows once a name is typed
        ((EditText) dialog.findViewById(R.id.auto_complete_tag)).setText("Family");
        View root = dialog.getWindow().getDecorView();
        View red = dialog.findViewById(R.id.item_color_tag_red);
        assertTrue(onScreen(red));
        tap(root, red);
        tapWord(root, root.findViewById(R.id.journal_tag_submit_view), "Add tag");

        Tag tag = session().getTagDao().queryBuilder().where(TagDao.Properties.Name.eq("Family")).unique();
        assertNotEquals("black", tag.colorResName);
        int swatch = ((ColorDrawable) red.getBackground()).getColor();
        assertEquals(form.getColor(form.getResources().getIdentifier(tag.colorResName, "color", form.getPackageName())), swatch);
        assertEquals(swatch, ((EditText) dialog.findViewById(R.id.auto_complete_tag)).getCurrentTextColor());

        // the form's chip and, once saved, the journal list hold the name in the container of that colour
        MaterialCardView chip = row(form.findViewById(R.id.journal_form_tags_recycler_view), 0).findViewById(R.id.item_journal_tag_container_view);
        assertEquals(swatch, chip.getCardBackgroundColor().getDefaultColor());
        assertEquals("Family", ((TextView) chip.findViewById(R.id.item_journal_tag_name_text_view)).getText().toString());
        ((EditText) form.findViewById(R.id.journal_title_edit_text)).setText("Sunday");
        ((EditText) form.findViewById(R.id.journal_body_edit_text)).setText("Lunch together.");
        form.findViewById(R.id.journal_form_save_fab).performClick();
        Activity hub = launch(intent(WELLNESS + "WellnessMainActivity").putExtra("dashboard_fragment_index_key", 0));
        RecyclerView list = hub.findViewById(R.id.journal_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View listTag = row(list, 0).findViewById(R.id.journal_first_tag_background);
        assertEquals(swatch, ((ColorDrawable) listTag.getBackground()).getColor());
        assertEquals("Family", ((TextView) listTag.findViewById(R.id.item_journal_tag_name_first_text_view)).getText().toString());
    }


    @Test
    public void removingATagFromOneEntryLeavesItOnTheOthers() throws Exception {
        JournalDao dao = session().getJournalDao();
        dao.insert(new JournalEntry(61L, 0L, "Picnic", null, "By the lake", new Date()));
        dao.insert(new JournalEntry(62L, 0L, "Dinner", null, "At home", new Date()));
        session().getTagDao().insert(new Tag(5L, "Family", "black", false));
        session().getJournalTagDao().insert(new JournalTag(1L, 5L, 61L));
        session().getJournalTagDao().insert(new JournalTag(2L, 5L, 62L));

        Activity form = launch(intent(JOURNAL_FORM).putExtra("journal_id_key", 62L).putExtra("journal_launched_in_read_view", false));
        form.findViewById(R.id.journal_form_tag_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.recycler_tags_new), 0).findViewById(R.id.journal_dialog_tag_context_menu).performClick();
        // the tag's menu: its second item deletes it from this entry
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);

        assertEquals(0, session().getJournalTagDao().queryBuilder().where(JournalTagDao.Properties.JournalId.eq(62L)).count());
        assertEquals(1, session().getJournalTagDao().queryBuilder().where(JournalTagDao.Properties.JournalId.eq(61L)).count());
    }

    @Test
    public void aNewEntryKeepsItsStickerWhenTheScreenTurns() throws Exception {
        org.quatevo.com.StartApp.installProviders();
        ActivityController<JournalFormActivity> controller =
                Robolectric.buildActivity(JournalFormActivity.class, intent(JOURNAL_FORM)).setup();
        JournalFormActivity form = controller.get();
        RecyclerView stickers = form.findViewById(R.id.emoji_list_recycler_view);
        waitFor(() -> stickers.getAdapter().getItemCount() > 0);
        View sticker = row(stickers, 0);
        tap(sticker, sticker.findViewById(R.id.item_emoji_option_text_view));
        String label = form.getEmojiList().get(0).label;

        controller.recreate();
        JournalFormActivity turned = controller.get();
        ((EditText) turned.findViewById(R.id.journal_title_edit_text)).setText("Morning walk");
        ((EditText) turned.findViewById(R.id.journal_body_edit_text)).setText("Forty minutes by the river.");
        turned.findViewById(R.id.journal_form_save_fab).performClick();

        List<JournalEntry> saved = session().getJournalDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("Morning walk", saved.get(0).title);
        assertEquals(label, saved.get(0).getEmoji());
    }

    @Test
    public void aNamedVoiceClipIsRecordedForTheEntry() throws Exception {
        Activity metadata = launch(intent(WELLNESS + "journal.AudioMetadataActivity")
                .putExtra("journal_id_key", 21L).putExtra("title.key", "Walk"));
        EditText name = metadata.findViewById(R.id.meta_title_text);
        assertTrue(name.getText().toString().startsWith("Walk-"));
        name.setText("River sounds");
        metadata.findViewById(R.id.save_action_view).performClick();
        Intent capture = nextStarted();
        assertEquals(WELLNESS + "journal.AudioCaptureActivity", capture.getComponent().getClassName());
        assertEquals("River sounds", capture.getStringExtra("recording_title_key"));

        Activity recorder = launch(capture);
        recorder.findViewById(R.id.start_stop_recording_toggle).performClick();
        List<AudioRecording> clips = session().getAudioRecordingDao().queryBuilder()
                .where(AudioRecordingDao.Properties.JournalID.eq(21L)).list();
        assertEquals(1, clips.size());
        assertEquals("River sounds", clips.get(0).customName);
        assertTrue(clips.get(0).fileName.endsWith(".3gp"));

        recorder.findViewById(R.id.start_stop_recording_toggle).performClick();
        Intent back = nextStarted();
        assertEquals(JOURNAL_FORM, back.getComponent().getClassName());
        assertEquals(21L, back.getLongExtra("journal_id_key", -1));
    }

    @Test
    public void anAttachedPictureIsPreviewedAndClosingReturnsToItsEntry() throws Exception {
        session().getJournalImageDao().insert(new JournalImage(31L, 7L, "pic.jpg", null, "uuid"));
        Activity preview = launch(intent(WELLNESS + "journal.ImagePreviewActivity")
                .putExtra("journal_image_db_id", 31L).putExtra("journal_id_key", 7L));
        preview.findViewById(R.id.image_preview_exit_view).performClick();
        Intent back = nextStarted();
        assertEquals(JOURNAL_FORM, back.getComponent().getClassName());
        assertEquals(7L, back.getLongExtra("journal_id_key", -1));
    }

    @Test
    public void aReflectionPromptStartsAnEntryTitledWithIt() throws Exception {
        Activity screen = launch(intent(WELLNESS + "journal.ReflectionsMomentsActivity"));
        RecyclerView today = screen.findViewById(R.id.today_reflection_recycler_view);
        waitFor(() -> today.getAdapter() != null && today.getAdapter().getItemCount() == 1);
        today.measure(0, 0);
        today.layout(0, 0, 1000, 1000);
        today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reflection_view).performClick();
        Intent opened = nextStarted();
        assertEquals(JOURNAL_FORM, opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("journal_title_key").length() > 0);
    }

    @Test
    public void aPhotoMomentBecomesAnEntryWithItsPhotos() throws Exception {
        Activity host = launch(intent(WELLNESS + "journal.ReflectionsMomentsActivity"));
        File photo = new File(host.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        BucketPhoto bucketPhoto = new BucketPhoto(Uri.fromFile(photo), "IMG_1.jpg", System.currentTimeMillis(), "Camera");
        Moment moment = new Moment("Camera", "Sunday morning", "May 5, 2024", new ArrayList<>(Collections.singletonList(bucketPhoto)));
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) Class.forName("app.journal2.MomentsAdapter")
                .getConstructor(Context.class, ArrayList.class)
                .newInstance(host, new ArrayList<>(Collections.singletonList(moment)));
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.journal_moment_listing_container).performClick();

        Intent opened = nextStarted();
        assertEquals(JOURNAL_FORM, opened.getComponent().getClassName());
        assertEquals("Sunday morning", opened.getStringExtra("journal_title_key"));
        long journalId = opened.getLongExtra("journal_id_key", -1);
        waitFor(() -> session().getJournalImageDao().queryBuilder()
                .where(JournalImageDao.Properties.JournalId.eq(journalId)).count() == 1);
    }
}
