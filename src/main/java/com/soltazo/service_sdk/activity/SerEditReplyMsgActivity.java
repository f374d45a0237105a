/*
 * Loads the user's quick replies from the server into a list and lets the user add, edit or delete
 * them. initData reads customerId and then calls getData, which posts to user/getQuickReplyList
 * and, when the list is non-empty, builds a new adapter whose edit and delete callbacks route back
 * into this activity. Adding and editing both open SerAddReplyMsgActivity with request code 1111,
 * and a matching result code triggers a reload. Deleting first asks for confirmation, then posts
 * to user/deleteQuickReply and, on code "0", removes the row from the shared array1 without
 * refetching.
 */
package com.soltazo.service_sdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;
import com.soltazo.service_sdk.weight.SerListView;
import com.soltazo.service_sdk.weight.SerMyDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerEditReplyMsgActivity extends BaseActivity {

    private ImageView serIvBack;
    private TextView serTvTitle;
    private SerListView lvData;
    private TextView tvAdd;
    /**
     * Read from the launching intent in initData and forwarded to the add and edit screens; it
     * stays null until initData runs.
     */
    private String customerId;

    /**
     * Shared with the adapter by reference. getData replaces it on each load, and it becomes null
     * when the response lacks "data" or "list".
     */
    private JSONArray array1 = new JSONArray();
    private SerEditReplyMsgAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.ser_activity_edit_reply_msg;
    }

    @Override
    public void initView() {
        serIvBack = (ImageView) findViewById(R.id.ser_iv_back);
        serTvTitle = (TextView) findViewById(R.id.ser_tv_title);
        lvData = (SerListView) findViewById(R.id.lv_data);
        tvAdd = (TextView) findViewById(R.id.tv_add);

        serIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the add screen with empty content and no "id" extra, so it starts blank. The
        // outcome comes back through onActivityResult under request code 1111.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SerEditReplyMsgActivity.this, SerAddReplyMsgActivity.class);
                intent.putExtra("customerId",customerId);
                intent.putExtra("content","");
                startActivityForResult(intent,1111);
            }
        });
    }

    @Override
    public void initData() {
        serTvTitle.setText("编辑快捷回复");
        customerId = getIntent().getStringExtra("customerId");
        getData();
    }

    /**
     * 获取快捷回复列表
     */
    private void getData() {
        // The request body is an empty map, so the list is not filtered by customerId.
        Map<String,Object> map = new HashMap<>();
        WebUtil.getInstance().PostOk(null, 0, ServiceSdkHttp.BaseHttpUrl+"user/getQuickReplyList", map, new ObjectBackData() {
            @Override
            public void Success(String result, int statusCode) {
                try {
                    JSONObject json=new JSONObject(result);
                    String code=json.getString("code");
                    String msg=json.getString("msg");
                    JSONObject jsonObject=json.optJSONObject("data");
                    // A missing "data" object or "list" array leaves array1 null, which falls into
                    // the else branch and hides the list.
                    array1 = jsonObject == null ? null : jsonObject.optJSONArray("list");
                    if (array1!=null && array1.length()>0){
                        lvData.setVisibility(View.VISIBLE);
                        // A fresh adapter is created on every successful load, so the click
                        // listener has to be attached again to each new instance below.
                        adapter = new SerEditReplyMsgAdapter(SerEditReplyMsgActivity.this,array1);
                        lvData.setAdapter(adapter);
                        lvData.invalidate();
                        adapter.notifyDataSetChanged();
                        adapter.setOnClickListener(new SerEditReplyMsgAdapter.OnClickListener() {
                            @Override
                            public void editClick(String id,String content) {
                                Intent intent = new Intent();
                                intent.setClass(SerEditReplyMsgActivity.this, SerAddReplyMsgActivity.class);
                                intent.putExtra("customerId",customerId);
                                intent.putExtra("id",id);
                                intent.putExtra("content",content);
                                startActivityForResult(intent, 1111);
                            }

                            @Override
                            public void deleteClick(int position,String id) {
                                deleteDialog(position,id);
                            }
                        });
                    }else {
                        lvData.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // JSONException is raised when the body is not JSON or lacks "code" or "msg".
                    // It is rethrown unchecked out of the callback.
                    throw new RuntimeException(e);
                }
            }

            // Request failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void Fail(String result, String hint, int statusCode) {
            }
        });
    }

    /**
     * Uses the row index from the adapter to drop the same entry locally after the server
     * confirms. For example, with three replies, deleting position 1 leaves two, and the adapter
     * is handed the shrunk array.
     */
    private  void delete(final int position,String id){
        String url = ServiceSdkHttp.BaseHttpUrl+"user/deleteQuickReply";
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String result1, int statusCode) {
                try {
                    JSONObject json=new JSONObject(result1);
                    String code=json.getString("code");
                    String msg=json.getString("msg");
                    JSONObject jsonObject=json.optJSONObject("data");
                    // Only code "0" counts as success. Any other code leaves the list unchanged
                    // and shows no message.
                    if (code.equals("0")){
                        array1.remove(position);
                        // When the last reply is removed the array is empty, so the list is hidden
                        // rather than rebound.
                        if (array1.length()>0) {
                            lvData.setVisibility(View.VISIBLE);
                            // setData gets the same array instance after the in-place removal, and
                            // its notifyDataSetChanged redraws the rows.
                            adapter.setData(array1);
                        }else {
                            lvData.setVisibility(View.GONE);
                        }
                        Toast.makeText(SerEditReplyMsgActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void Fail(String result, String hint, int statusCode) {
            }
        });
    }

    /**
     * 删除快捷回复
     */
    private void deleteDialog(final int position,String id) {
        // The confirm button passes the same position and id on to delete. The cancel button's
        // handler does nothing itself.
        new SerMyDialog(this).setCancelable(false)
                .setTitle("确认删除快捷回复？")
                .setTitleStyleBold().setTitleColor(R.color.ser_color_text_3)
                .setPositiveButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(position,id);
                    }
                }).setPositiveButtonColor(R.color.ser_color_25)
                .setPositiveButtonBackGround(R.drawable.ser_shape_theme_bottom_right_button_white)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButtonBackGround(R.drawable.ser_shape_theme_bottom_left_button_white)
                .builder().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,   Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and the edit screens are launched with request code 1111. A reload happens
        // only when the result code is also 1111, and any other result leaves the list as it is.
        if (requestCode == 1111 && resultCode == 1111){
            getData();
        }
    }
}
