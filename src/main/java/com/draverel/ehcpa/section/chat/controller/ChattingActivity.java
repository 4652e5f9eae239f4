/*
 * Runs a chat screen between the signed-in doctor and one patient, built on the Hyphenate client
 * and EaseUI widgets. onCreate reads the serialized trans model from the intent and picks a mode
 * from its status. Online mode pages messages out of the local conversation and lets the doctor
 * send text, voice and images, while offline mode loads stored chat items from the server and
 * hides the input menu. Each sent message gets direction, type and chat_id attributes, goes to the
 * chat manager and is inserted through the shared chat model and presenter. The header shows the
 * server's remaining consult time.
 */
package com.draverel.ehcpa.section.chat.controller;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.global.GlobalDoctorData;
import com.draverel.ehcpa.core.global.UserApplication;
import com.draverel.ehcpa.core.net.NetService;
import com.draverel.ehcpa.core.net.RetrofitUtils;
import com.draverel.ehcpa.core.utils.ChatUtils;
import com.draverel.ehcpa.core.utils.SDCardUtils;
import com.draverel.ehcpa.section.chat.model.ChatModel;
import com.draverel.ehcpa.section.chat.model.ChatTrans.ChatTransModelInitilizer;
import com.draverel.ehcpa.section.chat.presenter.ChatPrsenterImpl;
import com.draverel.ehcpa.section.chat.view.ChatLayoutViewImpl;
import com.draverel.ehcpa.section.entry.model.entity.EhUser;
import com.draverel.ehcpa.section.patient.model.entity.ReturnMessageModel;
import com.draverel.ehcpa.section.record.controller.activity.RecordHistoryActivity;
import com.draverel.ehcpa.section.record.model.enity.ChatItemModel;
import com.draverel.ehcpa.section.record.model.enity.ConsultsTimeLeftModel;
import com.draverel.ehcpa.section.record.model.enity.PatientsConsultChatModel;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The activity acts as a click listener only for the toolbar's navigation icon; onClick sends
 * every click it receives to onBackPressed.
 */
public class ChattingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Values for currentMode; initMode maps a status of "1" to ONLINE and any other status, null
     * included, to OFFLINE.
     */
    public static final String ONLINE = "1";
    public static final String OFFLINE = "2";

    /**
     * Request code for the gallery picker, matched in onActivityResult; the camera request uses
     * the literal 18 instead.
     */
    protected static final int REQUEST_CODE_LOCAL = 3; //获取图库的消息
    protected static final int REQUEST_CODE_MAP = 1;
    /**
     * Null until initMode runs, so initData must come after initMode in onCreate.
     */
    public String currentMode = null;
    @InjectView(R.id.toolbar_p_report)
    Toolbar toolbarPReport;
    @InjectView(R.id.tv_p_report_title)
    TextView tvPReportTitle;
    @InjectView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @InjectView(R.id.tv_chat_timeleft)
    TextView tvChatTimeleft;
    @InjectView(R.id.lv_chat_content)
    ListView lvChatContent;
    @InjectView(R.id.inputmenu_chat)
    EaseChatInputMenu inputmenuChat;
    @InjectView(R.id.voice)
    EaseVoiceRecorderView voice;
    @InjectView(R.id.bt_temp)
    Button btTemp;
    @InjectView(R.id.bt_temp1)
    Button btTemp1;
    @InjectView(R.id.et_temp)
    EditText etTemp;
    @InjectView(R.id.srl_chat)
    SwipeRefreshLayout srlChat;
    @InjectView(R.id.iv_chat_timeicon)
    ImageView ivChatTimeicon;
    @InjectView(R.id.rl_root)
    RelativeLayout rlRoot;
    @InjectView(R.id.tv_p_right)
    TextView tvPRight;
    @InjectView(R.id.bt_chat_history)
    ImageView btChatHistory;
    @InjectView(R.id.bt_p_select_save)
    TextView btPSelectSave;
    /**
     * Where the camera writes its photo; set when the camera item is tapped and read back when
     * request 18 returns OK.
     */
    private File cameraFile;
    protected static final int REQUEST_CODE_CAMERA = 2;
    private UserProvider mUserProvider;
    private boolean notRoot;
    /**
     * Intent payload stored under "trans"; it is also forwarded unchanged to the history screen.
     */
    private ChatTransModelInitilizer.ChatTransModel mTransModel;
    GlobalDoctorData mDoctorData;
    private ChatModel modelImpl;
    /**
     * Page size for refreshData; it grows by 10 before every load, so the first load asks for 10
     * messages and the next pull for 20.
     */
    private int loadOffset = 0;
    private String mPatientHuid;
    private ChatLayoutViewImpl viewImpl;
    private ChatPrsenterImpl presenter;
    private static final int READ_MESSAGE = 5000;
    /**
     * Remaining consult time in seconds, as convertTimeleft treats it; stored by fetchTimeLeft.
     */
    private float timeleft;
    private int keyHeight;
    private int screenHeight;
    private boolean mBackEnable = false;
    private boolean mIsBtnBack = false;
    private String chuid;
    private String mUserLastName;
    private String mChatUserName;
    /**
     * Set from the trans model; while it equals "1" each send also posts the accept action, and
     * only a 200 reply to that post sets it to "0".
     */
    private String isNewChat;
    private String mStatus;
    private int rootBottom = Integer.MIN_VALUE;
    private String mImage;
    NetService mNetService;
    public View toolbarButton;
    /**
     * Runs on every layout pass once initField registers it and only logs where tvChatTimeleft
     * sits on screen; onDestroy unregisters it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int height = lvChatContent.getHeight();
            int[] location = {0, 0};
            tvChatTimeleft.getLocationOnScreen(location);
            Log.e("test", location[0] + "..." + location[1]);
        }
    };

    /**
     * Fills the screen state from the intent and must run after ButterKnife.inject, since it
     * registers a listener on tvChatTimeleft. The "trans" extra is required: without it model is
     * null and the first dereference throws. initMode, initData and initToolbar all read the
     * fields set here.
     */
    private void initField() {
        mNetService = UserApplication.getInstance().getNetApiComponent().provideNetService();

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // A third of the display height, e.g. 640 pixels on a 1920-pixel-high screen.
        keyHeight = screenHeight / 3;
        tvChatTimeleft.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mTransModel = (ChatTransModelInitilizer.ChatTransModel) getIntent().getSerializableExtra("trans");
        ChatTransModelInitilizer.ChatTransModel model = mTransModel;
        // The same view as srlChat, looked up again by id; the refresh listeners and refreshData
        // use this reference.
        srl = (SwipeRefreshLayout) findViewById(R.id.srl_chat);
        isNewChat = model.isNewChat;
        chuid = model.model.getHuid();
        // Defaults to false; when true, initMode hides the history button.
        notRoot = getIntent().getBooleanExtra("notRoot", false);
        PatientsConsultChatModel.PatientBean patientBean = model.model.getPatient();
        mUserLastName = patientBean.getName();
        // Concatenation turns a null image into the string "null"; the value ends up as the
        // patient's versionCode in fetchMessengerProfile.
        mImage = patientBean.getImage() + "";
        mPatientHuid = patientBean.getHuid();
        // The patient's chat username is the conversation id used for loading, sending and marking
        // messages read.
        mChatUserName = patientBean.getChat_username();
        mStatus = model.status;
    }

    /**
     * The provider is set on the EaseUI singleton, so it serves every chat widget in the process
     * until removeProvider clears it in onDestroy.
     */
    private void initProfileProvider() {
        mUserProvider = new UserProvider();
        EaseUI.getInstance().setUserProfileProvider(mUserProvider);
    }

    private SwipeRefreshLayout srl;

    /**
     * Order matters: views are injected before anything reads them, initField fills the fields
     * that initMode and initData read, and initMode sets currentMode before initData branches on
     * it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        ButterKnife.inject(this);

        mDoctorData = UserApplication.getInstance().getComponent().provideDoctorData();

        initField();
        this.initMode();
        initProfileProvider();
        UserApplication.mainActivity.getPresenter();
        this.initEnviroment();
        this.initData();
        this.initToolbar(mUserLastName);
        initTimeLeft();
        initSelection();
        tvChatTimeleft.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvChatTimeleft.setTag(true);
        initToolbarButton();

        // Makes the message list visible about half a second after creation; the sleep runs on a
        // separate thread so the UI thread keeps drawing, and runOnUiThread brings the change back
        // to the thread that may touch views.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lvChatContent.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Only the history icon gets a listener here; tapping it calls skipToHistory.
     */
    private void initToolbarButton(){
        btChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToHistory();
            }
        });
    }


    /**
     * Both menu overrides only log and otherwise keep the default behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.e("test", "menu item click");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
        Log.e("test", "menu open");

    }

    /**
     * Scrolls to the last message after the next layout pass and then removes itself, so later
     * layouts, such as the keyboard opening, do not force the list back to the bottom.
     */
    private void initSelection() {
        ViewTreeObserver viewTreeObserver = lvChatContent.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("test", "selection:");
                lvChatContent.setSelection(lvChatContent.getCount() - 1);
                lvChatContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Picks the header text from the sign of timeleft: above zero the formatted remaining time,
     * exactly zero the session-ended text, and below zero the not-yet-started text. The text is
     * white in every case.
     */
    private void setUpTimeLeftView(float timeleft) {
        Log.e("test", "timeleft:" + timeleft);
        String convertTimeleft = convertTimeleft(timeleft);
        tvChatTimeleft.setTextColor(Color.WHITE);
        if (timeleft > 0) {
            tvChatTimeleft.setText(convertTimeleft);
        } else if (timeleft == 0) {
            tvChatTimeleft.setText("此次对话已结束");
        } else {
            tvChatTimeleft.setText("此次对话尚未开始");
        }
    }

    /**
     * hours truncates timeleft / 3600, and minutes holds the leftover seconds, which become
     * minutes only when divided by 60 in the output. For 5400 seconds that gives 1 hour and a
     * remainder of 1800, printed as 30 minutes; 3600 gives 1 hour 0 minutes. The ended text comes
     * back only when both values truncate to 0, that is for less than one second either side of
     * zero; 30 seconds prints 0 hours 0 minutes.
     */
    private String convertTimeleft(float timeleft) {
        int hours = (int) (timeleft / 3600);
        int minutes = (int) (timeleft % 3600);
        if (hours == 0 && minutes == 0) {
            return "此次对话已结束";
        } else {
            return "此次对话还有" + hours + "小时" + (minutes / 60) + "分结束";
        }
    }

    /**
     * Asks the server for the chat's "timeleft" attribute with the doctor's token; the request
     * runs on the io scheduler and the callback on the main thread, so it may update views
     * directly. A failure is only printed, and a null token is sent as the string "null".
     */
    private void fetchTimeLeft() {
        RetrofitUtils.getInstance(this).
                getNetService().
                fetchChatAttr(chuid, "timeleft", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "").
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Action1<Response<ConsultsTimeLeftModel>>() {
                    @Override
                    public void call(Response<ConsultsTimeLeftModel> consultsTimeLeftModelResponse) {
                        Log.e("test", "timeleft:" + consultsTimeLeftModelResponse.code() + consultsTimeLeftModelResponse.message());
                        Log.e("test", "timeleft:" + consultsTimeLeftModelResponse.body().timeleft);
                        ChattingActivity.this.timeleft = consultsTimeLeftModelResponse.body().timeleft;
                        setUpTimeLeftView(consultsTimeLeftModelResponse.body().timeleft);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The text and the icon share one TimeLeftListener, and the toggle state lives in isTextShown
     * on the activity. postAction calls this again after an accept reply, which attaches a fresh
     * listener and refetches the time.
     */
    private void initTimeLeft() {
        tvChatTimeleft.setTag(false);
        TimeLeftListener listener = new TimeLeftListener();
        tvChatTimeleft.setOnClickListener(listener);
        ivChatTimeicon.setOnClickListener(listener);
        fetchTimeLeft();
    }


    /**
     * In online mode a pull-down loads a bigger page from the database without jumping to the last
     * message.
     */
    private void initSwipe() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });
    }

    /**
     * The toolbar's own title stays empty because the name is shown in tvPReportTitle; the
     * navigation click reaches onClick, which goes back.
     */
    private void initToolbar(String name) {
        toolbarPReport.setTitle("");
        this.setSupportActionBar(toolbarPReport);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarPReport.setNavigationOnClickListener(this);
        tvPReportTitle.setText(name);
        tvPReportTitle.setTextColor(Color.WHITE);
    }

        /**
         * Passes the same trans model along so the history screen opens on the same chat.
         */
        private void skipToHistory(){
            Intent intent=new Intent();
            intent.setClass(this, RecordHistoryActivity.class);
            intent.putExtra("trans",mTransModel);
            startActivity(intent);
        }


    /**
     * Marks the conversation read, then binds the shared presenter and chat model to this screen:
     * the model's current user becomes the patient's chat username and a view built on rlRoot is
     * attached. Offline mode loads from the server and only turns off the spinner on pull; online
     * mode sets up input and swipe paging.
     */
    private void initData() {
        markRead();
        presenter = UserApplication.mainActivity.getPresenter();
        modelImpl = presenter.provideChatModel();
        modelImpl.setCurrentUser(mChatUserName);
        viewImpl = new ChatLayoutViewImpl(rlRoot);
        presenter.attachView(viewImpl);

        if (TextUtils.equals(currentMode, OFFLINE)) {
            fetchLocalDataOnline();
            initOffLineModeSlideListener();
            inputmenuChat.setVisibility(View.GONE);
        } else {
            initInputMenu();
            Log.e("test", "online mode");
            // Assigned before refreshData, which reads it; in offline mode it stays null and
            // refreshData is never wired to the swipe.
            emChatManager = EMClient.getInstance().chatManager();
            refreshData(true);
            initSwipe();
        }

    }

    /**
     * Offline history arrives from the server in one request, so a pull just stops the spinner.
     */
    private void initOffLineModeSlideListener() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
            }
        });
    }


    private EMChatManager emChatManager;

    /**
     * Loads a page of messages and hands the whole list to the model. A null conversation loads
     * nothing, and the spinner is turned off either way. shouldMoveLast is true for the first load
     * from initData and false for swipe refreshes, so pulling does not jump to the bottom.
     */
    private void refreshData(boolean shouldMoveLast) {
        EMConversation conversation = emChatManager.getConversation(mChatUserName);
        if (conversation != null) {
            List<EMMessage> allMessages = conversation.getAllMessages();

            // Incremented before the load, so successive calls ask for 10, 20, 30 messages and so
            // on.
            loadOffset += 10;

            // older messages from the database, followed by the ones already in memory; with none in
            // memory, a null id loads from the latest
            List<EMMessage> emMessages = conversation.loadMoreMsgFromDB(allMessages.isEmpty() ? null : allMessages.get(0).getMsgId(), loadOffset);
            emMessages.addAll(allMessages);
            removeExpiredMsg(emMessages);
            modelImpl.parseLocalMsgs(emMessages, presenter, shouldMoveLast);
        }
        srl.setRefreshing(false);
    }

    private void removeExpiredMsg(List<EMMessage> emMessages) {
    }

    /**
     * Used by offline mode: fetches the chat's stored items from the server with the doctor's
     * token, stamps each with the patient's chat username and passes them to setUpModel on the
     * main thread. A failed request is only printed.
     */
    private void fetchLocalDataOnline() {
        mNetService.getChatItemByChatHuid(chuid, GlobalDoctorData.getInstance(this).getToken() + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Response<List<ChatItemModel>>>() {
                    @Override
                    public void call(Response<List<ChatItemModel>> listResponse) {
                        for (ChatItemModel chatItemModel : listResponse.body()) {
                            chatItemModel.chat_name = mChatUserName;
                        }
                        setUpModel(listResponse.body());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        ;
    }

    /**
     * Copies the items into a new ArrayList and hands it, together with this activity, to the
     * shared model for display.
     */
    private void setUpModel(List<ChatItemModel> body) {
        ArrayList<ChatItemModel> chatItemModels = new ArrayList<>();
        chatItemModels.addAll(body);
        modelImpl.parseLocalDatas(chatItemModels, presenter, this, false);
    }


     /**
      * Runs on create and again on destroy, so messages that arrive while the screen is open are
      * marked read too; a missing conversation skips the marking, but the global read state is
      * still refreshed.
      */
     private void markRead(){
        EMConversation con= EMClient.getInstance().chatManager().getConversation(mChatUserName);
         if(con!=null){
             con.markAllMessagesAsRead();
         }
         GlobalDoctorData.getInstance(this).refreshReadState();
    }

    /**
     * Routes input menu events: typed text goes to sendTxtMessage, and press-to-speak touches go
     * to the recorder view, whose boolean tells the menu whether the touch was consumed. A
     * finished recording is sent as a voice message; big emoji clicks are ignored.
     */
    private void initInputListener() {
        inputmenuChat.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                Log.e("test", "on Send Message");
                sendTxtMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voice.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

        });
    }

    /**
     * Voice messages carry the type attribute "audio".
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, mChatUserName);
        sendMessage(message, "audio");
    }

    /**
     * Adds two extend menu items, camera with id 3 and gallery with id 2, before init; the gallery
     * listener acts only when the id it receives is 2.
     */
    private void initInputMenu() {
        inputmenuChat.registerExtendMenuItem("拍摄", R.drawable.consult_first_phone, 3, new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                // The photo file is named by the current time in milliseconds under the SD card
                // path, and mkdirs makes sure its folder exists before the camera writes there;
                // request code 18 brings the result back to onActivityResult.
                cameraFile = new File(SDCardUtils.getSDCardPath(), System.currentTimeMillis() + ".jpg");
                cameraFile.getParentFile().mkdirs();
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 18);
            }
        });

        inputmenuChat.registerExtendMenuItem("图片", R.drawable.consult_first_images, 2, new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {

            @Override
            public void onClick(int itemId, View view) {
                switch (itemId) {
                    case 2:
                        selectPicFromLocal();    //图库选择图片
                        break;
                }
            }
        });
        Log.e("test", "menu init");
        inputmenuChat.init();
        inputmenuChat.invalidate();
        inputmenuChat.requestLayout();
        inputmenuChat.hideKeyboard();
        initInputListener();
        // When the extend menu opens, the next layout pass scrolls the list to its last item; the
        // listener removes itself so it fires once per opening, and a list without an adapter is
        // left alone.
        inputmenuChat.setExtendListener(new EaseChatInputMenu.OnExtendListener() {
            @Override
            public void OnExtend() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lvChatContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ListAdapter adapter = lvChatContent.getAdapter();
                                if (adapter != null) {
                                    int itemCount = adapter.getCount();
                                    lvChatContent.setSelection(itemCount - 1);
                                }
                                lvChatContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                });
            }
        });
        // The primary menu's EditText is reached half a second later from a background thread,
        // with each reference checked for null first. Its touch listener scrolls to the last
        // message on finger lift and returns false so the EditText still handles the touch itself.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputmenuChat != null) {
                            if (inputmenuChat.chatPrimaryMenu != null) {
                                if (((EaseChatPrimaryMenu) inputmenuChat.chatPrimaryMenu).editText != null) {
                                    EditText editText = ((EaseChatPrimaryMenu) inputmenuChat.chatPrimaryMenu).editText;
                                    editText.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                ListAdapter adapter = lvChatContent.getAdapter();
                                                if (lvChatContent != null && adapter != null) {
                                                    lvChatContent.setSelection(adapter.getCount() - 1);
                                                }
                                            }

                                            // Set again on every touch event; each time it makes a
                                            // tap on a message hide the keyboard and the extend
                                            // menu.
                                            lvChatContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    inputmenuChat.hideKeyboard();
                                                    inputmenuChat.hideExtendMenuContainer();
                                                }
                                            });
                                            return false;
                                        }
                                    });
                                }
                            }
                        }

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Request 18 is the camera and sends the photo only on RESULT_OK; any other code, including
     * REQUEST_CODE_LOCAL, takes the second branch, which sends a picked image only on RESULT_OK
     * with a non-null Uri. Both branches scroll to the last message after half a second whatever
     * the result, and the keyboard and extend menu are hidden in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "on result" + resultCode + ">>>" + requestCode);
        if (requestCode == 18) {  // 照相
            if (resultCode == RESULT_OK) {
                sendImageMessage(cameraFile.getAbsolutePath());
                Log.e("test", "send");

            }

            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListAdapter adapter = lvChatContent.getAdapter();
                            if (lvChatContent != null && adapter != null) {
                                lvChatContent.setSelection(adapter.getCount() - 1);
                            }
                        }
                    });
                }
            });
            thread.start();
        } else {
            if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        Log.e("test", "send");
                        sendPicByUri(selectedImage);
                    }
                }
            }
            Log.e("test", "move final");
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListAdapter adapter = lvChatContent.getAdapter();
                            if (lvChatContent != null && adapter != null) {
                                lvChatContent.setSelection(adapter.getCount() - 1);
                            }
                        }
                    });
                }
            });
            thread.start();

        }

        if (inputmenuChat != null) {
            inputmenuChat.hideKeyboard();
            inputmenuChat.hideExtendMenuContainer();
        }
    }

    /**
     * Resolves a content Uri to a file path through the media DATA column. With a cursor, an empty
     * result, a missing column, or a path that is null or the text "null" shows a centred toast
     * and sends nothing. Without a cursor, the Uri's own path is treated as a file path and must
     * exist.
     */
    protected void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

        if (cursor != null) {
            Log.e("test", "not null");
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // no row or no such column gives no path
            String picturePath = cursor.getCount() > 0 && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            Log.e("test", "path:" + picturePath);

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            try {
                sendImageMessage(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("test", "is null");
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    /**
     * Builds an image message to the patient and sends it with the type attribute "img". The
     * status callback is attached after the message is passed to sendMessage and only logs success
     * and failure; any exception here is only printed.
     */
    protected void sendImageMessage(String imagePath) {
        Log.e("test", "imgpath:" + imagePath);
        try {
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, mChatUserName);

            Log.e("test", "current:" + message.getType());
            sendMessage(message, "img");

            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("test", "succ");

                }

                @Override
                public void onError(int i, String s) {
                    Log.e("test", "failed:" + s + i);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * For a new chat the accept action is posted and the message is sent at once without waiting
     * for its reply; until a 200 reply sets isNewChat to "0", every send posts accept again.
     */
    protected void sendMessage(EMMessage message, String mType) {
        Log.e("test", "send msg");
        if (TextUtils.equals(isNewChat, "1")) {
            Log.e("test", "is New Chat");

            postAction();

        }
        sendMsg(message, mType);

    }

    /**
     * Posts the "accept" action for this chat with the doctor's token. Only a 200 reply clears the
     * new-chat flag, but any reply reruns initTimeLeft to refetch the remaining time; a failed
     * request is only printed.
     */
    private void postAction() {
        RetrofitUtils.getInstance(this).
                getNetService().
                postChatAction(chuid, "accept", GlobalDoctorData.getInstance(getApplicationContext()).getToken() + "").
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Action1<Response<ReturnMessageModel>>() {
                    @Override
                    public void call(Response<ReturnMessageModel> returnMessageModelResponse) {
                        int code = returnMessageModelResponse.code();
                        Log.e("test", "code:" + code + returnMessageModelResponse.message());
                        if (code == 200) {

                            isNewChat = "0";
                            Log.e("test", "newChatAccept");

                        }
                        initTimeLeft();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
        ;

    }

    /**
     * Tags the message with direction "1", its type and the chat id, sends it through the chat
     * manager, and inserts it into the shared model as a one-item list so it shows without a
     * reload. A null message is ignored.
     */
    private void sendMsg(EMMessage message, String type) {
        if (message != null) {

            Log.e("test", "mChatUserName" + mChatUserName);
            message.setAttribute("direction", "1");
            message.setAttribute("type", type);
            message.setAttribute("chat_id", chuid);
            Log.e("test", "chuid::" + chuid);
            EMClient.getInstance().chatManager().sendMessage(message);

            List<EMMessage> messages = new ArrayList<>();
            messages.add(message);
            Log.e("test", "from:" + message.getFrom() + "..." + "to:" + message.getTo());
            modelImpl.parseLocalMsgsInsert(messages, presenter);
        }
    }

    private void sendTxtMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, mChatUserName);
        sendMessage(message, "txt");
    }

    private void initEnviroment() {
        initListener();
    }

    private void initListener() {
    }

    /**
     * Only a status of "1" gives online mode; notRoot also hides the history button.
     */
    private void initMode() {
        currentMode = TextUtils.equals(mStatus, "1") ? ONLINE : OFFLINE;

        if (notRoot) {
            btChatHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Every click routed here, which in this class is only the toolbar navigation, goes back.
     */
    @Override
    public void onClick(View v) {
        Log.e("test", "v:" + v.getId());
        this.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatUtils.isAlive();
        // The presenter is shared by every chat screen, so the one on screen attaches itself again.
        modelImpl.setCurrentUser(mChatUserName);
        presenter.attachView(viewImpl);
    }

    /**
     * Undoes what onCreate set up: marks messages read, drops the global profile provider,
     * unregisters the logging layout listener (with the older method name up to API 16) and
     * detaches the shared presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        markRead();
        removeProvider();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        } else {
            rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }

        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void removeProvider() {
        EaseUI.getInstance().setUserProfileProvider(null);
    }


    /**
     * isTextShown starts true, so the first tap shows the icon.
     */
    class TimeLeftListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One instance serves both the text and the icon, and the flag is on the activity, so
            // tapping either toggles the same state and exactly one of the two is visible
            // afterwards.
            if (isTextShown) {
                ivChatTimeicon.setVisibility(View.VISIBLE);
                tvChatTimeleft.setVisibility(View.GONE);
                isTextShown = false;
            } else {
                tvChatTimeleft.setVisibility(View.VISIBLE);
                ivChatTimeicon.setVisibility(View.GONE);
                isTextShown = true;
            }

        }
    }

    /**
     * Kept on the activity so listeners created by later initTimeLeft calls continue from the
     * current state.
     */
    boolean isTextShown = true;

    /**
     * EaseUI asks this provider for the profile of each username it shows: the doctor's own chat
     * username gets the doctor's avatar and image, and any other username gets the patient's.
     */
    class UserProvider implements EaseUI.EaseUserProfileProvider {

        @Override
        public EaseUser getUser(String username) {
            EaseUser user = new EaseUser(username);
            EhUser userData = GlobalDoctorData.getInstance(ChattingActivity.this).details;

            String doctorUsername = userData.getChat_username();
            Log.e("[test", "chat_username:" + username + "..." + doctorUsername);

            if (TextUtils.equals(doctorUsername, username)) {
                fetchRecivierProfile(user, userData);
            } else {
                fetchMessengerProfile(user);
                Log.e("test", "return name" + user.getUsername());
            }
            return user;
        }
    }

    /**
     * Builds the patient avatar URL from the patient huid and uses mImage, possibly the string
     * "null", as versionCode; the doctor's token is attached as well.
     */
    private void fetchMessengerProfile(EaseUser user) {
        String icon = "http://api.app.example/file/avatar/" + mPatientHuid + ".jpg";
        user.versionCode = mImage;
        user.setAvatar(icon);
        user.token = GlobalDoctorData.getInstance(this).getToken();
    }

    /**
     * Same shape for the doctor: the avatar URL comes from the doctor's huid and versionCode from
     * the doctor's image, with null becoming "null".
     */
    private void fetchRecivierProfile(EaseUser user, EhUser userData) {
        String icon = "http://api.app.example/file/avatar/" + userData.getHuid() + ".jpg";
        user.setAvatar(icon);
        Log.e("test", "return name" + user.getUsername());

        user.versionCode = userData.getImage() + "";
        user.token = GlobalDoctorData.getInstance(this).getToken();
    }
}
