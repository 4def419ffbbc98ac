/*
 * Runs the chat screen. onCreate shows a loading dialog, opens the message database and hands the
 * adapter a cursor over message_data, newest row first. It then starts a ScreenLoader thread with
 * the assets and a ScreenHandler on the main looper, and optionally starts looping background
 * music from the assets. getReply reads the static chatBot, so that field must be set before any
 * message is answered. showBotWriting delays each reply in proportion to the question length.
 * Pause, resume and destroy keep the music position and release the players, the dialog and the
 * cursor.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import ads.AdHolder;
import app.content.ContentAdapter;
import app.call.handlers.ChatClickListener;
import app.call.handlers.ChatMessageTask;
import app.call.handlers.ChatViewDelegate;
import app.call.handlers.TouchEffectListener;
import app.call.handlers.ViewWarmup;
import app.chat.ChatConfig;
import app.common.ChatMessage;
import app.core.MessageDatabase;
import app.core.MessageOpenHelper;
import base.BaseContext;
import base.ScreenHandler;
import base.ScreenLoader;
import loader.AdLoader;
import settings.MusicSettings;
import util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import aiml.Bot;
import aiml.History;
import aiml.PreProcessor;
import aiml.Switches;

public class ChatView extends BaseContext {
    /**
     * Looping asset player, created only when MusicSettings.musicOn is set; onDestroy releases it
     * and sets it to null.
     */
    public MediaPlayer backgroundMusic;
    public AdLoader loadingDialog;
    public MediaPlayer sendSound;
    /**
     * Set together with musicPosition by pauseMusic; resumeMusic restarts only when this is true
     * and the position is above zero.
     */
    public boolean musicPaused;
    public int musicPosition;

    /**
     * Matches any single character outside the Unicode letter, mark, number, punctuation,
     * separator, format and surrogate categories and outside whitespace.
     */
    public final String invalidCharPattern = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
    /**
     * Static and shared by every instance; getReply dereferences it with no null check, so it must
     * be assigned before the first reply.
     */
    public static ChatConfig chatBot = null;
    public ImageView botWritingView;
    public AdHolder adHolder;
    public String lastMessage;
    public ArrayList messages;
    public MessageDatabase chatDatabase;
    public EditText messageInput;
    public ContentAdapter chatAdapter;
    /**
     * Milliseconds of typing delay per character of the question, drawn once in onCreate from 30
     * to 59.
     */
    public int charDelay;
    public int sentCount;
    /**
     * Bound to the looper of the thread that constructs the activity; the delayed reply tasks run
     * there.
     */
    public final Handler uiHandler = new Handler(Looper.myLooper());
    public final ArrayList pendingReplies = new ArrayList<>();

    // Answers each sentence of the input separately and records the exchange in the bot's history
    public static String getReply(String input) {
        // Both switches are static, so every later reply also runs with trace off and learning on.
        Switches.trace = false;
        Switches.learn = true;
        ChatConfig config = chatBot;
        Bot bot = config.bot;
        String output = "";
        // Static field shared by every caller, reset at the start of each reply.
        ChatConfig.matchedPatterns = "";
        try {
            String cleaned = bot.preProcessor.normalize(input);
            String[] sentences = PreProcessor.sentences(cleaned);
            // One History object is passed to the reply for every sentence of this input and is
            // then kept in contextHistory.
            History context = new History();
            for (int i = 0; i < sentences.length; i++) {
                // Each sentence's reply is prefixed with two spaces. For example, if 'Hi.' and
                // 'Bye.' are answered 'Hello' and 'See you', output is '  Hello  See you', and the
                // final trim returns 'Hello  See you'.
                output = output + "  " + config.reply(sentences[i], context);
            }
            // The three histories are appended only after every sentence has been answered, so
            // they grow together. An exception skips these appends and the learned-file write
            // below.
            config.inputHistory.add(input);
            config.replyHistory.add(output);
            config.contextHistory.add(context);
        } catch (Exception e) {
            e.printStackTrace();
            return "Something is wrong with my brain.";
        }
        // Runs after every successful reply and writes bot.learned to learnf.aiml.
        Bot.writeLearned(bot.learned, "learnf.aiml");
        return output.trim();
    }

    // Plays the typing animation, then posts the reply after a delay that grows with its length
    public final void showBotWriting(ChatMessage questionMsg) {
        botWritingView.setVisibility(View.VISIBLE);

        Glide.with(this).asGif().load(R.drawable.bot_animation).into(botWritingView);

        // For example, with charDelay 40 a 50-character question waits 2000 ms. A 100-character
        // question would give 4000 ms and is capped at 3000. An empty message posts at once.
        int delay = charDelay * questionMsg.message.length();
        if (delay > 3000) delay = 3000;

        // ChatMessageTask gets the question and mode 1 and runs on uiHandler's looper once the
        // delay passes.
        uiHandler.postDelayed(new ChatMessageTask(this, questionMsg, 1), delay);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raises the media stream to its maximum; flags 0 means no volume UI is shown.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);

        setContentView(R.layout.chat_layout);

        MobileAds.initialize(this, new ViewWarmup(1));

        // The loading dialog is configured and shown before the database opens and the loader
        // thread starts; onDestroy dismisses it if it is still showing.
        AdLoader dlg = new AdLoader(this);
        dlg.setup();
        dlg.setTitle(getString(R.string.please_wait));
        dlg.setMessage(getString(R.string.crypt_data));
        dlg.build();
        dlg.style = 2;
        dlg.dimAmount = 0.5f;
        loadingDialog = dlg;
        if (!dlg.isShowing()) {
            loadingDialog.show();
        }

        // MessageDatabase keeps both the helper and the writable database opened from it, which
        // the query below reads.
        SQLiteOpenHelper helper = new MessageOpenHelper(this, 1);
        MessageDatabase dbHelper = new MessageDatabase(this);
        dbHelper.helper = helper;
        SQLiteDatabase db = helper.getWritableDatabase();
        dbHelper.database = db;
        chatDatabase = dbHelper;

        TextView name = findViewById(R.id.nameTV_animal_dog);
        String callerName = AppUtils.getCallerName(this);
        name.setText(callerName);

        // One listener class serves every button, told apart by the mode number passed in; the
        // send button below uses mode 0.
        findViewById(R.id.back_home).setOnClickListener(new ChatClickListener(this, 1));
        findViewById(R.id.btn_call_video).setOnClickListener(new ChatClickListener(this, 2));
        findViewById(R.id.btn_call_audio).setOnClickListener(new ChatClickListener(this, 3));
        findViewById(R.id.btn_fresh_chat).setOnClickListener(new ChatClickListener(this, 4));

        sentCount = 0;
        Random random = new Random();
        // nextInt(30) yields 0 to 29, so charDelay lies between 30 and 59 ms per character.
        charDelay = random.nextInt(30) + 30;

        messageInput = findViewById(R.id.message_input_view);
        AppCompatButton sendButton = findViewById(R.id.message_send_button);
        buttonEffect(sendButton);
        botWritingView = findViewById(R.id.bot_writing_view);

        RecyclerView recycler = findViewById(R.id.recycler_view);
        // Newest first in the cursor, so a reversed layout shows the newest message at the bottom
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);

        recycler.setLayoutManager(layoutManager);

        chatAdapter = new ContentAdapter(this);

        String table = "message_data";
        // Rows come sorted by _id in descending order. The adapter keeps this cursor until
        // onDestroy closes it.
        Cursor cursor = chatDatabase.database.query(table, null, null, null, null, null, "_id DESC");
        if (cursor != null) {
            // Moves to the newest row; a null cursor is still handed to the adapter.
            cursor.moveToFirst();
        }
        chatAdapter.data = cursor;

        recycler.setAdapter(chatAdapter);

        AssetManager assets = getResources().getAssets();

        sendButton.setOnClickListener(new ChatClickListener(this, 0));

        // Attaches the swipe handling to the message list
        new ItemTouchHelper(new ChatViewDelegate(this)).attachToRecyclerView(recycler);

        // The ScreenHandler runs on the main looper so that the ScreenLoader thread can pass its
        // work back to the UI thread.
        ScreenHandler botLoadedHandler = new ScreenHandler(this, Looper.getMainLooper(), 6);
        new Thread(new ScreenLoader(this, assets, botLoadedHandler, 1)).start();

        // Created whatever the music setting is, and released in onDestroy.
        sendSound = MediaPlayer.create(this, R.raw.sending_msg_compress);

        // Music starts only when the global setting is on. Any failure opening, preparing or
        // starting it is shown as a long toast, and the screen carries on without music.
        if (MusicSettings.musicOn) {
            try {
                AssetFileDescriptor assetFd = getAssets().openFd("data/music.mp3");
                if (backgroundMusic == null) {
                    backgroundMusic = new MediaPlayer();
                }
                MediaPlayer mp = backgroundMusic;
                if (mp != null && mp.isPlaying()) {
                    backgroundMusic.release();
                    backgroundMusic = null;
                }
                // Offset and length are needed because the asset descriptor points into the
                // packaged file rather than a standalone file.
                backgroundMusic.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                assetFd.close();
                backgroundMusic.prepare();
                backgroundMusic.setLooping(true);
                backgroundMusic.start();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        // Registers this screen as the current one; GameView.onRestart accepts ChatView when
        // deciding whether to start its timer.
        GameView.currentActivity = this;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public static void buttonEffect(View button) {
        // Attaches a TouchEffectListener in mode 0 to the given view's touch events.
        button.setOnTouchListener(new TouchEffectListener(0));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before the window is torn down, so it does not outlive its
        // activity.
        AdLoader progress = loadingDialog;
        if (progress != null && progress.isShowing()) {
            loadingDialog.dismiss();
        }
        // Release follows the same musicOn condition under which onCreate created the player.
        if (MusicSettings.musicOn) {
            MediaPlayer mp = backgroundMusic;
            if (mp != null) {
                backgroundMusic.release();
                backgroundMusic = null;
            }
        }
        if (sendSound != null) sendSound.release();
        // Closes the cursor that onCreate handed to the adapter.
        if (chatAdapter != null && chatAdapter.data != null) ((Cursor) chatAdapter.data).close();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (MusicSettings.musicOn) {
            pauseMusic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MusicSettings.musicOn) {
            resumeMusic();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 100 is handled as the camera request; a grant opens VideoView.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, VideoView.class));
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void pauseMusic() {
        MediaPlayer mp = backgroundMusic;
        // Saves the position only when the player was really playing, so that resumeMusic can seek
        // back to it.
        if (mp != null && mp.isPlaying()) {
            backgroundMusic.pause();
            musicPaused = true;
            musicPosition = backgroundMusic.getCurrentPosition();
        }
    }

    public final void resumeMusic() {
        MediaPlayer mp = backgroundMusic;
        // Acts only after pauseMusic; a saved position of 0 leaves the player paused and
        // musicPaused still true.
        if (mp != null && musicPaused) {
            int pos = musicPosition;
            if (pos > 0) {
                mp.seekTo(pos);
                backgroundMusic.start();
                musicPaused = false;
            }
        }
    }
}
