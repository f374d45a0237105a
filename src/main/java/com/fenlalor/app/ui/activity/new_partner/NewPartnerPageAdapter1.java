/*
 * Renders a coach's profile page as a ListView with four kinds of rows: a profile header with a
 * playable voice intro, a list of services, a list of evaluations and a list of posted dynamics.
 * getItemViewType maps each entry's numeric type to one of four layouts, and getView inflates or
 * reuses a row, looks up its holder and calls that holder's bindingData with the position. Each
 * holder reads its data straight from the shared list by position. The profile holder drives
 * playback through MediaHelper, acting as its listener. It shares one looping frame animation held
 * by the adapter. The hosting screen should call onDestory on teardown to stop any playing intro.
 */
package com.fenlalor.app.ui.activity.new_partner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.fenlalor.app.R;
import com.fenlalor.app.adapter.PartnerDynamicAdapter1;
import com.fenlalor.app.adapter.PartnerEvaluateAdapter1;
import com.fenlalor.app.adapter.PartnerSkuAdapter1;
import com.fenlalor.bean.MyPrartnerPageData;
import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity;
import com.fenlalor.app.ui.activity.trainingdynamic.TrainingDynamicActivity;
import com.fenlalor.app.utils.AudioStatus;
import com.fenlalor.app.utils.MediaHelper;
import com.fenlalor.app.utils.VoiceUtils;
import com.fenlalor.app.view.MyListView;
import com.fenlalor.app.view.roundimageview.RoundImageView;
import app.rx.schedule.ListUtils;
import app.rx.schedule.StringUtils;
import com.fenlalor.image.ImageLoader;
import com.fenlalor.net.MMKVUtlis;

import io.reactivex.functions.Consumer;
import io.swagger.client.DynamicVO;
import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪练主页ListView
 */
public class NewPartnerPageAdapter1 extends BaseAdapter {
    /**
     * View type for the profile header row (fragment_partner_info), chosen when an entry's type is
     * 1.
     */
    private static final int TYPETEXT = 0x00;
    /**
     * View type for the services row (fragment_partner_skulist1), chosen when an entry's type is
     * 2.
     */
    private static final int TYPEIMAGE = 0x01;
    /**
     * View type for the evaluations row (fragment_partner_evaluate1), chosen when an entry's type
     * is 3.
     */
    private static final int TYPEVIDEO = 0x02;
    /**
     * View type for the dynamics row (fragment_partner_dynamic1), chosen for any other entry type.
     */
    private static final int TYPEARTIST = 0x03;

    /**
     * Used to inflate layouts, load resources and images, and start activities from the row click
     * handlers.
     */
    Context context;
    /**
     * Page entries in display order; the adapter keeps this reference, and each holder indexes
     * into it with the row position.
     */
    ArrayList<MyPrartnerPageData> list;
    /**
     * Id of the coach whose page is shown; when it equals the int stored under "APP_USERID" the
     * page is treated as the viewer's own page.
     */
    int partnerId;
    MyUserinfoViewHolder myUserinfoViewHolder = null;
    MyServiceViewHolder myServiceViewHolder = null;
    MyEvaluateViewHolder myEvaluateViewHolder = null;
    MyDynamicViewHolder myDynamicViewHolder = null;
    /**
     * Profile holder most recently bound in getView; onDestory uses it to stop playback.
     */
    private MyUserinfoViewHolder profileHolder = null;

    public NewPartnerPageAdapter1(Context context, ArrayList<MyPrartnerPageData> list
            , int partnerId) {
        this.context = context;
        this.list = list;
        this.partnerId = partnerId;
    }

    @Override
    public int getCount() {
        // One row per page entry, so a four-section page means a list of four entries.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Holders read rows straight from list by position, so nothing in this adapter relies on
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3) so the ListView recycles each
        // row only into a view of the same layout.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 1 gives TYPETEXT (0), 2 gives TYPEIMAGE (1), 3 gives TYPEVIDEO (2), and 0,
        // 4 or any other value falls through to TYPEARTIST (3).
        int type = list.get(position).getType();
        if (type == 1) {
            return TYPETEXT;
        }
        if (type == 2) {
            return TYPEIMAGE;
        }
        if (type == 3) {
            return TYPEVIDEO;
        }
        return TYPEARTIST;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        getItemViewType(position);
        MyPrartnerPageData data = list.get(position);
        // These holder fields are shared by the whole adapter, so they are cleared on every call
        // and only the one matching this row's type is set below. The final switch therefore binds
        // exactly one holder. The last bound profile holder is also kept in profileHolder for
        // onDestory.
        myUserinfoViewHolder = null;
        myServiceViewHolder = null;
        myEvaluateViewHolder = null;
        myDynamicViewHolder = null;
        // A recycled view without a tag is inflated afresh like a brand-new row, because there is
        // no holder to reuse.
        if (convertView == null || convertView.getTag() == null) {
            switch (getItemViewType(position)) {
                case TYPETEXT:
                    // Inflated with attachToRoot false, so the ListView attaches the row itself;
                    // every view reference is looked up once here and cached in the holder.
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_partner_info, parent, false);
                    myUserinfoViewHolder = new MyUserinfoViewHolder();
                    myUserinfoViewHolder.userHeader = convertView.findViewById(R.id.userHeader);
                    myUserinfoViewHolder.userAudioLayout = convertView.findViewById(R.id.userAudioLayout);
                    myUserinfoViewHolder.haopinglvLayout = convertView.findViewById(R.id.haopinglvLayout);
                    myUserinfoViewHolder.audioTime = convertView.findViewById(R.id.audioTime);
                    myUserinfoViewHolder.item1 = convertView.findViewById(R.id.item1);
                    myUserinfoViewHolder.userName = convertView.findViewById(R.id.user_name);
                    myUserinfoViewHolder.userGenderLayout = convertView.findViewById(R.id.userGenderLayout);
                    myUserinfoViewHolder.userGenderImg =
                            convertView.findViewById(R.id.userGenderImg);
                    myUserinfoViewHolder.birthday = convertView.findViewById(R.id.birthday);
                    myUserinfoViewHolder.item2 = convertView.findViewById(R.id.item2);
                    myUserinfoViewHolder.userTypeTag =
                            convertView.findViewById(R.id.userTypeTag);
                    myUserinfoViewHolder.userprojectAttr =
                            convertView.findViewById(R.id.userprojectAttr);
                    myUserinfoViewHolder.userprojectAttrImg =
                            convertView.findViewById(R.id.userprojectAttrImg);
                    myUserinfoViewHolder.item3 = convertView.findViewById(R.id.item3);
                    myUserinfoViewHolder.partnerType = convertView.findViewById(R.id.partnerType);
                    myUserinfoViewHolder.userpraiseRate = convertView.findViewById(R.id.userpraiseRate);
                    myUserinfoViewHolder.userRegion = convertView.findViewById(R.id.userRegion);
                    myUserinfoViewHolder.item7 = convertView.findViewById(R.id.item7);
                    myUserinfoViewHolder.fansCount = convertView.findViewById(R.id.fansCount);
                    myUserinfoViewHolder.followNum = convertView.findViewById(R.id.followNum);
                    myUserinfoViewHolder.likeNum = convertView.findViewById(R.id.likeNum);
                    myUserinfoViewHolder.onPlayBtn = convertView.findViewById(R.id.onPlayBtn);
                    myUserinfoViewHolder.playstate = convertView.findViewById(R.id.playstate);
                    myUserinfoViewHolder.userIntro = convertView.findViewById(R.id.userIntro);
                    // Stores the holder on the row view so the next reuse of this view skips all
                    // findViewById calls.
                    convertView.setTag(myUserinfoViewHolder);
                    break;
                case TYPEIMAGE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_partner_skulist1, parent, false);
                    myServiceViewHolder = new MyServiceViewHolder();
                    myServiceViewHolder.mPartenterServiceRecyclerView = convertView.findViewById(R.id.mPartenterServiceRecyclerView);
                    myServiceViewHolder.mEmptText = convertView.findViewById(R.id.mEmptText);
                    convertView.setTag(myServiceViewHolder);
                    break;
                case TYPEVIDEO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_partner_evaluate1, parent, false);
                    myEvaluateViewHolder = new MyEvaluateViewHolder();
                    myEvaluateViewHolder.mPartenterServiceRecyclerView = convertView.findViewById(R.id.mPartenterServiceRecyclerView);
                    myEvaluateViewHolder.mEmptText = convertView.findViewById(R.id.mEmptText);
                    myEvaluateViewHolder.toMoreEvaluate = convertView.findViewById(R.id.toMoreEvaluate);
                    convertView.setTag(myServiceViewHolder);
                    break;
                case TYPEARTIST:
                    // Created before inflation, unlike the other cases; the order does not matter
                    // because the holder fields are only filled after the view exists.
                    myDynamicViewHolder = new MyDynamicViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.fragment_partner_dynamic1, parent, false);
                    myDynamicViewHolder.sendDynamic = convertView.findViewById(R.id.sendDynamic);
                    myDynamicViewHolder.mPartenterServiceRecyclerView = convertView.findViewById(R.id.mPartenterServiceRecyclerView);
                    convertView.setTag(myDynamicViewHolder);
                    break;
            }
        }else {
            // ListView hands back only a view of the same type, so the tag is cast to the holder
            // class that matches this row's type.
            switch (getItemViewType(position)) {
                case TYPETEXT:
                    myUserinfoViewHolder = (MyUserinfoViewHolder) convertView.getTag();
                    break;
                case TYPEIMAGE:
                    myServiceViewHolder = (MyServiceViewHolder) convertView.getTag();
                    break;
                case TYPEVIDEO:
                    myEvaluateViewHolder = (MyEvaluateViewHolder) convertView.getTag();
                    break;
                case TYPEARTIST:
                    myDynamicViewHolder = (MyDynamicViewHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs for new and reused rows alike, so every bindingData must fully reset what
        // its row shows.
        switch (getItemViewType(position)) {
            case TYPETEXT:
                myUserinfoViewHolder.bindingData(position);
                // Keeps the profile holder so onDestory can reach the voice player state after the
                // row scrolls away.
                profileHolder = myUserinfoViewHolder;
                break;
            case TYPEIMAGE:
                myServiceViewHolder.bindingData(position);
                break;
            case TYPEVIDEO:
                myEvaluateViewHolder.bindingData(position);
                break;
            case TYPEARTIST:
                myDynamicViewHolder.bindingData(position);
                break;
        }

        return convertView;
    }

    /**
     * Called by the host on teardown. If the last bound profile row is not idle, it pauses the
     * shared player and resets that row's controls.
     */
    public void onDestory() {
        if (profileHolder != null) {
            // A state of 0 means idle, so nothing is paused when no intro was started.
            if (profileHolder.state != 0){
                try {
                    // Wrapped in try so teardown still finishes if the player or the view reset
                    // throws.
                    MediaHelper.pauseMediaPlayer();
                    profileHolder.onAudioComplete();
                }catch (Exception e) {
                }
            }
        }
    }

    /**
     * 初始化切换帧动画
     */
    private AnimationDrawable anim = new AnimationDrawable();

    /**
     * Adds every frame from resIds once, loops without stopping and shows the animation as the
     * background of the given image.
     */
    private void initAnim(ImageView imgage) {
        // The animation object belongs to the adapter, so frames are added only on the first call;
        // later calls reuse the same 30 frames instead of adding them again.
        if (anim.getNumberOfFrames() == 0) {
            for (int resId : resIds) {
                // Each frame lasts 33 ms, so one pass over the 30 frames takes about 990 ms.
                anim.addFrame(context.getResources().getDrawable(resId), 33);
            }
        }
        // Loops until stopped, because it is restarted on every playback progress update rather
        // than once per clip.
        anim.setOneShot(false);
        imgage.setBackground(anim);
        anim.start();
    }

    /**
     * Holder for the profile header row; it also receives playback callbacks from MediaHelper
     * while its voice intro is playing.
     */
    class MyUserinfoViewHolder implements MediaHelper.Listener {
        RoundImageView userHeader;
        RelativeLayout userAudioLayout, haopinglvLayout;
        TextView audioTime, userName
                , birthday
                , userTypeTag, userprojectAttr, userpraiseRate, userRegion
                , userIntro
                , fansCount, followNum, likeNum;
        LinearLayout item1, userGenderLayout, item3, item7;
        RelativeLayout item2;
        ImageView userGenderImg, userprojectAttrImg, partnerType, onPlayBtn, playstate;
        /**
         * Playback state for this row: 0 is idle, any other value means a play was started and not
         * yet completed or paused.
         */
        int state = 0;

        public MyUserinfoViewHolder() {
        }

        /**
         * Fills the header from the entry's PartnerVO, then resets the voice controls to idle and
         * installs the tap handler that starts or stops the intro.
         */
        public void bindingData(int position) {
            MyPrartnerPageData myPrartnerPageData = list.get(position);
            // The null checks nest, so a missing entry, data or PartnerVO leaves the text fields
            // showing whatever the recycled view last held.
            if (myPrartnerPageData != null) {
                MyPrartnerPageData.PrartnerPageData data = myPrartnerPageData.getData();
                if (data != null) {
                    PartnerVO partnerVO = data.getPartnerVO();
                    if (partnerVO != null) {
                        //介绍语音
                        AudioInfo audioInfo = partnerVO.getIntroVoice();
                        // Without an intro voice the duration label reads "0"; otherwise it shows
                        // the duration value as returned.
                        if (audioInfo == null) {
                            audioTime.setText("0");
                        } else {
                            audioTime.setText(String.valueOf(audioInfo.getDuration()));
                        }
                        ImageLoader.getInstance().showImage(context, partnerVO.getAvataUrl(), userHeader);
                        userName.setText("" + partnerVO.getNickname());
                        // Gender 1 selects the male icon and backgrounds; every other value,
                        // including 0, selects the female set.
                        if (partnerVO.getGender() == 1) {
                            userGenderImg.setBackgroundResource(R.drawable.icon_v1_sex_man);
                            userGenderLayout.setBackgroundResource(R.drawable.user_sex_bg_nan);
                            userAudioLayout.setBackgroundResource(R.drawable.audio_nan_bg);
                        } else {
                            userGenderImg.setBackgroundResource(R.drawable.icon_v1_sex_women);
                            userGenderLayout.setBackgroundResource(R.drawable.user_sex_bg_nv);
                            userAudioLayout.setBackgroundResource(R.drawable.audio_nv_bg);
                        }
                        // The project tag line is hidden with INVISIBLE, not GONE, so it still
                        // keeps its space in the header layout.
                        if (StringUtils.isNotBlank(partnerVO.getProjectAttr())) {
                            item2.setVisibility(View.VISIBLE);
                            userprojectAttr.setText("" + partnerVO.getProjectAttr());
                            userTypeTag.setText("" + partnerVO.getTypeTag());
                            // The project attribute string decides the style: one containing "单"
                            // gets the first icon and yellow-named backgrounds, any other gets the
                            // second icon and blue-named ones.
                            if (partnerVO.getProjectAttr().contains("单")) {
                                userprojectAttrImg.setBackgroundResource(R.drawable.icon_v1_veneer);
                                userTypeTag.setBackgroundResource(R.drawable.level_bg_y);
                                userprojectAttr.setBackgroundResource(R.drawable.icon_v1_skate_type_y);
                            } else {
                                userprojectAttrImg.setBackgroundResource(R.drawable.icon_v1_doubleplate);
                                userTypeTag.setBackgroundResource(R.drawable.level_bg_b);
                                userprojectAttr.setBackgroundResource(R.drawable.icon_v1_skate_type_b);
                            }
                        } else {
                            item2.setVisibility(View.INVISIBLE);
                        }
                        // The type icon URL is looked up in MMKV under "PARTNERTYPE" plus the type
                        // id; for typeid 3 the key is "PARTNERTYPE3".
                        ImageLoader.getInstance().showImage(context,
                                MMKVUtlis.getInstance().getString("PARTNERTYPE" + partnerVO.getTypeid()), partnerType);

                        // A blank intro becomes an empty string, so the label shows just the pair
                        // of quote marks instead of "null".
                        String intro = "";
                        if (StringUtils.isNotBlank(partnerVO.getIntro())) {
                            intro = partnerVO.getIntro();
                        }
                        fansCount.setText("" + partnerVO.getFansNum());
                        followNum.setText("" + partnerVO.getFollowNum());
                        likeNum.setText("" + partnerVO.getLikeNum());
                        // The intro is wrapped in typographic quote marks.
                        userIntro.setText("“" + intro + "”");
                        if (StringUtils.isNotBlank(partnerVO.getRegion())) {
                            userRegion.setText("" + partnerVO.getRegion());
                        } else {
                            userRegion.setText("");
                        }
                        // The score arrives as a string, and parseFloat can throw on text that is
                        // not a number, so parse failures are caught and the praise badge is
                        // hidden.
                        try {
                            if (StringUtils.isNotBlank(partnerVO.getScore())) {
                                // Example: "92.5" shows the badge with the score followed by "%";
                                // "85" is not above 85 and hides it; "abc" throws and is hidden in
                                // the catch.
                                if (Float.parseFloat(partnerVO.getScore()) > 85f) {
                                    haopinglvLayout.setVisibility(View.VISIBLE);
                                    userpraiseRate.setText("好评率" + partnerVO.getScore() + "%");
                                } else {
                                    haopinglvLayout.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                haopinglvLayout.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            haopinglvLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Every bind resets the voice icon, play button and state to idle, so a recycled
                // header never shows another row's playing state.
                playstate.setBackground(context.getResources()
                        .getDrawable(R.drawable.icon_v1_audio));
                state = 0;
                int imgId = R.drawable.icon_v1_audio_play;
                onPlayBtn.setImageResource(imgId);
                if (state == 0) {
                    playstate.setBackground(context.getResources()
                            .getDrawable(R.drawable.icon_v1_audio));
                    onPlayBtn.setImageResource(imgId);
                }
                // Captured for the click listener; it can still be null here, which is why the
                // listener checks it again.
                MyPrartnerPageData.PrartnerPageData finalData = data;
                // One tap toggles playback: idle starts a play attempt, any other state pauses and
                // resets.
                userAudioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing when there is no partner or no intro voice to play.
                        if (finalData == null) {
                            return;
                        }
                        if (finalData.getPartnerVO() == null) {
                            return;
                        }
                        if (finalData.getPartnerVO().getIntroVoice() == null) {
                            return;
                        }
                        // A tap while playing pauses the player and resets the controls and state to idle.
                        if (state != 0){
                            MediaHelper.pauseMediaPlayer();
                            onAudioComplete();
                        }else {
                            // The state is set before the network check finishes, so a second tap
                            // during that check goes to the pause branch.
                            state = AudioStatus.AUDIO_STATE.PLAYING.ordinal();
                            try {
                                //播放
                                VoiceUtils.getUrlConnectionState(finalData.getPartnerVO().getIntroVoice().getAudio()).
                                        subscribe(new Consumer<Integer>() {
                                            @Override
                                            public void accept(Integer integer) throws Exception {
                                                if (integer == 200) {
                                                    // Passes this holder as the listener, so progress
                                                    // updates drive onAudioUpdate and the end of the
                                                    // clip drives onAudioComplete.
                                                    MediaHelper.startAndPlayMediaPlayer(finalData.getPartnerVO().getIntroVoice()
                                                            .getAudio(), MyUserinfoViewHolder.this);
                                                } else {
                                                    // Any other status stops the player, returns the row
                                                    // to idle and shows a short toast.
                                                    MediaHelper.pauseMediaPlayer();
                                                    onAudioComplete();
                                                    ToastUtil.toastShortMessage("此音频文件已损坏");
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Exceptions thrown while setting up the subscription are only
                                // logged, and state keeps the playing value.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Restores the idle icon and play button and sets state back to 0; also used for manual
         * pause and the failed URL check.
         */
        @Override
        public void onAudioComplete() {
            playstate.setBackground(context.getResources()
                    .getDrawable(R.drawable.icon_v1_audio));
            onPlayBtn.setImageResource(R.drawable.icon_v1_audio_play);
            state = 0;
        }

        /**
         * Called on playback progress: the button shows the pause icon and the shared frame
         * animation runs on the voice icon.
         */
        @Override
        public void onAudioUpdate(int currentPosition) {
            onPlayBtn.setImageResource(R.drawable.icon_v1_list_pause);
            initAnim(playstate);
        }
    }

    /**
     * Holder for the services row; it renders the partner's services in a nested list.
     */
    class MyServiceViewHolder {
        MyListView mPartenterServiceRecyclerView;
        TextView mEmptText;
        /**
         * Replaced on every bind, so the list never shows items from a previous binding of a
         * recycled row.
         */
        PartnerSkuAdapter1 adapter;
        ArrayList<PartnerServiceVO> ll;

        public MyServiceViewHolder() {
        }

        /**
         * Builds a fresh empty list and adapter first, then fills them if the entry has services,
         * so a reused row starts empty.
         */
        public void bindingData(int position) {
            ll = new ArrayList<>();
            // The third argument is true only when the viewed partner is the signed-in user, by
            // comparing partnerId with the int under "APP_USERID".
            adapter = new PartnerSkuAdapter1(context,
                    ll,
                    partnerId == MMKVUtlis.getInstance().getInt("APP_USERID"));
            mPartenterServiceRecyclerView.setAdapter(adapter);

            MyPrartnerPageData myPrartnerPageData = list.get(position);
            if (myPrartnerPageData != null) {
                MyPrartnerPageData.PrartnerPageData data = myPrartnerPageData.getData();
                if (data != null) {
                    // These visibility calls are overridden just below by the empty or non-empty
                    // check on the service list.
                    mPartenterServiceRecyclerView.setVisibility(View.VISIBLE);
                    mEmptText.setVisibility(View.GONE);
                    List<PartnerServiceVO> serviceVOS = data.getServiceVOS();
                    //服务列表
                    if (ListUtils.isNotEmpty(serviceVOS)) {
                        // The adapter was built on ll, so adding to ll and calling
                        // notifyDataSetChanged shows the services.
                        ll.addAll(serviceVOS);
                        mPartenterServiceRecyclerView.setVisibility(View.VISIBLE);
                        mEmptText.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty or null service list hides the list and shows the empty text in
                        // its place.
                        mPartenterServiceRecyclerView.setVisibility(View.GONE);
                        mEmptText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Missing page data also shows the empty text; a null entry leaves visibility
                    // unchanged.
                    mEmptText.setVisibility(View.VISIBLE);
                    mPartenterServiceRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holder for the evaluations row; it shows the partner's evaluations and a link to the full
     * evaluation screen.
     */
    class MyEvaluateViewHolder {
        MyListView mPartenterServiceRecyclerView;
        TextView mEmptText, toMoreEvaluate;

        public MyEvaluateViewHolder() {
        }

        /**
         * Builds a new adapter each bind and attaches it only when there are evaluations; every
         * null or empty case shows the empty text instead.
         */
        public void bindingData(int position) {
            ArrayList<PartnerEvaluateVO> ll = new ArrayList<>();
            PartnerEvaluateAdapter1 adapter = new PartnerEvaluateAdapter1(context
                    , ll);
            MyPrartnerPageData myPrartnerPageData = list.get(position);
            if (myPrartnerPageData != null) {
                MyPrartnerPageData.PrartnerPageData data = myPrartnerPageData.getData();
                if (data != null) {
                    List<PartnerEvaluateVO> serviceVOS = data.getPartnerEvaluateVOS();
                    if (ListUtils.isNotEmpty(serviceVOS)) {
                        ll.addAll(serviceVOS);
                        // The adapter is attached after ll is filled, so the list renders the
                        // evaluations as soon as it is set.
                        mPartenterServiceRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        mEmptText.setVisibility(View.GONE);
                    } else {
                        mEmptText.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEmptText.setVisibility(View.VISIBLE);
                }
            } else {
                mEmptText.setVisibility(View.VISIBLE);
            }
            //查看全部评价
            toMoreEvaluate.setOnClickListener(new View.OnClickListener() {
                // Records the "Click_AllEvaluate" analytics event, then opens EvaluateActivity for
                // this partner.
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context, "Click_AllEvaluate");
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    // Sends type 1 with the partner id as extras.
                    intent.putExtra("type", 1);
                    intent.putExtra("partnerId", partnerId);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for the dynamics row; it lists the partner's dynamics and, on the viewer's own page,
     * shows a button to post a new one.
     */
    class MyDynamicViewHolder {
        MyListView mPartenterServiceRecyclerView;
        TextView mEmptText;
        LinearLayout sendDynamic;

        public MyDynamicViewHolder() {
        }

        /**
         * A new list and adapter each bind keep a recycled row from showing another entry's
         * dynamics; the item click handler reads from this same ll.
         */
        public void bindingData(int position) {
            ArrayList<DynamicVO> ll = new ArrayList<>();
            PartnerDynamicAdapter1 adapter = new PartnerDynamicAdapter1(context
                    , ll);
            MyPrartnerPageData myPrartnerPageData = list.get(position);
            //隐藏发送动态
            if (partnerId == MMKVUtlis.getInstance().getInt("APP_USERID")) {
                // The post button is shown only when partnerId matches the signed-in user's id.
                sendDynamic.setVisibility(View.VISIBLE);
            } else {
                sendDynamic.setVisibility(View.GONE);
            }
            sendDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting "1" to the "SENDDYNAMIC" LiveEventBus channel lets whatever
                    // subscribes to that channel handle the post.
                    LiveEventBus.get("SENDDYNAMIC").post("1");
                }
            });
            if (myPrartnerPageData != null) {
                MyPrartnerPageData.PrartnerPageData data = myPrartnerPageData.getData();
                if (data != null) {
                    List<DynamicVO> serviceVOS = data.getDynamicVOS();
                    if (ListUtils.isNotEmpty(serviceVOS)) {
                        ll.addAll(serviceVOS);
                    }
                    // The adapter is attached whenever page data exists, even with no dynamics, so
                    // the list then renders empty.
                    mPartenterServiceRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            // The click position indexes ll, the same list that backs the adapter set above, so
            // positions line up with the shown items.
            mPartenterServiceRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                    DynamicVO item = ll.get(postion);
                    // A null state is treated like any state other than 2 and opens the detail
                    // screen.
                    if (item.getState() != null) {
                        // State 2 blocks opening and shows a toast instead.
                        if (item.getState() == 2) {
                            ToastUtil.toastShortMessage("该动态正在审核中");
                        } else {
                            // Opens TrainingDynamicActivity, passing the dynamic's id as
                            // "dynamicVOId".
                            Intent intent = new Intent(context, TrainingDynamicActivity.class);
                            intent.putExtra("dynamicVOId", ll.get(postion).getId());
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, TrainingDynamicActivity.class);
                        intent.putExtra("dynamicVOId", ll.get(postion).getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * The 30 frames initAnim loads into the shared voice animation, played in array order from 0
     * to 29.
     */
    int[] resIds = {R.drawable.icon_voice_big_0,
            R.drawable.icon_voice_big_1,
            R.drawable.icon_voice_big_2,
            R.drawable.icon_voice_big_3,
            R.drawable.icon_voice_big_4,
            R.drawable.icon_voice_big_5,
            R.drawable.icon_voice_big_6,
            R.drawable.icon_voice_big_7,
            R.drawable.icon_voice_big_8,
            R.drawable.icon_voice_big_9,
            R.drawable.icon_voice_big_10,
            R.drawable.icon_voice_big_11,
            R.drawable.icon_voice_big_12,
            R.drawable.icon_voice_big_13,
            R.drawable.icon_voice_big_14,
            R.drawable.icon_voice_big_15,
            R.drawable.icon_voice_big_16,
            R.drawable.icon_voice_big_17,
            R.drawable.icon_voice_big_18,
            R.drawable.icon_voice_big_19,
            R.drawable.icon_voice_big_20,
            R.drawable.icon_voice_big_21,
            R.drawable.icon_voice_big_22,
            R.drawable.icon_voice_big_23,
            R.drawable.icon_voice_big_24,
            R.drawable.icon_voice_big_25,
            R.drawable.icon_voice_big_26,
            R.drawable.icon_voice_big_27,
            R.drawable.icon_voice_big_28,
            R.drawable.icon_voice_big_29,
    };
}
