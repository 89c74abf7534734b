/*
 * Feeds an endlessly scrolling image strip: getCount reports Integer.MAX_VALUE, and each position
 * maps to one of three ad images by position modulo 3. Tapping an item opens a screen chosen by
 * the same modulo: UnitActivity, or ContentActivity with a title, a link and a pd code.
 */
package com.valnorix.flydouadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnorix.flydouzuowen.ContentActivity;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.UnitActivity;
import com.valnorix.flydouzuowen.util.Util;

@SuppressLint("InflateParams")
public class ImageAdapter extends BaseAdapter{    
    /**
     * The array length drives both the image choice and the click choice, so adding an image also
     * needs a matching click branch.
     */
    private static final int[] ids = {R.drawable.image_ad_one,R.drawable.image_ad_two,R.drawable.image_ad_three}; 
    private Context mContext;    
    private LayoutInflater mInflater;

    //缓存无限循环
    public ImageAdapter(Context context) {     
        mContext = context;        
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    
    } 

    public int getCount() {         
        return Integer.MAX_VALUE;
    }   

    public Object getItem(int position) {         
        return position;     
    } 
    
  //返回索引ID
    public long getItemId(int position) {    
        return position;    
    } 
    
    public View getView(final int position, View convertView, ViewGroup parent) { 
    	//设置ImageView的内容
        if (convertView == null) {   
            // No ViewHolder is kept, so the ImageView is looked up on every bind.
            convertView = mInflater.inflate(R.layout.image_item, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.imgView); 
        // Position 7 gives 7 % 3 = 1, so image_ad_two is shown and a tap opens 写作素材 with pd 2.
        img.setImageResource(ids[position % ids.length]);
        
        //绑定监听事件
        convertView.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View arg0) {
				if(position % ids.length == 0){
					Util.startAtivity(mContext, UnitActivity.class);
				}else if(position % ids.length == 1){
					String strTitle = "写作素材";
					String strHref = "http://www.zuowen.com/sucai/kaochangsucaibao";
					
					Intent intentSearch = new Intent(mContext, ContentActivity.class);
					intentSearch.putExtra("title", strTitle);      
					intentSearch.putExtra("href", strHref);
					intentSearch.putExtra("pd", 2);//作文素材
					mContext.startActivity(intentSearch);					
				}else if(position % ids.length == 2){
					String strTitle = "写作指导";
					String strHref = "http://www.zuowen.com/xiezuozd/xiezuofa";
					
					Intent intentSearch = new Intent(mContext, ContentActivity.class);
					intentSearch.putExtra("title", strTitle);      
					intentSearch.putExtra("href", strHref);
					intentSearch.putExtra("pd", 1);//写作指导
					mContext.startActivity(intentSearch);	
				}
			}
        });

        return convertView;
    }      
}
