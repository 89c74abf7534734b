/*
 * Supplies the suggestion list of saved search records for an AutoCompleteTextView. The widget
 * calls getFilter, and ArrayFilter reads matching records from DBDaoUtils and swaps them into
 * list; getView shows each title with a delete button. Tapping a title writes it into the text
 * box, then either opens SearchActivity or, when skip is false, stores it in strGetTitle. The next
 * filter pass then hides a list that holds only that title. Deleting a record re-queries the
 * database using the box's current text.
 */
package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.RecordBeans;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.SearchActivity;
import com.valnorix.flydouzuowen.util.GetArrLike;
import com.valnorix.flydouzuowen.util.Speech;

import java.util.ArrayList;

/**
 * 搜索词处理器
 * */
@SuppressLint("InflateParams")
public class RecordAdapter extends BaseAdapter implements Filterable {
	private LayoutInflater mInflater;
	private ArrayList<RecordBeans> list = null;
	private ArrayFilter filter = null;
	private DBDaoUtils dbDaoUtils = null;
	/**
	 * skip decides, for the whole adapter, whether a tapped title opens SearchActivity at once.
	 */
	private boolean skip = false;
	private Context context = null;
	private AutoCompleteTextView autotext = null;
	/**
	 * Holds the title picked while skip is false; publishResults compares a lone match against it.
	 */
	private String strGetTitle = "";
	
	//初始化Adapter
    public RecordAdapter(Context mcontext, ArrayList<RecordBeans> mlist, DBDaoUtils mdbDaoUtils, AutoCompleteTextView mautotext, boolean mskip) {   
    	mInflater = LayoutInflater.from(mcontext);  
    	list = mlist;
    	dbDaoUtils = mdbDaoUtils;
    	context = mcontext;
    	autotext = mautotext;
    	skip = mskip;
    }
    
	@Override
	public int getCount() {
		// list can be null after publishResults, and getCount then reports zero rows.
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;		
		//设置布局
        if (convertView == null) {
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.record_fill, null);
            holder.tv_record_fill_title = (TextView) convertView.findViewById(R.id.tv_record_fill_title);
            holder.btn_record_fill_del = (Button) convertView.findViewById(R.id.btn_record_fill_del);
            convertView.setTag(holder);
        } else {   
            holder = (ViewHolder) convertView.getTag();  
            // Binding a recycled row clears the remembered title.
            strGetTitle = "";
        }
        
    	holder.tv_record_fill_title.setText(list.get(position).strTitle);
    	holder.tv_record_fill_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title is read from list when the tap happens, so it comes from whichever
				// list is current at that moment.
				String strTitle = list.get(position).strTitle;
				autotext.setText(strTitle);
				Speech.initAssignment(autotext);
				if(skip){
					Intent intentSearch = new Intent(context, SearchActivity.class);
					intentSearch.putExtra("title", strTitle);      
					intentSearch.putExtra("href", list.get(position).strHref);   
					context.startActivity(intentSearch);
				}else{
					strGetTitle = strTitle;
				}           			
			}
		});
    	holder.btn_record_fill_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is reloaded only when deleteRecord reports more than zero rows. The
				// reload trims the box text, so blank or whitespace-only text loads every record,
				// and any other text filters through GetArrLike's pattern.
				if(dbDaoUtils.deleteRecord(Speech.getArrType("",list.get(position).strTitle))>0){
					String prefix = autotext.getText().toString().trim();
					if(prefix ==null || prefix.equals("")){
						  list = dbDaoUtils.getRecord();
					  }else{
						 list = dbDaoUtils.getRecordByTitle(GetArrLike.getArrLike(prefix));  
					}
					notifyDataSetChanged();
				}
			}
		});
        
		return convertView;
	}
	
    @Override
    public Filter getFilter() {
        // One filter is created on the first request and reused after that.
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }
	    
    /**
     * 列表筛选
     * */
    private class ArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// A null, single-space or empty prefix loads every record. This runs off the UI thread,
			// so the records go to publishResults, which replaces the list field on the UI thread.
			ArrayList<RecordBeans> records;
			if (prefix == null || prefix.equals(" ") || prefix.equals("")) {
				records = dbDaoUtils.getRecord();  
			} else {
				records = dbDaoUtils.getRecordByTitle(GetArrLike.getArrLike(prefix.toString().trim()));  
			}
			// 赋值给Filter.FilterResults
			results.values = records;
			results.count = records.size();
			return results;
		}
    	
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Now we have to inform the data set about our new filtered list
			if (results.count > 0) {
				list = (ArrayList<RecordBeans>) results.values;
				// For example, after picking 作文 with skip false, a pass whose only record is 作文
				// sets list to null. getCount then returns 0 and no suggestion shows.
				if(results.count == 1
						&& list.get(0).strTitle.equals(strGetTitle)){
					list = null;
				}		
				notifyDataSetChanged();
			} else {
				// With no matches, list becomes the empty result and the view is invalidated
				// rather than refreshed.
				list = (ArrayList<RecordBeans>) results.values;
				notifyDataSetInvalidated();
			}
		}
    	
    }
    
	//使用 ViewHolder类，它可以避免我们重复将所需的 View 进行 findViewById。
    public final class ViewHolder {  
    	private TextView tv_record_fill_title = null;
    	private Button btn_record_fill_del = null;
    } 

}
