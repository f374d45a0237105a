/*
 * Renders a chat transcript, held as a JSONArray of message objects, with one list row per
 * message. For each row, getView reuses or inflates a single layout that holds a centred notice, a
 * timestamp, and a left and a right bubble column. It picks the column from send_type and from
 * whether SendInfoBean reports the user-side screen. It then picks the bubble kind (text, image,
 * video, order card or goods card) from news_type. Names and avatars come from SendInfoBean's
 * static getters rather than from the message, and are read on every bind. Each bind also installs
 * click and long-click handlers that read the row back through getItem when the event fires, then
 * forward ids, URLs or text to the two listener interfaces, either of which may stay null.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.common.SendInfoBean;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerSunLineaLayoutView;
import com.soltazo.service_sdk.utils.SerTimeTool;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The row model is the JSONArray itself and no per-message objects are built. Every field lookup
 * goes through org.json opt calls, which return defaults (empty string, 0 or null) instead of
 * throwing when a key is missing.
 */
public class SerChatAdapter extends BaseAdapter {

    /**
     * Messages in display order, so index i in this array is list position i. The array is
     * replaced wholesale by setData and never edited here.
     */
    private JSONArray array = new JSONArray();
    /**
     * Used both to inflate row layouts and as the context handed to the image loader.
     */
    private Context context;
    /**
     * Either listener may be null. Every handler checks the field when the event happens, so a
     * listener set after rows are bound still receives the next tap.
     */
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    /**
     * Keeps the caller's array reference as given, so later changes to that same array appear once
     * the list is refreshed. Nothing is read from it until getCount or getView runs.
     */
    public SerChatAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;

    }

    @Override
    public int getCount() {
        // The row count equals the number of array entries, including any entry that is not a JSON
        // object.
        return array.length();
    }

    /**
     * Swaps in a new array and asks the attached list to rebind its rows. Handlers already
     * installed call getItem when tapped, so after this call they read the new array at their
     * captured position.
     */
    public void setData(JSONArray array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public JSONObject getItem(int i) {
        // Returns null for an empty array. For a non-empty one, optJSONObject also returns null
        // when i is out of range or the entry at i is not an object.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a given message's id shifts when setData inserts or
        // removes earlier messages.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Holder pattern: a fresh row is inflated and its view lookups are cached in the tag once,
        // while a recycled row brings its holder back. Recycled rows keep whatever visibility and
        // text their last message left behind, so every branch below resets the views it relies
        // on.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // optLong yields 0 when send_time is absent, so such a row still gets a time string
        // formatted from 0 milliseconds.
        holder.tvTime.setText(SerTimeTool.milliseconds2String(getItem(position).optLong("send_time")));
        // news_type "7" is checked first, so a recalled message never reaches the per-type
        // rendering below, whatever its send_type. Both columns and the time are hidden and only
        // the centred notice shows.
        if (getItem(position).optString("news_type").equals("7")) {//撤回的消息
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.llLeft.setVisibility(View.GONE);
            holder.llRight.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
            // In the recall notice, send_type "1" is attributed to the user name and any other
            // value to the service name, on both screens.
            if (getItem(position).optString("send_type").equals("1")) {
                holder.tvMsg.setText(SendInfoBean.getUser_name() + "撤回了一条消息");
            } else {
                holder.tvMsg.setText(SendInfoBean.getCustomer_name() + "撤回了一条消息");
            }
        } else {
            // Every non-recalled message, including a type with no case below, hides the notice
            // and shows the time.
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);

            // The two screens mirror each other. On the user-side screen, messages with send_type
            // "1" go right; on the service-side screen, they go left. Either way, the local
            // participant's messages sit on the right and the other party's on the left.
            if (SendInfoBean.isIsUser()) {//用户端的聊天界面
                if (getItem(position).optString("send_type").equals("1")) {//用户

                    // The right column shows only an avatar and no name label, while the left
                    // column also fills tvLeftName.
                    holder.llLeft.setVisibility(View.GONE);
                    holder.llRight.setVisibility(View.VISIBLE);
                    SerGlideWithLineUtils.setImage(context, holder.ivRightHeaderImg, SendInfoBean.getUser_head_img());
                    // All five right-side bubble kinds are hidden first, so at most one, chosen by
                    // the switch, ends up visible. A news_type with no case, for example "4",
                    // leaves the avatar showing with no bubble.
                    holder.llRightText.setVisibility(View.GONE);
                    holder.llRightImg.setVisibility(View.GONE);
                    holder.llRightVideo.setVisibility(View.GONE);
                    holder.ll_right_order.setVisibility(View.GONE);
                    holder.ll_right_goods.setVisibility(View.GONE);

                    // news_type is compared as a string. A numeric 1 in the JSON still matches
                    // "1", because optString converts it to text.
                    switch (getItem(position).optString("news_type")) {
                        case "1":

                            holder.llRightText.setVisibility(View.VISIBLE);
                            // news_info holds the message body for text messages and a URL for
                            // image and video messages.
                            holder.tvRightText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":

                            holder.llRightImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightImg, getItem(position).optString("news_info"));
                            break;
                        case "3":

                            holder.llRightVideo.setVisibility(View.VISIBLE);
                            // The video bubble shows a still image: a fixed snapshot query is
                            // appended to the video URL and the result is loaded like any picture.
                            // The click handlers further down pass the URL without this suffix.
                            SerGlideWithLineUtils.setImage(context, holder.ivRightVideo,
                                    getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":

                            holder.ll_right_order.setVisibility(View.VISIBLE);
                            try {
                                // Order and goods cards carry their details as a JSON string in
                                // news_info_add. Only this constructor can throw, because the opt
                                // calls return defaults. An absent, empty or malformed payload
                                // therefore skips all field setting, and the catch hides the card
                                // again.
                                JSONObject jobj = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = jobj.optString("goods_img");
                                String img;
                                // A relative image path is prefixed with the shop's public base
                                // URL. A path that already contains that public segment is used
                                // unchanged, and an empty one stays empty. For example, "a/b.png"
                                // becomes the base URL followed by "a/b.png".
                                if (!TextUtils.isEmpty(goodsImg) && !goodsImg.contains("www.shop.example/public")) {
                                    img = "https://www.shop.example/public/" + goodsImg;
                                } else {
                                    img = goodsImg;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_right_order_header, img);

                                holder.tv_right_order_num.setText(jobj.optString("order_num"));
                                holder.tv_right_order_title.setText(jobj.optString("goods_title"));
                                holder.tv_right_order_price.setText("¥" + jobj.optString("goods_price"));
                                // The count view holds only the number, and the fee line starts
                                // with the piece unit, so the two read as one phrase. With
                                // goods_counts 2, total_price 30 and delivery_fee 5, the fee view
                                // reads "件 小计:  ¥30(含运费:  ¥5)".
                                holder.tv_right_order_count.setText(jobj.optString("goods_counts"));
                                holder.tv_right_order_fee.setText("件 小计:  ¥" + jobj.optString("total_price") + "(含运费:  ¥" + jobj.optString("delivery_fee") + ")");
                            } catch (JSONException e) {
                                // Hiding the card on failure keeps a recycled row from showing
                                // another message's order details under this message.
                                holder.ll_right_order.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                        case "6":

                            holder.ll_right_goods.setVisibility(View.VISIBLE);
                            try {
                                // Goods cards read a different schema from order cards: thumb,
                                // name, price, sale, sale_is_hide and sub_station_tag instead of
                                // goods_img and the order fields.
                                JSONObject goodsObj = new JSONObject(getItem(position).optString("news_info_add"));
                                String thumb = goodsObj.optString("thumb");
                                String url;
                                if (!TextUtils.isEmpty(thumb) && !thumb.contains("www.shop.example/public")) {
                                    url = "https://www.shop.example/public/" + thumb;
                                } else {
                                    url = thumb;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_right_header, url);

                                holder.tv_right_goods_title.setText(goodsObj.optString("name"));
                                holder.tv_right_goods_price.setText("¥" + goodsObj.optString("price"));
                                // A missing or zero sale_is_hide shows the sold count, so sale
                                // "12" gives "已售12件". Any other integer replaces the count with
                                // the hidden-sales label.
                                if (goodsObj.optInt("sale_is_hide") == 0) {
                                    holder.tv_right_goods_count.setText("已售" + goodsObj.optString("sale") + "件");
                                } else {
                                    holder.tv_right_goods_count.setText("销量隐藏");
                                }
                                // The tag strip is toggled both ways on every bind, because a
                                // recycled row may still show a tag from its previous goods
                                // message.
                                String sub_station_tag = goodsObj.optString("sub_station_tag");
                                if (TextUtils.isEmpty(sub_station_tag)) {
                                    holder.sll_right.setVisibility(View.GONE);
                                } else {
                                    holder.sll_right.setVisibility(View.VISIBLE);
                                    holder.sll_right.setSunName(sub_station_tag);
                                }

                            } catch (JSONException e) {
                                // If the goods payload cannot be parsed, the card that was just
                                // made visible is hidden again, and the row shows only the avatar
                                // and time.
                                holder.ll_right_goods.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                    }

                } else {//客服
                    // Messages from the other party on the user-side screen go in the left column,
                    // with the service avatar and name taken from SendInfoBean.
                    holder.llLeft.setVisibility(View.VISIBLE);
                    holder.llRight.setVisibility(View.GONE);
                    SerGlideWithLineUtils.setImage(context, holder.ivLeftHeader, SendInfoBean.getCustomer_head_img());
                    holder.tvLeftName.setText(SendInfoBean.getCustomer_name());
                    holder.llLeftText.setVisibility(View.GONE);
                    holder.llLeftImg.setVisibility(View.GONE);
                    holder.llLeftVideo.setVisibility(View.GONE);
                    holder.ll_left_goods.setVisibility(View.GONE);
                    holder.ll_left_order.setVisibility(View.GONE);

                    // This is the same per-type rendering as the right column, written into the
                    // left-side views. The four type switches in this method are parallel, so a
                    // change to one has to be repeated in the other three.
                    switch (getItem(position).optString("news_type")) {
                        case "1":

                            holder.llLeftText.setVisibility(View.VISIBLE);
                            holder.tvLeftText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":

                            holder.llLeftImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftImg, getItem(position).optString("news_info"));
                            break;
                        case "3":

                            holder.llLeftVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":

                            holder.ll_left_order.setVisibility(View.VISIBLE);
                            try {
                                // The left-side order card uses the same payload fields, prefix
                                // rule and fee formatting as the right-side card.
                                JSONObject jobj = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = jobj.optString("goods_img");
                                String img;
                                if (!TextUtils.isEmpty(goodsImg) && !goodsImg.contains("www.shop.example/public")) {
                                    img = "https://www.shop.example/public/" + goodsImg;
                                } else {
                                    img = goodsImg;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_left_order_header, img);

                                holder.tv_left_order_num.setText(jobj.optString("order_num"));
                                holder.tv_left_order_title.setText(jobj.optString("goods_title"));
                                holder.tv_left_order_price.setText("¥" + jobj.optString("goods_price"));
                                holder.tv_left_order_count.setText(jobj.optString("goods_counts"));
                                holder.tv_left_order_fee.setText("件 小计:  ¥" + jobj.optString("total_price") + "(含运费:  ¥" + jobj.optString("delivery_fee") + ")");
                            } catch (JSONException e) {
                                holder.ll_left_order.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                        case "6":

                            holder.ll_left_goods.setVisibility(View.VISIBLE);
                            try {
                                // On the left-side goods card, the tag strip is sll_left, reset on
                                // every bind just like sll_right.
                                JSONObject goodsObj = new JSONObject(getItem(position).optString("news_info_add"));
                                String thumb = goodsObj.optString("thumb");
                                String url;
                                if (!TextUtils.isEmpty(thumb) && !thumb.contains("www.shop.example/public")) {
                                    url = "https://www.shop.example/public/" + thumb;
                                } else {
                                    url = thumb;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_left_header, url);

                                holder.tv_left_goods_title.setText(goodsObj.optString("name"));
                                holder.tv_left_goods_price.setText("¥" + goodsObj.optString("price"));
                                if (goodsObj.optInt("sale_is_hide") == 0) {
                                    holder.tv_left_goods_count.setText("已售" + goodsObj.optString("sale") + "件");
                                } else {
                                    holder.tv_left_goods_count.setText("销量隐藏");
                                }
                                String sub_station_tag = goodsObj.optString("sub_station_tag");
                                if (TextUtils.isEmpty(sub_station_tag)) {
                                    holder.sll_left.setVisibility(View.GONE);
                                } else {
                                    holder.sll_left.setVisibility(View.VISIBLE);
                                    holder.sll_left.setSunName(sub_station_tag);
                                }

                            } catch (JSONException e) {
                                holder.ll_left_goods.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            } else {//客服端的聊天界面
                // On the service-side screen, the user's messages go left with the user's avatar
                // and name. The same left views therefore show a different person depending on
                // which screen is active.
                if (getItem(position).optString("send_type").equals("1")) {//用户
                    holder.llLeft.setVisibility(View.VISIBLE);
                    holder.llRight.setVisibility(View.GONE);

                    SerGlideWithLineUtils.setImage(context, holder.ivLeftHeader, SendInfoBean.getUser_head_img());
                    holder.tvLeftName.setText(SendInfoBean.getUser_name());

                    // This left-bubble reset mirrors the one on the user-side screen, because the
                    // same recycled row may have shown a right-hand message before.
                    holder.llLeftText.setVisibility(View.GONE);
                    holder.llLeftImg.setVisibility(View.GONE);
                    holder.llLeftVideo.setVisibility(View.GONE);
                    holder.ll_left_goods.setVisibility(View.GONE);
                    holder.ll_left_order.setVisibility(View.GONE);

                    switch (getItem(position).optString("news_type")) {
                        case "1":

                            holder.llLeftText.setVisibility(View.VISIBLE);
                            holder.tvLeftText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":

                            holder.llLeftImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftImg, getItem(position).optString("news_info"));
                            break;
                        case "3":

                            holder.llLeftVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivLeftVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":

                            holder.ll_left_order.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jobj = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = jobj.optString("goods_img");
                                String img;
                                if (!TextUtils.isEmpty(goodsImg) && !goodsImg.contains("www.shop.example/public")) {
                                    img = "https://www.shop.example/public/" + goodsImg;
                                } else {
                                    img = goodsImg;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_left_order_header, img);

                                holder.tv_left_order_num.setText(jobj.optString("order_num"));
                                holder.tv_left_order_title.setText(jobj.optString("goods_title"));
                                holder.tv_left_order_price.setText("¥" + jobj.optString("goods_price"));
                                holder.tv_left_order_count.setText(jobj.optString("goods_counts"));
                                holder.tv_left_order_fee.setText("件 小计:  ¥" + jobj.optString("total_price") + "(含运费:  ¥" + jobj.optString("delivery_fee") + ")");
                            } catch (JSONException e) {
                                holder.ll_left_order.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                        case "6":

                            holder.ll_left_goods.setVisibility(View.VISIBLE);
                            try {
                                // Here the goods card belongs to the user, but the rendering is
                                // identical to the service-authored left card on the user-side
                                // screen.
                                JSONObject goodsObj = new JSONObject(getItem(position).optString("news_info_add"));
                                String thumb = goodsObj.optString("thumb");
                                String url;
                                if (!TextUtils.isEmpty(thumb) && !thumb.contains("www.shop.example/public")) {
                                    url = "https://www.shop.example/public/" + thumb;
                                } else {
                                    url = thumb;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_left_header, url);

                                holder.tv_left_goods_title.setText(goodsObj.optString("name"));
                                holder.tv_left_goods_price.setText("¥" + goodsObj.optString("price"));
                                if (goodsObj.optInt("sale_is_hide") == 0) {
                                    holder.tv_left_goods_count.setText("已售" + goodsObj.optString("sale") + "件");
                                } else {
                                    holder.tv_left_goods_count.setText("销量隐藏");
                                }
                                String sub_station_tag = goodsObj.optString("sub_station_tag");
                                if (TextUtils.isEmpty(sub_station_tag)) {
                                    holder.sll_left.setVisibility(View.GONE);
                                } else {
                                    holder.sll_left.setVisibility(View.VISIBLE);
                                    holder.sll_left.setSunName(sub_station_tag);
                                }

                            } catch (JSONException e) {
                                holder.ll_left_goods.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                    }

                } else {//客服
                    // The service side's own messages go right with the service avatar. As on the
                    // user-side screen, the right column has no name label.
                    holder.llLeft.setVisibility(View.GONE);
                    holder.llRight.setVisibility(View.VISIBLE);

                    SerGlideWithLineUtils.setImage(context, holder.ivRightHeaderImg, SendInfoBean.getCustomer_head_img());

                    holder.llRightText.setVisibility(View.GONE);
                    holder.llRightImg.setVisibility(View.GONE);
                    holder.llRightVideo.setVisibility(View.GONE);
                    holder.ll_right_order.setVisibility(View.GONE);
                    holder.ll_right_goods.setVisibility(View.GONE);

                    switch (getItem(position).optString("news_type")) {
                        case "1":

                            holder.llRightText.setVisibility(View.VISIBLE);
                            holder.tvRightText.setText(getItem(position).optString("news_info"));
                            break;
                        case "2":

                            holder.llRightImg.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightImg, getItem(position).optString("news_info"));
                            break;
                        case "3":

                            holder.llRightVideo.setVisibility(View.VISIBLE);
                            SerGlideWithLineUtils.setImage(context, holder.ivRightVideo, getItem(position).optString("news_info") + "?x-oss-process=video/snapshot,t_1000,m_fast");
                            break;
                        case "5":

                            holder.ll_right_order.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jobj = new JSONObject(getItem(position).optString("news_info_add"));
                                String goodsImg = jobj.optString("goods_img");
                                String img;
                                if (!TextUtils.isEmpty(goodsImg) && !goodsImg.contains("www.shop.example/public")) {
                                    img = "https://www.shop.example/public/" + goodsImg;
                                } else {
                                    img = goodsImg;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_right_order_header, img);

                                holder.tv_right_order_num.setText(jobj.optString("order_num"));
                                holder.tv_right_order_title.setText(jobj.optString("goods_title"));
                                holder.tv_right_order_price.setText("¥" + jobj.optString("goods_price"));
                                holder.tv_right_order_count.setText(jobj.optString("goods_counts"));
                                holder.tv_right_order_fee.setText("件 小计:  ¥" + jobj.optString("total_price") + "(含运费:  ¥" + jobj.optString("delivery_fee") + ")");
                            } catch (JSONException e) {
                                holder.ll_right_order.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                        case "6":

                            holder.ll_right_goods.setVisibility(View.VISIBLE);
                            try {
                                JSONObject goodsObj = new JSONObject(getItem(position).optString("news_info_add"));
                                String thumb = goodsObj.optString("thumb");
                                String url;
                                if (!TextUtils.isEmpty(thumb) && !thumb.contains("www.shop.example/public")) {
                                    url = "https://www.shop.example/public/" + thumb;
                                } else {
                                    url = thumb;
                                }
                                SerGlideWithLineUtils.setImage(context, holder.iv_goods_right_header, url);

                                holder.tv_right_goods_title.setText(goodsObj.optString("name"));
                                holder.tv_right_goods_price.setText("¥" + goodsObj.optString("price"));
                                if (goodsObj.optInt("sale_is_hide") == 0) {
                                    holder.tv_right_goods_count.setText("已售" + goodsObj.optString("sale") + "件");
                                } else {
                                    holder.tv_right_goods_count.setText("销量隐藏");
                                }
                                String sub_station_tag = goodsObj.optString("sub_station_tag");
                                if (TextUtils.isEmpty(sub_station_tag)) {
                                    holder.sll_right.setVisibility(View.GONE);
                                } else {
                                    holder.sll_right.setVisibility(View.VISIBLE);
                                    holder.sll_right.setSunName(sub_station_tag);
                                }

                            } catch (JSONException e) {
                                holder.ll_right_goods.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }


        // Click handlers are attached on every bind and replace the previous ones, so each
        // captures this call's position. Picture taps pass news_info, the stored image URL, to
        // picClick.
        holder.llLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // getItem runs again at tap time, so the value comes from whatever array the
                    // adapter holds then, not from the array used at bind time.
                    onClickListener.picClick(getItem(position).optString("news_info"));
                }
            }
        });
        holder.llRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.picClick(getItem(position).optString("news_info"));
                }
            }
        });
        // Video taps pass news_info as stored in the message, without the snapshot suffix used for
        // the preview image.
        holder.llLeftVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.videoClick(getItem(position).optString("news_info"));
                }
            }
        });
        holder.llRightVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.videoClick(getItem(position).optString("news_info"));
                }
            }
        });
        // As in rendering, a malformed news_info_add here is only logged. The value passed on
        // is the payload's "id" field, or "" if the key is absent.
        holder.ll_right_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    try {
                        JSONObject infoObj = new JSONObject(getItem(position).optString("news_info_add"));
                        String goodId = infoObj.optString("id");
                        onClickListener.goodsClick(goodId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.ll_left_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    try {
                        JSONObject infoObj = new JSONObject(getItem(position).optString("news_info_add"));
                        String goodId = infoObj.optString("id");
                        onClickListener.goodsClick(goodId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Order taps pass the payload's "id" field to orderClick, the same way goods taps do. The
        // order number shown on the card is not what is sent.
        holder.ll_left_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    try {
                        JSONObject infoObj = new JSONObject(getItem(position).optString("news_info_add"));
                        String orderId = infoObj.optString("id");
                        onClickListener.orderClick(orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    try {
                        JSONObject infoObj = new JSONObject(getItem(position).optString("news_info_add"));
                        String orderId = infoObj.optString("id");
                        onClickListener.orderClick(orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The text long-click handlers read the displayed text through this holder at the moment
        // of the press. That is the trimmed bubble text of the row currently bound to this view.
        ViewHolder finalHolder = holder;
        // Long presses report the message's news_info_id, the text (filled only for text bubbles,
        // empty otherwise), the numeric type, and the side through the last argument: true for
        // left-column bubbles, false for right-column ones.
        holder.llLeftText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    // optInt turns the string news_type into a number, so "1" becomes 1. A missing
                    // or non-numeric value becomes 0.
                    onLongClickListener.longClickClick(view, news_info_id, finalHolder.tvLeftText.getText().toString().trim(), getItem(position).optInt("news_type"), true);
                }
                // Returning false leaves the long press unconsumed by this handler, so the
                // framework does not treat it as handled.
                return false;
            }
        });
        // Non-text bubbles pass an empty string as the text, so the listener has only the id, type
        // and side to act on.
        holder.llLeftImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.llLeftVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.ll_left_order.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });
        holder.ll_left_goods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), true);
                }
                return false;
            }
        });


        // The right-column handlers match the left ones one for one, differing only in the final
        // false.
        holder.llRightText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, finalHolder.tvRightText.getText().toString().trim(), getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.llRightImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.llRightVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.ll_right_goods.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });
        holder.ll_right_order.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongClickListener != null) {
                    String news_info_id = getItem(position).optString("news_info_id");
                    onLongClickListener.longClickClick(view, news_info_id, "", getItem(position).optInt("news_type"), false);
                }
                return false;
            }
        });

        // The same view is returned whether it was inflated or recycled, and its holder stays in
        // the tag for the next reuse.
        return convertView;
    }

    /**
     * Replacing the listener takes effect on the next event without a rebind, because the handlers
     * read this field when they fire.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Passing null stops long-press callbacks. The handlers then do nothing and still return
     * false.
     */
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Callbacks for taps on chat bubbles. Text bubbles have no tap callback; only pictures,
     * videos, goods cards and order cards report taps.
     */
    public interface OnClickListener {

        /**
         * Receives news_info of the tapped image message.
         */
        void picClick(String url);

        /**
         * Receives news_info of the tapped video message, without the snapshot query.
         */
        void videoClick(String url);

        /**
         * Receives the "id" field of the goods payload, or an empty string when that key is
         * missing. It is not called when the payload fails to parse.
         */
        void goodsClick(String goodset);

        /**
         * Receives the "id" field of the order payload, under the same rules as goodsClick.
         */
        void orderClick(String goodset);
    }

    /**
     * Callback for long presses on any bubble kind in either column. The recall notice and the
     * time have no handler.
     */
    public interface OnLongClickListener {

        /**
         * id is news_info_id; text is the trimmed bubble text for text messages and empty
         * otherwise; type is the numeric news_type; and left is true when the pressed bubble sits
         * in the left column.
         */
        void longClickClick(View v, String id, String text, int type, boolean left);

    }


    /**
     * Caches every view of one inflated row so binding avoids repeated lookups. It covers both
     * columns in full, because a single row layout holds every bubble kind for both sides and
     * getView only toggles which ones are visible.
     */
    public static class ViewHolder {

        /**
         * The time and the centred notice belong to the row as a whole rather than to either
         * column.
         */
        TextView tvTime, tvMsg;

        /**
         * Left column: avatar and name label, then one container plus content views for each
         * bubble kind.
         */
        LinearLayout llLeft;
        CircleImageView ivLeftHeader;
        TextView tvLeftName;
        LinearLayout llLeftText;
        TextView tvLeftText;
        LinearLayout llLeftImg;
        ImageView ivLeftImg;
        LinearLayout llLeftVideo;
        ImageView ivLeftVideo;
        LinearLayout ll_left_order;
        TextView tv_left_order_num;
        ImageView iv_left_order_header;
        TextView tv_left_order_title;
        TextView tv_left_order_price;
        TextView tv_left_order_count;
        TextView tv_left_order_fee;
        LinearLayout ll_left_goods;
        ImageView iv_goods_left_header;
        SerSunLineaLayoutView sll_left;
        TextView tv_left_goods_title;
        TextView tv_left_goods_price;
        TextView tv_left_goods_count;

        /**
         * The right column mirrors the left one, except that it has no name label.
         */
        LinearLayout llRight;
        CircleImageView ivRightHeaderImg;
        LinearLayout llRightText;
        TextView tvRightText;
        LinearLayout llRightImg;
        ImageView ivRightImg;
        LinearLayout llRightVideo;
        ImageView ivRightVideo;
        LinearLayout ll_right_order;
        TextView tv_right_order_num;
        ImageView iv_right_order_header;
        TextView tv_right_order_title;
        TextView tv_right_order_price;
        TextView tv_right_order_count;
        TextView tv_right_order_fee;
        LinearLayout ll_right_goods;
        ImageView iv_goods_right_header;
        SerSunLineaLayoutView sll_right;
        TextView tv_right_goods_title;
        TextView tv_right_goods_price;
        TextView tv_right_goods_count;

        /**
         * Runs once per inflated row. Recycled rows reuse these references from the tag instead of
         * looking them up again.
         */
        ViewHolder(View view) {

            tvTime = view.findViewById(R.id.tv_time);
            tvMsg = view.findViewById(R.id.tv_msg);

            llLeft = view.findViewById(R.id.ll_left);
            ivLeftHeader = view.findViewById(R.id.iv_left_header);
            tvLeftName = view.findViewById(R.id.tv_left_name);
            llLeftText = view.findViewById(R.id.ll_left_text);
            tvLeftText = view.findViewById(R.id.tv_left_text);
            llLeftImg = view.findViewById(R.id.ll_left_img);
            ivLeftImg = view.findViewById(R.id.iv_left_img);
            llLeftVideo = view.findViewById(R.id.ll_left_video);
            ivLeftVideo = view.findViewById(R.id.iv_left_video);
            ll_left_order = view.findViewById(R.id.ll_left_order);
            tv_left_order_num = view.findViewById(R.id.tv_left_order_num);
            iv_left_order_header = view.findViewById(R.id.iv_left_order_header);
            tv_left_order_title = view.findViewById(R.id.tv_left_order_title);
            tv_left_order_price = view.findViewById(R.id.tv_left_order_price);
            tv_left_order_count = view.findViewById(R.id.tv_left_order_count);
            tv_left_order_fee = view.findViewById(R.id.tv_left_order_fee);
            ll_left_goods = view.findViewById(R.id.ll_left_goods);
            iv_goods_left_header = view.findViewById(R.id.iv_goods_left_header);
            sll_left = view.findViewById(R.id.sll_left);
            tv_left_goods_title = view.findViewById(R.id.tv_left_goods_title);
            tv_left_goods_price = view.findViewById(R.id.tv_left_goods_price);
            tv_left_goods_count = view.findViewById(R.id.tv_left_goods_count);

            llRight = view.findViewById(R.id.ll_right);
            ivRightHeaderImg = view.findViewById(R.id.iv_right_header_img);
            llRightText = view.findViewById(R.id.ll_right_text);
            tvRightText = view.findViewById(R.id.tv_right_text);
            llRightImg = view.findViewById(R.id.ll_right_img);
            ivRightImg = view.findViewById(R.id.iv_right_img);
            llRightVideo = view.findViewById(R.id.ll_right_video);
            ivRightVideo = view.findViewById(R.id.iv_right_video);
            ll_right_order = view.findViewById(R.id.ll_right_order);
            tv_right_order_num = view.findViewById(R.id.tv_right_order_num);
            iv_right_order_header = view.findViewById(R.id.iv_right_order_header);
            tv_right_order_title = view.findViewById(R.id.tv_right_order_title);
            tv_right_order_price = view.findViewById(R.id.tv_right_order_price);
            tv_right_order_count = view.findViewById(R.id.tv_right_order_count);
            tv_right_order_fee = view.findViewById(R.id.tv_right_order_fee);
            ll_right_goods = view.findViewById(R.id.ll_right_goods);
            iv_goods_right_header = view.findViewById(R.id.iv_goods_right_header);
            sll_right = view.findViewById(R.id.sll_right);
            tv_right_goods_title = view.findViewById(R.id.tv_right_goods_title);
            tv_right_goods_price = view.findViewById(R.id.tv_right_goods_price);
            tv_right_goods_count = view.findViewById(R.id.tv_right_goods_count);
        }
    }
}
