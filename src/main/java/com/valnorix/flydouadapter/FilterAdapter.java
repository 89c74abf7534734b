/*
 * Shows filtered home-page ContentBeans as striped rows and loads the next page when the
 * second-to-last row is bound. The caller's list and Handler are held by reference and passed on
 * to GetWebInfo. The constructor's filter flag chooses which GetWebInfo loader fetches later
 * pages, for the whole life of the adapter.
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
 * 主页筛选信息处理器
 * */
@SuppressLint("InflateParams")
public class FilterAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ContentBeans> list = new ArrayList<ContentBeans>();
	private Handler handler = null;
	private DBDaoUtils dbDaoUtils = null;
	private int iFilter = 0;//是否筛选
	private int iNum = 0;//筛选类型
	
	//初始化Adapter
    public FilterAdapter(Context context, ArrayList<ContentBeans> mlist, Handler mhandler, DBDaoUtils mDBDaoUtils,int filter,int num) {   
    	mInflater = LayoutInflater.from(context);  
    	list = mlist;
    	handler = mhandler;
    	dbDaoUtils = mDBDaoUtils;
    	// filter and num are fixed here, and num reaches the loader only when filter is non-zero.
    	iFilter = filter;
    	iNum = num;
    }
    
	@Override
	public int getCount() {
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
            // Only a newly inflated row looks up its views; recycled rows reuse the ViewHolder
            // stored in the tag.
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
        
        // Stripes alternate by position, with even rows activity_bg and odd rows c_white. They are
        // reset on every bind, so recycled rows take the right colour.
        if(position % 2 == 0){
        	holder.rl_filter_fill.setBackgroundResource(R.color.activity_bg);
        }else{
        	holder.rl_filter_fill.setBackgroundResource(R.color.c_white);
        }
        
    	//分页获取
        String strNextHref = list.get(position).strNextHref;
    	// Paging fires when the second-to-last row is bound and that row has a non-blank next
    	// link. With 10 rows it fires at row 8; the row's link is then used up, so rebinding row 8
    	// does not request the page again.
    	if(position == list.size()-2 && strNextHref != null && !strNextHref.trim().equals("")){
    		// With two rows, row 0 triggers paging; a single-row list never does, because size-2
    		// is -1.
    		list.get(position).strNextHref = "";
    		// iFilter 0 calls GetFilterWebInfo, and any other value calls GetNewContentWebInfo
    		// with iNum. The two calls take the list and the type in different argument positions,
    		// so keep them matched when editing either one.
    		if(iFilter == 0){
    	    	GetWebInfo.GetFilterWebInfo(strNextHref,list,list.get(position).strType,dbDaoUtils,handler);
    		}else{
    			GetWebInfo.GetNewContentWebInfo(strNextHref,list.get(position).strType,iNum,list,handler,dbDaoUtils);
    		}
		}
    	holder.tv_filter_fill_title.setText(list.get(position).strTitle);
    	holder.tv_filter_fill_author.setText(list.get(position).strTips);
    	// Three full-width spaces indent the content's first line.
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
