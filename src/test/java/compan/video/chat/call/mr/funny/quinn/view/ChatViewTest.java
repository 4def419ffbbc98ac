/*
 * Robolectric tests of ChatView, a chat with a bot that stores every message in the message_data
 * table and replies after a delay of up to 3 s. The helpers type into the input, advance the
 * looper 4 s past that delay, and read the table directly. Assertions therefore see what was
 * stored, not only what was drawn. Tests also cover swipe deletion, the restart dialog, releasing
 * the background music and the promoted-apps dialog the config turns on.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.call.handlers.ChatViewDelegate;
import app.dialog.RestartChatsDialog;
import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.ContentServer;

import settings.MusicSettings;

@RunWith(RobolectricTestRunner.class)
public class ChatViewTest {

    /** Opens the chat and waits (at most 10 s) for the bot to load and the HUD to go. */
    private static ChatView open() throws InterruptedException {
        // Registers a 200 ms length for the send sound, so the shadow player has media info for it
        // when a message is sent.
        String sound = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.sending_msg_compress;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        ChatView chat = Robolectric.buildActivity(ChatView.class).setup().get();
        // Polls for up to 10 s, idling the looper every 20 ms, until the loading dialog is gone;
        // the assert after it catches a timeout.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!chat.loadingDialog.isShowing()) break;
        }
        assertFalse(chat.loadingDialog.isShowing());
        return chat;
    }

    private static void type(ChatView chat, String text) {
        ((EditText) chat.findViewById(R.id.message_input_view)).setText(text);
        chat.findViewById(R.id.message_send_button).performClick();
    }

    /** Sends text and returns the bot's reply, which comes within 3 s. */
    private static String send(ChatView chat, String text) {
        type(chat, text);
        // Four seconds of looper time covers the bot's delay, so the last stored row is the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        List<String> rows = rows(chat);
        return rows.get(rows.size() - 1);
    }

    /** The stored messages, oldest first, as "sender: message". */
    private static List<String> rows(ChatView chat) {
        List<String> rows = new ArrayList<>();
        // Reads the table itself, so the rows returned are the stored ones, whatever the list
        // shows.
        try (Cursor c = chat.chatDatabase.database.rawQuery("SELECT sender, message FROM message_data ORDER BY _id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + ": " + c.getString(1));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sentMessageIsStoredAndTheBotsReplyListed() throws InterruptedException {
        ChatView chat = open();
        type(chat, "Hello");
        // The user's row is stored at once, before any looper time passes, while the writing
        // indicator shows.
        assertEquals(List.of("user: Hello"), rows(chat));
        assertEquals(1, chat.chatAdapter.getItemCount());
        assertEquals(View.VISIBLE, chat.botWritingView.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String reply = rows(chat).get(1);
        // The reply is one of several greetings, so only its opening is matched.
        assertTrue(reply, reply.matches("bot: (Hello there|Hey, puddin'|Well hi).*"));
        assertEquals(2, chat.chatAdapter.getItemCount());
        assertEquals(View.GONE, chat.botWritingView.getVisibility());
        // the newest row (adapter position 0) shows at the bottom
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        assertTrue(row(list, 0).getTop() > row(list, 1).getTop());
    }

    @Test
    public void emptyOrBlankMessageIsNotSent() throws InterruptedException {
        ChatView chat = open();
        // Whitespace-only text counts as empty: the field shows an error, and nothing is stored
        // even after the reply delay.
        type(chat, "   ");
        assertEquals("Can't send empty message!", ((EditText) chat.findViewById(R.id.message_input_view)).getError().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(rows(chat).isEmpty());
    }

    @Test
    public void jokeClearAndUnknownMessagesGetTheirReplies() throws InterruptedException {
        ChatView chat = open();
        String[] joke = send(chat, "Tell me a joke").split("\n");
        // The joke arrives as one row with a newline: its first line holds the given character,
        // its second one of several punchlines.
        assertTrue(joke[0], joke[0].startsWith("bot: ") && joke[0].contains("\ud83d\ude1b"));
        assertTrue(joke[1], joke[1].matches(".*(scarecrow|UDP|skeletons).*"));

        // "Clear all" gets its own reply; text with no known words gets one of several fallback
        // answers.
        assertTrue(send(chat, "Clear all").startsWith("bot: Okay! I will clear up everything for you!"));
        assertTrue(send(chat, "blorp zibble").matches("bot: (Hmm, I don't get it|That went right over|Sorry, I didn't).*"));
    }

    @Test
    public void swipedMessageIsDeleted() throws InterruptedException {
        ChatView chat = open();
        send(chat, "Hello");
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Position 0 holds the newest row, the bot's reply, so a left swipe removes it from both
        // table and adapter, leaving the user's message.
        new ChatViewDelegate(chat).onSwiped(list.getChildViewHolder(row(list, 0)), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("user: Hello"), rows(chat));
        assertEquals(1, chat.chatAdapter.getItemCount());
    }

    @Test
    public void restartChatsNoKeepsTheMessagesAndYesClearsThem() throws InterruptedException {
        ChatView chat = open();
        send(chat, "Hello");

        chat.findViewById(R.id.btn_fresh_chat).performClick();
        RestartChatsDialog dialog = (RestartChatsDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps both rows.
        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, rows(chat).size());

        chat.findViewById(R.id.btn_fresh_chat).performClick();
        dialog = (RestartChatsDialog) ShadowDialog.getLatestDialog();
        // Yes clears the table and the adapter; idling lets the clearing run.
        dialog.yesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(rows(chat).isEmpty());
        assertEquals(0, chat.chatAdapter.getItemCount());
    }

    @Test
    public void leavingTheChatReleasesItsPausedMusic() {
        MusicSettings.musicOn = true;
        // A 60 s length keeps the music playing; destroying the screen must release the player to
        // END.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<ChatView> controller = Robolectric.buildActivity(ChatView.class).setup();
        MediaPlayer music = controller.get().backgroundMusic;
        assertTrue(music.isPlaying());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void configWithTwoAppsShowsThePromotedAppsAtReplyCountSeven() throws Exception {
        ContentServer server = new ContentServer(0);
        server.start();
        System.setProperty("content.server", "http://127.0.0.1:" + server.port());
        // Only the apps network is on, with two promoted apps.
        String config = "{\"network\": \"apps\", \"json_apps_ads\": \"Joke Caller,com.example.jokecaller,,Fun Sounds,com.example.funsounds\"}";
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "data.json").toPath(), config.getBytes());
        try {
            ChatView chat = open();
            // After seven replies the latest dialog is still the loading HUD's; the eighth send
            // brings up the apps dialog with both apps.
            for (int i = 0; i < 7; i++) send(chat, "Hello");
            assertSame(chat.loadingDialog.dialog, ShadowDialog.getLatestDialog());
            send(chat, "Hello");
            View apps = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(2, ((RecyclerView) apps).getAdapter().getItemCount());
        } finally {
            // The server and the property are reset even on failure, since both outlive the test.
            server.stop();
            System.clearProperty("content.server");
        }
    }
}
