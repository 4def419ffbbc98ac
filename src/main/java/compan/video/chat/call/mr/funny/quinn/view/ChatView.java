package compan.video.chat.call.mr.funny.quinn.view;

import app.content.ContentAdapter;
import app.call.handlers.ChatClickListener;
import app.call.handlers.ChatMessageTask;
import app.call.handlers.ChatViewDelegate;
import app.call.handlers.TouchEffectListener;
import app.call.handlers.ViewWarmup;
import e.n_2;
import settings.MusicSettings;
import util.AppUtils;
import util.ChatMessage;
import q6.f_2;
import z5.e_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.k4_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import b3.a_2;
import b3.d_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.o_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.nc1;
import com.google.android.gms.internal.ads.of0;

import e.c_2;

import h1.k1_2;
import h1.u_2;
import h1.w_2;
import h1.x_2;
import h1.y_2;

import i2.j_2;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import r2.t_2;

import z5.g_2;
import z5.h_2;
import z5.i_2;
import z5.m_2;

public class ChatView extends n_2 {
    public MediaPlayer backgroundMusic;
    public f_2 loadingDialog;
    public MediaPlayer sendSound;
    public boolean musicPaused;
    public int musicPosition;

    public final String invalidCharPattern = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
    public static e_2 chatBot = null;
    public ImageView botWritingView;
    public k4_2 toolbarView;
    public String lastMessage;
    public ArrayList messages;
    public c_2 chatDatabase;
    public EditText messageInput;
    public ContentAdapter chatAdapter;
    public int charDelay;
    public int sentCount;
    public final Handler uiHandler = new Handler(Looper.myLooper());
    public final ArrayList pendingReplies = new ArrayList<>();

    // Answers each sentence of the input separately and records the exchange in the bot's history
    public static String getReply(String input) {
        nc1.o = false;
        g_2.d = true;
        e_2 config = chatBot;
        z5.c_2 module = config.a;
        String output = "";
        e_2.h = "";
        try {
            String cleaned = module.b.a(input);
            module.b.getClass();
            String[] sentences = m_2.d(cleaned);
            h_2 context = new h_2();
            for (int i = 0; i < sentences.length; i++) {
                output = output + "  " + config.a(sentences[i], context);
            }
            config.d.a(input);
            config.e.a(output);
            config.c.a(context);
        } catch (Exception e) {
            e.printStackTrace();
            String errorTag = i_2.a;
            return "Something is wrong with my brain.";
        }
        String tag = i_2.a;
        z5.c_2.f(module.d, "learnf.aiml");
        return output.trim();
    }

    // Plays the typing animation, then posts the reply after a delay that grows with its length
    public final void showBotWriting(ChatMessage questionMsg) {
        botWritingView.setVisibility(View.VISIBLE);

        o_2 glide = b_2.b(this).u.c(this);
        glide.getClass();
        com.bumptech.glide.m_2 fadingBuilder = new com.bumptech.glide.m_2(glide.p, glide, t2.c_2.class, glide.q)
                .q(o_2.A);

        com.bumptech.glide.m_2 resourceBuilder = fadingBuilder.u(R.drawable.bot_animation);

        ConcurrentHashMap cache = b3.b_2.a;
        Context ctx = fadingBuilder.P;
        String pkg = ctx.getPackageName();

        ConcurrentHashMap sigCache = b3.b_2.a;
        j_2 signature = (j_2) sigCache.get(pkg);
        if (signature == null) {
            PackageInfo info = null;
            try {
                info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + ctx.getPackageName(), e);
            }
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            d_2 created = new d_2(version);
            signature = (j_2) sigCache.putIfAbsent(pkg, created);
            if (signature == null) {
                signature = created;
            }
        }

        int uiMode = ctx.getResources().getConfiguration().uiMode & 48;
        a_2 key = new a_2(uiMode, signature);
        com.bumptech.glide.m_2 configured = resourceBuilder.q((y2.e_2) new y2.e_2().k(key));

        ImageView target = botWritingView;
        configured.getClass();
        c3.n_2.a();
        com.bumptech.glide.f_2.n(target);

        y2.a_2 opts;
        if (!y2.a_2.e(configured.p, 2048) && configured.C && target.getScaleType() != null) {
            switch (target.getScaleType()) {

                case CENTER_CROP:
                    opts = configured.clone().f(r2.n_2.c, new r2.h_2());
                    break;

                case CENTER_INSIDE:
                case FIT_XY:
                    opts = configured.clone().f(r2.n_2.b, new r2.i_2());
                    opts.N = true;
                    break;

                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    opts = configured.clone().f(r2.n_2.a, new t_2());
                    opts.N = true;
                    break;

                default:
                    opts = configured;
                    break;
            }
        } else {
            opts = configured;
        }

        configured.S.c.getClass();

        Class resClass = configured.R;
        z2.b_2 viewTarget;

        if (Bitmap.class.equals(resClass)) {
            viewTarget = new z2.b_2(target, 0);
        } else if (Drawable.class.isAssignableFrom(resClass)) {
            viewTarget = new z2.b_2(target, 1);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + resClass +
                    ", try .as*(Class).transcode(ResourceTranscoder)");
        }

        configured.t(viewTarget, opts);

        int delay = charDelay * questionMsg.text.length();
        if (delay > 3000) delay = 3000;

        uiHandler.postDelayed(new ChatMessageTask(this, questionMsg, 1), (long) delay);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);

        setContentView(R.layout.chat_layout);

        MobileAds.a(this, new ViewWarmup(1));

        f_2 dlg = new f_2(this);
        dlg.f();
        dlg.e(getString(R.string.please_wait));
        dlg.d(getString(R.string.crypt_data));
        dlg.c();
        dlg.f = 2;
        dlg.b = (float) 0.5;
        loadingDialog = dlg;
        if (!dlg.b()) {
            loadingDialog.g();
        }

        SQLiteOpenHelper helper = new of0(this, 1);
        c_2 dbHelper = new c_2((Context) this);
        dbHelper.s = helper;
        SQLiteDatabase db = helper.getWritableDatabase();
        dbHelper.r = db;
        chatDatabase = dbHelper;

        TextView name = findViewById(R.id.nameTV_animal_dog);
        String gender = AppUtils.getDisplayName(this);
        name.setText(gender);

        findViewById(R.id.back_home).setOnClickListener(new ChatClickListener(this, 1));
        findViewById(R.id.btn_call_video).setOnClickListener(new ChatClickListener(this, 2));
        findViewById(R.id.btn_call_audio).setOnClickListener(new ChatClickListener(this, 3));
        findViewById(R.id.btn_fresh_chat).setOnClickListener(new ChatClickListener(this, 4));

        sentCount = 0;
        Random random = new Random();
        charDelay = random.nextInt(30) + 30;

        messageInput = findViewById(R.id.message_input_view);
        AppCompatButton sendButton = findViewById(R.id.message_send_button);
        buttonEffect(sendButton);
        botWritingView = findViewById(R.id.bot_writing_view);

        RecyclerView recycler = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.c(null);

        if (true != layoutManager.t) {
            layoutManager.t = true;
            layoutManager.j0();
        }

        recycler.setLayoutManager(layoutManager);

        chatAdapter = new ContentAdapter(this);

        String table = "message_data";
        Cursor cursor = ((SQLiteDatabase) chatDatabase.r).query(table, null, null, null, null, null, "_id DESC");
        if (cursor != null) {
            cursor.moveToFirst();
        }
        chatAdapter.cursor = cursor;

        recycler.setAdapter(chatAdapter);

        AssetManager assets = getResources().getAssets();

        sendButton.setOnClickListener(new ChatClickListener(this, 0));

        // Attaches the swipe handling to the message list
        y_2 touchHelper = new y_2(new ChatViewDelegate(this));
        RecyclerView attached = touchHelper.r;
        if (attached != recycler) {
            u_2 touchListener = touchHelper.A;
            if (attached != null) {
                attached.W(touchHelper);
                RecyclerView previous = touchHelper.r;
                previous.C.remove(touchListener);
                if (previous.D == touchListener) {
                    previous.D = null;
                }
                ArrayList attachListeners = touchHelper.r.N;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.p;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    k1_2 holder = ((h1.v_2) recoverAnimations.get(0)).e;
                    touchHelper.m.getClass();
                    x_2.a(holder);
                }
                recoverAnimations.clear();
                touchHelper.w = null;
                touchHelper.x = -1;
                VelocityTracker tracker = touchHelper.t;
                if (tracker != null) {
                    tracker.recycle();
                    touchHelper.t = null;
                }
                w_2 gestureListener = touchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.z = null;
                }
                if (touchHelper.y != null) {
                    touchHelper.y = null;
                }
            }
            touchHelper.r = recycler;
            Resources resources = recycler.getResources();
            touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
            touchHelper.r.g(touchHelper);
            touchHelper.r.C.add(touchListener);
            RecyclerView current = touchHelper.r;
            if (current.N == null) {
                current.N = new ArrayList<>();
            }
            current.N.add(touchHelper);
            touchHelper.z = new w_2(touchHelper);
            touchHelper.y = new e.w_2(touchHelper.r.getContext(), touchHelper.z, 0);
        }

        e.h_2 notificationDlg = new e.h_2(this, Looper.getMainLooper(), 6);
        new Thread(new androidx.emoji2.text.o_2(this, assets, notificationDlg, 1)).start();

        sendSound = MediaPlayer.create(this, R.raw.sending_msg_compress);

        if (MusicSettings.musicEnabled) {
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
                backgroundMusic.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                assetFd.close();
                backgroundMusic.prepare();
                backgroundMusic.setLooping(true);
                backgroundMusic.start();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), 1).show();
            }
        }

        GameView.currentActivity = this;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new TouchEffectListener(0));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        f_2 progress = loadingDialog;
        if (progress != null && progress.b()) {
            loadingDialog.a();
        }
        if (MusicSettings.musicEnabled) {
            MediaPlayer mp = backgroundMusic;
            if (mp != null && mp.isPlaying()) {
                backgroundMusic.release();
                backgroundMusic = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (MusicSettings.musicEnabled) {
            pauseMusic();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MusicSettings.musicEnabled) {
            resumeMusic();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startActivity(new Intent(this, VideoView.class));
            } else {
                Toast.makeText(this, "Camera Permission Denied", 0).show();
            }
        }
    }

    public final void pauseMusic() {
        MediaPlayer mp = backgroundMusic;
        if (mp != null && mp.isPlaying()) {
            backgroundMusic.pause();
            musicPaused = true;
            musicPosition = backgroundMusic.getCurrentPosition();
        }
    }

    public final void resumeMusic() {
        MediaPlayer mp = backgroundMusic;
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
