/*
 * Base class for the SDK's activities: onCreate stores the activity in a field, inflates the
 * subclass's layout, and then calls initView before initData, so subclasses look up their views
 * first and fill them second. The helpers resolve layout ids, view ids and other resource ids by
 * name through MResource, using that stored activity.
 */
package com.soltazo.service_sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.widget.Toast;

import com.soltazo.service_sdk.utils.MResource;

public abstract class BaseActivity extends Activity {

    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        try {
            // A layout id of zero skips inflation and both init calls, which leaves an empty
            // screen.
            if(getLayout()!=0){
                setContentView(getLayout());
                initView();
                initData();
            }
        }catch (Exception e){
            // A layout that fails to inflate is rethrown and crashes the activity, while any other
            // exception from initView or initData is only printed and the activity stays open.
            if(e instanceof InflateException){
                throw e;
            }
            e.printStackTrace();
        }
    }

    //获取布局
    public abstract int getLayout();

    //获取某一个布局的id
    public int getLayoutById(int id){
        return id;
    }

    public int getLayoutById(String id){
        return MResource.getLayoutIdByName(activity,id);
    }


    //初始化View
    public abstract void initView();

    //初始化Data
    public abstract void initData();

    //获取某个控件的id
    public int getViewById(String id){
        return MResource.getViewById(activity,"id",id);
    }

    public int getObjectIdByName(String name) {
        return MResource.getObjectIdByName(activity,name);
    }

    public void showToast(String msg){
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
    }

}
