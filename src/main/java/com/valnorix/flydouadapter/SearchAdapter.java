/*
 * Renders search results as rows of title, content and tips. A leading 更多搜索结果 row is highlighted
 * and the other rows are striped. The next page is fetched from GetWebInfo as the user nears the
 * end. The caller's list and Handler are held by reference and passed to the loader, and the
 * constructor's search flag fixes which loader is used.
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
 * 检索处理器
 * */
@SuppressLint("InflateParams")
public class SearchAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ContentBeans> list = null;
	private Handler mHandler = null;
	private DBDaoUtils dbDaoUtils = null;
	/**
	 * 0 selects getSearchWebInfo for paging, and any other value selects getOtherSearchWebInfo.
	 */
	private int iSearch = 0;
	
	//初始化Adapter
    public SearchAdapter(Context context, ArrayList<ContentBeans> mlist, Handler mhandler, DBDaoUtils mDBDaoUtils, int search) {   
    	mInflater = LayoutInflater.from(context);  
    	list = mlist;
    	mHandler = mhandler;
    	dbDaoUtils = mDBDaoUtils;
    	iSearch = search;
    }
    
	@Override
	public int getCount() {
		// getCount dereferences list, so the adapter needs a non-null list from its constructor.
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
            // Views are looked up only for a newly inflated row; a recycled row brings its
            // ViewHolder in its tag.
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.search_fill, null);
            holder.rl_search_fill = (RelativeLayout) convertView.findViewById(R.id.rl_search_fill);
            holder.tv_search_fill_title = (TextView) convertView.findViewById(R.id.tv_search_fill_title);
            holder.tv_search_fill_content = (TextView) convertView.findViewById(R.id.tv_search_fill_content);
            holder.tv_search_fill_tips = (TextView) convertView.findViewById(R.id.tv_search_fill_tips);
            convertView.setTag(holder);
        } else {   
            holder = (ViewHolder) convertView.getTag();  
        }
        
        // Only row 0, and only when its title contains 更多搜索结果, gets menu_bg_bak with white title
        // and tips. That title on any other row, or a null title, falls through to striping. Both
        // branches set the background and both text colours, so a recycled highlighted row is
        // fully repainted.
        if(position == 0 && list.get(position).strTitle != null && list.get(position).strTitle.contains("更多搜索结果")){
        	holder.rl_search_fill.setBackgroundResource(R.drawable.menu_bg_bak);
        	holder.tv_search_fill_title.setTextColor(convertView.getResources().getColor(R.color.c_white));	
        	holder.tv_search_fill_tips.setTextColor(convertView.getResources().getColor(R.color.c_white));	
        }else{
        	holder.tv_search_fill_title.setTextColor(convertView.getResources().getColor(R.color.c_green));
        	holder.tv_search_fill_tips.setTextColor(convertView.getResources().getColor(R.color.c_gv_d));	
            // Stripes follow position parity: even rows get activity_bg and odd rows get c_white.
            if(position % 2 == 0){
            	holder.rl_search_fill.setBackgroundResource(R.color.activity_bg);
            }else{
            	holder.rl_search_fill.setBackgroundResource(R.color.c_white);
            }
        }
        
    	//分页获取
        String strNextHref = list.get(position).strNextHref;
    	// Paging fires when position+1 equals size-2, which is the third-to-last row. With 10 rows
    	// that is row 7, one row earlier than in ContentAdapter. The row also needs a non-blank
    	// next link, which is then used up, so rebinding the row does not request the page again.
    	if(list.size() > 0 && position+1 == list.size()-2 && strNextHref != null && !strNextHref.trim().equals("")){
    		// Lists of fewer than three rows never page: with two rows size-2 is 0, and position+1
    		// cannot be 0. With three rows, row 0 triggers paging.
    		list.get(position).strNextHref = "";
    		if(iSearch == 0){
    			GetWebInfo.getSearchWebInfo(strNextHref,list,list.get(position).strType,dbDaoUtils,mHandler);
    		}else{
    			GetWebInfo.getOtherSearchWebInfo(strNextHref,list,list.get(position).strType,dbDaoUtils,mHandler);
    		}
		}
    	holder.tv_search_fill_title.setText(list.get(position).strTitle);
    	// Three full-width spaces indent the content's first line.
    	holder.tv_search_fill_content.setText("　　　"+list.get(position).strContent);	
    	holder.tv_search_fill_tips.setText(list.get(position).strTips);
    	
		return convertView;
	}
    
	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
    public final class ViewHolder {  
    	private RelativeLayout rl_search_fill = null;
    	private TextView tv_search_fill_title = null;
    	private TextView tv_search_fill_content = null;
    	private TextView tv_search_fill_tips = null;
    } 

}
