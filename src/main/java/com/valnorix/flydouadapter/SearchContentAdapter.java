/*
 * Binds a shared list of search results to reusable list rows, each showing a title, tips, content
 * and a mark. Rows are inflated once and then recycled through a ViewHolder kept in the view's
 * tag. Backgrounds alternate by position. When the second-to-last row is bound, that row's
 * next-page link goes to GetWebInfo, together with the same list, type string, database helper and
 * Handler, so that more results can be fetched for this list.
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

@SuppressLint("InflateParams") 
public class SearchContentAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
    private ArrayList<ContentBeans> list = new ArrayList<ContentBeans>();
    private Handler handler = null;
    private DBDaoUtils dbDaoUtils=null;
    private String strtype="";

    /**
     * The adapter keeps the caller's list reference, not a copy, and passes that same list to
     * GetWebInfo, so getCount and getView always read whatever the shared list holds at that
     * moment.
     */
    public SearchContentAdapter(Context context,ArrayList<ContentBeans> mlist,Handler mhandler,DBDaoUtils mDBDaoUtils,String type){
    	mInflater=LayoutInflater.from(context);
    	list = mlist;
    	handler = mhandler;
    	dbDaoUtils=mDBDaoUtils;
    	strtype = type;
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
		// Only a new row is inflated and has its child views looked up. A recycled row just reads
		// back the holder stored in its tag, which saves repeated findViewById calls while
		// scrolling.
		final ViewHolder holder; 
        if (convertView == null) {  
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.search_content_fill, null);
            
            holder.rl_search_content_fill = (RelativeLayout)convertView.findViewById(R.id.rl_search_content_fill);
            holder.tv_search_content_fill_comment = (TextView)convertView.findViewById(R.id.tv_search_content_fill_comment);
            holder.tv_search_content_fill_title = (TextView)convertView.findViewById(R.id.tv_search_content_fill_title);
            holder.tv_search_content_fill_content = (TextView)convertView.findViewById(R.id.tv_search_content_fill_content);
            holder.tv_search_content_fill_tips = (TextView)convertView.findViewById(R.id.tv_search_content_fill_tips);
            convertView.setTag(holder); 
        } else {  
        	holder = (ViewHolder)convertView.getTag();  
        }  
        
        // The color is set on every bind, not only on inflation, because a recycled row keeps the
        // background of its earlier position. For example, rows 0, 2 and 4 get activity_bg, and
        // rows 1 and 3 get white.
        if(position%2==0){
			holder.rl_search_content_fill.setBackgroundResource(R.color.activity_bg);
		}else{
			holder.rl_search_content_fill.setBackgroundResource(R.color.c_white);
		}
        String strNextHref = list.get(position).strNextHref;
        // Only the second-to-last row triggers a load, and only when its next link is not blank.
        // With a single item, list.size()-2 is -1, so this never fires. The link is then used up,
        // so binding the row again does not request the page twice.
        if(position == list.size() -2
				&& strNextHref != null && !strNextHref.trim().equals("")){
			list.get(position).strNextHref = "";
			GetWebInfo.getSearchContentWebInfo(strNextHref, list,strtype,dbDaoUtils,handler);
		}
        holder.tv_search_content_fill_title.setText(list.get(position).strTitle);
        holder.tv_search_content_fill_tips.setText(list.get(position).strTips);
        // The leading ideographic spaces act as a first-line paragraph indent for the content and
        // mark text.
        holder.tv_search_content_fill_content.setText("　　　"+list.get(position).strContent);
        holder.tv_search_content_fill_comment.setText("　　　"+list.get(position).strMark);
        
		return convertView;
	}

	
	/**
	 * Holds the row's child views so that each is found only once per inflated row.
	 */
	public final class ViewHolder{
		private RelativeLayout rl_search_content_fill;
		private TextView tv_search_content_fill_title, tv_search_content_fill_tips;
		private TextView tv_search_content_fill_content,tv_search_content_fill_comment;
    }
}
