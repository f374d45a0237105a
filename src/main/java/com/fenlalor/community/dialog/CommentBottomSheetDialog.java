/*
 * Shows a post's comments in a full-height bottom sheet, where the user can post comments and
 * replies, like comments and the post, delete comments and open a reply thread. Showing the sheet
 * loads page 1 through getFristData, and scrolling to the end calls getMoreData, which appends
 * further pages to the comments list that the adapter displays. Every network call subscribes on
 * the io scheduler, delivers on the main thread and registers its Disposable in
 * compositeDisposable, which dismiss clears. Posting runs a sensitive-word check first and sends
 * the comment only when the check passes, then reloads page 1. Cancelling posts the post info,
 * with any like change, on the "like" event channel.
 */
package com.fenlalor.community.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.schedule.ListUtils;
import app.rx.schedule.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.dialog.ConfirmDialog;
import com.fenlalor.bean.ReqCommentVo;
import com.fenlalor.community.api3.Api3;
import com.fenlalor.community.ui.activity.comment.CommentDetailsActivity;
import com.fenlalor.community.ui.adapter.CommentDialogAdapter;
import com.fenlalor.net.BaseBoolean;
import com.fenlalor.net.CommonApi;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.MMKVUtlis;
import com.fenlalor.net.ReqVO;

import io.swagger.client.CommentPVo;
import io.swagger.client.CommentVo;
import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;

import io.reactivex.Observer;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import me.jessyan.autosize.utils.ScreenUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 评论列表弹框
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {

    /**
     * The post whose comments are shown. setLike changes its like flag and likeNum in place, and
     * cancel posts it out.
     */
    private DynamicVO info;
    private Activity mActivity;
    private TextView commentNumTv;
    /**
     * Current 1-based page of the comment list. getFristData resets it to 1 and getMoreData
     * advances it.
     */
    private int page = 1;
    /**
     * Page size sent with every list request. Together with subPage and the trailing literal 10,
     * it is the same in both list calls.
     */
    private final int size = 10;
    private final int subPage = 1;
    public RecyclerView commentRecyclerView;
    /**
     * Handed to commentAdapter at construction. Click handlers read comments.get(position) using
     * the adapter's positions, so each change to this list is followed by a notify call.
     */
    private ArrayList<CommentVo> comments = new ArrayList<>();
    private CommentDialogAdapter commentAdapter = new CommentDialogAdapter(comments);
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last offset reported by onSlide. It is negative while the sheet is dragged below its
     * collapsed position, and onStateChanged reads it when the sheet starts settling.
     */
    private float slideOffset = 0;
    public TextView comminityLikeNum;// 点赞数量
    public ImageView comminityLikeImg;// 点赞 哪张图片
    public LinearLayout comminityLikeLayout;// 点赞
    /**
     * Holds every request subscription so that dismiss can drop responses that are still pending.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * String form of the post id. It is the key for the list, like, comment and reply-thread
     * calls.
     */
    public String infoId;
    /**
     * Id of the post's author, given to the adapter.
     */
    public int userId;

    /**
     * info must have a non-null id and user, because both are read right away. setContentView has
     * to run before initView, which looks up views in that layout.
     */
    public CommentBottomSheetDialog(@NonNull Activity context, DynamicVO info) {
        super(context, R.style.DialogStyleBottom);
        this.mActivity = context;
        this.info = info;
        this.infoId = info.getId().toString();
        this.userId = info.getUserVO().getId();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_bottom_comment_list);
        initView(mActivity);

    }

    /**
     * Wires views, listeners and the sheet behavior. It loads no comments; show does that.
     */
    private void initView(Context context) {
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        commentRecyclerView = findViewById(R.id.commentRecyclerView);
        ImageView closeImg = findViewById(R.id.imageView2);
        comminityLikeNum = findViewById(R.id.community_like_num);
        comminityLikeImg = findViewById(R.id.community_like_img);
        comminityLikeLayout = findViewById(R.id.community_like_layout);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        commentRecyclerView.setAdapter(commentAdapter);
        commentNumTv = findViewById(R.id.textView36);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        // Pull-to-refresh is off, so load-more at the bottom is the only gesture that requests
        // data. getFristData is the only path back to page 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setNestedScrollingEnabled(false);


        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMoreData();
            }
        });
        closeImg.setOnClickListener(view1 -> {
            this.dismiss();
        });
        // The like icon and count start from the post as passed in. setLike redraws them after a
        // successful toggle.
        if (info.getLike()) {
            comminityLikeImg.setImageResource(R.drawable.ic_v2_community_like);
        } else {
            comminityLikeImg.setImageResource(R.drawable.ic_v2_community_like_un);
        }
        comminityLikeNum.setText("" + info.getLikeNum());
        commentAdapter.setUserId(userId);
        commentAdapter.notifyDataSetChanged();
        // position is used both to read comments and, in likeComment, to update the row. It is
        // only meaningful while the list has not been reloaded.
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                final DialogInputComment dialog;
                CommentVo vo = comments.get(position);
                switch (view.getId()) {
                    // Tapping a comment's text opens a reply box. The reply is sent with the
                    // clicked comment's id as both pid and sourceId and its author as puserId.
                    case R.id.tvContent:
                        dialog = new DialogInputComment(mActivity);
                        dialog.setHiht("回复 " + vo.getUserName()).setDialogInputCommentCallBack(new DialogInputComment.DialogInputCommentCallBack() {
                            @Override
                            public void onInputComplete(@NonNull String content) {
                                dialog.dismiss();
                                com.orhanobut.logger.Logger.d("content = " + content);
                                dialog.getEditView().setFocusable(true);
                                dialog.getEditView().setFocusableInTouchMode(true);
                                dialog.getEditView().requestFocus();
                                dialog.getEditView().findFocus();
                                ReqCommentVo req = new ReqCommentVo();
                                req.setUserId(String.valueOf(MMKVUtlis.getInstance().getInt("APP_USERID")));
                                req.setInfoId(infoId);
                                req.setContent(content);
                                addComment(content, vo.getId(), vo.getId(), vo.getUserId()); // as NewDynamicActivity replies to a comment
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.llLike://点赞
                        // Passes type 0 and the like flag at click time. The flag and count are
                        // flipped only when likeComment's response arrives.
                        likeComment(vo.getId(), position, 0, vo.isLike());
                        break;
                    // Deletion needs confirmation first. After the server agrees, the row stays in
                    // the list and only its text changes.
                    case R.id.tvDel:

                        ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setMessage("确定要删除此评论？")
                                .setConfirm("删除")
                                .setMMyDialogListener(new ConfirmDialog.MyDialogListener() {
                                    @Override
                                    public void onCancleClickListener() {
                                        confirmDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfrimClickListener() {
                                        confirmDialog.dismiss();
                                        // The id comes from vo captured at click time, not from
                                        // the list when the delete is confirmed.
                                        deleteComment(vo.getId(), position, -1);
                                    }
                                });
                        confirmDialog.show();
                        break;
                    // Opens the full reply thread for this comment, passing its id as pid and the
                    // post id as dynamicId.
                    case R.id.viewReplies:
                        Intent intent = new Intent(mActivity, CommentDetailsActivity.class);
                        intent.putExtra("pid", vo.getId());
                        intent.putExtra("dynamicId", infoId);
                        mActivity.startActivity(intent);
                }
            }
        });
        // Sends a top-level comment. pid, sourceId and puserId are null, so addComment leaves them
        // unset on the request.
        TextView sendTv = findViewById(R.id.textView38);
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogInputComment dialog = new DialogInputComment(mActivity);
                dialog.setHiht("文明发表评论").setDialogInputCommentCallBack(new DialogInputComment.DialogInputCommentCallBack() {
                    @Override
                    public void onInputComplete(@NonNull String content) {
                        dialog.dismiss();
                        com.orhanobut.logger.Logger.d("content = " + content);
                        dialog.getEditView().setFocusable(true);
                        dialog.getEditView().setFocusableInTouchMode(true);
                        dialog.getEditView().requestFocus();
                        dialog.getEditView().findFocus();
                        ReqCommentVo req = new ReqCommentVo();
                        req.setUserId(String.valueOf(MMKVUtlis.getInstance().getInt("APP_USERID")));
                        req.setInfoId(infoId);
                        req.setContent(content);
                        addComment(content, null, null, null);
                    }
                });
                dialog.show();
            }
        });

        // The behavior belongs to the material design_bottom_sheet container, not to this layout's
        // root.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(bottomSheet);
        // The peek height is the screen height, the second element of the screen size, so the
        // collapsed state already shows the sheet at full size.
        mDialogBehavior.setPeekHeight(ScreenUtils.getScreenSize(getContext())[1]);
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden state is pushed back to collapsed. Closing by drag goes through the
                // settling check below instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // 监听: 手指松开 & slideOffset = 负数, 即:滑动超过负数的临界值,取消Dialog
                    if (CommentBottomSheetDialog.this.slideOffset <= -0.28) {
                        CommentBottomSheetDialog.this.dismiss();
                    }
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                CommentBottomSheetDialog.this.slideOffset = slideOffset;
                //slideOffset>0 向上滑动的百分比,slideOffset<0 向下滑动的百分比
            }
        });
        comminityLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type 1 means the post is currently liked and will be unliked, and 0 means the
                // opposite. The request itself is the same either way. The local update in setLike
                // follows the like state when the response arrives.
                if (info.getLike()) {
                    like(1);
                } else {
                    like(0);
                }
            }
        });
    }

    //点赞
    private void like(int type) {
        // On a 200, setLike reads the current info.getLike(). With likeNum 7 and the post liked,
        // it gets 1 and leaves the post unliked at 6. Any other code only shows the server
        // message.
        HttpUtils.getInstance().getService(Api.class).postDynamicLike(infoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseVO<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseVO<Object> baseVO) {
                        if (baseVO.getCode() == 200) {
                            setLike(info.getLike() ? 1 : 0);
                        } else {
                            ToastUtil.toastShortMessage(baseVO.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
    }

    /**
     * Sends in two steps. The text first goes to the sensitive-word check, and only a 200 whose
     * data is false posts the comment. On success, page 1 is reloaded and "1" is posted on the
     * "sendComment" channel for its listeners.
     */
    private void addComment(String content, String pid, String sourceId, String puserId) {
        ReqVO req = new ReqVO();
        req.setText(content);
        HttpUtils.getInstance().getService(CommonApi.class).postCommonSensitiveWordCheck(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBoolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseBoolean baseBoolean) {
                        if (baseBoolean.getCode() == 200) {
                            // A data value of true means the text was flagged. The comment is then
                            // not sent and a toast is shown.
                            if (!baseBoolean.isData()) {
                                ReqCommentVo req = new ReqCommentVo();
                                req.setContent(content);
                                req.setInfoId(infoId);
                                // The sender is the user id stored under APP_USERID in the
                                // key-value store, not the post's author.
                                req.setUserId(String.valueOf(MMKVUtlis.getInstance().getInt("APP_USERID")));
                                // Empty or null reply fields are left unset. A top-level comment
                                // therefore carries only the content, the post id and the user id.
                                if (StringUtils.isNotEmpty(pid))
                                    req.setPid(pid);
                                if (StringUtils.isNotEmpty(sourceId))
                                    req.setSourceId(sourceId);
                                if (StringUtils.isNotEmpty(puserId))
                                    req.setPuserId(puserId);

                                HttpUtils.getInstance().getService(Api3.class).postCommunityComment(req)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<BaseVO<Object>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                addSubscription(d);
                                            }

                                            @Override
                                            public void onComplete() {
                                            }

                                            @Override
                                            public void onNext(BaseVO<Object> baseVO) {
                                                if (baseVO.getCode() == 200) {
                                                    // Reloading from page 1 replaces the whole list,
                                                    // which drops any extra pages loaded before.
                                                    getFristData();
                                                    LiveEventBus.get("sendComment").post("1");
                                                } else if (baseVO.getCode() == 401) {
                                                    show401();
                                                } else {
                                                    ToastUtil.toastShortMessage(baseVO.getMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ToastUtil.toastShortMessage(e.getMessage());
                                            }
                                        });
                            } else {
                                ToastUtil.toastShortMessage("内容中含有敏感信息");
                            }
                        } else if (baseBoolean.getCode() == 401) {
                            show401();
                        } else {
                            ToastUtil.toastShortMessage(baseBoolean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
    }

    /**
     * 删除评论
     */
    private void deleteComment(String commentID, int position, int type) {
        // On a 200, every list entry with the same id has its content replaced by the deleted
        // placeholder, and no entry is removed. The positions of the rows below therefore do not
        // shift under later clicks.
        HttpUtils.getInstance().getService(Api3.class).deleteCommunityComment(commentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseVO<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseVO<Object> baseVO) {
                        if (baseVO.getCode() == 200) {
                            // Entries are matched by id rather than by the clicked position. The
                            // row is found even if the list was reloaded while the confirm dialog
                            // was open.
                            for (CommentVo c : comments)
                                if (commentID.equals(c.getId())) c.setContent("评论已删除");
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.toastShortMessage(baseVO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
    }

    /**
     * isLike is the state captured when the row was clicked. The count change follows the item's
     * like state when the response arrives. With likeNum 5 and the item liked, a 200 response
     * leaves 4 and unliked.
     */
    private void likeComment(String commentID, int position, int type, boolean isLike) {
        HttpUtils.getInstance().getService(Api3.class).likeCommunityComment(commentID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseVO<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseVO<Object> baseVO) {
                        if (baseVO.getCode() == 200) {
                            // The flag is toggled from the current item, and the count follows
                            // the toggled flag, so each response applies one toggle.
                            comments.get(position).setLike(!comments.get(position).isLike());
                            if (!comments.get(position).isLike())
                                comments.get(position).setLikeNum(comments.get(position).getLikeNum() - 1);
                            else {
                                comments.get(position).setLikeNum(comments.get(position).getLikeNum() + 1);
                            }
                            // Only the changed row is redrawn.
                            commentAdapter.notifyItemChanged(position);
                        } else if (baseVO.getCode() == 401) {
                            show401();
                        } else {
                            ToastUtil.toastShortMessage(baseVO.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
    }

    /**
     * 设置点赞
     */
    private void setLike(int type) {
        // type 1 means the post was liked, so it becomes unliked and the count drops by one. Any
        // other value likes it and adds one. For example, type 0 with likeNum 3 gives liked and 4,
        // and the icon and count are then redrawn from info.
        if (type == 1) {
            info.setLike(false);
            info.setLikeNum(info.getLikeNum() - 1);
        } else {
            info.setLike(true);
            info.setLikeNum(info.getLikeNum() + 1);
        }
        if (info.getLike()) {
            comminityLikeImg.setImageResource(R.drawable.ic_v2_community_like);
        } else {
            comminityLikeImg.setImageResource(R.drawable.ic_v2_community_like_un);
        }
        comminityLikeNum.setText("" + info.getLikeNum());
    }

    private void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    //刷新加载更多数据
    private void getMoreData() {
        // The page advances before the request and is rolled back only when the request fails, so
        // it stays advanced when it returns no rows. Only getFristData resets it to 1.
        page++;
        // Page 1 is loaded only by getFristData, so this request always asks for page 2 or later.
        HttpUtils.getInstance().getService(Api3.class).getCommunityCommentList(infoId,
                        page, size, subPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseVO<CommentPVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                        // The refresh and load-more indicators are reset in onComplete and, for a
                        // failed load-more, in onError.
                        completeRefreshState();
                    }

                    @Override
                    public void onNext(BaseVO<CommentPVo> baseVO) {
                        // The adapter is notified before the code is checked. Rows are appended
                        // only on a 200 with a non-empty data list, and a 401 hands off to the
                        // activity.
                        commentAdapter.notifyDataSetChanged();
                        if (baseVO.getCode() == 200) {
                            CommentPVo vo = baseVO.getData();
                            if (vo != null) {
                                if (ListUtils.isNotEmpty(vo.getDataList())) {
                                    comments.addAll(vo.getDataList());
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (baseVO.getCode() == 401) {
                            show401();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Example: if page is 2 and the request for page 3 fails, this sets page
                        // back to 2, so the next load-more asks for page 3 again.
                        page--;
                        completeRefreshState();
                    }
                });
    }

    /**
     * page 固定为1
     */
    private void getFristData() {
        // Resets paging and replaces the list. The comments are cleared before the response code
        // is checked, so a non-200 response or an error leaves the list empty.
        page = 1;
        HttpUtils.getInstance().getService(Api3.class).getCommunityCommentList(infoId,
                        page, size, subPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseVO<CommentPVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                        completeRefreshState();
                    }

                    @Override
                    public void onNext(BaseVO<CommentPVo> baseVO) {
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                        if (baseVO.getCode() == 200) {
                            CommentPVo vo = baseVO.getData();
                            if (vo != null) {
                                // The header shows the server's total, not the number of rows
                                // loaded so far.
                                commentNumTv.setText("全部评论 " + vo.getTotalNum());
                                if (ListUtils.isNotEmpty(vo.getDataList())) {
                                    comments.addAll(vo.getDataList());
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (baseVO.getCode() == 401) {
                            show401();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Session-expiry handling is left to the host activity. If the host is not a BaseActivity, the
     * 401 has no visible effect.
     */
    private void show401() {
        if (this.mActivity != null && this.mActivity instanceof BaseActivity) {
            BaseActivity mbaseActivity = (BaseActivity) this.mActivity;
            mbaseActivity.show401();
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, so the load-more spinner ends whatever
     * the outcome. The layout can be null only before initView has run.
     */
    private void completeRefreshState() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Only cancel posts info on the "like" channel. The close button and the drag-to-dismiss path
     * call dismiss directly, so they post nothing.
     */
    @Override
    public void cancel() {
        super.cancel();
        LiveEventBus.get("like", DynamicVO.class).post(this.info);
    }

    /**
     * clear disposes the pending subscriptions but leaves the container usable, so requests
     * started by a later show can still register.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * Every show reloads page 1, so the list is fetched fresh each time the sheet opens.
     */
    @Override
    public void show() {
        super.show();
        getFristData();
    }
}
