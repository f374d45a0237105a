/*
 * Shows a dialog with a wheel of strings plus confirm and cancel buttons, and reports the outcome
 * to a MyListener. The constructor removes duplicate strings, then init inflates the layout, gives
 * the wheel the deduplicated list with its first item selected, and wires both buttons. Neither
 * button handler dismisses the dialog, so the listener or caller has to do that.
 */
package com.fenlalor.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlalor.net.R;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PickeStringlDialog extends Dialog {
    private TextView confirmBtn;
    private TextView cancleBtn;
    private final Context context;
    private WheelView<String> wheelView;
    public List<String> list=new ArrayList<>();
    private MyListener listener;
    private  TextView title;

    public PickeStringlDialog(@NonNull Context context, List<String> list) {
        super(context,com.fenlalor.app.R.style.MyDialog);
        // Drops duplicates but keeps first occurrences in order: for [A, B, A, C], set.add returns
        // false for the second A, so the wheel shows [A, B, C]. The list argument must be non-null
        // because iterator() is called on it.
        Set set = new HashSet();
        this.list.clear();
        set.clear();
        // 去重并保持原有顺序
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            String str = (String)iterator.next();
            if (set.add(str)) {
                this.list.add(str);
            }
        }

        this.context = context;
        // init runs inside the constructor, so the views already exist by the time setTitle can be
        // called.
        this.init();
    }
    private void init(){
        setContentView(R.layout.layout_dialog_prompt);
        wheelView=findViewById(R.id.wheel_view);

        title=findViewById(R.id.title);


        wheelView.setData(list);
        confirmBtn=findViewById(R.id.confirm_btn);
        cancleBtn=findViewById(R.id.cancle_btn);
        wheelView.setSelectedItemPosition(0);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCancle();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // Passes whichever item the wheel has selected at that moment; with no
                    // listener set, both buttons do nothing.
                    listener.onSelectDate(wheelView.getSelectedItemData());
                }
            }
        });

    }

    public void setMyListener(PickeStringlDialog.MyListener listener){
        this.listener=listener;
    }

    public interface MyListener{
        void onSelectDate(String date);
        void onCancle();
    }

    /**
     * A String overload of Dialog's setTitle that writes into the layout's own title view and
     * returns this for chaining.
     */
    public PickeStringlDialog setTitle(String str){
        title.setText(str);
        return this;
    }

}
