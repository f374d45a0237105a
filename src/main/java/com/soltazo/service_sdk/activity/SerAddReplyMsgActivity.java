/*
 * Screen for creating or editing one quick-reply text. The intent's "id" extra picks the mode:
 * empty or missing means add, otherwise update, and the same test picks the title and button
 * label. The confirm button stays dimmed and unclickable while the input is empty or, once
 * trimmed, equals the starting content. A click posts the trimmed text, and a response code of "0"
 * sets result 1111 and closes the screen.
 */
package com.soltazo.service_sdk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.soltazo.service_sdk.utils.WebUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SerAddReplyMsgActivity extends BaseActivity {


    private ImageView serIvBack;
    private TextView serTvTitle;
    private EditText edContent;
    private TextView tvNum;

    private TextView tvSure;
    /**
     * Existing reply id from the intent, sent as "id" to the update endpoint; an empty or null
     * value selects add mode.
     */
    private String id_2;

    /**
     * Starting text from the intent; the button becomes active only when the trimmed input differs
     * from it.
     */
    private String content;

    /**
     * Sent as customer_id when adding; updates do not use it.
     */
    private String customerId;
    @Override
    public int getLayout() {
        return R.layout.ser_activity_add_reply;
    }

    @Override
    public void initView() {
        serIvBack = findViewById(R.id.ser_iv_back);
        serTvTitle = findViewById(R.id.ser_tv_title);
        edContent = findViewById(R.id.ed_content);
        tvNum = findViewById(R.id.tv_num);
        tvSure = findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {

        id_2 = getIntent().getStringExtra("id");
         content = getIntent().getStringExtra("content");
         customerId = getIntent().getStringExtra("customerId");
        edContent.setText(content);

        serTvTitle.setText(TextUtils.isEmpty(id_2) ?"新增快捷回复":"修改快捷回复");
        tvSure.setText(TextUtils.isEmpty(id_2) ?"确定":"保存修改");

        serIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(id_2)) {
                    addReply();
                } else {
                    updateReply();
                }

            }
        });

        // The counter counts raw characters, untrimmed; a missing content extra counts as 0, and
        // "hello" shows 5/1000.
        tvNum.setText((content == null ? 0 : content.length())+"/1000");


        // This initial gate runs after the click listener is attached, which matters because
        // setOnClickListener makes a view clickable again. Since the field was just filled with
        // content, the else branch enables the button only when content has leading or trailing
        // spaces, because trimming then makes the two differ.
        if (TextUtils.isEmpty(content)) {
            tvSure.setAlpha(0.4f);
            tvSure.setClickable(false);
        } else {
            if (edContent.getText().toString().trim().equals(content)) {
                tvSure.setAlpha(0.4f);
                tvSure.setClickable(false);
            } else {
                tvSure.setAlpha(1f);
                tvSure.setClickable(true);
            }
        }
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

            }
            @Override
            public void beforeTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

            }

            @Override
            public void afterTextChanged(Editable pEditable) {
                String s = pEditable.toString();
                tvNum.setText(s.length()+"/1000");
                // Emptiness is tested on the raw text but the comparison below trims. So with
                // content "hi", typing "hi " trims back to "hi" and stays disabled, while input of
                // only spaces is enabled and then rejected on click by the empty-content toast.
                if (TextUtils.isEmpty(s)) {
                    tvSure.setClickable(false);
                    tvSure.setAlpha(0.4f);
                } else {

                    if (edContent.getText().toString().trim().equals(content)) {
                        tvSure.setAlpha(0.4f);
                        tvSure.setClickable(false);
                    } else {
                        tvSure.setAlpha(1f);
                        tvSure.setClickable(true);
                    }
                }
            }
        });


    }



    /**
     * 新增快捷回复
     */
    private void addReply() {
        // The check is repeated here because the button gate never trims before its emptiness
        // test.
        String s = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(this, "快速回复内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServiceSdkHttp.BaseHttpUrl + "user/addQuickReplyInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        map.put("content", s);

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int requestCode) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Only code "0" counts as success, and any other code shows the server's msg.
                    // setResult comes before finish so the result code reaches the calling
                    // activity.
                    if (code.equals("0")) {

                        setResult(1111);
                        finish();
                        Toast.makeText(SerAddReplyMsgActivity.this, "添加快速回复成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SerAddReplyMsgActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A response that is not JSON, or that lacks "code" or "msg", shows an error.
                    Toast.makeText(SerAddReplyMsgActivity.this, "添加快速回复失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void Fail(String response, String msg, int errorCode) {
                Toast.makeText(SerAddReplyMsgActivity.this, "添加快速回复失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 更新快捷回复
     */
    private void updateReply() {
        // Same flow as addReply, but it posts the reply id instead of customer_id to the update
        // endpoint, and its toasts report an edit.
        String s = edContent.getText().toString().trim();

        if(TextUtils.isEmpty(s)){
            Toast.makeText(this,"快速回复内容不能为空",Toast.LENGTH_SHORT).show();
            return;
        }


        String url= ServiceSdkHttp.BaseHttpUrl+"user/updateQuickReply";
        Map<String,Object> map=new HashMap<>();
        map.put("id",id_2);
        map.put("content",s);

        WebUtil.getInstance().PostOk(null, 0, url, map, new ObjectBackData() {
            @Override
            public void Success(String response, int requestCode) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("msg");
                    JSONObject data=jsonObject.optJSONObject("data");
                    if(code.equals("0")){

                        setResult(1111);
                        finish();
                        Toast.makeText(SerAddReplyMsgActivity.this,"修改快速回复成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(SerAddReplyMsgActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(SerAddReplyMsgActivity.this,"修改快速回复失败",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void Fail(String response, String msg, int errorCode) {
                Toast.makeText(SerAddReplyMsgActivity.this,"修改快速回复失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
