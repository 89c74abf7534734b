/*
 * Binds a list of ContentBeans to striped rows showing title, tips and indented content, and asks
 * GetWebInfo for the next page as the user nears the end. The list passed in is held by reference.
 * That same list object and the Handler are handed to GetWebInfo, so the caller, the adapter and
 * the loader all work on one list.
 */
package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.flydoudoc.GetWebInfo;
import com.valnorix.flydouzuowen.R;

import java.util.ArrayList;

/**
 * 内容处理器
 * */
@SuppressLint("InflateParams")
public class ContentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The initial empty list is replaced by the constructor's argument, so getCount reads the
	 * caller's list.
	 */
	private ArrayList<ContentBeans> list = new ArrayList<ContentBeans>();
	private Handler handler = null;
	private DBDaoUtils dbDaoUtils = null;
	
	//初始化Adapter
    public ContentAdapter(Context context, ArrayList<ContentBeans> mlist, Handler mhandler, DBDaoUtils mDBDaoUtils) {   
    	mInflater = LayoutInflater.from(context);  
    	list = mlist;
    	handler = mhandler;
    	dbDaoUtils = mDBDaoUtils;
    }
    
	@Override
	public int getCount() {
		// Counts the shared list at call time, so rows added to it appear once the ListView is
		// told that the data changed.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;		
		//设置布局
        if (convertView == null) {
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.filter_fill, null);
            holder.rl_filter_fill = (RelativeLayout) convertView.findViewById(R.id.rl_filter_fill);
            holder.tv_filter_fill_title = (TextView) convertView.findViewById(R.id.tv_filter_fill_title);
            holder.tv_filter_fill_author = (TextView) convertView.findViewById(R.id.tv_filter_fill_author);
            holder.tv_filter_fill_content = (TextView) convertView.findViewById(R.id.tv_filter_fill_content);
            convertView.setTag(holder);
        } else {   
            holder = (ViewHolder) convertView.getTag();  
        }
        
        // Even positions get activity_bg and odd ones c_white, so row 0 is activity_bg and row 1
        // is white. The colour is set on every bind, so a recycled row never keeps the previous
        // row's stripe.
        if(position % 2 == 0){
        	holder.rl_filter_fill.setBackgroundResource(R.color.activity_bg);
        }else{
        	holder.rl_filter_fill.setBackgroundResource(R.color.c_white);
        }
        
    	//分页获取
        String strNextHref = list.get(position).strNextHref;
    	// The next page is requested when the second-to-last row is bound, and only if that row
    	// has a non-blank next link. With 10 rows, binding row 8 triggers it. The row's link is
    	// then used up, so binding that row again before the page arrives requests nothing more.
    	if(position == list.size()-2 && strNextHref != null && !strNextHref.trim().equals("")){
    		// A one-row list never pages, because size-2 is then -1. In a two-row list, row 0
    		// triggers paging.
    		list.get(position).strNextHref = "";
    		GetWebInfo.GetContentWebInfo(strNextHref,list.get(position).strType,dbDaoUtils,list,handler);
		}
    	holder.tv_filter_fill_title.setText(list.get(position).strTitle);
    	holder.tv_filter_fill_author.setText(list.get(position).strTips);
    	// Three full-width spaces indent the first line of the content.
    	holder.tv_filter_fill_content.setText("　　　"+list.get(position).strContent);		
		
		return convertView;
	}
    
	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
    public final class ViewHolder {  
    	private RelativeLayout rl_filter_fill = null;
    	private TextView tv_filter_fill_title = null;
    	private TextView tv_filter_fill_author = null;
    	private TextView tv_filter_fill_content = null;
    } 

}
